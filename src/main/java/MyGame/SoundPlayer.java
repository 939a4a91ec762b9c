/*
 * Wraps five media players (MIDI music and four WAV effects) created from bundled resources. The
 * constructor creates them, prefetches them so playback can start quickly, and sets the music to
 * loop. Callers pick a sound by number, 1 to 5, in play and stop. Numbers outside that range do
 * nothing, and media errors are swallowed silently.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer
{
	private Player musicPlayer, goodiePlayer, enemyHitPlayer, gunPlayer, hitPlayer;
	public SoundPlayer(midMain m)
	{
		//Get file as input stream
		try{
			// Any creation failure is swallowed, so a player after the failing one stays null and
			// its sound is not played.
			musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
			goodiePlayer = Manager.createPlayer(getClass().getResourceAsStream("/goodie.wav"), "audio/x-wav");
			enemyHitPlayer = Manager.createPlayer(getClass().getResourceAsStream("/enemyhit.wav"), "audio/x-wav");
			gunPlayer = Manager.createPlayer(getClass().getResourceAsStream("/gun.WAV"), "audio/x-wav");
			hitPlayer = Manager.createPlayer(getClass().getResourceAsStream("/hit.wav"), "audio/x-wav");
		}
		catch(IOException ue){
		}catch(MediaException ne){
		}
		// All prefetches share one try block, so if one prefetch fails, the players after it are
		// not prefetched.
		try{
			if(musicPlayer!=null)
				musicPlayer.prefetch();
			if(enemyHitPlayer!=null)
				enemyHitPlayer.prefetch();
			if(goodiePlayer!=null)
				goodiePlayer.prefetch();
			if(gunPlayer!=null)
				gunPlayer.prefetch();
			if(hitPlayer!=null)
				hitPlayer.prefetch();
		}
		catch(MediaException pe){
		}

		// A loop count of -1 makes the music repeat until stop is called.
		if(musicPlayer!=null)
			musicPlayer.setLoopCount(-1);
	}

	/**
	 * Sound ids: 1 music, 2 goodie, 3 enemy hit, 4 gun, 5 hit
	 */
	public final void play(int gameSound)
	{
		// The mute flag only gates play; stop still works, so a sound that is already playing can
		// be halted after sound is turned off.
		if(GraphicsUtil.soundEnabled == false)
			return;

		// Calling start on a player that is already started is ignored, so repeated requests do
		// not overlap or restart a sound.
		if(gameSound==1)
		{
			try
			{
				if(musicPlayer!=null)
					musicPlayer.start();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==3)
		{
			try
			{
				if(enemyHitPlayer!=null)
					enemyHitPlayer.start();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==2)
		{
			try
			{
				if(goodiePlayer!=null)
					goodiePlayer.start();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==4)
		{
			try
			{
				if(gunPlayer!=null)
					gunPlayer.start();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==5)
		{
			try
			{
				if(hitPlayer!=null)
					hitPlayer.start();
			}
			catch(MediaException me){
			}
		}
	}

	/**
	 * A player's stop pauses it at its current media time; a later start continues from that
	 * point.
	 */
	public final void stop(int gameSound)
	{
		if(gameSound==1)
		{
			try
			{
				if(musicPlayer!=null)
					musicPlayer.stop();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==3)
		{
			try
			{
				if(enemyHitPlayer!=null)
					enemyHitPlayer.stop();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==2)
		{
			try
			{
				if(goodiePlayer!=null)
					goodiePlayer.stop();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==4)
		{
			try
			{
				if(gunPlayer!=null)
					gunPlayer.stop();
			}
			catch(MediaException me){
			}
		}
		else if(gameSound==5)
		{
			try
			{
				if(hitPlayer!=null)
					hitPlayer.stop();
			}
			catch(MediaException me){
			}
		}
	}
}

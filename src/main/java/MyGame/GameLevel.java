package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameLevel
{
	//Game reference
	public MainCanvas game;

	public ScoreBoard hud;
	public Background backdrop;
	public Player2 player;

	public int laneCount = 2;
	public Lane lanes[];

	public StreakCanvas starfield;
	private boolean powerReady = true;

	public Image buttonMiddle, buttonLeft, buttonRight;

	public GameLevel(MainCanvas m)
	{
		game = m;
		hud = new ScoreBoard(game);
		// The background is built with screenWidth passed for both size arguments.
		backdrop = new Background(game, GraphicsUtil.screenWidth, GraphicsUtil.screenWidth, 1);

		player = new Player2(1, game);
		starfield = new StreakCanvas();
		
		//Initialize the 2 lanes of the game scene
		lanes = new Lane[laneCount];
		// Lane 0 gets side 1 and lane 1 gets side 0.
		lanes[0] = new Lane(1, game);
		lanes[1] = new Lane(0, game);
	}

	public final void render(Graphics g)
	{
		int i, j;

		starfield.paint(g);
		backdrop.draw(g);
		player.draw(g);

		Lane lane;

		for(i=0; i<laneCount; i++)
		{
			lane = lanes[i];

			// A lane stays drawn through hits equal to maxHits and only explodes once hits goes
			// past it.
			if(lane.hits<=lane.maxHits)
			{
				//Painting lane
				lane.sprite.setPosition(lane.posX, lane.posY);
				lane.sprite.paint(g);
				for(j=0; j<lane.bulletCount; j++)
					lane.bullets[j].draw(g);
				// The last live position is saved so the explosion is drawn where the lane was.
				lane.homeX = lane.posX;
				lane.homeY = lane.posY;
				lane.hidden = false;
			}
			else
			{
				//Paint Explosion
				lane.hidden = true;
				lane.deadSprite.setPosition(lane.homeX, lane.homeY);
				lane.deadSprite.paint(g);
			}
			// The enemy hit tone is stopped and restarted every frame while hits equals maxHits
			// exactly, so it replays from the start.
			if(lane.hits==lane.maxHits)
			{
				//Play enemy hit tone
				lane.game.midlet.sound.stop(3);
				lane.game.midlet.sound.play(3);
			}
			// Once the death sprite reaches frame 4 it is switched to the two-frame deathSeq loop.
			if(lane.deadSprite.getFrame()==4)
				lane.deadSprite.setFrameSequence(lane.deathSeq);

			/*
			 * Loop through all player's bullets and check for collisions with the lane
			 * Only the player's shots, whose direction is flyRight, count
			 */
			for(j=0; j<player.bulletCount; j++)
			{
				//Test if player's bullets are colliding with the enemies
				if(!lanes[i].hidden && (lanes[i].sprite.collidesWith(player.bullets[j].sprite, true)) && (player.bullets[j].active == true) && (player.bullets[j].direction == player.bullets[j].flyRight))
				{
					//Play goodie tone
					game.midlet.sound.play(2);
					// Respawning the bullet takes it out of play so one shot scores only once.
					player.bullets[j].spawn();
					ScoreBoard.addPoint(1);
					lanes[i].hits++;
				}
			}
			//Test if the lane's bullets are colliding with the player
			for(j=0; j<lanes[i].bulletCount; j++)
			{
				// Only bullets at or above the player's vertical midpoint count as hits.
				if(!lanes[i].hidden && (player.sprite.collidesWith(lanes[i].bullets[j].sprite, true)) && lanes[i].bullets[j].sprite.getY()<=player.sprite.getY()+player.sprite.getHeight()/2)
				{
					if((lanes[i].bullets[j].active == true) && (lanes[i].bullets[j].direction == lanes[i].bullets[j].flyLeft) && (player.alive==true))
					{
						//Player got hit
						lanes[i].bullets[j].spawn();
						// Health is lost only while powerReady is true; this flag is set to true
						// and never changed here.
						if(powerReady)
						{
							game.midlet.sound.play(5);
							player.health--;
							player.alive = false;
						}
					}
				}
			}
		}
		//Check if player is out of lives
		if(player.health==0)
		{
			// Health is tested with == 0, so the game only ends when it lands exactly on zero.
			MainCanvas.state = MainCanvas.stateLose;
			game.midlet.sound.stop(1);
		}

		// Buttons and HUD are drawn only while playing, after the game over check above.
		if(MainCanvas.state==MainCanvas.stateLevelTwo)
		{
			g.drawImage(buttonLeft, 5, GraphicsUtil.screenHeight, Graphics.LEFT|Graphics.BOTTOM);
			g.drawImage(buttonMiddle, 5+buttonLeft.getWidth(), GraphicsUtil.screenHeight, Graphics.LEFT|Graphics.BOTTOM);
			// The right button's anchor is already BOTTOM, so subtracting its height lifts it one
			// button height above the screen edge.
			g.drawImage(buttonRight, GraphicsUtil.screenWidth-5, GraphicsUtil.screenHeight-buttonRight.getHeight(), Graphics.RIGHT|Graphics.BOTTOM);
			hud.drawHud(g);
		}
	}
}

/*
 * Tracks the current score, high score and hit count in static fields, so every instance and the
 * static addPoint share one tally. loadHighScore resets the tally and reads the saved best,
 * addPoint raises it, and drawHud paints it with a pause icon that loadIcon must load first.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScoreBoard
{
	private static int currentScore = 0;
	private static int highScore = 0;
	private Image pauseIcon;

	public static int hitCount = 0;


	public ScoreBoard(MainCanvas m)
	{
	}

	public final void loadIcon()
	{
		try{
			pauseIcon = GraphicsUtil.scaleImage(Image.createImage("/page3/play/pause.png"), GraphicsUtil.iconSize, GraphicsUtil.iconSize);
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * Resets the current score and hit count, then reads the saved high score, using 0 when it is
	 * blank or cannot be read.
	 */
	public final void loadHighScore()
	{
		hitCount = 0;
		currentScore = 0;
		String score = SaveData.load("highScore");
		if(score!=null && score.trim().length()!=0)
			highScore = Integer.parseInt(score.trim());
		else
			highScore = 0;
	}

	public final void drawHud(Graphics g)
	{
		g.setColor(255, 255, 255);
		g.setFont(GraphicsUtil.scoreFont);
		// Anchor 0 counts as TOP|LEFT, so the score line sits exactly one font height below the
		// high score line.
		g.drawString("HighScore "+highScore, 0, GraphicsUtil.iconSize/2, 0);
		g.drawString("Score "+currentScore, 0, (GraphicsUtil.iconSize/2)+GraphicsUtil.scoreFont.getHeight(), 0);
		g.drawImage(pauseIcon, GraphicsUtil.screenWidth, 0, Graphics.RIGHT|Graphics.TOP);
	}

	public static void addPoint(int point)
	{
		currentScore++;
		hitCount++;
		// The high score is saved only when the current score passes it, not on every point.
		if(currentScore>highScore)
		{
			highScore = currentScore;
			SaveData.save("highScore",""+highScore);
		}
	}
}

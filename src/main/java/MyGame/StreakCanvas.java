/*
 * Draws a starfield of diagonal streaks taken from a fixed pool of 30 Streak objects. A streak's
 * age of -1 marks a free slot. Every fifth update fills free slots with new streaks on the top or
 * right edge, then each active streak moves down and left by its speed, and any that leave the
 * screen are freed. Paint clears the screen to black and draws each active streak as a line.
 */
package MyGame;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class StreakCanvas extends Canvas
{
	private static Random random = new Random();

	/**
	 * The pool is static, so it is shared by all instances, and each constructor frees every
	 * streak.
	 */
	private static Streak[] streaks = new Streak[30];

	/** Delay since last spawn */
	private int tickCount;

	public StreakCanvas()
	{
		setFullScreenMode(true);
		//Initialize all streaks as free
		for(int i=0; i<streaks.length; i++)
		{
			if(streaks[i]==null)
				streaks[i] = new Streak();
			streaks[i].age = -1;
		}
	}

	private static int findFreeSlot()
	{
		// Returns -1 when all slots are in use, which makes the spawn loop skip the slot.
		int slotIndex = -1;
		try {

			for(int i=0; i<streaks.length; i++)
				if(streaks[i].age == -1)
				{	slotIndex = i;
					break;
				}
		} 
		catch (Exception e) {
		}
		return slotIndex;
	}

	public static final int nextRandom()
	{
		return random.nextInt();
	}

	public final void paint(Graphics g)
	{
		//Clear screen
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);

		for(int i=0; i<streaks.length; i++)
			if(streaks[i].age != -1)
			{
				Streak streak = streaks[i];
				g.setColor(streak.color);
				g.drawLine(streak.x, streak.y, streak.x+streak.width, streak.y-streak.height);
			}
	}

	public final void update()
	{
		//Update tick count
		tickCount++;

		if(tickCount>=5)
		{
			int slotIndex;
			int spawnX, spawnY;

			// Spawn up to 30 streaks, either on the top edge or on the right edge
			for(int i=0; i<30; i++)
			{
				//Find the next free streak slot
				if((slotIndex = findFreeSlot())!=-1)
				{
					// Only values 51 to 99 choose the top edge, so the top edge is picked slightly
					// less often than the right.
					if(Math.abs(nextRandom())%100>50)
					{
						spawnX = Math.abs(nextRandom())%GraphicsUtil.screenWidth;
						spawnY = 0;
						// Positions snap down to multiples of 10, so 137 becomes 130.
						streaks[slotIndex].spawn(spawnX/10*10, spawnY);
					}
					else
					{
						spawnX = GraphicsUtil.screenWidth-1;
						spawnY = Math.abs(nextRandom())%GraphicsUtil.screenHeight;
						streaks[slotIndex].spawn(spawnX, spawnY/10*10);
					}
				}
			}
			//Restart spawn delay
			tickCount = 0;
		}
		
		for(int i=0; i<streaks.length; i++)
		{
			if(streaks[i].age != -1)
			{
				Streak streak;
				if((streak = streaks[i]).x+streak.width<0 ||
					streak.x > GraphicsUtil.screenWidth ||
					streak.y < 0  ||
					streak.y-streak.height > GraphicsUtil.screenHeight)
					streak.age = -1;
				else
				{
					// Each tick moves the streak by equal steps left and down; at speed 6, (130,0)
					// becomes (124,6).
					streak.x -= streak.speed;
					streak.y += streak.speed;
				}
			}
		}
		repaint();
	}
}

package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Lane
{

	//Game reference
	public MainCanvas game;

	/**
	 * Columns and rows of the plane's frame sheet.
	 */
	public int frameCols = 5;
	public int frameRows = 1;

	//Default lane coordinates
	public int posX, posY;
	
	public Image frameImage, hitImage, deadImage;
	public Sprite sprite, deadSprite;
	
	int reverseSeq[] = {4, 3, 2, 1, 0};
	int forwardSeq[] = {0, 1, 2, 3, 4};
	int deathSeq[] = {5, 6};

	public int bulletCount = 2;
	public int side = 0;
	/**
	 * Sized from bulletCount's initial value of 2, set before this field.
	 */
	public Bullet bullets[] = new Bullet[bulletCount];
	public static int fallenCount = 0;

	public boolean alive;

	public int waitTimer = 0;

	/**
	 * Integer division; defaultSpeed must be nonzero.
	 */
	public int delay = 2000/MainCanvas.defaultSpeed;

	public int hits;


	/**
	 * Position where the lane was last drawn alive, used for the explosion
	 */
	public int homeX, homeY;
	/**
	 * Object is hidden from view
	 */
	public boolean hidden;
	/**
	 * Hits the lane takes before it explodes
	 */
	public int maxHits = 20;
	public int deadCols = 7;
	public int deadRows = 1;

	public Lane(int t, MainCanvas m)
	{
		game = m;
		int i;
		side = t;
		homeX = 0;
		homeY = 0;
		// fallenCount is static, so every new lane resets it for all lanes.
		fallenCount = 0;
		for(i=0; i<bulletCount; i++)
		{
			// Bullet speed scales with screen height, for example 320 / 50 = 6.
			bullets[i] = new Bullet(0, (GraphicsUtil.screenHeight/50));
			//With no x speed, a flyLeft bullet falls straight down
			bullets[i].direction = bullets[i].flyLeft;
		}
		hits = 0;
		alive = true;
		hidden = false;
	}
}

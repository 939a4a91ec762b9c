package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One enemy with an 8-frame horizontal strip sprite and a fixed pool of two bullets.
 */
public final class EnemyGroup{
   
   //graphical representation
   private int frameCols = 8;
   private int frameRows = 1;
   int index;
   
   //position
   public int x;
   public int y;
   public Image enemyImage;
   public Sprite sprite;
   private int[] frames = {0,1,2,3,4,5,6,7};
   
   //bullets
   public int bulletCount = 2;
   /**
    * The pool is sized from bulletCount at construction.
    */
   Bullet[] bullets = new Bullet[bulletCount];
   public Image bulletImage;
   
   //timing
   public int delay = 0;
   /**
    * Converts 2000 ms into ticks using MainCanvas.defaultSpeed. It is integer division and is
    * evaluated when the object is built.
    */
   public int interval = 2000/MainCanvas.defaultSpeed;
   
   int[] position = new int[2];

   public EnemyGroup(int i) {
      
      index = i;
      
      for (int j=0; j<bulletCount; j++){
         
         // Bullet speed is a fortieth of the screen width per move, e.g. 6 px on a 240 px wide
         // screen.
         bullets[j] = new Bullet(GraphicsUtil.screenWidth/40, 0);
         bullets[j].direction = bullets[j].flyLeft; //moving left
      }
   }

   public final void loadImages() {
      
      try{
         
         //bullet and enemy graphics
         bulletImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/enemybullet.png"), (int)(MainCanvas.screenScale*0.0291666666666666666666666667), (int)(MainCanvas.screenScale*0.0291666666666666666666666667));
         // The source strip is scaled so each frame is a quarter of MainCanvas.screenScale, multiplied
         // by the number of columns and rows.
         enemyImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/enemy.png"), frameCols*(int)(MainCanvas.screenScale*0.25), frameRows*(int)(MainCanvas.screenScale*0.25));
         sprite = new Sprite(enemyImage, enemyImage.getWidth()/frameCols, enemyImage.getHeight()/frameRows);
         sprite.setFrameSequence(frames);
         
         //enemy bullet graphic
         for (int i=0; i<bulletCount; i++){
            
            // Each bullet builds its own Sprite over the shared image.
            bullets[i].setImage(bulletImage);
         }
      }
      
      catch ( Exception error ) {
         
      }
   }
     
   public final void setPosition(int x, int y){
   
      this.x = x;
      this.y = y;
   }

}

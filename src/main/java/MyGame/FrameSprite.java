package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite holder with a two-column, one-row layout.
 */
public final class FrameSprite {

   public Image image;
   public Sprite sprite;
   
   public int frameCols = 2;
   public int frameRows = 1; 
   
   public int x = 0;
   public int y = 0;

   public FrameSprite() {
   }
   
   /**
    * Places the sprite holder at x, y and gives the sprite a frame chosen by randomRange(0, 2), so
    * sprite must already be set.
    */
   public final void spawnAt(int x, int y ){
      
      this.x = x;
      this.y = y; 
      
      sprite.setFrame(GraphicsUtil.randomRange( 0, 2 ));
   }

}

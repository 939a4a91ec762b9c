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
   
   public int col = 0;
   public int row = 0;

   public FrameSprite() {
   }
   
   /**
    * The stored cell is not used for the frame. The sprite gets a frame chosen by randomRange(0,
    * 2), so sprite must already be set.
    */
   public final void setCell(int col, int row ){
      
      this.col = col;
      this.row = row; 
      
      sprite.setFrame(GraphicsUtil.randomRange( 0, 2 ));
   }

}

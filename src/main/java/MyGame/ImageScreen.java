/*
 * Holds a game canvas reference and an image, with no behavior.
 */
package MyGame;

import javax.microedition.lcdui.Image;

public final class ImageScreen{
   
   public MainCanvas game;
   public Image image;

   public ImageScreen(MainCanvas game) {
      
      this.game = game;
   }
}

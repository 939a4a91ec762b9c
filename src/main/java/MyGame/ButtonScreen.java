/*
 * Holds only a reference to the game canvas and one image.
 */
package MyGame;

import javax.microedition.lcdui.Image;

public final class ButtonScreen{
   
   public MainCanvas game;
   public Image image;

   public ButtonScreen(MainCanvas game) {
      
      this.game = game;
   }
}

/*
 * A projectile that, while active, moves by fixed steps on each move call and paints its sprite at
 * x, y. Once it is painted outside the screen it resets to (1, 1) and goes inactive. Both move and
 * draw do nothing while active is false, so firing it means setting position, direction and active
 * from outside.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bullet{
   
   public Sprite sprite;
   
   /**
    * Defaults to 2, which matches neither flyRight nor flyLeft, so move changes nothing until
    * direction is set to one of them.
    */
   public int direction = 2;
   public int flyRight = 0;
   public int flyLeft = 1;
   private int cols = 1;
   private int rows = 1;

   public int x = 0;
   public int y = 0;
   
   boolean active= false;
   
   private int speedX;
   private int speedY;
   
   public Bullet(int speedX, int speedY) {
      
      this.speedX = speedX;
      this.speedY = speedY;
   }
   
   public final void setImage(Image img){
      
      try{
         
         sprite = new Sprite(img, img.getWidth()/cols, img.getHeight()/rows);
      }
      
      catch ( Exception error ) {
         
         
      }
   }
   
   public final void spawn(){
      
      x = 1;
      y = 1;
      active = false;
   }
   
   public final void draw(Graphics g){
      
      if (active){
         
         sprite.setPosition(x, y);
         sprite.paint(g);
         
         //check bounds
         if (x < 0 || x > GraphicsUtil.screenWidth){
            
            spawn();
         }
         else if (y < 0 || y > GraphicsUtil.screenHeight){
            
            spawn();
         }
      }
   }
   
   public final void move(){
      
      if (active){
         
         if (direction == flyRight){ //moving right
            
            x += speedX;
            y += speedY;
         }
         else if (direction == flyLeft){ //moving left
            
            x -= speedX;
            y += speedY;
         }
      }
   }
}

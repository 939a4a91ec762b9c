/*
 * Draws and handles the in-game pause overlay for a MainCanvas. The overlay is a fade image, a
 * left column of three square buttons, an enlarged copy of the selected one that slides in from
 * the right with its label, and an optional banner. loadImages must be called before reset, paint,
 * handlePointer or slideIn, since they all read the first square of the arrays. A tap on a row
 * picks it; a tap on the enlarged square resumes, restarts or leaves the game; and a tap on the
 * banner area asks midMain for an advertisement.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;

public final class PauseMenu{
   
   private midMain main;
   private MainCanvas game;
   private int selected = 0;
   private int buttonCount = 3;
   private int buttonX;
   
   /**
    * Sets which level resume returns to: 0 gives stateLevelOne and 1 gives stateLevelTwo, while
    * other values leave MainCanvas.state unchanged.
    */
   public static int mode;
   
   private Image[] normalSquares = new Image[buttonCount];
   private Image[] selectedSquares = new Image[buttonCount];
   
   private static String[] labels = {
         "RESUME",
         "RESTART",
         "EXIT",
   };

   public PauseMenu(MainCanvas canvas){
      
      game = canvas;
      main = game.midlet;
   }
      
   /**
    * Sizes come from the shorter screen side: with 240, the three row squares are 80 by 80 and the
    * enlarged ones 120 by 120.
    */
   public final void loadImages(){
      
      try{
         
         int imageSize;
         
         if (GraphicsUtil.screenHeight > GraphicsUtil.screenWidth){ 
            
            imageSize = GraphicsUtil.screenWidth;
         }
         else{
            
            imageSize = GraphicsUtil.screenHeight;
         }
         
         for (int i=0; i<buttonCount; i++){
            
            normalSquares[i] = GraphicsUtil.scaleImage(Image.createImage("/page3/pause/square"+i+".png"), imageSize/buttonCount, imageSize/buttonCount);
            
            selectedSquares[i] = GraphicsUtil.scaleImage(Image.createImage("/page3/pause/square"+i+".png"), (int)(imageSize*0.5), (int)(imageSize*0.5));
         }
      }
      
      catch ( IOException error ) {
         
         error.printStackTrace();
      }
   }
   
   public final void releaseImages(){
      
      for (int i=0; i<buttonCount; i++){
         
         normalSquares[i] = null;
         selectedSquares[i] = null;
      }
   }
   
   /**
    * Selects RESUME and parks buttonX just past the right edge for slideIn to bring it back.
    */
   public final void reset(){
      
      selected = 0;
      buttonX = GraphicsUtil.screenWidth + selectedSquares[0].getWidth()/2;
   }

   protected final void paint( Graphics g ){
      g.drawImage(GraphicsUtil.fadeImage, GraphicsUtil.screenWidth/2, GraphicsUtil.screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);
      
      //squares
      g.setColor(0xffffff); //white
      int startY;
      int offSetY;
      // For three buttons offSetY is h + h/2, so with 80 pixel squares on a 320 high screen the
      // column runs from 40 to 280.
      offSetY = (buttonCount/2)*(normalSquares[0].getHeight());
      if (buttonCount%2 != 0){ //odd
         
         offSetY += normalSquares[0].getHeight()/2; //trick for centering when dealing with odd buttoncounts
      }
      startY = (GraphicsUtil.screenHeight/2) - offSetY;
      for (int i=0; i<buttonCount; i++){
         g.drawImage((normalSquares[i]), 0, startY, Graphics.TOP|Graphics.LEFT);
         startY += normalSquares[0].getHeight();
      }
      
      //square2 (highlighted)
      g.drawImage((selectedSquares[selected]), buttonX, GraphicsUtil.screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
      
      //icon and label
      g.drawImage(GraphicsUtil.buttonImage, buttonX, GraphicsUtil.iconSize, Graphics.TOP|Graphics.HCENTER);
      g.setColor(255, 255, 255);
      g.setFont(GraphicsUtil.buttonFont);
      g.drawString(labels[selected], buttonX-GraphicsUtil.buttonFont.stringWidth(labels[selected])/2, GraphicsUtil.iconSize + GraphicsUtil.buttonImage.getHeight()/2 - GraphicsUtil.buttonFont.getHeight()/2, Graphics.TOP|Graphics.LEFT);
      
      //draw banner in blank area below squares
      if (AdBanner.bannerImage != null){
         g.drawImage(AdBanner.bannerImage, normalSquares[0].getWidth(), GraphicsUtil.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
      }
   }

   protected final void handlePointer( int x, int y ){
      
      int offSetY = (buttonCount/2)*(normalSquares[0].getHeight());
      if (buttonCount%2 != 0){ //odd
         
         offSetY += normalSquares[0].getHeight()/2; //trick for centering when dealing with odd buttoncounts
      }
      int startY = (GraphicsUtil.screenHeight/2) - offSetY;
      
      for (int i=0; i<buttonCount; i++){
         
         // A row hit moves buttonX off-screen, so the enlarged-square check below cannot also fire
         // on the same tap.
         if (x<normalSquares[0].getWidth() && startY<y && startY+normalSquares[0].getHeight()>y){
            
            selected = i;
            buttonX = GraphicsUtil.screenWidth + selectedSquares[0].getWidth()/2;
         }
         
         startY += normalSquares[0].getHeight();
      }
      
      //check if clicked selected square
      if (x > buttonX - selectedSquares[0].getWidth()/2 && x < buttonX + selectedSquares[0].getWidth()/2
            && y>(GraphicsUtil.screenHeight-selectedSquares[0].getHeight())/2 && y<(GraphicsUtil.screenHeight+selectedSquares[0].getHeight())/2){
         
         // Resume restores the level state from mode and then calls main.sound.play(1).
         if (selected == 0){
            
            if (mode == 0){
               
               //resume level 1
               MainCanvas.state = MainCanvas.stateLevelOne;
            }
            else if (mode == 1){
               
               //resume level 2
               MainCanvas.state = MainCanvas.stateLevelTwo;
            }
            
            main.sound.play(1);
         }
         
         else if (selected == 1){
            
            //restart
            game.startGame();
            // Restart and exit return at once after handing control to MainCanvas or midMain.
            return;
         }
         
         else if (selected == 2){
            
            //exit game
            game.midlet.Display(GraphicsUtil.stateIdle, 0);
            return;
         }
      }
      
      else if (AdBanner.bannerImage != null && x > normalSquares[0].getWidth() && y > GraphicsUtil.screenHeight - AdBanner.bannerImage.getHeight()){
         
         //show ad
         main.Advertisement();
      }
   }
   
   /**
    * Moves buttonX left by 2% of the screen width per call while it is right of the center of the
    * area beside the column. A 240 wide screen with 80 pixel squares gives a target of 160 and a
    * step of 4.
    */
   public final void slideIn(){
      
      //play icon moving to center
      if (buttonX > normalSquares[0].getWidth() + (GraphicsUtil.screenWidth-normalSquares[0].getWidth())/2){
         
         buttonX -= (int)(0.02*GraphicsUtil.screenWidth);
      }
   }

}

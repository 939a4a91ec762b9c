/*
 * Runs the main menu: a timed splash (screenState -1), the item list (0), and the about (1) and
 * controls (2) text pages, all painted over a scaled background. Each update call advances the
 * splash timer or slides the highlighted square leftward, then forces a repaint. pointerReleased
 * changes the selection, acts on the selected item, or forwards taps made on the text pages.
 * loadImages must run before show, paint or pointerReleased, since they read squares[0] and
 * selectedSquares[0]. The layout in paint and the hit test in pointerReleased compute the same
 * positions.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;

public final class MenuCanvas extends Canvas {
   
   public midMain midlet;
   private EngineReset aboutScreen;
   private ResetHelper controlsScreen;
   /**
    * Index into labels and the square arrays: 0 play, 1 controls, 2 sound, 3 about, 4 exit,
    * matching the branches in pointerReleased.
    */
   private int selectedItem = 0;
   private int itemCount = 5;
   
   /**
    * Horizontal center of the enlarged selected square, its icon and its label. It starts just
    * past the right edge, and update moves it left to its resting place.
    */
   private int buttonX;
   /**
    * Counts update calls made while screenState is -1.
    */
   private int slideTimer;
   
   /**
    * One extra slot at index itemCount holds the alternate image shown for the sound item while
    * soundEnabled is false.
    */
   private Image[] squares = new Image[itemCount+1];
   /**
    * The same images as squares, but scaled to half the shorter screen side and drawn as the
    * highlighted button.
    */
   private Image[] selectedSquares = new Image[itemCount+1];
   
   private static Image background;
   
   /**
    * At -1 only the background shows; 0 is the item list; stateAbout and stateControls are the
    * text pages. fadeImage is drawn for every value from 0 up.
    */
   public static int screenState = -1;
   public static int pendingState = 0;
   
   private static int stateAbout = 1;
   private static int stateControls = 2; 

   /**
    * The order must match the item indices used in paint and pointerReleased, because
    * labels[selectedItem] is drawn on the icon.
    */
   private static String[] labels = {
         
         "PLAY",
         "CONTROLS",
         "SOUND",
         "ABOUT",
         "EXIT",
   };

   /**
    * Full-screen mode is set before the size is read, so the width and height stored in
    * GraphicsUtil cover the whole display, and loadImages sizes everything from them.
    */
   public MenuCanvas(midMain midlet) { 
      
      this.midlet = midlet;
      setFullScreenMode( true );
      GraphicsUtil.screenWidth = getWidth();
      GraphicsUtil.screenHeight = getHeight();
      
      aboutScreen = new EngineReset(this);
      controlsScreen = new ResetHelper(this);
   }

   /**
    * Scales the background to the full screen and each square from the shorter screen side, so the
    * layout fits both orientations. It loads itemCount + 1 images, including the alternate sound
    * image. An IOException is printed and leaves the remaining slots unloaded.
    */
   public final void loadImages(){
      
      try{
         
         int imageWidth;
         int imageHeight;
         
         // Takes the shorter side: a screen 240 wide and 320 high gives 240 for both sizes.
         if (GraphicsUtil.screenHeight > GraphicsUtil.screenWidth){ 
            
            imageWidth = GraphicsUtil.screenWidth;
            imageHeight = GraphicsUtil.screenWidth;
         }
         else{
            
            imageWidth = GraphicsUtil.screenHeight;
            imageHeight = GraphicsUtil.screenHeight;
         }
         
         background = GraphicsUtil.scaleImage(Image.createImage("/page1/game.png"), GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
         for (int i=0; i<=itemCount; i++){
            
            // Example: a 240 side and 5 items give 48 by 48 list squares, while the enlarged ones
            // are 120 by 120.
            squares[i] = GraphicsUtil.scaleImage(Image.createImage("/page2/square"+i+".png"), imageWidth/itemCount, imageHeight/itemCount);
            selectedSquares[i] = GraphicsUtil.scaleImage(Image.createImage("/page2/square"+i+".png"), (int)(imageWidth*0.5), (int)(imageHeight*0.5));
         }
      }
      
      catch ( IOException error ) {
         
         error.printStackTrace();
      }
   }
   
   public final void releaseImages(){
      
      // The loop uses <= so the extra alternate image at index itemCount is released too.
      for (int i=0; i<=itemCount; i++){
         
         squares[i] = null;
         selectedSquares[i] = null;
      }
      background = null;
   }
   
   /**
    * Sets the shared state to idle, selects item 0, parks buttonX off-screen to the right so the
    * square slides in again, and sets the tick delay to 50 ms. loadImages must have run first.
    */
   public final void show( int state ){
      
      GraphicsUtil.currentState = GraphicsUtil.stateIdle;
      screenState = state;
      selectedItem = 0;
      // With a 240 wide screen and a 120 wide selected square, buttonX is 300, which puts the
      // square's left edge exactly on the right border.
      buttonX = GraphicsUtil.screenWidth + selectedSquares[0].getWidth()/2;
      GraphicsUtil.frameDelay = 50;
      Display.getDisplay( midlet ).setCurrent( this );
   }
   
   /**
    * Clears to black and draws the centered background; everything else depends on screenState.
    */
   protected final void paint( Graphics g ){ 
      
      g.setColor(0x000000);
      g.fillRect(0,0, getWidth(), getHeight());
      
      g.drawImage(background, GraphicsUtil.screenWidth/2, GraphicsUtil.screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
      
      if (screenState >= 0){
         
         g.drawImage(GraphicsUtil.fadeImage, GraphicsUtil.screenWidth/2, GraphicsUtil.screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);
      }
      
      if (screenState == 0){
         
         //squares
         g.setColor(0xffffff); //white
         int startY;
         int offSetY;
         // Centers the column vertically: 5 items of height 48 give 2*48 + 24 = 120, so on a 320
         // high screen startY is 40 and the list spans 40 to 280.
         offSetY = (itemCount/2)*(squares[0].getHeight());
         if (itemCount%2 != 0){ //odd
            
            offSetY += squares[0].getHeight()/2; //trick for centering when dealing with odd buttoncounts
         }
         startY = (GraphicsUtil.screenHeight/2) - offSetY;
         // Rows are drawn flush with the left edge, one square height apart.
         for (int i=0; i<itemCount; i++){
            
            // Index 2 is the sound item. Its alternate image reflects soundEnabled, which the sound
            // button toggles.
            if (i == 2 && !GraphicsUtil.soundEnabled){
               
               g.drawImage((squares[itemCount]), 0, startY, Graphics.TOP|Graphics.LEFT);
            }
            else{
            
               g.drawImage((squares[i]), 0, startY, Graphics.TOP|Graphics.LEFT);
            
            }
            startY += squares[0].getHeight();
         }
         
         //square2 (highlighted)
         if (selectedItem == 2 && !GraphicsUtil.soundEnabled){
            
            // The highlighted square is centered on buttonX and the screen's vertical middle;
            // pointerReleased uses the same rectangle as its tap target.
            g.drawImage((selectedSquares[itemCount]), buttonX, GraphicsUtil.screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
         }
         else{
            
            g.drawImage((selectedSquares[selectedItem]), buttonX, GraphicsUtil.screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
         }
         
         //icon and label
         g.drawImage(GraphicsUtil.buttonImage, buttonX, GraphicsUtil.iconSize, Graphics.TOP|Graphics.HCENTER);
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.buttonFont);
         // The label is centered horizontally on buttonX and vertically on the middle of the icon,
         // which is drawn iconSize from the top.
         g.drawString(labels[selectedItem], buttonX-GraphicsUtil.buttonFont.stringWidth(labels[selectedItem])/2, GraphicsUtil.iconSize + GraphicsUtil.buttonImage.getHeight()/2 - GraphicsUtil.buttonFont.getHeight()/2, Graphics.TOP|Graphics.LEFT);
         
         //draw banner in blank area below squares
         if (AdBanner.bannerImage != null){
            // Anchored bottom-left at the right edge of the square column, so the banner sits in
            // the space beside the list.
            g.drawImage(AdBanner.bannerImage, squares[0].getWidth(), GraphicsUtil.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
         }
      }
      else if (screenState == stateAbout){
         
         //about text
         g.setColor(255, 255, 0);
         g.setFont(GraphicsUtil.textFont);
         // Reads the MIDlet-Name property. This line and each later one are centered with
         // buttonFont.stringWidth and stepped down by buttonFont height.
         String appName = aboutScreen.menu.midlet.getAppProperty("MIDlet-Name");
         g.drawString(appName, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(appName))/2, 0, 0);
         int textY = GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         String version = "Version " + aboutScreen.menu.midlet.getAppProperty("MIDlet-Version");
         g.drawString(version, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(version))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 0);
         g.setFont(GraphicsUtil.textFont);
         String vendor = "By " + aboutScreen.menu.midlet.getAppProperty("MIDlet-Vendor");
         g.drawString(vendor, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(vendor))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 0);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("Support", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("Support"))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("support@studio.example", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("support@studio.example"))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 0);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("DISCLAIMER", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("DISCLAIMER"))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("This software is provided", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("This software is provided"))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("with no warranty of any kind.", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("with no warranty of any kind."))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("We are not responsible for", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("We are not responsible for"))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("any damage caused.", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("any damage caused."))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("For any query/copyright issue", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("For any query/copyright issue"))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         g.setFont(GraphicsUtil.textFont);
         g.drawString("email support@studio.example", (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth("email support@studio.example"))/2, textY, 0);
      }
      else if (screenState == stateControls){
         
         //controls text
         g.setColor(255, 255, 0);
         g.setFont(GraphicsUtil.textFont);
         String title = "Controls";
         g.drawString(title, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(title))/2, 0, 0);
         // Lines step down from the top by buttonFont height, as on the about page.
         int textY = GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         String line1 = "A) Touch Arrows to move";
         g.drawString(line1, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(line1))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         String line2 = "B) Collect Goodies to";
         g.drawString(line2, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(line2))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         String line3 = "gain power and score.";
         g.drawString(line3, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(line3))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         String line4 = "C) Fire Bullets to Kill.";
         g.drawString(line4, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(line4))/2, textY, 0);
         textY += GraphicsUtil.buttonFont.getHeight();
         
         g.setColor(255, 255, 255);
         String line5 = "D) Beware of Bullets/Bombs.";
         g.drawString(line5, (GraphicsUtil.screenWidth-GraphicsUtil.buttonFont.stringWidth(line5))/2, textY, 0);
      }
   }

   /**
    * Empty, because every menu action happens on release.
    */
   protected final void pointerPressed( int x, int y ){
      
   }
   
   protected final void pointerReleased( int x, int y ){
      
      // On the list, a release first updates the selection if it falls on a row. It then checks
      // whether the tap lands inside the enlarged selected square and, if so, runs that item's
      // action. Otherwise it requests an advertisement when the tap is right of the column and
      // within the banner's height of the bottom. On the text pages, any release is handed to the
      // helper for that page.
      if (screenState == 0){
            
            // Repeats the layout math from paint, so change both together or taps will miss the
            // drawn rows.
            int offSetY = (itemCount/2)*(squares[0].getHeight());
            if (itemCount%2 != 0){ //odd
               
               offSetY += squares[0].getHeight()/2; //trick for centering when dealing with odd buttoncounts
            }
            int startY = (GraphicsUtil.screenHeight/2) - offSetY;
            
            for (int i=0; i<itemCount; i++){
               
               // x only has to be left of the column's right edge; startY moves with each row, so
               // at most one row matches.
               if (x<squares[0].getWidth() && startY<y && startY+squares[0].getHeight()>y){
                  
                  // Picking a row parks buttonX off-screen again, so the square slides in anew and
                  // the check that follows cannot match this same tap.
                  selectedItem = i;
                  buttonX = GraphicsUtil.screenWidth + selectedSquares[0].getWidth()/2;
               }
               
               startY += squares[0].getHeight();
            }
            
            //check if clicked selected square
            if (x > buttonX - selectedSquares[0].getWidth()/2 && x < buttonX + selectedSquares[0].getWidth()/2
                  && y>(GraphicsUtil.screenHeight-selectedSquares[0].getHeight())/2 && y<(GraphicsUtil.screenHeight+selectedSquares[0].getHeight())/2){
               
               //0=play, 1=controls, 2=sound, 3=about, 4=exit
               if (selectedItem == 0){
                  
                  //start
                  midlet.Display(GraphicsUtil.statePlay, MainCanvas.stateLevelOne);
               }
               
               else if (selectedItem == 1){
                  
                  //controls
                  screenState = stateControls;
               }
               
               else if (selectedItem == 2){
                  
                  //sound
                  GraphicsUtil.toggleSound();
               }
               
               else if (selectedItem == 3){
                  
                  //about
                  screenState = stateAbout;
               }
               
               else if (selectedItem == 4){
                  
                  // midMain.exitApp only calls licenseChecker.showEndAd.
                  midlet.exitApp();
               }
            }
            
            else if (AdBanner.bannerImage != null && x > squares[0].getWidth() && y > GraphicsUtil.screenHeight - AdBanner.bannerImage.getHeight()){
               
               //show ad
               midlet.Advertisement();
            }
            
            return;
         }
         else if (screenState == stateAbout){
            
            // Any tap on the about page is passed to aboutScreen.resetState.
            aboutScreen.resetState();
         }
         else if (screenState == stateControls){
            
            controlsScreen.reset();
         }
   }
   
   protected final void pointerDragged( int x, int y ){
      
   }
   
   /**
    * In the splash state it counts ticks until 3000 ms have passed, then switches to the list; in
    * states 0, 1 and 2 it slides buttonX left. It ends by repainting and waiting for that paint to
    * finish.
    */
   public final void update(){
      
      if (screenState == -1){
         
         // Ticks in 3000 ms: a frameDelay of 50 gives 60, so the list appears on the 61st call.
         int maxSlideTimer = 3000/GraphicsUtil.frameDelay;
         if (slideTimer >= maxSlideTimer){
            
            screenState = 0;
         }
         else{
            
            slideTimer++;
         }
      }
      else if (screenState == 0){
         
         //play icon moving to center
         if (buttonX > squares[0].getWidth() + (GraphicsUtil.screenWidth-squares[0].getWidth())/2){
            
            // The target is the center of the area right of the column. With a 240 screen and a 48
            // column, the target is 48 + 96 = 144 and the step is (int)4.8 = 4, so from 300 it
            // reaches exactly 144 after 39 calls and stops.
            buttonX -= (int)(0.02*GraphicsUtil.screenWidth);
         }
      }
      else if (screenState == stateAbout){
         
         if (buttonX > squares[0].getWidth() + (GraphicsUtil.screenWidth-squares[0].getWidth())/2){
            
            // The same slide as in the list state, so the button keeps moving while a text page is
            // shown.
            buttonX -= (int)(0.02*GraphicsUtil.screenWidth);
         }
      }
      else if (screenState == stateControls){
         
         if (buttonX > squares[0].getWidth() + (GraphicsUtil.screenWidth-squares[0].getWidth())/2){
            
            buttonX -= (int)(0.02*GraphicsUtil.screenWidth);
         }
      }
      // serviceRepaints blocks until the queued paint is done, so each update call produces one
      // finished frame.
      repaint();
      serviceRepaints();
   }
}

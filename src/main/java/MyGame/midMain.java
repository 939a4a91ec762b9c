/*
 * The MIDlet that wires the game together and passes itself to LicenseChecker as the AppCallback.
 * startApp only creates the checker; constructorMainApp builds the banner, menu, shared images,
 * game canvas, sound, loading canvas and GameLoop; and startMainApp shows the first screen.
 * Display switches screens through the loading canvas. showMidAd and exitApp hand ads to the
 * checker, and currentScreen remembers where resumeMainApp should return.
 */
package MyGame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;
import unnamed.AppCallback;
import unnamed.LicenseChecker;

public class midMain extends MIDlet implements AppCallback{
   
   MenuCanvas menu;
   MainCanvas canvas;
   private LoadingCanvas loading;
   public SoundPlayer sound;
   private AdBanner adBanner;
   private LicenseChecker licenseChecker;
   
   private String adId = "YOUR_AD_APP_ID";
   private String licenseKey = "YOUR_APP_KEY";
   private Displayable currentScreen;
   
   //identifiers for screen states
   private int screenIndex = 0;

   public midMain(){
      
      adId.length();
      licenseKey.length();
   }

   public void startApp(){
      
      licenseChecker = new LicenseChecker( this, licenseKey );
   }

   public void pauseApp(){
      
   }

   public void destroyApp(boolean isConditional){
      
      menu = null;
      notifyDestroyed();
   }
   
   public void beginApp(){
       
   }
   
   /**
    * Order matters here: the MenuCanvas constructor stores the screen size in GraphicsUtil, and
    * iconSize and the objects built after it need that size.
    */
   public void constructorMainApp(){
      
      adBanner = new AdBanner(this, adId);
      
      menu = new MenuCanvas(this);
      
      GraphicsUtil.iconSize = (int)(0.1*GraphicsUtil.screenHeight);
      GraphicsUtil.loadImages();
      
      canvas = new MainCanvas(this);
      
      sound = new SoundPlayer(this);
      
      loading = new LoadingCanvas(this);
      
      new GameLoop(menu, canvas, loading);
   }
   
   public void startMainApp(){
      
      Display( screenIndex, -1 );
   }
   
   public void resumeMainApp(){
      
      licenseChecker.show( currentScreen );
   }
   
   public void Advertisement(){
      
      adBanner.refresh();
   }
   
   /**
    * Shows the loading canvas and records the target screen and slideIn argument in the
    * LoadingCanvas statics. It also sets the shared state to stateFade and the tick delay to 100
    * ms, then releases the menu images and game assets while loading is visible.
    */
   public void Display(int screenIndex, int slideIn){
      
      this.screenIndex = screenIndex;
      
      //show the loading screen
      // GameLoop's "loading under way" value, so no tick loads before the release below.
      loading.loaderX = GraphicsUtil.screenWidth/2;
      GraphicsUtil.currentState = GraphicsUtil.stateFade;
      LoadingCanvas.stateArg = slideIn;
      LoadingCanvas.stateIndex = this.screenIndex;
      GraphicsUtil.frameDelay = 100;

      Display.getDisplay(loading.midlet).setCurrent(loading);
      loading.midlet.menu.releaseImages();
      loading.midlet.canvas.unloadAssets();
      
      loading.loaderX = GraphicsUtil.screenWidth/4;
   }
   
   /**
    * Records which displayable resumeMainApp returns to, and pauses the game first if it is being
    * left mid-play.
    */
   public void showMidAd(){
      
      if (screenIndex == GraphicsUtil.stateIdle){
         
         currentScreen = menu;
      }
      else if (screenIndex == GraphicsUtil.statePlay){
         
         MainCanvas.state = MainCanvas.statePaused;
         currentScreen = canvas;
      }
      else if (screenIndex == GraphicsUtil.stateFade){
         
         currentScreen = loading;
      }
      
      licenseChecker.showMidAd();
   }
   
   public void exitApp(){
      
      licenseChecker.showEndAd();
   }
   
}

package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen canvas that routes painting, touch input and per-tick updates to one screen object
 * chosen by the static state field.
 */
public final class MainCanvas extends Canvas {
    
    public midMain midlet;
    
    public static int stateLevelOne = 1;
            
    public static int statePaused = 2;
    
    public static int stateLevelTwo  = 4;
    
    public static int stateGameOver = 5;
    
    public static int stateLose = 6;
    
    
    /**
     * Shared by all instances. paint, update and both pointer handlers compare it with the
     * constants above, and a value matching none leaves only the white fill drawn.
     */
    public static int state;
    
    public static int defaultSpeed = 100;
    
    private GameScreen gameScreen;
    private PauseMenu pauseMenu;
    private ImageScreen gameOverScreen;
    private ButtonScreen loseScreen;
    private GameLevel gameLevel;
    
    public static int screenScale = 0;
    
    public MainCanvas (midMain midlet) {
        
        
        this.midlet = midlet;
        
        this.setFullScreenMode(true);
        this.gameScreen = new GameScreen(this);
        this.pauseMenu = new PauseMenu(this);
        this.gameOverScreen = new ImageScreen(this);
        this.gameLevel = new GameLevel(this);
        this.loseScreen = new ButtonScreen(this);
        
        // screenScale is the smaller of the two GraphicsUtil sizes as they stand before the next
        // lines overwrite them with this canvas's size. Every sprite and button size below is a
        // fraction of it.
        if(GraphicsUtil.screenHeight<GraphicsUtil.screenWidth){
            screenScale = GraphicsUtil.screenHeight; 
        }else{
            screenScale = GraphicsUtil.screenWidth; 
        }
        GraphicsUtil.screenWidth = this.getWidth();
        GraphicsUtil.screenHeight = this.getHeight();
        
        this.gameScreen.loadHighScore();
    
    }
    
    /**
     * Each image load has its own catch, so a missing file leaves that field unchanged. A runtime
     * failure, such as building a Sprite from a null image, falls to the outer catch and skips
     * every asset after it, including later lanes, the buttons and the lose screen.
     */
    public final void loadAssets() {
        
        try { 
            this.gameScreen.loadResources();
            this.pauseMenu.loadImages();
            
            // Load Game Over Screen
            ImageScreen go = this.gameOverScreen;
            try {
                go.image = GraphicsUtil.scaleImage(Image.createImage("/game/game_over/gameover.png"), GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
            } catch (IOException e) {}
            
            //Load Play Screen
            GameLevel ps = this.gameLevel;
            ps.hud.loadIcon();
            
            //Load Background Image
            ps.backdrop.loadImages();
            
            //Load Engine Sprite
            ps.player.loadImages();
            
            //Load Ship Sprites
            for (int i = 0; i < ps.laneCount; ++i) {
                Lane l = ps.lanes[i];
                try {
                    // The bullet image is 5% of screenScale per side, so 240 gives 12 by 12.
                    l.hitImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/Planebullet.png"),(int)(screenScale*0.05), (int)(screenScale*0.05));
                } catch (Exception e) {}
                
                try {
                    // One cell is a third of screenScale, truncated before multiplying. That way
                    // the width divides exactly by frameCols and the height by frameRows when the
                    // Sprite below cuts frames. With screenScale 240, 5 columns and 1 row, the image
                    // is 400 by 80 with 80 by 80 frames.
                    l.frameImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/plane.png"),l.frameCols * (int)(screenScale*0.3333333333333333), l.frameRows * (int)(screenScale*0.3333333333333333));
                   
                } catch (IOException e) {}

                try {
                    // Same layout with quarter-size cells: screenScale 240 gives 60-pixel frames,
                    // deadCols columns by deadRows rows.
                    l.deadImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/planedie.png"),(int)(screenScale*.25)* l.deadCols, (int)(screenScale*.25)  * l.deadRows);

                } catch (IOException e) {}
                                
                //create destruction animation sprite
                l.deadSprite = new Sprite(l.deadImage, 
                        l.deadImage.getWidth() / l.deadCols, 
                        l.deadImage.getHeight() / l.deadRows);
                
                //create normal animation sprite
                l.sprite = new Sprite(l.frameImage, 
                        l.frameImage.getWidth() / l.frameCols, 
                        l.frameImage.getHeight() / l.frameRows);
                // Every index in these sequences must be below the frame count of its image, or
                // the Sprite throws and the outer catch ends loading.
                l.sprite.setFrameSequence(l.reverseSeq);
                
                l.deadSprite.setFrameSequence(l.forwardSeq);
                
                // All bullets of a lane share the one scaled hitImage.
                for (int j = 0; j < l.bulletCount; ++j) {
                    l.bullets[j].setImage(l.hitImage);
                }   
            }
            
            //load buttons
            try {
                // Buttons are 5/24 of screenScale per side, 50 for 240. All three share one catch,
                // so a failed load leaves the rest unset, and pointerPressed reads the
                // buttonMiddle and buttonLeft widths.
                ps.buttonMiddle = GraphicsUtil.scaleImage(Image.createImage("/page3/play/right.png"),(int)(screenScale*0.2083333333333333), (int)(screenScale*0.2083333333333333));
                ps.buttonLeft = GraphicsUtil.scaleImage(Image.createImage("/page3/play/left.png"),(int)(screenScale*0.2083333333333333), (int)(screenScale*0.2083333333333333));
                ps.buttonRight = GraphicsUtil.scaleImage(Image.createImage("/page3/play/fire.png"),(int)(screenScale*0.2083333333333333), (int)(screenScale*0.2083333333333333));

            } catch (IOException e) {
                
            }
            
            //load lose screen
            ButtonScreen lose = this.loseScreen;
            try {
                // Scaled to fill the whole canvas; paint centres it on a black fill.
                lose.image = GraphicsUtil.scaleImage(Image.createImage("/page3/play/youlose.png"),GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);

            } catch (IOException e) {
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * This drops image references. Painting the lose or game-over state would then draw a null
     * image, so loadAssets must run again before those states are shown.
     */
    public final void unloadAssets() {
        
        this.gameScreen.unloadResources();
        this.pauseMenu.releaseImages();
        
        GameLevel ps = this.gameLevel;
        
        //Unload background image
        ps.backdrop.unloadImages();
        
        //Unload player sprite
        ps.player.unloadImages();
        
        //Unload opponent ship images
        for (int i = 0; i < ps.laneCount; ++i) {
            Lane l = ps.lanes[i];
            l.frameImage = null;
        }
        
        this.loseScreen.image = null;
        this.gameOverScreen.image = null;

    }
    
    /**
     * Resets both levels and shows this canvas, starting at level 1. Sizes are
     * read again here because full-screen mode can change them after construction.
     */
    public final void startGame() {
        GraphicsUtil.currentState = GraphicsUtil.statePlay;
        
        GraphicsUtil.screenHeight = this.getHeight();
        GraphicsUtil.screenWidth = this.getWidth();
        
        
        this.gameScreen.start();
        this.pauseMenu.reset();
        
        GameLevel ps = this.gameLevel;
        ps.hud.loadHighScore();
        
        ps.player.reset();
        
        for (int i = 0; i < ps.laneCount; ++i) {
            Lane l = ps.lanes[i];            
            l.posX = GraphicsUtil.screenWidth /2 ;
            l.posY = GraphicsUtil.screenHeight /4;
            l.hits = 0;
				
            l.alive = true;
            l.homeX = 0;
            l.homeY = 0;
            // fallenCount is static and shared by all lanes. update ends the game when it equals
            // laneCount, so it must start at zero.
            Lane.fallenCount=0;
            l.maxHits = 20;
            l.hidden = false;
            for (int j = 0; j < l.bulletCount; ++j) {
                l.bullets[j].spawn();
            }
        }	
            
        //set initial movement directions
        ps.lanes[0].side = 1;
        // Lanes 0 and 1 are indexed directly, so laneCount must be at least 2. Side 1 moves right
        // and side 0 moves left.
        ps.lanes[1].side = 0;
                
        this.state = stateLevelOne;
        GraphicsUtil.frameDelay = 120;
        
        

        Display.getDisplay(midlet).setCurrent(this);
    }
    
    protected final void paint(Graphics g) {

        // Clears to white every frame; each state draws over this.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
        if (state == stateLevelOne) {
            this.gameScreen.paint(g);
            
          } else if (state == statePaused) {
            // The pause overlay is drawn over whichever screen PauseMenu.mode names: 0 the menu, 1
            // the level.
            if(PauseMenu.mode ==0){
                this.gameScreen.paint(g); 
            }
            else if (PauseMenu.mode == 1) {
                this.gameLevel.render(g); 
            }
               
               
              this.pauseMenu.paint(g);
            
            
            
        } else if (state == stateLevelTwo) {
            this.gameLevel.render(g);
            
        }else if (state == stateLose) {
            ButtonScreen lose = this.loseScreen;
            // The black fill shows around the image wherever its size differs from the canvas.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
            g.drawImage(lose.image, GraphicsUtil.screenWidth / 2, GraphicsUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }  else if (state == stateGameOver) {
            ImageScreen go = this.gameOverScreen;
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
            g.drawImage(go.image, GraphicsUtil.screenWidth / 2, GraphicsUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
    
    protected final void pointerPressed(int x, int y){
        
        if(state == stateLevelOne){
            this.gameScreen.pointerPressed(x,y);
        }
       
        else if(state == statePaused){
            // the pause menu reacts on release only
        }
        
        else if (state == stateLevelTwo) {
            GameLevel ps = this.gameLevel;
            // anywhere except the bottom-left corner
            if (x >= GraphicsUtil.iconSize || y <= GraphicsUtil.screenHeight - GraphicsUtil.iconSize) {
                ps.backdrop.countTouch();
                ps.player.fire(x, y);
            }
            // The second button band runs from buttonMiddle width plus 5 up to that plus
            // buttonLeft width. A press at exactly buttonMiddle width plus 5 matches neither band.
            // Both band checks run even inside the corner.
            if (x > ps.buttonMiddle.getWidth() + 5 && x < ps.buttonLeft.getWidth() + ps.buttonMiddle.getWidth() + 5 && y < GraphicsUtil.screenHeight) {
                Player2.moveDirection = 3;
            }
            if (x < ps.buttonMiddle.getWidth() + 5 && y < GraphicsUtil.screenHeight) {
                Player2.moveDirection = 4;
            }
        }
    }
    
    protected final void pointerReleased(int x, int y) {
        
        if(state == stateLevelOne){
            this.gameScreen.pointerReleased(x,y);
        }
        else if(state == statePaused){
            this.pauseMenu.handlePointer(x, y);
        }
        
        else if (state == stateLevelTwo) {
            GameLevel ps = this.gameLevel;
            // True everywhere except the top-right iconSize square, so any other release sets
            // command 2 and replaces the 3 or 4 set on press.
            if (x < GraphicsUtil.screenWidth - GraphicsUtil.iconSize || y > GraphicsUtil.iconSize) {
                Player2.moveDirection = 2;
            } else {
                // top-right corner opens the pause menu over the level
                this.state = statePaused;
                // Mode 1 makes paint draw the level under the pause overlay.
                PauseMenu.mode = 1;
                ps.game.midlet.sound.stop(1);
            }
            
        }else if(state == stateLose){
            ButtonScreen lose = this.loseScreen;
            // top and bottom strips open the advertisement
            if (y < GraphicsUtil.iconSize) {
                lose.game.midlet.Advertisement();
            } else if (y <= GraphicsUtil.screenHeight - GraphicsUtil.iconSize) {
                // The middle band includes y equal to screenHeight minus iconSize. The game-over
                // handler below splits at the same points but passes statePlay.
                lose.game.midlet.Display(GraphicsUtil.currentState, 0);
            } else {
                lose.game.midlet.Advertisement();
            }
        }
        else if(state == stateGameOver){
            ImageScreen go = this.gameOverScreen;
            // top and bottom strips open the advertisement
            if (y < GraphicsUtil.iconSize) {
                go.game.midlet.Advertisement();
            } else if (y > GraphicsUtil.screenHeight - GraphicsUtil.iconSize) {
                go.game.midlet.Advertisement();
            } else {
                go.game.midlet.Display(GraphicsUtil.currentState, GraphicsUtil.statePlay);
            }
        }
    }
    
    
    protected final void hideNotify() 
   {
      super.hideNotify();
      
        // Only level 1 switches to the pause overlay when hidden. PauseMenu.mode is left as
        // last set, so it decides which screen shows beneath. Other states are left as they are.
        if(state==stateLevelOne)
        {
            this.state = statePaused;
            midlet.sound.stop(1);
        }
      
   }
    
    protected final void showNotify() 
   {
      super.showNotify();
   }
    
    
    /**
     * One game tick. It ends with a synchronous repaint, so this tick's frame is painted before
     * update returns.
     */
    public final void update() {
  
        if (state == stateLevelOne) {
            
            this.gameScreen.update();
           
            
        }else if(state == statePaused) {
            
            this.pauseMenu.slideIn();
        }
        
        else if (state == stateLevelTwo) {
            
            GameLevel ps = this.gameLevel;
            ps.starfield.update();
            ps.backdrop.update();
            ps.player.update();
            
            if (ps.player.x >= (GraphicsUtil.screenWidth/4) && 0 >= (GraphicsUtil.screenWidth/4)) {
              ps.player.sprite.setFrame(0);
            } else {
                ps.player.sprite.nextFrame();
            }
            
            
            //update lanes
            for (int i = 0; i < ps.laneCount; ++i) {
            Lane l = ps.lanes[i];
            
            // homeY grows by 3 per tick from 0. With screenHeight 320, a lane passes the bottom
            // after 107 ticks (321 > 320).
            l.homeY+=3;
            if(l.side==1){
            l.posX+=3;
            }
            if(l.side==0){
            l.posX-=3;
            }
            // Drawn every tick but used only when the fire timer comes due; values below 20 fire.
            int chance =GraphicsUtil.randomRange(0,50);
            
            //advance to next frame
            l.sprite.nextFrame();
            if (l.hidden) {
                l.deadSprite.nextFrame();
            }
            
            //count towards firing
            l.waitTimer++;
            // Fires on equality only, so waitTimer must be below delay when the lane starts
            // counting.
            if (l.waitTimer == l.delay) {
                
                //reset timer
                l.waitTimer = 0;
                
                //probability of firing
                if (chance < 20) {
                    // Spawns at the sprite centre in the first free slot. If every bullet is
                    // active, the shot is lost.
                    for (int j = 0; j < l.bulletCount; ++j) {
                        if (!l.bullets[j].active) {
                            l.bullets[j].x = l.sprite.getX() + l.sprite.getWidth() / 2;
                            l.bullets[j].y = l.sprite.getY() + l.sprite.getHeight() / 2;
                            l.bullets[j].active = true;
                                        
                            break;
                        
                        }
                    }
                }
            }
            
            //loop through bullets and move them
            for (int j = 0; j < l.bulletCount; ++j) {
                l.bullets[j].move();                
            }
            
            //check beyond right side of screen
            if (l.posX >= GraphicsUtil.screenWidth - l.sprite.getWidth()) {
                l.side = 0;
            }
            
            //check beyond left side of screen
            if (l.posX <= 0) {
                l.side = 1;
            }
            
             // The alive flag makes each lane count once, which keeps fallenCount at most
             // laneCount.
             if (l.homeY > GraphicsUtil.screenHeight && l.alive){
                Lane.fallenCount++;
                l.alive = false;
            }
            
            
        
        
        }
            
            
            
            
            // Game over once every lane has passed the bottom.
            if (Lane.fallenCount == ps.laneCount) {
                this.state=stateGameOver;
                ps.game.midlet.sound.stop(1);
              }
        }
        this.repaint();
        this.serviceRepaints();
    }

}

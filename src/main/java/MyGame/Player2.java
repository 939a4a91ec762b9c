/*
 * Holds the player's position, health, walk and death sprites, and a pool of ten bullets. Variant
 * 0 is the side view GameScreen uses: it creeps right to a quarter of the width, moves up and down
 * within the lower half, and shoots right. Any other variant moves left and right and shoots
 * upward. Direction comes from the static moveDirection that the touch handlers set. GameScreen
 * clears alive on a hit, and draw then plays the death frames and sets it back; loadImages must
 * run before draw, fire or update, because they use sprite.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Player2 {
    public Sprite sprite;
    private Sprite dieSprite;
    private int variant;
    private int frameCols = 6;
    private int frameRows = 1;
    private int y;
    public int x;
    private int dieCols = 6;
    private int dieRows = 1;
    private int[] frameSequence = {0, 1, 2, 3, 4, 5};
    /**
     * Shared by all instances. In variant 0, 0 is up and 1 is down; in other variants, 3 is right
     * and 4 is left. Any other value, such as 2, moves nothing.
     */
    public static int moveDirection = 2;
    public int bulletCount = 10;
    public int health;

    private int deathFrame = 0;
    public boolean alive = true;
    private Image bulletImage;
    /**
     * Sized from bulletCount, which is declared first, so the pool holds ten bullets.
     */
    Bullet[] bullets = new Bullet[bulletCount];
    private MainCanvas game;

    public Player2(int v, MainCanvas game) {
        this.game = game;
        variant = v;
        // Variant 0 bullets move screenWidth/40 per step along x, and other variants' bullets move
        // screenHeight/50 upward. Both kinds are marked flyRight, which GameScreen requires before
        // a bullet can hit an enemy.
        if (v == 0) {
            for (int i = 0; i < bulletCount; i++) {
                bullets[i] = new Bullet(GraphicsUtil.screenWidth / 40, 0);
                bullets[i].direction = bullets[i].flyRight;
            }
        } else {
            for (int i = 0; i < bulletCount; i++) {
                bullets[i] = new Bullet(0, -GraphicsUtil.screenHeight / 50);
                bullets[i].direction = bullets[i].flyRight;
            }
        }
    }

    public final void loadImages() {
        try {
            Image image;
            Image dieImage;
            if (variant == 0) {
                // Sizes scale from screenScale: a bullet is 1/48 of it, a walk frame 1/4 and a death
                // frame 7/24, each sheet being cols times the frame width.
                bulletImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/bullet.png"), 
                                                      (int) (MainCanvas.screenScale * 0.02083333333333333), (int) (MainCanvas.screenScale * 0.02083333333333333));
                // At a screenScale of 240, the walk sheet is 360x60 (six 60 px frames) and the
                // death sheet is 420x70.
                image = GraphicsUtil.scaleImage(Image.createImage("/page3/play/player.png"), 
                    frameCols * (int) (MainCanvas.screenScale * 0.25), frameRows * (int) (MainCanvas.screenScale * 0.25));
                dieImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/playerdie.png"), 
                                            dieCols * (int) (MainCanvas.screenScale * 0.2916666666666667), dieRows * (int) (MainCanvas.screenScale * 0.2916666666666667));
            } else {
                bulletImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/bullet.png"), 
                                                      (int) (MainCanvas.screenScale * 0.02083333333333333), (int) (MainCanvas.screenScale * 0.02083333333333333));
                image = GraphicsUtil.scaleImage(Image.createImage("/page3/play/playerdrgon.png"), 
                    frameCols * (int) (MainCanvas.screenScale * 0.25), frameRows * (int) (MainCanvas.screenScale * 0.25));
                dieImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/playerdrgondie.png"), 
                                            dieCols * (int) (MainCanvas.screenScale * 0.2916666666666667), dieRows * (int) (MainCanvas.screenScale * 0.2916666666666667));
            }
            
            // Frame sizes come from each scaled sheet divided by its column and row counts.
            dieSprite = new Sprite(dieImage, dieImage.getWidth() / dieCols, dieImage.getHeight() / dieRows);
            sprite = new Sprite(image, image.getWidth() / frameCols, image.getHeight() / frameRows);
            sprite.setFrameSequence(frameSequence);
            for (int i = 0; i < bulletCount; ++i) {
                bullets[i].setImage(bulletImage);
              }
        } catch (IOException e) {
        }
    }

    // ล้างข้อมูลรูปภาพจาก memory เมื่อไม่ใช้
    public final void unloadImages() {
        sprite = null;
    }

    // รีเซ็ตค่าตำแหน่ง/HP/สถานะเริ่มต้นของผู้เล่น
    public final void reset() {
        x = 0;
        y = 3 * GraphicsUtil.screenHeight / 4;
        health = 5;
        deathFrame = 0;
        alive = true;
    }

    // วาดผู้เล่น, แถบพลังชีวิต และกระสุน
    public final void draw(Graphics g) {
        if (alive) {
            sprite.setPosition(x, y);
            sprite.paint(g);
            g.setColor(0, 0, 255); //บอกจำนวณพลังชีวิต
            // The health bar is a 50 px outline with a fill of 10 px per health point, so full
            // health of 5 fills it.
            g.drawRect(x, y - 6, 50, 6); 
            g.setColor(255, 0, 0); 
            g.fillRect(x  + 1, y - 5, 10 * health, 4);
            //Draw Bullets
            for (int i = 0; i < bulletCount; i++) {
                bullets[i].draw(g);
            }
        } else {
            //playerdie.PNG
            dieSprite.setFrame(deathFrame++);
            dieSprite.setPosition(x, y);
            dieSprite.paint(g);
            g.setColor(0, 0, 255); //บอกจำนวณพลังชีวิต
            g.drawRect(x, y - 6, 50, 6); 
            g.setColor(255, 0, 0); 
            g.fillRect(x  + 1, y - 5, 10 * health, 4);
            if (deathFrame >= 5) {
                deathFrame = 0;
                alive = true;
            }
        }
    }

    // ยิงกระสุนถ้ากดพื้นที่ปุ่มยิง
    public final void fire(int touchX, int touchY) {
        //Fire Button Touched
        if (!(touchX < GraphicsUtil.screenWidth / 2 && touchY > GraphicsUtil.iconSize && touchY < GraphicsUtil.screenHeight - GraphicsUtil.iconSize)) {
            if (touchX > GraphicsUtil.screenWidth / 2 && touchY > GraphicsUtil.screenHeight / 2 && touchY < GraphicsUtil.screenHeight - GraphicsUtil.iconSize) {
                // Only the first inactive bullet is used; with all ten in flight, the touch does
                // nothing.
                for (int i = 0; i < bulletCount; i++) {
                    if (!bullets[i].active) {
                        if (variant == 0) {
                            bullets[i].x = sprite.getX() + sprite.getWidth() / 2;
                            // In variant 0 the bullet starts at the sprite's horizontal centre,
                            // three quarters of its width down, then lifted by two bullet heights.
                            bullets[i].y = sprite.getY() + sprite.getWidth() * 3 / 4 - 2 * bulletImage.getHeight();
                            bullets[i].active = true;
                            game.midlet.sound.play(4);
                        } else {
                            bullets[i].x = sprite.getX() + sprite.getWidth() / 2;
                            bullets[i].y = sprite.getY() + bulletImage.getHeight();
                            bullets[i].active = true;
                            game.midlet.sound.play(4);
                        }
                        break;
                    }
                }
            }
        }
    }

    // ย้ายซ้าย-ขวา, ขึ้น-ลง ตามทิศทางที่กดในเกมแต่ละโหมด
    public final void update() {
        if (variant == 0) {
            // The player walks in from x 0 at 1 px per frame until it reaches a quarter of the
            // screen width.
            if (x < GraphicsUtil.screenWidth / 4) {
                x++;
            }
            // Vertical moves are 5 px and stay between mid-screen and the bottom edge minus the
            // sprite's height.
            if (moveDirection == 1 && y < GraphicsUtil.screenHeight - sprite.getHeight()) {
                y = y + 5;
            }
            if (moveDirection == 0 && y > GraphicsUtil.screenHeight / 2) {
                y = y - 5;
            }
        } else {
            if (moveDirection == 4) {
                // The mirrored sprite faces left while moving left.
                sprite.setTransform(Sprite.TRANS_MIRROR);
                if (x > 0) {
                    x = x - 5;
                }
            }
            if (moveDirection == 3) {
                sprite.setTransform(Sprite.TRANS_NONE);
                if (x < GraphicsUtil.screenWidth - sprite.getWidth()) {
                    x = x + 5;
                }
            }
        }
        //Bullet
        for (int i = 0; i < bulletCount; i++) {
            bullets[i].move();
        }
    }
}

/*
 * Runs level one of the side-scrolling play, owning the score board, background, player, a
 * power-up pickup, three enemy groups and their bullets. The canvas must call loadResources and
 * start before the per-frame update and paint. pointerPressed and pointerReleased feed touch input
 * into Player2's static moveDirection. update moves everything and lets enemies fire, while paint
 * draws and also resolves every collision, awards points, and switches MainCanvas.state to level
 * two or lose. powerReady doubles as the power state: false means the power effect is running, so
 * touching enemies scores and their bullets do no harm.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen {
    private MainCanvas game;
    private ScoreBoard scoreBoard;
    private Background background;
    private Player2 player;
    private FrameSprite powerUp;
    public static int enemyCount = 3;
    private StreakCanvas effects;
    private boolean powerReady = true;
    private int powerCols = 4;
    private int powerRows = 1;
    private Image powerEffectImage;
    private Image upButtonImage;
    private Image downButtonImage;
    /**
     * Power duration in frames is 5000 divided by the canvas default speed, so a speed of 50 would
     * give 100 frames. Starting cycleTimer at cycleLength means no countdown runs until a pickup
     * sets it to 0.
     */
    private int cycleLength = 5000 / MainCanvas.defaultSpeed;
    private int cycleTimer = cycleLength;
    private EnemyGroup[] enemies = new EnemyGroup[enemyCount];
    private boolean active = true;
    /**
     * Hits needed on the score board's hitCount before paint moves the state to level two.
     */
    private int scoreTarget = 10;
    private Image fireButtonImage;
	private Sprite powerEffectSprite;
	/**
	 * All four frames of the one-row power effect sheet, advanced one per update.
	 */
	private int[] effectFrames = {0, 1, 2, 3};

    public GameScreen(MainCanvas game) {
        this.game = game;
        scoreBoard = new ScoreBoard(game);
        // Mode 0 makes the background scroll, and both second copies start one screen width to the
        // right.
        background = new Background(game, GraphicsUtil.screenWidth, GraphicsUtil.screenWidth, 0);
        player = new Player2(0, game);
        powerUp = new FrameSprite();
        effects = new StreakCanvas();
        for (int i = 0; i < enemyCount; ++i) {
            enemies[i] = new EnemyGroup(i);
        }
    }

    public final void loadHighScore() {
        scoreBoard.loadHighScore();
    }

    // โหลดรูปภาพและ resource ต่างๆ ตอนเริ่มเกม
    public final void loadResources() {
        scoreBoard.loadIcon();
        background.loadImages();
        player.loadImages();
        //PowerUp
        try {
            // Power-up frames are 1/12 of screenScale square. The sheet is that size times the
            // sprite's column and row counts, so the Sprite split below yields whole frames.
            powerUp.image = GraphicsUtil.scaleImage(Image.createImage("/page3/play/power.png"), (int)(MainCanvas.screenScale * 0.08333333333333331) * powerUp.frameCols, (int)(MainCanvas.screenScale * 0.08333333333333331) * powerUp.frameRows);
            powerUp.sprite = new Sprite(powerUp.image, powerUp.image.getWidth() / powerUp.frameCols, powerUp.image.getHeight() / powerUp.frameRows);
        } catch (IOException ex) {}
        for (int i = 0; i < enemyCount; i++) {
            enemies[i].loadImages();
        }
        //PowerEffect
        try  {
            // The power effect frame is 5/16 of screenScale, larger than the player's quarter, so
            // it can surround the player. The three control buttons are 5/24 of screenScale
            // square.
            powerEffectImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/powereffect.png"), (int)(MainCanvas.screenScale * 0.3125) * powerCols, (int)(MainCanvas.screenScale * 0.3125) * powerRows);
            upButtonImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/up.png"), (int)(MainCanvas.screenScale * 0.2083333333333333), (int)(MainCanvas.screenScale * 0.2083333333333333));
            downButtonImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/down.png"), (int)(MainCanvas.screenScale * 0.2083333333333333), (int)(MainCanvas.screenScale * 0.2083333333333333));
            fireButtonImage = GraphicsUtil.scaleImage(Image.createImage("/page3/play/fire.png"), (int)(MainCanvas.screenScale * 0.2083333333333333), (int)(MainCanvas.screenScale * 0.2083333333333333));
            powerEffectSprite = new Sprite(powerEffectImage, (powerEffectImage.getWidth() / powerCols), (powerEffectImage.getHeight() / powerRows));
            powerEffectSprite.setFrameSequence(effectFrames);
        } catch (IOException ex) {}
    }

    // ล้างรูปภาพ/resource ตอนออกจากเกม
    public final void unloadResources() {
        background.unloadImages();
        player.unloadImages();
        powerUp.image = null;
        powerEffectImage = null;
        for (int i = 0; i < enemyCount; ++i) {
            enemies[i].enemyImage = null;
        }
    }

    // รีเซ็ตตำแหน่งและสถานะทุกอย่างเมื่อเริ่มเกม
    public final void start() {
        active = true;
        scoreBoard.loadHighScore();
        player.reset();
        // The power-up starts between 1.5 and 2 screen widths to the right and in the lower half
        // of the screen. Its sprite must already be loaded for getHeight.
        powerUp.spawnAt(GraphicsUtil.randomRange(GraphicsUtil.screenWidth * 3 / 2, GraphicsUtil.screenWidth * 2), GraphicsUtil.randomRange(GraphicsUtil.screenHeight / 2, GraphicsUtil.screenHeight - powerUp.sprite.getHeight()));
        for (int i = 0; i < enemyCount; i++) {
            // Each enemy gets its own horizontal lane beyond the right edge. With a width of 240
            // and three enemies, enemy 2 gets x from 400 to 460, so they arrive staggered.
            int min = GraphicsUtil.screenWidth + i * GraphicsUtil.screenWidth / enemyCount;
            int max = min + GraphicsUtil.screenWidth / 4;
            enemies[i].setPosition(GraphicsUtil.randomRange(min, max), GraphicsUtil.randomRange(GraphicsUtil.screenHeight / 2, GraphicsUtil.screenHeight - enemies[i].sprite.getHeight()));
            for (int j = 0; j < enemies[i].bulletCount; j++) {
                enemies[i].bullets[j].spawn();
            }
        }
        //BGM
        game.midlet.sound.play(1);
    }

    // วาดวัตถุทั้งหมดลงกราฟิก
    public final void paint(Graphics g) {
        //Effects
        effects.paint(g);
        //Draw Background
        background.draw(g);
        //Draw Player
        player.draw(g);
        // PowerEffect
        if (!powerReady) {
            // The effect is shifted up and left by a fifth of the player's size so the larger
            // frame sits around the player.
            powerEffectSprite.setPosition(player.sprite.getX() - (player.sprite.getWidth() / 5), player.sprite.getY() - (player.sprite.getHeight() / 5));
            powerEffectSprite.paint(g);
        }
        //PowerUp
        powerUp.sprite.setPosition(powerUp.x, powerUp.y);
        powerUp.sprite.paint(g);
        //PowerUp Collision
        if (player.sprite.collidesWith(powerUp.sprite, true)) {
            game.midlet.sound.play(2);
            cycleTimer = 0;
            if (powerUp.sprite.getFrame() == 0) {
                if (player.health < 5) {
                    player.health += 1;
                }
            } else {
                powerReady = false;
            }
            powerUp.spawnAt(GraphicsUtil.randomRange(GraphicsUtil.screenWidth * 3 / 2, GraphicsUtil.screenWidth * 2), GraphicsUtil.randomRange(GraphicsUtil.screenHeight / 2, GraphicsUtil.screenHeight - powerUp.sprite.getHeight()));
        }
        // Enemies are drawn and checked only while active is set. It is set true in start, and
        // nothing shown here clears it.
        if (active) {
            for (int i = 0; i < enemyCount; i++) {
                //Draw Enemies
                enemies[i].sprite.setPosition(enemies[i].x, enemies[i].y);
                enemies[i].sprite.paint(g);
                for (int j = 0; j < enemies[i].bulletCount; j++) {
                    enemies[i].bullets[j].draw(g);
                }

                //Player Bullet Collision
                for (int j = 0; j < player.bulletCount; j++) {
                    // Only active, right-flying player bullets count. A hit recycles the bullet,
                    // scores a point and sends the enemy back to its own lane, using the same
                    // range as start.
                    if (enemies[i].sprite.collidesWith(player.bullets[j].sprite, true) && player.bullets[j].active && player.bullets[j].direction == player.bullets[j].flyRight) {
                        game.midlet.sound.play(3);
                        player.bullets[j].spawn();
                        scoreBoard.addPoint(1);
                        int min = GraphicsUtil.screenWidth + i * GraphicsUtil.screenWidth / enemyCount;
                        int max = min + GraphicsUtil.screenWidth / 4;
                        enemies[i].setPosition(GraphicsUtil.randomRange(min, max), GraphicsUtil.randomRange(GraphicsUtil.screenHeight / 2, GraphicsUtil.screenHeight - enemies[i].sprite.getHeight()));
                        // Reaching scoreTarget switches the state in the middle of the loop, and
                        // the rest of this frame still runs.
                        if (scoreBoard.hitCount >= scoreTarget) {
                            MainCanvas.state = MainCanvas.stateLevelTwo;
                        }
                    }
                }
                //Enemy Collision
                if (enemies[i].sprite.collidesWith(player.sprite, true) && !powerReady) {
                    game.midlet.sound.play(3);
                    scoreBoard.addPoint(1);
                    int min = GraphicsUtil.screenWidth + i * GraphicsUtil.screenWidth / enemyCount;
                    int max = min + GraphicsUtil.screenWidth / 4;
                    enemies[i].setPosition(GraphicsUtil.randomRange(min, max), GraphicsUtil.randomRange(GraphicsUtil.screenHeight / 2, GraphicsUtil.screenHeight - enemies[i].sprite.getHeight()));
                    if (scoreBoard.hitCount >= scoreTarget) {
                        MainCanvas.state = MainCanvas.stateLevelTwo;
                    }
                }
                //Enemy Bullet Collision
                for (int k = 0; k < enemies[i].bulletCount; k++) {
                    // An enemy bullet counts only when it is active, flying left, and at or above
                    // the player's mid-height. While the death animation plays (alive false), hits
                    // are ignored, so one hit costs at most one health until the animation ends.
                    // While the power effect runs, the bullet is absorbed without damage.
                    if (player.sprite.collidesWith(enemies[i].bullets[k].sprite, true) && enemies[i].bullets[k].sprite.getY() <= player.sprite.getY() + player.sprite.getHeight() / 2 && enemies[i].bullets[k].active && enemies[i].bullets[k].direction == enemies[i].bullets[k].flyLeft) {
                        if (player.alive) {
                            enemies[i].bullets[k].spawn();
                            if (powerReady) {
                                game.midlet.sound.play(5);
                                player.health -= 1;
                                player.alive = false;
                            }
                        } 
                    }
                }
            }
        }
        // Checked after all of this frame's hits. Health falls only one step per bullet hit, so it
        // reaches 0 exactly.
        if (player.health == 0) {
            MainCanvas.state = MainCanvas.stateLose;
            game.midlet.sound.stop(1);
        }
        //Draw HUD
        scoreBoard.drawHud(g);
        // ปุ่มควบคุมบนหน้าจอ
        if (MainCanvas.state == MainCanvas.stateLevelOne) {
            g.drawImage(downButtonImage, 5, GraphicsUtil.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(upButtonImage, 5, GraphicsUtil.screenHeight - downButtonImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(fireButtonImage, GraphicsUtil.screenWidth - 5, GraphicsUtil.screenHeight - fireButtonImage.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    // ตรวจสอบการกดนิ้วบนหน้าจอ (pointer)
    public final void pointerPressed(int x, int y) {
        // Any touch outside the bottom-left iconSize square reaches fire, which then applies its
        // own fire-zone test.
        if (x >= GraphicsUtil.iconSize || y <= GraphicsUtil.screenHeight - GraphicsUtil.iconSize) {
            background.countTouch();
            player.fire(x, y);
        }

        // For the left-column buttons, a touch above the down button's top sets 0 (up) and a touch
        // in the down button's band sets 1 (down). The up test uses the down button's height as
        // its boundary, so it covers the whole left strip above that band.
        if (x < upButtonImage.getWidth() + 5 && y < GraphicsUtil.screenHeight - downButtonImage.getHeight()) {
            Player2.moveDirection = 0;
        } else if (x < upButtonImage.getWidth() + 5 && y < GraphicsUtil.screenHeight) {
            Player2.moveDirection = 1;
        }
    }

    public final void pointerReleased(int x, int y) {
        // Releasing in the top-right iconSize square pauses the game and stops track 1. Any other
        // release sets moveDirection 2, which Player2.update treats as no vertical move.
        if (x >= GraphicsUtil.screenWidth - GraphicsUtil.iconSize && y <= GraphicsUtil.iconSize) {
            // หยุดเกม แสดง pause menu
            MainCanvas.state = MainCanvas.statePaused;
            PauseMenu.mode = 0;
            game.midlet.sound.stop(1);
        } else {
            Player2.moveDirection = 2;
        }
    }

    // อัปเดต game logic ทุกเฟรม (อัปเดตตำแหน่ง, spawn ศัตรู ฯลฯ)
    public final void update() {
        // อัปเดต effects ต่าง ,  พื้นหลัง, player, powerUp, enemies
        effects.update();
        background.update();
        player.update();
        //PowerUp
        powerUp.x -= Background.scrollSpeed;
        if (powerUp.x < 0) {
            powerUp.spawnAt(GraphicsUtil.randomRange(GraphicsUtil.screenWidth * 3 / 2, GraphicsUtil.screenWidth * 2), GraphicsUtil.randomRange(GraphicsUtil.screenHeight / 2, GraphicsUtil.screenHeight - powerUp.sprite.getHeight()));
        }
        powerEffectSprite.nextFrame();
        //Player
        if (player.x >= GraphicsUtil.screenWidth / 4 && 0 >= GraphicsUtil.screenWidth / 4) {
            player.sprite.setFrame(0);
        } else {
            player.sprite.nextFrame();
        }
        for (int i = 0; i < enemyCount; i++) {
            EnemyGroup enemy = enemies[i];
            // Enemies move a fixed 3 px per frame, whatever scrollSpeed is.
            enemy.x -= 3;
            if (enemy.x < 0) {
                int minX = GraphicsUtil.screenWidth + enemy.index * GraphicsUtil.screenWidth / GameScreen.enemyCount;
                int maxX = minX + GraphicsUtil.screenWidth / 4;
                enemy.setPosition(GraphicsUtil.randomRange(minX, maxX), GraphicsUtil.randomRange(GraphicsUtil.screenHeight / 2, GraphicsUtil.screenHeight - enemy.sprite.getHeight()));
            }
            // Only the first value of the array returned by fillUniqueRandom is used; a value
            // below 20 lets the enemy fire.
            int[] orderArray = GraphicsUtil.fillUniqueRandom(enemy.position, 0, 50);
            int randomValue = orderArray[0];
            enemy.sprite.nextFrame();
            // delay counts frames up to interval and resets when it gets there, giving at most one
            // shot attempt every interval frames.
            enemy.delay += 1;
            if (enemy.delay == enemy.interval) {
                enemy.delay = 0;
                if (randomValue < 20) {
                    for (int j = 0; j < enemy.bulletCount; j++) {
                        // The first free bullet is launched from the enemy's centre, raised by one
                        // bullet height. If every bullet is active, this attempt is skipped.
                        if (!enemy.bullets[j].active) {
                            enemy.bullets[j].x = enemy.sprite.getX() + enemy.sprite.getWidth() / 2;
                            enemy.bullets[j].y = enemy.sprite.getY() + enemy.sprite.getHeight() / 2 - enemy.bulletImage.getHeight();
                            enemy.bullets[j].active = true;
                            break;
                        }
                    }
                }
            }
            //Bullet
            for (int k = 0; k < enemy.bulletCount; k++) {
                enemy.bullets[k].move();
            }
        }
        //PowerEffect
        cycleTimer++;
        if (cycleTimer == cycleLength) {
            powerReady = true;
        }
    }
}

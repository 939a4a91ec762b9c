/*
 * Scrolls a two-layer parallax background made from two screen-sized images, each drawn twice so
 * one copy can cover the gap the other leaves. loadImages must run before draw; update then shifts
 * the offsets each frame, and draw paints image 0 before image 1, so image 1 is the front layer.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background {
    private int imageCount = 2; // จำนวนภาพพื้นหลัง
    private Image[] bgImages = new Image[imageCount];
    private int offsetA = 0, offsetC = 0; // ตำแหน่ง x ของแต่ละภาพพื้นหลัง
    private int offsetB = 0, offsetD = 0;
    private int mode;
    public static int scrollSpeed = 4;

    public int spare = 0;
    private int touchCount = 0;

    /**
     * With initB and initD set to screenWidth, as GameScreen passes them, the second copy of each
     * layer starts just off the right edge. A grayscale value of 1 turns both images gray when
     * they load, and because update handles only mode 0, those images then stay still.
     */
    public Background(MainCanvas game, int initB, int initD, int grayscale) {
        this.offsetB = initB;
        this.offsetD = initD;
        this.mode = grayscale;
    }

    // โหลดภาพพื้นหลังทั้งหมดแล้วปรับขนาดจอ
    public final void loadImages() {
        for (int i = 0; i < imageCount; i++) {
            try {
                bgImages[i] = GraphicsUtil.scaleImage(Image.createImage("/page3/play/bg" + (i + 1) + ".png"), 
                                                      GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
            } catch (IOException ex) {}
        }
        if (mode == 1) {
            for (int i = 0; i < imageCount; ++i) {
                bgImages[i] = GraphicsUtil.toGrayscale(bgImages[i]);
            }
        }
    }

    // ลบภาพพื้นหลัง (ปล่อย memory)
    public final void unloadImages() {
        for (int i = 0; i < imageCount; i++) {
            bgImages[i] = null;
        }
    }

    // วาดพื้นหลัง
    public final void draw(Graphics g) {
        g.drawImage(bgImages[0], offsetA, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bgImages[0], offsetB, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bgImages[1], offsetC, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bgImages[1], offsetD, 0, Graphics.TOP | Graphics.LEFT);
    }

    // เพิ่มค่าตัวนับ touchCount
    public final void countTouch() {
        touchCount++;
    }

    // อัปเดตตำแหน่งพื้นหลังใหม่ทุกเฟรม
    public final void update() {
        switch (mode) {
            case 0:
                // The back layer moves a quarter of scrollSpeed in integer steps. At 4 it moves 1
                // px per frame, and below 4 it does not move at all, while the front layer moves
                // the full 4.
                offsetA -= scrollSpeed / 4;
                offsetB -= scrollSpeed / 4;
                offsetC -= scrollSpeed;
                offsetD -= scrollSpeed;
                // A copy that has slid a full width off the left jumps to the right edge. With a
                // width of 240, an offset of -240 becomes 240.
                if (offsetA <= -GraphicsUtil.screenWidth) {
                    offsetA = GraphicsUtil.screenWidth;
                }
                if (offsetC <= -GraphicsUtil.screenWidth) {
                    offsetC = GraphicsUtil.screenWidth;
                }
                if (offsetB <= -GraphicsUtil.screenWidth) {
                    offsetB = GraphicsUtil.screenWidth;
                }
                if (offsetD <= -GraphicsUtil.screenWidth) {
                    offsetD = GraphicsUtil.screenWidth;
                }
                break;
        }
    }
}

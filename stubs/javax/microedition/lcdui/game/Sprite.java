package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for MicroEmulator's Sprite, whose collidesWith(s, true) reads any frame but the first
 * outside its image and throws, so no shot, pick-up or hit would count. Own code with only the
 * members the game calls; it is compiled with the game, so it comes before MicroEmulator's.
 */
public class Sprite
{
    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR = 2;

    private Image image;
    private int frameWidth, frameHeight;
    private int frameCount;
    private int[] sequence;
    private int index = 0;
    private int transform = TRANS_NONE;
    private int x = 0, y = 0;

    public Sprite(Image image, int frameWidth, int frameHeight)
    {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        frameCount = (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight);
        setFrameSequence(null);
    }

    /**
     * Null gives the frames in their order in the image.
     */
    public void setFrameSequence(int[] frames)
    {
        if (frames == null)
        {
            frames = new int[frameCount];
            for (int i = 0; i < frameCount; i++)
                frames[i] = i;
        }
        for (int i = 0; i < frames.length; i++)
        {
            if (frames[i] < 0 || frames[i] >= frameCount)
                throw new ArrayIndexOutOfBoundsException(frames[i]);
        }
        sequence = frames;
        index = 0;
    }

    public void setFrame(int sequenceIndex)
    {
        if (sequenceIndex < 0 || sequenceIndex >= sequence.length)
            throw new IndexOutOfBoundsException();
        index = sequenceIndex;
    }

    public int getFrame()
    {
        return index;
    }

    public void nextFrame()
    {
        index = (index + 1) % sequence.length;
    }

    /**
     * Any value is taken here. MIDP's Sprite refuses unknown transforms and moves the sprite to
     * keep its reference pixel in place.
     */
    public void setTransform(int transform)
    {
        this.transform = transform;
    }

    public void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return frameWidth;
    }

    public int getHeight()
    {
        return frameHeight;
    }

    public void paint(Graphics g)
    {
        g.drawRegion(image, frameX(), frameY(), frameWidth, frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * True when the two frames' bounds overlap and, with pixelLevel, when a pixel that is not
     * fully transparent in one lies on such a pixel of the other.
     */
    public final boolean collidesWith(Sprite s, boolean pixelLevel)
    {
        int left = Math.max(x, s.x);
        int top = Math.max(y, s.y);
        int width = Math.min(x + frameWidth, s.x + s.frameWidth) - left;
        int height = Math.min(y + frameHeight, s.y + s.frameHeight) - top;
        if (width <= 0 || height <= 0)
            return false;
        if (!pixelLevel)
            return true;
        int[] mine = framePixels(left - x, top - y, width, height);
        int[] theirs = s.framePixels(left - s.x, top - s.y, width, height);
        for (int i = 0; i < mine.length; i++)
        {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0)
                return true;
        }
        return false;
    }

    private int frameX()
    {
        return (sequence[index] % (image.getWidth() / frameWidth)) * frameWidth;
    }

    private int frameY()
    {
        return (sequence[index] / (image.getWidth() / frameWidth)) * frameHeight;
    }

    /**
     * The pixels of the current frame in the given area, as drawn: a mirrored frame is read from
     * the other side and each row turned round.
     */
    private int[] framePixels(int areaX, int areaY, int width, int height)
    {
        int[] pixels = new int[width * height];
        boolean mirror = transform == TRANS_MIRROR;
        int readX = mirror ? frameWidth - areaX - width : areaX;
        image.getRGB(pixels, 0, width, frameX() + readX, frameY() + areaY, width, height);
        if (mirror)
        {
            for (int row = 0; row < height; row++)
            {
                for (int i = 0, j = width - 1; i < j; i++, j--)
                {
                    int swap = pixels[row * width + i];
                    pixels[row * width + i] = pixels[row * width + j];
                    pixels[row * width + j] = swap;
                }
            }
        }
        return pixels;
    }
}

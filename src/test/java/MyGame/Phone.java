package MyGame;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game with MicroEmulator's Headless, as the phone does, and waits on what it shows.
 */
final class Phone {

    static midMain start() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "MyGame.midMain", "--propertiesjad", System.getProperty("jad")});
        final midMain midlet = (midMain) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> shows(midlet) == midlet.menu && MenuCanvas.screenState == 0);
        return midlet;
    }

    /** Taps the enlarged PLAY square once it has slid in, and waits for level 1. */
    static void play(midMain midlet) throws InterruptedException {
        waitFor(() -> {
            midlet.menu.pointerReleased(GraphicsUtil.screenWidth * 3 / 5, GraphicsUtil.screenHeight / 2);
            return GraphicsUtil.currentState != GraphicsUtil.stateIdle;
        });
        waitFor(() -> shows(midlet) == midlet.canvas && GraphicsUtil.currentState == GraphicsUtil.statePlay);
    }

    /** A field the player sees drawn but the code keeps private; a Class owner reads a static one. */
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    static Displayable shows(midMain midlet) {
        return Display.getDisplay(midlet).getCurrent();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 15000);
    }

    static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached in " + ms + " ms");
            }
            Thread.sleep(20);
        }
    }

    /** The colour of a placeholder image, as the player sees it. */
    static int colour(String resource) throws Exception {
        int[] rgb = new int[1];
        Image.createImage(resource).getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** The colour at x, y of a frame painted by paint. */
    static int pixel(Image frame, int x, int y) {
        int[] rgb = new int[1];
        frame.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }
}

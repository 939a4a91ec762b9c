package MyGame;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game with MicroEmulator's Headless, as the phone does, and waits on what it shows.
 */
final class Phone {

    interface Tap {
        void at(int x, int y);
    }

    static midMain start() throws Exception {
        // A 240 by 320 device. The system class loader lets tests read the very statics the game
        // sets; the JAD path comes from the jad property.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "MyGame.midMain", "--propertiesjad", System.getProperty("jad")});
        final midMain midlet = (midMain) MIDletBridge.getCurrentMIDlet();
        // Start counts as done once the menu shows its button list.
        waitFor(() -> shows(midlet) == midlet.menu && MenuCanvas.screenState == 0);
        return midlet;
    }

    /** Taps the enlarged PLAY square once it has slid in; the loading screen, then level 1. */
    static void play(midMain midlet) throws InterruptedException {
        // Tapped on every poll until the state leaves idle, so taps landing before the square has
        // slid in do no harm.
        waitFor(() -> {
            midlet.menu.pointerReleased(GraphicsUtil.screenWidth * 3 / 5, GraphicsUtil.screenHeight / 2);
            return GraphicsUtil.currentState != GraphicsUtil.stateIdle;
        });
        waitFor(() -> shows(midlet) instanceof LoadingCanvas);
        waitFor(() -> shows(midlet) == midlet.canvas && GraphicsUtil.currentState == GraphicsUtil.statePlay);
    }

    /**
     * Taps square item of a column of count squares (the menu's or the pause overlay's), waits
     * for the enlarged square to slide in, and taps it.
     */
    static void choose(Object column, int count, int item, Tap tap) throws Exception {
        // With count 5 on 240 by 320: side 48, top 40. With count 3: side 80, top 40.
        int side = Math.min(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight) / count;
        int top = GraphicsUtil.screenHeight / 2 - (count / 2) * side - side / 2;
        tap.at(side / 2, top + item * side + side / 2);
        // Slid in once buttonX reaches the middle of the room right of the column, 144 for five
        // squares on 240 wide.
        waitFor(() -> number(column, "buttonX") <= side + (GraphicsUtil.screenWidth - side) / 2);
        tap.at(number(column, "buttonX"), GraphicsUtil.screenHeight / 2);
    }

    /** An int field, read inside a waitFor condition. */
    static int number(Object owner, String name) {
        // Unboxes, so a field that is not an int throws ClassCastException.
        return (Integer) field(owner, name);
    }

    /** Fires the player's next shot in level 1 and puts enemy 0 in its way, the others far off. */
    static Bullet shootEnemy(midMain midlet) throws Exception {
        GameScreen level = (GameScreen) field(midlet.canvas, "gameScreen");
        EnemyGroup[] enemies = (EnemyGroup[]) field(level, "enemies");
        for (EnemyGroup enemy : enemies) {
            // Put 100 screen widths away so only enemy 0 can be hit.
            enemy.setPosition(100 * GraphicsUtil.screenWidth, enemy.y);
        }
        // A press in the lower right fires.
        midlet.canvas.pointerPressed(GraphicsUtil.screenWidth * 5 / 6, GraphicsUtil.screenHeight * 2 / 3);
        Bullet shot = ((Player2) field(level, "player")).bullets[0];
        // Enemy 0 is centred vertically on the bullet at its x, so the shot meets it at once.
        enemies[0].setPosition(shot.x, shot.y - enemies[0].sprite.getHeight() / 2);
        return shot;
    }

    /** A field the player sees drawn but the code keeps private; a Class owner reads a static one. */
    static Object field(Object owner, String name) {
        // getDeclaredField finds only the type's own fields, not inherited ones.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A static field is read with a null owner.
            return field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean musicPlays(midMain midlet) {
        // STARTED is the only state in which an MMAPI Player is playing.
        return ((Player) field(midlet.sound, "musicPlayer")).getState() == Player.STARTED;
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
                // Fails the test instead of waiting forever.
                throw new AssertionError("not reached in " + ms + " ms");
            }
            // Polls every 20 ms.
            Thread.sleep(20);
        }
    }

    /** The colour of a placeholder image, as the player sees it. */
    static int colour(String resource) throws Exception {
        // Placeholder images are one colour, so pixel 0,0 gives it.
        return pixel(Image.createImage(resource), 0, 0);
    }

    /** The colour at x, y of a frame that screen paints. */
    static int pixel(Consumer<Graphics> screen, int x, int y) {
        Image frame = Image.createImage(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
        screen.accept(frame.getGraphics());
        return pixel(frame, x, y);
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is dropped, so an image's colour compares equal with the same colour painted into
        // a frame.
        return rgb[0] & 0xffffff;
    }
}

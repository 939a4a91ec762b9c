/*
 * Runs the menu's pages on one MIDlet, started once before all tests, so each test must leave
 * screenState 0 and the button list. It covers selecting a square and its slide-in, the controls
 * and about pages, and the sound switch with its square colour and music.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu's own pages, on one MIDlet: each test leaves the button list showing. */
public class MenuTest {

    static midMain midlet;
    /**
     * The tap reads the static midlet when it runs, so it can be built before start() sets it.
     */
    static Phone.Tap tap = (x, y) -> midlet.menu.pointerReleased(x, y);

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start();
    }

    @Test
    public void aTappedSquareIsSelectedAndSlidesInToTheMiddle() throws Exception {
        // The column has five squares on the shorter screen side. The enlarged one settles at the
        // centre of the area to the right of the column: at 240 × 320, side 48 and middle 48 + 96
        // = 144.
        int side = Math.min(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight) / 5;
        int middle = side + (GraphicsUtil.screenWidth - side) / 2;
        // The column top is height / 2 - 5 × side / 2, so square 3's centre is at height / 2 +
        // side: 40 + 168 = 208 at 240 × 320.
        tap.at(side / 2, GraphicsUtil.screenHeight / 2 + side);
        assertEquals(3, Phone.field(midlet.menu, "selectedItem"));
        // The enlarged square starts past the right edge and slides in; waitFor polls until it is
        // painted at the middle.
        assertTrue(Phone.number(midlet.menu, "buttonX") > GraphicsUtil.screenWidth);
        Phone.waitFor(() -> Phone.pixel(midlet.menu::paint, middle, GraphicsUtil.screenHeight / 2) == colour(3));
    }

    @Test
    public void controlsShowTheControlsPageUntilATap() throws Exception {
        Phone.choose(midlet.menu, 5, 1, tap);
        assertEquals(2, MenuCanvas.screenState);
        midlet.menu.paint(Image.createImage(10, 10).getGraphics());
        tap.at(1, 1);
        assertEquals(0, MenuCanvas.screenState);
    }

    @Test
    public void aboutShowsTheSuitesNameVersionAndVendorUntilATap() throws Exception {
        Phone.choose(midlet.menu, 5, 3, tap);
        assertEquals(1, MenuCanvas.screenState);
        // These values come from the jad that Phone.start passes to Headless.
        assertEquals("MyGame", midlet.getAppProperty("MIDlet-Name"));
        assertEquals("1.0.0", midlet.getAppProperty("MIDlet-Version"));
        assertEquals("MyGame Studio", midlet.getAppProperty("MIDlet-Vendor"));
        midlet.menu.paint(Image.createImage(10, 10).getGraphics());
        tap.at(1, 1);
        assertEquals(0, MenuCanvas.screenState);
    }

    @Test
    public void soundTurnsOffAndOn() throws Exception {
        int side = Math.min(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight) / 5;
        // Height / 2 is the centre of square 2 (top + 2.5 × side), the sound square.
        int row = GraphicsUtil.screenHeight / 2;
        Phone.choose(midlet.menu, 5, 2, tap);
        // The first tap turns sound off, and the sound square then shows square5's colour instead
        // of square2's.
        assertFalse(GraphicsUtil.soundEnabled);
        assertEquals(colour(5), Phone.pixel(midlet.menu::paint, side / 2, row));
        // With sound off, play(1) must leave the music player stopped.
        midlet.sound.play(1);
        assertFalse(Phone.musicPlays(midlet));

        // A second tap on the enlarged square, at its current buttonX, turns sound back on.
        tap.at(Phone.number(midlet.menu, "buttonX"), row);
        assertTrue(GraphicsUtil.soundEnabled);
        assertEquals(colour(2), Phone.pixel(midlet.menu::paint, side / 2, row));
        midlet.sound.play(1);
        assertTrue(Phone.musicPlays(midlet));
        // The music is stopped so it does not carry into later tests on the shared MIDlet.
        midlet.sound.stop(1);
    }

    /**
     * Checked exceptions become AssertionError, so this can be called inside a waitFor lambda.
     */
    private static int colour(int square) {
        try {
            return Phone.colour("/page2/square" + square + ".png");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

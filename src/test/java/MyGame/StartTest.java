/*
 * After the splash, the menu must show with screenState 0 and its five-square column, checked by
 * the colours at the first and last squares' centres.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

    @Test
    public void theMenuShowsItsColumnAfterTheSplash() throws Exception {
        midMain midlet = Phone.start();
        assertSame(midlet.menu, Phone.shows(midlet));
        assertEquals(0, MenuCanvas.screenState);

        int side = Math.min(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight) / 5;
        // At 240 × 320, side is 48 and top is 160 - 120 = 40, so square 4's centre is at 40 + 216
        // = 256.
        int top = GraphicsUtil.screenHeight / 2 - 5 * side / 2;
        assertEquals(Phone.colour("/page2/square0.png"), Phone.pixel(midlet.menu::paint, side / 2, top + side / 2));
        assertEquals(Phone.colour("/page2/square4.png"), Phone.pixel(midlet.menu::paint, side / 2, top + 9 * side / 2));
    }
}

package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void theMenuShowsItsColumnAfterTheSplash() throws Exception {
        midMain midlet = Phone.start();
        assertSame(midlet.menu, Phone.shows(midlet));
        assertEquals(0, MenuCanvas.screenState);

        Image frame = Image.createImage(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight);
        midlet.menu.paint(frame.getGraphics());
        int side = Math.min(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight) / 5;
        int top = GraphicsUtil.screenHeight / 2 - 5 * side / 2;
        assertEquals(Phone.colour("/page2/square0.png"), Phone.pixel(frame, side / 2, top + side / 2));
        assertEquals(Phone.colour("/page2/square4.png"), Phone.pixel(frame, side / 2, top + 9 * side / 2));
    }
}

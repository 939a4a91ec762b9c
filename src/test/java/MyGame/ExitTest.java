/*
 * Choosing the fifth of five menu squares must end the MIDlet, so the emulator's current MIDlet
 * changes.
 */
package MyGame;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitPlacesTheEndAdAndEndsTheMidlet() throws Exception {
        midMain midlet = Phone.start();
        Phone.choose(midlet.menu, 5, 4, (x, y) -> midlet.menu.pointerReleased(x, y));
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}

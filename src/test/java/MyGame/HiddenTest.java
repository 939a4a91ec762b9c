package MyGame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class HiddenTest {

    @Test
    public void anotherScreenOverLevelOnePausesItAndStopsTheMusic() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        assertTrue(Phone.musicPlays(midlet));
        Display.getDisplay(midlet).setCurrent(new Form("Incoming call"));
        Phone.waitFor(() -> MainCanvas.state == MainCanvas.stateIntro);
        assertFalse(Phone.musicPlays(midlet));
    }
}

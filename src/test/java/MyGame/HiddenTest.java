package MyGame;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class HiddenTest {

    @Test
    public void anotherScreenOverLevelOnePausesItAndStopsTheMusic() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        // Checked first, so the later false shows the pause stopped the music, not that it never
        // started.
        assertTrue(Phone.musicPlays(midlet));
        // Showing a Form over the canvas makes the canvas's hideNotify run.
        Display.getDisplay(midlet).setCurrent(new Form("Incoming call"));
        // hideNotify runs on the phone's event thread: the state first, then the music
        Phone.waitFor(() -> MainCanvas.state == MainCanvas.statePaused && !Phone.musicPlays(midlet));
    }
}

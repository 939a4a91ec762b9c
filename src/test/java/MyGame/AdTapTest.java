/*
 * Tapping the menu's bottom-right corner, then the top strip of the lose screen, must each make
 * one request to open the ad address. The requests are seen through MicroEmulator's message
 * listener, which records each reported text in order.
 */
package MyGame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.app.ui.Message;

import unnamed.AdCanvas;

public class AdTapTest {

    @Test
    public void theMenuBannerAndTheLoseScreensStripAskThePhoneToOpenTheAd() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // A copy-on-write list lets waitFor read the texts while the listener adds them.
        Message.addListener((level, title, text, e) -> asked.add(text));
        midMain midlet = Phone.start();

        // This tap is 5 pixels in from the corner, in the banner, and must give exactly one text
        // ending with AdCanvas.adUrl.
        midlet.menu.pointerReleased(GraphicsUtil.screenWidth - 5, GraphicsUtil.screenHeight - 5);
        Phone.waitFor(() -> asked.size() == 1 && asked.get(0).endsWith(AdCanvas.adUrl));

        Phone.play(midlet);
        ((Player2) Phone.field(Phone.field(midlet.canvas, "gameScreen"), "player")).health = 0;
        Phone.waitFor(() -> MainCanvas.state == MainCanvas.stateLose);
        // The tap at y 2 lands in the lose screen's top strip and must add the second text.
        midlet.canvas.pointerReleased(GraphicsUtil.screenWidth / 2, 2);
        Phone.waitFor(() -> asked.size() == 2 && asked.get(1).endsWith(AdCanvas.adUrl));
    }
}

/*
 * Checks rules other code rests on, with one MIDlet started once. SaveData names must match whole
 * and be overwritten in place in the "save" record store. GraphicsUtil.scaleImage must keep the
 * size, opaque colour and full transparency. AdCanvas must build its address from the encoded user
 * agent, screen size and zone.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdCanvas;

/** The rules the jobs rest on, on one running MIDlet. */
public class RulesTest {

    static midMain midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start();
    }

    @Test
    public void savedValuesKeepToTheirOwnNameAndAreOverwritten() throws Exception {
        SaveData.save("level", "4");
        SaveData.save("lev", "7");
        assertEquals("4", SaveData.load("level"));
        assertEquals("7", SaveData.load("lev"));
        // "le" was never saved and must load "0", though it begins both saved names.
        assertEquals("0", SaveData.load("le"));

        SaveData.save("lev", "9");
        assertEquals("9", SaveData.load("lev"));
        assertEquals("4", SaveData.load("level"));
        // The record count is taken before and after overwriting "level"; equal counts show the
        // value was replaced, not added.
        RecordStore store = RecordStore.openRecordStore("save", false);
        int records = store.getNumRecords();
        store.closeRecordStore();
        SaveData.save("level", "5");
        store = RecordStore.openRecordStore("save", false);
        assertEquals(records, store.getNumRecords());
        store.closeRecordStore();
    }

    @Test
    public void scalingKeepsTheSizeAnOpaqueColourAndTransparency() {
        // The 4 × 4 image has its left two columns opaque 0xff3366cc and its right two fully
        // transparent.
        int[] pixels = new int[16];
        for (int i = 0; i < 16; i++) {
            pixels[i] = i % 4 < 2 ? 0xff3366cc : 0x00ffffff;
        }
        Image scaled = GraphicsUtil.scaleImage(Image.createRGBImage(pixels, 4, 4, true), 10, 6);
        assertEquals(10, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
        int[] row = new int[10];
        // Row 3 of the 10 × 6 result is read; columns 0 and 2 lie in the opaque left half, 8 and 9
        // in the transparent right half.
        scaled.getRGB(row, 0, 10, 0, 3, 10, 1);
        assertEquals(0xff3366cc, row[0]);
        assertEquals(0xff3366cc, row[2]);
        assertEquals(0, row[8] >>> 24);
        assertEquals(0, row[9] >>> 24);
    }

    @Test
    public void theAdAddressCarriesTheEncodedUserAgentScreenAndZone() {
        Hashtable params = new Hashtable();
        // The spaces round the zone must be trimmed for appId, and the rest kept as "zone-1/a".
        params.put("appId", " zone-1/a ");
        AdCanvas canvas = new AdCanvas(midlet, params);
        String agent = System.getProperty("microedition.platform") + " Profile/" + System.getProperty("microedition.profiles")
                + " Configuration/" + System.getProperty("microedition.configuration");
        // The agent is encoded "/" to %2F, ":" to %3A, "-" to %2D and space to %20, the same rule
        // that makes the zone zone%2D1%2Fa.
        String encoded = agent.replace("/", "%2F").replace(":", "%3A").replace("-", "%2D").replace(" ", "%20");
        assertTrue(AdCanvas.adUrl, AdCanvas.adUrl.contains("?ua=" + encoded + "&sw=" + canvas.getWidth() + "&sh=" + canvas.getHeight() + "&"));
        assertTrue(AdCanvas.adUrl.contains("&zoneid=zone%2D1%2Fa"));
        assertEquals("zone-1/a", AdCanvas.appId);
        assertTrue(AdCanvas.adUrl.contains("&mn=MyGame"));
    }
}

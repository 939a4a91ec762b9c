package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MidAdTest {

    @Test
    public void afterTwoMinutesTheMidAdIsPlacedAndLevelOneShowsAgainPausedToResume() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        // the enemies are sent far off, so the player lives through the two minutes
        for (EnemyGroup enemy : (EnemyGroup[]) Phone.field(Phone.field(midlet.canvas, "gameScreen"), "enemies")) {
            enemy.setPosition(1000 * GraphicsUtil.screenWidth, enemy.y);
        }
        // showMidAd() sets the screen the mid ad hands back to, after GameLoop has paused the level
        Phone.waitFor(() -> Phone.field(midlet, "currentScreen") == midlet.canvas, 300000);
        assertEquals(MainCanvas.statePaused, MainCanvas.state);
        assertEquals(0, PauseMenu.mode);
        assertSame(midlet.canvas, Phone.shows(midlet));
        // The music stays stopped while paused.
        assertFalse(Phone.musicPlays(midlet));
        // Square 0 of the pause overlay resumes.
        Phone.choose(Phone.field(midlet.canvas, "pauseMenu"), 3, 0, (x, y) -> midlet.canvas.pointerReleased(x, y));
        assertEquals(MainCanvas.stateLevelOne, MainCanvas.state);
    }
}

/*
 * Pauses with the icon in both levels; resume returns to the paused level and restart clears
 * score, lane hits and health. Exit goes back to the menu. Both the menu and the overlay must null
 * each slot of their image arrays once left.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PauseTest {

    @Test
    public void theIconPausesEitherLevelAndResumeRestartAndExitDoWhatTheySay() throws Exception {
        // a start level other than the overlay's three squares
        Settings.startLevel = 1;
        midMain midlet = Phone.start();
        Phone.play(midlet);
        // Once play has left the menu, both of its square arrays must hold only nulls.
        assertReleased(midlet.menu, "squares", "selectedSquares");
        Phone.Tap tap = (x, y) -> midlet.canvas.pointerReleased(x, y);
        PauseMenu pause = (PauseMenu) Phone.field(midlet.canvas, "pauseMenu");
        // The icon's centre is iconSize / 2 in from the right edge and down from the top.
        int icon = GraphicsUtil.screenWidth - GraphicsUtil.iconSize / 2;

        tap.at(icon, GraphicsUtil.iconSize / 2);
        assertEquals(MainCanvas.statePaused, MainCanvas.state);
        // The overlay mode is 0 when paused from level one and 1 from level two.
        assertEquals(0, PauseMenu.mode);
        // The overlay column has three squares of side = shorter side / 3, so square 0's centre is
        // at height / 2 - side: y 80 at 240 × 320.
        int side = Math.min(GraphicsUtil.screenWidth, GraphicsUtil.screenHeight) / 3;
        assertEquals(Phone.colour("/page3/pause/square0.png"), Phone.pixel(midlet.canvas::paint, side / 2, GraphicsUtil.screenHeight / 2 - side));
        Phone.choose(pause, 3, 0, tap);
        assertEquals(MainCanvas.stateLevelOne, MainCanvas.state);

        Phone.shootEnemy(midlet);
        Phone.waitFor(() -> ScoreBoard.hitCount == 1);
        MainCanvas.state = MainCanvas.stateLevelTwo;
        GameLevel level = (GameLevel) Phone.field(midlet.canvas, "gameLevel");
        // Hits and health are changed so the restart below is seen to reset them to 0 and 5.
        level.lanes[0].hits = 3;
        level.player.health = 2;
        tap.at(icon, GraphicsUtil.iconSize / 2);
        assertEquals(MainCanvas.statePaused, MainCanvas.state);
        assertEquals(1, PauseMenu.mode);
        Phone.choose(pause, 3, 0, tap);
        assertEquals(MainCanvas.stateLevelTwo, MainCanvas.state);

        tap.at(icon, GraphicsUtil.iconSize / 2);
        // Square 1 restarts; square 0 resumes and square 2 exits.
        Phone.choose(pause, 3, 1, tap);
        assertEquals(0, Phone.field(ScoreBoard.class, "currentScore"));
        assertEquals(0, level.lanes[0].hits);
        assertEquals(5, level.player.health);

        tap.at(icon, GraphicsUtil.iconSize / 2);
        Phone.waitFor(() -> MainCanvas.state == MainCanvas.statePaused);
        Phone.choose(pause, 3, 2, tap);
        Phone.waitFor(() -> Phone.shows(midlet) == midlet.menu && MenuCanvas.screenState == 0);
        assertReleased(pause, "normalSquares", "selectedSquares");
    }

    /** Leaving a screen releases every image it loaded. */
    private static void assertReleased(Object screen, String... arrays) {
        // Each named field must be an array whose slots are all null.
        for (String array : arrays) {
            for (Object image : (Object[]) Phone.field(screen, array)) {
                assertNull(array, image);
            }
        }
    }
}

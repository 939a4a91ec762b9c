/*
 * Seeds a saved high score of 2 and scores three hits; the saved value must change only on the hit
 * that passes it. After quitting to the menu, the next game must read 3 back and start at score 0.
 */
package MyGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreTest {

    @Test
    public void aScoreAboveTheSavedOneIsSavedAndReadBackNextGame() throws Exception {
        midMain midlet = Phone.start();
        SaveData.save("highScore", "2");
        Phone.play(midlet);
        assertEquals(2, Phone.field(ScoreBoard.class, "highScore"));
        for (int hit = 1; hit <= 3; hit++) {
            Phone.shootEnemy(midlet);
            final int score = hit;
            // addPoint counts the hit before it saves
            Phone.waitFor(() -> ScoreBoard.hitCount == score && SaveData.load("highScore").equals(score < 3 ? "2" : "3"));
        }

        Phone.Tap tap = (x, y) -> midlet.canvas.pointerReleased(x, y);
        // The top-right corner opens the pause overlay, and its third square (index 2) returns to
        // the menu.
        tap.at(GraphicsUtil.screenWidth - 1, 1);
        Phone.choose(Phone.field(midlet.canvas, "pauseMenu"), 3, 2, tap);
        Phone.waitFor(() -> Phone.shows(midlet) == midlet.menu && MenuCanvas.screenState == 0);
        Phone.play(midlet);
        assertEquals(3, Phone.field(ScoreBoard.class, "highScore"));
        assertEquals(0, Phone.field(ScoreBoard.class, "currentScore"));
    }
}

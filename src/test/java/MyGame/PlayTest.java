/*
 * Starts level one and holds the up arrow, then the down arrow, until the player's y moves. A fire
 * press must then make bullet 0 active and move it right.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {

    @Test
    public void playShowsLevelOneWhereTheArrowsMoveAndTheButtonFires() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        assertEquals(MainCanvas.stateLevelOne, MainCanvas.state);
        Player2 player = (Player2) Phone.field(Phone.field(midlet.canvas, "gameScreen"), "player");
        int bottom = GraphicsUtil.screenHeight - 5;
        // The up arrow lies one button height, screenScale × 0.2083333333333333, above the bottom
        // arrow's row; both presses are 5 pixels above their lower edge.
        int up = GraphicsUtil.screenHeight - (int) (MainCanvas.screenScale * 0.2083333333333333) - 5;

        int start = Phone.number(player, "y");
        midlet.canvas.pointerPressed(10, up);
        // Each arrow is held until y changes by the margin, 20 up and 10 down, and then released.
        Phone.waitFor(() -> Phone.number(player, "y") < start - 20);
        midlet.canvas.pointerReleased(10, up);
        int top = Phone.number(player, "y");
        midlet.canvas.pointerPressed(10, bottom);
        Phone.waitFor(() -> Phone.number(player, "y") > top + 10);
        midlet.canvas.pointerReleased(10, bottom);

        // A press at 5/6 of the width and 2/3 of the height fires the next bullet.
        midlet.canvas.pointerPressed(GraphicsUtil.screenWidth * 5 / 6, GraphicsUtil.screenHeight * 2 / 3);
        Bullet shot = player.bullets[0];
        assertTrue(shot.active);
        int fired = shot.x;
        Phone.waitFor(() -> shot.x > fired);
    }
}

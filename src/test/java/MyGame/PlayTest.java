package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {

    @Test
    public void playShowsLevelOneWhereTheArrowsMoveAndTheButtonFires() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        assertEquals(MainCanvas.stateMenu, MainCanvas.state);
        Player2 player = (Player2) Phone.field(Phone.field(midlet.canvas, "menuScreen"), "player");
        int bottom = GraphicsUtil.screenHeight - 5;
        int up = GraphicsUtil.screenHeight - (int) (MainCanvas.screenScale * 0.2083333333333333) - 5;

        int start = (Integer) Phone.field(player, "y");
        midlet.canvas.pointerPressed(10, up);
        Phone.waitFor(() -> y(player) < start - 20);
        midlet.canvas.pointerReleased(10, up);
        int top = y(player);
        midlet.canvas.pointerPressed(10, bottom);
        Phone.waitFor(() -> y(player) > top + 10);
        midlet.canvas.pointerReleased(10, bottom);

        midlet.canvas.pointerPressed(GraphicsUtil.screenWidth * 5 / 6, GraphicsUtil.screenHeight * 2 / 3);
        Bullet shot = player.bullets[0];
        assertTrue(shot.active);
        int fired = shot.x;
        Phone.waitFor(() -> shot.x > fired);
    }

    private static int y(Player2 player) {
        try {
            return (Integer) Phone.field(player, "y");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

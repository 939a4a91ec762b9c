/*
 * Puts an enemy bullet on a player with one health left; the hit must end level one on the lose
 * screen with health 0. A tap in that screen's middle goes through the loading screen back to
 * level one, with health reset to 5.
 */
package MyGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoseTest {

    @Test
    public void theLastHitShowsTheLoseScreenWhoseMiddlePlaysAgain() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        GameScreen level = (GameScreen) Phone.field(midlet.canvas, "gameScreen");
        Player2 player = (Player2) Phone.field(level, "player");
        Bullet shot = ((EnemyGroup[]) Phone.field(level, "enemies"))[0].bullets[0];

        player.health = 1;
        // The bullet sits at the sprite's horizontal middle, 2 pixels below its top, so it lies
        // inside the frame bounds.
        shot.x = player.sprite.getX() + player.sprite.getWidth() / 2;
        shot.y = player.sprite.getY() + 2;
        shot.active = true;
        Phone.waitFor(() -> MainCanvas.state == MainCanvas.stateLose);
        assertEquals(0, player.health);
        int middle = GraphicsUtil.screenHeight / 2;
        // The middle-row pixel at x 10 must match the top-left colour of the lose image.
        assertEquals(Phone.colour("/page3/play/youlose.png"), Phone.pixel(midlet.canvas::paint, 10, middle));

        midlet.canvas.pointerReleased(GraphicsUtil.screenWidth / 2, middle);
        Phone.waitFor(() -> Phone.shows(midlet) instanceof LoadingCanvas);
        Phone.waitFor(() -> Phone.shows(midlet) == midlet.canvas && MainCanvas.state == MainCanvas.stateLevelOne);
        assertEquals(5, player.health);
    }
}

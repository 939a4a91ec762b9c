/*
 * Forces level two and moves the player with the on-screen arrows. It then shoots both planes past
 * maxHits and checks that the level only ends later, through the game-over screen. A tap in that
 * screen's middle restarts at level one with lane hits reset.
 */
package MyGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelTwoTest {

    @Test
    public void theArrowsMoveThePlayerAndPlanesShotPastMaxHitsFallToTheGameOverScreen() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        MainCanvas.state = MainCanvas.stateLevelTwo;
        GameLevel level = (GameLevel) Phone.field(midlet.canvas, "gameLevel");
        Lane[] lanes = level.lanes;
        int width = lanes[0].sprite.getWidth();
        // The arrow buttons are screenScale × 0.2083333333333333 wide; a press at button + 5 +
        // button / 2 must move x right, and one at button / 2 must move it left.
        int button = (int) (MainCanvas.screenScale * 0.2083333333333333);
        int bottom = GraphicsUtil.screenHeight - 5;

        midlet.canvas.pointerPressed(button + 5 + button / 2, bottom);
        Phone.waitFor(() -> level.player.x > 3 * button);
        midlet.canvas.pointerReleased(button + 5 + button / 2, bottom);
        int right = level.player.x;
        midlet.canvas.pointerPressed(button / 2, bottom);
        Phone.waitFor(() -> level.player.x < right - 10);
        midlet.canvas.pointerReleased(button / 2, bottom);

        // both planes are shot at once, each where the other is not
        Phone.waitFor(() -> Math.abs(lanes[0].sprite.getX() - lanes[1].sprite.getX()) > width / 2);
        // The planes must be more than half a width apart, so each bullet can be put over one
        // plane only.
        int apart = Math.abs(lanes[0].sprite.getX() - lanes[1].sprite.getX());
        int left = lanes[0].sprite.getX() < lanes[1].sprite.getX() ? 0 : 1;
        // Each lane is set to maxHits, so one more hit passes it; each press fires the next
        // bullet, 0 then 1.
        for (Lane lane : lanes) {
            lane.hits = lane.maxHits;
            midlet.canvas.pointerPressed(GraphicsUtil.screenWidth * 5 / 6, GraphicsUtil.screenHeight * 2 / 3);
        }
        // Each bullet goes apart / 2 into its own plane, on the side away from the other. With
        // width 40 and apart 30, they land at left + 15 and left + 55, and the left plane ends at
        // left + 40.
        level.player.bullets[left].x = lanes[left].sprite.getX() + apart / 2;
        level.player.bullets[1 - left].x = lanes[1 - left].sprite.getX() + width - apart / 2;
        for (int i = 0; i < lanes.length; i++) {
            level.player.bullets[i].y = lanes[i].sprite.getY() + width / 2;
        }
        Phone.waitFor(() -> lanes[0].hidden && lanes[1].hidden);
        // Both planes are hidden but the state is still level two, so game over comes after the
        // explosion.
        assertEquals(MainCanvas.stateLevelTwo, MainCanvas.state);

        // a shot where a plane blew up flies on and scores nothing
        int score = ScoreBoard.hitCount;
        midlet.canvas.pointerPressed(GraphicsUtil.screenWidth * 5 / 6, GraphicsUtil.screenHeight * 2 / 3);
        Bullet shot = level.player.bullets[0];
        shot.x = lanes[0].sprite.getX() + width / 2;
        shot.y = lanes[0].sprite.getY() + width / 2;
        Phone.waitFor(() -> !shot.active);
        assertEquals(MainCanvas.stateLevelTwo, MainCanvas.state);
        assertEquals(score, ScoreBoard.hitCount);
        // Hits stays at the maxHits + 1 left by the first hit, so the shot at the blown-up plane
        // added none.
        assertEquals(lanes[0].maxHits + 1, lanes[0].hits);

        Phone.waitFor(() -> MainCanvas.state == MainCanvas.stateGameOver);
        int middle = GraphicsUtil.screenHeight / 2;
        // The pixel at x 10 on the middle row must match the top-left colour of the game-over
        // image.
        assertEquals(Phone.colour("/game/game_over/gameover.png"), Phone.pixel(midlet.canvas::paint, 10, middle));

        midlet.canvas.pointerReleased(GraphicsUtil.screenWidth / 2, middle);
        Phone.waitFor(() -> Phone.shows(midlet) instanceof LoadingCanvas);
        Phone.waitFor(() -> Phone.shows(midlet) == midlet.canvas && MainCanvas.state == MainCanvas.stateLevelOne);
        // The restart through the loading screen sets lane hits back to 0.
        assertEquals(0, lanes[0].hits);
    }
}

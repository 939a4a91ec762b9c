package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelUpTest {

    @Test
    public void shotsThatMeetEnemiesScoreAndTenTakeTheGameToLevelTwo() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        assertEquals(MainCanvas.stateMenu, MainCanvas.state);
        GameScreen level = (GameScreen) Phone.field(midlet.canvas, "menuScreen");
        Player2 player = (Player2) Phone.field(level, "player");
        EnemyGroup[] enemies = (EnemyGroup[]) Phone.field(level, "enemies");

        for (int hit = 1; hit <= 10; hit++) {
            for (EnemyGroup enemy : enemies) {
                enemy.setPosition(100 * GraphicsUtil.screenWidth, enemy.y);
            }
            midlet.canvas.pointerPressed(GraphicsUtil.screenWidth * 5 / 6, GraphicsUtil.screenHeight * 2 / 3);
            Bullet shot = player.bullets[0];
            assertTrue(shot.active);
            enemies[0].setPosition(shot.x, shot.y - enemies[0].sprite.getHeight() / 2);
            final int score = hit;
            Phone.waitFor(() -> ScoreBoard.hitCount == score);
            assertEquals(hit, Phone.field(ScoreBoard.class, "currentScore"));
            assertTrue(enemies[0].x > GraphicsUtil.screenWidth - 10);
            assertTrue(!shot.active);
        }
        Phone.waitFor(() -> MainCanvas.state == MainCanvas.statePlaying);
    }
}

/*
 * Scores ten hits in level one, each by putting enemy 0 in front of a fresh shot through
 * Phone.shootEnemy. Each hit must raise hitCount and currentScore by one, spend the shot and send
 * the enemy back near the right edge. After the tenth hit the state must turn to level two.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelUpTest {

    @Test
    public void shotsThatMeetEnemiesScoreAndTenTakeTheGameToLevelTwo() throws Exception {
        midMain midlet = Phone.start();
        Phone.play(midlet);
        assertEquals(MainCanvas.stateLevelOne, MainCanvas.state);
        EnemyGroup enemy = ((EnemyGroup[]) Phone.field(Phone.field(midlet.canvas, "gameScreen"), "enemies"))[0];

        for (int hit = 1; hit <= 10; hit++) {
            Bullet shot = Phone.shootEnemy(midlet);
            assertTrue(shot.active);
            final int score = hit;
            // the enemy is sent back after the hit is counted
            Phone.waitFor(() -> ScoreBoard.hitCount == score && enemy.x > GraphicsUtil.screenWidth - 10);
            assertEquals(hit, Phone.field(ScoreBoard.class, "currentScore"));
            assertFalse(shot.active);
        }
        Phone.waitFor(() -> MainCanvas.state == MainCanvas.stateLevelTwo);
    }
}

/*
 * Saves an Animals game through Back and Yes, then checks that main menu item 4 opens state 70 and
 * saves both entries as "-----" with 1200.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ResetStatsTest extends GameHarness {

	@Test
	public void resetClearsBothEntriesAndSavesThem() throws Exception {
		startSubject(0);
		command(Strings.backText);
		frames(1);
		pick(1);
		frames(1);
		assertEquals("Animals", savedScores().getName(1));

		pick(4);
		frames(1);
		assertEquals(70, game.state);
		ScoreTable saved = savedScores();
		for (int i = 0; i < 2; i++) {
			assertEquals("-----", saved.getName(i));
			assertEquals(1200, saved.getScore(i));
		}
	}
}

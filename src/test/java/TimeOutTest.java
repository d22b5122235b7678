/*
 * Finds one Planets word, shortens the timer with reset, and lets it run out: state 35 holds
 * without frames, and the game is saved as last played only.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TimeOutTest extends GameHarness {

	@Test
	public void runningOutOfTimeRecordsIncomplete() throws Exception {
		startSubject(2);
		find(word(0));
		game.timer.reset(true, 0, 2);
		game.currentTime += 500;
		frames(1);
		assertEquals(30, game.state);
		game.currentTime += 1000;
		frames(2);
		assertEquals(35, game.state);
		Thread.sleep(300);
		assertEquals(35, game.state);

		toMainMenu();
		ScoreTable saved = savedScores();
		assertEquals("Planets", saved.getName(1));
		// Running out stores the subject in entry 1 with 1200 and leaves entry 0 at "-----".
		assertEquals(1200, saved.getScore(1));
		assertEquals("-----", saved.getName(0));
	}
}

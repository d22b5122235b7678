/*
 * Wins two subjects by finding every word after set times: a first 40-second win fills both score
 * entries and leads to state 60, while a slower 90-second win replaces entry 1 only and returns to
 * state 20.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class WinTest extends GameHarness {

	static void win(int seconds) {
		// Time moves only here, before the finds, so the whole win takes exactly this many
		// seconds.
		game.currentTime += seconds * 1000;
		for (int i = 0; i < WordSearchScreen.words.size(); i++)
			find(word(i));
		frames(1);
		assertEquals(40, game.state);
		framesUntil(75);
		frames(1);
	}

	@Test
	public void firstWinIsTheFastestAndASlowerOneIsOnlyLastPlayed() throws Exception {
		startSubject(0);
		win(40);
		assertEquals(60, game.state);
		ScoreTable saved = savedScores();
		assertEquals("Animals", saved.getName(0));
		assertEquals(40, saved.getScore(0));
		assertEquals(40, saved.getScore(1));
		toMainMenu();

		startSubject(1);
		win(90);
		assertEquals(20, game.state);
		saved = savedScores();
		assertEquals("Animals", saved.getName(0));
		assertEquals(40, saved.getScore(0));
		assertEquals("Fruits", saved.getName(1));
		assertEquals(90, saved.getScore(1));
	}
}

/*
 * Plays the first subject with cursor selections: a one-cell selection finds nothing, words count
 * as found in either direction, and state 30 holds while words remain.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FindWordsTest extends GameHarness {

	@Test
	public void straightLineOverAWordMarksItFound() throws Exception {
		startSubject(0);
		WordEntry first = word(0);
		select(first.startPoint.x, first.startPoint.y, first.startPoint.x, first.startPoint.y);
		assertFalse(first.found);
		assertEquals(0, GameScreen.board.foundCount);

		find(first);
		assertTrue(first.found);
		WordEntry second = word(1);
		// Selecting from end to start must still find the word.
		select(second.endPoint.x, second.endPoint.y, second.startPoint.x, second.startPoint.y);
		assertTrue(second.found);
		assertEquals(2, GameScreen.board.foundCount);
		assertFalse(GameScreen.board.wordList.allFound);
		assertEquals(30, game.state);
	}
}

/*
 * Checks the Choose Subject list and that selecting Fruits starts state 30 with its eight placed
 * words and its timer.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class PlayGameTest extends GameHarness {

	@Test
	public void subjectListStartsTheChosenCategory() throws Exception {
		List subjects = subjectList();
		assertEquals(Strings.chooseSubject, subjects.getTitle());
		assertEquals(3, subjects.size());
		assertEquals("Fruits", subjects.getString(1));
		command(Strings.backText);
		assertSame(game, shown(GameScreen.class));
		assertEquals(20, game.state);

		startSubject(1);
		assertEquals(30, game.state);
		assertEquals(8, WordSearchScreen.words.size());
		assertEquals("APPLE", word(0).searchWord);
		assertNotNull(word(7).endPoint);
		assertEquals(240000, game.timer.total);
		// 3000 ms of game time taken from the 240000 total leaves 237000.
		game.currentTime += 3000;
		frames(1);
		assertEquals(237000, game.timer.remaining);
	}
}

/*
 * Checks that main menu item 3 opens state 70 and that fire or the Back command each return to the
 * main menu state 20.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StatsTest extends GameHarness {

	@Test
	public void statsScreenLeftByFireOrBack() throws Exception {
		toMainMenu();
		pick(3);
		frames(3);
		assertEquals(70, game.state);
		press(Canvas.KEY_NUM5);
		assertEquals(20, game.state);

		toMainMenu();
		pick(3);
		frames(5);
		command(Strings.backText);
		assertEquals(20, game.state);
	}
}

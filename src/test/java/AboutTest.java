/*
 * Checks that main menu item 5 opens state 47 with the overlay label "Word Search", and that fire
 * or the Back command each return to state 20, the state toMainMenu waits for.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AboutTest extends GameHarness {

	@Test
	public void aboutScreenLeftByFireOrBack() throws Exception {
		toMainMenu();
		pick(5);
		frames(3);
		assertEquals(47, game.state);
		assertEquals("Word Search", GameScreen.screen.currentMenu.overlay.label);
		press(Canvas.KEY_NUM5);
		assertEquals(20, game.state);

		toMainMenu();
		pick(5);
		frames(5);
		command(Strings.backText);
		assertEquals(20, game.state);
	}
}

/*
 * Checks the main menu highlight: it starts at 0 and wraps both ways, responds to game-action
 * keys, and fire on item 5 opens state 47.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MainMenuTest extends GameHarness {

	@Test
	public void highlightMovesAndWrapsAndFirePicks() {
		toMainMenu();
		Scene menu = GameScreen.screen.currentMenu;
		assertEquals(0, menu.highlight);
		press(Canvas.KEY_NUM2);
		assertEquals(6, menu.highlight);
		press(Canvas.KEY_NUM8);
		assertEquals(0, menu.highlight);
		// getKeyCode maps the DOWN game action to the device's own key code, covering the
		// game-action path rather than KEY_NUM8.
		press(game.getKeyCode(Canvas.DOWN));
		press(game.getKeyCode(Canvas.DOWN));
		assertEquals(2, menu.highlight);
		press(game.getKeyCode(Canvas.UP));
		assertEquals(1, menu.highlight);

		pick(5);
		frames(1);
		assertEquals(47, game.state);
	}
}

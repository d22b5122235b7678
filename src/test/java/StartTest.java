/*
 * Checks start-up: state 4 shows menu 0 with logo.png and both logos cached, then the main menu
 * has seven items and only clock.png stays cached.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends GameHarness {

	@Test
	public void loadingThenSplashThenMainMenu() {
		assertEquals(4, game.state);
		// Draws only up to frame 21 of loading, counting the game.loadFrame frames already drawn;
		// state 4 must still hold.
		frames(21 - game.loadFrame);
		assertEquals(4, game.state);
		assertEquals(0, MenuManager.currentMenuIndex);
		assertEquals("logo.png", GameScreen.screen.currentMenu.spriteNames[0]);
		assertNotNull(MenuManager.imageCache.get("logo.png"));
		assertNotNull(MenuManager.imageCache.get("pmlogo.png"));

		toMainMenu();
		assertEquals(7, GameScreen.screen.currentMenu.labels.size());
		assertEquals(Strings.playGameText, GameScreen.screen.currentMenu.labels.elementAt(0));
		assertEquals(Strings.quitText, GameScreen.screen.currentMenu.labels.elementAt(6));
		// Reaching the main menu must drop both logos from imageCache.
		assertNull(MenuManager.imageCache.get("logo.png"));
		assertNull(MenuManager.imageCache.get("pmlogo.png"));
		assertNotNull(MenuManager.imageCache.get("clock.png"));
	}
}

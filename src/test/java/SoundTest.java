/*
 * Checks that main menu item 1 toggles SoundPlayer.soundEnabled and relabels itself between
 * soundOnText and soundOffText, staying on the main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SoundTest extends GameHarness {

	@Test
	public void secondItemTogglesSound() {
		toMainMenu();
		assertTrue(SoundPlayer.soundEnabled);
		assertEquals(Strings.soundOnText, GameScreen.screen.currentMenu.labels.elementAt(1));

		pick(1);
		frames(1);
		assertFalse(SoundPlayer.soundEnabled);
		assertEquals(Strings.soundOffText, GameScreen.screen.currentMenu.labels.elementAt(1));

		// A second pick must restore both the flag and the label.
		pick(1);
		frames(1);
		assertTrue(SoundPlayer.soundEnabled);
		assertEquals(Strings.soundOnText, GameScreen.screen.currentMenu.labels.elementAt(1));
		assertEquals(20, game.state);
	}
}

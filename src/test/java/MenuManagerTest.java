/*
 * Drives MenuManager directly with the shared frame's Graphics: updateMenu returns -1 until a
 * choice is made, then the chosen index, and moves currentMenuIndex to logicMenu on a choice or a
 * timeout.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class MenuManagerTest extends GameHarness {

	@Test
	public void chosenIndexIsReturnedAndTimeoutJumpsToLogic() {
		MenuManager menus = GameScreen.screen;
		Graphics g = frame.getGraphics();
		menus.selectMenu("Main_Menu");
		assertEquals(Strings.playGameText, menus.currentMenu.labels.elementAt(0));
		while (menus.currentMenu.highlight != 3)
			menus.nextItem();
		// Moving the highlight alone chooses nothing; only updateSelection makes the next
		// updateMenu report the index.
		assertEquals(-1, menus.updateMenu(g));
		menus.updateSelection();
		assertEquals(3, menus.updateMenu(g));
		assertEquals(menus.logicMenu, MenuManager.currentMenuIndex);

		menus.selectMenu("Main_Game");
		// calls starts at 1 to count the first call, so 31 means 30 calls returned -1 and the 31st
		// left the menu without any key.
		int calls = 1;
		while (menus.updateMenu(g) == -1 && calls < 100)
			calls++;
		assertEquals(31, calls);
		assertEquals(menus.logicMenu, MenuManager.currentMenuIndex);
	}

	@Test
	public void highlightWrapsBothWays() {
		MenuManager menus = GameScreen.screen;
		menus.selectMenu("ExitYesNo");
		assertEquals(Strings.exitGameQuestion, menus.currentMenu.button.label);
		assertEquals(0, menus.currentMenu.highlight);
		// With the two items of ExitYesNo, going back from 0 wraps to 1.
		menus.previousItem();
		assertEquals(1, menus.currentMenu.highlight);
		menus.nextItem();
		assertEquals(0, menus.currentMenu.highlight);
	}

	@Test
	public void fireOnAMenuWithoutItemsGoesToItsTarget() {
		MenuManager menus = GameScreen.screen;
		menus.selectMenu("Pauseforever");
		// This menu has no items, so moving and firing still make updateMenu return 0.
		menus.nextItem();
		menus.updateSelection();
		assertEquals(0, menus.updateMenu(frame.getGraphics()));
	}

	@Test
	public void lastLineWithoutNewlineIsRead() throws Exception {
		MenuManager menus = new MenuManager(game.getWidth(), game.getHeight());
		menus.loadFile("/nonewline.txt");
		// Reads the private menus Vector by reflection, since the parsed menus are not otherwise
		// exposed; one entry means the unterminated last line was parsed.
		Field built = MenuManager.class.getDeclaredField("menus");
		built.setAccessible(true);
		assertEquals(1, ((Vector) built.get(menus)).size());
	}
}

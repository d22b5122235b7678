/*
 * Checks that main menu item 6 sets state -1 and that the host drops the MIDlet's context within
 * about a second, as it does for a destroyed MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest extends GameHarness {

	@Test
	public void quitDestroysTheMidlet() throws Exception {
		toMainMenu();
		assertNotNull(MIDletBridge.getMIDletContext(midlet));
		pick(6);
		assertEquals(-1, game.state);
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(midlet) != null; i++)
			Thread.sleep(10);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}

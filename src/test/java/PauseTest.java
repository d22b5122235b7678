/*
 * Runs the game loop on its own thread and checks that the host's pauseApp stops currentTime and
 * startApp restarts it, then that main menu item 3 opens state 70.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest extends GameHarness {

	@Test
	public void pauseStopsTheLoopAndStartResumesIt() throws Exception {
		toMainMenu();
		// The harness stopped the loop at start-up, so this restarts it; currentTime advancing
		// shows it runs.
		game.startThread();
		Thread.sleep(300);
		long running = game.currentTime;
		Thread.sleep(300);
		assertTrue(game.currentTime > running);

		// what the host does when its window is minimised and restored
		MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
		host.pauseApp();
		Thread.sleep(300);
		long paused = game.currentTime;
		Thread.sleep(300);
		assertEquals(paused, game.currentTime);

		host.startApp();
		Thread.sleep(300);
		assertTrue(game.currentTime > paused);

		// Stop the loop again so only the test's own frames move the game.
		game.stopThread();
		Thread.sleep(100);
		pick(3);
		frames(3);
		assertEquals(70, game.state);
	}
}

import static org.junit.Assert.*;

import org.junit.Test;

public class PauseTest extends GameHarness {

	@Test
	public void pauseStopsTheLoopAndStartResumesIt() throws Exception {
		midlet.startApp();
		Thread.sleep(300);
		long running = game.currentTime;
		Thread.sleep(300);
		assertTrue(game.currentTime > running);

		midlet.pauseApp();
		Thread.sleep(300);
		long paused = game.currentTime;
		Thread.sleep(300);
		assertEquals(paused, game.currentTime);

		midlet.startApp();
		Thread.sleep(300);
		assertTrue(game.currentTime > paused);
	}
}

/*
 * Drives a Countdown by hand through game.currentTime, checking that remaining time falls by
 * elapsed milliseconds, that paused time is skipped, and when it finishes.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class CountdownTest extends GameHarness {

	@Test
	public void countsDownSkipsPausedTimeAndFinishesAtZero() {
		Countdown timer = new Countdown(game, true, 1, 5);
		assertEquals(65000, timer.total);
		game.currentTime += 20000;
		timer.tick();
		assertEquals(45000, timer.remaining);
		assertEquals(45, game.seconds);

		// The 30000 ms passed while paused must not count: 45000 minus only the later 4000 gives
		// 41000.
		timer.paused = true;
		game.currentTime += 30000;
		timer.tick();
		timer.paused = false;
		game.currentTime += 4000;
		timer.tick();
		assertEquals(41000, timer.remaining);
		assertFalse(timer.finished);

		// Finished is expected after 40500 more ms, though that is 500 short of the 41000 left.
		game.currentTime += 40500;
		timer.tick();
		assertTrue(timer.finished);
	}
}

/*
 * Checks Back during a game: it asks the exit question in state 50, No resumes without charging
 * the asking time, and Yes saves the subject and returns to state 20.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class LeaveGameTest extends GameHarness {

	@Test
	public void backAsksNoResumesTheTimerYesExits() throws Exception {
		startSubject(0);
		game.currentTime += 10000;
		frames(1);
		command(Strings.backText);
		frames(1);
		assertEquals(50, game.state);
		assertEquals(Strings.exitGameQuestion, GameScreen.screen.currentMenu.button.label);
		game.currentTime += 60000;
		frames(1);

		pick(0);
		frames(1);
		assertEquals(30, game.state);
		game.currentTime += 5000;
		frames(1);
		// 300000 less the 10000 ms before the question and the 5000 after it; the 60000 spent in
		// the question is not charged.
		assertEquals(300000 - 15000, game.timer.remaining);

		// Leaving the display for another screen and coming back must bring up the exit question
		// again.
		display.setCurrent(new Form("Call"));
		shown(Form.class);
		display.setCurrent(game);
		shown(GameScreen.class);
		frames(1);
		assertEquals(50, game.state);
		pick(1);
		frames(1);
		assertEquals(20, game.state);
		assertEquals("Animals", savedScores().getName(1));
		assertEquals(1200, savedScores().getScore(1));
	}
}

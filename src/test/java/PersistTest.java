/*
 * Turns sound off, then leaves a Planets game with Back and Yes, checking the saved entry and that
 * a new GameScreen reads sound back as off.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PersistTest extends GameHarness {

	@Test
	public void statsAndSoundAreReadBackAtTheNextStart() throws Exception {
		toMainMenu();
		pick(1);
		startSubject(2);
		command(Strings.backText);
		frames(1);
		pick(1);
		frames(1);

		ScoreTable saved = savedScores();
		assertEquals("Planets", saved.getName(1));
		assertEquals(1200, saved.getScore(1));
		// Set true first, so false afterwards can only come from the stored setting.
		SoundPlayer.soundEnabled = true;
		new GameScreen(midlet, display);
		assertFalse(SoundPlayer.soundEnabled);
	}
}

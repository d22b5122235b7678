/*
 * Saves a ScoreTable and sound setting under a named store and reads them back through a second
 * SettingsStore of that name, which fills the table passed in.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsStoreTest extends GameHarness {

	@Test
	public void scoresAndSoundAreSavedAndLoaded() {
		ScoreTable scores = new ScoreTable();
		SettingsStore store = new SettingsStore("StoreTest", scores);
		scores.updateEntry("Fruits", 75, 0);
		scores.updateEntry("Planets", 1200, 1);
		store.soundOn = 0;
		// reset is the call expected to write the entries and soundOn, since the reopened store
		// must return them.
		store.reset(scores);

		ScoreTable loaded = new ScoreTable();
		SettingsStore reopened = new SettingsStore("StoreTest", loaded);
		assertEquals(0, reopened.soundOn);
		assertEquals("Fruits", loaded.getName(0));
		assertEquals(75, loaded.getScore(0));
		assertEquals("Planets", loaded.getName(1));
		assertEquals(1200, loaded.getScore(1));
		assertEquals("Pippa", loaded.getName(4));
	}

	@Test
	public void aNewStoreStartsWithDefaultsAndSoundOn() {
		ScoreTable loaded = new ScoreTable();
		loaded.updateEntry("Animals", 10, 0);
		// The first open makes a fresh store from an empty table; opening again must overwrite the
		// table's Animals entry with "-----" and 1200 and report sound on.
		new SettingsStore("FreshStore", new ScoreTable());
		SettingsStore reopened = new SettingsStore("FreshStore", loaded);
		assertEquals(1, reopened.soundOn);
		assertEquals("-----", loaded.getName(0));
		assertEquals(1200, loaded.getScore(0));
	}
}

/*
 * Keeps five high-score name and score pairs and a sound on/off flag in a device record store, one
 * string per record. The constructor fills a ScoreTable from the store, or seeds an empty store
 * from that table. save, load and reset each open the store, work on it and close it again. Every
 * storage error is caught and ignored.
 */
import javax.microedition.rms.RecordStore;

public class SettingsStore {

	public int soundOn = 1;

	private String storeName;
	private RecordStore store = null;
	
	/**
	 * Checks whether the store is empty first, so a fresh install is seeded with the table's
	 * current entries.
	 */
	public SettingsStore (String nameOfFile, ScoreTable scores) {
		storeName = nameOfFile;
		openStore(storeName);
		int records = 0;
		try {
			records = store.getNumRecords();
		}
		catch (Exception anyErr) {
		}
		closeStore();
		if (records == 0) {
			save(scores);
		}
		else
			load(scores);
	}
	
	public final void reset (ScoreTable scores) {
		// Deleting first is needed because addRecord only appends, so the new records again start
		// at ID 1.
		deleteStore();
		save(scores);
	}
	
	/**
	 * Writes twelve records: names and scores at IDs 1 to 10, a label at 11 and the flag at 12.
	 */
	public final void save (ScoreTable scores) {
		openStore(storeName);
		for (int n = 0; n < 5; n++) {
			writeRecord(scores.getName(n));
			writeRecord(Integer.toString(scores.getScore(n)));
		}
		writeRecord("SoundOnOff");
		writeRecord(Integer.toString(soundOn));
		closeStore();
	}
	
	public final void load (ScoreTable scores) {
		// load all the settings and the highscores into memory here...
		openStore(storeName);
		try {
			byte[] buffer = new byte[30];
			byte[] buffer2 = new byte[4];
			// Record IDs start at 1, and with twelve records n runs 1, 3, 5, 7, 9, so n / 2 gives
			// slots 0 to 4. The label record at 11 is skipped.
			for (int n = 1; n < store.getNumRecords() - 2; n += 2) {
				// A record longer than its buffer (30 or 4 bytes) throws, which ends loading at
				// that point.
				int toRead = store.getRecord(n, buffer, 0);
				String name = new String(buffer, 0, toRead);
				toRead = store.getRecord(n+1, buffer2, 0);
				String num = new String(buffer2, 0, toRead);
				scores.setEntryAt(n / 2, name, Integer.parseInt(num));
			}
			int toRead = store.getRecord(store.getNumRecords(), buffer2, 0);
			String SoundOnOff = new String(buffer2, 0, toRead);
			soundOn = Integer.parseInt(SoundOnOff);			
		}
		catch (Exception e) {
		}
		closeStore();
	}
	
	/**
	 * Creates the store if it does not exist yet.
	 */
	public final void openStore (String name) {
		try {
			store = RecordStore.openRecordStore(name, true);
		}
		catch (Exception e) {
		}
	}
	
	public final void closeStore () {
		try {
			store.closeRecordStore();
		}
		catch (Exception e) {
		}
	}
	
	public final void deleteStore () {
		if (RecordStore.listRecordStores() != null)
			try {
				RecordStore.deleteRecordStore(storeName);
			}
			catch (Exception anyErr) {
			}
	}
	
	public final void writeRecord (String buffer) {
		byte[] data = buffer.getBytes();
		try {
			store.addRecord(data, 0, data.length);
		}
		catch (Exception e) {
		}
	}
}

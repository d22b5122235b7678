/*
 * Wraps one MIDI player for a bundled track chosen by index. The player is created and prefetched
 * when constructed, and started by play or playSound. prepare rewinds it for another start. The
 * static soundEnabled flag silences every instance.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class SoundPlayer {
	
	// set to false to disable sound playback altogether
	public static boolean soundEnabled = true;
	
	public Player player = null;

	public boolean ready = false;
	public boolean started = false;
	
	// changable at runtime...
	public static int TRACK_TITLE = 0;
	public static int TRACK_SUCCESS = 1;
	public static int TRACK_ONOFF = 2;
	public static int TRACK_FOUND = 3;
	public static int TRACK_FAIL = 4;
	
	/**
	 * Resource paths indexed by the TRACK_ values, which the constructor passes in as trackNum.
	 */
	public static String[] trackFiles = new String[]{
		"/title.mid",
		"/success.mid",
		"/onoff.mid",
		"/found.mid",
		"/fail.mid"
	};
	
	/**
	 * Plays the track a single time.
	 */
	public final void playSound (int counter, long tickTime) {
		if (!soundEnabled) return;
		if (player == null) return;
		play(1);
	}

	public final void prepare() {
		try {
			// Realizing and prefetching again before rewinding lets a stopped player start from
			// the beginning.
			player.realize();
			player.prefetch();
		    player.setMediaTime(0);
		} catch (MediaException me) {
		}
	}

	public final void stop() {
		try {
			player.stop();
		} catch (MediaException me) {
		}
	}

	/**
	 * If createPlayer fails, player stays null and the play methods return early.
	 */
	public SoundPlayer (int trackNum) {
		try {
		    player = Manager.createPlayer(getClass().getResourceAsStream(trackFiles[trackNum]), "audio/midi");
		    player.realize();
		    player.prefetch();
		} catch (MediaException me) {
		} catch (IOException ioe) {
		}
	}
	
	public final void play(int loops) {
		if (!soundEnabled) return;
		if (player == null) return;		
		try {
			// A loop count of zero or less keeps the player's current setting.
			if (loops > 0) player.setLoopCount(loops);
		    player.start();
		} catch (MediaException me) {
		}
	}	
}

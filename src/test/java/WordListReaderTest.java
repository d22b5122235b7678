/*
 * Reads the shipped and a test word list with WordListReader, checking titles, time limits and
 * words per category, and that running main prints nothing.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

public class WordListReaderTest {

	@Test
	public void mainWalksEveryCategorySilently() {
		// Standard output is swapped for a buffer and always restored in finally, so a failing
		// main cannot leave it redirected.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			WordListReader.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("", printed.toString());
	}

	@Test
	public void shippedListDecodesToItsCategories() {
		// words.bin is opened with false and nolimit.txt with true.
		WordListReader reader = new WordListReader("words.bin", false);
		String[] titles = reader.getTitles();
		assertEquals(3, titles.length);
		assertEquals("Animals", titles[0]);
		assertEquals("Planets", titles[2]);
		assertEquals(300, reader.getTimeLimit("Animals"));
		assertEquals(180, reader.getTimeLimit("Planets"));
		Vector fruits = reader.getWords("Fruits");
		assertEquals(8, fruits.size());
		assertEquals("PEACH", fruits.elementAt(7));
		// An unknown category gives null rather than an empty Vector.
		assertNull(reader.getWords("Nothing"));
	}

	@Test
	public void categoryWithoutALimitGetsThreeHundredSeconds() {
		WordListReader reader = new WordListReader("nolimit.txt", true);
		assertEquals(2, reader.getTitles().length);
		// Birds has no limit of its own and gets 300 seconds, while Trees keeps its 90.
		assertEquals(300, reader.getTimeLimit("Birds"));
		assertEquals(90, reader.getTimeLimit("Trees"));
		assertEquals(3, reader.getWords("Birds").size());
	}
}

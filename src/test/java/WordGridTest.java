/*
 * Tests WordGrid selection and placement on a 10 by 10 grid without drawing. Each test gets a
 * fresh grid and an empty shared WordSearchScreen.words, and reaches the grid's private letters
 * array by reflection. write lays words in by hand and registers them; check turns cells into
 * pixel selection points and asks checkSelection whether they cover an unfound word exactly.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class WordGridTest extends GameHarness {

	WordGrid grid;
	Field field;
	/**
	 * The grid's letters, indexed [row][col], edited directly so each test controls what the grid
	 * holds.
	 */
	char[][] letters;

	@Before
	public void grid() throws Exception {
		grid = new WordGrid(10, 10, 13, WordSearchScreen.smallFont);
		// checkSelection and placeWords work on this shared Vector, so it is reset before each
		// test.
		WordSearchScreen.words = new Vector();
		grid.clearGrid();
		field = WordGrid.class.getDeclaredField("letters");
		field.setAccessible(true);
		letters = (char[][]) field.get(grid);
	}

	/** Writes a word into the grid by hand, from a cell in a direction: letters[row][col]. */
	WordEntry write(String text, int col, int row, int stepX, int stepY) {
		for (int i = 0; i < text.length(); i++)
			letters[row + i * stepY][col + i * stepX] = text.charAt(i);
		WordEntry word = new WordEntry(text);
		word.startPoint = new GridPoint(col, row);
		// The end cell is length minus one steps from the start: "EMU" from (0,9) going up-right
		// ends at (2,7).
		word.endPoint = new GridPoint(col + (text.length() - 1) * stepX, row + (text.length() - 1) * stepY);
		WordSearchScreen.words.addElement(word);
		return word;
	}

	boolean check(int fromCol, int fromRow, int toCol, int toRow) {
		// Aims at the middle of each cell, using the same 13 passed to the constructor: column 1
		// becomes 1*13+6 = 19.
		grid.startX = fromCol * 13 + 6;
		grid.startY = fromRow * 13 + 6;
		grid.endX = toCol * 13 + 6;
		grid.endY = toRow * 13 + 6;
		return grid.checkSelection();
	}

	@Test
	public void wordsAreFoundForwardsAndBackwardsInEveryDirection() {
		WordEntry across = write("CAT", 1, 2, 1, 0);
		WordEntry down = write("DOG", 5, 0, 0, 1);
		WordEntry diagonal = write("OWL", 6, 4, 1, 1);
		WordEntry upward = write("EMU", 0, 9, 1, -1);
		assertTrue(check(1, 2, 3, 2));
		// DOG lies from (5,0) down to (5,2); selecting bottom to top must still find it.
		assertTrue(check(5, 2, 5, 0));
		assertTrue(check(8, 6, 6, 4));
		assertTrue(check(0, 9, 2, 7));
		assertTrue(across.found && down.found && diagonal.found && upward.found);
		// A reverse find is expected to move the word's startPoint to where the selection began,
		// (5,2).
		assertEquals(5, down.startPoint.x);
		assertEquals(2, down.startPoint.y);
	}

	@Test
	public void crookedLinesOtherLettersAndFoundWordsChangeNothing() {
		WordEntry word = write("CAT", 1, 2, 1, 0);
		letters[3][3] = 'T';
		// A T at (3,3) does not help, as (1,2) to (3,3) is not a straight line.
		assertFalse(check(1, 2, 3, 3));
		// Covering only "CA" finds nothing.
		assertFalse(check(1, 2, 2, 2));
		assertFalse(word.found);
		assertTrue(check(1, 2, 3, 2));
		// Once found, the word cannot be found again from the other end.
		assertFalse(check(3, 2, 1, 2));
	}

	@Test
	public void placedWordsReadFromStartToEndAndTooLongOnesAreDropped() throws Exception {
		// HIPPOPOTAMUS has 12 letters, more than the 10 cells of a row or column, so placeWords
		// must drop it and leave 4 words.
		String[] texts = {"ELEPHANT", "ZEBRA", "HIPPOPOTAMUS", "TIGER", "MONKEY"};
		for (int i = 0; i < texts.length; i++)
			WordSearchScreen.words.addElement(new WordEntry(texts[i]));
		grid.placeWords();
		// Re-read the field so the check uses whatever array the grid holds after placeWords.
		letters = (char[][]) field.get(grid);
		assertEquals(4, WordSearchScreen.words.size());
		for (int i = 0; i < 4; i++) {
			WordEntry word = (WordEntry) WordSearchScreen.words.elementAt(i);
			assertFalse("HIPPOPOTAMUS".equals(word.searchWord));
			// sign of the start-to-end difference gives the step, -1, 0 or 1, on each axis.
			int stepX = grid.sign(word.endPoint.x - word.startPoint.x);
			int stepY = grid.sign(word.endPoint.y - word.startPoint.y);
			StringBuffer read = new StringBuffer();
			for (int n = 0; n < word.searchWord.length(); n++)
				read.append(letters[word.startPoint.y + n * stepY][word.startPoint.x + n * stepX]);
			assertEquals(word.searchWord, read.toString());
			assertEquals(word.startPoint.x + (word.searchWord.length() - 1) * stepX, word.endPoint.x);
		}
	}
}

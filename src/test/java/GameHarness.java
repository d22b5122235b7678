import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Word Search in MicroEmulator's Headless host and plays it as a player does:
 * the game loop is stopped, so each frame is drawn here, and time moves through currentTime.
 */
public abstract class GameHarness {

	static WordSearch midlet;
	static Display display;
	static GameScreen game;
	static Image frame;

	@BeforeClass
	public static void startMidlet() throws Exception {
		// With the system class loader the MIDlet shares its classes with the tests, so the cast
		// below and the static fields read by tests refer to the same classes.
		Headless.main(new String[] {"--usesystemclassloader", "WordSearch"});
		midlet = (WordSearch) MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
		// Busy-waits until the MIDlet has put its canvas on screen.
		while (!(display.getCurrent() instanceof GameScreen))
			Thread.sleep(1);
		game = (GameScreen) display.getCurrent();
		// With the loop stopped, frames advance only through frames(), and time advances only
		// through currentTime. The sleep lets a running pass finish first.
		game.stopThread();
		Thread.sleep(300);
		// Off-screen image the size of the canvas that every frame is painted into.
		frame = Image.createImage(game.getWidth(), game.getHeight());
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++)
			game.paint(frame.getGraphics());
	}

	static void press(int keyCode) {
		game.keyPressed(keyCode);
		frames(1);
	}

	static void framesUntil(int state) {
		// The 500-frame cap stops a state that never comes from hanging the run, so the caller's
		// own assertion then fails.
		for (int i = 0; i < 500 && game.state != state; i++)
			frames(1);
	}

	static void toMainMenu() {
		// One extra frame after state 20 so the menu is ready for input.
		framesUntil(20);
		frames(1);
	}

	/** Moves the highlight to a main menu item and presses fire on it. */
	static void pick(int item) {
		// KEY_NUM8 moves down and wraps, so 10 presses reach any of the 7 items. These presses
		// paint no frames.
		for (int i = 0; i < 10 && GameScreen.screen.currentMenu.highlight != item; i++)
			game.keyPressed(Canvas.KEY_NUM8);
		press(Canvas.KEY_NUM5);
	}

	/** Waits until the display shows the given kind of screen. */
	static Displayable shown(Class kind) throws InterruptedException {
		// Polls for up to 2 s. The extra 50 ms lets the new screen settle.
		for (int i = 0; i < 200 && !kind.isInstance(display.getCurrent()); i++)
			Thread.sleep(10);
		Thread.sleep(50);
		return display.getCurrent();
	}

	/** Presses the soft key of the current screen's command with this label. */
	static void command(String label) throws Exception {
		Displayable current = display.getCurrent();
		// Displayable keeps its commands private, so reflection reads them.
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		Vector commands = (Vector) getCommands.invoke(current);
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				// Dispatches through the host as a soft-key press would, so the screen's listener
				// gets the command.
				MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(c, current);
				// Gives the command time to take effect before the caller checks the result.
				Thread.sleep(100);
				return;
			}
		}
		throw new AssertionError("no " + label + " command on " + current);
	}

	/** Play Game from the main menu; returns the "Choose Subject" list it shows. */
	static List subjectList() throws Exception {
		toMainMenu();
		pick(0);
		frames(2);
		return (List) shown(List.class);
	}

	/** Play Game, then Select on the subject at this index; returns once the game shows its Back command. */
	static void startSubject(int index) throws Exception {
		subjectList().setSelectedIndex(index, true);
		command(Strings.selectText);
		shown(GameScreen.class);
		frames(4);
	}

	static void moveTo(int col, int row) {
		WordSearchScreen board = GameScreen.board;
		while (board.cursorX / board.cellSize < col) game.keyPressed(Canvas.KEY_NUM6);
		while (board.cursorX / board.cellSize > col) game.keyPressed(Canvas.KEY_NUM4);
		while (board.cursorY / board.cellSize < row) game.keyPressed(Canvas.KEY_NUM8);
		while (board.cursorY / board.cellSize > row) game.keyPressed(Canvas.KEY_NUM2);
	}

	/** Selects from one cell to another with the cursor and fire. */
	static void select(int fromCol, int fromRow, int toCol, int toRow) {
		moveTo(fromCol, fromRow);
		// The first fire paints no frame. press() then paints one after the second fire.
		game.keyPressed(Canvas.KEY_NUM5);
		moveTo(toCol, toRow);
		press(Canvas.KEY_NUM5);
	}

	static void find(WordEntry word) {
		select(word.startPoint.x, word.startPoint.y, word.endPoint.x, word.endPoint.y);
	}

	static WordEntry word(int index) {
		return (WordEntry) WordSearchScreen.words.elementAt(index);
	}

	static ScoreTable savedScores() {
		ScoreTable scores = new ScoreTable();
		// Opening the store loads what is saved into the fresh table, so this reads back what the
		// game wrote.
		new SettingsStore("AffinTPHi", scores);
		return scores;
	}
}

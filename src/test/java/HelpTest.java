/*
 * Opens main menu item 2 and checks the help Form's title and body, then checks that Back returns
 * to the same GameScreen in state 20.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class HelpTest extends GameHarness {

	@Test
	public void helpFormThenBackToMainMenu() throws Exception {
		toMainMenu();
		pick(2);
		frames(1);
		Form help = (Form) shown(Form.class);
		assertEquals(Strings.helpTitle, help.getTitle());
		assertEquals(Strings.helpBody, ((StringItem) help.get(0)).getText());

		command(Strings.backText);
		assertSame(game, shown(GameScreen.class));
		assertEquals(20, game.state);

		// showMessage is expected to build the same kind of Form, titled by its first argument
		// with its second as the only StringItem.
		game.mainCanvas.showMessage(Strings.aboutText, Strings.incompleteText);
		Form other = (Form) shown(Form.class);
		assertEquals(Strings.aboutText, other.getTitle());
		assertEquals(Strings.incompleteText, ((StringItem) other.get(0)).getText());
	}
}

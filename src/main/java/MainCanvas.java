/*
 * Switches the display between the game screen and LCDUI forms and lists, and routes their
 * commands. showList builds the subject list once and reuses it afterwards, so the items passed on
 * the first call are the ones shown; showMessage likewise builds its form once and updates the
 * title and text in place. Picking a list entry loads that subject's words and time limit, starts
 * the board and a count-down timer, and shows the game screen. Back returns to the game screen
 * with state 20.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

public class MainCanvas extends Canvas implements CommandListener {
    private Display display; // to set and access the display
    private GameScreen gameScreen;
    private final Command exitCommand; // to exit
    private Command addCommand;
    private final Command menuCommand;
    private final Command backCommand;
    private final Command okCommand;
    private final Command selectCommand;

    private Form errorForm = null;
    private Form messageForm = null;
    private List menuList = null;
    int listStyle = 0;
    int choiceType = 1;
    public String selectedItem;
    public Form mainForm = null;


    public final void showMainForm() {
        display.setCurrent(mainForm);
    }

    public final void showMessage(String title, String message) {
        if (messageForm==null) {
            messageForm = new Form(title);
            messageForm.append(new StringItem(null, message));
            messageForm.addCommand(backCommand);
        }
        messageForm.setTitle(title);
        ((StringItem) messageForm.get(0)).setText(message);
        messageForm.setCommandListener(this);
        display.setCurrent(messageForm);
    }

    public final void showList(String[] items) {
        if (menuList==null) {
            menuList = new List(Strings.chooseSubject, List.IMPLICIT, items,null);
            menuList.addCommand(selectCommand);
            menuList.addCommand(backCommand);
        }
        menuList.setCommandListener(this);
        display.setCurrent(menuList);
    }


    /**
     * The canvas itself draws nothing; the visible content comes from the forms, lists and game
     * screen set on the display.
     */
    public final void paint(Graphics g) {
    }

    public MainCanvas(String title, GameScreen screen, Display display) {
        this.display = display;
        this.gameScreen = screen;

        exitCommand = new Command(Strings.exitText, Command.EXIT, 1);
        menuCommand = new Command(Strings.menuText, Command.BACK, 1);
        addCommand = new Command(Strings.addText, Command.BACK, 1);
        backCommand = new Command(Strings.backText, Command.BACK, 1);
        okCommand = new Command(Strings.okText, Command.BACK, 1);
        selectCommand = new Command(Strings.selectText, Command.SCREEN, 1);

        mainForm = new Form(" ");
    }

    /**
     * The selected index maps directly into gameScreen.subjects, so the list must have been built
     * from that array in the same order. A subject shorter than four characters starts nothing and
     * leaves the display unchanged.
     */
    public final void startSelectedGame() {
        int index = menuList.getSelectedIndex();
        this.selectedItem = gameScreen.subjects[index];

        if (this.selectedItem.length() < 4) return;

        Vector data = gameScreen.wordLoader.getWords(this.selectedItem);
        int timeLimit = gameScreen.wordLoader.getTimeLimit(this.selectedItem);
        gameScreen.board.startGame(data);
        gameScreen.state = 30;
        // The timer counts down from timeLimit seconds, with the minutes argument zero, and state
        // 30 is set before the game screen is shown.
        gameScreen.timer.reset(true, 0, timeLimit);
        display.setCurrent(gameScreen);
    }

    /**
     * List selection arrives either as the implicit SELECT_COMMAND or as the explicit Select
     * command, and both start the game. The checks run in order, so the first matching branch
     * wins.
     */
    public final void commandAction(Command c, Displayable d) {
        if ((d == menuList && c == List.SELECT_COMMAND) || (d == menuList && c == selectCommand)) {
            startSelectedGame();
        } else
        if (c == backCommand) {
            gameScreen.state = 20;
            display.setCurrent(gameScreen);
        } else
        if (c == exitCommand || c == backCommand) {
            // no action
        } else
        if (c == okCommand) {
            display.setCurrent(gameScreen);
        } else
        if (c == addCommand) {
            display.setCurrent(gameScreen);
        }
    }


}

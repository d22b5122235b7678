import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
 * This is the main canvas of the game. On this canvas all the menu screens are shown and updated in the paint routine
 * 
 * <p> The following describes an overview of the flow state order initialized with the numbers:<br> 
 * 
 * 4 20 28 30 50 40 -> 75 -> 60 -> 20
 *             -> 35 -> 20
 * 45
 * 47
 * 70 -> 20
 * 
 * @see MenuManager
 * @see SoundPlayer
 * @see WordListReader
 * @see Countdown
 * @see SettingsStore
 */
public class GameScreen extends BaseCanvas implements Runnable, CommandListener { 
	private final WordSearch midlet;
	private Display display;
	
	// Menu commands for the different menu screens
	private final Command exitCommand;
	 
	private Command addCmd;
	private final Command menuCommand;
	private final Command backCommand; 
	public static Command okCommand;	

	// The following entries are description objects for each menu
    public Form infoForm = null;
    public MainCanvas mainCanvas = null;
    
	private Graphics graphics = null;    
	private boolean firstFrame = true;
	private boolean visible = false;
	private boolean inGame = false;
	public boolean active = false;
	public int state = -1;
	public int nextState = -1;
	private int frameCount = 0;
	int loadFrame = 0;
	private int shownCount = 0;
	private int pressCount=0;
	private boolean soundOn = false;
	private Font font;
	private volatile Thread thread = null;
	private long nextFrameTime = 0;
	public long currentTime = 0;
	Random random = new Random();
	/** Global game timer object */
	public Countdown timer = null;
	public int hours = 0;
	public int seconds=0;
	public int minutes=0;   	
	public static MenuManager screen = null;
	public static int screenWidth = 0;	//contains width of canvas
	public static int screenHeight = 0;	//contains height of canvas
	public static WordSearchScreen board = null;
	public WordListReader wordLoader = null;
	public String subjects[] = null; 	
    int tickCount=0;
    Image softKeyImage = null;
    int previousKey = -1;
    /** Stores the last key pressed */
    public int lastKey=-1;
    private SettingsStore settings;
    private ScoreTable scoreTable = new ScoreTable();
    private Form helpForm = null;
    
	//Sound
	public static SoundPlayer musicPlayer = null;
	public static SoundPlayer successPlayer = null;
	public static SoundPlayer onOffPlayer = null;
	public static SoundPlayer foundPlayer = null;
	public static SoundPlayer failPlayer = null;

	/** Set by a soft key press when commands are disabled; handled in drawScreen */
	boolean resetRequested = false;
	/** Frames left before a limited command is added */
	int commandCount = 3;
	private Random rng = new Random();
	Image clockImage = null;
	int[][] digitBounds = {{0, 0, 6, 9}};
	
	public final void drawStats(Graphics g)
	{
		g.setColor(85,175,251); 
		int mainY =  34;
		g.drawRect(0,  mainY - 19, screenWidth - 1, 34);
		g.setColor(41,132,206);
		g.fillRect( 1, mainY - 18, screenWidth - 2, 35); 
		GraphicsUtil.drawOutlinedText(g, Strings.statsTitle, getWidth()/2 - GraphicsUtil.stringWidth(Strings.statsTitle)/2, mainY-6);
		g.setColor(82,222,231);
		g.fillRect(0, 50, getWidth(), 110);
		GraphicsUtil.drawInvertedOutlinedText(g, Strings.fastestLabel, 10, 50+5);
		g.drawString(scoreTable.getName(0), getWidth()/2 - GraphicsUtil.stringWidth(scoreTable.getName(0))/2, 68, Graphics.TOP|Graphics.LEFT);
		GraphicsUtil.drawInvertedOutlinedText(g, Strings.timeLabel, 10, 81);
		if (scoreTable.getScore(0) == 1200)
		{
			g.drawString(Strings.incompleteText, getWidth()/2 - GraphicsUtil.stringWidth(Strings.incompleteText)/2, 94, Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			g.drawString((scoreTable.getScore(0) + Strings.secsSuffix), getWidth()/2 - GraphicsUtil.stringWidth(scoreTable.getScore(0) + Strings.secsSuffix)/2, 94, Graphics.TOP|Graphics.LEFT);
		}
		GraphicsUtil.drawInvertedOutlinedText(g, Strings.lastPlayedLabel, 10, 107);
		g.drawString(scoreTable.getName(1), getWidth()/2 - GraphicsUtil.stringWidth(scoreTable.getName(1))/2, 120, Graphics.TOP|Graphics.LEFT);
		GraphicsUtil.drawInvertedOutlinedText(g, Strings.timeLabel, 10, 133);		
		if (scoreTable.getScore(1) == 1200)
		{
			g.drawString(Strings.incompleteText, getWidth()/2 - GraphicsUtil.stringWidth(Strings.incompleteText)/2, 146, Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			g.drawString((scoreTable.getScore(1) + Strings.secsSuffix), getWidth()/2 - GraphicsUtil.stringWidth(scoreTable.getScore(1) + Strings.secsSuffix)/2, 146, Graphics.TOP|Graphics.LEFT);			
		}
	}
		
	/**
	 * Setup the canvas area and initialize local structures such as images and text resources.
	 * - The loading screen is shown before the menus appear.
	 * @param midlet main midlet for calling destroy 
	 * @param d display used to switch screens
	 */ 
    public GameScreen( WordSearch midlet, Display d) {
		this.midlet = midlet;
		this.display = d;

		screenWidth = super.getWidth();
		screenHeight = super.getHeight();
	    
		//Commands
		if (commandsDisabled == false)	this.setCommandListener(this);

		//Set up the main menu
		mainCanvas = new MainCanvas("title", this, this.display);				
	
		//Info Menu commands
		exitCommand = new Command(Strings.exitText, Command.EXIT, 1);
		menuCommand = new Command(Strings.menuText, Command.BACK, 1);
		addCmd 		= new Command(Strings.addText, Command.BACK, 1);
		backCommand = new Command(Strings.backText, Command.BACK, 1);
		okCommand   = new Command(Strings.okText, Command.BACK, 1);
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);	
        
		screen = new MenuManager(screenWidth, screenHeight);
		settings = new SettingsStore("AffinTPHi", scoreTable);
		// Load the settings such as background music on/off and check the default sound state.		
		if (settings.soundOn == 1)
		{
			soundOn = true; 
			SoundPlayer.soundEnabled = true;
		}
		else
		{
			soundOn = false;
			SoundPlayer.soundEnabled = false;
		}
		// Load the Soft key image from the Menu Manager image cache		
        softKeyImage =(Image) MenuManager.imageCache.get("softkey.png"); 
				
		
		state = 4;	//Start with the Loading screen...
		//Load the sounds which we are going to play during the lifetime of the application
		musicPlayer = new SoundPlayer(SoundPlayer.TRACK_TITLE);
		successPlayer = new SoundPlayer(SoundPlayer.TRACK_SUCCESS);
		onOffPlayer = new SoundPlayer(SoundPlayer.TRACK_ONOFF);
		foundPlayer = new SoundPlayer(SoundPlayer.TRACK_FOUND);
		failPlayer = new SoundPlayer(SoundPlayer.TRACK_FAIL);
		// Start playing the title music		
		if (musicPlayer != null) musicPlayer.playSound(1, 0);		
		timer = new Countdown(this, true, 5, 0);
		wordLoader = new WordListReader("words.bin", false);
		//get the category names from the word list reader
		subjects = wordLoader.getTitles();			
	}

    /** Starts the game loop thread */
    public final synchronized void startThread() {
    	thread = new Thread(this);
		thread.start();
	}
    
    /** Stop the current running thread */
    public final synchronized void stopThread() {
        thread = null;
    }

    /** Game loop: ticks and repaints the canvas approx every 50ms */
    public final void run() {
        // The loop runs only while this thread is the one stored in thread; stopThread sets it to
        // null, and a second startThread replaces it, so the old loop ends after its current
        // frame.
        Thread currentThread = Thread.currentThread();    
        while (currentThread == thread) {
        	currentTime = System.currentTimeMillis();
			// Ensure a delay of at least 15ms
			if (nextFrameTime < currentTime + 15)
				nextFrameTime = currentTime + 15;
            try {
            	// Any exception from sleep or tick is swallowed, and the loop goes on to the next
            	// frame.
            	thread.sleep(nextFrameTime - currentTime);                
            	tick();
            } catch (Exception e) {} 
		    // The next frame is due 50 ms after this tick, so the real period is 50 ms plus the
		    // time spent in tick and paint.
		    nextFrameTime = System.currentTimeMillis() + 50;
            synchronized (this) {
            		 repaint();
            }            
        }
	}
	

	/** 
	 * Standard paint method called from the repaint within the run method.
	 * Shows the loading screen for the first frames, then draws the screen for the current state.
 	*/
    public final void paint( Graphics g )  { 
		// The first 21 frames (loadFrame 0 to 20) show only the loading text; drawScreen starts on
		// the 22nd.
		if (loadFrame > 20)
		{
			drawScreen(g);
			if (commandCount == 0)
			{
			}
			// Keep the counter past the loading phase
			loadFrame = 41;	
		}
    	 else
		{			
			if (loadFrame == 0)			
			{
				// Runs once, on the very first paint.
				screen.createBars(g);
			}							
			g.setColor(0xffffff);
			g.fillRect(0,0, screenWidth, screenHeight);
			g.setColor(0x000000);
			int strWidth = GraphicsUtil.stringWidth(Strings.loadingText + "....");
			int xPos = getWidth()/2 - strWidth/2;
			// The dot count cycles with loadFrame % 4, e.g. frame 6 gives three dots; xPos is
			// fixed from the four-dot width so the text does not shift.
			if (loadFrame %4 == 0)
				g.drawString( Strings.loadingText+".", xPos, 60, Graphics.TOP|Graphics.LEFT);
			else if (loadFrame %4 == 1)
				g.drawString( Strings.loadingText+"..", xPos, 60, Graphics.TOP|Graphics.LEFT);
			else if (loadFrame %4 == 2)
				g.drawString( Strings.loadingText+"...", xPos, 60, Graphics.TOP|Graphics.LEFT);
			else
				g.drawString( Strings.loadingText+"....", xPos, 60, Graphics.TOP|Graphics.LEFT);
		}
		loadFrame++;
    } 
      
   /** 
    * Stop all sound players.
    */
   public final void releaseSounds()
   {
   	if (musicPlayer != null)	musicPlayer.stop();
	if (successPlayer != null)	successPlayer.stop();
	if (onOffPlayer != null)	onOffPlayer.stop();
	if (foundPlayer != null)	foundPlayer.stop();
	if (failPlayer != null)		failPlayer.stop();
   }
	
    /**
     * The canvas instance is put into the background.  
     * Stops the sounds, pauses the timer and shows the exit dialog when a game is running.
     */	
	public final void hideNotify() {
		visible = false;
		releaseSounds();  //Stop any sounds that are playing

		if (timer != null) { timer.paused=true; }
		// A game in progress comes back to the exit dialog rather than straight into play.
		if (inGame)	state = 50;
    }

	/**
	 * Called when the canvas becomes visible; drawing resumes.
	 */
    public final void showNotify() {
		visible = true;
		// Restarts per-state first-frame actions such as showing the subject list or help text.
		frameCount = 0;
	}
	
	/** Allow limited command visibility */
	public final void addCommandLimited(Command c)
	{
		// After the clamp below, this counter stays at or above zero.
		if (commandCount == -1)
			return;
		// Starting from 3, the command is added on the fourth call and again on every call after;
		// re-adding a command already on a Canvas has no effect in MIDP.
		if ((commandCount == 0)&&(!commandsDisabled))
			addCommand( c );
		commandCount--;
		if (commandCount < 0)
			commandCount = 0;
	}
	
	/** Remove a command regardless of limited command visibility */	
	public final void removeCommandLimited(Command c)
	{
		// Removes only when the counter reached 0, the point at which addCommandLimited may have
		// added the command.
		if (!commandsDisabled && commandCount == 0)
		{ 
			removeCommand( c );
		}
		// Restarts the three-frame delay for the next screen that adds a command.
		commandCount = 3;
	}
	
	/** Updates and draws the screen for the current state; called from the paint method */
	private void drawScreen(Graphics g) {
		// State -1 is set on quit, so nothing is drawn while the app is shutting down.
		if (state == -1)
			return;
		if (!display.getCurrent().isShown())		
		{
			return;
		}
		if (visible == false)	return ;
		if (timer != null)
		{
			// A finished timer sends a running game to the timeout screen; outside a game it is
			// ignored.
			if (timer.finished)
			{
				if (inGame)
					state = 35;
			}
			else if (state == 50)
			{
				timer.tick();
			}else if (inGame) {
				timer.tick();
			}
		}     
		//Test here to see if we currently have any remaining items to find
		if ((board!=null)&&(board.wordList.allFound)&&(inGame)) {
			frameCount = 0;
			state = 40;
		}
		if (resetRequested)
		{
			resetRequested = false;
			commandCount = 3; //reset command counter:allow 3 frames after entering state to allow menu command to be added
			// A soft key press with commands disabled acts as Back: from the game it goes to
			// nextState (the exit dialog), from the timeout, about and stats screens to the main
			// menu.
			if (state == 30)	state = nextState;
			else if (state == 35)	state = 20;
			else if (state == 47)	state = 20;
			else if (state == 70)	state = 20;
		}
		switch(state) {
		case 4:
			//Show the loading screen
			if (screen.updateMenu( g ) == 0)
			{
				// Leave the loading state and change to the main menu
				state = 20;
				frameCount = 0;
				// Unload the logo images to free up memory
				screen.unloadImage("pmlogo.png");
				screen.unloadImage("logo.png");
			}		
		break;
		case 20:
		{
			//We reached the main menu		
			nextState = 20;
			inGame = false;
			// The board is created once and reused for every game.
			if (board == null) {board = new WordSearchScreen(getWidth(), getHeight());}			
			removeCommandLimited(backCommand); //Remove the command only if commands are enabled
			screen.selectMenu("Main_Menu");
			//Set the sound text to match the current sound state
			if (SoundPlayer.soundEnabled)	screen.replaceItem(Strings.soundOnText,1);
			else	screen.replaceItem(Strings.soundOffText,1);
			int menuResult = screen.updateMenu( g );  //returns exit index selected for user
			//Main menu options represent the Exit index returned from update menu
			if (menuResult == 0)
			{
				//1. Select a subject area or category
				state = 28;  //28 refers to game subject state
				frameCount = 0;
				tickCount = 0;
				if (timer != null)
				{
				timer.paused = false;
				// Timer restarted for each new game before the subject list is shown.
				timer.reset(true, 5, 0);
				}
				releaseSounds();
				if (foundPlayer != null)		foundPlayer.prepare(); //Get ready to play the found sound.				
			}else if (menuResult == 1)
			{
				//2. Toggle the background music on/off
				if (soundOn)
				{
					//turn sound off
					soundOn = false;
					SoundPlayer.soundEnabled = false; 
					settings.soundOn = 0;
					// The sound flag is saved as 1 for on and 0 for off, matching the check in the
					// constructor.
					settings.reset( scoreTable);
					//Stop the sounds which are playing
					releaseSounds();
					//Modify the menu item name to reflect sound is off
					screen.replaceItem(Strings.soundOffText,1);
				}
				else
				{
					//turn sound on					
					releaseSounds();  //Stop any playing sounds					
					soundOn = true;
					SoundPlayer.soundEnabled = true; 
					settings.soundOn = 1;
					settings.reset(scoreTable);
					//Modify the menu item name to reflect sound is on
					screen.replaceItem(Strings.soundOnText,1);
					if (onOffPlayer != null)	onOffPlayer.playSound(1,0);
			 	}
			}else if (menuResult == 2)
			{
				//3. Help
				state = 45; 
				frameCount = 0;
			}else if (menuResult == 3)
			{
				//4. Game stats
				state = 70;
			}else if (menuResult == 4) 
			{
				//5. Reset Stats
				scoreTable.updateEntry("-----", 1200,0);
				scoreTable.updateEntry("-----", 1200,1);
				settings.reset(scoreTable);
				state = 70;
			}else if (menuResult == 5) //6. About
			{
				state = 47;
			}else if (menuResult == 6)	//7. Quit Option
			{
				// State set to -1 first so no further frames are drawn while the midlet is
				// destroyed.
				state = -1;	
				mainCanvas.showMainForm();				
				releaseSounds();
				midlet.destroyApp(false);
				midlet.notifyDestroyed();
			}
		break;
		}
		case 28:
			//choose a subject from the list
			if (frameCount == 0)
			{
				screen.selectMenu("Main_Game");
				screen.updateMenu( g );
				mainCanvas.showList( subjects );
			}
			frameCount += 1;
		break;
		case 30:
		{
			inGame = true;
			// Back from the game goes to the exit dialog.
			nextState = 50;
			frameCount = 0;
			addCommandLimited(backCommand);
			screen.selectMenu("Main_Game");
			screen.updateMenu( g );
			board.draw( g );
			if (timer != null) { 
				timer.paused = false;
				timer.draw(g);
			}
			g.drawImage(softKeyImage, getWidth() - softKeyImage.getWidth(), getHeight() - softKeyImage.getHeight(), 0);
		break;		
		}
		case 35:
			//this state is shown after the timer runs out of time
			inGame = false;
			// Sounds stop on the first tick and the fail sound plays on the second.
			if (tickCount == 0)
			{
				//Stop the sounds that are playing
				releaseSounds();
			}
			else if (tickCount == 1)
			{
				//play the timeout sound
				if (failPlayer != null) failPlayer.playSound(1,0);
			} 
			tickCount += 1;
			removeCommandLimited(backCommand); //Remove the command only if commands are enabled
			screen.selectMenu("Main_Game");
			// The dialog stays for more than 20 ticks and until updateMenu returns 0.
			if ((screen.updateMenu( g ) == 0)&&(tickCount > 20))
			{
				releaseSounds();
				//Exit immediately back to main menu
				state = 20;			
				//since this is coming from a time out the full time must be recorded.
				scoreTable.updateEntry(mainCanvas.selectedItem, 1200, 1);
				settings.reset( scoreTable);				
				if (musicPlayer != null) musicPlayer.playSound(1,0); //Replay the title music again
			}
			board.draw( g );
			timer.draw(g);
			// frameCount cycles 0 to 9 to drive the blink in drawDialog.
			frameCount = (frameCount+1)%10;
			drawDialog(g, Strings.timeoutText, 6, 0);
		break;
		case 40:
			//all words found - show the winner message, then continue.
			inGame = false;
			if (tickCount == 0)
			{
				releaseSounds();
				if (successPlayer != null) successPlayer.playSound(1,0);
			}
			tickCount += 1;
			frameCount = (frameCount+1)%10;
			removeCommandLimited(backCommand); //Remove the command only if commands are enabled
			screen.selectMenu("Main_Game");                
			if ((screen.updateMenu( g ) == 0)&&(tickCount > 20))
			{
				//Go on to record the time
				state = 75;
				frameCount = 0;
				tickCount = 0;
			}
			board.draw( g );
			timer.draw(g);
			drawDialog(g, Strings.winnerText, 2, 0);
		break;
		case 45:
			if (frameCount == 0)	mainCanvas.showMessage(Strings.helpTitle, Strings.helpBody);
			frameCount ++;
		break;
		case 47:
			addCommandLimited(backCommand);
			screen.selectMenu("About");
			int endOption = screen.updateMenu( g );
			g.drawImage(softKeyImage, getWidth() - softKeyImage.getWidth(), getHeight() - softKeyImage.getHeight(), 0);
			if (endOption == 0)
			{
				state = 20;				
			}		
		break;
		case 50:
			//back button press - user has pressed the back button
			removeCommandLimited(backCommand); //Remove the command only if commands are enabled
			// Paused on every frame this dialog is shown, including when reached from hideNotify.
			timer.paused = true;
			screen.selectMenu("ExitYesNo");
			inGame = false;
			int menuResult = screen.updateMenu( g );  //returns the index chosen by the user
			//Main menu options represent the Exit index returned from update menu
			if (menuResult == 0)
			{
				state = 30;
				//1. Return to the game state
				if (timer != null) {
					timer.paused = false;
				}
			}else if (menuResult == 1)
			{
				//2. Exit the game, recording it as incomplete
				state=20;
				releaseSounds(); //Stop the playback of the sounds
				if (musicPlayer != null) musicPlayer.playSound(1,0);				
				// Leaving the game here records it as incomplete in the last played entry.
				scoreTable.updateEntry(mainCanvas.selectedItem, 1200, 1);
				settings.reset( scoreTable);				
			}
		break;
		//60 New fastest time - entered from state 75
		case 60:						
			inGame = false;
			tickCount += 1;
			frameCount = (frameCount+1)%10;
			removeCommandLimited(backCommand); //Remove the command only if commands are enabled
			screen.selectMenu("Main_Game");
			if ((screen.updateMenu( g ) == 0)&&(tickCount > 20))
			{
				state = 20;
				frameCount = 0;
				tickCount = 0;
				releaseSounds();
				if (musicPlayer != null) musicPlayer.playSound(1,0);
			}
			board.draw( g );
			timer.draw(g);
			drawDialog(g, Strings.newRecordText, -1, -1);
		break;
		case 65:
			screen.selectMenu("Pauseforever");			
			screen.updateMenu( g );
		break;	
		case 70:
			addCommandLimited(backCommand);
			screen.selectMenu("Pauseforever");			
			if (screen.updateMenu( g ) == 0)
			{
				state = 20;
			}
			drawStats(g);
			g.drawImage(softKeyImage, getWidth() - softKeyImage.getWidth(), getHeight() - softKeyImage.getHeight(), 0);			
		break;
		case 75:
			//Record the completion time
			// Check whether the elapsed time beats the fastest entry
			if (scoreTable.entries[0].score > (int)((timer.total - timer.remaining)/1000))
			{
				// A new record fills both the fastest entry (0) and the last played entry (1).
				scoreTable.updateEntry(mainCanvas.selectedItem, (int)((timer.total - timer.remaining)/1000),0);
				scoreTable.updateEntry(mainCanvas.selectedItem, (int)((timer.total - timer.remaining)/1000),1);				
				settings.reset( scoreTable);
				//Show the new record message
				state = 60;
			}
			else
			{
				// Not a record: only the last played entry is updated.
				scoreTable.updateEntry(mainCanvas.selectedItem, (int)((timer.total - timer.remaining)/1000),1);				
				settings.reset( scoreTable);	
				//All words found but not record entered; return to main menu.
				state = 20;
				releaseSounds();
				if (musicPlayer != null) musicPlayer.playSound(1,0);
			}
		break; 
		}
    }
   
	/** Fill the background with a dialog panel and draw with the centre of rectangle focussed at (width/2, heights/2) */
	public final void drawDialog(Graphics g, String info, int leftCode, int rightCode)
	{
		g.setColor(85,175,251); 
		g.drawRect(0, getHeight()/2 - 19, screenWidth - 1, 34);
		g.setColor(41,132,206);
		g.fillRect( 1, getHeight()/2 - 18, screenWidth - 2, 33);
		int commandV = getHeight()/2 - 28;
		int commandY = commandV;
		int xleftOption = 0;
		int xrightOption = screenWidth - 55;
		// On narrow screens both sprites are centred, one at the top and one near the bottom,
		// instead of at the two sides.
		if (getWidth() < 138)
		{
			commandV = 5;
			commandY = getHeight() - 41;			
			xleftOption = (getWidth() - 55) / 2;
			xrightOption = xleftOption;
		}
		// For frames 0 to 5 the text and sprites are drawn normally; for 6 to 9 the text is padded
		// by two spaces and the sprites swap sides, so the dialog alternates.
		if (frameCount <= 5)
		{
			GraphicsUtil.drawShadowText(g, info, getWidth()/2 - GraphicsUtil.boldStringWidth(info)/2, getHeight()/2 - 8);
			if (leftCode != -1)	board.grid.drawSpriteFrame(g, xleftOption, commandV, leftCode);
			if (rightCode != -1)	board.grid.drawSpriteFrame(g, xrightOption, commandY, rightCode);
		}else {
			GraphicsUtil.drawShadowText(g, "  " + info, getWidth()/2 - GraphicsUtil.boldStringWidth("  " + info)/2, getHeight()/2 - 8);
			if (rightCode != -1)	board.grid.drawSpriteFrame(g, xleftOption, commandV, rightCode);
			if (leftCode != -1)	board.grid.drawSpriteFrame(g, xrightOption, commandY, leftCode);
		}
	}
    
    /** Set when the last key press was handled */
    boolean keyHandled = false;
    	/** Moves the board cursor or presses it for a game action */
    	public final void handleGameAction(int code)
    	{
    		switch (code)
    		{
    		case Canvas.RIGHT :
    			board.moveRight();
    			keyHandled = true; 
    		break;
    		case Canvas.LEFT : 
    			board.moveLeft();
    			keyHandled = true; 
    		break;
    		case Canvas.UP : 
    			board.moveUp();
    			keyHandled = true; 
    		break;
    		case Canvas.DOWN : 
    			board.moveDown();
    			keyHandled = true; 
    		break;
    		case Canvas.FIRE :
    			board.pressCursor();
    			keyHandled = true;
    		break;
    		}
    	}
			
	public final void keyRepeated(int code)
	{
  		int keyAction = getGameAction(code);
   		//only direction and fire actions repeat
  		if ((keyAction == FIRE)||(keyAction == LEFT)||(keyAction == RIGHT)||(keyAction == DOWN)||(keyAction == UP))
			keyPressed( code);
	}
	
	public final void keyReleased(int param)
	{
	}	
	
	/**
	 * Handle key presses.
	 * When commands are disabled the soft keys request a return from the current screen.
	 * Otherwise game actions move the board cursor in a game or the menu selection outside one,
	 * and the number keys 2, 4, 5, 6 and 8 are used as a fallback.
	 */
	public final void keyPressed(int keyCode) {
		
		int keyAction = getGameAction(keyCode);
		lastKey = keyCode;		
		keyHandled = false;
		// Compared by absolute value, so the match holds whatever sign the soft key codes carry.
		if (( commandsDisabled && Math.abs(keyCode) == Math.abs(softKeyRight) )||( commandsDisabled && Math.abs(keyCode) == Math.abs(softKeyLeft) ))
		{
			// The state change itself happens on the next drawScreen, where resetRequested is
			// read.
			commandCount = 3;
			resetRequested = true;
			keyHandled = true;			
		}else {
			// In a game, game actions move the board cursor; elsewhere they move the menu
			// selection, with LEFT and UP both stepping back.
			if (inGame) 
				handleGameAction( keyAction );	
			else
			{
	    		switch (keyAction)
	    		{
	    		case Canvas.RIGHT :
	    			screen.nextItem();
	    			keyHandled = true; 
	    		break;
	    		case Canvas.LEFT : 
	    			screen.previousItem();
	    			keyHandled = true; 
	    		break;
	    		case Canvas.UP : 
	    			screen.previousItem();
	    			keyHandled = true; 
	    		break;
	    		case Canvas.DOWN : 
	    			screen.nextItem();
	    			keyHandled = true; 
	    		break;
	    		case Canvas.FIRE :
	    			screen.updateSelection();
	    			keyHandled = true;
	    		break;
	    		}				
			}
		}		
		//If the game action wasn't handled see if the number keys manage the input
	    if (!keyHandled)
	    {
	    	if (keyCode == KEY_NUM4)
	    	{
				if (inGame) 
					board.moveLeft();
				else
					screen.previousItem();
				keyHandled = true;
			}else {
				if (keyCode == KEY_NUM5)
				{
					if (inGame) 
						board.pressCursor();
					else
						screen.updateSelection();
					keyHandled = true;	    				
				}
				else if (keyCode == KEY_NUM6)
				{
	    			if (inGame) 
						board.moveRight();
	    			else
						screen.nextItem();
					keyHandled = true; 
				}else if (keyCode == KEY_NUM2)
				{
					if (inGame) 
						board.moveUp();
					else {
						screen.previousItem();						
					}
					keyHandled = true; 
				}else if (keyCode == KEY_NUM8) {
					if (inGame) {
						board.moveDown();
					}else {
						screen.nextItem();						
					}
					keyHandled = true;
				}
			}
		}
	}
	
	/** Handle menu commands */
    public final void commandAction(Command c, Displayable s)
    {
    	// Checked before the plain back case, so Back on the help form goes to the main menu and
    	// shows this canvas again.
    	if (s == helpForm && c == this.backCommand)    	{
    	    state = 20;
    		display.setCurrent(this);
    	}
    	else if (c == exitCommand)
		{
			state = -1;
			midlet.destroyApp(false);
			midlet.notifyDestroyed();
		} else if (c == this.backCommand)
		{
			// nextState is 20 on most screens and 50 in a game.
			state = this.nextState;
			removeCommand(this.backCommand);
		} else if (c == okCommand)
		{
			display.setCurrent(this);
		}else if (c == this.addCmd)
		{
			state = 60;
			display.setCurrent(this); 
		}
    }
}

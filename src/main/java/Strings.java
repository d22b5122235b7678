/**
 * A holding object for external MIDlet strings
 */

public class Strings {

	//Loading screen
	public static String loadingText 		= "Loading";
	//Game stats screen
	public static String statsTitle 		= "Game Stats";
	/**
	 * Fields are public, static and not final, so any code can replace a value at run time, and
	 * every later reader then sees the new text.
	 */
	public static String fastestLabel 		= "Fastest Completed";
	public static String timeLabel			= "Time Taken";
	public static String incompleteText		= "Incomplete";
	/**
	 * Starts with a space so it can be appended straight after a number: 42 followed by this gives
	 * "42 Secs".
	 */
	public static String secsSuffix 		= " Secs";
	public static String lastPlayedLabel	= "Last Played";	
	
	//Form commands
	public static String exitText = "Exit";
	public static String menuText = "Menu";
	public static String addText = "Add";
	public static String backText = "Back";
	public static String okText = "OK";	

	public static String chooseSubject = "Choose Subject";
	public static String selectText = "Select";
	public static String soundOnText = "Sound Is On";
	public static String soundOffText = "Sound Is Off";
	public static String helpTitle = "Help";
	/**
	 * One unbroken string; the digits in brackets are the keypad keys for left, right, up, down
	 * and select.
	 */
	public static String helpBody = "Select Play Game from the Main Menu. Then select a category from the list. You will now be placed into the game. You look for a word either horizontal, vertical or diagonal. Words can be backwards. Move the flashing cursor around with left (4) right (6) up (2) and down (8). Select (5) the first letter of a found word and move the cursor to the end letter of the word. Pressing (5) again will select the word if it is correct.";
	//Game specific text screens
	public static String newRecordText 		= "NEW FASTEST TIME";
	public static String timeoutText 		= "Timeout";
	public static String winnerText 			= "WINNER";
	/**
	 * Ends with a space so text appended after it reads as a separate word.
	 */
	public static String foundText	 		= "found ";

	//Main menu
	public static String playGameText 		= "Play Game";
	public static String helpLabel 			= "Help";
	/**
	 * Holds the same text as statsTitle, but the two are separate fields, so changing one does not
	 * change the other.
	 */
	public static String statsLabel			= "Game Stats";
	public static String resetStatsText	 	= "Reset Stats";
	public static String aboutText			= "About";
	public static String quitText			= "Quit";
	
	/**
	 * The two labels below give the answers: decline and return, or confirm and exit the game.
	 */
	public static String exitGameQuestion 	= "Exit Current Game?";
	public static String noReturnText		="No - Return";
	public static String yesExitText 		= "Yes - Exit Game";	
}

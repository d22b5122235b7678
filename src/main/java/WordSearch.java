/*
 * Runs the game as a MIDlet: starting shows the game screen if it is not current and starts its
 * thread, while pausing or destroying stops that thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class WordSearch extends MIDlet
{

	private GameScreen gameScreen = new GameScreen( this, Display.getDisplay( this ) );

	// start the app
	public final void startApp()
	{
		if (Display.getDisplay( this).getCurrent() != gameScreen)
			Display.getDisplay( this).setCurrent( gameScreen );
		gameScreen.startThread();
	}

	public final void pauseApp()
	{
		gameScreen.stopThread();
	}

	public final void destroyApp( boolean unconditional )
	{
		gameScreen.stopThread();
	}


}

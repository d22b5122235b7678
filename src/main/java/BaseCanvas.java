import javax.microedition.lcdui.Canvas;

public abstract class BaseCanvas extends Canvas {
	
	public static boolean commandsDisabled=false;	
	public static int softKeyLeft = -6;
	public static int softKeyRight = -7;
	
	/**
	 * Per-frame hook called from the game loop; does nothing.
	 */
	public final void tick()
	{
	}
	
}

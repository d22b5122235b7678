import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Word search play screen: a letter grid, a word list beside it and a cell cursor moved by keys.
 */
public class WordSearchScreen
{
    Vector pendingWords = new Vector();
    /**
     * Static, so shared by every instance; each constructor replaces it with an empty Vector.
     */
    public static Vector words;

    public WordGrid grid;
    WordListBar wordList;

    int rowCount   = 10;
    int columnCount = 10;

    int cellSize = 13;

    int originX = 23;
    int originY = 15;

    int padding = 4;

	public static final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	Font gridFont = smallFont;
	Font wordFont = smallFont;

	int gridBackground = 0x000000;
	int gridLine = 0xffffff;
	int gridShadow = 0x909090;
	int gridHighlight = 0xffffff;
	int selectColor = 0xff0000;
	int emptyColor = 0xffffff;
	int foundColor = 0xff0000;
	int wordColor = 0;

    public String message;
    public String summary;
    public String extraText;
    
    long startTime;
    int foundCount;
	// 1 while a game is running, 2 when idle
	int gameState;

	public int screenWidth;
	public int screenHeight;

	public Image penImage = null;

	/**
	 * The cursor sits on cell centres: 6, 19, 32 up to 123 for 13 pixel cells.
	 */
	int cursorX = cellSize/2;
	int cursorY = cellSize/2;
	int stepSize = cellSize;

	int blinkCounter = 0;
	int blinkFrames = 2;
    
    public WordSearchScreen(int screenWidth, int screenHeight )
    {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

			try
			{
				penImage = Image.createImage("/pen.png");
			}
			catch (Exception e)
			{
			}

        // create grid and word list bar
        grid = new WordGrid(rowCount, columnCount, cellSize, gridFont );
        grid.setColors(gridBackground, gridLine, gridShadow, gridHighlight, selectColor);
        grid.clearGrid();

        int wordListX = grid.x + grid.pixelWidth + padding;
        int wordListWidth = screenWidth - wordListX;
        // Leaves one text line plus padding above and below the word list.
        int wordListHeight = grid.pixelHeight - (2*(wordFont.getHeight() + padding));
        wordList = new WordListBar( wordListWidth, wordListHeight, wordFont );
        wordList.x = wordListX;
        wordList.y = grid.y + wordFont.getHeight() + padding;
        wordList.setColors(emptyColor, wordColor, gridShadow, foundColor);

        // clear out strings
        message = "";
        summary = "";
        extraText = "";

        // create the word list
        words = new Vector();

		// fill up the grid
        grid.placeWords();

		// set to idle state
        setIdleState();
    }

	public final void moveUp()
	{
		cursorY -= stepSize;

		// The step is undone rather than clamped, so the cursor stays on the first centre at 6.
		if (cursorY <= 0)
			cursorY += stepSize;

		// if we are dragging, update the last point
		extendSelection(cursorX, cursorY);
	}

	public final void moveDown()
	{
		cursorY += stepSize;

		// 130 is the grid's pixel height; from 123 the step to 136 is undone.
		if (cursorY >= (cellSize * rowCount))
			cursorY -= stepSize;

		// if we are dragging, update the last point
		extendSelection(cursorX, cursorY);
	}

	public final void moveLeft()
	{
		cursorX -= stepSize;

		if (cursorX <= 0)
			cursorX += stepSize;

		// if we are dragging, update the last point
		extendSelection(cursorX, cursorY);
	}

	public final void moveRight()
	{
		cursorX += stepSize;

		if (cursorX >= (cellSize * columnCount))
			cursorX -= stepSize;

		// if we are dragging, update the last point
		extendSelection(cursorX, cursorY);
	}

	/**
	 * The first press anchors a selection, the second ends and checks it.
	 */
	public final void pressCursor()
	{
		if (grid.dragging == false)
		{
			startSelection(cursorX, cursorY);
		}
		else
		{
			endSelection(cursorX, cursorY);
		}
	}

	public final void startSelection(int x, int y)
	{
		// Selections start only during play and inside the grid.
		if ((gameState == 1) &&
							grid.contains(x, y))
		{
			grid.dragging = true;
			grid.startX = x;
			grid.startY = y;
			grid.endX = x;
			grid.endY = y;
		}
	}

	public final void extendSelection(int x, int y)
	{
		if ((gameState == 1) && (grid.dragging == true))
		{
			grid.endX = x;
			grid.endY = y;
		}
	}

	public final void endSelection(int x, int y)
	{
		if ((gameState == 1) && (grid.dragging == true))
		{
			grid.dragging = false;

            if (grid.checkSelection())
            {
                // increment the found count
                ++foundCount;

                // check for completion
                if (foundCount >= words.size())
                {
					grid.flashTimer = 0;
					message += " Done!";
					summary = "Found: " + foundCount + "/" + words.size();
					setIdleState();
				}
				else
				{
					GameScreen.foundPlayer.playSound( 1, 0 );
				}
			}
		}
	}

    // start a new game
    public final void startGame( Vector newWords )
    {
        // load words into the grid
        loadWords( newWords );

		grid.dragging = false;

        grid.placeWords();

        wordList.counter = 0;
        wordList.allFound = false;

        // reset values
        foundCount = 0;

		startTime = System.currentTimeMillis();

        // set the strings
        message = "";
        summary = "";

		gameState = 1;
    }

    public final void loadWords( Vector newWords )
    {
        // Replaces the whole list; each entry derives its own search form.
        words.removeAllElements();

        for( int i = 0; i < newWords.size(); i++ )
            words.addElement( new WordEntry( (String)newWords.elementAt( i ) ) );
    }

    public final void setIdleState()
    {
	   gameState = 2;
    }

	public final void draw( Graphics g )
	{
		// Centres the grid on GameScreen.screenWidth every frame, not on this screen's own width.
		originX = (GameScreen.screenWidth - grid.gridImage.getWidth()) / 2;

		grid.offsetX = originX;
		grid.offsetY = originY;

		// draw and increment the word list timer
		wordList.draw( g );

		grid.paint(g);

		// draw selection stuff here so it's 'above' the letters
		int x = cursorX + originX - cellSize/2;
		int y = cursorY + originY - cellSize/2;

		// draw our square selector here
		blinkCounter = ++blinkCounter % (blinkFrames*2);

		if (blinkCounter < blinkFrames)
		{
			if (grid.dragging == true)
				g.setColor(0xff0000);
			else
				g.setColor(0x0000ff);

			g.drawRect(x+0, y-1, cellSize-1, cellSize+1);
			g.drawRect(x+1, y+0, cellSize-3, cellSize-1);
		}

		// draw our pen image so that the 'nib' is on the cursor.
		if (penImage != null)
		{
			// The pen's bottom-left sits on the box's top-right corner, where the nib meets the
			// cursor.
			g.drawImage(penImage, x+0+cellSize-1, y-1-penImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}
}

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class WordListBar
{
    
    // instance variables
    public int x;
    public int y;
    public int width;
    public int height;
    public int counter;
    public boolean allFound = false;
    private Font font;
    private int backgroundColor = 0;
    private int textColor = 0xFFFFFF;
    private int shadowColor = 0;
    private int barColor = 0x606060;
    
    int scrollOffset = 0;
	int wordSpacing = 85;
	int wrapPadding = 180;
	int barY = 147;

    // constructor
    public WordListBar( int width, int height, Font font )
    {
        // set instance variables
        x = 0;
        y = 0;
        this.width = width;
        this.height = height;
        counter = 0;
        this.font = font;
        allFound = false;
    }
    
    
    // set the colors
    public final void setColors( int backgroundColor, int textColor, 
									 int shadowColor, int barColor )
    {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.barColor = barColor;
    }


    // draw the list
    public final void draw( Graphics g )
    {
        String word = "";
        int foundWords = 0;

		// light blue frame and the strip below it
		g.setColor(150, 210, 255);
		g.drawRect(0, barY, GameScreen.board.screenWidth - 1, 15);
		g.fillRect(0, barY + 15 + 1, GameScreen.board.screenWidth, 15);

		// centre
		g.setColor(41, 132, 206);
        
		// draw the raised area
        g.fillRect( 1, barY + 1, GameScreen.board.screenWidth - 2, 14);        

        g.setFont(font);

		scrollOffset += 4;

		if (scrollOffset > ((WordSearchScreen.words.size() * wordSpacing) + wrapPadding))
		{
			scrollOffset = 0;
		}

        for( int i = 0; i < WordSearchScreen.words.size(); i++ )
        {
        	// get the next word
        	WordEntry w =  (WordEntry)WordSearchScreen.words.elementAt( i );

        	// if it hasn't been found yet...
        	if( !w.found )
        	{
        		// draw it with a normal colour
				g.setColor( 0 );
				g.drawString( w.displayWord, GameScreen.board.screenWidth - scrollOffset + (wordSpacing * i), barY + 15, 0 );
        	}
        	else
        	{
        		// it HAS been found... draw it faded
        		foundWords++;

				g.setColor( 0x333333 );
				g.drawString( w.displayWord, GameScreen.board.screenWidth - scrollOffset + (wordSpacing * i), barY + 15, 0 );

				// draw strikethrough
				g.setColor(0xFF0000);
				g.drawLine(GameScreen.board.screenWidth - scrollOffset + (wordSpacing * i), barY + 21, GameScreen.board.screenWidth - scrollOffset + (wordSpacing * i) + font.stringWidth(w.displayWord) , barY + 21);
        	}
        }

        // if the number of words found = the number of words to find
        // then the puzzle is completed
        if (foundWords >= WordSearchScreen.words.size())
            allFound = true;

        word = Strings.foundText + foundWords + "/" + WordSearchScreen.words.size();
        
	    // center it horizontally
	    int textX = (GameScreen.board.screenWidth - font.stringWidth(word)) / 2;
	    GraphicsUtil.drawOutlinedText(g, word, textX, barY + 1);     	        
    }

}

class WordEntry
{
    // word to display
    public String displayWord = null;
    
    // word to search for
    public String searchWord = null;
    
    // starting and ending positions
    public GridPoint startPoint = null;
    public GridPoint endPoint = null;

    // has the word been found by the player yet?
    public boolean found = false;

	private boolean isKeptChar(char ch )
	{
		if( ch == ' ' ) return false;
		else if( ch == '\b' ) return false;
		else return true;
	}

    // constructor
    public WordEntry( String displayWord )
    {
        int i;

        this.displayWord = displayWord.toUpperCase();

        String temp = new String();

        for (i = 0; i < displayWord.length(); i++)
        {
            char ch = displayWord.charAt( i );

            // searchWord drops spaces and backspaces and is uppercased, so "Ice Cream" is searched
            // for as "ICECREAM" while displayed as "ICE CREAM".
            if( isKeptChar( ch ) )
                temp = temp + ch;
        }

        searchWord = temp.toUpperCase();
    }

}

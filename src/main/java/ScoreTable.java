/**
 * Table of recorded game times; entry 0 holds the fastest time, entry 1 the last played game. 
 */
public class ScoreTable {
	public ScoreEntry entries[] = new ScoreEntry[5]; 
	private int entryCount = 0;
	
	private int cursor = 0;
	/**
	 * Create a set of default score entries
	 */
	public ScoreTable( )
	{
		for (int i = 0; i < entries.length; i++) 
		{
			entries[i] = new ScoreEntry(this, "...", 0);
		}
		//Set the default values here
		entries[0] = new ScoreEntry(this, "-----", 1200);
		entries[1] = new ScoreEntry(this, "-----", 1200);
		entries[2] = new ScoreEntry(this, "Maren", 2010);
		entries[3] = new ScoreEntry(this, "Odile", 1400);
		entries[4] = new ScoreEntry(this, "Pippa", 1003);
	}
	
	public final void updateEntry(String name, int score, int index)
	{
		entries[index].name = name;
		entries[index].score = score;
	}
	
	public final void setEntryAt(int index, String name, int score)
	{
		entries[index] = new ScoreEntry(this, name, score);
	}

	public final String getName(int valIndex)
	{
		if (entries[valIndex] != null)
		{
			return entries[valIndex].getName();
		}
		return null;
	}
	
	public final int getScore(int scoreIndex)
	{
		if (entries[scoreIndex] != null)
		{
			return entries[scoreIndex].getScore();
		}
		return 0;
	}
}

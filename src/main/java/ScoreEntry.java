/**
 * A name and time entry of the score table. 
 */
public class ScoreEntry {
	public int score;
	public String name;
	private final ScoreTable table;

	public ScoreEntry(ScoreTable scoreTable, String nameStr, int secsInt)
	{
		this.table = scoreTable;
		this.name = nameStr;
		this.score = secsInt;
	}
	
	public final String getName()
	{
		return name;
	}
	
	public final int getScore()
	{
		return score;
	}
	
	
}

/*
 * Holds a category's name, time limit and item vector, set once in the constructor and then only
 * read through getters; the name keeps everything after its first character.
 */
import java.util.Vector;

public class Category
{
	// instance variables
	private Vector items;
	private String name;
	private int timeLimit;
	private final WordListReader owner;

	// constructor
	public Category(WordListReader owner, String name, String timeLimitStr, Vector items )
	{
		this.owner = owner;
		this.items = items;

		if( timeLimitStr == null )
			this.timeLimit = 300; // default limit
		else
			this.timeLimit = Integer.parseInt( timeLimitStr.substring( 1 ) );

		this.name = name.substring( 1 );
	}

	public final int getTimeLimit()
	{
		return timeLimit;
	}

	public final String getName()
	{
		return name;
	}

	public final Vector getItems()
	{
		return items;
	}
}

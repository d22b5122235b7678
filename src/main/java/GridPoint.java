/**
 * A cell of the word grid: its column and row.
 */
class GridPoint
{
    public int x;
    public int y;

    public GridPoint( int x, int y )
    {
        this.x = x;
        this.y = y;
    }
}

/**
 * Mutable shape record with an integer kind, fill and stroke colors, and a long position and size,
 * starting at zero with no colors.
 */
public class Shape {

    public int kind;
    public RgbColor fillColor;
    public RgbColor strokeColor;
    public long x;
    public long y;
    public long width;
    public long height;

    private final MenuManager owner;

    Shape(MenuManager owner) {
        this.owner = owner;
        kind=0;
        fillColor = null;
        strokeColor = null;
        x=0;
        y=0;
        width=0;
        height=0;
    }

}

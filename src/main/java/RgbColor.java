import javax.microedition.lcdui.Graphics;

public class RgbColor {

    public int  r;
    public int  g;
    public int  b;

    private final MenuManager manager;

    RgbColor(MenuManager manager, int r, int g, int b) {
        this.manager = manager;
        this.r=r;
        this.g=g;
        this.b=b;
    }

    public final void apply(Graphics graphics) {
        graphics.setColor(r, g, b);
    }

}

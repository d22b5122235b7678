/*
 * Holds mutable red, green and blue components and applies them as the drawing color of a Graphics
 * context.
 */
import javax.microedition.lcdui.Graphics;

public class RgbColor {

    public int  red;
    public int  green;
    public int  blue;

    private final MenuManager manager;

    /**
     * Components are stored unchecked, so apply hands setColor whatever was given, and setColor
     * accepts only 0 to 255.
     */
    RgbColor(MenuManager manager, int r, int g, int b) {
        this.manager = manager;
        this.red=r;
        this.green=g;
        this.blue=b;
    }

    public final void apply(Graphics graphics) {
        graphics.setColor(red, green, blue);
    }

}

/*
 * Draws a button as two stacked fills and a label: the border color over the full bounds, then the
 * fill color inset by borderWidth on every side, then the label in black. Callers set the public
 * geometry, colors and labelWidth before calling draw.
 */
import javax.microedition.lcdui.Graphics;

public class Button {

    private final MenuManager manager;

    public int borderWidth;
    public int cornerStyle;
    public RgbColor borderColor;
    public RgbColor fillColor;
    public String label;
    public int labelWidth, lineHeight;

    public int left;
    public int top;
    public int buttonWidth;
    public int buttonHeight;


    public Button(MenuManager manager) {
        this.manager = manager;
        borderWidth=0;
        cornerStyle=0;
        borderColor=null;
        fillColor=null;
        label="";
        labelWidth=0;
        lineHeight = 0;
        left=0;
        top=0;
        buttonWidth=0;
        buttonHeight=0;
    }

    public void setLabel(String s) {
        label=s;
    }

    /**
     * borderColor and fillColor start null and must be set before drawing. The label is centred
     * using labelWidth, for example left 10, buttonWidth 100 and labelWidth 40 put it at x 40.
     */
    public void draw(Graphics g) {
        borderColor.apply(g);
        if (cornerStyle==0)
            g.fillRect(left,top,buttonWidth,buttonHeight);
        else
            g.fillRoundRect(left,top,buttonWidth,buttonHeight, 20, buttonHeight/4);
        fillColor.apply(g);
        if (cornerStyle==0)
            g.fillRect(left+borderWidth,top+borderWidth,buttonWidth-borderWidth*2,buttonHeight-borderWidth*2);
        else
            g.fillRoundRect(left+borderWidth,top+borderWidth,buttonWidth-borderWidth*2,buttonHeight-borderWidth*2, 20, buttonHeight/4);
        g.setColor(0,0,0);
        g.drawString(label,left+(buttonWidth-labelWidth)/2,top+6,Graphics.LEFT|Graphics.TOP);
    }

}

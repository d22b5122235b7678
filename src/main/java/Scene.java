/*
 * Holds the layout of one menu screen and draws it each frame through render. Drawing runs in
 * layers: an optional clear color, a scrolling tiled background, filled round shapes and sprites
 * come first. Then comes either a vertical list of labels over a bar (style 0) or only the
 * highlighted label between bouncing arrows (other styles), and finally an optional button and
 * text overlay. Positions of shapes, sprites and labelY are multiplied by the manager's scaleX and
 * scaleY and shifted right 16 bits, so those factors are 16.16 fixed point. render also advances
 * shared frame counters on the manager and, when a timeout is armed, counts down framesLeft and
 * sets nextMenu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Scene {

    private final MenuManager manager;

    public int style;

    public long labelY;

    public Vector solidShapes;
    public Vector labels, targets;
    public TextBlock overlay;
    /**
     * framesLeft counts down once per rendered frame; a timeoutFrames of -1 disables the timeout,
     * and timeoutMenu becomes nextMenu when it expires. A value of -1 marks each of these as
     * unset.
     */
    public int framesLeft,timeoutFrames,timeoutMenu,keyMenu,nextMenu;
    public Button button;
    /**
     * Index into labels of the entry drawn highlighted.
     */
    int highlight;

    RgbColor backgroundColor;
    RgbColor borderColor;
    RgbColor fillColor;
    RgbColor clearColor;
    RgbColor baseColor;

    public RgbColor cursorColor;
    public int bannerX;
    public int cornerStyle;
    public int itemHeight;
    public int barX;
    public int barY;
    public int barWidth;
    public int barHeight;
    public Image bannerImage;
    public String spriteNames[];
    public int spriteCount;
    public String tileName;
    public long spriteX[];
    public long spriteY[];
    public int scrollStepX;
    int offsetX;
    int offsetY;
    public int scrollStepY;
    public int keepState;

    Scene(MenuManager manager) {
        this.manager = manager;
        style=0;
        labelY=-1;
        solidShapes=null;
        labels = new Vector(10);
        targets = new Vector(10);
        overlay = null;
        framesLeft=-1;
        timeoutFrames=-1;
        timeoutMenu=-1;
        keyMenu=-1;
        nextMenu=-1;
        button=null;
        highlight=0;
        backgroundColor=null;
        borderColor=null;
        fillColor=null;
        clearColor=null;
        baseColor = new RgbColor(this.manager, 0,0,0);
        cursorColor = new RgbColor(this.manager, 255,0,0);
        bannerX=0;
        cornerStyle=0;
        itemHeight=0;
        barX=0;
        barY=0;
        barWidth=0;
        barHeight=0;
        bannerImage=null;
        spriteCount=0;
        tileName=null;
        scrollStepX=0;
        offsetX=0;
        offsetY=0;
        scrollStepY=0;
        keepState=0;
        // The sprite arrays are sized to manager.maxItems, so spriteCount must stay within that. A
        // null first name turns off sprite drawing whatever spriteCount is.
        spriteNames = new String[this.manager.maxItems];
        spriteNames[0]=null;
        spriteX = new long[this.manager.maxItems];
        spriteY = new long[this.manager.maxItems];
    }

    public final void render(Graphics g) {
        // tempX cycles through 0 to 2 and bounceFrame through 0 to 9, one step per call, so they
        // advance only as fast as render runs.
        manager.tempX++;
        manager.bounceFrame++;
        manager.tempX=manager.tempX%3;
        manager.bounceFrame=manager.bounceFrame%10;

        g.setFont(MenuManager.fontOf(this.manager));

        if (!this.manager.exitOnEnd) {
            // The timeout countdown is skipped when the manager's exitOnEnd is set. On the frame
            // where framesLeft drops to zero or below, nothing is drawn and framesLeft becomes -1
            // so the timeout fires once. nextMenu takes timeoutMenu if one is set.
            if (timeoutFrames != -1 && framesLeft > -1) {
                framesLeft--;
                if (framesLeft <= 0) {
                    if (timeoutMenu != -1) nextMenu = timeoutMenu;
                    framesLeft = -1;
                    return;
                }
            }
        }

        if (clearColor != null) {
            clearColor.apply(g);
            g.fillRect(0, 0, manager.screenWidth, manager.screenHeight);
        }

        // Draw background
        if (tileName != null) {
            MenuManager.currentImage = (Image) MenuManager.imageCache.get(tileName);

            // Three extra tiles in each direction cover the one-tile shift applied below plus the
            // scroll offset. Example: a 176 px screen and a 32 px tile give 5 + 3 = 8 columns,
            // starting at offsetX - 32.
            int tileCountX = manager.screenWidth / MenuManager.currentImage.getWidth();
            tileCountX += 3;
            int tileCountY = manager.screenHeight / MenuManager.currentImage.getHeight();
            tileCountY += 3;
            for (int xc = 0; xc < tileCountX; xc++)
                for (int yc = 0; yc < tileCountY; yc++)
                    g.drawImage(MenuManager.currentImage, xc*MenuManager.currentImage.getWidth()+offsetX-MenuManager.currentImage.getWidth(),
                               yc*MenuManager.currentImage.getHeight()+offsetY-MenuManager.currentImage.getHeight(), Graphics.LEFT|Graphics.TOP);
            // The offsets wrap at the tile size, so for positive steps they stay below one tile
            // and the scrolling repeats seamlessly.
            offsetX=(offsetX+scrollStepX)% MenuManager.currentImage.getWidth();
            offsetY=(offsetY+this.scrollStepY)% MenuManager.currentImage.getHeight();
        }

        int x=0;
        int y=0;
        int hw=0;
        int hh=0;

        if (solidShapes!=null) {
            for (int i=0;i<solidShapes.size();i++) {
                Shape shape = (Shape)solidShapes.elementAt(i);
                shape.fillColor.apply(g);
                // Example: with scaleX 65536 (1.0), shape.x 100 maps to x 100; with 98304 (1.5) it
                // maps to 150. Each shape is centred on x+1, y.
                x=(int)(shape.x*manager.scaleX)>>16;
                y=(int)(shape.y*manager.scaleY)>>16;
                hw=(int)(shape.width*manager.scaleX)>>16;
                hh=(int)(shape.height*manager.scaleY)>>16;
                g.fillRoundRect(x+1-hw/2, y-hh/2, hw, hh, 10,10);
            }
        }

        // Draw sprites
        if (spriteNames[0]!=null) {
            for (int i=0;i<spriteCount;i++) {
                x=(int)(spriteX[i]*manager.scaleX)>>16;
                y=(int)(spriteY[i]*manager.scaleY)>>16;
                // The image is looked up by the manager's currentMenu sprite names while the
                // position comes from this scene's arrays, and both use index i.
                MenuManager.backgroundImage = (Image) MenuManager.imageCache.get(this.manager.currentMenu.spriteNames[i]);
                g.drawImage(MenuManager.backgroundImage, x+1 - MenuManager.backgroundImage.getWidth()/2, y - MenuManager.backgroundImage.getHeight() / 2, Graphics.LEFT|Graphics.TOP);
            }
        }

        g.setFont(MenuManager.fontOf(this.manager));
        if (style==0) { // only draw buttons list in style 0
            // Draw scene bar background
            if (borderColor != null) {
                borderColor.apply(g);
                if (cornerStyle == 0)
                    g.fillRect(barX, barY, barWidth, barHeight);
                else
                    g.fillRoundRect(barX, barY, barWidth, barHeight, 20, barHeight / 4);
            }
            if (fillColor != null) {
                fillColor.apply(g);
                // With a button present, the fill starts at barY and stops one row short, so only
                // the bottom and side border lines show. Without a button, a 1-pixel border shows
                // on all sides.
                if (button != null) {
                    if (cornerStyle == 0)
                        g.fillRect(barX + 1, barY, barWidth - 2, barHeight - 1);
                    else
                        g.fillRoundRect(barX + 1, barY, barWidth - 2, barHeight - 1, 20, barHeight / 4);
                } else {
                    if (cornerStyle == 0)
                        g.fillRect(barX + 1, barY + 1, barWidth - 2, barHeight - 2);
                    else
                        g.fillRoundRect(barX + 1, barY + 1, barWidth - 2, barHeight - 2, 20, barHeight / 4);
                }
            }
            int textHeight=manager.fontHeight;
            // Draw labels
            if (labels != null) {
                for (int i = 0; i < labels.size(); i++) {
                    String s = (String) labels.elementAt(i);
                    int w = MenuManager.fontOf(this.manager).stringWidth(s);
                    x = (manager.screenWidth - w) / 2;
                    // Each label gets a row itemHeight tall starting at barY and is vertically
                    // centred in it, while x centres the string on the screen. Example: itemHeight
                    // 20, font height 12 and row 2 give y = barY + 40 + 4 + 1.
                    y = barY + (itemHeight * i) + (itemHeight - textHeight) / 2 + 1;
                    // The bar images are centred horizontally on the scaled x of 12800.
                    int barCenterX = (int)(12800L*manager.scaleX)>>16;
                    g.setColor(0, 0, 0);
                    // Draw selected label
                    if (i == highlight) {
                        if (manager.highlightBar != null) {
                            g.drawImage(manager.highlightBar,
                                        barCenterX-manager.highlightBar.getWidth()/2,
                                        y-4, Graphics.LEFT|Graphics.TOP);
                            g.drawRect(barCenterX-manager.highlightBar.getWidth()/2, y - 4, manager.highlightBar.getWidth()-1, manager.highlightBar.getHeight()-1);
                        }
                        // Drawing the text in black one pixel off in four directions, then in
                        // white on top, gives the highlighted label an outline.
                        g.drawString(s, x + 1, y, Graphics.LEFT | Graphics.TOP);
                        g.drawString(s, x - 1, y, Graphics.LEFT | Graphics.TOP);
                        g.drawString(s, x, y - 1, Graphics.LEFT | Graphics.TOP);
                        g.drawString(s, x, y + 1, Graphics.LEFT | Graphics.TOP);
                        g.setColor(255, 255, 255);
                        g.drawString(s, x, y, Graphics.LEFT | Graphics.TOP);
                    } else {
                        if (manager.normalBar != null) {
                            g.drawImage(manager.normalBar,
                                        barCenterX-manager.normalBar.getWidth()/2,
                                        y-4, Graphics.LEFT|Graphics.TOP);
                            g.drawRect(barCenterX-manager.normalBar.getWidth()/2,y-4,manager.normalBar.getWidth()-1,manager.normalBar.getHeight()-1);
                        }
                        g.drawString(s, x, y, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }
        } else {  // style!=0
            if (labels != null) {
                for (int i = 0; i < labels.size(); i++) {
                    String s = (String) labels.elementAt(i);
                    if (i == highlight) {
                        // Only the highlighted label is drawn, at labelY scaled to pixels; the
                        // other labels are skipped.
                        y=(int)(labelY*manager.scaleY)>>16;
                        int w = MenuManager.fontOf(this.manager).stringWidth(s);
                        GraphicsUtil.drawOutlinedText(g, s, (manager.screenWidth-w)/2, y+0);

                        MenuManager.backgroundImage=null;
                        int delta=(manager.screenWidth-barWidth)/2;
                        int bounce=0;
                        // bounce rises from 0 to 4 and then falls from 4 to 0 over the ten-frame
                        // bounceFrame cycle. This moves the left arrow left and the right arrow
                        // right by that many pixels. Each arrow is centred delta pixels from its
                        // side of the screen, and delta is half the space outside barWidth.
                        if (manager.bounceFrame<=4) bounce=manager.bounceFrame; else bounce=9-manager.bounceFrame;
                        MenuManager.backgroundImage = (Image) MenuManager.imageCache.get("left.png");
                        g.drawImage(MenuManager.backgroundImage, delta-MenuManager.backgroundImage.getWidth()/2-bounce, y, Graphics.LEFT|Graphics.TOP);
                        MenuManager.backgroundImage = (Image) MenuManager.imageCache.get("right.png");
                        g.drawImage(MenuManager.backgroundImage, manager.screenWidth-delta-MenuManager.backgroundImage.getWidth()/2+bounce, y,
                                    Graphics.LEFT|Graphics.TOP);
                    }
                }
            }
        }
        // The button and overlay are drawn last, on top of every other layer, in both styles.
        if (button != null) {
            button.draw(g);
        }
        if (overlay != null) {
            overlay.draw(g);
        }
    }
}

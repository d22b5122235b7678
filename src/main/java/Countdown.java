/*
 * Tracks a count-down or count-up clock against the game's currentTime and draws it as clipped
 * digit cells cut from a sprite sheet. tick recomputes remaining from startTime and writes the
 * game's hours, minutes and seconds fields, which draw then reads, so tick must run before draw
 * for the display to show the latest time. While paused, tick records how long the clock has been
 * stopped; on resume it shifts startTime forward by that span so the paused time is not counted.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Countdown {

    private final GameScreen game;

    boolean countDown;

    public long remaining;

    public long total; // milliseconds
    boolean paused;
    long startTime; // milliseconds

    int digitX=60;
    int digitY=2;
    long lastTick=0;
    public long pendingOffset=0;
    int digitWidth=0;
    int digitHeight=0;
    boolean finished = false;

    public Countdown(GameScreen game, boolean down, long minutes, long seconds) {
        this.game = game;
        paused=false;
        digitWidth=0;
        digitHeight=0;
        reset(down, minutes, seconds);
        // Every digit cell uses the width and height of the first digitBounds entry.
        digitWidth = game.digitBounds[0][2];
        digitHeight = game.digitBounds[0][3];
        game.clockImage = (Image) game.screen.imageCache.get("clock.png");
    }

    public final void tick() {
        if (paused) {
            pendingOffset=game.currentTime-lastTick;
        } else {
            lastTick=game.currentTime;
            if (pendingOffset!=0) {
                startTime+=pendingOffset;
                pendingOffset=0;
            }
            long elapsed = lastTick-startTime;
            if (countDown && remaining>0) {
                remaining=total-elapsed;
            }
            else remaining=total+elapsed;
            // Example: remaining 3,725,000 ms gives t 3725, so seconds 5, minutes 2 and hours 1.
            long t = remaining/1000;
            game.seconds=(int)(t%60);
            game.minutes=(int)(t/60)%60;
            game.hours=(int)(t/60/60)%60;

            if (game.hours<=0 && game.minutes<=0 && game.seconds<=0)
                finished = true;
        }
    }

    public final void reset(boolean down, long mins, long secs) {
        total=(mins*60+secs)*1000;
        remaining=total;
        lastTick=startTime=game.currentTime;
        countDown=down;
        pendingOffset=0;
        finished = false;
    }

    /**
     * Each digit is drawn by clipping a digitWidth cell and offsetting the sheet so that digit n
     * lands in it. The tens cell is skipped for n under 10 unless allowZero is set, and
     * afterDigits adds a 3-pixel-wide separator cut from the sheet. The clip is reset to the full
     * screen at the end.
     */
    public final void drawDigits(Graphics g, int n, int x, int y, boolean afterDigits, boolean allowZero) {
        if (n>=10 || allowZero) {
            g.setClip(x,y,digitWidth,digitHeight);
            g.drawImage(game.clockImage,x-n/10*digitWidth-game.digitBounds[0][0],
                      y-game.digitBounds[0][1],Graphics.LEFT | Graphics.TOP);
        }
        n=n%10;
        g.setClip(x+digitWidth,y,digitWidth,digitHeight);
        g.drawImage(game.clockImage,x+digitWidth-((n%10)*digitWidth)-game.digitBounds[0][0],
                  y-game.digitBounds[0][1],Graphics.LEFT | Graphics.TOP);
        if (afterDigits) {
            g.setClip(x + digitWidth * 2, y, 3, digitHeight);
            g.drawImage(game.clockImage, x + digitWidth - ( 9 * digitWidth) - game.digitBounds[0][0],
                        y - game.digitBounds[0][1], Graphics.LEFT | Graphics.TOP);
        }
        g.setClip(0,0,GameScreen.screenWidth,GameScreen.screenHeight);
    }

    public final void draw(Graphics g) {
        digitX=GameScreen.screenWidth/2-28;
        g.setColor(85,175,251);
        g.drawRect(0,1,GameScreen.screenWidth-1,10);
        g.setColor(41,132,206);
        g.fillRect(1,2,GameScreen.screenWidth-2,9);

        if (game.hours>0)               drawDigits(g, game.hours,digitX,digitY,true,false);
        if (game.minutes>-1) drawDigits(g, game.minutes,digitX+digitWidth*2+3,digitY,true,true);
        if (game.seconds>-1)  drawDigits(g, game.seconds,digitX+(digitWidth*2+3)*2,digitY,false,true);
    }

}

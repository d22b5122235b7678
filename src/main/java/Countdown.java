import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Countdown {

    private final GameScreen game;

    boolean countUp;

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

    public Countdown(GameScreen game, boolean up, long minutes, long seconds) {
        this.game = game;
        paused=false;
        digitWidth=0;
        digitHeight=0;
        reset(up, minutes, seconds);
        digitWidth = game.cursorRect[0][2];
        digitHeight = game.cursorRect[0][3];
        game.image = (Image) game.screen.imageCache.get("clock.png");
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
            long usedt = lastTick-startTime;
            if (countUp && remaining>0) {
                remaining=total-usedt;
            }
            else remaining=total+usedt;
            long t = remaining/1000;
            game.xOffset=(int)(t%60);
            game.yOffset=(int)(t/60)%60;
            game.pending=(int)(t/60/60)%60;

            if (game.pending<=0 && game.yOffset<=0 && game.xOffset<=0)
                finished = true;
        }
    }

    public final void reset(boolean up, long mins, long secs) {
        total=(mins*60+secs)*1000;
        remaining=total;
        lastTick=startTime=game.currentTime;
        countUp=up;
        pendingOffset=0;
        finished = false;
    }

    public final void drawDigits(Graphics g, int n, int x, int y, boolean afterDigits, boolean allowZero) {
        if (n>=10 || allowZero) {
            g.setClip(x,y,digitWidth,digitHeight);
            g.drawImage(game.image,x-n/10*digitWidth-game.cursorRect[0][0],
                      y-game.cursorRect[0][1],Graphics.LEFT | Graphics.TOP);
        }
        n=n%10;
        g.setClip(x+digitWidth,y,digitWidth,digitHeight);
        g.drawImage(game.image,x+digitWidth-((n%10)*digitWidth)-game.cursorRect[0][0],
                  y-game.cursorRect[0][1],Graphics.LEFT | Graphics.TOP);
        if (afterDigits) {
            g.setClip(x + digitWidth * 2, y, 3, digitHeight);
            g.drawImage(game.image, x + digitWidth - ( 9 * digitWidth) - game.cursorRect[0][0],
                        y - game.cursorRect[0][1], Graphics.LEFT | Graphics.TOP);
        }
        g.setClip(0,0,GameScreen.screenWidth,GameScreen.screenHeight);
    }

    public final void draw(Graphics g) {
        digitX=GameScreen.screenWidth/2-28;
        g.setColor(85,175,251);
        g.drawRect(0,1,GameScreen.screenWidth-1,10);
        g.setColor(41,132,206);
        g.fillRect(1,2,GameScreen.screenWidth-2,9);

        if (game.pending>0)               drawDigits(g, game.pending,digitX,digitY,true,false);
        if (game.yOffset>-1) drawDigits(g, game.yOffset,digitX+digitWidth*2+3,digitY,true,true);
        if (game.xOffset>-1)  drawDigits(g, game.xOffset,digitX+(digitWidth*2+3)*2,digitY,false,true);
    }

}

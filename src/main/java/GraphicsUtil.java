/*
 * Holds shared fonts and a random source for drawing code, plus helpers that draw bordered text
 * and measure text in the matching font. Each draw method sets the font and colour on the Graphics
 * it is given, and leaves them set.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Static functions and other shared stuff dealing with graphics.
 */
public class GraphicsUtil {

	public static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	private static Random random = new Random();
 
	public static final int nextNonNegative() {
		return Math.abs(random.nextInt());
	}
 
	/**
	 * The result lies in 0 to rhs minus one. An rhs of zero throws ArithmeticException from the
	 * remainder.
	 */
	public static final int randomBelow (int rhs) {
		return nextNonNegative() % rhs;
	}

	/**
	 * Min is inclusive and max is exclusive: randomRange(1, 3) gives 1 or 2.
	 */
	public static final int randomRange(int min, int max) {
		return nextNonNegative() % (max - min) + min;
	}
	
	/**
	 * The black copy is drawn first, then the white one a pixel up and left, so black shows as a
	 * shadow below and right. Width matches boldStringWidth.
	 */
	public static final void drawShadowText (Graphics g, String text, int x, int y) {
		g.setFont(boldFont);
		g.setColor(0, 0, 0);
		g.drawString(text, x, y, 0);

		g.setColor(255, 255, 255);
		g.drawString(text, x - 1, y - 1, 0);
	}

	/**
	 * Four black copies offset one pixel each way form a border under the white text. Width
	 * matches stringWidth.
	 */
	public static final void drawOutlinedText (Graphics g, String text, int x, int y) {
		g.setFont(smallFont);
		g.setColor(0, 0, 0);
		g.drawString(text, x + 1, y, 0);
		g.drawString(text, x - 1, y, 0);
		g.drawString(text, x, y - 1, 0);
		g.drawString(text, x, y + 1, 0);

		g.setColor(255, 255, 255);
		g.drawString(text, x, y, 0);
	}

	public static final void drawInvertedOutlinedText (Graphics g, String text, int x, int y) {
		g.setFont(smallFont);
		g.setColor(255, 255, 255);
		g.drawString(text, x + 1, y, 0);
		g.drawString(text, x - 1, y, 0);
		g.drawString(text, x, y - 1, 0);
		g.drawString(text, x, y + 1, 0);

		g.setColor(0, 0, 0);
		g.drawString(text, x, y, 0);
	}
	
	public static final int boldStringWidth (String str) {
		return boldFont.stringWidth(str);
	}

	public static final int stringWidth (String str) {
		return smallFont.stringWidth(str);
	}
}

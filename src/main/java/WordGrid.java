/*
 * Builds and shows a word search board. placeWords lays each word of the shared word list into a
 * char grid, removes words that cannot be placed, fills the blanks with random letters and renders
 * the letters once into an offscreen image. paint blits that image, then draws lines over the
 * current drag and over found words, plus a short sprite flash. checkSelection turns the drag's
 * pixel ends into cells and marks a matching word found. placeWords must run before paint or
 * checkSelection, since it creates the letters array and the image.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A WordGrid holds the entire puzzle board, and handles all
 * interaction with it.
 */
class WordGrid {
	
	public int x, y;
	
	public int offsetX, offsetY;	
	public int pixelWidth, pixelHeight;	
	public boolean dragging;
	/**
	 * These are drag ends in pixels. checkSelection and paint divide them by cellSize and clamp
	 * them to the grid to get cells.
	 */
	public int startX, startY;
	public int endX, endY;	
	public int cellSize;

	private int gridCols, gridRows;
	private Font font;
	private int letterColor = 0x000000;
	private int background = 0xFFFFFF;
	private int accentColor = 0x000000;
	private int highlightColor = 0x000000;
	private int selectionColor = 0x000000;

	/**
	 * The first index is the vertical cell and the second the horizontal one. A space marks an
	 * empty cell during placement.
	 */
	private char[][] letters;
	
	public int flashTimer = 0;
	public int flashDuration = 14;
	public int flashFrame = 0;
	public Image spriteSheet = null;

	public Image gridImage = null;
	/**
	 * These are extra pixel rows below the grid in the image, read only when the image is first
	 * created.
	 */
	int extraHeight = 0;

	public WordGrid (int cols, int rows, int size, Font font) {
		x = 0;
		y = 0;
		this.gridCols = cols;
		this.gridRows = rows;	
		this.font = font;
		cellSize = size;
		dragging = false;
		pixelWidth = rows * cellSize;
		pixelHeight = cols * cellSize;

		spriteSheet = (Image)GameScreen.screen.imageCache.get("allsmiles2.png");
	}

	public final void setColors (int letterColor1, int background1, int accentColor1, int highlightColor1, int selectionColor1) {
		letterColor = letterColor1;
		background = background1;
		accentColor = accentColor1;
		highlightColor = highlightColor1;
		selectionColor = selectionColor1;
	}

	public final void clearGrid () {
		letters = new char[gridCols][gridRows];
		for (int c = 0; c < gridCols; c++) {
			for (int r = 0; r < gridRows; r++) {
				letters[c][r] = ' ';
			}
		}
	}
	
	/**
	 * Edges are exclusive, so a point exactly on the grid's left or top border counts as outside.
	 */
	public final boolean contains (int xIn, int yIn) {
		if (xIn > x && xIn < x + pixelWidth &&
			yIn > y && yIn < y + pixelHeight)
			return true;
		return false;
	}

	public final void placeWords () {
		clearGrid();
		for (int i = 0; i < WordSearchScreen.words.size(); i++) {
			WordEntry we = (WordEntry)WordSearchScreen.words.elementAt(i);
			int randX = GraphicsUtil.randomBelow(gridCols);
			int randY = GraphicsUtil.randomBelow(gridRows);
			int x = randX;
			int y = randY;
			boolean done = false;
			// Words longer than both sides can never fit, so the scan is skipped and the word is
			// removed below.
			if (we.searchWord.length() <= Math.max(gridCols, gridRows)) {
				// Scans cells from a random start, stepping the second index and wrapping into the
				// next first index. It stops once a placement works or every cell has been tried
				// once.
				do {
					done = tryPlace(we, x, y);
					if (!done) {
						y++;
						if (y > gridRows - 1) {
							y = 0;
							x++;
							if (x > gridCols - 1)
								x = 0;
						}
					}
				} while (!done && (x != randX || y != randY));
			}
			// Removing shifts the next word into slot i, so i is stepped back to check that word.
			if (!done) {
				WordSearchScreen.words.removeElementAt(i);
				i--;
			}
		}
		for (int c = 0; c < gridCols; c++) {
			for (int r = 0; r < gridRows; r++) {
				if (letters[c][r] == ' ') {
					int rand = GraphicsUtil.randomBelow("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length());
					letters[c][r] = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(rand);
				}
			}
		}
		
		// The image is made once and reused. Later calls repaint it but keep its first size.
		if (gridImage == null)
			gridImage = Image.createImage(pixelWidth, pixelHeight + 2 + extraHeight);
		Graphics g = gridImage.getGraphics();
		// clear
		g.setColor(background);
		g.fillRect(0, 0, pixelWidth, pixelHeight + 2 + extraHeight);
		// paint grid
		g.setFont(font);
		g.setColor(letterColor);
		int pixelY = 0;
		int pixelX = 0;
		for (int c = 0; c < gridCols; c++) {
			pixelX = 0;
			for (int r = 0; r < gridRows; r++) {
				Character c2 = new Character(letters[c][r]);
				int x = (cellSize - font.stringWidth(c2.toString())) / 2;
				int y = (cellSize - font.getHeight()) / 2;
				g.drawString(c2.toString(), pixelX + x + 1, pixelY + c * cellSize + y + 2, 0);
				pixelX += cellSize;
			}
		}
	}
	
	/**
	 * Starts from a random direction with each step in -1..1, then cycles through the others, for
	 * up to nine tries. The zero direction and any end cell off the grid are rejected. A cell may
	 * be shared only where it already holds the same letter. For example, a word of length 5 from
	 * (2,3) with step (1,-1) ends at (6,-1) and is rejected.
	 */
	private boolean tryPlace (WordEntry we, int startX, int startY) {
		int sx = GraphicsUtil.randomBelow(3) - 1;
		int sy = GraphicsUtil.randomBelow(3) - 1;
		int x = startX;
		int y = startY;
		int test = 0;
		boolean go;
		do {
			go = true;
			x = startX + sx * (we.searchWord.length() - 1);
			y = startY + sy * (we.searchWord.length() - 1);
			if ((sy != 0 || sx != 0) && (x >= 0 && x < gridCols && y >= 0 && y < gridRows)) {
				for (int i = 0; i < we.searchWord.length(); i++) {
					if (letters[startX + i * sx][startY + i * sy] != ' ' &&
						letters[startX + i * sx][startY + i * sy] != we.searchWord.charAt(i))
						go = false;
				}
			}
			else
				go = false;
			if (!go) {
				if (++sy > 1) {
					sy = -1;
					if (++sx > 1) {
						sx = -1;
					}
				}
			}
			test++;
		} while (!go && test <= 8);
		if (go) {
			for (int i = 0; i < we.searchWord.length(); i++) {
				letters[startX + i * sx][startY + i * sy] = we.searchWord.charAt(i);
			}
			we.startPoint = new GridPoint(startY, startX);
			we.endPoint = new GridPoint(y, x);
		}
		return go;
	}
	
	public final int sign (int n) {
		if (n < 0) return -1;
		else if (n > 0) return 1;
		else return 0;
	}

	/**
	 * Snaps both drag ends to cells and accepts only horizontal, vertical or exact 45-degree
	 * lines. For example, cells (1,1) to (4,4) differ by 3 both ways, so four letters are read
	 * with steps of +1. The string and its reverse are compared in upper case against words not
	 * yet found. On the first match, that word's end points take the drag's cells and the flash
	 * starts.
	 */
	public final boolean checkSelection () {
		int startLeft = Math.min(Math.max(startX / cellSize, 0), gridRows - 1);
		int startL = startLeft;
		int startTop = Math.min(Math.max(startY / cellSize, 0), gridCols - 1);
		int startT = startTop;
		int stopLeft = Math.min(Math.max(endX / cellSize, 0), gridRows - 1);
		int stopTop = Math.min(Math.max(endY / cellSize, 0), gridCols - 1);
		int distanceX = stopLeft - startLeft;
		int distanceY = stopTop - startTop;			
		boolean go = false;
		if (distanceX == 0 || distanceY == 0 || Math.abs(distanceX) == Math.abs(distanceY))
			go = true;
		if (go) {
			StringBuffer substr = new StringBuffer();
			int neededChars = 0;
			int incX = 0;
			int incY = 0;
			if (distanceX == 0) {
				neededChars = Math.abs(distanceY) + 1;
				incY = sign(distanceY);
			}
			else if (distanceY == 0) {
				neededChars = Math.abs(distanceX) + 1;
				incX = sign(distanceX);
			}
			else {
				neededChars = Math.abs(distanceX) + 1;
				incX = sign(distanceX);
				incY = sign(distanceY);
			}
			for (int i = 0; i < neededChars; i++) {
				substr.append(letters[startTop][startLeft]);
				startTop += incY;
				startLeft += incX;
			}

			String test = substr.toString();

			String reverse = substr.reverse().toString();
			// if the selection or its reverse matches a word not yet found, mark it found...
			for (int i = 0; i < WordSearchScreen.words.size(); i++) {
				WordEntry we = (WordEntry)WordSearchScreen.words.elementAt(i);
				if (!we.found && (test.toUpperCase().equals(we.searchWord) || reverse.toUpperCase().equals(we.searchWord))) {
					we.found = true;
					we.startPoint.x = startL;
					we.startPoint.y = startT;
					we.endPoint.x = stopLeft;
					we.endPoint.y = stopTop;
					flashTimer = flashDuration;
					// This gives frame 1 or 2, never frame 0, which paint shows during the first
					// half of the flash.
					flashFrame = GraphicsUtil.randomRange(1, 3);
					return true;
				}
			}
		}
		return false;
	}
	
	public final void paint (Graphics g) {
		g.drawImage(gridImage, offsetX - 1, offsetY - 2, 0);
		// draw lines for drags and found words
		if (WordSearchScreen.words.size() > 0) {
			if (dragging) {
				int startTop = Math.min(Math.max(startY / cellSize, 0), gridCols - 1);
				int startLeft = Math.min(Math.max(startX / cellSize, 0), gridRows - 1);
				int stopTop = Math.min(Math.max(endY / cellSize, 0), gridCols - 1);
				int stopLeft = Math.min(Math.max(endX / cellSize, 0), gridRows - 1);
				int pixelL = cellSize * startLeft + cellSize / 2;
				int pixelT = cellSize * startTop + cellSize / 2;
				int pixelR = cellSize * stopLeft + cellSize / 2;
				int pixelB = cellSize * stopTop + cellSize / 2;
				g.setColor(selectionColor);
				// The second line thickens the stroke. It is shifted up a pixel for mostly
				// horizontal lines and right a pixel otherwise.
				if (Math.abs(pixelR - pixelL) > Math.abs(pixelB - pixelT)) {
					g.drawLine(pixelL + offsetX, pixelT + offsetY, pixelR + offsetX, pixelB + offsetY);
					g.drawLine(pixelL + offsetX, pixelT + offsetY - 1, pixelR + offsetX, pixelB + offsetY - 1);
				}
				else {
					g.drawLine(pixelL + offsetX, pixelT + offsetY, pixelR + offsetX, pixelB + offsetY);
					g.drawLine(pixelL + offsetX + 1, pixelT + offsetY, pixelR + offsetX + 1, pixelB + offsetY);
				}
			}
		}
		g.setColor(letterColor);
		for (int i = 0; i < WordSearchScreen.words.size(); i++) {
			WordEntry we = (WordEntry)WordSearchScreen.words.elementAt(i);
			if (we.found) {
				int pixelL = x + cellSize * we.startPoint.x + cellSize / 2;
				int pixelT = y + cellSize * we.startPoint.y + cellSize / 2;
				int pixelR = x + cellSize * we.endPoint.x + cellSize / 2;
				int pixelB = y + cellSize * we.endPoint.y + cellSize / 2;
				g.setColor(selectionColor);
				if (Math.abs(pixelR - pixelL) > Math.abs(pixelB - pixelT)) {
					g.drawLine(pixelL + offsetX, pixelT + offsetY, pixelR + offsetX, pixelB + offsetY);
					g.drawLine(pixelL + offsetX, pixelT + offsetY - 1, pixelR + offsetX, pixelB + offsetY - 1);
				}
				else {
					g.drawLine(pixelL + offsetX, pixelT + offsetY, pixelR + offsetX, pixelB + offsetY);
					g.drawLine(pixelL + offsetX + 1, pixelT + offsetY, pixelR + offsetX + 1, pixelB + offsetY);
				}
			}
		}
		
		// With flashDuration 14, the timer reads 13 down to 8 after the decrement for six paints
		// showing frame 0. It then reads 7 down to 0 for eight paints showing flashFrame.
		if (flashTimer > 0) {
			int size = 55;
			int pixelL = (GameScreen.screenWidth - size) / 2;
			int pixelT = (GameScreen.screenHeight - size) / 2;
			flashTimer--;
			if (flashTimer <= flashDuration / 2)
				drawSpriteFrame(g, pixelL, pixelT, flashFrame);
			else
				drawSpriteFrame(g, pixelL, pixelT, 0);
		}
		
		
	}
	
	/**
	 * Frames sit side by side in the sheet, 55 pixels each. Clipping to one square and shifting
	 * the sheet left by frame times 55 shows just that frame. The clip is then reset to the whole
	 * screen.
	 */
	public final void drawSpriteFrame (Graphics g, int pixelX, int pixelY, int frame) {
		int size = 55;
		g.setClip(pixelX, pixelY, size, size);
		g.drawImage(spriteSheet, pixelX - size * frame, pixelY, 0);
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
	}			
}

/*
 * Loads a text menu script from the resource /menu.txt, builds one Scene for each brace-delimited
 * block, and then decides each frame which scene is shown. The constructor reads the file into
 * trimmed lines, and buildMenus turns those lines into scenes in two passes. At run time, nextItem
 * and previousItem move the current scene's highlight, and updateSelection stores the chosen
 * target in nextMenu. The next updateMenu call makes the switch, carries highlight and scroll
 * position across through the saved fields, and renders. Colors, images and menu-name indices are
 * lookup tables filled during loading and read afterwards.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuManager 
{
	/**
	 * Holds the script's trimmed, non-blank lines from loadFile until buildMenus removes them one
	 * by one.
	 */
	private Vector lines = new Vector(90);

	/**
	 * Scenes in the order their closing braces appear, which matches the indices stored in
	 * menuIndices.
	 */
	private Vector menus = null;

	/**
	 * Maps a DEFCOL name to its RgbColor template; most keywords build their own RgbColor from the
	 * template, but DRAW stores the template object itself.
	 */
	private Hashtable colors = new Hashtable(20);

	/**
	 * Maps a menu name to its index, stored as a decimal String, so every lookup goes through
	 * Integer.parseInt.
	 */
	private Hashtable menuIndices = new Hashtable(10);

	int screenWidth = 0;

	int screenHeight = 0;

	private Font font;

	int fontHeight = 0;

	public Scene currentMenu = null;

	Scene spareMenu = null;

	Graphics graphics = null;

	public static Image backgroundImage = null;
	public static Image currentImage = null;
	/**
	 * Screen width divided by 100, as a fixed-point value with 8 fraction bits.
	 */
	public long scaleX;
	public long scaleY;
	
	/**
	 * Static, so images loaded by any instance stay cached until unloadImage removes them.
	 */
	public static Hashtable imageCache = new Hashtable(30);

	Tokenizer tokenizer = new Tokenizer(this, "test", ',');

	byte maxItems = 6;

	/**
	 * Highlight and scroll position carried from the menu being left to the menu being entered.
	 */
	int savedHighlight = 0;

	int savedOffsetX = 0;

	int savedOffsetY = 0;

	int pendingIndex = 0;

	int result = 0;

	/**
	 * Index of the menu named LOGIC; switching to it returns the selection to the caller instead
	 * of showing a scene.
	 */
	public int logicMenu = -1;

	public int selectedItem = -1;

	/**
	 * Static, so the constructor opens whichever menu this index names when it runs, which is 0
	 * the first time.
	 */
	public static int currentMenuIndex = 0;

	public boolean wrapSelection = true;

	public boolean exitOnEnd = false;

	Image normalBar = null;

	Image highlightBar = null;
	
	int spareCounter = 0;

	boolean dirty = false;

	int tempX = 0;

	int bounceFrame = 0;

	MenuManager(int screenWidth, int screenHeight)
	{
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		fontHeight = font.getHeight();

		// Fills menus; it must run before the next line reads from it.
		loadFile("/menu.txt");
		currentMenu = (Scene) menus.elementAt(currentMenuIndex);

		// (w << 16) / 25600 equals w * 256 / 100; for a width of 176 this gives 450, about 1.76 in
		// 8.8 form. The value is raised to at least 1 so it is never zero.
		scaleX = (screenWidth << 16) / 25600;
		scaleY = (screenHeight << 16) / 25600;
		if (scaleX <= 0)
			scaleX = 1;
		if (scaleY <= 0)
			scaleY = 1;
	}

	public final void createBars(Graphics g)
	{
		int height = 20;

		normalBar = Image.createImage(110, height);
		highlightBar = Image.createImage(110, height);

		// This local variable hides the field of the same name, so the field graphics is not
		// changed here.
		Graphics graphics = normalBar.getGraphics();
		graphics.setColor(0xAABBFF);
		graphics.fillRect(0, 0, 110, height);

		graphics = highlightBar.getGraphics();
		graphics.setColor(0xFFFF00);
		graphics.fillRect(0, 0, 110, height);
	}

	public final void selectMenu(String menuName)
	{
		String indexString = (String) menuIndices.get(menuName);
		if (indexString != null)
		{
			// Choosing the menu already shown leaves its timer and highlight as they are.
			if (Integer.parseInt(indexString) == currentMenuIndex)
				return;

			// Before leaving, the outgoing menu's timer is restarted and its highlight and offsets
			// are set from the saved values.
			currentMenu.framesLeft = currentMenu.timeoutFrames;
			currentMenu.highlight = savedHighlight;
			int scrollX = currentMenu.offsetX = savedOffsetX;
			int scrollY = currentMenu.offsetY = savedOffsetY;
			currentMenuIndex = Integer.parseInt(indexString);
			currentMenu = (Scene) menus.elementAt(currentMenuIndex);
			currentMenu.nextMenu = -1;
			currentMenu.framesLeft = currentMenu.timeoutFrames;

			// menus that keep their state take over the previous scroll position
			if (currentMenu.keepState == 1)
			{
				currentMenu.offsetX = scrollX;
				savedOffsetX = scrollX;
				savedOffsetY = currentMenu.offsetY = scrollY;
			}
		}
	}

	public final void replaceItem(String newLabel, int index)
	{
		// The index is checked against the label count, so an index at or past the end changes
		// nothing.
		if (currentMenu.labels.isEmpty())
			return;

		if (index >= currentMenu.labels.size())
			return;

		currentMenu.labels.removeElementAt(index);
		currentMenu.labels.insertElementAt(newLabel, index);
	}

	private void log(String text)
	{
	}

	public final int updateMenu(Graphics g)
	{
		result = -1;

		// nextMenu is set by updateSelection or by scene code; -1 means stay on the current menu.
		if (currentMenu.nextMenu != -1)
		{
			currentMenuIndex = currentMenu.nextMenu;
			currentMenu.nextMenu = -1;

			// If the outgoing menu keeps state, its highlight and offsets are copied into the
			// saved fields and applied to the incoming menu. Otherwise both start at zero. For
			// example, leaving a KEEPSTATE menu with highlight 2 opens the next menu with
			// highlight 2.
			if (currentMenu.keepState == 1)
			{
				savedHighlight = currentMenu.highlight;
				savedOffsetX = currentMenu.offsetX;
				savedOffsetY = currentMenu.offsetY;
			}
			else
			{
				savedHighlight = 0;
				savedOffsetX = 0;
				savedOffsetY = 0;
			}

			// The LOGIC menu is never displayed. The current scene stays in place with its state
			// restored, and the caller gets the chosen item, which is 0 if none was chosen.
			// currentMenuIndex is left equal to logicMenu.
			if (currentMenuIndex == logicMenu)
			{
				currentMenu.framesLeft = currentMenu.timeoutFrames;
				currentMenu.highlight = savedHighlight;
				currentMenu.offsetX = savedOffsetX;
				currentMenu.offsetY = savedOffsetY;
				if (selectedItem == -1)
					selectedItem = 0;

				return selectedItem;
			}

			currentMenu = (Scene) menus.elementAt(currentMenuIndex);
			currentMenu.nextMenu = -1;
			currentMenu.framesLeft = currentMenu.timeoutFrames;

			currentMenu.highlight = savedHighlight;
			currentMenu.offsetX = savedOffsetX;
			currentMenu.offsetY = savedOffsetY;

			// check to see if we have image data for this menu
			if (currentMenu.tileName != null)
			{
				// A tiled menu looks up its tile in the cache, which loadImage filled when the
				// TILE line was parsed.
				currentImage = (Image)imageCache.get(currentMenu.tileName);
			}
		}

		currentMenu.render(g);
		log("current menu=" + currentMenuIndex);

		// Always -1 on this path, so only the LOGIC branch returns an item number.
		return result;
	}

	public final void loadFile(String filename)
	{
		InputStream fileStream = getClass().getResourceAsStream(filename);

		try
		{
			if (fileStream != null)
			{
				StringBuffer line = new StringBuffer();
				int nextChar;

				// Reads one byte at a time and casts each byte to a char, so the file is read as
				// single-byte text.
				while ((nextChar = fileStream.read()) != -1)
				{
					if (nextChar == '\n')
					{
						if (line != null)
						{
							// trim also removes a trailing carriage return, so lines ending in
							// CRLF split the same way as LF. Blank lines are dropped.
							String text = line.toString().trim();
							if (text.length() > 0)
								lines.addElement(text);
						}
						line = null;
					}
					else
					{
						if (line == null)
							line = new StringBuffer();
						line.append((char) nextChar);
					}
				}
				// Keeps the last line even when the file does not end with a newline.
				if (line != null && line.toString().trim().length() > 0)
					lines.addElement(line.toString().trim());

				fileStream.close();
			}
		}
		catch (IOException e)
		{
		}

		for (int i = 0; i < lines.size(); i++)
		{
			log((String) lines.elementAt(i));
		}

		// A missing resource or a read error leaves lines partly filled or empty, and buildMenus
		// still runs on whatever was collected.
		buildMenus();

		lines.removeAllElements();
	}

	public final String resolveText(String text)
	{
		// Matches on a prefix, so any text starting with ID00 through ID08 is replaced by the
		// matching Strings field. All other text is returned unchanged.
		if (text.startsWith("ID00"))
		{
			text = Strings.playGameText;
		}
		else if (text.startsWith("ID01"))
		{
			text = Strings.helpLabel;
		}
		else if (text.startsWith("ID02"))
		{
			text = Strings.statsLabel;
		}
		else if (text.startsWith("ID03"))
		{
			text = Strings.resetStatsText;
		}
		else if (text.startsWith("ID04"))
		{
			text = Strings.aboutText;
		}
		else if (text.startsWith("ID05"))
		{
			text = Strings.quitText;
		}
		else if (text.startsWith("ID06"))
		{
			text = Strings.exitGameQuestion;
		}
		else if (text.startsWith("ID07"))
		{
			text = Strings.noReturnText;
		}
		else if (text.startsWith("ID08"))
		{
			text = Strings.yesExitText;
		}

		return(text);
	}

	public final void loadImage(String name)
	{
		// A name already in the cache is not loaded again, and currentImage is not changed in that
		// case.
		if (imageCache.containsKey(name))
			return;

		try
		{
			// Loading also leaves the new image in the static currentImage field.
			currentImage = Image.createImage("/" + name);
		} 
		catch (Exception ex)
		{
		}

		imageCache.put(name, currentImage);
	}

	public final void unloadImage(String name)
	{
		if (imageCache.containsKey(name))
		{
			imageCache.remove(name);
			// Asks the VM to reclaim the removed image. currentImage may still refer to it.
			System.gc();
		}
	}
	
	public final void buildMenus()
	{
		String token = "";
		int menuCount = 0;
		byte itemCount = 0;
		int count = lines.size();

		// First pass: record colors and give each menu name its index. This lets ITEM and TIMEOUT
		// lines in the second pass refer to menus defined later in the file.
		for (int index = 0; index < count; index++)
		{
			String line = (String) lines.elementAt(index);

			tokenizer.reset(line, ',');

			// get first token
			token = tokenizer.nextToken();
			token.toUpperCase();

			if (token.startsWith("DEFCOL"))
			{
				String colorName = tokenizer.nextToken();
				int red = Integer.parseInt(tokenizer.nextToken());
				int green = Integer.parseInt(tokenizer.nextToken());
				int blue = Integer.parseInt(tokenizer.nextToken());
				RgbColor color = new RgbColor(this, red, green, blue);

				colors.put(colorName, color);
			}
			else if (token.startsWith("{"))
			{
				// map the menu name to its index
				String itemName = tokenizer.nextToken();
				menuIndices.put(itemName, "" + menuCount++);
				itemCount = 0;
			}
			else if (token.startsWith("}"))
			{
				// maxItems starts at 6 and only grows. It becomes the largest count of PIC and
				// TILE lines found in a single block.
				if (itemCount > maxItems)
					maxItems = itemCount;
			}
			else if (token.startsWith("PIC") || token.startsWith("TILE"))
			{
				itemCount++;
			}
		}

		menus = new Vector(menuCount);
		Scene menu = new Scene(this);

		for (int index = 0; index < count; index++)
		{
			String line = (String) lines.elementAt(0);
			lines.removeElementAt(0);
			tokenizer.reset(line, ',');

			token = tokenizer.nextToken().toUpperCase();

			if (token.startsWith("{"))
			{
				// The first block uses the Scene created before the loop. Later blocks get a new
				// one because each closing brace sets menu to null. Because of this, any keyword
				// other than DEFCOL must appear inside a block.
				if (menu == null)
					menu = new Scene(this);

				// skip the menu name
				tokenizer.nextToken();
			}
			else if (token.startsWith("}"))
			{
				int textWidth = 0;
				int itemPadding = fontHeight / 2;
				int maxWidth = 0;

				// Example: a font height of 12 gives items 18 pixels tall. If the widest label is
				// 60 pixels, barWidth is 92, and on a 176-pixel screen barX is 42.
				menu.itemHeight = fontHeight + itemPadding;

				if (menu.button != null)
				{
					maxWidth = font.stringWidth(menu.button.label);
					menu.button.labelWidth = maxWidth;
				}

				if (menu.labels != null)
				{
					for (int i = 0; i < menu.labels.size(); i++)
					{
						String text = (String) menu.labels.elementAt(i);
						textWidth = font.stringWidth(text);
						if (textWidth > maxWidth)
						{
							maxWidth = textWidth;
						}
					}
				}

				if (maxWidth > 0)
				{
					maxWidth += 32;
				}
				menu.barWidth = maxWidth;

				menu.barX = (screenWidth - maxWidth) / 2;

				if (menu.overlay != null)
				{
					menu.overlay.lineHeight = fontHeight;
					menu.overlay.buttonHeight = fontHeight + 6;
				}

				if (menu.button != null)
				{
					menu.button.buttonWidth = maxWidth;
					menu.button.lineHeight = fontHeight;
					// With a heading, a 208-pixel screen and 3 items, buttonHeight is 20 and top
					// is (208 - 20 - 54) / 2 = 67. The bar then starts at 87.
					menu.button.buttonHeight = menu.itemHeight + 2;
					menu.button.left = (screenWidth - maxWidth) / 2;
					menu.button.top = (screenHeight - menu.button.buttonHeight
							- menu.labels.size() * menu.itemHeight) / 2;

					// lower edge of button, compute bar top position
					menu.barY = menu.button.top + menu.button.buttonHeight;
				}
				else
				{
					// centre the items vertically
					menu.barY = (screenHeight - menu.labels.size() * menu.itemHeight) / 2;
				}

				menu.barHeight = menu.labels.size() * menu.itemHeight;
				menus.addElement(menu);
				menu = null;
			}
			else if (token.startsWith("JUSTIFY"))
			{
				// justification lines are ignored
			}
			else if (token.startsWith("KEEPSTATE"))
			{
				menu.keepState = 1;
			}
			else if (token.startsWith("HILIGHT"))
			{
				// select highlight parms
				menu.bannerX = Integer.parseInt(tokenizer.nextToken());
				String name = tokenizer.nextToken();
				// Color names must be defined by DEFCOL first. An unknown name gives null, and
				// reading its fields throws.
				RgbColor templateColor = (RgbColor) colors.get(name);
				
				menu.cursorColor = new RgbColor(this, 
						templateColor.red, templateColor.green,
						templateColor.blue);
			}
			else if (token.startsWith("CLEAR"))
			{
				// select background colour
				String name = tokenizer.nextToken();
				RgbColor templateColor = (RgbColor) colors.get(name);
				menu.clearColor = new RgbColor(this, 
						templateColor.red, templateColor.green,
						templateColor.blue);
			}
			else if (token.startsWith("TIMEOUT"))
			{
				menu.framesLeft = Integer.parseInt(tokenizer.nextToken());
				menu.timeoutFrames = menu.framesLeft;
				// Both target names must be menu names, because a missing entry passes null to
				// parseInt, which throws NumberFormatException.
				menu.timeoutMenu = Integer
						.parseInt((String) menuIndices.get(tokenizer
								.nextToken()));
				menu.keyMenu = Integer
						.parseInt((String) menuIndices.get(tokenizer
								.nextToken()));
			}
			else if (token.startsWith("PIC"))
			{
				String name = tokenizer.nextToken();
				// load the image name 
				loadImage(name);
				menu.spriteNames[menu.spriteCount] = name;
				// Positions are stored shifted left by 8 bits, which is fixed point with 8
				// fraction bits. Scroll steps on TILE lines are not shifted.
				menu.spriteX[menu.spriteCount] = Integer.parseInt(tokenizer.nextToken()) << 8;
				menu.spriteY[menu.spriteCount] = Integer.parseInt(tokenizer.nextToken()) << 8;
				menu.spriteCount++;
			}
			else if (token.startsWith("TILE"))
			{
				String name = tokenizer.nextToken();
				// load the image name 
				loadImage(name);
				
				menu.tileName = name;
				menu.scrollStepX = Integer.parseInt(tokenizer.nextToken());
				menu.scrollStepY = Integer.parseInt(tokenizer.nextToken());
			}
			else if (token.startsWith("TEXTBOX"))
			{
				String labelName = tokenizer.nextToken();

				TextBlock textBox;
				// A menu has one overlay, so a later TEXTBOX line in the same block changes the
				// existing box instead of adding a new one.
				if (menu.overlay == null)
				{
					textBox = new TextBlock(this);
					menu.overlay = textBox;
				}
				else
				{
					textBox = menu.overlay;
				}

				textBox.setLabel(labelName);
				textBox.cornerStyle = Integer.parseInt(tokenizer.nextToken());
				textBox.borderWidth = Integer.parseInt(tokenizer.nextToken());
				
				String colorName = tokenizer.nextToken();
				RgbColor colorTemplate = (RgbColor) colors.get(colorName);
				
				textBox.borderColor = new RgbColor(this, 
						colorTemplate.red, colorTemplate.green,
						colorTemplate.blue);
				colorName = tokenizer.nextToken();
				colorTemplate = (RgbColor) colors.get(colorName);
			
				textBox.fillColor = new RgbColor(this, 
						colorTemplate.red, colorTemplate.green,
						colorTemplate.blue);
				
				textBox.lineHeight = fontHeight;
				textBox.buttonHeight = textBox.lineHeight + 6;
			
				textBox.x = Integer.parseInt(tokenizer.nextToken()) << 8;
				textBox.y = Integer.parseInt(tokenizer.nextToken()) << 8;
			}
			else if (token.startsWith("BORDER"))
			{
				menu.cornerStyle = Integer.parseInt(tokenizer
						.nextToken());
				String border = tokenizer.nextToken();
				RgbColor templateColor = (RgbColor) colors
						.get(border);
				menu.borderColor = new RgbColor(this, 
						templateColor.red, templateColor.green,
						templateColor.blue);
				border = tokenizer.nextToken();
				templateColor = (RgbColor) colors
						.get(border);
				menu.fillColor = new RgbColor(this, 
						templateColor.red, templateColor.green,
						templateColor.blue);
			}
			else if (token.startsWith("HEADING"))
			{
				String label = tokenizer.nextToken();
				menu.button = new Button(this);
				menu.button.setLabel(resolveText(label));
				menu.button.cornerStyle = Integer
						.parseInt(tokenizer.nextToken());
				menu.button.borderWidth = Integer
						.parseInt(tokenizer.nextToken());
				label = tokenizer.nextToken();
				RgbColor templateColor = (RgbColor) colors
						.get(label);
				menu.button.borderColor = new RgbColor(this, 
						templateColor.red, templateColor.green,
						templateColor.blue);
			
				label = tokenizer.nextToken();
				templateColor = (RgbColor) colors.get(label);
			
				menu.button.fillColor = new RgbColor(this, 
						templateColor.red, templateColor.green,
						templateColor.blue);
			}
			else if (token.startsWith("ITEM"))
			{
				String itemName = tokenizer.nextToken();
				// labels and targets grow together, so target i belongs to label i. An unknown
				// target name is stored as null.
				menu.labels.addElement(resolveText(itemName));
				itemName = tokenizer.nextToken();
				itemName = (String) menuIndices.get(itemName);
				menu.targets.addElement(itemName);
			}
			else if (token.startsWith("DRAW"))
			{
				if (menu.solidShapes == null)
					menu.solidShapes = new Vector();
				Shape shape = new Shape(this);
				shape.kind = Integer.parseInt(tokenizer.nextToken());
				// These colors are the shared template objects, so changing one affects every
				// shape that uses the same name.
				shape.fillColor = (RgbColor) colors.get(tokenizer.nextToken());
				shape.strokeColor = (RgbColor) colors.get(tokenizer.nextToken());
				shape.x = Integer.parseInt(tokenizer.nextToken()) << 8;
				shape.y = Integer.parseInt(tokenizer.nextToken()) << 8;
				shape.width = Integer.parseInt(tokenizer.nextToken()) << 8;
				shape.height = Integer.parseInt(tokenizer.nextToken()) << 8;

				menu.solidShapes.addElement(shape);
			}
			else if (token.startsWith("STYLE"))
			{
				menu.style = Integer.parseInt(tokenizer.nextToken());
				// Only style 100 reads an extra argument, the label's y position.
				if (menu.style == 100)
				{
					menu.labelY = Integer.parseInt(tokenizer.nextToken()) << 8;
				}
			}
			else
			{
				log("** CANT FIND " + token);
			}
		}

		// The script must define a menu named LOGIC, or parseInt receives null and throws.
		logicMenu = Integer.parseInt((String) menuIndices.get("LOGIC"));
	}

	public final void previousItem()
	{
		if (currentMenu.labels.isEmpty())
			return;

		// Java's % keeps the sign, so stepping back from 0 gives -1, which the next check turns
		// into the last index. With 4 items, 0 becomes 3.
		currentMenu.highlight = --currentMenu.highlight
				% currentMenu.labels.size();
		if (currentMenu.highlight < 0)
			currentMenu.highlight = currentMenu.labels.size() - 1;
	}

	public final void nextItem()
	{
		if (currentMenu.labels.isEmpty())
			return;

		// Wraps forward. With 4 items, 3 becomes 0.
		currentMenu.highlight = ++currentMenu.highlight
				% currentMenu.labels.size();
	}

	public final void updateSelection()
	{
		// A timed menu with no items, once confirmed, goes to its keyMenu, unless exitOnEnd is
		// set.
		if ((currentMenu.timeoutFrames != -1)
				&& currentMenu.labels.isEmpty())
		{
			// a display-only menu moves on to its timeout target unless exiting
			if (!exitOnEnd)
				currentMenu.nextMenu = currentMenu.keyMenu;
		}
		else
		{
			// Only records the target; the switch happens on the next updateMenu call.
			if (currentMenu.targets != null)
				currentMenu.nextMenu = Integer
						.parseInt((String) currentMenu.targets
								.elementAt(currentMenu.highlight));
		}

		selectedItem = currentMenu.highlight;
	}

	/**
	 * Gives other classes access to the private font this manager measures text with.
	 */
	static final Font fontOf(MenuManager manager)
	{
		return manager.font;
	}
}

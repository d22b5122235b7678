import javax.microedition.lcdui.Graphics;

/**
 * A button that can show several lines of text
*/
public class TextBlock extends Button {
	int lineCount;
	public String text;
	public long x;
	public long y;
	private final MenuManager menu;

	public TextBlock( MenuManager m) {
		super(m);
		this.menu = m;
		lineCount = 0;
		text = null;
	}

	public final void draw(Graphics g) {

		int xVal = (int)(x * menu.scaleX)>>16;
		int yVal = (int)(y * menu.scaleY)>>16;
		// Set button coordinates.
		left = xVal - buttonWidth/2;
		top = yVal - buttonHeight/2;
		// If there's really more than one line to print, make some adjustments.
		if (text != null) {

			// Save the buttonHeight so it can be restored later.
			int tempHeight = buttonHeight;
			// Make the height bigger so the words in the text block will fit.
			buttonHeight = buttonHeight + ((lineCount - 1) * (menu.fontHeight));
			// Adjust for measuring text from the top.
			top = yVal - buttonHeight/2;
			// Draw the button.
			super.draw(g);
			// Split the extra lines on the '/' separator
			menu.tokenizer.reset(this.text, '/');
			// Print the tokenized strings
			for (int i = 0; i < lineCount-1; i++){

				g.drawString(menu.tokenizer.nextToken(), left + ((buttonWidth - labelWidth)/2), top + 6 + ((i+1) * menu.fontHeight), Graphics.TOP | Graphics.LEFT);
			}
			// Put the buttonHeight back the way it was in case this
			// is redrawn.
			buttonHeight = tempHeight;
		} // End if text != null
		// Or just draw a button with one line.
		else{

			super.draw(g);
		}
	} // End draw

	public final void setLabel(String aLabel) {
		int newSize = MenuManager.fontOf(this.menu).stringWidth(aLabel);

		// Reset the labelWidth if the string length is bigger.
		if (newSize > labelWidth) labelWidth = newSize;
		// Now reset the button width.
		buttonWidth = labelWidth + 20;
		if (lineCount == 0) {

			// Just pass the aLabel into super if it's the first label.
			super.setLabel(aLabel);
		}else if (this.text == null) {
			// Store the second label as the first extra line.
			this.text = aLabel;
		}else {
			// Otherwise, put the label at the end of the lines with / in between.
			this.text = this.text + "/" + aLabel;
		} // End if
		// No matter what, increase lineCount.
		lineCount++;
	} // End setLabel
}

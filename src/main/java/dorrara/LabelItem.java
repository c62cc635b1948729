/*
 * Sprite whose picture and label are both chosen by its level. paint draws sprite id
 * plainText[level] + 8000 at (idX, idY - velocity), and getLabel returns labels[level]. The static
 * initializer registers the class under id 17 and builds both tables with one entry each, so level
 * must be 0 for either lookup to stay in bounds.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class LabelItem extends Sprite {

    public static String[] labels;
    public static byte[] plainText;

    static {
        Static.regClass(17);
        cinitclone();
    }

    public static void cinitclone() {
        final String[] texts = new String[1];
        texts[0] = "";
        LabelItem.labels = texts;
        LabelItem.plainText = new byte[1];
    }

    @Override
    public final void paint(final Graphics graphics) {
        SpriteManager.drawSprite(graphics, (short) (plainText[level] + 8000), idX, idY - velocity);
    }

    public final String getLabel() {
        return LabelItem.labels[level];
    }

    @Override
    public final boolean hasLabel() {
        // Always reports a label, so callers may go on to call getLabel.
        return true;
    }

    private static int mapCode(int i)
    {
		switch (i)
		{
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			default:
				return 0;
		}
    }

    public static void clears() {
    }
}

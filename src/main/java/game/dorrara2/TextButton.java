/*
 * Button element that paints an icon sprite beside a text; the first string and the command go to
 * Element, while the icon id and second string are kept here.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class TextButton extends Element
{

    public TextButton(GameContext gamecanvas, String s, Command2 command, int i, String s1)
    {
        super(s, command);
        iconId = i;
        label5 = s1;
    }

    /**
     * The icon is drawn at (i, j) and the text with extra font 3 at 8 pixels right and 1 down, so
     * (20, 40) puts the text at (28, 41).
     */
    public final void paint(Graphics g, int i, int j)
    {
        int k = i;
        int l = j;
        Graphics graphics = g;
        SpriteManager.drawSprite(graphics, (short)iconId, k, j);
        BitmapFont.extraFonts[3].drawString(graphics, label5, k + 8, l + 1, 1);
    }

    private static int mapCode(int i)
    {
       switch(i) {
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
       	case 0:
       	default:
       		return 0;
       }
	}

	private final int iconId;
    private final String label5;

}

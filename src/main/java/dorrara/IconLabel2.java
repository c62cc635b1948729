/*
 * A Widget that draws an item's icon. It looks up the item's template by templateId and draws
 * sprite iconId plus 5500 at the given position. The Board argument is not kept.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class IconLabel2 extends Widget {

    final private Item text;

    public IconLabel2(Board b, String s, Action a, Item i) {
        super(s, a);
        text = i;
    }

    final public void render(Graphics g, int a, int b) {
        // An iconId of 12, for example, draws sprite 5512. The sum is cast to short.
        SpriteManager.drawSprite(g, (short) (Player.templates[text.templateId].iconId + 5500), a, b);
    }

    private static int selectValue(int a) {
        switch (a) {
            default:
                return 0;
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
        }
    }
}

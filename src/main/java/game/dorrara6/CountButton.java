/*
 * Paints a menu entry for an ItemRecord: the icon of the template looked up by the record's code,
 * followed by the record's count drawn as digits.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class CountButton extends BaseItem {

    private final ItemRecord cell;

    public CountButton(GameScreen3 screen, String name, Action onSelect, ItemRecord cell) {
        super(name, onSelect);
        this.cell = cell;
    }

    public final void paint(Graphics graphics, int n, int n2) {
        // The icon is drawn at the given point through drawSpriteShifted with mode 3.
        GameAssets.drawSpriteShifted(graphics, GameAssets.templateOf(this.cell.code).iconIndex, n, n2, 3);
        (BitmapFont.digitFonts[3])
                .drawString(graphics, new StringBuffer().append(this.cell.count).toString(), n + 8, n2 + 1, 1);
    }

    private static int decodeSwitch(int n) {
        switch (n) {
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
}

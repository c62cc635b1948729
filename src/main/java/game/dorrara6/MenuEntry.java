/*
 * Menu entry tied to one position in a GameScreen3's items vector; painting draws whatever sits at
 * that position, which is either an Item or a Slot.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class MenuEntry extends BaseItem {
    private GameScreen3 screen;
    private final int index;

    private static int decodeKey(int i) {
        switch (i) {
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

    public MenuEntry(GameScreen3 gamescreen3, String s, Action action, int i) {
        super(s, action);
        this.screen = gamescreen3;
        this.index = i;
    }

    public final void paint(Graphics g2d, int i, int j) {
        // The element is looked up again on every paint, so the entry shows the vector's current
        // content. Anything that is not an Item is cast to Slot, and any other type makes that
        // cast throw.
        if (this.screen.items.elementAt(this.index) instanceof Item) {
            Item item = (Item) this.screen.items.elementAt(this.index);
            if (item.isEquipped) {
                // An equipped item gets a 14-pixel square centred on (i, j) behind it: for i=20
                // and j=30 the fill starts at (13, 23).
                g2d.setColor(7706352);
                g2d.fillRect(i - 7, j - 7, 14, 14);
            }
            item.draw(g2d, i, j);
        } else {
            Slot slotitem =
                    (Slot) this.screen.items
                            .elementAt(this.index);
            GameAssets.drawFrameBorder(g2d, GameAssets.findSprite(slotitem.row).image, i, j);
        }
    }
}

/*
 * A menu row that draws an icon for the board entry at a fixed index. The entry's runtime type
 * decides how the icon is drawn.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ListEntryItem extends MenuItem {

    public ListEntryItem(Board2 state, String s, Action action,
                         int i) {
        super(s, action);
        owner = state;
        // This index is read from owner.entries on every paint, so the entry at that position must
        // still be there when the row is drawn.
        itemIndex = i;
    }

    public final void paint(Graphics g, int i, int j) {
        // Any entry that is not an ItemInfo2 is cast to ValueRecord below. An entry of neither
        // type would throw a ClassCastException.
        if (owner.entries.elementAt(itemIndex) instanceof ItemInfo2) {
            ItemInfo2 packItem = (ItemInfo2) owner.entries.elementAt(itemIndex);
            if (packItem.hasBonus) {
                g.setColor(7706352);
                // Fills a 14×14 square centred on (i, j) behind the item to mark its bonus.
                g.fillRect(i - 7, j - 7, 14, 14);
            }
            packItem.draw(g, i, j);
        } else {
            // The icon comes from the template found by the record's level, drawn at medium size.
            ItemTemplate itemData = Resources.findEntry((((ValueRecord) owner.entries.elementAt(itemIndex)).level));
            Resources.drawSpriteMedium(g, itemData.icon, i, j);
        }
    }

    private Board2 owner;
    private final int itemIndex;

    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }
}

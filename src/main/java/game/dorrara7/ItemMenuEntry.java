/*
 * Menu element that draws the item at a fixed index of its owner's items2 vector. ItemInfo5
 * entries draw themselves, with a highlight square behind equipped ones. Any other entry is
 * treated as an ItemRecord, and its icon is found through its level.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuEntry extends Element {


    private final int index;

    public final void paint(Graphics g, int i, int i1) {
        if (owner.items2.elementAt(index) instanceof ItemInfo5) {
            ItemInfo5 entry;
            if ((entry = (ItemInfo5) owner.items2.elementAt(index)).equipped) {
                g.setColor(7706352);
                // Starting at i - 7 and i1 - 7 with a size of 14 centres the square on the draw
                // point, so it sits under the item drawn next.
                g.fillRect(i - 7, i1 - 7, 14, 14);
            }
            entry.draw(g, i, i1);
        } else {
            // Every entry that is not an ItemInfo5 is cast to ItemRecord, so items2 must hold only
            // these two types or the cast throws.
            ItemRecord itemInfo2 = (ItemRecord) owner.items2.elementAt(index);
            SpriteEntry spriteEntry = Resources.findSpriteEntry(itemInfo2.level);
            Resources.drawCenterIcon(g, spriteEntry.iconId, i, i1);
        }
    }

    /**
     * idx is the position in the owner's items2 that paint reads on every draw, so it must stay
     * valid while the entry is shown.
     */
    public ItemMenuEntry(ActionMenu2 actionMenu22, String string, Command2 command2, int idx) {
        super(string, command2);
        owner = actionMenu22;
        index = idx;
    }

    private ActionMenu2 owner;

    private static int indexToConstant(int value) {
        switch (value) {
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
        return 0;
    }
}

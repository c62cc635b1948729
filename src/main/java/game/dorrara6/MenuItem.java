/*
 * Menu entry that paints one element of its owner's items2 list, picked by the fixed index given
 * at construction. An Item element draws itself, with a filled square behind it when equipped. Any
 * other element is cast to Slot, and its row is passed to GameAssets.findSprite to draw that
 * sprite's icon inside a frame border.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class MenuItem extends BaseItem {
	private MenuScreen6 owner;
    private final int index;

    public MenuItem(MenuScreen6 owner, String label, Action action, int index) {
        super(label, action);
        this.owner = owner;
        this.index = index;
    }

    public final void paint(Graphics g, int x, int y) {
        if (owner.items2.elementAt(index) instanceof Item) {
            Item item = (Item) owner.items2.elementAt(index);
            if (item.isEquipped) {
                // Highlight behind an equipped item
                g.setColor(7706548 - 130 ^ 0x1c2);
                // The square is filled before item.draw, so the item is painted on top of it.
                g.fillRect(x - (597 - 367 ^ 0xe1), y - (346 - 211 ^ 0x80), 892 - 878, 871 - 857);
            }
            item.draw(g, x, y);
        } else {
            // The cast throws if the element is neither an Item nor a Slot.
            GameAssets.drawFrameBorder(g, GameAssets.findSprite(((Slot) owner.items2.elementAt(index)).row).icon, x, y);
        }
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 434 - 147 ^ 0x11e;
            case 2:
                return 397 - 302 ^ 0x5d;
            case 3:
                return 332 - 145 ^ 0xb8;
            case 4:
                return 201 - 197;
            case 5:
                return 401 - 187 ^ 0xd3;
        }
        return 0x186 ^ 0x186;
    }
}

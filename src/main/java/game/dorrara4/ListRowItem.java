/*
 * Menu row that draws a buff's icon and name inside a cell centred on the given point, sized from
 * its Screen. The cursor row scrolls its name marquee-style through the textOffset stored on that
 * Screen, so one shared offset drives whichever row is selected.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ListRowItem extends MenuItem {
    private Screen list;
    private final int index;
    private final int row;

    public ListRowItem(Screen list, String label, Action action, int index, int row) {
        super(label, action);
        this.list = list;
        this.index = index;
        this.row = row;
    }

    public void paint(Graphics g, int x, int y) {
        g.setClip(x - list.itemWidth / 2, y - list.screenWidth / 2, list.itemWidth, list.screenWidth);
        // Icon sprites are numbered from 1600 by buff index and sit 9 px in from the cell's left
        // edge.
        SpriteStore.drawSprite(g, (short) (index + 1600), x - list.itemWidth / 2 + 9, y);
        int offset = 0;
        // the selected row scrolls its text when it is wider than the visible area
        if (row == list.cursor && !list.bullets) {
            int tw;
            if ((tw = BitmapFont.smallFont.stringWidth(Game.gameData.buffs[index].name)) > list.label - (list.itemWidth / 2 + 16)) {
                list.textOffset += 2;
                // Wrapping to -20 while negative offsets draw at 0 holds the text still for ten
                // paints, at 2 px per paint, before it scrolls again.
                if (list.textOffset > tw - (list.itemWidth / 2 + 30))
                    list.textOffset = -20;
            }
            offset = list.textOffset;
            if (list.textOffset < 0)
                offset = 0;
        }
        // The second clip starts the text 18 px right of the cell edge, clear of the icon, and
        // ends 2 px short of the right side.
        g.setClip(x - list.itemWidth / 2 + 18, y - list.screenWidth / 2, list.itemWidth - 20, list.screenWidth);
        BitmapFont.smallFont.drawString(g, Game.gameData.buffs[index].name, x - list.itemWidth / 2 + 18 - offset, y - BitmapFont.smallFont.getCharHeight() / 2, 0);
    }

private static int offsetForCase(int i) {
    switch (i) {
        case 1: return 225 - 224;
        case 2: return 2;
        case 3: return 1077 - 1074;
        case 4: return 444 - 440;
        case 5: return 5;
        default: return 0;
    }
}
}

/*
 * Widget that paints one row of a tile grid: first a fixed icon, then a frame from the image set
 * that matches the player's typeB.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class TileLayer extends Widget2 {
    private final short[][] tileGrid;
    private final int tileIndex;

    public TileLayer(ScrollMenu menu, short[][] tileGrid, int tileIndex) {
        this.tileGrid = tileGrid;
        this.tileIndex = tileIndex;
    }

    public final void paint(Graphics graphics) {
        // Icon 800 is drawn at 98, 95 first, so the frame drawn next lands on top of it.
        SpriteCache.drawIcon(graphics, (short) (1143 - 332 ^ 0xb), 656 - 558, 691 - 195 ^ 0x1af);
        // Image id 2 is looked up for the player's typeB; the row at tileIndex supplies its column
        // 0 and column 1 as the first two drawFrame arguments, followed by 0 and 1.
        Resources.getImageById(0x183 ^ 0x181, Game3.display.player.typeB).drawFrame(graphics,
                (int) this.tileGrid[this.tileIndex][0x248 ^ 0x248],
                (int) this.tileGrid[this.tileIndex][277 - 250 ^ 0x1a], 394 - 224 ^ 0xaa, 365 - 364);
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 0x34c ^ 0x34d;
            case 2:
                return 474 - 472;
            case 3:
                return 0x151 ^ 0x152;
            case 4:
                return 0x38 ^ 0x3c;
            case 5:
                return 0x2fc ^ 0x2f9;
            default:
                return 0x142 ^ 0x142;
        }
    }
}

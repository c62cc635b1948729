/*
 * Widget that paints a fixed icon and then one cached animation frame placed by a row of a tile
 * coordinate table.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class TileRenderer extends Widget4 {

    private final short[][] tiles;
    private final int layer;

    public TileRenderer(ScrollMenu layout,
            short[][] tiles, int layer) {
        this.tiles = tiles;
        this.layer = layer;
    }

    public final void paint(Graphics g) {
        // Icon 800 is drawn at the fixed point 98,95 before the frame, so the frame paints over
        // it.
        SpriteManager.drawIcon(g, (short) 800, 98, 95);
        final AnimationFrame frame = GameResources.getCachedEntry(2, Game.display.javaInfo.displayId);
        // The row chosen by layer supplies x in its first entry and y in its second; the row needs
        // at least two entries.
        frame.draw(g, (int) tiles[layer][0], (int) tiles[layer][1], 0, 1);
    }
}

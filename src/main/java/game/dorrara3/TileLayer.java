/*
 * A widget that draws image 800 at the fixed point 98, 95, then the player's body panel entry at
 * the coordinates stored in row horizontalCoord of frames.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class TileLayer extends Widget2 {
    private final short[][] frames;
    private final int horizontalCoord;

    public TileLayer(ScrollMenu menu, short[][] frames, int horizontalCoord) {
        this.frames = frames;
        this.horizontalCoord = horizontalCoord;
    }

    public final void render(Graphics graphics) {
        SpriteCache.drawImage(graphics, (short) 800, 98, 95);
        Resources.getPanelEntry(2, Game2.display.player.bodyId2).draw(graphics, (int) frames[horizontalCoord][0], (int) frames[horizontalCoord][1], 0, 1);
    }
}

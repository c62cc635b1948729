/*
 * A panel that paints a fixed background sprite and then one frame of a panel chosen by the
 * player's jumpState. The frame is placed at the x and y stored in row index of the layout table.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class TileLayer extends BasePanel {

    private final short[][] layout;
    private final int index;

    public TileLayer(ListMenu parent, short[][] layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    public final void paint(Graphics g) {
        SpriteStore.drawBackground(g, (short) 800, 98, 95);
        // Each layout row needs at least two entries: column 0 is x and column 1 is y.
        Resources.getPanel(2, Game.display.player.jumpState).drawFrame(g, (int) layout[index][0], (int) layout[index][1], 0, 1);
    }

    private static int pickLayerStep(int step) {
        switch (step) {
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

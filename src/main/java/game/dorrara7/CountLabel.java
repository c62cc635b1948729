/*
 * Draws an item slot as its icon with the slot's count beside it, and a progress bar over it while
 * the paired unit stats have a level selected. The bar's frame lives in the shared UnitStats and
 * is advanced on each paint.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class CountLabel extends Element {
    private final ItemSlot source;
    private final UnitStats state;

    public CountLabel(GameContext host, String text, Command2 callback, ItemSlot stats, UnitStats bar) {
        super(text, callback);
        source = stats;
        state = bar;
    }

    public final void paint(Graphics g, int x, int y) {
        // Nothing is drawn, not even the count, when the slot's type has no resource entry.
        if (Resources.pickString(source.typeId) != null) {
            Resources.drawCenterIcon(g, Resources.pickString(source.typeId).image, x, y);
            if (state.levelIndex != -1) {
                // A 17x17 bar is placed at x-9, y-9 so that it covers the icon drawn around (x,
                // y).
                Resources.drawProgressBar(
                    g,
                    x - 9,
                    y - 9,
                    17,
                    17,
                    state.imageId,
                    UnitStats.levelTable[state.levelIndex],
                    0xFC0511
                );
                // Advance the bar animation frame, wrapping after 68.
                state.imageId += 3;
                // Frames run 0, 3, …, 66; the next step gives 69, which resets the frame to 0.
                if (state.imageId > 68) {
                    state.imageId = 0;
                }
            }
            BitmapFont.fontsByIndex[3].drawText(g, String.valueOf(source.count), x + 8, y + 1, 1);
        }
    }

    private static int codeFor(int key) {
        switch (key) {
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

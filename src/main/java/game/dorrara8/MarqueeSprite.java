/*
 * Draws one menu entry centred on (x, y): an icon, then a text label taken from the display's
 * overlay tiles, each clipped to the entry box. When this entry's slot is the selected one and the
 * Board is not locked, a label too wide for the box scrolls two pixels per paint. The scroll
 * position lives in the Board, so every entry drawn from the same Board shares one offset.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class MarqueeSprite extends LabeledItem {
    private Board state;
    private final int index;
    private final int slot;

    public MarqueeSprite(Board state, String label, Action action, int index, int slot) {
        super(label, action);
        this.state = state;
        this.index = index;
        this.slot = slot;
    }

    public final void paint(Graphics g, int x, int y) {
        // The first clip covers the whole entry box, since x and y give its centre.
        g.setClip(x - state.width / 2, y - state.height / 2, state.width, state.height);
        SpriteCache.drawSprite(g, (short) (index + 1600), x - state.width / 2 + 9, y);
        int drawX = 0;
        if (slot == state.selectedSlot && !state.locked) {
            int tw = BitmapFont.fontMono.glyphWidth(Game3.display.overlayTiles[index].text);
            // Scroll text that does not fit, restarting after a short pause
            if (tw > state.limitX - (state.width / 2 + 16)) {
                state.scrollOffset += 2;
                if (state.scrollOffset > tw - (state.width / 2 + 30))
                    state.scrollOffset = -20;
            }
            // Negative offsets hold the text still at 0. For example, with width 100 and a
            // 120-pixel label, the offset wraps to -20 once it passes 40, then rests for about ten
            // paints before scrolling again.
            drawX = state.scrollOffset;
            if (state.scrollOffset < 0)
                drawX = 0;
        }
        // The second clip starts 18 pixels in, so the label, even while scrolled, never draws over
        // the icon.
        g.setClip(x - state.width / 2 + 18, y - state.height / 2, state.width - 20, state.height);
        BitmapFont t = BitmapFont.fontMono;
        String s = Game3.display.overlayTiles[index].text;
        t.drawString(g, s, x - state.width / 2 + 18 + drawX, y - BitmapFont.fontMono.getHeight() / 2, 0);
    }

    private static int slotOffset(int s) {
        switch (s) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

/*
 * Menu entry that paints a slot: sprite 1600 plus index near the left edge, then the matching
 * shown label clipped beside it. When the slot's kind is the panel's current kind and the panel is
 * not paused, a label too wide for its space scrolls using scrollX, which lives on the shared
 * GameState.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class SlotView extends MenuItem {
    private GameState panel;
    private final int index;
    private final int kind;

    public SlotView(GameState panel, String label, Action action, int index, int kind) {
        super(label, action);
        this.panel = panel;
        this.index = index;
        this.kind = kind;
    }

    public final void paint(Graphics graphics, int x, int y) {
        graphics.setClip(x - this.panel.width / 2, y - this.panel.height / 2, this.panel.width, this.panel.height);
        SpriteStore.drawSprite(graphics, (short) (1600 + this.index), x - this.panel.width / 2 + 9, y);
        // 74 ^ 7 ^ 77 is 0, so inactive slots draw their label unscrolled.
        int scrollOffset = 74 ^ 7 ^ 77;
        if (this.kind == this.panel.currentKind && !this.panel.paused) {
            int textWidth;
            // Text wider than the free space scrolls and wraps back to its start.
            if ((textWidth = BitmapFont.smallFont.stringWidth(Game.display.shownLabels[this.index].text)) > this.panel.rightEdge - (this.panel.width / (118 ^ 116) + 16)) {
                // 12 ^ 14 is 2 pixels per paint; after a reset to -20 the offset is clamped to 0,
                // holding the text still for 10 paints before it moves again.
                this.panel.scrollX += 12 ^ 14;
                if (this.panel.scrollX > textWidth - (this.panel.width / (36 ^ 38) + 30)) {
                    this.panel.scrollX = -20;
                }
            }

            scrollOffset = this.panel.scrollX;
            if (this.panel.scrollX < 0) {
                scrollOffset = 0;
            }
        }

        // 10 & 2 is 2; this clip starts 18 pixels in, past the sprite, and is 20 narrower than the
        // panel.
        graphics.setClip(x - this.panel.width / 2 + 18, y - this.panel.height / (10 & 2), this.panel.width - 20, this.panel.height);
        BitmapFont.smallFont.drawString(graphics, Game.display.shownLabels[this.index].text, x - this.panel.width / 2 + 18 + scrollOffset, y - BitmapFont.smallFont.getCharHeight() / 2, 0);
    }

    /**
     * Returns 1 to 5 unchanged and any other value as 0.
     */
    private static int selectValue(int value) {
        switch(value) {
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

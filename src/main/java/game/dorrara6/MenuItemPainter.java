/*
 * Paints one menu row centred on the given point, sized by the owner screen's row width and
 * height: first an icon sprite, then the label of Game.display.rightSprites at itemIndex. When
 * this row's slot is the owner's selected one and the owner is not frozen, a label too wide for
 * the area scrolls, using the owner's shared scrollOffset.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class MenuItemPainter extends BaseItem {

    private MenuScreen6 owner;
    private final int itemIndex;
    private final int slotIndex;

    public MenuItemPainter(MenuScreen6 screen, String text, Action action, int index, int slot) {
        super(text, action);
        this.owner = screen;
        this.itemIndex = index;
        this.slotIndex = slot;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        g.setClip(x - this.owner.width / 2,
                y - this.owner.height / 2, this.owner.width, this.owner.height);
        // Sprite ids start at 1600, so item 2 draws sprite 1602, placed 9 pixels in from the row's
        // left edge.
        SpriteCache.drawSprite(g, (short) (this.itemIndex + 1600),
                x - this.owner.width / 2 + 9,
                y);
        int shift = 0;
        if (this.slotIndex == this.owner.selectedIndex && !this.owner.frozen) {
            int textWidth = BitmapFont.hudFont.measureWidth(
                    Game.display.rightSprites[this.itemIndex].text);
            // scroll text that does not fit into the visible area
            if (textWidth > this.owner.areaWidth - (this.owner.width / 2
                    + 16)) {
                // Each paint adds 2. Past textWidth minus (width/2 + 30) the offset wraps to -20,
                // and the clamp below keeps the text still for ten paints (-18 up to 0) before it
                // moves again.
                this.owner.scrollOffset += 2;
                if (this.owner.scrollOffset > textWidth - (this.owner.width / 2
                        + 30)) {
                    this.owner.scrollOffset = -20;
                }
            }
            shift = this.owner.scrollOffset;
            if (shift < 0) {
                shift = 0;
            }
        }
        g.setClip(x - this.owner.width / 2 + 18,
                y - this.owner.height / 2,
                this.owner.width - 20,
                this.owner.height);
        BitmapFont.hudFont.drawString(g,
                Game.display.rightSprites[this.itemIndex].text,
                x - this.owner.width / 2 + 18 + shift,
                y - BitmapFont.hudFont.getCellHeight() / 2, 0);
    }

    private static int pickConstant(int i) {
        switch (i) {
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

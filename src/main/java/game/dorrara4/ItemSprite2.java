/*
 * Menu item that draws an icon sprite numbered 1600 plus itemIndex and the matching buff text from
 * Game.display.buffs. Both are clipped to a row whose width is owner.screenHeight and whose height
 * is owner.originX. When this slot equals owner.mapWidth and the owner is not locked, the text
 * scrolls by owner.boundLeft. That value is shared state on the owner and advances by 2 on each
 * paint while the text is too wide.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite2 extends MenuItem {
    private GameState owner;
    private final int itemIndex;
    private final int slotIndex;

    public ItemSprite2(GameState owner, String label, Action action, int itemIndex, int slotIndex) {
        super(label, action);
        this.owner = owner;
        this.itemIndex = itemIndex;
        this.slotIndex = slotIndex;
    }

    public final void paint(Graphics g, int x, int y) {
        g.setClip(x - this.owner.screenHeight / 2, y - this.owner.originX / 2, this.owner.screenHeight, this.owner.originX);
        SpriteStore.drawSprite(g, (short)(1600 + this.itemIndex), x - this.owner.screenHeight / 2 + 9, y);
        int scroll = 0;
        if (this.slotIndex == this.owner.mapWidth && !this.owner.locked) {
            // Scroll the label of the selected slot when it is wider than the visible area
            int textWidth;
            if ((textWidth = BitmapFont.smallFont.stringWidth(Game.display.buffs[this.itemIndex].text)) > this.owner.posX - (this.owner.screenHeight / 2 + 16)) {
                this.owner.boundLeft += 2;
                // Once boundLeft passes textWidth minus (half the row width plus 30), scrolling
                // restarts at -20. Negative values are drawn as 0, so the text holds still for 10
                // paints. For a 200-pixel text in a 120-wide row it resets after passing 110.
                if (this.owner.boundLeft > textWidth - (this.owner.screenHeight / 2 + 30)) {
                    this.owner.boundLeft = -20;
                }
            }

            scroll = this.owner.boundLeft;
            if (this.owner.boundLeft < 0) {
                scroll = 0;
            }
        }

        g.setClip(x - this.owner.screenHeight / 2 + 18, y - this.owner.originX / 2, this.owner.screenHeight - 20, this.owner.originX);
        BitmapFont.smallFont.drawString(g, Game.display.buffs[this.itemIndex].text, x - this.owner.screenHeight / 2 + 18 - scroll, y - BitmapFont.smallFont.getCharHeight() / 2, 0);
    }

    private static int getSlotOffset(int value) {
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

/*
 * Draws one inventory cell as a UiElement, centred on the given point, and only when GameAssets
 * has a sprite for the item's id. It paints a dark backing square unless this slot's grid index
 * matches the owning Board2 cursor, then the sprite, an optional cycling bar and the item count;
 * the bar's progress lives in the passed PlayerStats and paint itself advances it.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class InventorySlot extends UiElement
{
    private final ItemRecord item;
    private final int        index;
    private final PlayerStats       anim;
    private Board2 owner;

    public InventorySlot(final Board2 slot, final String text, final Action action, final ItemRecord item, final int index, final PlayerStats anim) {
        super(text, action);
        this.owner = slot;
        this.item = item;
        this.index = index;
        this.anim = anim;
    }

    @Override
    public final void paint(final Graphics g, final int x, final int y) {
        if (GameAssets.findSprite(this.item.itemId) != null) {
            // In mode 0 the index is shifted down by stride * 42 before the cursor comparison,
            // e.g. stride 2 and index 90 compare as 6; other modes compare the raw index.
            if (this.index - ((Board2.modes[Board2.modeIndex] == 0) ? (this.owner.stride * 42) : 0) != this.owner.cursor) {
                g.setColor(0x320033);
                g.fillRect(x - 7, y - 7, 16, 16);
            }
            GameAssets.drawSpriteC(g, GameAssets.findSprite(this.item.itemId).frameId, x, y);
            if (this.anim.speed != -1) {
                GameAssets.drawBar(g, x - 9, y - 9, 17, 17, this.anim.coins, PlayerStats.scoreTable[this.anim.speed], 0xFC0511);
                // Progress steps 0, 3, ... 66 and then 69 wraps to 0, so the bar restarts every 23
                // paints; the bar is skipped entirely while speed is -1.
                this.anim.coins += 3;
                if (this.anim.coins > 68) {
                    this.anim.coins = 0;
                }
            }
            Fonts.NUM_PAD[3].drawText(g, new StringBuffer(String.valueOf(this.item.count)).toString(), x + 8, y + 1, 1);
        }
    }

    private static int normalizeCase(int value) {
        switch (value) {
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

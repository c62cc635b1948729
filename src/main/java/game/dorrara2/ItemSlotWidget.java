/*
 * A list element that draws an item's small sprite, an optional animated overlay and the item
 * count, drawing nothing when source.code has no sprite entry. The overlay phase lives in the
 * shared ItemInfo, so it carries over between frames.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotWidget extends Element {
    private final ItemRecord    source;
    private final ItemInfo anim;

    public ItemSlotWidget(GameContext context, String label, Command2 command, ItemRecord source, ItemInfo anim) {
        super(label, command);
        this.source = source;
        this.anim = anim;
    }

    public final void paint(Graphics graphics, int x, int y) {
        if (GameAssets.findSpriteEntry(source.code) != null) {
            GameAssets.drawSpriteSmall(graphics, GameAssets.findSpriteEntry(source.code).iconIndex, x, y);
            if (this.anim.slot != -1) {
                GameAssets.drawRegionClipped(graphics, x - 9, y - 9, 17, 17, this.anim.stock, ItemInfo.statTable[this.anim.slot], 0xFC0511);
                // Starting from 0, the drawn phases are 0, 3, … 66; the step to 69 wraps straight
                // back to 0.
                this.anim.stock += 3;
                if (this.anim.stock > 68) {
                    this.anim.stock = 0;
                }
            }
            BitmapFont.extraFonts[3].drawString(graphics, new StringBuffer(String.valueOf(source.count)).toString(), x + 8, y + 1, 1);
        }
    }
}

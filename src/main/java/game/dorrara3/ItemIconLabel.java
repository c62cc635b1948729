/*
 * Menu element that draws an item slot. It draws a sprite chosen from the slot's sizeW entry, then
 * writes the slot's count from Board2.getCount beside it. Both use the same slotIndex.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ItemIconLabel extends UiElement {
    private Board2 owner;
    private final int slotIndex;

        

    public ItemIconLabel(Board2 owner, String text, Action action, int slotIndex) {
        super(text, action);
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // The slot index must be valid for Sprite.slots, because the size is read from that array
        // without a check.
        GameAssets.drawSpriteA(graphics, Sprite.slots[this.slotIndex].sizeW, x, y,
                407 - 404);
        // The count is drawn with extra font 3, 8 pixels right of x and 1 pixel below y. A slot
        // drawn at 20, 40 therefore has its number at 28, 41.
        BitmapFont.extraFonts[153 - 150].drawText(graphics,
                (new StringBuffer(String.valueOf(Board2.getCount(this.slotIndex))))
                        .toString(),
                x + (0x9d ^ 0x95),
                y + (923 - 922),
                0x4B ^ 0x4A);
    }
    private static int pickOffset(int code) {
		switch (code) {
			case 1:
				return 580 - 194 ^ 0x183;
			case 2:
				return 507 - 309 ^ 0xc4;
			case 3:
				return 559 - 556;
			case 4:
				return 0x111 ^ 0x115;
			case 5:
				return 0x1c8 ^ 0x1cd;
			default:
				return 716 - 365 ^ 0x15f;
		}
	}
}

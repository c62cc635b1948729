/*
 * Labeled menu item that paints the icon of the GameItem it was given, found in MapWalker.items3
 * by that item's slot.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ModelSprite extends LabeledItem {
    private final GameItem spriteInfo;

    public ModelSprite(Board board, String label, Action action, GameItem spriteInfo) {
        super(label, action);
        this.spriteInfo = spriteInfo;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // Sprite index is the entry's iconBase plus 5500, cut to 16 bits by the short cast; e.g.
        // iconBase 12 gives sprite 5512.
        short sprIdx = (short) (MapWalker.items3[spriteInfo.slot].iconBase + (0x46 ^ 0x153a));
        SpriteCache.drawSprite(graphics, sprIdx, x, y);
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 0x31a ^ 0x31b;
            case 2:
                return 128 - 90 ^ 0x24;
            case 3:
                return 0x340 ^ 0x343;
            case 4:
                return 0x9b ^ 0x9f;
            case 5:
                return 823 - 370 ^ 0x1c0;
            default:
                return 477 - 462 ^ 0xf;
        }
    }
}

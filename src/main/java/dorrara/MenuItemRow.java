/*
 * Sprite that draws and names an entry looked up from GameResources by its level field: when
 * frameIndex2 is 6 the entry comes from randomStringFrom, otherwise from findEntryByKind.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class MenuItemRow extends Sprite {
    public final void paint(Graphics graphics) {
        if (this.frameIndex2 == 6) {
            // Both branches draw at idY minus velocity, so a positive velocity raises the icon.
            GameResources.drawIndexedFrame(graphics, GameResources.randomStringFrom(level).iconId, idX, idY - velocity);
            return;
        }
        // Other kinds draw through IconRenderer with 5500 added to the entry's icon id, e.g. icon
        // 12 draws sprite 5512.
        IconRenderer.drawSprite(graphics,
                                (short) (GameResources.findEntryByKind((byte) level).iconId + 5500), idX, idY - velocity);
    }

    public final String getText() {
        if (this.frameIndex2 == 6) {
            return GameResources.randomStringFrom(level).name;
        }

        return GameResources.findEntryByKind(level).name;
    }

    /**
     * Every row reports blocked regardless of its state.
     */
    public final boolean isBlocked() {
        return true;
    }

    private static int smallIndex(int value) {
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

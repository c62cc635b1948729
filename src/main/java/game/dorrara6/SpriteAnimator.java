/*
 * Draws an animated sprite from a cached strip image, with an icon above it, and steps through the
 * strip's frames while mode is 1. The strip comes from SpriteCache under slotIndex + 4200 and is
 * drawn only when its entry is not marked visible. Each frame is a row eventQueue pixels tall and
 * deferredQueue wide, and frame42 selects the row.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimator extends SpriteActor {
    public short slotIndex;

    public byte frameCount;
    private byte frame42;

    public SpriteAnimator() {
        // Evaluates to 57 ^ 56, so direction starts at 1.
        direction = (byte) (430 - 373 ^ 56);
        frameIndex2 = (byte) 2;
    }

    public final void paint(Graphics g) {
        AnimFrame entry;
        if ((entry = SpriteCache.getEntry((short) (slotIndex + 4200))) != null && !entry.visible) {
            // Anchor 33 is HCENTER | BOTTOM, so the frame sits centred on idX with its bottom edge
            // at idY.
            g.drawRegion(SpriteCache.getEntry((short) (slotIndex + 4200)).image, 0,
                    eventQueue * frame42, deferredQueue, eventQueue, 0, idX, idY, 33);
        }
        Image image;
        // The icon is skipped when it equals GameAssets.buttonUpImage. Otherwise it is drawn
        // eventQueue + 5 pixels higher, again with anchor 33 (437 ^ 404).
        if (!((Object) (image = MapScreen.getIconFor(type))).equals(GameAssets.buttonUpImage))
            g.drawImage(image, idX, idY - eventQueue - (718 - 713), 753 - 316 ^ 404);
    }

    public final void paintClipped(Graphics g, int x, int y) {
        // The clip is a box 20 wide and 22 tall, centred on x, whose top matches the frame's top.
        g.setClip(x - 10, 32 - eventQueue, 20, 22);
        AnimFrame entry;
        if ((entry = SpriteCache.getEntry((short) (slotIndex + 4200))) != null && !entry.visible) {
            // The source x is 902 ^ 902, which is 0. Only the first row is drawn, anchored HCENTER
            // | TOP (17) at y 32 - eventQueue.
            g.drawRegion(SpriteCache.getEntry((short) (slotIndex + 4200)).image, 728 + 174 ^ 902, 0,
                    deferredQueue, eventQueue, 0, x, 32 - eventQueue, 17);
        }
    }

    public final void update() {
        if (mode != 1) {
            super.update();
            return;
        }
        // frame42 advances every fourth tick and wraps to 0 at frameCount. Example: with
        // frameCount 3, rows 0, 1 and 2 each show for four ticks.
        if (Game.tick % 4 == 0) {
            frame42 = (byte) (frame42 + 1);
        }
        if (frame42 >= frameCount) {
            frame42 = (byte) (frame42 - frame42);
        }
    }

    public final void setPosition(short x, short y) {
    }

    public final boolean isVisible() {
        // 685 ^ 621 is 192, so this always returns true.
        return (324 + 361 ^ 621) != 0;
    }

    public final int getDirection() {
        return direction;
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 2 - 1;
            case 2:
                return 475 - 473;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 609 - 414 ^ 195;
        }
    }
}

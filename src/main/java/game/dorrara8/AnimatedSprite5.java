/*
 * Item sprite that draws one frame of a vertical strip taken from the sprite cache, with an
 * optional icon above it. The cache entry sits at slotIndex plus 4200 and is drawn only when it
 * exists and its paletteIndex flag is false. In animMode 1, tick steps the strip's frame itself
 * instead of deferring to the parent class.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite5 extends ItemSprite {

    /**
     * Current frame in the strip. tick advances it and wraps it back to 0 at frameCount.
     */
    private byte frame63;
    public short slotIndex;
    public byte frameCount;

    public AnimatedSprite5() {
        // mapWidth evaluates to 1, and getLevel returns it.
        this.mapWidth = (byte) (430 - 373 ^ 56);
        this.frameIndex2 = (byte) (63 ^ 61);
    }

    public final void paint(Graphics g0) {
        SpriteFrame2 entry;
        if (((entry = SpriteCache.getEntry((short) (this.slotIndex + (0x2ca ^ 0x12a2)))) != null) && !entry.paletteIndex) {
            // The source y is eventQueue * frame63, so frame n starts n frame heights down the
            // image. The anchor value 33 is BOTTOM|HCENTER, which stands the frame centred on
            // (idX, idY).
            g0.drawRegion(SpriteCache.getEntry((short) (this.slotIndex + (0x36d ^ 0x1305))).image, 467 - 198 ^ 269, super.eventQueue * this.frame63, super.deferredQueue, super.eventQueue, 0x14f ^ 0x14f, super.idX, super.idY, 0x399 ^ 0x3b8);
        }
        Image icon;
        // The icon is skipped when getIcon returns an object equal to GameAssets.panelImage.
        // Otherwise it is drawn BOTTOM|HCENTER, 5 pixels above the top of the frame.
        if (!(icon = GameScreen2.getIcon(super.label)).equals(GameAssets.panelImage)) {
            g0.drawImage(icon, super.idX, super.idY - super.eventQueue - (718 - 713), 753 - 316 ^ 404);
        }
    }

    @Override
    public final void paintAt(Graphics g, int x, int y) {
        // The clip is 20 by 22 pixels and starts 10 pixels left of x. Its top is at 32 minus the
        // frame height, whatever y is.
        g.setClip(x - (17 - 7), 144 - 112 - super.eventQueue, 642 - 169 ^ 461, 538 - 326 ^ 194);
        SpriteFrame2 entry;
        if (((entry = SpriteCache.getEntry((short) (this.slotIndex + (0x2d ^ 0x1045)))) != null) && !entry.paletteIndex) {
            // Always draws frame 0, anchored TOP|HCENTER at x, with its top on the clip's top
            // edge.
            g.drawRegion(SpriteCache.getEntry((short) (this.slotIndex + (5176 - 976))).image, 902 - 902, 0x50 ^ 0x50, super.deferredQueue, super.eventQueue, 0x1ed ^ 0x1ed, x, (660 - 209 ^ 0x1e3) - super.eventQueue, 632 - 290 ^ 0x147);
        }
    }

    @Override
    public final void tick() {
        if (this.animMode != 921 - 920) {
            super.tick();
            return;
        }
        // One frame step every four ticks. For example, with frameCount 3, frames 0, 1 and 2 each
        // last four ticks before wrapping to 0.
        if (GameCanvas.tickCount % (526 - 522) == 0) {
            ++this.frame63;
        }
        if (this.frame63 < this.frameCount) {
            return;
        }
        this.frame63 = (byte) (601 - 298 ^ 0x12f);
    }

    @Override
    public final void setPosition(short a, short b) {
    }

    @Override
    public final boolean isBlocking() {
        // The expression evaluates to 9 != 0, so this always returns true.
        return (17 << 4 ^ 281) != 0;
    }

    @Override
    public final int getLevel() {
        return (int) this.mapWidth;
    }

    // Returns i for 1..5, otherwise 0.
    private static int caseValue(int i) {
        switch (i) {
            case 1:
                return 2 - 1;
            case 2:
                return 475 - 473;
            case 3:
                return 841 - 838;
            case 4:
                return 0x181 ^ 0x185;
            case 5:
                return 68 - 64 ^ 1;
            default:
                return 609 - 414 ^ 0xc3;
        }
    }

}

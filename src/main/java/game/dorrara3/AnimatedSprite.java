/*
 * Plays a looping sprite animation. Each activate call steps a tick counter, and every second tick
 * moves the index into a shared frame sequence. drawWidget draws the current frame at the widget's
 * offset. The static tables are filled by cinitclone from the static initializer.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Widget {
    private int frameIndex;
    private int tickCounter;
    private static byte[] frameTypes;

	public static void cinitclone() {
        frameTypes = new byte[] { 15 };

        frameSequences = new byte[][] { { 0, 1, 2, 1, 0, 1, 2, 0 } };

    }
    private static byte[][] frameSequences;
    private byte animationId;
    
    static {
		Static.regClass(21);
        cinitclone();
    }

    public AnimatedSprite(final int x, final int y, final int ignored) {
        super();
        this.offsetX = x;
        this.offsetY = y;

        this.animationId = 0;
    }

public final void drawWidget(final Graphics graphics) {

        // The source offset is the sequence entry times this type's scaleTable entry; with an
        // entry of 16, frame 2 gives 32.
        GameAssets.drawRegionImage(graphics, AnimatedSprite.frameTypes[this.animationId], 0, AnimatedSprite.frameSequences[this.animationId][this.frameIndex] * AnimatedSprite4.scaleTable[AnimatedSprite.frameTypes[this.animationId]], AnimatedSprite4.offsetTable[AnimatedSprite.frameTypes[this.animationId]], AnimatedSprite4.scaleTable[AnimatedSprite.frameTypes[this.animationId]], this.offsetX, this.offsetY, 49 - 16);
    }

    public final void activate() {
        this.tickCounter += 1;
        if (this.tickCounter % 2 == 0) {
            this.frameIndex += 1;
            // With eight entries the loop lasts 16 calls, and each wrap sets enabled.
            if (this.frameIndex >= AnimatedSprite.frameSequences[this.animationId].length) {
                this.frameIndex = 0;
                this.enabled = true;
            }
        }
    }
    /**
     * Codes 1 to 5 pass through unchanged; any other value gives 0.
     */
    private static int mapSize(final int typeCode) {
        switch (typeCode) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    public static void clears() {
    }
}

/*
 * Draws a looping sprite animation. Each draw picks the image slice for the current frame from
 * static tables. Each update advances the frame every second tick, and when the sequence ends it
 * wraps to the start and sets the widget visible. The static block fills the tables before any
 * instance can draw.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Widget {
    /**
     * Row into frameTable and slot into spriteIds. Only the constructor assigns it, so it stays 0,
     * and both tables have exactly one entry.
     */
    private byte spriteIndex;
    private int frameIndex;
    private int tickCounter;
    private static byte[] spriteIds;
    private static byte[][] frameTable;

    public AnimatedSprite(final int x, final int y, final int n) {
        this.x = x;
        this.y = y;
        this.spriteIndex = 0;
    }

    @Override
    public final void draw(final Graphics g) {
        // The slice offset is the frame value times the sheet's scale entry, so frame value 2
        // selects offset 2 × scale. 33 is Graphics.HCENTER | Graphics.BOTTOM.
        GameResources.drawImagePart(g, AnimatedSprite.spriteIds[this.spriteIndex], 0, AnimatedSprite.frameTable[this.spriteIndex][this.frameIndex] * SpriteSheet.scaleTable[AnimatedSprite.spriteIds[this.spriteIndex]], SpriteSheet.anchorTable[AnimatedSprite.spriteIds[this.spriteIndex]], SpriteSheet.scaleTable[AnimatedSprite.spriteIds[this.spriteIndex]], this.x, this.y, 33);
    }

    @Override
    public final void update() {
        this.tickCounter += 1;
        // Frames advance only on even ticks, so the eight-entry sequence takes sixteen updates to
        // play once.
        if (this.tickCounter % 2 == 0) {
            ++this.frameIndex;
            if (this.frameIndex >= AnimatedSprite.frameTable[this.spriteIndex].length) {
                this.frameIndex = 0;
                this.visible = true;
            }
        }
    }

    /**
     * Maps 1 to 5 onto themselves and every other value, negatives included, to 0.
     */
    private static int mapIndex(final int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        AnimatedSprite.spriteIds = new byte[] { 15 };
        AnimatedSprite.frameTable = new byte[][] { { 0, 1, 2, 1, 0, 1, 2, 0 } };
    }

    static {
        // Runs once at class load, so both tables exist before any instance is drawn or updated.
        Static.regClass(21);
        AnimatedSprite.cinitclone();
    }
}

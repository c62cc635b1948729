/*
 * Plays a short looping frame animation for one sprite at a fixed position. cinitclone fills
 * static tables that map an animation index to a sprite id and to a frame sequence. update steps
 * through that sequence, and paint draws the cell for the current frame through
 * GameAssets.drawRegion, using size data from AnimatedSprite7.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Widget {
    private int frame;
    private int tick;
    private static byte[] spriteIds;
    private static byte[][] frameSequences;
    private byte animation;

    static {
        Static.regClass(21);
        cinitclone();
    }

    /**
     * Only index 0 is filled: sprite id 15 with an eight-entry sequence that repeats cells 0, 1
     * and 2.
     */
    public static void cinitclone() {
        byte[] ids = new byte[1];
        ids[0] = (byte) 15;
        spriteIds = ids;
        byte[][] sequences = new byte[1][];
        byte[] sequence = new byte[8];
        sequence[1] = (byte) 1;
        sequence[2] = (byte) 2;
        sequence[3] = (byte) 1;
        sequence[5] = (byte) 1;
        sequence[6] = (byte) 2;
        sequences[0] = sequence;
        frameSequences = sequences;
    }

    public AnimatedSprite(final int x, final int y, final int n) {
        this.x = x;
        this.y = y;
        this.animation = (byte) 0;
    }

    public final void paint(final Graphics graphics) {
        // The region offset is the sequence entry times AnimatedSprite7.scales for the sprite id,
        // so each entry picks one cell of that size in the strip.
        GameAssets.drawRegion(graphics, spriteIds[this.animation], 0,
                frameSequences[this.animation][this.frame] * AnimatedSprite7.scales[spriteIds[this.animation]],
                AnimatedSprite7.frameWidths[spriteIds[this.animation]],
                AnimatedSprite7.scales[spriteIds[this.animation]], this.x, this.y, 33);
    }

    public final void update() {
        this.tick += 1;
        // Advance one frame every second tick
        if (this.tick % 2 == 0) {
            this.frame += 1;
            // On wrap the frame returns to 0 and finished is set; with eight entries that happens
            // every 16 updates.
            if (this.frame >= frameSequences[this.animation].length) {
                this.frame = 0;
                this.finished = true;
            }
        }
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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

    public static void clears() {
    }
}

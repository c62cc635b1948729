/*
 * A widget that plays a looping sprite animation at a fixed position, taking its frames from
 * static per-type tables. The spriteType index picks both a sprite id and a frame sequence. draw
 * turns the current sequence entry into a source offset using the AnimatedSprite6 tables for that
 * sprite id. update moves one step along the sequence every second tick and wraps back to the
 * start.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite2 extends BaseWidget {
    private int frameIndex;
    private int tickCount;
    private static byte[] spriteIds;
    /**
     * The single sequence has eight entries, so one full cycle takes sixteen update calls.
     */
    private static byte[][] frameTable;
    private byte spriteType;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        spriteIds = new byte[]{15};
        frameTable = new byte[][]{{0, 1, 2, 1, 0, 1, 2, 0}};
    }

    public AnimatedSprite2(int posX, int posY, int type) {
        this.posX = posX;
        this.posY = posY;
        this.spriteType = 0;
    }

    public final void draw(Graphics graphics) {
        // The offset argument is the sequence entry times scaleTable for this sprite id, so entry
        // 2 with a scale value of s gives an offset of 2s.
        GameResources.drawSprite(
                graphics,
                this.spriteIds[this.spriteType],
                0,
                this.frameTable[this.spriteType][this.frameIndex] * AnimatedSprite6.scaleTable[this.spriteIds[this.spriteType]],
                AnimatedSprite6.originTable[this.spriteIds[this.spriteType]],
                AnimatedSprite6.scaleTable[this.spriteIds[this.spriteType]],
                this.posX,
                this.posY,
                33
        );
    }

    public final void update() {
        this.tickCount += 1;
        // advance one frame every second tick
        if (this.tickCount % 2 == 0) {
            ++this.frameIndex;
            // On wrapping, the widget is also marked visible.
            if (this.frameIndex >= this.frameTable[this.spriteType].length) {
                this.frameIndex = 0;
                this.visible = true;
            }
        }

    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int mapFrameOffset(int i) {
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

/*
 * Plays a delayed projectile effect. After the delay, an icon rises from 30 px below the start
 * point to 60 px above it and a back effect is spawned. A tile animation then walks a precomputed
 * straight path to the target. On arrival it spawns a front effect, sets finished and may show the
 * target sprite's displayValue as floating text. update changes all the state and draw only reads
 * it, so draw depends on update keeping pathIndex inside the path arrays.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailSprite extends AnimatedSprite3 {

    /**
     * Sprite whose displayValue is shown on arrival; it may be null, and update checks for that.
     */
    private Sprite target;
    private short iconId;
    private byte tileFrame;
    private byte iconFrame;
    /**
     * Counts updates spent at the top of the rise and drives the later phases.
     */
    private int stage;
    private int deltaX;
    private int targetX;
    private int targetY;
    private int deltaY;
    private int[] pathX;
    private int[] pathY;
    private int pathIndex;
    private int tileId;
    private boolean travelling;
    private int delay;
    private int topY;
    private static String[] strings;

    static {
        Static.regClass(124);
        cinitclone();
    }

    /**
     * The icon starts at target_y + 30 and rises to topY = target_y - 60, a climb of 90 px.
     */
    public TrailSprite(int target_x, int target_y, int target_x2, int target_y2, Sprite sprite, int delay) {
        this.target = null;
        this.posX = target_x;
        this.posY = target_y + 30;
        this.targetX = target_x2;
        this.targetY = target_y2;
        this.tileId = 15;
        this.topY = target_y - 60;
        this.delay = delay;
        this.target = sprite;
        this.deltaX = this.targetX - this.posX;
        // deltaY is measured from topY rather than posY, because the trail begins where the rise
        // ends.
        this.deltaY = this.targetY - this.topY;
        // One path point per 20 px of Manhattan distance, with at least 2. For example, from
        // (100,200) to (300,100): topY is 140, deltaX is 200 and deltaY is -40, giving 240 / 20 =
        // 12 points.
        int lenght = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 20;
        if (lenght < 2) {
            lenght = 2;
        }
        this.pathX = new int[lenght];
        this.pathY = new int[lenght];
        for (int i = 0; i < lenght; i++) {
            // Points run from (posX, topY) toward the target but stop one step short. In the
            // example, point 11 has x 100 + 2200 / 12 = 283, so the last point is replaced with
            // the exact target on arrival.
            this.pathX[i] = this.posX + ((this.deltaX * i) / lenght);
            this.pathY[i] = this.topY + ((this.deltaY * i) / lenght);
        }
        this.iconId = 55;
    }

    public final void update() {
        // The tile frame cycles 0 to 2 and the icon frame 0 to 1 on every update, even while
        // waiting.
        this.tileFrame = (byte) ((this.tileFrame + 1) % 3);
        this.iconFrame = (byte) ((this.iconFrame + 1) % 2);
        // With delay d of 0 or more, the effect idles for d updates and becomes active on the
        // next. For example, delay 2 idles twice, and delay 0 is active on the first update.
        if (this.delay >= 0) {
            this.delay--;
        }
        if (this.delay < 0) {
            // The icon moves 10 px per update, so the 90 px climb takes 9 updates and lands
            // exactly on topY.
            if (this.posY > this.topY) {
                this.posY -= 10;
            }
            // stage stops increasing once it reaches 7, so stage 2 holds for one update only and
            // the back effect is spawned once.
            if (this.posY <= this.topY && this.stage <= 6) {
                this.stage++;
            }
            if (this.stage == 2) {
                EffectList.addBackEffect(this.posX, this.posY, 54);
            }
            // travelling turns on at stage 6 and the path index starts moving at stage 7, so the
            // first tile frame drawn is at path point 0.
            if (this.stage >= 6 && !this.travelling) {
                this.travelling = true;
            }
            if (this.stage > 6 && this.pathIndex < this.pathX.length) {
                this.pathIndex++;
            }
            // When the index runs past the end, it is clamped back to the last slot, and that slot
            // is set to the exact target so the trail lands on it.
            if (this.pathIndex >= this.pathX.length) {
                this.pathIndex = this.pathX.length - 1;
                this.pathX[this.pathIndex] = this.targetX;
                this.pathY[this.pathIndex] = this.targetY;
                EffectList.addFrontEffect(this.targetX, this.targetY, 53);
                this.finished = true;
                // Text is shown only for a target whose displayValue is neither 0 nor 2000000,
                // placed 15 px above the target's bottom edge.
                if (this.target != null && this.target.displayValue != 0 && this.target.displayValue != 2000000) {
                    Game3.display.showText(new StringBuffer(strings[0]).append(this.target.displayValue).toString(), 0, this.target.idX, this.target.idY + this.target.height - 15, 1, -2);
                }
            }
        }
    }

    /**
     * Nothing is drawn while delay is 0 or more.
     */
    public final void draw(Graphics g) {
        Image img;
        if (this.delay < 0) {
            // The icon image is two frames stacked vertically; iconFrame picks the top or bottom
            // half, centred on posX, posY.
            if (this.posY > this.topY && (img = Resources.getIconImage(this.iconId)) != null) {
                g.drawRegion(img, 0, (this.iconFrame * img.getHeight()) / 2, img.getWidth(), img.getHeight() / 2, 0, this.posX, this.posY, 3);
            }
            if (this.travelling) {
                Image img2 = Resources.getTileImage(this.tileId);
                if (img2 != null) {
                    // The tile image is a vertical strip. Its frame width and height come from
                    // frameSizes[0] and frameSizes[1] at tileId, tileFrame picks the row, and the
                    // frame is centred on the current path point.
                    g.drawRegion(img2, 0, this.tileFrame * TileData.frameSizes[1][this.tileId], TileData.frameSizes[0][this.tileId], TileData.frameSizes[1][this.tileId], 0, this.pathX[this.pathIndex], this.pathY[this.pathIndex], 3);
                }
            }
        }
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int indexOrZero(int i) {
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

    // Decodes the XOR-masked, length-prefixed string table into out, starting at offset.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 4195;
                    break;
                case 1:
                    mask = 60881;
                    break;
                case 2:
                    mask = 1257;
                    break;
                case 3:
                    mask = 9192;
                    break;
                case 4:
                    mask = 6004;
                    break;
                case 5:
                    mask = 6710;
                    break;
                default:
                    mask = 13214;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, placed before displayValue in the arrival text.
        strings = new String[1];
        decodeStrings("", 11399, strings, 0);
        "".toCharArray()[18] ^= 10004;
        int i = 0x26351E48;
    }

    public static void clears() {}
}

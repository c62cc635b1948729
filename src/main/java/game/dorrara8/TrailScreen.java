/*
 * An enemy made of a head and a twelve-slot trail that follows a HomingMissile mover around the
 * player. A static block loads, once per class, a dot image, a sprite sheet and a table of sheet
 * regions. Each instance keeps its own per-direction offset and frame tables. Each update steers
 * the mover, records the head position into the trail every other tick and, every 20 ticks, may
 * fire a projectile at the player. paint then draws dots, tail, body segments and head, with the
 * head/segment order chosen by direction.
 */
package game.dorrara8;

import j.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailScreen extends Enemy {
    private static SpriteSheet3 spriteTable;
    private static Image sheetImage;
    private static Image bulletImage;
    private short[] trailX = new short[12];
    private short[] trailY = new short[12];
    private HomingMissile mover;
    private Actor target;
    private Actor chaser;
    private int dirIndex;
    private int angleIndex;
    private byte[] offsetX33;
    private byte[] offsetY39;
    private byte[] flashX;
    private byte[] flashY;
    private byte[] frameIdx;
    private byte[] frameWidth;
    private byte[] frameSeq;
    private byte[] frameDelay;
    static {
        Static.regClass(127);
        cinitclone();
    }

    private static String[] strings;

    /**
     * Fills the class-wide strings, the two images and the sprite region table. strings[0] and
     * strings[1] name the images and strings[2] names a binary resource. An IOException is
     * printed, and any fields not yet assigned stay unset.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 4233, strings, 0);
        "".toCharArray()[19] ^= 698;
        int mixed = 0x06A65B1C;
        spriteTable = new SpriteSheet3();
        try {
            bulletImage = Image.createImage(strings[0]);
            sheetImage = Image.createImage(strings[1]);
            InputStream stream = "".getClass().getResourceAsStream(strings[2]);
            // The resource starts with an entry count read as a signed byte, so it must be at most
            // 127.
            byte count = (byte) stream.read();
            spriteTable.frameFlags = new byte[count];
            spriteTable.regionX = new byte[count];
            spriteTable.regionY = new byte[count];
            spriteTable.regionWidth = new byte[count];
            spriteTable.regionHeight = new byte[count];
            // Each entry is five bytes: flags, x, y, width and height. These are signed bytes, so
            // coordinates only read back unchanged within 0..127.
            for (int index = 0; index < count; index++) {
                spriteTable.frameFlags[index] = (byte) stream.read();
                spriteTable.regionX[index] = (byte) stream.read();
                spriteTable.regionY[index] = (byte) stream.read();
                spriteTable.regionWidth[index] = (byte) stream.read();
                spriteTable.regionHeight[index] = (byte) stream.read();
            }
        } catch (IOException e) {
            IOException err = e;
            e.printStackTrace();
        }
    }

    /**
     * The eight-entry tables below are indexed by dirIndex for the head or by angleIndex for the
     * tail. Entries that are never set stay 0.
     */
    public TrailScreen() {
        SpriteInfo temp = new SpriteInfo();
        // offsetX33 and offsetY39 give, per direction, where the head sprite is drawn relative to
        // the position. The same point is used as the shot origin.
        byte[] offsetXTable = new byte[8];
        offsetXTable[0] = 5;
        offsetXTable[1] = 3;
        offsetXTable[2] = -1;
        offsetXTable[3] = -8;
        offsetXTable[4] = -8;
        offsetXTable[7] = 2;
        offsetX33 = offsetXTable;
        byte[] offsetYTable = new byte[8];
        offsetYTable[0] = -5;
        offsetYTable[1] = -8;
        offsetYTable[2] = -10;
        offsetYTable[3] = -7;
        offsetYTable[4] = -2;
        offsetYTable[7] = -3;
        offsetY39 = offsetYTable;
        // flashX and flashY offset the tail sprite from the oldest trail slot, per angleIndex.
        byte[] flashXTable = new byte[8];
        flashXTable[0] = -12;
        flashXTable[1] = -6;
        flashXTable[3] = 10;
        flashXTable[4] = 10;
        flashXTable[5] = 7;
        flashXTable[7] = -8;
        flashX = flashXTable;
        byte[] flashYTable = new byte[8];
        flashYTable[0] = 4;
        flashYTable[1] = 8;
        flashYTable[2] = 12;
        flashYTable[3] = 8;
        flashYTable[4] = -2;
        flashYTable[5] = -8;
        flashYTable[6] = -10;
        flashYTable[7] = -4;
        flashY = flashYTable;
        // frameIdx picks the head's sheet region per direction. frameWidth is passed to drawRegion
        // as the transform, so the value 2 (Sprite.TRANS_MIRROR) mirrors the head for directions 3
        // to 5.
        byte[] frameIdxTable = new byte[8];
        frameIdxTable[0] = 2;
        frameIdxTable[1] = 3;
        frameIdxTable[2] = 4;
        frameIdxTable[3] = 3;
        frameIdxTable[4] = 2;
        frameIdxTable[5] = 1;
        frameIdxTable[7] = 1;
        frameIdx = frameIdxTable;
        byte[] frameWidthTable = new byte[8];
        frameWidthTable[3] = 2;
        frameWidthTable[4] = 2;
        frameWidthTable[5] = 2;
        frameWidth = frameWidthTable;
        // frameSeq picks the tail region per angle, alternating between regions 9 and 6.
        // frameDelay is used as the tail's drawRegion transform.
        byte[] frameSeqTable = new byte[8];
        frameSeqTable[0] = 9;
        frameSeqTable[1] = 6;
        frameSeqTable[2] = 9;
        frameSeqTable[3] = 6;
        frameSeqTable[4] = 9;
        frameSeqTable[5] = 6;
        frameSeqTable[6] = 9;
        frameSeqTable[7] = 6;
        frameSeq = frameSeqTable;
        byte[] frameDelayTable = new byte[8];
        frameDelayTable[0] = 4;
        frameDelayTable[1] = 3;
        frameDelayTable[2] = 3;
        frameDelayTable[3] = 1;
        frameDelayTable[4] = 7;
        frameDelayTable[7] = 2;
        frameDelay = frameDelayTable;
        // The enemy spawns 80 pixels up and left of the player.
        target = Game3.display.player;
        idX = (short) (target.idX - 80);
        idY = (short) (target.idY - 80);
        int index = 0;
        // Every slot starts at the spawn point, so the trail begins collapsed on the head instead
        // of at (0,0).
        while (index < trailX.length) {
            trailX[index] = idX;
            trailY[index] = idY;
            index++;
        }
        // chaser is a movable actor that serves as the mover's waypoint once its first run toward
        // the player ends.
        chaser = new NullPositionListener(this);
        mover = new HomingMissile();
        mover.locked = true;
        mover.setAngle(20);
        // The mover is given the spawn point and the player as its first target.
        mover.spawn(7, idX, idY, 7, target);
    }

    /**
     * Runs once per tick: effects, one mover step, retargeting, the trail shift and then a
     * periodic shot check.
     */
    public final void update() {
        updateEffects();
        mover.update();
        // When a run ends, the mover is revived with age 0 and aimed at a new random waypoint. The
        // waypoint is the player position minus 80 plus nextRandom(160) on each axis.
        if (mover.dead) {
            mover.dead = false;
            mover.age = 0;
            chaser.idX = (short) (target.idX - 80 + Resources.nextRandom(160));
            chaser.idY = (short) (target.idY - 80 + Resources.nextRandom(160));
            mover.target = chaser;
        }
        idX = (short) mover.posX;
        idY = (short) mover.posY;
        // headingIndex is halved to index the eight-entry direction tables.
        dirIndex = mover.headingIndex / 2;
        // The tail angle comes from the direction between trail slots 11 and 9, with y negated as
        // in the other atan2 calls, and is halved the same way.
        angleIndex = SpriteAnimation4.findIndex(MathUtils.atan2(trailX[9] - trailX[11], -(trailY[9] - trailY[11]))) / 2;
        // Every other tick, shift the trail back one slot and put the head position in front
        if (Game3.tick % 2 == 0) {
            // Because the shift runs every second tick, slot 11 holds the head position from about
            // 22 ticks earlier.
            int index = trailX.length - 1;
            while (index > 0) {
                trailX[index] = trailX[index - 1];
                trailY[index] = trailY[index - 1];
                index--;
            }
            trailX[0] = idX;
            trailY[0] = idY;
        }
        // Runs on ticks 10, 30, 50 and so on. The head point and trail slot 2, both raised 50
        // pixels to their drawn height, are compared against the player. A shot fires only if the
        // head is nearer than slot 2 and the two bearings differ by less than 50, meaning the head
        // leads toward the player.
        if (Game3.tick % 20 == 10) {
            int dist0 = MathUtils.approxDistance(target.idX, target.idY, trailX[2], trailY[2] - 50);
            int dist1 = MathUtils.approxDistance(target.idX, target.idY, idX + offsetX33[dirIndex], idY + offsetY39[dirIndex] - 50);
            int dir0 = MathUtils.atan2(target.idX - trailX[2], -(target.idY - (trailY[2] - 50)));
            int dir1 = MathUtils.atan2(target.idX - (idX + offsetX33[dirIndex]), -(target.idY - (idY + offsetY39[dirIndex] - 50)));
            if (dist0 > dist1 && MathUtils.abs(dir0 - dir1) < 50) {
                int dir2 = MathUtils.atan2(trailX[2] - (idX + offsetX33[dirIndex]), -(trailY[2] - 50 - (idY + offsetY39[dirIndex] - 50)));
                // The shot start is moved 10 units along dir2, away from slot 2. Shifting right by
                // 10 divides the cos and sin products by 1024.
                int offX = -10 * MathUtils.cos(dir2) >> 10;
                int offY = -(-10 * MathUtils.sin(dir2)) >> 10;
                GameScreen2.addProjectileSpeed(4, this, target, idX + offsetX33[dirIndex] + offX, idY + offsetY39[dirIndex] - 50 + offY, 0, (byte) 0, dir2);
            }
        }
    }

    public final void paint(Graphics g) {
        // Anchor 3 is HCENTER|VCENTER, so every dot is centred on its trail slot or on the head.
        g.drawImage(bulletImage, trailX[11], trailY[11], 3);
        int index = 0;
        while (index < trailX.length - 1) {
            g.drawImage(bulletImage, trailX[index], trailY[index], 3);
            index++;
        }
        g.drawImage(bulletImage, idX, idY, 3);
        // imgBar animations, inherited, are painted beneath the sprites; imgFrames animations are
        // painted over everything at the end.
        if (imgBar != null) {
            int index2 = 0;
            while (index2 < imgBar.size()) {
                ((SpriteAnimation) imgBar.elementAt(index2)).paintAt(g, idX, idY);
                index2++;
            }
        }
        // The tail sprite sits at the oldest slot and is drawn 50 pixels up, like all sheet
        // sprites here.
        g.drawRegion(sheetImage, spriteTable.regionX[frameSeq[angleIndex]], spriteTable.regionY[frameSeq[angleIndex]], spriteTable.regionWidth[frameSeq[angleIndex]], spriteTable.regionHeight[frameSeq[angleIndex]], frameDelay[angleIndex], trailX[11] + flashX[angleIndex], trailY[11] + flashY[angleIndex] - 50, 3);
        // For directions 1 to 3 the head is drawn first, so the body segments cover it. Otherwise
        // the head is drawn on top.
        if (dirIndex == 1 || dirIndex == 2 || dirIndex == 3) {
            paintHead(g);
            paintTrail(g);
        } else {
            paintTrail(g);
            paintHead(g);
        }
        if (imgFrames != null) {
            int index3 = 0;
            while (index3 < imgFrames.size()) {
                ((SpriteAnimation) imgFrames.elementAt(index3)).paintAt(g, idX, idY);
                index3++;
            }
        }
    }

    /**
     * Draws region 5 at slots 0 to 10. Slot 11 shows the tail sprite instead.
     */
    private void paintTrail(Graphics g) {
        int index = 0;
        while (index < trailX.length - 1) {
            g.drawRegion(sheetImage, spriteTable.regionX[5], spriteTable.regionY[5], spriteTable.regionWidth[5], spriteTable.regionHeight[5], 0, trailX[index], trailY[index] - 50, 3);
            index++;
        }
    }

    private void paintHead(Graphics g) {
        g.drawRegion(sheetImage, spriteTable.regionX[frameIdx[dirIndex]], spriteTable.regionY[frameIdx[dirIndex]], spriteTable.regionWidth[frameIdx[dirIndex]], spriteTable.regionHeight[frameIdx[dirIndex]], frameWidth[dirIndex], idX + offsetX33[dirIndex], idY + offsetY39[dirIndex] - 50, 3);
    }

    private static int frameGap(int f) {
        switch (f) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * XORs each char with seed and a mask that cycles through seven fixed values by position. It
     * then splits the result into strings stored from out[start] onward, so out must have room for
     * every string produced.
     */
    private static void decodeStrings(String text, int seed, String[] out, int start) {
        char[] chars = text.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0: mask = 40554; break;
                case 1: mask = 2649; break;
                case 2: mask = 35869; break;
                case 3: mask = 59569; break;
                case 4: mask = 39580; break;
                case 5: mask = 30698; break;
                default: mask = 16386; break;
            }
            chars[index] ^= seed ^ mask;
            index++;
        }
        // Decoded data is a sequence of length-prefixed strings
        int pos = 0;
        int outIndex = start;
        while (pos < chars.length) {
            // Each length char is followed by exactly that many chars. intern makes equal strings
            // share one instance.
            char len = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void clears() {}
}

/*
 * Parses a packed binary sprite atlas and draws composite sprites from it. The constructor reads,
 * in order, a region table, groups of placed regions, an index map and four length-prefixed frame
 * sets. drawSprite draws every region of one group relative to a point, mirroring the offsets when
 * asked. Frame sets are reached only through the static indexTable, which maps an index onto one
 * of the four sets.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite atlas: image regions, groups of placed regions, an index map
 * and four frame sets.
 */
public final class SpriteSheet3 {

    private Vector animations;
    private Vector frameSets;
    private ShortRect[] frames;
    /**
     * Each entry is read as a 16-bit value and keeps only its low byte.
     */
    public byte[] indexMap;
    /**
     * Holds nine entries, each between 0 and 3, so any index from 0 to 8 selects one of the four
     * frame sets; unassigned slots hold 0.
     */
    private static byte[] indexTable;

    public static void cinitclone() {
        byte[] table = new byte[736 - 396 ^ 0x15d];

        table[515 - 254 ^ 0x107] = (byte) (768 - 767);
        table[241 - 238] = (byte) (0x278 ^ 0x27a);
        table[740 - 248 ^ 0x1e8] = (byte) (0x1b2 ^ 0x1b1);
        table[524 - 218 ^ 0x137] = (byte) (0x3a3 ^ 0x3a2);
        table[697 - 433 ^ 0x10e] = (byte) (0x22c ^ 0x22d);
        table[0x1ff ^ 0x1f8] = (byte) (0x19c ^ 0x19d);
        table[315 - 8 ^ 0x13b] = (byte) (107 - 106);

        indexTable = table;
    }

    static {
        Static.regClass(133);
        cinitclone();
    }

    public SpriteSheet3(byte[] data) {
        animations = new Vector();
        frameSets = new Vector();

        try {
            byte frameCount;
            DataInputStream stream;

            // === Load regions (frames) ===
            frameCount = (stream = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            // frameCount is a signed byte, so there can be at most 127 regions; a count byte of
            // 128 or more is negative and aborts parsing.
            this.frames = new ShortRect[frameCount];

            for (int i = 300 - 27 ^ 0x111; i < frameCount; ++i) {
                this.frames[i] = new ShortRect(stream.readUnsignedByte(),
                    stream.readUnsignedByte(),
                    stream.readUnsignedByte(),
                    stream.readUnsignedByte(),
                    stream.readUnsignedByte());
            }

            // === Load animations (entry groups) ===
            short groupCount = stream.readShort();

            for (int i = 997 - 997; i < groupCount; ++i) {
                byte entryCount = stream.readByte();

                Vector entries = new Vector();
                for (int j = 468 - 468; j < entryCount; ++j) {
                    // Each placed entry is two shorts and a byte; drawSprite uses its region index
                    // and its x, y offset.
                    entries.addElement(new Packet(stream.readShort(),
                        stream.readShort(),
                        stream.readByte()));
                }

                this.animations.addElement(new EntryGroup(entries));
            }

            // === Load index map ===
            short indexCount = stream.readShort();
            this.indexMap = new byte[indexCount];

            for (int i = 0x335 ^ 0x335; i < indexCount; ++i) {
                this.indexMap[i] = (byte) stream.readShort();
            }

            // === Load frame sets ===
            stream.readByte(); // skip (unused)
            stream.readByte(); // skip (unused)

            byte frameSetCount;

            // Each of the four sets is a length byte followed by that many bytes; a length byte of
            // 128 or more is negative and ends parsing.
            byte[] d0 = new byte[frameSetCount = stream.readByte()];
            stream.read(d0);
            ByteData set0 = new ByteData(d0);
            this.frameSets.addElement(set0);

            byte[] d1 = new byte[frameSetCount = stream.readByte()];
            stream.read(d1);
            ByteData set1 = new ByteData(d1);
            this.frameSets.addElement(set1);

            byte[] d2 = new byte[frameSetCount = stream.readByte()];
            stream.read(d2);
            ByteData set2 = new ByteData(d2);
            this.frameSets.addElement(set2);

            byte[] d3 = new byte[frameSetCount = stream.readByte()];
            stream.read(d3);
            ByteData set3 = new ByteData(d3);
            this.frameSets.addElement(set3);
        } catch (Exception e) {
            // A read error is only printed, so the sheet is left partly built: fields not yet
            // reached stay null or empty, and later calls on them fail.
            e.printStackTrace();
        }
    }

    public final ByteData getFrameSet(int i) {
        // indexTable chooses the set, so getFrameSet(4) returns the fourth set stored (index 3).
        return (ByteData) this.frameSets.elementAt(indexTable[i]);
    }

    public final int getIndex(int i, int frameSet) {
        ByteData set;
        // Only the upper bound is checked: with a 4-value set, i = 6 returns 0, while a negative i
        // throws.
        if (i < (set = (ByteData) this.frameSets.elementAt(indexTable[frameSet])).values.length) {
            return set.values[i];
        }
        return 375 - 375;
    }

    /**
     * Draw the composite sprite for the given group.
     */
    public final void drawSprite(Graphics graphics,
        int groupIndex, int x, int y, int transform,
        Image image) {
        if (image == null) {
            return;
        }

        // This lookup sits outside the try, so a bad group index throws to the caller instead of
        // being printed.
        EntryGroup group = (EntryGroup) this.animations.elementAt(groupIndex);

        try {
            for (int k = 0x36b ^ 0x36b; k < group.items.size(); ++k) {
                Packet entry;
                ShortRect region = this.frames[(entry
                    = (Packet) group.items.elementAt(k)).regionIndex];

                int offsetX = entry.x;
                // 2 is the mirror transform; the offset becomes -x - width, so the region lands on
                // the other side of x. An entry at x 5 that is 10 wide covers x-15 to x-5 instead
                // of x+5 to x+15.
                if (transform == 957 - 955) {
                    // Mirror the horizontal offset
                    offsetX = -offsetX - region.width;
                }

                // Anchor 0 places each region by its top-left corner; an exception stops the
                // remaining entries of the group.
                graphics.drawRegion(image, region.x, region.y, region.width, region.height,
                    transform, x + offsetX, y + entry.y,
                    516 - 516);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int cropFor(int i) {
        switch (i) {
            case 1:
                return 632 - 433 ^ 0xC6;
            case 2:
                return 0x44 ^ 0x46;
            case 3:
                return 208 - 205;
            case 4:
                return 649 - 426 ^ 0xDB;
            case 5:
                return 836 - 374 ^ 0x1CB;
            default:
                return 333 - 182 ^ 0x97;
        }
    }

    public static void clears() {
    }
}

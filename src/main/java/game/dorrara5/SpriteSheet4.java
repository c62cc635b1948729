/*
 * Parses a packed sprite description from bytes into frame rectangles, animations built from
 * positioned frame parts, a byte value table and four data blocks. It then draws those animations
 * from an image the caller supplies. frameData and sampleValue reach the blocks through the static
 * indexMap, which folds nine slots onto the four blocks. Any read error in the constructor is only
 * printed, leaving every field that was not yet filled as it was initialised.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {
    private Vector animations = new Vector();
    private Vector frameDatas = new Vector();
    /**
     * Source rectangles, each read as five unsigned bytes and indexed by a part's kind.
     */
    private ShortRect[] frames;
    /**
     * One entry per stored value, each read as a short and narrowed, so only its low eight bits
     * survive.
     */
    public byte[] values;
    private static byte[] indexMap;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {
        // maps a slot to one of the four data blocks
        byte[] map = new byte[9];
        // Slots 0 and 1 use block 0, slot 3 uses block 2 and slot 4 uses block 3, while slots 2
        // and 5 to 8 share block 1; a slot outside 0 to 8 throws.
        map[2] = 1;
        map[3] = 2;
        map[4] = 3;
        map[5] = 1;
        map[6] = 1;
        map[7] = 1;
        map[8] = 1;
        indexMap = map;
    }

    public SpriteSheet4(byte[] data) {
        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            // The count is a signed byte, so at most 127 frames; a negative count throws and ends
            // parsing.
            byte frameCount = stream.readByte();
            this.frames = new ShortRect[frameCount];

            for (int i = 0; i < frameCount; ++i) {
                this.frames[i] = new ShortRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(),
                        stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            // Each animation is a byte part count followed by parts of two shorts and a byte,
            // passed to SpriteInfo as offset x, offset y and frame index.
            short animationCount = stream.readShort();
            for (int i = 0; i < animationCount; ++i) {
                byte partCount = stream.readByte();
                Vector parts = new Vector();
                for (int j = 0; j < partCount; ++j) {
                    parts.addElement(new SpriteInfo(stream.readShort(), stream.readShort(), stream.readByte()));
                }

                this.animations.addElement(new EntityGroup(parts));
            }

            short valueCount = stream.readShort();
            this.values = new byte[valueCount];
            for (int i = 0; i < valueCount; ++i) {
                this.values[i] = (byte) stream.readShort();
            }

            // Two bytes are skipped before the four blocks, each prefixed by a signed byte length.
            stream.readByte();
            stream.readByte();
            byte[] block = new byte[stream.readByte()];
            stream.read(block);
            this.frameDatas.addElement(new Payload(block));
            block = new byte[stream.readByte()];
            stream.read(block);
            this.frameDatas.addElement(new Payload(block));
            block = new byte[stream.readByte()];
            stream.read(block);
            this.frameDatas.addElement(new Payload(block));
            block = new byte[stream.readByte()];
            stream.read(block);
            this.frameDatas.addElement(new Payload(block));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final Payload frameData(int slot) {
        return (Payload) this.frameDatas.elementAt(indexMap[slot]);
    }

    /**
     * Returns the given entry of the slot's block, or 0 when sample is past its end; a negative
     * sample still throws.
     */
    public final int sampleValue(int sample, int slot) {
        Payload payload = (Payload) this.frameDatas.elementAt(indexMap[slot]);

        if (sample < payload.frames.length) {
            return payload.frames[sample];
        }
        return 375 - 375;
    }

    public final void drawAnimation(Graphics graphics, int animationId, int x, int y, int transform, Image image) {
        if (image == null) {
            return;
        }
        EntityGroup group = (EntityGroup) this.animations.elementAt(animationId);

        try {
            for (int i = 0; i < group.entries.size(); ++i) {
                SpriteInfo part = (SpriteInfo) group.entries.elementAt(i);
                ShortRect frame = this.frames[part.kind];
                int offsetX = part.posX;
                // mirrored drawing flips the horizontal offset
                if (transform == 2) {
                    // Transform 2 is Sprite.TRANS_MIRROR. Example: a part at offset 5 with width
                    // 12 moves to -17, so its right edge lands 5 pixels left of x.
                    offsetX = -offsetX - frame.width;
                }
                // Anchor 0 places each part's top-left corner at the point; an exception from any
                // part is printed, and the rest of the animation is not drawn.
                graphics.drawRegion(image, frame.x, frame.y, frame.width, frame.height, transform, x + offsetX, y + part.posY, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for other values.
     */
    private static int spriteCode(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 0x44 ^ 0x46;
            case 3:
                return 3;
            case 4:
                return 649 - 426 ^ 0xdb;
            case 5:
                return 836 - 374 ^ 0x1cb;
            default:
                return 0;
        }
    }

    public static void clears() {
    }
}

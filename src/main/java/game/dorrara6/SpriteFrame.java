/*
 * Holds one sprite frame: load parses a byte blob into an Image plus signed drawing offsets and
 * caches the image's size. The blob is two length-prefixed sections, read in order: encoded image
 * bytes, then an info block whose first two bytes are the X and Y offsets and whose next four are
 * read and discarded. Any failure during parsing logs the frame index and leaves image null.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    public int width;
    public int height;
    public int offsetY;
    public int offsetX;
    public short flags;
    public long timestamp;
    public Image image;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public final void load(byte[] imageData, int frameIndex) {
        try {
            DataInputStream dataInput = new DataInputStream(new ByteArrayInputStream(imageData));
            // readShort is signed and big-endian: bytes 0x01 0x00 give a 256-byte image section,
            // while a value above 0x7FFF becomes negative and the array allocation throws, which
            // the catch turns into a null image.
            byte[] imageBytes = new byte[dataInput.readShort()];
            dataInput.read(imageBytes, 0, imageBytes.length);
            this.image = Image.createImage(imageBytes, 0, imageBytes.length);
            byte[] infoData = new byte[dataInput.readShort()];
            dataInput.read(infoData, 0, infoData.length);
            DataInputStream infoStream = new DataInputStream(new ByteArrayInputStream(infoData));
            // Info fields are read as signed bytes, so a stored 0xFE gives an offset of -2.
            this.offsetX = infoStream.readByte();
            this.offsetY = infoStream.readByte();
            infoStream.readUnsignedByte();
            infoStream.readUnsignedByte();
            infoStream.readUnsignedByte();
            infoStream.readUnsignedByte();
            // Dimensions come from the decoded image, not from the info block.
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
            dataInput.close();
            infoStream.close();
            return;
        } catch (Exception exception) {
            // Fields assigned before the failure keep those values; only image is reset.
            System.out.println(new StringBuffer(strings[0]).append(frameIndex).toString());
            this.image = null;
            exception.printStackTrace();
        }
    }

    private static int selectValue(int value) {
        switch (value) {
            case 1:
                return 201 ^ 200;
            case 2:
                return 159 - 157;
            case 3:
                return 476 - 473;
            case 4:
                return 124 - 120;
            case 5:
                return 533 - 528;
        }

        return 85 - 85;
    }

    public static void clears() {
    }

    // Unmasks the packed string data and splits it into length-prefixed entries stored from the given offset.
    private static void buildStringTable(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 23232;
                    break;
                case 1:
                    mask = 0x58C2;
                    break;
                case 2:
                    mask = 1128;
                    break;
                case 3:
                    mask = 25540;
                    break;
                case 4:
                    mask = 0x6FF2;
                    break;
                case 5:
                    mask = 0xAD52;
                    break;
                default:
                    mask = 0xA723;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        // With unmasked chars [3,'x','y','z'], one entry "xyz" lands at target[offset].
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single message index used in load's catch block.
        strings = new String[1];
        buildStringTable("", 10770, strings, 0);
        "".toCharArray()[10] ^= 0x489E;
        int unusedMask = 0x044F7AF1;
    }

    private static String[] strings;
}

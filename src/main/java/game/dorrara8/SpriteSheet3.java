/*
 * Holds sprite images together with per-frame source rectangles and draw offsets. The int
 * constructor loads one image joined from two archive entries: the id followed by strings[0], and
 * strings[1]. It then reads frame records from entry strings[2], and drawFrame copies a record's
 * rectangle out of that image. The byte[] constructor fills only the image list, which getFrame
 * returns, and leaves the record arrays null.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {
    /**
     * drawFrame always reads frames[0]; the default constructor leaves one null slot.
     */
    private Image frames[];
    public byte frameFlags[];
    public byte regionX[];
    public byte regionY[];
    public byte regionWidth[];
    public byte regionHeight[];
    private short offsetX[];
    private short offsetY[];
    private static String[] strings;

    static {
        Static.regClass(93);
        cinitclone();
    }

    public SpriteSheet3() {
        frames = new Image[0x326 ^ 0x327];
    }

    /**
     * Copies rectangle index from frames[0] and centres it (anchor 3) at the point shifted by the
     * frame's offset. direction multiplies only offsetX, so -1 mirrors the offset horizontally
     * while offsetY is kept.
     */
    public final void drawFrame(Graphics graphics, int x, int y, int index, int transform, int direction,  int reserved) {
        graphics.drawRegion(frames[632 - 496 ^ 0x88], regionX[index], regionY[index], regionWidth[index], regionHeight[index], transform, x + offsetX[index] * direction, y + offsetY[index], 717 - 321 ^ 0x18f);
    }

    public SpriteSheet3(int id) {
        frames = new Image[0x2e1 ^ 0x2e0];
        try {
            byte firstPart[] = ResourceArchive.instance.getBytes((new StringBuffer()).append(String.valueOf(id)).append(strings[0x15a ^ 0x144 ^ (218 - 87 ^ 0x9d)]).toString());
            byte secondPart[] = ResourceArchive.instance.getBytes(strings[0x2ba ^ 0x82 ^ (1199 - 256 ^ 0x196)]);
            frames[0x29d ^ 0x29d] = GameAssets.joinImage(firstPart, secondPart);
            byte frameData[] = ResourceArchive.instance.getBytes(strings[(854 - 472 ^ 0xad) - (178 - 6) ^ (706 - 325 ^ 0x58)]);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(frameData);
            DataInputStream input;
            // Layout: a count byte, then seven bytes per frame (flags, x, y, width, height, offset
            // x, offset y). readByte is signed, so each value lies in -128..127.
            byte count = (input = new DataInputStream(byteStream)).readByte();
            frameFlags = new byte[count];
            regionX = new byte[count];
            regionY = new byte[count];
            regionWidth = new byte[count];
            regionHeight = new byte[count];
            offsetX = new short[count];
            offsetY = new short[count];
            for(int index = 690 - 227 ^ 0x1cf; index < count; index++) {
                frameFlags[index] = input.readByte();
                regionX[index] = input.readByte();
                regionY[index] = input.readByte();
                regionWidth[index] = input.readByte();
                regionHeight[index] = input.readByte();
                offsetX[index] = input.readByte();
                offsetY[index] = input.readByte();
            }

            return;
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    public SpriteSheet3(byte data[]) {
        frames = new Image[541 - 540];
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
            // Replaces the one-slot array. The first byte is the image count, and each image
            // follows as a short size and then that many bytes.
            frames = new Image[input.readByte()];
            for(int i = 86 - 86; i < frames.length; i++) {
                short size;
                data = new byte[size = input.readShort()];
                input.read(data);
                // If an image fails to load, the loop stops here, leaving this slot and all later
                // ones null.
                frames[i] = Image.createImage(data, 421 - 100 ^ 0x141, size);
            }

        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null when frames is null, and also for slots that were never loaded; an index
     * outside frames throws.
     */
    public final Image getFrame(int i) {
        if(frames == null) {
            return null;
        } else {
            return frames[i];
        }
    }

    // Unpacks length-prefixed strings from an XOR-masked blob into the table.
    private static void decode(String data, int key, String[] table, int start) {
        char[] chars = data.toCharArray();
        for(int pos = 357 - 357; pos < chars.length; pos++) {
            int mask;
            // Uses the same seven-position mask cycle as the decode in DamagePopup, with different
            // constants.
            switch(pos % (630 - 317 ^ 0x13e)) {
                case 0:
                    mask = 38819 - 648;
                    break;
                case 1:
                    mask = 43581 - 482;
                    break;
                case 2:
                    mask = 34464 - 24 ^ 0x133;
                    break;
                case 3:
                    mask = 0xcb ^ 0x1072;
                    break;
                case 4:
                    mask = 44073 - 448;
                    break;
                case 5:
                    mask = 0x27a ^ 0xf87;
                    break;
                default:
                    mask = 0x267 ^ 0xef2a;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 97 - 97;
        int slot = start;
        while(pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Three names filled from slot 0: the suffix appended to the id, the second image entry,
        // and the frame-record entry.
        strings = new String[1043 - 766 - (467 - 386) ^ (304 - 279 ^ 0xde)];
        decode("", 39145 - 327 - (584 - 180 ^ 0x5b) ^ 1203 - 767, strings, 685 - 571 ^ (643 - 487 ^ 0xee));
        "".toCharArray()[768 - 465 ^ 0x126] ^= 12808 - 82 ^ 0x151;
        int i = (11160 - 496 ^ 0x1a) << (0x37f ^ 0x36f) | 4079 - 442 ^ 0x1ec;
    }

    public static void clears() {}
}

/*
 * Holds one sprite frame that load builds from a byte blob: an Image plus a signed draw offset,
 * with width and height taken from that image. The blob is a short-prefixed image block followed
 * by a short-prefixed metadata block, and only the first two metadata bytes are kept. If any step
 * fails, load prints the frame number n, leaves image null and prints the stack trace. The static
 * initializer fills the one-entry string table that this error message reads, so it is ready
 * before load can run.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public Image image;
    public short flags;
    public long timestamp;
    private static String[] strings;

    static {
        Static.regClass(2);
        cinitclone();
    }
    
    /**
     * Each block is a short length followed by that many bytes. A negative length makes the array
     * allocation throw, and the catch below handles that like any other failure.
     */
    public final void load(final byte[] array, final int n) {
        try {
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(array));
            final byte[] array2 = new byte[dataInputStream.readShort()];
            dataInputStream.read(array2, 0, array2.length);
            this.image = Image.createImage(array2, 0, array2.length);
            final byte[] array3 = new byte[dataInputStream.readShort()];
            dataInputStream.read(array3, 0, array3.length);
            final DataInputStream dataInputStream2 = new DataInputStream(new ByteArrayInputStream(array3));
            // Both offsets are read as signed bytes, so each lies between -128 and 127.
            this.offsetX = dataInputStream2.readByte();
            this.offsetY = dataInputStream2.readByte();
            // These four unsigned bytes are read and discarded. They only advance the metadata
            // stream.
            dataInputStream2.readUnsignedByte();
            dataInputStream2.readUnsignedByte();
            dataInputStream2.readUnsignedByte();
            dataInputStream2.readUnsignedByte();
            // The dimensions come from the decoded image, not from the metadata block.
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
            dataInputStream.close();
            dataInputStream2.close();
        }
        catch (Exception ex) {
            System.out.println(new StringBuffer(strings[0]).append(n).toString());
            // After a failure image is null, so callers must test it before drawing. Offsets read
            // before the failure stay set.
            this.image = null;
            ex.printStackTrace();
        }
    }

    /**
     * Each char is XORed with key and one of seven masks chosen by position modulo 7, so positions
     * 1 and 8 share a mask. The decoded chars are then split into length-prefixed entries, which
     * are stored in table from index start upward.
     */
    private static void decodeStrings(String s, int key, String[] table, int start) {
        char[] cs = s.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 23232;
                    break;
                case 1:
                    mask = 22722;
                    break;
                case 2:
                    mask = 1128;
                    break;
                case 3:
                    mask = 25540;
                    break;
                case 4:
                    mask = 28658;
                    break;
                case 5:
                    mask = 44370;
                    break;
                default:
                    mask = 42787;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int index = start;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            // intern makes equal decoded strings share one instance.
            table[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * The table is sized to exactly one entry, the one the error message in load uses.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 10770, strings, 0);
        "".toCharArray()[10] ^= 18590;
    }

    public static void clears() {}
}

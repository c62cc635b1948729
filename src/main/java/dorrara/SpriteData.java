/*
 * Holds one sprite frame: an image plus signed x and y offsets, read from a packed byte record.
 * load parses the record and sets width and height from the decoded image. On any failure it logs
 * the index and leaves image null. flags and timestamp are not touched by load.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class SpriteData {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public Image image;
    public short flags;
    public long timestamp;

    static {
        Static.regClass(2);
        cinitclone();
    }
    
    public final void load(byte[] arr, int idx) {
        try {
            // idx is used only in the failure message; the parse reads arr from its start.
            DataInputStream rd = new DataInputStream(new ByteArrayInputStream(arr));
            // The record is a big-endian short length, then that many image bytes, then another
            // short length and an info block. A negative length throws and ends in the catch.
            byte[] img = new byte[rd.readShort()];
            rd.read(img, 0, img.length);
            this.image = Image.createImage(img, 0, img.length);
            byte[] info = new byte[rd.readShort()];
            rd.read(info, 0, info.length);
            DataInputStream rd2 = new DataInputStream(new ByteArrayInputStream(info));
            // The first two info bytes are signed, so the offsets range from -128 to 127. The four
            // bytes after them are read and discarded.
            this.offsetX = rd2.readByte();
            this.offsetY = rd2.readByte();
            rd2.readUnsignedByte();
            rd2.readUnsignedByte();
            rd2.readUnsignedByte();
            rd2.readUnsignedByte();
            
            // The size comes from the decoded image rather than from the record.
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
            
            rd.close();
            rd2.close();
        } catch (Exception e) {
            // On failure image is null, but offsets set earlier in this call may already hold new
            // values.
            System.out.println(strings[0] + idx);
            this.image = null;
            e.printStackTrace();
        }
    }

    private static int loadKey(int i) {
        switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

    // Unmasks the packed table (XOR key per position mod 7), then splits it into length-prefixed strings.
    private static void decodeStrings(String strs, int key, String[] arr, int idx) {
        int t = 0;
        char[] arr_c = strs.toCharArray();
        for (t = 0; t < arr_c.length; t++) {
            int xor;
            switch (t % 7) {
            case 0: xor = 23232; break;
            case 1: xor = 0x58c2; break;
            case 2: xor = 1128; break;
            case 3: xor = 25540; break;
            case 4: xor = 0x6ff2; break;
            case 5: xor = 0xad52; break;
            default: xor = 0xa723; break;
            }
            arr_c[t] ^= key ^ xor;
        }
        int i;
        int count;
        t = i = 0;
        count = idx;
        // Unmasking is done in place on a copy of strs. A length char that runs past the end of
        // the array throws instead of storing a shortened string.
        while (i < arr_c.length) {
            int dest_idx = count;
            int len = arr_c[i++];
            arr[dest_idx] = new String(arr_c, i, len).intern();
            i += len;
            count ++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x2a12, strings, 0);
        "".toCharArray()[10] ^= 0x489e;
        int mask = 1103 << 16 | 31473;
    }

    public static void clears() {
    }

    private static String[] strings;
}

/*
 * Loads a packed archive of named resources and serves its entries as byte copies, streams or
 * images. The archive comes from a classpath resource or a byte array. It holds an unsigned-byte
 * entry count, then for each entry a length byte, the XORed name bytes and an unsigned-short size,
 * then all entry bodies back to back, also XORed. Parsing fills the name, offset and size tables
 * and then closes the stream. The static instance is set by openFile or openBytes, read by
 * loadImage and cleared by releaseCurrent.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourcePack {

    private int entryCount;
    /**
     * Counts the header bytes read: 1 for the entry count plus strLen+3 for each entry, so names
     * of 4 and 6 bytes give 1+7+9=17.
     */
    private int resourceChecksum;
    private int[] sizes;
    private int[] offsets;
    private String[] names;
    private byte[] data;
    private byte[] key;
    private int keyLength;
    private String resourceName;
    private DataInputStream stream;
    public static ResourcePack instance;
    private static String[] stringTable;
    /**
     * A new array holding the first five decoded strings, built in cinitclone.
     */
    public static String[] labels;

    static {
        Static.regClass(244);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[9];
        decodeStrings("", 0x6dc4, stringTable, 0);
        "".toCharArray()[15] ^= 0xc87;
        int marker = 31868 << 16 | 12636;
        String[] table = new String[5];
        table[0] = stringTable[0];
        table[1] = stringTable[1];
        table[2] = stringTable[2];
        table[3] = stringTable[3];
        table[4] = stringTable[4];
        labels = table;
    }

    /**
     * Closing releases the stream, and clearing instance lets the pack's arrays be collected
     * before the gc request.
     */
    public static void releaseCurrent() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
        System.gc();
    }

    public static void clears() {
    }

    /**
     * Only the key is set, and entryCount stays 0, so every lookup misses: getBytes throws, and
     * getImage and getStream return null.
     */
    public ResourcePack() {
        // XOR key for the packed resources (placeholder)
        key = new byte[] { 'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D' };
        keyLength = key.length;
    }

    public ResourcePack(String name, byte[] rsData) {
        // XOR key for the packed resources (placeholder)
        key = new byte[] { 'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D' };
        keyLength = key.length;
        int dataSize = 0;
        int offset0 = 0;
        this.resourceName = name;
        resourceChecksum = 0;
        if (rsData == null) {
            stream = new DataInputStream(this.getClass().getResourceAsStream(this.resourceName));
        } else {
            stream = new DataInputStream(new ByteArrayInputStream(rsData));
        }
        if (stream == null) {
            instance = null;
        } else {
            try {
                entryCount = stream.readUnsignedByte();
                resourceChecksum += 1;
                names = new String[entryCount];
                offsets = new int[entryCount];
                sizes = new int[entryCount];
                for (int i = 0; i < entryCount; i++) {
                    // The length is a signed byte, so a value over 127 becomes negative, the array
                    // allocation throws, and the catch below ends parsing.
                    byte strLen = stream.readByte();
                    byte[] sb = new byte[strLen];
                    stream.read(sb);
                    decrypt(sb);
                    names[i] = new String(sb);
                    // Sizes of 10 and 20 give offsets 0 and 10 and a 30-byte data array.
                    offsets[i] = offset0;
                    sizes[i] = stream.readUnsignedShort();
                    offset0 += sizes[i];
                    dataSize += sizes[i];
                    resourceChecksum += strLen + 3;
                }
                data = new byte[dataSize];
                stream.readFully(data);
                decrypt(data);
            } catch (Exception ex) {
                new StringBuffer(String.valueOf(name)).append(stringTable[5]).append(ex.toString()).toString();
            }
            this.close();
        }
    }

    /**
     * Uses instance directly, so a pack must be opened first; the name gets a fixed suffix from
     * stringTable before the lookup.
     */
    public static Image loadImage(String name) {
        return ResourcePack.instance.getImage(new StringBuffer(String.valueOf(name)).append(stringTable[6]).toString());
    }

    public static void openFile(String rsName) {
        instance = new ResourcePack(rsName, null);
    }

    public static void openBytes(byte[] rsData) {
        instance = new ResourcePack("", rsData);
    }

    /**
     * Each call restarts at key[0], and the key repeats every keyLength bytes, so with 13 key
     * bytes, index 13 uses key[0] again.
     */
    private void decrypt(byte[] data) {
        int size = data.length;
        int kptr = 0;
        for (int i = 0; i < size; i++) {
            byte keyByte = this.key[kptr % keyLength];
            data[i] ^= keyByte;
            kptr++;
        }
    }

    public final void close() {
        try {
            if (stream == null) {
                return;
            }
            stream.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Returns a copy of the first entry whose name matches, so callers can change it without
     * altering data.
     */
    public final byte[] getBytes(String name) throws Exception {
        for (int i = 0; i < entryCount; i++) {
            if (names[i].compareTo(name) == 0) {
                byte[] resData = new byte[sizes[i]];
                System.arraycopy(data, offsets[i], resData, 0, sizes[i]);
                return resData;
            }
        }
        throw new Exception(new StringBuffer(stringTable[7]).append(name).append(stringTable[8]).toString());
    }

    /**
     * Decodes directly from the shared data array at the entry's offset and size, and returns null
     * when no name matches.
     */
    public final Image getImage(String name) {
        for (int i = 0; i < entryCount; i++) {
            if (names[i].compareTo(name) == 0) {
                return Image.createImage(data, offsets[i], sizes[i]);
            }
        }
        return null;
    }

    /**
     * Wraps a copy of the entry's bytes, and returns null rather than throwing when the name is
     * absent.
     */
    public final InputStream getStream(String name) {
        for (int i = 0; i < entryCount; i++) {
            if (names[i].compareTo(name) == 0) {
                byte[] resData = new byte[sizes[i]];
                System.arraycopy(data, offsets[i], resData, 0, sizes[i]);
                return new ByteArrayInputStream(resData);
            }
        }
        return null;
    }

    // Unpacks the XOR-encoded, length-prefixed strings of packed into out, starting at index start.
    private static void decodeStrings(String packed, int seed, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
            case 0:
                mask = 0xd3fe;
                break;
            case 1:
                mask = 0x632f;
                break;
            case 2:
                mask = 0xbed0;
                break;
            case 3:
                mask = 31695;
                break;
            case 4:
                mask = 64307;
                break;
            case 5:
                mask = 0x7487;
                break;
            default:
                mask = 13245;
                break;
            }
            chars[pos] ^= seed ^ mask;
        }
        int pos = 0;
        int slot = start;
        // Each string starts with a char holding its length, so a length of 3 takes the next three
        // chars and moves pos ahead by 4.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }
}

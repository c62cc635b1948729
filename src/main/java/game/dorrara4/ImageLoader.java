/*
 * Loads a packed archive into memory and serves its entries as images, byte copies or streams. The
 * reading constructor takes a count byte, then for each entry a length-prefixed name and an
 * unsigned 16-bit size, then one block holding every body. Names and the body block are XORed with
 * a 13-byte repeating key. Bodies sit back to back in data, so each offset is the sum of the
 * earlier sizes. The static open and openBytes replace the shared current instance, loadImage
 * reads from it, and dispose closes and clears it, so loadImage needs open or openBytes first.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
    /**
     * Messages filled by cinitclone; index 5 forms the load-error text, 6 the suffix added by
     * loadImage, and 7 and 8 the not-found message of readEntry.
     */
    private static String[] strings;
    /**
     * Holds the first five entries of strings, published by cinitclone.
     */
    public static String[] stringTable;
    private DataInputStream input;
    private int keyLength;
    private byte[] key;
    private String source;
    /**
     * Start of each entry within data, parallel to names and sizes.
     */
    private int[] offsets;
    private byte[] data;
    private int[] sizes;
    /**
     * Running sum of 1 for the count byte plus name length + 3 per entry, so names of length 4 and
     * 6 give 1 + 7 + 9 = 17.
     */
    private int checksum;
    private int count;
    private String[] names;
    /**
     * Instance used by the static loadImage; set by open and openBytes, nulled by dispose.
     */
    public static ImageLoader current;

    static {
        // Registers the class under id 245's neighbour id 244, then fills the string tables before
        // any static method reads them.
        Static.regClass(244);
        ImageLoader.cinitclone();
    }

    /**
     * Sets only the key; nothing is read, so count stays 0, readImage and readStream return null
     * and readEntry throws.
     */
    public ImageLoader() {
        byte[] xorKey = new byte[13];
        xorKey[0] = (byte) 'K';
        xorKey[1] = (byte) 'E';
        xorKey[2] = (byte) 'Y';
        xorKey[3] = (byte) '_';
        xorKey[4] = (byte) 'P';
        xorKey[5] = (byte) 'L';
        xorKey[6] = (byte) 'A';
        xorKey[7] = (byte) 'C';
        xorKey[8] = (byte) 'E';
        xorKey[9] = (byte) 'H';
        xorKey[10] = (byte) 'O';
        xorKey[11] = (byte) 'L';
        xorKey[12] = (byte) 'D';
        key = xorKey;
        keyLength = key.length;
    }

    /**
     * Closes the current loader's stream if there is one, drops the reference and requests garbage
     * collection so the decoded block can be freed.
     */
    public static void dispose() {
        if (current != null) {
            current.close();
        }
        current = null;
        System.gc();
    }

    /**
     * Reads the whole archive during construction, from the classpath resource named source when
     * byteStorage is null and from byteStorage otherwise. A read error is caught and the arrays
     * keep whatever was filled; the stream is closed afterwards in both cases.
     */
    public ImageLoader(String source, byte[] byteStorage) {
        byte[] xorKey = new byte[13];
        xorKey[0] = (byte) 'K';
        xorKey[1] = (byte) 'E';
        xorKey[2] = (byte) 'Y';
        xorKey[3] = (byte) '_';
        xorKey[4] = (byte) 'P';
        xorKey[5] = (byte) 'L';
        xorKey[6] = (byte) 'A';
        xorKey[7] = (byte) 'C';
        xorKey[8] = (byte) 'E';
        xorKey[9] = (byte) 'H';
        xorKey[10] = (byte) 'O';
        xorKey[11] = (byte) 'L';
        xorKey[12] = (byte) 'D';
        key = xorKey;
        keyLength = key.length;
        int offset = 0;
        int totalSize = 0;
        this.source = source;
        this.checksum = 0;
        if (byteStorage == null) {
            input = new DataInputStream(getClass().getResourceAsStream(this.source));
        } else {
            input = new DataInputStream(new ByteArrayInputStream(byteStorage));
        }

        if (this.input == null) {
            current = null;
            return;
        }

        try {
            // The first byte is the entry count, 0 to 255, and sizes all three parallel arrays.
            this.count = input.readUnsignedByte();
            this.checksum += 1;
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.sizes = new int[this.count];

            for (int idx = 0; idx < this.count; idx++) {
                // Each name is a length byte followed by that many key-XORed bytes; decoding
                // restarts at key[0] for every name.
                int nameLength = input.readByte();
                byte nameLenCopy = (byte) nameLength;
                byte nameLenCopy2 = nameLenCopy;
                byte[] nameBytes = new byte[nameLenCopy];
                input.read(nameBytes);
                xorDecrypt(nameBytes);
                this.names[idx] = new String(nameBytes);
                // Offset is the total of earlier sizes: sizes 100 and 40 give offsets 0 and 100.
                this.offsets[idx] = offset;
                this.sizes[idx] = input.readUnsignedShort();
                offset += this.sizes[idx];
                totalSize += this.sizes[idx];
                this.checksum += nameLenCopy2 + 3;
            }

            // All bodies follow the header as one block of the summed size and are decoded
            // together, with the key index counting from the start of the block.
            this.data = new byte[totalSize];
            input.readFully(this.data);
            xorDecrypt(this.data);
        } catch (Exception e) {
            (new StringBuffer(String.valueOf(source)))
                .append(ImageLoader.strings[5]).append(e.toString())
                .toString();
        }

        close();
    }


    /**
     * Appends strings[6] to the name before looking it up in current, so callers pass the name
     * without that suffix; returns null when no entry matches.
     */
    public static Image loadImage(String name) {
        return current.readImage((new StringBuffer(String.valueOf(name)))
            .append(strings[6]).toString());
    }

    /**
     * Replaces current with a loader read from the named classpath resource.
     */
    public static void open(String s) {
        current = new ImageLoader(s, (byte[]) null);
    }

    /**
     * Replaces current with a loader read from the given bytes, with an empty source name.
     */
    public static void openBytes(byte[] data) {
        current = new ImageLoader("", data);
    }

    /**
     * XORs each byte in place with key[i % keyLength], so byte 13 reuses key[0]; applying it twice
     * restores the input.
     */
    private void xorDecrypt(byte[] data) {
        int n = data.length;
        for (int i = 0; i < n; i++) {
            data[i] ^= key[i % keyLength];
        }
    }

    /**
     * Ignores an IOException and does nothing when input is null; the decoded arrays stay usable
     * after closing.
     */
    public final void close() {
        try {
            if (input == null) {
                return;
            }
            input.close();
            return;
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Linear search by exact name where the first match wins; returns a fresh copy so callers can
     * change it without touching data, and throws an Exception built from strings[7], the name and
     * strings[8] when nothing matches.
     */
    public final byte[] readEntry(String s) throws Exception {
        for (int idx = 0; idx < count; idx++) {
            if (names[idx].compareTo(s) == 0) {
                byte[] chunk = new byte[sizes[idx]];
                System.arraycopy(data, offsets[idx], chunk, 0, sizes[idx]);
                return chunk;
            }
        }

        throw new Exception((new StringBuffer(strings[7])).append(s).append(strings[8]).toString());
    }

    /**
     * Decodes the image straight from the shared data block at the entry's offset and size,
     * without copying; null when no name matches.
     */
    public final Image readImage(String itemName) {
        for (int idx = 0; idx < count; idx++) {
            if (names[idx].compareTo(itemName) == 0) {
                return Image.createImage(data, offsets[idx], sizes[idx]);
            }
        }

        return null;
    }

    /**
     * Copies the entry's bytes and wraps them in a ByteArrayInputStream, or returns null when no
     * name matches.
     */
    public final InputStream readStream(String entryName) {
        for (int idx = 0; idx < count; idx++) {
            if (names[idx].compareTo(entryName) == 0) {
                byte[] chunk = new byte[sizes[idx]];
                System.arraycopy(data, offsets[idx], chunk, 0, sizes[idx]);
                return new ByteArrayInputStream(chunk);
            }
        }

        return null;
    }

    /**
     * Maps 1 through 5 to themselves and everything else to 0.
     */
    private static int codeFor(int x) {
        switch (x) {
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

    // Decodes the packed string table: each char is XORed, then split into length-prefixed entries
    private static void decodeStrings(String packed, int base, String[] out, int outOffset) {
        char[] arr = packed.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int mask;
            // The mask repeats every seven chars, so index 7 uses the same mask as index 0.
            switch (i % 7) {
                case 0:
                    mask = 54270;
                    break;
                case 1:
                    mask = 25391;
                    break;
                case 2:
                    mask = 48848;
                    break;
                case 3:
                    mask = 31695;
                    break;
                case 4:
                    mask = 64307;
                    break;
                case 5:
                    mask = 29831;
                    break;
                default:
                    mask = 13245;
                    break;
            }
            arr[i] ^= base ^ mask;
        }
        // Each entry is one length char followed by that many chars, interned and stored at
        // consecutive out indexes from outOffset on.
        int p = 0;
        int idx = outOffset;
        while (p < arr.length) {
            char len = arr[p];
            p++;
            out[idx] = new String(arr, p, len).intern();
            p += len;
            idx++;
        }
    }

    /**
     * Allocates nine message slots, fills them, then publishes the first five as stringTable.
     */
    public static void cinitclone() {
        strings = new String[9];
        ImageLoader.decodeStrings("", 28100, strings, 0);
        "".toCharArray()[15] ^= 3207;
        int i = 31868 << 16 | 12636;
        String[] table = new String[5];
        table[0] = strings[0];
        table[1] = strings[1];
        table[2] = strings[2];
        table[3] = strings[3];
        table[4] = strings[4];
        stringTable = table;
    }

    public static void clears() {
    }
}

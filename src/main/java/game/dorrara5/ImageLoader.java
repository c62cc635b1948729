/*
 * Reads a packed archive of named byte entries, from a resource path or a given byte array, into
 * memory and serves entries back as images, byte copies or streams. The constructor parses a
 * header of entry names and lengths, lays all entry bodies end to end in one data array with
 * per-entry offsets, and XORs names and data with the key bytes. The static current instance is
 * the shared archive that loadImage reads; open and setSource replace it and releaseCurrent drops
 * it. Lookups that miss an image fall back to one lazily built blank image.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

    /**
     * The archive that loadImage reads; open, setSource and releaseCurrent replace it.
     */
    public static ImageLoader current = null;
    private String[] names;
    /**
     * Start of each entry inside data: the running sum of the lengths before it. It runs parallel
     * to names and lengths, with count entries each.
     */
    private int[] offsets;
    private int[] lengths;
    private byte[] data;
    private int count;
    private int checksum;
    private String path;
    /**
     * XOR key used by decode; keyLength caches its length for the modulo.
     */
    private byte[] key = "KEY_PLACEHOLDER".getBytes();
    private int keyLength = key.length;
    private DataInputStream input;
    public static String[] splitContent = null;
    private static String[] decodedStrings;

    static {
        Static.regClass(244);
        cinitclone();
    }

    /**
     * Fills decodedStrings from the packed source, then copies five of them into splitContent at
     * indices 0 to 4.
     */
    public static void cinitclone() {
        decodedStrings = new String[968 - 285 ^ (0xb3 ^ 0x211)];
        decodeStrings("", 0x28c ^ 0x19a ^ (0x1c6 ^ 0x6f14), decodedStrings, 0x3cd ^ 0x1a4 ^ (1204 - 349 ^ 0x13e));
        int seed = 32711 - 843 << (810 - 311 ^ 0x1e3) | 13087 - 451;
        String[] parts = new String[170 - 111 ^ 0x3e];
        parts[300 - 63 ^ 0xed] = decodedStrings[0x285 ^ 0xb1 ^ (883 - 282 ^ 0x6d)];
        parts[376 - 375] = decodedStrings[1065 - 255 ^ 813 - 2];
        parts[903 - 901] = decodedStrings[(616 - 248 ^ 0x121) - (310 - 2 ^ 0x11d) ^ (0x3cc ^ 0x3e6)];
        parts[129 - 126] = decodedStrings[1355 - 470 ^ 0x1ec ^ 1464 - 798];
        parts[0x16f ^ 0x16b] = decodedStrings[(1018 - 409 ^ 0x8f) - (823 - 77)];
        splitContent = parts;
    }

    /**
     * Closes the current archive's stream if there is one, clears current and requests a garbage
     * collection so its data array can be reclaimed.
     */
    public static void releaseCurrent() {
        if (ImageLoader.current != null) {
            ImageLoader.current.close();
        }
        ImageLoader.current = null;
        System.gc();
    }

    public ImageLoader() {

    }

    /**
     * Reads from the resource at path when alias is null, otherwise from the alias bytes; px,
     * totalImageSize and checksum all start at 0.
     */
    public ImageLoader(String path, byte[] alias) {
        key = "KEY_PLACEHOLDER".getBytes();
        keyLength = key.length;
        int px = 324 - 324;
        int totalImageSize = (662 - 312 ^ 0x15e);
        this.path = path;
        checksum = 493 - 389 ^ 0x68;
        if (alias == null) {
            InputStream stream = getClass().getResourceAsStream(String.valueOf(path));
            input = stream == null ? null : new DataInputStream(stream);
        } else {
            input = new DataInputStream(new ByteArrayInputStream(alias));
        }        
        // With no stream, count stays 0. open and setSource still store the new object in current
        // after this return, so lookups on it find nothing and getImage returns the placeholder.
        if (input == null) {
            current = null;
            return;
        }
        // Header: entry count, then per entry the name length, the encoded name and the data length
        try {
            int rec;
            count = rec = input.readUnsignedByte();            
            checksum += 419 - 260 ^ 0x9e;
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];
            byte inlen;
            // Each name is XOR-decoded on its own, so its key position restarts at 0. Example:
            // lengths 10 then 20 give offsets 0 and 10 and a 30-byte data array.
            for (int idx = 504 - 504; idx < count; ++idx) {
                inlen = input.readByte();
                int Index = inlen;
                byte length = inlen;
                // The length is a signed byte, so a value above 127 is negative; the array
                // allocation then throws and the catch ends parsing.
                byte[] name = new byte[inlen];
                input.read(name);
                decode(name);
                names[idx] = new String(name);
                offsets[idx] = px;
                lengths[idx] = input.readUnsignedShort();
                px += lengths[idx];
                totalImageSize += lengths[idx];
                checksum += length + (763 - 760);
            }
            // All bodies follow the header back to back, and readFully needs exactly their summed
            // length. decode then XORs the whole block with the key position counted from the
            // block's start, not from each entry's.
            data = new byte[totalImageSize];
            input.readFully(data);
            decode(data);
        } catch (Exception ex) {
            new StringBuffer(String.valueOf(path)).append(decodedStrings[(0x2b ^ 0x3f5) - (1884 - 899)]).append(ex.toString()).toString();
        }
        // Everything needed is now in memory, so the stream is closed on both the success and the
        // failure path.
        close();
    }

    public static void clears() {
    }

    /**
     * Appends a fixed suffix from decodedStrings to alias and looks the result up in current,
     * which must not be null here.
     */
    public static Image loadImage(String alias) {
        return ImageLoader.current.getImage(new StringBuffer(String.valueOf(alias)).append(decodedStrings[765 - 301 ^ 0xaa ^ (779 - 321 ^ 0xb6)]).toString());
    }

    public static void open(String path) {
        current = new ImageLoader(path, null);
    }

    public static void setSource(byte[] data) {
        current = new ImageLoader("", data);
    }

    /**
     * XORs in place with key[index % keyLength]; applying it twice restores the input.
     */
    private void decode(byte[] data) {
        int _cnt = data.length;
        for (int index = 0x2f6 ^ 0x2f6; index < _cnt; ++index) {
            data[index] = (byte) (data[index] ^ key[index % keyLength]);
        }
    }

    public final void close() {
        try {
            if (input == null) {
                return;
            }
            input.close();
            return;
        } catch (IOException e) {
        }
    }

    /**
     * Linear search by exact name that returns a fresh copy of the entry's bytes. It throws an
     * Exception naming entryName when no entry matches.
     */
    public final byte[] readEntry(String entryName) throws Exception {
        for (int index = 0x175 ^ 0x175; index < count; ++index) {
            if (names[index].compareTo(entryName) == 0) {
                byte[] buffer = new byte[lengths[index]];
                System.arraycopy(data, offsets[index], buffer, 321 - 202 ^ 0x77, lengths[index]);
                return buffer;
            }
        }
        throw new Exception(new StringBuffer(decodedStrings[734 - 348 ^ 516 - 127]).append(entryName).append(decodedStrings[1291 - 586 - (0x78 ^ 0x197) ^ 279 - 61]).toString());
    }

    /**
     * Decodes the image straight from the slice of the shared data array; an unknown name returns
     * the placeholder rather than null.
     */
    public final Image getImage(String _res) {
        for (int index = 497 - 429 ^ 0x44; index < count; ++index) {
            if (names[index].compareTo(_res) == 0) {
                return Image.createImage(data, offsets[index], lengths[index]);
            }
        }
        return placeholder();
    }

    // Loads an image of the suite by name.
    public static Image createImage(String name) throws IOException {
        // Any failure from Image.createImage is caught, not only an IOException, so callers get an
        // image for every name.
        try {
            return Image.createImage(name);
        } catch (Exception e) {
            return placeholder();
        }
    }

    // The suite holds none of the game's art: a blank placeholder stands in for what is missing.
    static Image placeholder() {
        // Built once from 1024 by 1024 zero ARGB values with alpha processing on, so every pixel
        // is fully transparent; later calls share the same Image.
        if (placeholder == null) {
            placeholder = Image.createRGBImage(new int[1024 * 1024], 1024, 1024, true);
        }
        return placeholder;
    }

    private static Image placeholder;

    // A panel of the suite, which stands in for any sheet of its type that is still loading: the
    // suite holds none, so it is blank, and never stands in for itself.
    public static SpriteSheet panel(int type, int variant) {
        // Assigns the placeholder only when the cached sheet has no image yet, so an image that is
        // already loaded is kept.
        SpriteSheet sheet = Resources.getCachedEntry(type, variant);
        if (sheet.image == null) {
            sheet.image = placeholder();
        }
        return sheet;
    }

    /**
     * Same lookup as readEntry, but a miss returns null instead of throwing.
     */
    public final InputStream openStream(String loc) {
        for (int index = 939 - 939; index < count; ++index) {
            if (names[index].compareTo(loc) == 0) {
                byte[] buffer = new byte[lengths[index]];
                System.arraycopy(data, offsets[index], buffer, 0x80 ^ 0x80, lengths[index]);
                return new ByteArrayInputStream(buffer);
            }
        }
        return null;
    }

    /**
     * Returns idx unchanged for 1 through 5 and 0 for any other value.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 915 - 471 ^ 0x1bd;
            case 0 | 2:
                return 0xb9 ^ 0xbb;
            case 0 | 3:
                return 194 - 75 ^ 0x74;
            case 0 | 4:
                return 0x300 ^ 0x304;
            case 0 | 4 | 1:
                return 0xc4 ^ 0xc1;
        }
        return 557 - 557;
    }

    /**
     * Each char is XORed with shift and with a code chosen by idx % 7. The buffer is then read as
     * records of one length char followed by that many chars, each record interned into dst from
     * index i upward.
     */
    private static void decodeStrings(String src, int shift, String[] dst, int i) {
        char[] buf = src.toCharArray();
        for (int idx = 421 - 261 ^ 0xa0; idx < buf.length; idx++) {
            int code;
            switch (idx % (0x12b ^ 0x12c)) {
                case 0:
                    code = 53933 - 50 ^ 0x185;
                    break;
                case 0 + 1:
                    code = 0x284 ^ 0x61ab;
                    break;
                case 0 + 0 + 2:
                    code = 0x1a6 ^ 0xbf76;
                    break;
                case 0 + 3:
                    code = 32623 - 928;
                    break;
                case 0 + 0 + 4:
                    code = 64991 - 684;
                    break;
                case 0 + 1 + 4:
                    code = 30306 - 364 ^ 0x71;
                    break;
                default:
                    code = 13522 - 277;
            }
            buf[idx] = (char) (buf[idx] ^ shift ^ code);
        }
        int k = 0x1bd ^ 0x1bd;
        for (int id = i; k < buf.length; ++id) {
            char len = buf[k++];
            dst[id] = new java.lang.String(buf, k, len).intern();
            k += len;
        }
    }
}

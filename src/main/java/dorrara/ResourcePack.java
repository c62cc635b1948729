/*
 * Loads a packed archive of named entries from a classpath resource or a byte array, XOR-unmasks
 * it with a repeating key, and serves entries by exact name as byte copies, streams or images. The
 * constructor reads a header of names and sizes, then one data block holding every entry back to
 * back. load and loadFromBytes replace the shared instance, loadImage reads through it, and
 * release closes and drops it.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class ResourcePack {

    // Unmasks the source characters, then splits them into length-prefixed strings.
    private static void decodeStrings(String source, int seed, String[] target, int start) {
        char[] chars = source.toCharArray();
        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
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
            }

            chars[pos] = (char)(mask ^ chars[pos] ^ seed);
        }

        int pos = 0;
        int slot = start;
        // The unmasked chars are read as records, a length char then that many chars, each
        // interned into the next target slot from start.
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    /**
     * Shared pack set by load and loadFromBytes and cleared by release; loadImage dereferences it
     * directly, so a pack must be loaded first.
     */
    public static ResourcePack instance;

    private String[] names;
    /**
     * offsets and sizes run parallel to names: entry i occupies sizes[i] bytes of data starting at
     * offsets[i].
     */
    private int[] offsets;
    private int[] sizes;
    private byte[] data;
    private int count;
    private int checksum;
    private String resourceName;
    private byte[] key;
    private int keyLength;

    public static String[] strings;
    private DataInputStream input;
    private static String[] decodedStrings;

    static {
        Static.regClass(244);
        ResourcePack.cinitclone();
    }

    /**
     * Decodes nine strings; the first five become the public strings table, index 5 goes into the
     * load-failure message, 6 is the image suffix, and 7 and 8 wrap the missing-entry message.
     */
    public static void cinitclone() {
        decodedStrings = new String[9];
        decodeStrings("", 28100, decodedStrings, 0);
        "".toCharArray()[15] ^= 3207;
        int marker = 31868 << 16 | 12636;
        String[] table = new String[5];
        table[0] = decodedStrings[0];
        table[1] = decodedStrings[1];
        table[2] = decodedStrings[2];
        table[3] = decodedStrings[3];
        table[4] = decodedStrings[4];
        strings = table;
    }

    /**
     * Sets up only the key; count stays 0, so getImage and getStream return null and getBytes
     * throws for any name.
     */
    public ResourcePack() {
        // Placeholder for the 13-byte XOR key of the resource pack
        byte[] keyBytes = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        this.key = keyBytes;
        this.keyLength = keyBytes.length;
    }

    /**
     * Closes the shared pack's stream if there is one, drops the reference so its buffers can be
     * collected, and requests a garbage collection.
     */
    public static void release() {
        if(instance != null) {
            instance.close();
        }

        instance = null;
        System.gc();
    }

    public ResourcePack(String name, byte[] bytes) {
        // Placeholder for the 13-byte XOR key of the resource pack
        this.key = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        this.keyLength = this.key.length;
        int offset = 0;
        int totalSize = 0;
        this.resourceName = name;
        this.checksum = 0;
        if(bytes == null) {
            this.input = new DataInputStream(this.getClass().getResourceAsStream(this.resourceName));
        }
        else {
            this.input = new DataInputStream(new ByteArrayInputStream(bytes));
        }

        if(this.input != null) {
            try {
                // Format: one unsigned count byte (0 to 255), then per entry a signed length byte,
                // that many masked name bytes and an unsigned big-endian short size, then all
                // data.
                this.count = this.input.readUnsignedByte();
                this.checksum += 1;
                this.names = new String[this.count];
                this.offsets = new int[this.count];
                this.sizes = new int[this.count];
                // Each entry: length-prefixed masked name followed by its data size
                for (int index = 0; index < this.count; ++index) {
                    byte nameLength = this.input.readByte();
                    byte[] nameBytes = new byte[nameLength];
                    this.input.read(nameBytes);
                    this.decrypt(nameBytes);
                    this.names[index] = new String(nameBytes);
                    // Offsets are running totals of earlier sizes: sizes 100 and 40 give offsets 0
                    // and 100 and a 140-byte block; names of 5 and 7 bytes make checksum 1 + 8 +
                    // 10 = 19 header bytes.
                    this.offsets[index] = offset;
                    this.sizes[index] = this.input.readUnsignedShort();
                    offset += this.sizes[index];
                    totalSize += this.sizes[index];
                    this.checksum += nameLength + 3;
                }

                // The data block is read in one piece after the header and unmasked with the key
                // restarted at its first byte.
                this.data = new byte[totalSize];
                this.input.readFully(this.data);
                this.decrypt(this.data);
            }
            catch(Exception e) {
                StringBuffer message = new StringBuffer(String.valueOf(this.resourceName));
                message.append(decodedStrings[5]);
                message.append(e.toString());
                message.toString();
            }

            this.close();
            return;
        }

        instance = null;
    }

    public static Image loadImage(String name) {
        String base = String.valueOf(name);
        StringBuffer path = new StringBuffer(base);
        path.append(decodedStrings[6]);
        // Looks up the name with the suffix from decodedStrings[6] appended in the shared pack;
        // returns null when no entry matches.
        return instance.getImage(path.toString());
    }

    public static void clears() {
    }

    public static void load(String resName) {
        instance = new ResourcePack(resName, null);
    }

    public static void loadFromBytes(byte[] data) {
        instance = new ResourcePack("", data);
    }

    /**
     * XORs byte i with key[i % keyLength], starting from the key's first byte on every call; with
     * the 13-byte key, byte 13 uses key[0] again.
     */
    private void decrypt(byte[] data) {
        int textLength = data.length;

        for (int i = 0; i < textLength; ++i) {
            data[i] ^= this.key[i % this.keyLength];
        }
    }

    public final void close() {
        try {
            if(this.input == null) {
                return;
            }

            this.input.close();
        }
        catch(IOException ignored) {
        }
    }

    /**
     * Linear search by exact name where the first match wins; the result is a fresh copy, so
     * callers cannot change the shared block, and a missing name throws.
     */
    public final byte[] getBytes(String name) throws Exception {
        int i = 0;
        while(i < this.count) {
            if(this.names[i].compareTo(name) == 0) {
                byte[] result = new byte[this.sizes[i]];
                System.arraycopy(this.data, this.offsets[i], result, 0, this.sizes[i]);
                return result;
            }

            ++i;
        }

        StringBuffer message = new StringBuffer(decodedStrings[7]);
        message.append(name);
        message.append(decodedStrings[8]);
        throw new Exception(message.toString());
    }

    public final Image getImage(String name) {
        int i = 0;
        while(i < this.count) {
            if(this.names[i].compareTo(name) == 0) {
                // Decodes directly from the shared data block at the entry's offset without
                // copying; null when no name matches.
                return Image.createImage(this.data, this.offsets[i], this.sizes[i]);
            }

            ++i;
        }

        return null;
    }

    private static int codeFor(int step) {
        switch (step) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Same lookup as getBytes but wraps the copy in a ByteArrayInputStream and returns null
     * instead of throwing when absent.
     */
    public final InputStream getStream(String name) {
        int i = 0;
        while(i < this.count) {
            if(this.names[i].compareTo(name) == 0) {
                byte[] result = new byte[this.sizes[i]];
                System.arraycopy(this.data, this.offsets[i], result, 0, this.sizes[i]);
                return new ByteArrayInputStream(result);
            }

            ++i;
        }

        return null;
    }
}

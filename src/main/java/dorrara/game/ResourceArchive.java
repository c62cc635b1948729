package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

// ResourceArchive — parses XOR-encoded resource archives and provides resource lookup
public final class ResourceArchive {

    public static ResourceArchive instance;

    private int entryCount;
    private String[] entryNames;
    private int[] entryOffsets;
    private int[] entrySizes;
    private byte[] data;

    private String resourceName;
    private DataInputStream stream;

    // Number of header bytes read
    private int checksum;

    private static String[] encodedStrings;

    // XOR key for entry names and data (13 bytes, placeholder values)
    private byte[] key = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    private int keyLength = key.length;

    public ResourceArchive() {
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
        System.gc();
    }

    /**
     * Constructs a new ResourceArchive from a resource file or byte array.
     * Opens a DataInputStream on the given resource name or bytes, then
     * reads the archive header (entry count), entry metadata (names, offsets,
     * sizes), and the concatenated data payload.
     *
     * @param resourceName resource path to open (used when bytes is null)
     * @param bytes   byte array to construct the stream from (or null to use resourceName)
     */
    public ResourceArchive(String resourceName, byte[] bytes) {
        this.resourceName = resourceName;
        checksum = 0;

        // Open the data stream from either a byte array or a resource file
        if (bytes == null) {
            stream = new DataInputStream(getClass().getResourceAsStream(this.resourceName));
        } else {
            stream = new DataInputStream(new ByteArrayInputStream(bytes));
        }

        // If there is no stream, clear the static instance and return
        if (stream == null) {
            instance = null;
            return;
        }

        int dataSize = 0;

        try {
            // Read the unsigned byte entry count
            this.entryCount = stream.readUnsignedByte();

            // Allocate arrays for entry names, offsets and sizes
            checksum += 1;
            entryNames = new String[entryCount];
            entryOffsets = new int[entryCount];
            this.entrySizes = new int[entryCount];
            int offset = 0;

            // Read each entry's metadata: name (with length) and size; offsets follow from the sizes
            for (int i = 0; i < entryCount; i++) {
                int nameLength = stream.readByte();

                byte[] nameBytes = new byte[nameLength];
                stream.read(nameBytes);

                decrypt(nameBytes);
                entryNames[i] = new String(nameBytes);

                entryOffsets[i] = offset;
                this.entrySizes[i] = stream.readUnsignedShort();
                offset += this.entrySizes[i];

                dataSize += this.entrySizes[i];
                checksum += nameLength + 3;
            }

            // Allocate data buffer and read the entire concatenated entry data
            data = new byte[dataSize];
            stream.readFully(data);

            // Decrypt the entire data block
            decrypt(data);
        } catch (Exception e) {
            // Builds an error message that is not used further
            StringBuffer errorMsg = new StringBuffer(String.valueOf(resourceName));
            errorMsg.append(encodedStrings[5]).append(e.toString());
            errorMsg.toString();
        }

        // Close the input stream when done
        close();
    }

    /**
     * Loads an image from the archive by resource name.
     * Appends a fixed suffix from the string table to the name.
     */
    public static Image loadImage(String name) {
        StringBuffer sb = new StringBuffer(String.valueOf(name));
        sb.append(encodedStrings[6]);
        return instance.loadImageEntry(sb.toString());
    }

    /** Open a resource archive from a resource name. */
    public static void open(String resourceName) {
        instance = new ResourceArchive(resourceName, null);
    }

    /** Open a resource archive from a byte array. */
    public static void openBytes(byte[] bytes) {
        instance = new ResourceArchive("", bytes);
    }

    /** XOR-decrypt a byte array using the key with repeating cycle. */
    private void decrypt(byte[] bytes) {
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte)(bytes[i] ^ key[i % keyLength]);
        }
    }

    /** Close the underlying stream. */
    public final void close() {
        try {
            if (stream == null) return;
            stream.close();
        } catch (IOException e) {
        }
    }

    /**
     * Retrieves the raw byte data for a named entry from the archive's internal data buffer.
     * Iterates through all entry names to find a matching name, then allocates a byte array
     * the exact size of that entry and copies the corresponding slice out of the shared
     * data array via System.arraycopy.
     */
    public final byte[] readBytes(String name) throws Exception {
        for (int i = 0; i < entryCount; i++) {
            // Compare the requested name against the stored name for each entry
            if (entryNames[i].compareTo(name) == 0) {
                // Allocate a buffer for the entry's exact size
                byte[] entryData = new byte[entrySizes[i]];

                // Copy the entry's bytes from the shared data array into the buffer
                System.arraycopy(data, entryOffsets[i], entryData, 0, entrySizes[i]);
                return entryData;
            }
        }
        // No matching entry found — throw with a label and the requested name
        StringBuffer error = new StringBuffer(encodedStrings[7]);
        error.append(name);
        error.append(encodedStrings[8]);
        throw new Exception(error.toString());
    }

    /** Load image from a named entry in the archive. */
    public final Image loadImageEntry(String name) {
        for (int i = 0; i < entryCount; i++) {
            if (entryNames[i].compareTo(name) == 0) {
                return Image.createImage(data, entryOffsets[i], entrySizes[i]);
            }
        }
        return null;
    }

    /** Open an InputStream for a named entry in the archive. */
    public final InputStream openStream(String name) {
        for (int i = 0; i < entryCount; i++) {
            if (entryNames[i].compareTo(name) == 0) {
                byte[] entryData = new byte[entrySizes[i]];
                System.arraycopy(data, entryOffsets[i], entryData, 0, entrySizes[i]);
                return new ByteArrayInputStream(entryData);
            }
        }
        return null;
    }
    // ────────────────────────────── String Deobfuscation Engine ──────────────────────────────
    // The first five decoded strings (filled in cinitclone)
    public static String[] strings;

    // Returns 1 to 5 unchanged and 0 for any other value.
    private static int mapIndex(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * String deobfuscation entry point.
     * <p>
     * Decodes the buffer by XOR-ing each char with one of seven keys chosen by
     * its position, then with the supplied base key, and finally splits the
     * result into entries, each a length char followed by that many chars,
     * stored from the given offset on.
     * </p>
     *
     * @param strText   raw encoded string buffer
     * @param baseKey   XOR key applied on top of the per-position keys
     * @param outArray  target array for decoded strings
     * @param outOffset starting index in outArray for the first decoded string
     */
    private static void decodeStrings(String strText, int baseKey, String[] outArray, int outOffset) {
        char[] chars = strText.toCharArray();
        int i;

        // Stage 1: apply one of seven per-position XOR keys
        for (i = 0; i < chars.length; i++) {
            int perpos;
            switch (i % 7) {
                case 0:  perpos = 0xD3FE; break;
                case 1:  perpos = 0x632F; break;
                case 2:  perpos = 0xBED0; break;
                case 3:  perpos = 0x7BCF; break;
                case 4:  perpos = 0xFB33; break;
                case 5:  perpos = 0x7487; break;
                default: perpos = 0x33BD; break;
            }
            chars[i] = (char)(chars[i] ^ perpos);
        }

        // Stage 2: XOR entire buffer with the supplied base key
        for (i = 0; i < chars.length; i++) {
            chars[i] = (char)(chars[i] ^ baseKey);
        }

        // Stage 3: split into length-prefixed strings
        int pos = 0;
        int outIdx = outOffset;
        while (pos < chars.length) {
            int length = chars[pos++];
            outArray[outIdx] = new String(chars, pos, length).intern();
            pos += length;
            outIdx++;
        }
    }

    static {
		Static.regClass(244);
		cinitclone();
	}

    public static void cinitclone() {
			encodedStrings = new String[9];
			decodeStrings("", 0x6DC4, encodedStrings, 0);

			"".toCharArray()[15] ^= 0xC87;

			int seed = 0x7C7C315C;

			// Exposes the first five decoded strings
			String[] names = new String[5];
			names[0] = encodedStrings[0];
			names[1] = encodedStrings[1];
			names[2] = encodedStrings[2];
			names[3] = encodedStrings[3];
			names[4] = encodedStrings[4];

			strings = names;
	}

    public static void clears() {
	}
}

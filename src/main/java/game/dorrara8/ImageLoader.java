/*
 * Loads a packed archive into memory, from a classpath resource or a byte array, and serves its
 * entries by name as byte copies, images or streams. The archive holds an unsigned-byte entry
 * count, then for each entry a byte-length-prefixed name and an unsigned-short size, then all
 * entry bodies back to back; names and bodies are XOR-decoded with the repeating key. The static
 * instance is the archive in use: load or loadBytes replace it, loadImage reads from it, and reset
 * closes and drops it.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
	public static String labels[];
    public static ImageLoader instance;
    private byte[] data;
    private DataInputStream stream;
    private int count;
    private String names[];
    private int offsets[];
    private int sizes[];
    private int hash;
    private String path;
    private byte key[] = "YOUR_KEY_HERE".getBytes();
    private int keyLength;
	private static String[] strings;

    static {
        Static.regClass(244);
        cinitclone();
    }

    public ImageLoader() {
        keyLength = key.length;
    }

    /**
     * Closes and forgets the current archive, then requests a collection so its arrays can be
     * reclaimed.
     */
    public static void reset() {
        if (instance != null)
            instance.close();
        instance = null;
        System.gc();
    }

    /**
     * With a null array the archive is read from the classpath at s; otherwise s is kept only as
     * the path and the bytes are parsed.
     */
    public ImageLoader(String s, byte abyte0[]) {
        keyLength = key.length;
        int i = 0;
        int j = 0;
        path = s;
        hash = 0;
        if (abyte0 == null)
            stream = new DataInputStream(getClass().getResourceAsStream(path));
        else
            stream = new DataInputStream(new ByteArrayInputStream(abyte0));
        if (stream == null) {
            instance = null;
            return;
        }
        try {
            count = stream.readUnsignedByte();
            hash += 1;
            names = new String[count];
            offsets = new int[count];
            sizes = new int[count];
            for (int k = 0; k < count; k++) {
                byte byte1;
                // The name length is a signed byte, so names hold at most 127 bytes; a negative
                // length makes the allocation throw, which the catch absorbs.
                hash += (byte1 = stream.readByte()) + 3;
                byte[] abyte1 = new byte[byte1];
                stream.read(abyte1);
                decrypt(abyte1);
                names[k] = new String(abyte1);
                // Offsets are running sums of earlier sizes: sizes 10 and 4 give offsets 0 and 10
                // and a 14-byte data array.
                offsets[k] = i;
                sizes[k] = stream.readUnsignedShort();
                i += sizes[k];
                j += sizes[k];
            }

            data = new byte[j];
            // readFully either fills data exactly or throws, so a short archive ends in the catch.
            stream.readFully(data);
            decrypt(data);
        }
        catch (Exception exception) {
            (new StringBuffer(String.valueOf(s))).append(strings[5]).append(exception.toString()).toString();
        }
        // Runs after parsing whether or not it failed; later lookups use only the in-memory
        // arrays.
        close();
    }

    public static Image loadImage(String s) {
        // Appends a fixed suffix from the string table to the name, so callers pass the bare name;
        // the instance must be loaded first.
        return instance.getImage((new StringBuffer(String.valueOf(s))).append(strings[6]).toString());
    }

    public static void load(String s) {
        instance = new ImageLoader(s, null);
    }

    public static void loadBytes(byte abyte0[]) {
        instance = new ImageLoader("", abyte0);
    }

    /**
     * Byte j is XORed with key[j % keyLength]; applying it twice restores the input.
     */
    private void decrypt(byte abyte0[]) {
        int i = abyte0.length;
        for (int j = 0; j < i; j++)
            abyte0[j] ^= key[j % keyLength];

    }

    public final void close() {
        try {
            if (stream == null)
                return;
            stream.close();
        }
        catch (IOException ioexception) {
            return;
        }
    }

    /**
     * Returns a copy, so the caller can change it without touching data; throws when no name
     * matches exactly.
     */
    public final byte[] getBytes(String s) throws Exception {
        for (int i = 0; i < count; i++) {
            if (names[i].compareTo(s) == 0) {
                byte abyte0[] = new byte[sizes[i]];
                System.arraycopy(data, offsets[i], abyte0, 0, sizes[i]);
                return abyte0;
            }
        }

        throw new Exception((new StringBuffer(strings[7])).append(s).append(strings[8]).toString());
    }

    /**
     * Decodes the image straight from the shared data array at the entry's offset; returns null
     * when no name matches.
     */
    public final Image getImage(String s) {
        for (int i = 0; i < count; i++)
            if (names[i].compareTo(s) == 0)
                return Image.createImage(data, offsets[i], sizes[i]);

        return null;
    }

    /**
     * The stream reads a copy of the entry; null when no name matches.
     */
    public final InputStream openStream(String s) {
        for (int i = 0; i < count; i++) {
            if (names[i].compareTo(s) == 0) {
                byte abyte0[] = new byte[sizes[i]];
                System.arraycopy(data, offsets[i], abyte0, 0, sizes[i]);
                return new ByteArrayInputStream(abyte0);
            }
        }

        return null;
    }

    public static void clears() {
    }
    
    //////////////////////////////////////////////////// Init Strings  /////////////////////////////////////////////////////////////////
    
    private static int pickConstant(int i) {
		// Maps 1 through 5 to themselves and every other value to 0.
		switch (i) {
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
		}
		return 0;
	}

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(String key, int klen, String[] result, int ridx)
	{
		char[] chars = key.toCharArray();
		for (int i = 0; i < chars.length; ++i)
		{
			int cnst;
			switch (i % 7)
			{
			case 0:
				cnst = 0xD3FE;
				break;
			case 1:
				cnst = 0x632F;
				break;
			case 2:
				cnst = 0xBED0;
				break;
			case 3:
				cnst = 0x7BCF;
				break;
			case 4:
				cnst = 0xFB33;
				break;
			case 5:
				cnst = 0x7487;
				break;
			default:
				cnst = 0x33BD;
				break;
			}
			// Each char is XORed with klen and a constant picked by its position modulo 7.
			chars[i] ^= klen ^ cnst;
		}
		int pos = 0;
		// Entries are stored from ridx upward until the chars run out.
		for (int j = ridx; pos < chars.length; ++j)
		{
			int length = chars[pos++];
			result[j] = new String(chars, pos, length).intern();
			pos += length;
	    }
	}
	
	/**
	 * Fills the nine-slot string table, then copies its first five entries into labels.
	 */
	public static void cinitclone() {
		strings = new String[9];
		decodeStrings(
		""
		, 0x6DC4, strings, 0);
		"".toCharArray()[15] ^= 0xC87;
		int i = 0x7C7C315C;

		labels = new String[5];
		labels[0] = strings[0];
		labels[1] = strings[1];
		labels[2] = strings[2];
		labels[3] = strings[3];
		labels[4] = strings[4];

	}

	
}

/*
 * Reads a packed archive from a classpath resource or a byte array. The header is a one-byte entry
 * count, then for each entry a byte name length, the masked name bytes and an unsigned-short size.
 * One data block follows that holds every entry back to back, and it is unmasked with the same
 * repeating key. Entries are then looked up by exact name and returned as an Image, a copied byte
 * array or a stream. The static open, openBytes and release methods manage one shared instance in
 * current, which loadImage reads, so open or openBytes must run before loadImage.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
	private int[] sizes;
	private int[] offsets;
	private String[] names;
	public static String[] strings;
	private int hash;
	private byte[] data;
	private DataInputStream input;
	private String resourcePath;
	private byte[] key;
	private int keyLength;
	private int count;
	public static ImageLoader current = null;
	private static String[] stringTable;

	public ImageLoader() {
		// XOR key for packed resources (placeholder values)
		key = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyLength = key.length;
	}

	/**
	 * A null file means the archive is read from the classpath at name. On any read failure the
	 * exception is swallowed and the loader keeps whatever fields were set before the failure.
	 */
	public ImageLoader(String name, byte[] file) {
		// XOR key for packed resources (placeholder values)
		key = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		keyLength = key.length;
		int total = 0;
		resourcePath = name;
		hash = 0;
		if (file == null) {
			input = new DataInputStream(getClass().getResourceAsStream(resourcePath));
		} else {
			input = new DataInputStream(new ByteArrayInputStream(file));
		}

		if (null == input) {
			current = null;
			return;
		} else {
			try {
				// number of entries in this archive
				count = input.readUnsignedByte();
				hash += 1;
				names = new String[count];
				offsets = new int[count];
				sizes = new int[count];

				// read the entry table
				for (int i = 0; i < count; i++) {
					byte length = input.readByte();
					int nameLen = length;
					int l = length;
					byte[] nn = new byte[length];
					input.read(nn);

					decrypt(nn);

					// entry name
					names[i] = new String(nn);
					// Offsets are the running sum of earlier sizes: entries of 10, 20 and 5 bytes
					// start at 0, 10 and 30, and the data block is 35 bytes.
					offsets[i] = total;

					// entry size
					sizes[i] = input.readUnsignedShort();
					total += sizes[i];
					// hash counts header bytes: one for the count, plus for each entry its name
					// bytes, one length byte and two size bytes.
					hash += nameLen + 3;
				}

				// read and decrypt the data block
				data = new byte[total];
				input.readFully(data);
				decrypt(data);
			} catch (Exception e) {
				// the error text is built but not reported
				new StringBuffer(String.valueOf(name)).append(stringTable[5]).append(e.toString()).toString();
			}
		}
		// The stream is closed whether or not parsing succeeded, since all entry data now lives in
		// data.
		close();
	}

	/**
	 * Closes the shared loader's stream, clears current so its data can be collected, and then
	 * requests garbage collection.
	 */
	public static void release() {
		if (null != current) {
			current.close();
		}
		current = null;
		System.gc();
	}

	public static void open(String name) {
		current = new ImageLoader(name, null);
	}

	/**
	 * A fixed suffix from the string table is appended to the given name before the lookup on the
	 * shared loader.
	 */
	public static Image loadImage(String s_) {
		return current.getImage(s_ + stringTable[6]);
	}

	public static void openBytes(byte[] buffer) {
		current = new ImageLoader("", buffer);
	}

	/**
	 * Applies the key cyclically, with byte i using key[i % keyLength]; because XOR undoes itself,
	 * the same call both masks and unmasks.
	 */
	private void decrypt(byte[] arr) {
		int l = arr.length;
		for (int i = 0; i < l; i++) {
			arr[i] ^= key[i % keyLength];
		}
	}

	public final void close() {
		try {
			if (input == null) {
				return;
			}
			input.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Linear search by exact name in which the first match wins. It returns a fresh copy so
	 * callers cannot alter the archive data, and it throws when no entry matches.
	 */
	public final byte[] getBytes(String name) throws Exception {
		for (int i = 0; i < count; i++) {
			if (names[i].compareTo(name) == 0) {
				byte[] b = new byte[sizes[i]];
				System.arraycopy(data, offsets[i], b, 0, sizes[i]);
				return b;
			}
		}
		throw new Exception(stringTable[7] + name + stringTable[8]);
	}

	/**
	 * Returns null rather than throwing when the name is absent; the image is decoded directly
	 * from the shared data block at the entry's offset.
	 */
	public final Image getImage(String name) {
		for (int i = 0; i < count; i++) {
			if (names[i].compareTo(name) == 0) {
				return Image.createImage(data, offsets[i], sizes[i]);
			}
		}
		return null;
	}

	public final InputStream getStream(String name) {
		for (int i = 0; i < count; i++) {
			if (names[i].compareTo(name) == 0) {
				byte[] b = new byte[sizes[i]];
				System.arraycopy(data, offsets[i], b, 0, sizes[i]);
				return new ByteArrayInputStream(b);
			}
		}
		return null;
	}

	private static int selectConstant(int conditionIndex) {
		switch (conditionIndex) {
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

	// decodes length-prefixed strings from the packed text into out, starting at index start
	private static void decodeStrings(String packed, int seed, String[] out, int start) {
		char[] cs = packed.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int mask;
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
			cs[i] ^= seed ^ mask;
		}
		int pos = 0;
		int index = start;
		// Each record is one length char followed by that many chars, so the output index advances
		// once per record, beginning at start.
		while (pos < cs.length) {
			char len = cs[pos];
			pos++;
			out[index] = new String(cs, pos, len).intern();
			pos += len;
			index++;
		}
	}

	public static void clears() {
	}

	static {
		Static.regClass(244);
		cinitclone();
	}

	/**
	 * Fills stringTable and then publishes its first five entries through the public strings
	 * array.
	 */
	public static void cinitclone() {
		stringTable = new String[9];
		decodeStrings("", 28100, stringTable, 0);
		"".toCharArray()[15] ^= 3207;
		int seed = 31868 << 16 | 12636;

		String[] ss = new String[5];
		ss[0] = stringTable[0];
		ss[1] = stringTable[1];
		ss[2] = stringTable[2];
		ss[3] = stringTable[3];
		ss[4] = stringTable[4];
		strings = ss;
	}

}

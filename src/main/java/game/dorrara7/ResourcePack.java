/*
 * Loads a packed resource archive into memory and serves its entries by name as byte arrays,
 * streams or images. The constructor reads an entry count, then reads each entry's name length,
 * masked name bytes and unsigned 16-bit size. The data of all entries follows as one block,
 * unmasked with the same repeating key. Offsets are running sums of sizes, so each entry starts
 * where the previous one ends. open or openBytes sets the shared instance that loadImage uses, and
 * release closes and drops it.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourcePack {

	/**
	 * The pack opened by open or openBytes, which loadImage and release act on.
	 */
	public static ResourcePack instance;

	private String[] names;

	private int[] offsets;

	private int[] lengths;

	private byte[] data;

	/**
	 * Read as one unsigned byte, so a pack holds at most 255 entries.
	 */
	private int entryCount;

	/**
	 * Counts 1 byte for the entry count plus name length + 3 per entry. For example, names of 4
	 * and 6 bytes give 1 + 7 + 9 = 17.
	 */
	private int headerSize;

	private String path;

	private byte[] key;

	/**
	 * Cached so decrypt can wrap its index with n % keyLength.
	 */
	private int keyLength;

	/**
	 * The first five decoded stringTable entries, filled in cinitclone.
	 */
	public static String[] strings;

	private DataInputStream input;

	/**
	 * Nine decoded strings: five are exposed through strings, [5] goes into the load error text,
	 * [6] is the suffix loadImage adds, and [7] and [8] frame the missing-entry message.
	 */
	private static String[] stringTable;

	// XOR key for entry names and data (placeholder value)
	private static final byte[] KEY = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	static {
		// Registers with Static under 244 before the string tables are built.
		Static.regClass(244);
		cinitclone();
	}

	public ResourcePack() {
		key = KEY;
		keyLength = key.length;
	}

	public static void clears () {
	}

	/**
	 * Closes the shared pack's stream if there is one, clears instance and asks the VM to collect
	 * garbage.
	 */
	public static void release() {
		if (instance != null) {
			instance.close();
		}
		instance = null;
		System.gc();
	}

	/**
	 * A null bytes argument reads the archive as a class resource at path, and any other value
	 * reads it from bytes. Either way the whole pack is decoded here and the stream is closed at
	 * the end.
	 */
	public ResourcePack(String path, byte[] bytes) {
		key = KEY;
		keyLength = key.length;
		int offset = 0;
		int totalSize = 0;
		this.path = path;
		headerSize = 0;
		if (bytes == null) {
			input = new DataInputStream(getClass().getResourceAsStream(this.path));
		} else {
			input = new DataInputStream(new ByteArrayInputStream(bytes));
		}
		if (input == null) {
			instance = null;
			return;
		}
		try {
			entryCount = input.readUnsignedByte();
			headerSize += 1;
			names = new String[entryCount];
			offsets = new int[entryCount];
			lengths = new int[entryCount];
			for (int n = 0; n < entryCount; n++) {
				byte nameLength = input.readByte();
				byte[] nameBytes = new byte[nameLength];
				input.read(nameBytes);
				// Each name is unmasked on its own, so the key restarts at position 0 for every
				// name.
				decrypt(nameBytes);
				names[n] = new String(nameBytes);
				// For example, sizes 100 and 40 give offsets 0 and 100 and a totalSize of 140.
				offsets[n] = offset;
				lengths[n] = input.readUnsignedShort();
				offset += lengths[n];
				totalSize += lengths[n];
				headerSize += nameLength + 3;
			}
			data = new byte[totalSize];
			// All entry bytes are read in one block and unmasked together, with the key starting
			// at position 0 of the block.
			input.readFully(data);
			decrypt(data);
		} catch (Exception exception) {
			// the error message is built but not reported
			new StringBuffer(String.valueOf(path)).append(stringTable[5]).append(exception.toString()).toString();
		}
		// Runs after the try as well as after the catch, and everything later lookups need is
		// already in data.
		close();
	}

	public static Image loadImage(String name) {
		// Adds the stringTable[6] suffix to name and looks it up in the shared pack, so open or
		// openBytes must run first.
		return instance.getImage(name + stringTable[6]);
	}

	public static void open(String path) {
		instance = new ResourcePack(path, null);
	}

	public static void openBytes(byte[] bytes) {
		instance = new ResourcePack("", bytes);
	}

	/**
	 * XORs each byte with key[n % keyLength], so with the 13-byte key, byte 13 uses key[0] again.
	 * Applying it twice restores the input.
	 */
	private void decrypt(byte[] bytes) {
		int length = bytes.length;

		for (int n = 0; n < length; n++) {
			bytes[n] ^= this.key[n % this.keyLength];
		}
	}

	public final void close() {
		try {
			if (this.input == null) {
				return;
			}
			this.input.close();
		} catch (IOException e) {
		}
	}

	public final byte[] getBytes(String name) throws Exception {
		for (int n = 0; n < this.entryCount; n++) {
			// Names must match exactly, and the first match wins. Its slice of data is copied, so
			// callers cannot change the pack.
			if (this.names[n].compareTo(name) == 0) {
				byte[] bytes = new byte[this.lengths[n]];
				System.arraycopy(this.data, this.offsets[n], bytes, 0, this.lengths[n]);
				return bytes;
			}
		}
		// A missing name raises an Exception whose message wraps name in stringTable[7] and
		// stringTable[8].
		throw new Exception(stringTable[7] + name + stringTable[8]);
	}

	public final Image getImage(String name) {
		for (int n = 0; n < this.entryCount; n++) {
			if (this.names[n].compareTo(name) == 0) {
				// Builds the image directly from the shared data array without copying, and
				// returns null when no entry matches.
				return Image.createImage(this.data, this.offsets[n], this.lengths[n]);
			}
		}
		return null;
	}

	/**
	 * Works like getBytes but wraps the copy in a ByteArrayInputStream, and returns null instead
	 * of throwing when the name is missing.
	 */
	public final InputStream getStream(String name) {
		for (int n = 0; n < this.entryCount; n++) {
			if (this.names[n].compareTo(name) == 0) {
				byte[] bytes = new byte[this.lengths[n]];
				System.arraycopy(this.data, this.offsets[n], bytes, 0, this.lengths[n]);
				return new ByteArrayInputStream(bytes);
			}
		}
		return null;
	}

	/**
	 * Returns val itself for 1 to 5 and 0 otherwise, so 3 gives 3 and 9 gives 0.
	 */
	private static int mapIndex(int val) {
		switch (val) {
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

	/**
	 * Unmasks s with seed XOR one of seven masks picked by position mod 7. It then splits the
	 * chars into length-prefixed strings placed from table[start] onward.
	 */
	private static void decode(String s, int seed, String[] table, int start) {
		char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int mask;
			switch (n % 7) {
				case 0 :
					mask = 0xd3fe;
					break;
				case 1 :
					mask = 0x632f;
					break;
				case 2 :
					mask = 0xbed0;
					break;
				case 3 :
					mask = 0x7bcf;
					break;
				case 4 :
					mask = 0xfb33;
					break;
				case 5 :
					mask = 0x7487;
					break;
				default :
					mask = 0x33bd;
					break;
			}
			chars[n] ^= seed ^ mask;
		}
		// each entry is a length char followed by that many chars
		int pos = 0;
		int slot = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone()		{
		// Builds the nine-entry stringTable and then exposes its first five entries through
		// strings.
		stringTable = new String[9];
		decode("", 28100, stringTable, 0);
		"".toCharArray()[15] ^= 3207;
		String[] paths = new String[5];
		paths[0] = stringTable[0];
		paths[1] = stringTable[1];
		paths[2] = stringTable[2];
		paths[3] = stringTable[3];
		paths[4] = stringTable[4];
		strings = paths;
	}

}

/*
 * Loads a packed resource archive into memory and serves its entries by name as byte copies,
 * streams or images. The stream holds a one-byte entry count, then for each entry a one-byte name
 * length, the masked name and a two-byte size, then all entries' masked data back to back. open or
 * openBytes builds a pack and makes it the shared current one that loadImage reads; release closes
 * and drops it.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourcePack
{
	/**
	 * Set by open and openBytes and cleared by release.
	 */
	public static ResourcePack current;

	/**
	 * names, offsets and sizes are parallel arrays indexed by entry; offsets point into data.
	 */
	private String[] names;

	private int[] offsets;

	private int[] sizes;

	private byte[] data;

	private int count;

	private int checksum;

	private String path;

	// XOR key for the pack contents (placeholder)
	private byte[] key = new byte[]
	{
			'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'
	};

	/**
	 * Cached by both constructors so decrypt can cycle through the key.
	 */
	private int keyLength;

	public static String[] commonStrings;

	private DataInputStream reader;

	private static String[] decodedStrings;

	static
	{
		Static.regClass(244);
		cinitclone();
	}

	public static void cinitclone()
	{
		decodedStrings = new String[9];
		decodeStrings("", 28100, decodedStrings, 0);
		"".toCharArray()[15] ^= 3207;
		int i = 31868 << 16 | 12636;
		// commonStrings exposes the first five decoded entries; entries 5 to 8 stay private for
		// the messages and suffix used below.
		String[] strings = new String[5];
		strings[0] = decodedStrings[0];
		strings[1] = decodedStrings[1];
		strings[2] = decodedStrings[2];
		strings[3] = decodedStrings[3];
		strings[4] = decodedStrings[4];
		commonStrings = strings;
	}

	/**
	 * Drops the reference and asks for garbage collection so the in-memory data block can be
	 * reclaimed.
	 */
	public static void release()
	{
		if (current != null)
		{
			current.close();
		}
		current = null;
		System.gc();
	}

	public ResourcePack()
	{
		this.keyLength = this.key.length;
	}

	/**
	 * With data null the pack is read from the class resource at path, otherwise from the given
	 * bytes.
	 */
	public ResourcePack(String path, byte[] data)
	{
		this.keyLength = this.key.length;
		int index = 0;
		int offset = 0;
		this.path = path;
		this.checksum = 0;
		if (data == null)
		{
			this.reader = new DataInputStream(this.getClass().getResourceAsStream(this.path));
		}
		else
		{
			this.reader = new DataInputStream(new ByteArrayInputStream(data));
		}
		if (this.reader == null)
		{
			ResourcePack.current = null;
			return;
		}
		try
		{
			this.count = this.reader.readUnsignedByte();
			this.checksum += 1;
			this.names = new String[this.count];
			this.offsets = new int[this.count];
			this.sizes = new int[this.count];
			int i = index;
			// Offsets are running sums of earlier sizes: sizes 100 and 50 give offsets 0 and 100,
			// and index ends at 150, the length of the data block.
			while (i < this.count)
			{
				byte len = this.reader.readByte();
				byte temp = len;
				int length = len;
				byte[] buff = new byte[length];
				this.reader.read(buff);
				// Each name is unmasked on its own, starting again at key[0].
				this.decrypt(buff);
				this.names[i] = new String(buff);
				this.offsets[i] = offset;
				// Sizes are big-endian unsigned 16-bit values, so one entry holds at most 65535
				// bytes.
				this.sizes[i] = this.reader.readUnsignedShort();
				offset += this.sizes[i];
				index += this.sizes[i];
				this.checksum += temp + 3;
				i++;
			}
			this.data = new byte[index];
			// readFully needs the whole data block; a shorter stream throws and lands in the
			// catch.
			this.reader.readFully(this.data);
			this.decrypt(this.data);
		}
		catch (Exception ex)
		{
			final StringBuffer message = new StringBuffer(String.valueOf(path));
			message.append(ResourcePack.decodedStrings[5]).append(ex.toString()).toString();

		}
		// Runs after success or failure; later lookups use only the in-memory arrays.
		this.close();
	}

	/**
	 * Appends a fixed suffix from the decoded table to the name; current must first be set by open
	 * or openBytes.
	 */
	public static Image loadImage(final String s)
	{
		return ResourcePack.current.getImage(new StringBuffer(String.valueOf(s)).append(
				ResourcePack.decodedStrings[6]).toString());
	}

	public static void open(final String path)
	{
		ResourcePack.current = new ResourcePack(path, null);
	}

	public static void openBytes(final byte[] data)
	{
		ResourcePack.current = new ResourcePack("", data);
	}

	/**
	 * XORs in place with the repeating key: byte n uses key[n % keyLength], so with an 11-byte key
	 * byte 13 uses key[2]. Applying it twice restores the input.
	 */
	private void decrypt(final byte[] array)
	{
		final int length = array.length;
		int n = 0;
		while (n < length)
		{
			array[n] ^= this.key[n % this.keyLength];
			++n;
		}
	}

	public final void close()
	{
		try
		{
			if (this.reader == null)
			{
				return;
			}
			this.reader.close();
		}
		catch (IOException ex)
		{
		}
	}

	/**
	 * Linear search for an exact name, first match winning on duplicates; returns a fresh copy,
	 * and an unknown name throws an Exception whose message wraps the name.
	 */
	public final byte[] readEntry(final String s) throws Exception
	{
		for (int i = 0; i < this.count; ++i)
		{
			if (this.names[i].compareTo(s) == 0)
			{
				final byte[] array = new byte[this.sizes[i]];
				System.arraycopy(this.data, this.offsets[i], array, 0, this.sizes[i]);
				return array;
			}
		}
		throw new Exception(
				new StringBuffer(
						ResourcePack.decodedStrings[7]).append(s).append(
						ResourcePack.decodedStrings[8]).toString());
	}

	/**
	 * Builds the image straight from the shared data region without copying; null for an unknown
	 * name.
	 */
	public final Image getImage(final String s)
	{
		int i = 0;
		while (i < this.count)
		{
			if (this.names[i].compareTo(s) == 0)
			{
				return Image.createImage(this.data, this.offsets[i], this.sizes[i]);
			}
			++i;
		}
		return null;
	}

	/**
	 * Wraps a copy of the entry in a stream and returns null, not an exception, for an unknown
	 * name.
	 */
	public final InputStream openStream(final String s)
	{
		for (int i = 174 ^ 174; i < this.count; ++i)
		{
			if (this.names[i].compareTo(s) == 0)
			{
				final byte[] array = new byte[this.sizes[i]];
				System.arraycopy(this.data, this.offsets[i], array, 0,
						this.sizes[i]);
				return new ByteArrayInputStream(array);
			}
		}
		return null;
	}

	private static int shiftFor(final int code)
	{
		switch (code)
		{
		case 1:
		{
			return 1;
		}
		case 2:
		{
			return 2;
		}
		case 3:
		{
			return 3;
		}
		case 4:
		{
			return 4;
		}
		case 5:
		{
			return 5;
		}
		default:
		{
			return 0;
		}
		}
	}

	// Unmasks a packed string and splits it into length-prefixed entries
	private static void decodeStrings(final String encoded, final int key, final String[] table, final int start)
	{
		// Each char is XORed with key ^ mask, the mask picked by position mod 7; the result is
		// read as entries, each led by one char giving its length, stored from slot start on.
		final char[] charArray = encoded.toCharArray();
		for (int i = 0; i < charArray.length; ++i)
		{
			int mask;
			switch (i % 7)
			{
			case 0:
			{
				mask = 54270;
				break;
			}
			case 1:
			{
				mask = 25391;
				break;
			}
			case 2:
			{
				mask = 48848;
				break;
			}
			case 3:
			{
				mask = 31695;
				break;
			}
			case 4:
			{
				mask = 64307;
				break;
			}
			case 5:
			{
				mask = 29831;
				break;
			}
			default:
			{
				mask = 13245;
				break;
			}
			}
			charArray[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		while (pos < charArray.length)
		{
			final char c = charArray[pos++];
			table[slot] = new String(charArray, pos, c).intern();
			pos += c;
			++slot;
		}
	}

	public static void clears()
	{
	}
}

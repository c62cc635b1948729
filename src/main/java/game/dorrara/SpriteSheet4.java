package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SpriteSheet4 - Indexed sprite sheet with sequences and data chunks.
 * Parses a packed binary stream: a header region table, sequences of
 * offset/frame/flag triplets, a short-indexed lookup table, and four
 * length-prefixed chunks. Provides frame rendering with mirror support.
 */
public final class SpriteSheet4 {
	private Vector  sequences = new Vector();
	private Vector  chunks    = new Vector();
	private ShortBox[] regions;
	public byte[]         indexTable;
	/** Maps a slot to the index of its chunk. */
	private static byte[] seeds;

	public static void cinitclone() {
		byte[] slots = new byte[736 - 396 ^ 349];
		slots[515 - 254 ^ 263] = (byte) ('ÿ' ^ 254);
		slots[241 - 238] = (byte) (616 - 614);
		slots[740 - 248 ^ 488] = (byte) 3;
		slots[524 - 218 ^ 311] = (byte) 1;
		slots[697 - 433 ^ 270] = (byte) 1;
		slots[0x1ff ^ 0x1f8] = (byte) (30 ^ 31);
		slots[315 - 8 ^ 315] = (byte) ('m' ^ 'l');
		seeds = slots;
	}

	static {
		Static.regClass(133);
		cinitclone();
	}

	/**
	 * Parses sprite sheet binary data: region table, sequences with
	 * offset/frame/flag triplets, short-indexed lookup table, and
	 * four length-prefixed chunks.
	 */
	public SpriteSheet4(byte[] data) {
		try {
			DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
			int regionCount;
			this.regions = new ShortBox[regionCount = stream.readByte()];

			int count;
			int offset;
			for (offset = 0; offset < regionCount; ++offset) {
				this.regions[offset] = new ShortBox(stream.readUnsignedByte(), stream.readUnsignedByte(),
						stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
			}

			int sequenceCount = stream.readShort();

			offset = 997 - 997;
			while (offset < sequenceCount) {
				count = stream.readByte();
				Vector entries = new Vector();

				for (int i = 468 - 468; i < count; ++i) {
					entries.addElement(new PacketHeader(stream.readShort(), stream.readShort(), stream.readByte()));
				}

				this.sequences.addElement(new ItemGroup(entries));
				++offset;
			}

			offset = stream.readShort();
			this.indexTable = new byte[offset];
			count = 0;

			while (count < offset) {
				this.indexTable[count] = (byte) stream.readShort();
				++count;
			}

			stream.readByte();
			stream.readByte();
			byte[] blockData = new byte[stream.readByte()];
			stream.read(blockData);
			ByteBlock block = new ByteBlock(blockData);
			this.chunks.addElement(block);
			blockData = new byte[stream.readByte()];
			stream.read(blockData);
			block = new ByteBlock(blockData);
			this.chunks.addElement(block);
			blockData = new byte[stream.readByte()];
			stream.read(blockData);
			block = new ByteBlock(blockData);
			this.chunks.addElement(block);
			blockData = new byte[stream.readByte()];
			stream.read(blockData);
			block = new ByteBlock(blockData);
			this.chunks.addElement(block);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Retrieves a chunk by mapping the slot to its chunk index.
	 */
	public final ByteBlock getChunk(int index) {
		return (ByteBlock) this.chunks.elementAt(seeds[index]);
	}

	/**
	 * Returns a single byte from the chunk of the given slot at the given
	 * offset, or 0 if out of bounds.
	 */
	public final int getValue(int offset, int seedIndex) {
		ByteBlock block = (ByteBlock) this.chunks.elementAt(seeds[seedIndex]);
		return offset < block.data.length ? block.data[offset] : 375 - 375;
	}

	/**
	 * Renders a sprite frame sequence at the given position.
	 * For mirrored drawing, X offset is mirrored: -xPos - width.
	 */
	public final void drawFrame(Graphics graphics, int frameIndex, int originX, int originY, int transform,
			Image image) {
		if (image == null) {
			return;
		}

		ItemGroup group = (ItemGroup) this.sequences.elementAt(frameIndex);

		try {
			for (int i = 0; i < group.items.size(); ++i) {
				PacketHeader header = (PacketHeader) group.items.elementAt(i);
				ShortBox region = this.regions[header.mode];
				int offsetX = header.xPos;
				if (transform == 957 - 955) {
					offsetX = -offsetX - region.endX;
				}

				graphics.drawRegion(image, region.startX, region.startY, region.endX, region.endY, transform,
						originX + offsetX, originY + header.yPos, 516 - 516);
			}

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 1;
			case 2 :
				return 2;
			case 3 :
				return 208 - 205;
			case 4 :
				return 4;
			case 5 :
				return 836 - 374 ^ 459;
			default :
				return 333 - 182 ^ 151;
		}
	}

	public static void clears() {
	}

}

/*
 * Holds one sprite resource read from a PacketBuffer stream: an image built from raw bytes,
 * per-frame GridCell records, parts made of three parallel byte arrays, and a trailing byte array.
 * load reads these in that fixed order. Any failure prints a stack trace and stops the read, so
 * fields not yet reached keep their old values.
 */
package dorrara;

import javax.microedition.lcdui.Image;

public final class SpriteData2 {
	public byte[] data;
	public GridCell[] frames;
	public Image image;
	public ResourceData[] parts;
	public short flags;

	public final void load(PacketBuffer packetBuffer) {
		try {
			// The image data is a short length followed by that many bytes, which are passed to
			// GameResources.createImage.
			byte[] bArr = new byte[packetBuffer.getInput().readShort()];
			packetBuffer.getInput().read(bArr);
			this.image = GameResources.createImage(bArr);
			byte readByte = packetBuffer.getInput().readByte();
			// Counts are signed bytes, so only 0 to 127 allocate an array; a negative count throws
			// and lands in the catch.
			this.frames = new GridCell[readByte];
			for (int i = 150 - 64 ^ 0x56; i < readByte; i++) {
				// Each frame takes five bytes in this order: width, height, ticks, kind, subType.
				this.frames[i] = new GridCell();
				this.frames[i].width = packetBuffer.getInput().readByte();
				this.frames[i].height = packetBuffer.getInput().readByte();
				this.frames[i].ticks = packetBuffer.getInput().readByte();
				this.frames[i].kind = packetBuffer.getInput().readByte();
				this.frames[i].subType = packetBuffer.getInput().readByte();
			}
			byte readByte2 = packetBuffer.getInput().readByte();
			this.parts = new ResourceData[readByte2];
			for (int i2 = 704 - 704; i2 < readByte2; i2++) {
				this.parts[i2] = new ResourceData();
				byte readByte3 = packetBuffer.getInput().readByte();
				this.parts[i2].header = new byte[readByte3];
				this.parts[i2].body = new byte[readByte3];
				this.parts[i2].footer = new byte[readByte3];
				// Bytes are interleaved per index, so a count of 2 reads header[0], body[0],
				// footer[0], header[1], body[1], footer[1].
				for (int i3 = 0x30a ^ 0x30a; i3 < readByte3; i3++) {
					this.parts[i2].header[i3] = packetBuffer.getInput().readByte();
					this.parts[i2].body[i3] = packetBuffer.getInput().readByte();
					this.parts[i2].footer[i3] = packetBuffer.getInput().readByte();
				}
			}
			byte readByte4 = packetBuffer.getInput().readByte();
			this.data = new byte[readByte4];
			for (int i4 = 0x1d9 ^ 0x1d9; i4 < readByte4; i4++) {
				this.data[i4] = packetBuffer.getInput().readByte();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 0x58 ^ 0x59;
			case 2:
				return 332 - 238 ^ 0x5c;
			case 3:
				return 106 - 103;
			case 4:
				return 126 - 122;
			case 5:
				return 0x254 ^ 0x251;
			default:
				return 104 - 85 ^ 0x13;
		}
	}
}

/*
 * Holds one sprite definition read from a PacketStream: an image, frame records, part tables and
 * extra bytes. readFrom reads the stream in a fixed order and fills the public fields, which other
 * code reads directly.
 */
package game.dorrara3;

import javax.microedition.lcdui.Image;

public final class SpriteData3 {
	public Image image;
	public ByteTriple[] parts;
	public byte[] extra;
	public FrameInfo[] frames;
	public short flags;

	public final void readFrom(PacketStream s) {
		try {
			// Stream layout: a short image length followed by the image bytes, then a byte-counted
			// list of five-byte frames, a byte-counted list of parts, and a byte-counted run of
			// extra bytes.
			short imageLength = s.input().readShort();
			byte[] imageData = new byte[imageLength];
			s.input().read(imageData);
			image = Resources.createImageFromBytes(imageData);
			// Counts are signed bytes, so a count above 127 reads as negative and the array
			// creation throws.
			byte frameCount = s.input().readByte();
			this.frames = new FrameInfo[frameCount];
			for (int i = 0; i < frameCount; ++i) {
				this.frames[i] = new FrameInfo();
				this.frames[i].offsetX = s.input().readByte();
				this.frames[i].offsetY = s.input().readByte();
				this.frames[i].span = s.input().readByte();
				this.frames[i].frameType = s.input().readByte();
				this.frames[i].frameIndex = s.input().readByte();
			}
			byte partCount = s.input().readByte();
			this.parts = new ByteTriple[partCount];
			for (int i = 0; i < partCount; ++i) {
				this.parts[i] = new ByteTriple();
				// Each part keeps its entries as three parallel arrays; a part with 2 entries uses
				// 1 + 2*3 = 7 bytes.
				byte entryCount = s.input().readByte();
				this.parts[i].first = new byte[entryCount];
				this.parts[i].second = new byte[entryCount];
				this.parts[i].third = new byte[entryCount];
				for (int j = 0; j < entryCount; ++j) {
					this.parts[i].first[j] = s.input().readByte();
					this.parts[i].second[j] = s.input().readByte();
					this.parts[i].third[j] = s.input().readByte();
				}
			}
			byte extraCount = s.input().readByte();
			this.extra = new byte[extraCount];
			for (int i = 0; i < extraCount; ++i)
				this.extra[i] = s.input().readByte();
		} catch (Exception e) {
			// On any failure the trace is printed and the method returns. Fields already read keep
			// their new values and the rest keep their old ones.
			e.printStackTrace();
			return;
		}
	}

	private static int indexOrZero(int value) {
		switch (value) {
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
}

/*
 * Loads a sprite image together with a packed table of frame rectangles and per-size offsets, then
 * draws chosen regions of that image with Graphics.drawRegion. The constructor sizes the rectangle
 * tables from the type and picks one of two resource loaders; loadRaw reads the same layout from a
 * byte array. Each source starts with a short length and the encoded image, then a short length
 * and a pack holding six header values, rectangle quadruples per row and column, and offset pairs
 * per row and size. At draw time the static frameMap turns (type, size) into a rectangle column,
 * and the region is trimmed to the image bounds. Load errors are swallowed, so a sheet can end up
 * with no image or with partly filled tables.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {

	/**
	 * Selects the frameMap row and the column count; a negative value makes drawFrame return at
	 * once.
	 */
	private int type;

	/**
	 * Appended to the type's label to form the resource name, and printed when drawFrameAt fails.
	 */
	private int index;

	public int cursor = 0;

	/**
	 * Rectangle tables are indexed [row][column], with four rows; the column count comes from the
	 * constructor.
	 */
	private int[][] srcX;

	private int[][] srcY;

	private int[][] width;

	private int[][] height;

	/**
	 * Offsets are indexed [row][size], always four rows by six sizes.
	 */
	private int[][] offsetX;

	private int[][] offsetY;

	/**
	 * Stays null when loading fails before Image.createImage; drawFrame then falls back to a
	 * border and the other draw methods return.
	 */
	public Image image;

	private int anchorX;

	private int anchorY;

	/**
	 * Header rectangle used only by drawWhole, with anchorX and anchorY added to its position.
	 */
	private int frameSrcX;

	private int frameSrcY;

	private int frameWidth;

	private int frameHeight;

	public int frameCount;

	// Source column per sprite type and frame
	private static byte[][] frameMap;

	/**
	 * Holds one string, which prefixes the error line printed by drawFrameAt.
	 */
	private static String[] messages;

	static {
		Static.regClass(41);
		cinitclone();
	}

	/**
	 * The static initializer runs this, so messages and frameMap exist before any sheet is drawn.
	 */
	public static void cinitclone() {
		messages = new String[1];
		unpackStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508", 22370, messages, 0);
		"\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray()[7] ^= 2975;
		int marker = 0x6508793b;
		// Types 0 and 1 map sizes 0 to 5 onto columns 0,0,1,2,3,4, which fits their five columns;
		// types 2 and 3 always use column 0; type 4 alternates 0 and 1. Drawing needs type 0 to 4
		// and size 0 to 5.
		byte[][] table = new byte[5][];
		table[0] = new byte[]{0, 0, 1, 2, 3, 4};
		table[1] = new byte[]{0, 0, 1, 2, 3, 4};
		table[2] = new byte[6];
		table[3] = new byte[6];
		table[4] = new byte[]{0, 1, 0, 1, 0, 1};
		frameMap = table;
		int[] spare = new int[3];
		spare[1] = 2;
		spare[2] = 1;
	}

	/**
	 * With variant below 4, each row's rectangles are followed by its six offset pairs; otherwise
	 * all rectangle rows come first and then all offset rows.
	 */
	public final void loadRaw(byte[] imageData, int variant) {
		ByteArrayInputStream bai = null;
		DataInputStream in = null;
		ByteArrayInputStream packBai = null;
		DataInputStream inPack = null;
		try {
			bai = new ByteArrayInputStream(imageData);
			in = new DataInputStream(bai);
			// readShort is signed, so a length above 32767 gives a negative array size, and the
			// outer catch ends loading.
			int imgLen = in.readShort();
			byte[] imgData = new byte[imgLen];
			in.read(imgData, 0, imgData.length);
			image = Image.createImage(imgData, 0, imgData.length);
			imgData = new byte[in.readShort()];
			in.read(imgData, 0, imgData.length);
			packBai = new ByteArrayInputStream(imgData);
			inPack = new DataInputStream(packBai);
			frameSrcX = Resources.readSignedByte(inPack);
			frameSrcY = Resources.readSignedByte(inPack);
			frameWidth = Resources.readSignedByte(inPack);
			frameHeight = Resources.readSignedByte(inPack);
			anchorX = Resources.readSignedByte(inPack);
			anchorY = Resources.readSignedByte(inPack);
			// A failure while reading the tables keeps the image and header, plus any entries
			// already read.
			try {
				if (variant < 4) {
					for (int row = 0; row < 4; row++) {
						for (int col = 0; col < srcX[row].length; col++) {
							srcX[row][col] = inPack.read();
							srcY[row][col] = inPack.read();
							width[row][col] = inPack.read();
							height[row][col] = inPack.read();
						}
						for (int col = 0; col < 6; col++) {
							offsetX[row][col] = Resources.readSignedByte(inPack);
							offsetY[row][col] = Resources.readSignedByte(inPack);
						}
					}
				} else {
					// Only rows 0 to 2 get rectangles here, so row 3 keeps its zeros.
					for (int col = 0; col < 3; col++) {
						for (int row = 0; row < srcX[col].length; row++) {
							srcX[col][row] = inPack.read();
							srcY[col][row] = inPack.read();
							width[col][row] = inPack.read();
							height[col][row] = inPack.read();
						}
					}
					for (int col = 0; col < 4; col++) {
						for (int row = 0; row < 6; row++) {
							offsetX[col][row] = Resources.readSignedByte(inPack);
							offsetY[col][row] = Resources.readSignedByte(inPack);
						}
					}
				}
			} catch (Exception e) {
			}
		} catch (Exception e) {
		} finally {
			// Each stream is closed in its own try, so a stream that is still null, because
			// loading stopped before it was made, does not stop the others from closing.
			try {
				bai.close();
			} catch (Exception e) {
			}
			try {
				packBai.close();
			} catch (Exception e) {
			}
			try {
				inPack.close();
			} catch (Exception e) {
			}
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads rectangles for rows 0 to 2 only, then all four offset rows. One try covers the whole
	 * read, so any failure stops loading where it is.
	 */
	private void loadFromResource(int type, int index) {
		DataInputStream in = null;
		DataInputStream inPack = null;
		ByteArrayInputStream bai = null;
		try {
			in = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer(String.valueOf(ImageLoader.labels[type])).append(index).toString()));
			byte[] imgData = new byte[in.readShort()];
			in.readFully(imgData, 0, imgData.length);
			image = Image.createImage(imgData, 0, imgData.length);
			imgData = new byte[in.readShort()];
			in.readFully(imgData, 0, imgData.length);
			bai = new ByteArrayInputStream(imgData);
			inPack = new DataInputStream(bai);
			frameSrcX = Resources.readSignedByte(inPack);
			frameSrcY = Resources.readSignedByte(inPack);
			frameWidth = Resources.readSignedByte(inPack);
			frameHeight = Resources.readSignedByte(inPack);
			anchorX = Resources.readSignedByte(inPack);
			anchorY = Resources.readSignedByte(inPack);
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < srcX[row].length; col++) {
					srcX[row][col] = inPack.read();
					srcY[row][col] = inPack.read();
					width[row][col] = inPack.read();
					height[row][col] = inPack.read();
				}
			}
			for (int row = 0; row < 4; row++) {
				for (int col = 0; col < 6; col++) {
					offsetX[row][col] = Resources.readSignedByte(inPack);
					offsetY[row][col] = Resources.readSignedByte(inPack);
				}
			}
			inPack.close();
		} catch (Exception e) {
		} finally {
			try {
				bai.close();
			} catch (Exception e) {
			}
			try {
				inPack.close();
			} catch (Exception e) {
			}
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Uses the same layout as loadRaw with a variant below 4, and keeps the image and header if
	 * the table read fails.
	 */
	private void loadFromResourceSafe(int type, int index) {
		DataInputStream in = null;
		DataInputStream inPack = null;
		ByteArrayInputStream bai = null;
		try {
			in = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer(String.valueOf(ImageLoader.labels[type])).append(index).toString()));
			byte[] imgData = new byte[in.readShort()];
			in.readFully(imgData, 0, imgData.length);
			image = Image.createImage(imgData, 0, imgData.length);
			imgData = new byte[in.readShort()];
			in.readFully(imgData, 0, imgData.length);
			bai = new ByteArrayInputStream(imgData);
			inPack = new DataInputStream(bai);
			frameSrcX = Resources.readSignedByte(inPack);
			frameSrcY = Resources.readSignedByte(inPack);
			frameWidth = Resources.readSignedByte(inPack);
			frameHeight = Resources.readSignedByte(inPack);
			anchorX = Resources.readSignedByte(inPack);
			anchorY = Resources.readSignedByte(inPack);
			try {
				for (int row = 0; row < 4; row++) {
					for (int col = 0; col < srcX[row].length; col++) {
						srcX[row][col] = inPack.read();
						srcY[row][col] = inPack.read();
						width[row][col] = inPack.read();
						height[row][col] = inPack.read();
					}
					for (int i = 0; i < 6; i++) {
						offsetX[row][i] = Resources.readSignedByte(inPack);
						offsetY[row][i] = Resources.readSignedByte(inPack);
					}
				}
			} catch (Exception e) {
			}
		} catch (Exception e) {
		} finally {
			try {
				bai.close();
			} catch (Exception e) {
			}
			try {
				inPack.close();
			} catch (Exception e) {
			}
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Types 0 and 1 get five rectangle columns, types 2 and 3 get one, and any other type gets
	 * two; types below 4 use the row-interleaved loader.
	 */
	public SpriteSheet2(int type, int index) {
		int[][] spareA = {{1, 1, 0}, {1, 1, 0}};
		int[][] spareB = {{3, 2, 2}, {3, 2, 2}};
		this.type = type;
		this.index = index;
		offsetX = new int[4][6];
		offsetY = new int[4][6];
		int i = 0;
		switch (type) {
		case 0:
		case 1:
			i = 5;
			break;
		case 2:
		case 3:
			i = 1;
			break;
		default:
			i = 2;
		}
		srcX = new int[4][i];
		srcY = new int[4][i];
		width = new int[4][i];
		height = new int[4][i];
		if (type < 4)
			loadFromResourceSafe(type, index);
		else
			loadFromResource(type, index);
	}

	/**
	 * Uses Graphics.drawRegion with the TOP|LEFT anchor, so the offset moves the region's top-left
	 * corner relative to x and y.
	 */
	public final void drawFrame(Graphics g, int x, int y, int frame, int size) {
		if (type < 0)
			return;
		int rotation = 0;
		int original = frame;
		// Frames beyond 2 reuse row 2, mirrored
		if (frame > 2) {
			rotation = 2;
			frame = 2;
		}
		if (image != null) {
			int offX = offsetX[frame][size];
			int offY = offsetY[frame][size];
			int w = width[frame][frameMap[type][size]];
			int h = height[frame][frameMap[type][size]];
			int sx = srcX[frame][frameMap[type][size]];
			int sy = srcY[frame][frameMap[type][size]];
			// An origin past the edge is reset to 0, and the width or height is then cut to fit;
			// for example, with an image 40 wide, sx 30 and w 16, w becomes 10.
			if (sx > image.getWidth())
				sx = 0;
			if (sy > image.getHeight())
				sy = 0;
			if (sx + w > image.getWidth())
				w = image.getWidth() - sx;
			if (sy + h > image.getHeight())
				h = image.getHeight() - sy;
			// For mirrored frames the x offset is reflected around x. For example, offX 4 and w 10
			// give -14, so the region spans x-14 to x-4 instead of x+4 to x+14.
			if (original > 2) {
				offX = -offsetX[frame][size] - w;
				offY = offsetY[frame][size];
			}
			g.drawRegion(image, sx, sy, w, h, rotation, x + offX, y + offY, 0);
		} else
			Resources.drawFrameBorder(g, x, original, size, type);
		System.currentTimeMillis();
	}

	/**
	 * The parameter named type is the row; the column still comes from the field this.type. Anchor
	 * 3 centers the region on x,y and ignores offsets. Any exception, such as a row or size out of
	 * range, prints messages[0] followed by index.
	 */
	public final void drawFrameAt(Graphics g, short x, short y, int type, int size) {
		try {
			if (image == null)
				return;
			int w = width[type][frameMap[this.type][size]];
			int h = height[type][frameMap[this.type][size]];
			int sx = srcX[type][frameMap[this.type][size]];
			int sy = srcY[type][frameMap[this.type][size]];
			if (sx > image.getWidth())
				sx = 0;
			if (sy > image.getHeight())
				sy = 0;
			if (sx + w > image.getWidth())
				w = image.getWidth() - sx;
			if (sy + h > image.getHeight())
				h = image.getHeight() - sy;
			g.drawRegion(image, sx, sy, w, h, 0, x, y, 3);
		} catch (Exception e) {
			System.out.println(new StringBuffer(messages[0]).append(this.index).toString());
		}
	}

	/**
	 * Draws the header rectangle untransformed with its top-left corner at x+anchorX, y+anchorY.
	 */
	public final void drawWhole(Graphics g, short x, short y) {
		try {
			if (image == null)
				return;
			g.drawRegion(image, frameSrcX, frameSrcY, frameWidth, frameHeight, 0, x + anchorX, y + anchorY, 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value, so 7 and -1 both give 0.
	 */
	private static int scaleForIndex(int size) {
		switch (size) {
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

	// Decodes length-prefixed strings into the table, starting at the given slot
	private static void unpackStrings(String data, int seed, String[] table, int start) {
		// Each char is XORed with seed and a mask chosen by position modulo 7; the chars are then
		// read as records, each a length char followed by that many chars. For example, the
		// decoded sequence 2,a,b,1,c fills two slots with "ab" and "c". The table needs a free
		// slot for every record from start onward.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 29483;
				break;
			case 1:
				mask = 49399;
				break;
			case 2:
				mask = 8778;
				break;
			case 3:
				mask = 30312;
				break;
			case 4:
				mask = 25340;
				break;
			case 5:
				mask = 5505;
				break;
			default:
				mask = 7415;
				break;
			}
			// Applying XOR with the same seed and mask twice gives back the original char.
			chars[i] ^= seed ^ mask;
		}
		int i = 0;
		int s = start;
		while (i < chars.length) {
			char length = chars[i];
			i++;
			table[s] = new String(chars, i, length).intern();
			i += length;
			s++;
		}
	}

	public static void clears() {
	}
}

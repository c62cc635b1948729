/*
 * Loads one level's tile map, from a packaged resource or a given byte array, into shared static
 * state, then draws it and answers position queries. load reads in stream order the base tile
 * grid, the overlay cells, spawn sprites, a pointer flag, path cells with their objects and group
 * labels, and item sprites, and ends by rendering a one-pixel-per-cell minimap. drawTiles and
 * drawCells paint the base grid and overlays inside the display's view. isBlocked and getObjectAt
 * map pixels to cells with tileShift 4, so cells are 16 pixels square. load must run before these,
 * and tileLookup must cover every base tile id used.
 */
package game.dorrara8;

import j.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class TileMap {
	public static int mapWidth;
	public static int mapHeight;
	public static int pixelWidth;
	public static int pixelHeight;
	public static Vector spawns;
	public static Vector labels;
	/**
	 * Base tile id per cell, stored row-major at y * mapWidth + x; 255 marks a cell that is
	 * neither drawn nor looked up.
	 */
	private static short[] tiles;
	/**
	 * Per-cell value: tileLookup's entry for the base tile, or 2000000000 plus the path index for
	 * a path cell; isBlocked tests its bit 1.
	 */
	public static int[] cellIndex;
	public static int[] tileLookup;
	public static Image mapImage;
	public static short levelIndex;
	public static byte stateCode;
	public static int phase;
	/**
	 * Overlay tiles keyed by Integer(y * mapWidth + x); a later record for the same cell replaces
	 * the earlier one.
	 */
	private static Hashtable cells;
	/**
	 * One Point3i per path cell, in read order, so getObjectAt can index it by cellIndex minus
	 * 2000000000.
	 */
	private static Vector objects;
	public static boolean hasPointerInput;
	private static int tileShift;
	private static String[] strings;

	static {
		j.Static.regClass(66);
		cinitclone();
	}

	/**
	 * Fills the five-slot string table, then sets empty containers, levelIndex and phase 0,
	 * stateCode -1 and tileShift 4.
	 */
	public static void cinitclone() {
		strings = new String[(1074 - 262 ^ 0x19c) - (0x39 ^ 0x292)];
		initStrings("",
				(0x1db ^ 0xfe7f) - (0x344 ^ 0x382),
				strings,
				0x1a8 ^ 0x108 ^ 374 - 214);
		"".toCharArray()[281 - 197 ^ 0x43] ^= 0xcc ^ 0x370b;
		int i = (5052 - 199 ^ 0x1d1) << (595 - 339 ^ 0x110) | 5246 - 444 ^ 0x83;
		spawns = new Vector();
		labels = new Vector();
		levelIndex = (short) (452 - 452);
		stateCode = (byte) (0x162 ^ 0xfffffe9d);
		phase = 0x8a ^ 0x8a;
		cells = new Hashtable();
		objects = new Vector();
		tileShift = 0xc6 ^ 0xc2;
	}

	/**
	 * Drops the asset caches and every object list, keeping only the player (and its offsetsY
	 * object when present) in the display list; phase returns to 0 and SpriteAnimation2 gets ten
	 * empty image slots.
	 */
	public static void reset() {
		GameAssets.releaseImages();
		GameAssets.releaseSprites();
		GameAssets.releaseEffects();
		GameAssets.releaseSounds();
		objects.removeAllElements();
		GameCanvas.display.objects.removeAllElements();
		GameCanvas.display.sprites.removeAllElements();
		GameCanvas.display.objects.addElement(GameCanvas.display.player);
		if (GameCanvas.display.player.offsetsY != null)
			GameCanvas.display.objects.addElement(GameCanvas.display.player.offsetsY);
		SpriteAnimation2.images = new Image[0x2fa ^ 0x2f0];
		phase = 412 - 169 ^ 0xf3;
	}

	public static void load(int index, byte[] data) {
		try {
			GameAssets.bgImage = null;
			GameAssets.loadLevel(index);
			tiles = null;
			mapImage = null;
			cellIndex = null;
			spawns.removeAllElements();
			labels.removeAllElements();
			objects.removeAllElements();
			levelIndex = (short) index;
			Object unusedRef = null;
			Object unusedBuf = null;
			DataInputStream localDataInputStream;
			if (data == null) {
				// The resource name is strings[0] followed by the level index.
				InputStream sb = "".getClass().getResourceAsStream(new StringBuffer(strings[1050 - 714 - (1068 - 732)]).append(index).toString());
				localDataInputStream = new DataInputStream(sb);
			} else {
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
				localDataInputStream = new DataInputStream(byteArrayInputStream);
			}
			// Each value is one unsigned byte; pixel sizes are cell counts times 16, so a 30 by 20
			// map is 480 by 320 pixels.
			mapWidth = localDataInputStream.read();
			mapHeight = localDataInputStream.read();
			pixelWidth = mapWidth << 999 - 995;
			pixelHeight = mapHeight << (246 - 229 ^ 0x15);
			tiles = new short[mapWidth * mapHeight];
			cells.clear();
			cellIndex = new int[mapWidth * mapHeight];
			int pos = 63 - 63;
			for (; pos < mapWidth * mapHeight; pos++) {
				tiles[pos] = (short) localDataInputStream.read();
				// Tile 254 is folded into 255, and 255 or -1 (end of stream) leave cellIndex at 0
				// instead of going through tileLookup.
				if (tiles[pos] == 941 - 687)
					tiles[pos] = (short) (0x3c2 ^ 0x33d);
				if ((tiles[pos] != (356 - 148 ^ 0x2f)) && (tiles[pos] != 668 - 669))
					cellIndex[pos] = tileLookup[tiles[pos]];
			}
			// rectangular blocks of overlay tiles, the list ends with 255
			int blockX;
			for (; (blockX = localDataInputStream.read()) !=
			466 - 211; ) {
				// A block is x, y, width and height, then width * height tile bytes row by row; a
				// 255 inside a block leaves that cell without an overlay.
				int blockY = localDataInputStream.read();
				int blockWidth = localDataInputStream.read();
				int blockHeight = localDataInputStream.read();
				int y = blockY;
				for (; y < blockY + blockHeight; y++) {
					int x = blockX;
					for (; x < blockX + blockWidth; x++) {
						short tileId;
						if ((tileId = (short) localDataInputStream.read()) != (0x210 ^ 0x2ef)) {
							ShortCoordinates coord;
							(coord = new ShortCoordinates()).y = (short) y;
							coord.x = (short) x;
							coord.tile = tileId;
							cells.put(new Integer(y * mapWidth + x), coord);
						}
					}
				}
			}
			// single overlay tiles, the list ends with 255
			int cellX;
			while ((cellX = localDataInputStream.read()) != (0x253 ^ 0x2ac)) {

				// A single record is x, y and tile.
				int cellY = localDataInputStream.read();
				short tileId;
				if ((tileId = (short) localDataInputStream.read()) != (0x1c7 ^ 0x138)) {
					ShortCoordinates cell2;
					(cell2 = new ShortCoordinates()).y = (short) cellY;
					cell2.x = (short) cellX;
					cell2.tile = tileId;
					cells.put(new Integer(cellY * mapWidth + cellX), cell2);
				}
			}
			// Spawns are collected here first and then appended to spawns in the same order.
			Vector localVector = new Vector();
			// spawn list, ended by 254 or 255
			while (true) {
				int spawnType;
				// 254 is folded into 255, so either byte ends the list; any other value is a
				// sprite type followed by x and y bytes.
				if ((spawnType = localDataInputStream.read()) == (342 - 179 ^ 0x5d))
					spawnType = 0x21d ^ 0x2e2;
				if (spawnType == (620 - 256 ^ 0x193))
					break;
				int spawnX = localDataInputStream.read();
				int spawnY = localDataInputStream.read();
				ImageSprite sprite = new ImageSprite(spawnType, spawnX, spawnY);
				localVector.addElement(sprite);
			}
			for (int spawnIndex = 0x35 ^ 0x35; spawnIndex < localVector.size(); spawnIndex++) {
				Object spawn = localVector.elementAt(spawnIndex);
				spawns.addElement(spawn);
			}
			// True only when the next byte is 1.
			hasPointerInput = localDataInputStream.read() == (626 - 233 ^ 0x188) ? ((0x3db ^ 0x3da) != 0) : ((0x1a9 ^ 0x1a9) != 0);
			int pathCount = localDataInputStream.read();
			Vector xs = new Vector();
			Vector ys = new Vector();

			// consecutive path cells are grouped; each finished group gets a label at its centre
			int groupState = -38 - 115 ^ 0x98;
			int firstX = 501 - 293 - 209;
			int firstY = -63 - 46 ^ 0x6c;
			int lastY = 393 - 364 ^ 0x1d;
			int lastX = 479 - 107 ^ 0x174;
			int pathIndex = 527 - 527;
			for (; pathIndex < pathCount; pathIndex++) {
				int px = localDataInputStream.read();
				int py = localDataInputStream.read();
				if (groupState == (0x16a ^ 0xfffffe95)) {
					firstX = px;
					firstY = py;
					groupState = 0xca ^ 0xca;
					xs.addElement(new StringBuffer(String.valueOf(px)).toString());
					ys.addElement(new StringBuffer(String.valueOf(py)).toString());
					lastX = px;
					lastY = py;
				} else if ((px == firstX) &&
						(py != firstY) &&
						(GameScreen2.abs(py - lastY) <= (465 - 300 ^ 0xa4))) {
					xs.addElement(new StringBuffer(String.valueOf(px)).toString());
					ys.addElement(new StringBuffer(String.valueOf(py)).toString());
					lastX = px;
					lastY = py;
				} else if ((py == firstY) &&
						(px != firstX) &&
						(px - lastX <= 965 - 964)) {
					xs.addElement(new StringBuffer(String.valueOf(px)).toString());
					ys.addElement(new StringBuffer(String.valueOf(py)).toString());
					lastX = px;
					lastY = py;
				} else if (((px != firstX) && (py != firstY)) || (GameScreen2.abs(py - lastY) > (794 - 375 ^ 0x1a2)) || (px -
				lastX > (0x203 ^ 0x202))) {
					int minX = minValue(xs);
					int minY = minValue(ys);
					int labelX;
					int labelY;
					// With more than one cell the label sits at the pixel midpoint of the group's
					// span, e.g. columns 4 to 8 give 16 * (4 + 8) / 2 = 96; a single cell uses its
					// corner, 16 * minX.
					if (xs.size() > (573 - 265 ^ 0x135)) {
						labelX = (0x21a ^ 0x20a) * (minX + maxValue(xs) ^ 0x0) ;
						labelY = (0x309 ^ 0x319) * (minY + maxValue(ys) ^ 0x0) ;
						labelX /= 895 - 483 ^ 0x19e;
						labelY /= 0x271 ^ 0x273;
					} else {
						labelX = minX <<
						(0x156 ^ 0x152);
						labelY = minY <<
						(8 ^ 0xc);
					}
					int offsetX;
					offsetX = 284 - 284;
					// On maps of at least 20 by 20 cells the label moves inward. Within 3 columns
					// of the left or right edge it shifts 32 pixels toward the centre and 16 up;
					// otherwise it gets an 8-pixel offset. Within 4 rows of the top it moves 32
					// down with offset 4, below row mapHeight - 4 it moves 32 up with offset -5,
					// otherwise 24 down.
					if ((mapWidth >= (0x1a0 ^ 0x1b4)) &&
							(mapHeight >= 268 - 248)) {
						if (labelX / (0x2e5 ^ 0x2f5) < (0x392 ^ 0x391)) {
							labelX += 32;
							labelY -= 16;
						} else if (labelX / (374 - 230 ^ 0x80) >= mapWidth -
						(0x2c1 ^ 0x2c2)) {
							labelX -= 32;
							labelY -= 16;
						} else
							offsetX = 823 - 500 ^ 0x14b;
						if (labelY / (527 - 349 ^ 0xa2) < (480 - 91 ^ 0x181)) {
							labelY += 32;
							offsetX = 0x244 ^ 0x240;
						} else if (labelY / (0x1c2 ^ 0x1d2) > mapHeight - (200 - 196)) {
							labelY -= 32;
							offsetX = 294 - 299;
						} else
							labelY += 24;
					}
					LabeledSprite localLabeledSprite = new LabeledSprite(strings[1480 - 549 ^ 1584 - 654],
							labelX + offsetX,
							labelY);
					labels.addElement(localLabeledSprite);
					xs.removeAllElements();
					ys.removeAllElements();
					// The cell that closed the group starts the next one.
					firstX = px;
					firstY = py;
					lastY = py;
					lastX = px;
					groupState = 0x2f3 ^ 0x2f3;
					xs.addElement(new StringBuffer(String.valueOf(px)).toString());
					ys.addElement(new StringBuffer(String.valueOf(py)).toString());
				}
				// values from 2000000000 on refer to an entry of objects
				cellIndex[py * mapWidth + px] = pathIndex + (0x76 ^ 0x77359476);
				Object unusedEntry = null;
				// Two bytes, low byte first, form a signed 16-bit id: 0x34 then 0x12 give 0x1234 =
				// 4660, and a second byte of 0x80 or more gives a negative id.
				int[] arrayOfInt = new int[338 - 263 ^ 0x49];
				arrayOfInt[701 - 701] = localDataInputStream.read();
				arrayOfInt[320 - 67 ^ 0xfc] = localDataInputStream.read();
				int[] idBytes;
				idBytes = arrayOfInt;
				int objectId = 352 - 92 ^ 0x104;
				int byteIndex = 0xec ^ 0xed;
				for (; byteIndex >= 0; byteIndex--) {
					short shifted = (short) (objectId << 346 - 338);
					objectId = (short) (shifted | (51 - 11 ^ 0xd7) &
					idBytes[byteIndex]);
				}
				int s1 = localDataInputStream.read();
				int s2 = localDataInputStream.read();
				Point3i point = new Point3i(objectId, s1, s2);
				objects.addElement(point);
			}
			// The last open group gets its label the same way; with no path cells minValue returns
			// 10000, which puts the label far outside the map.
			int minX = minValue(xs);
			int minY = minValue(ys);
			int labelX;
			int labelY;
			if (xs.size() > 199 - 198) {
				labelX = (0x17a ^ 0x16a) * (minX + maxValue(xs)) ;
				labelY = (588 - 162 ^ 0x1ba) * (minY + maxValue(ys)) ;
				labelX /= 769 - 311 ^ 0x1c8;
				labelY /= 96 - 94;
			} else {
				labelX = minX << (399 - 385 ^ 0xa);
				labelY = minY << (0x18b ^ 0x18f);
			}
			int offsetX;
			offsetX = 931 - 931;
			if ((mapWidth >= (548 - 483 ^ 0x55)) &&
					(mapHeight >= (623 - 217 ^ 0x182))) {
				if (labelX / (0xea ^ 0xfa) < 457 - 454) {
					labelX += 1014845992 - 1014845960;
					labelY -= 939399788 -
					939399772;
				} else if (labelX / (35 - 19) >= mapWidth - (0x9d ^ 0x9e)) {
					labelX -= 506539689 - 506539657;
					labelY -= 939399788 -
					939399772;
				} else
					offsetX = 82 - 74;
				if (labelY / (120 - 104) < (201 - 51 ^ 0x95)) {
					labelY += 844101169 - 844101137;
					offsetX = 0x25f ^ 0x25b;
				} else if (labelY / (605 - 168 ^ 0x1a5) > mapHeight - (757 - 323 ^ 0x1b1)) {
					labelY -= 640565468 -
					640565436;
					offsetX = 0x6b ^ 0xffffff90;
				} else
					labelY += 24;
			}
			LabeledSprite localLabeledSprite1 = new LabeledSprite(strings[0x253 ^ 0x19c ^ 1108 - 134],
					labelX + offsetX,
					labelY);
			labels.addElement(localLabeledSprite1);
			int itemCount = localDataInputStream.read();
			ResourceArchive localResourceArchive = new ResourceArchive(strings[937 - 175 -
			(0x7e ^ 0x11b) ^
			(585 - 218 ^ 0xf8)],
					null);
			// Item records (kind, x, y) are read only when a display exists; an item whose kind
			// matches GameScreen2.focus copies its idX and idY into the focus.
			if (GameCanvas.display != null) {
				int item = 54 - 54;
				for (; item < itemCount; item++) {
					int itemKind = localDataInputStream.read();
					int itemX = localDataInputStream.read();
					int itemY = localDataInputStream.read();
					ItemSprite itemSprite = new ItemSprite(itemKind, itemX, itemY, localResourceArchive);
					
					if ((GameScreen2.focus != null) &&
							(GameScreen2.focus.kind == itemSprite.kind)) {
						GameScreen2.focus.x = itemSprite.idX;
						GameScreen2.focus.y = itemSprite.idY;
					}
					
					GameCanvas.display.objects.addElement(itemSprite);
				}
			}
			localResourceArchive.close();
			ResourceArchive.reset();
			// Each cell becomes one pixel copied from column 0 of loadingImage at the row equal to
			// the tile id. An overlay cell uses its overlay tile, and a base tile of 255 with no
			// overlay leaves the pixel untouched.
			mapImage = Image.createImage(mapWidth,
					mapHeight);
			Graphics graphics = mapImage.getGraphics();
			// one pixel per cell: the minimap image
			int x = 731 - 424 ^ 0x133;
			for (; x < mapWidth; x++) {
				int y = 571 - 571;
				for (; y < mapHeight; y++) {
					if (cells.get(new Integer(y * mapWidth + x)) == null) {
						short tileId;
						if ((tileId = tiles[y * mapWidth + x]) == (1045 - 790))
							continue;
						graphics.drawRegion(GameAssets.loadingImage,
								357 - 357,
								tileId,
								0x15c ^ 0x15d,
								0x21c ^ 0x21d,
								302 - 302,
								x,
								y,
								66 - 66);
						continue;
					}
					ShortCoordinates coord;
					graphics.drawRegion(GameAssets.loadingImage,
							665 - 327 ^ 0x152,
							(coord = (ShortCoordinates) cells.get(new Integer(y * mapWidth + x))).tile, 520 - 398 ^ 0x7b,
							480 - 432 ^ 0x31,
							222 - 222,
							coord.x, coord.y, 532 - 532);
				}
			}
		} catch (Exception localException) {
			// Any exception while reading makes the MIDlet ask to be destroyed through
			// notifyDestroyed.
			new StringBuffer(strings[(0x33a ^ 0x1fc) - (0x3ac ^ 0x249) ^ 711 - 485])
					.append(index).append(strings[1304 - 289 ^ 0x157 ^ (0xf8 ^ 0x25c)])
					.append(localException.toString())
					.toString();
			GameMidlet.instance.notifyDestroyed();
		}
		if (GameCanvas.display != null)
			GameCanvas.display.layoutPanel();
		// On pointer devices touchGrid gets one entry per visible cell, capped by the map size,
		// e.g. a 12 by 15 view on a 30 by 10 map gives 12 by 10.
		if (((Canvas) GameCanvas.canvas).hasPointerEvents()) {
			int i;
			if ((i = GameScreen2.viewWidth) > mapWidth) {
				i = mapWidth;
			}
			int i2;
			if ((i2 = GameScreen2.viewHeight) > mapHeight) {
				i2 = mapHeight;
			}
			GameScreen2.touchGrid = new byte[i][i2];
		}
	}

	/**
	 * Parses each decimal string and returns the largest, or -10 for an empty vector.
	 */
	private static int maxValue(Vector vec) {
		int idx;
		int result = 459 -
		469;
		for (idx = 662 - 321 ^ 0x155; idx < vec.size(); idx++) {
			int value = Integer.parseInt((String) vec.elementAt(idx));
			if (result < value) {
				result = value;
			}
		}
		return result;
	}

	/**
	 * Returns the smallest parsed value, or 10000 when the vector is empty.
	 */
	private static int minValue(Vector vec) {
		int result = 0x33f ^ 0x242f;
		for (int idx = 377 - 377; idx < vec.size(); idx++) {
			int value = Integer.parseInt((String) vec.elementAt(idx));
			if (result > value) {
				result = value;
			}
		}
		return result;
	}

	/**
	 * States 0, 70 and 80 set code 0, states 3 to 10 set codes 1 to 8, and 202 sets 9; every other
	 * value leaves stateCode unchanged.
	 */
	public static void setState(int state) {
		switch (state) {
			case 0:
				stateCode = (byte) (700 - 700);
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				stateCode = (byte) (375 - 121 ^ 0xff);
				break;
			case 4:
				stateCode = (byte) (412 - 410);
				break;
			case 5:
				stateCode = (byte) (439 - 436);
				break;
			case 6:
				stateCode = (byte) (0x2c6 ^ 0x2c2);
				break;
			case 7:
				stateCode = (byte) (0x2f1 ^ 0x2f4);
				break;
			case 8:
				stateCode = (byte) (400 - 11 ^ 0x183);
				break;
			case 9:
				stateCode = (byte) (568 - 110 ^ 0x1cd);
				break;
			case 10:
				stateCode = (byte) (0x3a ^ 0x32);
				break;
			case 11:
				break;
			case 70:
			case 80:
				stateCode = (byte) (0x2b3 ^ 0x2b3);
				break;
			case 100:
				break;
			case 101:
				break;
			case 102:
				break;
			case 110:
				break;
			case 111:
				break;
			case 112:
				break;
			case 202:
				stateCode = (byte) (0x1c1 ^ 0x1c8);
				break;
		}
	}

	/**
	 * Covers columns scrollX up to but not including viewRight, and rows mapOffsetY up to but not
	 * including selectedIndex. Each 16 by 16 tile is copied from bgImage at y = id * 16, and tile
	 * 255 is skipped.
	 */
	public static final void drawTiles(Graphics g) {
		if (tiles != null) {
			for (int i = GameCanvas.display.scrollX; i < GameCanvas.display.viewRight; i++) {
				for (int j = GameCanvas.display.mapOffsetY; j <
				GameCanvas.display.selectedIndex; j++) {
					short s;
					if ((s = tiles[j * mapWidth + i]) !=
					(0x34e ^ 0x3b1)) {
						g.drawRegion(GameAssets.bgImage,
								862 - 862,
								s << tileShift,
								0x166 ^ 0x176,
								0x2e5 ^ 0x2f5,
								0x118 ^ 0x118,
								i << tileShift,
								j << tileShift,
								0x29f ^ 0x29f);
					}
				}
			}
		}
	}

	/**
	 * Walks every overlay entry and draws those in rows mapOffsetY to selectedIndex inclusive and
	 * in columns from one left of scrollX to one right of viewRight, using the same 16-pixel
	 * source strip as drawTiles.
	 */
	public static final void drawCells(Graphics g) {
		if (cells.size() > 0)
			for (Enumeration e = cells.keys(); e.hasMoreElements();) {
				Integer i = (Integer) e.nextElement();
				ShortCoordinates c;
				if (((c = (ShortCoordinates) cells.get(i)).y >= GameCanvas.display.mapOffsetY) &&
						(c.y <= GameCanvas.display.selectedIndex) &&
						(c.x >= GameCanvas.display.scrollX - (0x34 ^ 0x35)) &&
						(c.x <= GameCanvas.display.viewRight +
								(867 - 866))) {
					Graphics localGraphics = g;
					ShortCoordinates localShortCoordinates = c;
					localGraphics.drawRegion(GameAssets.bgImage,
							354 - 158 ^ 0xc4,
							localShortCoordinates.tile << (563 - 138 ^ 0x1ad),
							356 - 334 ^ 6,
							537 - 498 ^ 0x37,
							0x32e ^ 0x32e,
							localShortCoordinates.x << (790 - 498 ^ 0x120),
							localShortCoordinates.y << (0x2e ^ 0x2a),
							517 - 244 ^ 0x111);
				}
			}
	}

	/**
	 * Pixels are shifted right by 4 to find the cell, e.g. (40, 20) on a 30-wide map is cell 1 *
	 * 30 + 2 = 32. A negative x, a column past the map, or an index outside the array counts as
	 * blocked; inside, bit 1 of cellIndex decides.
	 */
	public static final boolean isBlocked(int x, int y, int range) {
		int i;
		if (x < 0 || (x >> tileShift) >= mapWidth || ((i = (y >> tileShift) * mapWidth + (x >> tileShift)) < 0) || (i >= cellIndex.length))
			return (0x330 ^ 0x331) != 0;
		if ((cellIndex[i] & 13 - 11) == (816 - 424 ^ 0x18a))
			return (0x3c ^ 0x3d) != 0;
		return (191 - 114 ^ 0x4d) != 0;
	}

	/**
	 * Returns the Point3i read for the path cell under the pixel, or null outside the array or
	 * where cellIndex is below 2000000000.
	 */
	public static final Point3i getObjectAt(int x, int y) {
		if (((y >> tileShift) * mapWidth + (x >> tileShift) >= cellIndex.length) || ((y >> tileShift) * mapWidth + (x >> tileShift) < 0))
			return null;
		if (cellIndex[(y >> tileShift) * mapWidth + (x >> tileShift)] >= 2000000193 - 193)
			return (Point3i) objects.elementAt(cellIndex[(y >> tileShift) * mapWidth + (x >> tileShift)] - (0x64 ^ 0x77359464));
		return null;
	}

	private static int compare(int dp) {
		switch (dp) {
			case 1:
				return 467 - 466;
			case 2:
				return 915 - 913;
			case 3:
				return 673 - 202 ^ 0x1d4;
			case 4:
				return 424 - 225 ^ 0xc3;
			case 5:
				return 0x3d5 ^ 0x3d0;
		}
		return 833 - 457 ^ 0x178;
	}

	// decodes the packed string table: each entry is a length char followed by its chars
	private static void initStrings(String data, int keyMask, String[] out, int startIndex) {
		char[] chars = data.toCharArray();
		int key;
		// Every char is XORed with keyMask combined with one of seven keys, chosen by its position
		// modulo 7, before the entries are cut out.
		for (int i = 543 - 500 ^ 0x2b; i < chars.length; i++) {
			switch (i % (0x2c6 ^ 0x2c1)) {
				case 0:
					key = 33131 - 390;
					break;
				case 1:
					key = 9674 - 775;
					break;
				case 2:
					key = 38655 - 788;
					break;
				case 3:
					key = 0x166 ^ 0x83b4;
					break;
				case 4:
					key = 55529 - 481 ^ 0x19a;
					break;
				case 5:
					key = 0x34e ^ 0x6111;
					break;
				default:
					key = 31916 - 418 ^ 0x196;
			}
			chars[i] ^= (char) (keyMask ^ key);
		}
		int i = (0x342 ^ 0x342);
		// Entries fill out upward from startIndex; the XORs with 0 and 0x80 cancel out.
		int j = (startIndex ^ 0x0 ^ 0x80 ^ 0x80);
		while (i < chars.length) {
			int k;
			// The first char of an entry gives its length k; the next k chars become the interned
			// string and the scan moves on by k + 1.
			out[j] = new String(chars, i + 1, k = chars[i]).intern();
			i += k + 1;
			j++;
		}
	}

	public static void clears() {
	}
}

/*
 * Places an item on the tile map at a pixel anchor taken from tile coordinates. It loads a base
 * image and an optional overlay from paths built out of a shared string table, and paints them
 * with a per-kind offset and a bob. cinitclone fills the static tables once, and every later use
 * indexes them by kind.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ItemSprite extends Actor2 {

	static {
		// Fills the static tables before any constructor can index them.
		Static.regClass(297);
		cinitclone();
	}
	public int kind;
	public byte level;
	public int stamp;
	private Image[] images;
	public String overrideName;
	private int hitTimer;
	private int frame;
	private static String[] names;
	private static byte[] nameOffsets;
	private static byte[] dxTable;
	private static byte[] dyTable;

	public ItemSprite() {
		this.level = 0;
		this.hitTimer = 0;
		this.frame = 0;
	}

	public ItemSprite(int tx, int ty, int kind, ImageLoader loader) {
		this.level = 0;
		this.hitTimer = 0;
		this.frame = 0;
		this.frameIndex2 = 2;
		// Converts a tile to its pixel centre: tx = 3 gives (3 << 4) + 8 = 56.
		this.idX = (short) ((tx << 4) + 8);
		this.idY = (short) ((ty << 4) + 8);
		this.eventQueue = (short) 30;
		this.deferredQueue = (short) 40;
		this.kind = kind;
		this.images = new Image[2];
		// Both paths use strings[32], the kind's nameOffsets entry and strings[34], and differ
		// only in strings[33] versus strings[35]. Kinds with equal offsets therefore load the same
		// files.
		this.images[0] = loader.getImage(new StringBuffer(strings[32]).append(nameOffsets[kind]).append(strings[33]).append(strings[34])
				.toString());
		this.images[1] = loader.getImage(new StringBuffer(strings[32]).append(nameOffsets[kind]).append(strings[35]).append(strings[34])
				.toString());
		// Each kind-4 item bumps the shared TileMap.phase and keeps the new value, so stamps
		// follow creation order.
		if (kind == 4) {
			TileMap.phase += 1;
			this.stamp = TileMap.phase;
		}
	}
	public final String getName() {
		if (this.overrideName != null)
			return this.overrideName;
		return names[this.kind];
	}

	public void paint(Graphics graphics) {
		graphics.drawImage(this.images[1], this.idX, this.idY, Graphics.HCENTER | Graphics.BOTTOM);
		// The overlay is shifted by its offset-table entries and drops one pixel while frame is
		// 5–9.
		if (this.images[0] != null)
			graphics.drawImage(this.images[0], this.idX
					+ dxTable[nameOffsets[this.kind]], 
					this.idY
					+ dyTable[nameOffsets[this.kind]] + this.frame / 5, Graphics.HCENTER | Graphics.BOTTOM);
		Image image = GameScreen2.getIcon(this.kind);
		// The icon is skipped when getIcon returns panelImage. Otherwise it sits eventQueue + 5
		// pixels above the anchor.
		if (!image.equals(Resources.panelImage))
			graphics.drawImage(image, this.idX, this.idY - this.eventQueue - 5,
					Graphics.HCENTER | Graphics.BOTTOM);
	}

	public void paintAt(Graphics graphics, int x, int y) {
		// Clips to a 20 by 22 box centred on x. With the constructor's eventQueue of 30, the top
		// edge is at y 2.
		graphics.setClip(x - 10,
				32 - this.eventQueue, 20, 0 + 22);
		if (this.images[0] != null) {
			graphics.drawImage(this.images[0], x, 32 - this.eventQueue, Graphics.HCENTER | Graphics.TOP);
		} else if (this.images[1] != null) {
			graphics.drawImage(this.images[1], x, 32 - this.eventQueue, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public void setPosition(short x, short y) {
		this.idX = x;
		this.idY = y;
	}

	public void tick() {
		super.tick();
		if (this.db != null
				&& this != GameCanvas.display.target) {
			this.db = null;
		}
		if (this.images[0] != null) {
			// The step is 1: 1 << 3 >> 1 is 4, ~0 << 4 >> 2 is -4, its complement is 3, and 5 & 3
			// is 1. So frame runs 0 to 9 and wraps.
			this.frame += 5 & (~(~0 << (1 << 3 >> 1) >> 2));
			if (this.frame > 9) {
				this.frame = 0;
			}
		}
		// "Near" means within one 16-pixel tile on both axes, compared against cursor.label and
		// cursor.posX.
		if (GameCanvas.display.cursor != null
				&& MathUtils.abs(this.idX / 16
						- GameCanvas.display.cursor.label / 16) <= 1
				&& MathUtils.abs(this.idY / 16
						- GameCanvas.display.cursor.posX / 16) <= 1) {
			// While the cursor is near, hitTimer cycles 0, -1, -2 and back to 0.
			if (this.hitTimer > -2)
				this.hitTimer -= 1 - 0;
			else {
				this.hitTimer = 0;
			}
		}
	}

	public boolean isBlocking() {
		// Always true, because 51 is compared with 0.
		return (0 | 51 | 0) != 1 + 1 - 2;
	}

	public int getLevel() {
		return this.level;
	}

	public final int getKind() {
		return this.kind;
	}

	private static final int DATA_KEY = 49225;
	private static final String DATA_STRINGS = "";

	private static String[] strings;

	public static void cinitclone() {
		strings = new String[36];
		// Entries 0–31 are copied into names, and entries 32–35 are the path parts used by the
		// constructor.
		initStrings(DATA_STRINGS, DATA_KEY, strings, 0);

		int x = 4329 << 16 | 16883;
		String[] names = new String[32];
		names[0] = strings[0];
		names[1] = strings[1];
		names[2] = strings[2];
		names[3] = strings[3];
		names[4] = strings[4];
		names[5] = strings[5];
		names[6] = strings[6];
		names[7] = strings[7];
		names[8] = strings[8];
		names[9] = strings[9];
		names[10] = strings[10];
		names[11] = strings[11];
		names[12] = strings[12];
		names[13] = strings[13];
		names[14] = strings[14];
		names[15] = strings[15];
		names[16] = strings[16];
		names[17] = strings[17];
		names[18] = strings[18];
		names[19] = strings[19];
		names[20] = strings[20];
		names[21] = strings[21];
		names[22] = strings[22];
		names[23] = strings[23];
		names[24] = strings[24];
		names[25] = strings[25];
		names[26] = strings[26];
		names[27] = strings[27];
		names[28] = strings[28];
		names[29] = strings[29];
		names[30] = strings[30];
		names[31] = strings[31];
		ItemSprite.names = names;
		// Maps each kind to an index from 0 to 17. Kinds 11–15 share 11, kinds 16–20 share 12, and
		// kinds 26–31 reuse lower indices.
		byte[] offsets = new byte[32];
		offsets[1] = 1;
		offsets[2] = 2;
		offsets[3] = 3;
		offsets[4] = 4;
		offsets[5] = 5;
		offsets[6] = 6;
		offsets[7] = 7;
		offsets[8] = 8;
		offsets[9] = 9;
		offsets[10] = 10;
		offsets[11] = 11;
		offsets[12] = 11;
		offsets[13] = 11;
		offsets[14] = 11;
		offsets[15] = 11;
		offsets[16] = 12;
		offsets[17] = 12;
		offsets[18] = 12;
		offsets[19] = 12;
		offsets[20] = 12;
		offsets[21] = 14;
		offsets[22] = 13;
		offsets[23] = 15;
		offsets[24] = 16;
		offsets[25] = 17;
		offsets[26] = 1;
		offsets[27] = 3;
		offsets[28] = 2;
		offsets[29] = 6;
		offsets[30] = 9;
		offsets[31] = 13;
		nameOffsets = offsets;
		// Sized 18 to cover every nameOffsets value; entries that are not set stay 0.
		byte[] dxs = new byte[18];
		dxs[2] = 2;
		dxs[4] = 1;
		dxs[7] = 2;
		dxTable = dxs;
		byte[] dys = new byte[18];
		dys[0] = -7;
		dys[1] = -4;
		dys[2] = -5;
		dys[3] = -5;
		dys[4] = -5;
		dys[5] = -9;
		dys[6] = -9;
		dys[7] = -10;
		dys[8] = -7;
		dys[10] = -11;
		dys[11] = -10;
		dys[12] = -9;
		dys[13] = -10;
		dys[15] = -5;
		dys[16] = -9;
		dys[17] = -5;
		dyTable = dys;
	}

	private static int normalizeIndex(int index) {
		switch (index) {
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

	// Unmasks the table, then reads length-prefixed strings into out from start on
	private static void initStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 38935;
				break;
			case 1:
				mask = 616;
				break;
			case 2:
				mask = 27449;
				break;
			case 3:
				mask = 60774;
				break;
			case 4:
				mask = 13931;
				break;
			case 5:
				mask = 48265;
				break;
			default:
				mask = 41048;
				break;
			}
			// Each char is XORed with key and one of seven masks chosen by position modulo 7.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			// Each entry is a length char followed by that many chars, so out needs one slot per
			// string from start on.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}
}

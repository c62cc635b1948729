/*
 * Holds the game's shared static resources (images, sprite sheets, lookup tables, phrase lists and
 * two random sources) plus helpers that draw framed boxes, bars and sprites. The static
 * initializer runs cinitclone, which unpacks the string table and then loads images from several
 * archives, each opened with ImageLoader.open and closed with releaseCurrent before the next.
 * Later loaders (loadPanelImages, loadIconImages, loadCellImage, loadPiece, loadMapTile,
 * loadBackground, getCachedImage) repeat that open, load and release sequence and fill arrays that
 * the getters read. Getters that find an image missing record a request in the shared SpriteTicker
 * or ask MessageSender for data, so callers must expect null until the image arrives.
 */
package game.dorrara5;

import f.Static;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class Resources {
	
	public  static String textA;
	public  static String textB;
	public  static String textC;
	public  static String pendingMessage;
	
	public  static Vector spriteSheets;
	public  static Vector objectEntries;
	public  static Vector altEntries;
	
	/**
	 * Indexed by TileMap.phase in currentLevel.
	 */
	public  static MeshBuffers[] levels;
	/**
	 * Each row holds interchangeable alternatives; pickPhrase returns one at random.
	 */
	private static String[][] phraseTable;
	private static Random random;
	public  static String[] stringTable;
	public  static Image[] imageSet;
	public  static Image cursorImage, backgroundImage, panelImage, frameImage, arrowImage, pointerImage, splashImage, logoImage, titleImage;
	private static Image[] iconImages;
	public  static Image fontImage, bannerImage, barImage, gaugeImage, overlayImage;
	public  static Image[] tileImages;
	private static Image[] cellImages;
	public  static Image[] digitImages;
	public  static Image shadowImage, highlightImage;
	public  static Image[] frameImages;
	public  static Image[] numberImages;
	public  static Image grayImage, scratchImage;
	public  static Image[] slotImages;
	public  static Image dividerImage;
	public  static SpriteSheet6 cursorSprite, iconSprite, buttonSprite;
	public  static SpriteSheet6 panelSprite;
	public  static Image tempImage;
	private static Image cachedImage;
	public  static Image menuImage;
	public  static Image stripeImage;
	public  static Image selectImage, checkImage;
	/**
	 * 30 when the canvas reports pointer events, 20 otherwise, set together with pointerImage.
	 */
	public  static int pointerMode;
	/**
	 * Five codes by three params, filled by loadMapTile and emptied by clearCaches.
	 */
	public  static TileBuffers[][] mapTiles;
	/**
	 * Percentages indexed by sid in scaleColors; for example entry 1 (50) raises a slot by half.
	 */
	public  static byte[] scaleBytes;
	/**
	 * Holds one pending request per kind (piece, cell, icon); a slot at -1 means free.
	 */
	public  static SpriteTicker state;
	public  static SpriteSheet5[] channels;
	/**
	 * Five Hashtables indexed by p1 in getCachedEntry, each keyed by the decimal string of p2.
	 */
	public  static Vector hashCaches;
	private static SpriteSheet windowA, windowB, windowC;
	/**
	 * SpriteFrame objects keyed by the decimal string of their index; emptied by resetAll.
	 */
	private static Hashtable idLookup;
	public  static ShortPoint[] sprites;
	/**
	 * The first three colours draw the nested three-pixel borders of the frame helpers.
	 */
	public  static int[] palette;
	/**
	 * stripeWidth is the segment length drawn by drawProgressBar; stripeOffset cycles through 0 to
	 * 3 on each call.
	 */
	private static int stripeWidth, stripeOffset;
	public  static String defaultName;
	/**
	 * Unseeded, unlike random, which is seeded from the clock in cinitclone.
	 */
	private static Random randomSource;
	public  static short[][] shortGrid;
	public  static String[][] labelGrid;
	public  static String[][][] stringGrids;
	public  static short[][][] shortGrids;
	public  static String[] noticeTitles;
	public  static byte[] byteData;
	public  static String[] namesB, namesC;
	// Decoded string table
	private static String[] strings;

	static {
		Static.regClass(312);
		// Running setup at class load means the first touch of any member loads every startup
		// image.
		cinitclone();
	}

	/**
	 * Builds every table and loads the startup images; the string indices used below depend on the
	 * order decodeStrings fills strings.
	 */
	public static void cinitclone() {
		strings = new String[185];
		// Fills strings starting at index 0; each strings[n] below reads this result.
		decodeStrings("", 65480, strings, 0);
		int i = 0x23A37C14;
		textA = "";
		textB = "";
		textC = "";
		spriteSheets  = new Vector();
		objectEntries = new Vector();
		altEntries    = new Vector();
		// Rows with one element always yield that element, and the row holding only an empty
		// string yields an empty phrase.
		phraseTable = new String[][] {
			{strings[0]},
			{strings[1], strings[2], strings[3]},
			{strings[4], strings[5], strings[6]},
			{strings[7], strings[8], strings[9]},
			{strings[10]},
			{strings[11], strings[12], strings[13]},
			{strings[14], strings[15], strings[16]},
			{strings[17], strings[18], strings[19]},
			{""},
			{strings[20], strings[21], strings[22]},
			{strings[23]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[24]},
			{strings[25], strings[26], strings[27]},
			{strings[28], strings[29], strings[30]},
			{strings[31]},
			{strings[32]},
			{strings[33]},
			{strings[1], strings[2], strings[3]},
			{strings[7], strings[8], strings[34]},
			{strings[4], strings[5], strings[6]},
			{strings[14], strings[15], strings[16]},
			{strings[20], strings[21], strings[22]},
			{strings[28], strings[29], strings[30]}
		};
		String[] extraLabels = {
			strings[35], strings[36], strings[37], strings[38], strings[39],
			strings[40], "", strings[41], strings[42]
		};
		String[] extraNames = {strings[43], strings[44], strings[45]};
		random = new Random(System.currentTimeMillis());
		stringTable = new String[] {strings[46], strings[47], strings[48]};
		iconImages = new Image[66];
		tileImages = new Image[3];
		cellImages = new Image[18];
		slotImages = new Image[2];
		// Every loadImage until the releaseCurrent call reads from this archive.
		ImageLoader.open(strings[49]);
		panelSprite  = new SpriteSheet6(ImageLoader.loadImage(strings[50]), 10, 10);
		menuImage    = ImageLoader.loadImage(strings[51]);
		dividerImage = ImageLoader.loadImage(strings[52]);
		shadowImage  = ImageLoader.loadImage(strings[53]);
		grayImage    = ImageLoader.loadImage(strings[54]);
		stripeImage  = ImageLoader.loadImage(strings[55]);
		FloatingLabel.icon = SpriteSheet6.loadFrames(strings[56], 11, 9);
		// Must follow the stripeImage load, because buildStripe reads its height.
		buildStripe();
		numberImages = new Image[3];
		for (int k = 0; k < 3; k++) {
			// Entry names are the base name with suffix 0, 1 or 2.
			numberImages[k] = ImageLoader.loadImage(new StringBuffer(String.valueOf(strings[57])).append(k).toString());
		}
		// The pointer image depends on touch support, and pointerMode records which one was
		// chosen.
		if (((Canvas) Game.canvas).hasPointerEvents()) {
			pointerImage = ImageLoader.loadImage(strings[58]);
			pointerMode = 30;
		} else {
			pointerImage = ImageLoader.loadImage(strings[59]);
			pointerMode = 20;
		}
		selectImage = ImageLoader.loadImage(strings[60]);
		barImage    = ImageLoader.loadImage(strings[61]);
		gaugeImage  = ImageLoader.loadImage(strings[62]);
		ImageLoader.loadImage(strings[63]);
		cursorImage = ImageLoader.loadImage(strings[64]);
		bannerImage = ImageLoader.loadImage(strings[65]);
		digitImages = new Image[2];
		for (int k = 0; k < digitImages.length; k++) {
			digitImages[k] = ImageLoader.loadImage(new StringBuffer(String.valueOf(strings[66])).append(k).toString());
		}
		MessageBox.borderImage = ImageLoader.loadImage(strings[67]);
		MessageBox.arrowImage  = ImageLoader.loadImage(strings[68]);
		CooldownEffect.loadImage();
		cursorSprite = new SpriteSheet6(ImageLoader.loadImage(strings[69]), 14, 15);
		buttonSprite = new SpriteSheet6(ImageLoader.loadImage(strings[70]), 10, 10);
		BitmapFont.loadFonts();
		// Each later archive is opened only after the current one is released, so loads never mix
		// archives.
		ImageLoader.releaseCurrent();
		ImageLoader.open(strings[71]);
		fontImage = ImageLoader.loadImage(strings[72]);
		ImageLoader.releaseCurrent();
		ImageLoader.open(strings[73]);
		tileImages[0] = ImageLoader.loadImage(strings[74]);
		tileImages[1] = ImageLoader.loadImage(strings[75]);
		tileImages[2] = ImageLoader.loadImage(strings[76]);
		ImageLoader.releaseCurrent();
		ImageLoader.open(strings[77]);
		checkImage = ImageLoader.loadImage(strings[78]);
		ImageLoader.releaseCurrent();
		ImageLoader.open(strings[79]);
		slotImages[0] = ImageLoader.loadImage(strings[80]);
		slotImages[1] = ImageLoader.loadImage(strings[81]);
		ImageLoader.releaseCurrent();
		// Title and splash images are created only if not already present; an exception here skips
		// the remaining loads of this block, and the message string it builds is discarded.
		try {
			if (titleImage == null) {
				titleImage = ImageLoader.createImage(strings[82]);
			}
			if (splashImage == null) {
				splashImage = ImageLoader.createImage(strings[83]);
			}
			logoImage = ImageLoader.createImage(strings[84]);
		} catch (Exception e) {
			new StringBuffer(String.valueOf(strings[85])).append(e.toString()).toString();
		}
		// Any failure leaves the remaining images of this block null without a report.
		try {
			overlayImage = ImageLoader.createImage(strings[86]);
			GameWorld.backgroundImage3 = ImageLoader.createImage(strings[87]);
			GameWorld.iconImage        = ImageLoader.createImage(strings[88]);
			(GameWorld.icons = new Image[2])[0] = ImageLoader.createImage(strings[89]);
			GameWorld.icons[1] = ImageLoader.createImage(strings[90]);
		} catch (Exception e) {}
		mapTiles = new TileBuffers[5][3];
		scaleBytes = new byte[] {20, 50, 10, 70, 20};
		state = new SpriteTicker();
		new Hashtable();
		channels = new SpriteSheet5[115];
		hashCaches = new Vector();
		// Exactly five tables are added, so getCachedEntry accepts p1 from 0 to 4 only.
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		idLookup = new Hashtable();
		// One slot per skill as counted by Actor2.skillCount.
		sprites = new ShortPoint[Actor2.skillCount];
		palette = new int[] {0x7F5A08, 0xF1E50A, 0xDDAC0E, 0xDEB66B, 0xAB8942, 0x4A2400, 0x21494A};
		stripeWidth  = 6;
		defaultName  = strings[91];
		randomSource = new Random();
		namesB = new String[] {
			strings[92], strings[93], strings[94], strings[95], strings[96], strings[97],
			strings[98], strings[99], strings[100], strings[101], strings[102], strings[103],
			strings[104], strings[105], strings[106], strings[107], strings[108]
		};
		namesC = new String[] {strings[109], strings[110], strings[111], strings[112], strings[113], ""};
	}
	
	/**
	 * Row idx gives the alternatives and nextInt picks one; row 1 has three entries, so the choice
	 * is index 0, 1 or 2. A bad idx or any exception returns the empty string.
	 */
	public static String pickPhrase(int idx) {
		String result = "";
		try {
			result = phraseTable[idx][GameWorld.absValue(random.nextInt(phraseTable[idx].length))];
		} catch (Exception e) { }
		return result;
	}
	
	/**
	 * Tiles stripeImage across the screen every 2 pixels into scratchImage; with a width of 240
	 * that is 121 copies at x = 0 to 240, so an odd width is still covered.
	 */
	public static void buildStripe() {
		int tiles = Game.screenWidth / 2 + 1;
		Graphics g = (scratchImage = Image.createImage(
			Game.screenWidth, stripeImage.getHeight())).getGraphics();
		for (int x = 0; x < tiles; x++)
			g.drawImage(stripeImage, x << 1, 0, 0);
	}

	
	/**
	 * Replaces fontImage with the same entry name, read from an in-memory byte source instead of
	 * an archive.
	 */
	public static void loadMapData(byte[] data) {
		ImageLoader.setSource(data);
		fontImage = ImageLoader.loadImage(strings[72]);
		ImageLoader.releaseCurrent();
	}

	/**
	 * Returns at once once panelImage is set, so repeated calls do not reload.
	 * GameWorld.frameImages uses suffixes 1 and 2, while the local frameImages uses 0 and 1.
	 */
	public static void loadPanelImages() {
		if (panelImage != null) return;
		
		ImageLoader.open(strings[49]);
		panelImage  = ImageLoader.loadImage(strings[114]);
		frameImage  = ImageLoader.loadImage(strings[115]);
		arrowImage  = ImageLoader.loadImage(strings[116]);
		GameWorld.frameImages = new Image[2];
		for (int i = 0; i < 2; i++)
			GameWorld.frameImages[i] = ImageLoader.loadImage(
				new StringBuffer(String.valueOf(strings[117])).append(i + 1).toString());
		// HUD images are loaded only if no other code has set them yet.
		if (GameWorld.hudPanel == null)
			GameWorld.hudPanel = ImageLoader.loadImage(strings[118]);
		if (GameWorld.hudBar == null)
			GameWorld.hudBar = ImageLoader.loadImage(strings[119]);
		Sprite2.sharedImage          = ImageLoader.loadImage(strings[120]);
		Actor2.iconImage       = ImageLoader.loadImage(strings[121]);
		Actor2.backgroundImage = ImageLoader.loadImage(strings[122]);
		imageSet = new Image[2];
		for (int i = 0; i < 2; i++) {
			imageSet[i] = ImageLoader.loadImage(new StringBuffer(String.valueOf(strings[123])).append(i).toString());
		}
		highlightImage = ImageLoader.loadImage(strings[124]);
		if (frameImages == null)
			frameImages = new Image[2];
		for (int i = 0; i < 2; i++) {
			frameImages[i] = ImageLoader.loadImage(
				new StringBuffer(String.valueOf(strings[125])).append(i).toString());
		}
		ImageLoader.releaseCurrent();
	}
	
	/**
	 * Linear search comparing each template's gold field with id; the first match wins and null
	 * means none.
	 */
	public static ItemTemplate findEntry(short id) {
		for (int i = 0; i < objectEntries.size(); i++) {
			ItemTemplate t = (ItemTemplate)objectEntries.elementAt(i);
			if (t.gold == id) return t;
		}
		return null;
	}
	
	
	/**
	 * Result lies from min inclusive to max exclusive; for example (3, 7) gives 3 to 6. When max
	 * is not above min, nextInt throws IllegalArgumentException.
	 */
	public  static int randomRange(int min, int max) {
		return min + randomSource.nextInt(max - min);
	}
	
	public  static boolean overlaps(int ax1, int ay1, int aw, int ah,
									int bx1, int by1, int bw, int bh) {
		return ax1 <= ah && ay1 >= aw && bx1 <= bh && by1 >= bw;
	}
	
	/**
	 * Copies the ten slots of entry dataIdx in sprite sheet 0. Slots 1 to 3 grow by
	 * scaleBytes[sid] percent unless ItemInfo2.isRangeKind(i); slot value 200 with sid 1 becomes
	 * 200 + 200*50/100 = 300, cast to short.
	 */
	public  static int[] scaleColors(int sid, int dataIdx, int i) {
		int[] a = new int[10];
		SpriteData d = ((SpriteData[])spriteSheets.elementAt(0))[dataIdx];
		a[0] = d.slots[0];
		for (int f0 = 1; f0 < 4; f0++) {
			a[f0] = (short)(d.slots[f0] + (ItemInfo2.isRangeKind(i) ? 0 : d.slots[f0] * scaleBytes[sid] / 100));
		}
		for (int f0 = 4; f0 < 10; f0++) a[f0] = d.slots[f0];
		return a;
	}

	/**
	 * Returns the first non-null entry of sheet 0 whose speed equals mark, or null.
	 */
	public  static SpriteData findSpriteByMark(int mark) {
		SpriteData[] a = (SpriteData[])spriteSheets.elementAt(0);
		for (int i = 0; i < a.length; i++)
			if (a[i] != null && a[i].speed == mark)
				return a[i];
		return null;
	}

	public  static ItemTemplate findAltEntry(short id) {
		for (int i = 0; i < altEntries.size(); i++) {
			ItemTemplate c = (ItemTemplate)altEntries.elementAt(i);
			if (c.gold == id) return c;
		}
		return null;
	}

	/**
	 * A negative phase means no current level.
	 */
	public  static MeshBuffers currentLevel() {
		if (TileMap.phase >= 0)
			return levels[TileMap.phase];
		else
			return null;
	}

	/**
	 * Joins two byte chunks into one image file; loadPiece stores an image in two archive entries
	 * and rebuilds it here.
	 */
	public static Image concatImage(byte[] a, byte[] b) {
		byte[] concat = new byte[a.length + b.length];
		System.arraycopy(a, 0, concat, 0, a.length);
		System.arraycopy(b, 0, concat, a.length, b.length);
		return Image.createImage(concat, 0, concat.length);
	}

	/**
	 * Clears every spriteTable piece and all 15 map tiles, so later lookups start from empty
	 * slots.
	 */
	public static void clearCaches() {
		for (int a = 0; a < Actor2.spriteTable.length; a++)
			for (int b = 0; b < Actor2.spriteTable[a].length; b++)
				for (int f = 0; f < Actor2.spriteTable[a][b].length; f++)
					Actor2.spriteTable[a][b][f] = null;
		for (int a = 0; a < 5; a++)
			for (int b = 0; b < 3; b++)
				mapTiles[a][b] = null;
	}

	/**
	 * On a missing piece, records the request only when no piece request is already pending, so
	 * one is outstanding at a time. Returns the slot as it stands, which stays null until
	 * something such as loadPiece fills it.
	 */
	public  static ImageHolder getCachedPiece(int code, int param, int flag) {
		if (Actor2.spriteTable[code][param][flag] == null) {
			SpriteTicker s = state;
			int a = flag;
			int b = param;
			int c = code;
			if (s.pendingCode == -1 &&
					s.pendingParam == -1) {
				s.pendingCode  = c;
				s.pendingParam = b;
				s.pendingFlag  = a;
			}
		}
		return Actor2.spriteTable[code][param][flag];
	}

	/**
	 * Indices 0 to 16 use the local array and may queue pendingMode; a missing one, or any index
	 * from 17 up, falls through to SpriteManager sprite idx + 10000. For example, missing idx 5
	 * queues 5 if free, then tries sprite 10005.
	 */
	public  static Image getCellImage(int idx) {
		Image ret = null;
		ImageSlot sprite;
		if (idx < cellImages.length - 1) {
			if (cellImages[idx] == null &&
					cellImages[idx] == null &&
					state.pendingMode == -1) {
				state.pendingMode = idx;
			}
			if ((ret = cellImages[idx]) != null)
				return ret;
		}
		sprite = SpriteManager.getSprite((short)(idx + 10000));
		if (sprite != null && sprite.image != null) {
			return sprite.image;
		} else {
			return null;
		}
	}

	/**
	 * Indices 0 to 65 use iconImages and may queue pendingLevel; a miss falls back to
	 * SpriteManager sprite idx + 9000.
	 */
	public  static Image getIconImage(int idx) {
		Image ret = null;
		ImageSlot sprite;
		if (idx <= iconImages.length - 1) {
			if (iconImages[idx] == null) {
				SpriteTicker s = state;
				int a = idx;
				if (s.pendingLevel == -1) {
					s.pendingLevel = a;
				}
			}
			if ((ret = iconImages[idx]) != null)
				return ret;
		}
		sprite = SpriteManager.getSprite((short)(idx + 9000));
		if (sprite != null && sprite.image != null) {
			return sprite.image;
		} else {
			return null;
		}
	}

	
	/**
	 * Only offsets 7 to 14 load anything; other values just open and release the archive. A failed
	 * load leaves the slot null.
	 */
	public  static void loadCellImage(int offset) {
		ImageLoader.open(strings[126]);
		try {
			if (offset == 7) {
				cellImages[offset] = ImageLoader.createImage(strings[127]);
			} else if (offset == 8) {
				cellImages[offset] = ImageLoader.createImage(strings[128]);
			} else if (offset == 9) {
				cellImages[offset] = ImageLoader.createImage(strings[129]);
			} else if (offset == 10) {
				cellImages[10] = ImageLoader.createImage(strings[130]);
			} else if (offset == 11) {
				cellImages[11] = ImageLoader.createImage(strings[131]);
			} else if (offset == 12) {
				cellImages[12] = ImageLoader.createImage(strings[132]);
			} else if (offset == 13) {
				cellImages[offset] = ImageLoader.createImage(strings[133]);
			} else if (offset == 14) {
				cellImages[offset] = ImageLoader.createImage(strings[134]);
			}
		} catch (Exception e) {}
		ImageLoader.releaseCurrent();
	}
	
	
	/**
	 * Draws a sub-rectangle of icon imid without transform; a missing icon draws nothing and
	 * exceptions are swallowed.
	 */
	public  static void drawRegionImage(Graphics g, int imid, int v1, int v2,
										int width, int height, int x, int y, int anchor) {
		Image img;
		try {
			if ((img = getIconImage(imid)) == null)
				return;
			g.drawRegion(img, v1, v2, width, height, 0, x, y, anchor);
		} catch (Exception e) {}
	}
	
	
	/**
	 * Reads only SpriteManager sprite magic + 9000; magic 32 also rebuilds iconSprite with 12 by
	 * 13 frames, as loadIconImages does from slot 32.
	 */
	public  static Image getSpriteImage(int magic) {
		ImageSlot b;
		if ((b = SpriteManager.getSprite((short)(magic + 9000))) != null &&
				b.image != null) {
			if (magic == 32) {
				iconSprite = new SpriteSheet6(b.image, 12, 13);
			}
			return b.image;
		} else {
			return null;
		}
	}

	
	/**
	 * Loads slot i with the indexed name unless i is 25 to 33, which belong to the fixed block; an
	 * out-of-range i is caught and skipped.
	 */
	public  static void loadIconImages(int i) throws IOException {
		ImageLoader.open(strings[71]);
		if (i < 25 || i > 33) {
			try {
				iconImages[i] =
					ImageLoader.loadImage(new StringBuffer(strings[135]).append(i).toString());
			} catch (Exception e) {}
		}
		// The fixed block loads once, keyed on slot 26 being empty.
		if (iconImages[26] == null) {
			iconImages[25] = ImageLoader.loadImage(strings[136]);
			iconImages[26] = ImageLoader.loadImage(strings[137]);
			// Slot 27 is built from slot 25 with Image.createImage rather than read from the
			// archive.
			iconImages[27] = Image.createImage(iconImages[25]);
			iconImages[28] = ImageLoader.loadImage(strings[138]);
			iconImages[29] = ImageLoader.loadImage(strings[139]);
			iconImages[30] = ImageLoader.loadImage(strings[140]);
			iconImages[31] = ImageLoader.loadImage(strings[141]);
			iconImages[32] = ImageLoader.loadImage(strings[142]);
			iconImages[33] = ImageLoader.loadImage(strings[143]);
			iconImages[41] = ImageLoader.createImage(strings[144]);
			iconImages[42] = ImageLoader.createImage(strings[145]);
			iconImages[43] = ImageLoader.createImage(strings[146]);
			iconImages[44] = ImageLoader.createImage(strings[147]);
			iconImages[45] = ImageLoader.createImage(strings[148]);
			iconImages[46] = ImageLoader.createImage(strings[149]);
			iconImages[47] = ImageLoader.createImage(strings[150]);
			iconImages[48] = ImageLoader.createImage(strings[151]);
			iconImages[49] = ImageLoader.createImage(strings[152]);
			iconImages[50] = ImageLoader.createImage(strings[153]);
			iconImages[51] = ImageLoader.createImage(strings[154]);
			iconImages[52] = ImageLoader.createImage(strings[155]);
			iconImages[53] = ImageLoader.createImage(strings[156]);
			iconImages[54] = ImageLoader.createImage(strings[157]);
			iconImages[55] = ImageLoader.createImage(strings[158]);
			iconImages[63] = ImageLoader.createImage(strings[159]);
			iconImages[64] = ImageLoader.createImage(strings[160]);
			iconImages[65] = ImageLoader.createImage(strings[161]);
			iconSprite = new SpriteSheet6(iconImages[32], 12, 13);
		}
		ImageLoader.releaseCurrent();
	}
	
	
	/**
	 * code picks one of five archive names, so it must be 0 to 4; param is appended to the path.
	 */
	public  static void loadPiece(int code, int param, int flag) {
		String[] a = {strings[162], strings[163], strings[164], strings[165], strings[166]};
		ImageLoader.open(new StringBuffer(strings[167]).append(a[code])
			.append(strings[168]).append(param).toString());
		// The holder is created before reading, so a failed read leaves a non-null holder with a
		// null image, and getCachedPiece will not request it again.
		Actor2.spriteTable[code][param][flag] = new ImageHolder();
		try {
			byte[] b1 = ImageLoader.current.readEntry(String.valueOf(flag) + strings[169]);
			byte[] b2 = ImageLoader.current.readEntry(strings[170]);
			Actor2.spriteTable[code][param][flag].image = concatImage(b1, b2);
		} catch (Exception e){
			e.printStackTrace();
		}
		ImageLoader.releaseCurrent();
	}
	
	
	/**
	 * Remaps the archive entry: codes 3 and 4, and code 2 with param 1, use entry 0; codes 0 and 1
	 * with param 2 use entry 1. So code 1 with param 2 reads entry 1. The tile is still stored at
	 * [code][param].
	 */
	public static TileBuffers loadMapTile(int code, int param) {
		try {
			mapTiles[code][param] = new TileBuffers();
			int tileKey = code;
			int entryKey = param;
			if (tileKey == 3 || tileKey == 4 || (tileKey == 2 && entryKey == 1)) {
				entryKey = 0;
			} else if ((tileKey == 0 || tileKey == 1) && entryKey == 2) {
				entryKey = 1;
			}
			ImageLoader imageLoader = new ImageLoader(new StringBuffer(strings[167]).append(tileKey)
				.append(strings[171]).toString(), null);
			mapTiles[code][param].backImage = imageLoader.getImage(String.valueOf(entryKey) + strings[172]);
			InputStream dataStream;
			if ((dataStream = imageLoader.openStream(String.valueOf(entryKey) + strings[173])) != null) {
				
				// Reads a 4 by 8 grid with six values per cell in file order: four unsigned bytes
				// from read() and two signed ones from readByte. Changing the order misaligns
				// every later cell.
				int row = 0;
				while (row < 4) {
					int col = 0;
					while (col < 8) {
						mapTiles[code][param].mapTiles[row][col] = dataStream.read();
						mapTiles[code][param].mapFlags[row][col] = dataStream.read();
						mapTiles[code][param].mapHeights[row][col] = readByte(dataStream);
						mapTiles[code][param].spriteIndex[row][col] = readByte(dataStream);
						mapTiles[code][param].paletteMap[row][col] = dataStream.read();
						mapTiles[code][param].collisionGrid[row][col] = dataStream.read();
						col++;
					}
					row++;
				}
			}
			
			ImageLoader.releaseCurrent();
		} catch (IOException iOException) {
			// An IOException discards the partial tile, and null is returned.
			mapTiles[code][param] = null;
		}
		return mapTiles[code][param];
	}

	/**
	 * The next getCachedImage call reloads the image.
	 */
	public  static void clearCachedImage() {
		cachedImage = null;
	}

	
	/**
	 * channels[channel] must already exist and sc must hold at least nine bytes.
	 */
	public  static void setChannelData(int channel, byte[] sc) {
		SpriteSheet5 n = channels[channel];
		new StringBuffer(strings[174]).append(channel).toString();
		n.setFrameData(channel, "", sc[0], sc[1], sc[2], sc[3], sc[4], sc[5], sc[6], sc[7], sc[8]);
	}
	
	
	/**
	 * Keeps the channel objects but drops their image and sheet.
	 */
	public  static void resetChannels() {
		
		if (channels == null) return;

		for (int i = 0; i < channels.length; i++) {
			if (channels[i] != null) {
				channels[i].image = null;
				channels[i].sheet = null;
			}
		}
	}

	
	/**
	 * Emptying idLookup makes getCachedInfo create fresh SpriteFrame objects.
	 */
	public  static void resetAll() {
		resetChannels();
		idLookup.clear();
	}

		
	/**
	 * Looks up key p2 in table p1 and creates a SpriteSheet on a miss. count stamps the last
	 * request time in seconds, and a request goes out when the new sheet has no image.
	 */
	public  static SpriteSheet getCachedEntry(int p1, int p2) {
		SpriteSheet c = null;
		Hashtable h;
			
		if ((c = (SpriteSheet)(h = (Hashtable)hashCaches.elementAt(p1)).get(String.valueOf(p2))) == null) {
			c = new SpriteSheet(p1, p2);
			c.count = (int)(System.currentTimeMillis() / 1000L);
			
			if (c.image == null) {
				MessageSender.getInstance().sendConditionalBytes(-1, p1, p2);
			}
			
			h.put(String.valueOf(p2), c);
		}
		
		// Repeats the request when the difference from the stamp equals 15 seconds, then restamps.
		if (c.image == null && System.currentTimeMillis() / 1000L - c.count == 15L) {
			MessageSender.getInstance().sendConditionalBytes(-1, p1, p2);
			c.count = (int)(System.currentTimeMillis() / 1000L);
		}
		
		// flags records the time of the last access in seconds on every call.
		c.flags = (int)(System.currentTimeMillis() / 1000L);
		
		return c;
	}

	
	/**
	 * height picks the panel (1 windowA, 0 windowB, 2 windowC); any other value or an unbuilt
	 * panel draws nothing.
	 */
	public  static void drawPanels(Graphics g, int x, int y, int width, int height) {
		if (height == 1 && windowA != null)
			windowA.drawFrame(g, x, height, y, width);
		if (height == 0 && windowB != null)
			windowB.drawFrame(g, x, height, y, width);
		if (height == 2 && windowC != null)
			windowC.drawFrame(g, x, height, y, width);
	}

	
	/**
	 * Builds each panel once; later calls keep the existing ones.
	 */
	public static void initPanels() {
		if (windowA == null)
			windowA = ImageLoader.panel(1, 54);
		if (windowB == null)
			windowB = ImageLoader.panel(0, 54);
		if (windowC == null)
			windowC = ImageLoader.panel(2, 27);
	}

	
	/**
	 * Never returns null: a miss creates and stores a SpriteFrame with the given index.
	 */
	public static SpriteFrame getCachedInfo(int idx) {
			SpriteFrame info = null;
			if ((info =
				(SpriteFrame)idLookup.get(String.valueOf(idx))) 
				== null) {
				info = new SpriteFrame();
				info.index = (short)idx;
				idLookup.put(String.valueOf(idx), info);
			}
			return info;
	}

	
	/**
	 * 0 until the frame has an image; getInfoWidth behaves the same way.
	 */
	public static int getInfoHeight(int idx) {
		SpriteFrame info = getCachedInfo(idx);
		if (info != null && info.image != null) {
			return info.image.getHeight();
		}
		return 0;
	}

	
	public static int getInfoWidth(int idx) {
		SpriteFrame info = getCachedInfo(idx);
		if (info != null && info.image != null) {
			return info.image.getWidth();
		}
		return 0;
	}

	
	/**
	 * Returns the frame's offsetY.
	 */
	public static int getInfoValue(int idx) {
		SpriteFrame info = getCachedInfo(idx);
		if (info != null) {
			return info.offsetY;
		}
		return 0;
	}

	
	/**
	 * Returns the byte signed, so a stored 0xFF gives -1. At end of stream or on IOException the
	 * fresh array stays zero and 0 is returned.
	 */
	public static int readByte(InputStream in) {
		final byte[] b = new byte[1];
		try {
			in.read(b, 0, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b[0];
	}
	
			
	/**
	 * Runs once while backgroundImage is null. no above 200, below 110, or 110 to 200 (for example
	 * 150) selects one of three resource sets. Two branches fall back to a RecordIO record when
	 * the bundled image fails.
	 */
	public  static final void loadBackground(int no) {
		if (backgroundImage != null) return;
		
		try {
			InputStream is;

			if (no > 200) {
				try {
					backgroundImage = 
						Image.createImage(strings[175]);
				} catch (Exception e) {
					byte b[] = 
						RecordIO.readRecord(Game.segmentNames[1]);
					backgroundImage = 
						Image.createImage(b, 0, b.length);
				}
				
				is = "".getClass().getResourceAsStream(strings[176]);
				tempImage = Image.createImage(strings[177]);
			} else if (no < 110) {
				
				backgroundImage = 
					Image.createImage(strings[178]);
				is = "".getClass().getResourceAsStream(strings[179]);
				tempImage = Image.createImage(strings[180]);
			} else {
				try {
					backgroundImage = 
						Image.createImage(strings[181]);
				} catch (Exception e) {
					byte b[] = 
						RecordIO.readRecord(Game.segmentNames[0]);
					backgroundImage = Image.createImage(b, 0, b.length);
				}
				is = "".getClass().getResourceAsStream(strings[182]);
				tempImage = Image.createImage(strings[183]);
			}

			try {
				
				TileMap.tileLookup = null;
				// The table is sized by available() and holds each byte as 0 to 255; any exception
				// is swallowed and may leave it partly filled.
				TileMap.tileLookup = new int[is.available()];

				for (int i = 0; i < TileMap.tileLookup.length; i++) {
					TileMap.tileLookup[i] = is.read();
				}
			} catch (Exception e) {}
		} catch (Exception e) {}
	}
	
	
	/**
	 * Frame on LevelScreen is 15 pixels shorter: border height 129 instead of 144 and bottom
	 * corners at y+148 instead of y+163.
	 */
	public static void drawFrame(Graphics g, int x, int y) {
		x -= 10;
		int top = y + 14;
		
		g.drawImage(numberImages[2], x + 15, top, 20);
		g.drawImage(numberImages[2], x + 85, top, 20);
		g.drawImage(numberImages[2], x + 15, top + 46, 20);
		g.drawImage(numberImages[2], x + 85, top + 46, 20);

		if (Game.currentScreen == LevelScreen.getInstance()) {
			g.drawImage(numberImages[2], x + 15, top + 92 - 10, 20);
			g.drawImage(numberImages[2], x + 85, top + 92 - 10, 20);
		} else {
			g.drawImage(numberImages[2], x + 15, top + 92, 20);
			g.drawImage(numberImages[2], x + 85, top + 92, 20);
			g.drawImage(numberImages[2], x + 15, top + 92 + 5, 20);
			g.drawImage(numberImages[2], x + 85, top + 92 + 5, 20);
		}
		
		int t = x + 12;
		int u = y + 11;
		int m = 144;
		
		if (Game.currentScreen == LevelScreen.getInstance()) m = 129;
		for (int i = 0; i < 3; i++) {
			// Three nested rectangles, each inset by one pixel and two pixels smaller, using
			// palette 0 to 2.
			g.setColor(palette[i]);
			g.drawRect(t + i, u + i, 144 - (i << 1),
				m - (i << 1) + 5);
		}
		g.drawImage(numberImages[0], x + 10, y + 9, 20);
		// Transforms 2, 6 and 3 (mirror, rotate 270, rotate 180) reuse one corner for the other
		// corners, with anchors TOP|RIGHT, BOTTOM|LEFT and BOTTOM|RIGHT.
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
		
		if (Game.currentScreen == LevelScreen.getInstance()) {
			g.drawRegion(numberImages[0], 0, 0, 18, 19, 6, x + 10, y + 148, 36);
			g.drawRegion(numberImages[0], 0, 0, 18, 19, 3, x + 159, y + 148, 40);
			return;
		}
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 6, x + 10, y + 163, 36);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 3, x + 159, y + 163, 40);
	}
		
		
	/**
	 * MIDP drawRect covers width+1 by height+1 pixels, so the outline extends one pixel past the
	 * fill.
	 */
	public  static void fillBox(Graphics g, int x, int y, int width, int height) {
		g.setColor(0x8885);
		g.fillRect(x, y, width, height);
		g.setColor(0xB5B6B6);
		g.drawRect(x, y, width, height);
	}
	
	
	/**
	 * Tiles numberImages[2] in 70 by 47 steps; width/70+1 columns cover any remainder, so width
	 * 150 gives columns at x, x+70 and x+140, trimmed by the clip. The clip is reset to the full
	 * screen before the border is drawn.
	 */
	public  static void drawTiledBackground(Graphics g, int x, int y, int width, int height) {
		int tilesX = (width / 70) + 1;
		int tilesY = (height / 47) + 1;
		g.setClip(x, y, width, height);
		for (int m0 = 0; m0 < tilesX; m0++) {
			for (int xx = 0; xx < tilesY; xx++) {
				g.drawImage(numberImages[2], x + m0 * 70, y + xx * 47, 0);
			}
		}
		g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for (int i = 0; i < 3; i++) {
			g.setColor(palette[i]);
			g.drawRect(x + i, y + i, width - (i << 1), height - (i << 1));
		}
		
		g.drawImage(numberImages[0], x - 2, y - 2, 0);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 2, x + width - 15, y - 2, 0);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 6, x - 2, y + height - 15, 0);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 3, x + width - 15, y + height - 16, 0);
		// Anchor 3 (HCENTER|VCENTER) centres the top ornament on the box's top edge.
		g.drawImage(numberImages[1], x + width / 2, y - 4, 3);
	}

	
	/**
	 * progress is a position on the perimeter, clockwise from the top-left corner: top edge, right
	 * edge downward, bottom edge leftward, left edge upward. A segment of stripeWidth is drawn,
	 * cut short at a corner. With width 40, height 20 and progress 50, it lands on the right edge
	 * at y+10 with length 6.
	 */
	public  static void drawProgressBar(Graphics g, int x, int y, int width, int height, int progress, int color1, int color2) {
		g.setColor(color1);
		g.drawRect(x, y, width, height);
		g.setColor(color2);
		if (progress < width) {
			// Top edge
			int len = stripeWidth;
			if (len + progress >= width) len = width - progress;
			g.fillRect(x + progress, y, len, 1);
		} else if (progress < width + height) {
			// Right edge
			int len = stripeWidth;
			if (len + (progress - width) >= height) len = height - (progress - width);
			g.fillRect(x + width, y + (progress - width), 1, len);
		} else if (progress < (width << 1) + height) {
			// Bottom edge
			int len = stripeWidth;
			if (len + (progress - width - height) >= width) len = width - (progress - width - height);
			g.fillRect(x + (width - (progress - width - height)) - len, y + height, len, 1);
		} else if (progress < width * height << 1) {
			// Left edge
			int len = stripeWidth;
			if (len + (progress - (width << 1) - height) >= height) len = height - (progress - (width << 1) - height);
			g.fillRect(x, y + (height - (progress - (width << 1) - height)) - len, 1, len);
		}
		if ((stripeOffset += 1) >= 4) stripeOffset = 0;
	}

	
	/**
	 * Tiles the top strip, fills the body below y+25, then draws the border and the separator at
	 * y+25, with corners set two pixels outside the box.
	 */
	public  static void drawHeaderBar(Graphics g, int x, int y, int width, int height) {
		int m0 = (width / 70) + 1;
		g.setClip(x, y, width, height);
		for (int i = 0; i < m0; i++)
			g.drawImage(numberImages[2], x + i * 70, y, 0);
		g.setColor(0x43A34);
		g.fillRect(x, y + 25, width, height);
		g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for (int i = 0; i < 3; i++) {
			g.setColor(palette[i]);
			g.drawRect(x + i, y + i,
				width - (i << 1) - 1, height - (i << 1) - 1);

			g.fillRect(x + 3, y + 25, width - 6, 1);
		}
		g.drawImage(numberImages[0], x - 2, y - 2, 0);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
	}

	
	public  static void drawTextBox(Graphics g, int x, int y, int width, int height,
			int offsetY, String text, boolean isAction, int selY) {
		int tilesX = (width / 70) + 1;
		g.setClip(x, y, width, height);
		for (int m0 = 0; m0 < tilesX; m0++) {
			g.drawImage(numberImages[2], x + m0 * 70, y, 0);
		}
		g.setColor(0x43A34);
		g.fillRect(x, y + 25, width, height);
		g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for (int i = 0; i < 3; i++) {
			g.setColor(palette[i]);
			g.drawRect(x + i, y + i, width - (i << 1) - 1, height - (i << 1) - 1);
		}

		g.fillRect(x + 3, y + 25, width - 6, 1);
		
		if (!isAction) {
			g.fillRect(x + 3, y + 25 + offsetY + selY, width - 6, 1);
		} else {
			g.fillRect(x + 3, y + 25 + offsetY + selY, width - 6, 1);
			g.fillRect(x + 3, y + offsetY + selY - 2, width - 6, 1);
		}
		
		BitmapFont.fontVariants[0].drawString(g, text, x + width / 2, y + 8, 2);
			
		g.drawImage(numberImages[0], x - 2, y - 2, 0);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
		g.drawRegion(numberImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
	}
	
	
	/**
	 * Large sprites sit at id + 5500 in SpriteManager; the medium and small helpers use id + 6500
	 * with anchor 3.
	 */
	public  static void drawSpriteLarge(Graphics g, int spriteId, int x, int y, int flags) {
		SpriteManager.drawSpriteAt(g, (short)(spriteId + 5500), x, y, flags);
	}
	
	
	public  static void drawSpriteMedium(Graphics g, int spriteId, int x, int y) {
		SpriteManager.drawSpriteAt(g, (short)(spriteId + 6500), x, y, 3);
	}

	public  static void drawSpriteSmall(Graphics g, int spriteId, int x, int y) {
		SpriteManager.drawSpriteAt(g, (short)(spriteId + 6500), x, y, 3);
	}
	
	
	public  static Image decodeImage(byte[] data) {
		return Image.createImage(data, 0, data.length);
	}
	
	
	/**
	 * Returns 0 to max-1; max must be positive.
	 */
	public  static int randomBelow(int max) {
		return randomSource.nextInt(max);
	}

	
	/**
	 * Returns either option with equal chance.
	 */
	public  static int chooseRandom(int optionA, int optionB) {
		if (randomSource.nextInt(2) == 0) return optionA;
		else return optionB;
	}
	
	
	/**
	 * A bad index prints the trace and returns null.
	 */
	public static String[] getEntryNames(int a, int b) {
		try {
			return stringGrids[a][b];
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	public static short[] getEntryValues(int idx, int key) {
		try {
			return shortGrids[idx][key];
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Loads once and keeps the image until clearCachedImage.
	 */
	public static Image getCachedImage() {
		if (cachedImage == null) {
			ImageLoader.open(strings[49]);
			cachedImage = ImageLoader.loadImage(strings[184]);
			ImageLoader.releaseCurrent();
		}
		return cachedImage;
	}

	
		
	/**
	 * Reads every pixel as ARGB and builds a new image with alpha processing; only pixels exactly
	 * equal to the key colour change.
	 */
	public static Image makeTransparent(Image img) {
		int w = img.getWidth();
		int h = img.getHeight();
		int[] bitmap = new int[w * h];
		img.getRGB(bitmap, 0, w, 0, 0, w, h);
		for (int i = 0; i < bitmap.length; i++) {
			// Replace the key colour with fully transparent white
			if (bitmap[i] == 0xFFFF00DD)
				bitmap[i] = 0xFFFFFF;
		}
		return Image.createRGBImage(bitmap, w, h, true);
	}
	
	public  static int randomIndex(int max) {
		return randomSource.nextInt(max);
	}
	
	
	/**
	 * Distance between (dx, dy) and (xArg, yArg). For offset (3, 4), sqSum 25 gives estimates 13,
	 * 7, 5, 5, so 5. Iteration stops once estimates differ by at most 1, so the result can be one
	 * off. A sum that overflows to zero or negative returns 0.
	 */
	public  static int approxDistance(int dx, int dy, int xArg, int yArg) {
		int diffX = dx - xArg;
		int diffY = dy - yArg;
		int sqSum = diffX * diffX + diffY * diffY;
		if (sqSum <= 0) return 0;
		// Integer square root of the squared distance by Newton iteration
		int value = (sqSum + 1) / 2;
		int lastVal;
		do {
			lastVal = value;
			value = (value + sqSum / value) / 2;
		} while (Math.abs(lastVal - value) > 1);
		return value;
	}

	
	/**
	 * Java's % keeps the sign, so the result is -2, -1, 1 or 2.
	 */
	public  static int randomNonZero(int max) {
		int value = 0;
		while (value == 0) value = randomSource.nextInt() % 3;
		return value;
	}
	
	
	public  static int manhattanDistance(int x1, int y1, int x2, int y2) {
		return Math.abs(x1 - y1) + Math.abs(x2 - y2);
	}

	
		
	/**
	 * Maps 1 to 5 to themselves and anything else to 0.
	 */
	private static int mapIndexToValue(int idx) {
		switch (idx) {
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
	
	
	// Unpacks length-prefixed strings from one masked character sequence
	private static void decodeStrings(String s, int key, String[] out, int dest) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Each character is XORed with key combined with one of seven masks, chosen by
			// position mod 7.
			switch (i % 7) {
				case 0: mask = 0xF118; break;
				case 1: mask = 0x2E58; break;
				case 2: mask = 0x683; break;
				case 3: mask = 0x7E44; break;
				case 4: mask = 0xB860; break;
				case 5: mask = 0x1668; break;
				default: mask = 0xACEE; break;
			}
			chars[i] ^= (key ^ mask);
		}
		int pos = 0;
		int idx = dest;
		while (pos < chars.length) {
			// After unmasking, a character holds the length of the string that follows; for
			// example a length of 3 yields one string from the next three characters, and the next
			// length is read right after them. Results are interned.
			char len = chars[pos];
			pos++;
			out[idx] = new String(chars, pos, len).intern();
			pos += len;
			idx++;
		}
	}

	
	public static void clears() {}
	
}

/*
 * Holds the game's shared images, text tables, caches and lookup data in static fields, plus small
 * random, geometry and panel-drawing helpers. The class initializer runs cinitclone, which builds
 * encodedStrings first, because every later resource name and text is an index into it. It then
 * loads images from resource packs, each pack opened with ResourcePack.load and closed with
 * ResourcePack.release before the next one is opened. Later getters return cached images or null,
 * and the first miss is recorded in cacheCounters fields that are only written while they still
 * hold -1. Loaders such as loadIconSet, loadPortraitIcon, loadTile and loadMapTile fill those
 * caches. The drawing helpers build framed panels from uiFrames and the first three colorPalette
 * entries.
 */
package dorrara;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import unnamed.Static;

public final class GameResources {

	public static String defaultTextA;

	public static String defaultTextB;

	public static String defaultTextC;

	/**
	 * Element 0 is cast to ItemInfo4[] by scaleStats and findMonsterById, so it must hold that
	 * array before either one is called.
	 */
	public static Vector mapObjects;

	/**
	 * Holds CharacterStats entries that findEntryById searches by their hp field.
	 */
	public static Vector mapEvents;

	/**
	 * Holds CharacterStats entries that findSecondaryEntryById searches by their hp field.
	 */
	public static Vector mapTriggers;

	/**
	 * Indexed by TileMap.renderState in getCurrentStage.
	 */
	public static VertexData[] stages;

	/**
	 * Each row holds one or three alternative strings, and randomStringFrom picks one of them at
	 * random.
	 */
	private static String[][] stringTable;

	/**
	 * Seeded from the clock and used only by randomStringFrom; the other random helpers use
	 * randomSource.
	 */
	private static Random random;

	public static String[] menuLabels;

	public static Image[] backgroundFrames;

	public static Image imageHeader;

	public static Image portraitImage;

	public static Image panelImageL;

	public static Image panelImageM;

	public static Image panelImageN;

	public static Image buttonImage;

	public static Image cursorImageP;

	public static Image cursorImageQ;

	public static Image cursorImageR;

	/**
	 * Has 66 slots, filled by loadIconSet and read by getIconImage.
	 */
	private static Image[] iconCache;

	public static Image pathLength;

	public static Image footerImage;

	public static Image scrollImageU;

	public static Image scrollImageV;

	public static Image loaded;

	public static Image[] tileFrames;

	/**
	 * Has 18 slots; loadPortraitIcon fills indices 7 to 14 and getImageById reads them.
	 */
	private static Image[] tileCache;

	public static Image[] effectFrames;

	public static Image itemImages;

	public static Image items;

	public static Image[] panelFrames;

	public static Image[] uiFrames;

	public static Image barImage;

	public static Image stripImage;

	public static Image[] iconFrames;

	public static Image headerImage;

	public static SpriteFrames spriteSheetH;

	public static SpriteFrames spriteSheetI;

	public static SpriteFrames spriteSheetJ;

	public static SpriteFrames spriteSheetK;

	public static Image footerOverlay;

	/**
	 * Loaded lazily by getTitleImage and dropped by clearTitleImage, so the next call reloads it.
	 */
	private static Image titleCache;

	public static Image backdropImage;

	/**
	 * The source image that createBackgroundStrip repeats across the screen width to build
	 * stripImage.
	 */
	private static Image stripSource;

	public static Image buttonBackground;

	public static Image iconOverlay;

	/**
	 * Set to 30 on devices with pointer events and 20 otherwise, together with the matching
	 * buttonImage.
	 */
	public static int pointerMode;

	/**
	 * A 5 by 3 grid, indexed by map and row, that loadMapTile fills and clearTileCache empties.
	 */
	public static PixelBuffers[][] tileGrid;

	/**
	 * Percentages by index that scaleStats adds to stats 1 to 3.
	 */
	public static byte[] scaleBytes;

	/**
	 * Holds the pending request ids (queuedCode, queuedId and the pendingTile fields). The getters
	 * set a field only while it still holds -1.
	 */
	public static CommandPump cacheCounters;

	/**
	 * Has 115 entries. setSlotData needs the entry at its index to exist already, while resetSlots
	 * skips null entries.
	 */
	public static SpriteSheet4[] slots;

	/**
	 * Five Hashtables, one for each type 0 to 4 passed to getCachedEntry. Each is keyed by the
	 * decimal string of a code.
	 */
	public static Vector hashCaches;

	/**
	 * The panel sheet drawn by drawSelectionHighlight for mode 1, set by initPanels.
	 */
	private static SpriteSheet panelCacheA;

	/**
	 * The panel sheet drawn by drawSelectionHighlight for mode 0, set by initPanels.
	 */
	private static SpriteSheet panelCacheB;

	/**
	 * The panel sheet drawn by drawSelectionHighlight for mode 2, set by initPanels.
	 */
	private static SpriteSheet panelCacheC;

	/**
	 * Maps the decimal string of an item id to its SpriteData. getItemInfo creates entries on a
	 * miss, and resetAllCaches clears the map.
	 */
	private static Hashtable itemInfoMap;

	public static ShortPair[] sprites;

	/**
	 * The first three colours draw the nested border lines of every panel helper, from outermost
	 * to innermost.
	 */
	public static int[] colorPalette;

	/**
	 * The length in pixels of the moving highlight segment in drawProgressBar.
	 */
	private static int shimmerWidth;

	/**
	 * drawProgressBar steps this value through 0, 1, 2, 3 and back to 0, once per call.
	 */
	private static int shimmerOffset;

	public static String defaultName;

	/**
	 * An unseeded generator shared by randomInRange, nextRandom, randomChoice, nextRandomInt and
	 * nonZeroRandom.
	 */
	private static Random randomSource;

	public static short shortTable[][];

	public static String stringTable2[][];

	public static String stringTable3[][][];

	public static short shortTable3[][][];

	public static String[] nameList;

	public static byte byteTable[];

	public static String hintList[];

	public static String tipList[];

	/**
	 * Has 185 entries, filled by initStringTable. Resource names and texts throughout the class
	 * are taken from it by index.
	 */
	private static String[] encodedStrings;

	static {
		Static.regClass(312);
		// Running the setup here means every field is populated the first time the class is used.
		cinitclone();
	}

	/**
	 * The order matters: encodedStrings must be filled before anything reads it, stripSource must
	 * be loaded before createBackgroundStrip, and Game.canvas must already exist for the pointer
	 * check.
	 */
	public static void cinitclone() {
		encodedStrings = new String[185];
		initStringTable("", 65480, encodedStrings, 0);
		"".toCharArray()[8] ^= 0x7f0b;
		int mask = 9123 << 16 | 31947 ^ 0xdf;
		defaultTextA = "";
		defaultTextB = "";
		defaultTextC = "";
		mapObjects = new Vector();
		mapEvents = new Vector();
		mapTriggers = new Vector();
		// Some rows repeat, and row 8 holds a single empty string, so randomStringFrom(8) always
		// returns an empty string.
		stringTable = new String[][] {
				{ encodedStrings[0] },
				{ encodedStrings[1], encodedStrings[2], encodedStrings[3] },
				{ encodedStrings[4], encodedStrings[5], encodedStrings[6] },
				{ encodedStrings[7], encodedStrings[8], encodedStrings[9] },
				{ encodedStrings[10] },
				{ encodedStrings[11], encodedStrings[12], encodedStrings[13] },
				{ encodedStrings[14], encodedStrings[15], encodedStrings[16] },
				{ encodedStrings[17], encodedStrings[18], encodedStrings[19] },
				{ "" },
				{ encodedStrings[20], encodedStrings[21], encodedStrings[22] },
				{ encodedStrings[23] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[24] },
				{ encodedStrings[25], encodedStrings[26], encodedStrings[27] },
				{ encodedStrings[28], encodedStrings[29], encodedStrings[30] },
				{ encodedStrings[31] },
				{ encodedStrings[32] },
				{ encodedStrings[33] },
				{ encodedStrings[1], encodedStrings[2], encodedStrings[3] },
				{ encodedStrings[7], encodedStrings[8], encodedStrings[34] },
				{ encodedStrings[4], encodedStrings[5], encodedStrings[6] },
				{ encodedStrings[14], encodedStrings[15], encodedStrings[16] },
				{ encodedStrings[20], encodedStrings[21], encodedStrings[22] },
				{ encodedStrings[28], encodedStrings[29], encodedStrings[30] } };
		String[] unusedLabels = new String[] { encodedStrings[35],
				encodedStrings[36], encodedStrings[37], encodedStrings[38],
				encodedStrings[39], encodedStrings[40], "", encodedStrings[41],
				encodedStrings[42] };
		String[] unusedTitles = new String[] { encodedStrings[43],
				encodedStrings[44], encodedStrings[45] };
		random = new Random(System.currentTimeMillis());
		menuLabels = (new String[] { encodedStrings[46], encodedStrings[47],
				encodedStrings[48] });
		iconCache = new Image[66];
		tileFrames = new Image[3];
		tileCache = new Image[18];
		iconFrames = new Image[2];
		// Images are read with loadImage only while a pack is open. Each pack opened here is
		// released before the next load.
		ResourcePack.load(encodedStrings[49]);
		spriteSheetK = new SpriteFrames(
				ResourcePack.loadImage(encodedStrings[50]), 10, 10);
		backdropImage = ResourcePack.loadImage(encodedStrings[51]);
		headerImage = ResourcePack.loadImage(encodedStrings[52]);
		itemImages = ResourcePack.loadImage(encodedStrings[53]);
		barImage = ResourcePack.loadImage(encodedStrings[54]);
		stripSource = ResourcePack.loadImage(encodedStrings[55]);
		LabeledIcon.animation = SpriteFrames.create(encodedStrings[56], 11, 9);
		// Needs both stripSource and Game.screenWidth, which is why it runs right after
		// stripSource is loaded.
		createBackgroundStrip();
		uiFrames = new Image[3];
		// The three frame names are the same base name with 0, 1 and 2 appended. drawFrame and the
		// panel helpers use uiFrames[0] as the corner, uiFrames[1] as the top ornament and
		// uiFrames[2] as the tiled fill.
		for (int i = 0; i < 3; i++)
			uiFrames[i] = ResourcePack.loadImage((new StringBuffer(
					encodedStrings[57])).append(i).toString());

		// Game.canvas is cast to lib.Canvas here, so it must be that type or this line throws
		// ClassCastException.
		if (((Canvas) Game.canvas).hasPointerEvents()) {
			buttonImage = ResourcePack.loadImage(encodedStrings[58]);
			pointerMode = 30;
		} else {
			buttonImage = ResourcePack.loadImage(encodedStrings[59]);
			pointerMode = 20;
		}
		buttonBackground = ResourcePack.loadImage(encodedStrings[60]);
		scrollImageU = ResourcePack.loadImage(encodedStrings[61]);
		scrollImageV = ResourcePack.loadImage(encodedStrings[62]);
		ResourcePack.loadImage(encodedStrings[63]);
		imageHeader = ResourcePack.loadImage(encodedStrings[64]);
		footerImage = ResourcePack.loadImage(encodedStrings[65]);
		effectFrames = new Image[2];
		for (int i = 0; i < effectFrames.length; i++)
			effectFrames[i] = ResourcePack.loadImage((new StringBuffer(
					encodedStrings[66])).append(i).toString());

		TextLayout.background = ResourcePack.loadImage(encodedStrings[67]);
		TextLayout.border = ResourcePack.loadImage(encodedStrings[68]);
		SkillCooldownView.loadImage();
		spriteSheetH = new SpriteFrames(
				ResourcePack.loadImage(encodedStrings[69]), 14, 15);
		spriteSheetJ = new SpriteFrames(
				ResourcePack.loadImage(encodedStrings[70]), 10, 10);
		BitmapFont.loadFonts();
		ResourcePack.release();
		ResourcePack.load(encodedStrings[71]);
		pathLength = ResourcePack.loadImage(encodedStrings[72]);
		ResourcePack.release();
		ResourcePack.load(encodedStrings[73]);
		tileFrames[0] = ResourcePack.loadImage(encodedStrings[74]);
		tileFrames[1] = ResourcePack.loadImage(encodedStrings[75]);
		tileFrames[2] = ResourcePack.loadImage(encodedStrings[76]);
		ResourcePack.release();
		ResourcePack.load(encodedStrings[77]);
		iconOverlay = ResourcePack.loadImage(encodedStrings[78]);
		ResourcePack.release();
		ResourcePack.load(encodedStrings[79]);
		iconFrames[0] = ResourcePack.loadImage(encodedStrings[80]);
		iconFrames[1] = ResourcePack.loadImage(encodedStrings[81]);
		ResourcePack.release();
		// These images come straight from the application jar through Image.createImage, not from
		// a pack. R and P are only loaded if they are not already set, and a failure leaves the
		// remaining fields null.
		try {
			if (cursorImageR == null)
				cursorImageR = Image.createImage(encodedStrings[82]);
			if (cursorImageP == null)
				cursorImageP = Image.createImage(encodedStrings[83]);
			cursorImageQ = Image.createImage(encodedStrings[84]);
		} catch (Exception exception) {
			(new StringBuffer(encodedStrings[85])).append(exception.toString())
					.toString();
		}
		// One exception skips everything after it in this block. For example, if the background
		// fails, topBar and tileImages stay unset.
		try {
			loaded = Image.createImage(encodedStrings[86]);
			GameScreen.background = Image.createImage(encodedStrings[87]);
			GameScreen.topBar = Image.createImage(encodedStrings[88]);
			GameScreen.tileImages = new Image[2];
			GameScreen.tileImages[0] = Image.createImage(encodedStrings[89]);
			GameScreen.tileImages[1] = Image.createImage(encodedStrings[90]);
		} catch (Exception exception1) {
		}
		tileGrid = new PixelBuffers[5][3];
		// These become scaleBytes, so index 1 adds 50 percent and index 3 adds 70 percent in
		// scaleStats.
		byte abyte1[] = new byte[5];
		abyte1[0] = (byte) 20;
		abyte1[1] = (byte) 50;
		abyte1[2] = (byte) 10;
		abyte1[3] = (byte) 70;
		abyte1[4] = (byte) 20;
		scaleBytes = abyte1;
		cacheCounters = new CommandPump();
		new Hashtable();
		slots = new SpriteSheet4[115];
		hashCaches = new Vector();
		// Exactly five caches are added, so getCachedEntry accepts types 0 to 4; any other type
		// makes elementAt throw.
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		hashCaches.addElement(new Hashtable());
		itemInfoMap = new Hashtable();
		// The array is sized by AnimatedActor.maxSprites, so that field must already be set when
		// this class initializes.
		sprites = new ShortPair[AnimatedActor.maxSprites];
		int ai[] = new int[7];
		ai[0] = 0x7f5a08;
		ai[1] = 0xf1e50a;
		ai[2] = 0xddac0e;
		ai[3] = 0xdeb66b;
		ai[4] = 0xab8942;
		ai[5] = 0x4a2400;
		ai[6] = 0x21494a;
		colorPalette = ai;
		shimmerWidth = 6;
		defaultName = encodedStrings[91];
		randomSource = new Random();
		// Has 17 entries, indices 92 to 108.
		hintList = (new String[] { encodedStrings[92], encodedStrings[93],
				encodedStrings[94], encodedStrings[95], encodedStrings[96],
				encodedStrings[97], encodedStrings[98], encodedStrings[99],
				encodedStrings[100], encodedStrings[101], encodedStrings[102],
				encodedStrings[103], encodedStrings[104], encodedStrings[105],
				encodedStrings[106], encodedStrings[107], encodedStrings[108] });
		// Has six entries, and the last one is an empty string.
		tipList = (new String[] { encodedStrings[109], encodedStrings[110],
				encodedStrings[111], encodedStrings[112], encodedStrings[113],
				"" });
	}

	/**
	 * Picks a random column in the chosen row and passes it through GameScreen.normalizeIndex. For
	 * a three-entry row, nextInt(3) gives 0 to 2. Any exception, such as a bad row index, returns
	 * an empty string.
	 */
	public static String randomStringFrom(int i) {
		String s = "";
		try {
			s = stringTable[i][GameScreen.normalizeIndex(random
					.nextInt(stringTable[i].length))];
		} catch (Exception exception) {
		}
		return s;
	}

	public GameResources() {
	}

	/**
	 * Copies stripSource at every even x from 0 to screenWidth into a new image as tall as the
	 * source. For a width of 240, i is 121, so copies land at x = 0, 2, …, 240.
	 */
	public static void createBackgroundStrip() {
		int i = (Game.screenWidth / 2) + 1;
		stripImage = Image.createImage(Game.screenWidth, stripSource.getHeight());
		Graphics graphics = stripImage.getGraphics();
		for (int j = 0; j < i; j++)
			graphics.drawImage(stripSource, j << 1, 0, 0);

	}

	/**
	 * Replaces pathLength with the same named image, this time read from a pack supplied as bytes
	 * instead of loaded by name.
	 */
	public static void loadSplash(byte abyte0[]) {
		ResourcePack.loadFromBytes(abyte0);
		pathLength = ResourcePack.loadImage(encodedStrings[72]);
		ResourcePack.release();
	}

	/**
	 * The panelImageL check makes this run only once. bottomBar and hudBarFill keep any values set
	 * elsewhere, and the panelFrames array is reused if it already exists.
	 */
	public static void loadMenuImages() {
		if (panelImageL == null) {
			ResourcePack.load(encodedStrings[49]);
			panelImageL = ResourcePack.loadImage(encodedStrings[114]);
			panelImageM = ResourcePack.loadImage(encodedStrings[115]);
			panelImageN = ResourcePack.loadImage(encodedStrings[116]);
			GameScreen.hudIcons = new Image[2];
			for (int i = 0; i < 2; i++)
				GameScreen.hudIcons[i] = ResourcePack.loadImage((new StringBuffer(
						encodedStrings[117])).append(i + 1).toString());

			if (GameScreen.bottomBar == null)
				GameScreen.bottomBar = ResourcePack
						.loadImage(encodedStrings[118]);
			if (GameScreen.hudBarFill == null)
				GameScreen.hudBarFill = ResourcePack
						.loadImage(encodedStrings[119]);
			Actor.image = ResourcePack.loadImage(encodedStrings[120]);
			AnimatedActor.backgroundImage = ResourcePack
					.loadImage(encodedStrings[121]);
			AnimatedActor.overlayImage = ResourcePack
					.loadImage(encodedStrings[122]);
			backgroundFrames = new Image[2];
			for (int j = 0; j < 2; j++)
				backgroundFrames[j] = ResourcePack.loadImage((new StringBuffer(
						encodedStrings[123])).append(j).toString());

			items = ResourcePack.loadImage(encodedStrings[124]);
			if (panelFrames == null)
				panelFrames = new Image[2];
			for (int k = 0; k < 2; k++)
				panelFrames[k] = ResourcePack
						.loadImage((new StringBuffer(encodedStrings[125]))
								.append(k).toString());

			ResourcePack.release();
		}
	}

	/**
	 * A linear search that returns the first entry whose hp equals the id, or null if none
	 * matches.
	 */
	public static CharacterStats findEntryById(short word0) {
		for (int i = 0; i < mapEvents.size(); i++) {
			CharacterStats humansEntry = (CharacterStats) mapEvents
					.elementAt(i);
			if (humansEntry.hp == word0)
				return humansEntry;
		}

		return null;
	}

	/**
	 * Returns a value from i to j-1. For example, (3, 7) gives 3 to 6. If j is not greater than i,
	 * nextInt throws IllegalArgumentException.
	 */
	public static int randomInRange(int i, int j) {
		return i + randomSource.nextInt(j - i);
	}

	/**
	 * True when range [i,j] overlaps [k,l] and range [i1,j1] overlaps [k1,l1], with touching edges
	 * counting. For example, i=0, j=10, k=10, l=20 passes the first test.
	 */
	public static boolean rectsOverlap(int i, int j, int k, int l, int i1,
			int j1, int k1, int l1) {
		return i <= l && j >= k && i1 <= l1 && j1 >= k1;
	}

	/**
	 * Copies the ten values of template j. Values 1 to 3 grow by scaleBytes[i] percent unless
	 * Item.isInRange(k) is true. For example, a base of 200 with i=1 becomes 200 + 200*50/100 =
	 * 300. Integer division truncates, and the short cast wraps large results.
	 */
	public static int[] scaleStats(int i, int j, int k) {
		int ai[] = new int[10];
		ItemInfo4 itemInfo = ((ItemInfo4[]) mapObjects.elementAt(0))[j];
		ai[0] = itemInfo.animation[0];
		for (int i1 = 1; i1 < 4; i1++)
			ai[i1] = (short) (itemInfo.animation[i1] + (Item
					.isInRange(k) ? 0 : (itemInfo.animation[i1]
					* scaleBytes[i] / 100)));

		for (int j1 = 4; j1 < 10; j1++)
			ai[j1] = itemInfo.animation[j1];

		return ai;
	}

	/**
	 * Returns the first non-null template whose moveSpeed equals the id, or null if none matches.
	 */
	public static ItemInfo4 findMonsterById(int i) {
		ItemInfo4 as[] = (ItemInfo4[]) mapObjects.elementAt(0);
		for (int j = 0; j < as.length; j++)
			if (as[j] != null && as[j].moveSpeed == i)
				return as[j];

		return null;
	}

	/**
	 * Works like findEntryById, but searches mapTriggers.
	 */
	public static CharacterStats findSecondaryEntryById(short word0) {
		for (int i = 0; i < mapTriggers.size(); i++) {
			CharacterStats humansEntry = (CharacterStats) mapTriggers
					.elementAt(i);
			if (humansEntry.hp == word0)
				return humansEntry;
		}

		return null;
	}

	/**
	 * A negative renderState means no current stage, and the method returns null.
	 */
	public static VertexData getCurrentStage() {
		if (TileMap.renderState >= 0)
			return stages[TileMap.renderState];
		else
			return null;
	}

	/**
	 * Joins the two arrays in order and decodes them as a single image. loadTile uses this to
	 * combine a per-tile part with a part shared within the same pack.
	 */
	public static Image createImageFromBytes(byte abyte0[], byte abyte1[]) {
		byte abyte2[] = new byte[abyte0.length + abyte1.length];
		System.arraycopy(abyte0, 0, abyte2, 0, abyte0.length);
		System.arraycopy(abyte1, 0, abyte2, abyte0.length, abyte1.length);
		return Image.createImage(abyte2, 0, abyte2.length);
	}

	/**
	 * Nulls every tile holder and every tileGrid cell. Later getTileImage calls queue reloads, and
	 * loadMapTile rebuilds the cells.
	 */
	public static void clearTileCache() {
		for (int i = 0; i < AnimatedActor.tileObjects.length; i++) {
			for (int j = 0; j < AnimatedActor.tileObjects[i].length; j++) {
				for (int k = 0; k < AnimatedActor.tileObjects[i][j].length; k++)
					AnimatedActor.tileObjects[i][j][k] = null;

			}

		}

		for (int l = 0; l < 5; l++) {
			for (int i1 = 0; i1 < 3; i1++)
				tileGrid[l][i1] = null;

		}

	}

	/**
	 * Returns null while the tile is missing. The coordinates of a miss are recorded only when
	 * both pendingTileSet and pendingTileGroup are -1, so other misses are not recorded until
	 * those fields are reset.
	 */
	public static ImageHolder getTileImage(int i, int j, int k) {
		if (AnimatedActor.tileObjects[i][j][k] == null) {
			CommandPump pump = cacheCounters;
			// queue the first missing tile only
			if (pump.pendingTileSet == -1 && pump.pendingTileGroup == -1) {
				pump.pendingTileSet = i;
				pump.pendingTileGroup = j;
				pump.pendingTileIndex = k;
			}
		}
		return AnimatedActor.tileObjects[i][j][k];
	}

	/**
	 * Ids 0 to 16 check tileCache and record the first empty slot in queuedCode. Ids 17 and above,
	 * and cache misses, fall back to SpriteManager entry id+10000. The result is null if neither
	 * has an image.
	 */
	public static Image getImageById(int i) {
		Image image = null;
		Image image1 = null;
		if (i < tileCache.length - 1) {
			if (tileCache[i] == null && tileCache[i] == null
					&& cacheCounters.queuedCode == -1)
				cacheCounters.queuedCode = i;
			image = tileCache[i];
			if (image != null)
				return image;
		}
		FrameData spriteData = SpriteManager.getSpriteEntry((short) (i + 10000));
		if (spriteData != null && spriteData.image != null)
			return spriteData.image;
		else
			return null;
	}

	/**
	 * Ids 0 to 65 check iconCache, recording an empty slot in queuedId if nothing is queued yet.
	 * Misses and larger ids fall back to SpriteManager entry id+9000.
	 */
	public static Image getIconImage(int i) {
		Image image = null;
		Image image1 = null;
		if (i <= iconCache.length - 1) {
			if (iconCache[i] == null) {
				if (cacheCounters.queuedId == -1) {
					cacheCounters.queuedId = i;
				}
			}
			image = iconCache[i];
			if (image != null)
				return image;
		}
		FrameData spriteData = SpriteManager.getSpriteEntry((short) (i + 9000));
		if (spriteData != null && spriteData.image != null)
			return spriteData.image;
		else
			return null;
	}

	/**
	 * Only ids 7 to 14 fill a tileCache slot. Any other id just opens and releases the pack. Load
	 * failures are swallowed and leave the slot null.
	 */
	public static void loadPortraitIcon(int i) {
		ResourcePack.load(encodedStrings[126]);
		try {
			if (i == 7)
				tileCache[i] = Image.createImage(encodedStrings[127]);
			else if (i == 8)
				tileCache[i] = Image.createImage(encodedStrings[128]);
			else if (i == 9)
				tileCache[i] = Image.createImage(encodedStrings[129]);
			else if (i == 10)
				tileCache[10] = Image.createImage(encodedStrings[130]);
			else if (i == 11)
				tileCache[11] = Image.createImage(encodedStrings[131]);
			else if (i == 12)
				tileCache[12] = Image.createImage(encodedStrings[132]);
			else if (i == 13)
				tileCache[i] = Image.createImage(encodedStrings[133]);
			else if (i == 14)
				tileCache[i] = Image.createImage(encodedStrings[134]);
		} catch (Exception exception) {
		}
		ResourcePack.release();
	}

	/**
	 * Draws nothing when the icon is not available yet. Exceptions from drawRegion, such as a
	 * region lying outside the image, are swallowed.
	 */
	public static void drawRegionSafe(Graphics g, int iconId, int srcX,
			int srcY, int width, int height, int destX, int destY, int anchor) {
		try {
			Image image = getIconImage(iconId);
			if (image == null) {
				return;
			}
			g.drawRegion(image, srcX, srcY, width, height, 0, destX, destY, anchor);
			return;
		} catch (Exception exception) {
			return;
		}
	}

	/**
	 * Rebuilds spriteSheetI with 12 by 13 frames on every call for id 32, as long as that sprite
	 * entry has an image.
	 */
	public static Image getSpecialImage(int i) {
		FrameData spriteEntry = SpriteManager
				.getSpriteEntry((short) (i + 9000));
		if (spriteEntry != null && spriteEntry.image != null) {
			if (i == 32)
				spriteSheetI = new SpriteFrames(spriteEntry.image, 12, 13);
			return spriteEntry.image;
		} else
			return null;
	}

	/**
	 * Ids outside 25 to 33 load one icon, named by a base string plus the id. The block below runs
	 * only while iconCache[26] is null, filling slots 25 to 33, 41 to 55 and 63 to 65. Slot 27 is
	 * an immutable copy of slot 25.
	 */
	public static void loadIconSet(int i) {
		ResourcePack.load(encodedStrings[71]);
		if (i < 25 || i > 33)
			try {
				iconCache[i] = ResourcePack
						.loadImage((new StringBuffer(encodedStrings[135]))
								.append(i).toString());
			} catch (Exception exception) {
			}
		if (iconCache[26] == null) {
			iconCache[25] = ResourcePack.loadImage(encodedStrings[136]);
			iconCache[26] = ResourcePack.loadImage(encodedStrings[137]);
			iconCache[27] = Image.createImage(iconCache[25]);
			iconCache[28] = ResourcePack.loadImage(encodedStrings[138]);
			iconCache[29] = ResourcePack.loadImage(encodedStrings[139]);
			iconCache[30] = ResourcePack.loadImage(encodedStrings[140]);
			iconCache[31] = ResourcePack.loadImage(encodedStrings[141]);
			iconCache[32] = ResourcePack.loadImage(encodedStrings[142]);
			iconCache[33] = ResourcePack.loadImage(encodedStrings[143]);
			iconCache[41] = Image.createImage(encodedStrings[144]);
			iconCache[42] = Image.createImage(encodedStrings[145]);
			iconCache[43] = Image.createImage(encodedStrings[146]);
			iconCache[44] = Image.createImage(encodedStrings[147]);
			iconCache[45] = Image.createImage(encodedStrings[148]);
			iconCache[46] = Image.createImage(encodedStrings[149]);
			iconCache[47] = Image.createImage(encodedStrings[150]);
			iconCache[48] = Image.createImage(encodedStrings[151]);
			iconCache[49] = Image.createImage(encodedStrings[152]);
			iconCache[50] = Image.createImage(encodedStrings[153]);
			iconCache[51] = Image.createImage(encodedStrings[154]);
			iconCache[52] = Image.createImage(encodedStrings[155]);
			iconCache[53] = Image.createImage(encodedStrings[156]);
			iconCache[54] = Image.createImage(encodedStrings[157]);
			iconCache[55] = Image.createImage(encodedStrings[158]);
			iconCache[63] = Image.createImage(encodedStrings[159]);
			iconCache[64] = Image.createImage(encodedStrings[160]);
			iconCache[65] = Image.createImage(encodedStrings[161]);
			spriteSheetI = new SpriteFrames(iconCache[32], 12, 13);
		}
		ResourcePack.release();
	}

	/**
	 * i must be 0 to 4 because it selects one of five set names. The pack name is the prefix, then
	 * the set name, then a separator, then j. The holder is stored before the bytes are read, so a
	 * failed read leaves a non-null holder with a null image, and getTileImage does not queue that
	 * tile again.
	 */
	public static void loadTile(int i, int j, int k) {
		String as[] = new String[5];
		as[0] = encodedStrings[162];
		as[1] = encodedStrings[163];
		as[2] = encodedStrings[164];
		as[3] = encodedStrings[165];
		as[4] = encodedStrings[166];
		ResourcePack.load((new StringBuffer(encodedStrings[167]))
				.append(as[i]).append(encodedStrings[168]).append(j)
				.toString());
		AnimatedActor.tileObjects[i][j][k] = new ImageHolder();
		try {
			byte abyte0[] = ResourcePack.instance
					.getBytes((new StringBuffer(String.valueOf(k)))
							.append(encodedStrings[169]).toString());
			byte abyte1[] = ResourcePack.instance
					.getBytes(encodedStrings[170]);
			AnimatedActor.tileObjects[i][j][k].image = createImageFromBytes(
					abyte0, abyte1);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		ResourcePack.release();
	}

	/**
	 * Because && binds tighter than ||, maps 3 and 4 always use tile 0, and map 2 uses tile 0 only
	 * on row 1. Maps 0 and 1 use tile 1 on row 2, and every other case uses tile y. For example,
	 * x=2, y=2 gives tile 2.
	 */
	public static PixelBuffers loadMapTile(int x, int y) {
		try {
			tileGrid[x][y] = new PixelBuffers();

			int mapIdx = x;
			int tileIdx;
			if (mapIdx == 3 || mapIdx == 4 || mapIdx == 2
					&& y == 1) {
				tileIdx = 0;
			} else if ((mapIdx == 0 || mapIdx == 1)
					&& y == 2) {
				tileIdx = 1;
			} else {
				tileIdx = y;
			}

			ResourcePack zip = new ResourcePack(
				(new StringBuffer(encodedStrings[167])).append(mapIdx)
						.append(encodedStrings[171]).toString(),
				null);

			tileGrid[x][y].image = zip.getImage((new StringBuffer())
					.append(tileIdx).append(encodedStrings[172]).toString());

			InputStream stream = zip.getStream((new StringBuffer(String
					.valueOf(tileIdx))).append(encodedStrings[173]).toString());
			// Reads 4 by 8 cells of six values each, 192 bytes in all. Buffers A, B, E and F get
			// unsigned values from 0 to 255, or -1 at end of stream. Buffers C and D get signed
			// bytes through readByteFrom.
			if (stream != null) {
				for (int i = 0; i < 4; i++) {
					for (int j = 0; j < 8; j++) {
						tileGrid[x][y].bufferA[i][j] = stream.read();
						tileGrid[x][y].bufferB[i][j] = stream.read();
						tileGrid[x][y].bufferC[i][j] = readByteFrom(stream);
						tileGrid[x][y].bufferD[i][j] = readByteFrom(stream);
						tileGrid[x][y].bufferE[i][j] = stream.read();
						tileGrid[x][y].bufferF[i][j] = stream.read();
					}

				}

			}
			ResourcePack.release();
		} catch (IOException ioexception) {
			// An IOException leaves the cell null, so callers receive null.
			tileGrid[x][y] = null;
		}
		return tileGrid[x][y];
	}

	public static void clearTitleImage() {
		titleCache = null;
	}

	/**
	 * abyte0 must hold at least nine bytes, which are passed in order to setParams. slots[i] must
	 * already exist.
	 */
	public static void setSlotData(int i, byte abyte0[]) {
		SpriteSheet4 sg = slots[i];
		(new StringBuffer(encodedStrings[174])).append(i).toString();
		sg.setParams(i, "", abyte0[0], abyte0[1], abyte0[2], abyte0[3],
				abyte0[4], abyte0[5], abyte0[6], abyte0[7], abyte0[8]);
	}

	/**
	 * Drops each slot's image and bank but keeps the slot objects, so their indices stay valid.
	 */
	public static void resetSlots() {
		if (slots != null) {
			for (int i = 0; i < slots.length; i++)
				if (slots[i] != null) {
					slots[i].image = null;
					slots[i].bank = null;
				}

		}
	}

	public static void resetAllCaches() {
		resetSlots();
		itemInfoMap.clear();
	}

	/**
	 * A new entry stores the current second in count and requests its data when it has no image.
	 * The resend check compares with ==, so it fires only on a call made in exactly the fifteenth
	 * second, and it then restarts the count. flags records the second of the last access.
	 */
	public static SpriteSheet getCachedEntry(int type, int code) {
		SpriteSheet cachedSprite = null;
		Hashtable cache = (Hashtable) hashCaches.elementAt(type);
		if ((cachedSprite = (SpriteSheet) cache
				.get((new StringBuffer(String.valueOf(code))).toString())) == null) {
			cachedSprite = new SpriteSheet(type, code);
			cachedSprite.count = (int) (System.currentTimeMillis() / 1000L);
			if (cachedSprite.image == null) {
				PacketSender.getInstance().sendConditionalBytes(-1, type, code);
			}
			cache.put((new StringBuffer(String.valueOf(code))).toString(),
					cachedSprite);
		}

		// request the data again once it has been missing for 15 seconds
		if (cachedSprite.image == null
				&& System.currentTimeMillis() / 1000L
						- (long) cachedSprite.count == 15L) {
			PacketSender.getInstance().sendConditionalBytes(-1, type, code);
			cachedSprite.count = (int) (System.currentTimeMillis() / 1000L);
		}
		cachedSprite.flags = (int) (System.currentTimeMillis() / 1000L);
		return cachedSprite;
	}

	/**
	 * l picks the sheet (1 for A, 0 for B, 2 for C) and is also passed on to drawFrame. Nothing is
	 * drawn until initPanels has set the matching sheet.
	 */
	public static void drawSelectionHighlight(Graphics graphics, int i, int j,
			int k, int l) {
		if (l == 1 && panelCacheA != null)
			panelCacheA.drawFrame(graphics, i, l, j, k);
		if (l == 0 && panelCacheB != null)
			panelCacheB.drawFrame(graphics, i, l, j, k);
		if (l == 2 && panelCacheC != null)
			panelCacheC.drawFrame(graphics, i, l, j, k);
	}

	public static void initPanels() {
		if (panelCacheA == null)
			panelCacheA = getCachedEntry(1, 54);
		if (panelCacheB == null)
			panelCacheB = getCachedEntry(0, 54);
		if (panelCacheC == null)
			panelCacheC = getCachedEntry(2, 27);
	}

	/**
	 * Creates and stores an empty entry on a miss, so it never returns null, and the null checks
	 * in its callers always pass.
	 */
	public static SpriteData getItemInfo(int i) {
		SpriteData itemSpriteData = (SpriteData) itemInfoMap
				.get((new StringBuffer()).append(i).toString());
		if (itemSpriteData == null) {
			itemSpriteData = new SpriteData();
			itemSpriteData.flags = (short) i;
			itemInfoMap.put((new StringBuffer()).append(i).toString(),
					itemSpriteData);
		}
		return itemSpriteData;
	}

	/**
	 * Returns 0 until the entry's image has been set.
	 */
	public static int getItemHeight(int i) {
		SpriteData itemSpriteData = getItemInfo(i);
		if (itemSpriteData != null) {
			SpriteData itemSpriteData1 = itemSpriteData;
			if (itemSpriteData.image != null) {
				return itemSpriteData1.image.getHeight();
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public static int getItemWidth(int i) {
		SpriteData itemSpriteData = getItemInfo(i);
		if (itemSpriteData != null) {
			SpriteData itemSpriteData1 = itemSpriteData;
			if (itemSpriteData.image != null) {
				return itemSpriteData1.image.getWidth();
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Returns the entry's offsetY field. For a newly created entry, this is whatever SpriteData
	 * sets it to by default.
	 */
	public static int getItemValue(int i) {
		SpriteData itemSpriteData = getItemInfo(i);
		if (itemSpriteData != null) {
			return itemSpriteData.offsetY;
		} else {
			return 0;
		}
	}

	/**
	 * Reads one signed byte. At end of stream, or after an IOException, it returns 0, because the
	 * one-byte array starts zeroed and is left unchanged.
	 */
	public static int readByteFrom(InputStream inputstream) {
		byte abyte0[] = new byte[1];
		try {
			inputstream.read(abyte0, 0, 1);
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
		return abyte0[0];
	}

	/**
	 * Runs only while portraitImage is null. Ids above 200, below 110, and from 110 to 200 each
	 * choose their own portrait, lookup stream and footer. For example, i=150 takes the last
	 * branch. Two of the branches fall back to decoding Game.resourceBlobs when the jar image is
	 * missing.
	 */
	public static final void loadBackground(int i) {
		if (portraitImage == null)
			try {
				Object obj = null;
				if (i > 200) {
					try {
						portraitImage = Image
								.createImage(encodedStrings[175]);
					} catch (Exception exception) {
						byte abyte1[];
						portraitImage = Image.createImage(abyte1 = ByteDecoder
								.decode(Game.resourceBlobs[1]), 0, abyte1.length);
					}
					obj = (new String()).getClass().getResourceAsStream(
							encodedStrings[176]);
					footerOverlay = Image.createImage(encodedStrings[177]);
				} else if (i < 110) {
					portraitImage = Image.createImage(encodedStrings[178]);
					obj = (new String()).getClass().getResourceAsStream(
							encodedStrings[179]);
					footerOverlay = Image.createImage(encodedStrings[180]);
				} else {
					try {
						portraitImage = Image.createImage(encodedStrings[181]);
					} catch (Exception exception1) {
						byte abyte2[];
						portraitImage = Image.createImage(abyte2 = ByteDecoder
								.decode(Game.resourceBlobs[0]), 0, abyte2.length);
					}
					obj = (new String()).getClass().getResourceAsStream(
							encodedStrings[182]);
					footerOverlay = Image.createImage(encodedStrings[183]);
				}
				// Fills tileLookup with one unsigned value per available byte. If the stream is
				// null, the exception is swallowed and tileLookup stays null.
				try {
					TileMap.tileLookup = null;
					TileMap.tileLookup = new int[((InputStream) (obj))
							.available()];
					for (int j = 0; j < TileMap.tileLookup.length; j++)
						TileMap.tileLookup[j] = ((InputStream) (obj)).read();

				} catch (Exception exception2) {
				}
			} catch (Exception exception3) {
			}
	}

	/**
	 * Moves x left by 10, then tiles uiFrames[2] in two columns 70 pixels apart and rows 46 pixels
	 * apart. On GameScreen2 the box is 129 pixels tall instead of 144, and the bottom corners move
	 * up from j+163 to j+148. Corners use uiFrames[0] with Sprite transforms 2 (mirror), 6 (rotate
	 * 270) and 3 (rotate 180).
	 */
	public static void drawFrame(Graphics graphics, int i, int j) {
		i -= 10;
		int k = j + 14;
		graphics.drawImage(uiFrames[2], i + 15, k, 20);
		graphics.drawImage(uiFrames[2], i + 85, k, 20);
		graphics.drawImage(uiFrames[2], i + 15, k + 46, 20);
		graphics.drawImage(uiFrames[2], i + 85, k + 46, 20);
		if (Game.currentScreen == GameScreen2.getInstance()) {
			graphics.drawImage(uiFrames[2], i + 15, k + 92 - 10, 20);
			graphics.drawImage(uiFrames[2], i + 85, k + 92 - 10, 20);
		} else {
			graphics.drawImage(uiFrames[2], i + 15, k + 92, 20);
			graphics.drawImage(uiFrames[2], i + 85, k + 92, 20);
			graphics.drawImage(uiFrames[2], i + 15, k + 92 + 5, 20);
			graphics.drawImage(uiFrames[2], i + 85, k + 92 + 5, 20);
		}
		int boxX = i + 12;
		int l = j + 11;
		int i1 = 144;
		if (Game.currentScreen == GameScreen2.getInstance())
			i1 = 129;
		// Three nested rectangles, each inset one pixel further and two pixels smaller. Outside
		// GameScreen2, the first is 144 by 149.
		for (int l1 = 0; l1 < 3; l1++) {
			graphics.setColor(colorPalette[l1]);
			graphics
					.drawRect(boxX + l1, l + l1, 144 - (l1 << 1), i1
							- (l1 << 1) + 5);
		}

		graphics.drawImage(uiFrames[0], i + 10, j + 9, 20);
		graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 2, i + 159, j + 9,
				24);
		if (Game.currentScreen == GameScreen2.getInstance()) {
			graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 6, i + 10, j + 148,
					36);
			graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 3, i + 159, j + 148,
					40);
			return;
		}
		graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 6, i + 10, j + 163,
				36);
		graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 3, i + 159, j + 163, 40);
	}

	public static void drawBox(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x8885);
		g.fillRect(x, y, w, h);
		g.setColor(0xb5b6b6);
		g.drawRect(x, y, w, h);
	}

	/**
	 * cols rounds up with a spare column; for example, w=150 gives 3 tiles covering 210 pixels,
	 * clipped to w. Afterwards the clip is reset to the full screen, which discards any clip the
	 * caller had set. uiFrames[1] is centred on the top edge, because anchor 3 is HCENTER|VCENTER.
	 */
	public static void drawTiledPanel(Graphics g, int x, int y, int w, int h) {
		int cols = (w / 70) + 1;
		int rows = (h / 47) + 1;
		g.setClip(x, y, w, h);
		for (int c = 0; c < cols; c++) {
			for (int r = 0; r < rows; r++) {
				g.drawImage(uiFrames[2], x + c * 70, y + r * 47, 0);
			}
		}

		g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for (int i = 0; i < 3; i++) {
			g.setColor(colorPalette[i]);
			g.drawRect(x + i, y + i, w - (i << 1), h - (i << 1));
		}

		g.drawImage(uiFrames[0], x - 2, y - 2, 0);
		g.drawRegion(uiFrames[0], 0, 0, 18, 19, 2, x + w - 15, y - 2, 0);
		g.drawRegion(uiFrames[0], 0, 0, 18, 19, 6, x - 2, y + h - 15, 0);
		g.drawRegion(uiFrames[0], 0, 0, 18, 19, 3, x + w - 15, y + h - 16, 0);
		g.drawImage(uiFrames[1], x + (w / 2), y - 4, 3);
	}

	/**
	 * progress is a position along the border: the top edge moving right, the right edge moving
	 * down, the bottom edge moving left, and the left edge moving up. A segment of up to
	 * shimmerWidth is clamped at each corner. For example, with w=100 and h=20, progress 97 draws
	 * 3 pixels on the top edge, and progress 110 draws 6 pixels down the right edge starting at
	 * y+10.
	 */
	public static void drawProgressBar(Graphics g, int x, int y, int w, int h,
			int progress, int borderColor, int fillColor) {
		g.setColor(borderColor);
		g.drawRect(x, y, w, h);
		g.setColor(fillColor);
		if (progress < w) {
			int f = shimmerWidth;
			if (progress + f >= w) {
				f = w - progress;
			}
			g.fillRect(x + progress, y, f, 1);
		} else if (progress < w + h) {
			int f = shimmerWidth;
			if (progress - w + f >= h) {
				f = h - (progress - w);
			}
			g.fillRect(x + w, y + (progress - w), 1, f);
		} else if (progress < w + h + w) {
			int f = shimmerWidth;
			if (progress - w - h + f >= w) {
				f = w - (progress - w - h);
			}
			g.fillRect(x + w - (progress - w - h) - f, y + h, f, 1);
		} else if (progress < (w * h << 1)) {
			int f = shimmerWidth;
			if ((progress - (w << 1) - h) + f >= h) {
				f = h - (progress - (w << 1) - h);
			}
			g.fillRect(x, (y + h - (progress - (w << 1) - h)) - f, 1, f);
		}
		shimmerOffset++;
		if (shimmerOffset >= 4)
			shimmerOffset = 0;
	}

	/**
	 * Draws a header row of tiles and fills the body from y+25. The fill is taller than the panel
	 * but stays inside the clip. The divider at y+25 is redrawn in each palette colour and ends in
	 * the third.
	 */
	public static void drawStripPanel(Graphics g, int x, int y, int w, int h) {
		int cols = (w / 70) + 1;
		g.setClip(x, y, w, h);
		for (int c = 0; c < cols; c++) {
			g.drawImage(uiFrames[2], x + c * 70, y, 0);
		}

		g.setColor(0x43a34);
		g.fillRect(x, y + 25, w, h);
		g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for (int i = 0; i < 3; i++) {
			g.setColor(colorPalette[i]);
			g.drawRect(x + i, y + i, w - (i << 1) - 1, h - (i << 1) - 1);
			g.fillRect(x + 3, y + 25, w - 6, 1);
		}

		g.drawImage(uiFrames[0], x - 2, y - 2, 0);
		g.drawRegion(uiFrames[0], 0, 0, 18, 19, 2, x + w + 2, y - 2, 24);
		g.drawRegion(uiFrames[0], 0, 0, 18, 19, 6, x - 2, y + h + 2, 36);
		g.drawRegion(uiFrames[0], 0, 0, 18, 19, 3, x + w + 2, y + h + 2, 40);
	}

	/**
	 * Draws a second divider at y+25+i1+extraOffset, and when flag is set, a third at
	 * y+i1+extraOffset-2. The text is drawn with fontTable[0] at the horizontal centre, 8 pixels
	 * below the top.
	 */
	public static void drawLabelBox(Graphics graphics, int x, int y, int w,
			int h, int i1, String text, boolean flag, int extraOffset) {
		int cols = (w / 70) + 1;
		graphics.setClip(x, y, w, h);
		for (int i = 0; i < cols; i++)
			graphics.drawImage(uiFrames[2], x + i * 70, y, 0);

		graphics.setColor(0x43a34);
		graphics.fillRect(x, y + 25, w, h);
		graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for (int j = 0; j < 3; j++) {
			graphics.setColor(colorPalette[j]);
			graphics.drawRect(x + j, y + j, w - (j << 1) - 1,
					h - (j << 1) - 1);
		}

		graphics.fillRect(x + 3, y + 25, w - 6, 1);
		if (!flag)
			graphics.fillRect(x + 3, y + 25 + i1 + extraOffset, w - 6, 1);
		else {
			graphics.fillRect(x + 3, y + 25 + i1 + extraOffset, w - 6, 1);
			graphics.fillRect(x + 3, (y + i1 + extraOffset) - 2, w - 6, 1);
		}
		BitmapFont.fontTable[0].drawString(graphics, text, x + (w / 2), y + 8,
				2);
		graphics.drawImage(uiFrames[0], x - 2, y - 2, 0);
		graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 2, x + w + 2, y - 2,
				24);
		graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 6, x - 2, y + h + 2, 36);
		graphics.drawRegion(uiFrames[0], 0, 0, 18, 19, 3, x + w + 2, y + h + 2,
				40);
	}

	/**
	 * Sprite ids in this family are offset by 5500 before the SpriteManager lookup.
	 */
	public static void drawSpriteAt(Graphics graphics, int i, int j, int k,
			int l) {
		SpriteManager.drawSpriteEx(graphics, (short) (i + 5500), j, k, l);
	}

	/**
	 * Adds 6500 to the id and draws with anchor 3, which centres the sprite on (x, y).
	 */
	public static void drawFixedSprite(Graphics graphics, int id, int x, int y) {
		SpriteManager.drawSpriteEx(graphics, (short) (id + 6500), x, y, 3);
	}

	/**
	 * Does the same as drawFixedSprite.
	 */
	public static void drawFixedSpriteAlt(Graphics graphics, int id, int x,
			int y) {
		SpriteManager.drawSpriteEx(graphics, (short) (id + 6500), x, y, 3);
	}

	public static Image createImage(byte abyte0[]) {
		return Image.createImage(abyte0, 0, abyte0.length);
	}

	public static int nextRandom(int range) {
		return randomSource.nextInt(range);
	}

	/**
	 * Returns a or b with equal chance.
	 */
	public static int randomChoice(int a, int b) {
		int r = randomSource.nextInt(2);
		return r == 0 ? a : b;
	}

	/**
	 * Returns null and prints the stack trace when the table is unset or an index is out of range.
	 */
	public static String[] getStringArray(int i, int j) {
		try {
			return stringTable3[i][j];
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null without printing anything when the table is unset or an index is out of range.
	 */
	public static short[] getShortArray(int i, int j) {
		try {
			return shortTable3[i][j];
		} catch (Exception exception) {
			return null;
		}
	}

	public static Image getTitleImage() {
		if (titleCache == null) {
			ResourcePack.load(encodedStrings[49]);
			titleCache = ResourcePack.loadImage(encodedStrings[184]);
			ResourcePack.release();
		}
		return titleCache;
	}

	/**
	 * Needs getRGB and createRGBImage. Every pixel other than the key colour keeps its original
	 * ARGB value.
	 */
	public static Image makeWhiteTransparent(Image img) {
		int w = img.getWidth();
		int h = img.getHeight();
		int[] pixels = new int[w * h];
		img.getRGB(pixels, 0, w, 0, 0, w, h);

		// replace the key colour with fully transparent white
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] == 0xffff00dd) {
				pixels[i] = 0xffffff;
			}
		}
		return Image.createRGBImage(pixels, w, h, true);
	}

	public static int nextRandomInt(int range) {
		return randomSource.nextInt(range);
	}

	/**
	 * Returns the rounded-down distance, accurate to within one. For example, (0,0) to (3,4) gives
	 * 25, and the guesses go 13, 7, 5, 5, so the result is 5. A sum that overflows to a negative
	 * value also returns 0.
	 */
	public static int distanceApprox(int x1, int y1, int x2, int y2) {
		int dx = x1 - x2;
		int dy = y1 - y2;
		int value = dx * dx + dy * dy;

		if (value <= 0)
			return 0;

		int guess = (value + 1) / 2;
		int previous;

		// integer square root by Newton iteration
		do {
			previous = guess;
			guess = (guess + value / guess) / 2;
		} while (Math.abs(previous - guess) > 1);

		return guess;
	}

	/**
	 * Java's % keeps the sign of nextInt(), so each draw falls from -2 to 2. The loop repeats
	 * until the draw is non-zero, so the result is -2, -1, 1 or 2.
	 */
	public static int nonZeroRandom(int range) {
		int r = 5 - 5;
		while (r == 0) {
			r = randomSource.nextInt() % 3;
		}
		return r;
	}

	/**
	 * The arguments are ordered x1, x2, y1, y2, not as two points.
	 */
	public static int manhattanDistance(int x1, int x2, int y1, int y2) {
		return Math.abs(x1 - x2) + Math.abs(y1 - y2);
	}

	/**
	 * Returns codes 1 to 5 unchanged and 0 for anything else.
	 */
	private static int mapIndexToValue(int codec) {
		switch (codec) {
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

	// Each decoded entry is a length char followed by that many chars.
	private static void initStringTable(String in, int key, String arr[], int start) {
		char c[] = in.toCharArray();
		// Each char is XORed with key ^ a mask chosen by its position modulo 7, so the mask
		// pattern repeats every seven chars.
		for (int i = 0; i < c.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 0xf118;
				break;
			case 1:
				mask = 0x2e58;
				break;
			case 2:
				mask = 0x683;
				break;
			case 3:
				mask = 0x7e44;
				break;
			case 4:
				mask = 0xb860;
				break;
			case 5:
				mask = 0x1668;
				break;
			default:
				mask = 0xacee;
				break;
			}
			c[i] ^= key ^ mask;
		}
		int idx = 0;
		int slot = start;
		// Entries are written to consecutive slots starting at start, so arr needs room for every
		// entry. Each string is interned.
		while (idx < c.length) {
			char sl = c[idx];
			idx++;
			arr[slot] = new String(c, idx, sl).intern();
			idx += sl;
			slot++;
		}
	}

	public static void clears() {
	}
}

/*
 * Holds the game's shared static assets and lookup tables. The static initializer fills a packed
 * string table, then loads fonts, frames, backgrounds and icons through ImageLoader. Each archive
 * is opened, its named entries are loaded, and reset is called before the next archive is opened.
 * getTileCell, getTileIcon and getIconImage return cached images; when an entry is missing they
 * leave its index in a pending field of updateLoop, and loaders such as loadTileCell,
 * loadTileImage and loadDynamicIcons fill those caches. Panel images are requested from the server
 * by getCachedPanel, and the other methods draw framed panels or compute random numbers, distances
 * and overlaps.
 */
package h.dorrara;

import h.Static;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class Resources {
    public static String lastCat;
    public static String name2;
    public static String name3;
    /**
     * Element 0 is read as an ItemCatalog array by buildScaledPixels and findMapLayer, so that
     * element must be set before either is called.
     */
    public static Vector mapInfo1;
    /**
     * Holds UnitStats objects that findUnitStats searches by maxLevel; any other element type
     * makes that search throw ClassCastException.
     */
    public static Vector spriteEntries;
    /**
     * Second UnitStats list, searched the same way by findOtherUnitStats.
     */
    public static Vector spriteEntriesB;
    /**
     * Indexed by MapData.renderMode in currentBuffers.
     */
    public static IndexBuffers[] bufferPool;
    /**
     * Rows of alternative texts; randomText(i) returns one entry of row i chosen at random.
     */
    private static String[][] strarr_menu_text_long;
    /**
     * Used only by randomText; seeded with the clock in cinitclone.
     */
    private static Random random;
    public static String[] stringSet;
    public static Image[] imageTeamBox;
    public static Image iMessageBackground;
    public static Image imgword;
    public static Image iConnectBack;
    public static Image iClose;
    public static Image cursorImage;
    public static Image imgdk;
    public static Image iAddFriend;
    public static Image iIconLayer2a;
    public static Image iLogo3;
    /**
     * 66 slots, filled by loadDynamicIcons and read by getIconImage.
     */
    private static Image[] iTileDynamic;
    public static Image imgLogo;
    public static Image iWaterBackground;
    public static Image iCharInfo;
    public static Image iButton6;
    public static Image iPvPRank;
    public static Image[] imageDataObject;
    /**
     * 18 slots, filled by loadTileImage and read by getTileIcon.
     */
    private static Image[] tileIcons;
    public static Image[] imageEventMainScreen;
    public static Image CDD;
    public static Image iBackMain1;
    public static Image[] box;
    public static Image[] imgStrip;
    public static Image vsN;
    public static Image iLoading;
    public static Image[] imageDurationTime;
    public static Image iCharInfo1;
    public static ImageStrip iCharDetail;
    public static ImageStrip fontMedium;
    public static ImageStrip iLargeFontColor;
    public static ImageStrip iFontOldColor;
    public static Image imgSelector;
    private static Image iLoad;
    public static Image iRankPvE;
    private static Image imgLoopCash;
    public static Image imageSetBonus;
    public static Image iGoldBoxInfo;
    /**
     * Set to 30 on pointer-capable canvases and to 20 otherwise.
     */
    public static int iButtonHeigth;
    /**
     * Five rows of three map blocks, filled by loadMapBlock and emptied by clearTileCache.
     */
    public static TileCellA[][] tiles;
    /**
     * Percent bonus per index, added to stat values 1 to 3 by buildScaledPixels.
     */
    public static byte[] bArrMaxCircle1;
    /**
     * Its pendingRow, pendingCol, pendingLayer, pendingFlag and pendingSoundId fields hold -1 when
     * free, or the index of an image that a lookup found missing.
     */
    public static UpdateLoop updateLoop;
    /**
     * 115 slots; setSlotBytes fills a slot and resetSlots drops the slot's image and frames.
     */
    public static SpriteSheet4[] spriteSheets;
    public static Vector vec3;
    /**
     * The three panels cached by initPanels and drawn by drawPanels; each stays null until
     * initPanels runs.
     */
    private static FrameSet frameSet1;
    private static FrameSet frameSet2;
    private static FrameSet frameSet3;
    /**
     * SpriteFrame objects keyed by the decimal string of their id, created on demand by
     * getTextEntry and emptied by resetAll.
     */
    private static Hashtable hashTextItems;
    public static Unit2[] arrUnit;
    /**
     * Only the first three colors are used by the drawing methods shown here, one per nested
     * border rectangle, from outermost to innermost.
     */
    public static int[] iArrColor;
    /**
     * Length in pixels of the moving segment drawn by drawRunningBorder.
     */
    private static int w_Run;
    /**
     * Cycles 0, 1, 2, 3 and back to 0, advanced once per drawRunningBorder call.
     */
    private static int borderTick;
    public static String logoText;
    /**
     * Unseeded generator shared by randInt, randomBelow, pickEither and randomNonZero.
     */
    private static Random random2;
    public static short[][] arrOfArrShortDataA;
    public static String[][] arrOfArrStringBuffer;
    public static String[][][] arrOfArrOfArrStringBuffer;
    public static short[][][] arrOfArrOfArrShortDataB;
    public static String[] arrStringBufferD;
    public static byte[] bArrNumRandom;
    public static String[] ui_menu_text;
    public static String[] ui_menu_text_short;
    /**
     * 185 slots filled by decodeStrings; every resource name and menu text in this class is read
     * from it by index.
     */
    private static String[] strings;

    static {
        // Runs once, when the class is first used; all field setup is in cinitclone, which can be
        // called again to rebuild the fields.
        Static.regClass(312);
        cinitclone();
    }

    /**
     * The string table is built first because every later step looks up resource names in strings.
     * Collections and tables are created next, then images are loaded one archive at a time.
     * Image.createImage(String) calls read from application resources and sit in try blocks, so a
     * failure leaves those fields as they were.
     */
    public static void cinitclone() {
        strings = new String[185];
        decodeStrings("", 0xffc8, strings, 0);
        "".toCharArray()[8] ^= 0x7f0b;
        lastCat = "";
        name2 = "";
        name3 = "";
        mapInfo1 = new Vector();
        spriteEntries = new Vector();
        spriteEntriesB = new Vector();
        // Rows with three entries give randomText some variety, and single-entry rows always give
        // the same text; many rows share strings[24].
        strarr_menu_text_long = new String[][]{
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
        String[] spareTexts = {
                strings[35], strings[36], strings[37], strings[38], strings[39],
                strings[40], "", strings[41], strings[42]
        };
        String[] spareChoices = {strings[43], strings[44], strings[45]};
        // Seeding from the clock makes randomText choices differ between runs.
        random = new Random(System.currentTimeMillis());
        stringSet = new String[]{strings[46], strings[47], strings[48]};
        iTileDynamic = new Image[66];
        imageDataObject = new Image[3];
        tileIcons = new Image[18];
        imageDurationTime = new Image[2];
        // Every loadImage call that follows reads from this archive until reset is called after
        // BitmapFont.loadFonts.
        ImageLoader.open(strings[49]);
        iFontOldColor = new ImageStrip(ImageLoader.loadImage(strings[50]), 10, 10);
        iRankPvE = ImageLoader.loadImage(strings[51]);
        iCharInfo1 = ImageLoader.loadImage(strings[52]);
        CDD = ImageLoader.loadImage(strings[53]);
        vsN = ImageLoader.loadImage(strings[54]);
        imgLoopCash = ImageLoader.loadImage(strings[55]);
        Hud.iconStrip = ImageStrip.load(strings[56], 11, 9);
        // Must follow the load of imgLoopCash just above, because buildBackgroundStrip reads that
        // image's height and draws it.
        buildBackgroundStrip();
        imgStrip = new Image[3];
        // Entry names are a base name followed by 0, 1 and 2; the drawing methods use imgStrip[0]
        // as the corner piece, imgStrip[1] as a badge centred on the top edge, and imgStrip[2] as
        // the fill tile.
        for (int i = 0; i < 3; i++) {
            imgStrip[i] = ImageLoader.loadImage(new StringBuffer(strings[57]).append(i).toString());
        }
        // Touch devices get a different button image and a taller button height.
        if (((Canvas) Game3.canvas).hasPointerEvents()) {
            imgdk = ImageLoader.loadImage(strings[58]);
            iButtonHeigth = 30;
        } else {
            imgdk = ImageLoader.loadImage(strings[59]);
            iButtonHeigth = 20;
        }
        imageSetBonus = ImageLoader.loadImage(strings[60]);
        iCharInfo = ImageLoader.loadImage(strings[61]);
        iButton6 = ImageLoader.loadImage(strings[62]);
        ImageLoader.loadImage(strings[63]);
        iMessageBackground = ImageLoader.loadImage(strings[64]);
        iWaterBackground = ImageLoader.loadImage(strings[65]);
        imageEventMainScreen = new Image[2];
        for (int i = 0; i < imageEventMainScreen.length; i++) {
            imageEventMainScreen[i] = ImageLoader.loadImage(new StringBuffer(strings[66]).append(i).toString());
        }
        PanelImages.frameImage = ImageLoader.loadImage(strings[67]);
        PanelImages.fillImage = ImageLoader.loadImage(strings[68]);
        Preloader.load();
        iCharDetail = new ImageStrip(ImageLoader.loadImage(strings[69]), 14, 15);
        iLargeFontColor = new ImageStrip(ImageLoader.loadImage(strings[70]), 10, 10);
        BitmapFont.loadFonts();
        // Every block below follows the same open, load, reset pattern, each with its own archive.
        ImageLoader.reset();
        ImageLoader.open(strings[71]);
        imgLogo = ImageLoader.loadImage(strings[72]);
        ImageLoader.reset();
        ImageLoader.open(strings[73]);
        imageDataObject[0] = ImageLoader.loadImage(strings[74]);
        imageDataObject[1] = ImageLoader.loadImage(strings[75]);
        imageDataObject[2] = ImageLoader.loadImage(strings[76]);
        ImageLoader.reset();
        ImageLoader.open(strings[77]);
        iGoldBoxInfo = ImageLoader.loadImage(strings[78]);
        ImageLoader.reset();
        ImageLoader.open(strings[79]);
        imageDurationTime[0] = ImageLoader.loadImage(strings[80]);
        imageDurationTime[1] = ImageLoader.loadImage(strings[81]);
        ImageLoader.reset();
        // The null checks keep iLogo3 and iAddFriend if they were already set; iIconLayer2a is
        // always reloaded.
        try {
            if (iLogo3 == null) {
                iLogo3 = Image.createImage(strings[82]);
            }
            if (iAddFriend == null) {
                iAddFriend = Image.createImage(strings[83]);
            }
            iIconLayer2a = Image.createImage(strings[84]);
        } catch (Exception e) {
            new StringBuffer(strings[85]).append(e.toString()).toString();
        }
        // A failure part-way through leaves the remaining ScreenImages fields unset, and the
        // exception is discarded.
        try {
            iPvPRank = Image.createImage(strings[86]);
            ScreenImages.leftImage = Image.createImage(strings[87]);
            ScreenImages.rightImage = Image.createImage(strings[88]);
            (ScreenImages.cornerImages = new Image[2])[0] = Image.createImage(strings[89]);
            ScreenImages.cornerImages[1] = Image.createImage(strings[90]);
        } catch (Exception e) {
        }
        tiles = new TileCellA[5][3];
        // For example, index 3 makes buildScaledPixels add 70 percent.
        bArrMaxCircle1 = new byte[]{20, 50, 10, 70, 20};
        updateLoop = new UpdateLoop();
        new Hashtable();
        // Five hashtables follow, one per panel kind; getCachedPanel calls vec3.elementAt(kind),
        // so kinds 0 to 4 are valid.
        spriteSheets = new SpriteSheet4[115];
        (vec3 = new Vector()).addElement(new Hashtable());
        vec3.addElement(new Hashtable());
        vec3.addElement(new Hashtable());
        vec3.addElement(new Hashtable());
        vec3.addElement(new Hashtable());
        hashTextItems = new Hashtable();
        // Sized by CharacterSprite.arraySize.
        arrUnit = new Unit2[CharacterSprite.arraySize];
        iArrColor = new int[]{
                0x7f5a08, 0xf1e50a, 0xddac0e, 0xdeb66b,
                0xab8942, 0x4a2400, 0x21494a
        };
        w_Run = 6;
        logoText = strings[91];
        random2 = new Random();
        ui_menu_text = new String[]{
                strings[92], strings[93], strings[94], strings[95], strings[96],
                strings[97], strings[98], strings[99], strings[100], strings[101],
                strings[102], strings[103], strings[104], strings[105], strings[106],
                strings[107], strings[108]
        };
        ui_menu_text_short = new String[]{
                strings[109], strings[110], strings[111], strings[112], strings[113], ""
        };
    }

    /**
     * The random position is passed through ScreenImages.adjustIndex before use. Any exception,
     * such as a row index out of range or an adjusted index past the row's end, is swallowed and
     * the empty string is returned.
     */
    public static String randomText(int i) {
        String string = "";
        try {
            string = strarr_menu_text_long[i][ScreenImages.adjustIndex(random.nextInt(strarr_menu_text_long[i].length))];
        } catch (Exception exception) {
        }
        return string;
    }

    /**
     * The method draws imgLoopCash every 2 pixels from x = 0, and screenWidth / 2 + 1 copies cover
     * the whole width; for example, a width of 240 gives 121 draws, the last at x = 240. The
     * result is as tall as imgLoopCash.
     */
    public static void buildBackgroundStrip() {
        int i = Game3.screenWidth / 2 + 1;
        iLoading = Image.createImage(Game3.screenWidth, imgLoopCash.getHeight());
        Graphics graphics = iLoading.getGraphics();
        for (int i_ = 0; i_ < i; i_++) {
            graphics.drawImage(imgLoopCash, i_ << 1, 0, 0);
        }
    }

    /**
     * Uses an in-memory archive and the same entry name as cinitclone, replacing imgLogo.
     */
    public static void loadSplash(byte[] data) {
        ImageLoader.openBytes(data);
        Resources.imgLogo = ImageLoader.loadImage(strings[72]);
        ImageLoader.reset();
    }

    /**
     * The guard is iConnectBack, which is set inside the block, so the images load once; after
     * that the method returns without opening the archive. statIcons entry names end in 1 and 2,
     * while imageTeamBox and box names end in 0 and 1.
     */
    public static void loadMenuImages() {
        if (iConnectBack == null) {
            ImageLoader.open(strings[49]);
            iConnectBack = ImageLoader.loadImage(strings[114]);
            iClose = ImageLoader.loadImage(strings[115]);
            cursorImage = ImageLoader.loadImage(strings[116]);
            ScreenImages.statIcons = new Image[2];
            for (int i = 0; i < 2; i++) {
                ScreenImages.statIcons[i] = ImageLoader.loadImage(new StringBuffer(strings[117]).append(i + 1).toString());
            }
            // Keeps backImage and chatImage if they were already set.
            if (ScreenImages.backImage == null) {
                ScreenImages.backImage = ImageLoader.loadImage(strings[118]);
            }
            if (ScreenImages.chatImage == null) {
                ScreenImages.chatImage = ImageLoader.loadImage(strings[119]);
            }
            SpriteObject.image = ImageLoader.loadImage(strings[120]);
            CharacterSprite.backgroundImage = ImageLoader.loadImage(strings[121]);
            CharacterSprite.iconImage = ImageLoader.loadImage(strings[122]);
            imageTeamBox = new Image[2];
            for (int i = 0; i < 2; i++) {
                imageTeamBox[i] = ImageLoader.loadImage(new StringBuffer(strings[123]).append(i).toString());
            }
            iBackMain1 = ImageLoader.loadImage(strings[124]);
            if (box == null) {
                box = new Image[2];
            }
            for (int i = 0; i < 2; i++) {
                box[i] = ImageLoader.loadImage(new StringBuffer(strings[125]).append(i).toString());
            }
            ImageLoader.reset();
        }
    }

    /**
     * Linear search; returns the first entry whose maxLevel equals i, or null if none matches.
     */
    public static UnitStats findUnitStats(short i) {
        for (int i_ = 0; i_ < spriteEntries.size(); i_++) {
            UnitStats o = (UnitStats) spriteEntries.elementAt(i_);
            if (o.maxLevel == i) {
                return o;
            }
        }
        return null;
    }

    /**
     * Returns a value in [i, i_); for example, randInt(5, 8) yields 5, 6 or 7. i_ must exceed i,
     * or nextInt throws IllegalArgumentException.
     */
    public static int randInt(int i, int i_) {
        return i + random2.nextInt(i_ - i);
    }

    /**
     * Two-axis overlap test: the range [i, i_] must overlap [i_0, i_1], and the range [i_2, i_3]
     * must overlap [i_4, i_5]. Ranges that only touch at an edge count as overlapping.
     */
    public static boolean verificaColisao(int i, int i_, int i_0, int i_1, int i_2, int i_3, int i_4, int i_5) {
        return i <= i_1 && i_ >= i_0 && i_2 <= i_5 && i_3 >= i_4;
    }

    /**
     * Copies ten stat values from catalog entry i_ of mapInfo1's first array, so statValues needs
     * at least ten elements.
     */
    public static int[] buildScaledPixels(int i, int i_, int i_0) {
        int[] i_s = new int[10];
        ItemCatalog[] itemCatalogs = (ItemCatalog[]) mapInfo1.elementAt(0);
        ItemCatalog itemCatalog = itemCatalogs[i_];
        i_s[0] = itemCatalog.statValues[0];
        // Values 1 to 3 gain bArrMaxCircle1[i] percent unless ItemInfo5.isRanged(i_0) is true; for
        // example, 200 with i = 1 gives 200 + 200 * 50 / 100 = 300. The division truncates, and
        // the short cast wraps sums above 32767.
        for (int i_1 = 1; i_1 < 4; i_1++)
            i_s[i_1] = (short) (itemCatalog.statValues[i_1]
                    + (ItemInfo5.isRanged(i_0) ? 0
                    : (itemCatalog.statValues[i_1] * bArrMaxCircle1[i]) / 100));
        // Values 4 to 9 are copied unchanged.
        for (int i_2 = 4; i_2 < 10; i_2++)
            i_s[i_2] = itemCatalog.statValues[i_2];
        return i_s;
    }

    /**
     * Skips null slots and returns the first entry whose mapId equals i, or null if none matches.
     */
    public static ItemCatalog findMapLayer(int i) {
        ItemCatalog[] itemCatalogs = (ItemCatalog[]) mapInfo1.elementAt(0);
        for (int i_ = 0; i_ < itemCatalogs.length; i_++)
            if (itemCatalogs[i_] != null && itemCatalogs[i_].mapId == i)
                return (itemCatalogs[i_]);
        return null;
    }

    /**
     * Same search as findUnitStats, over spriteEntriesB.
     */
    public static UnitStats findOtherUnitStats(short i) {
        for (int i_ = 0; i_ < spriteEntriesB.size(); i_++) {
            UnitStats o = (UnitStats) spriteEntriesB.elementAt(i_);
            if (o.maxLevel == i) {
                return o;
            }
        }
        return null;
    }

    /**
     * A negative renderMode means there are no buffers; any other value must be a valid index into
     * bufferPool.
     */
    public static IndexBuffers currentBuffers() {
        return MapData.renderMode >= 0 ? bufferPool[MapData.renderMode] : null;
    }

    /**
     * Joins data and then data2 into one buffer and decodes the result as a single image file;
     * loadTileCell uses this to combine two archive entries.
     */
    public static Image createImageFromParts(byte[] data, byte[] data2) {
        byte[] arrByteImgInfo = new byte[data.length + data2.length];
        System.arraycopy(data, 0, arrByteImgInfo, 0, data.length);
        System.arraycopy(data2, 0, arrByteImgInfo, data.length, data2.length);
        return Image.createImage(arrByteImgInfo, 0, arrByteImgInfo.length);
    }

    /**
     * Nulls every cell but keeps the arrays, so later getTileCell calls find the cells missing and
     * record them as pending.
     */
    public static void clearTileCache() {
        for (int i = 0; i < CharacterSprite.tileGrid.length; i++) {
            Tile2d[][] tile2ds = CharacterSprite.tileGrid[i];
            for (int i_ = 0; i_ < tile2ds.length; i_++) {
                Tile2d[] tile2ds_ = tile2ds[i_];
                for (int i_0 = 0; i_0 < tile2ds_.length; i_0++)
                    tile2ds_[i_0] = null;
            }
        }
        // Assumes tiles has five rows of at least three cells, as cinitclone creates it.
        for (int i = 0; i < 5; i++) {
            TileCellA[] cells = tiles[i];
            for (int i_ = 0; i_ < 3; i_++)
                cells[i_] = null;
        }
    }

    /**
     * Returns the cached cell, which may be null. A missing cell is recorded in updateLoop only
     * when pendingRow and pendingCol are both -1, so an earlier pending request is not
     * overwritten. Callers must handle null and ask again on a later frame.
     */
    public static Tile2d getTileCell(int i, int i_, int i_0) {
        if (CharacterSprite.tileGrid[i][i_][i_0] == null) {
            UpdateLoop updateLoop = Resources.updateLoop;
            if (updateLoop.pendingRow == -1 && updateLoop.pendingCol == -1) {
                updateLoop.pendingRow = i;
                updateLoop.pendingCol = i_;
                updateLoop.pendingLayer = i_0;
            }
        }
        return CharacterSprite.tileGrid[i][i_][i_0];
    }

    /**
     * Only indices below 17 use tileIcons, so index 17 always goes to SpriteCache. A missing icon
     * is recorded in pendingFlag only when that field is -1.
     */
    public static Image getTileIcon(int i) {
        Image iterator;
        if (i < (tileIcons.length - 1)) {
            if (tileIcons[i] == null && tileIcons[i] == null && Resources.updateLoop.pendingFlag == -1) {
                Resources.updateLoop.pendingFlag = i;
            }
            if ((iterator = tileIcons[i]) != null) {
                return iterator;
            }
        }
        // Fallback lookup under id i + 10000; returns null when the cache has no entry or the
        // entry has no image yet.
        SpriteEntry entry = SpriteCache.getEntry((short) (i + 10000));
        if (entry != null && entry.image != null) {
            return entry.image;
        }
        return null;
    }

    /**
     * Indices up to 65 use iTileDynamic, and the last slot is included here, unlike getTileIcon.
     * There is no lower-bound check, so a negative index throws. A missing icon is recorded in
     * pendingSoundId only when that field is free.
     */
    public static Image getIconImage(int iconImage) {
        Image iconImage2;
        if (iconImage <= (iTileDynamic.length - 1)) {
            if (iTileDynamic[iconImage] == null) {
                UpdateLoop updateLoop = Resources.updateLoop;
                if (updateLoop.pendingSoundId == -1) {
                    updateLoop.pendingSoundId = iconImage;
                }
            }
            if ((iconImage2 = iTileDynamic[iconImage]) != null) {
                return iconImage2;
            }
        }
        // Fallback under id iconImage + 9000, the same range getSpriteImage uses.
        SpriteEntry entry = SpriteCache.getEntry((short) (iconImage + 9000));
        if (entry != null && entry.image != null) {
            return entry.image;
        }
        return null;
    }

    /**
     * Only indices 7 to 14 load anything; other indices leave the slot untouched. A failed load is
     * swallowed and leaves the slot null, so getTileIcon can record the index again.
     */
    public static void loadTileImage(int i) {
        ImageLoader.open(strings[126]);
        try {
            if (i == 7) {
                tileIcons[i] = Image.createImage(strings[127]);
            } else if (i == 8) {
                tileIcons[i] = Image.createImage(strings[128]);
            } else if (i == 9) {
                tileIcons[i] = Image.createImage(strings[129]);
            } else if (i == 10) {
                tileIcons[10] = Image.createImage(strings[130]);
            } else if (i == 11) {
                tileIcons[11] = Image.createImage(strings[131]);
            } else if (i == 12) {
                tileIcons[12] = Image.createImage(strings[132]);
            } else if (i == 13) {
                tileIcons[i] = Image.createImage(strings[133]);
            } else if (i == 14) {
                tileIcons[i] = Image.createImage(strings[134]);
            }
        } catch (Exception exception) {
        }
        ImageLoader.reset();
    }

    /**
     * Going by position, the arguments after id are drawRegion's source x, source y, width,
     * height, destination x, destination y and anchor, and the transform is always 0. A missing
     * image or any drawing exception draws nothing.
     */
    public static void drawIconRegion(Graphics g, int id, int iw, int idx, int color, int image, int count, int x, int drawingFlag) {
        try {
            Image img = getIconImage(id);
            if (img == null)
                return;
            else {
                g.drawRegion(img, iw, idx, color, image, 0, count, x, drawingFlag);
                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * When i is 32, fontMedium is rebuilt from the cached image on every call.
     */
    public static Image getSpriteImage(int i) {
        SpriteEntry entry = SpriteCache.getEntry((short) (i + 9000));
        if (entry != null && entry.image != null) {
            if (i == 32) {
                fontMedium = new ImageStrip(entry.image, 12, 13);
            }
            return entry.image;
        }
        return null;
    }

    /**
     * Indices outside 25 to 33 load one entry named by a base name plus the index; a failure
     * leaves that slot null.
     */
    public static void loadDynamicIcons(int i) {
        ImageLoader.open(strings[71]);
        if (i < 25 || i > 33) {
            try {
                iTileDynamic[i] = ImageLoader.loadImage(new StringBuffer(strings[135]).append(i).toString());
            } catch (Exception exception) {
            }
        }
        // The fixed group in slots 25 to 33, 41 to 55 and 63 to 65 is loaded once, guarded by slot
        // 26.
        if (iTileDynamic[26] == null) {
            iTileDynamic[25] = ImageLoader.loadImage(strings[136]);
            iTileDynamic[26] = ImageLoader.loadImage(strings[137]);
            // Slot 27 is an immutable copy of slot 25 made with createImage(Image).
            iTileDynamic[27] = Image.createImage(iTileDynamic[25]);
            iTileDynamic[28] = ImageLoader.loadImage(strings[138]);
            iTileDynamic[29] = ImageLoader.loadImage(strings[139]);
            iTileDynamic[30] = ImageLoader.loadImage(strings[140]);
            iTileDynamic[31] = ImageLoader.loadImage(strings[141]);
            iTileDynamic[32] = ImageLoader.loadImage(strings[142]);
            iTileDynamic[33] = ImageLoader.loadImage(strings[143]);
            iTileDynamic[41] = Image.createImage(strings[144]);
            iTileDynamic[42] = Image.createImage(strings[145]);
            iTileDynamic[43] = Image.createImage(strings[146]);
            iTileDynamic[44] = Image.createImage(strings[147]);
            iTileDynamic[45] = Image.createImage(strings[148]);
            iTileDynamic[46] = Image.createImage(strings[149]);
            iTileDynamic[47] = Image.createImage(strings[150]);
            iTileDynamic[48] = Image.createImage(strings[151]);
            iTileDynamic[49] = Image.createImage(strings[152]);
            iTileDynamic[50] = Image.createImage(strings[153]);
            iTileDynamic[51] = Image.createImage(strings[154]);
            iTileDynamic[52] = Image.createImage(strings[155]);
            iTileDynamic[53] = Image.createImage(strings[156]);
            iTileDynamic[54] = Image.createImage(strings[157]);
            iTileDynamic[55] = Image.createImage(strings[158]);
            iTileDynamic[63] = Image.createImage(strings[159]);
            iTileDynamic[64] = Image.createImage(strings[160]);
            iTileDynamic[65] = Image.createImage(strings[161]);
            // fontMedium comes from slot 32, the same index getSpriteImage(32) uses.
            fontMedium = new ImageStrip(iTileDynamic[32], 12, 13);
        }
        ImageLoader.reset();
    }

    /**
     * i_ selects one of five folder names, so it must be 0 to 4. The archive name combines a base,
     * the folder, a suffix and i_0. Two entries are read: one named from i_1 and one shared, and
     * they are joined into the cell's image.
     */
    public static void loadTileCell(int i_, int i_0, int i_1) {
        String[] strArr = {
                strings[162], strings[163], strings[164], strings[165], strings[166]
        };
        ImageLoader.open(new StringBuffer(strings[167]).append(strArr[i_]).append(strings[168]).append(i_0).toString());
        // The cell is created before reading. If reading fails, the grid holds a Tile2d with no
        // image, and getTileCell returns it as non-null, so no new request is recorded.
        CharacterSprite.tileGrid[i_][i_0][i_1] = new Tile2d();
        try {
            byte[] arrByteMask = ImageLoader.instance.readEntry(i_1 + strings[169]);
            byte[] arrByteImg = ImageLoader.instance.readEntry(strings[170]);
            CharacterSprite.tileGrid[i_][i_0][i_1].image = createImageFromParts(arrByteMask, arrByteImg);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ImageLoader.reset();
    }

    /**
     * The archive is chosen by row i, and the entry by a column that can differ from the requested
     * one.
     */
    public static TileCellA loadMapBlock(int i, int i_) {
        try {
            tiles[i][i_] = new TileCellA();
            int i_0 = i;
            int i_1 = i_;
            // Rows 3 and 4 always use column 0, row 2 column 1 uses 0, and rows 0 and 1 column 2
            // use 1. For example, (4, 2) reads column 0, (1, 2) reads column 1, and (2, 2) reads
            // column 2.
            if ((i_0 == 3 || i_0 == 4)
                    || (i_0 == 2 && i_1 == 1))
                i_1 = 0;
            else if ((i_0 == 0 || i_0 == 1)
                    && i_1 == 2)
                i_1 = 1;
            ImageLoader imageLoader2 = new ImageLoader(new StringBuffer(strings[167]).append(i_0).append(strings[171]).toString(), null);
            tiles[i][i_].sourceImage = imageLoader2.getImage("" + i_1 + strings[172]);
            InputStream inputStream2 = imageLoader2.getStream(i_1 + strings[173]);
            if (inputStream2 != null) {
                // Reads a 4 by 8 grid with six values per cell, 192 bytes in all. If the stream is
                // absent, the planes keep their TileCellA defaults.
                for (int i_2 = 0; i_2 < 4; i_2++) {
                    for (int i_3 = 0; i_3 < 8; i_3++) {
                        tiles[i][i_].redPlane[i_2][i_3] = inputStream2.read();
                        tiles[i][i_].greenPlane[i_2][i_3] = inputStream2.read();
                        // Blue and alpha go through readByteFromStream and are signed (-128 to
                        // 127); the other planes use read(), giving 0 to 255, or -1 at end of
                        // stream.
                        tiles[i][i_].bluePlane[i_2][i_3] = readByteFromStream(inputStream2);
                        tiles[i][i_].alphaPlane[i_2][i_3] = readByteFromStream(inputStream2);
                        tiles[i][i_].maskPlane[i_2][i_3] = inputStream2.read();
                        tiles[i][i_].tilePixels[i_2][i_3] = inputStream2.read();
                    }
                }
            }
            ImageLoader.reset();
        } catch (IOException iOException) {
            // On IOException the slot is cleared and null is returned.
            tiles[i][i_] = null;
        }
        return tiles[i][i_];
    }

    /**
     * The next getLoadImage call reloads the image.
     */
    public static void clearLogo() {
        Resources.iLoad = null;
    }

    /**
     * Passes the first nine bytes of data to slot i, so data needs at least nine bytes and the
     * slot must already exist.
     */
    public static void setSlotBytes(int i, byte[] data) {
        SpriteSheet4 slot = Resources.spriteSheets[i];
        new StringBuffer(strings[174]).append(i).toString();
        slot.setFields(i, "", data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]);
    }

    /**
     * Releases each slot's image and frames but keeps the slot objects and their other fields.
     */
    public static void resetSlots() {
        if (Resources.spriteSheets != null) {
            for (int i = 0; i < Resources.spriteSheets.length; i++) {
                if (Resources.spriteSheets[i] != null) {
                    Resources.spriteSheets[i].image = null;
                    Resources.spriteSheets[i].frames = null;
                }
            }
        }
    }

    /**
     * Also drops every SpriteFrame, so getTextEntry creates fresh empty ones.
     */
    public static void resetAll() {
        Resources.resetSlots();
        Resources.hashTextItems.clear();
    }

    /**
     * Finds the FrameSet for kind i and id i1 in vec3. A new one is stamped with the current
     * second in count, is requested from the server if it has no image, and is cached. The retry
     * check uses equality, so it fires on a call made in the second when the difference is exactly
     * 15; for example, stamped at 100, a call at 115 re-sends and restamps to 115.
     */
    public static FrameSet getCachedPanel(int i, int i1) {
        FrameSet img;
        Hashtable hashtable = (Hashtable) Resources.vec3.elementAt(i);
        img = (FrameSet) hashtable.get(String.valueOf(i1));
        if (img == null) {
            img = new FrameSet(i, i1);
            // count holds whole seconds truncated to int.
            img.count = (int) (System.currentTimeMillis() / 1000L);
            if (img.image == null) {
                ServerSender.getInstance().sendOptionalBytes(-1, i, i1);
            }
            hashtable.put(String.valueOf(i1), img);
        }
        // ask again if the image still has not arrived after 15 seconds
        if (img.image == null && System.currentTimeMillis() / 1000L - img.count == 15L) {
            ServerSender.getInstance().sendOptionalBytes(-1, i, i1);
            img.count = (int) (System.currentTimeMillis() / 1000L);
        }
        // anchor records the second of the latest access, on every call.
        img.anchor = (int) (System.currentTimeMillis() / 1000L);
        return img;
    }

    /**
     * i_2 selects the panel: 1 for frameSet1, 0 for frameSet2, 2 for frameSet3; any other value
     * draws nothing. i_2 is also passed to drawFrame as its second argument.
     */
    public static void drawPanels(Graphics graphics, int i_, int i_0, int i_1, int i_2) {
        if (i_2 == 1 && Resources.frameSet1 != null)
            Resources.frameSet1.drawFrame(graphics, i_, i_2, i_0, i_1);
        if (i_2 == 0 && Resources.frameSet2 != null)
            Resources.frameSet2.drawFrame(graphics, i_, i_2, i_0, i_1);
        if (i_2 == 2 && Resources.frameSet3 != null)
            Resources.frameSet3.drawFrame(graphics, i_, i_2, i_0, i_1);
    }

    /**
     * Kinds 1 and 0 use id 54, and kind 2 uses id 27. Only null fields are fetched, so repeat
     * calls do no extra work, but a cached panel may still lack its image until server data
     * arrives.
     */
    public static void initPanels() {
        if (Resources.frameSet1 == null)
            Resources.frameSet1 = getCachedPanel(1, 54);
        if (Resources.frameSet2 == null)
            Resources.frameSet2 = getCachedPanel(0, 54);
        if (Resources.frameSet3 == null)
            Resources.frameSet3 = getCachedPanel(2, 27);
    }

    /**
     * Never returns null; an unknown id gets a new empty SpriteFrame whose flags hold the id.
     */
    public static SpriteFrame getTextEntry(int i_) {
        SpriteFrame textItem;
        if ((textItem = (SpriteFrame) hashTextItems.get(String.valueOf(i_))) == null) {
            textItem = new SpriteFrame();
            textItem.flags = (short) i_;
            hashTextItems.put(String.valueOf(i_), textItem);
        }
        return textItem;
    }

    /**
     * Because getTextEntry never returns null, the result is 0 only while the entry has no image;
     * textEntryWidth behaves the same way.
     */
    public static int textEntryHeight(int i_) {
        SpriteFrame textItem;
        if ((textItem = getTextEntry(i_)) != null
                && textItem.image != null)
            return textItem.image.getHeight();
        return 0;
    }

    public static int textEntryWidth(int i_) {
        SpriteFrame textItem;
        if ((textItem = getTextEntry(i_)) != null
                && textItem.image != null)
            return textItem.image.getWidth();
        return 0;
    }

    /**
     * Returns offsetY even before the image arrives.
     */
    public static int textEntryValue(int i_) {
        SpriteFrame textItem;
        if ((textItem = getTextEntry(i_)) != null)
            return textItem.offsetY;
        return 0;
    }

    /**
     * Returns the byte as a signed Java byte, so 0x80 to 0xFF become -128 to -1.
     */
    public static int readByteFromStream(InputStream paramInputStream) {
        byte[] arrayOfByte = new byte[1];
        try {
            paramInputStream.read(arrayOfByte, 0, 1);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        // At end of stream, or after an IOException, the buffer keeps its initial 0, so 0 is
        // returned.
        return arrayOfByte[0];
    }

    /**
     * Runs once, because a set imgword returns at once. loadType chooses one of three resource
     * sets: above 200, below 110, or 110 to 200. All exceptions are swallowed; if imgword is still
     * null afterwards, the next call tries again.
     */
    public static final void loadBackgroundImages(int loadType) {
        if (imgword != null) {
            return;
        }
        try {
            InputStream inputStream;
            byte[] rawImage;
            // For this set and the 110 to 200 set, a failed resource load falls back to an image
            // stored in a SaveStore record.
            if (loadType > 200) {
                try {
                    imgword = Image.createImage(strings[175]);
                } catch (Exception e) {
                    rawImage = SaveStore.readRecord(Game3.recordNames[1]);
                    imgword = Image.createImage(rawImage, 0, rawImage.length);
                }
                inputStream = "".getClass().getResourceAsStream(strings[176]);
                imgSelector = Image.createImage(strings[177]);
            } else if (loadType < 110) {
                // This set has no fallback; a failure here skips the selector and tileLookup
                // steps.
                imgword = Image.createImage(strings[178]);
                inputStream = "".getClass().getResourceAsStream(strings[179]);
                imgSelector = Image.createImage(strings[180]);
            } else {
                // Uses record 0, where the first set uses record 1.
                try {
                    imgword = Image.createImage(strings[181]);
                } catch (Exception e) {
                    rawImage = SaveStore.readRecord(Game3.recordNames[0]);
                    imgword = Image.createImage(rawImage, 0, rawImage.length);
                }
                inputStream = "".getClass().getResourceAsStream(strings[182]);
                imgSelector = Image.createImage(strings[183]);
            }
            // Copies the whole stream into MapData.tileLookup, one 0 to 255 value per byte; the
            // length comes from available().
            try {
                int bytesRead;
                MapData.tileLookup = null;
                MapData.tileLookup = new int[inputStream.available()];
                bytesRead = 0;
                while (bytesRead < MapData.tileLookup.length) {
                    MapData.tileLookup[bytesRead] = inputStream.read();
                    bytesRead++;
                }
            } catch (Exception e) {
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Draws a fixed-size panel at x = imgNum - 10 and y. It tiles imgStrip[2] in two columns 70
     * pixels apart, draws three nested border rectangles, and adds corner pieces.
     */
    public static void drawFrame(Graphics g, int imgNum, int y) {
        imgNum -= 10;
        int top = y + 14;
        g.drawImage(Resources.imgStrip[2], imgNum + 15, top, 20);
        g.drawImage(Resources.imgStrip[2], imgNum + 85, top, 20);
        g.drawImage(Resources.imgStrip[2], imgNum + 15, top + 46, 20);
        g.drawImage(Resources.imgStrip[2], imgNum + 85, top + 46, 20);
        // On MapScreen2 the panel is 15 pixels shorter: the last tile row moves up and the extra
        // half row is left out.
        if (Game3.currentScreen == MapScreen2.getInstance()) {
            g.drawImage(Resources.imgStrip[2], imgNum + 15, top + 92 - 10, 20);
            g.drawImage(Resources.imgStrip[2], imgNum + 85, top + 92 - 10, 20);
        } else {
            g.drawImage(Resources.imgStrip[2], imgNum + 15, top + 92, 20);
            g.drawImage(Resources.imgStrip[2], imgNum + 85, top + 92, 20);
            g.drawImage(Resources.imgStrip[2], imgNum + 15, top + 92 + 5, 20);
            g.drawImage(Resources.imgStrip[2], imgNum + 85, top + 92 + 5, 20);
        }
        int frameX = imgNum + 12;
        int frameY = y + 11;
        int frameHeight = 144;
        if (Game3.currentScreen == MapScreen2.getInstance()) {
            frameHeight = 129;
        }
        // Each of the three rectangles is one pixel further inside and uses the next color; for
        // example, n = 2 gives a width of 140.
        for (int n = 0; n < 3; n++) {
            g.setColor(Resources.iArrColor[n]);
            g.drawRect(frameX + n, frameY + n, 144 - (n << 1), frameHeight - (n << 1) + 5);
        }
        // The top-left corner is drawn as is. The other three corners reuse it with transforms 2
        // (mirror), 6 (rotate 270) and 3 (rotate 180), anchored top-right, bottom-left and
        // bottom-right (24, 36, 40).
        g.drawImage(Resources.imgStrip[0], imgNum + 10, y + 9, 20);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 2, imgNum + 159, y + 9, 24);
        if (Game3.currentScreen == MapScreen2.getInstance()) {
            g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 6, imgNum + 10, y + 148, 36);
            g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 3, imgNum + 159, y + 148, 40);
            return;
        }
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 6, imgNum + 10, y + 163, 36);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 3, imgNum + 159, y + 163, 40);
    }

    public static void drawBox(Graphics g, int x, int y, int length, int drawEffectFlag) {
        g.setColor(0x008885);
        g.fillRect(x, y, length, drawEffectFlag);
        g.setColor(0xb5b6b6);
        // In MIDP, drawRect spans one pixel more than fillRect to the right and bottom, so the
        // outline sits just around the fill.
        g.drawRect(x, y, length, drawEffectFlag);
    }

    public static void drawTiledArea(Graphics g, int x, int y, int w, int h) {
        // Tile counts round up by one, for example w = 150 gives 3 columns covering 210 pixels.
        // The clip set on the next line hides the excess.
        int tilesX = w / 70 + 1;
        int tilesY = h / 47 + 1;
        g.setClip(x, y, w, h);
        for (int i = 0; i < tilesX; i++)
            for (int j = 0; j < tilesY; j++)
                g.drawImage(imgStrip[2], x + i * 70, y + j * 47, 0);
        // Resets the clip to the full screen, so any clip the caller had set is lost.
        g.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        for (int n = 0; n < 3; n++) {
            g.setColor(iArrColor[n]);
            g.drawRect(x + n, y + n, w - (n << 1), h - (n << 1));
        }
        g.drawImage(Resources.imgStrip[0], x - 2, y - 2, 0);
        g.drawRegion(imgStrip[0], 0, 0, 18, 19, 2, x + w - 15, y - 2, 0);
        g.drawRegion(imgStrip[0], 0, 0, 18, 19, 6, x - 2, y + h - 15, 0);
        g.drawRegion(imgStrip[0], 0, 0, 18, 19, 3, x + w - 15, y + h - 16, 0);
        // Anchor 3 centres the badge on the top edge's midpoint.
        g.drawImage(Resources.imgStrip[1], x + w / 2, y - 4, 3);
    }

    // Draws a frame and a short segment of it at position pos, counted clockwise from the top-left corner.
    public static void drawRunningBorder(Graphics g, int x, int y, int w, int h, int pos, int frameColor, int runColor) {
        g.setColor(frameColor);
        g.drawRect(x, y, w, h);
        g.setColor(runColor);
        // pos runs along the top edge left to right, then down the right edge, then right to left
        // along the bottom. The segment is cut at the end of each side instead of wrapping round
        // the corner; for example, w = 100 and pos = 97 draws 3 pixels.
        if (pos < w) {
            int len;
            if ((len = w_Run) + pos >= w) {
                len = w - pos;
            }
            g.fillRect(x + pos, y, len, 1);
        } else if (pos < w + h) {
            // On the right edge the segment starts pos - w pixels below the top.
            int len;
            if ((len = w_Run) + (pos - w) >= h) {
                len = h - (pos - w);
            }
            g.fillRect(x + w, y + (pos - w), 1, len);
        } else if (pos < (w << 1) + h) {
            // On the bottom edge the segment is measured from the right corner towards the left.
            int len;
            if ((len = w_Run) + (pos - w - h) >= w) {
                len = w - (pos - w - h);
            }
            g.fillRect(x + (w - (pos - w - h)) - len, y + h, len, 1);
        } else if (pos < w * h << 1) {
            int len;
            if ((len = w_Run) + (pos - (w << 1) - h) >= h) {
                len = h - (pos - (w << 1) - h);
            }
            g.fillRect(x, y + (h - (pos - (w << 1) - h)) - len, 1, len);
        }
        // Advanced whether or not a segment was drawn.
        if ((borderTick += 1) >= 4) {
            borderTick = 0;
        }
    }

    /**
     * Only one row of imgStrip[2] is tiled, along the top; below y + 25 the body is filled dark,
     * and a separator line is drawn at y + 25.
     */
    public static void drawHeaderBox(Graphics g, int x, int y, int w, int h) {
        int tilesX = w / 70 + 1;
        g.setClip(x, y, w, h);
        for (int i = 0; i < tilesX; i++)
            g.drawImage(imgStrip[2], x + i * 70, y, 0);
        g.setColor(0x043a34);
        g.fillRect(x, y + 25, w, h);
        g.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        for (int n = 0; n < 3; n++) {
            g.setColor(iArrColor[n]);
            // The -1 keeps each outline within w by h; the corner pieces are anchored 2 pixels
            // outside the box.
            g.drawRect(x + n, y + n, w - (n << 1) - 1, h - (n << 1) - 1);
            g.fillRect(x + 3, y + 25, w - 6, 1);
        }
        g.drawImage(Resources.imgStrip[0], x - 2, y - 2, 0);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 2, x + w + 2, y - 2, 24);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 6, x - 2, y + h + 2, 36);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 3, x + w + 2, y + h + 2, 40);
    }

    /**
     * Draws the same box as drawHeaderBox plus a centred title. label plus flags sets the offset
     * of an extra separator, and a selected panel gets a second line just above that offset.
     */
    public static void drawLabelPanel(Graphics g, int x, int y, int w, int h, int label, String effectFlag, boolean selected, int flags) {
        int tilesX = w / 70 + 1;
        g.setClip(x, y, w, h);
        for (int i = 0; i < tilesX; i++)
            g.drawImage(imgStrip[2], x + i * 70, y, 0);
        g.setColor(0x043a34);
        g.fillRect(x, y + 25, w, h);
        g.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        for (int n = 0; n < 3; n++) {
            g.setColor(iArrColor[n]);
            g.drawRect(x + n, y + n, w - (n << 1) - 1, h - (n << 1) - 1);
        }
        g.fillRect(x + 3, y + 25, w - 6, 1);
        if (!selected) {
            g.fillRect(x + 3, y + 25 + label + flags, w - 6, 1);
        } else {
            g.fillRect(x + 3, y + 25 + label + flags, w - 6, 1);
            g.fillRect(x + 3, y + label + flags - 2, w - 6, 1);
        }
        // The title is centred horizontally at y + 8 using font kind 0.
        BitmapFont.fontsByKind[0].drawText(g, effectFlag, x + w / 2, y + 8, 2);
        g.drawImage(Resources.imgStrip[0], x - 2, y - 2, 0);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 2, x + w + 2, y - 2, 24);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 6, x - 2, y + h + 2, 36);
        g.drawRegion(Resources.imgStrip[0], 0, 0, 18, 19, 3, x + w + 2, y + h + 2, 40);
    }

    /**
     * Sprite ids are offset by 5500 in SpriteCache.
     */
    public static void drawSprite(Graphics g, int i, int i_, int i_0, int i_1) {
        SpriteCache.draw(g, (short) (i + 5500), i_, i_0, i_1);
    }

    /**
     * Uses the same id offset and last argument as drawItemIcon, so the two draw the same thing.
     */
    public static void drawIcon(Graphics g, int i, int i_, int i_0) {
        SpriteCache.draw(g, (short) (i + 6500), i_, i_0, 3);
    }

    public static void drawItemIcon(Graphics g, int i, int i_, int i_0) {
        SpriteCache.draw(g, (short) (i + 6500), i_, i_0, 3);
    }

    public static Image imageFromBytes(byte[] data) {
        return Image.createImage(data, 0, data.length);
    }

    /**
     * Returns a value in [0, i); i must be positive.
     */
    public static int randInt(int i) {
        return random2.nextInt(i);
    }

    /**
     * Returns either argument with equal chance.
     */
    public static int pickEither(int i, int i_) {
        if (random2.nextInt(2) == 0) {
            return i;
        }
        return i_;
    }

    /**
     * Returns null on a bad index after printing the stack trace; getShortList returns null
     * without printing.
     */
    public static String[] getTextList(int i, int i_) {
        try {
            return arrOfArrOfArrStringBuffer[i][i_];
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static short[] getShortList(int i, int i_) {
        try {
            return arrOfArrOfArrShortDataB[i][i_];
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Loaded on first use and cached until clearLogo drops it.
     */
    public static Image getLoadImage() {
        if (iLoad == null) {
            ImageLoader.open(strings[49]);
            iLoad = ImageLoader.loadImage(strings[184]);
            ImageLoader.reset();
        }
        return iLoad;
    }

    // Makes every pixel of the key color transparent.
    public static Image clearKeyColor(Image image) {
        // Reads every ARGB pixel; this needs width * height ints of memory.
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only an exact opaque match changes; pixels with other alpha or a nearby color are
            // kept.
            if (pixels[i] == 0xffff00dd) {
                pixels[i] = 0x00ffffff;
            }
        }
        // Builds a new image with alpha enabled; the source image is left unchanged.
        return Image.createRGBImage(pixels, width, height, true);
    }

    public static int randomBelow(int i) {
        return random2.nextInt(i);
    }

    // Integer distance between two points, square root by Newton's method.
    public static int x_Baoco(int x1, int y1, int x2, int y2) {
        // dx * dx + dy * dy overflows int once the coordinates differ by more than about 46340.
        int dx = x1 - x2;
        int dy = y1 - y2;
        int n = (dx * dx + dy * dy);
        if (n <= 0) return 0;
        // Example with (0, 0) and (3, 4): n = 25, and next goes 13, 7, 5, 5. The loop stops when
        // the step is at most 1 and returns 5.
        int next = (n + 1) / 2, last;
        do {
            last = next;
            next = (next + n / next) / 2;
        } while (Math.abs(last - next) > 1);
        return next;
    }

    /**
     * Java's remainder keeps the dividend's sign, so nextInt() % 3 gives -2 to 2. The loop repeats
     * on 0 and returns -2, -1, 1 or 2.
     */
    public static int randomNonZero(int i) {
        int i_;
        // Starting at 0 forces at least one draw.
        for (i_ = 0; i_ == 0; i_ = random2.nextInt() % 3) {
        }
        return i_;
    }

    /**
     * The arguments are paired as (i, i_) and (i_0, i_1): x1, x2, y1, y2.
     */
    public static int manhattanDistance(int i, int i_, int i_0, int i_1) {
        return Math.abs(i - i_) + Math.abs(i_0 - i_1);
    }

    /**
     * Values 1 to 5 pass through unchanged; every other value, including negatives, becomes 0.
     */
    private static int normalizeSlot(int i) {
        switch (i) {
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

    // Unpacks length-prefixed strings into out, starting at index start.
    private static void decodeStrings(String s, int key, String[] out, int start) {
        // Works on the char array from toCharArray, so s itself is left unchanged.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xf118;
                    break;
                case 1:
                    mask = 0x2e58;
                    break;
                case 2:
                    mask = 1667;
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
                    mask = 44270;
                    break;
            }
            // Each char is XORed with key ^ mask, and the mask repeats every seven characters,
            // following the switch above.
            cs[i] ^= key ^ mask;
        }
        int i = 0;
        int index = start;
        while (i < cs.length) {
            // After decoding, each string is one length char followed by that many chars, so one
            // entry holds up to 65535 chars. Each string is interned and stored at the next index,
            // so out must have room from start onward.
            char length = cs[i];
            i++;
            out[index] = new String(cs, i, length).intern();
            i += length;
            index++;
        }
    }

    public static void clears() {
    }
}

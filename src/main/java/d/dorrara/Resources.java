/*
 * Loads and holds the game's shared images, texts and lookup tables, and provides drawing, lookup
 * and random helpers over them. The static initialiser registers the class and then runs
 * cinitclone. That method first decodes the packed string pool, which every later asset name and
 * text is read from. It then opens packed archives one after another, loads images between each
 * open and its release, and fills the tables. Several getters (getTile, getCachedImage,
 * getIconImage, getPanelEntry) return what is cached and, when an entry is missing, record or send
 * a request instead of loading it; separate load methods later fill those same slots. Every field
 * is static and shared with other classes that read the public ones directly.
 */
package d.dorrara;

import d.Static;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class Resources
{
    public static Image blankImage;
    /**
     * Seven colours set in cinitclone; the frame-drawing helpers loop over indices 0 to 2 to draw
     * three nested border rings, one colour per ring.
     */
    public static int[] palette;
    public static Image shadowImage;
    public static Image panelImage;
    public static Image frameImage;
    /**
     * Two frames loaded under one name prefix with the suffixes 0 and 1.
     */
    public static Image[] animFrames;
    public static Image menuImage;
    public static Image menuSelectedImage;
    /**
     * Panel pieces for the draw helpers: index 2 is tiled in 70 by 47 steps, index 0 is the 18 by
     * 19 corner piece drawn mirrored or rotated for each corner, and index 1 is centred on the top
     * edge in drawTiledPanel.
     */
    public static Image[] numberImages;
    public static Image[] digitImages;
    public static Image gaugeBackImage;
    public static Image gaugeImage;
    /**
     * Length in pixels of the segment drawBar paints; set to 6 in cinitclone.
     */
    private static int barStep;
    private static int barPhase;
    public static Image bannerImage;
    public static Image headerBarImage;

    public static Image titleImage;
    /**
     * sliderA, sliderC and sliderD are built once at start-up; sliderB is rebuilt from icon slot
     * 32 by loadIconSet and by getSpriteImage for key 32.
     */
    public static SpriteSheet6 sliderA;
    public static SpriteSheet6 sliderB;
    public static SpriteSheet6 sliderC;
    public static SpriteSheet6 sliderD;
    public static Image logoImage;

    public static Image checkImage;
    /**
     * Source pattern for buildHeaderBar; it must be loaded before that method runs.
     */
    private static Image headerPattern;
    public static Image pointerImage;
    public static Image dialogImage;
    /**
     * 30 when the canvas reports pointer events, otherwise 20; chosen together with pointerImage.
     */
    public static int pointerOffset;

    public static Image coinImage;
    /**
     * Loaded lazily by getCachedIcon and dropped by clearIconCache.
     */
    private static Image cachedIcon;

    public static Image[] smallIcons;
    public static Image[] tileImages;
    /**
     * Grid of 5 rows by 3 columns, filled lazily by loadMapCell and emptied by clearTileCaches.
     */
    public static SpriteSheet2[][] mapCells;

    /**
     * Percent increases indexed by the first argument of copyTileData; cinitclone sets them to 20,
     * 50, 10, 70 and 20.
     */
    public static byte[] stateBytes;

    /**
     * Element 0 must be an ItemTemplate array, because copyTileData and findTileSet cast it
     * directly.
     */
    public static Vector tileSets;
    /**
     * Searched by findSprite; its elements are cast to PlayerStats.
     */
    public static Vector spriteList;
    public static Image bgImage;
    public static Image backgroundTilesImage;
    /**
     * 18 slots: loadAnimFrame fills slots 7 to 14, and getCachedImage consults indices 0 to 16.
     */
    private static Image[] imageCache;
    /**
     * 66 slots read by getIconImage; loadIconSet fills either a single slot or the fixed group 25
     * to 33, 41 to 55 and 63 to 65.
     */
    private static Image[] iconCache;
    public static Image barImage;
    public static Image buttonImage;
    public static Image buttonPressedImage;
    public static Image cursorImage;
    public static Image boxImage;
    public static Image[] cursorFrames;
    /**
     * Holds the pending-request markers (pendingWorld, pendingLevel, pendingTile, pendingIcon,
     * flushCode) that the getters set to the first missing key; -1 means nothing is pending.
     */
    public static PacketSender cursorState;
    /**
     * 115 entries; applyPalette configures an entry and resetUnits drops its image and frames.
     */
    public static SpriteSheet5[] unitTable;
    /**
     * Five hashtables, one per panelType of getPanelEntry, each keyed by the decimal string of an
     * index.
     */
    public static Vector cacheTables;
    /**
     * The three menu panels are created once by initMenuPanels and drawn by drawMenuPanels.
     */
    private static SpriteFrames leftPanel;
    private static SpriteFrames centerPanel;
    private static SpriteFrames rightPanel;
    /**
     * Filled lazily by getItemInfo using decimal-string keys, and cleared by resetAll.
     */
    private static Hashtable infoMap;
    public static Unit2[] regionTable;
    public static Vector effectList;
    /**
     * Indexed by GameScreen.selectedIndex in currentLevel.
     */
    public static IntTables[] levels;
    public static String statusText;
    public static String messageText;
    /**
     * 32 rows of alternative texts; randomPhrase picks one entry of a row at random, so a row of
     * length 1 always gives the same text.
     */
    private static String[][] phraseTable;
    public static String titleText;
    /**
     * Time-seeded generator used only by randomPhrase; the other random helpers use rng.
     */
    private static Random random;
    public static String[] hintTexts;
    private static Random rng;
    public static short[][] shortTable;
    public static String[][] stringTable;
    /**
     * stringTable3 and shortTable3 are read through getStringRow and getShortRow, which turn a bad
     * index into null.
     */
    public static String[][][] stringTable3;
    public static short[][][] shortTable3;
    public static String[] stringArr;
    public static byte[] byteArr;
    public static String[] labelTexts;
    public static String[] footerTexts;
    public static String versionString;
    /**
     * 185 decoded texts and resource names; every index used in this class must be below 185 and
     * filled by fillStringTable before it is read.
     */
    private static String[] stringPool;

    /**
     * Registration runs before cinitclone, so it has already happened even if loading then throws.
     */
    static
    {
        Static.regClass(312);
        cinitclone();
    }

    /**
     * Order matters here. The string pool is decoded first because every later name lookup indexes
     * it. headerPattern is loaded before buildHeaderBar uses it. Each group of
     * PackedResources.loadImage calls sits between an open and its release.
     * Image.createImage(String) calls read named application resources instead, and their failures
     * are caught, so start-up continues with those fields left null.
     */
    public static void cinitclone()
    {
        stringPool = new String[185];
        fillStringTable("", 65480, stringPool, 0);
        "".toCharArray()[8] ^= 0x7f0b;
        int mask = 597916692;

        statusText = "";
        messageText = "";
        titleText = "";
        tileSets = new Vector();
        spriteList = new Vector();
        effectList = new Vector();
        // Rows hold one or three alternatives. Rows 11 to 20 all use the same entry and row 8 is
        // empty. Rows 26 to 31 repeat earlier rows: 26 as row 1, 28 as row 2, 29 as row 6, 30 as
        // row 9 and 31 as row 22, while row 27 matches row 3 except for its third entry.
        phraseTable = new String[32][];
        phraseTable[0] = new String[1];
        phraseTable[0][0] = stringPool[0];
        phraseTable[1] = new String[3];
        phraseTable[1][0] = stringPool[1];
        phraseTable[1][1] = stringPool[2];
        phraseTable[1][2] = stringPool[3];
        phraseTable[2] = new String[3];
        phraseTable[2][0] = stringPool[4];
        phraseTable[2][1] = stringPool[5];
        phraseTable[2][2] = stringPool[6];
        phraseTable[3] = new String[3];
        phraseTable[3][0] = stringPool[7];
        phraseTable[3][1] = stringPool[8];
        phraseTable[3][2] = stringPool[9];
        phraseTable[4] = new String[1];
        phraseTable[4][0] = stringPool[10];
        phraseTable[5] = new String[3];
        phraseTable[5][0] = stringPool[11];
        phraseTable[5][1] = stringPool[12];
        phraseTable[5][2] = stringPool[13];
        phraseTable[6] = new String[3];
        phraseTable[6][0] = stringPool[14];
        phraseTable[6][1] = stringPool[15];
        phraseTable[6][2] = stringPool[16];
        phraseTable[7] = new String[3];
        phraseTable[7][0] = stringPool[17];
        phraseTable[7][1] = stringPool[18];
        phraseTable[7][2] = stringPool[19];
        phraseTable[8] = new String[1];
        phraseTable[8][0] = "";
        phraseTable[9] = new String[3];
        phraseTable[9][0] = stringPool[20];
        phraseTable[9][1] = stringPool[21];
        phraseTable[9][2] = stringPool[22];
        phraseTable[10] = new String[1];
        phraseTable[10][0] = stringPool[23];
        phraseTable[11] = new String[1];
        phraseTable[11][0] = stringPool[24];
        phraseTable[12] = new String[1];
        phraseTable[12][0] = stringPool[24];
        phraseTable[13] = new String[1];
        phraseTable[13][0] = stringPool[24];
        phraseTable[14] = new String[1];
        phraseTable[14][0] = stringPool[24];
        phraseTable[15] = new String[1];
        phraseTable[15][0] = stringPool[24];
        phraseTable[16] = new String[1];
        phraseTable[16][0] = stringPool[24];
        phraseTable[17] = new String[1];
        phraseTable[17][0] = stringPool[24];
        phraseTable[18] = new String[1];
        phraseTable[18][0] = stringPool[24];
        phraseTable[19] = new String[1];
        phraseTable[19][0] = stringPool[24];
        phraseTable[20] = new String[1];
        phraseTable[20][0] = stringPool[24];
        phraseTable[21] = new String[3];
        phraseTable[21][0] = stringPool[25];
        phraseTable[21][1] = stringPool[26];
        phraseTable[21][2] = stringPool[27];
        phraseTable[22] = new String[3];
        phraseTable[22][0] = stringPool[28];
        phraseTable[22][1] = stringPool[29];
        phraseTable[22][2] = stringPool[30];
        phraseTable[23] = new String[1];
        phraseTable[23][0] = stringPool[31];
        phraseTable[24] = new String[1];
        phraseTable[24][0] = stringPool[32];
        phraseTable[25] = new String[1];
        phraseTable[25][0] = stringPool[33];
        phraseTable[26] = new String[3];
        phraseTable[26][0] = stringPool[1];
        phraseTable[26][1] = stringPool[2];
        phraseTable[26][2] = stringPool[3];
        phraseTable[27] = new String[3];
        phraseTable[27][0] = stringPool[7];
        phraseTable[27][1] = stringPool[8];
        phraseTable[27][2] = stringPool[34];
        phraseTable[28] = new String[3];
        phraseTable[28][0] = stringPool[4];
        phraseTable[28][1] = stringPool[5];
        phraseTable[28][2] = stringPool[6];
        phraseTable[29] = new String[3];
        phraseTable[29][0] = stringPool[14];
        phraseTable[29][1] = stringPool[15];
        phraseTable[29][2] = stringPool[16];
        phraseTable[30] = new String[3];
        phraseTable[30][0] = stringPool[20];
        phraseTable[30][1] = stringPool[21];
        phraseTable[30][2] = stringPool[22];
        phraseTable[31] = new String[3];
        phraseTable[31][0] = stringPool[28];
        phraseTable[31][1] = stringPool[29];
        phraseTable[31][2] = stringPool[30];
        String[] spareTexts = new String[9];
        spareTexts[0] = stringPool[35];
        spareTexts[1] = stringPool[36];
        spareTexts[2] = stringPool[37];
        spareTexts[3] = stringPool[38];
        spareTexts[4] = stringPool[39];
        spareTexts[5] = stringPool[40];
        spareTexts[6] = "";
        spareTexts[7] = stringPool[41];
        spareTexts[8] = stringPool[42];
        String[] spareChoices = new String[3];
        spareChoices[0] = stringPool[43];
        spareChoices[1] = stringPool[44];
        spareChoices[2] = stringPool[45];
        random = new Random(System.currentTimeMillis());
        hintTexts = new String[3];
        hintTexts[0] = stringPool[46];
        hintTexts[1] = stringPool[47];
        hintTexts[2] = stringPool[48];
        // These sizes fix the valid key ranges: 0 to 65 for getIconImage and 0 to 16 for the
        // imageCache lookup in getCachedImage.
        iconCache = new Image[66];
        digitImages = new Image[3];
        imageCache = new Image[18];
        tileImages = new Image[2];
        // This first archive stays open until after BitmapFont.loadFonts, so
        // StartupLoader.initialize and loadFonts run while it is open.
        PackedResources.open(stringPool[49]);
        sliderD =
            new SpriteSheet6(PackedResources.loadImage(stringPool[50]), 10, 10);
        blankImage = PackedResources.loadImage(stringPool[51]);
        gaugeBackImage = PackedResources.loadImage(stringPool[52]);
        barImage = PackedResources.loadImage(stringPool[53]);
        gaugeImage = PackedResources.loadImage(stringPool[54]);
        headerPattern = PackedResources.loadImage(stringPool[55]);
        NamedMarker.icon = SpriteSheet6.load(stringPool[56], 11, 9);
        // Must follow the headerPattern load, because it tiles that image across the screen width.
        buildHeaderBar();
        numberImages = new Image[3];
        for (int i = 0; i < 3; i++)
        {
            // Names are the prefix plus 0, 1 and 2, so index i matches the suffix.
            numberImages[i] = PackedResources.loadImage(new StringBuffer(
                stringPool[57]).append(i).toString());
        }

        // Devices with pointer input get a different pointer image and a larger offset, 30 instead
        // of 20.
        if (((Canvas)Game3.canvas).hasPointerEvents())
        {
            pointerImage = PackedResources.loadImage(stringPool[58]);
            pointerOffset = 30;
        }
        else
        {
            pointerImage = PackedResources.loadImage(stringPool[59]);
            pointerOffset = 20;
        }

        checkImage = PackedResources.loadImage(stringPool[60]);
        menuImage = PackedResources.loadImage(stringPool[61]);
        menuSelectedImage = PackedResources.loadImage(stringPool[62]);
        PackedResources.loadImage(stringPool[63]);
        bannerImage = PackedResources.loadImage(stringPool[64]);
        titleImage = PackedResources.loadImage(stringPool[65]);
        animFrames = new Image[2];
        for (int i = 0; i < animFrames.length; i++)
        {
            animFrames[i] = PackedResources.loadImage(new StringBuffer(
                stringPool[66]).append(i).toString());
        }

        TextBlock.borderImage = PackedResources.loadImage(stringPool[67]);
        TextBlock.cursorImage = PackedResources.loadImage(stringPool[68]);
        StartupLoader.initialize();
        sliderA =
            new SpriteSheet6(PackedResources.loadImage(stringPool[69]),
                14, 15);
        sliderC =
            new SpriteSheet6(PackedResources.loadImage(stringPool[70]), 10, 10);
        BitmapFont.loadFonts();
        PackedResources.release();
        // Each further archive is opened, read for one or a few images, and released before the
        // next one is opened.
        PackedResources.open(stringPool[71]);
        logoImage = PackedResources.loadImage(stringPool[72]);
        PackedResources.release();
        PackedResources.open(stringPool[73]);
        digitImages[0] = PackedResources.loadImage(stringPool[74]);
        digitImages[1] = PackedResources.loadImage(stringPool[75]);
        digitImages[2] = PackedResources.loadImage(stringPool[76]);
        PackedResources.release();
        PackedResources.open(stringPool[77]);
        coinImage = PackedResources.loadImage(stringPool[78]);
        PackedResources.release();
        PackedResources.open(stringPool[79]);
        tileImages[0] = PackedResources.loadImage(stringPool[80]);
        tileImages[1] = PackedResources.loadImage(stringPool[81]);
        PackedResources.release();
        // shadowImage and panelImage are loaded only while still null, so values set earlier are
        // kept; frameImage is always reloaded. The first failure ends this block, leaving any
        // later image in it unset.
        try
        {
            if (shadowImage == null)
            {
                shadowImage =
                    Image.createImage(stringPool[82]);
            }

            if (panelImage == null)
            {
                panelImage =
                    Image.createImage(stringPool[83]);
            }

            frameImage =
                Image.createImage(stringPool[84]);
        }
        catch (Exception e)
        {
            new StringBuffer(stringPool[85]).append(e.toString())
                .toString();
        }

        // A failure stops this block at the failing image; images after it stay as they were, and
        // toggleImages is not created if an earlier load fails.
        try
        {
            dialogImage =
                Image.createImage(stringPool[86]);
            GameView.overlayImage =
                Image.createImage(stringPool[87]);
            GameView.overlayAltImage =
                Image.createImage(stringPool[88]);
            GameView.toggleImages = new Image[2];
            GameView.toggleImages[0] =
                Image.createImage(stringPool[89]);
            GameView.toggleImages[1] =
                Image.createImage(stringPool[90]);
        }
        catch (Exception e)
        {
        }

        // Matches the 5 by 3 index range that clearTileCaches walks and loadMapCell fills.
        mapCells = new SpriteSheet2[5][3];
        byte[] bytes = new byte[5];
        bytes[0] = 20;
        bytes[1] = 50;
        bytes[2] = 10;
        bytes[3] = 70;
        bytes[4] = 20;
        stateBytes = bytes;
        cursorState = new PacketSender();
        new Hashtable();
        unitTable = new SpriteSheet5[115];
        (cacheTables = new Vector()).addElement(new Hashtable());
        cacheTables.addElement(new Hashtable());
        cacheTables.addElement(new Hashtable());
        cacheTables.addElement(new Hashtable());
        cacheTables.addElement(new Hashtable());
        infoMap = new Hashtable();
        regionTable = new Unit2[Actor.arraySize];
        int[] colors = new int[7];
        colors[0] = 8346120;
        colors[1] = 15852810;
        colors[2] = 14527502;
        colors[3] = 14595691;
        colors[4] = 11241794;
        colors[5] = 4858880;
        colors[6] = 2181450;
        palette = colors;
        barStep = 6;
        versionString = stringPool[91];
        rng = new Random();
        labelTexts = new String[17];
        labelTexts[0] = stringPool[92];
        labelTexts[1] = stringPool[93];
        labelTexts[2] = stringPool[94];
        labelTexts[3] = stringPool[95];
        labelTexts[4] = stringPool[96];
        labelTexts[5] = stringPool[97];
        labelTexts[6] = stringPool[98];
        labelTexts[7] = stringPool[99];
        labelTexts[8] = stringPool[100];
        labelTexts[9] = stringPool[101];
        labelTexts[10] = stringPool[102];
        labelTexts[11] = stringPool[103];
        labelTexts[12] = stringPool[104];
        labelTexts[13] = stringPool[105];
        labelTexts[14] = stringPool[106];
        labelTexts[15] = stringPool[107];
        labelTexts[16] = stringPool[108];
        footerTexts = new String[6];
        footerTexts[0] = stringPool[109];
        footerTexts[1] = stringPool[110];
        footerTexts[2] = stringPool[111];
        footerTexts[3] = stringPool[112];
        footerTexts[4] = stringPool[113];
        footerTexts[5] = "";
    }

    /**
     * Returns a random entry of row i using the time-seeded generator. For example, row 1 has
     * three entries, so nextInt(3) picks 0, 1 or 2. An index outside 0 to 31 raises an exception
     * that is caught, and the empty string is returned.
     */
    public static String randomPhrase(int i)
    {
        String s = "";
        try
        {
            s = phraseTable[i][GameView.absValue(random.nextInt(phraseTable[i].
                length))];
        }
        catch (Exception e)
        {
        }

        return s;
    }

    /**
     * Builds a screen-wide strip by drawing headerPattern every 2 pixels, at the pattern's height.
     * Drawing width / 2 + 1 copies makes the last copy start at or past the right edge, so an odd
     * width is still covered. For a width of 176, 89 copies are drawn at x = 0, 2 and so on up to
     * 176.
     */
    public static void buildHeaderBar()
    {
        int k = Game3.width / 2 + 1;
        headerBarImage =
            Image.createImage(Game3.width, headerPattern.getHeight());
        Graphics g = headerBarImage.getGraphics();
        for (int j = 0; j < k; j++)
        {
            g.drawImage(headerPattern, j << 1, 0, 0);
        }
    }

    /**
     * Replaces logoImage with the entry of the same name used at start-up, read from an archive
     * supplied as bytes rather than by name.
     */
    public static void setLogoFromBytes(byte[] data)
    {
        PackedResources.openBytes(data);
        logoImage = PackedResources.loadImage(stringPool[72]);
        PackedResources.release();
    }

    /**
     * Runs its loads only once: a non-null buttonImage means the set is loaded, so later calls
     * return at once. Everything comes from the first start-up archive, reopened here.
     * GameView.stateBytes and GameView.markerImage are loaded only while null; the other fields
     * are overwritten. Tile map images use the suffixes 1 and 2, while smallIcons and cursorFrames
     * use 0 and 1.
     */
    public static void loadMenuImages()
    {
        if (buttonImage != null)
        {
            return;
        }

        PackedResources.open(stringPool[49]);
        buttonImage = PackedResources.loadImage(stringPool[114]);
        buttonPressedImage = PackedResources.loadImage(stringPool[115]);
        cursorImage = PackedResources.loadImage(stringPool[116]);
        GameView.tileMapTemp = new Image[2];
        for (int i = 0; i < 2; i++)
        {
            GameView.tileMapTemp[i] = PackedResources.loadImage(new StringBuffer(
                stringPool[117]).append(i + 1).toString());
        }

        if (GameView.stateBytes == null)
        {
            GameView.stateBytes =
                PackedResources.loadImage(stringPool[118]);
        }

        if (GameView.markerImage == null)
        {
            GameView.markerImage =
                PackedResources.loadImage(stringPool[119]);
        }

        ActorSprite.image = PackedResources.loadImage(stringPool[120]);
        Actor.backgroundImage = PackedResources.loadImage(stringPool[121]);
        Actor.altImage = PackedResources.loadImage(stringPool[122]);
        smallIcons = new Image[2];
        for (int i = 0; i < 2; i++)
        {
            smallIcons[i] = PackedResources.loadImage(new StringBuffer(
                stringPool[123]).append(i).toString());
        }

        boxImage = PackedResources.loadImage(stringPool[124]);
        if (cursorFrames == null)
        {
            cursorFrames = new Image[2];
        }

        for (int i = 0; i < 2; i++)
        {
            cursorFrames[i] = PackedResources.loadImage(new StringBuffer(
                stringPool[125]).append(i).toString());
        }

        PackedResources.release();
    }

    /**
     * Linear search of spriteList for the first element whose gridX equals id; returns null when
     * none matches. Every element up to the match must be a PlayerStats, or the cast fails.
     */
    public static PlayerStats findSprite(short id)
    {
        for (int i = 0; i < spriteList.size(); i++)
        {
            PlayerStats sprite;
            if ((sprite = (PlayerStats)spriteList.elementAt(i)).gridX == id)
            {
                return sprite;
            }
        }

        return null;
    }

    /**
     * Returns a value from min inclusive to max exclusive; for example, (3, 7) gives 3, 4, 5 or 6.
     * max must exceed min, because Random.nextInt rejects a bound of zero or less.
     */
    public static int randomRange(int min, int max)
    {
        return min + rng.nextInt(max - min);
    }

    /**
     * True when the range ax..ay overlaps bx..by and the range cx..cy overlaps dx..dy, with the
     * ends included. For example, ax = 0, ay = 10 and bx = 10, by = 20 touch at 10, which counts.
     */
    public static boolean intersects(int ax, int ay, int bx, int by, int cx,
                                     int cy, int dx, int dy)
    {
        if ((ax <= by) && (ay >= bx) && (cx <= dy) && (cy >= dx))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Builds ten values from template my of the first tile set. Entries 1 to 3 are raised by the
     * percentage stateBytes[mx] unless mz is a special kind, then cut to short; the rest are
     * copied unchanged. Example: name[1] = 40 with mx = 1 (50 percent) gives 40 + 40 * 50 / 100 =
     * 60. mx must be 0 to 4, and the template's name array needs at least ten entries.
     */
    public static int[] copyTileData(int mx, int my, int mz)
    {
        int[] values = new int[10];
        ItemTemplate itemtemplate =
            ((ItemTemplate[])tileSets.elementAt(0))[my];
        values[0] = itemtemplate.name[0];
        for (int j = 1; j < 4; j++)
        {
            values[j] =
                (short)(itemtemplate.
                        name[j] +
                        (ItemEntry.isSpecialKind(mz) ? 0 :
                         itemtemplate.name[j] * Resources.stateBytes[mx] /
                         100));
        }

        for (int j = 4; j < 10; j++)
        {
            values[j] = itemtemplate.name[j];
        }

        return values;
    }

    /**
     * Scans the first tile set for a non-null template whose id equals name; returns null if there
     * is none.
     */
    public static ItemTemplate findTileSet(int name)
    {
        ItemTemplate[] itemtemplate = (ItemTemplate[])tileSets.
            elementAt(0);
        for (int i = 0; i < itemtemplate.length; i++)
        {
            if ((itemtemplate[i] != null) && (itemtemplate[i].id == name))
            {
                return itemtemplate[i];
            }
        }

        return null;
    }

    /**
     * Same search as findSprite, over effectList.
     */
    public static PlayerStats findEffect(short id)
    {
        for (int i = 0; i < effectList.size(); i++)
        {
            PlayerStats player;
            if ((player = (PlayerStats)effectList.elementAt(i)).gridX == id)
            {
                return player;
            }
        }

        return null;
    }

    /**
     * Returns null when GameScreen.selectedIndex is negative; otherwise that index must lie within
     * levels.
     */
    public static IntTables currentLevel()
    {
        if (GameScreen.selectedIndex >= 0)
        {
            return levels[GameScreen.selectedIndex];
        }
        else
        {
            return null;
        }
    }

    /**
     * Joins two byte arrays and decodes them as one image; loadTileImage uses it to put a tile's
     * own bytes in front of a part read under a fixed name.
     */
    public static Image concatToImage(byte[] first, byte[] second)
    {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return Image.createImage(joined, 0, joined.length);
    }

    /**
     * Empties every slot of Actor.matrixStack and of the 5 by 3 mapCells grid while keeping the
     * arrays, so getTile and loadMapCell see every tile as missing again.
     */
    public static void clearTileCaches()
    {
        for (int i = 0; i < Actor.matrixStack.length; i++)
        {
            for (int j = 0; j < Actor.matrixStack[i].length; j++)
            {
                for (int k = 0; k < Actor.matrixStack[i][j].length; k++)
                {
                    Actor.matrixStack[i][j][k] = null;
                }
            }
        }

        for (int i = 0; i < 5; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                mapCells[i][j] = null;
            }
        }
    }

    /**
     * Returns the cached tile holder for world x, level y and tile z; the result can be null.
     */
    public static IconHolder getTile(int x, int y, int z)
    {
        if (Actor.matrixStack[x][y][z] == null)
        {
            // Remember the first missing tile so it can be requested.
            if ((Resources.cursorState.pendingWorld == -1) &&
                (Resources.cursorState.pendingLevel == -1))
            {
                // A miss is recorded only while both pendingWorld and pendingLevel are -1, so a
                // later miss never replaces a pending request; loadTileImage fills the same slot.
                Resources.cursorState.pendingWorld = x;
                Resources.cursorState.pendingLevel = y;
                Resources.cursorState.pendingTile = z;
            }
        }

        return Actor.matrixStack[x][y][z];
    }

    /**
     * Keys 0 to 16 are looked up in imageCache first, and an empty slot records the key in
     * flushCode when no code is pending. An empty slot, or any higher key, falls back to sprite id
     * key + 10000 in the sprite cache; for example, key 20 becomes 10020. Returns null when that
     * sprite has no image.
     */
    public static Image getCachedImage(int key)
    {
        Image image = null;
        AnimFrame frame = null;
        if (key < imageCache.length - 1)
        {
            if ((imageCache[key] == null) &&
                (imageCache[key] == null) &&
                (Resources.cursorState.flushCode == -1))
            {
                Resources.cursorState.flushCode = key;
            }

            if ((image = imageCache[key]) != null)
            {
                return image;
            }
        }

        if (((frame = SpriteCache.getSprite((short)(key + 10000))) !=
             null) && (frame.image != null))
        {
            return frame.image;
        }
        else
        {
            return null;
        }
    }

    /**
     * Same pattern as getCachedImage, over all 66 iconCache slots. An empty slot records the key
     * in pendingIcon if none is pending. Any miss falls back to sprite id key + 9000, so key 70
     * becomes 9070.
     */
    public static Image getIconImage(int key)
    {
        Image image = null;
        AnimFrame frame = null;
        if (key <= iconCache.length - 1)
        {
            if (iconCache[key] == null)
            {
                if (Resources.cursorState.pendingIcon == -1)
                {
                    Resources.cursorState.pendingIcon = key;
                }
            }

            if ((image = iconCache[key]) != null)
            {
                return image;
            }
        }

        if (((frame = SpriteCache.getSprite((short)(key + 9000))) !=
             null) && (frame.image != null))
        {
            return frame.image;
        }
        else
        {
            return null;
        }
    }

    /**
     * Codes 7 to 14 load an image into the imageCache slot with the same number; any other code
     * loads nothing. Image.createImage(String) reads a named application resource. A failure is
     * caught and leaves the slot null, so the archive opened at the start is released in every
     * case.
     */
    public static void loadAnimFrame(int code)
    {
        PackedResources.open(stringPool[126]);
        try
        {
            if (code == 7)
            {
                imageCache[code] = Image.createImage(stringPool[127]);
            }
            else if (code == 8)
            {
                imageCache[code] = Image.createImage(stringPool[128]);
            }
            else if (code == 9)
            {
                imageCache[code] = Image.createImage(stringPool[129]);
            }
            else if (code == 10)
            {
                imageCache[10] = Image.createImage(stringPool[130]);
            }
            else if (code == 11)
            {
                imageCache[11] = Image.createImage(stringPool[131]);
            }
            else if (code == 12)
            {
                imageCache[12] = Image.createImage(stringPool[132]);
            }
            else if (code == 13)
            {
                imageCache[code] = Image.createImage(stringPool[133]);
            }
            else if (code == 14)
            {
                imageCache[code] = Image.createImage(stringPool[134]);
            }
        }
        catch (Exception ex)
        {
        }

        PackedResources.release();
    }

    /**
     * Draws an untransformed region of icon key at the destination with the given anchor. Nothing
     * is drawn when the icon is missing, and drawing errors, such as a region outside the image,
     * are swallowed.
     */
    public static void drawRegionImage(Graphics g, int key, int x, int y,
                                       int width, int height,
                                       int destX, int destY, int anchor)
    {
        try
        {
            Image image = getIconImage(key);
            if (image == null)
            {
                return;
            }

            g.drawRegion(image, x, y, width, height, 0, destX, destY,
                         anchor);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Reads sprite key + 9000 from the sprite cache without touching iconCache or the pending
     * markers. Fetching key 32 also rebuilds sliderB from that image with the arguments 12 and 13.
     */
    public static Image getSpriteImage(int key)
    {
        AnimFrame frame = null;
        if (((frame = SpriteCache.getSprite((short)(key + 9000))) !=
             null) && (frame.image != null))
        {
            if (key == 32)
            {
                sliderB =
                    new SpriteSheet6(frame.image, 12, 13);
            }

            return frame.image;
        }
        else
        {
            return null;
        }
    }

    /**
     * Codes below 25 or above 33 load one image, named by the prefix plus the code, into the
     * matching slot. The group block runs until slot 26 holds an image, whatever the code is. It
     * loads slots 25 to 33 from the archive and slots 41 to 55 and 63 to 65 as named resources,
     * copies slot 25 into 27, and rebuilds sliderB from slot 32. Slots 34 to 40 and 56 to 62 are
     * filled only by single loads.
     */
    public static void loadIconSet(int code)
    {
        PackedResources.open(stringPool[71]);
        if ((code < 25) || (code > 33))
        {
            try
            {
                iconCache[code] =
                    PackedResources.loadImage(new StringBuffer(stringPool[135])
                    .append(code).toString());
            }
            catch (Exception e)
            {
            }
        }

        if (iconCache[26] == null)
        {
            iconCache[25] =
                PackedResources.loadImage(stringPool[136]);
            iconCache[26] =
                PackedResources.loadImage(stringPool[137]);
            // Image.createImage(Image) gives a separate immutable image with the contents of slot
            // 25.
            iconCache[27] = Image.createImage(iconCache[25]);
            iconCache[28] =
                PackedResources.loadImage(stringPool[138]);
            iconCache[29] =
                PackedResources.loadImage(stringPool[139]);
            iconCache[30] =
                PackedResources.loadImage(stringPool[140]);
            iconCache[31] =
                PackedResources.loadImage(stringPool[141]);
            iconCache[32] =
                PackedResources.loadImage(stringPool[142]);
            iconCache[33] =
                PackedResources.loadImage(stringPool[143]);
            iconCache[41] = Image.createImage(stringPool[144]);
            iconCache[42] = Image.createImage(stringPool[145]);
            iconCache[43] = Image.createImage(stringPool[146]);
            iconCache[44] = Image.createImage(stringPool[147]);
            iconCache[45] = Image.createImage(stringPool[148]);
            iconCache[46] = Image.createImage(stringPool[149]);
            iconCache[47] = Image.createImage(stringPool[150]);
            iconCache[48] = Image.createImage(stringPool[151]);
            iconCache[49] = Image.createImage(stringPool[152]);
            iconCache[50] = Image.createImage(stringPool[153]);
            iconCache[51] = Image.createImage(stringPool[154]);
            iconCache[52] = Image.createImage(stringPool[155]);
            iconCache[53] = Image.createImage(stringPool[156]);
            iconCache[54] = Image.createImage(stringPool[157]);
            iconCache[55] = Image.createImage(stringPool[158]);
            iconCache[63] = Image.createImage(stringPool[159]);
            iconCache[64] = Image.createImage(stringPool[160]);
            iconCache[65] = Image.createImage(stringPool[161]);
            sliderB = new SpriteSheet6(iconCache[32], 12, 13);
        }

        PackedResources.release();
    }

    /**
     * The archive name is built from a world name chosen by worldId (0 to 4) and the level number.
     * The holder is stored before loading, so after a failure the slot holds a holder with no
     * image, and getTile no longer reports that tile as missing.
     */
    public static void loadTileImage(int worldId, int levelNum, int tileId)
    {
        String[] worldIds = new String[5];
        worldIds[0] = stringPool[162];
        worldIds[1] = stringPool[163];
        worldIds[2] = stringPool[164];
        worldIds[3] = stringPool[165];
        worldIds[4] = stringPool[166];
        PackedResources.open(new StringBuffer(stringPool[167])
            .append(worldIds[worldId]).append(stringPool[168]).append(levelNum)
            .toString());
        Actor.matrixStack[worldId][levelNum][tileId] = new IconHolder();
        try
        {
            byte[] part1 = PackedResources.current.getBytes(new StringBuffer(
                String.valueOf(tileId)).append(stringPool[169]).toString());
            byte[] part2 = PackedResources.current.getBytes(stringPool[170]);
            Actor.matrixStack[worldId][levelNum][tileId].image =
                concatToImage(part1, part2);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        PackedResources.release();
    }

    /**
     * Loads and caches the map cell at row and column. The archive is chosen by row alone, and
     * some cells reuse another column's data: rows 3 and 4 always read column 0, row 2 column 1
     * reads column 0, and rows 0 and 1 column 2 read column 1. So (2, 1) reads 0 while (2, 2)
     * reads 2. On an IOException the slot is reset to null and null is returned.
     */
    public static SpriteSheet2 loadMapCell(int row, int col)
    {
        try
        {
            mapCells[row][col] = new SpriteSheet2();
            int j = row;
            int k = col;
            // && binds tighter than ||, so the row-2 case needs column 1, while rows 3 and 4 match
            // any column.
            if ((j == 3) || (j == 4) || (j == 2) && (k == 1))
            {
                k = 0;
            }
            else if (((j == 0) || (j == 1)) && (k == 2))
            {
                k = 1;
            }

            PackedResources archive =
                new PackedResources(new StringBuffer(stringPool[167])
                .append(j).append(stringPool[171])
                .toString(), null);
            mapCells[row][col].image =
                archive.getImage(new StringBuffer().append(k)
                .append(stringPool[172]).toString());
            InputStream inputstream;
            if ((inputstream =
                 archive.getStream(new StringBuffer(String.valueOf(k))
                .append(stringPool[173]).toString())) != null)
            {
                // A 4 by 8 grid is read row by row, six values per cell, in a fixed interleaved
                // order. Maps A, B, E and F take unsigned values (0 to 255, or -1 at end of
                // stream), while C and D take signed bytes through readByte. Changing the order or
                // a read type misaligns every later value.
                for (int a = 0; a < 4; a++)
                {
                    for (int b = 0; b < 8; b++)
                    {
                        mapCells[row][col].tileMapA[a][b] =
                            inputstream.read();
                        mapCells[row][col].tileMapB[a][b] =
                            inputstream.read();
                        mapCells[row][col].tileMapC[a][b] =
                            readByte(inputstream);
                        mapCells[row][col].tileMapD[a][b] =
                            readByte(inputstream);
                        mapCells[row][col].tileMapE[a][b] =
                            inputstream.read();
                        mapCells[row][col].tileMapF[a][b] =
                            inputstream.read();
                    }
                }
            }

            PackedResources.release();
        }
        catch (IOException e)
        {
            mapCells[row][col] = null;
        }

        return mapCells[row][col];
    }

    /**
     * Drops the cached icon so the next getCachedIcon reloads it from the archive.
     */
    public static void clearIconCache()
    {
        cachedIcon = null;
    }

    /**
     * Configures the existing unit at paletteId from the first nine bytes of data, passed as
     * signed values. The unit must already exist and data must hold at least nine bytes.
     */
    public static void applyPalette(int paletteId, byte[] data)
    {
        SpriteSheet5 unit =
            unitTable[paletteId];
        new StringBuffer(stringPool[174]).append(paletteId).toString();
        unit.configure(paletteId, "", data[0], data[1], data[2],
            data[3], data[4], data[5], data[6], data[7],
            data[8]);
    }

    /**
     * Frees each unit's image and frames but keeps the units, so applyPalette can still reach
     * them; a null table is ignored.
     */
    public static void resetUnits()
    {
        if (unitTable == null)
        {
            return;
        }

        for (int i = 0; i < unitTable.length; i++)
        {
            if (unitTable[i] != null)
            {
                unitTable[i].image = null;
                unitTable[i].frames = null;
            }
        }
    }

    /**
     * Also clears infoMap, so getItemInfo creates fresh entries afterwards.
     */
    public static void resetAll()
    {
        resetUnits();
        infoMap.clear();
    }

    /**
     * Returns the entry for panelType (0 to 4, indexing cacheTables) and index, creating and
     * caching it on first use. A new entry without an image sends a request at once and records
     * the current second in frameTotal. Every call sets mode to the current second.
     */
    public static SpriteFrames getPanelEntry(int panelType, int index)
    {
        Hashtable hashtable = null;
        SpriteFrames entry = null;
        hashtable = (Hashtable)cacheTables.elementAt(panelType);
        if ((entry =
             (SpriteFrames)
             hashtable.get(new StringBuffer().append(index).toString()))
            == null)
        {
            entry = new SpriteFrames(panelType, index);
            entry.frameTotal = (int)(System.currentTimeMillis() / 1000L);
            if (entry.image == null)
            {
                PacketSender2.getInstance().sendIfFirstBytes(-1, panelType, index);
            }

            hashtable.put(new StringBuffer().append(index)
                          .toString(), entry);
        }

        // Ask again when the image is still missing 15 seconds later.
        if ((entry.image == null) &&
            (System.currentTimeMillis() / 1000L - entry.frameTotal == 15L))
        {
            // The check is for exactly 15 seconds, so a resend happens only when a call lands in
            // that second. Example: created at second 1000 and called at 1015, the request is
            // resent and the stamp becomes 1015.
            PacketSender2.getInstance().sendIfFirstBytes(-1, panelType, index);
            entry.frameTotal = (int)(System.currentTimeMillis() / 1000L);
        }

        entry.mode = (int)(System.currentTimeMillis() / 1000L);
        return entry;
    }

    /**
     * panelIdx 1 draws the left panel, 0 the centre panel and 2 the right panel, each only after
     * initMenuPanels has created it; any other value draws nothing.
     */
    public static void drawMenuPanels(Graphics g, int rightX, int y,
                                      int height, int panelIdx)
    {
        if (panelIdx == 1)
        {
            if (leftPanel != null)
            {
                leftPanel.draw(g, rightX, panelIdx, y, height);
            }
        }

        if (panelIdx == 0)
        {
            if (centerPanel != null)
            {
                centerPanel.draw(g, rightX, panelIdx, y, height);
            }
        }

        if (panelIdx == 2)
        {
            if (rightPanel != null)
            {
                rightPanel.draw(g, rightX, panelIdx, y, height);
            }
        }
    }

    /**
     * Creates each missing panel through getPanelEntry: left from type 1 and centre from type 0,
     * both with index 54, and right from type 2 with index 27. Panels already set are kept.
     */
    public static void initMenuPanels()
    {
        if (leftPanel == null)
        {
            leftPanel = getPanelEntry(1, 54);
        }

        if (centerPanel == null)
        {
            centerPanel = getPanelEntry(0, 54);
        }

        if (rightPanel == null)
        {
            rightPanel = getPanelEntry(2, 27);
        }
    }

    /**
     * Returns the cached info for id, creating an empty one on first request with flags set to id
     * cut to short, so it never returns null.
     */
    public static SpriteData getItemInfo(int id)
    {
        SpriteData obj = null;
        if ((obj =
             (SpriteData)
             infoMap.get(new StringBuffer().append(id).toString()))
            == null)
        {
            obj = new SpriteData();
            obj.flags = (short)id;
            infoMap.put(new StringBuffer().append(id).toString(), obj);
        }

        return obj;
    }

    /**
     * Returns the height of the item's image, or 0 while it has none; calling it creates the info
     * entry if it is missing.
     */
    public static int getItemHeight(int id)
    {
        SpriteData obj = null;
        if ((obj = getItemInfo(id)) != null)
        {
            return obj.image == null ? 0 : obj.image.getHeight();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns the width of the item's image, or 0 while it has none, creating the entry if needed.
     */
    public static int getItemWidth(int id)
    {
        SpriteData obj = null;
        if ((obj = getItemInfo(id)) != null)
        {
            return obj.image == null ? 0 : obj.image.getWidth();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns the entry's originY field, creating the entry first if needed.
     */
    public static int getItemValue(int id)
    {
        SpriteData obj = null;
        if ((obj = getItemInfo(id)) != null)
        {
            return obj.originY;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Reads one byte as a signed value from -128 to 127. At end of stream, or on an IOException,
     * the buffer keeps its initial 0, so 0 is returned rather than the -1 that InputStream.read
     * gives.
     */
    public static int readByte(InputStream is)
    {
        byte[] buf = new byte[1];
        try
        {
            is.read(buf, 0, 1);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return buf[0];
    }

    /**
     * Loads the background, its tile image and a tile lookup table once; later calls return while
     * bgImage is set. The id picks the set: above 200 one set, below 110 another, and 110 to 200 a
     * third, as with 250, 50 and 150. The first and third sets fall back to image bytes stored in
     * records recordNames[1] and recordNames[0] when the named resource fails to load. The set for
     * ids below 110 has no fallback.
     */
    public static final void loadBackground(int id)
    {
        if (bgImage != null)
        {
            return;
        }

        try
        {
            byte[] buf = null;
            InputStream is = null;
            if (id > 200)
            {
                try
                {
                    bgImage = Image.createImage(stringPool[175]);
                }
                catch (Exception e)
                {
                    bgImage =
                        Image.createImage(buf =
                                          SaveStore.readRecord(Game3.
                        recordNames[1]), 0, buf.length);
                }

                is =
                    "".getClass().getResourceAsStream(stringPool[176]);
                backgroundTilesImage = Image.createImage(stringPool[177]);
            }
            else if (id < 110)
            {
                bgImage = Image.createImage(stringPool[178]);
                is =
                    "".getClass().getResourceAsStream(stringPool[179]);
                backgroundTilesImage = Image.createImage(stringPool[180]);
            }
            else
            {
                try
                {
                    bgImage = Image.createImage(stringPool[181]);
                }
                catch (Exception e)
                {
                    bgImage =
                        Image.createImage(buf =
                                          SaveStore.readRecord(Game3.
                        recordNames[0]), 0, buf.length);
                }

                is = "".getClass().getResourceAsStream(stringPool[182]);
                backgroundTilesImage = Image.createImage(stringPool[183]);
            }

            try
            {
                // Cleared first, so a failure while reading leaves tileLookup null rather than
                // holding a table from earlier.
                GameScreen.tileLookup = null;

                // The size comes from available(), the byte count the stream reports as readable
                // without blocking; each entry holds one unsigned byte. A null stream throws here,
                // and the exception is caught.
                GameScreen.
                    tileLookup = new int[is.available()];

                for (int i = 0; i < GameScreen.tileLookup.length;
                     i++)
                {
                    GameScreen.tileLookup[i] = is.read();
                }
            }
            catch (Exception e)
            {
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Draws a framed box with x moved 10 pixels left. When Game3.pickups is the GameScreen2
     * instance, the box is shorter: its height is 129 instead of 144, and the bottom corners sit
     * at y + 148 instead of y + 163. Corner pieces are drawn untransformed at top-left, mirrored
     * at top-right, rotated 270 degrees at bottom-left and rotated 180 degrees at bottom-right,
     * each with the anchor of its corner.
     */
    public static void drawCoinRow(Graphics g, int x, int y)
    {
        x -= 10;
        int top = y + 14;
        g.drawImage(numberImages[2], x + 15, top, 20);
        g.drawImage(numberImages[2], x + 85, top, 20);
        g.drawImage(numberImages[2], x + 15, top + 46, 20);
        g.drawImage(numberImages[2], x + 85, top + 46, 20);
        if (Game3.pickups == GameScreen2.getInstance())
        {
            g.drawImage(numberImages[2], x + 15, top + 92 - 10, 20);
            g.drawImage(numberImages[2], x + 85, top + 92 - 10, 20);
        }
        else
        {
            g.drawImage(numberImages[2], x + 15, top + 92, 20);
            g.drawImage(numberImages[2], x + 85, top + 92, 20);
            g.drawImage(numberImages[2], x + 15, top + 92 + 5, 20);
            g.drawImage(numberImages[2], x + 85, top + 92 + 5, 20);
        }

        int boxX = x + 12;
        int boxY = y + 11;
        int boxHeight = 144;
        if (Game3.pickups == GameScreen2.getInstance())
        {
            boxHeight = 129;
        }

        // Each of the three rectangles is one pixel further in on every side, giving one ring per
        // palette colour 0 to 2; each is also 5 pixels taller than boxHeight minus its inset.
        for (int j = 0; j < 3; j++)
        {
            g.setColor(palette[j]);
            g.drawRect(boxX + j, boxY + j, 144 - 2 * j, boxHeight - 2 * j + 5);
        }

        g.drawImage(numberImages[0], x + 10, y + 9, 20);
        // Transform 2 mirrors the piece, and anchor 24 is top-right, so its right edge sits at x +
        // 159.
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
        if (Game3.pickups == GameScreen2.getInstance())
        {
            g
                .drawRegion(numberImages[0], 0, 0, 18, 19, 6, x + 10,
                            y + 148, 36);

            g
                .drawRegion(numberImages[0], 0, 0, 18, 19, 3, x + 159,
                            y + 148, 40);
            return;
        }

        g
            .drawRegion(numberImages[0], 0, 0, 18, 19, 6, x + 10,
                        y + 163, 36);

        g
            .drawRegion(numberImages[0], 0, 0, 18, 19, 3, x + 159,
                        y + 163, 40);
    }

    /**
     * Fills and then outlines the box; MIDP drawRect spans w + 1 by h + 1 pixels, so the outline
     * reaches one pixel past the fill on the right and bottom.
     */
    public static void drawBox(Graphics g, int x, int y, int w, int h)
    {
        g.setColor(34949);
        g.fillRect(x, y, w, h);
        g.setColor(11908790);
        g.drawRect(x, y, w, h);
    }

    /**
     * Tiles numberImages[2] in 70 by 47 steps, clipped to the panel; w / 70 + 1 columns make sure
     * a partly shown last tile is drawn, so w = 150 gives 3 columns. The clip is then reset to the
     * full screen, not to the caller's earlier clip. Border rings and corners follow, and
     * numberImages[1] is centred on the top edge with anchor 3 (horizontal and vertical centre).
     */
    public static void drawTiledPanel(Graphics g, int x, int y, int w, int h)
    {
        int cols = w / 70 + 1;
        int rows = h / 47 + 1;
        g.setClip(x, y, w, h);
        for (int col = 0; col < cols; col++)
        {
            for (int row = 0; row < rows; row++)
            {
                g.drawImage(numberImages[2], x + col * 70, y + row * 47,
                            0);
            }
        }

        g.setClip(0, 0, Game3.width, Game3.height);
        for (int i = 0; i < 3; i++)
        {
            g.setColor(palette[i]);
            g.drawRect(x + i, y + i, w - 2 * i, h - 2 * i);
        }

        g.drawImage(numberImages[0], x - 2, y - 2, 0);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 2,
                     x + w - 15, y - 2, 0);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 6,
                     x - 2, y + h - 15, 0);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 3,
                     x + w - 15, y + h - 16, 0);
        g.drawImage(numberImages[1], x + w / 2, y - 4, 3);
    }

    /**
     * Paints one segment of barStep pixels on the rectangle outline at position progress, moving
     * clockwise: left to right along the top edge, down the right edge, right to left along the
     * bottom and up the left edge. Near a corner the segment is shortened so it stops there: width
     * 100 with progress 98 gives a 2-pixel piece at x + 98. With height 40, progress 120 draws on
     * the right edge at y + 20, and progress 150 draws on the bottom from x + 84.
     */
    public static void drawBar(Graphics g, int x, int y, int width,
                               int height, int progress, int borderColor,
                               int fillColor)
    {
        g.setColor(borderColor);
        g.drawRect(x, y, width, height);
        g.setColor(fillColor);
        if (progress < width)
        {
            int k = barStep;
            if (progress + barStep >= width)
            {
                k = width - progress;
            }

            g.fillRect(x + progress, y, k, 1);
        }
        else if (progress < width + height)
        {
            int l = barStep;
            if (progress - width + barStep >= height)
            {
                l = height - (progress - width);
            }

            g.fillRect(x + width, y + (progress - width), 1, l);
        }
        else if (progress < height + (width << 1))
        {
            int len = barStep;
            if (progress - width - height + barStep >= width)
            {
                len = width - (progress - width - height);
            }

            g
                .fillRect(x + (width - (progress - width - height)) - len,
                          y + height, len, 1);
        }
        else if (progress < width * height << 1)
        {
            int len = barStep;
            if ((progress - (width << 1) - height + barStep) >= height)
            {
                len = height - (progress - (width << 1) - height);
            }

            g
                .fillRect(x, y + height - (progress - (width << 1) - height) -
                          len, 1, len);
        }

        if (++barPhase >= 4)
        {
            barPhase = 0;
        }
    }

    /**
     * Draws one row of pattern tiles across the top, fills the body from y + 25 with a solid
     * colour, then draws three border rings and a divider at y + 25. The divider is drawn inside
     * the ring loop, so it ends up in palette colour 2. Corner pieces are anchored outside the
     * frame, 2 pixels beyond each edge.
     */
    public static void drawFramePanel(Graphics g, int x, int y, int width,
                                      int height)
    {
        int k = width / 70 + 1;
        g.setClip(x, y, width, height);
        for (int l = 0; l < k; l++)
        {
            g.drawImage(numberImages[2], x + l * 70, y, 0);
        }

        g.setColor(277044);
        g.fillRect(x, y + 25, width, height);
        g.setClip(0, 0, Game3.width, Game3.height);
        for (int i = 0; i < 3; i++)
        {
            g.setColor(palette[i]);
            g.drawRect(x + i, y + i, width - (i << 1) - 1,
                       height - (i << 1) - 1);
            g.fillRect(x + 3, y + 25, width - 6, 1);
        }

        g.drawImage(numberImages[0], x - 2, y - 2, 0);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 2,
                     x + width + 2, y - 2, 24);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 6,
                     x - 2, y + height + 2, 36);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 3,
                     x + width + 2, y + height + 2, 40);
    }

    /**
     * Draws the same frame as drawFramePanel, using destTop as the width and viewHeight as the
     * height, plus a title centred at destTop / 2 and 8 pixels down. A line is drawn at 25 +
     * viewOffset + dragAmount below the top and, while isDragging, a second at viewOffset +
     * dragAmount - 2. Both lines use the last ring colour, palette[2].
     */
    public static void drawLabelPanel(Graphics g, int dstX, int dstY,
                                      int destTop,
                                      int viewHeight, int viewOffset,
                                      String title, boolean isDragging,
                                      int dragAmount)
    {
        int tileCount = destTop / 70 + 1;
        g.setClip(dstX, dstY, destTop, viewHeight);
        for (int i = 0; i < tileCount; i++)
        {
            g.drawImage(numberImages[2], dstX + i * 70, dstY, 0);
        }

        g.setColor(277044);
        g.fillRect(dstX, dstY + 25, destTop, viewHeight);
        g.setClip(0, 0, Game3.width, Game3.height);
        for (int i = 0; i < 3; i++)
        {
            g.setColor(palette[i]);
            g.drawRect(dstX + i, dstY + i, destTop - (i << 1) - 1,
                       viewHeight - (i << 1) - 1);
        }

        g.fillRect(dstX + 3, dstY + 25, destTop - 6, 1);
        if (!isDragging)
        {
            g.fillRect(dstX + 3, dstY + 25 + viewOffset + dragAmount,
                       destTop - 6, 1);
        }
        else
        {
            g.fillRect(dstX + 3, dstY + 25 + viewOffset + dragAmount,
                       destTop - 6, 1);
            g
                .fillRect(dstX + 3, dstY + viewOffset + dragAmount - 2,
                          destTop - 6, 1);
        }

        BitmapFont.mainFonts[0].drawText(g, title, dstX +
                                         destTop / 2, dstY + 8, 2);
        g.drawImage(numberImages[0], dstX - 2, dstY - 2, 0);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 2,
                     dstX + destTop + 2, dstY - 2, 24);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 6,
                     dstX - 2, dstY + viewHeight + 2, 36);
        g.drawRegion(numberImages[0], 0, 0, 18, 19, 3,
                     dstX + destTop + 2, dstY + viewHeight + 2, 40);
    }

    /**
     * Draws sprite base + 5500 from the sprite cache with the given animation argument; the sum is
     * cut to short, so it must stay within short range.
     */
    public static void drawSpriteA(Graphics g, int base, int x, int y,
                                   int anim)
    {
        SpriteCache.drawSprite(g, (short)(base + 5500), x, y, anim);
    }

    /**
     * drawSpriteB and drawSpriteC both draw sprite base + 6500 with the fixed argument 3.
     */
    public static void drawSpriteB(Graphics g, int base, int x, int y)
    {
        SpriteCache.drawSprite(g, (short)(base + 6500), x, y, 3);
    }

    public static void drawSpriteC(Graphics g, int base, int x, int y)
    {
        SpriteCache.drawSprite(g, (short)(base + 6500), x, y, 3);
    }

    public static Image createImageFromBytes(byte[] data)
    {
        return Image.createImage(data, 0, data.length);
    }

    /**
     * Returns 0 to bound - 1; bound must be positive.
     */
    public static int nextRandom(int bound)
    {
        return rng.nextInt(bound);
    }

    /**
     * Returns a or b with equal chance.
     */
    public static int chooseOne(int a, int b)
    {
        int i = rng.nextInt(2);
        if (i == 0)
        {
            return a;
        }
        else
        {
            return b;
        }
    }

    /**
     * Returns null, after printing a stack trace, when the tables are missing or an index is out
     * of range.
     */
    public static String[] getStringRow(int x, int y)
    {
        try
        {
            return stringTable3[x][y];
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the tables are missing or an index is out of range, without printing
     * anything.
     */
    public static short[] getShortRow(int x, int y)
    {
        try
        {
            return shortTable3[x][y];
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Loaded from the first start-up archive on first use and kept until clearIconCache.
     */
    public static Image getCachedIcon()
    {
        if (cachedIcon == null)
        {
            PackedResources.open(stringPool[49]);
            cachedIcon =
                PackedResources.loadImage(stringPool[184]);
            PackedResources.release();
        }

        return cachedIcon;
    }

    /**
     * Copies the image's pixels and replaces every pixel equal to one exact key colour with
     * 0x00FFFFFF, whose alpha is zero. It then builds a new image with alpha processing on, so
     * those pixels become fully transparent while all others keep their alpha.
     */
    public static Image makeTransparent(Image source)
    {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] rgb = new int[w * h];
        source.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++)
        {
            if (rgb[i] == -65315)
            {
                rgb[i] = 16777215;
            }
        }

        return Image.createRGBImage(rgb, w, h, true);
    }

    /**
     * Same as nextRandom: returns 0 to bound - 1.
     */
    public static int nextRandomBelow(int bound)
    {
        return rng.nextInt(bound);
    }

    /**
     * Returns the Euclidean distance as an integer: it squares the differences and takes an
     * integer square root. A sum of zero, or one that overflows to a negative value, returns 0.
     */
    public static int distance(int x1, int y1, int x2, int y2)
    {
        int dx = x1 - x2;
        int dy = y1 - y2;
        int squaredDist = dx * dx + dy * dy;
        if (squaredDist <= 0)
        {
            return 0;
        }

        // Integer square root by Newton iteration.
        int guess = (squaredDist + 1) / 2;
        int prev;
        do
        {
            prev = guess;
            guess = (guess + squaredDist / guess) / 2;
        }
        while (Math.abs(prev - guess) > 1);

        return guess;
    }

    /**
     * Draws until rng.nextInt() % 3 is non-zero; since the remainder keeps the sign of nextInt,
     * the result is -2, -1, 1 or 2.
     */
    public static int nonZeroRandom(int bound)
    {
        int value = 0;
        while (value == 0)
        {
            value = rng.nextInt() % 3;
        }

        return value;
    }

    public static int manhattan(int x1, int y1, int x2, int y2)
    {
        return Math.abs(x1 - y1) + Math.abs(x2 - y2);
    }

    /**
     * Returns levels 1 to 5 unchanged and any other value as 0.
     */
    private static int scaleFactor(int level)
    {
        switch (level)
        {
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

    // Decodes the packed string table: each entry is a length char followed by its characters.
    private static void fillStringTable(String packed, int key, String[] dest,
                                        int offset)
    {
        char[] chars = packed.toCharArray();
        for (int j = 0; j < chars.length; j++)
        {
            int pick;
            // Each character is XORed with key and with one of seven constants chosen by its
            // position modulo 7, so position 9 uses the case-2 constant and the pattern repeats
            // every seven characters.
            switch (j % 7)
            {
                case 0:
                    pick = 61720;
                    break;

                case 1:
                    pick = 11864;
                    break;

                case 2:
                    pick = 1667;
                    break;

                case 3:
                    pick = 32324;
                    break;

                case 4:
                    pick = 47200;
                    break;

                case 5:
                    pick = 5736;
                    break;

                default:
                    pick = 44270;
                    break;
            }
            chars[j] ^= key ^ pick;
        }

        // The decoded characters are split into entries, each a length character followed by that
        // many characters, stored from dest[offset] onward and interned; dest must have room for
        // every entry.
        for (int j = 0, k = offset; j < chars.length;)
        {
            int len = chars[j];
            dest[k] = (new String(chars, ++j, len)).intern();
            j += len;
            k++;
        }
    }

    public static void clears()
    {
    }
}

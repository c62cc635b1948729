/*
 * Holds the game's shared resources as static state and the helpers that load, cache and draw
 * them. The static initializer decodes a string pool and builds text tables from it. It then loads
 * images from a series of resource archives, opening each archive, reading it through static
 * `ResourceArchive` calls and closing it before the next one is opened. Later lookups return
 * cached icons, item images, map cells, map tiles, panels and sprite frames. When one of these is
 * missing, the lookup either records a single pending request in `taskLoop` or sends a network
 * request, so callers get null until the data arrives. Drawing helpers build framed panels from
 * `fontImages` and the first three `palette` colours, and the random and distance utilities share
 * `rng`.
 */
package game.dorrara4;

import e.Static;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class GameResources {

    public static String currentText;
    public static String pendingText;
    public static String statusText;
    public static Vector tileSets;
    public static Vector itemEntries;
    public static Vector secondaryEntries;
    public static IntTables[] levels;
    /**
     * Thirty-two groups of one or three strings, filled in `cinitclone`; `randomText` picks one
     * entry from a group.
     */
    private static String[][] stringTable;
    /**
     * Time-seeded generator used by `randomText`; the other random helpers use `rng` instead.
     */
    private static Random random;
    public static String[] labels;
    public static Image[] icons;
    public static Image buttonImage;
    public static Image backgroundImage;
    public static Image panelImage;
    public static Image frameImage;
    public static Image barImage;
    public static Image pointerImage;
    public static Image overlayImage;
    public static Image cursorImage;
    public static Image shadowImage;
    /**
     * Sixty-six icon slots, filled by `loadIconSet` and read through `getIconImage`, which falls
     * back to `SpriteStore` for ids past the end.
     */
    private static Image[] imageCache;
    public static Image logoImage;
    public static Image splashImage;
    public static Image iconSheet;
    public static Image badgeImage;
    public static Image titleImage;
    public static Image[] digitImages;
    /**
     * Eighteen slots, of which `clearSplashImage` fills ids 7 to 14; `getItemImage` reads them.
     */
    private static Image[] coinImages;
    public static Image[] numberImages;
    public static Image gaugeImage;
    public static Image arrowImage;
    public static Image[] tileImages;
    public static Image[] fontImages;
    public static Image headerImage;
    public static Image bufferImage;
    public static Image[] flagImages;
    public static Image coinImage;
    public static SpriteSheet5 mainSprite;
    public static SpriteSheet5 iconSprite;
    public static SpriteSheet5 cursorSprite;
    public static SpriteSheet5 bannerSprite;
    public static Image keyImage;
    private static Image splashCache;
    public static Image fontImage;
    private static Image stripeImage;
    public static Image bgImage;
    public static Image dockImage;
    /**
     * Set to 30 when the canvas reports pointer events and to 20 otherwise.
     */
    public static int pointerOffset;
    /**
     * Cache indexed by map index 0 to 4 and tile index 0 to 2, filled by `loadMapTile` and emptied
     * by `clearPatchCache`.
     */
    public static PixelBuffers[][] mapTiles;
    /**
     * Percentages indexed by `scaleIndex` in `buildScaledTile`.
     */
    public static byte[] scaleFactors;
    /**
     * Holds the single pending load request per kind (cell, icon id, item key); a request is
     * recorded only while its slot still reads -1.
     */
    public static TaskLoop taskLoop;
    public static SpriteSheet4[] sheets;
    /**
     * Five hashtables, one per level index used by `getPanel`, each keyed by the decimal string of
     * a frame id.
     */
    public static Vector hashTables;
    private static SpriteSheet panelA;
    private static SpriteSheet panelB;
    private static SpriteSheet panelC;
    /**
     * Keyed by the decimal string of an object id; entries are created on first lookup by
     * `getCachedObject` and dropped by `resetAll`.
     */
    private static Hashtable objectCache;
    public static Unit2[] units;
    public static int[] palette;
    /**
     * Length in pixels of the highlight segment drawn by `drawStripedBar`; set to 6 at init.
     */
    private static int stripeOffset;
    /**
     * Counts 0 to 3 and wraps on each `drawStripedBar` call.
     */
    private static int stripePhase;
    public static String defaultName;
    private static Random rng;
    public static short[][] tileData;
    public static String[][] sectionNames;
    public static String[][][] textTables;
    public static short[][][] shortTables;
    public static String[] labelNames;
    public static byte[] blobData;
    public static String[] menuLabels;
    public static String[] helpLabels;
    private static String[] stringPool;

    static {
        Static.regClass(312);
        // Runs once when the class is first loaded, so every static field below is ready before
        // any other member is used.
        cinitclone();
    }

    /**
     * Passes 1 to 5 through unchanged and maps every other input, including 0 and negatives, to 0.
     */
    private static int mapIndexToValue(int in) {
        switch (in) {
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

    // Unpacks the string pool: every char is XORed with the key and a position-dependent mask,
    // then the result is split into length-prefixed strings stored from index start on.
    private static void decodeStrings(String in, int key1, String[] out, int start) {
        // The mask repeats with a period of seven positions, so character i uses the constant for
        // i % 7 together with `key1`.
        char[] s = in.toCharArray();
        for (int i = 0; i < s.length; i++) {
            int k1;
            switch (i % 7) {
                case 0:
                    k1 = 61720;
                    break;
                case 1:
                    k1 = 11864;
                    break;
                case 2:
                    k1 = 1667;
                    break;
                case 3:
                    k1 = 32324;
                    break;
                case 4:
                    k1 = 47200;
                    break;
                case 5:
                    k1 = 5736;
                    break;
                default:
                    k1 = 44270;
                    break;
            }
            s[i] ^= key1 ^ k1;
        }
        int startIndex = 0;
        int strIndex = start;
        // Each decoded string is stored as one length character followed by that many characters,
        // so a buffer reading [3,a,b,c,1,d] yields "abc" and then "d". `out` must have room for
        // every string from `start` onward.
        while (startIndex < s.length) {
            int l = s[startIndex++];
            // Interning makes equal pool strings share one instance.
            out[strIndex++] = new String(s, startIndex, l).intern();
            startIndex += l;
        }
    }

    /**
     * Builds all shared state in a fixed order. Text tables come first and are filled from the
     * decoded pool. Images are then loaded from the main archive (`stringPool[49]`) and afterwards
     * from four smaller archives, each closed before the next is opened. Failures in the two
     * `Image.createImage` blocks are swallowed, so those images can stay null.
     */
    public static void cinitclone() {
        stringPool = new String[185];
        decodeStrings("", 65480, stringPool, 0);
        "".toCharArray()[8] ^= 32523;
        int i = 9123 << 16 | 31764;
        currentText = "";
        pendingText = "";
        statusText = "";
        tileSets = new Vector();
        itemEntries = new Vector();
        secondaryEntries = new Vector();
        // The 32 groups hold either one or three strings; several groups reuse the same pool
        // entries, for example groups 11 to 20 all hold `stringPool[24]`.
        String[][] temp = new String[32][];
        String[] t1 = new String[1];
        t1[0] = stringPool[0];
        temp[0] = t1;
        String[] t2 = new String[3];
        t2[0] = stringPool[1];
        t2[1] = stringPool[2];
        t2[2] = stringPool[3];
        temp[1] = t2;
        String[] t3 = new String[3];
        t3[0] = stringPool[4];
        t3[1] = stringPool[5];
        t3[2] = stringPool[6];
        temp[2] = t3;
        String[] t4 = new String[3];
        t4[0] = stringPool[7];
        t4[1] = stringPool[8];
        t4[2] = stringPool[9];
        temp[3] = t4;
        String[] t5 = new String[1];
        t5[0] = stringPool[10];
        temp[4] = t5;
        String[] t6 = new String[3];
        t6[0] = stringPool[11];
        t6[1] = stringPool[12];
        t6[2] = stringPool[13];
        temp[5] = t6;
        String[] t7 = new String[3];
        t7[0] = stringPool[14];
        t7[1] = stringPool[15];
        t7[2] = stringPool[16];
        temp[6] = t7;
        String[] t8 = new String[3];
        t8[0] = stringPool[17];
        t8[1] = stringPool[18];
        t8[2] = stringPool[19];
        temp[7] = t8;
        String[] t9 = new String[1];
        t9[0] = "";
        temp[8] = t9;
        String[] t10 = new String[3];
        t10[0] = stringPool[20];
        t10[1] = stringPool[21];
        t10[2] = stringPool[22];
        temp[9] = t10;
        String[] t11 = new String[1];
        t11[0] = stringPool[23];
        temp[10] = t11;
        String[] t12 = new String[1];
        t12[0] = stringPool[24];
        temp[11] = t12;
        String[] t13 = new String[1];
        t13[0] = stringPool[24];
        temp[12] = t13;
        String[] t14 = new String[1];
        t14[0] = stringPool[24];
        temp[13] = t14;
        String[] t15 = new String[1];
        t15[0] = stringPool[24];
        temp[14] = t15;
        String[] t16 = new String[1];
        t16[0] = stringPool[24];
        temp[15] = t16;
        String[] t17 = new String[1];
        t17[0] = stringPool[24];
        temp[16] = t17;
        String[] t18 = new String[1];
        t18[0] = stringPool[24];
        temp[17] = t18;
        String[] t19 = new String[1];
        t19[0] = stringPool[24];
        temp[18] = t19;
        String[] t20 = new String[1];
        t20[0] = stringPool[24];
        temp[19] = t20;
        String[] t21 = new String[1];
        t21[0] = stringPool[24];
        temp[20] = t21;
        String[] t22 = new String[3];
        t22[0] = stringPool[25];
        t22[1] = stringPool[26];
        t22[2] = stringPool[27];
        temp[21] = t22;
        String[] t23 = new String[3];
        t23[0] = stringPool[28];
        t23[1] = stringPool[29];
        t23[2] = stringPool[30];
        temp[22] = t23;
        String[] t24 = new String[1];
        t24[0] = stringPool[31];
        temp[23] = t24;
        String[] t25 = new String[1];
        t25[0] = stringPool[32];
        temp[24] = t25;
        String[] t26 = new String[1];
        t26[0] = stringPool[33];
        temp[25] = t26;
        String[] t27 = new String[3];
        t27[0] = stringPool[1];
        t27[1] = stringPool[2];
        t27[2] = stringPool[3];
        temp[26] = t27;
        String[] t28 = new String[3];
        t28[0] = stringPool[7];
        t28[1] = stringPool[8];
        t28[2] = stringPool[34];
        temp[27] = t28;
        String[] t29 = new String[3];
        t29[0] = stringPool[4];
        t29[1] = stringPool[5];
        t29[2] = stringPool[6];
        temp[28] = t29;
        String[] t30 = new String[3];
        t30[0] = stringPool[14];
        t30[1] = stringPool[15];
        t30[2] = stringPool[16];
        temp[29] = t30;
        String[] t31 = new String[3];
        t31[0] = stringPool[20];
        t31[1] = stringPool[21];
        t31[2] = stringPool[22];
        temp[30] = t31;
        String[] t32 = new String[3];
        t32[0] = stringPool[28];
        t32[1] = stringPool[29];
        t32[2] = stringPool[30];
        temp[31] = t32;
        stringTable = temp;
        String[] t33 = new String[9];
        t33[0] = stringPool[35];
        t33[1] = stringPool[36];
        t33[2] = stringPool[37];
        t33[3] = stringPool[38];
        t33[4] = stringPool[39];
        t33[5] = stringPool[40];
        t33[6] = "";
        t33[7] = stringPool[41];
        t33[8] = stringPool[42];
        String[] t34 = new String[3];
        t34[0] = stringPool[43];
        t34[1] = stringPool[44];
        t34[2] = stringPool[45];
        random = new Random(System.currentTimeMillis());
        String[] t35 = new String[3];
        t35[0] = stringPool[46];
        t35[1] = stringPool[47];
        t35[2] = stringPool[48];
        // `labels` receives the three strings from pool entries 46 to 48.
        labels = t35;
        imageCache = new Image[66];
        digitImages = new Image[3];
        coinImages = new Image[18];
        flagImages = new Image[2];
        // Everything loaded between here and the matching close comes from this archive, so these
        // loads must stay before the close.
        ResourceArchive.open(stringPool[49]);
        bannerSprite = new SpriteSheet5(ResourceArchive.loadImage(stringPool[50]), 10, 10);
        fontImage = ResourceArchive.loadImage(stringPool[51]);
        coinImage = ResourceArchive.loadImage(stringPool[52]);
        gaugeImage = ResourceArchive.loadImage(stringPool[53]);
        headerImage = ResourceArchive.loadImage(stringPool[54]);
        // `stripeImage` must be loaded before `buildStripeBuffer` runs on the next line, because
        // that method tiles it.
        stripeImage = ResourceArchive.loadImage(stringPool[55]);
        // The two numbers passed here and to the `SpriteSheet5` constructors are handed on
        // unchanged.
        FloatingLabel.icon = SpriteSheet5.load(stringPool[56], 11, 9);
        buildStripeBuffer();
        fontImages = new Image[3];
        for (int i1 = 0; i1 < 3; i1++) {
            // Entry names are the pool prefix followed by 0, 1 and 2; the drawing helpers use
            // index 2 as the background tile, index 0 as the corner piece and index 1 as a centred
            // top ornament.
            fontImages[i1] = ResourceArchive.loadImage(new StringBuffer(stringPool[57]).append(i1).toString());
        }
        // Devices with pointer input get a different pointer image and a larger `pointerOffset`
        // (30 instead of 20).
        if (((Canvas) Game.canvas).hasPointerEvents()) {
            pointerImage = ResourceArchive.loadImage(stringPool[58]);
            pointerOffset = 30;
        } else {
            pointerImage = ResourceArchive.loadImage(stringPool[59]);
            pointerOffset = 20;
        }
        bgImage = ResourceArchive.loadImage(stringPool[60]);
        iconSheet = ResourceArchive.loadImage(stringPool[61]);
        badgeImage = ResourceArchive.loadImage(stringPool[62]);
        ResourceArchive.loadImage(stringPool[63]);
        buttonImage = ResourceArchive.loadImage(stringPool[64]);
        splashImage = ResourceArchive.loadImage(stringPool[65]);
        numberImages = new Image[2];
        for (int j = 0; j < numberImages.length; j++) {
            numberImages[j] = ResourceArchive.loadImage(new StringBuffer(stringPool[66]).append(j).toString());
        }
        TextLayout.icon = ResourceArchive.loadImage(stringPool[67]);
        TextLayout.iconAlt = ResourceArchive.loadImage(stringPool[68]);
        CooldownIcon.loadIcon();
        mainSprite = new SpriteSheet5(ResourceArchive.loadImage(stringPool[69]), 14, 15);
        cursorSprite = new SpriteSheet5(ResourceArchive.loadImage(stringPool[70]), 10, 10);
        BitmapFont.loadFonts();
        ResourceArchive.close();
        ResourceArchive.open(stringPool[71]);
        logoImage = ResourceArchive.loadImage(stringPool[72]);
        ResourceArchive.close();
        ResourceArchive.open(stringPool[73]);
        digitImages[0] = ResourceArchive.loadImage(stringPool[74]);
        digitImages[1] = ResourceArchive.loadImage(stringPool[75]);
        digitImages[2] = ResourceArchive.loadImage(stringPool[76]);
        ResourceArchive.close();
        ResourceArchive.open(stringPool[77]);
        dockImage = ResourceArchive.loadImage(stringPool[78]);
        ResourceArchive.close();
        ResourceArchive.open(stringPool[79]);
        flagImages[0] = ResourceArchive.loadImage(stringPool[80]);
        flagImages[1] = ResourceArchive.loadImage(stringPool[81]);
        ResourceArchive.close();
        // Images in this block come from `Image.createImage` with a resource name rather than from
        // the open archive. `shadowImage` and `overlayImage` are created only if they are still
        // null.
        try {
            if (shadowImage == null) {
                shadowImage = Image.createImage(stringPool[82]);
            }
            if (overlayImage == null) {
                overlayImage = Image.createImage(stringPool[83]);
            }
            cursorImage = Image.createImage(stringPool[84]);
        } catch (Exception iioe4) {
            new StringBuffer(stringPool[85]).append(iioe4.toString()).toString();
        }
        try {
            titleImage = Image.createImage(stringPool[86]);
            GameWorld.background = Image.createImage(stringPool[87]);
            GameWorld.cursorImage = Image.createImage(stringPool[88]);
            GameWorld.iconImages = new Image[2];
            GameWorld.iconImages[0] = Image.createImage(stringPool[89]);
            GameWorld.iconImages[1] = Image.createImage(stringPool[90]);
        } catch (Exception iioe5) {
        }
        // Five map indices by three tile indices, matching the bounds used by `loadMapTile` and
        // `clearPatchCache`.
        mapTiles = new PixelBuffers[5][3];
        byte[] s = new byte[5];
        s[0] = (byte) 20;
        s[1] = (byte) 50;
        s[2] = (byte) 10;
        s[3] = (byte) 70;
        s[4] = (byte) 20;
        scaleFactors = s;
        taskLoop = new TaskLoop();
        new Hashtable();
        sheets = new SpriteSheet4[115];
        // Five per-level tables, so `getPanel` accepts levels 0 to 4.
        hashTables = new Vector();
        hashTables.addElement(new Hashtable());
        hashTables.addElement(new Hashtable());
        hashTables.addElement(new Hashtable());
        hashTables.addElement(new Hashtable());
        hashTables.addElement(new Hashtable());
        objectCache = new Hashtable();
        units = new Unit2[Actor.arraySize];
        // Seven colours; the frame-drawing helpers read only entries 0 to 2, one for each nested
        // border rectangle.
        int[] p = new int[7];
        p[0] = 8346120;
        p[1] = 15852810;
        p[2] = 14527502;
        p[3] = 14595691;
        p[4] = 11241794;
        p[5] = 4858880;
        p[6] = 2181450;
        palette = p;
        stripeOffset = 6;
        defaultName = stringPool[91];
        rng = new Random();
        String[] t36 = new String[17];
        t36[0] = stringPool[92];
        t36[1] = stringPool[93];
        t36[2] = stringPool[94];
        t36[3] = stringPool[95];
        t36[4] = stringPool[96];
        t36[5] = stringPool[97];
        t36[6] = stringPool[98];
        t36[7] = stringPool[99];
        t36[8] = stringPool[100];
        t36[9] = stringPool[101];
        t36[10] = stringPool[102];
        t36[11] = stringPool[103];
        t36[12] = stringPool[104];
        t36[13] = stringPool[105];
        t36[14] = stringPool[106];
        t36[15] = stringPool[107];
        t36[16] = stringPool[108];
        menuLabels = t36;
        String[] t37 = new String[6];
        t37[0] = stringPool[109];
        t37[1] = stringPool[110];
        t37[2] = stringPool[111];
        t37[3] = stringPool[112];
        t37[4] = stringPool[113];
        t37[5] = "";
        helpLabels = t37;
    }

    /**
     * Picks a random string from the given group, passing the random position through
     * `GameWorld.toIndex`. Any exception, such as a group outside 0 to 31, leaves the result as
     * the empty string.
     */
    public static String randomText(int group) {
        String s = "";
        try {
            s = stringTable[group][GameWorld.toIndex(random.nextInt(stringTable[group].length))];
        } catch (Exception ex) {
        }
        return s;
    }

    /**
     * Reads an archive from an in-memory byte array and replaces `logoImage` using the same entry
     * name that init used for the logo.
     */
    public static void loadBundle(byte[] data) {
        ResourceArchive.openBytes(data);
        logoImage = ResourceArchive.loadImage(stringPool[72]);
        ResourceArchive.close();
    }

    /**
     * Draws `stripeImage` every 2 pixels across the screen width. For example, a 240-pixel screen
     * gives 240/2+1 = 121 draws at x = 0, 2, …, 240, so the last copy starts at the right edge.
     * The result goes into `bufferImage`, which is as wide as the screen and as tall as the
     * stripe.
     */
    public static void buildStripeBuffer() {
        int repeats = Game.screenWidth / 2 + 1;
        Graphics localGraphics = (bufferImage = Image.createImage(Game.screenWidth, stripeImage.getHeight())).getGraphics();
        for (int i = 0; i < repeats; i++) {
            localGraphics.drawImage(stripeImage, i << 1, 0, 0);
        }
    }

    public static void loadMenuImages() {
        // `panelImage` serves as the loaded flag, so the archive is read once unless `panelImage`
        // is set back to null.
        if (panelImage == null) {
            ResourceArchive.open(stringPool[49]);
            panelImage = ResourceArchive.loadImage(stringPool[114]);
            frameImage = ResourceArchive.loadImage(stringPool[115]);
            barImage = ResourceArchive.loadImage(stringPool[116]);
            GameWorld.barImages = new Image[2];
            for (int i = 0; i < 2; i++) {
                // Entry names here end in 1 and 2, while the `icons` and `tileImages` loops below
                // use suffixes 0 and 1.
                GameWorld.barImages[i] = ResourceArchive.loadImage(new StringBuffer(stringPool[117]).append(i + 1).toString());
            }
            // These two `GameWorld` images are loaded only if nothing has set them yet.
            if (GameWorld.frameBorder == null) {
                GameWorld.frameBorder = ResourceArchive.loadImage(stringPool[118]);
            }
            if (GameWorld.barImage == null) {
                GameWorld.barImage = ResourceArchive.loadImage(stringPool[119]);
            }
            MapSprite.instance = ResourceArchive.loadImage(stringPool[120]);
            Actor.iconImage = ResourceArchive.loadImage(stringPool[121]);
            Actor.bgImage = ResourceArchive.loadImage(stringPool[122]);
            icons = new Image[2];
            for (int i = 0; i < 2; i++) {
                icons[i] = ResourceArchive.loadImage(new StringBuffer(stringPool[123]).append(i).toString());
            }
            arrowImage = ResourceArchive.loadImage(stringPool[124]);
            if (tileImages == null) {
                tileImages = new Image[2];
            }
            for (int i = 0; i < 2; i++) {
                tileImages[i] = ResourceArchive.loadImage(new StringBuffer(stringPool[125]).append(i).toString());
            }
            ResourceArchive.close();
        }
    }

    /**
     * Searches the `ItemData2` array stored as element 0 of `tileSets`, skipping null slots, and
     * returns the first entry whose `durability` equals the id, or null if none matches.
     */
    public static ItemData2 findTileSetById(int id) {
        ItemData2[] tileSet = (ItemData2[]) tileSets.elementAt(0);
        for (int localInt2 = 0; localInt2 < tileSet.length; localInt2++) {
            if (tileSet[localInt2] != null && tileSet[localInt2].durability == id) {
                return tileSet[localInt2];
            }
        }
        return null;
    }

    /**
     * Linear search of `itemEntries` for the first element whose `exp` equals the id; every
     * element must be a `CharacterData` or the cast fails. Returns null when nothing matches.
     */
    public static CharacterData findEntryById(short id) {
        CharacterData localAcomDat2;
        for (int localInt2 = 0; localInt2 < itemEntries.size(); localInt2++) {
            if ((localAcomDat2 = (CharacterData) itemEntries.elementAt(localInt2)).exp == id) {
                return localAcomDat2;
            }
        }
        return null;
    }

    /**
     * Same search as `findEntryById`, run over `secondaryEntries`.
     */
    public static CharacterData findSecondaryEntryById(short id) {
        CharacterData entry;
        for (int i = 0; i < secondaryEntries.size(); i++) {
            if ((entry = (CharacterData) secondaryEntries.elementAt(i)).exp == id) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns true when the range [x1,y1] meets the range [x2,y2] and the range [bx,by] meets the
     * range [bx2,by2], with touching ends counting. For example, x1=0, y1=10, x2=10, y2=20 passes
     * the first pair of tests because 0 <= 20 and 10 >= 10.
     */
    public static boolean rectsOverlap(int x1, int y1, int x2, int y2, int bx, int by, int bx2, int by2) {
        if (x1 <= y2 && y1 >= x2 && bx <= by2 && by >= bx2) {
            return true;
        }
        return false;
    }

    /**
     * A negative `TileMapLoader.stateCode` means there is no current level and yields null; any
     * other value indexes `levels` directly.
     */
    public static IntTables currentLevel() {
        if (TileMapLoader.stateCode >= 0) {
            return levels[TileMapLoader.stateCode];
        }
        return null;
    }

    /**
     * Result lies in [a, b). `b` must be greater than `a`, because `Random.nextInt` rejects a
     * bound that is not positive.
     */
    public static int randomRange(int a, int b) {
        return a + rng.nextInt(b - a);
    }

    /**
     * Copies the ten values of the tile's `frames`. Entries 1 to 3 are raised by the percentage in
     * `scaleFactors[scaleIndex]` unless `ShopItem.isRangeKind(type)` holds. For example,
     * frames[1]=200 with scale index 1 (50) gives 200 + 200*50/100 = 300. The short cast wraps any
     * sum above 32767.
     */
    public static int[] buildScaledTile(int scaleIndex, int tileIndex, int type) {
        int[] dst = new int[10];
        ItemData2 tile = ((ItemData2[]) tileSets.elementAt(0))[tileIndex];
        dst[0] = tile.frames[0];
        for (int i = 1; i < 4; i++) {
            dst[i] = (short) (tile.frames[i] + (ShopItem.isRangeKind(type) ? 0 : tile.frames[i] * scaleFactors[scaleIndex] / 100));
        }
        for (int j = 4; j < 10; j++) {
            dst[j] = tile.frames[j];
        }
        return dst;
    }

    /**
     * Concatenates the two byte arrays and decodes the result as a single image file, so together
     * the two parts must form a complete encoded image.
     */
    public static Image joinImage(byte[] left, byte[] right) {
        byte[] tmp = new byte[left.length + right.length];
        System.arraycopy(left, 0, tmp, 0, left.length);
        System.arraycopy(right, 0, tmp, left.length, right.length);
        return Image.createImage(tmp, 0, tmp.length);
    }

    /**
     * Drops every loaded cell and map tile so that later `getCell` and `loadMapTile` calls load
     * them again.
     */
    public static void clearPatchCache() {
        for (int dir = 0; dir < Actor.cellGrid.length; dir++) {
            for (int col = 0; col < Actor.cellGrid[dir].length; col++) {
                for (int row = 0; row < Actor.cellGrid[dir][col].length; row++) {
                    Actor.cellGrid[dir][col][row] = null;
                }
            }
        }
        for (int col = 0; col < 5; col++) {
            for (int row = 0; row < 3; row++) {
                mapTiles[col][row] = null;
            }
        }
    }

    /**
     * Returns `a` or `b` with equal chance.
     */
    public static int pickOne(int a, int b) {
        int nextInt;
        if ((nextInt = rng.nextInt(2)) == 0) {
            return a;
        }
        return b;
    }

    // Returns the cached cell; a missing cell is queued on the task loop to be loaded later.
    public static SpriteImage getCell(int dir, int col, int row) {
        // Only one cell request can wait at a time: a second missing cell is not queued while the
        // first is pending, and null is returned for both.
        if (Actor.cellGrid[dir][col][row] == null) {
            TaskLoop loop = taskLoop;
            if (loop.pendingDir == -1 && loop.pendingCol == -1) {
                loop.pendingDir = dir;
                loop.pendingCol = col;
                loop.pendingRow = row;
            }
        }
        return Actor.cellGrid[dir][col][row];
    }

    /**
     * `dir` must be 0 to 4 because it indexes the five name parts. The archive name is built from
     * a pool prefix, the `dir` part, a separator and the column number.
     */
    public static void loadCell(int dir, int col, int row) {
        String[] hexCells = new String[5];
        hexCells[0] = stringPool[162];
        hexCells[1] = stringPool[163];
        hexCells[2] = stringPool[164];
        hexCells[3] = stringPool[165];
        hexCells[4] = stringPool[166];
        ResourceArchive.open(new StringBuffer(stringPool[167]).append(hexCells[dir]).append(stringPool[168]).append(col).toString());
        // The `SpriteImage` is stored before the read, so if reading fails the slot is non-null
        // but its image is never assigned, and `getCell` will not queue it again.
        Actor.cellGrid[dir][col][row] = new SpriteImage();
        try {
            byte[] part1 = ResourceArchive.current.readEntry(new StringBuffer(String.valueOf(row)).append(stringPool[169]).toString());
            byte[] part2 = ResourceArchive.current.readEntry(stringPool[170]);
            Actor.cellGrid[dir][col][row].image = joinImage(part1, part2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ResourceArchive.close();
    }

    /**
     * Java's remainder keeps the sign of the dividend, so `nextInt() % 3` lies in -2..2. The loop
     * rejects 0, leaving one of -2, -1, 1 or 2.
     */
    public static int nonZeroRandom(int bound) {
        int n;
        do {
            n = rng.nextInt() % 3;
        } while (n == 0);
        return n;
    }

    public static PixelBuffers loadMapTile(int mapIndex, int tileIndex) {
        try {
            mapTiles[mapIndex][tileIndex] = new PixelBuffers();
            int actualIndex = mapIndex;
            int actualTile = tileIndex;
            // Maps the requested tile to the tile that is actually stored. Map indices 3 and 4,
            // and map 2 with tile 1, use tile 0. Maps 0 and 1 with tile 2 use tile 1. All other
            // pairs are unchanged. For example, (0,2) reads tile 1 and (4,2) reads tile 0. The
            // result is still cached under the requested indices.
            if (actualIndex != 3 && actualIndex != 4 && (actualIndex != 2 || actualTile != 1)) {
                if ((actualIndex == 0 || actualIndex == 1) && actualTile == 2) {
                    actualTile = 1;
                }
            } else {
                actualTile = 0;
            }
            ResourceArchive archive = new ResourceArchive(new StringBuffer(stringPool[167]).append(actualIndex).append(stringPool[171]).toString(), null);
            mapTiles[mapIndex][tileIndex].backImage = archive.readImage(new StringBuffer().append(actualTile).append(stringPool[172]).toString());
            InputStream stream;
            if ((stream = archive.readStream(new StringBuffer(String.valueOf(actualTile)).append(stringPool[173]).toString())) != null) {
                // The stream holds a 4 by 8 grid with six values per cell, read in this order.
                // Heights and sprite indices go through `readByte` and so are signed, while the
                // other four use `InputStream.read` and range over 0 to 255, or -1 at end of
                // stream.
                for (int x = 0; x < 4; x++) {
                    for (int y = 0; y < 8; y++) {
                        mapTiles[mapIndex][tileIndex].mapTiles[x][y] = stream.read();
                        mapTiles[mapIndex][tileIndex].mapFlags[x][y] = stream.read();
                        mapTiles[mapIndex][tileIndex].mapHeights[x][y] = readByte(stream);
                        mapTiles[mapIndex][tileIndex].spriteIndex[x][y] = readByte(stream);
                        mapTiles[mapIndex][tileIndex].paletteMap[x][y] = stream.read();
                        mapTiles[mapIndex][tileIndex].collisionGrid[x][y] = stream.read();
                    }
                }
            }
            ResourceArchive.close();
        } catch (IOException ex) {
            // On an IOException the slot is set back to null, so the next call tries again and
            // this call returns null.
            mapTiles[mapIndex][tileIndex] = null;
        }
        return mapTiles[mapIndex][tileIndex];
    }

    /**
     * Returns null, after printing the stack trace, when either index is out of range or a table
     * level is null.
     */
    public static String[] getStringArray(int i, int j) {
        try {
            return textTables[i][j];
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup as `getStringArray` for `shortTables`, returning null quietly on failure.
     */
    public static short[] getShortArray(int i, int j) {
        try {
            return shortTables[i][j];
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the next byte as a signed value from -128 to 127. If the stream is at its end or
     * throws, the result is 0 because the buffer is never written.
     */
    public static int readByte(InputStream in) {
        byte[] ib = new byte[1];
        try {
            in.read(ib, 0, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ib[0];
    }

    public static final void loadBackground(int level) {
        // Does nothing once `backgroundImage` is set. The level selects one of three image sets:
        // above 200, below 110, or 110 to 200 inclusive, so level 150 takes the last branch.
        if (backgroundImage == null) {
            try {
                InputStream resourceAsStream;
                if (level > 200) {
                    // The two outer branches fall back to a decoded embedded image when the named
                    // resource cannot be created; the branch for levels below 110 has no fallback.
                    try {
                        backgroundImage = Image.createImage(stringPool[175]);
                    } catch (Exception ex) {
                        byte[] data;
                        backgroundImage = Image.createImage(data = DataDecoder.decode(Game.embeddedImages[1]), 0, data.length);
                    }
                    resourceAsStream = "".getClass().getResourceAsStream(stringPool[176]);
                    keyImage = Image.createImage(stringPool[177]);
                } else if (level < 110) {
                    backgroundImage = Image.createImage(stringPool[178]);
                    resourceAsStream = "".getClass().getResourceAsStream(stringPool[179]);
                    keyImage = Image.createImage(stringPool[180]);
                } else {
                    try {
                        backgroundImage = Image.createImage(stringPool[181]);
                    } catch (Exception ex) {
                        byte[] data;
                        backgroundImage = Image.createImage(data = DataDecoder.decode(Game.embeddedImages[0]), 0, data.length);
                    }
                    resourceAsStream = "".getClass().getResourceAsStream(stringPool[182]);
                    keyImage = Image.createImage(stringPool[183]);
                }
                try {
                    // Cleared first so a failed read leaves null rather than stale data. The array
                    // length comes from `available()` and each element holds one byte as 0 to 255.
                    TileMapLoader.resourceData = null;
                    TileMapLoader.resourceData = new int[resourceAsStream.available()];
                    for (int i = 0; i < TileMapLoader.resourceData.length; i++) {
                        TileMapLoader.resourceData[i] = resourceAsStream.read();
                    }
                    // Every failure, including a null stream or a missing key image, ends the
                    // method quietly. If `backgroundImage` was never set, the next call tries
                    // again.
                    return;
                } catch (Exception ex) {
                    return;
                }
            } catch (Exception ex) {
                return;
            }
        }
    }

    public static void clearSplash() {
        // Drops the cached splash so the next `getSplashImage` call reads it from the archive
        // again.
        splashCache = null;
    }

    public static void clearSplashImage(int id) {
        ResourceArchive.open(stringPool[126]);
        try {
            // Only ids 7 to 14 load an image, each into `coinImages` at the same index; any other
            // id changes nothing. Creation errors are swallowed and leave the slot as it was.
            if (id == 7) {
                coinImages[id] = Image.createImage(stringPool[127]);
            } else if (id == 8) {
                coinImages[id] = Image.createImage(stringPool[128]);
            } else if (id == 9) {
                coinImages[id] = Image.createImage(stringPool[129]);
            } else if (id == 10) {
                coinImages[10] = Image.createImage(stringPool[130]);
            } else if (id == 11) {
                coinImages[11] = Image.createImage(stringPool[131]);
            } else if (id == 12) {
                coinImages[12] = Image.createImage(stringPool[132]);
            } else if (id == 13) {
                coinImages[id] = Image.createImage(stringPool[133]);
            } else if (id == 14) {
                coinImages[id] = Image.createImage(stringPool[134]);
            }
        } catch (Exception iioe) {
        }
        ResourceArchive.close();
    }

    public static void loadIconSet(int id) {
        ResourceArchive.open(stringPool[71]);
        // Ids outside 25 to 33 are loaded one at a time from an entry named by prefix plus id. An
        // id of 66 or more, or a negative id, throws inside the try and is ignored.
        if ((id < 25) || (id > 33)) {
            try {
                imageCache[id] = ResourceArchive.loadImage(new StringBuffer(stringPool[135]).append(id).toString());
            } catch (Exception iioe) {
            }
        }
        // Slot 26 serves as the flag for the fixed group, so the whole block runs once. Slot 27 is
        // a copy of slot 25, and `iconSprite` is cut from slot 32.
        if (imageCache[26] == null) {
            imageCache[25] = ResourceArchive.loadImage(stringPool[136]);
            imageCache[26] = ResourceArchive.loadImage(stringPool[137]);
            imageCache[27] = Image.createImage(imageCache[25]);
            imageCache[28] = ResourceArchive.loadImage(stringPool[138]);
            imageCache[29] = ResourceArchive.loadImage(stringPool[139]);
            imageCache[30] = ResourceArchive.loadImage(stringPool[140]);
            imageCache[31] = ResourceArchive.loadImage(stringPool[141]);
            imageCache[32] = ResourceArchive.loadImage(stringPool[142]);
            imageCache[33] = ResourceArchive.loadImage(stringPool[143]);
            imageCache[41] = Image.createImage(stringPool[144]);
            imageCache[42] = Image.createImage(stringPool[145]);
            imageCache[43] = Image.createImage(stringPool[146]);
            imageCache[44] = Image.createImage(stringPool[147]);
            imageCache[45] = Image.createImage(stringPool[148]);
            imageCache[46] = Image.createImage(stringPool[149]);
            imageCache[47] = Image.createImage(stringPool[150]);
            imageCache[48] = Image.createImage(stringPool[151]);
            imageCache[49] = Image.createImage(stringPool[152]);
            imageCache[50] = Image.createImage(stringPool[153]);
            imageCache[51] = Image.createImage(stringPool[154]);
            imageCache[52] = Image.createImage(stringPool[155]);
            imageCache[53] = Image.createImage(stringPool[156]);
            imageCache[54] = Image.createImage(stringPool[157]);
            imageCache[55] = Image.createImage(stringPool[158]);
            imageCache[63] = Image.createImage(stringPool[159]);
            imageCache[64] = Image.createImage(stringPool[160]);
            imageCache[65] = Image.createImage(stringPool[161]);
            iconSprite = new SpriteSheet5(imageCache[32], 12, 13);
        }
        ResourceArchive.close();
    }

    /**
     * Lookup happens in two stages. In-range ids come from `imageCache`, and a missing entry
     * queues one load through `taskLoop.pendingId` if that slot is free. Anything not found there
     * comes from `SpriteStore` under the key id + 9000; for example, id 70 is past the cache and
     * looks up 9070.
     */
    public static Image getIconImage(int imageId) {
        if (imageId <= imageCache.length - 1) {
            if (imageCache[imageId] == null) {
                TaskLoop loop = taskLoop;
                int id = imageId;
                if (loop.pendingId == -1) {
                    loop.pendingId = id;
                }
            }
            Image img;
            if ((img = imageCache[imageId]) != null) {
                return img;
            }
        }
        ImageEntry entry;
        if ((entry = SpriteStore.getEntry((short) (imageId + 9000))) != null && entry.image != null) {
            return entry.image;
        }
        return null;
    }

    /**
     * A missing image or any drawing exception makes this a silent no-op. The transform is fixed
     * at 0.
     */
    public static void drawImagePart(Graphics g, int id, int sx, int sy, int sw, int sh, int dx, int dy, int anchor) {
        try {
            Image img;
            if ((img = getIconImage(id)) == null) {
                return;
            }
            g.drawRegion(img, sx, sy, sw, sh, 0, dx, dy, anchor);
            return;
        } catch (Exception iioe) {
            return;
        }
    }

    public static Image getItemImage(int key) {
        // The test `key < length - 1` sends keys 0 to 16 to the local cache, so key 17 and above
        // go straight to `SpriteStore` under key + 10000.
        if (key < coinImages.length - 1) {
            if (coinImages[key] == null && coinImages[key] == null && taskLoop.pendingLevel == -1) {
                taskLoop.pendingLevel = key;
            }
            Image img;
            if ((img = coinImages[key]) != null) {
                return img;
            }
        }
        ImageEntry entry;
        if ((entry = SpriteStore.getEntry((short) (key + 10000))) != null && entry.image != null) {
            return entry.image;
        }
        return null;
    }

    /**
     * Reads only from `SpriteStore`, under id + 9000. Fetching id 32 also rebuilds `iconSprite`
     * from the returned image.
     */
    public static Image getSpriteImage(int imageId) {
        ImageEntry entry;
        if ((entry = SpriteStore.getEntry((short) (imageId + 9000))) != null && entry.image != null) {
            if (imageId == 32) {
                iconSprite = new SpriteSheet5(entry.image, 12, 13);
            }
            return entry.image;
        }
        return null;
    }

    /**
     * Loads the splash from the main archive on first use and returns the cached image afterwards.
     */
    public static Image getSplashImage() {
        if (splashCache == null) {
            ResourceArchive.open(stringPool[49]);
            splashCache = ResourceArchive.loadImage(stringPool[184]);
            ResourceArchive.close();
        }
        return splashCache;
    }

    // Copies the image, turning pixels of the key colour into fully transparent ones.
    public static Image makeTransparent(Image srcImg) {
        int imgWidth = srcImg.getWidth();
        int imgHeight = srcImg.getHeight();
        int[] rgbData = new int[imgWidth * imgHeight];
        srcImg.getRGB(rgbData, 0, imgWidth, 0, 0, imgWidth, imgHeight);
        for (int i = 0; i < rgbData.length; i++) {
            // The replacement value has a zero alpha byte, so the pixel becomes see-through
            // because the image is created with alpha processing enabled.
            if (rgbData[i] == -65315) {
                rgbData[i] = 16777215;
            }
        }
        return Image.createRGBImage(rgbData, imgWidth, imgHeight, true);
    }

    /**
     * Releases each sheet's image and frame set but keeps the sheet objects, so a slot can be
     * configured again through `setChannelData`.
     */
    public static void resetChannels() {
        if (sheets != null) {
            for (int i = 0; i < sheets.length; i++) {
                if (sheets[i] != null) {
                    sheets[i].image = null;
                    sheets[i].frameSet = null;
                }
            }
        }
    }

    /**
     * `sheets[slot]` must already hold a sheet, and `payload` needs at least nine bytes, which are
     * passed in order after the slot and an empty name.
     */
    public static void setChannelData(int slot, byte[] payload) {
        SpriteSheet4 entry = sheets[slot];
        new StringBuffer(stringPool[174]).append(slot).toString();
        entry.configure(slot, "", payload[0], payload[1], payload[2], payload[3], payload[4], payload[5], payload[6], payload[7], payload[8]);
    }

    // Returns the cached panel for the level and frame, requesting its data again while it is missing.
    public static SpriteSheet getPanel(int level, int frameId) {
        SpriteSheet panel;
        // `level` selects one of the five tables in `hashTables`; the cache key is the decimal
        // string of `frameId`.
        Hashtable tbl = (Hashtable) hashTables.elementAt(level);
        if ((panel = (SpriteSheet) tbl.get(new StringBuffer(String.valueOf(frameId)).toString())) == null) {
            panel = new SpriteSheet(level, frameId);
            // `idRef` records, in whole seconds, when data was last requested for this panel.
            panel.idRef = (int) (System.currentTimeMillis() / 1000L);
            if (panel.image == null) {
                PacketSender2.getInstance().sendOptionalThreeBytes(-1, level, frameId);
            }
            tbl.put(new StringBuffer(String.valueOf(frameId)).toString(), panel);
        }
        // The request is repeated only when exactly 15 seconds have passed since `idRef`. For
        // example, a panel created at second 1000 that still has no image is requested again by a
        // call during second 1015, and the stamp moves to 1015. A call made only after that second
        // has passed does not resend.
        if ((panel.image == null) && (((System.currentTimeMillis() / 1000L) - panel.idRef) == 15L)) {
            PacketSender2.getInstance().sendOptionalThreeBytes(-1, level, frameId);
            panel.idRef = (int) (System.currentTimeMillis() / 1000L);
        }
        // `baseIndex` is overwritten with the current second on every lookup, recording when the
        // panel was last used.
        panel.baseIndex = (int) (System.currentTimeMillis() / 1000L);
        return panel;
    }

    /**
     * Draws the panel sprite sheet that belongs to the given level (1, 0 or 2).
     */
    public static void drawPanels(Graphics g, int x, int y, int w, int level) {
        // Level 1 draws `panelA`, level 0 `panelB` and level 2 `panelC`. The arguments reach
        // `drawFrame` in the order x, level, y, w.
        if ((level == 1) && (panelA != null)) {
            panelA.drawFrame(g, x, level, y, w);
        }
        if ((level == 0) && (panelB != null)) {
            panelB.drawFrame(g, x, level, y, w);
        }
        if ((level == 2) && (panelC != null)) {
            panelC.drawFrame(g, x, level, y, w);
        }
    }

    /**
     * Lazily initializes the three panel sprite sheets (panelA, panelB, panelC).
     */
    public static void initPanels() {
        // `panelA` and `panelB` use frame 54 of levels 1 and 0, and `panelC` uses frame 27 of
        // level 2. Each fetch goes through `getPanel`, so a panel whose data has not arrived is
        // stored without an image.
        if (panelA == null) {
            panelA = getPanel(1, 54);
        }
        if (panelB == null) {
            panelB = getPanel(0, 54);
        }
        if (panelC == null) {
            panelC = getPanel(2, 27);
        }
    }

    /**
     * After this call, `getCachedObject` creates fresh empty entries and sheets need configuring
     * again.
     */
    public static void resetAll() {
        resetChannels();
        objectCache.clear();
    }

    /**
     * Never returns null. An unknown id gets a new empty `SpriteFrame` whose `delay` holds the id
     * cast to short, and that frame is cached for later calls.
     */
    public static SpriteFrame getCachedObject(int objectId) {
        SpriteFrame node;
        if ((node = (SpriteFrame) objectCache.get(new StringBuffer().append(objectId).toString())) == null) {
            node = new SpriteFrame();
            node.delay = (short) objectId;
            objectCache.put(new StringBuffer().append(objectId).toString(), node);
        }
        return node;
    }

    /**
     * Returns 0 until the cached frame has an image.
     */
    public static int getObjectHeight(int objectId) {
        SpriteFrame node;
        if ((node = getCachedObject(objectId)) != null) {
            if (node.image != null) {
                return node.image.getHeight();
            }
            return 0;
        }
        return 0;
    }

    public static int getObjectWidth(int objectId) {
        SpriteFrame node;
        if ((node = getCachedObject(objectId)) != null) {
            if (node.image != null) {
                return node.image.getWidth();
            }
            return 0;
        }
        return 0;
    }

    /**
     * Returns the cached frame's `offsetY`, which is whatever the placeholder holds until it is
     * filled.
     */
    public static int getObjectOffset(int objectId) {
        SpriteFrame node;
        if ((node = getCachedObject(objectId)) != null) {
            return node.offsetY;
        }
        return 0;
    }

    public static void drawTiledHeader(Graphics g, int x, int y, int w, int h) {
        // Background tiles are 70 pixels wide; w=150 gives 150/70+1 = 3 tiles, and the clip trims
        // the last one.
        int repeat = w / 70 + 1;
        g.setClip(x, y, w, h);
        for (int i = 0; i < repeat; i++) {
            g.drawImage(fontImages[2], x + i * 70, y, 0);
        }
        g.setColor(277044);
        // Everything below the 25-pixel header strip is filled with a single colour.
        g.fillRect(x, y + 25, w, h);
        // The clip is reset to the full screen before the border so that the corner pieces can
        // extend 2 pixels outside the box.
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        for (int i = 0; i < 3; i++) {
            g.setColor(palette[i]);
            // Draws three nested rectangles, one pixel apart, in `palette[0]` to `palette[2]`. The
            // header divider is redrawn on each pass, so it ends in `palette[2]`.
            g.drawRect(x + i, y + i, w - (i << 1) - 1, h - (i << 1) - 1);
            g.fillRect(x + 3, y + 25, w - 6, 1);
        }
        g.drawImage(fontImages[0], x - 2, y - 2, 0);
        // One corner image is reused for all four corners. The standard sprite transforms used are
        // mirror (2), rotate 270 (6) and rotate 180 (3), with anchors top-right (24), bottom-left
        // (36) and bottom-right (40).
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 2, x + w + 2, y - 2, 24);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 6, x - 2, y + h + 2, 36);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 3, x + w + 2, y + h + 2, 40);
    }

    /**
     * `maxW` acts as the height of the box. Besides the header divider at y+25, a second divider
     * sits at y+25+value+drawValue. With `showAlt` a third line is drawn at y+value+drawValue-2.
     */
    public static void drawLabeledBar(Graphics g, int x, int y, int w, int maxW, int value, String label, boolean showAlt, int drawValue) {
        int repeat = w / 70 + 1;
        g.setClip(x, y, w, maxW);
        for (int i = 0; i < repeat; i++) {
            g.drawImage(fontImages[2], x + i * 70, y, 0);
        }
        g.setColor(277044);
        g.fillRect(x, y + 25, w, maxW);
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        for (int i = 0; i < 3; i++) {
            g.setColor(palette[i]);
            g.drawRect(x + i, y + i, w - (i << 1) - 1, maxW - (i << 1) - 1);
        }
        g.fillRect(x + 3, y + 25, w - 6, 1);
        if (!showAlt) {
            g.fillRect(x + 3, y + 25 + value + drawValue, w - 6, 1);
        } else {
            g.fillRect(x + 3, y + 25 + value + drawValue, w - 6, 1);
            g.fillRect(x + 3, y + value + drawValue - 2, w - 6, 1);
        }
        // The label is centred on the box at 8 pixels below the top.
        BitmapFont.fonts[0].drawString(g, label, x + w / 2, y + 8, 2);
        g.drawImage(fontImages[0], x - 2, y - 2, 0);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 2, x + w + 2, y - 2, 24);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 6, x - 2, y + maxW + 2, 36);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 3, x + w + 2, y + maxW + 2, 40);
    }

    // Outlines the rectangle and draws a short highlight segment at position value along its edges.
    public static void drawStripedBar(Graphics g, int x, int y, int w, int h, int value, int strokeColor, int fillColor) {
        // `value` walks the outline clockwise from the top-left corner. It covers the top edge for
        // [0,w), the right edge for [w,w+h), the bottom edge for [w+h,2w+h), and the left edge
        // while `value` is below (w*h)<<1.
        g.setColor(strokeColor);
        g.drawRect(x, y, w, h);
        g.setColor(fillColor);
        if (value < w) {
            int step;
            // Each segment is `stripeOffset` long but is clipped at the end of its edge. For
            // example, with w=40, h=20 and value=45 the segment lands on the right edge 5 pixels
            // down, 6 pixels long, because 5+6 < 20.
            if ((step = stripeOffset) + value >= w) {
                step = w - value;
            }
            g.fillRect(x + value, y, step, 1);
        } else if (value < w + h) {
            int step;
            if ((step = stripeOffset) + (value - w) >= h) {
                step = h - (value - w);
            }
            g.fillRect(x + w, y + (value - w), 1, step);
        } else if (value < (w << 1) + h) {
            int step;
            if ((step = stripeOffset) + (value - w - h) >= w) {
                step = w - (value - w - h);
            }
            // On the bottom and left edges the segment runs backwards from the far corner, so the
            // marker keeps moving clockwise.
            g.fillRect(x + (w - (value - w - h)) - step, y + h, step, 1);
        } else if (value < w * h << 1) {
            int step;
            if ((step = stripeOffset) + (value - (w << 1) - h) >= h) {
                step = h - (value - (w << 1) - h);
            }
            g.fillRect(x, y + (h - (value - (w << 1) - h)) - step, 1, step);
        }
        if ((stripePhase += 1) >= 4) {
            stripePhase = 0;
        }
    }

    public static void drawTiledArea(Graphics g, int x, int y, int w, int h) {
        // The area is tiled in a grid of 70 by 47 pixel background tiles, and the clip trims the
        // overflow.
        int cols = w / 70 + 1;
        int rows = h / 47 + 1;
        g.setClip(x, y, w, h);
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                g.drawImage(fontImages[2], x + i * 70, y + j * 47, 0);
            }
        }
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        for (int i = 0; i < 3; i++) {
            g.setColor(palette[i]);
            // Unlike the header variants, these rectangles use the full w and h minus the inset,
            // and the corners are placed inside the box using offsets of 15 or 16 pixels and
            // anchor 0.
            g.drawRect(x + i, y + i, w - (i << 1), h - (i << 1));
        }
        g.drawImage(fontImages[0], x - 2, y - 2, 0);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 2, x + w - 15, y - 2, 0);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 6, x - 2, y + h - 15, 0);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 3, x + w - 15, y + h - 16, 0);
        // Anchor 3 (horizontal and vertical centre) centres the top ornament on the middle of the
        // top edge.
        g.drawImage(fontImages[1], x + w / 2, y - 4, 3);
    }

    public static void drawFrame(Graphics g, int x, int y) {
        // `x` is shifted left by 10 pixels, and every position below is measured from the shifted
        // value.
        x -= 10;
        int top = y + 14;
        g.drawImage(fontImages[2], x + 15, top, 20);
        g.drawImage(fontImages[2], x + 85, top, 20);
        g.drawImage(fontImages[2], x + 15, top + 46, 20);
        g.drawImage(fontImages[2], x + 85, top + 46, 20);
        // On the world screen the third row of tiles moves up 10 pixels, and no extra row is
        // drawn. Elsewhere a fourth row overlaps 5 pixels lower to fill a taller frame.
        if (Game.currentMode == WorldScreen.getInstance()) {
            g.drawImage(fontImages[2], x + 15, top + 92 - 10, 20);
            g.drawImage(fontImages[2], x + 85, top + 92 - 10, 20);
        } else {
            g.drawImage(fontImages[2], x + 15, top + 92, 20);
            g.drawImage(fontImages[2], x + 85, top + 92, 20);
            g.drawImage(fontImages[2], x + 15, top + 92 + 5, 20);
            g.drawImage(fontImages[2], x + 85, top + 92 + 5, 20);
        }
        int barX = x + 12;
        int barY = y + 11;
        int barH = 144;
        if (Game.currentMode == WorldScreen.getInstance()) {
            // The world screen frame is 15 pixels shorter (129 instead of 144), which is why its
            // bottom corners sit at y+148 instead of y+163.
            barH = 129;
        }
        for (int i = 0; i < 3; i++) {
            g.setColor(palette[i]);
            g.drawRect(barX + i, barY + i, 144 - (i << 1), barH - (i << 1) + 5);
        }
        g.drawImage(fontImages[0], x + 10, y + 9, 20);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
        if (Game.currentMode == WorldScreen.getInstance()) {
            g.drawRegion(fontImages[0], 0, 0, 18, 19, 6, x + 10, y + 148, 36);
            g.drawRegion(fontImages[0], 0, 0, 18, 19, 3, x + 159, y + 148, 40);
            return;
        }
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 6, x + 10, y + 163, 36);
        g.drawRegion(fontImages[0], 0, 0, 18, 19, 3, x + 159, y + 163, 40);
    }

    /**
     * Fills the box and then outlines it. By MIDP rules the outline covers w+1 by h+1 pixels, one
     * more than the fill in each direction.
     */
    public static void drawBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(34949);
        g.fillRect(x, y, w, h);
        g.setColor(11908790);
        g.drawRect(x, y, w, h);
    }

    public static void drawSpriteWide(Graphics g, int id, int x, int y, int anchor) {
        // Ids are shifted by 5500 into `SpriteStore`'s key range, and the short cast wraps sums
        // above 32767.
        SpriteStore.drawSpriteRegion(g, (short) (id + 5500), x, y, anchor);
    }

    public static void drawSpriteMedium(Graphics g, int id, int x, int y) {
        // Uses id + 6500 with anchor 3, so the sprite is centred on (x, y); `drawSpriteNarrow`
        // uses the same key and anchor.
        SpriteStore.drawSpriteRegion(g, (short) (id + 6500), x, y, 3);
    }

    public static void drawSpriteNarrow(Graphics g, int id, int x, int y) {
        SpriteStore.drawSpriteRegion(g, (short) (id + 6500), x, y, 3);
    }

    public static Image createImage(byte[] rgba) {
        // Expects encoded image file data in a format the platform can decode, not raw pixel
        // values.
        return Image.createImage(rgba, 0, rgba.length);
    }

    /**
     * Result lies in [0, bound); `bound` must be positive.
     */
    public static int nextRandom(int bound) {
        return rng.nextInt(bound);
    }

    public static int randomInt(int bound) {
        return rng.nextInt(bound);
    }

    // Integer distance between two points; the square root is found with Newton's method.
    public static int distance(int x1, int y1, int x2, int y2) {
        // For (0,0) and (3,4) the sum of squares is 25. The first guess is 13, then (13+1)/2 = 7,
        // (7+3)/2 = 5 and (5+5)/2 = 5, and the loop stops once two guesses differ by at most 1,
        // returning 5.
        int dx = x1 - x2;
        int dy = y1 - y2;
        int sq;
        // Identical points return 0, and so does a sum of squares that wraps negative.
        if ((sq = dx * dx + dy * dy) <= 0) {
            return 0;
        }
        int root = (sq + 1) / 2;
        int prev;
        do {
            prev = root;
            root = (root + sq / root) / 2;
        } while (Math.abs(prev - root) > 1);
        return root;
    }

    /**
     * The parameters come as both x values and then both y values, not as two points.
     */
    public static int manhattanDistance(int x1, int x2, int y1, int y2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }

    public static void clears() {
    }
}

/*
 * Builds a large set of lookup tables on a Sprite subclass and fills them all in one pass through
 * initStatics. No static field has an initializer, so every static array, vector and table stays
 * null until initStatics runs, and it has to run before anything reads them. Calling it again
 * replaces each static with a fresh object, which drops queued vector contents and cached entries
 * and resets the id counter. The tables fall into groups whose outer size is 8, 5 or 2, and within
 * a group the inner lengths line up entry by entry.
 */
package game.dorrara;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Only one field belongs to each instance; all the others are static and shared by every Actor2.
 */
public class Actor2 extends Sprite {
    public static short arraySize;
    public static Image backgroundImage;
    public static boolean paused;
    /**
     * Per-instance value that initStatics never touches, so it keeps Java's default of 0 until
     * something assigns it.
     */
    public long lastUpdateTime;
    public static byte[] levelFlags;
    public static Vector activeItems;
    public static Vector eventQueue;
    public static Vector effectList;
    public static Vector effectList2;
    public static int debugLevel;
    public static String defaultDialog;
    public static byte defaultMode;
    private static byte[] actionTable;
    private static byte[] animFramesB;
    private static byte[] animFramesC;
    public static byte[] colorTableD;
    private static Hashtable cache;
    private static short[][][] frameSrcX;
    private static byte[][] animFrames2;
    private static byte[][] animSequences;
    private static byte[][] frameOffsets;
    private static byte[][][] bodyOffsetYAlt;
    private static byte[][][] anchorX;
    private static byte[][] bodyOffsetX;
    private static byte[][][] dialogData;
    private static byte[] frameHeights;
    private static byte[][][] drawOrderTable;
    private static byte[] musicData;
    /**
     * Counter that initStatics resets to 0 on every call.
     */
    private static int nextId;
    private static byte[] sfxData;
    private static byte[][] animData;
    public static ImageHolder[][][] tileGrid;
    private static byte[][] imageData;
    private static byte[][] itemData;
    private static byte[][] enemyData;
    private static byte[][] bitmapData;
    private static byte[][] fontData2;
    private static byte[] menuData;
    private static byte[] menuFlags;
    public static byte[][] cellTable;
    public static byte[][] animFrames;
    public static byte[][] animTable;
    public static byte[][] dialogNames;
    public static byte[][] effectNames;
    private static byte[][] entityData;
    private static byte[][] entityOffsets;
    public static int[][] levelOffsets;
    public static int[][] spawnPoints;
    public static int[][] scoreTable;
    public static int[][] damageTable;
    public static byte[] byteBuffer;
    private static String[] keyNames;

    // Sets up the static tables and the decoded string table.
    public static void initStatics() {
        // Allocated with eight slots before the decodeStrings call so the array already exists
        // when it is passed in.
        keyNames = new String[8];
        decodeStrings("", 8699, keyNames, 0);
        "".toCharArray()[17] ^= 25938;
        int mask = 0x59124343;
        arraySize = (short) 25;
        backgroundImage = null;
        paused = false;
        // Five entries, all zero after allocation; the count of 5 recurs as the outer size of many
        // tables below.
        levelFlags = new byte[5];
        // Each call creates new vectors, so anything queued before a re-run is dropped rather than
        // carried over.
        activeItems = new Vector<>();
        eventQueue = new Vector<>();
        effectList = new Vector<>();
        effectList2 = new Vector<>();
        debugLevel = 0;
        defaultDialog = "";
        defaultMode = (byte) 3;
        byte[] spareRow = new byte[]{0, 0, -1, 1};
        byte[] extraRow = new byte[]{1, -1, 0, 0};
        // Twelve entries: indexes 0 to 7 hold 0 and 8 to 11 hold 1. animFramesB has the same
        // length, and animFramesC has two fewer.
        actionTable = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
        animFramesB = new byte[]{2, 2, 2, 0, 0, 0, 3, 3, 3, 0, 0, 0};
        animFramesC = new byte[]{2, 2, 2, 0, 0, 3, 3, 3, 0, 0};
        colorTableD = new byte[]{1, 1, 2, 1, 2};
        // A new Hashtable on each call, so cached entries never survive a re-initialization.
        cache = new Hashtable<>();
        // Eight entries of four rows each. Entries 4, 5 and 7 have rows of four values and the
        // rest have rows of three, and entries 5 and 7 are identical. bodyOffsetYAlt, anchorX and
        // dialogData repeat this exact 8 x 4 x 3-or-4 shape, so a lookup with the same three
        // indexes stays in bounds in all four tables.
        frameSrcX = new short[][][]{
                {{95, 112, 130}, {246, 263, 280}, {216, 182, 149}, {298, 329, 363}},
                {{119, 138, 158}, {308, 325, 341}, {267, 223, 178}, {359, 400, 444}},
                {{107, 124, 140}, {276, 292, 309}, {239, 197, 158}, {324, 362, 404}},
                {{115, 133, 150}, {296, 313, 330}, {254, 210, 167}, {347, 387, 433}},
                {{129, 152, 179, 152}, {210, 233, 260, 233}, {0, 43, 86, 43}, {291, 334, 377, 334}},
                {{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}},
                {{0, 24, 48}, {171, 192, 213}, {72, 106, 140}, {234, 265, 299}},
                {{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}}};
        // Eight rows of four, matching the outer size of frameSrcX; rows 5 and 7 hold {0, 0, 3,
        // -4} and every other row holds {0, 0, -3, 3}.
        animFrames2 = new byte[][]{
                {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3},
                {0, 0, -3, 3}, {0, 0, 3, -4}, {0, 0, -3, 3}, {0, 0, 3, -4}};
        // Only rows 5 and 7 are non-zero; the other six are zero-filled four-byte arrays, which
        // keeps every row at length four.
        animSequences = new byte[][]{
                new byte[4], new byte[4], new byte[4], new byte[4],
                new byte[4], {-2, 0, 7, 7}, new byte[4], {-2, 0, 7, 7}};
        // All eight rows are identical, so the first index has no effect on the value read here.
        frameOffsets = new byte[][]{
                {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10},
                {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}};
        bodyOffsetYAlt = new byte[][][]{
                {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
                {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
                {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
                {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
                {{0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}},
                {{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}},
                {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
                {{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}}};
        anchorX = new byte[][][]{
                {new byte[3], new byte[3], {0, -2, 0}, {0, 2, 0}},
                {new byte[3], new byte[3], {0, -2, 0}, {0, 2, 0}},
                {new byte[3], new byte[3], {-2, -2, -2}, {2, 2, 2}},
                {new byte[3], new byte[3], {-2, -2, -2}, {2, 2, 2}},
                {new byte[4], new byte[4], {-4, -4, -4, -4}, {2, 2, 2, 2}},
                {new byte[4], new byte[4], {-4, -4, -2, -4}, {2, 2, 1, 2}},
                {new byte[3], new byte[3], {0, -2, 0}, {0, 2, 0}},
                {new byte[4], new byte[4], {-4, -4, -2, -4}, {2, 2, 1, 2}}};
        // As with frameOffsets, all eight rows are the same {0, 0, -2, 2}.
        bodyOffsetX = new byte[][]{
                {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2},
                {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}};
        dialogData = new byte[][][]{
                {{18, 18, 18}, {17, 17, 17}, {31, 34, 33}, {31, 34, 33}},
                {{20, 20, 20}, {17, 17, 17}, {41, 44, 44}, {41, 44, 44}},
                {{17, 17, 17}, {16, 16, 16}, {37, 42, 40}, {37, 42, 40}},
                {{17, 17, 17}, {17, 17, 17}, {41, 45, 43}, {41, 45, 43}},
                {{23, 27, 31, 27}, {23, 27, 31, 27}, {43, 43, 43, 43}, {43, 43, 43, 43}},
                {{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}},
                {{24, 24, 24}, {21, 21, 21}, {34, 34, 31}, {31, 34, 34}},
                {{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}}};
        // One height per outer entry of frameSrcX; entries 5 and 7 are both 45, just as their
        // frame rows are identical.
        frameHeights = new byte[]{28, 26, 23, 27, 35, 45, 37, 45};
        // Two groups of four rows. Each row lists distinct values from 0 to 5 and is five or six
        // long, and the first group's second row is the only one without 0.
        drawOrderTable = new byte[][][]{
                {{5, 4, 0, 1, 2, 3}, {1, 4, 2, 3, 5}, {4, 5, 0, 1, 2, 3}, {4, 5, 0, 1, 2, 3}},
                {{4, 0, 1, 2, 3, 5}, {0, 1, 4, 2, 3, 5}, {4, 0, 1, 2, 3, 5}, {4, 0, 1, 2, 3, 5}}};
        // Eight values in the same entry order as frameHeights; entries 5 and 7 are both 4.
        musicData = new byte[]{2, 2, 2, 3, 3, 4, 4, 4};
        nextId = 0;
        sfxData = new byte[]{0, 1, 2, 3, 2, 1};
        // Rows are 9 long except row 2, which has 11, so an index above 8 stays in bounds only on
        // that row.
        animData = new byte[][]{
                {0, 1, 2, 0, 0, 2, 2, 2, 2},
                {0, 1, 2, 0, 0, 2, 2, 2, 2},
                {0, 1, 2, 0, 0, 0, 2, 2, 2, 2, 2},
                {0, 1, 2, 0, 0, 2, 2, 2, 2},
                {0, 1, 2, 0, 0, 2, 2, 2, 2}};
        // Every slot starts null: 5 * 15 * 7 = 525 references, none of which is filled here.
        tileGrid = new ImageHolder[5][15][7];
        imageData = new byte[][]{{2, 0, 0, 0}, {0, 2, 2, 0}, {2, 0, 0, 2}, {0, 2, 0, 0}, {0, 2, 2, 0}};
        // itemData, enemyData, bitmapData and fontData2 each hold five rows of 28 bytes, which is
        // seven groups of four. Zero rows are written as new byte[28] so that every row keeps
        // length 28.
        itemData = new byte[][]{
                {0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 29, 14},
                {12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 11, 11, 0, 0},
                new byte[28],
                {15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 16, 16, 43, 0},
                {14, 14, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 16, 16, 0, 0, 19, 19, 0, 0, 21, 21, 0, 0}};
        enemyData = new byte[][]{
                {21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 14, 14, 5, 15},
                {19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 20, 20, 12, 12, 19, 19, 9, 11, 20, 20, 12, 12},
                {14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 15, 15, 15, 15, 14, 14, 14, 14, 15, 15, 15, 15},
                {24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15},
                {21, 21, 14, 14, 21, 21, 15, 15, 21, 21, 15, 15, 21, 21, 15, 15, 22, 22, 16, 16, 21, 21, 15, 15, 26, 26, 20, 20}};
        bitmapData = new byte[][]{
                {0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 6, 2, 0, 1},
                {0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -7, 0, 0, 0, -5, 0, 0, 0, -7, 0},
                new byte[28],
                new byte[28],
                {0, 0, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 3, -2, 1, 1, 0, -2, -2, -2}};
        fontData2 = new byte[][]{
                {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0},
                {0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0},
                new byte[28],
                new byte[28],
                new byte[28]};
        // menuData and menuFlags each have five entries, and only menuFlags[1] is non-zero (-1).
        menuData = new byte[]{21, 40, 14, 28, 20};
        menuFlags = new byte[]{0, -1, 0, 0, 0};
        // cellTable and animFrames hold a single row of four, while animTable, dialogNames and
        // effectNames each hold two one-byte zero rows.
        cellTable = new byte[][]{{0, 0, 7, -7}};
        animFrames = new byte[][]{{-20, -15, -15, -15}};
        animTable = new byte[][]{new byte[1], new byte[1]};
        dialogNames = new byte[][]{new byte[1], new byte[1]};
        effectNames = new byte[][]{new byte[1], new byte[1]};
        // entityData and entityOffsets are both five rows of four signed offsets, matching the
        // five-row tables above.
        entityData = new byte[][]{{7, -15, 7, -12}, {6, -14, -4, -1}, {-12, 3, 8, -12}, {9, -15, 7, -10}, {-14, -13, 7, -11}};
        entityOffsets = new byte[][]{{-12, -8, -10, -1}, {-12, -8, -15, -11}, {-6, -6, -6, -6}, {-12, -5, -19, 0}, {-18, 3, 0, -4}};
        // Both are 5 x 5 and mostly zero: levelOffsets has three non-zero cells, and spawnPoints
        // has one, at [4][0].
        levelOffsets = new int[][]{new int[5], {2, 0, 0, 3, 0}, new int[5], new int[5], {0, 4, 0, 0, 0}};
        spawnPoints = new int[][]{new int[5], new int[5], new int[5], new int[5], {1, 0, 0, 0, 0}};
        // scoreTable and damageTable are 5 x 5 with a zero diagonal, since [i][i] is 0 for every
        // i. Neither is symmetric: scoreTable[4][0] is 80 while scoreTable[0][4] is 15.
        scoreTable = new int[][]{{0, -25, 0, 25, 15}, {10, 0, -15, 10, -10}, {5, 0, 0, -35, -5}, {-20, 5, 35, 0, -10}, {80, -5, 5, 30, 0}};
        damageTable = new int[][]{{0, -5, -15, 20, 0}, {-90, 0, -15, 40, -35}, {0, 0, 0, -5, -15}, {-20, 10, 5, 0, -10}, {-25, 0, 0, 20, 0}};
        // Seven values rising from 19 to 27, with 21 and 26 absent.
        byteBuffer = new byte[]{19, 20, 22, 23, 24, 25, 27};
    }
}

package game.dorrara4;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class Actor extends Sprite {
    public static short mode;
    public static Image iconImage;
    public static boolean isLoaded;
    public long lastActionTime;
    public static byte[] frameTable2;
    public static Vector items;
    public static Vector active2;
    public static Vector events;
    public static Vector items2;
    public static int count;
    public static String lastMessage;
    public static byte defaultMode;
    private static byte[] bufA;
    private static byte[] bufB;
    private static byte[] bufC;
    public static byte[] bufD;
    private static Hashtable cache;
    private static short[][][] frames2;
    private static byte[][] mapRows;
    private static byte[][] mapCols;
    private static byte[][] anchorYOffset;
    private static byte[][][] anchorYLayer;
    private static byte[][][] offsetLayers;
    private static byte[][] drawOffsetX;
    private static byte[][][] clipHeight;
    private static byte[] clipWidth;
    private static byte[][][] frameSequences;
    private static byte[] effectSequence;
    private static int effectStep;
    private static byte[] shakeTable;
    private static byte[][] frameIndexTable;
    public static SpriteImage[][][] cellGrid;
    private static byte[][] dataBank0;
    private static byte[][] dataBank1;
    private static byte[][] dataBank2;
    private static byte[][] dataBank3;
    private static byte[][] dataBank4;
    private static byte[] dataFlags;
    private static byte[] dataTail;
    public static byte[][] iconsA;
    public static byte[][] frameTable3;
    public static byte[][] bodyFrameTable;
    public static byte[][] headFrameTable;
    public static byte[][] iconsE;
    private static byte[][] auxA;
    private static byte[][] auxB;
    public static int[][] colorTable;
    public static int[][] offsetsB;
    public static int[][] offsetTable;
    public static int[][] offsetsD;
    public static byte[] codes;
    private static String[] strings;

    /** Fills the shared static tables. */
    public static void initStatics() {
        strings = new String[8];
        loadStrings("", 8699, strings, 0);
        "".toCharArray()[17] ^= 25938;
        int marker = 0x59124343;
        mode = (short) 25;
        iconImage = null;
        isLoaded = false;
        frameTable2 = new byte[5];
        items = new Vector();
        active2 = new Vector();
        events = new Vector();
        items2 = new Vector();
        count = 0;
        lastMessage = "";
        defaultMode = (byte) 3;
        byte[] scratchFlags = new byte[]{0, 0, -1, 1};
        byte[] scratchSigns = new byte[]{1, -1, 0, 0};
        bufA = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
        bufB = new byte[]{2, 2, 2, 0, 0, 0, 3, 3, 3, 0, 0, 0};
        bufC = new byte[]{2, 2, 2, 0, 0, 3, 3, 3, 0, 0};
        bufD = new byte[]{1, 1, 2, 1, 2};
        cache = new Hashtable();
        frames2 = new short[][][]{
            {{95, 112, 130}, {246, 263, 280}, {216, 182, 149}, {298, 329, 363}},
            {{119, 138, 158}, {308, 325, 341}, {267, 223, 178}, {359, 400, 444}},
            {{107, 124, 140}, {276, 292, 309}, {239, 197, 158}, {324, 362, 404}},
            {{115, 133, 150}, {296, 313, 330}, {254, 210, 167}, {347, 387, 433}},
            {{129, 152, 179, 152}, {210, 233, 260, 233}, {0, 43, 86, 43}, {291, 334, 377, 334}},
            {{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}},
            {{0, 24, 48}, {171, 192, 213}, {72, 106, 140}, {234, 265, 299}},
            {{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}}
        };
        mapRows = new byte[][]{
            {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3},
            {0, 0, -3, 3}, {0, 0, 3, -4}, {0, 0, -3, 3}, {0, 0, 3, -4}
        };
        mapCols = new byte[][]{
            new byte[4], new byte[4], new byte[4], new byte[4],
            new byte[4], {-2, 0, 7, 7}, new byte[4], {-2, 0, 7, 7}
        };
        anchorYOffset = new byte[][]{
            {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10},
            {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}
        };
        anchorYLayer = new byte[][][]{
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}},
            {{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}}
        };
        offsetLayers = new byte[][][]{
            {new byte[3], new byte[3], {0, -2, 0}, {0, 2, 0}},
            {new byte[3], new byte[3], {0, -2, 0}, {0, 2, 0}},
            {new byte[3], new byte[3], {-2, -2, -2}, {2, 2, 2}},
            {new byte[3], new byte[3], {-2, -2, -2}, {2, 2, 2}},
            {new byte[4], new byte[4], {-4, -4, -4, -4}, {2, 2, 2, 2}},
            {new byte[4], new byte[4], {-4, -4, -2, -4}, {2, 2, 1, 2}},
            {new byte[3], new byte[3], {0, -2, 0}, {0, 2, 0}},
            {new byte[4], new byte[4], {-4, -4, -2, -4}, {2, 2, 1, 2}}
        };
        drawOffsetX = new byte[][]{
            {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2},
            {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}
        };
        clipHeight = new byte[][][]{
            {{18, 18, 18}, {17, 17, 17}, {31, 34, 33}, {31, 34, 33}},
            {{20, 20, 20}, {17, 17, 17}, {41, 44, 44}, {41, 44, 44}},
            {{17, 17, 17}, {16, 16, 16}, {37, 42, 40}, {37, 42, 40}},
            {{17, 17, 17}, {17, 17, 17}, {41, 45, 43}, {41, 45, 43}},
            {{23, 27, 31, 27}, {23, 27, 31, 27}, {43, 43, 43, 43}, {43, 43, 43, 43}},
            {{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}},
            {{24, 24, 24}, {21, 21, 21}, {34, 34, 31}, {31, 34, 34}},
            {{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}}
        };
        clipWidth = new byte[]{28, 26, 23, 27, 35, 45, 37, 45};
        frameSequences = new byte[][][]{
            {{5, 4, 0, 1, 2, 3}, {1, 4, 2, 3, 5}, {4, 5, 0, 1, 2, 3}, {4, 5, 0, 1, 2, 3}},
            {{4, 0, 1, 2, 3, 5}, {0, 1, 4, 2, 3, 5}, {4, 0, 1, 2, 3, 5}, {4, 0, 1, 2, 3, 5}}
        };
        effectSequence = new byte[]{2, 2, 2, 3, 3, 4, 4, 4};
        effectStep = 0;
        shakeTable = new byte[]{0, 1, 2, 3, 2, 1};
        frameIndexTable = new byte[][]{
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 0, 2, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2}
        };
        cellGrid = new SpriteImage[5][15][7];
        dataBank0 = new byte[][]{
            {2, 0, 0, 0}, {0, 2, 2, 0}, {2, 0, 0, 2}, {0, 2, 0, 0}, {0, 2, 2, 0}
        };
        dataBank1 = new byte[][]{
            {0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 29, 14},
            {12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 11, 11, 0, 0},
            new byte[28],
            {15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 16, 16, 43, 0},
            {14, 14, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 16, 16, 0, 0, 19, 19, 0, 0, 21, 21, 0, 0}
        };
        dataBank2 = new byte[][]{
            {21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 14, 14, 5, 15},
            {19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 20, 20, 12, 12, 19, 19, 9, 11, 20, 20, 12, 12},
            {14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 15, 15, 15, 15, 14, 14, 14, 14, 15, 15, 15, 15},
            {24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15},
            {21, 21, 14, 14, 21, 21, 15, 15, 21, 21, 15, 15, 21, 21, 15, 15, 22, 22, 16, 16, 21, 21, 15, 15, 26, 26, 20, 20}
        };
        dataBank3 = new byte[][]{
            {0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 6, 2, 0, 1},
            {0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -7, 0, 0, 0, -5, 0, 0, 0, -7, 0},
            new byte[28],
            new byte[28],
            {0, 0, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 3, -2, 1, 1, 0, -2, -2, -2}
        };
        dataBank4 = new byte[][]{
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0},
            {0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0},
            new byte[28],
            new byte[28],
            new byte[28]
        };
        dataFlags = new byte[]{21, 40, 14, 28, 20};
        dataTail = new byte[]{0, -1, 0, 0, 0};
        iconsA = new byte[][]{{0, 0, 7, -7}};
        frameTable3 = new byte[][]{{-20, -15, -15, -15}};
        bodyFrameTable = new byte[][]{new byte[1], new byte[1]};
        headFrameTable = new byte[][]{new byte[1], new byte[1]};
        iconsE = new byte[][]{new byte[1], new byte[1]};
        auxA = new byte[][]{
            {7, -15, 7, -12}, {6, -14, -4, -1}, {-12, 3, 8, -12}, {9, -15, 7, -10}, {-14, -13, 7, -11}
        };
        auxB = new byte[][]{
            {-12, -8, -10, -1}, {-12, -8, -15, -11}, {-6, -6, -6, -6}, {-12, -5, -19, 0}, {-18, 3, 0, -4}
        };
        colorTable = new int[][]{
            new int[5], {2, 0, 0, 3, 0}, new int[5], new int[5], {0, 4, 0, 0, 0}
        };
        offsetsB = new int[][]{
            new int[5], new int[5], new int[5], new int[5], {1, 0, 0, 0, 0}
        };
        offsetTable = new int[][]{
            {0, -25, 0, 25, 15}, {10, 0, -15, 10, -10}, {5, 0, 0, -35, -5}, {-20, 5, 35, 0, -10}, {80, -5, 5, 30, 0}
        };
        offsetsD = new int[][]{
            {0, -5, -15, 20, 0}, {-90, 0, -15, 40, -35}, {0, 0, 0, -5, -15}, {-20, 10, 5, 0, -10}, {-25, 0, 0, 20, 0}
        };
        codes = new byte[]{19, 20, 22, 23, 24, 25, 27};
    }
}

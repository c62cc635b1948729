/*
 * Holds a battle sprite's shared queues and lookup tables in static fields, and cinitclone assigns
 * every one of them, so it must run before any code reads them; until then every array, Vector,
 * Hashtable and Image field is null. Most tables belong to groups that are indexed the same way:
 * eight rows whose inner arrays hold 3 or 4 values, five rows of 28 bytes, or five rows of five
 * ints. A row index that is valid for one member of a group is valid for the others, so the
 * members of a group must grow together. The only instance field declared here, lastTickTime, is
 * not set by the setup and keeps its default of zero.
 */
package game.dorrara2;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Every table is static, so all BattleUnit instances share one copy, and rerunning cinitclone
 * changes them for every unit at once.
 */
public class BattleUnit extends Sprite {
   public static short BATTLE_ENTRY_MODE;
   public static Image cachedImage;
   public static boolean isPaused;
   public long lastTickTime;
   public static byte[] paletteData;
   public static Vector eventQueue;
   public static Vector activeSprites;
   public static Vector entityList;
   public static Vector eventList;
   public static int counter;
   public static String saveName;
   public static byte defaultIndex;
   private static byte[] compressedTiles;
   private static byte[] colOffsetTable;
   private static byte[] attackFrames;
   public static byte[] levelTable;
   private static Hashtable cache;
   /**
    * Set in cinitclone as eight rows of four inner arrays. Rows 4, 5 and 7 hold four values per
    * inner array and the other rows hold three. animTable2, hitTable and clipHeightTable have
    * exactly this shape.
    */
   private static short[][][] clipXTable;
   private static byte[][] dialogTexts;
   private static byte[][] frameSizes;
   private static byte[][] baseY;
   private static byte[][][] animTable2;
   private static byte[][][] hitTable;
   private static byte[][] bodyXShift;
   private static byte[][][] clipHeightTable;
   private static byte[] clipHeights;
   private static byte[][][] animSequences;
   private static byte[] charWidths;
   private static int charCount;
   private static byte[] bobTable;
   /**
    * Holds five rows with nine entries each, except row 2, which holds eleven, so code that reads
    * it cannot assume a fixed row length.
    */
   private static byte[][] bankTable;
   /**
    * Allocated as 5 by 15 by 7 with every element null, so readers must handle empty cells until
    * something stores an ImageHolder there.
    */
   public static ImageHolder[][][] entityGrid;
   private static byte[][] bgTable;
   private static byte[][] regionX;
   private static byte[][] regionWidth;
   private static byte[][] musicTable;
   private static byte[][] eventData;
   private static byte[] headerData;
   private static byte[] footerData;
   public static byte[][] dialogData;
   public static byte[][] hitboxLevels;
   public static byte[][] stateFlags;
   public static byte[][] markerFlags;
   public static byte[][] toggleFlags;
   private static byte[][] bossTable;
   private static byte[][] cursorData;
   public static int[][] posXTable;
   public static int[][] exitPoints;
   public static int[][] checkpoints;
   public static int[][] heightTable;
   public static byte[] fallbackKinds;
   private static String[] keyNames;

    // Initializes the static state and lookup tables of the class.
    public static void cinitclone() {
        // keyNames is allocated with eight slots before it is passed along with start index 0. The
        // call therefore always receives a non-null array of that size.
        keyNames = new String[8];
        decodeStrings("", 8699, keyNames, 0);
        "".toCharArray()[17] ^= 25938;
        int unusedMask = 0x59124343;
        BATTLE_ENTRY_MODE = (short) 25;
        cachedImage = null;
        isPaused = false;
        paletteData = new byte[5];
        // Each Vector is replaced with a new empty one rather than cleared. Calling this again
        // resets the queues, but any code still holding an old Vector keeps its old contents.
        eventQueue = new Vector();
        activeSprites = new Vector();
        entityList = new Vector();
        eventList = new Vector();
        counter = 0;
        saveName = "";
        defaultIndex = (byte) 3;
        byte[] unusedFlags = {0, 0, -1, 1};
        byte[] unusedMarks = {1, -1, 0, 0};
        compressedTiles = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
        colOffsetTable = new byte[] {2, 2, 2, 0, 0, 0, 3, 3, 3, 0, 0, 0};
        attackFrames = new byte[] {2, 2, 2, 0, 0, 3, 3, 3, 0, 0};
        levelTable = new byte[] {1, 1, 2, 1, 2};
        // Replacing the Hashtable drops every cached entry from earlier runs.
        cache = new Hashtable();
        // Rows 5 and 7 are identical here. They are also identical in dialogTexts, frameSizes,
        // animTable2, hitTable, clipHeightTable and clipHeights, so a change to one of those rows
        // will usually need the same change in the other.
        clipXTable = new short[][][] {
            {{95, 112, 130}, {246, 263, 280}, {216, 182, 149}, {298, 329, 363}},
            {{119, 138, 158}, {308, 325, 341}, {267, 223, 178}, {359, 400, 444}},
            {{107, 124, 140}, {276, 292, 309}, {239, 197, 158}, {324, 362, 404}},
            {{115, 133, 150}, {296, 313, 330}, {254, 210, 167}, {347, 387, 433}},
            {{129, 152, 179, 152}, {210, 233, 260, 233}, {0, 43, 86, 43}, {291, 334, 377, 334}},
            {{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}},
            {{0, 24, 48}, {171, 192, 213}, {72, 106, 140}, {234, 265, 299}},
            {{180, 210, 255, 210}, {303, 333, 379, 333}, {0, 60, 120, 60}, {427, 487, 547, 487}}
        };
        // dialogTexts, frameSizes, baseY and bodyXShift each have eight rows of four bytes, one
        // row for each row of clipXTable. baseY and bodyXShift repeat the same four values in
        // every row.
        dialogTexts = new byte[][] {
            {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3},
            {0, 0, -3, 3}, {0, 0, 3, -4}, {0, 0, -3, 3}, {0, 0, 3, -4}
        };
        frameSizes = new byte[][] {
            {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0},
            {0, 0, 0, 0}, {-2, 0, 7, 7}, {0, 0, 0, 0}, {-2, 0, 7, 7}
        };
        baseY = new byte[][] {
            {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10},
            {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}, {-12, -7, -10, -10}
        };
        animTable2 = new byte[][][] {
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}, {0, -2, 0, -2}},
            {{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}},
            {{0, -2, 0}, {0, -2, 0}, {0, -2, 2}, {0, -2, 2}},
            {{-3, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}, {0, -2, 1, -2}}
        };
        hitTable = new byte[][][] {
            {{0, 0, 0}, {0, 0, 0}, {0, -2, 0}, {0, 2, 0}},
            {{0, 0, 0}, {0, 0, 0}, {0, -2, 0}, {0, 2, 0}},
            {{0, 0, 0}, {0, 0, 0}, {-2, -2, -2}, {2, 2, 2}},
            {{0, 0, 0}, {0, 0, 0}, {-2, -2, -2}, {2, 2, 2}},
            {{0, 0, 0, 0}, {0, 0, 0, 0}, {-4, -4, -4, -4}, {2, 2, 2, 2}},
            {{0, 0, 0, 0}, {0, 0, 0, 0}, {-4, -4, -2, -4}, {2, 2, 1, 2}},
            {{0, 0, 0}, {0, 0, 0}, {0, -2, 0}, {0, 2, 0}},
            {{0, 0, 0, 0}, {0, 0, 0, 0}, {-4, -4, -2, -4}, {2, 2, 1, 2}}
        };
        bodyXShift = new byte[][] {
            {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2},
            {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}, {0, 0, -2, 2}
        };
        // Each inner array has the same length as the matching inner array in clipXTable. For
        // example, row 4 holds quadruplets in both tables.
        clipHeightTable = new byte[][][] {
            {{18, 18, 18}, {17, 17, 17}, {31, 34, 33}, {31, 34, 33}},
            {{20, 20, 20}, {17, 17, 17}, {41, 44, 44}, {41, 44, 44}},
            {{17, 17, 17}, {16, 16, 16}, {37, 42, 40}, {37, 42, 40}},
            {{17, 17, 17}, {17, 17, 17}, {41, 45, 43}, {41, 45, 43}},
            {{23, 27, 31, 27}, {23, 27, 31, 27}, {43, 43, 43, 43}, {43, 43, 43, 43}},
            {{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}},
            {{24, 24, 24}, {21, 21, 21}, {34, 34, 31}, {31, 34, 34}},
            {{30, 45, 48, 45}, {30, 45, 48, 45}, {60, 60, 60, 60}, {60, 60, 60, 60}}
        };
        // Holds one value for each of the eight rows in the group above. Rows 5 and 7 both hold
        // 45.
        clipHeights = new byte[] {28, 26, 23, 27, 35, 45, 37, 45};
        // Holds two rows of four sequences each. Every sequence is drawn from the values 0 to 5
        // and is 5 or 6 entries long, so a reader cannot rely on a single length.
        animSequences = new byte[][][] {
            {{5, 4, 0, 1, 2, 3}, {1, 4, 2, 3, 5}, {4, 5, 0, 1, 2, 3}, {4, 5, 0, 1, 2, 3}},
            {{4, 0, 1, 2, 3, 5}, {0, 1, 4, 2, 3, 5}, {4, 0, 1, 2, 3, 5}, {4, 0, 1, 2, 3, 5}}
        };
        charWidths = new byte[] {2, 2, 2, 3, 3, 4, 4, 4};
        charCount = 0;
        // The values climb from 0 to 3 and come back down to 1. Stepping through the array and
        // wrapping from the end to the start therefore gives 0,1,2,3,2,1,0,1… with no repeated
        // peak or floor.
        bobTable = new byte[] {0, 1, 2, 3, 2, 1};
        bankTable = new byte[][] {
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 0, 2, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2}
        };
        entityGrid = new ImageHolder[5][15][7];
        // bgTable is the first of the five-row tables. levelTable, headerData, footerData,
        // bossTable, cursorData and the int tables below it also have five rows or entries each.
        bgTable = new byte[][] {
            {2, 0, 0, 0}, {0, 2, 2, 0}, {2, 0, 0, 2}, {0, 2, 0, 0}, {0, 2, 2, 0}
        };
        // regionX, regionWidth, musicTable and eventData each hold five rows of 28 bytes. A row
        // created with new byte[28] is all zeros, so reading it gives zero offsets without any
        // special case. In most rows the values repeat every four entries, and the pattern changes
        // only near the end.
        regionX = new byte[][] {
            {0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 29, 14},
            {12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 11, 11, 0, 0},
            new byte[28],
            {15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 16, 16, 43, 0},
            {14, 14, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 16, 16, 0, 0, 19, 19, 0, 0, 21, 21, 0, 0}
        };
        regionWidth = new byte[][] {
            {21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 14, 14, 5, 15},
            {19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 20, 20, 12, 12, 19, 19, 9, 11, 20, 20, 12, 12},
            {14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 15, 15, 15, 15, 14, 14, 14, 14, 15, 15, 15, 15},
            {24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15},
            {21, 21, 14, 14, 21, 21, 15, 15, 21, 21, 15, 15, 21, 21, 15, 15, 22, 22, 16, 16, 21, 21, 15, 15, 26, 26, 20, 20}
        };
        musicTable = new byte[][] {
            {0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 6, 2, 0, 1},
            {0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -7, 0, 0, 0, -5, 0, 0, 0, -7, 0},
            new byte[28],
            new byte[28],
            {0, 0, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 3, -2, 1, 1, 0, -2, -2, -2}
        };
        eventData = new byte[][] {
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0},
            {0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0},
            new byte[28],
            new byte[28],
            new byte[28]
        };
        // headerData and footerData each hold one entry for each of the five rows of the tables
        // above.
        headerData = new byte[] {21, 40, 14, 28, 20};
        footerData = new byte[] {0, -1, 0, 0, 0};
        dialogData = new byte[][] {{0, 0, 7, -7}};
        hitboxLevels = new byte[][] {{-20, -15, -15, -15}};
        // stateFlags, markerFlags and toggleFlags each start as two single-byte rows set to zero,
        // so each row acts as one mutable flag slot.
        stateFlags = new byte[][] {{0}, {0}};
        markerFlags = new byte[][] {{0}, {0}};
        toggleFlags = new byte[][] {{0}, {0}};
        bossTable = new byte[][] {
            {7, -15, 7, -12}, {6, -14, -4, -1}, {-12, 3, 8, -12}, {9, -15, 7, -10}, {-14, -13, 7, -11}
        };
        cursorData = new byte[][] {
            {-12, -8, -10, -1}, {-12, -8, -15, -11}, {-6, -6, -6, -6}, {-12, -5, -19, 0}, {-18, 3, 0, -4}
        };
        // posXTable, exitPoints, checkpoints and heightTable are all five-by-five int grids. In
        // exitPoints, the only nonzero cell is row 4, column 0.
        posXTable = new int[][] {
            {0, 0, 0, 0, 0}, {2, 0, 0, 3, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 4, 0, 0, 0}
        };
        exitPoints = new int[][] {
            {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {1, 0, 0, 0, 0}
        };
        checkpoints = new int[][] {
            {0, -25, 0, 25, 15}, {10, 0, -15, 10, -10}, {5, 0, 0, -35, -5}, {-20, 5, 35, 0, -10}, {80, -5, 5, 30, 0}
        };
        heightTable = new int[][] {
            {0, -5, -15, 20, 0}, {-90, 0, -15, 40, -35}, {0, 0, 0, -5, -15}, {-20, 10, 5, 0, -10}, {-25, 0, 0, 20, 0}
        };
        // Holds seven values in ascending order from 19 to 27, with 21 and 26 skipped.
        fallbackKinds = new byte[] {19, 20, 22, 23, 24, 25, 27};
    }
}

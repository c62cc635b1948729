package game.dorrara5;

import f.Static;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import java.util.Enumeration;
import javax.microedition.lcdui.Graphics;

/**
 * Per-instance actor state on top of Actor. The static fields are shared by every Actor2 and stay
 * null or zero until the static block below has run.
 */
public class Actor2 extends Actor {
    /**
     * Each new actor reads this once to size hitCounts and tickTable. cinitclone sets it to 25
     * before any actor exists.
     */
    public static short skillCount;
    public static Image iconImage;
    public static Image backgroundImage;
    public int startFrame = 1;
    public int curFrame;
    public static boolean DebugFlag;
    /**
     * paintOverlay draws the emblem aura only for values 0 to 2, so the default of 3 shows no
     * aura.
     */
    public byte dirIndex = (byte)3;
    public AnimationBase animator;
    /**
     * attack sets this field. It indexes frameTimes and frameDurations, which have 11 entries, and
     * a rowTable row, which has 9 entries for classes 0, 1, 3 and 4 and 11 for class 2.
     */
    private byte direction2;
    public boolean isPaused = false;
    public boolean hasBonusFlag = true;
    /**
     * (byte)255 stores -1, so read this field with & 0xFF to get 255 back.
     */
    public byte alpha = (byte)255;
    public byte state4 = (byte)0;
    public String name;
    public String text = "";
    public Actor owner;
    private byte state2;
    public byte priority;
    /**
     * This array and frameDurations both have a fixed length of 11, so any index into them must
     * stay within 0..10.
     */
    public long[] frameTimes = new long[11];
    public long startTime;
    public long endTime;
    public long[] frameDurations = new long[11];
    public short frame32;
    public short targetX;
    public short targetY;
    /**
     * (short)65535 wraps to -1, the same starting value most other short fields here use.
     */
    public short facing = (short)65535;
    public short offsetX16;
    public short speedY;
    public short range;
    public short velY;
    public short hitWidth2;
    public short hitHeight2;
    public short damage;
    public short bodyItem;
    public short attackBase = (short)-1;
    public short baseSpriteId = (short)-1;
    public short headImage = (short)-1;
    public short baseHeight = (short)-1;
    public short extraBase = (short)-1;
    public int posX3;
    public int gold;
    public int itemCount;
    /**
     * This indexes defaultKeys, sharedData, rowTable and every per-class table from baseRows to
     * pathCols. All of them have five rows, so the value must stay within 0..4.
     */
    public byte classId;
    public byte tier = (byte)-1;
    public byte slot = (byte)1;
    /**
     * Filled from the server when the player logs in; one level per skill.
     */
    public static byte[] saveData;
    public Vector activeSkills;
    public Vector extraEntries;
    public int cursorX = 0;
    /**
     * cursorY starts at -1 while cursorX starts at 0, so the two cursor fields do not share one
     * initial value.
     */
    public int cursorY = -1;
    public Image overlayImage;
    public Image frameImage;
    public short overlayX;
    public short overlayY;
    public short equipState = (short)-1;
    /**
     * This is a row into petOffsets and mountOffsets. Each of those holds one row, so 0 is the
     * only usable value besides -1, which means none. setMount writes it.
     */
    private short animIndex = (short)-1;
    private short altFrame = (short)-1;
    private short damageValue = (short)-1;
    private short lastDir = (short)-1;
    public short depth = (short)-1;
    /**
     * drawLayer draws these ids, and update steps them. setBuffs sets this array together with
     * animationData.
     */
    private short[] frames;
    /**
     * Entry i is the tick divisor for frames[i], so this array must be at least as long as frames
     * and hold no zero. A zero makes the modulo in update throw ArithmeticException.
     */
    private byte[] animationData;
    private short actionCode = (short)-1;
    /**
     * This is a column into wingFrames, whose rows hold a single entry, so it must be 0 while
     * effectId is set.
     */
    public short headFrame = (short)-1;
    public short effectId = (short)-1;
    /**
     * This is a column into auraFrames, which has one entry per row, so it must be 0 while
     * extraBase and bodyEffectId are both set.
     */
    public byte bodyFrame = (byte)-1;
    /**
     * This starts at 0, and drawAt divides by it as soon as effectId is set. It must therefore be
     * nonzero by the time effectId is set.
     */
    public byte maxLevel = (byte)0;
    /**
     * The same rule applies for bodyEffectId in drawAt: this starts at 0 and must be nonzero
     * before bodyEffectId is set.
     */
    public byte bodyFrameCount = (byte)0;
    /**
     * The same rule applies for stepTime: drawAt divides by this whenever stepTime is not -1.
     */
    public byte flipMode = (byte)0;
    /**
     * This is a column into fxFrames, which has one entry per row, so it must be 0 while stepTime
     * is set.
     */
    public byte layer7 = (byte)-1;
    public short bodyEffectId = (short)-1;
    public short stepTime = (short)-1;
    /**
     * setItems stores the block number here. drawExtraPart reads the per-class rows at direction +
     * seed * 4, and those rows hold 28 entries, so seed must stay within 0..6. For example, seed 6
     * with direction 3 reads entry 27, the last one. A seed of -1 draws no body.
     */
    public int seed = -1;
    /**
     * This holds -1 or the width 3..7 stored by setItems. While it is -1, drawAt does not show
     * overlayImage.
     */
    public int retries = -1;
    public byte statusCode = (byte)0;
    /**
     * The length comes from skillCount when each Actor2 is constructed. Changing skillCount later
     * does not resize the arrays of existing actors. A zero value gives an empty array, and a
     * negative value makes construction throw NegativeArraySizeException.
     */
    public int[] hitCounts = new int[Actor2.skillCount];
    public long lastActionTime;
    /**
     * For any one actor this array has the same length as hitCounts, because both read skillCount
     * during the same construction.
     */
    public long[] tickTable = new long[Actor2.skillCount];
    public static byte[] defaultKeys;
    public static Vector itemList;
    public static Vector active2;
    public static Vector itemQueue;
    public static Vector equipList;
    public int totalCount;
    public int cellY;
    public byte cellType;
    public int cooldown2;
    /**
     * The constructor makes this seven entries of -1. refreshLook passes it to applyEffects, which
     * reads checksumData at the same positions, so this array must not grow past checksumData's
     * seven entries.
     */
    public byte[] effectKind;
    public byte[] collisionData;
    public short[] drawOffsets;
    public boolean active9;
    public byte countA;
    public byte countB;
    public boolean isLocked;
    public boolean hasBadge;
    public boolean isDone;
    public ItemInfo2 mapLayer;
    public long lastBeat;
    public long countdownStart;
    /**
     * getTimeRemaining multiplies this by 60000 as an int, so the product wraps for values above
     * 35791.
     */
    public static int countdownSeconds;
    public int baseValue;
    public static String countdownText;
    /** Caption drawn over the remaining-time text on the HUD. */
    public static String barLabel;
    public AnimatedSprite5 healthBar;
    public AnimatedSprite5 overlay;
    public boolean hasEffect;
    public SpriteAnimator2 camera;
    public MonsterSprite npc;
    public short[] overrideIds;
    public short rowCount;
    public int progressValue;
    public int progressLimit;
    public int anchorY;
    /**
     * The constructor copies this into kind, and phase 1 of update uses kind as the smallest
     * walking step.
     */
    public static byte maxPartySize;
    public long arrivalTime;
    private static byte[] dataBuffer;
    private static byte[] readBuffer;
    private static byte[] workBuffer;
    public static byte[] sharedData;
    public boolean dying;
    public int pendingCount;
    public long lastUpdateTime;
    public long nextRegenTime;
    public long bestTime;
    /**
     * This maps an id's decimal text to its SpriteAnimation2. Entries stay until purgeExpiredCache
     * removes them.
     */
    private static Hashtable cache;
    /**
     * This is the third index into frames2, clipHeight, anchorYLayer and offsetXTable. Rows 4, 5
     * and 7 of those tables hold four steps and the other rows hold three. The 0..3 count used
     * with dirZ 1 therefore needs one of those three rows, while 0..2 fits every row.
     */
    private int actionState2;
    /**
     * The first index here and in mapRows, mapCols, anchorYOffset, anchorYLayer, offsetXTable,
     * drawOffsetX, clipHeight and indexBytes is the value from getLayer. All of these tables have
     * eight rows, so while TileMap.hasEvents is false defaultLevel must be -1 or 0 to 7.
     */
    private static short[][][] frames2;
    private static byte[][] mapRows;
    private static byte[][] mapCols;
    private static byte[][] anchorYOffset;
    private static byte[][][] anchorYLayer;
    private static byte[][][] offsetXTable;
    private static byte[][] drawOffsetX;
    private static byte[][][] clipHeight;
    private static byte[] indexBytes;
    public byte defaultState;
    public byte defaultLevel;
    public byte dirZ;
    private short[] tempShorts;
    private static byte[][][] layerTable;
    private int workValue;
    private int workIndex;
    private int workCount;
    private static byte[] lookupBytes;
    public AnimatedSprite5 currentEffect;
    private static int sharedCounter;
    private byte workFlag;
    public byte aiTimer;
    private int savedValue;
    private int savedIndex;
    private static byte[] flagBytes;
    private static byte[][] rowTable;
    public static ImageHolder[][][] spriteTable;
    private static byte[][] baseRows;
    private static byte[][] extraRows;
    private static byte[][] colorRows;
    private static byte[][] shapeRows;
    private static byte[][] stepRows;
    private static byte[] startBytes;
    private static byte[] endBytes;
    public static byte[][] mountOffsets;
    public static byte[][] petOffsets;
    public static byte[][] wingFrames;
    public static byte[][] auraFrames;
    public static byte[][] fxFrames;
    private byte phaseStep;
    private byte phaseLimit;
    private byte colorStep;
    private byte blinkStep;
    private byte blinkLimit;
    private static byte[][] pathRows;
    private static byte[][] pathCols;
    private byte moveStep;
    private byte moveLimit;
    private byte moveDir;
    public static int[][] hairColors;
    public static int[][] skinColors;
    public static int[][] eyeColors;
    public static int[][] clothColors;
    private byte lastStep;
    public String label2;
    public static byte[] checksumData;
    private static String[] strings;

    // static fields are filled in by cinitclone
    static {
        // This block runs once, at class initialization, before any Actor2 constructor runs. The
        // instance arrays are therefore sized with whatever skillCount holds after this block.
        // Registration comes first, so it has already happened even if cinitclone throws.
        Static.regClass(117);
        cinitclone();
    }

    /** Fills the shared static tables. */
    public static void cinitclone() {
        strings = new String[8];
        loadStrings("", 8699, strings, 0);
        int marker = 0x59124343;
        // Every Actor2 built after this point gets 25-entry hitCounts and tickTable arrays.
        // countActive skips index 0, so at most 24 of those entries count.
        skillCount = (short) 25;
        iconImage = null;
        DebugFlag = false;
        defaultKeys = new byte[5];
        itemList = new Vector();
        active2 = new Vector();
        itemQueue = new Vector();
        equipList = new Vector();
        countdownSeconds = 0;
        countdownText = "";
        maxPartySize = (byte) 3;
        byte[] scratchFlags = new byte[]{0, 0, -1, 1};
        byte[] scratchSigns = new byte[]{1, -1, 0, 0};
        // Phase 0 reads this as eight ticks of difficulty 0 followed by four of difficulty 1, a
        // 12-tick idle cycle.
        dataBuffer = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
        // The shown code reads only the length of this array, 12, which is where frame32 wraps
        // while a priority level is set.
        readBuffer = new byte[]{2, 2, 2, 0, 0, 0, 3, 3, 3, 0, 0, 0};
        // Walking reads these ten values into difficulty.
        workBuffer = new byte[]{2, 2, 2, 0, 0, 3, 3, 3, 0, 0};
        // This is the priority for each classId, copied by refreshLook.
        sharedData = new byte[]{1, 1, 2, 1, 2};
        cache = new Hashtable();
        // The source x is indexed by priority, direction and step. For example, priority 0,
        // direction 3 and step 2 give 363.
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
        // This is the x offset of the mount region for each priority and direction.
        mapRows = new byte[][]{
            {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3}, {0, 0, -3, 3},
            {0, 0, -3, 3}, {0, 0, 3, -4}, {0, 0, -3, 3}, {0, 0, 3, -4}
        };
        // This is the y offset of the mount region, which is nonzero only for priorities 5 and 7.
        mapCols = new byte[][]{
            new byte[4], new byte[4], new byte[4], new byte[4],
            new byte[4], {-2, 0, 7, 7}, new byte[4], {-2, 0, 7, 7}
        };
        // Every row is the same. For directions 0 to 3 the base lift is -12, -7, -10 and -10, and
        // anchorYLayer adds a per-step value on top.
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
        // This is the per-step x shift. Directions 0 and 1 are always zero.
        offsetXTable = new byte[][][]{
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
        // drawRegion takes this value as the region width, not the height.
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
        // This is the region height for each priority, paired with clipHeight as the width.
        indexBytes = new byte[]{28, 26, 23, 27, 35, 45, 37, 45};
        // Each row lists parts 0 to 5 in drawing order for one direction. paint picks table 1 for
        // direction 1 or for a difficulty of 4 or more.
        layerTable = new byte[][][]{
            {{5, 4, 0, 1, 2, 3}, {1, 4, 2, 3, 5}, {4, 5, 0, 1, 2, 3}, {4, 5, 0, 1, 2, 3}},
            {{4, 0, 1, 2, 3, 5}, {0, 1, 4, 2, 3, 5}, {4, 0, 1, 2, 3, 5}, {4, 0, 1, 2, 3, 5}}
        };
        // This is the workIndex sequence used while walking with a mount. workCount wraps after
        // its eighth entry.
        lookupBytes = new byte[]{2, 2, 2, 3, 3, 4, 4, 4};
        sharedCounter = 0;
        // The shake value rises from 0 to 3 and falls back. Each step moves the indicator source 7
        // px down.
        flagBytes = new byte[]{0, 1, 2, 3, 2, 1};
        // The tile row is indexed by classId and direction2.
        rowTable = new byte[][]{
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 0, 2, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2},
            {0, 1, 2, 0, 0, 2, 2, 2, 2}
        };
        spriteTable = new ImageHolder[5][15][7];
        // This is the drawRegion transform for each class and direction. 0 leaves the region as
        // is, and 2 is Sprite.TRANS_MIRROR.
        baseRows = new byte[][]{
            {2, 0, 0, 0}, {0, 2, 2, 0}, {2, 0, 0, 2}, {0, 2, 0, 0}, {0, 2, 2, 0}
        };
        // This is the source x, read at direction + seed * 4. For example, class 0, direction 2
        // and seed 0 give 21.
        extraRows = new byte[][]{
            {0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 21, 21, 0, 0, 29, 14},
            {12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 12, 12, 0, 0, 11, 11, 0, 0},
            new byte[28],
            {15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 15, 15, 38, 0, 16, 16, 43, 0},
            {14, 14, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 15, 15, 0, 0, 16, 16, 0, 0, 19, 19, 0, 0, 21, 21, 0, 0}
        };
        // This is the region width, read at the same position as extraRows. For class 0, direction
        // 2 and seed 0 it is 11.
        colorRows = new byte[][]{
            {21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 21, 21, 11, 11, 14, 14, 5, 15},
            {19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 11, 20, 20, 12, 12, 19, 19, 9, 11, 20, 20, 12, 12},
            {14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 15, 15, 15, 15, 14, 14, 14, 14, 15, 15, 15, 15},
            {24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15, 24, 24, 8, 15},
            {21, 21, 14, 14, 21, 21, 15, 15, 21, 21, 15, 15, 21, 21, 15, 15, 22, 22, 16, 16, 21, 21, 15, 15, 26, 26, 20, 20}
        };
        // This is the x offset added to idX, read at the same position as extraRows.
        shapeRows = new byte[][]{
            {0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 0, 0, -6, 0, 6, 2, 0, 1},
            {0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -7, 0, 0, 0, -5, 0, 0, 0, -7, 0},
            new byte[28],
            new byte[28],
            {0, 0, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 3, -2, 1, 1, 0, -2, -2, -2}
        };
        // This is the y offset added to idY. It is all zero for classes 2 to 4.
        stepRows = new byte[][]{
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0},
            {0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0},
            new byte[28],
            new byte[28],
            new byte[28]
        };
        // This is the region height for each class. For example, class 0 gives 21.
        startBytes = new byte[]{21, 40, 14, 28, 20};
        // This is the extra y added only for direction 2 at frame 1. Only class 1 moves, by -1.
        endBytes = new byte[]{0, -1, 0, 0, 0};
        // This is the x shift while a mount is set, read through getAnimFrame. Direction 2 gives 7
        // and direction 3 gives -7.
        mountOffsets = new byte[][]{{0, 0, 7, -7}};
        // This is the y shift while a mount is set. paintOverlay also uses it as the label height.
        petOffsets = new byte[][]{{-20, -15, -15, -15}};
        // Row 0 is the x shift and row 1 the y shift. Each row has one column, so headFrame must
        // be 0.
        wingFrames = new byte[][]{new byte[1], new byte[1]};
        auraFrames = new byte[][]{new byte[1], new byte[1]};
        fxFrames = new byte[][]{new byte[1], new byte[1]};
        // This is the x offset of the drawExtraPart indicator for each class and direction.
        // pathCols holds the matching y offset.
        pathRows = new byte[][]{
            {7, -15, 7, -12}, {6, -14, -4, -1}, {-12, 3, 8, -12}, {9, -15, 7, -10}, {-14, -13, 7, -11}
        };
        pathCols = new byte[][]{
            {-12, -8, -10, -1}, {-12, -8, -15, -11}, {-6, -6, -6, -6}, {-12, -5, -19, 0}, {-18, 3, 0, -4}
        };
        hairColors = new int[][]{
            new int[5], {2, 0, 0, 3, 0}, new int[5], new int[5], {0, 4, 0, 0, 0}
        };
        skinColors = new int[][]{
            new int[5], new int[5], new int[5], new int[5], {1, 0, 0, 0, 0}
        };
        eyeColors = new int[][]{
            {0, -25, 0, 25, 15}, {10, 0, -15, 10, -10}, {5, 0, 0, -35, -5}, {-20, 5, 35, 0, -10}, {80, -5, 5, 30, 0}
        };
        clothColors = new int[][]{
            {0, -5, -15, 20, 0}, {-90, 0, -15, 40, -35}, {0, 0, 0, -5, -15}, {-20, 10, 5, 0, -10}, {-25, 0, 0, 20, 0}
        };
        // applyEffects removes the effect whose id sits here at the position of a non-positive
        // type.
        checksumData = new byte[]{19, 20, 22, 23, 24, 25, 27};
    }

    /**
     * For example, with player.facing 2 the threshold is 84, so countActive must reach 85. A
     * facing of 0 lets any positive count pass.
     */
    public final boolean isSatisfied() {
        // True once countActive() exceeds 42 times the player's bag pages (GameCanvas.facing).
        if (countActive() > Game.display.player.facing * (548 - 430 ^ 0x5c)) {
            return (535 - 93 ^ 0x1bb) != 0;
        } else {
            return 789 - 789 != 0;
        }
    }

    /**
     * Index 0 of hitCounts is never counted; the queue and list sizes are added as they are.
     */
    public final int countActive() {
        int n = itemList.size() + GameCanvas.ownedItems.size();
        int i = 0x3cc ^ 0x3cc;
        for (int j = 67 - 66; j < hitCounts.length; j++) {
            if (hitCounts[j] > 0) {
                i++;
            }
        }
        // For example, 3 entries in itemList, 2 owned items, 4 positive hitCounts past index 0 and
        // 1 entry in itemLists give 10.
        return n + i + GameCanvas.itemLists.size();
    }

    public final byte getTypeImage() {
        // classId must be 0..4. cinitclone leaves every entry 0, so this returns 0 unless an entry
        // is written later.
        return Actor2.defaultKeys[classId];
    }

    public final String getTimeRemaining() {
        String s = "";
        // Actor2.countdownSeconds is counted in minutes (count * 60000 ms) less the time since countdownStart; the
        // product is an int before it is widened to long.
        long millis = Actor2.countdownSeconds * (60002 - 97 ^ 0x61) - (System.currentTimeMillis() - countdownStart);
        // A countdown that is already past gives zero or less, and the method returns the empty
        // string.
        if (millis > 0L) {
            long hours = millis / 3600000L; // hours
            // Minutes are those left within the current hour, so 5,400,000 ms gives 1 hour and 30
            // minutes.
            long minutes = millis % 3600000L / 1000L / 60L; // minutes

            // strings[0] sits between the hour and minute numbers. Minutes are not zero-padded, so
            // 1 hour 5 minutes ends in the single digit 5.
            s = new StringBuffer(String.valueOf(hours)).append(Actor2.strings[(0x306 ^ 0x12a) - (0x1a1 ^ 0x38d)]).append(minutes).toString();
            // Less than a minute left shows as an empty string, the same as expired.
            if (hours == 0L && minutes == 0L) {
                s = "";
            }
        }
        return s;
    }

    /**
     * Every pendingItems entry must be a ValueRecord or the cast throws ClassCastException. The
     * same holds for countLowPriorityRecords and hasSpecialRecord.
     */
    public static int countHighPriorityRecords() {
        int count = 400 - 400;
        for (int i = 0x1cc ^ 0x1cc; i < GameCanvas.pendingItems.size(); i++) {
            ValueRecord slot;
            // Counts levels 8 to 11, 157 and 158.
            if ((slot = (ValueRecord) GameCanvas.pendingItems.elementAt(i)).level > (572 - 199 ^ 0x172) && slot.level < (0x217 ^ 0x21b)
                    || slot.level == (930 - 445 ^ 0x17b)
                    || slot.level == (0x221 ^ 0x2bc)) {
                count++;
            }
        }
        return count;
    }

    public static int countLowPriorityRecords() {
        int non = 411 - 271 ^ 0x8c;
        for (int j = 193 - 193; j < GameCanvas.pendingItems.size(); j++) {
            ValueRecord other;
            // Counts entries whose level is below 5.
            if ((other = (ValueRecord) GameCanvas.pendingItems.elementAt(j)).level < (527 - 209 ^ 0x13b)) {
                non++;
            }
        }
        return non;
    }

    /**
     * This scans ownedItems by index, while the record counters scan pendingItems by level. It
     * returns true at the first match, and every entry must be an ItemRecord.
     */
    public static boolean hasBlockingRecord() {
        for (int i = 445 - 156 ^ 0x121; i < GameCanvas.ownedItems.size(); i++) {
            ItemRecord it;
            // Type ids 8 to 11, 66, 157, 158 and 245 match.
            if ((it = (ItemRecord) GameCanvas.ownedItems.elementAt(i)).index > 675 - 668 && it.index < 464 - 452
                    || it.index == (0x218 ^ 0x25a)
                    || it.index == (0x36c ^ 0x399)
                    || it.index == 829 - 671
                    || it.index == 1003 - 846) {
                return (0x293 ^ 0x292) != 0;
            }
        }
        return 800 - 800 != 0;
    }

    public static boolean hasSpecialRecord() {
        for (int i = 587 - 187 ^ 0x190; i < GameCanvas.pendingItems.size(); i++) {
            ValueRecord slot;
            // Levels 8 to 66, plus 157, 158 and 245, match.
            if ((slot = (ValueRecord) GameCanvas.pendingItems.elementAt(i)).level > 622 - 615 && slot.level < 54 - 42
                    || slot.level == (0x2fa ^ 0x264)
                    || slot.level == (0xa9 ^ 0xeb)
                    || slot.level == (0x6d ^ 0x98)
                    || slot.level == (586 - 450 ^ 0x15)
                    || slot.level >= (420 - 165 ^ 0xf3) && slot.level <= 429 - 363) {
                return (0x64 ^ 0x65) != 0;
            }
        }
        return 910 - 910 != 0;
    }

    /**
     * Entries match on count alone; entries that are not ItemInfo2 are skipped, and -1 means no
     * match.
     */
    public static int indexOfMatchingTile(Vector list, ItemInfo2 query) {
        for (int i = 0x268 ^ 0x268; i < list.size(); i++) {
            if (list.elementAt(i) instanceof ItemInfo2) {
                ItemInfo2 current;
                // Only level is compared. A null query throws NullPointerException as soon as an
                // ItemInfo2 entry is reached.
                if ((current = (ItemInfo2) list.elementAt(i)).level == query.level) {
                    return i;
                }
            }
        }
        return 0x19c ^ 0xfffffe63;
    }

    public final void reset() {
        // State 3 is the down state. update keeps it until health and timer are both positive, and
        // paint shows only the bar and badge while it lasts.
        moveState = (byte) (3 ^ 0);
    }

    /**
     * Every id, index and slot entry starts at -1, the value treated as none by paint and
     * getCached; direction is random from 0 to 3.
     */
    public Actor2() {
        // These -1 values repeat the field initializers, so every part id reads as none on a fresh
        // actor.
        headImage = (short) (0x270 ^ 0xfffffd8f);
        baseHeight = (short) (0x316 ^ 0xfffffce9);
        animIndex = (short) (613 - 614);
        altFrame = (short) (0x1f5 ^ 0xfffffe0a);
        actionCode = (short) (0x7c ^ 0xffffff83);
        // This replaces the initializer's array with a new one of the same length. tickTable keeps
        // its initializer array.
        this.hitCounts = new int[Actor2.skillCount];
        // Seven slots, each set to -1 below.
        byte[] drawIndex = new byte[880 - 415 ^ 0x1d6];
        drawIndex[510 - 414 ^ 0x60] = (byte) (52 - 180 ^ 0x7f);
        drawIndex[709 - 415 ^ 0x127] = (byte) (-131 - 115 ^ 0xf5);
        drawIndex[0x41 ^ 0x43] = (byte) (0x18d ^ 0xfffffe72);
        drawIndex[0x2d4 ^ 0x2d7] = (byte) (0x1de ^ 0xfffffe21);
        drawIndex[579 - 246 ^ 0x149] = (byte) (973 - 974);
        drawIndex[0x2d3 ^ 0x2d6] = (byte) (181 - 182);
        drawIndex[993 - 987] = (byte) (42 - 453 ^ 0x19a);
        this.effectKind = drawIndex;
        // collisionData and drawOffsets both get seven zeroed slots to match effectKind, as
        // resetEffects and applyEffects need.
        this.collisionData = new byte[623 - 232 ^ 0x180];
        this.drawOffsets = new short[558 - 115 ^ 0x1bc];
        this.active9 = (116 - 91 ^ 0x19) != 0;
        this.countA = (byte) (0xfc ^ 0xfc);
        this.countB = (byte) (906 - 903);
        // baseValue starts at -1, which keeps update from recomputing it from lastBeat until
        // something sets it to 0 or more.
        this.baseValue = -47 - 270 ^ 0x13c;
        this.camera = null;
        // There are five override slots, all -1, meaning no override. Only drawExtraPart reads
        // index 4.
        short[] overrideIds = new short[132 - 102 ^ 0x1b];
        overrideIds[332 - 332] = (short) (721 - 722);
        overrideIds[321 - 141 ^ 0xb5] = (short) (191 - 278 ^ 0x56);
        overrideIds[558 - 556] = (short) (445 - 446);
        overrideIds[738 - 735] = (short) (0x49 ^ 0xffffffb6);
        overrideIds[0x3e5 ^ 0x3e1] = (short) (-284 - 40 ^ 0x143);
        this.overrideIds = overrideIds;
        this.dying = (439 - 403 ^ 0x24) != 0;
        this.pendingCount = 372 - 372;
        this.lastUpdateTime = 0L;
        this.bestTime = 0L;
        this.actionState2 = 0x95 ^ 0x95;
        this.defaultState = (byte) (554 - 425 ^ 0x81);
        this.defaultLevel = (byte) (699 - 700);
        this.dirZ = (byte) (0x3a ^ 0x3a);
        // Six entries, all -1. paint writes index 2 and reads index 5, and setItems writes indices
        // 0, 1, 3, 4 and 5.
        short[] tempShorts = new short[361 - 314 ^ 0x29];
        tempShorts[119 - 24 ^ 0x5f] = (short) (0x105 ^ 0xfffffefa);
        tempShorts[966 - 965] = (short) (151 - 389 ^ 0xed);
        tempShorts[340 - 338] = (short) (200 - 201);
        tempShorts[878 - 875] = (short) (142 - 143);
        tempShorts[530 - 167 ^ 0x16f] = (short) (-96 - 105 ^ 0xc8);
        tempShorts[159 - 154] = (short) (601 - 602);
        this.tempShorts = tempShorts;
        this.workIndex = 994 - 994;
        this.workFlag = (byte) (0x221 ^ 0x221);
        this.aiTimer = (byte) (627 - 627);
        this.savedValue = 286 - 286;
        this.phaseStep = (byte) (520 - 142 ^ 0x17a);
        this.phaseLimit = (byte) (602 - 472 ^ 0x82);
        this.colorStep = (byte) (857 - 857);
        this.blinkStep = (byte) (361 - 264 ^ 0x61);
        this.blinkLimit = (byte) (171 - 171);
        this.label2 = "";
        this.frameIndex2 = (byte) (916 - 916);
        this.kind = Actor2.maxPartySize;
        this.state2 = (byte) (830 - 830);
        // eventQueue starts at 32, the height above idY where paint and paintOverlay place the
        // special icon and the emblem.
        this.eventQueue = (short) (0x36f ^ 0x34f);
        this.deferredQueue = (short) (0x45 ^ 0x6d);
        // health and timer both start at 1, so a new actor is not down. refreshLook later copies
        // health into timer.
        this.health = 921 - 453 ^ 0x1d5;
        this.timer = 0x37d ^ 0x37c;
        // nextInt(4) gives 0..3, a valid column for every four-direction table.
        this.direction = (short) Actor.random.nextInt(610 - 606);
        // This replaces the 0 set above, so AI timing counts from construction.
        this.lastUpdateTime = System.currentTimeMillis();
        this.hidden = (0x1a5 ^ 0x1a5) != 0;
    }

    public final String getLabel() {
        if (this.name == null) {
            return "";
        } else {
            return this.name;
        }
    }

    /**
     * Graphics is still translated when this method returns, so a caller that draws more
     * afterwards must translate back.
     */
    public void draw(Graphics graphics, int offX, int offY) {
        // After this translate, drawing at (idX, idY) lands at x = offX + 2, y = 10 relative to
        // the previous origin.
        graphics.translate(-this.idX + offX + (116 - 114), -this.idY + (658 - 638) - (563 - 104 ^ 0x1c1));
        if (this.baseHeight != (-92 - 69 ^ 0xa0)) {
            // The body panel (set 2) is drawn first and moved 5 pixels down when there is a head;
            // -1 in baseHeight or headImage means none.
            Resources.getCachedEntry(813 - 811, this.baseHeight).drawFrame(graphics, this.idX, (short) (this.idY + (this.headImage != (-221 - 163 ^ 0x17f) ? 0x3c8 ^ 0x3cd : 0x172 ^ 0x172)), this.direction, this.difficulty);
        }
        if (this.headImage != (0x29c ^ 0xfffffd63)) {
            // The head panel (set 3) is drawn last so it overlaps the body.
            Resources.getCachedEntry(375 - 244 ^ 0x80, this.headImage).drawFrame(graphics, this.idX, this.idY, this.direction, this.difficulty);
        }
    }

    /**
     * Acts only when isDisabled() returns true. At the target, states 2 and 3 are kept and any
     * other becomes 0; away from it the state becomes 1.
     */
    public void setPosition(short tx, short ty) {
        // Nothing changes, not even the target, while isLocked() is false.
        if (!this.isLocked()) {
            return;
        }
        this.targetX = tx;
        this.targetY = ty;
        // Reaching the exact target stamps arrivalTime, which phase 0 compares against a
        // five-minute limit.
        if (this.idX == tx && this.idY == ty) {
            this.arrivalTime = System.currentTimeMillis();
            if (this.moveState == 426 - 424) {
                return;
            }
            if (this.moveState != (0x3b3 ^ 0x3b0)) {
                this.moveState = (byte) (622 - 622);
                return;
            }
        } else {
            // State 1 is walking. Phase 1 of update moves toward targetX and targetY.
            this.moveState = (byte) (0x352 ^ 0x353);
        }
    }

    /**
     * An effect's position in effects is also its slot in effectKind and collisionData, which hold
     * seven entries; a finished effect sets its slot back to -1.
     */
    private void updateSlots() {
        for (int i = 819 - 819; i < this.effects.size(); ++i) {
            TimedAnimation entry;
            (entry = (TimedAnimation) this.effects.elementAt(i)).update();
            if (entry.finished) {
                this.effectKind[i] = (byte) (33 - 34);
                this.collisionData[i] = (byte) (0x255 ^ 0xfffffdaa);
                this.effects.removeElementAt(i);
            } else {
                // Blocked effects sit 12 pixels above the actor.
                entry.setPosition(this.idX, entry.isFinished() ? this.idY - (0x1c6 ^ 0x1ca) : (int) this.idY);
            }
        }
    }

    /**
     * Removes only the first effect with this id.
     */
    public final void removeItemById(int id) {
        for (int i = 290 - 215 ^ 0x4b; i < this.effects.size(); i++) {
            if (((TimedAnimation) this.effects.elementAt(i)).spriteId == id) {
                this.effects.removeElementAt(i);
                return;
            }
        }
    }

    public final boolean hasItemWithId(int id) {
        for (int i = 811 - 431 ^ 0x17c; i < this.effects.size(); i++) {
            if (((TimedAnimation) this.effects.elementAt(i)).spriteId == id) {
                return 559 - 558 != 0;
            }
        }
        return (0xf7 ^ 0xf7) != 0;
    }

    public final int[] getStats() {
        // elapsed is cast to int before it is divided. Beyond about 24.8 days since lastBeat,
        // including a lastBeat still at 0, the quotient wraps and the countdown leaves 0..59.
        long elapsed = System.currentTimeMillis() - this.lastBeat;
        int[] stats = new int[0x25 ^ 0x27];
        stats[183 - 183] = this.baseValue;
        // The second entry counts down from 59 to 0 within each minute since lastBeat;
        // 125,000 ms elapsed gives 59 - 5 = 54.
        stats[0x52 ^ 0x53] = (0x316 ^ 0x32d) - (int) elapsed / (1569 - 569) % (240 - 165 ^ 0x77);
        return stats;
    }

    /**
     * Returns to state 3 with score 36 and health 0, stops ticking, and empties both lists.
     */
    public final void resetState() {
        this.health = 649 - 485 ^ 0xa4;
        this.lastTickTime = 0L;
        this.tickInterval = (short) (267 - 267);
        this.shakeTime = (short) (387 - 119 ^ 0x128);
        this.moveState = (byte) (0x264 ^ 0x267);
        this.tickAmount = (short) (499 - 460 ^ 0x27);
        // buffs and debuffs must be non-null here, while update tests them before use.
        this.buffs.removeAllElements();
        this.debuffs.removeAllElements();
    }

    public final void updateShake() {
        // A tick fires once every tickInterval seconds, and only while tickInterval is positive.
        if (System.currentTimeMillis() - this.lastTickTime >= this.tickInterval * (0x313 ^ 0xfb) && this.tickInterval > 0) {
            this.health -= this.tickAmount;
            // Only a score that is a multiple of tickInterval reaches zero. For example, 36 with
            // tickInterval 5 goes 31, 26 and on to 1, then -4, and ticking continues.
            this.shakeTime -= this.tickInterval;
            this.lastTickTime = System.currentTimeMillis();
            // Score resets only on an exact zero; with tickInterval 4 and score 36, nine ticks of 4 s
            // each reach it.
            if (this.shakeTime == 0) {
                this.tickInterval = (short) (0x253 ^ 0x253);
                this.shakeTime = (short) (472 - 408 ^ 0x64);
            }
            // When health runs out, ticking stops and health and score return to 1 and 36, unless
            // moveState is 3.
            if (this.health <= 0 && this.moveState != (0x247 ^ 0x244)) {
                this.health = 0x114 ^ 0x115;
                this.tickAmount = (short) (0xe1 ^ 0xe1);
                this.tickInterval = (short) (347 - 283 ^ 0x40);
                this.shakeTime = (short) (0x373 ^ 0x357);
            }
        }
    }

    public final int getLayer() {
        if (TileMap.hasEvents) {
            // Returns -1 while the tile map is animated, in place of defaultLevel.
            return (byte) (0x2b ^ 0xffffffd4);
        }
        return this.defaultLevel;
    }

    /**
     * -1 gives null. Other ids are cached under their decimal string, and every lookup refreshes
     * startTime so eviction counts from the last use.
     */
    private static SpriteAnimation2 getCached(short resId) {
        if (resId == (-270 - 142 ^ 0x19b)) {
            return null;
        }
        SpriteAnimation2 entry;
        // Keys are the id's decimal text, so repeated calls with the same id return one shared
        // entry until it is purged.
        if ((entry = (SpriteAnimation2) Actor2.cache.get(new StringBuffer(String.valueOf(resId)).toString())) == null) {
            Actor2.cache.put(new StringBuffer(String.valueOf(resId)).toString(), entry = new SpriteAnimation2(resId));
            entry.delay = System.currentTimeMillis();
            return entry;
        }
        entry.delay = System.currentTimeMillis();
        return entry;
    }

    // Drops cached animations not requested for more than 200 seconds.
    public static void purgeExpiredCache() {
        // Enumerations from Hashtable.keys are not fail-fast, so removing an entry inside this
        // loop does not throw.
        for (Enumeration keys = Actor2.cache.keys(); keys.hasMoreElements(); ) {
            String key;
            SpriteAnimation2 entry = (SpriteAnimation2) Actor2.cache.get(key = (String) keys.nextElement());
            // Elapsed time is cut to whole seconds, so an entry stays for at least 201 s.
            if ((System.currentTimeMillis() - entry.delay) / 1000L > 200L) {
                Actor2.cache.remove(key);
            }
        }
    }

	public void update() {
		// An actor whose cursorRow2 is 32001 skips the whole update, including both super.update
		// calls.
		if (cursorRow2 == 32001) {
			return;
		}
		if (this.frames != null && this.frames.length > 0) {
			for (int i = 0; i < this.frames.length; ++i) {
				SpriteAnimation2 animation;
				// animationData[i] must be nonzero, because Game.tickCount % 0 throws
				// ArithmeticException.
				if ((animation = getCached(this.frames[i])) != null
						&& Game.tickCount % this.animationData[i] == 0
						&& animation != null) {
					int size;
					// An empty group list counts as 1 so the modulo below cannot divide by zero.
					if ((size = animation.frames.size()) == 0) {
						size = 1;
					}
					// One lastStep counter is shared by every entry in frames.
					this.lastStep = (byte) ((this.lastStep + 1) % size);
				}
			}
		}
		if (this.buffs != null) {
			for (int i = 0; i < this.buffs.size(); ++i) {
				SpriteAnimation anim;
				(anim = (SpriteAnimation) this.buffs.elementAt(i))
						.update();
				if (anim.isFinished()) {
					this.buffs.removeElementAt(i);
					// Finished entries with yOffset at or above 2000000000 leave without a label.
					// Lower values are shown as strings[1] followed by the number, drawn 15 above
					// idY + lives.
					if (anim.delay < 2000000000) {
						Game.display
								.addLabel(
										(new StringBuffer(strings[1]))
												.append(anim.delay)
												.toString(),
										0,
										this.idX,
										this.idY + this.lives - 15,
										1,
										-2);
					}
				}
			}
		}
		if (this.debuffs != null) {
			for (int i = 0; i < this.debuffs.size(); ++i) {
				SpriteAnimation anim;
				(anim = (SpriteAnimation) this.debuffs.elementAt(i))
						.update();
				if (anim.isFinished()) {
					this.debuffs.removeElementAt(i);
					if (anim.delay < 2000000000) {
						Game.display
								.addLabel(
										(new StringBuffer(strings[1]))
												.append(anim.delay)
												.toString(),
										0,
										this.idX,
										this.idY + this.lives - 15,
										1,
										-2);
					}
				}
			}
		}
		// Everything in this block is skipped while imgBack is true, including the cooldown2
		// return, so super.update still runs.
		if (!imgBack) {
			// Update currentEffect if it is not null.
			if (currentEffect != null) {
				currentEffect.update();
			}
			// Update healthBar if it is not null.
			if (healthBar != null) {
				healthBar.update();
			}
			// Set stunned state to false if current system time is already past
			// stunEnd.
			if (this.stunned
					&& System.currentTimeMillis() > this.stunEnd) {
				this.stunned = false;
			}
			// This runs at most once per 10 s. When attack, attackBase and baseHeight are all set
			// (packetType 1), nothing is sent and lastUpdateTime stays put, so the test passes again
			// on every later tick.
			if (System.currentTimeMillis() - lastUpdateTime > 10000) {
				int packetType = 0;
				if (baseSpriteId != -1 && attackBase != -1) {
					if (baseHeight == -1) {
						packetType = 2;
					} else {
						packetType = 1;
					}
				} else {
					packetType = 0;
				}

				if (packetType != 1) {
					// A different unit's actor sends its cursorRow2 only while viewFlag is 1. The
					// player's own actor sends the no-argument message instead.
					if (cursorRow2 != Game.display.player.cursorRow2) {
						if (GameWorld.viewFlag == 1) {
							MessageSender.getInstance()
									.sendShortWithFlush(cursorRow2);
							(new StringBuffer(String
									.valueOf(packetType))).append(
									strings[2]).append(
									getLabel()).append(
									strings[3]).append(
									cursorRow2).toString();
						}
					} else {
						MessageSender.getInstance()
								.sendNoArg();
					}
					// lastUpdateTime moves even when the viewFlag test failed, so the next attempt
					// comes 10 s later.
					lastUpdateTime = System.currentTimeMillis();
				}
			}
			updateShake();
			if (baseValue >= 0) {
				// Whole minutes since lastBeat, truncated. For example, 150000 ms gives 2,
				// so baseValue becomes pendingCount - 2.
				int amountRegened = (int) (System
						.currentTimeMillis() - lastBeat) / 60000;
				this.baseValue = pendingCount - amountRegened;
			}
			// While cooldown2 is positive, the method returns here. super.update, the phase switch
			// and updateSlots are all skipped, so the actor stands still for that many ticks.
			if (cooldown2 > 0) {
				cooldown2 -= 1;
				return;
			} else {
				boolean autoAimNearest = false;
				// If this actor has the same unit ID with the player.
				if (cursorRow2 == Game.display.player.cursorRow2) {
					if (GameWorld.autoAttack && GameWorld.mode2 == 1) {
						// This holds once nextRegenTime has passed; it is then
						// pushed to 30 s from now.
						if (System.currentTimeMillis() - nextRegenTime > 0) {
							nextRegenTime = System.currentTimeMillis()
									+ (long) 30000;
							autoAimNearest = true;
						}
					}

					// Far enough from the home position: walk back there.
					if (autoAimNearest
							&& Game.display.player.path == null
							&& Game.display.cameraX <= 0
							&& (Math.abs(this.idX - this.homeX) > 120 || Math
									.abs(this.idY - this.homeY) > 120)) {
						Game.display.forceMoveTo(
								this.homeX, this.homeY);
					}
				}
			}
		}

		// Update the sprite.
		super.update();

		if (hud > 0) {
			hud--;
			// When the countdown reaches zero, health takes timer, raised to 0 if it was
			// negative.
			if (hud == 0) {
				if (timer < 0) {
					timer = 0;
				}
				health = timer;
			}
		}

		// The phase check makes this fire once; without it, a pending action would be queued on
		// every tick.
		if (moveState != 3 && timer <= 0 && combo != 0) {
			moveState = 3;
			// Resetting frame32 makes the tick-40 check in phase 3 count from the moment the actor
			// goes down.
			frame32 = 0;
			Game.display.showEffect(
					this.idX, this.idY);
		}
		if (hasEffect) {
			if (overlay != null) {
				overlay.update();
			}
			// bestTime is compared in seconds, not milliseconds.
			if (System.currentTimeMillis() / 1000 - bestTime > 0) {
				overlay = null;
			}
			if (camera != null) {
				camera.advance();
				camera.sequence = direction;
				camera.playMode = moveState;
			}
		}

		switch (moveState) {
			// idle
			case 0:
				// The five-minute (300000 ms) idle check runs only at cycleIndex 0 and never for
				// the player's own actor.
				if (cycleIndex == 0) {
					long now;
					if ((now = System
							.currentTimeMillis())
							- arrivalTime > 300000
							&& Game.display.player != null
							&& cursorRow2 != Game.display.player.cursorRow2) {
						needsReset = true;
					}
				}

				// The player's own actor restores autoAttack from autoPending while idle. Phase 1
				// clears autoAttack whenever it moves.
				if (cursorRow2 == Game.display.player.cursorRow2 && GameWorld.autoPending) {
					GameWorld.autoAttack = GameWorld.autoPending;
				}

				frame32 += 1;
				if (this.getLayer() != -1 && this.dirZ != 0) {
					// frame32 wraps before it is used as an index into workBuffer.
					if (frame32 >= (this.getLayer() > -1 && SpriteManager.entries != null ? readBuffer.length
							: workBuffer.length)) {
						frame32 = 0;
					}

					if (this.getLayer() == -1
							|| SpriteManager.entries == null) {
						difficulty = workBuffer[frame32];
					} else if (frame32 % 3 == 0) {
						// Every third tick, actionState2 steps through 0..3 when dirZ is 1,
						// otherwise 0..2. It is the last index into anchorYLayer and offsetXTable.
						this.actionState2 = (this.actionState2 + 1)
								% (this.dirZ == 1 ? 4 : 3);
					}
				} else {
					if (frame32 >= dataBuffer.length) {
						frame32 = 0;
					}

					// facing takes the same 0 or 1 value, which is later the frame column in
					// drawExtraPart.
					difficulty = dataBuffer[frame32];
					facing = difficulty;
					this.actionState2 = 0;
				}

				// Offsets above 3 fold back to frame 0, so workIndex stays within 0..3.
				if (difficulty > 3) {
					difficulty = 0;
				}
				this.workIndex = difficulty;
				break;
			// walking to targetX/targetY
			case 1:
				{
					frame32 += 1;
					if (frame32 >= (this.getLayer() > -1
							? readBuffer.length
							: workBuffer.length)) {
						frame32 = 0;
					}
					if (this.getLayer() != -1
							&& SpriteManager.entries != null) {
						if (frame32 % 3 == 0) {
							this.actionState2 = (this.actionState2 + 1)
									% (this.dirZ == 1 ? 4 : 3);
						}
					} else {
						difficulty = workBuffer[frame32];
					}
					boolean movingX = true;
					boolean movingY = true;
					int distX = GameWorld
							.absValue(this.idX - this.targetX);
					int height = GameWorld
							.absValue(this.idY - this.targetY);
					// For example, with kind 3 a target 80 px away in x and within 100 px in y
					// gives step 6, and anything beyond 100 px on either axis gives 7.
					int step = this.kind;
					// The farther the target, the larger the step.
					if (distX <= 100 && height <= 100) {
						if (distX <= 70 && height <= 70) {
							if (distX <= 50 && height <= 50) {
								if (distX > 30 || height > 30) {
									step += 1;
								}
							} else {
								step += 2;
							}
						} else {
							step += 3;
						}
					} else {
						step += 4;
					}
					// Within one step the actor snaps onto the target, so it cannot overshoot and
					// jitter around it.
					if (distX < step) {
						this.idX = this.targetX;
						movingX = false;
					}
					if (height < step) {
						this.idY = this.targetY;
						movingY = false;
					}
					if (movingX || movingY) {
						// X is resolved before Y, so movement is never diagonal. direction records the
						// heading: 3 for +x, 2 for -x, 1 for -y, 0 for +y.
						if (this.idX < this.targetX) {
							this.idX += step;
							direction = 3;
						} else if (this.idX > this.targetX) {
							this.idX -= step;
							direction = 2;
						} else if (this.idY > this.targetY) {
							this.idY -= step;
							direction = 1;
						} else if (this.idY < this.targetY) {
							this.idY += step;
							direction = 0;
						}
						if (difficulty > 3) {
							difficulty = 0;
						}
						facing = difficulty;
						if (cursorRow2 == Game.display.player.cursorRow2) {
							GameWorld.autoAttack = false;
						}
						if (equipState != -1) {
							this.workCount++;
							// lookupBytes has eight entries, so workCount wraps to 0 after 7.
							if (this.workCount > (lookupBytes.length
									- 1)) {
								this.workCount = 0;
							}
							// While walking with a mount, workIndex takes 2, 3 or 4, which still
							// fits the 7-frame band in getDisplayOffset.
							this.workIndex = lookupBytes[this.workCount];
						}
						break;
					}
					// On arrival the actor goes idle and stores arrivalTime, which the 5-minute
					// check in phase 0 reads.
					frame32 = 0;
					moveState = 0;
					isPaused = true;
					arrivalTime = System.currentTimeMillis();
					break;
				}
			case 2:
				// If animator is not null.
				if (animator != null) {
					animator.idleStep(this);
				}
				break;
			case 3:
				// The rest of this case still runs on the tick the actor returns to idle.
				if (this.health > 0 && timer > 0) {
					moveState = 0;
				}

				frame32++;
				// This fires only on exactly tick 40, and only for the player.
				if (frame32 == 40
						&& cursorRow2 == Game.display.player.cursorRow2) {
					Game.x.showIcon = false;
					baseValue = -1;
					currentEffect = null;
				}
				hasEffect = false;
				camera = null;
				break;
			case 4:
				if (dying) {
					long elapsed;
					// After 10 s the effects are cleared and dying ends, but savedValue is still
					// updated this tick and caps at 32.
					if ((elapsed = System.currentTimeMillis()
							- startTime) > 10000) {
						resetEffects();
						MessageSender.getInstance().sendFlushNoCatch();
						dying = false;
					}
					// The bar grows 3.2 px per second, capped at 32. For example, 4 s gives (4 <<
					// 5) / 10 = 12.
					savedValue = (int) (elapsed / 1000);
					savedValue = (savedValue << 5) / 10;
					if (savedValue > 32) {
						savedValue = 32;
					}
				}
				break;
		}
		if (Game.tickCount % 5 == 0
				&& this.equipState != -1) {
			SpriteAnimation2 animation;
			int count;
			if ((animation = getCached(this.equipState)) != null) {
				// Each group of 21 entries counts as one frame. A count of 0 is raised to 1 so the
				// modulo never divides by zero.
				if ((count = animation.frames.size() / 21) == 0) {
					count = 1;
				}
				this.workValue = (byte) ((this.workValue + 1) % count);
			}
		}

		// Update slots
		updateSlots();

		// Update animation
		super.update();
	}

	/**
	 * A camera whose image has not loaded yet counts as no image, so the layered parts are drawn
	 * instead. camera.imageIndex must be a valid index into images.
	 */
	private boolean hasImage() {
		return camera != null && SpriteAnimator2.images[camera.imageIndex] != null;
	}

	/**
	 * collisionData and drawOffsets must be at least as long as effectKind. Every slot is cleared to
	 * -1/0.
	 */
	public final void resetEffects() {
		effects.removeAllElements();

		for (int i = 0; i < this.effectKind.length; ++i) {
			this.effectKind[i] = -1;
			this.collisionData[i] = 0;
			this.drawOffsets[i] = 0;
		}
	}

	/**
	 * Returns -1 when an image is loaded for camera or the stat is unset. A set overrideIds
	 * entry wins: type 1 uses index 2, type 0 uses 3, type 2 uses 0, type 3 uses 1. Type 3 also
	 * uses its override while headImage is unset.
	 */
	private int getOverride(int type) {
		int value = -1;
		if (!hasImage()) {
			if (type == 1) {
				if (attackBase != -1) {
					value = attackBase;
					if (overrideIds[2] != -1) {
						value = overrideIds[2];
					}
				}
			} else if (type == 0) {
				int priority = getLayer();
				// Attack applies only when getPriority() is -1.
				if (baseSpriteId != -1 && priority == -1) {
					value = baseSpriteId;
					if (overrideIds[3] != -1) {
						value = overrideIds[3];
					}
				}
			} else if (type == 2) {
				if (baseHeight != -1) {
					value = baseHeight;
					if (overrideIds[0] != -1) {
						value = overrideIds[0];
					}
				}
			} else if (type == 3) {
				if (headImage != -1 || overrideIds[1] != -1) {
					value = headImage;
					if (overrideIds[1] != -1) {
						value = overrideIds[1];
					}
				}
			} else if (type == 4) {
				if (extraBase > -1) {
					value = extraBase;
				}
			}
		}
		return value;
	}

	private int getBaseX() {
		int offsetX = 0;
		if (this.equipState != -1) {
			return this.getFrameOffset();
		} else {
			int priority;
			if ((priority = this.getLayer()) != -1) {
				// For example, with stunTimer 0 a priority level gives -12, the first
				// anchorYOffset column, and without a priority level this returns 0.
				offsetX = stunTimer
						+ anchorYOffset[priority][0];
			}
			return offsetX;
		}
	}

	/**
	 * With equipState set, the frame offset replaces every base type. Cases 1 and 4 add lives
	 * below, and unknown types return 0. Index 1 is shifted 5 left in case 1 when state is
	 * nonzero, and in cases 2 and 3 when dirZ is 1.
	 */
	private int getPointX(int baseType, int index, int state) {
		// Every caller passes direction as index and adds the result to the y coordinate.
		int offsetX = 0;
		if (this.equipState != -1) {
			return this.getFrameOffset();
		} else {
			int rem = this.getLayer();
			int pointX;
			switch (baseType) {
				case 0:
					return stunTimer
							+ lives;
				case 1:
					if (rem > -1) {
						if (state == 0) {
							pointX = stunTimer
									+ (anchorYOffset[rem][index] + anchorYLayer[rem][index][this.actionState2]);
						} else if (index < 2) {
							pointX = stunTimer
									+ (anchorYOffset[rem][index]
											- ((index == 1) ? 5
													: 0) + anchorYLayer[rem][index][this.actionState2]);
						} else {
							pointX = stunTimer
									+ (anchorYOffset[rem][index]
											+ anchorYLayer[rem][index][this.actionState2]);
						}
					} else {
						return stunTimer
								+ lives;
					}
					break;
				case 2:
					return stunTimer
							+ ((rem != -1) ? (anchorYOffset[rem][index]
									- ((index == 1
											&& this.dirZ == 1) ? 5 : 0) + anchorYLayer[rem][index][this.actionState2])
									: 0)
							+ lives;
				case 3:
					// For example, priority 0, direction 1, actionState2 1 and dirZ 1, with
					// stunTimer and lives 0, give -7 - 2 - 5 = -14.
					return stunTimer
							+ ((rem != -1) ? (anchorYOffset[rem][index] + anchorYLayer[rem][index][this.actionState2])
									: 0)
							- ((index == 1 && this.dirZ == 1) ? 5 : 0)
							+ lives;
				case 4:
					if (rem != -1) {
						pointX = stunTimer
								+ (anchorYOffset[rem][index] + anchorYLayer[rem][index][this.actionState2]);
					} else {
						pointX = stunTimer + 0;
					}
					break;
				default:
					return offsetX;
			}

			offsetX = pointX + lives;
			return offsetX;
		}
	}

	private int getAnimFrame() {
		// mountOffsets holds one row, so animIndex must be 0 whenever it is not -1.
		return this.animIndex != -1 ? (int) mountOffsets[this.animIndex][direction] : 0;
	}

	/**
	 * With equipState set, the value comes from mountOffsets by direction instead. In case 1 only indices
	 * above 1 get an offset; unknown types give 0.
	 */
	private int getPointY(int baseType, int index) {
		int result = 0;
		// Every caller adds the result to the x coordinate. For example, priority 4, direction 2
		// and step 0 give -4.
		if (this.equipState != -1) {
			return this.getAnimFrame();
		} else {
			int rem = this.getLayer();
			switch (baseType) {
				case 1:
					if (rem > -1 && index > 1) {
						result = offsetXTable[rem][index][this.actionState2];
					}
					break;
				case 2:
					return rem != -1 ? (int) offsetXTable[rem][index][this.actionState2]
							: 0;
				case 3:
					return rem != -1 ? (int) offsetXTable[rem][index][this.actionState2]
							: 0;
				case 4:
					return (rem != -1) ? (int) offsetXTable[rem][index][this.actionState2]
							: 0;
			}

			return result;
		}
	}

   /**
    * Each workValue step spans 21 frames, split into three 7-frame bands by direction. Direction 0 uses
    * the first band, direction 1 the second, and every other direction the third. For example,
    * workIndex 3, workValue 2 and direction 1 give 3 + 7 + 42 = 52.
    */
   private int getDisplayOffset() {
      if(this.direction == 0) {
         return this.workIndex + this.workValue * 21;
      } else {
         return this.direction == 1?this.workIndex + 7 + this.workValue * 21:this.workIndex + 14 + this.workValue * 21;
      }
   }

   /**
    * This is the draw order: underlay, layer 0, body parts in layerTable order, action sprite,
    * overlay sprite, dying bar, extras, super.paint, effects, and finally overlay and layer 1.
    * Later steps cover earlier ones.
    */
   public void paint(Graphics g) {
      // This runs before the try block, so tempShorts must be non-null here. Part 5 later reads
      // tempShorts[5], so the array needs at least six entries.
      this.tempShorts[2] = this.baseHeight;
      Sprite3 self = this;
      // nothing is drawn while the actor is outside the visible area
      byte visible = (byte)(this.idX >= GameWorld.cameraX3 && self.idX <= GameWorld.cameraX3 + Game.screenWidth?(self.idY >= GameWorld.cameraY2 && self.idY <= GameWorld.cameraY2 + Game.screenHeight + 30?1:0):0);
      if(visible != 0) {
         boolean equipped;
         // A mount or a priority level each make the particle passes draw in their equipped form.
         if(this.equipState > -1 || this.defaultLevel != -1) {
            equipped = true;
         } else {
            equipped = false;
         }

         // A failure while drawing parts is printed and swallowed. super.paint and the steps after
         // the try block still run for this frame.
         try {
            if(!this.dead) {
               int priority = this.getLayer();
               // With no sprite store, priority stays -1. That keeps paintEffects from reaching
               // SpriteManager.entries.size().
               if(SpriteManager.entries == null) {
                  priority = -1;
               }

               if(this.healthBar != null) {
                  this.healthBar.posX = this.idX;
                  this.healthBar.posY = this.idY;
                  if(!this.hasImage() && priority != -1) {
                     // This uses the same shift as the button image in paintEffects: up 3 when
                     // dirZ is 0, otherwise down 6.
                     this.healthBar.posX += drawOffsetX[priority][this.direction];
                     this.healthBar.posY -= this.dirZ == 0?3:-6;
                  }

                  this.healthBar.draw(g);
               }

               if(this.moveState == 3) {
                  g.drawImage(Resources.barImage, this.idX - 10, this.idY - 27 + this.lives, 0);
                  // The badge blinks off on 2 ticks out of every 20.
                  if(Game.tickCount % 20 != 17 && Game.tickCount % 20 != 13) {
                     g.drawImage(Resources.gaugeImage, this.idX - 4, this.idY - 19 + this.lives, 0);
                  }

                  // Returning here skips super.paint, the effects, the overlay and layer 1, not
                  // just the parts.
                  return;
               }

               this.paintParticles(g, this.idX, this.idY - (this.dirZ == 0?0:6) + this.getFrameOffset(), equipped);
               this.drawLayer(g, 0);
               int partOffsetY = 0;
               int altOffsetY = 0;
               if(!this.hasImage() && priority != -1) {
                  // stunTimer is only read while in action, so it is reset while idle. The tables
                  // below need actionState2 in 0..3 when dirZ is 1.
                  this.stunTimer = 0;
                  if(this.dirZ == 1) {
                     partOffsetY = new byte[]{-1, -1, -5, -1}[this.actionState2];
                     altOffsetY = new byte[]{-1, -2, -3, -2}[this.actionState2];
                  }
               }

               // Level 1, or a difficulty of 4 or more, switches to the second set of part orders.
               boolean useFirstSet = this.direction != 1 && this.difficulty < 4;
               byte[] parts = layerTable[useFirstSet?0:1][this.direction];
               if(!this.hasImage() && this.hasActiveParticle()) {
                  for(int index = 0; index < parts.length; ++index) {
                     // && binds tighter than ||, so any part is drawn once actionCode is set. Part
                     // 4 also passes when depth is set, and part 5 when tempShorts[5] is set.
                     if(this.getOverride(parts[index]) > -1 || parts[index] == 4 && this.depth != -1 || parts[index] == 5 && this.tempShorts[parts[index]] > -1 || this.actionCode != -1) {
                        if(parts[index] == 5) {
                           // Part 5 is the class body drawn by drawExtraPart, which also covers
                           // the actionCode animation.
                           this.drawExtraPart(g, altOffsetY);
                        } else {
                           // Negative effects are drawn under part 0 even when part 0 itself is
                           // skipped for an equipped actor.
                           if(parts[index] == 0 && this.debuffs != null) {
                              for(int j = 0; j < this.debuffs.size(); ++j) {
                                 ((SpriteAnimation)this.debuffs.elementAt(j)).drawFrame(g, this.idX, this.idY);
                              }
                           }

                           if(parts[index] != 0 || this.equipState == -1) {
                              if(parts[index] == 2 && this.altFrame != -1) {
                                 this.drawEffect(g, partOffsetY);
                              } else if(parts[index] == 0 && this.lastDir != -1) {
                                 this.drawBody(g, altOffsetY);
                              } else if(parts[index] == 4 && this.depth != -1) {
                                 this.drawEffects(g, altOffsetY);
                              } else if(parts[index] == 1) {
                                 this.paintEffects(g, parts[index], priority, partOffsetY, altOffsetY);
                              } else {
                                 boolean visiblePart = true;
                                 // Part 3 is drawn only while hasBonusFlag is set; the other
                                 // generic parts are always drawn.
                                 if(parts[index] == 3) {
                                    visiblePart = this.hasBonusFlag;
                                 }

                                 if(visiblePart) {
                                    Resources.getCachedEntry(parts[index], this.getOverride(parts[index])).drawFrame(g, this.idX + this.getPointY(parts[index], this.direction), partOffsetY + this.idY + this.getPointX(parts[index], this.direction, this.dirZ), this.direction, this.difficulty);
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // The transformation sprite takes the place of the parts skipped above, and the
               // cursor is centred 2 px above idY.
               if(this.hasImage() && this.camera != null) {
                  this.camera.draw(g, this.idX, this.idY + this.stunTimer + this.lives);
                  g.drawImage(Resources.cursorImage, this.idX, this.idY - 2, 3);
               }

               if(this.hasEffect && this.overlay != null) {
                  this.overlay.posX = this.idX;
                  this.overlay.posY = this.idY;
                  this.overlay.draw(g);
               }

               // The black 32-pixel track is drawn first, then a savedValue-wide fill over it, then
               // the outline on top. savedValue should stay within 0..32.
               if(this.dying) {
                  g.setColor(0);
                  g.fillRect(this.idX - 16, this.idY - 46, 32, 4);
                  g.setColor(0x11c7b4);
                  g.fillRect(this.idX - 16, this.idY - 46, this.savedValue, 4);
                  g.setColor(0x33510d);
                  g.drawRect(this.idX - 16, this.idY - 46, 32, 4);
               }

               this.paintEffects(g);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         super.paint(g);
         if(this.currentEffect != null && !this.dead) {
            this.currentEffect.draw(g);
         }

         if(this.isSpecial()) {
            // The lookup must return an Image, because equals is called on the result.
            Image icon = GameWorld.entryImage((int)this.colorIndex);
            // Nothing is drawn when the lookup returns Resources.panelImage itself.
            if(!icon.equals(Resources.panelImage)) {
               g.drawImage(icon, this.idX, this.idY - this.eventQueue - 5, 33);
            }
         }

         if(this.buffs != null) {
            for(int i = 0; i < this.buffs.size(); ++i) {
               ((SpriteAnimation)this.buffs.elementAt(i)).drawFrame(g, this.idX, this.idY);
            }
         }

         // This is 6 pixels higher when dirZ is not 0, matching drawUnderlay.
         this.paintParticleShadows(g, this.idX, this.idY - (this.dirZ == 0?0:6) + this.getFrameOffset(), equipped);
         // Layer 1 is drawn last, so it covers everything else this actor draws.
         this.drawLayer(g, 1);
      }
   }

   /**
    * Where the plain part is painted relative to the animation and button depends on direction and
    * dirZ. Directions 0, 2 and 3 put it under the animation, and direction 1 puts it over.
    */
   private void paintEffects(Graphics g, byte part, int priority, int offsetY, int altOffsetY) {
      // With no mount (equipState -1), getCached returns null and the mount animation block is
      // skipped.
      SpriteAnimation2 anim = getCached(equipState);
      if (anim != null) {
         if (direction == 2 || direction == 3 || direction == 0) {
            if (damageValue == -1) {
               Resources.getCachedEntry(part, getOverride(part)).drawFrame(g, idX + getPointY(part, direction), offsetY + idY + getPointX(part, direction, dirZ), direction, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
         anim.drawOverlayAt(g, idX, idY, getDisplayOffset(), (direction == 3 ? 2 : 0));
         anim.drawFrameAt(g, idX, idY, getDisplayOffset(), (direction == 3 ? 2 : 0));
         if (direction == 1) {
            if (damageValue == -1) {
               Resources.getCachedEntry(part, getOverride(part)).drawFrame(g, idX + getPointY(part, direction), offsetY + idY + getPointX(part, direction, dirZ), direction, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
      }
      // With a valid priority, levels 0 and 1 facing dirZ 0 paint the part before the button.
      // Directions 2 and 3 facing dirZ 0, or any direction facing dirZ 1, paint it after.
      if (priority > -1) {
         if (direction < 2 && dirZ == 0) {
            if (damageValue == -1) {
               Resources.getCachedEntry(part, getOverride(part)).drawFrame(g, idX + getPointY(part, direction), offsetY + idY + getPointX(part, direction, dirZ), direction, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
         g.drawImage(Resources.cursorImage, idX + drawOffsetX[priority][direction], idY - (dirZ == 0 ? 3 : -6), 3);
         if (debuffs != null) {
            for (int j = 0; j < debuffs.size(); j++) {
               ((SpriteAnimation)debuffs.elementAt(j)).drawFrame(g, idX, idY);
            }
         }
         // defaultState must be a valid index into SpriteManager.entries. The source x comes from
         // frames2, the width from clipHeight and the height from indexBytes. Anchor 33 is BOTTOM |
         // HCENTER.
         if (SpriteManager.entries.size() > 0) {
            g.drawRegion((Image) SpriteManager.entries.elementAt(defaultState),
               frames2[priority][direction][actionState2], 0, clipHeight[priority][direction][actionState2], indexBytes[priority],
               0, idX + mapRows[priority][direction], idY + mapCols[priority][direction] + lives, 33);
         }
         // Directions 2 and 3 pick frameImages[0] and frameImages[1]. The x shift is +2 for direction 2 and
         // -1 for direction 3.
         if (direction > 1 && dirZ == 0) {
            g.drawImage(Resources.frameImages[direction - 2],
               idX - (direction == 2 ? -2 : 1) + offsetXTable[priority][direction][actionState2],
               idY - 10 + anchorYLayer[priority][direction][actionState2] + lives, 3);
         }
         // Together with the test at the top of this block, the part is drawn exactly once for
         // every direction when dirZ is 0 or 1.
         if (direction > 1 && dirZ == 0 || dirZ == 1) {
            if (damageValue == -1) {
               Resources.getCachedEntry(part, getOverride(part)).drawFrame(g, idX + getPointY(part, direction), offsetY + idY + getPointX(part, direction, dirZ), direction, difficulty);
            } else {
               drawOverridePart(g, altOffsetY);
            }
         }
      } else if (equipState == -1) {
         if (damageValue == -1) {
            Resources.getCachedEntry(part, getOverride(part)).drawFrame(g, idX + getPointY(part, direction), offsetY + idY + getPointX(part, direction, dirZ), direction, difficulty);
         } else {
            drawOverridePart(g, altOffsetY);
         }
      }
   }

   /**
    * With equipState set, the part's own getPointY and getPointX offsets are dropped. Only the
    * animation frame and frame offsets still move it.
    */
   private void drawBody(Graphics g, int offsetY) {
      SpriteAnimation2 anim = getCached(lastDir);
      // The counter advances on every sixth tick, cycling through groups.size() / 18 steps with a
      // minimum of 1. For example, 40 groups give 2 steps, so it alternates 0 and 1. Fewer than 18
      // groups keep it at 0.
      if (anim != null && Game.tickCount % 6 == 0) {
         int i = anim.frames.size() / 18;
         if (i == 0) i = 1;
         colorStep = (byte) ((colorStep + 1) % i);
      }
      if (anim != null) {
         // The secondary group is drawn first so the main group covers it.
         anim.drawOverlayAt(g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(0, direction))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(0, direction, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotYPosition(),
            (direction == 3 ? 2 : 0)
         );
         anim.drawFrameAt(
            g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(0, direction))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(0, direction, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotYPosition(),
            (direction == 3 ? 2 : 0)
         );
      }
   }

   /**
    * This is part 2, keyed by altFrame. phaseStep advances on every sixth tick, in the same way as
    * drawBody's counter.
    */
   private void drawEffect(Graphics g, int offsetY) {
      SpriteAnimation2 anim = getCached(altFrame);
      if (anim != null && Game.tickCount % 6 == 0) {
         int i = anim.frames.size() / 18;
         if (i == 0) i = 1;
         phaseStep = (byte) ((phaseStep + 1) % i);
      }
      if (anim != null) {
         anim.drawOverlayAt(g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(2, direction))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(2, direction, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotAPosition(),
            (direction == 3 ? 2 : 0)
         );
         anim.drawFrameAt(
            g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(2, direction))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(2, direction, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotAPosition(),
            (direction == 3 ? 2 : 0)
         );
      }
   }

   /**
    * This is part 4, keyed by depth and read through getSlotZPosition.
    */
   private void drawEffects(Graphics g, int offsetY) {
      SpriteAnimation2 anim = getCached(depth);
      // This counter advances every tenth tick, slower than the body and effect counters.
      if (anim != null && Game.tickCount % 10 == 0) {
         int i = anim.frames.size() / 18;
         if (i == 0) i = 1;
         blinkStep = (byte) ((blinkStep + 1) % i);
      }
      if (anim != null) {
         anim.drawOverlayAt(g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(4, direction))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(4, direction, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotZPosition(),
            (direction == 3 ? 2 : 0)
         );
         anim.drawFrameAt(
            g,
            idX
               + (equipState != -1 ? 0
                  : getPointY(4, direction))
               + getAnimFrame(),
            idY
               + (equipState == -1 ? getPointX(4, direction, dirZ)
                  : 0)
               + getFrameOffset() + offsetY,
            getSlotZPosition(),
            (direction == 3 ? 2 : 0)
         );
      }
   }

    /**
     * Main per-frame rendering of the actor. Draws the body, the equipment
     * layers, the mount, the transformation sprite and overlay effects.
     */
    public final void paintSprite(Graphics g)
    {
        if (!dead)
        {
            // A priority of -1 means no mount. Every priority-indexed table and the
            // SpriteManager.entries lookup below are reached only when it is not -1, and forcing -1
            // while images is null keeps them from being used before loading.
            int priority = this.getLayer();
            if (SpriteManager.entries == null)
            {
                priority = -1;
            }
            // Render health bar/UI overlay if present
            if (this.healthBar != null)
            {
                this.healthBar.posX = idX;
                this.healthBar.posY = idY;
                if (!hasImage() && priority != -1)
                {
                    this.healthBar.posX += drawOffsetX[priority][direction];
                    // Facing dirZ 0 lifts the bar 3 px, while dirZ 1 lowers it 6 px. The button
                    // image uses the same shift.
                    this.healthBar.posY -= dirZ == 0 ? 3 : -6;
                }
                this.healthBar.draw(g);
            }
            // This early return also skips super.paint and currentEffect, so an actor in state 3
            // shows only the icon and its badge.
            if (moveState == 3)
            {
                // Draw icon with a blinking badge on top
                g.drawImage(Resources.barImage, idX - 10, idY - 27 + lives, 0);
                // The badge is hidden on ticks 13 and 17 of every 20, so it flickers twice per
                // cycle instead of staying solid.
                if (Game.tickCount % 20 != 17 && Game.tickCount % 20 != 13)
                {
                    g.drawImage(Resources.gaugeImage, idX - 4, idY - 19 + lives, 0);
                }
                return;
            }

            // 1: the body is drawn beneath the equipment layers, 0: above them
            int bodyFirst = direction != 0 && direction != 2 && direction != 3 || difficulty >= 4 ? 0 : 1;
            int layerOffsetY = 0;
            int bodyOffsetY = 0;

            if (!hasImage() && priority != -1)
            {
                stunTimer = 0;
                if (dirZ == 1)
                {
                    // Both tables hold four entries, so actionState2 must stay in 0..3. The same
                    // bound applies to the third index of the per-step tables.
                    byte[] layerOffsets = {-1, -1, -5, -1};
                    layerOffsetY = layerOffsets[this.actionState2];
                    byte[] bodyOffsets = {-1, -2, -3, -2};
                    bodyOffsetY = bodyOffsets[this.actionState2];
                }
            }

            // Character body beneath the equipment
            if (!hasImage() && bodyFirst != 0)
            {
                this.drawExtraPart(g, bodyOffsetY);
            }

            // Layer 0: only drawn without a mount
            if (!hasImage() && this.baseSpriteId != -1 && priority == -1)
            {
                short itemId = this.baseSpriteId;
                // overrideIds must be non-null whenever an equipment slot is set. A value
                // other than -1 replaces the slot's item for drawing only.
                if (this.overrideIds[3] != -1)
                {
                    itemId = this.overrideIds[3];
                }
                Resources.getCachedEntry(0, itemId).drawFrame(g, idX, idY + stunTimer + lives, direction, difficulty);
            }

            // Layer 1 together with the mount
            if (!hasImage() && this.attackBase != -1)
            {
                short itemId = this.attackBase;
                if (this.overrideIds[2] != -1)
                {
                    itemId = this.overrideIds[2];
                }
                if (priority != -1)
                {
                    // At levels 0 and 1 facing dirZ 0, layer 1 is drawn before the mount so the
                    // mount covers it. At levels 2 and up it is drawn after the mount.
                    if (direction < 2 && dirZ == 0)
                    {
                        Resources.getCachedEntry(1, itemId).drawFrame(g, idX, layerOffsetY + idY + stunTimer
                                                          + (anchorYOffset[priority][direction]
                                                             + anchorYLayer[priority][direction][this.actionState2])
                                                          + lives, direction, difficulty);
                    }
                    // Anchor 3 centres the image on both axes. The regions below use 33, which
                    // means centred horizontally and anchored at the bottom.
                    g.drawImage(Resources.cursorImage, idX + drawOffsetX[priority][direction],
                                idY - (dirZ == 0 ? 3 : -6), 3);
                    // defaultState must still be a valid index into images. This check only rules
                    // out an empty list.
                    if (SpriteManager.entries.size() > 0)
                    {
                        g.drawRegion((Image)SpriteManager.entries.elementAt(defaultState),
                                     frames2[priority][direction][this.actionState2], 0,
                                     clipHeight[priority][direction][this.actionState2], indexBytes[priority],
                                     0, idX + mapRows[priority][direction], idY + mapCols[priority][direction] + lives, 33);
                    }
                    if (direction > 1 && dirZ == 0)
                    {
                        // Level 2 uses tileImages[0] and is shifted 2 px right. Higher levels use
                        // the next entries and are shifted 1 px left.
                        g.drawImage(Resources.tileImages[direction - 2],
                                    idX - (direction == 2 ? -2 : 1) + offsetXTable[priority][direction][this.actionState2],
                                    idY - 10 + anchorYLayer[priority][direction][this.actionState2] + lives, 3);
                    }
                    // This is the same test as the tileImages draw just above, so layer 1 lands on
                    // top of that image.
                    if (direction > 1 && dirZ == 0)
                    {
                        Resources.getCachedEntry(1, itemId).drawFrame(g, idX + offsetXTable[priority][direction][this.actionState2],
                                                          layerOffsetY + idY + stunTimer
                                                          + (anchorYOffset[priority][direction]
                                                             + anchorYLayer[priority][direction][this.actionState2])
                                                          + lives, direction, difficulty);
                    }
                    else if (dirZ == 1)
                    {
                        if (direction < 2)
                        {
                            Resources.getCachedEntry(1, itemId).drawFrame(g, idX,
                                                              layerOffsetY + idY + stunTimer
                                                              + (anchorYOffset[priority][direction]
                                                                 - (direction == 1 && dirZ == 1 ? 5 : 0)
                                                                 + anchorYLayer[priority][direction][this.actionState2])
                                                              + lives, direction, difficulty);
                        }
                        else
                        {
                            Resources.getCachedEntry(1, itemId).drawFrame(g, idX + offsetXTable[priority][direction][this.actionState2],
                                                              layerOffsetY + idY + stunTimer
                                                              + (anchorYOffset[priority][direction]
                                                                 + anchorYLayer[priority][direction][this.actionState2])
                                                              + lives, direction, difficulty);
                        }
                    }
                }
                else if (!hasImage())
                {
                    Resources.getCachedEntry(1, itemId).drawFrame(g, idX, layerOffsetY + idY + stunTimer + lives, direction, difficulty);
                }
            }

            // Layer 2
            if (!hasImage() && this.baseHeight != -1)
            {
                short itemId = this.baseHeight;
                if (this.overrideIds[0] != -1)
                {
                    itemId = this.overrideIds[0];
                }
                // For example, priority 5, direction 1, dirZ 1 and step 0 give an x shift of 0 and
                // a lift of -7 - 5 + 0 = -12.
                Resources.getCachedEntry(2, itemId).drawFrame(g,
                                                  idX + (priority != -1 ? offsetXTable[priority][direction][this.actionState2] : 0),
                                                  layerOffsetY + idY + stunTimer
                                                  + (priority != -1
                                                     ? anchorYOffset[priority][direction] - (direction == 1 && dirZ == 1 ? 5 : 0)
                                                     + anchorYLayer[priority][direction][this.actionState2]
                                                     : 0)
                                                  + lives, direction, difficulty);
            }

            // Layer 3
            if (!hasImage())
            {
                if (this.headImage != -1 || this.overrideIds[1] != -1)
                {
                    short itemId = this.headImage;
                    if (this.overrideIds[1] != -1)
                    {
                        itemId = this.overrideIds[1];
                    }
                    // When override 0 is 26, layer 3 is drawn only if override 1 is 50.
                    if (this.overrideIds[0] == 26 && this.overrideIds[1] == 50
                            || this.overrideIds[0] != 26)
                    {
                        Resources.getCachedEntry(3, itemId).drawFrame(g,
                                                          idX + (priority != -1 ? offsetXTable[priority][direction][this.actionState2] : 0),
                                                          layerOffsetY + idY + stunTimer
                                                          + (priority != -1
                                                             ? anchorYOffset[priority][direction] + anchorYLayer[priority][direction][this.actionState2]
                                                             : 0)
                                                          + lives, direction, difficulty);
                    }
                }
            }

            // Character body above the equipment
            if (!hasImage() && bodyFirst == 0)
            {
                this.drawExtraPart(g, bodyOffsetY);
            }

            // Transformation sprite replaces the body
            if (hasImage() && this.camera != null)
            {
                this.camera.draw(g, idX, idY + stunTimer + lives);
                g.drawImage(Resources.cursorImage, idX, idY - 2, 3);
            }

            if (this.hasEffect && this.overlay != null)
            {
                this.overlay.posX = idX;
                this.overlay.posY = idY;
                this.overlay.draw(g);
            }

            // Progress bar: background, fill and outline
            if (this.dying)
            {
                // The bar is 32 px wide, so savedValue is expected to be 0..32. The fill comes
                // before the outline so the outline stays on top.
                g.setColor(0);
                g.fillRect(idX - 16, idY - 46, 32, 4);
                g.setColor(0x11C7B4);
                g.fillRect(idX - 16, idY - 46, savedValue, 4);
                g.setColor(0x33510D);
                g.drawRect(idX - 16, idY - 46, 32, 4);
            }
            paintEffects(g);
        }
        // This runs for inactive actors too. Only the actor-specific drawing above is skipped.
        super.paint(g);
        if (this.currentEffect != null && !this.dead)
            this.currentEffect.draw(g);
    }

    /**
     * Draws the name label above the actor together with its emblem, team
     * marker, status icon and badge.
     */
    public final void paintOverlay(Graphics g)
    {

        // Returning here also skips super.drawNameLabel.
        if (TileMap.hasEvents)
        {
            return;
        }
        // Names and icons are hidden while display.selectedIndex is 2, but super.paintOverlay
        // still runs.
        if (name != null && Game.display.selectedIndex != 2)
        {
            // The label is raised 10 px when mounted with images loaded, and 2 px otherwise.
            int y = -(getLayer() != -1 && SpriteManager.entries != null ? 10 : 2);
            int x = 0;

            if(equipState != -1)
            {
                // A mount replaces the lift with petOffsets, which gives -20 facing direction 0
                // and -15 otherwise.
                y = petOffsets[0][direction];
            }
            if(clanId != -1)
            {
                // When the actor has a clan, the name moves 8 px right to make room for the
                // emblem.
                x = 8;
                // Emblem images are stored under clanId + 1000.
                ImageSlot entry = SpriteManager.getSprite((short)(clanId + 1000));
                int emblemWidth = 0;
                if(entry != null)
                {
                    // The image is drawn only when visible is false. Otherwise emblemWidth stays 0
                    // and the aura patch below shrinks to 2 by 2.
                    if(!entry.visible)
                    {
                        // offsetX16 is the name width measured in refreshLook, so the emblem sits
                        // half that width left of idX and 6 px further out.
                        g.drawImage(entry.image, ((idX - offsetX16 / 2) - 6),
                                    ((idY - eventQueue) - 6) + y, 3);
                        emblemWidth = entry.image.getWidth();
                    }
                    if(dirIndex >= 0 && dirIndex < 3)
                    {
                        // Two glow colours per aura type, cycled around the emblem
                        int colorTable[][] =
                            {
                                {
                            0xFB0410, 0xDDFD04
                                }, {
                            0xDDFD04, 0xFB0410
                                }, {
                            0x1004FD, 0xFB0410
                                }
                            };
                        // The patch is the emblem width plus 2 on each side. For example, a 16 px
                        // emblem gets an 18 by 18 patch.
                        Resources.drawProgressBar(g, (((idX - offsetX16 / 2) - emblemWidth / 2) - 8), ((idY - eventQueue) - 6) +
                                            y - (emblemWidth / 2) - 1, emblemWidth + 2, emblemWidth + 2,
                                            sharedCounter, colorTable[dirIndex][0], colorTable[dirIndex][1]);
                        // sharedCounter is static, so every actor drawing an aura advances the same
                        // phase. It steps 0, 3, ..., 45, and the next step (48) wraps to 0, giving
                        // 16 phases.
                        if((sharedCounter += 3) > 46)
                        {
                            sharedCounter = 0;
                        }
                    }
                }
                else
                if(dirIndex >= 0 && dirIndex < 3)
                {
                    int colorTable[][] =
                        {
                            {
                        0xFB0410, 0xDDFD04
                            }, {
                        0xDDFD04, 0xFB0410
                            }, {
                        0x1004FD, 0xFB0410
                            }
                        };
                    // Without an emblem entry the aura is a fixed 10 by 10 patch.
                    Resources.drawProgressBar(g, ((idX - offsetX16 / 2) - 8), ((idY
                                        - eventQueue) - 6) + y - 1,
                                        10, 10, sharedCounter, colorTable[dirIndex][0],
                                        colorTable[dirIndex][1]);
                    if((sharedCounter += 3) > 46)
                    {
                        sharedCounter = 0;
                    }
                }
            }
            // The dock icon needs cacheB set and no special colorIndex. When cacheB equals cacheC
            // it shows only on the player's own actor.
            if  (cacheB > -1 &&
                    colorIndex == -1 &&
                    (cacheB != cacheC || cursorRow2 == Game.display.player.cursorRow2) &&
                    (cacheB != cacheC || cursorRow2 == Game.display.player.cursorRow2))
            {
                // Each dock icon is an 11 px row selected by cacheB. For example, cacheB 2 reads
                // from y 22.
                g.drawRegion(Resources.checkImage, 0, cacheB * 11, 11, 11, 0,
                             ((idX + offsetX16 / 2) + 9),
                             (idY - eventQueue) - 12 + y, 20);
            }
            // The bank font, 3 px higher, is used only when both cursorRow2 and cacheB differ from
            // the player's. Otherwise the label uses digitFont.
            if(cursorRow2 != Game.display.player.cursorRow2 &&
                    cacheB != Game.display.player.cacheB &&
                    colorIndex == -1)
            {
                BitmapFont.fontFrames[4].drawString(g, name,
                                                  idX
                                                  + x,
                                                  idY
                                                  - 43
                                                  + y
                                                  - aiTimer, 2);
            }
            else
            {
                BitmapFont.fontDigits.drawString(g,
                                               name,
                                               idX
                                               + x,
                                               idY
                                               - 40
                                               + y
                                               - aiTimer, 2);
            }

            int iconOffset = 0;
            int offsetX = 0;
            if(hasBadge)
            {
                offsetX = 5;
            }
            if(cacheA > 0)
            {
                // The icon shifts the badge banner 5 px left so the two sit side by side.
                iconOffset = -5;
                // Rows are 10 px tall starting at cacheA 14. For example, cacheA 15 reads from y
                // 10, so values from 1 to 13 would give a negative source y.
                g.drawRegion(iconImage, 0, ((cacheA
                                                  - 14) * 10),
                             11, 10, 0, idX + offsetX,
                             (idY - 41) + y, 33);
            }
            else
            if(hintTimer > 0 || hintShown)
            {
                // The hint icon uses the fixed row at y 50.
                iconOffset = -5;
                g.drawRegion(iconImage, 0, 50, 11, 10, 0,
                             idX + offsetX,
                             (idY - 41) + y, 33);
            }
            if(hasBadge)
            {
                Resources.panelSprite.drawFrame(workFlag / 5,
                                                  (idX + iconOffset), (idY - 41) + y - 2, 0, 33, g);
            }
            // workFlag runs 0..9. Divided by 5, this shows banner frame 0 for five calls
            // and then frame 1 for five.
            workFlag += 1;
            if(workFlag >= 10)
            {
                workFlag = 0;
            }
        }
        super.paintOverlay(g);
    }

    /**
     * Returns 0 when no frame index is set. Otherwise animIndex and direction must be valid rows and
     * columns of petOffsets.
     */
    private int getFrameOffset()
    {
        if(animIndex != -1)
        {
            // For example, with animIndex 0 this lifts the actor 20 px facing direction 0 and 15
            // px facing any other direction.
            return petOffsets[animIndex][direction];
        }
        return 0;
    }

    /**
     * Slots are spaced 18 px apart. Direction 1 adds 6 and higher levels add 12. For example, direction 1,
     * difficulty 1 and phaseLimit 2 give 6 + 1 + 36 = 43.
     */
    private int getSlotXPosition()
    {
        if(direction == 0)
        {
            return difficulty + phaseLimit * 18;
        }
        if(direction == 1)
        {
            return direction * 6 + difficulty + phaseLimit * 18;
        }
        return difficulty + 12 + phaseLimit * 18;
    }

    /**
     * Same layout rule as the X slot, applied to colorStep.
     */
    private int getSlotYPosition()
    {
        if(direction == 0)
        {
            return difficulty + colorStep * 18;
        }
        if(direction == 1)
        {
            return direction * 6 + difficulty + colorStep * 18;
        }
        return difficulty + 12 + colorStep * 18;
    }

    /**
     * Same layout rule as the X slot, applied to blinkStep.
     */
    private int getSlotZPosition()
    {
        if(direction == 0)
        {
            return difficulty + blinkStep * 18;
        }
        if(direction == 1)
        {
            return direction * 6 + difficulty + blinkStep * 18;
        }
        return difficulty + 12 + blinkStep * 18;
    }

    /**
     * Same layout rule as the X slot, applied to phaseStep.
     */
    private int getSlotAPosition()
    {
        if(direction == 0)
        {
            return difficulty + phaseStep * 18;
        }
        if(direction == 1)
        {
            return direction * 6 + difficulty + phaseStep * 18;
        }
        return difficulty + 12 + phaseStep * 18;
    }

    /**
     * Same layout rule as the X slot, applied to blinkLimit.
     */
    private int getSlotBPosition()
    {
        if(direction == 0)
        {
            return difficulty + blinkLimit * 18;
        }
        if(direction == 1)
        {
            return direction * 6 + difficulty + blinkLimit * 18;
        }
        return difficulty + 12 + blinkLimit * 18;
    }

	private void drawOverridePart(Graphics graphics, int i) {
		SpriteAnimation2 frameAnimation2;
		if ((frameAnimation2 = getCached(this.damageValue)) != null && Game.tickCount % 6 == 0) {
			int i2;
			// Each animation step spans 18 groups; fewer than 18 still counts as one step so the
			// modulo never divides by zero, e.g. 40 groups give 2 steps.
			if ((i2 = frameAnimation2.frames.size() / 18) == 0) {
				i2 = 1;
			}
			this.phaseLimit = (byte) ((this.phaseLimit + 1) % i2);
		}
		if (frameAnimation2 != null) {
			frameAnimation2.drawOverlayAt(graphics,
					this.idX + (this.equipState != -1 ? 0 : getPointY(1, this.direction)) + getAnimFrame(),
					this.idY + (this.equipState != -1 ? 0 : getPointX(1, this.direction, this.dirZ))
							+ getFrameOffset() + i,
					getSlotXPosition(), this.direction == 3 ? 2 : 0);
			frameAnimation2.drawFrameAt(graphics,
					this.idX + (this.equipState != -1 ? 0 : getPointY(1, this.direction)) + getAnimFrame(),
					this.idY + (this.equipState != -1 ? 0 : getPointX(1, this.direction, this.dirZ))
							+ getFrameOffset() + i,
					getSlotXPosition(), this.direction == 3 ? 2 : 0);
		}
	}

	/**
	 * With an actionCode set, the cached action animation replaces the layered body and nothing
	 * else is drawn.
	 */
	private void drawExtraPart(Graphics graphics, int i) {
		if (this.actionCode != -1) {
			int i2 = i;
			Graphics graphics2 = graphics;
			Actor2 actor = this;
			int i3 = getLayer();
			// Without loaded sprite images no priority offset is applied.
			if (SpriteManager.entries == null) {
				i3 = -1;
			}
			SpriteAnimation2 frameAnimation;
			// The action counter advances every fifth tick, faster than the part counters, which
			// advance every sixth.
			if ((frameAnimation = getCached(actor.actionCode)) != null && Game.tickCount % 5 == 0) {
				int i5;
				if ((i5 = frameAnimation.frames.size() / 18) == 0) {
					i5 = 1;
				}
				actor.blinkLimit = (byte) ((actor.blinkLimit + 1) % i5);
			}
			if (frameAnimation != null) {
				frameAnimation.drawOverlayAt(graphics2,
						actor.idX
								+ (i3 != -1 ? offsetXTable[i3][actor.direction][actor.actionState2] : 0)
								+ actor.getAnimFrame(),
						actor.idY
								+ (i3 != -1 ? anchorYOffset[i3][actor.direction] : 0)
								+ actor.getFrameOffset() + i2,
						actor.getSlotBPosition(), actor.direction == 3 ? 2 : 0);
				frameAnimation.drawFrameAt(graphics2,
						actor.idX
								+ (i3 != -1 ? offsetXTable[i3][actor.direction][actor.actionState2] : 0)
								+ actor.getAnimFrame(),
						actor.idY
								+ (i3 != -1 ? anchorYOffset[i3][actor.direction] : 0)
								+ actor.getFrameOffset() + i2,
						actor.getSlotBPosition(), actor.direction == 3 ? 2 : 0);
			}
			return;
		}
		int i6;
		// retries holds the item width 3 to 7 stored by setEntries, so this gives tile slot 0 to
		// 4; the reset value -1 gives -4 and skips the layered body entirely.
		if ((i6 = this.retries - 3) >= 0 && i6 < 5) {
			int i9 = getLayer();
			if (SpriteManager.entries == null) {
				i9 = -1;
			}
			int i7 = this.classId;
			int i8 = this.statusCode;
			// overrideIds[4] forces slot 1, form 1 and phase 0; isDone below is checked later and
			// wins.
			if (this.overrideIds[4] > -1) {
				i6 = 1;
				i8 = 0;
				i7 = 1;
			}
			if (this.isDone) {
				i7 = 3;
				i8 = 0;
				i6 = 3;
			}
			// i7 is classId or the forced 1 or 3, and direction2 must fit that rowTable row.
			int row = rowTable[i7][this.direction2];
			// Outside phase 2 the tile row is always 0.
			if (this.moveState != 2) {
				row = 0;
			}
			// facing starts at -1, so no body is drawn until phase 0 or 1 has set it to 0 or more.
			if (this.facing >= 0 && i6 >= 0) {
				TileBuffers tiles;
				// A missing tile set starts a load and skips this frame's body; it is drawn once
				// the load has filled the slot.
				if ((tiles = Resources.mapTiles[i6][row]) == null) {
					Resources.loadMapTile(i6, row);
					return;
				}
				int i10 = this.seed;
				if (this.overrideIds[4] > -1 && !this.isDone) {
					i10 = this.overrideIds[4];
				}
				if (this.isDone) {
					i10 = 0;
				}
				// Outside stage 2 only frames 0 and 1 are valid, so facing is clamped into
				// that range.
				if (this.moveState != 2) {
					if (this.facing > 1) {
						this.facing = 0;
					}
					if (this.facing < 0) {
						this.facing = 0;
					}
					if (i10 != -1 && Resources.getCachedPiece(i7, i10, i8) != null) {
						ImageHolder orLoadCell = Resources.getCachedPiece(i7, i10, i8);
						if (this.overrideIds[4] > -1 && !this.isDone) {
							// The column block switches to 4 only after the cell was fetched with
							// the override id, so tables are read at direction + 16, e.g.
							// direction 1 reads index 17.
							i10 = 4;
						}
						// For example, class 0, direction 2 and seed 0 read source x 21, width 11,
						// height 21 and transform 0.
						graphics.drawRegion(orLoadCell.image,
								extraRows[i7][this.direction + (i10 << 2)], 0,
								colorRows[i7][this.direction + (i10 << 2)], startBytes[i7],
								baseRows[i7][this.direction],
								this.idX + shapeRows[i7][this.direction + (i10 << 2)]
										+ tiles.mapHeights[this.direction][this.facing]
										+ (i9 != -1 ? offsetXTable[i9][this.direction][this.actionState2] : 0)
										+ getAnimFrame(),
								i + this.idY + stepRows[i7][this.direction + (i10 << 2)]
										+ tiles.spriteIndex[this.direction][this.facing]
										+ (this.direction == 2 && this.facing == 1 ? endBytes[i7] : 0)
										+ this.stunTimer
										+ (i9 != -1 ? anchorYOffset[i9][this.direction] : 0)
										- (this.direction == 1 && this.dirZ == 1 ? 5 : 0)
										+ this.lives + getFrameOffset(),
								0);
					}
				} else {
					// In stage 2 the tiles are reloaded from the real item slot, not the slot
					// forced by overrideIds[4]; isDone keeps the slot 3 tiles.
					if (!this.isDone) {
						int slot = this.retries - 3;
						byte slotRow = rowTable[i7][this.direction2];
						i7 = this.classId;
						if ((tiles = Resources.mapTiles[slot][slotRow]) == null) {
							Resources.loadMapTile(slot, slotRow);
							return;
						}
					}
					// Frames beyond the tile set's column count are not drawn rather than read out
					// of range.
					if (this.facing < tiles.mapTiles[this.direction].length && tiles.backImage != null) {
						graphics.drawRegion(tiles.backImage,
								tiles.mapTiles[this.direction][this.facing],
								tiles.mapFlags[this.direction][this.facing],
								tiles.paletteMap[this.direction][this.facing],
								tiles.collisionGrid[this.direction][this.facing],
								0,
								this.idX + tiles.mapHeights[this.direction][this.facing]
										+ (i9 != -1 ? offsetXTable[i9][this.direction][this.actionState2] : 0),
								i + this.idY + tiles.spriteIndex[this.direction][this.facing]
										+ this.stunTimer
										+ (i9 != -1 ? anchorYOffset[i9][this.direction] : 0)
										+ this.lives,
								0);
					}
				}
				if (this.moveState == 0 || this.moveState == 1 || this.moveState == 4) {
					// indicator taken from the first item of types 3 to 7
					int i12 = 0;
					int i13;
					while (true) {
						// i13 stays -1 when no item of width 3 to 7 exists, which suppresses the
						// indicator.
						if (i12 >= this.activeSkills.size()) {
							i13 = -1;
							break;
						}
						SpriteData tileSet;
						// findSpriteByMark must return an entry for every templateId in
						// activeSkills, because its fields are read without a null test.
						if ((tileSet = Resources.findSpriteByMark(
								((ItemInfo2) this.activeSkills.elementAt(i12)).templateId)).originX == 3
								|| tileSet.originX == 4
								|| tileSet.originX == 5
								|| tileSet.originX == 6
								|| tileSet.originX == 7) {
							i13 = tileSet.subType;
							break;
						}
						i12++;
					}
					// The shake index advances every second frame and wraps at the table length.
					if (Game.tickCount % 2 == 0) {
						this.savedIndex = (this.savedIndex + 1) % flagBytes.length;
					}
					// Only heights above 1 draw an indicator; frame is height - 1, capped at 3.
					// Height 3 with shake value 2 reads source y 2 * 28 + 2 * 7 = 70.
					if (i13 > 1) {
						int frame;
						if ((frame = i13 - 1) > 3) {
							frame = 3;
						}
						int i14 = 0;
						// Without a priority offset the indicator is pushed 9 pixels lower.
						if (getLayer() == -1 || SpriteManager.entries == null) {
							i14 = 9;
						}
						// backgroundImage is a static field that starts null, so it must be loaded
						// before an indicator height above 1 appears.
						graphics.drawRegion(backgroundImage, 0, frame * 28 + flagBytes[this.savedIndex] * 7, 7, 7, 0,
								this.idX + pathRows[i7][this.direction],
								5 + this.idY + i14
										+ tiles.spriteIndex[this.direction][this.facing]
										+ pathCols[i7][this.direction]
										+ this.lives,
								0);
					}
				}
			}
		}
	}

	/**
	 * Overrides replace the equipment ids only in locals; the fields keep the item values.
	 */
	public final void drawAt(Graphics graphics, short n, short n2) {
		// These locals shadow the fields, so overrides change only what this call draws.
		short attack = this.baseSpriteId;
		short attackBase = this.attackBase;
		short baseHeight = this.baseHeight;
		short headImage = this.headImage;
		short extraBase = this.extraBase;
		if (overrideIds[0] != -1) {
			baseHeight = overrideIds[0];
		}
		if (overrideIds[1] != -1) {
			headImage = overrideIds[1];
		}
		if (overrideIds[2] != -1) {
			attackBase = overrideIds[2];
		}
		if (overrideIds[3] != -1) {
			attack = overrideIds[3];
		}
		// The extra layer is drawn first so the equipment panels cover it.
		if (extraBase != -1) {
			if (this.bodyEffectId == -1) {
				Resources.getCachedEntry(4, extraBase).drawImage(graphics, n, n2);
			} else {
				ImageSlot entry;
				if ((entry = SpriteManager.getSprite(this.bodyEffectId)) != null && entry.image != null) {
					if (Game.tickCount % 5 == 0) {
						// bodyFrameCount is the number of equal vertical strips and must be nonzero
						// while bodyEffectId is set. A 64 pixel image with 4 strips at frame 2 draws
						// y 32, height 16.
						this.moveStep = (byte) ((this.moveStep + 1) % this.bodyFrameCount);
					}
					// For example, a 64 px image with bodyFrameCount 4 and moveStep 3 draws source
					// y 48 with height 16.
					graphics.drawRegion(entry.image, 0,
							entry.image.getHeight() / this.bodyFrameCount * this.moveStep,
							entry.image.getWidth(),
							entry.image.getHeight() / this.bodyFrameCount,
							0, n + auraFrames[0][this.bodyFrame],
							n2 + auraFrames[1][this.bodyFrame], 0);
				}
			}
		}
		// Any stepTime animation replaces all four equipment panels.
		if (attack != -1 && this.stepTime == -1) {
			Resources.getCachedEntry(0, attack).drawImage(graphics, n, n2);
		}
		if (attackBase != -1 && this.stepTime == -1) {
			Resources.getCachedEntry(1, attackBase).drawImage(graphics, n, n2);
		}
		if (baseHeight != -1 && this.stepTime == -1) {
			Resources.getCachedEntry(2, baseHeight).drawImage(graphics, n, n2);
		}
		if (headImage != -1 && this.stepTime == -1) {
			Resources.getCachedEntry(3, headImage).drawImage(graphics, n, n2);
		}
		ImageSlot entry3;
		if (this.stepTime != -1
				&& (entry3 = SpriteManager.getSprite(this.stepTime)) != null
				&& entry3.image != null) {
			if (Game.tickCount % 5 == 0) {
				// flipMode is the strip count for the stepTime image and must be nonzero.
				this.moveDir = (byte) ((this.moveDir + 1) % this.flipMode);
			}
			// The strip height is the image height divided by flipMode, with the remainder
			// dropped.
			graphics.drawRegion(entry3.image, 0,
					entry3.image.getHeight() / this.flipMode * this.moveDir,
					entry3.image.getWidth(),
					entry3.image.getHeight() / this.flipMode,
					0, n + fxFrames[0][this.layer7],
					n2 + fxFrames[1][this.layer7], 0);
		}
		// The static overlay image is shown only when no animated overlay (effectId) is set.
		if (this.retries != -1 && this.seed != -1
				&& this.effectId == -1 && this.overlayImage != null) {
			graphics.drawImage(this.overlayImage, n + this.overlayX, n2 + this.overlayY, 0);
		}
		ImageSlot entry;
		if (this.effectId != -1 && (entry = SpriteManager.getSprite(this.effectId)) != null
				&& entry.image != null) {
			if (Game.tickCount % 5 == 0) {
				// maxLevel is the strip count for the overlay animation and must be nonzero.
				this.moveLimit = (byte) ((this.moveLimit + 1) % this.maxLevel);
			}
			// headFrame must be 0, because each wingFrames row holds one entry.
			graphics.drawRegion(entry.image, 0,
					entry.image.getHeight() / this.maxLevel * this.moveLimit,
					entry.image.getWidth(),
					entry.image.getHeight() / this.maxLevel,
					0, n + wingFrames[0][this.headFrame],
					n2 + wingFrames[1][this.headFrame], 0);
		}
	}

	public void moveTo(short n, short n2) {
		// setPosition's isLocked gate applies here too.
		setPosition(n, n2);
	}

	public void attack(final Actor owner, final Messages soundEffects, final byte b, byte state) {
		this.direction2 = b;
		// A finished actor always takes its animator from row 0, but the timing arrays still use
		// mode, which must stay below 11.
		if (this.isDone) {
			this.animator = LookupTables.getHandler(0, this.classId);
		} else {
			this.animator = LookupTables.getHandler(this.direction2, this.classId);
		}
		// saveData must be filled and longer than b. b and direction2 hold the same value here.
		this.frameDurations[this.direction2] = LookupTables.longAt(this.direction2, Actor2.saveData[b]);
		// state goes to the newly chosen animator, so a finished actor's row-0 handler receives it
		// too.
		this.animator.setLayer(state);
		this.owner = owner;
		this.frameTimes[this.direction2] = System.currentTimeMillis();
		// Stage 2 selects the full frame range and per-mode tile rows in drawBody.
		this.moveState = 2;
		this.posX3 = 0;
		this.animator.getLayer();
		this.posX3 = soundEffects.kind;
		this.cellType = soundEffects.level;
		this.frame32 = 0;
	}

	/**
	 * Fields are reset and rebuilt from the list; a later item of the same width overwrites an
	 * earlier one.
	 */
	public final void setItems(final Vector list) {
		this.activeSkills = list;
		this.isDone = false;
		this.attackBase = -1;
		this.baseSpriteId = -1;
		this.headImage = -1;
		this.seed = -1;
		this.retries = -1;
		this.extraBase = -1;
		for (int i = 0; i < list.size(); ++i) {
			// Every entry must be an ItemInfo2 whose templateId findSpriteByMark can resolve.
			final SpriteData tileSetById = Resources.findSpriteByMark(((ItemInfo2) list.elementAt(i)).templateId);
			if (tileSetById.originX == 0) {
				this.attackBase = tileSetById.subType;
				this.tempShorts[1] = tileSetById.subType;
			}
			if (tileSetById.originX == 1) {
				this.baseSpriteId = tileSetById.subType;
				this.tempShorts[0] = tileSetById.subType;
			}
			if (tileSetById.originX == 2) {
				this.headImage = tileSetById.subType;
				this.tempShorts[3] = tileSetById.subType;
			}
			if (tileSetById.originX == 3 || tileSetById.originX == 4 || tileSetById.originX == 5
					|| tileSetById.originX == 6 || tileSetById.originX == 7) {
				this.retries = tileSetById.originX;
				this.seed = tileSetById.subType;
				this.statusCode = tileSetById.iconId;
				this.tempShorts[5] = tileSetById.subType;
			}
			if (tileSetById.originX == 19) {
				this.extraBase = tileSetById.subType;
				this.tempShorts[4] = tileSetById.subType;
			}
			// Width 13 sets isDone, which makes drawExtraPart and attack use row 0 or class 3 in
			// place of the actor's own.
			if (tileSetById.originX == 13) {
				this.isDone = true;
			}
		}
		// With health at or below zero the actor is down, moveState 3.
		if (this.health <= 0) {
			this.moveState = 3;
		}
	}

	public final void setExtraEntries(final Vector list) {
		this.extraEntries = list;
	}

    // kind 0 replaces counts and time, 1 replaces the item list, 2 the active list
    public final void updateState(long time, int[] counts, Vector newItems, Vector newActive, int kind) {
        // The kinds are tested separately, so any other kind changes nothing.
        if (kind == 0) {
            this.hitCounts = counts;
            this.lastActionTime = time;
        }
        if (kind == (0x36c ^ 0x36d)) {
            // The old Vector is emptied before the swap, so other holders of it see it empty.
            // Passing the current list as newItems empties it.
            Actor2.itemList.removeAllElements();
            Actor2.itemList = newItems;
        }
        if (kind == (0x35b ^ 0x359)) {
            Actor2.active2.removeAllElements();
            Actor2.active2 = newActive;
        }
    }

    public final int getBaseStat() {
        int value = baseStat;
        int unused = baseStat;
        // The added term is zero, so this returns baseStat unchanged.
        return value + (0xf0 ^ 0xf0) / (628 - 528);
    }

    /**
     * The four keys are strings[4] to strings[7], in the order tested, and prop.text must be
     * non-null.
     */
    public final void applyProperty(TextTag prop) {
        // These tests are independent ifs, and the short casts below truncate values outside the
        // short range.
        if (prop.text.equals(strings[757 - 629 - (0x1be ^ 0x1fd) ^ 349 - 292])) {
            // Sets both fields, so getHealth and getTimer both return the new value.
            timer = health = prop.kind;
        }
        if (prop.text.equals(strings[(0x30e ^ 0xc4) - (0x2d9 ^ 0x11c)])) {
            mana = prop.kind;
        }
        if (prop.text.equals(strings[(0xa6 ^ 0x72) - (0x356 ^ 0x398)])) {
            speedY = (short) prop.kind;
        }
        if (prop.text.equals(strings[0x357 ^ 0x59 ^ (0xaf ^ 0x3a6)])) {
            range = (short) prop.kind;
        }
    }

    /**
     * durations, and codes for non-positive types, are indexed in step with types and must be at
     * least as long. An effect already present is never applied twice.
     */
    public final void applyEffects(byte[] types, short[] durations) {
        for (int i = 0x1b1 ^ 0x1b1; i < types.length; i++) {
            if (types[i] <= 0) {
                // A non-positive type removes the effect whose id sits at the same position in
                // checksumData, so types longer than seven entries throws.
                if (hasItemWithId(checksumData[i])) {
                    removeItemById(checksumData[i]);
                }
            } else if (!hasItemWithId(types[i])) {
                TimedAnimation effect = new TimedAnimation(idX, idY, types[i]);
                effect.setDelay(durations[i]);
                effects.addElement(effect);
            }
        }
    }

    public final void refreshLook() {
        targetX = idX;
        targetY = idY;
        offsetX16 = (short) BitmapFont.fontMenu.measureWidth(name);
        timer = health;
        // classId must be 0..4. Each class maps to priority 1 or 2.
        priority = sharedData[classId];
        // While effectKind is still all -1, every slot only removes the matching checksumData
        // effect.
        applyEffects(effectKind, drawOffsets);
        if (delayTicks > 0) {
            // This only sets delayed to true when delayTicks is positive; otherwise delayed keeps
            // its value.
            delayed = 371 - 370 != 0;
        }
        if (health <= 0) {
            // The actor is down (moveState 3) when health is zero or negative.
            moveState = (byte) (0x30d ^ 0x30e);
        }
    }

    /**
     * This always returns false, as does isHidden.
     */
    public final boolean isBlocked(int i) {
        return (0xd5 ^ 0xd5) != 0;
    }

    public final boolean isHidden(int i) {
        return (0x18f ^ 0x18f) != 0;
    }

    public final int getStat(int which) {
        // Both sums start at zero.
        int fromBlocks = 304 - 53 ^ 0xfb;
        int fromHead = 0;
        int fromFeet = 0;

        for (int i = 3 - 3; i < activeSkills.size(); i++) {
            ItemInfo2 it = (ItemInfo2)activeSkills.elementAt(i);
            SpriteData ts = Resources.findSpriteByMark(it.templateId);
            // Templates of width 3 to 7 count toward fromHead and all others toward fromBlocks.
            // Each price is divided by 10 on its own, so prices 25 and 37 give 2 + 3 = 5, not 6.
            if (ts.originX == 705 - 702 || ts.originX == (0x199 ^ 0x19d) ||
                ts.originX == 550 - 545 || ts.originX == (0x10d ^ 0x10b) || ts.originX == (0x1f3 ^ 0x1f4)) {
                fromHead += ts.timer / (354 - 211 ^ 0x85);
            } else {
                fromBlocks += ts.timer / (206 - 117 ^ 0x53);
            }
        }

        // A which of 0 returns fromBlocks, 1 returns fromHead, and any other value returns the
        // sum.
        if (which == 0) return fromBlocks;
        if (which == 543 - 542) return fromHead;
        return fromBlocks + fromHead;
    }

    public final void decayBuffs() {
        for (int i = 3 - 3; i < activeSkills.size(); i++) {
            ItemInfo2 it = (ItemInfo2)activeSkills.elementAt(i);
            SpriteData ts = Resources.findSpriteByMark(it.templateId);
            if ((ts.originX == (0x3d6 ^ 0x3d5) || ts.originX == (0x2a5 ^ 0x2a1) ||
                 ts.originX == 497 - 492 || ts.originX == (0x1c0 ^ 0x1c6) || ts.originX == 361 - 354) &&
                it.durability > 0) {
                it.durability--;
                // Weight drops each time durability reaches a multiple of 10. Durability 21 loses
                // one weight at 20, 10 and 0.
                if (it.durability % (111 - 101) == 0) it.weight--;
            }
        }
    }

    public final void decayCooldowns() {
        for (int i = 421 - 221 ^ 0xc8; i < activeSkills.size(); i++) {
            ItemInfo2 it = (ItemInfo2)activeSkills.elementAt(i);
            SpriteData ts = Resources.findSpriteByMark(it.templateId);
            // Unlike decayBuffs, this affects widths 0 to 2 and also decrements by 1.
            if ((ts.originX == 0 || ts.originX == (262 - 4 ^ 0x103) ||
                 ts.originX == 238 - 236) && it.durability > 0) {
                it.durability -= 373 - 371 ^ 3;
                if (it.durability % (446 - 192 ^ 0xf4) == 0) it.weight--;
            }
        }
    }

    private void drawLayer(Graphics g, int layer) {
        // lastStep is shared by every id in frames, so all of them draw the same step.
        if (frames == null || frames.length <= 0) return;

        for (int i = 511 - 291 ^ 0xdc; i < frames.length; i++) {
            SpriteAnimation2 anim = getCached(frames[i]);
            if (anim == null) continue;

            if (layer == 0) {
                // The base offset is added only while equipState is -1. Layer 0 draws the
                // secondary group, and every other layer draws the main group.
                anim.drawOverlayAt(g, idX,
                    idY + (equipState != (140 - 307 ^ 0xa6) ? 316 - 316 : getBaseX()) + getFrameOffset(),
                    lastStep, 0x1de ^ 0x1de);
            } else {
                anim.drawFrameAt(g, idX,
                    idY + (equipState != (0x27b ^ 0xfffffd84) ? 802 - 802 : getBaseX()) + getFrameOffset(),
                    lastStep, 582 - 243 ^ 0x153);
            }
        }
    }

    /**
     * getTimer returns health, while getHealth returns timer.
     */
    public final int getTimer(){ return health; }
    /**
     * The argument is ignored, and moveState always becomes 3 (down).
     */
    public final void setFlag(int value){ moveState = (byte)(183 - 180); }
    public final int getHealth(){ return timer; }
    /**
     * True whenever colorIndex differs from -1, in which case getStat returns colorIndex.
     */
    public final boolean isSpecial(){ return colorIndex != (224 - 318 ^ 0x5d); }

    public final boolean hasSpecial() {
        return isSpecial();
    }

    public final boolean isActor() {
        // Always true.
        return (714 - 449 ^ 0x108) != 0;
    }

    public final int getStat() {
        if (isSpecial()) return colorIndex;
        return super.getStat();
    }
    /**
     * y must be -1 or 0, because petOffsets and mountOffsets each hold one row.
     */
    public final void setMount(int x, int y){ equipState=(short)x; animIndex=(short)y; }
    /**
     * b becomes headFrame and must be 0 whenever c, the effectId, is not -1.
     */
    public final void setPet(int a, int b, int c){ actionCode=(short)a; headFrame=(short)b; effectId=(short)c; }
    /**
     * In order, these set the ids for part 2, part 1 through drawOverridePart, and part 0.
     */
    public final void setWeaponFx(short a, short b, short c){ altFrame=a; damageValue=b; lastDir=c; }
    /**
     * ext must be at least as long as ids and hold no zero, because update divides the tick count
     * by each entry.
     */
    public final void setBuffs(short[] ids, byte[] ext){ frames=ids; animationData=ext; }
    public final short getRowOffset() {
        // Returns 0 only when defaultLevel is -1 and equipState is -1 or lower; otherwise it
        // returns 35.
        if (defaultLevel == 83 - 84 && equipState <= (0x12d ^ 0xfffffed2)) return (short)(0x1d7 ^ 0x1d7);
        return (short)(47 - 12);
    }
    public final int getAmount() {
        for (int i = 0x17 ^ 0x17; i < activeSkills.size(); i++) {
            ItemInfo2 it = (ItemInfo2)activeSkills.elementAt(i);
            SpriteData ts = Resources.findSpriteByMark(it.templateId);
            // Returns the weight of the first item with width 3 to 7, or 0 if there is none.
            if (ts.originX == 297 - 294 || ts.originX == (0x29 ^ 0x2d) || ts.originX == (0x278 ^ 0x27d) ||
                ts.originX == (339 - 316 ^ 0x11) || ts.originX == (741 - 372 ^ 0x176)) {
                return it.weight;
            }
        }
        return 981 - 981;
    }
    private static int mapLevel(int lvl) {
        // Levels 1 to 5 map to themselves, and anything else maps to 0.
        switch (lvl) {
            case 1: return 0x2d3 ^ 0x2d2;
            case 2: return 0x22e ^ 0x22c;
            case 3: return 185 - 182;
            case 4: return 619 - 326 ^ 0x121;
            case 5: return 0x1d8 ^ 0x1dd;
            default: return 444 - 324 ^ 0x78;
        }
    }

    // Unmasks the blob and splits it into length-prefixed strings stored from out[offset]
    private static void loadStrings(String blob, int seed, String[] out, int offset) {
        char[] chars = blob.toCharArray();
        for (int k = 217 - 46 ^ 0xab; k < chars.length; k++) {
            int mask;
            // Masks cycle through seven values by position.
            switch (k % (187 - 69 ^ 0x71)) {
                case 0: mask = 7677 - 421 ^ 0x60; break;
                case 1: mask = 0x5f ^ 0x6226; break;
                case 2: mask = 54658 - 357 ^ 0x176; break;
                case 3: mask = 59968 - 446 ^ 0x18d; break;
                case 4: mask = 0x395 ^ 0x8e4e; break;
                case 5: mask = 46766 - 209 ^ 0x138; break;
                default: mask = 60053 - 444 ^ 0xc1; break;
            }
            // XOR is its own inverse, so masking plain text with the same seed and position masks
            // produces the stored form. The char cast keeps only the low 16 bits.
            chars[k] = (char)(chars[k] ^ seed ^ mask);
        }
        int pos = 402 - 402, idx = offset;
        while (pos < chars.length) {
            // Each entry is a length char followed by that many chars. out needs room from offset
            // onward, and a length running past the end throws.
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }
    public static void clears() {
    }
}

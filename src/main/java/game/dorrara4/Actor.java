package game.dorrara4;

import e.Static;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Per-instance actor state on top of Sprite. The static fields are shared by every Actor and stay
 * null or zero until the static block below has run.
 */
public class Actor extends Sprite {
    public static short arraySize;
    public static Image iconImage;
    public static Image bgImage;
    public int startFrame = 1;
    public int curFrame;
    public static boolean isLoaded;
    public byte direction6 = (byte)3;
    public EffectAnimator animator;
    private byte mode;
    public int homeX;
    public int homeY;
    public boolean isPaused = false;
    public boolean hasBonusFlag = true;
    /**
     * (byte)255 stores -1, so read this field with & 0xFF to get 255 back.
     */
    public byte alpha = (byte)255;
    public byte state4 = (byte)0;
    public String label;
    public String text = "";
    public Sprite owner;
    private byte state2;
    public byte frame;
    /**
     * This array and frameDurations both have a fixed length of 11, so any index into them must
     * stay within 0..10.
     */
    public long[] frameTimes = new long[11];
    public long startTime;
    public long endTime;
    public long[] frameDurations = new long[11];
    public short elapsedTicks;
    public short targetX;
    public short targetY;
    /**
     * (short)65535 wraps to -1, the same starting value most other short fields here use.
     */
    public short currentFrame = (short)65535;
    public short offsetX16;
    public short posY;
    public short range;
    public short velY;
    public short hitWidth2;
    public short hitHeight2;
    public short damage;
    public short defense;
    public short attackBase = (short)-1;
    public short attack = (short)-1;
    public short headImage = (short)-1;
    public short baseHeight = (short)-1;
    public short extraBase = (short)-1;
    public int exp;
    public int gold;
    public int itemCount;
    public byte formIndex;
    public byte tier = (byte)-1;
    public byte slot = (byte)1;
    public short cooldown;
    public static byte[] frameTable;
    public Vector itemList;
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
    private short animIndex = (short)-1;
    private short altFrame = (short)-1;
    private short damageValue = (short)-1;
    private short lastDir = (short)-1;
    public short spawnX = (short)-1;
    private short[] frames;
    private byte[] animationData;
    private short actionCode = (short)-1;
    public short headFrame = (short)-1;
    public short effectId = (short)-1;
    public byte bodyFrame = (byte)-1;
    public byte maxLevel = (byte)0;
    public byte bodyFrameCount = (byte)0;
    public byte flipMode = (byte)0;
    public byte layer7 = (byte)-1;
    public short bodyEffectId = (short)-1;
    public short stepTime = (short)-1;
    public int seed = -1;
    public int retries = -1;
    public byte phase = (byte)0;
    public byte group;
    /**
     * The length comes from arraySize when each Actor is constructed. Changing arraySize later
     * does not resize the arrays of existing actors. A zero value gives an empty array, and a
     * negative value makes construction throw NegativeArraySizeException.
     */
    public int[] hitCounts = new int[Actor.arraySize];
    public long lastActionTime;
    /**
     * For any one actor this array has the same length as hitCounts, because both read arraySize
     * during the same construction.
     */
    public long[] tickTable = new long[Actor.arraySize];
    public static byte[] frameTable2;
    public static Vector items;
    public static Vector active2;
    public static Vector events;
    public static Vector items2;
    public int totalCount;
    public int doneCount;
    public byte moveSpeed;
    public int cooldown2;
    public byte[] drawIndex;
    public byte[] dataBytes;
    public short[] drawOffsets;
    public boolean active9;
    public byte countA;
    public byte countB;
    public boolean isLocked;
    public boolean hasBadge;
    public boolean isDone;
    public ShopItem mapLayer;
    public long lastUpdateTime;
    public long endMs;
    public static int count;
    public int baseValue;
    public static String lastMessage;
    public AnimatedSprite5 healthBar;
    public AnimatedSprite5 overlaySprite;
    public boolean hasBoss;
    public SpriteAnimation2 actionState;
    public MonsterSprite npc;
    public short[] overrideIds;
    public short rowCount;
    public int colorIndex;
    public int anchorX;
    public int anchorY;
    public static byte kindCode;
    public long arrivalTime;
    private static byte[] dataBuffer;
    private static byte[] readBuffer;
    private static byte[] workBuffer;
    public static byte[] sharedData;
    public boolean dying;
    public int pendingCount;
    public long lastAiTime;
    public long nextRegenTime;
    public long actionEndTime;
    private static Hashtable cache;
    private int actionState2;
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
    public static SpriteImage[][][] cellGrid;
    private static byte[][] baseRows;
    private static byte[][] extraRows;
    private static byte[][] colorRows;
    private static byte[][] shapeRows;
    private static byte[][] stepRows;
    private static byte[] startBytes;
    private static byte[] endBytes;
    public static byte[][] iconsA;
    public static byte[][] frameTable3;
    public static byte[][] bodyFrameTable;
    public static byte[][] headFrameTable;
    public static byte[][] iconsE;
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
    public static int[][] colorTable;
    public static int[][] offsetsB;
    public static int[][] offsetTable;
    public static int[][] offsetsD;
    private byte lastStep;
    public String label2;
    public static byte[] codes;
    private static String[] strings;

    // static fields are filled in by cinitclone
    static {
        // This block runs once, at class initialization, before any Actor constructor runs. The
        // instance arrays are therefore sized with whatever arraySize holds after this block.
        // Registration comes first, so it has already happened even if cinitclone throws.
        Static.regClass(117);
        cinitclone();
    }

}

/*
 * Declares an Actor subclass that only holds data: a long list of per-instance fields, most of
 * them primitives with fixed starting values, and a set of static images, vectors, buffers and
 * nested tables that all instances share. The static block runs once when the class is first
 * initialized, before any instance exists. Each new instance sizes its counts and longBuffer
 * arrays from the static arraySize as it stands at that moment, so whatever the static setup
 * leaves in arraySize decides their length.
 */
package game.dorrara8;

import j.Static;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SpriteActor extends Actor
{
    /**
     * Read by the initializers of counts and longBuffer each time an instance is built; zero gives
     * empty arrays and a negative value makes construction throw NegativeArraySizeException.
     */
    public static short arraySize;
    public static Image highlightImage;
    public static Image backImage;
    public int stepCount = 1;
    public int frameIndex;
    public static boolean soundEnabled;
    public byte frameIndex2 = 3;
    public SpriteAnimations animation;
    private byte displayName;
    public int posX;
    public int posY;
    public boolean moving = false;
    public boolean showEffect = true;
    public byte speedLevel = -1;
    public byte attackMode = 0;
    public String displayName2;
    public String infoText = "";
    public Actor owner;
    private byte flagB;
    public byte palette;
    /**
     * Fixed at 11 slots, valid indices 0 to 10; any other index throws
     * ArrayIndexOutOfBoundsException. durations has the same length.
     */
    public long[] lastUpdateTimes = new long[11];
    public long lastHitTime;
    public long endTime;
    public long[] durations = new long[11];
    public short elapsed;
    public short homeX;
    public short atkValue;
    public short defValue = -1;
    public short nameId;
    public short luckValue;
    public short critValue;
    public short dodgeValue;
    public short hitValue;
    public short regenValue;
    public short expValue;
    public short levelValue;
    /**
     * Like many short and byte fields here, this starts at -1 instead of Java's zero default, so a
     * 0 only appears once other code writes one.
     */
    public short minDamage = -1;
    public short attackBonus = -1;
    public short eastId = -1;
    public short bottomFrame = -1;
    public short centerId = -1;
    public int goldAmount;
    public int bonusAmount;
    public int totalAmount;
    public byte imageIndex;
    public byte colorIndex = -1;
    public byte shapeIndex = 1;
    public short mapId;
    public static byte[] saveBuffer;
    /**
     * Neither vector is created in its declaration; both stay null until assigned, so calling a
     * method on them before then throws NullPointerException.
     */
    public Vector itemList;
    public Vector effects12;
    public int rowSpacing = 0;
    public int columnIndex = -1;
    public Image overlayImage;
    public Image frameImage;
    public short overlayX;
    public short overlayY;
    public short baseFrame = -1;
    private short attackCooldown = -1;
    private short auxD = -1;
    private short armorIndex = -1;
    private short colorB = -1;
    public short barWidth = -1;
    private short[] effectIds;
    private byte[] colBuffer;
    private short auxI = -1;
    public short auraId = -1;
    public short hudY = -1;
    public byte auraFrames = -1;
    public byte menuCount = 0;
    public byte bodyFrames = 0;
    public byte auraRate = 0;
    public byte effectRate = -1;
    public short auraImageId = -1;
    public short boxHeight = -1;
    public int spawnY = -1;
    public int lineIndex = -1;
    public byte hiddenFlag = 0;
    public byte loadState;
    /**
     * Evaluated per instance during construction. If arraySize is 5 when an instance is built,
     * counts and longBuffer each get length 5; setting arraySize to 8 afterwards leaves that
     * instance's arrays at 5 and only affects later instances.
     */
    public int[] counts = new int[arraySize];
    public long startTime;
    public long[] longBuffer = new long[arraySize];
    public static byte[] dataBuffer;
    /**
     * Static, so one assignment is seen by every instance; like the other static vectors it has no
     * initializer and is null until set.
     */
    public static Vector items;
    public static Vector listB;
    public static Vector listC;
    public static Vector listD;
    public int frameTime;
    public int frameLimit;
    public byte category;
    public int pageCount;
    public byte[] byteRowA;
    public byte[] byteRowB;
    public short[] effectValues;
    public boolean enabled;
    public byte kind;
    public byte rank;
    public boolean finished;
    public boolean failed;
    public boolean inverted;
    public GameItem actorState;
    public long startStamp;
    public long endStamp;
    public static int durationMinutes;
    public int depth;
    public static String currentName;
    public AnimatedSprite7 primaryItem;
    public AnimatedSprite7 auraSprite;
    public boolean animating;
    public SpriteAnimation2 animation2;
    public Monster2 skillSet;
    public short[] frameOverrides;
    public short shortValue;
    public int countA;
    public int countB;
    public int countC;
    public static byte defaultState;
    public long lastHitTime2;
    private static byte[] tableBytes;
    private static byte[] indexBytes;
    private static byte[] offsetBytes;
    public static byte[] headerBytes;
    public boolean active;
    public int layerCount;
    public long timeA;
    public long nextRegenTime;
    public long buffEndTime;
    /**
     * Hashtable methods are synchronized, but the field itself is static and starts null, so it
     * must be assigned before any lookup.
     */
    private static Hashtable cache;
    private int counter;
    /**
     * None of these static tables have initializers in their declarations; they are null until
     * something assigns them, and every instance reads the same arrays.
     */
    private static short[][][] frameCoords;
    private static byte[][] frameRows;
    private static byte[][] partRows;
    private static byte[][] layerRows;
    private static byte[][][] partFrames;
    private static byte[][][] layerFrames;
    private static byte[][] moveRows;
    private static byte[][][] moveFrames;
    private static byte[] moveBytes;
    public byte imageIndex2;
    public byte classId;
    public byte facing;
    private short[] partIds;
    private static byte[][][] effectFrames;
    private int drawX;
    private int drawY;
    private int drawFrame;
    private static byte[] effectBytes;
    public AnimatedSprite7 attackEffect;
    private static int globalTick;
    private byte drawState;
    public byte hitFlag;
    private int targetX;
    private int targetY;
    private static byte[] aliasBytes;
    private static byte[][] aliasRows;
    public static ImageHolder[][][] tileCells;
    private static byte[][] headRows;
    private static byte[][] bodyRows;
    private static byte[][] legRows;
    private static byte[][] weaponRows;
    private static byte[][] wingRows;
    private static byte[] headOffsets;
    private static byte[] bodyOffsets;
    public static byte[][] dialogRows;
    public static byte[][] frameTable;
    public static byte[][] animationTable;
    public static byte[][] auraOffsetTable;
    public static byte[][] effectOffsetTable;
    private byte headFrame;
    private byte bodyFrame;
    private byte legFrame;
    private byte weaponFrame;
    private byte wingFrame;
    private static byte[][] mountRows;
    private static byte[][] petRows;
    private byte mountFrame;
    private byte petFrame;
    private byte blinkFrame;
    public static int[][] colorTableA;
    public static int[][] colorTableB;
    public static int[][] colorTableC;
    public static int[][] colorTableD;
    private byte emoteFrame;
    public String labelText;
    public static byte[] dataBytes;
    private static String[] decodedStrings;
    
    // Registers the class and runs the shared static setup
    static {
        // Class initialization finishes before any constructor runs, so registration happens
        // first, then cinitclone, and both complete before the first instance reads arraySize.
        Static.regClass(117);
        cinitclone();
    }
}

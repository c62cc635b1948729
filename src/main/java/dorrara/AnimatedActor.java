/*
 * Declares the state of an actor that extends SpriteObject: per-instance fields for screen
 * position, frame and action counters, movement path, timers and links to other sprites, plus
 * static tables, images and Vector pools shared by every instance. Many id, index and frame fields
 * start at -1, while counters start at 0 and frameStep and speed start at 1. The static
 * initializer calls Static.regClass(117) and then cinitclone() once, when the class is
 * initialized.
 */
package dorrara;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public class AnimatedActor extends SpriteObject {
    public static short slotCount;
    public static Image primaryImage;
    public static Image secondaryImage;
    /**
     * Evaluates to 1.
     */
    public int frameStep = 155 - 154;
    public int state;
    public static boolean isActive;
    /**
     * 551 - 112 is 439 (0x1B7). Subtraction binds tighter than ^, so the result is 0x1B7 ^ 0x1B4
     * and direction starts at 3.
     */
    public byte direction = (byte) (551 - 112 ^ 0x1b4);
    public ActorLink link;
    private byte direction2;
    public int screenX;
    public int screenY;
    /**
     * Starts false, since 396 - 396 is 0.
     */
    public boolean hidden = 396 - 396 != 0;
    /**
     * Starts true, because 0x2ce ^ 0x2cf is 1.
     */
    public boolean active = (0x2ce ^ 0x2cf) != 0;
    /**
     * 207 - 255 is -48, whose low byte is 0xD0; 0xD0 ^ 0x2F is 0xFF, so the byte starts at -1.
     */
    public byte colorIndex = (byte) (207 - 255 ^ 0x2f);
    public byte layer = (byte) (0xa8 ^ 0xa8);
    public String text;
    public String subText = "";
    public SpriteObject target;
    private byte spriteType;
    public byte priority;
    /**
     * Holds 11 timestamps (830 - 819).
     */
    public long[] lastTimes = new long[830 - 819];
    public long startTime;
    public long endTime;
    /**
     * Also has 11 entries: 425 - 2 is 423 (0x1A7), and 0x1A7 ^ 0x1AC is 11.
     */
    public long[] longBuffer2 = new long[425 - 2 ^ 0x1ac];
    public short frame;
    public short idle;
    public short cooldown;
    /**
     * 0x16f ^ 0xfffffe90 sets every bit, so the cast gives -1. The same all-ones result makes the
     * sprite and effect id fields below start at -1 too.
     */
    public short maxValue = (short) (0x16f ^ 0xfffffe90);
    public short frameIndex;
    public short speedY;
    public short lifeLeft;
    public short delay;
    public short fixedStand;
    public short baseSpriteId2;
    public short fixedUp;
    public short bodyItem;
    public short fixedRight = (short) (879 - 880);
    /**
     * 256 - 496 is -240 (0xFFFFFF10); XOR with 0xEF fills the low byte, giving -1.
     */
    public short baseSpriteId = (short) (256 - 496 ^ 0xef);
    public short effectId = (short) (0x270 ^ 0xfffffd8f);
    public short effect2Id = (short) (0x316 ^ 0xfffffce9);
    public short animPhase = (short) (76 - 77);
    public int screenZ;
    public int rowCount;
    public int colCount;
    public byte bottomFrames;
    public byte flashColor = (byte) (0xd5 ^ 0xffffff2a);
    public byte speed = (byte) (0x2c1 ^ 0x2c0);
    public short score;
    public static byte[] frameTable;
    public Vector effects;
    public Vector buffs;
    /**
     * 230 ^ 0xE6 is 0, so targetId starts at 0 while selectedIndex starts at -1.
     */
    public int targetId = 668 - 438 ^ 0xe6;
    public int selectedIndex = 178 - 179;
    public Image imageA;
    public Image imageB;
    public short anchorX;
    public short anchorY;
    public short frameOffset = (short) (131 - 132);
    /**
     * The private prev fields all start at -1; prevX gets there from -10 (0xFFFFFFF6) ^ 9.
     */
    private short prevFrame = (short) (613 - 614);
    private short prevAction = (short) (0x1f5 ^ 0xfffffe0a);
    private short prevX = (short) (224 - 234 ^ 9);
    private short prevY = (short) (308 - 309);
    public short depth = (short) (0x374 ^ 0xfffffc8b);
    private short[] frameSequence;
    private byte[] frameFlags;
    private short sequenceIndex = (short) (0x7c ^ 0xffffff83);
    public short overlayId = (short) (0x1ba ^ 0xfffffe45);
    /**
     * 291 - 418 is -127, and -127 ^ 0x7E is -1.
     */
    public short underlayId = (short) (291 - 418 ^ 0x7e);
    public byte overlayFrame = (byte) (0x2ed ^ 0xfffffd12);
    /**
     * 147 ^ 0x93 here, and 406 ^ 0x196 for blinkCount, both give 0.
     */
    public byte underlayFrame = (byte) (315 - 168 ^ 0x93);
    public byte blinkCount = (byte) (524 - 118 ^ 0x196);
    public byte shakeCount = (byte) (377 - 377);
    public byte statusIcon = (byte) (347 - 348);
    public short effectX = (short) (0x180 ^ 0xfffffe7f);
    /**
     * -478 is 0xFFFFFE22, and XOR with 0x1DD leaves every bit set, so effectY starts at -1 like
     * effectX.
     */
    public short effectY = (short) (-314 - 164 ^ 0x1dd);
    /**
     * 134 - 494 is -360, and -360 ^ 0x167 is -1, matching lastTargetIndex.
     */
    public int targetIndex = 134 - 494 ^ 0x167;
    public int lastTargetIndex = 31 - 32;
    public byte statusCode = (byte) (0xa9 ^ 0xa9);
    public byte statusLevel;
    /**
     * Instance initializers read slotCount each time an actor is constructed, so dataIds and
     * slotTimes get that many entries. Changing slotCount later leaves existing arrays at their
     * old length. A count of 0 gives empty arrays, and a negative count makes construction throw
     * NegativeArraySizeException.
     */
    public int[] dataIds = new int[AnimatedActor.slotCount];
    public long dataKey;
    public long[] slotTimes = new long[AnimatedActor.slotCount];
    public static byte[] defaultFrames;
    public static Vector pendingActors;
    public static Vector removedActors;
    public static Vector effectPool;
    public static Vector textPool;
    public int moveX;
    public int moveY;
    public byte moveStep;
    public int moveTick;
    public byte[] pathX;
    public byte[] pathY;
    public short[] gaugeValues;
    public boolean moving;
    public byte pathIndex;
    public byte pathLength;
    public boolean pathDone;
    public boolean locked;
    public boolean blocked;
    public Item sprite;
    public long lastActionTime;
    public long lastSyncTime;
    public static int instanceCount;
    public int baseValue;
    public static String defaultName;
    public AnimatedSprite5 actorA;
    public AnimatedSprite5 actorB;
    public boolean showSprites;
    public LinkedItem childItem;
    public Chaser scene;
    public short[] stats;
    public short statIndex;
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    public static byte globalMode;
    public long lastSpecialTime;
    private static byte[] partOffsetsX;
    private static byte[] partOffsetsY;
    private static byte[] partOrder;
    public static byte[] partFlags;
    public boolean synced;
    public int syncCounter;
    public long elapsedTime;
    public long nextUpdateTime;
    public long lastUpdateTime;
    private static Hashtable cache;
    private int actionState;
    private static short[][][] partFrames;
    private static byte[][] partDx;
    private static byte[][] partDy;
    private static byte[][] partLayers;
    private static byte[][][] actionFrames;
    private static byte[][][] actionDelays;
    private static byte[][] actionLengths;
    private static byte[][][] actionOffsets;
    private static byte[] actionCount;
    public byte actionId;
    public byte actionFrame;
    public byte actionTick;
    private short[] partIds;
    private static byte[][][] effectFrames;
    private int effectTick;
    private int effectStep;
    private int effectTimer;
    private static byte[] effectLengths;
    public AnimatedSprite5 activeSkill;
    private static int tickCounter;
    private byte effectState;
    public byte effectType;
    private int skillTick;
    private int skillTimer;
    private static byte[] skillLengths;
    private static byte[][] skillFrames;
    public static ImageHolder[][][] tileObjects;
    private static byte[][] weaponFrames;
    private static byte[][] weaponOffsetsX;
    private static byte[][] weaponOffsetsY;
    private static byte[][] mountFrames;
    private static byte[][] mountOffsets;
    private static byte[] weaponLayers;
    private static byte[] mountLayers;
    public static byte[][] headFrames;
    public static byte[][] bodyFrames;
    public static byte[][] legFrames;
    public static byte[][] hairFrames;
    public static byte[][] eyeFrames;
    private byte headFrame;
    private byte bodyFrame;
    private byte legFrame;
    private byte hairFrame;
    private byte eyeFrame;
    private static byte[][] wingFrames;
    private static byte[][] wingOffsets;
    private byte wingFrame;
    private byte wingTick;
    private byte wingLayer;
    public static int[][] bodyColors;
    public static int[][] headColors;
    public static int[][] legColors;
    public static int[][] effectColors;
    private byte blinkTick;
    public String label2;
    public static byte[] directionMap;
    private static String[] stringTable;

    static {
        // Runs once, during class initialization, before any static member is used; the
        // registration call happens ahead of cinitclone.
        Static.regClass(117);
        cinitclone();
    }
}

/*
 * Holds the state of a Sprite subclass: per-instance stats, timers, cursors, images and equipment
 * lists, plus static tables, images and queues that every instance shares. The code shown declares
 * no methods of its own, so other code reads and writes these public fields directly. Class
 * initialization calls Static.regClass and then cinitclone, once, before any instance is built.
 */
package game.dorrara6;

import g.Static;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Each instance gets its own copy of every instance field, while each static field is a single
 * copy shared by all instances and by code that never creates one.
 */
public class BattleUnit extends Sprite {
    public static short rewardCount;
    public static Image effectImage;
    public static Image iconImage;
    /**
     * Several fields start at values other than Java's zero or false defaults (frameIndex 1,
     * moveSpeed 3, weaponType 1, hasShield true), so each new instance begins from those values.
     */
    public int frameIndex = 1;
    public int mapId;
    public static boolean globalToggle;
    public byte moveSpeed = 3;
    public AnimationBase listener;
    private byte mode;
    public int health;
    public int seed;
    public boolean isDead = false;
    public boolean hasShield = true;
    public byte state = -1;
    public byte flags = 0;
    public String displayName;
    public String label = "";
    public Sprite parent;
    private byte actionIndex;
    public byte frame;
    /**
     * Each instance gets its own 11-slot arrays here and for durations, so valid indexes are 0 to
     * 10; any other index throws ArrayIndexOutOfBoundsException.
     */
    public long[] timers = new long[11];
    public long startTime;
    public long endTime;
    public long[] durations = new long[11];
    public short frameCounter;
    public short damageMin;
    public short damageMax;
    /**
     * def, the baseStat fields and armorId start at -1 rather than 0 and keep that value until
     * something assigns them.
     */
    public short def = -1;
    public short exp;
    public short gold;
    public short itemCount;
    public short rank;
    public short cooldown;
    public short targetX;
    public short targetY;
    public short flashing;
    public short baseStatA = -1;
    public short baseStatB = -1;
    public short baseStatC = -1;
    public short armorId = -1;
    public short baseStatE = -1;
    public int frameTime;
    public int animTimer;
    public int animDelay;
    public byte groupId;
    public byte armorType = -1;
    public byte weaponType = 1;
    public short hitBox;
    public static byte[] actionTable;
    public Vector enemyList;
    public Vector extraEquipment;
    public int shieldFrameCount = 0;
    public int targetIndex = -1;
    public Image bgImageA;
    public Image bgImageB;
    public short overlayX;
    public short overlayY;
    public short cursorIndex = -1;
    private short frameSet = -1;
    private short frameCounter2 = -1;
    private short pageIndex = -1;
    private short pageCount = -1;
    public short selectedSlot = -1;
    private short[] effectIds;
    private byte[] animationData;
    private short animState = -1;
    public short lifeTime = -1;
    public short overlayFxId = -1;
    public byte animFrame = -1;
    public byte dropRate = 0;
    public byte colorId = 0;
    public byte fadeStep = 0;
    public byte selectedRow = -1;
    public short shieldFxId = -1;
    public short auraFxId = -1;
    public int targetId = -1;
    public int lastActionId = -1;
    public byte comboCount = 0;
    public byte handFrame;
    /**
     * The length comes from the static rewardCount at the moment each instance is constructed, so
     * rewardCount must already hold the wanted size. With rewardCount 5 the array gets 5 slots,
     * and setting rewardCount to 8 afterwards leaves existing arrays at 5. A value of 0 gives an
     * empty array, and a negative value makes construction throw NegativeArraySizeException.
     */
    public int[] rewardIds = new int[rewardCount];
    public long lastHitTime;
    /**
     * This array is sized from rewardCount right after rewardIds, so in single-threaded
     * construction both arrays of one instance have the same length.
     */
    public long[] frameTimes = new long[rewardCount];
    public static byte[] flagTable;
    /**
     * These Vectors are static, so additions or removals made through any instance are visible to
     * every other instance.
     */
    public static Vector activeQueue;
    public static Vector enemies;
    public static Vector projectiles;
    public static Vector effectQueue;
    public int currentAction;
    public int actionTimer;
    public byte moveStep;
    public int totalDeaths;
    public byte[] slotCounts;
    public byte[] slotFlags;
    public short[] collisionMap;
    public boolean isLoaded;
    public byte bodyFrame;
    public byte armFrame;
    public boolean isActive;
    public boolean hidden;
    public boolean isMoving;
    public Item cameraCtrl;
    public long timerEnd;
    public long elapsedTotal;
    public static int sceneId;
    public int kills;
    public static String currentText;
    public SpriteAnimation3 auraEffect;
    public SpriteAnimation3 bubble;
    public boolean hasBubble;
    public SpriteAnimation4 activeAnim;
    public Enemy menuCtrl;
    public short[] slotIds;
    public short selectedIndex;
    public int lootChance;
    public int lootTotal;
    public int combo;
    public static byte defaultPalette;
    public long startDelay;
    private static byte[] bodyFrameTable;
    private static byte[] armFrameTable;
    private static byte[] attackFrames;
    public static byte[] frameTable;
    public boolean hasTitle;
    public int bestTime;
    public long lastUpdateTime;
    public long lastMoveTime;
    public long lastAttackTime;
    /**
     * cacheMap is one table shared by every instance, while cacheSize is kept separately for each
     * instance.
     */
    private static Hashtable cacheMap;
    private int cacheSize;
    private static short[][][] animFrames;
    private static byte[][] frameData;
    private static byte[][] charWidths;
    private static byte[][] baseYOffset;
    private static byte[][][] drawOffsetY;
    private static byte[][][] drawOffsetX;
    private static byte[][] attackOffsetX;
    private static byte[][][] frameLayers;
    private static byte[] regionHeight;
    public byte cursorRow;
    public byte cursorCol;
    public byte actionParam;
    private short[] cachedSlots;
    private static byte[][][] layeredFrames;
    private int bodyColCount;
    private int armColCount;
    private int auraCount;
    private static byte[] idleSequence;
    public SpriteAnimation3 effect;
    private static int animTick;
    private byte fadeType;
    public byte fadeAlpha;
    private int barWidth;
    private int fadeOut;
    private static byte[] blinkTable;
    private static byte[][] actionFrames;
    public static Cell[][][] cells;
    private static byte[][] frameHeights;
    private static byte[][] frameSrcX;
    private static byte[][] frameSrcY;
    private static byte[][] frameOffX;
    private static byte[][] frameOffY;
    private static byte[] expSteps;
    private static byte[] levelSteps;
    public static byte[][] dialogText;
    public static byte[][] lineData;
    public static byte[][] animTable;
    public static byte[][] auxTableB;
    public static byte[][] auxTableC;
    private byte headScale;
    private byte headFrame;
    private byte mood;
    private byte loseFlag;
    private byte actionFrame;
    private static byte[][] hpTable;
    private static byte[][] mpTable;
    private byte bonusFlag;
    private byte extraFlag;
    private byte shieldFrame;
    public static int[][] costTable;
    public static int[][] damageTable;
    public static int[][] levelTable;
    public static int[][] expTable;
    private byte paletteIndex;
    public String subLabel;
    public static byte[] configBytes;
    private static String[] stringTable;

    static {
        // This block runs once, when the JVM first initializes the class, and it calls regClass
        // before cinitclone. Both calls finish before other code can construct an instance or read
        // a static field through the class.
        Static.regClass(117);
        // the remaining static state is set up in cinitclone
        cinitclone();
    }
}

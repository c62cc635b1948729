/*
 * Holds one sprite's state in instance fields, alongside static arrays, tables, vectors and images
 * shared by every instance. Many id and index fields start at -1 instead of Java's default zero.
 * The arrays counts and slotTimes take their length from the static slotCount when each object is
 * built, so slotCount has to be set before instances are created. A static initialiser calls
 * Static.regClass and then cinitclone once, when the class is first initialised.
 */
package game.dorrara7;

import h.Static;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Adds its state on top of Sprite through field declarations; every instance gets its own copy of
 * the non-static fields, while the static ones are shared across all objects of the class.
 */
public class CharacterSprite extends Sprite
{
    /**
     * Read by the instance initialisers of counts and slotTimes, so each object keeps the length
     * slotCount had during its construction. Changing slotCount afterwards does not resize arrays
     * that already exist. A negative value makes construction throw NegativeArraySizeException,
     * and zero gives empty arrays.
     */
    public static short slotCount;
    public static Image sharedImage;
    public static Image sharedImageAlt;
    public int frameStep = 1;
    public int tickCount;
    public static boolean globalFlag;
    public byte actionCode = 3;
    public Animator animator;
    private byte flagA;
    public int posX;
    public int posY;
    public boolean isPaused = false;
    /**
     * Starts true, unlike isPaused and the other boolean fields, which start false.
     */
    public boolean isVisible = true;
    public byte menuIndex = (byte) (-1);
    public byte subMenuIndex = 0;
    public String label;
    public String messageText = "";
    public Sprite owner;
    private byte facing;
    public byte frame;
    /**
     * Holds 11 entries, valid indices 0 to 10, fixed for the object's lifetime; durations below
     * has the same length, so one index can address both arrays.
     */
    public long[] lastUpdateTimes = new long[11];
    public long actionStart;
    public long endTime;
    public long[] durations = new long[11];
    public short frameIndex2;
    public short goalX;
    public short attackPower;
    /**
     * Starts at -1 rather than zero, like the other -1 fields from here on. A check against -1 can
     * therefore tell a field that was never assigned apart from one set to 0.
     */
    public short currentFrame = (short) (-1);
    public short resetFlag;
    public short hitPoints;
    public short experiencePoints;
    public short goldAmount;
    public short itemCount;
    public short skillLevel;
    public short cooldownTime;
    public short damageDealt;
    public short hairId = (short) (-1);
    public short armorId = (short) (-1);
    public short attackA = (short) (-1);
    public short attackB = (short) (-1);
    public short defenseA = (short) (-1);
    public int scrollX;
    public int scrollY;
    public int cameraOffset;
    public byte frameIndex;
    public byte animationFrame = (byte) (-1);
    public byte animationSpeed = 1;
    public short spawnCount;
    public static byte[] fontData;
    public Vector itemList;
    public Vector enemyList;
    public int textColor = 0;
    public int selectedIndex = -1;
    public Image leftImage;
    public Image rightImage;
    public short offsetX28;
    public short offsetY30;
    public short cursorX = (short) (-1);
    private short animBase = (short) (-1);
    private short animTop = (short) (-1);
    private short effectMode = (short) (-1);
    private short lastState = (short) (-1);
    public short accessoryId = (short) (-1);
    private short[] pathIds;
    private byte[] frameData;
    private short actionKey = (short) (-1);
    public short boxY = (short) (-1);
    public short boxZ = (short) (-1);
    public byte leftFxPhase = (byte) (-1);
    public byte musicTrack = 0;
    public byte effectTrack = 0;
    public byte keyHeld = 0;
    public byte bottomFxPhase = (byte) (-1);
    public short topFxId = (short) (-1);
    public short bottomFxId = (short) (-1);
    public int frameCounter = -1;
    public int actionState = -1;
    public byte fadeAlpha = 0;
    public byte transitionType = 0;
    /**
     * Sized from slotCount at construction; with slotCount at 4, for example, counts gets indices
     * 0 to 3.
     */
    public int[] counts = new int[CharacterSprite.slotCount];
    public long lastUpdateTime;
    /**
     * Takes its length from the same slotCount value as counts while the same object is built, so
     * for one object the two arrays have equal lengths and can share indices.
     */
    public long[] slotTimes = new long[CharacterSprite.slotCount];
    public static byte[] levelFlags;
    public static Vector activeItems;
    public static Vector eventQueue;
    public static Vector effectList;
    public static Vector effectList2;
    public int roomX;
    public int level;
    public byte doorState;
    public int exitIndex;
    public byte[] frameIds;
    public byte[] collisionData;
    public short[] frameDelays;
    public boolean isLoaded;
    public byte dialogState;
    public byte choiceState;
    public boolean isBattle;
    public boolean hasBadge;
    public boolean isGameOver;
    public Item4 currentMap;
    public long goalTime;
    public long limitTime;
    public static int debugLevel;
    public int cooldown;
    public static String pageTitle;
    public AnimatedSprite3 bodySprite;
    public AnimatedSprite3 effectB;
    public boolean casting;
    public Display2 bubbleOverlay;
    public Renderer renderer;
    public short[] levels;
    public short pathLength;
    public int rowCount;
    public int columnCount;
    public int gridSize;
    public static byte defaultMode;
    public long lastHitTime;
    private static byte[] actionTable;
    private static byte[] animFramesB;
    private static byte[] animFramesC;
    public static byte[] colorTableD;
    public boolean active;
    public int cooldownMax;
    public long createdTime;
    public long endStamp;
    public long effectTime;
    private static Hashtable cache;
    private int actionFrame;
    private static short[][][] frameSrcX;
    private static byte[][] animFrames2;
    private static byte[][] animSequences;
    private static byte[][] frameOffsets;
    private static byte[][][] bodyOffsetYAlt;
    private static byte[][][] layerTable;
    private static byte[][] bodyOffsetX;
    private static byte[][][] dialogData;
    private static byte[] frameHeights;
    public byte buttonState;
    public byte difficulty;
    public byte isMounted;
    private short[] cachedStats;
    private static byte[][][] drawOrderTable;
    private int pathIndex;
    private int anchorY;
    private int scriptOffset;
    private static byte[] musicData;
    public AnimatedSprite3 focusSprite;
    private static int nextId;
    private byte phaseDr;
    public byte kindCo;
    private int barWidth;
    private int shimmerPos;
    private static byte[] sfxData;
    private static byte[][] animData;
    public static ImageHolder[][][] tileGrid;
    private static byte[][] imageData;
    private static byte[][] itemData;
    private static byte[][] enemyData;
    private static byte[][] bitmapData;
    private static byte[][] fontData2;
    private static byte[] menuData;
    private static byte[] dialogData2;
    public static byte[][] cellTable;
    public static byte[][] animFrames;
    public static byte[][] animTable;
    public static byte[][] dialogNames;
    public static byte[][] effectNames;
    private byte colorRed;
    private byte colorGreen;
    private byte colorBlue;
    private byte accessoryCycleIndex;
    private byte colorIndex;
    private static byte[][] spriteRows;
    private static byte[][] maskRows;
    private byte hitState;
    private byte hurtState;
    private byte bottomFxTick;
    public static int[][] levelOffsets;
    public static int[][] spawnPoints;
    public static int[][] scoreTable;
    public static int[][] damageTable;
    private byte stateByte;
    public String labelText;
    public static byte[] byteBuffer;
    private static String[] keyNames;

    // Registers the class, then runs the static initialisation kept in cinitclone().
    static
    {
        // The static block runs once, during class initialisation and before any constructor or
        // instance initialiser of this class. Static values set here are therefore already in
        // place when counts and slotTimes read slotCount. The regClass call comes first, so it has
        // already run when cinitclone starts.
        Static.regClass(117);
        cinitclone();
    }
}

/*
 * Declares the state of a Sprite subclass and no methods. Per-instance fields hold counters,
 * timestamps, coordinates, small numeric stats and attached images, effects and vectors. Static
 * arrays, images, tables and vectors are shared by every instance. The static initializer makes
 * its two calls once, when the class is initialized. The instance arrays mapData and slotTimes
 * take their length from the static arrayLength at the moment each object is constructed.
 */
package dorrara.game;

import i.Static;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Inherits from Sprite, so a CharacterSprite can be passed wherever a Sprite is expected, such as
 * the owner field below.
 */
public class CharacterSprite extends Sprite {
	public static Image sharedImageA;
	public static Image sharedImageB;
	public int frameCount = 1;
	public int counter;
	/**
	 * Static, so setting it on one instance changes it for every CharacterSprite.
	 */
	public static boolean debugMode;
	public byte direction13 = 3;
	public UnitAnimator animation;
	private byte facing8;

	public int homeX;
	public int homeY;

	public boolean active18 = false;

	public boolean autoFire = true;
	public byte status = -1;
	public byte lastStatus = 0;
	public String name;
	public String text = "";
	public Sprite owner;
	private byte mode;
	public byte level;
	/**
	 * Fixed at eleven slots per instance, so valid indexes are 0 to 10. An index of 11 or more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public long[] lastUpdateTimes = new long[11];
	public long stateStartTime;
	public long timer;

	/**
	 * Also eleven slots, the same range as lastUpdateTimes.
	 */
	public long[] frameTimers = new long[11];
	public short frameIndex2;
	public short targetX;
	public short targetY;
	public short currentFrame = -1;
	public short nameId;
	public short maxHealth2;
	public short cooldown;
	public short combo;
	public short damage;
	public short armor;
	public short gold;
	public short exp;
	/**
	 * This run of shorts starts at -1 rather than Java's default 0. A value that was never
	 * assigned can therefore be told apart from a real zero.
	 */
	public short attackX = -1;
	public short attackY = -1;
	public short bottomSlotId = -1;
	public short animFrame6 = -1;
	public short pageIndex = -1;
	public int animTimer;
	public int offsetY35;
	public int baseY;
	public byte frameIndex;
	public byte frameSpeed = -1;
	public byte loopFlag = 1;
	public short bonus;
	public static byte[] csData;
	public Vector itemList;
	public Vector enemyList;
	/**
	 * spawnDelay starts at 0 but spawnCount at -1, so only spawnCount begins distinct from zero.
	 */
	public int spawnDelay = 0;
	public int spawnCount = -1;
	public Image overlayImage;
	public Image bannerImage;

	public short hitBoxX;
	public short hitBoxY;
	public short anchorMode = -1;

	private short anchorValue = -1;

	private short baseOffset = -1;
	private short animId = -1;
	private short altAnimId = -1;
	public short scrollX = -1;
	private short[] actionIds;
	private byte[] actionRates;
	private short actionState2 = -1;
	public short bodyFrame = -1;
	public short cameraX = -1;
	public byte cameraY = -1;
	public byte periodA = 0;
	public byte periodB = 0;

	public byte periodC = 0;
	public byte tableIndex = -1;
	public short effectIdA = -1;
	public short effectIdB = -1;

	/**
	 * Both start at -1 rather than 0, so an unset value is distinct from a zero count.
	 */
	public int invincibleTime = -1;
	public int lives = -1;
	public byte pauseState = 0;
	public byte screenState;
	/**
	 * The length is read from the static arrayLength when the instance is created. If arrayLength
	 * is still 0 then, this array is empty and later changes to arrayLength do not resize it. For
	 * example, with arrayLength set to 5 first, each new instance gets five slots.
	 */
	public int[] mapData = new int[CharacterSprite.arrayLength];
	/**
	 * Static fields are initialized when the class loads, before any constructor runs. So this
	 * field's later position in the source does not stop the instance arrays above from reading
	 * it.
	 */
	public static short arrayLength;
	public long size31;
	/**
	 * Sized the same way as mapData and at the same moment, so both arrays have equal length for a
	 * given instance.
	 */
	public long[] slotTimes = new long[CharacterSprite.arrayLength];
	public static byte[] frameData;
	public static Vector entries;
	public static Vector dialogItems;
	public static Vector effectList;
	public static Vector enemyList2;

	public int selectedIndex;
	public int level2;
	public byte layer9;

	public int menuOffset;
	public byte[] cellFlags;
	public byte[] cellData;
	public short[] cellValues;
	public boolean isPaused;

	public byte hudAlpha;

	public byte hudMode;

	public boolean soundOn;

	public boolean hasBadge;

	public boolean hidden;

	public InventoryItem scene;

	public long startTime;

	public long endTime;

	public static int durationMinutes;

	public int chapter;

	public static String playerName;

	public AnimatedSprite6 effectA;

	public AnimatedSprite6 effectB;

	public boolean effectActive;

	public SpriteAnimation actionState;

	public SpriteActor2 camera;

	public short[] actionParams;

	public short pathLength;

	public int targetX2;

	public int targetY2;

	public int targetIndex;

	public static byte defaultMode;

	public long actionStartTime;

	public static byte[] colorTable;

	public boolean active2;

	public int combo2;

	public long createdTime;

	public long nextRespawnTime;

	public long effectExpireTime;
	public byte imageIndex;

	public byte kind;

	public byte stance;

	public AnimatedSprite6 activeEffect;

	private byte itemRarity;
	/**
	 * Three levels deep and shared by every instance. A change to one cell is seen through all
	 * CharacterSprite objects.
	 */
	public static ImageHolder[][][] mapCells;
	public static byte[][] baseTable;
	public static byte[][] bodyTable;
	public static byte[][] bodyFrameTable;
	public static byte[][] cloudTable;
	public static byte[][] cursorTable;

	public static int[][] levelCounts;

	public static int[][] stageCounts;

	public static int[][] rewardCounts;

	public static int[][] enemyCounts;

	public String label;
	public static byte[] messageBytes;
	private static byte[][] bodyOffsetX;
	private static byte[][][] clipWidth;
	private static byte[] clipHeight;
	private short[] slotValues;
	private static byte[] digitTable;

	private static byte[] frameBytes;
	private static byte[] frameTable;

	/**
	 * A java.util.Hashtable, whose methods synchronize on the table. It is static, so cached
	 * entries live as long as the class.
	 */
	private static Hashtable cache;
	private int animStep;

	private static short[][][] frameSequences2;
	private static byte[][] animFrames;
	private static byte[][] levelLayerB;

	private static byte[][] baseOffsetX;

	private static byte[][][] frameOffsetX;

	private static byte[][][] styleNames;
	private static byte[][][] frameSequences;
	private int cycleIndexA;
	private int drawFrame;

	private int cycleIndexB2;
	private static byte[] cycleFrames;

	private static int effectFrame;
	private byte animTick;
	public byte actionCursor;
	private int barWidth;
	private int itemY;
	private static byte[] itemData;

	private static byte[][] dialogTable;

	private static byte[][] animTableA;
	private static byte[][] animTableB;
	private static byte[][] animTableC;
	private static byte[][] animTableD;

	private static byte[][] effectSounds;

	private static byte[] effectBytesA;

	private static byte[] effectBytesB;
	private byte hudX;
	private byte cycleIndex;

	private byte hudWidth;
	private byte hudHeight;
	private byte cycleIndexB;

	private static byte[][] buttonTableA;
	private static byte[][] armorNames;
	private byte effectFrameK;
	private byte effectFrameL;
	private byte bombCount;
	private static String[] names;

	static {
		// Runs once, on first active use of the class, before any instance is built. The
		// registration call comes before cinitclone.
		Static.regClass(117);
		cinitclone();
	}
}

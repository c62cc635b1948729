/*
 * Holds the state of one moving character on top of MovingSprite: stats, equipment and part ids,
 * timers, social links and animation counters as instance fields, next to static frame, offset,
 * bound and image tables that every Actor shares. The class declares no methods, so other code
 * reads and writes these fields directly. Its static block runs once when the class is first
 * initialised, before any instance exists. The per-slot arrays then take their length from
 * slotCount as it stands when each actor is constructed.
 */
package game.dorrara3;

import d.Static;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class Actor extends MovingSprite {
    /**
     * Read by the slotValues and slotTimes initializers every time an Actor is built, so it must
     * hold its final value before the first construction. A value of 0 gives empty arrays, a
     * negative value makes construction throw NegativeArraySizeException, and changing it later
     * leaves existing actors' arrays at their old length.
     */
    public static short slotCount;
    public static Image baseImage;
    public static Image overlayImage;
    /**
     * Level starts at 1 while experience starts at 0, so a new actor is already level 1 with no
     * experience.
     */
    public int level = 1;
    public int experience;
    public static boolean paused;
    public byte direction = 3;
    public Pet pet;
    private byte actionType;
    public int destX;
    public int destY;
    public boolean moving = false;
    public boolean visible = true;
    public byte teamId = -1;
    public byte gender = 0;
    public String title;
    /**
     * Name starts as an empty string but title starts null, so only name can be read without a
     * null check on a fresh actor.
     */
    public String name = "";
    public MovingSprite target;
    private byte frameCount;
    public byte state;
    /**
     * Fixed at 11 entries per actor, independent of slotCount; skillTimes below has the same
     * length, and any index from 11 up throws ArrayIndexOutOfBoundsException.
     */
    public long[] cooldowns = new long[11];
    public long lastAttackTime;
    public long lastMoveTime;
    public long[] skillTimes = new long[11];
    public short hp;
    public short mp;
    public short speed;
    /**
     * Part and equipment ids such as this one start at -1 rather than 0, so a fresh actor can be
     * told apart from one given id 0.
     */
    public short headId = -1;
    public short maxHp;
    public short maxMp;
    public short attack;
    public short defense;
    public short damage;
    public short accuracy;
    public short evasion;
    public short critical;
    public short bodyId = -1;
    public short legId = -1;
    public short weaponId = -1;
    public short armorId = -1;
    public short accessoryId = -1;
    public int gold;
    public int gems;
    public int power;
    public byte classId;
    public byte clanRank = -1;
    public byte moveSpeed = 1;
    public short iconId;
    public static byte[] actionTable;
    /**
     * Neither effects nor buffs is created here; both stay null until other code assigns them, so
     * readers must handle null.
     */
    public Vector effects;
    public Vector buffs;
    public int comboCount = 0;
    public int selectedSkill = -1;
    public Image avatarImage;
    public Image bodyImage;
    public short offsetX;
    public short offsetY;
    public short mountId = -1;
    private short auraId = -1;
    private short auraFrame = -1;
    private short wingId = -1;
    private short wingFrame = -1;
    public short flagId = -1;
    private short[] partIds;
    private byte[] partFrames;
    private short effectId = -1;
    public short hatId = -1;
    public short maskId = -1;
    public byte pkType = -1;
    public byte pkLevel = 0;
    public byte status = 0;
    public byte phase = 0;
    public byte attackType = -1;
    public short skillId = -1;
    public short lastSkillId = -1;
    public int targetId = -1;
    public int ownerId = -1;
    public byte hitCount = 0;
    public byte killCount;
    /**
     * Sized from slotCount during this actor's construction; slotTimes reads it in the same
     * construction, so the two arrays have the same length for each actor.
     */
    public int[] slotValues = new int[Actor.slotCount];
    public long deathTime;
    public long[] slotTimes = new long[Actor.slotCount];
    public static byte[] colorTable;
    public static Vector itemList;
    public static Vector skillList;
    public static Vector questList;
    public static Vector friendList;
    public int spawnX;
    public int spawnY;
    public byte zoneId;
    public int regenTime;
    public byte[] frameTimes;
    public byte[] effectQueue;
    public short[] equipStats;
    public boolean dead;
    public byte auraIndex;
    public byte auraFrameCount;
    public boolean chatting;
    public boolean trading;
    public boolean locked;
    public Item4 item;
    public long chatEndTime;
    public long lockEndTime;
    public static int instanceCount;
    public int charId;
    public static String defaultName;
    public Effect headEffect;
    public Effect bodyEffect;
    public boolean hasEffect;
    public Party party;
    public Clan clan;
    public short[] skillLevels;
    public short skillPoints;
    public int strength;
    public int agility;
    public int intelligence;
    public static byte mapType;
    public long lastUpdateTime;
    private static byte[] headFrames;
    private static byte[] bodyFrames;
    private static byte[] legFrames;
    public static byte[] weaponFrames;
    public boolean blink;
    public int blinkTick;
    public long state1;
    public long state2;
    public long state3;
    private static Hashtable imageCache;
    private int animTick;
    private static short[][][] partOffsets;
    private static byte[][] standFrames;
    private static byte[][] walkFrames;
    private static byte[][] jumpFrames;
    private static byte[][][] attackFrames;
    private static byte[][][] skillFrames;
    private static byte[][] hurtFrames;
    private static byte[][][] castFrames;
    private static byte[] deadFrames;
    public byte auraHit;
    public byte auraStep;
    public byte auraPhase;
    private short[] auraIds;
    private static byte[][][] auraFrames;
    private int auraX;
    private int auraY;
    private int auraTimer;
    private static byte[] sitFrames;
    public Effect auraEffect;
    private static int globalTick;
    private byte moveStep;
    public byte renderFlags;
    private int shakeX;
    private int shakeY;
    private static byte[] flyFrames;
    private static byte[][] runFrames;
    public static PartImage[][][] partImages;
    private static byte[][] faceFrames;
    private static byte[][] hairFrames;
    private static byte[][] capeFrames;
    private static byte[][] shieldFrames;
    private static byte[][] mountFrames;
    private static byte[] shadowFrames;
    private static byte[] flagFrames;
    public static byte[][] headOffsets;
    public static byte[][] bodyOffsets;
    public static byte[][] legOffsets;
    public static byte[][] weaponOffsets;
    public static byte[][] mountOffsets;
    private byte headFrame;
    private byte bodyFrame;
    private byte legFrame;
    private byte weaponFrame;
    private byte mountFrame;
    private static byte[][] hitOffsets;
    private static byte[][] castOffsets;
    private byte animFrame;
    private byte animDelay;
    private byte animStep;
    public static int[][] headBounds;
    public static int[][] bodyBounds;
    public static int[][] legBounds;
    public static int[][] weaponBounds;
    private byte drawFlags;
    public String chatText;
    public static byte[] itemTypes;
    private static String[] stringTable;

    static {
        // Both calls run once at class initialisation, before the first Actor's field
        // initializers. Anything they assign to slotCount is therefore already in place when the
        // slot arrays are sized.
        Static.regClass(117);
        cinitclone();
    }
}

package game.dorrara5;

import f.Static;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Final, so no subclass can override the BaseScreen behaviour given here. Every static field below
 * is shared by all instances of this screen.
 */
public final class GameWorld
extends BaseScreen
{
    static {
        // Keep this block above any static field initializer. Java runs static initializers and
        // this block in textual order, so an initializer added below would run after cinitclone()
        // and replace whatever it had assigned to that field.
        Static.regClass(62);
        cinitclone();
    }

    /**
     * No field here has an initializer, so until something assigns them, references are null,
     * numbers are 0 and booleans are false.
     */
    public static String title;
    public int cursorX;
    public int cursorY;
    private int offsetX;
    private int offsetY;
    public int cursorWidth;
    public int cursorHeight;
    private int[] shakeX;
    private int[] shakeY;
    private int pointCount;
    public static int frameCount2;
    public static int frameCount3;
    private static int springForceX;
    private static int shakeTimer;
    private static int flashTimer;
    private static int fadeTimer;
    public static int cameraX3;
    public static int cameraY2;
    private static int comboCount;
    private static int bonusCount;
    private static boolean lockX;
    private static boolean lockY;
    /**
     * Each call on a java.util.Vector is synchronized, so a single add, remove or get is atomic.
     * Iterating while another thread changes the vector still needs an outer lock on that vector.
     */
    public Vector units;
    public Vector sprites;
    public static Vector effects;
    public Vector effects2;
    public int selectedIndex;
    public ItemTable2 player;
    public Sprite2 target;
    public boolean active2;
    public boolean dirty2;
    public boolean enabled2;
    public static boolean editMode;
    public Vector enemies;
    public static Vector activeUnits;
    public Point camera;
    public int cameraX;
    public static int animFrame;
    public static int frameCount11;
    private static int bitState;
    private static int halfHeight;
    public static Vector messages;
    public NetworkSender network;
    private String[] labels2;
    private int[] labelX;
    private int[] labelY;
    private int[] labelDX;
    private int[] colIndex;
    private int[] frameIndex;
    private int[] animOffsets;
    /**
     * Short fields hold -32768 to 32767. A sum above 32767 that is cast back to short wraps to a
     * negative value, so 32767 + 1 stores -32768.
     */
    public short health;
    public boolean paused4;
    private boolean chargeReady;
    public Dialog dialog;
    private Vector chatLines;
    public static int mode;
    public short level;
    public short ammo;
    private int dialogStep;
    public short energy;
    public static byte difficulty;
    public static Point highlight;
    public boolean finished;
    private String[] hints;
    public static Image imgBase;
    public static Image imgBack;
    public static Image[] imgFrames;
    public static Image imgBar;
    public static Image imgIcon;
    public Point cursor;
    private int messageOffset;
    private int messageHeight;
    private static Vector actors;
    public int score;
    private static long countdownEnd;
    public static int lastCommand;
    private static int cooldown;
    public static int limit;
    public static int pendingAction;
    private static Sprite2 currentSprite;
    public static Sprite2 defaultSprite;
    /**
     * These bounds are bytes, so they can only span -128 to 127. Larger map coordinates cannot be
     * stored in them.
     */
    public static byte areaMinX;
    public static byte areaMinY;
    public static byte areaMaxX;
    public static byte areaMaxY;
    public static int[] buffDurations;
    public static int[] buffStartTimes;
    public static short[] buffIds;
    public static Image[] icons;
    public static String[] playerNames;
    public static String[] messageTexts;
    private static boolean enabled;
    private static boolean busy;
    private static boolean dirty;
    public static Vector animators;
    public static Vector decorations;
    public static Vector chatQueue;
    public static Vector listD;
    private static SpriteFrame[] handlers;
    public static String[] labels;
    public static byte mode2;
    /**
     * One Random instance is shared by all screens. It stays null until something assigns it.
     */
    public static Random random;
    private int hpBarWidth;
    private int barWidth;
    private Point barLabel;
    public static int killCount;
    public static int bossCount;
    private Point[] buttons;
    private long lastRespawnTime;
    private int cursor2;
    private int[] animFrames;
    private int[] animDelays;
    private static long nextPromptTime;
    public static short tier;
    private int[] animOrder;
    private int jitterIndex;
    private int countdown;
    private static int[][] grid2;
    private Vector candidateList;
    private byte level2;
    private short cursorX2;
    private short cursorY2;
    public static long nextActionTime;
    private int[] heights;
    public static boolean autoAttack;
    public static boolean effectsEnabled;
    private static boolean flagD;
    private static boolean flagE;
    private static boolean flagF;
    public static boolean autoFollow;
    private boolean attacking;
    public static long nextScrollTime;
    public static GameState config;
    private int comboIndex;
    private long lastSaveTime;
    public static int maxLevel;
    private byte[] bufferIn;
    private byte[] bufferOut;
    public static boolean active;
    private int[] counts;
    private boolean warnedNoMana;
    public static int highScore;
    private int attackCooldown;
    private int[] colors;
    private static int[] gradientColors;
    public AiController banner;
    public static byte netState;
    public static byte phase;
    public static byte skillC;
    private static int[] keyCodes;
    public short attackMode2;
    public boolean isGameOver;
    public static short[] levelIds;
    public static short[][] levelTiles;
    private static short[] blockedTiles;
    private static int maxDepth;
    public short combatState;
    public short gridRows;
    public short cellWidth;
    public short cellHeight;
    private static int depth;
    public static int manaCosts;
    private Vector itemNames;
    private Vector itemIds;
    private Vector itemPayloads;
    public static int delay;
    private static int baseY;
    private static int cameraY;
    private static int cameraVelocityY;
    private static int cameraStepY;
    private static int baseX;
    private static int cameraX2;
    private static int cameraVelocityX;
    private static int cameraStepX;
    private Point currentTarget;
    private Cache currentView;
    public static byte[][] mapData;
    public static byte gridOriginX;
    public static byte gridOriginY;
    private static boolean flagG;
    private int savedAction;
    private Vector dialogPages;
    private Vector dialogLines;
    public ItemSlot2[] buttonsA;
    public ItemSlot2[] bottomTiles;
    private static Cursor activeCutscene;
    private Vector activeEffects;
    private Vector bubbles;
    public static GameState panelA;
    public static GameState panelB;
    public static GameState panelC;
    private static Vector listJ;
    private static Vector inbox;
    public static byte[][] bitmaps;
    public static int[][] effectValues;
    private static String[] strings;

}

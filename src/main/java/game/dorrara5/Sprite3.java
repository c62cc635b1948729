package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of everything placed on the map: actors, creatures, map objects, animations, labels.
 * The fields here are the ones the subclasses read and set without declaring them.
 */
public abstract class Sprite3 {

    /** Position. */
    public short idX;
    public short idY;
    /**
     * What the sprite is: 0 and 1 actors, 2 creature, 10 countdown label, 11 image, 12 monster,
     * 13 map object, 100 sprite object; the world picks its handling by it.
     */
    public byte frameIndex2;
    /** Frame height and width of the sprite's image. */
    public int eventQueue;
    public int deferredQueue;
    /** Set when the sprite is finished and may be taken off the map. */
    public boolean anchorBaseX;
    /** The sprite's id, as the server knows it. */
    public short cursorRow2;
    /** A sprite this one is bound to. */
    public Sprite3 db;
    /** The sprite's text. */
    public String dc;
    /** Set while the sprite is selected; a countdown label then shows its time. */
    public boolean cY;
    /**
     * Damage over time: every tickInterval seconds, from lastTickTime on, tickAmount is taken;
     * hitPending asks for a restart of it.
     */
    public boolean hitPending;
    public short tickInterval;
    public short tickAmount;
    public long lastTickTime;
    public boolean removed;
    public byte status;
    /** Animation frame within the current direction; the actors' part tables read it. */
    public byte difficulty;
    /** 0 idle, 2 walking, 3 down; the actors and the world switch on it. */
    public byte moveState;
    public short cacheA;
    public short cacheB;
    public short cacheC;
    /** Countdown before an actor's health takes its second hit points, timer. */
    public int hud;
    public int combo;
    public int cycleIndex;
    public boolean needsReset;
    /** Stun: set with its end time, cleared once the time has passed. */
    public boolean stunned;
    public long stunEnd;
    public boolean imgBack;
    public int hintTimer;
    public boolean hintShown;
    public int delayTicks;
    public boolean delayed;
    public int baseStat;
    public boolean hidden;
    public byte byteB;
    /** Offset added to a tile corner to reach the point the player walks to. */
    public short tileOffset;
    /** Position kept in finer units by the moving kinds, and the sprite's size. */
    public int posX;
    public int posY;
    public short width;
    public short height;
    /** Where the sprite was placed when it was made. */
    public short homeX;
    public short homeY;
    public int type;
    public byte mode;
    public int phase;
    public byte faction;
    public byte group;
    public byte role;
    public byte lane;
    public byte team;
    public byte tag;
    /** -1 while the sprite has no colour of its own. */
    public byte colorIndex;
    /**
     * While set, the world takes the sprite off the map once it is finished (isRemovable). It starts
     * set; updateUnit gives the server's units the server's flag.
     */
    public boolean visible = true;
    /** Can be picked as a target. */
    public boolean active = true;
    public boolean engaged;
    public boolean hostile;
    public boolean flashed;
    public boolean ready;
    public boolean effectsDone;
    public byte visibleFlag;
    public short ownerId;
    /** Text shown above the sprite, and how far above its feet it is drawn. */
    public MessageBox speechBubble;
    public int bubbleOffset;
    public MessageBox messageBox;
    public Object pendingAction;
    public Object pendingMenu;
    public Object pendingDialog;
    public short tradeState;
    /** The last hit taken: when, how hard and of what kind. */
    public long lastHitTime;
    public short hitPower;
    public short hitKind;
    /** Character stats, as the server sends them at login and for other players. */
    public short level;
    public int mana;
    public int maxMana;
    public int experience;
    public int attack;
    public int defense;
    public short strength;
    public short agility;
    public short vitality;
    public short statPoints;
    public short critical;
    public short dodge;
    public short hitRate;
    public short fireResist;
    public short iceResist;
    public short minDamage;
    public short maxDamage;
    public short potential;
    public byte power;
    public byte knob;
    public short[] projectileMeta;
    public short pkPoints;
    public byte pkMode;
    public boolean isRed;
    public byte mountType;
    public byte sex;
    public byte job;
    public short rankPoints;
    public byte actionState;
    /** Clan and party. */
    public short clanId;
    public byte clanRole;
    public byte partyRole;
    public byte relation;
    public byte guildIcon;
    public String guildName;
    public byte petIndex;
    public byte petLevel;
    public byte petType;
    public Enemy2 pet;
    public byte vipLevel;
    public boolean isHidden;
    public boolean online;
    public short reputation;
    public short honorRank;
    public int honorPoints;
    public short arenaRank;
    public int arenaPoints;
    public String arenaTitle;
    /** Worn looks: body parts, wings, fashion and aura. */
    public byte headStyle;
    public byte bodyStyle;
    public byte legStyle;
    public byte hairColor;
    public byte weaponType;
    public byte weaponStyle;
    public byte wingType;
    public byte wingLevel;
    public byte fashionType;
    public short fashionId;
    public byte fashionColor;
    public byte fashionLevel;
    public byte auraType;
    public short auraId;
    public byte auraLevel;
    public short auraColor;
    public short auraEffect;
    /** The character's id in the character list, and what the list shows of it. */
    public int colorB;
    public short quantity;
    public int value;
    public Object enemyTypes;
    public Object sfxHit;
    public Object sfxJump;
    public int exitFlag;
    /** Revive countdown: seconds left, the full count and when it started. */
    public byte reviveCountdown;
    public byte reviveTotal;
    public long reviveStart;
    /** Second currency. */
    public int gridOriginX;
    public short dirFrame;
    public short frameIndex;
    public byte facingDirection;
    public int spawnX;
    public int count;
    public byte alertPending;
    public String pendingText = "";
    public String frameCount;
    public byte zone;
    public int stock;
    public short targetId;
    public long elapsedTime;
    public boolean tradeReady;
    public byte deathState;
    public byte statusIndex;
    public byte slotNo;
    public byte colorIndex3;
    public byte flagByte;
    public int blockId;
    public int cellCount;
    public int cellX;
    public byte animFrame2;
    public byte animSet;
    public boolean disabled;
    public byte comboIndex;
    public byte panelC;
    public boolean compactLayout;
    public byte prevState;
    public int currentPage;
    public int totalPages;
    public byte unitState;

    static {
        Static.regClass(189);
        cinitclone();
    }

    public abstract void paint(Graphics g);

    public abstract void setPosition(short x, short y);

    /** Drawn after all sprites and effects; nothing by default. */
    public void paintOverlay(Graphics g) {
    }

    public void update() {
    }

    /** The key the world sorts its sprites by before drawing them. */
    public int sortKey() {
        return this.idY;
    }

    public final short getId() {
        return this.cursorRow2;
    }

    public String getName() {
        return this.dc;
    }

    public boolean isActive() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public int getStat() {
        return this.baseStat;
    }

    public int getType() {
        return this.type;
    }

    public void setType(short type) {
    }

    public int getLayer() {
        return 0;
    }

    public byte getState() {
        return this.status;
    }

    public short getKind() {
        return 0;
    }

    public int getTimer() {
        return 0;
    }

    public int getHealth() {
        return 0;
    }

    public void setHealth(int hp) {
    }

    public void setFlag(int value) {
    }

    /** True for the kinds that act as characters; the actors override it. */
    public boolean isActor() {
        return false;
    }

    /** A finished sprite may be taken off the map. */
    public boolean isRemovable() {
        return this.anchorBaseX;
    }

    public boolean isFinished() {
        return this.anchorBaseX;
    }

    public boolean isStatic() {
        return false;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isBusy() {
        return false;
    }

    public boolean isInteractive() {
        return false;
    }

    public int getDelay() {
        return 0;
    }

    public void drawLabelAt(Graphics g, int x, int y) {
    }

    public void clearCooldown() {
    }

    public void addAnimation(TimedAnimation animation) {
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /** Particles and timed effects; only the actors keep them. */
    public void spawnParticle(int id, int offsetX, int offsetY, long duration, boolean grounded, boolean insects,
            boolean linearFall, int weight, byte baseSpeed, byte speedVariance) {
    }

    public void addParticle(int id, int timeMin, int timeMax, long timeRemaining) {
    }

    public void setTargets(Vector targets, byte slot, short id, int[] ids, int[] values) {
    }

    /** Called when an actor's health runs out; the kinds that die on the client override it. */
    public void kill() {
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}

package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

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
    /** Emblem and dock icons drawn beside the name; -1 draws none. */
    public short cursorCol2;
    public short cacheA;
    public short cacheB;
    public short cacheC;
    /** Countdown before a downed actor takes its energy back. */
    public int hud;
    public byte stateCode;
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
    public int mode;
    public int phase;
    public byte faction;
    public byte group;
    public short groupId;
    public byte role;
    public byte lane;
    public byte team;
    public byte tag;
    /** -1 while the sprite has no colour of its own. */
    public byte colorIndex;
    public boolean visible;
    public boolean active;
    public boolean engaged;
    public boolean hostile;
    public boolean flashed;
    public boolean ready;
    public boolean finished;
    public byte visibleFlag;
    public short ownerId;
    /** Text shown above the sprite, and how far above its feet it is drawn. */
    public MessageBox speechBubble;
    public int bubbleOffset;
    public MessageBox messageBox;
    public Object pendingAction;
    public Object pendingMenu;
    public Object pendingDialog;
    public byte tradeState;
    /** The last hit taken: when, how hard and of what kind. */
    public long lastHitTime;
    public short hitPower;
    public short hitKind;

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

    public boolean isHidden() {
        return this.hidden;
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

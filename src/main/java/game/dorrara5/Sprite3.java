package game.dorrara5;

import f.Static;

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

    /** Called when an actor's health runs out; the kinds that die on the client override it. */
    public void kill() {
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}

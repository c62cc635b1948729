/*
 * Each frame, update runs the attached part sprites and particle sequences, applies a decaying
 * nudge to the drawing offset, then defers to Entity.update; render draws only the parts, while
 * particles are drawn by the separate particle render calls with offsets from the caller. Two
 * effect lists hold AnimatedSprite4 entries keyed by spriteId, added or retriggered by the set
 * methods and pruned by updateEffects once finished. updateShake runs a timed drain on dirty using
 * timing fields inherited from Entity. The shared random is seeded from the clock in the static
 * initializer.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

/**
 * A drawable world entity that can be moved, animated,
 * and hold attached sprites or visual effects.
 */
public abstract class SpriteObject extends Entity {

    /**
     * Shared generator, seeded with the current time when the class loads.
     */
    public static Random random;

    public int frames;
    /**
     * Added to offsetY on each update, then moved one step toward zero, so a value of 3 adds 3, 2
     * and 1 over three updates.
     */
    public int velocityY;
    public int reserveValue;
    public int timer;
    public int loaded;
    /**
     * Drawing offset on x; once both velocities reach zero, update halves it each frame.
     */
    public int offsetX;
    public int auxValue;
    public int extraValue;
    public int spareValue;

    public int offsetY;
    /**
     * Horizontal counterpart of velocityY: added to offsetX on each update and moved one step
     * toward zero.
     */
    public int items;
    /**
     * Negative countdown with debugMode as its growing step: while loaded2 is below zero, update
     * adds debugMode to it and increments debugMode, clamping loaded2 to 0 once it passes zero.
     */
    public int loaded2;
    public int debugMode;
    /**
     * Speed value set by setSpeed; updateShake drains it by drainAmount per tick, and a drain that
     * reaches zero or below leaves it at 1.
     */
    public int dirty;
    public short startX;
    /**
     * Remaining seconds of the timed drain, starting at 36; each tick subtracts tickInterval.
     */
    public short shakeTime = 36;
    public short isBoss;
    public short startY;
    public short heroSkill;
    public short camera;
    public short level;
    public byte active = -1;
    /**
     * AnimatedSprite5 parts, run by updateParts and drawn by renderParts in list order.
     */
    public Vector sprites = new Vector();
    public boolean flagged = false;
    /**
     * AnimatedSprite4 effects keyed by spriteId; setEffect adds no second entry for an id already
     * present.
     */
    public Vector effects = new Vector();
    public Vector secondaryEffects = new Vector();
    /**
     * SpriteSequence entries keyed by id, added or refreshed by addParticle and touchParticle and
     * dropped by updateParticles once finished.
     */
    public Vector particles = new Vector();
    public byte auxCode;
    public byte spareCode;
    public byte extraCode;

    public static void initRandom() {
        random = new Random(System.currentTimeMillis());
    }

    /**
     * Sets frames to 20 on every call, whatever the timer value.
     */
    public void setTimer(int i) {
        timer = i;
        frames = 20;
    }

    /**
     * Mode 0 appends the sprite when no effect with its spriteId exists; mode 1 only restarts an
     * existing match by zeroing its nextFrameTime; a match ends the scan in every mode, and other
     * modes change nothing.
     */
    public final void setEffect(AnimatedSprite4 sprite, int mode) {
        for (int i = 0; i < effects.size(); i++) {
            if (((AnimatedSprite4) effects.elementAt(i)).spriteId == sprite.spriteId) {
                if (mode == 1) {
                    ((AnimatedSprite4) effects.elementAt(i)).nextFrameTime = 0L;
                }
                return;
            }
        }
        if (mode == 0) {
            effects.addElement(sprite);
        }
    }

    /**
     * Same rules as setEffect, applied to secondaryEffects.
     */
    public final void setSecondaryEffect(AnimatedSprite4 sprite, int mode) {
        for (int i = 0; i < secondaryEffects.size(); i++) {
            if (((AnimatedSprite4) secondaryEffects.elementAt(i)).spriteId == sprite.spriteId) {
                if (mode == 1) {
                    ((AnimatedSprite4) secondaryEffects.elementAt(i)).nextFrameTime = 0L;
                }
                return;
            }
        }
        if (mode == 0) {
            secondaryEffects.addElement(sprite);
        }
    }

    public final void setSpeed(int speed) {
        dirty = speed;
    }

    /**
     * Updates each effect in both lists and removes those reporting finished; a null list is
     * skipped.
     */
    public final void updateEffects() {
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                AnimatedSprite4 sprite = (AnimatedSprite4) effects.elementAt(i);
                sprite.update();
                if (sprite.isFinished()) {
                    effects.removeElementAt(i);
                }
            }
        }
        if (secondaryEffects != null) {
            for (int i = 0; i < secondaryEffects.size(); i++) {
                AnimatedSprite4 sprite = (AnimatedSprite4) secondaryEffects.elementAt(i);
                sprite.update();
                if (sprite.isFinished()) {
                    secondaryEffects.removeElementAt(i);
                }
            }
        }
    }

    public void onMoved(int dx, int dy) {
    }

    /**
     * A pending reset clears the drain state, then turns the idX and idY distance from 5 into an
     * offset, doubled and then halved until both parts lie in -10 to 10, and passes it to onMoved.
     * Example: idX 12 and idY 5 give 14 and 0, halved once to 7 and 0.
     */
    public void updateShake() {
        if (pendingReset) {
            dirty = 0;
            pendingReset = false;
            tickInterval = 0;
            lastTickTime = 0L;
            shakeTime = 36;
            drainAmount = 0;
            int sx = idX - 5 << 1;
            int sy = idY - 5 << 1;
            while (sx > 10 || sy > 10 || sx < -10 || sy < -10) {
                sx >>= 1;
                sy >>= 1;
            }
            onMoved(sx, sy);
        } else if (System.currentTimeMillis() - lastTickTime >= tickInterval * 1000 & tickInterval > 0) {
            dirty -= drainAmount;
            shakeTime -= tickInterval;
            lastTickTime = System.currentTimeMillis();
            // Example: an interval of 4 steps 36 down to 0 in nine ticks, which stops ticking and
            // restores 36.
            if (shakeTime == 0) {
                tickInterval = 0;
                shakeTime = 36;
            }
            // A drain that empties dirty leaves it at 1 and stops further drains.
            if (dirty <= 0) {
                dirty = 1;
                drainAmount = 0;
                tickInterval = 0;
                shakeTime = 36;
            }
        }
    }

    public final void updateParts() {
        if (sprites.size() > 0) {
            for (int j = 0; j < sprites.size(); j++) {
                ((AnimatedSprite5) sprites.elementAt(j)).run();
            }
        }
    }

    public void update() {
        updateParts();
        updateParticles();

        // Runs only while loaded2 is negative; reset shows a traced sequence.
        if (loaded2 < 0) {
            loaded2 += debugMode;
            debugMode += 1;
            if (loaded2 > 0) {
                loaded2 = 0;
            }
        }
        // Example: items 3 adds 3, 2 and 1 to offsetX over three updates; then, with both
        // velocities zero, an offset of 6 becomes 3, then 1, then 0.
        offsetX += items;
        offsetY += velocityY;
        if (items > 0) {
            items--;
        }
        if (items < 0) {
            items++;
        }
        if (velocityY > 0) {
            velocityY--;
        }
        if (velocityY < 0) {
            velocityY++;
        }
        if (items == 0 && velocityY == 0) {
            // Only offsets above 1 are halved; any negative offset snaps straight to 0.
            if (offsetX > 1) {
                offsetX >>= 1;
            } else {
                offsetX = 0;
            }
            if (offsetY > 1) {
                offsetY >>= 1;
            } else {
                offsetY = 0;
            }
        }
        // Entity's own update runs last, after this frame's offsets are settled.
        super.update();
    }

    /**
     * Draws only the attached parts; particles are drawn through renderParticles or
     * renderParticlesBehind with offsets from the caller.
     */
    public void render(Graphics graphics) {
        renderParts(graphics);
    }

    public final void renderParts(Graphics graphics) {
        if (sprites.size() > 0) {
            for (int i = 0; i < sprites.size(); i++) {
                ((AnimatedSprite5) sprites.elementAt(i)).render(graphics);
            }
        }
    }

    /**
     * Starts the loaded2 dip: from -3 with step -5, successive updates give -8, -12, -15, -17,
     * -18, -18, -17, -15, -12, -8, -3, then 3, which is clamped to 0.
     */
    public void reset() {
        loaded2 = -3;
        debugMode = -5;
    }

    /**
     * Sets a velocity pointing from the target toward this object: twice the id difference, halved
     * until both parts lie in -4 to 4. Example: idX 7 against 3 and idY 2 against 2 give 8 and 0,
     * halved once to 4 and 0.
     */
    public void aimAt(Entity sprite) {
        loaded2 = -3;
        debugMode = -3;
        items = (short) (idX - sprite.idX << 1);
        velocityY = (short) (idY - sprite.idY << 1);
        while (items > 4 || velocityY > 4 || items < -4 || velocityY < -4) {
            items >>= 1;
            velocityY >>= 1;
        }
    }

    /**
     * Returns true only when no effect in either list has direction 1 and the object is neither
     * flagged nor busy.
     */
    public final boolean hasBlockingEffect() {
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                AnimatedSprite4 sprite = (AnimatedSprite4) effects.elementAt(i);
                if (sprite.direction == 1) {
                    return false;
                }
            }
        }
        if (secondaryEffects != null) {
            for (int j = 0; j < secondaryEffects.size(); j++) {
                AnimatedSprite4 sprite = (AnimatedSprite4) secondaryEffects.elementAt(j);
                if (sprite.direction == 1) {
                    return false;
                }
            }
        }
        if (!flagged && !busy) {
            return true;
        }
        return false;
    }

    /**
     * Same test as hasBlockingEffect, case for case.
     */
    public final boolean hasPendingEffect() {
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                AnimatedSprite4 sprite = (AnimatedSprite4) effects.elementAt(i);
                if (sprite.direction == 1) {
                    return false;
                }
            }
        }
        if (secondaryEffects != null) {
            for (int j = 0; j < secondaryEffects.size(); j++) {
                AnimatedSprite4 sprite = (AnimatedSprite4) secondaryEffects.elementAt(j);
                if (sprite.direction == 1) {
                    return false;
                }
            }
        }
        if (!flagged && !busy) {
            return true;
        }
        return false;
    }

    /**
     * A removal decrements both j and the cached size, so the element shifted into slot j is still
     * updated in the same pass; null entries are skipped and stay in the list.
     */
    public final void updateParticles() {
        int i = particles.size();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                SpriteSequence sprite = (SpriteSequence) particles.elementAt(j);
                if (sprite != null) {
                    sprite.update();
                    if (sprite.finished) {
                        particles.removeElement(sprite);
                        j--;
                        i--;
                    }
                }
            }
        }
    }

    public final void renderParticles(Graphics graphics, int offsetX, int offsetY, boolean useExtraOffset) {
        int i = particles.size();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                SpriteSequence sprite = (SpriteSequence) particles.elementAt(j);
                if (sprite != null) {
                    // With useExtraOffset set, each sequence's kind is added to the y offset, so
                    // kind 4 is drawn shifted by 4 on y.
                    sprite.drawGroupOffset(graphics, offsetX, offsetY + (useExtraOffset ? (int) sprite.kind : 0));
                }
            }
        }
    }

    /**
     * Same loop as renderParticles, but each sequence is drawn through drawOverlayOffset.
     */
    public final void renderParticlesBehind(Graphics graphics, int offsetX, int offsetY, boolean useExtraOffset) {
        int i = particles.size();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                SpriteSequence sprite = (SpriteSequence) particles.elementAt(j);
                if (sprite != null) {
                    sprite.drawOverlayOffset(graphics, offsetX, offsetY + (useExtraOffset ? (int) sprite.kind : 0));
                }
            }
        }
    }

    /**
     * If a sequence with this id exists, only its deadline is refreshed and the remaining
     * arguments are ignored; otherwise a new sequence is built, given hold ticks from clock and
     * appended.
     */
    public final void addParticle(int id, int flipped, int kind, long deadline, boolean colliding, boolean rendered, boolean complete, int priority, byte clock, byte alt) {
        int i = particles.size();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                SpriteSequence sprite = (SpriteSequence) particles.elementAt(j);
                if (sprite != null && sprite.id == id) {
                    sprite.deadline = deadline;
                    return;
                }
            }
        }
        SpriteSequence sprite = new SpriteSequence(id, deadline, colliding, rendered, complete, 0, alt);
        sprite.setHoldTicks(clock);
        particles.addElement(sprite);
    }

    /**
     * Like addParticle, but a new sequence is built from id and deadline alone.
     */
    public final void touchParticle(int id, int flipped, int kind, long deadline) {
        int i = particles.size();
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                SpriteSequence sprite = (SpriteSequence) particles.elementAt(j);
                if (sprite != null && sprite.id == id) {
                    sprite.deadline = deadline;
                    return;
                }
            }
        }
        SpriteSequence particle = new SpriteSequence(id, deadline);
        particles.addElement(particle);
    }

    /**
     * Returns false as soon as any non-null sequence has flipped set, and true for an empty list.
     */
    public final boolean hasEmittingParticle() {
        for (int i = 0; i < particles.size(); i++) {
            SpriteSequence sprite = (SpriteSequence) particles.elementAt(i);
            if (sprite != null && sprite.flipped) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the loaded2 countdown at -4 with step -4, giving -8, -11, -13, -14, -14, -13, -11,
     * -8, -4, then 1, which is clamped to 0.
     */
    public final void stopMoving() {
        loaded2 = -4;
        debugMode = -4;
    }

    /**
     * Starts a shorter dip from -2 with step -2 (-4, -5, -5, -4, -2, then 0) and destroys the
     * object when dirty is zero or below.
     */
    public final void halt() {
        loaded2 = -2;
        debugMode = -2;
        if (dirty <= 0) {
            destroy();
        }
    }

    public final byte getCategory() {
        return category;
    }

    /**
     * getSize returns the level field, and getLevel below returns isBoss.
     */
    public final short getSize() {
        return level;
    }

    public final short getLevel() {
        return isBoss;
    }

    /**
     * Base objects report direction 0; subclasses may override this.
     */
    public byte getDirection() {
        return 0;
    }

    public static void clears() {
    }

    static {
        // Class registration runs before the shared random is seeded, and both happen once, when
        // the class loads.
        Static.regClass(35);
        initRandom();
    }

    private static int caseValueEight(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}

/*
 * Base for objects that move by decaying velocities, hold timed status effects and sprite
 * animations, and take damage over time. Each frame updateMotion updates particles and sprite
 * animations, runs the jumpSpeed/jumpAccel curve and velocity decay, and then defers to
 * GameObject's motion step. Status effects live in effectList and overlayList; the update methods
 * add at most one effect per type and tickEffects prunes finished ones, and both lists together
 * with sticky and busy decide hasBlockingEffect and isBlocked. Sprite animations are keyed by
 * spriteId, so adding an id already present only moves its end time. All instances share one
 * clock-seeded Random.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class MovingSprite extends GameObject {
    /**
     * While negative, updateMotion raises it by jumpAccel each tick and clamps it to 0 once it
     * would pass zero.
     */
    public int jumpSpeed;
    public int jumpAccel;
    /**
     * Added into subX each tick and then moved one step toward 0, so velocityX 3 contributes 3, 2,
     * 1 and then stops.
     */
    public int velocityX;
    public int velocityY;
    /**
     * Offset built up from velocity; once both velocities are 0 it is halved each tick, and values
     * of 1 or less, negatives included, drop straight to 0.
     */
    public int subX;
    public int subY;
    public short spriteId;
    public short width;
    public short height;
    public short drawX;
    public short drawY;
    public short frame;
    public int frameCounter;
    /**
     * Countdown for tickFlash, reduced by tickInterval on each damage tick; 36 is the value
     * restored whenever ticking ends or resets.
     */
    public short remainingSteps;
    public int health, hitPoints, maxHitPoints, level, score, delay;
    public byte typeId;
    public byte stateId;
    public byte actionId;
    public byte targetId;
    public Vector animations;
    /**
     * When true, hasBlockingEffect and isBlocked return false.
     */
    public boolean sticky;
    public int timeout;
    public Vector effectList;
    public Vector overlayList;
    public Vector spriteAnimations;
    /**
     * Shared by all instances; cinitclone seeds it from the clock when the class loads.
     */
    public static Random random;

    static {
        Static.regClass(35);
        cinitclone();
    }

    /**
     * targetId starts at -1 and remainingSteps at 36, the same value tickFlash restores.
     */
    public MovingSprite() {
        this.targetId = (byte)-1;
        this.animations = new Vector();
        this.sticky = false;
        this.effectList = new Vector();
        this.overlayList = new Vector();
        this.spriteAnimations = new Vector();
        this.remainingSteps = (short)36;
    }

    public static void clears() {
    }

    /**
     * Returns n for 1 through 5 and 0 for anything else.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public void setTimeout(final int timeout) {
        this.timeout = timeout;
        // delay is set to 20 (873 - 853) whatever timeout is passed.
        this.delay = 873 - 853;
    }

    /**
     * Mode n: 0 adds the effect unless one of the same type is already present; 1 sets the
     * existing same-type effect's time to 0 and never adds; any other value changes nothing.
     */
    public final void updateEffectList(final StatusEffect statusEffect, final int n) {
        for (int i = 0; i < this.effectList.size(); ++i) {
            if (((StatusEffect)this.effectList.elementAt(i)).type == statusEffect.type) {
                if (n == 1) {
                    ((StatusEffect)this.effectList.elementAt(i)).time = 0L;
                }
                return;
            }
        }
        if (n == 0) {
            this.effectList.addElement(statusEffect);
        }
    }

    /**
     * Same rules as updateEffectList, applied to overlayList.
     */
    public final void updateOverlayList(final StatusEffect statusEffect, final int n) {
        for (int i = 0; i < this.overlayList.size(); ++i) {
            if (((StatusEffect)this.overlayList.elementAt(i)).type == statusEffect.type) {
                if (n == 1) {
                    ((StatusEffect)this.overlayList.elementAt(i)).time = 0L;
                }
                return;
            }
        }
        if (n == 0) {
            this.overlayList.addElement(statusEffect);
        }
    }

    public final void setHealth(final int health) {
        this.health = health;
    }

    /**
     * Walks both lists, updating each effect it visits and removing it at its index once
     * isFinished reports true; a null list is skipped.
     */
    public final void tickEffects() {
        if (this.effectList != null) {
            for (int i = 0; i < this.effectList.size(); ++i) {
                final StatusEffect effect = (StatusEffect)this.effectList.elementAt(i);
                effect.update();
                if (effect.isFinished()) {
                    this.effectList.removeElementAt(i);
                }
            }
        }
        if (this.overlayList != null) {
            for (int j = 0; j < this.overlayList.size(); ++j) {
                final StatusEffect effect2 = (StatusEffect)this.overlayList.elementAt(j);
                effect2.update();
                if (effect2.isFinished()) {
                    this.overlayList.removeElementAt(j);
                }
            }
        }
    }

    public void onPosition(final int n, final int n2) {
    }

    // Applies tickDamage every tickInterval seconds; a pending reset clears the state and knocks the sprite back.
    public void tickFlash() {
        // The reset path zeroes health and all tick state, restores remainingSteps to 36, and then
        // passes an offset derived from the position to onPosition, which does nothing in this
        // base class.
        if (this.tickResetPending) {
            this.health = 0;
            this.tickResetPending = false;
            this.tickInterval = (short)0;
            this.lastTickTime = 0L;
            this.remainingSteps = 36;
            this.tickDamage = (short)0;
            int n = 0;
            int n2 = 0;
            int idX = this.idX;
            int idY = this.idY;
            // The offset is twice the distance from 5 on each axis, and both axes are halved
            // together until each lies in -10..10; e.g. idX 20, idY 5 gives 30, 0, then 15, 0,
            // then 7, 0.
            idX -= 5;
            idX <<= 1;
            idY -= 5;
            idY <<= 1;
            while (idX > 10 || idY > 10 || idX < -10 || idY < -10) {
                idX >>= 1;
                idY >>= 1;
            }
            this.onPosition(idX, idY);
        }
        else {
            // Continues only when tickInterval is positive and at least tickInterval seconds have
            // passed since lastTickTime; an interval of 0 disables ticking.
            if (!((System.currentTimeMillis() - this.lastTickTime >= this.tickInterval * 1000) & (this.tickInterval > 0))) {
                return;
            }
            this.health -= this.tickDamage;
            // With interval 6 the count runs 30, 24 down to 0, so six damage ticks happen before
            // ticking stops and the counter returns to 36.
            this.remainingSteps -= this.tickInterval;
            this.lastTickTime = System.currentTimeMillis();
            if (this.remainingSteps == 0) {
                this.tickInterval = 0;
                this.remainingSteps = (short)36;
            }
            // Damage over time cannot kill: health at 0 or less is set to 1 and ticking stops.
            if (this.health <= 0) {
                this.health = 1;
                this.tickDamage = (short)0;
                this.tickInterval = (short)0;
                this.remainingSteps = (short)36;
            }
        }
    }

    public final void updateParticles() {
        if (this.animations.size() > 0) {
            for (int i = 0; i < this.animations.size(); ++i) {
                ((Particle)this.animations.elementAt(i)).update();
            }
        }
    }

    /**
     * Particles and sprite animations update first, then jump and velocity, and GameObject's
     * motion step runs last.
     */
    public void updateMotion() {
        this.updateParticles();
        this.updateSprites();
        // Trace after setVelocityTowards sets (-3, -3): jumpSpeed goes -6, -8, -9, -9, -8, -6, -3,
        // then +1, which is clamped to 0, while jumpAccel rises by 1 each step.
        if (this.jumpSpeed < 0) {
            this.jumpSpeed += this.jumpAccel;
            ++this.jumpAccel;
            if (this.jumpSpeed > 0) {
                this.jumpSpeed = 0;
            }
        }
        this.subX += this.velocityX;
        this.subY += this.velocityY;
        // After being added to the offset, each velocity moves one step toward zero.
        if (this.velocityX > 0) {
            --this.velocityX;
        }
        if (this.velocityX < 0) {
            ++this.velocityX;
        }
        if (this.velocityY > 0) {
            --this.velocityY;
        }
        if (this.velocityY < 0) {
            ++this.velocityY;
        }
        // With no velocity left the offset decays: subX 12 becomes 6, 3, 1, then 0.
        if (this.velocityX == 0 && this.velocityY == 0) {
            if (this.subX > 1) {
                this.subX >>= 1;
            }
            else {
                this.subX = 0;
            }
            if (this.subY > 1) {
                this.subY >>= 1;
            }
            else {
                this.subY = 0;
            }
        }
        super.updateMotion();
    }

    /**
     * Base painting draws only the particles; sprite animations are drawn through paintSprites and
     * paintSpritesBelow.
     */
    public void paint(final Graphics graphics) {
        this.paintParticles(graphics);
    }

    public final void paintParticles(final Graphics graphics) {
        if (this.animations.size() > 0) {
            for (int i = 0; i < this.animations.size(); ++i) {
                ((Particle)this.animations.elementAt(i)).paint(graphics);
            }
        }
    }

    /**
     * Starts the curve at -3 with accel -5: -8, -12, -15, -17, -18, -18, -17 and so on back up to
     * 0.
     */
    public void resetSpeed() {
        this.jumpSpeed = -3;
        this.jumpAccel = -5;
    }

    /**
     * Velocity points from the target toward this sprite: twice the id difference on each axis,
     * with both halved together until each lies within -4..4. E.g. idX 10 against target 3 with
     * equal idY gives 14, 7, then 3 and 0; since >> rounds down, -14 ends at -4.
     */
    public void setVelocityTowards(final GameObject target) {
        this.jumpSpeed = -3;
        this.jumpAccel = -3;
        this.velocityX = (short)(this.idX - target.idX << 1);
        this.velocityY = (short)(this.idY - target.idY << 1);
        while (this.velocityX > 4 || this.velocityY > 4 || this.velocityX < -4 || this.velocityY < -4) {
            this.velocityX >>= 1;
            this.velocityY >>= 1;
        }
    }

    /**
     * Returns true only when neither list holds an effect in phase 1 and the sprite is neither
     * sticky nor busy; null lists count as empty. isBlocked runs the identical test.
     */
    public final boolean hasBlockingEffect() {
        if (this.effectList != null) {
            for (int i = 0; i < this.effectList.size(); ++i) {
                if (((StatusEffect)this.effectList.elementAt(i)).phase == 1) {
                    return false;
                }
            }
        }
        if (this.overlayList != null) {
            for (int j = 0; j < this.overlayList.size(); ++j) {
                if (((StatusEffect)this.overlayList.elementAt(j)).phase == 1) {
                    return false;
                }
            }
        }
        return !this.sticky && !this.busy;
    }

    public final boolean isBlocked() {
        if (this.effectList != null) {
            for (int i = 0; i < this.effectList.size(); ++i) {
                if (((StatusEffect)this.effectList.elementAt(i)).phase == 1) {
                    return false;
                }
            }
        }
        if (this.overlayList != null) {
            for (int j = 0; j < this.overlayList.size(); ++j) {
                if (((StatusEffect)this.overlayList.elementAt(j)).phase == 1) {
                    return false;
                }
            }
        }
        return !this.sticky && !this.busy;
    }

    /**
     * Updates non-null animations and removes the finished ones; null entries stay in place.
     */
    public final void updateSprites() {
        final int size;
        if ((size = this.spriteAnimations.size()) > 0) {
            for (int i = 0; i < this.spriteAnimations.size(); ++i) {
                final SpriteAnimation animation;
                if ((animation = (SpriteAnimation)this.spriteAnimations.elementAt(i)) != null) {
                    animation.update();
                    if (animation.finished) {
                        this.spriteAnimations.removeElement(animation);
                        // Steps back so the element that shifted into slot i after the removal is
                        // not skipped.
                        --i;
                    }
                }
            }
        }
    }

    /**
     * Paints each non-null animation at n, n2, adding the animation's kind to n2 when b is true;
     * the size is taken once before the loop.
     */
    public final void paintSprites(final Graphics graphics, final int n, final int n2, final boolean b) {
        final int size;
        if ((size = this.spriteAnimations.size()) > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation animation;
                if ((animation = (SpriteAnimation)this.spriteAnimations.elementAt(i)) != null) {
                    animation.paint(graphics, n, n2 + (b ? animation.kind : 0));
                }
            }
        }
    }

    /**
     * Same walk as paintSprites but calls paintBelow on each animation.
     */
    public final void paintSpritesBelow(final Graphics graphics, final int n, final int n2, final boolean b) {
        final int size;
        if ((size = this.spriteAnimations.size()) > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation animation;
                if ((animation = (SpriteAnimation)this.spriteAnimations.elementAt(i)) != null) {
                    animation.paintBelow(graphics, n, n2 + (b ? animation.kind : 0));
                }
            }
        }
    }

    /**
     * If an animation with this spriteId exists, only its endTime is replaced with n3; otherwise a
     * new one is built from the flags and b4 and given index2 through setIndex.
     */
    public final void addSprite(final int index, final int n, final int n2, final long n3, final boolean b, final boolean b2, final boolean b3, final int n4, final byte index2, final byte b4) {
        final int size;
        if ((size = this.spriteAnimations.size()) > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation animation;
                if ((animation = (SpriteAnimation)this.spriteAnimations.elementAt(i)) != null && animation.spriteId == index) {
                    animation.endTime = n3;
                    return;
                }
            }
        }
        final SpriteAnimation animation2 = new SpriteAnimation(index, n3, b, b2, b3, 0, b4);
        animation2.setIndex(index2);
        this.spriteAnimations.addElement(animation2);
    }

    /**
     * Same spriteId lookup as addSprite, but a new entry uses the two-argument SpriteAnimation
     * constructor.
     */
    public final void addOrRefreshSprite(final int index, final int n, final int n2, final long n3) {
        final int size;
        if ((size = this.spriteAnimations.size()) > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation animation;
                if ((animation = (SpriteAnimation)this.spriteAnimations.elementAt(i)) != null && animation.spriteId == index) {
                    animation.endTime = n3;
                    return;
                }
            }
        }
        this.spriteAnimations.addElement(new SpriteAnimation(index, n3));
    }

    /**
     * Returns false as soon as a looping animation is found; an empty list gives true.
     */
    public final boolean hasActiveSprite() {
        for (int i = 0; i < this.spriteAnimations.size(); ++i) {
            final SpriteAnimation animation;
            if ((animation = (SpriteAnimation)this.spriteAnimations.elementAt(i)) != null && animation.looping) {
                return false;
            }
        }
        return true;
    }

    public final void resetVelocity() {
        this.jumpSpeed = -4;
        this.jumpAccel = -4;
    }

    /**
     * Starts a short curve, -2 then -4, -5, -5, -4, -2, 0, and calls die when health is 0 or less.
     */
    public final void halt() {
        this.jumpSpeed = -2;
        this.jumpAccel = -2;
        if (this.health <= 0) {
            this.die();
        }
    }

    /**
     * The base kind is 0.
     */
    public byte getKind() {
        return (byte)0;
    }

    public final byte getDirection() {
        return this.direction;
    }

    public final short getFrame() {
        return this.frame;
    }

    public final short getSpriteId() {
        return this.spriteId;
    }

    /**
     * Runs from the static initializer, so the generator exists before any instance; a later call
     * replaces it with a new clock-seeded one.
     */
    public static void cinitclone() {
        MovingSprite.random = new Random(System.currentTimeMillis());
    }
}

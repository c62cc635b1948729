/*
 * Keeps per-actor state on top of Actor2 and moves it forward once per tick. update advances the
 * attached widgets and particles, decays the speed pair and the knockback velocity, and settles
 * the offsets back toward zero before calling the superclass update. Effects and buffs are
 * SpriteAnimation lists keyed by frameId, and particles are a SpriteAnimation3 list keyed by
 * imageId. The add methods refresh a matching entry instead of adding a second one. canMove and
 * canAct read the same effect and buff lists, so an entry in state 1 blocks both. updateShake
 * lowers hitTimer on a timer driven by inherited fields.
 */
package game.dorrara8;

import j.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Actor extends Actor2 {

    static {
        // Registers the class by number, then seeds the shared Random once at class load, before
        // any instance exists.
        Static.regClass(35);
        Actor.cinitclone();
    }

    public int animState;
    public int hitTimer;
    public int speedX;
    public int speedY;
    public int offsetX;
    public int offsetY;
    public int velocityX;
    public int velocityY;
    public int animTimer;
    public int shakeX;
    public int boundHeight;
    public int boundY;
    public int boundX;
    public int boundWidth;
    public byte flags;
    public byte group;
    public byte layer;
    /**
     * Starts at -1; getDirection returns the inherited facing value, not this field.
     */
    public byte direction = (byte) -1;
    public short height;
    public short frameCount;
    public short width;
    public short spriteHeight;
    public short frameIndex;
    public short spriteWidth;
    /**
     * Holds AnimatedSprite7 entries that updateWidgets animates and paintWidgets draws, in list
     * order.
     */
    public Vector widgets = new Vector<>();
    public boolean stunned = false;
    /**
     * SpriteAnimation entries matched by frameId; updateEffects drops them once they report
     * finished.
     */
    public Vector effects = new Vector<>();
    public Vector buffs = new Vector<>();
    /**
     * SpriteAnimation3 entries matched by imageId; every loop in this class skips null entries.
     */
    public Vector particles = new Vector<>();
    /**
     * Starts at 36, the same value updateShake restores whenever the timed reduction stops or is
     * reset.
     */
    public short shakeTimer = (short) 36;

    public static void clears() {
    }

    /**
     * One generator shared by all actors, created in cinitclone.
     */
    public static Random random;

    public Actor() {
    }

    public static void cinitclone() {
        // Seeding from the clock gives each run a different sequence.
        Actor.random = new Random(System.currentTimeMillis());
    }

    public void setAnimState(int animState) {
        this.animState = animState;
        // animTimer is set back to 20 on every call, even when the state does not change.
        this.animTimer = 20;
    }

    /**
     * Matches on frameId only. With mode 1, an existing match gets lastTickMillis zeroed and
     * nothing is added. With mode 0, a match is left as it is, and a new entry is appended only
     * when nothing matched. Any other mode never adds. Example: mode 0 with frameId 7 already
     * present does nothing.
     */
    public final void addOrRefreshEffect(SpriteAnimation spriteAnimation, int n) {
        int n2 = 0;
        while (n2 < this.effects.size()) {
            if (((SpriteAnimation) this.effects.elementAt(n2)).frameId == spriteAnimation.frameId) {
                if (n == 1) {
                    ((SpriteAnimation) this.effects.elementAt(n2)).lastTickMillis = 0L;
                    return;
                }
                return;
            } else {
                ++n2;
            }
        }
        if (n == 0) {
            this.effects.addElement(spriteAnimation);
        }
    }

    /**
     * Same rules as addOrRefreshEffect, applied to the buffs list.
     */
    public final void addOrRefreshBuff(SpriteAnimation spriteAnimation, int n) {
        int n2 = 0;
        while (n2 < this.buffs.size()) {
            if (((SpriteAnimation) this.buffs.elementAt(n2)).frameId == spriteAnimation.frameId) {
                if (n == 1) {
                    ((SpriteAnimation) this.buffs.elementAt(n2)).lastTickMillis = 0L;
                    return;
                }
                return;
            } else {
                ++n2;
            }
        }
        if (n == 0) {
            this.buffs.addElement(spriteAnimation);
        }
    }

    public final void setHitTimer(int hitTimer) {
        this.hitTimer = hitTimer;
    }

    /**
     * Updates each effect and then each buff, and removes an entry when isFinished is true right
     * after its own update.
     */
    public final void updateEffects() {
        if (this.effects != null) {
            // This expression evaluates to 0, so the scan starts at the first effect.
            int n = 96 - 64 ^ 0x20;
            while (n < this.effects.size()) {
                SpriteAnimation spriteAnimation;
                (spriteAnimation = (SpriteAnimation) this.effects.elementAt(n)).update();
                if (spriteAnimation.isFinished()) {
                    this.effects.removeElementAt(n);
                }
                ++n;
            }
        }
        if (this.buffs != null) {
            int n2 = 0;
            while (n2 < this.buffs.size()) {
                SpriteAnimation spriteAnimation2;
                (spriteAnimation2 = (SpriteAnimation) this.buffs.elementAt(n2)).update();
                if (spriteAnimation2.isFinished()) {
                    this.buffs.removeElementAt(n2);
                }
                ++n2;
            }
        }
    }

    public void onHit(int n, int n2) {
    }

    /**
     * Has two paths. When the inherited resetRequested flag is set, it clears hitTimer and the
     * timing fields, puts shakeTimer back to 36 and reports a clamped direction to onHit.
     * Otherwise it runs a periodic step once shakeInterval seconds have passed since
     * lastShakeMillis and the interval is positive.
     */
    public void updateShake() {
        if (this.resetRequested) {
            this.hitTimer = 0;
            this.resetRequested = false;
            this.shakeInterval = 0;
            this.lastShakeMillis = 0L;
            this.shakeTimer = 36;
            this.shakeAmount = 0;
            final int n = 0;
            final int n2 = 0;
            int n3;
            int n4;
            // halve the doubled offset until both parts lie within -10..10
            for (n3 = this.idX - 5 << 1, n4 = this.idY - 5 << 1; n3 > 10 || n4 > 10 || n3 < -10 || n4 < -10; n3 >>= 1, n4 >>= 1) {
            }
            // Example: idX 12 and idY 5 double to 14 and 0, which halve once to 7 and 0, so
            // onHit(7, 0) is called.
            this.onHit(n3, n4);
        } else if (((System.currentTimeMillis() - this.lastShakeMillis >= this.shakeInterval * 1000 ? 1 : 0)
                & (this.shakeInterval > 0 ? 1 : 0)) != 0) {
            // The condition above uses a non-short-circuit &, so both tests are evaluated.
            // Example: interval 3 with shakeTimer 36 gives twelve steps, three seconds apart, each
            // lowering hitTimer by shakeAmount.
            this.hitTimer -= this.shakeAmount;
            this.shakeTimer -= this.shakeInterval;
            this.lastShakeMillis = System.currentTimeMillis();
            // Once shakeTimer is used up, clearing shakeInterval disables the periodic branch
            // until the interval is set again.
            if (this.shakeTimer <= 0) {
                this.shakeInterval = 0;
                this.shakeTimer = 36;
            }
            // hitTimer is raised to 1 instead of being left at or below zero, and the cycle stops.
            // Example: hitTimer 4 with shakeAmount 5 gives -1, which becomes 1.
            if (this.hitTimer <= 0) {
                this.hitTimer = 1;
                this.shakeAmount = 0;
                this.shakeInterval = 0;
                this.shakeTimer = 36;
            }
        }
    }

    public final void updateWidgets() {
        if (this.widgets.size() > 0) {
            // Evaluates to 0; each widget is animated in list order, and none are removed here.
            int n = -307 - -307;
            while (n < this.widgets.size()) {
                AnimatedSprite7 animatedSprite7;
                (animatedSprite7 = (AnimatedSprite7) this.widgets.elementAt(n)).animate();
                ++n;
            }
        }
    }

    /**
     * Widgets and particles advance first, then speed and offsets decay, and the superclass update
     * is called only after this tick's offsets are set.
     */
    public void update() {
        this.updateWidgets();
        this.updateParticles();
        // A negative speedX is raised by speedY, which grows by 1 each tick, so speedX first falls
        // and then climbs back. Example from halt: (-2, -2) goes to (-4, -1), (-5, 0), (-5, 1),
        // (-4, 2), (-2, 3), then 1 is clamped to 0 on the sixth tick. A positive speedX is left
        // alone.
        if (this.speedX < 0) {
            this.speedX += this.speedY;
            ++this.speedY;
            if (this.speedX > 0) {
                this.speedX = 0;
            }
        }
        this.offsetX += this.velocityX;
        this.offsetY += this.velocityY;
        // Each velocity is added to the offset first and then moves one step toward zero, so a
        // velocity of 2 shifts the offset by 2 and then by 1.
        if (this.velocityX > 0) {
            --this.velocityX;
        }
        if (this.velocityX < -52 - -52) {
            ++this.velocityX;
        }
        if (this.velocityY > 0) {
            --this.velocityY;
        }
        if (this.velocityY < 0) {
            ++this.velocityY;
        }
        // Once both velocities are zero, the offsets relax: a value above 1 halves, and anything
        // else, negatives included, snaps to 0. Example: offsetX 3 becomes 1, then 0.
        if (this.velocityX == 0 && this.velocityY == 0) {
            if (this.offsetX > -138 - -139 && !((18 - 18 ^ -240 - -240) != 0)) {
                this.offsetX /= 212 - 210;
            } else {
                this.offsetX = -219 - -219 ^ 219 - 219;
            }
            if (this.offsetY > 1) {
                this.offsetY /= 2;
            } else {
                this.offsetY = 0;
            }
        }
        super.update();
    }

    public void paint(final Graphics graphics) {
        this.paintWidgets(graphics);
    }

    public final void paintWidgets(Graphics graphics) {
        if (this.widgets.size() > 0) {
            int n = 0;
            while (n < this.widgets.size()) {
                AnimatedSprite7 animatedSprite7;
                (animatedSprite7 = (AnimatedSprite7) this.widgets.elementAt(n)).render(graphics);
                ++n;
            }
        }
    }

    /**
     * With (-3, -5), update brings speedX back to 0 after twelve ticks.
     */
    public void resetSpeed() {
        this.speedX = -3;
        this.speedY = -5;
    }

    /**
     * Gives each axis twice the id difference from the other actor, then halves both together
     * until each lies within -4..4. Example: differences 5 and -1 give 10 and -2, then 5 and -1,
     * then 2 and -1, because -1 shifted right stays -1.
     */
    public void setKnockbackFrom(final Actor2 actor) {
        this.speedX = -3;
        this.speedY = -3;
        this.velocityX = (short) (this.idX - actor.idX << -206 - -207);
        this.velocityY = (short) (this.idY - actor.idY << 1);
        while (this.velocityX > 4 || this.velocityY > 4 || this.velocityX < -4 || this.velocityY < -4) {
            this.velocityX >>= 121 - 121 ^ 0x1;
            this.velocityY >>= 1;
        }
    }

    /**
     * Returns false while any effect or buff has state 1, or while stunned or the inherited locked
     * flag is set. When both lists are empty, only the two flags decide.
     */
    public final boolean canMove() {
        if (this.effects != null) {
            int n = -186 - -186;
            while (n < this.effects.size()) {
                SpriteAnimation spriteAnimation;
                if ((spriteAnimation = (SpriteAnimation) this.effects.elementAt(n)).state == 1) {
                    return false;
                }
                ++n;
            }
        }
        if (this.buffs != null) {
            int n2 = -197 - -197;
            while (n2 < this.buffs.size()) {
                SpriteAnimation spriteAnimation2;
                if ((spriteAnimation2 = (SpriteAnimation) this.buffs.elementAt(n2)).state == 1) {
                    return false;
                }
                ++n2;
            }
        }
        if (!this.stunned && !this.locked) {
            return true;
        }
        return false;
    }

    /**
     * Applies exactly the same checks as canMove.
     */
    public final boolean canAct() {
        if (this.effects != null) {
            int n = 0;
            while (n < this.effects.size()) {
                SpriteAnimation spriteAnimation;
                if ((spriteAnimation = (SpriteAnimation) this.effects.elementAt(n)).state == 1) {
                    return false;
                }
                ++n;
            }
        }
        if (this.buffs != null) {
            int n2 = -34 - -34;
            while (n2 < this.buffs.size()) {
                SpriteAnimation spriteAnimation2;
                if ((spriteAnimation2 = (SpriteAnimation) this.buffs.elementAt(n2)).state == 1) {
                    return false;
                }
                ++n2;
            }
        }
        if (!this.stunned && !this.locked) {
            return true;
        }
        return false;
    }

    /**
     * Advances each non-null particle and removes it once finished. size and n step back together,
     * so the element that slides into the freed slot is still visited.
     */
    public final void updateParticles() {
        int size;
        if ((size = this.particles.size()) > 0) {
            int n = -286 - -286;
            while (n < size) {
                SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3) this.particles.elementAt(n)) != null) {
                    spriteAnimation3.advance();
                    if (spriteAnimation3.finished) {
                        this.particles.removeElement(spriteAnimation3);
                        --size;
                        --n;
                    }
                }
                ++n;
            }
        }
    }

    /**
     * Draws each particle at (n, n2); when b is true, n2 is increased by that particle's priority.
     */
    public final void paintParticles(final Graphics graphics, final int n, final int n2, final boolean b) {
        int size;
        if ((size = this.particles.size()) > 0) {
            int n3 = 0;
            while (n3 < size) {
                SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3) this.particles.elementAt(n3)) != null) {
                    spriteAnimation3.drawCurrentAt(graphics, n, n2 + (b ? spriteAnimation3.priority : 0));
                }
                ++n3;
            }
        }
    }

    /**
     * Same placement rule as paintParticles, but it draws each particle's overlay frame.
     */
    public final void paintParticlesBack(final Graphics graphics, final int n, final int n2, final boolean b) {
        int size;
        if ((size = this.particles.size()) > 0) {
            int n3 = -226 - -226;
            while (n3 < size) {
                SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3) this.particles.elementAt(n3)) != null) {
                    spriteAnimation3.drawCurrentOverlayAt(graphics, n, n2 + (b ? spriteAnimation3.priority : -170 - -170));
                }
                ++n3;
            }
        }
    }

    /**
     * Allows one particle per imageId. A match only has its endTime replaced by n4 and keeps its
     * other settings. Otherwise a new particle is built from n4, the three flags and b5, with b4
     * as its loop delay.
     */
    public final void addParticle(final int n, final int n2, final int n3, final long n4, final boolean b, final boolean b2, final boolean b3, final int n5, final byte b4, final byte b5) {
        int size;
        if ((size = this.particles.size()) > 0) {
            int n6 = 0;
            while (n6 < size) {
                SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3) this.particles.elementAt(n6)) != null && spriteAnimation3.imageId == n) {
                    spriteAnimation3.endTime = n4;
                    return;
                }
                ++n6;
            }
        }
        final SpriteAnimation3 spriteAnimation3 = new SpriteAnimation3(n, n4, b, b2, b3, 0, b5);
        spriteAnimation3.setLoopDelay(b4);
        this.particles.addElement(spriteAnimation3);
    }

    /**
     * Same imageId rule as addParticle, but a new particle is built from just the image id and the
     * end time.
     */
    public final void addOrRefreshParticle(final int n, final int n2, final int n3, final long n4) {
        int size;
        if ((size = this.particles.size()) > 0) {
            int n5 = 0;
            while (n5 < size) {
                SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3) this.particles.elementAt(n5)) != null && spriteAnimation3.imageId == n) {
                    spriteAnimation3.endTime = n4;
                    return;
                }
                ++n5;
            }
        }
        final SpriteAnimation3 spriteAnimation3 = new SpriteAnimation3(n, n4);
        this.particles.addElement(spriteAnimation3);
    }

    /**
     * Returns true for an empty list, or when no non-null particle is looping.
     */
    public final boolean hasNoLoopingParticle() {
        int n = -44 - -44;
        while (n < this.particles.size()) {
            SpriteAnimation3 spriteAnimation3;
            if ((spriteAnimation3 = (SpriteAnimation3) this.particles.elementAt(n)) != null && spriteAnimation3.looping) {
                return false;
            }
            ++n;
        }
        return true;
    }

    /**
     * With (-4, -4), update brings speedX back to 0 after ten ticks.
     */
    public final void stopMoving() {
        this.speedX = -4;
        this.speedY = -4;
    }

    /**
     * Calls the inherited onDefeated only when hitTimer is already 0 or below.
     */
    public final void halt() {
        this.speedX = -2;
        this.speedY = -2;
        if (this.hitTimer <= 0) {
            this.onDefeated();
        }
    }

    public byte getLayer() {
        return 0;
    }

    public final byte getDirection() {
        return this.facing;
    }

    public final short getSpriteWidth() {
        return this.spriteWidth;
    }

    public final short getHeight() {
        return this.height;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input, so 9 gives 0.
     */
    private static int lookupKind(int i) {
        switch (i) {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        }
        return 0;
    }
}

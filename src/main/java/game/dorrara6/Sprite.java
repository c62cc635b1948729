/*
 * Abstract base for sprites that update and draw a list of animations and then layer motion on
 * top: a bounce arc, a knockback push that eases back to rest, and a timed drain of hitTimer.
 * update runs renderers and particles, applies bounce and knockback, then calls Sprite2.update.
 * Three lists hold effects: effects and statusEffects are keyed by id, and particles by spriteId.
 * Each list uses add-or-refresh so a key appears once. One Random, seeded from the clock, is
 * shared by all sprites.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite
extends Sprite2 {
    public int counter;
    public int hitTimer;
    /**
     * Shake budget that starts at 36, drops by shakeStrength on each timed tick, and is reset to
     * 36 whenever a shake ends.
     */
    public short shakeRemaining;
    public short frameWidth;
    public short frameIndex;
    /**
     * Displacement built up by knockback; update eases it back toward 0 once the knockback push
     * has ended.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Vertical bounce offset; negative while an arc is in progress, and update adds bounceVelocity
     * to it each frame.
     */
    public int bounceOffset;
    public int bounceVelocity;
    /**
     * Per-frame push added to offsetX; it moves 1 toward 0 on each update.
     */
    public int knockbackX;
    public int knockbackY;
    public static Random random;
    public byte priority;
    /**
     * SpriteAnimation3 entries, updated and drawn in list order.
     */
    public Vector renderers;
    public boolean paused;
    public short width;
    public short height;
    public Vector effects;
    public Vector statusEffects;
    public byte flags;
    /**
     * Effect2 entries keyed by spriteId; null entries are skipped everywhere they are read.
     */
    public Vector particles;
    public byte layer;
    public byte state;
    public int spawnX;
    public int spawnY;
    public int lastX;
    public int lastY;
    public int animFrame;
    public int frameTimer;
    public short frameCount;
    public short frameHeight;

    static {
        Static.regClass(35);
        // Runs once at class load after the registration call, seeding the shared Random from the
        // current time.
        Sprite.cinitclone();
    }

    public static void cinitclone() {
        random = new Random(System.currentTimeMillis());
    }

    public Sprite() {
        // -83 - 92 is -175, the bitwise complement of 174, so the XOR sets every bit and state
        // starts at -1.
        this.state = (byte)(-83 - 92 ^ 174);
        this.renderers = new Vector();
        this.paused = false;
        this.effects = new Vector();
        this.statusEffects = new Vector();
        this.particles = new Vector();
        // 36 is the same value updateShake restores whenever a shake ends.
        this.shakeRemaining = (short)36;
    }

    public void resetAnimation(int frame) {
        this.animFrame = frame;
        // 873 - 853 is 20, the value the frame timer restarts from.
        this.frameTimer = 873 - 853;
    }

    /**
     * Matches by id. Mode 1 restarts an existing entry by zeroing its startTime. Mode 0 appends
     * the effect only when no entry has that id. Any other mode, or mode 1 with no match, leaves
     * the list unchanged.
     */
    public final void applyEffect(FrameSprite2 effect, int mode) {
        for (int i = 95 - 95; i < this.effects.size(); ++i) {
            if (((FrameSprite2)this.effects.elementAt(i)).id != effect.id) continue;
            if (mode != 1) {
                return;
            }
            ((FrameSprite2)this.effects.elementAt(i)).startTime = 0L;
            return;
        }
        if (mode == 0) {
            this.effects.addElement(effect);
        }
    }

    /**
     * Same add-or-restart rule as applyEffect, applied to statusEffects.
     */
    public final void applyStatus(FrameSprite2 effect, int mode) {
        for (int i = 601 ^ 601; i < this.statusEffects.size(); ++i) {
            if (((FrameSprite2)this.statusEffects.elementAt(i)).id != effect.id) continue;
            if (mode != 1) {
                return;
            }
            ((FrameSprite2)this.statusEffects.elementAt(i)).startTime = 0L;
            return;
        }
        if (mode == 0) {
            this.statusEffects.addElement(effect);
        }
    }

    public final void setHitTimer(int value) {
        this.hitTimer = value;
    }

    /**
     * Calls update on entries of both lists and removes an entry within the same pass once its
     * isFinished reports true.
     */
    public final void updateEffects() {
        if (this.effects != null) {
            for (int i = 0; i < this.effects.size(); ++i) {
                FrameSprite2 effect = (FrameSprite2)this.effects.elementAt(i);
                effect.update();
                if (!effect.isFinished()) continue;
                this.effects.removeElementAt(i);
            }
        }
        if (this.statusEffects != null) {
            for (int i = 0; i < this.statusEffects.size(); ++i) {
                FrameSprite2 status = (FrameSprite2)this.statusEffects.elementAt(i);
                status.update();
                if (!status.isFinished()) continue;
                this.statusEffects.removeElementAt(i);
            }
        }
    }

    public void onMove(int dx, int dy) {
    }

    public void updateShake() {
        int dy;
        int dx;
        // A pending shake clears all shake state and hitTimer, then turns the sprite's offset from
        // (5, 5) into a move passed to onMove.
        if (this.shakePending) {
            this.hitTimer = 624 - 624;
            this.shakePending = false;
            this.shakeStrength = (short)0;
            this.shakeDelay = 0L;
            this.shakeRemaining = (short)36;
            this.moveSpeed = (short)0;
            // Subtraction binds tighter than the shift, so this is (idX - 5) * 2. For idX 12 and
            // idY 2, dx is 14 and dy is -6; one halving gives 7 and -3, which are passed to
            // onMove.
            dx = this.idX - 5 << 1;
            dy = this.idY - 5 << 1;
            // halve the offset until both parts lie within [-10, 10]
            while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                dx >>= 1;
                dy >>= 1;
            }
            this.onMove(dx, dy);
            return;
        }
        // Both tests are always evaluated because of the int &. A tick fires only when
        // shakeStrength is positive and at least shakeStrength seconds have passed since
        // shakeDelay; strength 4 ticks every 4000 ms.
        if (((System.currentTimeMillis() - this.shakeDelay >= this.shakeStrength * 1000 ? 1 : 0) & (this.shakeStrength > 0 ? 1 : 0)) != 0) {
            this.hitTimer -= this.moveSpeed;
            this.shakeRemaining -= this.shakeStrength;
            this.shakeDelay = System.currentTimeMillis();
            // Only an exact 0 ends the shake here; strength 4 reaches it after nine ticks (36 /
            // 4).
            if (this.shakeRemaining == 0) {
                this.shakeStrength = (short)0;
                this.shakeRemaining = (short)36;
            }
            // The timed drain never leaves hitTimer below 1; reaching 0 or less clamps it to 1 and
            // ends the shake.
            if (this.hitTimer <= 0) {
                this.hitTimer = 1;
                this.moveSpeed = (short)0;
                this.shakeStrength = (short)0;
                this.shakeRemaining = (short)36;
            }
        }
    }

    public final void updateRenderers() {
        if (this.renderers.size() > 0) {
            for (int i = 0; i < this.renderers.size(); ++i) {
                SpriteAnimation3 animation = (SpriteAnimation3)this.renderers.elementAt(i);
                animation.update();
            }
            return;
        }
    }

    @Override
    public void update() {
        // Sprite2.update runs last, after this frame's renderer, particle, bounce and knockback
        // changes.
        this.updateRenderers();
        this.updateParticles();
        // Arc example from bounceUp (-4, velocity -4): -8, -11, -13, -14, -14, -13, -11, -8, -4,
        // then 1, which is clamped to 0 and ends the arc.
        if (this.bounceOffset < 0) {
            this.bounceOffset += this.bounceVelocity;
            this.bounceVelocity += 1;
            if (this.bounceOffset > 0) {
                this.bounceOffset = 0;
            }
        }
        this.offsetX += this.knockbackX;
        this.offsetY += this.knockbackY;
        if (this.knockbackX > 0) {
            this.knockbackX -= 1;
        }
        if (this.knockbackX < 0) {
            this.knockbackX += 1;
        }
        if (this.knockbackY > 0) {
            this.knockbackY -= 1;
        }
        if (this.knockbackY < 0) {
            this.knockbackY += 1;
        }
        // Once both pushes are 0, a positive offset halves each frame and 1 or less snaps to 0; 12
        // goes 6, 3, 1, 0.
        if (this.knockbackX == 0 && this.knockbackY == 0) {
            if (this.offsetX > 1) {
                this.offsetX >>= 1;
            } else {
                this.offsetX = 0;
            }
            if (this.offsetY > 1) {
                this.offsetY >>= 1;
            } else {
                this.offsetY = 0;
            }
        }
        super.update();
    }

    public void render(Graphics graphics) {
        // Only the renderer list is drawn here; particles have their own draw methods.
        this.drawRenderers(graphics);
    }

    public final void drawRenderers(Graphics graphics) {
        if (this.renderers.size() > 0) {
            for (int i = 0; i < this.renderers.size(); ++i) {
                SpriteAnimation3 animation = (SpriteAnimation3)this.renderers.elementAt(i);
                animation.render(graphics);
            }
            return;
        }
    }

    public void resetBounce() {
        // With update this arc runs -8, -12, -15, -17, -18, -18, -17, -15, -12, -8, -3, then
        // clamps to 0.
        this.bounceOffset = -3;
        this.bounceVelocity = -5;
    }

    public void knockbackFrom(Sprite2 other) {
        this.bounceOffset = -3;
        this.bounceVelocity = -3;
        // The push is twice the position difference from other, halved until both parts lie within
        // [-4, 4]; idX 10 against 7 gives 6, then 3.
        this.knockbackX = (short)(this.idX - other.idX << 1);
        this.knockbackY = (short)(this.idY - other.idY << 1);
        while (this.knockbackX > 4 || this.knockbackY > 4 || this.knockbackX < -4 || this.knockbackY < -4) {
            // 0xE ^ 0xF is 1, so both axes halve together.
            this.knockbackX >>= 0xE ^ 0xF;
            this.knockbackY >>= 1;
        }
    }

    /**
     * Returns false if any effect or status entry has slot 1, or if the sprite is paused or
     * removed; otherwise it returns true, including when both lists are empty.
     */
    public final boolean isBlocked() {
        if (this.effects != null) {
            for (int i = 0; i < this.effects.size(); ++i) {
                FrameSprite2 effect = (FrameSprite2)this.effects.elementAt(i);
                if (effect.slot != 1) continue;
                return false;
            }
        }
        if (this.statusEffects != null) {
            for (int i = 0; i < this.statusEffects.size(); ++i) {
                FrameSprite2 status = (FrameSprite2)this.statusEffects.elementAt(i);
                if (status.slot != 1) continue;
                return false;
            }
        }
        if (this.paused || this.removed) {
            return false;
        }
        return true;
    }

    /**
     * Same checks and results as isBlocked; 159 ^ 159 is 0, so the status branch also yields
     * false.
     */
    public final boolean isFinished() {
        if (this.effects != null) {
            for (int i = 0; i < this.effects.size(); ++i) {
                FrameSprite2 effect = (FrameSprite2)this.effects.elementAt(i);
                if (effect.slot != 1) continue;
                return false;
            }
        }
        if (this.statusEffects != null) {
            for (int i = 194 ^ 194; i < this.statusEffects.size(); ++i) {
                FrameSprite2 status = (FrameSprite2)this.statusEffects.elementAt(i);
                if (status.slot != 1) continue;
                return (159 ^ 159) != 0;
            }
        }
        if (this.paused || this.removed) {
            return false;
        }
        return true;
    }

    public final void updateParticles() {
        int size;
        if ((size = this.particles.size()) > 0) {
            // After a removal, i and size step back so the element that shifts into slot i is not
            // skipped.
            for (int i = 0; i < size; ++i) {
                Effect2 particle;
                if ((particle = (Effect2)this.particles.elementAt(i)) == null) continue;
                particle.advance();
                if (!particle.finished) continue;
                this.particles.removeElement(particle);
                --i;
                --size;
            }
            return;
        }
    }

    public final void drawParticles(Graphics graphics, int x, int y, boolean withVariant) {
        int size;
        if ((size = this.particles.size()) > 0) {
            for (int i = 102 - 102; i < size; ++i) {
                Effect2 particle;
                if ((particle = (Effect2)this.particles.elementAt(i)) == null) continue;
                // 62 - 29 ^ 33 is 33 ^ 33, which is 0, so without withVariant particles draw at y
                // itself.
                particle.drawPrimaryAt(graphics, x, y + (withVariant ? (int)particle.variant : 62 - 29 ^ 33));
            }
            return;
        }
    }

    public final void drawParticlesOverlay(Graphics graphics, int x, int y, boolean withVariant) {
        int size;
        if ((size = this.particles.size()) > 0) {
            for (int i = 0; i < size; ++i) {
                Effect2 particle;
                if ((particle = (Effect2)this.particles.elementAt(i)) == null) continue;
                // Same walk as drawParticles, but through drawSecondaryAt.
                particle.drawSecondaryAt(graphics, x, y + (withVariant ? (int)particle.variant : 0));
            }
            return;
        }
    }

    /**
     * When a particle with the same spriteId exists, only its deadline changes and the other
     * arguments are ignored; otherwise a new Effect2 is built with the flags, mode and loopDelay.
     */
    public final void addParticle(int spriteId, int x, int y, long deadline, boolean looping, boolean mirrored, boolean aboveSprite, int order, byte loopDelay, byte mode) {
        int size;
        if ((size = this.particles.size()) > 0) {
            for (int i = 0; i < size; ++i) {
                Effect2 particle;
                if ((particle = (Effect2)this.particles.elementAt(i)) == null || particle.spriteId != spriteId) continue;
                particle.deadline = deadline;
                return;
            }
        }
        Effect2 created = new Effect2(spriteId, deadline, looping, mirrored, aboveSprite, 0, mode);
        created.setLoopDelay(loopDelay);
        this.particles.addElement(created);
    }

    /**
     * Same refresh-or-add rule as addParticle, using the two-argument Effect2 constructor.
     */
    public final void addOrRefreshParticle(int spriteId, int x, int y, long deadline) {
        int size;
        if ((size = this.particles.size()) > 0) {
            for (int i = 129 ^ 129; i < size; ++i) {
                Effect2 particle;
                if ((particle = (Effect2)this.particles.elementAt(i)) == null || particle.spriteId != spriteId) continue;
                particle.deadline = deadline;
                return;
            }
        }
        Effect2 created = new Effect2(spriteId, deadline);
        this.particles.addElement(created);
    }

    /**
     * Returns false as soon as any non-null particle is looping, and true for an empty list.
     */
    public final boolean isParticleActive() {
        for (int i = 671 ^ 671; i < this.particles.size(); ++i) {
            Effect2 particle;
            if ((particle = (Effect2)this.particles.elementAt(i)) == null || !particle.looping) continue;
            return false;
        }
        return true;
    }

    public final void bounceUp() {
        this.bounceOffset = -4;
        this.bounceVelocity = -4;
    }

    public final void stopAndFall() {
        // This short arc runs -4, -5, -5, -4, -2, then 0. die needs hitTimer at 0 or below, which
        // the timed drain in updateShake never leaves; setHitTimer or the pending-shake path can
        // set it.
        this.bounceOffset = -2;
        this.bounceVelocity = -2;
        if (this.hitTimer <= 0) {
            this.die();
        }
    }

    /**
     * Returns 0 whatever the layer field holds; because the method is not final, subclasses can
     * override it.
     */
    public byte getLayer() {
        return (byte)0;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final short getHeight() {
        return this.height;
    }

    public final short getWidth() {
        return this.width;
    }

    private static int pickConstant(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                // 533 ^ 529 is 4, so like the other cases this returns its argument; other values
                // give 0.
                return 533 ^ 529;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    public static void clears() {
    }
}

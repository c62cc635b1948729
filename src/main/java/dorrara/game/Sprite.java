/*
 * Abstract base sprite that adds movement easing, timed buffs and debuffs, and particle animations
 * on top of Sprite2. Each update advances widgets and particles, plays out a vertical bounce,
 * applies velocity to offsetX and offsetY while decaying it toward zero, and only then calls the
 * parent update. Buffs and debuffs are FrameSprite2 lists matched by id, and particles are
 * SpriteAnimation2 entries matched by imageId, so adding an id that is already present refreshes
 * the entry instead of adding a second one. updateRecoil either consumes a pending recoil and
 * reports the offset through onMoved, or runs a periodic drain of delay.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite extends Sprite2
{
    public static void clears() {
    }

    /**
     * Shared by every sprite and seeded once when the class loads.
     */
    public static Random random;
    public short power;
    public short maxHealth;
    public int tileWidth;
    public int tileHeight;
    public int mapX;
    public int mapY;
    public int auxValue;
    public byte renderOrder;
    public short imageId;
    public short frameWidth;
    public short layer;
    public short animFrame;
    public int offsetX;
    public int offsetY;
    public Vector widgets;
    public Vector particles;
    public short jumpTimer;
    public boolean active;
    public int verticalSpeed;
    public int velocityX;
    public int velocityY;
    public int gravity;
    public Vector buffs;
    public Vector debuffs;
    public byte alpha;
    public byte facing;
    public int state;
    public int delay;
    public int stateTimer;
    public byte direction;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
        // The seed is the current time in milliseconds; XOR with 0L leaves it unchanged.
        Sprite.random = new Random(System.currentTimeMillis() ^ 0L);
    }

    public Sprite() {
        this.alpha = (byte)-1;
        this.widgets = new Vector();
        this.active = false;
        this.buffs = new Vector();
        this.debuffs = new Vector();
        this.particles = new Vector();
        // 36 is the value updateRecoil counts jumpTimer down from and restores after each cycle.
        this.jumpTimer = 36;
    }

    public void setState(final int state) {
        this.state = state;
        // Every state change restarts stateTimer at 20.
        this.stateTimer = 20;
    }

    /**
     * With n == 0 the buff is appended only if no buff with the same id is present; with n == 1 a
     * matching buff has its startTime zeroed and nothing is added; any other n changes nothing.
     */
    public final void addBuff(final FrameSprite2 frameSprite2, final int n) {
        for (int i = 0; i < this.buffs.size(); ++i) {
            if (((FrameSprite2)this.buffs.elementAt(i)).id == frameSprite2.id) {
                if (n == 1) {
                    ((FrameSprite2)this.buffs.elementAt(i)).startTime = 0L;
                }
                return;
            }
        }
        if (n == 0) {
            this.buffs.addElement(frameSprite2);
        }
    }

    /**
     * Same matching rules as addBuff, applied to the debuff list.
     */
    public final void addDebuff(final FrameSprite2 frameSprite2, final int n) {
        for (int i = 0; i < this.debuffs.size(); ++i) {
            if (((FrameSprite2)this.debuffs.elementAt(i)).id == frameSprite2.id) {
                if (n == 1) {
                    ((FrameSprite2)this.debuffs.elementAt(i)).startTime = 0L;
                }
                return;
            }
        }
        if (n == 0) {
            this.debuffs.addElement(frameSprite2);
        }
    }

    public final void setDelay(final int delay) {
        this.delay = delay;
    }

    /**
     * Updates each buff and debuff and removes it once isFinished reports true; a null list is
     * skipped.
     */
    public final void updateEffects() {
        if (this.buffs != null) {
            for (int i = 0; i < this.buffs.size(); ++i) {
                final FrameSprite2 frameSprite2 = (FrameSprite2)this.buffs.elementAt(i);
                frameSprite2.update();
                if (frameSprite2.isFinished()) {
                    this.buffs.removeElementAt(i);
                }
            }
        }
        if (this.debuffs != null) {
            for (int j = 0; j < this.debuffs.size(); ++j) {
                final FrameSprite2 frameSprite3 = (FrameSprite2)this.debuffs.elementAt(j);
                frameSprite3.update();
                if (frameSprite3.isFinished()) {
                    this.debuffs.removeElementAt(j);
                }
            }
        }
    }

    public void onMoved(final int n, final int n2) {
    }

    /**
     * A pending recoil takes priority and returns at once; otherwise a timed drain runs only when
     * its interval has elapsed.
     */
    public void updateRecoil() {
        if (this.recoilPending) {
            this.delay = 0;
            this.recoilPending = false;
            this.tickSeconds = 0;
            this.lastTickTime = 0L;
            this.jumpTimer = 36;
            this.tickDamage = 0;
            // Offsets are measured from 5 and doubled, then halved until both fit in [-10, 10]:
            // idX 20 and idY 8 give 30 and 6, then 15 and 3, then 7 and 1, which go to onMoved.
            int n3 = this.idX - 5 << 1;
            int n4 = this.idY - 5 << 1;
            // halve the offset until both axes lie within [-10, 10]
            while (n3 > 10 || n4 > 10 || n3 < -10 || n4 < -10) {
                n3 >>= 1;
                n4 >>= 1;
            }
            this.onMoved(n3, n4);
            return;
        }
        else if (((System.currentTimeMillis() - this.lastTickTime >= this.tickSeconds * 1000 ? 1 : 0) & ((this.tickSeconds > 0) ? 1 : 0)) != 0) {
            this.delay -= this.tickDamage;
            // jumpTimer drops by tickSeconds per tick, so with tickSeconds 3 it reaches 0 after 12
            // ticks, which stops ticking and restores 36.
            this.jumpTimer -= this.tickSeconds;
            this.lastTickTime = System.currentTimeMillis();
            if (this.jumpTimer == 0) {
                this.tickSeconds = 0;
                this.jumpTimer = 36;
            }
            // Once delay is drained to zero or below it is held at 1 and all tick state is
            // cleared, so draining alone never leaves delay below 1.
            if (this.delay <= 0) {
                this.delay = 1;
                this.tickDamage = 0;
                this.tickSeconds = 0;
                this.jumpTimer = 36;
            }
        }
    }

    public final void updateWidgets() {
        if (this.widgets.size() > 0) {
            for (int i = 0; i < this.widgets.size(); ++i) {
                ((AnimatedSprite6)this.widgets.elementAt(i)).update();
            }
        }
    }

    @Override
    public void update() {
        // Widgets and particles advance before any position change in this frame.
        this.updateWidgets();
        this.updateParticles();
        // Gravity grows by 1 per update until the speed turns positive, which is clamped to 0:
        // after resetSpeed, speed -3 and gravity -5 give -8, -12, -15, -17, -18, -18, -17, -15,
        // -12, -8, -3, then 0.
        if (this.verticalSpeed < 0) {
            this.verticalSpeed += this.gravity;
            this.gravity += 0x8A91 ^ 0x8A90;
            if (this.verticalSpeed > 0) {
                this.verticalSpeed = 687 ^ 687;
            }
        }
        // Velocity is added to the offset and then moves one step toward zero, so a velocity of 3
        // adds 3, 2 and 1 over three updates.
        this.offsetX += this.velocityX;
        this.offsetY += this.velocityY;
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
        // With no velocity left the offset settles: values above 1 are halved and anything else,
        // negatives included, becomes 0, so 12 goes 6, 3, 1, 0.
        if (this.velocityX == 0 && this.velocityY == 0) {
            if (this.offsetX > (0xBA39 ^ 0xBA38)) {
                this.offsetX >>= 1;
            }
            else {
                this.offsetX = 94 ^ 94;
            }
            if (this.offsetY > (0x639D ^ 0x639C)) {
                this.offsetY >>= 1;
            }
            else {
                this.offsetY = 99 ^ 99;
            }
        }
        // The parent update runs last, after this frame's offsets are applied.
        super.update();
    }

    public void render(final Graphics graphics) {
        this.renderWidgets(graphics);
    }


    public final void renderWidgets(final Graphics graphics) {
        if (this.widgets.size() <= 0) {
            return;
        }
        int i = 0;
        while (i < this.widgets.size()) {
            ((AnimatedSprite6)this.widgets.elementAt(i)).draw(graphics);
            ++i;
        }
    }

    /**
     * Starts the bounce that update plays out, with speed -3 and gravity -5.
     */
    public void resetSpeed() {
        this.verticalSpeed = -3;
        this.gravity = -5;
    }

    /**
     * Pushes away from the other sprite using twice the id difference, halved until both axes fit
     * in [-4, 4]: a difference of 5 and -1 gives 10 and -2, then 5 and -1, then 2 and -1.
     */
    public void knockbackFrom(final Sprite2 sprite2) {
        this.verticalSpeed = -3;
        this.gravity = -3;
        this.velocityX = (short)(this.idX - sprite2.idX << 1);
        this.velocityY = (short)(this.idY - sprite2.idY << 1);
        while (this.velocityX > 4 || this.velocityY > 4 || this.velocityX < -4 || this.velocityY < -4) {
            this.velocityX >>= 1;
            this.velocityY >>= 1;
        }
    }


    /**
     * False as soon as any buff or debuff has flags == 1; otherwise true only when the sprite is
     * neither active nor locked.
     */
    public final boolean isStunned() {
        if (this.buffs != null) {
            int i = 0;
            while (i < this.buffs.size()) {
                final FrameSprite2 frameSprite2 = (FrameSprite2)this.buffs.elementAt(i);

                if (frameSprite2.flags == 1) {
                    return false;
                }
                ++i;
            }
        }
        if (this.debuffs != null) {
            int j = 0;
            while (j < this.debuffs.size()) {
                final FrameSprite2 frameSprite3 = (FrameSprite2)this.debuffs.elementAt(j);

                if (frameSprite3.flags == 1) {
                    return false;
                }
                ++j;
            }
        }
        return !this.active && !this.locked;
    }

    /**
     * Applies the same test as isStunned and returns the same result for the same state.
     */
    public final boolean isSilenced() {
        if (this.buffs != null) {
            for (int i = 0; i < this.buffs.size(); ++i) {
                final FrameSprite2 frameSprite2 = (FrameSprite2)this.buffs.elementAt(i);
                if (frameSprite2.flags == 1) {
                    return false;
                }
            }
        }
        if (this.debuffs != null) {
            for (int j = 0; j < this.debuffs.size(); ++j) {
                final FrameSprite2 frameSprite3 = (FrameSprite2)this.debuffs.elementAt(j);
                if (frameSprite3.flags == 1) {
                    return false;
                }
            }
        }
        return !this.active && !this.locked;
    }

    /**
     * Advances each non-null particle and removes it by identity once it reports finished.
     */
    public final void updateParticles() {
        final int size = this.particles.size();
        if (size > 0) {
            for (int i = 0; i < this.particles.size(); ++i) {
                final SpriteAnimation2 spriteAnimation2 = (SpriteAnimation2)this.particles.elementAt(i);
                if (spriteAnimation2 != null) {
                    spriteAnimation2.advance();
                    if (spriteAnimation2.finished) {
                        this.particles.removeElement(spriteAnimation2);
                    }
                }
            }
        }
    }

    /**
     * Draws each non-null particle at the given point; when b is true each one's y is shifted down
     * by its kind.
     */
    public final void renderParticles(final Graphics graphics, final int n, final int n2, final boolean b) {
        final int size = this.particles.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation2 spriteAnimation2 = (SpriteAnimation2)this.particles.elementAt(i);
                if (spriteAnimation2 != null) {
                    spriteAnimation2.paintAt(graphics, n, n2 + (b ? ((int)spriteAnimation2.kind) : 0));
                }
            }
        }
    }

    /**
     * Same placement as renderParticles, but draws each particle's secondary image.
     */
    public final void renderParticleShadows(final Graphics graphics, final int n, final int n2, final boolean b) {
        final int size = this.particles.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation2 spriteAnimation2 = (SpriteAnimation2)this.particles.elementAt(i);
                if (spriteAnimation2 != null) {
                    spriteAnimation2.paintSecondaryAt(graphics, n, n2 + (b ? ((int)spriteAnimation2.kind) : 0));
                }
            }
        }
    }

    /**
     * If a particle with imageId n is already present only its deadline is set to n4 and the other
     * arguments are ignored; otherwise a new one is created with b4 as its pause seconds and
     * appended.
     */
    public final void addParticle(final int n, final int n2, final int n3, final long n4, final boolean b, final boolean b2, final boolean b3, final int n5, final byte b4, final byte b5) {
        final int size = this.particles.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation2 spriteAnimation2 = (SpriteAnimation2)this.particles.elementAt(i);
                if (spriteAnimation2 != null && spriteAnimation2.imageId == n) {
                    spriteAnimation2.deadline = n4;
                    return;
                }
            }
        }
        final SpriteAnimation2 spriteAnimation3 = new SpriteAnimation2(n, n4, b, b2, b3, 270 ^ 270, b5);
        spriteAnimation3.setPauseSeconds(b4);
        this.particles.addElement(spriteAnimation3);
    }

    /**
     * Like addParticle, but a new entry is built from only the image id and deadline.
     */
    public final void refreshParticle(final int n, final int n2, final int n3, final long n4) {
        final int size = this.particles.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final SpriteAnimation2 spriteAnimation2 = (SpriteAnimation2)this.particles.elementAt(i);
                if (spriteAnimation2 != null && spriteAnimation2.imageId == n) {
                    spriteAnimation2.deadline = n4;
                    return;
                }
            }
        }
        this.particles.addElement(new SpriteAnimation2(n, n4));
    }

    /**
     * False if any non-null particle is looping, otherwise true; an empty list gives true.
     */
    public final boolean hasActiveParticle() {
        for (int i = 45 ^ 45; i < this.particles.size(); ++i) {
            final SpriteAnimation2 spriteAnimation2 = (SpriteAnimation2)this.particles.elementAt(i);
            if (spriteAnimation2 != null && spriteAnimation2.looping) {
                return false;
            }
        }
        return (127 ^ 126) != 0;
    }

    /**
     * Starts a bounce with speed and gravity -4; velocityX is not touched.
     */
    public final void stopHorizontal() {
        this.verticalSpeed = -4;
        this.gravity = -4;
    }

    /**
     * Starts a small bounce with speed and gravity -2 and expires the sprite once delay is zero or
     * below.
     */
    public final void checkExpired() {
        this.verticalSpeed = -2;
        this.gravity = -2;
        if (this.delay <= 0) {
            this.expire();
        }
    }

    /**
     * Returns 0 here; the method is not final, so subclasses can report another kind.
     */
    public byte getKind() {
        return (byte)(165 ^ 165);
    }

    public final byte getFlag() {
        return this.statusFlag;
    }

    public final short getPower() {
        return this.power;
    }

    public final short getMaxHealth() {
        return this.maxHealth;
    }
}

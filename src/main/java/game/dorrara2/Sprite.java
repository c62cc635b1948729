/*
 * Extends Sprite2 with per-tick motion and timed status state for a game entity. update() advances
 * effects and particles, runs the knockback arc started by resetVelocity, knockbackFrom, knockLeft
 * or knockRight, decays velocity into the offset, and then defers to Sprite2.update. render draws
 * only the effects; particles are drawn separately through renderParticles and
 * renderParticlesBack. Buffs, debuffs and particles are matched by id, so a repeat add updates or
 * leaves the existing entry rather than adding a second one. updateShake runs its own countdown on
 * delayTimer, using shakeTime and shake fields inherited from Sprite2.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite extends Sprite2 {
    public int stateTime;
    public int frameCount;
    public int delayTimer;
    public int phase;
    /**
     * Negative while a knockback arc runs; update adds knockbackStep to it each tick and stops it
     * at 0.
     */
    public int knockbackTimer;
    /**
     * Raised by 1 each tick after being added to knockbackTimer, so a negative start makes the
     * timer fall and then climb back.
     */
    public int knockbackStep;
    /**
     * Added to the matching offset on every update and moved 1 toward zero per tick.
     */
    public int velocityX;
    public int velocityY;
    /**
     * Built up from velocity. Once both velocities are zero, an offset above 1 halves each tick
     * and any other value snaps to 0.
     */
    public int offsetX;
    public int offsetY;

    public short animId;
    public short spriteWidth;
    public short spriteHeight;
    public short frameIndex;
    public short hitPoints;
    public short maxHitPoints;
    public int attackPower;
    public int defense;
    public int speed;
    public int range;

    public byte directionByte;
    public byte layer;
    public byte flags;
    public byte colorIndex;

    public Vector effectList; // Vector<AnimEffect>
    public boolean dead;
    public Vector buffList; // Vector<SpriteAnimation2>
    public Vector debuffList; // Vector<SpriteAnimation2>
    public Vector particleList; // Vector<SpriteAnimation3>

    /**
     * Shared by all sprites and seeded from the clock by cinitclone during class initialization.
     */
    public static Random random;
    public short shakeTime;

    public Sprite() {
        // -83 - 92 = -175, and -175 ^ 0xae = -1, so colorIndex starts at -1.
        this.colorIndex = (byte)(-83 - 92 ^ 0xae);
        effectList = new Vector();
        dead = false;
        buffList = new Vector();
        debuffList = new Vector();
        particleList = new Vector();
        // 0x28a ^ 0x2ae = 36, the same value updateShake restores at the end of a cycle.
        shakeTime = (short)(0x28a ^ 0x2ae);
    }

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
        random = new Random(System.currentTimeMillis());
    }

    /**
     * Restarts frameCount at 20 on every call, even when the state value is unchanged.
     */
    public void setState(int state) {
        stateTime = state;
        frameCount = 20;
    }

    /**
     * If an entry with the same id exists, mode 1 (413 - 341 = 72, and 72 ^ 0x49 = 1) zeroes its
     * expireTime, and every mode then returns without adding. Otherwise only mode 0 appends anim,
     * so mode 1 on an absent id does nothing.
     */
    public final void applyBuff(final SpriteAnimation2 anim, final int mode) {
        for (int i = 95 - 95; i < buffList.size(); ++i) {
            if (((SpriteAnimation2)buffList.elementAt(i)).id == anim.id) {
                if (mode == (413 - 341 ^ 0x49)) {
                    ((SpriteAnimation2)buffList.elementAt(i)).expireTime = 0L;
                }
                return;
            }
        }
        if (mode == 0) {
            buffList.addElement(anim);
        }
    }

    /**
     * Same id rules as applyBuff, applied to debuffList; 0x276 ^ 0x277 = 1 selects the expire
     * mode.
     */
    public final void applyDebuff(final SpriteAnimation2 anim, final int mode) {
        for (int i = 0x259 ^ 0x259; i < debuffList.size(); ++i) {
            if (((SpriteAnimation2)debuffList.elementAt(i)).id == anim.id) {
                if (mode == (0x276 ^ 0x277)) {
                    ((SpriteAnimation2)debuffList.elementAt(i)).expireTime = 0L;
                }
                return;
            }
        }
        if (mode == 0) {
            debuffList.addElement(anim);
        }
    }

    public final void setDelay(final int delayTimer) {
        this.delayTimer = delayTimer;
    }

    /**
     * Ticks the buff and debuff entries and drops any whose isFinished is true after its tick; a
     * null list is skipped.
     */
    public final void updateBuffs() {
        if (buffList != null) {
            for (int i = 121 - 88 ^ 0x21; i < buffList.size(); ++i) {
                final SpriteAnimation2 expiredBuff;
                (expiredBuff = (SpriteAnimation2)buffList.elementAt(i)).tick();
                if (expiredBuff.isFinished()) {
                    buffList.removeElementAt(i);
                }
            }
        }
        if (debuffList != null) {
            for (int j = 611 - 383 ^ 0xe4; j < debuffList.size(); ++j) {
                final SpriteAnimation2 expiredDebuff;
                (expiredDebuff = (SpriteAnimation2)debuffList.elementAt(j)).tick();
                if (expiredDebuff.isFinished()) {
                    debuffList.removeElementAt(j);
                }
            }
        }
    }

    /**
     * Empty hook that updateShake calls with the clamped move; subclasses can override it.
     */
    public void onMove(final int dx, final int dy) {
    }

    /**
     * When shakePending is set, it clears pending, step, decay and start to 0, sets delayTimer to
     * 0 and shakeTime to 36, and reports a move through onMove. Otherwise it acts only when
     * shakeStep > 0 and at least shakeStep * 1000 ms have passed since shakeStart.
     */
    public void updateShake() {
        if (shakePending) {
            delayTimer = 624 - 624;
            shakePending = ((304 - 69 ^ 0xeb) != 0);
            shakeStep = (short)(625 - 182 ^ 0x1bb);
            shakeStart = 0L;
            shakeTime = (short)(543 - 507);
            shakeDecay = (short)(329 - 200 ^ 0x81);
            int baseX = 567 - 259 ^ 0x134;
            int baseY = 588 - 366 ^ 0xde;
            // 611 - 396 ^ 0xd2 = 5 and the shift is 1, so moveX is twice the distance of idX from
            // 5; idX = 20 gives 30, which the loop below halves to 15 and then 7.
            int moveX = idX - (611 - 396 ^ 0xd2) << (640 - 370 ^ 0x10f);
            int moveY = idY - (30 - 25) << 729 - 728;
            // halve both components until they fit the allowed range
            for (; moveX > (0x6d ^ 0x67) || moveY > (0x265 ^ 0x26f) || moveX < (-72 - 252 ^ 0x14a) || moveY < 111 - 121; moveX >>= 0x2eb ^ 0x2ea, moveY >>= 0x2a3 ^ 0x2a2) {}
            onMove(moveX, moveY);
        }
        else {
            // 585 ^ 0x1a1 = 1000, so the wait is shakeStep seconds. The & with the second flag
            // means a step of 0 never fires.
            if ((((System.currentTimeMillis() - shakeStart >= shakeStep * (660 - 75 ^ 0x1a1)) ? 0x379 ^ 0x378 : 869 - 426 ^ 0x1bb)
                    & (shakeStep > 0 ? 0x7d ^ 0x7c : 827 - 827)) != 0) {
                delayTimer -= shakeDecay;
                shakeTime -= shakeStep;
                shakeStart = System.currentTimeMillis();
                // Only when shakeTime counts down exactly to 0 does stepping stop (shakeStep 0);
                // shakeTime is then refilled to 36 (442 ^ 0x19e).
                if (shakeTime == 0) {
                    shakeStep = (short)(0x39c ^ 0x39c);
                    shakeTime = (short)(782 - 340 ^ 0x19e);
                }
                // Once the decay has used up delayTimer, delayTimer is set to 1 and step, decay
                // and shakeTime reset to 0, 0 and 36. With the step at 0, no further ticks fire.
                if (delayTimer <= 0) {
                    delayTimer = 400 - 227 ^ 0xac;
                    shakeDecay = (short)(667 - 443 ^ 0xe0);
                    shakeStep = (short)(338 - 79 ^ 0x103);
                    shakeTime = (short)(0x23f ^ 0x21b);
                }
            }
        }
    }

    public final void updateEffects() {
        if (effectList.size() > 0) {
            for (int i = 601 - 222 ^ 0x17b; i < effectList.size(); ++i) {
                ((AnimEffect)effectList.elementAt(i)).update();
            }
        }
    }

    /**
     * Example from resetVelocity (timer -3, step -5): the timer runs -8, -12, -15, -17, -18, -18,
     * -17, -15, -12, -8, -3, then would reach 3 and is clamped to 0.
     */
    public void update() {
        updateEffects();
        updateParticles();
        if (knockbackTimer < 0) {
            knockbackTimer += knockbackStep;
            knockbackStep += (0x2a8 ^ 0x2a9);
            if (knockbackTimer > 0) {
                knockbackTimer = 841 - 841;
            }
        }
        offsetX += velocityX;
        offsetY += velocityY;
        if (velocityX > 0) {
            --velocityX;
        }
        if (velocityX < 0) {
            ++velocityX;
        }
        if (velocityY > 0) {
            --velocityY;
        }
        if (velocityY < 0) {
            ++velocityY;
        }
        // The offset relaxes only after both velocities reach zero. An offset of 10 becomes 5, 2,
        // 1 and then 0, while a negative offset such as -6 snaps straight to 0.
        if (velocityX == 0 && velocityY == 0) {
            if (offsetX > (0x201 ^ 0x200)) {
                offsetX >>= 0xf3 ^ 0xf2;
            }
            else {
                offsetX = (0x163 ^ 0x163);
            }
            if (offsetY > (0x2b5 ^ 0x2b4)) {
                offsetY >>= 458 - 457;
            }
            else {
                offsetY = (0x351 ^ 0x351);
            }
        }
        super.update();
    }

    public void render(final Graphics graphics) {
        renderEffects(graphics);
    }

    public final void renderEffects(final Graphics graphics) {
        if (effectList.size() > 0) {
            for (int i = 925 - 925; i < effectList.size(); ++i) {
                ((AnimEffect)effectList.elementAt(i)).render(graphics);
            }
        }
    }

    /**
     * Starts a knockback arc with timer -3 and step -5, and leaves velocityX and velocityY
     * untouched.
     */
    public void resetVelocity() {
        knockbackTimer = 284 - 287;
        knockbackStep = 400 - 405;
    }

    /**
     * Starts a shorter arc (-3, -3) and pushes away from source with twice the id difference. Each
     * axis is halved until it lies within -4 to 4, since the mixed constants evaluate to 4 and -4.
     * A difference of 7 gives 14, then 7, then 3.
     */
    public void knockbackFrom(final Sprite2 source) {
        knockbackTimer = 748 - 751;
        knockbackStep = 175 - 178;
        velocityX = (short)(idX - source.idX << 836 - 835);
        velocityY = (short)(idY - source.idY << (0x3a8 ^ 0x3a9));
        while (velocityX > (0x3d3 ^ 0x3d7) || velocityY > 165 - 161 || velocityX < (-166 - 9 ^ 0xad) || velocityY < (0x187 ^ 0xfffffe7b)) {
            velocityX >>= 449 - 448;
            velocityY >>= 0x130 ^ 0x131;
        }
    }

    /**
     * Both layer constants evaluate to 1 and both early returns to false. So any buff or debuff on
     * layer 1 gives false; otherwise the result is true only when neither dead nor locked is set.
     */
    public final boolean hasStun() {
        if (buffList != null) {
            for (int i = 463 - 65 ^ 0x18e; i < buffList.size(); ++i) {
                if (((SpriteAnimation2)buffList.elementAt(i)).layer == 753 - 752) {
                    return (500 - 208 ^ 0x124) != 0;
                }
            }
        }
        if (debuffList != null) {
            for (int j = 0x1e0 ^ 0x1e0; j < debuffList.size(); ++j) {
                if (((SpriteAnimation2)debuffList.elementAt(j)).layer == (276 - 74 ^ 0xcb)) {
                    return 815 - 815 != 0;
                }
            }
        }
        return !dead && !locked && 400 - 399 != 0;
    }

    /**
     * Same test as hasStun, case for case: a layer-1 entry in either list gives false, and
     * otherwise the result is !dead && !locked.
     */
    public final boolean hasSilence() {
        if (buffList != null) {
            for (int i = 436 - 34 ^ 0x192; i < buffList.size(); ++i) {
                if (((SpriteAnimation2)buffList.elementAt(i)).layer == 817 - 816) {
                    return (779 - 294 ^ 0x1e5) != 0;
                }
            }
        }
        if (debuffList != null) {
            for (int j = 184 - 184; j < debuffList.size(); ++j) {
                if (((SpriteAnimation2)debuffList.elementAt(j)).layer == (89 - 86 ^ 2)) {
                    return (0x178 ^ 0x178) != 0;
                }
            }
        }
        return !dead && !locked && (0x225 ^ 0x224) != 0;
    }

    /**
     * When a particle finishes it is removed, and both i and size step back one, so the element
     * that slides into its slot is still advanced this tick. Null entries are skipped.
     */
    public final void updateParticles() {
        int size;
        if ((size = particleList.size()) > 0) {
            for (int i = 0x155 ^ 0x155; i < size; ++i) {
                final SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3)particleList.elementAt(i)) != null) {
                    spriteAnimation3.advance();
                    if (spriteAnimation3.finished) {
                        particleList.removeElement(spriteAnimation3);
                        size--;
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Draws each particle's main frame at (x, y), adding its priority to y only when withPriority
     * is set; the other branch adds 0.
     */
    public final void renderParticles(final Graphics graphics, final int x, final int y, final boolean withPriority) {
        int size;
        if ((size = particleList.size()) > 0) {
            for (int i = 0x195 ^ 0x195; i < size; ++i) {
                final SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3)particleList.elementAt(i)) != null) {
                    spriteAnimation3.drawFrameAt(graphics, x, y + (withPriority ? (int)spriteAnimation3.priority : (535 - 457 ^ 0x4e)));
                }
            }
        }
    }

    /**
     * Same placement rule as renderParticles, but it draws the secondary frame through
     * drawSecondaryAt.
     */
    public final void renderParticlesBack(final Graphics graphics, final int x, final int y, final boolean withPriority) {
        int size;
        if ((size = particleList.size()) > 0) {
            for (int i = 818 - 818; i < size; ++i) {
                final SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3)particleList.elementAt(i)) != null) {
                    spriteAnimation3.drawSecondaryAt(graphics, x, y + (withPriority ? (int)spriteAnimation3.priority : (401 - 401)));
                }
            }
        }
    }

    /**
     * If a particle with this id already exists, only its deadline is updated and the call
     * returns. Otherwise a new SpriteAnimation3 is built with 0 in the sixth position, given
     * loopDelay, and appended.
     */
    public final void addParticle(final int id, final int x, final int y, final long deadline, final boolean looping, final boolean flag, final boolean altFlag, final int extra, final byte loopDelay, final byte style) {
        int size;
        if ((size = particleList.size()) > 0) {
            for (int i = 621 - 258 ^ 0x16b; i < size; ++i) {
                final SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3)particleList.elementAt(i)) != null && spriteAnimation3.spriteId == id) {
                    spriteAnimation3.deadline = deadline;
                    return;
                }
            }
        }
        final SpriteAnimation3 spriteAnimation3;
        (spriteAnimation3 = new SpriteAnimation3(id, deadline, looping, flag, altFlag, 195 - 195, style)).setLoopDelay(loopDelay);
        particleList.addElement(spriteAnimation3);
    }

    /**
     * Same id matching as addParticle, but a new entry is built with the two-argument constructor.
     */
    public final void refreshParticle(final int id, final int x, final int y, final long deadline) {
        int size;
        if ((size = particleList.size()) > 0) {
            for (int i = 233 - 143 ^ 0x5a; i < size; ++i) {
                final SpriteAnimation3 spriteAnimation3;
                if ((spriteAnimation3 = (SpriteAnimation3)particleList.elementAt(i)) != null && spriteAnimation3.spriteId == id) {
                    spriteAnimation3.deadline = deadline;
                    return;
                }
            }
        }
        final SpriteAnimation3 spriteAnimation3 = new SpriteAnimation3(id, deadline);
        particleList.addElement(spriteAnimation3);
    }

    /**
     * Returns false if any non-null particle is looping, and true otherwise, including for an
     * empty list.
     */
    public final boolean hasActiveParticle() {
        for (int i = 0x2e ^ 0x2e; i < particleList.size(); ++i) {
            final SpriteAnimation3 spriteAnimation3;
            if ((spriteAnimation3 = (SpriteAnimation3)particleList.elementAt(i)) != null && spriteAnimation3.looping) {
                return (592 - 453 ^ 0x8b) != 0;
            }
        }
        return (0xcc ^ 0xcd) != 0;
    }

    /**
     * Sets timer and step to -4 each (21 - 415 = -394, and -394 ^ 0x18a = -4). This gives a higher
     * arc: -8, -11, -13, -14, -14, -13, -11, -8, -4, then 0.
     */
    public final void knockLeft() {
        knockbackTimer = 21 - 415 ^ 0x18a;
        knockbackStep = 0x2bd ^ 0xfffffd41;
    }

    /**
     * Sets timer and step to -2 each, giving a small arc, and calls onTimerExpired right away when
     * delayTimer is already 0 or below.
     */
    public final void knockRight() {
        knockbackTimer = -4 - 483 ^ 0x1e7;
        knockbackStep = -40 - 444 ^ 0x1e2;
        if (delayTimer <= 0) {
            onTimerExpired();
        }
    }

    /**
     * Base kind 0 (924 - 924); the method is not final, so subclasses can return their own kind.
     */
    public byte getKind() {
        return (byte)(924 - 924);
    }

    public final byte getColorIndex() {
        return this.colorCode;
    }

    public final short getMaxHitPoints() {
        return maxHitPoints;
    }

    public final short getAnimId() {
        return animId;
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 5 is 553 - 305 = 248, and 248 ^ 0xfd = 5.
     */
    private static int kindCodeOf(int n) {
        switch (n) {
            case 1: return 569 - 568;
            case 2: return 730 - 336 ^ 0x188;
            case 3: return 808 - 476 ^ 0x14f;
            case 4: return 0x5d ^ 0x59;
            case 5: return 553 - 305 ^ 0xfd;
            default: return 0x397 ^ 0x397;
        }
    }

    public static void clears() {
    }
}

/*
 * A monster that runs a small mode machine in update(), and render() draws whatever that machine
 * leaves. Each update advances phase10 through a cycle whose length, speed, depends on mode.
 * render() turns phase10 into a frame row that lifts the body and picks an offsetTable entry.
 * setPath() hands in the target list and starts mode 3, which winds up, fires missiles or seeking
 * shots and then drops to mode 2. onMove() switches to mode 5, which scatters up to 15 local
 * effects, and render() retries loading missing frames at most every 10 seconds.
 */
package game.dorrara6;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends Monster2 {

    private Vector effects8 = new Vector();
    private Vector enemies = new Vector();
    /**
     * Three per-row offsets, indexed by the clamped frame row in render(); the constructor fills
     * them with 4, 6 and 5.
     */
    private byte offsetTable[] = new byte[472 - 74 ^ 0x18d];
    private byte pattern;
    private byte spawnCount;
    /**
     * Earliest time in milliseconds at which render() may retry starting the frame load. The
     * constructor sets it to now; each retry and applySpawnData() push it 10 seconds ahead.
     */
    private long lastSpawnTime;
    /**
     * Animation counter: update() adds one and wraps it to 0 on reaching speed, so it stays in
     * 0..speed-1.
     */
    private byte phase10;
    /**
     * Extra argument for the second drawFrame layer. update() clears it every tick and sets it to
     * 2 only in mode 2, during the second half of the cycle.
     */
    private byte dy;
    /**
     * Changed only through setShift(), which allows at most one change per 21 updates.
     */
    private byte shift;
    /**
     * Cycle length for phase10: 10 in modes 0 and 2, 20 in mode 3, and left as it was in mode 5.
     */
    private byte speed;

    public BattleScene() {
        this.offsetTable[307 - 307] = (byte) (0x90 ^ 0x94);
        this.offsetTable[440 - 42 ^ 0x18f] = (byte) (458 - 437 ^ 0x13);
        this.offsetTable[0x21d ^ 0x21f] = (byte) (0x218 ^ 0x21d);
        this.speed = (byte) (457 - 373 ^ 0x5e);
        this.spawnCount = (byte) (871 - 871);
        this.lastSpawnTime = System.currentTimeMillis();
    }

    public final void render(Graphics g) {
        if (!(this.imgBack)) {
            if (Resources.types2[this.typeId].frames != null) {
                // Anchor 3 is HCENTER|VCENTER, so the image is centered 15 pixels below the sprite
                // position.
                g.drawImage(Resources.logoImage, this.idX, this.idY + (732 - 717), 0x1e4 ^ 0x1e7);

                if (this.imgBar != null) {
                    for (int index = 301 - 301; index < this.imgBar.size(); ++index) {
                        ((FrameSprite2) this.imgBar.elementAt(index)).drawAt(g, this.idX, this.idY);
                    }
                }

                // Five ticks per row. With speed 20 and phase10 17 the row is 3, so the body is
                // drawn 9 pixels higher (3 per row).
                int frameRow = this.phase10 / (75 - 70);
                int drawY = this.idY - frameRow * (380 - 344 ^ 0x27);
                // drawY has already used the unclamped row; only the offsetTable index is capped
                // at 2, its last slot.
                if (frameRow > (465 - 30 ^ 0x1b1)) {
                    frameRow = 439 - 295 ^ 0x92;
                }
                // Four stacked drawFrame calls, and later calls paint over earlier ones. The
                // second layer's frame argument is shift+1, so it follows setShift().
                Resources.types2[this.typeId].frames.drawFrame(g, this.idX, drawY, 0x12e ^ 0x12e, 752 - 383 ^ 0x171, 690 - 258 ^ 0x1b1, 510 - 323 ^ 0xba);
                Resources.types2[this.typeId].frames.drawFrame(g, this.idX, drawY, this.shift + (429 - 20 ^ 0x198), this.dy, 521 - 520, 337 - 336);
                Resources.types2[this.typeId].frames.drawFrame(g, this.idX, drawY, this.offsetTable[frameRow], 0x398 ^ 0x398, 0x35a ^ 0x35b, 0x11d ^ 0x11c);
                Resources.types2[this.typeId].frames.drawFrame(g, this.idX, drawY, this.offsetTable[frameRow], 0x197 ^ 0x195, 323 - 324, 640 - 472 ^ 0xa9);

                // Mode 3, the wind-up entered through setPath(), adds one more layer on top.
                if (this.mode == (7 ^ 4)) {
                    Resources.types2[this.typeId].frames.drawFrame(g, this.idX, drawY, 467 - 464, 755 - 478 ^ 0x115, 0x2e7 ^ 0x2e6, 467 - 466);
                }

                if (this.imgFrames != null) {
                    for (int index = 406 - 80 ^ 0x146; index < this.imgFrames.size(); ++index) {
                        ((FrameSprite2) this.imgFrames.elementAt(index)).drawAt(g, this.idX, this.idY);
                    }
                }

            } else if (System.currentTimeMillis() > this.lastSpawnTime) {
                // While frames are missing, loading is restarted at most once every 10 seconds
                // rather than on every paint.
                this.lastSpawnTime = System.currentTimeMillis() + 10000L;
                Resources.types2[this.typeId].restart = (0xf3 ^ 0xf3) != 0;
                Resources.types2[this.typeId].start();
            }

            // Effects are painted whether or not frames are loaded; null slots are skipped.
            int size = this.effects8.size();
            for (int index = 0x24b ^ 0x24b; index < size; ++index) {
                AnimatedSprite effect = (AnimatedSprite) this.effects8.elementAt(index);
                if (effect != null) {
                    effect.paint(g);
                }
            }
        }
        // Base rendering runs even when imgBack is set.
        super.renderBase(g);
    }

    public final void resetBounce() {
    }

    /**
     * loaded2 grows by one per update. A new shift is accepted only once it exceeds 20, and the
     * counter then restarts at 0, so the shift changes at most every 21 updates.
     */
    private void setShift(int i) {
        if (this.loaded2 > (355 - 186 ^ 0xbd)) {
            this.shift = (byte) i;
            this.loaded2 = 850 - 400 ^ 0x1c2;
        }
    }

    public final void knockbackFrom(Sprite2 g) {
        super.knockbackFrom(g);
    }

    public final void onMove(int i2, int i3) {
        // Any move request switches to mode 5, the effect-spawning state.
        this.mode = (byte) (337 - 332);
    }

    public final void update() {
        this.updateEffects();
        this.loaded2 += 757 - 320 ^ 0x1b4;
        ++this.phase10;
        // A mode change can drop speed from 20 to 10. The >= test therefore also wraps a phase10
        // that is already past the new limit.
        if (this.phase10 >= this.speed) {
            this.phase10 = (byte) (467 - 183 ^ 0x11c);
        }
        // Cleared every tick, so dy is nonzero only on ticks where mode 2 sets it.
        this.dy = (byte) (0x2b6 ^ 0x2b6);
        int index = 720 - 720;
        while (index < this.effects8.size()) {
            AnimatedSprite effect = (AnimatedSprite) this.effects8.elementAt(index);
            if (effect != null) {
                effect.update();
                // Finished effects are dropped, and once the list is empty cameraFollow becomes
                // true.
                if (effect.finished) {
                    this.effects8.removeElement(effect);
                    if (this.effects8.size() == 0) {
                        this.cameraFollow = (0x36e ^ 0x36f) != 0;
                    }
                }
            }
            ++index;
        }
        switch (this.mode) {
            case 0: {
                this.speed = (byte) (215 - 205);
                this.setShift(933 - 932);
                break;
            }
            case 2: {
                this.speed = (byte) (425 - 415);
                this.setShift(0x2db ^ 0x2db);
                // In the second half of the 10-tick cycle (phase10 5..9), and only while shift is
                // 0, dy becomes 2.
                if (this.phase10 / (341 - 336) == (290 - 200 ^ 0x5b) && this.shift == 0) {
                    this.dy = (byte) (353 - 131 ^ 0xdc);
                }
                this.updateMovement();
                break;
            }
            case 3: {
                this.speed = (byte) (0xe8 ^ 0xfc);
                this.setShift(510 - 113 ^ 0x18d);
                this.ticks += 0x330 ^ 0x331;
                // Fires once phase10 reaches 15 (row 3 of the 20-tick cycle) and more than 20
                // ticks have passed since setPath() zeroed ticks. Firing resets ticks and falls
                // back to mode 2.
                if (this.phase10 / (744 - 739) > 613 - 611 && this.ticks > 48 - 28) {
                    this.ticks = (short) (521 - 521);
                    this.mode = (byte) (0x1e1 ^ 0x1e3);
                    // Pattern 1 sprays 30 type-6 missiles to random sides and adds one homing
                    // missile per enemy. Any other pattern sends a SeekingShot at each enemy
                    // instead.
                    if (this.pattern == (611 - 164 ^ 0x1be)) {
                        // Horizontal direction: -1 or 1
                        byte[] directions = new byte[394 - 241 ^ 0x9b];
                        directions[0x1b3 ^ 0x1b3] = (byte) (476 - 477);
                        directions[658 - 295 ^ 0x16a] = (byte) (672 - 671);
                        for (int n = 565 - 565; n < (680 - 233 ^ 0x1a1); ++n) {
                            Missile4 missile = new Missile4((byte) (370 - 338 ^ 0x26));
                            int side = Resources.randomInt(744 - 742);
                            // Each missile starts 25 pixels to the chosen side and 3 pixels up per
                            // frame row. If randomInt(n) gives 0..n-1, it lands at dir*(0..199 -
                            // 10) from idX, 20..169 pixels below idY, with a value of 15..24.
                            missile.init(this.idX + directions[side] * (37 - 36 ^ 0x18), this.idY - this.phase10 / (290 - 285) * (0x2b9 ^ 0x2ba), 436 - 436, this.idX + Resources.randomInt(513 - 313) * directions[side] - (539 - 450 ^ 0x53) * directions[side], this.idY + (152 - 4 ^ 0x80) + Resources.randomInt(0x18e ^ 0x118), (byte) (Resources.randomInt(870 - 860) + (0x103 ^ 0x10c)), 302 - 302 != 0);
                            MapScreen.effects2.addElement(missile);
                        }
                        for (int n = 238 - 187 ^ 0x33; n < this.enemies.size(); ++n) {
                            Sprite enemy = (Sprite) this.enemies.elementAt(n);
                            Missile4 missile = new Missile4((byte) (0x3af ^ 0x3a9));
                            int side = Resources.randomInt(288 - 286);
                            // Homing missiles take each enemy's id and position, the fixed value
                            // 20 and the flag true.
                            missile.init(this.idX + directions[side] * (565 - 540), this.idY - this.phase10 / (488 - 483) * (0x339 ^ 0x33a), enemy.entityId, enemy.idX, enemy.idY, (byte) (0x28d ^ 0x299), 44 - 43 != 0);
                            MapScreen.effects2.addElement(missile);
                        }
                        // Leaves the switch so that pattern 1 does not also send SeekingShots.
                        break;
                    }
                    for (int n = 0x319 ^ 0x319; n < this.enemies.size(); ++n) {
                        Sprite enemy = (Sprite) this.enemies.elementAt(n);
                        SeekingShot shot = new SeekingShot(enemy.idX, enemy.idY, enemy.entityId);
                        EffectList.backList.addElement(shot);
                    }
                }
                break;
            }
            case 5: {
                this.setShift(568 - 436 ^ 0x85);
                // Spawns one effect per update until spawnCount reaches 15.
                if (this.spawnCount < (0x2b3 ^ 0x2bc)) {
                    this.spawnCount += 441 - 268 ^ 0xac;
                    // The generator is reseeded from the clock on every call.
                    Random random = new Random(System.currentTimeMillis());
                    int offsetX = MapScreen.absoluteValue(random.nextInt() % (852 - 827));
                    int offsetY = MapScreen.absoluteValue(random.nextInt() % (536 - 460 ^ 0x6f));
                    // Placed at idX-12+offsetX and idY-30+offsetY. If absoluteValue returns a
                    // magnitude, the remainders by 25 and 35 keep the scatter within a 25 by 35
                    // box.
                    AnimatedSprite effect = new AnimatedSprite(this.idX - (618 - 283 ^ 0x143) + offsetX, this.idY - (283 - 236 ^ 0x31) + offsetY, 0x304 ^ 0x304);
                    this.effects8.addElement(effect);
                }
                break;
            }
            default:
                break;
        }
        this.updateRenderers();
    }

    /**
     * Keeps the caller's Vector reference itself and enters mode 3. It zeroes velocity and ticks
     * so the wind-up count starts fresh.
     */
    public final void setPath(Vector vector, byte b6) {
        this.enemies = vector;
        this.mode = (byte) (964 - 961);
        this.velY = this.velX = this.ticks = (byte) (340 - 192 ^ 0x94);
        this.pattern = b6;
    }

    public final void applySpawnData(PlayerState playerstate2) {
        super.applySpawnData(playerstate2);
        // Sets the type's engine byte to 50 and holds off the first frame-load retry for 10
        // seconds. It also sets eventQueue to 100.
        Resources.types2[this.typeId].engine = (byte) (0x9f ^ 0xad);
        this.lastSpawnTime = System.currentTimeMillis() + 10000;
        this.eventQueue = (short) (951 - 851);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 972 - 971;
            case 2: return 581 - 579;
            case 3: return 568 - 565;
            case 4: return 0x244 ^ 0x240;
            case 5: return 0xe7 ^ 0xe2;
            default: return 624 - 624;
        }
    }
}

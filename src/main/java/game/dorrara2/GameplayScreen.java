/*
 * Draws and animates a sprite whose graphics come from GameAssets.actorSlots[typeIndex]. Each
 * update advances a cyclic phase counter and runs behaviour for the current mode, and render
 * stacks several skin parts that rise and shift with that phase. Mode 3, entered through setPath,
 * charges up, then fires Projectile2 shots into GameScreen2.bullets or places HomingShot effects
 * in EffectList.backList, and switches to mode 2. onMove switches to mode 5, which scatters up to
 * 15 particle animations; update advances and prunes them, render draws them, and removing the
 * last one sets effectsDone.
 */
package game.dorrara2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameplayScreen extends EnemySprite
{
    /**
     * Particle animations spawned in mode 5; update removes finished ones.
     */
    private Vector particles;
    /**
     * Targets for the attack fired at the end of mode 3; setPath replaces it.
     */
    private Vector enemies;
    /**
     * Per-step offsets, indexed by phase5 / 5 clamped to 2, which are passed to two of the skin
     * parts in render.
     */
    private byte[] offsets;
    /**
     * Counts up once per update and wraps to 0 at speed6; render lifts the body by 3 pixels for
     * every 5 counts.
     */
    private byte phase5;
    /**
     * Cleared at the start of every update and set to 2 only in mode 2, so a nonzero value lasts
     * one tick; it is passed to the second skin part.
     */
    private byte shake;
    /**
     * Changed only through setOffsetX. Render adds 1 to it for the second skin part.
     */
    private byte offsetX10;
    /**
     * Wrap length of phase5: 10 in modes 0 and 2, and 20 in mode 3.
     */
    private byte speed6;
    /**
     * Number of particles spawned so far; mode 5 stops spawning at 15.
     */
    private byte spawnTimer;
    /**
     * Set by setPath. A value of 1 selects the projectile volley; other values select homing
     * shots.
     */
    private byte pattern;
    /**
     * Earliest time at which render may retry loading the skin; applySpawnData pushes it 10
     * seconds ahead.
     */
    private long nextSpawnTime;
    
    public GameplayScreen() {
        this.particles = new Vector();
        this.enemies = new Vector();
        (this.offsets = new byte[472 - 74 ^ 0x18d])[307 - 307] = (byte)(0x90 ^ 0x94);
        this.offsets[440 - 42 ^ 0x18f] = (byte)(458 - 437 ^ 0x13);
        this.offsets[0x21d ^ 0x21f] = (byte)(0x218 ^ 0x21d);
        // speed6 starts at 84 ^ 94 = 10.
        this.speed6 = (byte)(457 - 373 ^ 0x5e);
        this.spawnTimer = (byte)(871 - 871);
        // Set to the current time, so the first render after the skin goes missing may already
        // retry the load.
        this.nextSpawnTime = System.currentTimeMillis();
    }
    
    @Override
    public final void render(final Graphics graphics) {
        if (!this.hidden) {
            if (GameAssets.actorSlots[this.typeIndex].skin != null) {
                // The background tile is drawn 15 pixels below idY with anchor 3, which is
                // Graphics.HCENTER | Graphics.VCENTER.
                graphics.drawImage(GameAssets.bgTile, this.idX, this.idY + (732 - 717), 0x1e4 ^ 0x1e7);
                if (this.backEffects != null) {
                    for (int i = 301 - 301; i < this.backEffects.size(); ++i) {
                        ((SpriteAnimation2)this.backEffects.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                    }
                }
                // phase5 / 5 gives the step. With speed6 at 20, phase5 reaches 19 and the step
                // reaches 3. The clamp below cuts the index to 2 so offsets (length 3) stays in
                // range, while n3 still lifts the body by 3 * 3 = 9 pixels.
                final int n2 = this.phase5 / (75 - 70);
                final int n3 = this.idY - n2 * (380 - 344 ^ 0x27);
                int intValue = n2;
                if (n2 > (465 - 30 ^ 0x1b1)) {
                    intValue = 439 - 295 ^ 0x92;
                }
                final Actor equipmentData = GameAssets.actorSlots[this.typeIndex];
                final int n4 = this.idX;
                final int n5 = n3;
                final int n6 = 0x12e ^ 0x12e;
                final int n7 = 752 - 383 ^ 0x171;
                final int n8 = 690 - 258 ^ 0x1b1;
                final int n9 = 510 - 323 ^ 0xba;
                // Four skin parts are always drawn at the lifted position. The first uses fixed
                // arguments (0, 0, 1, 1). The second uses offsetX10 + 1 and shake. The last two
                // use the phase offset, paired with (0, 1, 1) and (2, -1, 1).
                equipmentData.skin.drawPart(graphics, n4, n5, n6, n7, n8, n9);
                final Actor equipmentData2 = GameAssets.actorSlots[this.typeIndex];
                final int n10 = this.idX;
                final int n11 = n3;
                final int n12 = this.offsetX10 + (429 - 20 ^ 0x198);
                final int n13 = this.shake;
                final int n14 = 521 - 520;
                final int n15 = 337 - 336;
                equipmentData2.skin.drawPart(graphics, n10, n11, n12, n13, n14, n15);
                final Actor equipmentData3 = GameAssets.actorSlots[this.typeIndex];
                final int n16 = this.idX;
                final int n17 = n3;
                final byte b = this.offsets[intValue];
                final int n18 = 0x398 ^ 0x398;
                final int n19 = 0x35a ^ 0x35b;
                final int n20 = 0x11d ^ 0x11c;
                equipmentData3.skin.drawPart(graphics, n16, n17, b, n18, n19, n20);
                final Actor equipmentData4 = GameAssets.actorSlots[this.typeIndex];
                final int n21 = this.idX;
                final int n22 = n3;
                final byte b2 = this.offsets[intValue];
                final int n23 = 0x197 ^ 0x195;
                final int n24 = 323 - 324;
                final int n25 = 640 - 472 ^ 0xa9;
                equipmentData4.skin.drawPart(graphics, n21, n22, b2, n23, n24, n25);
                // In mode 3 (7 ^ 4), a fifth part with arguments (3, 0, 1, 1) is drawn on top.
                if (this.mode == (7 ^ 4)) {
                    final Actor equipmentData5 = GameAssets.actorSlots[this.typeIndex];
                    final int n26 = this.idX;
                    final int n27 = n3;
                    final int n28 = 467 - 464;
                    final int n29 = 755 - 478 ^ 0x115;
                    final int n30 = 0x2e7 ^ 0x2e6;
                    final int n31 = 467 - 466;
                    equipmentData5.skin.drawPart(graphics, n26, n27, n28, n29, n30, n31);
                }
                if (this.frontEffects != null) {
                    for (int j = 406 - 80 ^ 0x146; j < this.frontEffects.size(); ++j) {
                        ((SpriteAnimation2)this.frontEffects.elementAt(j)).drawFrame(graphics, this.idX, this.idY);
                    }
                }
            }
            else if (System.currentTimeMillis() > this.nextSpawnTime) {
                // Retry loading the actor graphics at most every 10 seconds
                this.nextSpawnTime = System.currentTimeMillis() + 10000L;
                // The slot's ready flag is set to false before load() is called again.
                GameAssets.actorSlots[this.typeIndex].ready = ((0xf3 ^ 0xf3) != 0x0);
                GameAssets.actorSlots[this.typeIndex].load();
            }
            final Graphics graphics2 = graphics;
            final GameplayScreen gameplayScreen = this;
            // Particles are drawn after the actor parts and even while the skin is missing; null
            // entries are skipped.
            for (int size = gameplayScreen.particles.size(), k = 0x24b ^ 0x24b; k < size; ++k) {
                SpriteAnimation spriteAnimation;
                if ((spriteAnimation = (SpriteAnimation)gameplayScreen.particles.elementAt(k)) != null) {
                    spriteAnimation.draw(graphics2);
                }
            }
        }
        // renderBase runs even when hidden is set.
        super.renderBase(graphics);
    }
    
    @Override
    public final void resetVelocity() {
    }
    
    /**
     * Applies a new offset only once tickCount exceeds 20 (169 ^ 189), then resets tickCount to 0.
     * Update adds 1 per call, so requests made in between are dropped.
     */
    private void setOffsetX(final int n) {
        if (this.tickCount > (355 - 186 ^ 0xbd)) {
            this.offsetX10 = (byte)n;
            this.tickCount = 850 - 400 ^ 0x1c2;
        }
    }
    
    @Override
    public final void knockbackFrom(final Sprite2 sprite2) {
        super.knockbackFrom(sprite2);
    }
    
    @Override
    public final void onMove(final int a, final int b) {
        // 0x155 ^ 0x150 = 5, the particle-spawning mode.
        this.mode = (byte)(0x155 ^ 0x150);
    }
    
    @Override
    public final void update() {
        this.beginUpdate();
        // Adds 437 ^ 436 = 1 per tick, which feeds the gate in setOffsetX.
        this.tickCount += (757 - 320 ^ 0x1b4);
        ++this.phase5;
        // phase5 wraps to 0 at speed6, so it runs 0 to 9 or 0 to 19.
        if (this.phase5 >= this.speed6) {
            this.phase5 = (byte)(467 - 183 ^ 0x11c);
        }
        // Cleared here on every tick; only mode 2 sets it again.
        this.shake = (byte)(0x2b6 ^ 0x2b6);
        final GameplayScreen gameplayScreen = this;
        // Each particle is advanced, and finished ones are removed. effectsDone becomes true when
        // a removal leaves the list empty.
        for (int i = 720 - 720; i < gameplayScreen.particles.size(); ++i) {
            SpriteAnimation spriteAnimation;
            if ((spriteAnimation = (SpriteAnimation)gameplayScreen.particles.elementAt(i)) != null) {
                spriteAnimation.update();
                if (!spriteAnimation.finished) {
                    continue;
                }
                gameplayScreen.particles.removeElement(spriteAnimation);
                if (gameplayScreen.particles.size() != 0) {
                    continue;
                }
                gameplayScreen.effectsDone = ((0x36e ^ 0x36f) != 0x0);
            }
        }
        switch (this.mode) {
            // Mode 0: phase length 10 and offset request 1.
            case 0: {
                this.speed6 = 10;
                this.setOffsetX(933 - 932);
                break;
            }
            // Mode 2 chases its target with phase length 10. When the step phase5 / 5 equals 1 and
            // offsetX10 is 0, shake becomes 222 ^ 220 = 2 for this tick.
            case 2: {
                this.speed6 = 10;
                this.setOffsetX(0);
                if (this.phase5 / (341 - 336) == (290 - 200 ^ 0x5b) && this.offsetX10 == 0) {
                    this.shake = (byte)(353 - 131 ^ 0xdc);
                }
                this.chaseTarget();
                break;
            }
            // Mode 3 charges with phase length 20 and offset request 0. Once the step exceeds 2
            // (phase5 at 15 or more) and phaseTimer passes 20, it resets the timer, switches to
            // mode 2 and fires.
            case 3: {
                this.speed6 = (byte)(0xe8 ^ 0xfc);
                this.setOffsetX(510 - 113 ^ 0x18d);
                ++this.phaseTimer;
                if (this.phase5 / (744 - 739) > 613 - 611 && this.phaseTimer > 48 - 28) {
                    this.phaseTimer = 0;
                    this.mode = (byte)(0x54 ^ 0x56);
                    // Pattern 1 (447 ^ 446) fires 30 scattered projectiles plus one aimed
                    // projectile per enemy.
                    if (this.pattern == (611 - 164 ^ 0x1be)) {
                        // Random direction sign: -1 or 1
                        final byte[] array = { -1, 1 };
                        // 30 shots (447 ^ 417). Each starts 25 pixels to one side of idX, at the
                        // lifted body height used in render. Its target is 10 pixels back toward
                        // idX plus randomBelow(200) on the same side, and idY + 20 +
                        // randomBelow(150); its last byte is randomBelow(10) + 15. For example,
                        // sign -1 and a random value of 50 give a target x of idX - 50 + 10 = idX
                        // - 40.
                        for (int j = 0x33 ^ 0x33; j < (680 - 233 ^ 0x1a1); ++j) {
                            final Projectile2 bullet = new Projectile2((byte)(370 - 338 ^ 0x26));
                            final int randomBelow = GameAssets.randomBelow(745 - 743);
                            bullet.launch(this.idX + array[randomBelow] * (37 - 36 ^ 0x18), this.idY - this.phase5 / (290 - 285) * (0x2b9 ^ 0x2ba), 436 - 436, this.idX + GameAssets.randomBelow(513 - 313) * array[randomBelow] - (539 - 450 ^ 0x53) * array[randomBelow], this.idY + (152 - 4 ^ 0x80) + GameAssets.randomBelow(0x18e ^ 0x118), (byte)(GameAssets.randomBelow(870 - 860) + (0x103 ^ 0x10c)), 302 - 302 != 0);
                            GameScreen2.bullets.addElement(bullet);
                        }
                        for (int k = 238 - 187 ^ 0x33; k < this.enemies.size(); ++k) {
                            final Sprite sprite = (Sprite)this.enemies.elementAt(k);
                            final Projectile2 bullet2 = new Projectile2((byte)(0x3af ^ 0x3a9));
                            final int randomBelow2 = GameAssets.randomBelow(288 - 286);
                            // Aimed shots use the same start point, the enemy's attackPower as the
                            // third argument, the enemy position as the target, 20 as the byte and
                            // true as the flag.
                            bullet2.launch(this.idX + array[randomBelow2] * (565 - 540), this.idY - this.phase5 / (488 - 483) * (0x339 ^ 0x33a), sprite.attackPower, sprite.idX, sprite.idY, (byte)(0x28d ^ 0x299), 44 - 43 != 0);
                            GameScreen2.bullets.addElement(bullet2);
                        }
                        break;
                    }
                    // Any other pattern places a HomingShot at each enemy's position, carrying its
                    // attackPower, instead of launching projectiles.
                    for (int l = 0x57 ^ 0x57; l < this.enemies.size(); ++l) {
                        final Sprite sprite2 = (Sprite)this.enemies.elementAt(l);
                        final HomingShot homingShot = new HomingShot(sprite2.idX, sprite2.idY, sprite2.attackPower);
                        EffectList.backList.addElement(homingShot);
                    }
                    break;
                }
                break;
            }
            // Mode 5: offset request 1 (132 ^ 133), and one new particle per tick while fewer than
            // 15 have been spawned.
            case 5: {
                this.setOffsetX(568 - 436 ^ 0x85);
                final GameplayScreen gameplayScreen2 = this;
                if (gameplayScreen2.spawnTimer < (0xb3 ^ 0xbc)) {
                    gameplayScreen2.spawnTimer += 441 - 268 ^ 0xac;
                    // A fresh Random is seeded with the current time on each tick. The nextInt() %
                    // 25 and % 35 results go through GameScreen2.absoluteValue before being added
                    // to idX - 12 and idY - 30.
                    final Random random = new Random(System.currentTimeMillis());
                    gameplayScreen2.particles.addElement(new SpriteAnimation(gameplayScreen2.idX - (618 - 283 ^ 0x143) + GameScreen2.absoluteValue(random.nextInt() % (852 - 827)), gameplayScreen2.idY - (283 - 236 ^ 0x31) + GameScreen2.absoluteValue(random.nextInt() % (536 - 460 ^ 0x6f)), 0x304 ^ 0x304));
                    break;
                }
                break;
            }
        }
        this.updateEffects();
    }
    
    /**
     * Starts the mode-3 attack. It stores the targets and pattern and zeroes both velocities and
     * phaseTimer, so the charge count starts fresh.
     */
    public final void setPath(final Vector enemies, final byte pattern) {
        this.enemies = enemies;
        this.mode = (byte)(964 - 961);
        this.velocityX2 = (this.velocityY2 = (this.phaseTimer = 0));
        this.pattern = pattern;
    }
    
    @Override
    public final void applySpawnData(final PackedRecord madPackedRecord) {
        super.applySpawnData(madPackedRecord);
        GameAssets.actorSlots[this.typeIndex].status = (byte)(0x9f ^ 0xad);
        this.nextSpawnTime = System.currentTimeMillis() + 10000L;
        this.hitPoints = (short)(951 - 851);
    }
    
    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int selectFrame(final int n) {
        switch (n) {
            case 1: {
                return 972 - 971;
            }
            case 2: {
                return 581 - 579;
            }
            case 3: {
                return 568 - 565;
            }
            case 4: {
                return 0x244 ^ 0x240;
            }
            case 5: {
                return 0xe7 ^ 0xe2;
            }
            default: {
                return 624 - 624;
            }
        }
    }
}

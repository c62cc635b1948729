/*
 * Monster variant that draws a layered sprite with a bobbing body and runs a small state machine
 * on stage. update advances a bob timer that wraps at bobLimit, runs and prunes its own animated
 * effects, and then acts on the current stage. Stages 0 and 2 request shake values, and stage 2
 * also moves. Stage 3, entered through setRoute, waits and then fires projectiles or spark bursts
 * at the pending actors. Stage 5, entered through setVelocity, spawns up to 15 animated sprites.
 * paint draws the layers lifted by the bob phase and retries a missing sprite at most once every
 * 10 seconds.
 */
package game.dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WaveScreen extends Monster
{
    /**
     * Animated sprites spawned in stage 5. update runs each one and removes it once finished, and
     * removing the last one sets allCleared.
     */
    private Vector effects;
    /**
     * Actors targeted when stage 3 fires. setRoute replaces this Vector.
     */
    private Vector pending;
    /**
     * Layer indices chosen by the bob phase bobTimer / 5. paint clamps the phase to 2, the last
     * valid index.
     */
    private byte[] bobTable;
    /**
     * Counts frames from 0 up to bobLimit - 1. With bobLimit 10 the phase bobTimer / 5 is 0 or 1;
     * with bobLimit 20 it runs from 0 to 3.
     */
    private byte bobTimer;
    /**
     * Set to 0 at the start of every update and to 2 only for stage 2 frames in phase 1 with no
     * shake. paint passes it with the shake layer.
     */
    private byte bobOffset;
    /**
     * Set through setShake and drawn as layer shakeX + 1.
     */
    private byte shakeX;
    private byte bobLimit;
    /**
     * Number of effects spawned in stage 5, capped at 15. Nothing in this class lowers it again.
     */
    private byte spawnCount;
    private byte pathType;
    /**
     * Earliest time, in milliseconds, of the next reload attempt for a missing sprite.
     */
    private long nextSpawn;
    
    public WaveScreen() {
        this.effects = new Vector();
        this.pending = new Vector();
        final byte[] array = new byte[3];
        array[0] = (byte)4;
        array[1] = (byte)6;
        array[2] = (byte)5;
        this.bobTable = array;
        this.bobLimit = (byte)10;
        this.spawnCount = (byte)(889 ^ 889);
        this.nextSpawn = System.currentTimeMillis();
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        // When imgBack is true, all of this object's own drawing is skipped, but drawEntities
        // below still runs.
        if (!this.imgBack) {
            if (AssetCache.entityTable[this.kind].sprite != null) {
                graphics.drawImage(AssetCache.buttonImage, this.idX, this.idY + 15, 3);
                if (this.imgBar != null) {
                    for (int i = 877 ^ 877; i < this.imgBar.size(); ++i) {
                        ((AttachedEffect)this.imgBar.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                    }
                }
                // Example: bobTimer 12 gives n = 2 and y = idY - 6. bobTimer 17, reachable with
                // bobLimit 20, gives n = 3 and lifts y by 9. n is then clamped to 2 before
                // indexing the three-entry bobTable, while y keeps the unclamped lift.
                int n = this.bobTimer / 5;
                final int y = this.idY - n * 3;
                if (n > 2) {
                    n = 2;
                }
                // Layers are drawn in a fixed order: the base layer, the shake layer, then the
                // bobTable layer twice, the second time with -1 in place of 1.
                AssetCache.entityTable[this.kind].sprite.drawLayer(graphics, this.idX, y,
                        0, 0, 1, 1);
                AssetCache.entityTable[this.kind].sprite.drawLayer(graphics, this.idX, y,
                        this.shakeX + 1, this.bobOffset, 1, 1);
                AssetCache.entityTable[this.kind].sprite.drawLayer(graphics, this.idX,
                        y, this.bobTable[n], 949 ^ 949, 1, 1);
                AssetCache.entityTable[this.kind].sprite.drawLayer(graphics, this.idX,
                        y, this.bobTable[n], 2, -1, 1);
                // Stage 3 draws one extra layer on top.
                if (super.stage == 3) {
                    AssetCache.entityTable[this.kind].sprite.drawLayer(graphics, this.idX,
                            y, 3, 0, 1, 1);
                }
                if (super.imgFrames != null) {
                    for (int j = 0; j < super.imgFrames.size(); ++j) {
                        ((AttachedEffect)super.imgFrames.elementAt(j)).drawFrame(graphics, super.idX,
                                super.idY);
                    }
                }
            }
            else if (System.currentTimeMillis() > this.nextSpawn) {
                // The deadline is pushed 10000 ms ahead before reloading, so a slow or failing
                // reload is tried at most once per 10 seconds instead of every frame.
                this.nextSpawn = System.currentTimeMillis() + 10000L;
                AssetCache.entityTable[this.kind].needsReload = false;
                AssetCache.entityTable[this.kind].reload();
            }
            final Graphics graphics2 = graphics;
            final WaveScreen myReference = this;
            // Effects are painted even when the sprite is missing, and null entries are skipped.
            for (int size = myReference.effects.size(), k = 587 ^ 587; k < size; ++k) {
                AnimatedSprite e;
                if ((e = (AnimatedSprite)myReference.effects.elementAt(k)) != null) {
                    e.paint(graphics2);
                }
            }
        }
        super.drawEntities(graphics);
    }
    
    @Override
    public final void initOffsets() {
    }
    
    /**
     * Changes shakeX only once loaded2 exceeds 20. Because update adds 1 to loaded2 each frame and
     * a change resets it to 0, shakeX can change at most once every 21 updates.
     */
    private void setShake(final int n) {
        if (super.loaded2 > 20) {
            this.shakeX = (byte)n;
            super.loaded2 = 0;
        }
    }
    
    @Override
    public final void handleInput(final InputEvent inputEvent) {
        super.handleInput(inputEvent);
    }
    
    /**
     * Ignores both values and switches to stage 5, which spawns effects around this object.
     */
    @Override
    public final void setVelocity(final int n, final int n2) {
        super.stage = (byte)5;
    }
    
    @Override
    public final void update() {
        this.advanceFrame();
        super.loaded2 += 1;
        ++this.bobTimer;
        if (this.bobTimer >= this.bobLimit) {
            this.bobTimer = (byte)0;
        }
        // Reset every frame, so offset 2 lasts only while the stage 2 condition holds.
        this.bobOffset = (byte)(174 ^ 174);
        final WaveScreen myReference = this;
        for (int i = 671 ^ 671; i < myReference.effects.size(); ++i) {
            AnimatedSprite e;
            if ((e = (AnimatedSprite)myReference.effects.elementAt(i)) != null) {
                e.run();
                if (e.finished) {
                    myReference.effects.removeElement(e);
                    if (myReference.effects.size() == 0) {
                        // " ".length() is 1, so allCleared becomes true when the last effect is
                        // removed.
                        super.allCleared = (" ".length() != 0);
                    }
                }
            }
        }
        switch (super.stage) {
            case 0: {
                this.bobLimit = (byte)10;
                // "   ".length() ^ "  ".length() is 3 ^ 2, which is 1, so stage 0 requests shake
                // 1.
                this.setShake("   ".length() ^ "  ".length());
                break;
            }
            case 2: {
                this.bobLimit = (byte)10;
                this.setShake(0);
                if (this.bobTimer / 5 == 1 && this.shakeX == 0) {
                    this.bobOffset = (byte)2;
                }
                this.updateMovement();
                break;
            }
            case 3: {
                // A limit of 20 lets the bob phase reach 3, which the firing test below needs.
                this.bobLimit = (byte)20;
                this.setShake(0);
                final Monster monster = this;
                ++monster.stepTimer;
                // Fires only in phase 3 (bobTimer 15 to 19) after more than 20 steps in this
                // stage. It then resets the step timer and goes back to stage 2.
                if (this.bobTimer / 5 > "  ".length() && super.stepTimer > 20) {
                    super.stepTimer = (short)0;
                    super.stage = (byte)2;
                    // Path type 1 sprays 30 projectiles toward random points and then aims one at
                    // each pending actor. Any other path type adds a spark burst at each pending
                    // actor instead.
                    if (this.pathType == 1) {
                        final byte[] array = new byte[2];
                        array[0] = (byte)-1;
                        array[1] = (byte)1;
                        final byte[] array2 = array;
                        for (int j = 0; j < 30; ++j) {
                            final Projectile5 e2 = new Projectile5((byte)6);
                            // The result indexes the two-entry array {-1, 1}, which picks the
                            // side. Example: side -1 with nextRandom(200) returning 50 gives a
                            // start x of idX - 25 and a target x of idX - 50 + 10 = idX - 40.
                            final int xLimit = AssetCache.nextRandom("  ".length());
                            e2.setup(this.idX + array2[xLimit] * 25,
                                    this.idY - this.bobTimer / 5 * 3,
                                    0,
                                    this.idX
                                            + AssetCache.nextRandom(200) * array2[xLimit]
                                                    - 10 * array2[xLimit],
                                    this.idY + 20 + AssetCache.nextRandom(150),
                                    (byte)(AssetCache.nextRandom(10) + 15),
                                    false);
                            GameScene.effectList.addElement(e2);
                        }
                        // Aimed projectiles take the actor's angle and position, with byte 20 and
                        // true in place of the spray's random byte and false.
                        for (int k = 0; k < myReference.pending.size(); ++k) {
                            final Actor actor = (Actor)myReference.pending.elementAt(k);
                            final Projectile5 e3 = new Projectile5((byte)6);
                            final int xLimit2 = AssetCache.nextRandom("  ".length());
                            e3.setup(this.idX + array2[xLimit2] * 25,
                                    this.idY - this.bobTimer / 5 * 3,
                                    actor.angle, actor.idX, actor.idY,
                                    (byte)20,
                                    true);
                            GameScene.effectList.addElement(e3);
                        }
                        break;
                    }
                    for (int l = 0; l < myReference.pending.size(); ++l) {
                        final Actor actor2 = (Actor)myReference.pending.elementAt(l);
                        final SparkBurst2 e4 = new SparkBurst2(actor2.idX, actor2.idY, actor2.angle);
                        EffectList.flyingEffects.addElement(e4);
                    }
                    break;
                }
                break;
            }
            case 5: {
                this.setShake(1);
                final WaveScreen myReference2 = this;
                // Once 15 effects have been spawned, stage 5 only keeps requesting shake 1.
                if (myReference2.spawnCount < 15) {
                    myReference2.spawnCount += 1;
                    // A new Random, seeded with the current time, is made on each spawn. nextInt()
                    // % 25 lies between -24 and 24 before absValue is applied.
                    final Random random = new Random(System.currentTimeMillis());
                    myReference2.effects.addElement(new AnimatedSprite(
                            myReference2.idX - 12 + GameScene.absValue(random.nextInt() % 25),
                            myReference2.idY - 30
                                    + GameScene.absValue(random.nextInt() % 35),
                            0));
                    break;
                }
                break;
            }
        }
        // Shared timers tick after the stage logic, on every frame.
        super.tickTimers();
    }
    
    @Override
    public final void setRoute(final Vector pending, final byte pathType) {
        this.pending = pending;
        super.stage = (byte)3;
        super.velX = (short)0;
        super.velY = super.velX;
        super.stepTimer = super.velX;
        this.pathType = pathType;
    }
    
    @Override
    public final void loadSpawn(final StateRecord stateRecord) {
        super.loadSpawn(stateRecord);
        // entityTable is indexed by kind, so the frame delay of 50 applies to that shared entry.
        // The first reload attempt is scheduled 10 seconds after spawning.
        AssetCache.entityTable[super.kind].frameDelay = (byte)50;
        this.nextSpawn = System.currentTimeMillis() + 10000L;
        super.eventQueue = (short)100;
    }
    
    /**
     * Returns 1 through 5 unchanged (790 ^ 791 is 1) and zero for any other input.
     */
    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 790 ^ 791;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}

/*
 * An enemy sprite drawn as a stack of body layers that bob, pulse and jitter, driven by a per-tick
 * state machine keyed on actionPhase. setPath starts a hit sequence in phase 3 and fires one
 * projectile effect from each attacker toward this entity. onMove switches to phase 5, where the
 * entity drifts by halving velocities and spawns up to 15 particle animations; after that, render
 * draws only the particles. update also runs timers whose expiry calls spawnDrops, which turns
 * each queued drop item into burst effects on one side. render and update both set typeIndex to 39
 * first, so they read the same Resources.actorSlots entry.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GemEntity extends EnemySprite {
    static { Static.regClass(101); cinitclone(); }

    /**
     * Effects spawned in phase 5. render paints them after the body, and update advances each one
     * and drops it once its visible flag is set.
     */
    private Vector particles;

    /**
     * Sprites that spawnDrops turns into burst effects. setPath empties it at the start of every
     * hit sequence.
     */
    private Vector dropItems;

    /**
     * -1 means idle. setPath sets it to 0, and update counts it up to 8 and then back to -1.
     */
    private int flashTimer = -1;

    /**
     * Frame for a body layer drawn in render; it is reset to 2 when timerA reaches 0.
     */
    private int pulseA = 2;

    /**
     * Frame for the mirrored pulse layer in render; it is reset to 2 when timerB reaches 0.
     */
    private int pulseB = 2;

    /**
     * Countdown that update lowers while it is positive; reaching 0 spawns drops on the +1 side.
     */
    private int timerA;

    /**
     * Countdown that update lowers while it is positive; reaching 0 spawns drops on the -1 side.
     */
    private int timerB;

    /**
     * Frame of the layer drawn with the bob offset: 5 during phase 3 and 4 in the other phases
     * update handles.
     */
    private byte frame;

    /**
     * Step of +1 or -1 added to bobOffset on odd frame ticks. It flips once the offset's absolute
     * value exceeds 1, so the offset runs 0,1,2,1,0,-1,-2,-1,0 and stays within -2..2.
     */
    private byte bobDirection;

    private byte bobOffset;

    /**
     * Number of particles spawned in phase 5, capped at 15; once it reaches 15, render skips the
     * body.
     */
    private byte phase4;

    /**
     * Per-tick x step for the jitter. Starting at -1 it moves x by -1, 0, then +1, so x returns to
     * where it started after three ticks.
     */
    private int speedX;

    /**
     * Nonzero while the jitter runs. It is cleared after the +1 step and set again on the next
     * frame tick that is a multiple of 10.
     */
    private long pauseFlag = 1L;

    private byte state3;

    /**
     * Earliest time at which render may retry the actor slot when its body sprite is missing. It
     * is pushed 10 seconds ahead on each retry and in applySpawnData.
     */
    private long nextAnimTime;

    public GemEntity() {
        this.particles = new Vector();
        this.dropItems = new Vector();

        this.frame = (byte) 4;
        this.bobDirection = (byte) 1;
        this.phase4 = (byte) 0;
        this.speedX = -1;
        this.nextAnimTime = System.currentTimeMillis();
    }

    /**
     * Draws the imgBar animations, then eight body layers, then overlayAnims, but only while fewer
     * than 15 particles have been spawned; the particles are painted last in every case.
     */
    public final void render(Graphics g) {
        BaseWidget entry;
        // Fixing the index here keeps every Resources.actorSlots lookup below on entry 39.
        this.typeIndex = (short) 39;
        if (this.phase4 < 15) {
            if (Resources.actorSlots[this.typeIndex].bodySprite != null) {
                if (Game.frameTick % 2 == 1) {
                    this.bobOffset += this.bobDirection;
                    if (MathUtil.absValue(this.bobOffset) > 1) {
                        this.bobDirection = (byte)-this.bobDirection;
                    }
                }

                if (this.imgBar != null) {
                    for (int i = 0; i < this.imgBar.size(); i++)
                        ((SpriteAnimation2) this.imgBar
                                .elementAt(i)).drawFrame(g, this.idX, this.idY);
                }
                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY, 0, 0, 1, 1);

                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY, 0, 2, -1, 1);

                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY + this.bobOffset, this.frame, 0, 1, 1);

                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY + this.bobOffset, this.frame, 2, -1, 1);

                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY, 1, 0, 1, 1);

                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY, 1, 0, -1, 1);

                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY, this.pulseA, 0, 1, 1);

                Resources.actorSlots[this.typeIndex].bodySprite
                        .drawLayer(g, this.idX, this.idY, this.pulseB, 2, -1, 1);

                if (this.overlayAnims != null) {
                    for (int i = 0; i <
                         this.overlayAnims.size(); i++) {
                        ((SpriteAnimation2) this.overlayAnims
                                .elementAt(i)).drawFrame(g, this.idX, this.idY);
                    }
                }
            } else if (System.currentTimeMillis() > this.nextAnimTime) {
                this.nextAnimTime =
                        System.currentTimeMillis() + 10000L;
                Resources.actorSlots[this.typeIndex].active = false;
                Resources.actorSlots[this.typeIndex].update();
            }
        }
        GemEntity self = this;
        // The size is read once, so the loop covers the particles present when painting starts.
        int size = this.particles.size();
        for (int n = 0; n < size; n++) {
            if ((entry = (BaseWidget) self.particles.elementAt(n)) != null)
                entry.paint(g);
        }
    }

    public final void resetVelocity() {}

    public final void onSprite(Sprite2 x) { super.onSprite(x); }

    /**
     * The coordinates are ignored; only the switch to phase 5 matters.
     */
    public final void onMove(int x, int y) {
        this.actionPhase = (byte) 5;
    }

    /**
     * Draws body frame 4 at the given x and a fixed y of 20, and draws nothing while loaded is 0
     * or the body sprite is missing.
     */
    public final void drawSprite(Graphics g, int x, int y) {
        if (this.loaded == 0) {
            return;
        }

        if (Resources.actorSlots[this.typeIndex].bodySprite != null) {
            Resources.actorSlots[this.typeIndex].bodySprite
                    .drawLayer(g, x, 20, 4, 0, 1, 1);
        }
    }

    /**
     * Each tick updates buffs, then particles, then the jitter, the phase state machine, the flash
     * and the two drop timers, in that order.
     */
    public final void update() {
        updateBuffs();
        this.typeIndex = (short) 39;

        GemEntity self = this;
        BaseWidget entry;
        for (int n = 0; n < self.particles
                .size(); n++) {
            if ((entry = (BaseWidget) self.particles
                    .elementAt(n)) != null) {
                entry.update();
                if (entry.visible) {
                    self.particles.removeElement(entry);
                    if (self.particles.size() == 0) {
                        self.particlesDone = true;
                    }
                }
            }
        }


        // Jitter cycle: three moving ticks, then a pause until frameTick is a multiple of 10.
        if (this.pauseFlag != 0L) {
            this.x += this.speedX;
            this.speedX += 1;
            if (this.speedX > 1) {
                this.pauseFlag = 0L;
                this.speedX = -1;
            }
        } else if (Game.frameTick % 10 == 0) {
            this.pauseFlag = 1L;
        }
        switch (this.actionPhase) {
            case 0:
            this.frame = (byte) 4;
            this.layer = (byte) 0;
            break;
            // Phase 2 cycles phaseTimer through 1..6 and then back to 0.
            case 2:
            this.frame = (byte) 4;
            this.phaseTimer += 1;
            if (this.phaseTimer > 6) {
                this.phaseTimer = (short) 0;
            }

            this.layer = (byte) 0;
            break;
            // Phase 3 starts from phaseTimer 0 (set by setPath) and notifies behavior when the
            // timer hits 2. When the timer passes 15, that is on the 16th tick, it resets and
            // falls back to phase 2.
            case 3:
            this.frame = (byte) 5;
            this.phaseTimer += 1;

            if (this.phaseTimer > 6) {
                if (this.phaseTimer > 15) {
                    this.phaseTimer = (short) 0;
                    this.actionPhase = (byte) 2;
                }
                break;
            }
            if (this.phaseTimer == 2 &&
                this.behavior != null) {
                this.behavior.onReached(this);
            }
            break;
            // Phase 5 moves by the velocities and then halves them. For example, a velocity of 8
            // moves 8+4+2+1 = 15 pixels before it reaches 0; a velocity of -1 stays -1, because >>
            // rounds toward negative infinity.
            case 5:
            this.frame = (byte) 4;
            this.layer = (byte) 2;

            this.phaseTimer += 1;
            this.idX += this.velocityX2;
            this.idY += this.velocityY2;
            this.velocityX2 = (short)(this.velocityX2 >> 1);
            this.velocityY2 =
                    (short)(this.velocityY2 >> 1);
            GemEntity self2 = this;
            if (self2.phase4 < 15) {
                self2.phase4 += 1;
                Random random = new Random(System.currentTimeMillis());
                // The absolute value of a remainder keeps the offsets at 0..24 and 0..34, so
                // particles land between idX-12 and idX+12 and between idY-30 and idY+4.
                self2.particles.addElement(new SpriteAnimation(self2.idX - 12 +
                                                                       GameScreen2.absoluteValue(random.nextInt() % 25),
                        self2.idY - 30 +
                        GameScreen2.absoluteValue(random.nextInt() % 35), 0));
            }


            break;
            default:
            break;
        }
        if (this.flashTimer != -1) {
            this.flashTimer += 1;
            if (this.flashTimer >= 8) {
                this.flashTimer = -1;
            }
        }
        // timerB emits drops on the -1 side and timerA on the +1 side, after restoring each one's
        // pulse frame to 2.
        if (this.timerB > 0) {
            this.timerB -= 1;
            if (this.timerB == 0) {
                this.pulseB = 2;

                spawnDrops(-1);
            }
        }
        if (this.timerA > 0) {
            this.timerA -= 1;
            if (this.timerA == 0) {
                this.pulseA = 2;

                spawnDrops(1);
            }
        }
    }

    /**
     * For every drop item, spawnDrops adds a BurstEffect 30 pixels below and 40 pixels to the side
     * given by spreadOffset, and a back effect 50 pixels to that side and 30 above. For example,
     * idX 100 with spreadOffset -1 puts the burst at x 60 and the back effect at x 50.
     */
    private void spawnDrops(int spreadOffset) {
        for (int n = 0; n < this.dropItems.size(); n++) {
            Sprite item = (Sprite) this.dropItems
                               .elementAt(n);
            BurstEffect effect = new BurstEffect(this.idX + spreadOffset * 40,
                    this.idY + 30, item, 1,
                    true);
            // Only items with a nonzero attackPower get a label: lookup string 0 followed by the
            // number.
            if (item.attackPower != 0)
                effect.labels[0] =
                        (new StringBuffer(lookupStrings[0]))
                                .append(item.attackPower).toString();
            EffectList
                    .addBack(this.idX + spreadOffset * 50,
                            this.idY - 30, 14);
            EffectList.backList.addElement(effect);
        }
    }

    /**
     * Starts the hit sequence: clears pending drops, enters phase 3 with the timer and velocities
     * at zero, starts the flash, plays sound 2, and launches one ProjectileEffect per path entry.
     * Each path entry must be a Sprite; its projectile goes from its position to this entity and
     * carries its attackPower.
     */
    public final void setPath(Vector path, byte steps) {
        this.dropItems.removeAllElements();
        this.actionPhase = (byte) 3;
        this.velocityY2 = this.velocityX2 = this.phaseTimer = (short) 0;

        this.flashTimer = 0;
        Resources.playSound(2);
        this.state3 = (byte) 0;
        this.layer = (byte) 1;
        for (int n = 0; n < path.size(); n++) {
            Sprite attacker = (Sprite) path.elementAt(n);
            ProjectileEffect effect = new ProjectileEffect(attacker.idX, attacker.idY, this.idX, this.idY,
                    attacker.attackPower);
            EffectList.backList.addElement(effect);
        }
    }

    public final void applySpawnData(PackedRecord data) {
        super.applySpawnData(data);
        // The slot state is set to 50 and the missing-sprite retry is held off for 10 seconds.
        Resources.actorSlots[this.typeIndex].state = (byte) 50;
        this.nextAnimTime = System.currentTimeMillis() + 10000L;
        this.eventQueue = (short) 100;
    }

    private static int bitMask(int index) {
        switch (index) {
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

            default:
            return 0;
        }
    }

    private static String[] lookupStrings;

    public static void clears() {}

    /**
     * Each char is XORed with key and with one of seven constants chosen by its position modulo 7.
     * The result is then read as chunks, each a length char followed by that many chars, and each
     * chunk is interned into output starting at outIdx.
     */
    private static void decodeStrings(String source, int key, String[] output, int outIdx) {
        char[] sourceChars = source.toCharArray();
        for (int index = 0; index <
                                                  sourceChars.length; ++index) {
            int factorIndex = index % 7;
            int keyValue;
            switch (factorIndex) {
                case 0:
                    keyValue = 0x6927;
                    break;

                case 1:
                    keyValue = 0x55D8;
                    break;

                case 2:
                    keyValue = 0x76B0;
                    break;

                case 3:
                    keyValue = 0x110B;
                    break;

                case 4:
                    keyValue = 0x4341;
                    break;

                case 5:
                    keyValue = 0x1725;
                    break;

                default:
                    keyValue = 0x1698;
            }
            sourceChars[index] ^= key ^ keyValue;
        }
        for (int srcIndex = 0; srcIndex < sourceChars.length;
             ++outIdx) {
            // A length that runs past the array end makes the String constructor throw.
            int chunkLength = sourceChars[srcIndex++];
            output[outIdx] = new String(sourceChars, srcIndex, chunkLength).intern();
            srcIndex += chunkLength;
        }
    }

    /**
     * Runs from the static initializer, so lookupStrings is filled before spawnDrops reads entry
     * 0.
     */
    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStrings("", 2770, lookupStrings, 0);
        ("".toCharArray())[17] ^= 22416;
        int packed = 13178 << 16 | 9966;
    }
}

/*
 * A Monster that always acts as unit type 39, drawn from stacked animation layers of
 * GameAssets.unitTable[39]. updateMotion is the per-tick driver: it retires particle widgets,
 * sways loaded2, runs a stage machine (0, 2, 3, 5) and counts down delays that trigger dropLoot,
 * while render draws the layered body plus the particles. setPath puts the unit into stage 3 and
 * launches Projectile3 effects from each given sprite toward it; setVelocity switches to stage 5,
 * where the unit drifts and spawns up to 15 particles. If the animation is missing, render retries
 * loading it on a deadline that applySpawnInfo and the constructor seed.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LootScene extends Monster
{
    /**
     * Widgets drawn each render and removed in updateMotion once activate leaves them enabled;
     * stage 5 adds one per tick.
     */
    private Vector particles;
    /**
     * Items fanned out by dropLoot; setPath empties it.
     */
    private Vector dropItems;
    /**
     * -1 means idle; setPath starts it at 0 and updateMotion counts it to 8, then back to -1.
     */
    private int pulseTimer;
    /**
     * Layer indices passed to drawLayer in render; each resets to 2 when its delay below expires.
     */
    private int ringY;
    private int ringX;
    /**
     * Tick countdowns: reaching 0 resets a ring layer and calls dropLoot, hitDelay to the right
     * (1) and flashDelay to the left (-1).
     */
    private int hitDelay;
    private int flashDelay;
    /**
     * Layer index that bobs in render: 4 in stages 0, 2 and 5, and 5 in stage 3.
     */
    private byte bobOffset;
    private byte bobStep;
    private byte bobY;
    /**
     * Counts stage-5 particle spawns; at 15 spawning stops and render stops drawing the body.
     */
    private byte spawnCount;
    /**
     * Sway state for loaded2: swaySpeed runs -1, 0, 1 while swayOn is nonzero.
     */
    private int swaySpeed;
    private long swayOn;
    private byte phase;
    /**
     * Doubles as the earliest time render may retry loading the missing animation.
     */
    private long nextSpawnTime;
    private static String[] strings;

    public LootScene() {
        this.particles = new Vector();
        this.dropItems = new Vector();
        this.pulseTimer = -1;
        this.ringY = 2;
        this.ringX = 2;
        this.bobOffset = 4;
        this.bobStep = 1;
        this.spawnCount = 0;
        this.swaySpeed = -1;
        this.swayOn = 1L;
        // Starting the deadline at now lets the first render that finds no animation retry loading
        // at once.
        this.nextSpawnTime = System.currentTimeMillis();
    }

    @Override
    public final void render(final Graphics g) {
        this.typeId = 39;
        // Once 15 particles have spawned only the particle loop below still draws.
        if (this.spawnCount < 15) {
            if (GameAssets.unitTable[this.typeId].animation != null) {
                // On odd ticks bobY moves by bobStep and flips direction once its magnitude passes
                // 1: from 0 it goes 1, 2, 1, 0, -1, -2, -1, so it swings between -2 and 2.
                if (Game2.tickCount % 2 == 1) {
                    this.bobY += this.bobStep;
                    if (GameMath.abs(this.bobY) > 1) {
                        this.bobStep = (byte)(-this.bobStep);
                    }
                }
                // imgBar effects are painted before the layers and imgFrames effects after, so the
                // first sit under the body and the second over it.
                if (this.imgBar != null) {
                    for (int i = 0; i < this.imgBar.size(); ++i) {
                        ((LayerEffect) this.imgBar.elementAt(i)).paintAt(g, this.idX, this.idY);
                    }
                }
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY, 0, 0, 1, 1);
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY, 0, 2, -1, 1);
                // Only the bobOffset layer is shifted by bobY, so that part moves while the others
                // stay fixed.
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY + this.bobY, this.bobOffset, 0, 1, 1);
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY + this.bobY, this.bobOffset, 2, -1, 1);
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY, 1, 0, 1, 1);
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY, 1, 0, -1, 1);
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY, this.ringY, 0, 1, 1);
                GameAssets.unitTable[this.typeId].animation.drawLayer(g, this.idX, this.idY, this.ringX, 2, -1, 1);
                if (this.imgFrames != null) {
                    for (int i = 0; i < this.imgFrames.size(); ++i) {
                        ((LayerEffect) this.imgFrames.elementAt(i)).paintAt(g, this.idX, this.idY);
                    }
                }
            }
            else if (System.currentTimeMillis() > this.nextSpawnTime) {
                // Animation not available yet: retry loading every 10 seconds
                this.nextSpawnTime = System.currentTimeMillis() + 10000L;
                // Clears the failure flag before calling load again.
                GameAssets.unitTable[this.typeId].loadFailed = false;
                GameAssets.unitTable[this.typeId].load();
            }
        }
        final int count = this.particles.size();
        for (int i = 0; i < count; ++i) {
            final Widget particle = (Widget) this.particles.elementAt(i);
            if (particle != null) {
                particle.paint(g);
            }
        }
    }

    @Override
    public final void setVelocityTowards(final GameObject displayObj) {
        super.setVelocityTowards(displayObj);
    }

    @Override
    public final void resetSpeed() {
    }

    public final void setVelocity(final int dx, final int dy) {
        // dx and dy are ignored; stage 5 then moves the unit by whatever velX and velY already
        // hold.
        super.stage = 5;
    }

    @Override
    public final void drawFrame(final Graphics g, final int x, final int y) {
        // Nothing is drawn until loaded is nonzero; the y argument is unused and layer 4 is drawn
        // at a fixed y of 20.
        if (this.loaded == 0) {
            return;
        }
        if (GameAssets.unitTable[this.typeId].animation != null) {
            GameAssets.unitTable[this.typeId].animation.drawLayer(g, x, 20, 4, 0, 1, 1);
        }
    }

    @Override
    public final void updateMotion() {
        super.tickEffects();
        this.typeId = 39;
        // Each particle is activated once per tick and dropped as soon as it reports enabled;
        // connectState is set when the last one goes.
        for (int i = 0; i < this.particles.size(); ++i) {
            final Widget orbitSprite = (Widget) this.particles.elementAt(i);
            if (orbitSprite != null) {
                orbitSprite.activate();
                if (orbitSprite.enabled) {
                    this.particles.removeElement(orbitSprite);
                    if (this.particles.size() == 0) {
                        super.connectState = true;
                    }
                }
            }
        }
        // One sway cycle adds -1, 0 and then 1 to loaded2, a net change of 0 over three ticks,
        // then waits for the next tick count divisible by 10.
        if (this.swayOn != 0L) {
            super.loaded2 += this.swaySpeed;
            ++this.swaySpeed;
            if (this.swaySpeed > 1) {
                this.swayOn = 0L;
                this.swaySpeed = -1;
            }
        }
        else if (Game2.tickCount % 10 == 0) {
            this.swayOn = 1L;
        }
        switch (super.stage) {
            case 0: {
                this.bobOffset = 4;
                super.difficulty = 0;
                break;
            }
            // Idle loop: timer counts 1 to 7 and wraps to 0.
            case 2: {
                this.bobOffset = 4;
                this.timer += 1;
                if (this.timer > 6) {
                    this.timer = 0;
                }
                super.difficulty = 0;
                break;
            }
            // Timer 2 fires behavior.onTrigger once; ticks 7 to 15 only wait, and at 16 the timer
            // resets and the unit returns to stage 2.
            case 3: {
                this.bobOffset = 5;
                this.timer += 1;
                if (this.timer > 6) {
                    if (this.timer > 15) {
                        this.timer = 0;
                        super.stage = 2;
                    }
                    break;
                }
                if (this.timer == 2 && super.behavior != null) {
                    super.behavior.onTrigger(this);
                    break;
                }
                break;
            }
            case 5: {
                this.bobOffset = 4;
                super.difficulty = 2;
                ++this.timer;
                final LootScene drop = this;
                final LootScene lootScene = drop;
                // Moves by the current velocity, then halves it with an arithmetic shift: a velX
                // of 8 moves 8, 4, 2, 1 and stops at 0 after 15 pixels, while -1 stays -1.
                lootScene.idX += drop.velX;
                final LootScene lootScene2 = drop;
                lootScene2.idY += drop.velY;
                drop.velX >>= 1;
                final LootScene lootScene3 = drop;
                lootScene3.velY >>= 1;
                if (drop.spawnCount < 15) {
                    ++drop.spawnCount;
                    // A fresh Random seeded with the current time each tick means two spawns in
                    // the same millisecond get the same offsets.
                    final Random rd = new Random(System.currentTimeMillis());
                    // Offsets come from rd.nextInt() % 25 and % 35 passed through
                    // GameScreen.absValue, placing particles around and above idX, idY.
                    drop.particles.addElement(new AnimatedSprite(drop.idX - 12 + GameScreen.absValue(rd.nextInt() % 25), drop.idY - 30 + GameScreen.absValue(rd.nextInt() % 35), 0));
                    break;
                }
                break;
            }
        }
        if (this.pulseTimer != -1) {
            ++this.pulseTimer;
            if (this.pulseTimer >= 8) {
                this.pulseTimer = -1;
            }
        }
        if (this.flashDelay > 0) {
            --this.flashDelay;
            if (this.flashDelay == 0) {
                this.ringX = 2;
                // -1 fans items to the left of the unit.
                this.dropLoot(-1);
            }
        }
        if (this.hitDelay > 0) {
            --this.hitDelay;
            if (this.hitDelay == 0) {
                this.ringY = 2;
                this.dropLoot(1);
            }
        }
    }

    private void dropLoot(final int distance) {
        for (int i = 0; i < this.dropItems.size(); ++i) {
            final MovingSprite ms = (MovingSprite) this.dropItems.elementAt(i);
            // Each item's OrbitSprite starts 40 px per distance unit to the side and 30 px below
            // the unit, e.g. distance -1 gives idX - 40.
            final OrbitSprite os = new OrbitSprite(super.idX + distance * 40, super.idY + 30, ms, 1, true);
            if (ms.amount != 0) {
                // A nonzero amount gets a label of strings[0] followed by the amount.
                os.labels[0] = new StringBuffer(strings[0]).append(ms.amount).toString();
            }
            // A background effect of kind 14 is queued 50 px to the side and 30 px above for every
            // item, before the sprite itself joins backList.
            EffectList.addBack(super.idX + distance * 50, super.idY - 30, 14);
            EffectList.backList.addElement(os);
        }
    }

    public final void setPath(final Vector notice, final byte type) {
        // Clears the previous drop list, stops all motion and restarts timer and pulse so stage 3
        // runs its trigger sequence from the start.
        this.dropItems.removeAllElements();
        super.stage = 3;
        final short n = 0;
        super.velY = n;
        super.velX = n;
        this.timer = n;
        this.pulseTimer = 0;
        GameAssets.nextRandom(2);
        this.phase = 0;
        super.difficulty = 1;
        for (int i = 0; i < notice.size(); ++i) {
            final MovingSprite ms = (MovingSprite) notice.elementAt(i);
            // Each projectile flies from the sprite's position to this unit's current position and
            // carries the sprite's amount.
            final Projectile3 bezierCurveControl = new Projectile3(ms.idX, ms.idY, super.idX, super.idY, ms.amount);
            EffectList.backList.addElement(bezierCurveControl);
        }
    }

    @Override
    public final void applySpawnInfo(final StatBlock newSprite) {
        super.applySpawnInfo(newSprite);
        // Pushing the retry deadline 10 s out keeps render from reloading the animation
        // immediately after spawning.
        GameAssets.unitTable[this.typeId].state = 50;
        this.nextSpawnTime = System.currentTimeMillis() + 10000L;
        super.eventQueue = 100;
    }

    private static int normalizeCase(int value) {
        switch (value) {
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

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        // Every char is XORed with key ^ a mask chosen by its position mod 7, so the mask cycle
        // repeats every seven chars; position 8 uses the case-1 mask since 8 % 7 = 1.
        char[] cs = data.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 26919;
                    break;
                case 1:
                    mask = 21976;
                    break;
                case 2:
                    mask = 30384;
                    break;
                case 3:
                    mask = 4363;
                    break;
                case 4:
                    mask = 17217;
                    break;
                case 5:
                    mask = 5925;
                    break;
                default:
                    mask = 5784;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            // The entry runs from the char after the length prefix; a length beyond the remaining
            // chars makes the String constructor throw, and each entry takes the next slot from
            // offset on.
            target[slot] = new String(cs, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The table has one slot, filled from offset 0, which is what dropLoot reads as
        // strings[0].
        strings = new String[1];
        decodeStrings("", 2770, strings, 0);
        "".toCharArray()[17] ^= 22416;
        int i = 13178 << 16 | 9966;
    }

    public static void clears() {}

    static {
        // Runs at class initialization: registers the class with Static.regClass under 101, then
        // builds the string table before any instance can call dropLoot.
        Static.regClass(101);
        cinitclone();
    }
}

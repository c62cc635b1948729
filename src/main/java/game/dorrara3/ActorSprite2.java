/*
 * A monster whose per-tick update is driven by stateCode and mode12. setPath enters state 3 with a
 * new target list, and with mode12 0 that state plays an eight-step attack over frameSequence: it
 * spawns spark effects aimed at the targets, then reports damage to each target on the last step.
 * setVelocity enters state 5, which adds up to 15 randomly placed animated sprites to the effects
 * list. updateMotion advances and prunes those effects before the state switch. paint draws the
 * unit frame between the back and front sprite lists, then the effects, then the inherited
 * overlay.
 */
package game.dorrara3;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite2 extends Monster {
    public final void applyStats(StatBlock statBlock) {
        super.applyStats(statBlock);
    }

    /**
     * Chooses the behaviour in states 0 and 3; only mode 0 clears targets in state 0 and animates
     * the attack in state 3.
     */
    private int mode12;
    /**
     * setPath replaces this with the caller's vector by reference, so clearing it in state 0 also
     * empties the caller's list.
     */
    private Vector targets = new Vector();
    private Vector effects = new Vector();
    private byte[] frameSequence;
    private byte[] altFrames;
    private byte spawnCount = 0;

    /**
     * Maps 1 through 5 to themselves and any other state to 0.
     */
    private static int stateToIndex(int state) {
        switch (state) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public ActorSprite2(int mode12) {
        // frameSequence becomes {0,0,1,1,1,1,1,1}, giving frame row 0 for timer 0 and 1 and row 1
        // for timer 2 through 7; altFrames becomes {0,0,0,1,1,1}.
        byte[] frames = new byte[8];
        frames[2] = 1;
        frames[3] = 1;
        frames[4] = 1;
        frames[5] = 1;
        frames[6] = 1;
        frames[7] = 1;
        this.frameSequence = frames;
        byte[] altFrameArray = new byte[6];
        altFrameArray[3] = 1;
        altFrameArray[4] = 1;
        altFrameArray[5] = 1;
        this.altFrames = altFrameArray;
        this.mode12 = mode12;
        this.spawnCount = 0;
    }

    public final void paint(Graphics g) {
        if (!this.hidden) {
            if ((GameAssets.unitTable[this.typeId] != null) && (GameAssets.unitTable[this.typeId].image != null)) {
                if (this.backSprites != null) {
                    for (int i = 419 - 419; i < this.backSprites.size(); ++i) {
                        ((FrameSprite) this.backSprites.elementAt(i)).drawAt(g, this.idX, this.idY);
                    }
                }
                // Takes frame row frameRow from column 0 of the sheet and places it so its
                // bottom-centre sits at (idX, idY); for a 32x48 frame at (100, 200) the top-left
                // lands at (84, 152).
                g.drawRegion(GameAssets.unitTable[this.typeId].image, (691 - 691), this.frameRow * GameAssets.unitTable[this.typeId].frameHeight, GameAssets.unitTable[this.typeId].frameWidth, GameAssets.unitTable[this.typeId].frameHeight,
                        0, (this.idX - GameAssets.unitTable[this.typeId].frameWidth / 2), (this.idY - GameAssets.unitTable[this.typeId].frameHeight), 0);
                if (this.frontSprites != null) {
                    for (int i = (118 + 263) - 381; i < this.frontSprites.size(); ++i) {
                        ((FrameSprite) this.frontSprites.elementAt(i)).drawAt(g, this.idX, this.idY);
                    }
                }
            }
            Vector effects = this.effects;
            for (int i=502-502, n=effects.size() ; i<n; i++) {
                ((AnimatedSprite)effects.elementAt(i)).drawWidget(g);
            }
        }
        super.paintOverlay(g);
    }

    public final void drawFrame(Graphics g, int x, int y) {
        // Any exception while drawing is swallowed, so a failing draw leaves only what was already
        // drawn.
        try {
            if ((GameAssets.unitTable[this.typeId] == null) || (GameAssets.unitTable[this.typeId].image == null)) {
                return;
            }
            g.drawRegion(GameAssets.unitTable[this.typeId].image, (287 - 287), 0 * GameAssets.unitTable[this.typeId].frameHeight, GameAssets.unitTable[this.typeId].frameWidth, 40, 0, x - GameAssets.unitTable[this.typeId].offsetY, (310 - 310), 0);
            // frameData[frameIndex] << 4 selects a 16-pixel-wide column of bgImage, so index 3
            // reads x 48 to 63; anchor 20 is TOP|LEFT.
            g.drawRegion(GameAssets.bgImage, this.frameData[this.frameIndex] << 4, 0, 16, 16,
                    0, x - 15, 23, 20);
        } catch (Exception e) {}
    }

    public final void updateMotion() {
        // Runs before the effects are updated and pruned, and updateParticles runs last, after the
        // state switch.
        this.tickEffects();
        ActorSprite2 self = this;
        Vector effects = self.effects;
        for (int i=592-592; i<self.effects.size(); i++) {
            AnimatedSprite sprite = (AnimatedSprite) effects.elementAt(i);
            Widget effect = sprite;
            sprite.update();
            // An effect is dropped once its enabled flag is set by its own update.
            if (effect.enabled) {
                effects.removeElement(effect);
                if (effects.size() == 0) {
                    // The constant expression is (3 < 0) ^ true, which is true, so the actor is
                    // marked idle when its last effect is removed.
                    self.idle = (148 / (98 >> 1) < (0 ^ 0 ^ 0 ^ 0 ^ 0)) ^ true;
                }
            }
        }
        // States 0, 2 and 4, and state 3 when mode12 is not 0, just reset to frame row 0; other
        // codes leave frameRow unchanged.
        switch (this.stateCode) {
            case 0:
                if (this.mode12 == 0) {
                    this.frameRow = (byte) 0;
                    this.targets.removeAllElements();
                    break;
                }
                if (this.mode12 == 1) {
                    this.frameRow = (byte) 0;
                    break;
                }
                this.frameRow = (byte) 0;
                break;
            case 2:
                this.frameRow = (byte) 0;
                break;
            case 4:
                this.frameRow = (byte) 0;
                break;
            case 3:
                if (this.mode12 == 0) {
                   // The timer advances before it is tested, so after setPath the first tick runs
                   // with timer 1.
                   this.timer += (0 & 183 | 1);
                   // With eight frames this fires at timer 3: one back effect of kind 24 plus ten
                   // SparkEffects sharing the target list.
                   if (this.timer == this.frameSequence.length - 5) {
                        EffectList.addBack(this.idX - 3, this.idY - 30, 24);
                        for (int i = 0; i < 10; i++) {
                            SparkEffect effect = new SparkEffect((this.idX - 5), (this.idY - 70), this, this.targets);
                            EffectList.backList.addElement(effect);
                        }
                    }
                    // The upper bound is length minus 1 (541 ^ 540 is 1), so the kind 3 effect is
                    // added on timers 5, 6 and 7.
                    if ((this.timer >= (this.frameSequence.length - 3)) && (this.timer <= this.frameSequence.length - (541 ^ 540))) {
                        EffectList.addBack(this.idX - 5, this.idY - 65, 3);
                    }
                    // On timer 7 each target gets a damage report carrying its current hp; an
                    // empty list skips it.
                    if ((this.timer == this.frameSequence.length - 1) && (this.targets.size() > 0)) {
                        for (int i = 15 % 4 / 4; i < this.targets.size(); i++) {
                            MovingSprite target = (MovingSprite) this.targets.elementAt(i);
                            Game2.display.showDamage(this, target, 0, -65, 0, target.hp, 0 ^ 2);
                        }
                    }
                    // At timer 8 the cycle ends: the timer is reset before indexing, so
                    // frameSequence is read at 0 and the state returns to 0.
                    if (this.timer > this.frameSequence.length - 1) {
                        this.timer = (short) 0;
                        this.stateCode = (byte) ((127 - 127) | 0);
                    }
                    this.frameRow = this.frameSequence[this.timer];
                    break;
                }
                this.frameRow = (byte) 0;
                break;
            case 5:
                this.frameRow = (byte) 0;
                ActorSprite2 self1 = this;
                // spawnCount is set only in the constructor and here, so at most 15 sprites are
                // added over the actor's life.
                if (self1.spawnCount < 15) {
                    self1.spawnCount += 1;
                    // A new time-seeded Random is made per spawn. The remainder lies in -24..24
                    // before absValue, giving an x offset of 0..24 from idX-12 and a y offset of
                    // 0..34 from idY-30.
                    Random rnd = new Random(System.currentTimeMillis());
                    self1.effects.addElement(new AnimatedSprite((self1.idX - 12) + GameScreen.absValue(rnd.nextInt() % 25), (self1.idY - 30) + GameScreen.absValue(rnd.nextInt() % 35), 0));
                }
                break;
        }
        this.updateParticles();
    }

    /**
     * The velocity arguments are ignored; calling this only switches to the spawning state 5.
     */
    public final void setVelocity(int vx, int vy) {
        this.stateCode = (byte) 5;
    }

    public final void resetSpeed() {
    }

    public final void setPath(Vector targets, byte type) {
        this.stateCode = (byte) 3;
        this.targets = targets;
        // The chained assignment zeroes timer, velY and velX, so the attack sequence starts from
        // its first step.
        this.velX = (short)(this.velY = (short)(this.timer = (short) 0));
    }

    public final boolean isActive() {
        // The constant folds to 255 ^ 45 = 210, so this always returns true.
        return ((238 | 253) ^ (139 ^ 166)) + 0 != 0;
    }

    public final void attachTo(GameObject target) {
        super.attachTo(target);
    }
}

/*
 * A Monster subclass whose update runs a small phase machine and whose render draws a sprite
 * frame, two effect lists and its own particle list. update first steps and prunes the particles,
 * then acts on the inherited phase. Phase 3, entered through setWaypoints, plays a frame sequence
 * from frameOffsets: at fixed steps it spawns back sprites and Sparks and hits every stored
 * target. Phase 5, entered through onMoved, adds particles until spawnCount reaches 15. The
 * difficulty field holds the frame row that render draws, and mode decides whether phase 3 plays
 * at all.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleStage extends Monster {
    private int mode;
    private Vector targets = new Vector();
    /**
     * Frame row for each step of the phase 3 sequence, indexed by mapRows. Its length of 8 fixes
     * the timing: step 3 spawns Sparks, steps 5 to 7 spawn back sprites, step 7 hits targets and
     * step 8 ends the sequence.
     */
    private byte[] frameOffsets = new byte[]{0, 0, 1, 1, 1, 1, 1, 1};
    private byte[] flagTable = new byte[]{0, 0, 0, 1, 1, 1};
    /**
     * Counts particles added in phase 5. It is capped at 15, and nothing here lowers it.
     */
    private byte spawnCount = (byte)(0 ^ 0);
    /**
     * Particles owned by this stage. update removes each one whose visible flag is set after
     * stepping, and emptying the list marks the stage finished.
     */
    private Vector particles21 = new Vector();

    public ParticleStage(int mode) {
        super();
        this.mode = mode;
    }

    public final void render(Graphics graphics) {
        // While flagged is set, nothing of this stage is drawn, but renderExtras below still runs.
        if (!flagged) {
            if (GameResources.slots[slot] != null && GameResources.slots[slot].image != null) {
                // secondaryEffects are drawn before the sprite and effects after it, so they
                // appear behind and in front of it.
                if (secondaryEffects != null) {
                    for(int i = 196 ^ 196; i < secondaryEffects.size(); ++i) {
                        ((Drawable)secondaryEffects.elementAt(i)).drawAt(graphics, idX, idY);
                    }
                }

                // The image is a vertical strip of frames and difficulty picks the row. With
                // frameHeight 40 and difficulty 1, rows 40 to 79 are read. The frame is centred
                // horizontally on idX with its bottom edge at idY.
                graphics.drawRegion(GameResources.slots[slot].image, 842 ^ 842, difficulty * GameResources.slots[slot].frameHeight, GameResources.slots[slot].frameWidth, GameResources.slots[slot].frameHeight, 0, idX - GameResources.slots[slot].frameWidth / 2, idY - GameResources.slots[slot].frameHeight, 526 ^ 526);
                if (effects != null) {
                    for(int i = 89 ^ 89; i < effects.size(); ++i) {
                        ((Drawable)effects.elementAt(i)).drawAt(graphics, idX, idY);
                    }
                }
            }

            ParticleStage self = this;
            int count = this.particles21.size();

            for(int index = 712 ^ 712; index < count; ++index) {
                Particle particle = (Particle)self.particles21.elementAt(index);
                particle.paint(graphics);
            }
        }

        super.renderExtras(graphics);
    }

    public final void drawSprite(Graphics graphics, int cameraX, int cameraY) {
        try {
            if (GameResources.slots[slot] == null || GameResources.slots[slot].image == null) {
                return;
            }

            // Draws the top 40 pixels of the frame strip with its left edge at cameraX - offsetX
            // and y 0.
            graphics.drawRegion(GameResources.slots[slot].image, 29 ^ 29, 591 ^ 591, GameResources.slots[slot].frameWidth, 40, 0, cameraX - GameResources.slots[slot].offsetX, 176 ^ 176, 0);
            // pickups[pickupType] << 4 selects a 16-pixel-wide column of titleImage, so value 2
            // reads x 32 to 47. The 16x16 tile is drawn at cameraX - 15, y 23 with anchor TOP|LEFT
            // (20).
            graphics.drawRegion(GameResources.titleImage, pickups[pickupType] << 4, 631 ^ 631, 16, 785 ^ 769, 579 ^ 579, cameraX - 15, 23, 20);
        } catch (Exception e) {
            // drawing errors are ignored
        }

    }

    public final void update() {
        this.updateEffects();
        ParticleStage self = this;

        for(int idx = 596 ^ 596; idx < this.particles21.size(); ++idx) {
            Particle particle = (Particle)self.particles21.elementAt(idx);
            Widget3 entity = particle;
            particle.step();
            if (entity.visible) {
                self.particles21.removeElement(entity);
                if (self.particles21.size() == 0) {
                    // 339 ^ 319 is 108, which is nonzero, so finished becomes true when the last
                    // particle is removed.
                    self.finished = (339 ^ 319) != 0;
                }
            }
        }

        switch(phase) {
            case 0:
                if (this.mode == 0) {
                    difficulty = 0;
                    this.targets.removeAllElements();
                } else if (this.mode == 1) {
                    // 565 ^ 565 ^ 0 is 0, so every mode sets row 0 in phase 0. Only mode 0 also
                    // clears the target list.
                    difficulty = (byte)(565 ^ 565 ^ 0);
                } else {
                    difficulty = 0;
                }
                break;
            case 1:
            default:
                break;
            case 2:
                difficulty = 0;
                break;
            case 3:
                if (this.mode == 0) {
                    // mapRows increments before the checks, so the steps seen are 1 to 8. 524 ^
                    // 521 is 5, so the Spark burst fires at step 8 - 5 = 3.
                    mapRows = (short)(mapRows + 1);
                    if (mapRows == this.frameOffsets.length - (524 ^ 521)) {
                        SpriteList.spawnBack(idX - 3, idY - 30, 24);

                        for(int idx = 0; idx < 10; ++idx) {
                            Spark spark = new Spark(idX - (503 ^ 502 ^ 4), idY - 70, this, this.targets);
                            SpriteList.back.addElement(spark);
                        }
                    }

                    // Steps 5, 6 and 7 each spawn one extra back sprite above the stage.
                    if (mapRows >= this.frameOffsets.length - 3 && mapRows <= this.frameOffsets.length - 1) {
                        SpriteList.spawnBack(idX - 5, idY - 65, 3);
                    }

                    // On step 7, each collected target is passed to hitTarget with a y offset of
                    // -65 and its own current hp.
                    if (mapRows == this.frameOffsets.length - 1 && this.targets.size() > 0) {
                        for(int idx = 0; idx < this.targets.size(); ++idx) {
                            SpriteObject target = (SpriteObject)this.targets.elementAt(idx);
                            Game.display.hitTarget(this, target, 0, -65, 0, target.hp, 2);
                        }
                    }

                    // At step 8 the sequence wraps to step 0 and returns to phase 0, so the row
                    // read next is frameOffsets[0].
                    if (mapRows > this.frameOffsets.length - 1) {
                        mapRows = 0;
                        phase = 0;
                    }

                    difficulty = this.frameOffsets[mapRows];
                } else {
                    difficulty = 0;
                }
                break;
            case 4:
                difficulty = 0;
                break;
            case 5:
                // 709 ^ 709 ^ 0 is 0, so phase 5 draws row 0.
                difficulty = (byte)(709 ^ 709 ^ 0);
                self = this;
                if (this.spawnCount < 15) {
                    self.spawnCount = (byte)(self.spawnCount + 1);
                    // A new time-seeded Random is made for each spawn. nextInt() % 25 lies in
                    // -24..24 and % 35 in -34..34 before GameScreen.abs is applied.
                    Random random = new Random(System.currentTimeMillis());
                    self.particles21.addElement(new Particle(self.idX - 12 + GameScreen.abs(random.nextInt() % 25), self.idY - 30 + GameScreen.abs(random.nextInt() % 35), 0));
                }
        }

        // updateParts runs after the phase logic, so it sees this tick's row and spawns.
        this.updateParts();
    }

    public final void reset() {
    }

    public final void aimAt(Entity target) {
        super.aimAt(target);
    }

    /**
     * The coordinates are ignored. Any move switches to the particle-spawning phase 5.
     */
    public final void onMoved(int x, int y) {
        phase = 5;
    }

    /**
     * Starts the phase 3 sequence. It stores positions as the targets to hit, zeroes both
     * velocities and resets mapRows so counting starts from 0. targetMode is not used.
     */
    public final void setWaypoints(Vector positions, byte targetMode) {
        phase = 3;
        this.targets = positions;
        velY = (short)0;
        velX = velY;
        mapRows = velY;
    }

    public final void init(StatBlock stats) {
        super.init(stats);
    }

    public final boolean isActive() {
        // 416 ^ 417 is 1, so this returns true on every call.
        return (416 ^ 417) != 0;
    }

    /**
     * Maps 1 to 5 onto themselves, since 317 ^ 319 is 2, and any other value to 0.
     */
    private static int decodeLevel(int encoded) {
        switch(encoded) {
            case 1:
                return 1;
            case 2:
                return 317 ^ 319;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 821 ^ 821;
        }
    }
}

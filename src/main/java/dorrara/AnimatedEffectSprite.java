/*
 * Animates an effect sprite by choosing, on each tick, which row of its slot image to draw, using
 * per-level frame tables for the current stage, and draws that row with overlays and wait-stage
 * particles. update advances timer6 through the table for the current stage. Idle (0), fire (2)
 * and hit (4) wrap around, cast (3) ends in fire, and wait (5) spawns particles. setWaypoints
 * starts a cast against a list of targets, and each target gets a queued event at the release
 * frame. onMoved switches to the wait stage.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Animated effect sprite with idle, fire, cast, hit and wait stages. Every
 * frame table is indexed by {@code level}; the cast table is additionally
 * indexed by {@link #mode}.
 */
public final class AnimatedEffectSprite extends Event {

    /** Particles spawned during the wait stage. */
    private Vector effects16 = new Vector();

    /** Targets notified when the cast animation reaches its release frame. */
    private Vector actors = new Vector();

    /** Fire-stage frames, per level. */
    private byte[][] fireFrames;
    /** Cast-stage frames, per mode and level. */
    private byte[][][] castFrames;
    /** Hit-stage frames, per level. */
    private byte[][] hitFrames;
    /** Idle-stage frames, per level. */
    private byte[][] idleFrames;

    /** Number of particles spawned so far in the wait stage. */
    private byte spawnTimer;
    /** Cast mode; mode 2 uses the frames of mode 0. */
    private byte mode;


    /**
     * Each frame table has four rows, so level must be 0 to 3 or the lookups in update go out of
     * bounds. The goal position starts at the current position.
     */
    public AnimatedEffectSprite() {
        this.fireFrames = new byte[][] {
            {10, 10, 10, 10, 11, 11, 11, 11},
            {19, 19, 19, 19, 20, 20, 20, 20},
            {1, 1, 1, 1, 2, 2, 2, 2},
            {1, 1, 1, 1, 2, 2, 2, 2}
        };
        // Only modes 0 and 1 have rows here, which is why update maps mode 2 to 0. Each row has 16
        // entries, so the release check in update fires at index 9, the second frame of the 15 run
        // in mode 0 at level 0.
        this.castFrames = new byte[][][] {
            {
                {12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 16, 16, 16, 16, 16, 16},
                {21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 25, 25, 25, 25, 25, 25},
                {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7},
                {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7}
            },
            {
                {12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 14, 14, 14, 14, 14, 14},
                {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
                {3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5},
                {3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5}
            }
        };
        this.hitFrames = new byte[][] {
            {17, 17, 17},
            {26, 26, 26},
            {8, 8, 8},
            {8, 8, 8}
        };
        this.idleFrames = new byte[][] {
            {9, 9, 9, 9, 9, 10, 10, 10, 10, 10},
            {18, 18, 18, 18, 18, 19, 19, 19, 19, 19},
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
        };
        this.spawnTimer = 0;
        this.goalX = this.idX;
        this.goalY = this.idY;
    }

    public final void render(Graphics graphics) {
        if (!this.imgBack) {
            if (Resources.slots[this.kind] != null && Resources.slots[this.kind].image != null) {
                // imgBar items are painted before the body and imgFrames items after it, so they
                // layer behind and in front of the body respectively.
                if (this.imgBar != null) {
                    for (int i = 0; i < this.imgBar.size(); ++i) {
                        ((Drawable)this.imgBar.elementAt(i)).paintAt(graphics, this.idX, this.idY);
                    }
                }

                // The source y is difficulty times the slot height, so difficulty selects the
                // image row. Level 3 draws with transform 2. Anchor 33 is BOTTOM|HCENTER, placed
                // 10 pixels below idY.
                graphics.drawRegion(Resources.slots[this.kind].image, 0, (int)this.difficulty * Resources.slots[this.kind].height, Resources.slots[this.kind].width, Resources.slots[this.kind].height, this.level == 3 ? 2 : 0, this.idX, (int)(this.idY + 10), 33);
                if (this.imgFrames != null) {
                    for (int i = 0; i < this.imgFrames.size(); ++i) {
                        ((Drawable)this.imgFrames.elementAt(i)).paintAt(graphics, this.idX, this.idY);
                    }
                }
            }

            this.renderEffects(graphics);
        }

        // Attached parts are rendered even when imgBack suppresses the body and particles.
        super.renderParts(graphics);
    }

    private void renderEffects(Graphics graphics) {
        int size = this.effects16.size();
        for (int i = 0; i < size; i++) {
            EffectParticle particle = (EffectParticle)this.effects16.elementAt(i);
            if (particle != null) {
                particle.paint(graphics);
            }
        }
    }

    /** Draws the first frame and the palette icon at the given x. */
    public final void drawSprite(Graphics graphics, int x, int y) {
      try {
         if(Resources.slots[this.kind] == null || Resources.slots[this.kind].image == null) {
            return;
         }

         // Draws only the top 40 pixels of row 0, shifted left by the slot's offsetX. Any
         // exception while drawing ends the call silently.
         graphics.drawRegion(Resources.slots[this.kind].image, 0, 0 * Resources.slots[this.kind].height, Resources.slots[this.kind].width, 40, 0, x - Resources.slots[this.kind].offsetX, -10, 0);
         // palette[fontCache] shifted left by 4 picks a 16-pixel-wide column of the title image
         // for the icon.
         graphics.drawRegion(Resources.titleImage, palette[this.fontCache] << 4, 0, 16, 16, 0, x - 15, 23, 20);
      } catch (Exception e) {
         return;
      }

   }

    public final void reset() {
    }

    public final void aimAt(Sprite2 target) {
        super.aimAt(target);
    }

    public final void onMoved(int x, int y) {
        this.stage = (byte)5;
    }

    public final void update() {
        // A particle is removed once it reports finished, and effectsDone is set when that removal
        // empties the vector.
        for (int i = 0; i < this.effects16.size(); ++i) {
            EffectParticle particle = (EffectParticle)this.effects16.elementAt(i);
            if (particle != null) {
                particle.tick();
                if (particle.finished) {
                    this.effects16.removeElement(particle);
                    if (this.effects16.size() == 0) {
                        this.effectsDone = true;
                    }
                }
            }
        }

        this.updateEffects();
        switch(this.stage) {
            case 0:
                ++this.timer6;
                // timer6 is incremented before use and wraps past the last index. For example,
                // with level 0's ten idle entries, index 9 steps to 10, wraps to 0, and shows
                // frame 9.
                if (this.timer6 > this.idleFrames[this.level].length - 1) {
                    this.timer6 = 0;
                }

                this.difficulty = this.idleFrames[this.level][this.timer6];
                break;
            case 2:
                this.timer6 += 1;
                if (this.timer6 > this.fireFrames[this.level].length - 1) {
                    this.timer6 = 0;
                }

                this.difficulty = this.fireFrames[this.level][this.timer6];
                // The per-frame fire hook runs only while the body is visible.
                if (!this.imgBack) {
                    this.onFireFrame();
                }
                break;
            case 3:
                ++this.timer6;
                // Release frame: notify every target once.
                if (this.timer6 == this.castFrames[this.mode == 2 ? 0 : this.mode][this.level].length - 7) {
                    for (int i = 0; i < this.actors.size(); ++i) {
                        Unit target = (Unit)this.actors.elementAt(i);
                        Game3.display.queueEvent(this, target, (this.mode == 2 ? 0 : this.mode) + 3);
                    }
                }

                // When the table runs out, difficulty is not updated on that tick, so the last
                // cast frame stays on screen while the stage returns to fire at timer6 0.
                if (this.timer6 > this.castFrames[this.mode == 2 ? 0 : this.mode][this.level].length - 1) {
                    this.timer6 = 0;
                    this.stage = 2;
                } else {
                    this.difficulty = this.castFrames[this.mode == 2 ? 0 : this.mode][this.level][this.timer6];
                }
                break;
            case 4:
                ++this.timer6;
                if (this.timer6 > this.hitFrames[this.level].length - 1) {
                    this.timer6 = 0;
                }

                this.difficulty = this.hitFrames[this.level][this.timer6];
                break;
            case 5:
                this.difficulty = 0;
                // Spawning stops after 15 particles, since nothing shown resets spawnTimer.
                // nextInt() % 25 lies in -24..24 and nextInt() % 35 in -34..34 before jitter is
                // applied, around a point 12 pixels left of and 30 above the sprite's position.
                if (this.spawnTimer < 15) {
                    ++this.spawnTimer;
                    Random random = new Random(System.currentTimeMillis());
                    this.effects16.addElement(new EffectParticle(this.idX - 12 + GameScreen.jitter(random.nextInt() % 25), this.idY - 30 + GameScreen.jitter(random.nextInt() % 35), 0));
                }
        }

        this.postUpdate();
    }

   /**
    * The caller's vector is kept by reference, not copied. Zeroing timer6 means the first update
    * shows cast index 1, because the increment happens before the lookup.
    */
   public final void setWaypoints(Vector actors, byte mode) {
      this.actors = actors;
      this.stage = 3;
      this.velY = this.velX = this.timer6 = 0;
      this.mode = mode;
   }

   public final void init(AttackEvent event) {
      super.init(event);
   }

   /**
    * Indices 1 to 5 are returned unchanged, and every other value, including negatives, maps to 0.
    */
   private static int mapFrameIndex(int index) {
      switch(index) {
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
}

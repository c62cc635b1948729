/*
 * A monster driven by a phase counter, a pose and a stage state machine. update advances the phase
 * and drops finished spawned sprites. Stage 3 waits, then launches missiles or homing bursts at
 * the points set by setScript and falls to stage 2. Stage 5, entered through onMove, spawns up to
 * 15 animated sprites. paint draws layered panel frames chosen by phase and pose, or reloads the
 * asset slot at most once every 10 seconds while its panel is missing.
 */
package game.dorrara7;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WaveScene extends game.dorrara7.Monster {
   private Vector sprites = new Vector();
   /**
    * Counts from 0 up to phaseLimit - 1, one step per update. phase / 5 selects the animation
    * frame.
    */
   private byte phase;
   /**
    * Frame for the pose layer. update resets it to 0 every time; stage 2 sets it to 2 when phase
    * is 5..9 and pose is 0.
    */
   private byte shotDelay;
   private byte pose;
   /**
    * Set to 10 in stages 0 and 2 and to 20 in stage 3, so only stage 3 reaches frames 2 and 3.
    */
   private byte phaseLimit;
   /**
    * Counts sprites spawned in stage 5; spawning stops at 15, and this class never resets it.
    */
   private byte spawnCount;
   /**
    * Set by setScript. A value of 1 selects missile volleys; any other value selects homing
    * bursts.
    */
   private byte level;
   private long nextWaveTime;
   private Vector spawnPoints = new Vector();
   /**
    * Panel frame indices for the wave layers, indexed by phase / 5 capped at 2.
    */
   private byte[] waveTable;

   public WaveScene() {
      byte[] table;
      (table = new byte[3])[0] = 4;
      table[1] = 6;
      table[2] = 5;
      this.waveTable = table;
      this.phaseLimit = 10;
      this.spawnCount = 0;
      this.nextWaveTime = System.currentTimeMillis();
   }

   public final void paint(Graphics g) {
      if (!this.paused) {
         if (GameAssets.slotArray[this.kind].panel != null) {
            g.drawImage(GameAssets.imgTopBar, this.idX, this.idY + 15, 3);
            if (this.queuedEffects != null) {
               for(int i = 0; i < this.queuedEffects.size(); ++i) {
                  ((SpriteEffect)this.queuedEffects.elementAt(i)).drawAt(g, this.idX, this.idY);
               }
            }

            // drawY uses the uncapped frame, and the cap applies only afterwards, for the table
            // lookup. For example, phase 17 gives frame 3 and drawY = idY - 9, then frame becomes
            // 2. Without the cap, waveTable[3] would be read.
            int frame = this.phase / 5;
            int drawY = this.idY - frame * 3;
            if (frame > 2) {
               frame = 2;
            }

            // Layers are drawn bottom to top: base, then pose, then the wave frame twice, the
            // second time with -1 as the sixth argument.
            GameAssets.slotArray[this.kind].panel.draw(g, this.idX, drawY, 0, 0, 1, 1);
            GameAssets.slotArray[this.kind].panel.draw(g, this.idX, drawY, this.pose + 1, this.shotDelay, 1, 1);
            GameAssets.slotArray[this.kind].panel.draw(g, this.idX, drawY, this.waveTable[frame], 0, 1, 1);
            GameAssets.slotArray[this.kind].panel.draw(g, this.idX, drawY, this.waveTable[frame], 2, -1, 1);
            if (this.stage == 3) {
               GameAssets.slotArray[this.kind].panel.draw(g, this.idX, drawY, 3, 0, 1, 1);
            }

            if (this.pendingEffects != null) {
               for(int i = 0; i < this.pendingEffects.size(); ++i) {
                  ((SpriteEffect)this.pendingEffects.elementAt(i)).drawAt(g, this.idX, this.idY);
               }
            }
         } else if (System.currentTimeMillis() > this.nextWaveTime) {
            // Pushing the time 10 seconds ahead limits reload attempts while the panel stays null.
            this.nextWaveTime = System.currentTimeMillis() + 10000L;
            GameAssets.slotArray[this.kind].reloadPending = false;
            GameAssets.slotArray[this.kind].reload();
         }

         int count = this.sprites.size();
         for(int i = 0; i < count; ++i) {
            AnimatedSprite sprite;
            if ((sprite = (AnimatedSprite)this.sprites.elementAt(i)) != null) {
               sprite.paint(g);
            }
         }

      }
      // Effects are drawn even while paused.
      super.drawEffects(g);
   }

   public final void resetJump() {
   }

   /**
    * The pose changes only after more than 20 updates since the last change, and each change
    * restarts that count.
    */
   private void setPose(int pose) {
      if (this.loaded2 > 20) {
         this.pose = (byte)pose;
         this.loaded2 = 0;
      }

   }

   public final void faceTarget(game.dorrara.Unit target) {
      super.faceTarget(target);
   }

   public final void onMove(int x, int y) {
      this.stage = 5;
   }

   public final void update() {
      this.updateQueues();
      this.loaded2 += 1;
      ++this.phase;
      // The >= test also wraps phase when phaseLimit drops from 20 to 10 while phase is above 10.
      if (this.phase >= this.phaseLimit) {
         this.phase = 0;
      }

      this.shotDelay = 0;

      for(int i = 0; i < this.sprites.size(); ++i) {
         AnimatedSprite sprite;
         if ((sprite = (AnimatedSprite)this.sprites.elementAt(i)) != null) {
            sprite.update();
            // When the last sprite is removed, spawnDone is set to true.
            if (sprite.finished) {
               this.sprites.removeElement(sprite);
               if (this.sprites.size() == 0) {
                  this.spawnDone = true;
               }
            }
         }
      }

      switch(this.stage) {
      case 0:
         this.phaseLimit = 10;
         this.setPose(1);
         break;
      case 1:
      case 4:
      default:
         break;
      case 2:
         this.phaseLimit = 10;
         this.setPose(0);
         if (this.phase / 5 == 1 && this.pose == 0) {
            this.shotDelay = 2;
         }

         this.advanceWave();
         break;
      case 3:
         this.phaseLimit = 20;
         this.setPose(0);
         // mapRows counts updates spent in stage 3; setScript zeroes it.
         this.mapRows += 1;
         // The volley fires once more than 20 updates have passed and phase is 15..19, then the
         // monster returns to stage 2.
         if (this.phase / 5 > 2 && this.mapRows > 20) {
            this.mapRows = 0;
            this.stage = 2;
            if (this.level == 1) {
               byte[] directions;
               (directions = new byte[2])[0] = -1;
               directions[1] = 1;

               // Fires 30 untargeted missiles from 25 px left or right of the body, each landing
               // up to about 200 px out on that side. Each spawn point then gets one aimed
               // missile.
               for(int i = 0; i < 30; ++i) {
                  Missile missile = new Missile((byte)6);
                  int side = GameAssets.randomBelow(2);
                  missile.launch(this.idX + directions[side] * 25, this.idY - this.phase / 5 * 3, 0, this.idX + GameAssets.randomBelow(200) * directions[side] - 10 * directions[side], this.idY + 20 + GameAssets.randomBelow(150), (byte)(GameAssets.randomBelow(10) + 15), false);
                  GameWorld.cache.addElement(missile);
               }

               for(int i = 0; i < this.spawnPoints.size(); ++i) {
                  Sprite target = (Sprite)this.spawnPoints.elementAt(i);
                  Missile missile = new Missile((byte)6);
                  int side = GameAssets.randomBelow(2);
                  missile.launch(this.idX + directions[side] * 25, this.idY - this.phase / 5 * 3, target.elevation, target.idX, target.idY, (byte)20, true);
                  GameWorld.cache.addElement(missile);
               }
            } else {
               for(int i = 0; i < this.spawnPoints.size(); ++i) {
                  Sprite target = (Sprite)this.spawnPoints.elementAt(i);
                  HomingBurst burst = new HomingBurst(target.idX, target.idY, target.elevation);
                  EffectList.backEffects.addElement(burst);
               }
            }
         }
         break;
      case 5:
         this.setPose(1);
         // Adds one sprite per update near the body, with x from idX - 12 plus the abs of a value
         // in -24..24.
         if (this.spawnCount < 15) {
            this.spawnCount += 1;
            Random random = new Random(System.currentTimeMillis());
            this.sprites.addElement(new AnimatedSprite(this.idX - 12 + GameWorld.abs(random.nextInt() % 25), this.idY - 30 + GameWorld.abs(random.nextInt() % 35), 0));
         }
      }

      this.updateEffects();
   }

   /**
    * Arms a volley: stores the targets and level, enters stage 3 and zeroes the velocities and the
    * stage-3 counter.
    */
   public final void setScript(Vector spawnPoints, byte level) {
      this.spawnPoints = spawnPoints;
      this.stage = 3;
      this.velX2 = this.velY3 = this.mapRows = (short)0;
      this.level = level;
   }

   public final void init(SpriteState state) {
      super.init(state);
      GameAssets.slotArray[this.kind].state = (byte)50;
      // Delays the first panel reload in paint by 10 seconds.
      this.nextWaveTime = System.currentTimeMillis() + 10000L;
      this.eventQueue = (short)100;
   }

   private static int caseToConstant(int index) {
      int temp;
      switch(index) {
      case 1:
         temp = 1;
         break;
      case 2:
         temp = 2;
         break;
      case 3:
         temp = 3;
         break;
      case 4:
         temp = 4;
         break;
      case 5:
         temp = 5;
         break;
      default:
         temp = 0 ^ 0;
      }

      return temp;
   }
}

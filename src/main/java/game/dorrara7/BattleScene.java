/*
 * A monster that always uses sprite slot 39: it draws a layered, bobbing body, runs an attack
 * stage and scatters sparks and blast effects. setScript starts an attack: it zeroes the timer,
 * sends a homing shot from each target toward this monster and sets stage 3. update then calls the
 * behavior's onAttack on the second tick and falls back to stage 2 after the sixteenth. onHit
 * switches to stage 5, where the monster drifts on its decaying velocity and adds up to 15 sparks
 * to sprites. Once that count reaches 15, draw stops painting the body but keeps painting the
 * sparks.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends Monster {
   /**
    * Spark widgets, drawn after the body and ticked by update; when removal empties the list,
    * update sets cleared.
    */
   private Vector sprites;
   private Vector enemyList;
   private int blinkTimer;
   private int headFrame;
   private int mouthFrame;
   private int hitTimer;
   private int deathTimer;
   /**
    * Frame index for the bobbing layer: 4 normally, 5 during stage 3.
    */
   private byte offsetY29;
   /**
    * Step added to bobOffset, flipped in sign so bobOffset swings between -2 and 2.
    */
   private byte bobSpeed;
   private byte bobOffset;
   /**
    * Sparks created so far; it only grows, and at 15 both spark creation and body drawing stop.
    */
   private byte particleCount;
   /**
    * Per-tick step added to loaded2 while shakeActive is nonzero; it runs -1, 0, +1 and then
    * resets.
    */
   private int shakeStrength;
   private long shakeActive;
   private byte phase;
   /**
    * Earliest time draw may retry loading a missing sprite sheet.
    */
   private long nextSpawnTime;
   private static String[] strings;

   public BattleScene() {
      this.sprites = new Vector();
      this.enemyList = new Vector();
      this.blinkTimer = -1;
      this.headFrame = 2;
      this.mouthFrame = 2;
      this.offsetY29 = 4;
      this.bobSpeed = 1;
      this.particleCount = 0;
      this.shakeStrength = -1;
      this.shakeActive = 1L;
      this.nextSpawnTime = System.currentTimeMillis();
   }

   public final void draw(Graphics g) {
      // draw and update both force kind to 39 before they index the slot array.
      this.kind = 39;
      if (this.particleCount < 15) {
         if (GameAssets.slotArray[this.kind].sheet != null) {
            // Bob trace on odd frames: 0, 1, 2 (reverse), 1, 0, -1, -2 (reverse), -1, and so on.
            if (GameState.frameCounter % 2 == 1) {
               this.bobOffset += this.bobSpeed;
               if (GeometryUtil.abs(this.bobOffset) > 1) {
                  this.bobSpeed = (byte)(-this.bobSpeed);
               }
            }

            if (this.imgBar != null) {
               for(int i = 0; i < this.imgBar.size(); ++i) {
                  ((SpriteEffect)this.imgBar.elementAt(i)).draw(g, this.idX, this.idY);
               }
            }

            // Call order sets the layering, so later frames cover earlier ones; imgBar effects sit
            // beneath and imgFrames effects sit on top.
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY, 0, 0, 1, 1);
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY, 0, 2, -1, 1);
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY + this.bobOffset, this.offsetY29, 0, 1, 1);
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY + this.bobOffset, this.offsetY29, 2, -1, 1);
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY, 1, 0, 1, 1);
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY, 1, 0, -1, 1);
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY, this.headFrame, 0, 1, 1);
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, this.idX, this.idY, this.mouthFrame, 2, -1, 1);
            if (this.imgFrames != null) {
               for(int i = 0; i < this.imgFrames.size(); ++i) {
                  ((SpriteEffect)this.imgFrames.elementAt(i)).draw(g, this.idX, this.idY);
               }
            }
         } else if (System.currentTimeMillis() > this.nextSpawnTime) {
            // Pushing the deadline 10 s ahead limits reload attempts to one per ten seconds while
            // the sheet is missing.
            this.nextSpawnTime = System.currentTimeMillis() + 10000L;
            GameAssets.slotArray[this.kind].ready = false;
            GameAssets.slotArray[this.kind].load();
         }
      }

      BattleScene scene = this;
      // Sparks are drawn even when the body is no longer painted.
      int count = this.sprites.size();

      for(int i = 0; i < count; ++i) {
         Widget sprite;
         if ((sprite = (Widget)scene.sprites.elementAt(i)) != null) {
            sprite.draw(g);
         }
      }

   }

   public final void onIdle() {
   }

   public final void faceTarget(Unit target) {
      super.faceTarget(target);
   }

   public final void onHit(int x, int y) {
      // The hit coordinates are ignored; only the stage changes.
      this.stage = 5;
   }

   public final void drawIcon(Graphics g, int x, int y) {
      if (this.loaded != 0) {
         if (GameAssets.slotArray[this.kind].sheet != null) {
            // Draws frame 4 at the given x and a fixed y of 20.
            GameAssets.slotArray[this.kind].sheet.drawFrame(g, x, 20, 4, 0, 1, 1);
         }

      }
   }

   public final void update() {
      this.updateQueues();
      this.kind = 39;
      BattleScene scene = this;

      for(int i = 0; i < scene.sprites.size(); ++i) {
         Widget sprite;
         if ((sprite = (Widget)scene.sprites.elementAt(i)) != null) {
            sprite.update();
            // A spark leaves the list once its visible flag is true after its update.
            if (sprite.visible) {
               scene.sprites.removeElement(sprite);
               if (scene.sprites.size() == 0) {
                  scene.cleared = true;
               }
            }
         }
      }

      if (this.shakeActive != 0L) {
         // One shake spans three updates, moving loaded2 by -1, 0 and +1 for a net change of zero;
         // a new one starts on the next frame count divisible by 10.
         this.loaded2 += this.shakeStrength;
         this.shakeStrength += 1;
         if (this.shakeStrength > 1) {
            this.shakeActive = 0L;
            this.shakeStrength = -1;
         }
      } else if (GameState.frameCounter % 10 == 0) {
         this.shakeActive = 1L;
      }

      switch(this.stage) {
      case 0:
         this.offsetY29 = 4;
         this.difficulty = 0;
         break;
      case 2:
         this.offsetY29 = 4;
         this.timer += 1;
         // In stage 2 the timer cycles 1 to 6 and then back to 0.
         if (this.timer > 6) {
            this.timer = 0;
         }

         this.difficulty = 0;
         break;
      case 3:
         this.offsetY29 = 5;
         this.timer += 1;
         if (this.timer > 6) {
            // After setScript the timer runs 1, 2 (onAttack fires), ... 16, then the stage returns
            // to 2 with the timer at 0.
            if (this.timer > 15) {
               this.timer = 0;
               this.stage = 2;
            }
            break;
         }

         if (this.timer == 2 && this.behavior != null) {
            this.behavior.onAttack(this);
         }
         break;
      case 5:
         this.offsetY29 = 4;
         this.difficulty = 2;
         this.timer += 1;
         this.idX += this.velX2;
         this.idY += this.velY3;
         // Arithmetic shift halves each velocity per tick, e.g. 8, 4, 2, 1, 0.
         this.velX2 >>= 1;
         this.velY3 >>= 1;
         if (this.particleCount < 15) {
            this.particleCount += 1;
            Random random = new Random(System.currentTimeMillis());
            // Spark x falls in idX-12..idX+12 and y in idY-30..idY+4.
            this.sprites.addElement(new AnimatedSprite(this.idX - 12 + GameWorld.abs(random.nextInt() % 25), this.idY - 30 + GameWorld.abs(random.nextInt() % 35), 0));
         }
         break;
      default:
         break;
      }

      // blinkTimer counts 0 to 7 after setScript, then returns to -1, meaning idle.
      if (this.blinkTimer != -1) {
         this.blinkTimer += 1;
         if (this.blinkTimer >= 8) {
            this.blinkTimer = -1;
         }
      }

      if (this.deathTimer > 0) {
         this.deathTimer -= 1;
         if (this.deathTimer == 0) {
            this.mouthFrame = 2;
            this.spawnParticles(-1);
         }
      }

      if (this.hitTimer > 0) {
         this.hitTimer -= 1;
         if (this.hitTimer == 0) {
            this.headFrame = 2;
            this.spawnParticles(1);
         }
      }

   }

   private void spawnParticles(int direction) {
      for(int i = 0; i < this.enemyList.size(); ++i) {
         Sprite enemy = (Sprite)this.enemyList.elementAt(i);
         // direction picks the side: -1 places the blast 40 px left and the back effect 50 px
         // left, +1 places them to the right.
         BlastEffect blast = new BlastEffect(this.idX + direction * 40, this.idY + 30, enemy, 1, true);
         if (enemy.value != 0) {
            // A nonzero enemy value is appended to the decoded prefix to form the blast label.
            blast.labels[0] = (new StringBuffer(strings[0])).append(enemy.value).toString();
         }

         EffectList.addBackEffect(this.idX + direction * 50, this.idY - 30, 14);
         EffectList.backEffects.addElement(blast);
      }

   }

   public final void setScript(Vector targets, byte mode) {
      // Resets motion, timer and blink so update's stage-3 sequence starts from timer 0.
      this.enemyList.removeAllElements();
      this.stage = 3;
      int initial = 0;
      this.velY3 = (short) initial;
      this.velX2 = (short) initial;
      this.timer = (short) initial;
      this.blinkTimer = 0;
      GameAssets.playEffect(2);
      this.phase = 0;
      this.difficulty = 1;

      for(int i = 0; i < targets.size(); ++i) {
         Sprite target = (Sprite)targets.elementAt(i);
         // Each shot carries its target's value from the target's position toward this monster.
         HomingShot shot = new HomingShot(target.idX, target.idY, this.idX, this.idY, target.value);
         EffectList.backEffects.addElement(shot);
      }

   }

   public final void init(MonsterTemplate template) {
      super.init(template);
      // Delays the first reload retry by 10 s after init.
      GameAssets.slotArray[this.kind].state = 50;
      this.nextSpawnTime = System.currentTimeMillis() + 10000L;
      this.eventQueue = 100;
   }

   /**
    * Maps 1 to 5 to themselves and every other value, including 0 and negatives, to 0.
    */
   private static int clampIndex(int value) {
      switch(value) {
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

   // Unmasks the packed data and splits it into length-prefixed strings stored from offset on
   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every 7 characters and is combined with key, so the same key is needed
         // to unmask.
         switch(pos % 7) {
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
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         // A length that runs past the end of the data makes the String constructor throw.
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   static {
      // Registers the class with id 101 and then fills strings.
      Static.regClass(101);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      // One slot, read by spawnParticles as the label prefix.
      strings = new String[1];
      decode("", 2770, strings, 0);
      "".toCharArray()[17] ^= 22416;
      int mask = 13178 << 16 | 9966;
   }
}

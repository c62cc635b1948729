/*
 * Drives one monster's animation as a small state machine. update advances stepTimer through
 * per-level frame tables and stores the chosen frame row in difficulty, which paint uses to pick a
 * vertical strip of the entity image. setRoute starts an attack (state 3) with a target list and a
 * variant; at one step the attack either adds three effects per target or shakes the screen and
 * adds a blast, then falls back to state 2. setVelocity switches to state 5, which spawns
 * particles that update runs and removes and paint draws.
 */
package game.dorrara;

import b.Static;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimator2 extends Monster {
   /**
    * AnimatedSprite instances spawned in state 5; update drops finished ones and sets effectsDone
    * when the list becomes empty.
    */
   private Vector particles = new Vector();
   /**
    * Replaced wholesale by setRoute; elements are cast to Actor, and with variant 0 each one is
    * hit.
    */
   private Vector hitTargets = new Vector();
   // frame tables, indexed by level and then by step
   private byte[][] walkFrames;
   // indexed by variant, then level, then step
   private byte[][][] attackFrames;
   private byte[][] hitFrames;
   /**
    * Ten steps per level, five of one frame then five of the next, so the idle loop changes frame
    * every five ticks.
    */
   private byte[][] idleFrames;
   /**
    * Counts particles spawned in state 5; spawning stops once it reaches 15.
    */
   private byte spawnCount;
   /**
    * Set by setRoute: 0 hits every target, 1 adds a blast, and 2 only plays variant 0's frames.
    */
   private byte variant;
   // decoded string table, filled by decodeStrings
   private static String[] strings;

   static {
      Static.regClass(234);
      cinitclone();
   }

   /**
    * The table is sized for two strings before decodeStrings fills it from index 0; strings[0] is
    * then passed to Image.createImage as a resource name, and an IOException is only printed.
    */
   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9",
            6142, strings, 0);
      "\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b".toCharArray()[9] ^= 11441;
      int i = 0x6C8F78C7;
      try {
         Image.createImage(strings[0]);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Every table holds four rows, one per level, so level must be 0 to 3; rows 2 and 3 match, and
    * paint tells level 3 apart by mirroring.
    */
   public SpriteAnimator2() {
      walkFrames = new byte[][]{
         {11, 11, 11, 11, 12, 12, 12, 12},
         {19, 19, 19, 19, 20, 20, 20, 20},
         {3, 3, 3, 3, 4, 4, 4, 4},
         {3, 3, 3, 3, 4, 4, 4, 4}
      };
      attackFrames = new byte[][][]{
         {
            {13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
            {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
            {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
            {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
         },
         {
            {13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
            {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
            {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
            {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
         }
      };
      hitFrames = new byte[][]{
         {10, 10, 10},
         {18, 18, 18},
         {2, 2, 2},
         {2, 2, 2}
      };
      idleFrames = new byte[][]{
         {8, 8, 8, 8, 8, 9, 9, 9, 9, 9},
         {16, 16, 16, 16, 16, 17, 17, 17, 17, 17},
         {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
         {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
      };
      spawnCount = 0;
      variant = 0;
   }

   /**
    * While isFiring, only the overlay is drawn; otherwise imgBar effects go under the body frame,
    * imgFrames effects over it, then particles.
    */
   public final void paint(Graphics graphics) {
      if (!isFiring) {
         // The source region starts at difficulty times frameHeight, so frame 9 with a frameHeight
         // of 40 reads rows 360 to 399 of the strip.
         if (AssetCache.entityTable[kind] != null && AssetCache.entityTable[kind].image != null) {
            if (imgBar != null) {
               for (int i = 0; i < imgBar.size(); i++) {
                  ((SpriteEffect) imgBar.elementAt(i)).drawFrame(graphics, idX, idY);
               }
            }

            // mirrored when level is 3, anchored at the centre
            graphics.drawRegion(AssetCache.entityTable[kind].image, 0, difficulty * AssetCache.entityTable[kind].frameHeight,
                  AssetCache.entityTable[kind].frameWidth, AssetCache.entityTable[kind].frameHeight,
                  level == 3 ? 2 : 0, idX, idY - 20, 3);
            if (imgFrames != null) {
               for (int i = 0; i < imgFrames.size(); i++) {
                  ((SpriteEffect) imgFrames.elementAt(i)).drawFrame(graphics, idX, idY);
               }
            }
         }

         // The size is read once because this loop only reads; removal happens in update.
         int size = particles.size();
         for (int i = 0; i < size; i++) {
            AnimatedSprite particle;
            if ((particle = (AnimatedSprite) particles.elementAt(i)) != null) {
               particle.paint(graphics);
            }
         }
      }

      super.paintOverlay(graphics);
   }

   /**
    * Draws the row-8 frame clipped to 35 pixels tall and shifted left by anchorX, then a 16x16
    * cell from dialogImage whose x is fontCache[pointerMode] times 16 (a value of 3 gives 48); any
    * exception simply ends the drawing.
    */
   public final void drawSprite(Graphics graphics, int x, int y) {
      try {
         if (AssetCache.entityTable[kind] == null || AssetCache.entityTable[kind].image == null) {
            return;
         }

         graphics.drawRegion(AssetCache.entityTable[kind].image, 0, 8 * AssetCache.entityTable[kind].frameHeight,
               AssetCache.entityTable[kind].frameWidth, 35, 0, x - AssetCache.entityTable[kind].anchorX, -5, 0);
         graphics.drawRegion(AssetCache.dialogImage, fontCache[pointerMode] << 4, 0, 16, 16, 0, x - 15, 23, 20);
      } catch (Exception e) {
      }
   }

   public final void update() {
      // Removing a particle shifts the next one into index i, so that one is not run on this tick.
      for (int i = 0; i < particles.size(); i++) {
         AnimatedSprite particle;
         if ((particle = (AnimatedSprite) particles.elementAt(i)) != null) {
            particle.run();
            if (particle.finished) {
               particles.removeElement(particle);
               if (particles.size() == 0) {
                  effectsDone = true;
               }
            }
         }
      }

      // preUpdate runs before the state switch and postUpdate after it, so both see every state.
      preUpdate();
      switch (state) {
      case 0:
         stepTimer += 1;
         // Wraps the step: with ten idle steps, stepTimer going from 9 to 10 exceeds 9 and resets
         // to 0.
         if (stepTimer > idleFrames[level].length - 1) {
            stepTimer = 0;
         }

         difficulty = idleFrames[level][stepTimer];
         break;
      case 2:
         stepTimer += 1;
         if (stepTimer > walkFrames[level].length - 1) {
            stepTimer = 0;
         }

         difficulty = walkFrames[level][stepTimer];
         if (!isFiring) {
            returnHome();
         }
         break;
      case 3:
         stepTimer += 1;
         // variant 2 reuses the frames of variant 0
         if (stepTimer == attackFrames[variant == 2 ? 0 : variant][level].length - 7) {
            // The trigger step is length minus 7, so with 16 steps the action fires once, at step
            // 9.
            if (variant == 0) {
               for (int i = 0; i < hitTargets.size(); i++) {
                  Actor target = (Actor) hitTargets.elementAt(i);
                  GameScene.addEffect(7, this, target, idX - 20, idY - 50, target.damage, (byte) 2, 8);
                  GameScene.addEffect(7, this, target, idX, idY - 30, target.damage, (byte) 2, 8);
                  GameScene.addEffect(7, this, target, idX - 20, idY - 10, target.damage, (byte) 2, 8);
                  target.onHit();
               }
            } else if (variant == 1) {
               Game.display.shakeTimer = 20;
               EffectList.settledEffects.addElement(new TimedBlast(owner, idX, idY, true));
               // No floating text is shown when the damage is 0 or 2000000.
               if (owner.damage != 0 && owner.damage != 2000000) {
                  Game.display.addFloatingText(new StringBuffer(strings[1]).append(owner.damage).toString(), 0,
                        owner.idX, owner.idY - 15, -1, -2);
               }
            }
         }

         // Past the last index (16 exceeds 15) the attack returns to state 2 and breaks before
         // reading a 17th entry, so difficulty keeps its last frame for this tick.
         if (stepTimer > attackFrames[variant == 2 ? 0 : variant][level].length - 1) {
            stepTimer = 0;
            state = 2;
            break;
         }

         difficulty = attackFrames[variant == 2 ? 0 : variant][level][stepTimer];
         break;
      case 4:
         stepTimer += 1;
         if (stepTimer > hitFrames[level].length - 1) {
            stepTimer = 0;
         }

         difficulty = hitFrames[level][stepTimer];
         break;
      case 5:
         // Frame 0 is held while the particles spawn.
         difficulty = 0;
         // spawns up to 15 particles around the body, one per tick
         if (spawnCount < 15) {
            spawnCount += 1;
            // The generator is reseeded from the clock on each spawn; before GameScene.absValue,
            // the remainders lie in -24..24 horizontally and -34..34 vertically.
            Random random = new Random(System.currentTimeMillis());
            particles.addElement(new AnimatedSprite(idX - 12 + GameScene.absValue(random.nextInt() % 25),
                  idY - 30 + GameScene.absValue(random.nextInt() % 35), 0));
         }
         break;
      default:
         break;
      }

      postUpdate();
   }

   public final void initOffsets() {
   }

   public final void handleInput(InputEvent event) {
      super.handleInput(event);
   }

   /**
    * Both arguments are ignored; the call only switches to the particle state.
    */
   public final void setVelocity(int x, int y) {
      state = 5;
   }

   /**
    * Clearing velocity and stepTimer starts the attack at its first frame; with variant 1 the
    * first target becomes owner, and an empty vector makes elementAt(0) throw.
    */
   public final void setRoute(Vector targets, byte variant) {
      hitTargets = targets;
      state = 3;
      velY = 0;
      velX = 0;
      stepTimer = 0;
      this.variant = variant;
      if (variant == 1) {
         owner = (Actor) targets.elementAt(0);
      }
   }

   public final void loadSpawn(StateRecord record) {
      super.loadSpawn(record);
   }

   private static int selectOffset(int value) {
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

   // XORs the text with a 7-step key cycle, then splits it into length-prefixed strings
   private static void decodeStrings(String encoded, int key, String[] table, int offset) {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 37317;
            break;
         case 1:
            mask = 36381;
            break;
         case 2:
            mask = 24337;
            break;
         case 3:
            mask = 36152;
            break;
         case 4:
            mask = 6451;
            break;
         case 5:
            mask = 57242;
            break;
         default:
            mask = 32570;
            break;
         }

         // Each char is XORed with key and the mask for its position modulo 7; applying the same
         // XOR again restores it.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         // Each string is preceded by one char holding its length, and reading continues until all
         // chars are used, so the table needs a slot for each string from offset onward.
         char length = chars[pos];
         pos++;
         table[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void clears() {
   }
}

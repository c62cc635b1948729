/*
 * Runs a timed attack sequence on a SpriteActor, one step per resetFrame call, counting with
 * actor.elapsed. The current elapsed window picks frameNo and defValue, and at step 3 the attack
 * lands on every actor in the list given to loadVector. A behavior that is not hostile spawns
 * projectiles through GameScreen2; a hostile one puts ripple effects on EffectList.backEffects. A
 * one-entry string table, built when the class loads, supplies the prefix for ripple image names.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class CreatureBehavior extends SpriteAnimations {
   /**
    * Chooses the hit effect at step 3: false spawns projectiles, true spawns ripple effects.
    */
   private boolean hostile;
   private Vector targets = new Vector();
   private static String[] strings;

   static {
      Static.regClass(198);
      // The table must be filled before any resetFrame call reads strings[0] for a ripple image
      // name.
      cinitclone();
   }

   public CreatureBehavior(boolean hostile) {
      this.hostile = hostile;
   }

   /**
    * Keeps the caller's own Vector rather than a copy, so later additions or removals by the
    * caller change who is hit.
    */
   public final void loadVector(Vector targets) {
      this.targets = targets;
   }

   /**
    * Steps by elapsed before the increment: 0–1 give frame 4 and value 4, 2–3 give frame 4 and
    * value 5, 4–5 give frame 5 and value 6, and 6–17 give frame 5 and value 7. At 18, phase,
    * elapsed and defValue go to 0, and the closing increment leaves elapsed at 1.
    */
   public final void resetFrame(SpriteActor actor) {
      actor.frameNo = 4;
      if (actor.elapsed == 18) {
         actor.phase = 0;
         actor.elapsed = 0;
         actor.defValue = 0;
      } else if (actor.elapsed >= 6 && actor.elapsed < 18) {
         actor.frameNo = 5;
         actor.defValue = 7;
      } else if (actor.elapsed != 5 && actor.elapsed != 4) {
         if (actor.elapsed != 3 && actor.elapsed != 2) {
            actor.frameNo = 4;
            actor.defValue = 4;
         } else {
            actor.frameNo = 4;
            actor.defValue = 5;
         }
      } else {
         actor.frameNo = 5;
         actor.defValue = 6;
      }

      // The hit fires once per cycle, on the call that sees elapsed 3. Every hit starts at the
      // actor's position shifted by the hitOffset pair for its facing.
      if (actor.elapsed == 3) {
         if (!this.hostile) {
            for(int i = 0; i < this.targets.size(); ++i) {
               GameScreen2.addProjectile(
                  5,
                  actor,
                  (Actor)this.targets.elementAt(i),
                  actor.posX + SpriteAnimations.hitOffsetX[actor.facing],
                  actor.posY + SpriteAnimations.hitOffsetY[actor.facing],
                  actor.goldAmount,
                  actor.category
               );
            }
         } else {
            for(int i = 0; i < this.targets.size(); ++i) {
               Actor victim = (Actor)this.targets.elementAt(i);
               RippleEffect effect = new RippleEffect(
                  actor.posX + SpriteAnimations.hitOffsetX[actor.facing],
                  actor.posY + SpriteAnimations.hitOffsetY[actor.facing],
                  actor,
                  victim,
                  (byte)4
               );
               // An amount of 0 or 2000000 leaves the first image name unset. Any other amount is
               // appended to the prefix; for example, 350 gives strings[0] followed by "350".
               if (actor.goldAmount != 0 && actor.goldAmount != 2000000) {
                  effect.imageNames[0] = new StringBuffer(strings[0]).append(actor.goldAmount).toString();
               }

               // Category 0, or any index outside the labels table, leaves the second image name
               // unset.
               if (actor.category != 0 && actor.category < Messages.labels.length) {
                  effect.imageNames[1] = Messages.labels[actor.category];
               }

               EffectList.backEffects.addElement(effect);
            }
         }
      }

      ++actor.elapsed;
   }

   public final void attachAnimated(Enemy enemy) {
   }

private static int selectValueA(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }

   // Decodes length-prefixed strings from the packed data into out, starting at index start.
   private static void unpackStrings(String data, int key, String[] out, int start) {
      // Each char is XORed with the key and with one of seven masks, picked by its position mod 7.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 50937;
               break;
            case 1:
               mask = 19165;
               break;
            case 2:
               mask = 3929;
               break;
            case 3:
               mask = 57435;
               break;
            case 4:
               mask = 47876;
               break;
            case 5:
               mask = 17901;
               break;
            default:
               mask = 1784;
               break;
         }
         chars[i] ^= key ^ mask;
      }

      // After unmasking, each entry is a length char followed by that many chars. Each entry
      // becomes an interned string in out, in order from start, so out needs room for every entry.
      int pos = 0;
      int index = start;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   /**
    * Allocates the one-slot table and fills it from the packed text.
    */
   public static void cinitclone() {
      strings = new String[1];
      unpackStrings("", 39996, strings, 0);
      "".toCharArray()[12] ^= 10595;
      int unused = 4347 << 16 | 26518;
   }

   public static void clears() {
   }
}

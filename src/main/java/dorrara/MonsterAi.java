/*
 * Drives an attack sequence on an Actor2. Each resetActor call maps the step counter actor.frame
 * to a pose (difficulty and frameIndex), fires at step 3 on every unit in the target list, and
 * then advances the counter. The aggressive flag chooses between immediate GameScreen.showAttack
 * calls and Projectiles queued on EffectList.back. attachItems stores the caller's Vector itself.
 * The static initializer fills decodedStrings, whose first entry prefixes a projectile's numeric
 * label.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MonsterAi extends AnimationBase {
   private boolean aggressive;
   private Vector targets = new Vector();
   private static String[] decodedStrings;

   public MonsterAi(boolean b) {
      this.aggressive = b;
   }

   public final void attachItems(Vector items) {
      this.targets = items;
   }

   /**
    * Step 18 goes back to 0 and the end of the method then makes it 1. Steps 6–17 use pose 7,
    * steps 4–5 pose 6, steps 2–3 pose 5, and every other value pose 4. For example, step 3 gets
    * pose 5 and also fires.
    */
   public final void resetActor(Actor2 actor) {
      actor.difficulty = (byte)4;
      if(actor.frame == 18) {
         actor.animState = (byte)0;
         actor.frame = (short)0;
         actor.frameIndex = (short)0;
      } else if(actor.frame >= 6 && actor.frame < 18) {
         actor.difficulty = (byte)5;
         actor.frameIndex = (short)7;
      } else if(actor.frame != 5 && actor.frame != 4) {
         if(actor.frame != 3 && actor.frame != 2) {
            actor.difficulty = (byte)4;
            actor.frameIndex = (short)4;
         } else {
            actor.difficulty = (byte)4;
            actor.frameIndex = (short)5;
         }
      } else {
         actor.difficulty = (byte)5;
         actor.frameIndex = (short)6;
      }

      // the attack is released on frame 3
      if(actor.frame == 3) {
         Unit target;
         if(!this.aggressive) {
            for(int i = 0; i < this.targets.size(); ++i) {
               target = (Unit)this.targets.elementAt(i);
               // The start point is shifted by per-facing offsets taken from tintAlphas and
               // pulseAlphas at index actor.level.
               GameScreen.showAttack(5, actor, target, actor.idX + tintAlphas[actor.level], actor.idY + pulseAlphas[actor.level], actor.screenX, actor.messageIndex);
            }
         } else {
            for(int i = 0; i < this.targets.size(); ++i) {
               target = (Unit)this.targets.elementAt(i);
               Projectile projectile = new Projectile(actor.idX + tintAlphas[actor.level], actor.idY + pulseAlphas[actor.level], actor, target, (byte)4);
               // The numeric label is left out when screenX is 0 or 2000000.
               if(actor.screenX != 0 && actor.screenX != 2000000) {
                  projectile.labels[0] = (new StringBuffer(decodedStrings[0])).append(actor.screenX).toString();
               }

               // The message label is only set when messageIndex is nonzero and within
               // Messages.messages.
               if(actor.messageIndex != 0 && actor.messageIndex < Messages.messages.length) {
                  projectile.labels[1] = Messages.messages[actor.messageIndex];
               }

               EffectList.back.addElement(projectile);
            }
         }
      }

      actor.frame += 1;
   }

   public final void onFrame(Event e) {
   }

   private static int pickConstant(int a) {
      switch(a) {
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

   // decodes length-prefixed strings into the target array starting at the given index
   private static void decodeStrings(String source, int key, String[] target, int start) {
      char[] chars = source.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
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

      int pos = 0;
      int index = start;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      // Exactly one slot is allocated for decodeStrings to fill before any projectile label uses
      // index 0.
      decodedStrings = new String[1];
      decodeStrings("", 39996, decodedStrings, 0);
      "".toCharArray()[12] ^= 10595;
      int key = 4347 << 16 | 26518;
   }

   public static void clears() {
   }

   static {
      Static.regClass(198);
      cinitclone();
   }
}

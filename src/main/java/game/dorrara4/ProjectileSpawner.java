/*
 * Runs a tick-counted casting cycle for an actor. resetEffect sets difficulty and frame from
 * actor.elapsedTicks. At tick 9 it puts one Projectile3 (hostile) or one FloatingText (friendly)
 * per sprite in the target vector into EffectList.background. At tick 16 the actor returns to
 * state 0 and the count starts again. The static block calls Static.regClass(287) and then
 * cinitclone, which fills the two-entry decodedStrings table used for labels.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class ProjectileSpawner extends EffectAnimator {
   /**
    * These sprites receive a projectile or text. When the vector is null, nothing is spawned, but
    * the frame sequence still runs.
    */
   private Vector targets;
   /**
    * When true, FloatingText is spawned instead of Projectile3.
    */
   private boolean friendly;
   private static String[] decodedStrings;
   
   static {
      Static.regClass(287);
      cinitclone();
   }
   
   public ProjectileSpawner(boolean friendly) {
      this.friendly = friendly;
   }
   
   public final void setEffectList(Vector targets) {
      this.targets = targets;
   }
   
   /**
    * Stores the given vector, exactly as setEffectList does.
    */
   public final void clearEffectList(Vector targets) {
      this.targets = targets;
   }
   
   public final void resetEffect(Actor actor) {
      // The default for ticks outside 10 to 16 is difficulty 4 and frame 4.
      actor.difficulty = (byte)(751 - 442 ^ 0x131);
      // At tick 16 the cycle ends: state, counter and frame all become 0. The increment at the end
      // of the method then leaves the counter at 1.
      if(actor.elapsedTicks == 202 - 186) {
         actor.state = (byte)(484 - 452 ^ 0x20);
         actor.elapsedTicks = (short)(589 - 126 ^ 0x1cf);
         actor.currentFrame = (short)(0x1c1 ^ 0x1c1);
      } else if(actor.elapsedTicks >= (0xa1 ^ 0xaf) && actor.elapsedTicks < (624 - 263 ^ 0x179)) {
         actor.difficulty = (byte)(487 - 482);
         actor.currentFrame = (short)(725 - 376 ^ 0x15a);
      } else if(actor.elapsedTicks != (916 - 472 ^ 0x1b1) && actor.elapsedTicks != (569 - 181 ^ 0x188)) {
         if(actor.elapsedTicks != (310 - 12 ^ 0x121) && actor.elapsedTicks != 562 - 552) {
            actor.difficulty = (byte)(0x13 ^ 0x17);
            actor.currentFrame = (short)(420 - 289 ^ 0x87);
         } else {
            actor.difficulty = (byte)(603 - 599);
            actor.currentFrame = (short)(0xd7 ^ 0xd2);
         }
      } else {
         actor.difficulty = (byte)(673 - 668);
         actor.currentFrame = (short)(356 - 350);
      }

      // Spawning happens once per cycle, at tick 9, and only when a target vector is set.
      if(actor.elapsedTicks == 655 - 646 && this.targets != null) {
         if(!this.friendly) {
            // A hostile cast with exp 0 shows string entry 0 at the owner's position, 15 pixels
            // above its idY.
            if(actor.exp == 0) {
               Game.display.addText(decodedStrings[1304 - 409 ^ 0x73 ^ (0x49 ^ 0x345)], 0xdf ^ 0xdf, actor.owner.idX, actor.owner.idY - (368 - 53 ^ 0x134), 877 - 876, -228 - 175 ^ 0x193);
            }

            for(int i = 525 - 525; i < this.targets.size(); ++i) {
               Sprite target = (Sprite)this.targets.elementAt(i);
               // The spawn point is the actor's position plus the offset tables indexed by
               // frameWidth, and the projectile type is 3.
               Projectile3 projectile = new Projectile3(actor.idX + spawnOffsetX[actor.frameWidth], actor.idY + spawnOffsetY[actor.frameWidth], actor, target, (byte)(888 - 885));
               // A nonzero exp, other than the one excluded constant, labels the projectile as
               // string entry 1 followed by the number.
               if(actor.exp != 0 && actor.exp != (2000590 - 437 ^ 0x199)) {
                  projectile.names[468 - 104 ^ 0x16c] = (new StringBuffer(decodedStrings[0x10c ^ 0x1bd ^ 502 - 326])).append(actor.exp).toString();
               }

               // This branch checks the label index against SoundEffects.labels.length.
               if(actor.moveSpeed != 0 && actor.moveSpeed < SoundEffects.labels.length) {
                  projectile.names[568 - 475 ^ 0x5c] = SoundEffects.labels[actor.moveSpeed];
               }

               EffectList.background.addElement(projectile);
            }
         } else {
            for(int i = 157 - 157; i < this.targets.size(); ++i) {
               Sprite target = (Sprite)this.targets.elementAt(i);
               // The text starts 30 pixels below the actor.
               FloatingText text = new FloatingText(actor.idX, actor.idY + (0x1c ^ 2), target, 189 - 27 ^ 0xa2, (523 - 417 ^ 0x6b) != 0);
               if(actor.exp != 0 && actor.exp != (0x36b ^ 0x1e87eb)) {
                  text.messages[0x1b9 ^ 0x1b9] = (new StringBuffer(decodedStrings[0x39d ^ 0x2d4 ^ 603 - 275])).append(actor.exp).toString();
               }

               // Only zero is filtered here, so moveSpeed must already be a valid index into
               // SoundEffects.labels.
               if(actor.moveSpeed != 0) {
                  text.messages[762 - 292 ^ 0x1d7] = SoundEffects.labels[actor.moveSpeed];
               }

               EffectList.background.addElement(text);
            }
         }
      }

      // The increment runs on every call, including right after the reset at tick 16.
      ++actor.elapsedTicks;
   }
   
   public final void attachEffect(Monster monster) {
   }

   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 603 - 181 ^ 0x1a7;
      case 2:
         return 734 - 283 ^ 0x1c1;
      case 3:
         return 384 - 337 ^ 0x2c;
      case 4:
         return 0x25b ^ 0x25f;
      case 5:
         return 522 - 517;
      default:
         return 0x323 ^ 0x323;
      }
   }

   // Unmasks the packed string table and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      int pos = 296 - 296;

      while(pos < chars.length) {
         int mask;
         // The masks repeat every 7 characters, and each character is also combined with key.
         switch(pos % (769 - 328 ^ 0x1be)) {
         case 0:
            mask = 45945 - 202;
            break;
         case 1:
            mask = 2373 - 37 ^ 0x172;
            break;
         case 2:
            mask = 1242 - 850;
            break;
         case 3:
            mask = 0x16 ^ 0x5de;
            break;
         case 4:
            mask = 0xe4 ^ 0xe71a;
            break;
         case 5:
            mask = 13839 - 518;
            break;
         default:
            mask = 37332 - 865;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
         ++pos;
      }

      pos = 888 - 888;
      int slot = offset;

      while(pos < chars.length) {
         // Each entry is one length character followed by that many characters. For example, the
         // sequence 2,'a','b',1,'c' puts "ab" in out[offset] and "c" in out[offset+1].
         char length = chars[pos];
         ++pos;
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   public static void cinitclone() {
      // The table has 2 slots, filled from slot 0; run reads entries 0 and 1.
      decodedStrings = new String[573 - 197 ^ 0x148 ^ (0x17a ^ 0x148)];
      decodeStrings("", 0x39f ^ 0x239 ^ (26909 - 62 ^ 0x97), decodedStrings, (0x17 ^ 0x23d) - (946 - 847) ^ (0x1a7 ^ 0x60));
      ""
         .toCharArray()[504 - 498] ^= 24880 - 465;
   int mask = (0x3ca ^ 0x4937) << (415 - 65 ^ 0x14e) |
             1481 - 26;
      
   }
   
   public static void clears() {
   }
   
}

/*
 * Steps an actor's animation by one frame per resetState call and, on one frame, spawns an effect
 * for each sprite in a stored Vector into EffectList.backList. frameIndex3 picks pose and
 * currentFrame, and frame 16 starts the cycle over. The compact flag set at construction chooses
 * OrbitSprite effects instead of AnimatedEffect2 ones. setEntities must be called before frame 9,
 * or nothing is spawned. Labels come from stringTable, which the static block fills when the class
 * loads.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class EffectSpawner2 extends EffectRenderer2 {

   /**
    * Shared reference to the caller's Vector. resetState reads it only when frameIndex3 is 9, and
    * skips spawning while it is null.
    */
   private Vector entries;
   private boolean compact;
   private static String[] stringTable;


   public EffectSpawner2(boolean isCompact) {
      this.compact = isCompact;
   }

   /**
    * Keeps the Vector itself rather than a copy, so later changes by the caller show up at spawn
    * time.
    */
   public final void setEntities(Vector list) {
      this.entries = list;
   }

   public final void removeEntities(Vector list) {
      this.entries = list;
   }

   /**
    * Frame mapping: 16 resets stage and frameIndex3 to 0. 14–15 give pose 5 with frame 7, and
    * 12–13 give pose 5 with frame 6. 10–11 give pose 4 with frame 5, and any other value gives
    * pose 4 with frame 4. For example, 16 becomes 0 and then, after the final increment, 1.
    */
   public final void resetState(Actor actor) {
      actor.pose = (byte)(751 - 442 ^ 0x131);
      if(actor.frameIndex3 == 202 - 186) {
         actor.stage = (byte)(484 - 452 ^ 0x20);
         actor.frameIndex3 = (short)(589 - 126 ^ 0x1cf);
         actor.currentFrame = (short)(0x1c1 ^ 0x1c1);
      } else if(actor.frameIndex3 >= (0xa1 ^ 0xaf) && actor.frameIndex3 < (624 - 263 ^ 0x179)) {
         actor.pose = (byte)(487 - 482);
         actor.currentFrame = (short)(725 - 376 ^ 0x15a);
      } else if(actor.frameIndex3 != (916 - 472 ^ 0x1b1) && actor.frameIndex3 != (569 - 181 ^ 0x188)) {
         if(actor.frameIndex3 != (310 - 12 ^ 0x121) && actor.frameIndex3 != 562 - 552) {
            actor.pose = (byte)(0x13 ^ 0x17);
            actor.currentFrame = (short)(420 - 289 ^ 0x87);
         } else {
            actor.pose = (byte)(603 - 599);
            actor.currentFrame = (short)(0xd7 ^ 0xd2);
         }
      } else {
         actor.pose = (byte)(673 - 668);
         actor.currentFrame = (short)(356 - 350);
      }

      // Spawning happens once per cycle, on the call that sees frame 9, before the counter moves
      // on.
      if(actor.frameIndex3 == 655 - 646 && this.entries != null) {
         int i;
         OrbitSprite orbit;
         AnimatedEffect2 effect;
         MovingSprite entry;
         if(!this.compact) {
            if(actor.actionId == 0) {
               // An actionId of 0 adds one label to the display, 15 units above the owner's
               // position, before the effects are spawned.
               Game2.display.addLabel(stringTable[1304 - 409 ^ 0x73 ^ (0x49 ^ 0x345)], 0xdf ^ 0xdf, actor.owner.idX, actor.owner.idY - (368 - 53 ^ 0x134), 877 - 876, -228 - 175 ^ 0x193);
            }

            for(i = 525 - 525; i < this.entries.size(); ++i) {
               entry = (MovingSprite)this.entries.elementAt(i);
               // Each effect starts at the actor's position shifted by the facing-indexed offsets
               // from EffectRenderer2.
               effect = new AnimatedEffect2(actor.idX + EffectRenderer2.hitFrames[actor.facing], actor.idY + EffectRenderer2.tileOffsets[actor.facing], actor, entry, (byte)(888 - 885));
               // Any actionId other than 0 and 2000000 puts a prefixed id text in labels[0]. A
               // nonzero axis puts its name in labels[1].
               if(actor.actionId != 0 && actor.actionId != (2000590 - 437 ^ 0x199)) {
                  effect.labels[468 - 104 ^ 0x16c] = new StringBuffer(stringTable[0x10c ^ 0x1bd ^ 502 - 326]).append(actor.actionId).toString();
               }

               // This branch also checks axis against the length of Effect2.names before indexing
               // it.
               if(actor.axis != 0 && actor.axis < Effect2.names.length) {
                  effect.labels[568 - 475 ^ 0x5c] = Effect2.names[actor.axis];
               }

               EffectList.backList.addElement(effect);
            }
         } else {
            for(i = 157 - 157; i < this.entries.size(); ++i) {
               entry = (MovingSprite)this.entries.elementAt(i);
               // The orbit starts 30 units below the actor's position, with 0 and true as its last
               // two arguments.
               orbit = new OrbitSprite(actor.idX, actor.idY + (0x1c ^ 2), entry, 189 - 27 ^ 0xa2, (523 - 417 ^ 0x6b) != 0);
               if(actor.actionId != 0 && actor.actionId != (0x36b ^ 0x1e87eb)) {
                  orbit.labels[0x1b9 ^ 0x1b9] = new StringBuffer(stringTable[0x39d ^ 0x2d4 ^ 603 - 275]).append(actor.actionId).toString();
               }

               if(actor.axis != 0) {
                  orbit.labels[762 - 292 ^ 0x1d7] = Effect2.names[actor.axis];
               }

               EffectList.backList.addElement(orbit);
            }
         }
      }

      // Runs on every call, so the frame set above is always followed by a step of 1.
      actor.frameIndex3 += 0xa7 ^ 0xa6;
   }

   public final void onTarget(Monster monster) {}

   private static int pickFrame(int code) {
      switch(code) {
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

   // XOR-unmasks the encoded text, then splits it into length-prefixed entries of the table.
   private static void decodeStrings(String encoded, int key, String[] table, int start) {
      char[] chars = encoded.toCharArray();

      for(int pos = 296 - 296; pos < chars.length; ++pos) {
         int mask;
         // The mask depends on the position modulo 7 and is combined with the key for every char.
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

         chars[pos] ^= key ^ mask;
      }

      int offset = 888 - 888;
      int slot = start;

      // Each entry is a single length char followed by that many chars, so an entry holds at most
      // 65535 chars. The table must have room for every entry from start onward.
      while(offset < chars.length) {
         char length = chars[offset];
         offset++;
         table[slot] = (new String(chars, offset, length)).intern();
         offset += length;
         slot++;
      }

   }

   public static void cinitclone() {
      stringTable = new String[573 - 197 ^ 0x148 ^ (0x17a ^ 0x148)];
      decodeStrings("", 0x39f ^ 0x239 ^ (26909 - 62 ^ 0x97), stringTable, (0x17 ^ 0x23d) - (946 - 847) ^ (0x1a7 ^ 0x60));
      "".toCharArray()[504 - 498] ^= 24880 - 465;
      int seed = (0x3ca ^ 0x4937) << (415 - 65 ^ 0x14e) | 1481 - 26;
   }

   public static void clears() {}

   static {
      Static.regClass(287);
      // Runs at class load, so stringTable is built before any resetState call indexes it.
      cinitclone();
   }
}

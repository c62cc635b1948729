/*
 * Drives a sprite through a short frame sequence in updateIdle while its stateFlag is set. For
 * each value of frameIndex2 it picks renderOrder and currentFrame, then advances that counter once
 * per call. On frame 3 it acts on the owner: an owner in state 1 gets a front effect and a speed
 * reset or status clear depending on layer9, its stateTimer is set, and floating text shows
 * animTimer and a sound name. Frame 8 ends the sequence by clearing stateFlag.
 */
package dorrara.game;

import i.Static;

public final class BuffEffect extends UnitAnimator {
   private static String[] strings;

   static {
      Static.regClass(294);
      cinitclone();
   }

   /**
    * Does nothing on attach; all of the behaviour runs from updateIdle.
    */
   public final void onAttach(Monster monster) {
   }

   /**
    * Runs the parent's idle update first, then does nothing more unless stateFlag is non-zero.
    */
   public final void updateIdle(CharacterSprite sprite) {
      super.updateIdle(sprite);
      if(sprite.stateFlag != 0) {
         // Frame 8 ends the sequence and zeroes the flag and counters, but the increment at the
         // end of this block still runs, so frameIndex2 is left at 1.
         if(sprite.frameIndex2 == 14 - 6) {
            sprite.stateFlag = (byte)(66 - 66);
            sprite.frameIndex2 = (short)(471 - 471);
            sprite.currentFrame = (short)(223 - 223);
         } else if(sprite.frameIndex2 == 175 - 168 || sprite.frameIndex2 == (663 - 488 ^ 0xa9)) {
            sprite.renderOrder = (byte)(0x22b ^ 0x22e);
            sprite.currentFrame = (short)(0x39e ^ 0x399);
         } else if(sprite.frameIndex2 == 725 - 720 || sprite.frameIndex2 == (589 - 422 ^ 0xa3)) {
            sprite.renderOrder = (byte)(703 - 291 ^ 0x199);
            sprite.currentFrame = (short)(430 - 149 ^ 0x11f);
         } else if(sprite.frameIndex2 == (449 - 402 ^ 0x2c) || sprite.frameIndex2 == 739 - 737) {
            sprite.renderOrder = (byte)(729 - 286 ^ 0x1bf);
            sprite.currentFrame = (short)(0x16d ^ 0x168);
         } else {
            sprite.renderOrder = (byte)(949 - 945);
            sprite.currentFrame = (short)(967 - 963);
         }

         // the buff ends on this frame
         if(sprite.frameIndex2 == 7 - 4 && sprite.owner != null) {
            // Only an owner in state 1 is affected, and it is cast to Monster, so it must be one.
            // With layer9 0 it adds front effect 11 at idY - 10 and resets speed; with layer9 2 it
            // adds effect 12 at the same height and clears status.
            if(sprite.owner.state == (269 - 214 ^ 0x36)) {
               if(sprite.layer9 == 0) {
                  EffectList.addFront(sprite.owner.idX, sprite.owner.idY - (0x78 ^ 0x72), 0x3b9 ^ 0x3b2);
                  ((Monster)sprite.owner).resetSpeed();
               } else if(sprite.layer9 == (574 - 424 ^ 148)) {
                  EffectList.addFront(sprite.owner.idX, sprite.owner.idY - (0x1e3 ^ 0x1e9), 273 - 261);
                  ((Monster)sprite.owner).clearStatus();
               }
            }

            // Set for every owner reaching frame 3, whatever its state.
            sprite.owner.stateTimer = 0x283 ^ 0x281;
            // Skipped when animTimer is 0 or exactly 2000000. Otherwise the value is appended to
            // string 0 of the table and shown 15 above the owner, and front effect 15 is added at
            // idY - 20.
            if(sprite.animTimer != 0 && sprite.animTimer != 2000841 - 841) {
               Game.display.showText(new StringBuffer(strings[(1151 - 315 ^ 0x1eb) - (0x3bc ^ 0x113)]).append(sprite.animTimer).toString(), 0x76 ^ 0x76, sprite.owner.idX, sprite.owner.idY - (586 - 259 ^ 0x148), 15 - 16, 0x3bc ^ 0xfffffc42);
               EffectList.addFront(sprite.owner.idX, sprite.owner.idY - (0x280 ^ 0x294), 238 - 140 ^ 0x6d);
            }

            // The bounds check keeps layer9 a valid index; since 0 is excluded, soundNames[0] is
            // never shown here.
            if(sprite.layer9 != 0 && sprite.layer9 < EffectPlayer.soundNames.length) {
               Game.display.showText(EffectPlayer.soundNames[sprite.layer9], 247 - 247, sprite.owner.idX, sprite.owner.idY - (406 - 164 ^ 0xfd), 0x1f3 ^ 0x1f1, 0x14f ^ 0xfffffeb1);
            }
         }

         // One step per call, so each frame value lasts one update.
         sprite.frameIndex2 += 0x7a ^ 0x7b;
      }

   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 575 - 574;
      case 2:
         return 580 - 578;
      case 3:
         return 696 - 264 ^ 435;
      case 4:
         return 0x347 ^ 0x343;
      case 5:
         return 479 - 437 ^ 0x2f;
      default:
         return 483 - 18 ^ 465;
      }
   }

   // Unmasks the packed text and splits it into length-prefixed entries
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for(int i = 0x2cd ^ 0x2cd; i < chars.length; i++) {
         int mask;
         // The mask cycles with period 7 and is combined with key before each XOR.
         switch(i % (337 - 235 ^ 0x61)) {
         case 0:
            mask = 0xcf ^ 0xd44d;
            break;
         case 1:
            mask = 63015 - 420;
            break;
         case 2:
            mask = 3546 - 461 ^ 0xcb;
            break;
         case 3:
            mask = 0x3d7 ^ 0xa74b;
            break;
         case 4:
            mask = 50985 - 840;
            break;
         case 5:
            mask = 0x2b4 ^ 0x234f;
            break;
         default:
            mask = 14908 - 139 ^ 0x1d5;
            break;
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 248 - 248;
      int slot = offset;
      // After unmasking, each entry is a length char followed by that many chars. For example,
      // 2,'a','b',1,'c' puts "ab" in out[offset] and "c" in out[offset+1].
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      strings = new String[(0x263 ^ 0x30c) - (0x212 ^ 0x26b) ^ (303 - 59 ^ 3)];
      decodeStrings("", (0x13 ^ 0x21b8) - (0x22f ^ 0x169), strings, 629 - 97 ^ 0x89 ^ (778 - 159 ^ 0xf6));
      "".toCharArray()[0x1fb ^ 0x1f9] ^= 0x282 ^ 0x6d47;
      int seed = (9155 - 189 ^ 0x1b2) << 141 - 125 | 8841 - 90;
   }

   public static void clears() {
   }
}

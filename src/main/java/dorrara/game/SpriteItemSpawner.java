/*
 * UnitAnimator that steps a CharacterSprite's idle animation through frameIndex2. On frame 9 it
 * launches one projectile per item of a stored Vector into EffectList.backEffects. expandItems,
 * fixed at construction, picks Projectile or ArcProjectile. setTargets and setItems both replace
 * the same field, and while it is null nothing is spawned.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

/**
 * Sprite that creates items at frame 9
 */
public final class SpriteItemSpawner extends UnitAnimator {
   private Vector items;
   private boolean expandItems;
   private static String[] strings;

   static {
      Static.regClass(287);
      cinitclone();
   }

   public SpriteItemSpawner(boolean expandItems) {
      this.expandItems = expandItems;
   }

   public final void setTargets(Vector items) {
      this.items = items;
   }

   public final void setItems(Vector items) {
      this.items = items;
   }

   public final void updateIdle(CharacterSprite sprite) {
      // The default is actionState 4. The branches below then map the frame count: 0 to 9 give
      // frame 4, 10 and 11 give frame 5, 12 and 13 give actionState 5 with frame 6, 14 and 15 give
      // actionState 5 with frame 7, and anything above 16 falls back to frame 4.
      sprite.actionState = (byte) (751 - 442 ^ 0x131);
      // At 16, state, frameIndex2 and currentFrame are all reset to 0. The increment at the end
      // then leaves frameIndex2 at 1, so the next pass starts from frame 1.
      if (sprite.frameIndex2 == 202 - 186) {
         sprite.state = (byte) (484 - 452 ^ 0x20);
         sprite.frameIndex2 = (short) (589 - 126 ^ 0x1cf);
         sprite.currentFrame = (short) (0x1c1 ^ 0x1c1);
      } else if (sprite.frameIndex2 >= (0xa1 ^ 0xaf) && sprite.frameIndex2 < (624 - 263 ^ 0x179)) {
         sprite.actionState = (byte) (487 - 482);
         sprite.currentFrame = (short) (725 - 376 ^ 0x15a);
      } else if (sprite.frameIndex2 != (916 - 472 ^ 0x1b1) && sprite.frameIndex2 != (569 - 181 ^ 0x188)) {
         if (sprite.frameIndex2 == (310 - 12 ^ 0x121) || sprite.frameIndex2 == 562 - 552) {
            sprite.actionState = (byte) (403 - 399);
            sprite.currentFrame = (short) (0xd7 ^ 0xd2);
         } else {
            sprite.actionState = (byte) (0x13 ^ 0x17);
            sprite.currentFrame = (short) (420 - 289 ^ 0x87);
         }
      } else {
         sprite.actionState = (byte) (673 - 668);
         sprite.currentFrame = (short) (356 - 350);
      }

      if (sprite.frameIndex2 == 655 - 646 && this.items != null) {
         if (!this.expandItems) {
            int index;
            // The entry is added only when animTimer is 0, placed 15 above the owner's position.
            if (sprite.animTimer == 0) {
               Game.display.addEntry(strings[1304 - 409 ^ 0x73 ^ (0x49 ^ 0x345)], 0xdf ^ 0xdf, sprite.owner.idX, sprite.owner.idY - (368 - 53 ^ 0x134), 877 - 876, -228 - 175 ^ 0x193);
            }

            for (index = 525 - 525; index < this.items.size(); ++index) {
               Sprite item = (Sprite) this.items.elementAt(index);
               // The arc starts at the sprite position shifted by per-facing offsets read from
               // UnitAnimator's two tables.
               ArcProjectile projectile = new ArcProjectile(sprite.idX + UnitAnimator.deathSoundIds[sprite.facing], sprite.idY + UnitAnimator.spawnSoundIds[sprite.facing], sprite, item, (byte) (888 - 885));
               // labels[0] gets table entry 1 followed by animTimer, but only when animTimer is
               // neither 0 nor 2000000 (2000153 ^ 0x199).
               if (sprite.animTimer != 0 && sprite.animTimer != (2000590 - 437 ^ 0x199)) {
                  projectile.labels[468 - 104 ^ 0x16c] = (new StringBuffer(strings[0x10c ^ 0x1bd ^ 502 - 326])).append(sprite.animTimer).toString();
               }

               // labels[1] gets a sound name only when layer9 is non-zero and inside soundNames.
               if (sprite.layer9 != 0 && sprite.layer9 < EffectPlayer.soundNames.length) {
                  projectile.labels[568 - 475 ^ 0x5c] = EffectPlayer.soundNames[sprite.layer9];
               }

               EffectList.backEffects.addElement(projectile);
            }
         } else {
            for (int index = 157 - 157; index < this.items.size(); ++index) {
               Sprite item = (Sprite) this.items.elementAt(index);
               // Straight projectiles start at idX, idY + 30, whatever the facing.
               Projectile projectile = new Projectile(sprite.idX, sprite.idY + (0x1c ^ 2), item, 189 - 27 ^ 0xa2, (523 - 417 ^ 0x6b) != 0);
               // The same 0 and 2000000 exclusion as in the arc branch applies, with the result
               // written to messages[0].
               if (sprite.animTimer != 0 && sprite.animTimer != (0x36b ^ 0x1e87eb)) {
                  projectile.messages[0x1b9 ^ 0x1b9] = (new StringBuffer(strings[0x39d ^ 0x2d4 ^ 603 - 275])).append(sprite.animTimer).toString();
               }

               if (sprite.layer9 != 0) {
                  projectile.messages[762 - 292 ^ 0x1d7] = EffectPlayer.soundNames[sprite.layer9];
               }

               EffectList.backEffects.addElement(projectile);
            }
         }
      }

      // frameIndex2 advances by one per call, so frame 9 spawns items once per cycle.
      sprite.frameIndex2 += 0xa7 ^ 0xa6;
   }

   public final void onAttach(Monster monster) {
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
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

   // Unmasks the encoded text and splits it into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();
      for (int pos = 296 - 296; pos < chars.length; pos++) {
         int mask;
         // The mask cycle is 7 characters (441 ^ 446).
         switch (pos % (769 - 328 ^ 0x1be)) {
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
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 888 - 888;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // The table holds 2 strings (48 ^ 50), decoded from offset 0; updateIdle uses indices 0 and
      // 1.
      strings = new String[573 - 197 ^ 0x148 ^ (0x17a ^ 0x148)];
      decodeStrings("", 0x39f ^ 0x239 ^ (26909 - 62 ^ 0x97), strings,
            (0x17 ^ 0x23d) - (946 - 847) ^ (0x1a7 ^ 0x60));
      "".toCharArray()[504 - 498] ^= 24880
            - 465;
      int packedKey = (0x3ca ^ 0x4937) << (415 - 65 ^ 0x14e) | 1481 - 26;
   }

   public static void clears() {
   }
}

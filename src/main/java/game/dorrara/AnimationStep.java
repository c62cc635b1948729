/*
 * Drives a multi-hit attack animation. Each time the owning sprite's frame counter reaches 9, it
 * spawns one sprite through GameScene carrying an equal share of the damage, then rewinds the
 * counter so the spawn repeats until frameCount hits have gone out. setFrame picks the direction,
 * and getFrameCount reads the hit count for that direction from frameIndices. That count stays 1
 * in resetSprite until getFrameCount has been called. Static tables give each hit its position
 * offset and a per-facing value.
 */
package game.dorrara;

import b.Static;

public final class AnimationStep extends SpriteAnimation2 {
   private byte frameCount = 1;
   /**
    * Zero-based index of the next hit. It is reset when the frame counter is 16 and indexes
    * offsetX, offsetY and a frameSprites row.
    */
   private byte frameStep;
   private int phase;
   private int direction;
   /**
    * Per-hit offsets added to the spawn position, with 9 entries. Hit 0 sits at (0,0), hits 1 and
    * 2 at (20,0), hits 3 and 4 at (0,20), and hits 5 to 8 at (20,20).
    */
   private static byte[] offsetX;
   private static byte[] offsetY;
   public static short[][] frameSprites;
   private static String[] strings;

   static {
      Static.regClass(147);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings24("", 26499, strings, 0);
      "".toCharArray()[10] ^= 3862;
      int marker = 0x60C574F6;
      offsetX = new byte[9];
      offsetX[1] = 20;
      offsetX[2] = 20;
      offsetX[5] = 20;
      offsetX[6] = 20;
      offsetX[7] = 20;
      offsetX[8] = 20;
      offsetY = new byte[9];
      offsetY[3] = 20;
      offsetY[4] = 20;
      offsetY[5] = 20;
      offsetY[6] = 20;
      offsetY[7] = 20;
      offsetY[8] = 20;
      // Four rows, chosen by the sprite's direction, each with 12 values chosen by hit index. The
      // value goes in as the last argument of addSpriteWithFrame, and entries never assigned stay
      // 0.
      frameSprites = new short[4][];
      frameSprites[0] = new short[12];
      frameSprites[0][0] = 90;
      frameSprites[0][1] = 315;
      frameSprites[0][2] = 225;
      frameSprites[0][3] = 270;
      frameSprites[0][4] = 315;
      frameSprites[0][5] = 225;
      frameSprites[0][6] = 90;
      frameSprites[0][7] = 315;
      frameSprites[0][8] = 225;
      frameSprites[0][9] = 315;
      frameSprites[0][10] = 225;
      frameSprites[0][11] = 225;
      frameSprites[1] = new short[12];
      frameSprites[1][0] = 270;
      frameSprites[1][1] = 135;
      frameSprites[1][2] = 45;
      frameSprites[1][3] = 90;
      frameSprites[1][4] = 135;
      frameSprites[1][5] = 45;
      frameSprites[1][6] = 270;
      frameSprites[1][7] = 135;
      frameSprites[1][8] = 45;
      frameSprites[1][9] = 135;
      frameSprites[1][10] = 45;
      frameSprites[1][11] = 45;
      frameSprites[2] = new short[12];
      frameSprites[2][0] = 180;
      frameSprites[2][1] = 45;
      frameSprites[2][2] = 315;
      frameSprites[2][3] = 180;
      frameSprites[2][4] = 45;
      frameSprites[2][5] = 315;
      frameSprites[2][6] = 180;
      frameSprites[2][7] = 45;
      frameSprites[2][8] = 315;
      frameSprites[2][9] = 45;
      frameSprites[2][10] = 315;
      frameSprites[2][11] = 315;
      frameSprites[3] = new short[12];
      frameSprites[3][1] = 135;
      frameSprites[3][2] = 225;
      frameSprites[3][4] = 135;
      frameSprites[3][5] = 225;
      frameSprites[3][7] = 135;
      frameSprites[3][8] = 225;
      frameSprites[3][9] = 135;
      frameSprites[3][10] = 225;
      frameSprites[3][11] = 225;
   }

   /**
    * The start argument is not stored; phase begins at 0, which selects the spawning branch in
    * resetSprite.
    */
   public AnimationStep(int start) {
      this.phase = 0;
   }

   public final void setFrame(int facing) {
      this.direction = facing;
   }

   /**
    * Caches the inherited frameIndices entry for the current direction in frameCount, where
    * resetSprite uses it both to split damage and to decide when to stop repeating.
    */
   public final int getFrameCount() {
      this.frameCount = (byte)frameIndices[this.direction];
      return frameIndices[this.direction];
   }

   public final void resetSprite(CharacterSprite sprite) {
      super.resetSprite(sprite);
      if (sprite.state == 0) {
         return;
      }

      // Frame 16 begins a fresh cycle, so hit numbering starts again at 0.
      if (sprite.frameIndex2 == 16) {
         this.frameStep = 0;
      }

      drawHit(sprite);
      if (sprite.frameIndex2 == 9) {
         // Any exception in this block is swallowed so the counter below still advances. Examples
         // are a hit index past the 9-entry offset tables or a frameCount of 0.
         try {
            if (this.phase == 0) {
               // Damage is split by integer division unless it equals 2000000, which passes
               // through whole. For example, 300 over 3 hits gives 100 each, and 100 over 3 gives
               // 33 each.
               GameScene.addSpriteWithFrame(4, sprite, sprite.target, sprite.idX + modeFlagsB[sprite.direction] + offsetX[this.frameStep], sprite.idY + modeFlagsC[sprite.direction] + offsetY[this.frameStep], sprite.damage != 2000000 ? sprite.damage / this.frameCount : sprite.damage, sprite.effectId, frameSprites[sprite.direction][this.frameStep]);
               this.frameStep = (byte)(this.frameStep + 1);
               // Setting the counter to 8 lets the increment below bring it back to 9, so the next
               // call spawns again. With frameCount 3 the counter returns to 9 twice, then moves
               // on to 10 after the third hit.
               if (this.frameStep < this.frameCount) {
                  sprite.frameIndex2 = (short)8;
               }
            } else {
               Sparkle sparkle = new Sparkle(sprite.idX, sprite.idY + 30, sprite.target, 2, true);
               // Directions 1 through 6 hide the sparkle; 0, negatives and 7 upward show it.
               if (this.direction > 0 && this.direction < 7) {
                  sparkle.visible = false;
               } else {
                  sparkle.visible = true;
               }

               if (sprite.damage != 0 && sprite.damage != 2000000) {
                  sparkle.labels[0] = (new StringBuffer(strings[0])).append(sprite.damage).toString();
               }

               // Label 1 is set only for a nonzero effect id that lies inside the Messages.names
               // range.
               if (sprite.effectId != 0 && sprite.effectId < Messages.names.length) {
                  sparkle.labels[1] = Messages.names[sprite.effectId];
               }

               EffectList.flyingEffects.addElement(sparkle);
            }
         } catch (Exception var4) {
         }
      }

      ++sprite.frameIndex2;
   }

   public final void attach(Event event) {
   }

   /**
    * Returns codes 1 through 5 unchanged and 0 for any other code, so 3 gives 3 and 9 gives 0.
    */
   private static int mapCodeToStep(int code) {
      switch(code) {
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

   // XORs the packed text with a position-dependent key, then splits it into length-prefixed entries
   private static void decodeStrings24(String input, int mask, String[] output, int idx) {
      char[] chars = input.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 7316;
            break;
         case 1:
            key = 48854;
            break;
         case 2:
            key = 35454;
            break;
         case 3:
            key = 30337;
            break;
         case 4:
            key = 35794;
            break;
         case 5:
            key = 28649;
            break;
         default:
            key = 52715;
         }

         // Each char is XORed with the mask and with one of seven keys picked by its position
         // modulo 7, so positions 0, 7 and 14 share a key.
         chars[index] ^= mask ^ key;
      }

      int pos = 0;

      // Each entry begins with one char holding its length. Entries fill output from idx onward
      // until the chars run out, and an empty input writes nothing.
      for(int index = idx; pos < chars.length; ++index) {
         int len = chars[pos++];
         output[index] = (new String(chars, pos, len)).intern();
         pos += len;
      }

   }

   public static void clears() {
   }
}

/*
 * AnimationBase steps a CharacterSprite through timed attack and effect animations. Each static
 * update method reads the sprite's frameIndex2 counter, maps ranges of it to an animState and
 * currentFrame pair, and some also spawn effects through EffectList at offsets taken from the
 * static tables. At each method's last count they clear effectId, frameIndex2 and currentFrame to
 * 0. The tables and the text prefix are built once by cinitclone from the class initializer.
 * drawEffect runs updateAnimation and then, on count 13 only, applies the hit to the owner and
 * shows flying text.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;
import java.util.Vector;

public abstract class AnimationBase {
   /**
    * Eleven non-decreasing values from 3 to 8, set in cinitclone.
    */
   public static int[] frameIndices;
   /**
    * Four-entry offset tables filled in cinitclone; each array is its own instance.
    */
   public static byte[] shadowX;
   public static byte[] shadowY;
   public static byte[] hitX;
   public static byte[] hitY;
   /**
    * Offset of the swing centre from the sprite, indexed by sprite.direction in updateSwing, so
    * direction must be 0 to 3.
    */
   private static byte[] dirX;
   private static byte[] dirY;
   /**
    * Offset for the trail effect in updateAnimation, also indexed by direction (0 to 3).
    */
   private static byte[] stepX;
   private static byte[] stepY;
   /**
    * Eight points around a loop, indexed by frameIndex2 0 to 7 in updateAttackFrame: x runs
    * -30,-15,0,15,30,15,0,-15 while arcY runs 0,13,20,13,0,-13,-20,-13.
    */
   private static byte[] arcX;
   private static byte[] arcY;
   /**
    * Holds one decoded string, used as the prefix of the number text in drawEffect.
    */
   private static String[] stringTable;

   static {
      Static.regClass(289);
      cinitclone();
   }

   public static void cinitclone() {
      stringTable = new String[1];
      // Fills stringTable[0]; this has to run before any drawEffect call reads it.
      decodeStrings("\u4e5d\u7064", 56300, stringTable, 0);
      char[] decoder = "\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray();
      decoder[4] ^= 0x596e;
      int padding = 0x7dce06d7;
      int[] idleFrames = new int[11];
      idleFrames[0] = 3;
      idleFrames[1] = 3;
      idleFrames[2] = 3;
      idleFrames[3] = 3;
      idleFrames[4] = 4;
      idleFrames[5] = 4;
      idleFrames[6] = 5;
      idleFrames[7] = 6;
      idleFrames[8] = 7;
      idleFrames[9] = 8;
      idleFrames[10] = 8;
      frameIndices = idleFrames;
      // One local is reused for every table, but each table gets a new array before it is stored,
      // so no two fields share an array.
      byte[] shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-2;
      shadowOffsets[1] = (byte)2;
      shadowOffsets[2] = (byte)20;
      shadowOffsets[3] = (byte)-20;
      shadowX = shadowOffsets;
      shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-30;
      shadowOffsets[1] = (byte)-30;
      shadowOffsets[2] = (byte)-30;
      shadowOffsets[3] = (byte)-30;
      shadowY = shadowOffsets;
      shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-2;
      shadowOffsets[1] = (byte)2;
      shadowOffsets[2] = (byte)-8;
      shadowOffsets[3] = (byte)8;
      hitX = shadowOffsets;
      shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-10;
      shadowOffsets[1] = (byte)-30;
      shadowOffsets[2] = (byte)-10;
      shadowOffsets[3] = (byte)-10;
      hitY = shadowOffsets;
      shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-2;
      shadowOffsets[1] = (byte)2;
      shadowOffsets[2] = (byte)-14;
      shadowOffsets[3] = (byte)14;
      dirX = shadowOffsets;
      shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-2;
      shadowOffsets[1] = (byte)-28;
      shadowOffsets[2] = (byte)-10;
      shadowOffsets[3] = (byte)-10;
      dirY = shadowOffsets;
      shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-10;
      shadowOffsets[1] = (byte)10;
      shadowOffsets[2] = (byte)10;
      shadowOffsets[3] = (byte)-10;
      stepX = shadowOffsets;
      shadowOffsets = new byte[4];
      shadowOffsets[0] = (byte)-30;
      shadowOffsets[1] = (byte)-26;
      shadowOffsets[2] = (byte)-30;
      shadowOffsets[3] = (byte)-30;
      stepY = shadowOffsets;
      // Indexes 2 and 6 are never assigned and keep Java's default 0, which puts those arc points
      // on the vertical axis.
      shadowOffsets = new byte[8];
      shadowOffsets[0] = (byte)-30;
      shadowOffsets[1] = (byte)-15;
      shadowOffsets[3] = (byte)15;
      shadowOffsets[4] = (byte)30;
      shadowOffsets[5] = (byte)15;
      shadowOffsets[7] = (byte)-15;
      arcX = shadowOffsets;
      // Indexes 0 and 4 stay 0, so the arc's leftmost and rightmost points sit at the base height.
      shadowOffsets = new byte[8];
      shadowOffsets[1] = (byte)13;
      shadowOffsets[2] = (byte)20;
      shadowOffsets[3] = (byte)13;
      shadowOffsets[5] = (byte)-13;
      shadowOffsets[6] = (byte)-20;
      shadowOffsets[7] = (byte)-13;
      arcY = shadowOffsets;
   }

   /**
    * The effect counters are cleared only for a sprite with no owner; animState is set to 4 in
    * every case.
    */
   public void resetAttackState(CharacterSprite sprite) {
      if (sprite.owner == null) {
         sprite.effectId = (byte)0;
         sprite.frameIndex2 = (short)0;
         sprite.currentFrame = (short)-1;
      }

      sprite.animState = (byte)4;
   }

   public void attachTarget(Monster monster) {
   }

   public void setOrders(Vector orders) {
   }

   public void processOrders(Vector orders) {
   }

   /**
    * Returns the constant 1; the setter below does not store anything.
    */
   public int getStep() {
      return 1;
   }

   public void setStep(int step) {
   }

   /**
    * The timeline by frameIndex2 is: 20 resets; 16 to 19 gives state 5 frame 7; 14 to 15 gives
    * state 5 frame 6; 12 to 13 gives state 4 frame 5; any other count gives state 4 frame 4 with
    * effects. This method never advances the counter; it only resets it to 0 at 20.
    */
   public static void updateAnimation(CharacterSprite sprite, int hitMode) {
      if (sprite.frameIndex2 == 20) {
         sprite.effectId = (byte)0;
         sprite.frameIndex2 = (short)0;
         sprite.currentFrame = (short)0;
      } else if (sprite.frameIndex2 != 17
         && sprite.frameIndex2 != 16
         && sprite.frameIndex2 != 18
         && sprite.frameIndex2 != 19) {
         if (sprite.frameIndex2 == 15 || sprite.frameIndex2 == 14) {
            sprite.animState = (byte)5;
            sprite.currentFrame = (short)6;
         } else if (sprite.frameIndex2 == 13 || sprite.frameIndex2 == 12) {
            sprite.animState = (byte)4;
            sprite.currentFrame = (short)5;
         } else {
            sprite.animState = (byte)4;
            sprite.currentFrame = (short)4;
            // Below count 6, three type-4 effects sit left, right and below the sprite at a
            // distance of 20 - frameIndex2, so they close in: 20 px at count 0, 15 px at count 5.
            if (sprite.frameIndex2 < 6) {
               EffectList.addFrontEffect(
                  sprite.idX - (20 - sprite.frameIndex2),
                  sprite.idY - 4,
                  4
               );
               EffectList.addFrontEffect(
                  sprite.idX + (20 - sprite.frameIndex2), sprite.idY - 4, 4
               );
               EffectList.addFrontEffect(
                  sprite.idX,
                  sprite.idY - 4 + (20 - sprite.frameIndex2),
                  4
               );
               // hitMode 1 also sets the display's effectTimer to 20 and places four type-4
               // effects around the owner, so the owner must be non-null on this path.
               if (hitMode == 1) {
                  GameState.display.effectTimer = 20;
                  EffectList.addFrontEffect(
                     sprite.owner.idX - (20 - sprite.frameIndex2),
                     sprite.owner.idY - 4,
                     4
                  );
                  EffectList.addFrontEffect(
                     sprite.owner.idX + (20 - sprite.frameIndex2),
                     sprite.owner.idY - 4,
                     4
                  );
                  EffectList.addFrontEffect(
                     sprite.owner.idX,
                     sprite.owner.idY - 4 - (20 - sprite.frameIndex2),
                     4
                  );
                  EffectList.addFrontEffect(
                     sprite.owner.idX,
                     sprite.owner.idY - 4 + (20 - sprite.frameIndex2),
                     4
                  );
               }
            }

            // Counts 0, 3, 6 and 9 reach this branch, and each adds a type-11 back effect at the
            // stepX/stepY offset for the sprite's direction.
            if (sprite.frameIndex2 % 3 == 0) {
               EffectList.addBackEffect(sprite.idX + stepX[sprite.direction], sprite.idY + stepY[sprite.direction], 11);
            }
         }
      } else {
         sprite.animState = (byte)5;
         sprite.currentFrame = (short)7;
      }
   }

   /**
    * Runs updateAnimation on every call, but the hit is resolved only on the call where
    * frameIndex2 equals 13.
    */
   public final void drawEffect(CharacterSprite sprite, boolean jitter, int divisor, int hitMode) {
      updateAnimation(sprite, hitMode);
      if (sprite.frameIndex2 == 13) {
         // A new Random seeded from the current time is created on each hit frame.
         Random random = new Random(System.currentTimeMillis());
         int offsetX = 0;
         int offsetY = 0;
         if (jitter) {
            // nextInt() may be negative, so the jitter falls in -19 to 19 and goes into both axes
            // at first.
            offsetY = offsetX = random.nextInt() % 20;
         }

         // With jitter on and direction 0 or 1, only the horizontal offset is kept; otherwise the
         // vertical one is kept. Without jitter both are already 0.
         if ((sprite.direction == 0 || sprite.direction == 1) && jitter) {
            offsetY = 0;
         } else {
            offsetX = 0;
         }

         // For an owner of objectType 1 cast to Monster, doorState 0 adds effect 11 and calls
         // resetJump, and doorState 2 adds effect 12 and calls applyHitEffect. Any owner gets
         // frameTick 2.
         if (sprite.owner != null) {
            if (sprite.owner.objectType == 1) {
               if (sprite.doorState == 0) {
                  EffectList.addBackEffect(sprite.owner.idX + offsetX, sprite.owner.idY - 10 + offsetY, 11);
                  ((Monster)sprite.owner).resetJump();
               } else if (sprite.doorState == 2) {
                  EffectList.addBackEffect(
                     sprite.owner.idX + offsetX,
                     sprite.owner.idY - 10 + offsetY,
                     12
                  );
                  ((Monster)sprite.owner).applyHitEffect();
               }
            }

            sprite.owner.frameTick = 2;
         }

         // This block and the text below read sprite.owner without a null check, so an owner is
         // expected when hitMode is 0 or any text is shown.
         if (hitMode == 0) {
            EffectList.addFrontEffect(
               sprite.owner.idX - 10 + offsetX, sprite.owner.idY - 25 + offsetY, 14
            );
            EffectList.addFrontEffect(
               sprite.owner.idX + 10 + offsetX,
               sprite.owner.idY - 25 + offsetY,
               14
            );
            EffectList.addFrontEffect(
               sprite.owner.idX + offsetX, sprite.owner.idY - 25 - 10 + offsetY, 14
            );
         }

         // scrollX values 0 and 2000000 show no number. Otherwise the prefix is followed by
         // scrollX / divisor, with integer division: scrollX 250 and divisor 10 show 25. A divisor
         // of 0 throws ArithmeticException.
         if (sprite.scrollX != 0 && sprite.scrollX != 2000000) {
            GameState.display
               .addFlyingText(
                  new StringBuffer(stringTable[0])
                     .append(sprite.scrollX / divisor)
                     .toString(),
                  0,
                  sprite.owner.idX,
                  sprite.owner.idY - 15,
                  -1,
                  -2
               );
         }

         // A nonzero doorState below the length of TextHelper.labels picks the label shown above
         // the owner.
         if (sprite.doorState != 0 && sprite.doorState < TextHelper.labels.length) {
            GameState.display
               .addFlyingText(
                  TextHelper.labels[sprite.doorState],
                  0,
                  sprite.owner.idX,
                  sprite.owner.idY - 15,
                  2,
                  -2
               );
         }
      }
   }

   /**
    * The timeline by frameIndex2 is: 15 resets; 13 to 14 gives state 5 frame 7; 11 to 12 gives
    * state 5 frame 6; 9 to 10 gives state 4 frame 5; any other count gives state 4 frame 4 with
    * effects.
    */
   public static void updateSwing(CharacterSprite sprite) {
      if (sprite.frameIndex2 == 15) {
         sprite.effectId = (byte)0;
         sprite.frameIndex2 = (short)0;
         sprite.currentFrame = (short)0;
      } else if (sprite.frameIndex2 != 14 && sprite.frameIndex2 != 13) {
         if (sprite.frameIndex2 == 12 || sprite.frameIndex2 == 11) {
            sprite.animState = (byte)5;
            sprite.currentFrame = (short)6;
         } else if (sprite.frameIndex2 == 10 || sprite.frameIndex2 == 9) {
            sprite.animState = (byte)4;
            sprite.currentFrame = (short)5;
         } else {
            // Counts 0 and 5 add a type-16 back effect at the direction offset.
            if (sprite.frameIndex2 % 5 == 0) {
               EffectList.addBackEffect(sprite.idX + dirX[sprite.direction], sprite.idY + dirY[sprite.direction], 16);
            }

            // Counts 0 and 7 add four type-17 markers around the direction point at distance 30 -
            // frameIndex2, which is 30 px at count 0 and 23 px at count 7.
            if (sprite.frameIndex2 % 7 == 0) {
               EffectList.addFrontEffect(
                  sprite.idX + dirX[sprite.direction] + (30 - sprite.frameIndex2),
                  sprite.idY + dirY[sprite.direction],
                  17
               );
               EffectList.addFrontEffect(
                  sprite.idX + dirX[sprite.direction] - (30 - sprite.frameIndex2),
                  sprite.idY + dirY[sprite.direction],
                  17
               );
               EffectList.addFrontEffect(
                  sprite.idX + dirX[sprite.direction],
                  sprite.idY + dirY[sprite.direction] + (30 - sprite.frameIndex2),
                  17
               );
               EffectList.addFrontEffect(
                  sprite.idX + dirX[sprite.direction],
                  sprite.idY + dirY[sprite.direction] - (30 - sprite.frameIndex2),
                  17
               );
            }

            sprite.animState = (byte)4;
            sprite.currentFrame = (short)4;
         }
      } else {
         sprite.animState = (byte)5;
         sprite.currentFrame = (short)7;
      }
   }

   /**
    * The timeline by frameIndex2 is: 16 resets; 14 to 15 gives state 5 frame 7; 12 to 13 gives
    * state 5 frame 6; 10 to 11 gives state 4 frame 5; other counts give state 4 frame 4.
    */
   public static void updateAttackFrame(CharacterSprite sprite) {
      if (sprite.frameIndex2 == 16) {
         sprite.effectId = (byte)0;
         sprite.frameIndex2 = (short)0;
         sprite.currentFrame = (short)0;
      } else if (sprite.frameIndex2 >= 14 && sprite.frameIndex2 < 16) {
         sprite.animState = (byte)5;
         sprite.currentFrame = (short)7;
      } else if (sprite.frameIndex2 == 13 || sprite.frameIndex2 == 12) {
         sprite.animState = (byte)5;
         sprite.currentFrame = (short)6;
      } else if (sprite.frameIndex2 == 11 || sprite.frameIndex2 == 10) {
         sprite.animState = (byte)4;
         sprite.currentFrame = (short)5;
      } else {
         // Counts 0 to 3 draw arc points on the back layer and counts 4 to 7 on the front layer.
         // Counts 8 and 9 add nothing. The count indexes arcX and arcY, so it must not be negative
         // here.
         if (sprite.frameIndex2 < 4) {
            EffectList.addBackEffect(
               sprite.idX + arcX[sprite.frameIndex2], sprite.idY - 10 + arcY[sprite.frameIndex2], 15
            );
         } else if (sprite.frameIndex2 < 8) {
            EffectList.addFrontEffect(
               sprite.idX + arcX[sprite.frameIndex2], sprite.idY - 10 + arcY[sprite.frameIndex2], 15
            );
         }

         sprite.animState = (byte)4;
         sprite.currentFrame = (short)4;
      }
   }

   /**
    * Uses an eight-count timeline with no effects: 8 resets; 6 to 7 gives state 5 frame 7; 4 to 5
    * gives state 5 frame 6; 2 to 3 gives state 4 frame 5; any other count gives state 4 frame 4.
    */
   public static void updateIdleFrame(CharacterSprite sprite) {
      if (sprite.frameIndex2 == 8) {
         sprite.effectId = (byte)0;
         sprite.frameIndex2 = (short)0;
         sprite.currentFrame = (short)0;
      } else if (sprite.frameIndex2 >= 6 && sprite.frameIndex2 < 8) {
         sprite.animState = (byte)5;
         sprite.currentFrame = (short)7;
      } else if (sprite.frameIndex2 == 5 || sprite.frameIndex2 == 4) {
         sprite.animState = (byte)5;
         sprite.currentFrame = (short)6;
      } else if (sprite.frameIndex2 == 3 || sprite.frameIndex2 == 2) {
         sprite.animState = (byte)4;
         sprite.currentFrame = (short)5;
      } else {
         sprite.animState = (byte)4;
         sprite.currentFrame = (short)4;
      }
   }

   /**
    * Produces the same mapping as updateIdleFrame, reached through nested tests in the opposite
    * order.
    */
   public static void updateWalkFrame(CharacterSprite sprite) {
      if (sprite.frameIndex2 == 8) {
         sprite.effectId = (byte)0;
         sprite.frameIndex2 = (short)0;
         sprite.currentFrame = (short)0;
      } else if (sprite.frameIndex2 != 7 && sprite.frameIndex2 != 6) {
         if (sprite.frameIndex2 != 5 && sprite.frameIndex2 != 4) {
            if (sprite.frameIndex2 == 3 || sprite.frameIndex2 == 2) {
               sprite.animState = (byte)4;
               sprite.currentFrame = (short)5;
            } else {
               sprite.animState = (byte)4;
               sprite.currentFrame = (short)4;
            }
         } else {
            sprite.animState = (byte)5;
            sprite.currentFrame = (short)6;
         }
      } else {
         sprite.animState = (byte)5;
         sprite.currentFrame = (short)7;
      }
   }

   /**
    * Returns index unchanged for 1 to 5 and 0 for anything else.
    */
   private static int mapIndexToValue(int index) {
      int result;
      switch (index) {
         case 1:
            result = 1;
            break;
         case 2:
            result = 2;
            break;
         case 3:
            result = 3;
            break;
         case 4:
            result = 4;
            break;
         case 5:
            result = 5;
            break;
         default:
            result = 0;
      }

      return result;
   }

   // XOR-decodes the packed text, then splits it into length-prefixed strings stored from startIndex on
   private static void decodeStrings(String packed, int key, String[] target, int startIndex) {
      char[] chars = packed.toCharArray();

      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
            case 0:
               mask = 38320;
               break;
            case 1:
               mask = 43941;
               break;
            case 2:
               mask = 25994;
               break;
            case 3:
               mask = 46083;
               break;
            case 4:
               mask = 44006;
               break;
            case 5:
               mask = 13725;
               break;
            default:
               mask = 52792;
         }

         // Each char is XORed with both the key and a mask that repeats every seven positions;
         // applying the same XOR again restores the input.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = startIndex;
      // Each record is a length char followed by that many chars. A length that runs past the end
      // throws StringIndexOutOfBoundsException, and target needs a slot for every record from
      // startIndex on.
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   /**
    * Has an empty body.
    */
   public static void clears() {
   }
}

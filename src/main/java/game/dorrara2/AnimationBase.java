/*
 * Drives staged battle animations for a BattleUnit by mapping its animTick to a currentFrame and
 * draw layer, spawning GameEffect particles on certain ticks. Each update method has its own tick
 * schedule and puts the unit back to action state 0, tick 0 and frame 0 once a final tick is
 * reached; these methods read animTick but never advance it. drawOverlay runs updateFrame and
 * then, on tick 13 only, adds hit effects around the owner, notifies an EnemySprite owner and
 * shows damage and message text. The offset tables are indexed by keyAttack (four entries, so 0 to
 * 3) or by tick, and are filled by the static initializer before any method can run.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

public abstract class AnimationBase {

   public static int[] frameTable;
   public static byte[] attackRaw;
   public static byte[] attackDamages;
   public static byte[] attackRanges;
   public static byte[] attackRangesY;
   /**
    * Indexed by keyAttack in updateAttack to place its effects relative to the unit.
    */
   private static byte[] offsetX;
   private static byte[] offsetY;
   /**
    * Indexed by keyAttack in updateFrame for the trail effect drawn every third tick.
    */
   private static byte[] effectOffsetX;
   private static byte[] effectOffsetY;
   /**
    * Eight points on a ring around the unit, about 30 across and 20 up or down, indexed by
    * animTick 0 to 7 in updateDying.
    */
   private static byte[] frameOffsetX;
   private static byte[] frameOffsetY;
   /**
    * One entry, decoded in cinitclone and used as the prefix of the damage text.
    */
   private static String[] strings;


   /**
    * Only a unit with no owner has its action state, tick and frame cleared; every unit is put
    * back on layer 4.
    */
   public void resetState(BattleUnit u) {
      if(u.owner == null) {
         u.actionState = (byte)0;
         u.animTick = 0;
         u.currentFrame = -1;
      }

      u.layer = 4;
   }

   /**
    * These hooks do nothing here; as the class is abstract, subclasses may override them.
    */
   public void visitActor(EnemySprite a) {
   }

   public void loadEntities(Vector v) {
   }

   public void saveEntities(Vector v) {
   }

   public int getLayer() {
      return 1;
   }

   public void setLayer(int value) {
   }

   /**
    * Schedule: ticks 0 to 11 use frame 4 on layer 4, 12 and 13 use frame 5, 14 and 15 use frame 6
    * on layer 5, 16 to 19 use frame 7 on layer 5, and 20 resets.
    */
   public static void updateFrame(BattleUnit u, int stt) {
      if(u.animTick == 20) {
         u.actionState = (byte)0;
         u.animTick = 0;
         u.currentFrame = 0;
      } else if(u.animTick != 17 && u.animTick != 16 && u.animTick != 18 && u.animTick != 19) {
         if(u.animTick == 15 || u.animTick == 14) {
            u.layer = 5;
            u.currentFrame = 6;
         } else if(u.animTick == 13 || u.animTick == 12) {
            u.layer = 4;
            u.currentFrame = 5;
         } else {
            u.layer = 4;
            u.currentFrame = 4;
            // For ticks 0 to 5 three effects close in on the unit from 20 minus tick pixels away;
            // tick 0 puts them 20 pixels left, right and below. stt 1 repeats this around the
            // owner on four sides, so it needs a non-null owner.
            if(u.animTick < 6) {
               GameEffect.addFront(u.idX - (20 - u.animTick), u.idY - 4, 4);
               GameEffect.addFront(u.idX + (20 - u.animTick), u.idY - 4, 4);
               GameEffect.addFront(u.idX, u.idY - 4 + (20 - u.animTick), 4);
               if(stt == 1) {
                  Game.display.effectTimer = 20;
                  GameEffect.addFront(u.owner.idX - (20 - u.animTick), u.owner.idY - 4, 4);
                  GameEffect.addFront(u.owner.idX + (20 - u.animTick), u.owner.idY - 4, 4);
                  GameEffect.addFront(u.owner.idX, u.owner.idY - 4 - (20 - u.animTick), 4);
                  GameEffect.addFront(u.owner.idX, u.owner.idY - 4 + (20 - u.animTick), 4);
               }
            }

            // Ticks 0, 3, 6 and 9 of this branch add the trail effect.
            if(u.animTick % 3 == 0) {
               GameEffect.addBack(u.idX + effectOffsetX[u.keyAttack], u.idY + effectOffsetY[u.keyAttack], 11);
            }
         }
      } else {
         u.layer = 5;
         u.currentFrame = 7;
      }

   }

   public final void drawOverlay(BattleUnit u, boolean rand, int scale, int stt) {
      // Runs first so that frame and layer are current even on ticks that draw nothing else.
      updateFrame(u, stt);
      if(u.animTick == 13) {
         // Seeded from the clock on each call, so two calls within the same millisecond give the
         // same jitter.
         Random rnd = new Random(System.currentTimeMillis());
         int dx = 0;
         int dy = 0;
         if(rand) {
            // nextInt can be negative, so the jitter ranges from -19 to 19.
            dy = dx = rnd.nextInt() % 20;
         }

         // keyAttack 0 or 1 jitters only horizontally and the other directions only vertically;
         // without rand both offsets stay 0.
         if((u.keyAttack == 0 || u.keyAttack == 1) && rand) {
            dy = 0;
         } else {
            dx = 0;
         }

         // An owner of kind 1 is cast to EnemySprite: level 0 adds effect 11 and resets its
         // velocity, level 2 adds effect 12 and calls onSecondaryHit.
         if(u.owner != null) {
            if(u.owner.kind == 1) {
               if(u.level == 0) {
                  GameEffect.addBack(u.owner.idX + dx, u.owner.idY - 10 + dy, 11);
                  ((EnemySprite)u.owner).resetVelocity();
               } else if(u.level == 2) {
                  GameEffect.addBack(u.owner.idX + dx, u.owner.idY - 10 + dy, 12);
                  ((EnemySprite)u.owner).onSecondaryHit();
               }
            }

            // Any owner gets frameCount 2, whatever its kind.
            u.owner.frameCount = 2;
         }

         // stt 0 adds three effects 25 pixels above the owner: 10 to the left, 10 to the right and
         // 10 higher.
         if(stt == 0) {
            GameEffect.addFront(u.owner.idX - 10 + dx, u.owner.idY - 25 + dy, 14);
            GameEffect.addFront(u.owner.idX + 10 + dx, u.owner.idY - 25 + dy, 14);
            GameEffect.addFront(u.owner.idX + dx, u.owner.idY - 25 - 10 + dy, 14);
         }

         // Damage 0 and 2000000 show no number. Damage is divided by scale using integer division,
         // so 300 at scale 10 shows 30, and scale 0 throws ArithmeticException.
         if(u.damage != 0 && u.damage != 2000000) {
            Game.display.showText((new StringBuffer(strings[0])).append(u.damage / scale).toString(), 0, u.owner.idX, u.owner.idY - 15, -1, -2);
         }

         // Level 0 and levels past the end of the message table show no message.
         if(u.level != 0 && u.level < MessageBox.messages.length) {
            Game.display.showText(MessageBox.messages[u.level], 0, u.owner.idX, u.owner.idY - 15, 2, -2);
         }
      }

   }

   /**
    * Schedule: ticks 0 to 8 use frame 4, 9 and 10 use frame 5, 11 and 12 use frame 6 on layer 5,
    * 13 and 14 use frame 7 on layer 5, and 15 resets.
    */
   public static void updateAttack(BattleUnit u) {
      if(u.animTick == 15) {
         u.actionState = (byte)0;
         u.animTick = 0;
         u.currentFrame = 0;
      } else if(u.animTick != 14 && u.animTick != 13) {
         if(u.animTick != 12 && u.animTick != 11) {
            if(u.animTick != 10 && u.animTick != 9) {
               // Effect 16 on ticks 0 and 5, and four effect 17 points on ticks 0 and 7, each 30
               // minus tick pixels off the attack point (23 at tick 7).
               if(u.animTick % 5 == 0) {
                  GameEffect.addBack(u.idX + offsetX[u.keyAttack], u.idY + offsetY[u.keyAttack], 16);
               }

               if(u.animTick % 7 == 0) {
                  GameEffect.addFront(u.idX + offsetX[u.keyAttack] + (30 - u.animTick), u.idY + offsetY[u.keyAttack], 17);
                  GameEffect.addFront(u.idX + offsetX[u.keyAttack] - (30 - u.animTick), u.idY + offsetY[u.keyAttack], 17);
                  GameEffect.addFront(u.idX + offsetX[u.keyAttack], u.idY + offsetY[u.keyAttack] + (30 - u.animTick), 17);
                  GameEffect.addFront(u.idX + offsetX[u.keyAttack], u.idY + offsetY[u.keyAttack] - (30 - u.animTick), 17);
               }

               u.layer = 4;
               u.currentFrame = 4;
            } else {
               u.layer = 4;
               u.currentFrame = 5;
            }
         } else {
            u.layer = 5;
            u.currentFrame = 6;
         }
      } else {
         u.layer = 5;
         u.currentFrame = 7;
      }

   }

   /**
    * Schedule: ticks 0 to 9 use frame 4, 10 and 11 use frame 5, 12 and 13 use frame 6, 14 and 15
    * use frame 7, and 16 resets.
    */
   public static void updateDying(BattleUnit u) {
      if(u.animTick == 16) {
         u.actionState = (byte)0;
         u.animTick = 0;
         u.currentFrame = 0;
      } else if(u.animTick >= 14 && u.animTick < 16) {
         u.layer = 5;
         u.currentFrame = 7;
      } else if(u.animTick != 13 && u.animTick != 12) {
         if(u.animTick != 11 && u.animTick != 10) {
            // Ticks 0 to 3 draw ring points behind the unit and ticks 4 to 7 draw them in front,
            // one point per tick; ticks 8 and 9 add none, which keeps the index within the
            // eight-entry tables.
            if(u.animTick < 4) {
               GameEffect.addBack(u.idX + frameOffsetX[u.animTick], u.idY - 10 + frameOffsetY[u.animTick], 15);
            } else if(u.animTick < 8) {
               GameEffect.addFront(u.idX + frameOffsetX[u.animTick], u.idY - 10 + frameOffsetY[u.animTick], 15);
            }

            u.layer = 4;
            u.currentFrame = 4;
         } else {
            u.layer = 4;
            u.currentFrame = 5;
         }
      } else {
         u.layer = 5;
         u.currentFrame = 6;
      }

   }

   /**
    * updateIdle and updateRun map ticks the same way: 0 and 1 use frame 4, 2 and 3 use frame 5, 4
    * and 5 use frame 6, 6 and 7 use frame 7, and 8 resets.
    */
   public static void updateIdle(BattleUnit u) {
      if(u.animTick == 8) {
         u.actionState = (byte)0;
         u.animTick = 0;
         u.currentFrame = 0;
      } else if(u.animTick >= 6 && u.animTick < 8) {
         u.layer = 5;
         u.currentFrame = 7;
      } else if(u.animTick != 5 && u.animTick != 4) {
         if(u.animTick != 3 && u.animTick != 2) {
            u.layer = 4;
            u.currentFrame = 4;
         } else {
            u.layer = 4;
            u.currentFrame = 5;
         }
      } else {
         u.layer = 5;
         u.currentFrame = 6;
      }

   }

   public static void updateRun(BattleUnit u) {
      if(u.animTick == 8) {
         u.actionState = (byte)0;
         u.animTick = 0;
         u.currentFrame = 0;
      } else if(u.animTick != 7 && u.animTick != 6) {
         if(u.animTick != 5 && u.animTick != 4) {
            if(u.animTick != 3 && u.animTick != 2) {
               u.layer = 4;
               u.currentFrame = 4;
            } else {
               u.layer = 4;
               u.currentFrame = 5;
            }
         } else {
            u.layer = 5;
            u.currentFrame = 6;
         }
      } else {
         u.layer = 5;
         u.currentFrame = 7;
      }

   }

   /**
    * Returns codes 1 to 5 unchanged and 0 for any other value, so 7 and -1 both give 0.
    */
   private static int mapIndexToDelay(int code) {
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

   static {
      // Runs once when the class loads, so the tables are filled before any static method can read
      // them.
      Static.regClass(289);
      cinitclone();
   }

   /**
    * Public, so calling it again builds new arrays and replaces all of the tables.
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("\u4e5d\u7064", 56300, strings, 0);
      "\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[4] ^= 0x596e;
      int mask = 0x7dce06d7;
      frameTable = new int[]{3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8};
      attackRaw = new byte[]{-2, 2, 20, -20};
      attackDamages = new byte[]{-30, -30, -30, -30};
      attackRanges = new byte[]{-2, 2, -8, 8};
      attackRangesY = new byte[]{-10, -30, -10, -10};
      offsetX = new byte[]{-2, 2, -14, 14};
      offsetY = new byte[]{-2, -28, -10, -10};
      effectOffsetX = new byte[]{-10, 10, 10, -10};
      effectOffsetY = new byte[]{-30, -26, -30, -30};
      frameOffsetX = new byte[]{-30, -15, 0, 15, 30, 15, 0, -15};
      frameOffsetY = new byte[]{0, 13, 20, 13, 0, -13, -20, -13};
   }

   // Decodes length-prefixed strings XOR-ed with a rotating seven-value key.
   private static void decodeStrings(String s, int key, String[] out, int start) {
      // First pass: each char is XOR-ed with key XOR a constant chosen by its position modulo 7.
      char[] chars = s.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int rot;
         switch(pos % 7) {
         case 0:
            rot = 38320;
            break;
         case 1:
            rot = 43941;
            break;
         case 2:
            rot = 25994;
            break;
         case 3:
            rot = 46083;
            break;
         case 4:
            rot = 44006;
            break;
         case 5:
            rot = 13725;
            break;
         default:
            rot = 52792;
            break;
         }
         chars[pos] ^= key ^ rot;
      }

      // Second pass: a char gives a length, then that many chars form one interned string in the
      // next slot; out must have room for every string, and a length running past the end throws.
      int pos = 0;
      int slot = start;
      while(pos < chars.length) {
         char len = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, len).intern();
         pos += len;
         slot++;
      }
   }

   /**
    * Does nothing.
    */
   public static void clears() { }
}

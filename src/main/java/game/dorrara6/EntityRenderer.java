/*
 * Drives an attack step each time update is called for a battle unit. It sets the unit's action to
 * 4 and prepares frame 0, then acts only when the unit reaches frame 13. On that frame it adds hit
 * effects on the unit's own target and, for every sprite in the target list, either adds static
 * effects with floating damage and skill text or launches a missile. setTargets replaces the list,
 * and the constructor fixes the missile mode. draw does nothing, so every visual goes through
 * EffectList and the screen's floating text.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

public final class EntityRenderer extends AnimationBase {
   private boolean useMissiles = false;
   /**
    * Starts empty, so update's loops run zero times if setTargets is never called.
    */
   private Vector targets = new Vector<>();
   private static String[] strings;

   static {
      Static.regClass(153);
      cinitclone();
   }

   public EntityRenderer(boolean useMissiles) {
      this.useMissiles = useMissiles;
   }

   public final void setTargets(Vector targets) {
      this.targets = targets;
   }

   public final void update(BattleUnit unit) {
      // Called every tick; frame advances by one at the end of each call, so the frame-13 effects
      // fire once each time the animation passes that frame.
      unit.action = (byte) 4;
      AnimationBase.prepare(unit, 0);
      if (unit.frame == 13) {
         int offsetX;
         // A new time-seeded Random each call; nextInt() % 20 lies in -19..19, so the jitter can
         // shift either way.
         int offsetY = offsetX = (new Random(System.currentTimeMillis())).nextInt() % 20;
         // the random jitter is applied along one axis only, depending on the direction
         if (unit.direction != 0 && unit.direction != 1) {
            // Directions other than 0 and 1 keep only the vertical offset; for example, a jitter
            // of 7 in direction 2 moves the effects 7 pixels down and none sideways.
            offsetX = 0;
         } else {
            // Directions 0 and 1 keep only the horizontal offset.
            offsetY = 0;
         }

         if (unit.target != null) {
            // The hit effect and reaction happen only when the target's state is 1, and only for
            // skill 0 (effect 11, showHit) or skill 2 (effect 12, showHeavyHit).
            if (unit.target.state == 1) {
               if (unit.skillId == 0) {
                  EffectList.addHitEffect(unit.target.idX + offsetX, unit.target.idY - 10 + offsetY, 11);
                  unit.target.showHit();
               } else if (unit.skillId == 2) {
                  EffectList.addHitEffect(unit.target.idX + offsetX, unit.target.idY - 10 + offsetY, 12);
                  unit.target.showHeavyHit();
               }
            }

            // The shake is set whenever a target exists, whatever its state or the skill.
            unit.target.shakeFrames = 2;
         }

         if (!this.useMissiles) {
            for(int i = 0; i < this.targets.size(); i++) {
               // Elements are cast to Sprite2, so the Vector must hold only Sprite2 objects or the
               // cast throws.
               Sprite sprite = (Sprite2)this.targets.elementAt(i);
               // Three effects of type 14 form a triangle: 10 pixels left and right at 25 above
               // the sprite, and one at 35 above.
               EffectList.addEffect(sprite.idX - 10 + offsetX, sprite.idY - 25 + offsetY, 14);
               EffectList.addEffect(sprite.idX + 10 + offsetX, sprite.idY - 25 + offsetY, 14);
               EffectList.addEffect(sprite.idX + offsetX, sprite.idY - 25 - 10 + offsetY, 14);
               // A damage of 0 or 2000000 shows no number; damage 150 shows strings[0] followed by
               // 150 at 15 pixels above the sprite.
               if (unit.damage != 0 && unit.damage != 2000000) {
                  Game.screen.addFloatingText((new StringBuffer(strings[0])).append(unit.damage).toString(), 0, sprite.idX, sprite.idY - 15, -1, -2);
               }

               // The skill name appears only for a nonzero id that lies inside SkillData.names.
               if (unit.skillId != 0 && unit.skillId < SkillData.names.length) {
                  Game.screen.addFloatingText(SkillData.names[unit.skillId], 0, sprite.idX, sprite.idY - 15, 2, -2);
               }
            }
         } else {
            for(int i = 0; i < this.targets.size(); i++) {
               Sprite2 sprite = (Sprite2)this.targets.elementAt(i);
               // The missile starts at the unit's position 37 pixels lower and is aimed at the
               // sprite; its labels carry the texts that the other branch shows directly.
               Missile missile = new Missile(unit.idX, unit.idY + 37, sprite, 1, true);
               if (unit.damage != 0 && unit.damage != 2000000) {
                  missile.labels[0] = (new StringBuffer(strings[0])).append(unit.damage).toString();
               }

               if (unit.skillId != 0) {
                  missile.labels[1] = SkillData.names[unit.skillId];
               }

               EffectList.effects.addElement(missile);
            }
         }
      }

      unit.frame += 1;
   }

   public final void draw(BattleView view) {
   }

   private static int indexOrZero(int i) {
      switch(i) {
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

   // each decoded entry is a length character followed by that many characters
   private static void decryptStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 2583;
            break;
         case 1:
            mask = 10771;
            break;
         case 2:
            mask = 32756;
            break;
         case 3:
            mask = 42037;
            break;
         case 4:
            mask = 36967;
            break;
         case 5:
            mask = 27789;
            break;
         default:
            mask = 54710;
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decryptStrings("", 32165, strings, 0);
      "".toCharArray()[7] ^= 16318;
      int marker = 13755 << 16 | 25374;
   }

   public static void clears() {
   }
}

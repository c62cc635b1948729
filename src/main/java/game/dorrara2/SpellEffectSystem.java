/*
 * Battle animation that fires lasers at each Sprite2 in its list, or at the unit's owner when the
 * list is empty. resetState runs the base reset and then, for visible units, updates the attack,
 * fires one laser per target at animTick 10 and, from animTick 13 on, spawns rings of random
 * lasers around each target, advancing animTick on every call. The constructor's type argument is
 * not stored.
 */
package game.dorrara2;

import java.util.Vector;

public final class SpellEffectSystem extends AnimationBase {
   private Vector entities;

   public SpellEffectSystem(int type) {
      this.entities = new Vector();
   }

   public void loadEntities(Vector entities) {
      // Both loadEntities and saveEntities only replace the reference, so the caller's vector is
      // shared with this object.
      this.entities = entities;
   }

   public void saveEntities(Vector entities) {
      this.entities = entities;
   }

   public void resetState(BattleUnit unit) {
      super.resetState(unit);
      if(unit.visibility != 0) {
         AnimationBase.updateAttack(unit);
         // 305 - 145 ^ 170 = 160 ^ 170 = 10; each laser has type 0 and starts 15 pixels above the
         // unit (456 - 246 ^ 221 = 15), with a final argument of 1.
         if(unit.animTick == 305 - 145 ^ 170) {
            if(this.entities.size() > 0) {
               for(int i = 717 - 223 ^ 494; i < this.entities.size(); ++i) {
                  GameScreen2.addLaser(767 - 767, unit, (Sprite)((Sprite2)this.entities.elementAt(i)), unit.idX, unit.idY - (456 - 246 ^ 221), unit.offsetX7, unit.level, 119 - 118);
               }
            } else {
               GameScreen2.addLaser(838 - 838, unit, unit.owner, unit.idX, unit.idY - (528 ^ 543), unit.offsetX7, unit.level, 940 - 939);
            }
         }

         // 378 - 39 ^ 350 = 339 ^ 350 = 13; every call from then on spawns more rings.
         if(unit.animTick >= 378 - 39 ^ 350) {
            if(this.entities.size() > 0) {
               for(int i = 0x36c ^ 876; i < this.entities.size(); ++i) {
                  spawnRing(unit, (Sprite2)this.entities.elementAt(i));
               }
            } else {
               spawnRing(unit, unit.owner);
            }
         }

         ++unit.animTick;
      }
   }

   /**
    * Spawns randomBelow(3) + 1 lasers 20 pixels above tmpl, 30 degrees apart (i = 2 gives 60),
    * each at radius randomBelow(50) + 50 with cos/sin products shifted right by 10; type 0, last
    * argument randomBelow(2).
    */
   private static void spawnRing(BattleUnit unit, Sprite2 tmpl) {
      short centerX = tmpl.idX;
      int centerY = tmpl.idY - (894 - 874);
      int count = GameAssets.randomBelow(980 - 977) + (818 ^ 819);

      for(int i = 236 - 82 ^ 0x9a; i < count; ++i) {
         int radius = GameAssets.randomBelow(0x395 ^ 0x3a7) + (0x1c5 ^ 0x1f7);
         int angle = i * (0x1ad ^ 435);
         int ox = radius * MathUtil.cos(angle) >> 127 - 117;
         int oy = -(radius * MathUtil.sin(angle)) >> (373 - 254 ^ 125);
         GameScreen2.addLaser(585 - 263 ^ 322, unit, (Sprite)tmpl, centerX + ox, centerY + oy, unit.offsetX7, unit.level, GameAssets.randomBelow(805 - 422 ^ 381));
      }

   }

   public void visitActor(EnemySprite enemy) {
   }

    private static int pickValue(int key) {
        switch (key) {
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
        }
        return 0;
    }
}

/*
 * Animator hook that fires once a monster's stateTimer3 equals 3 while enabled is false. At that
 * point it adds a type-7 bolt to each target in the items vector, starting from the tile in front
 * of the monster. The timer is incremented on every call.
 */
package dorrara.game;

import java.util.Vector;

public final class CollisionHandler extends UnitAnimator {
   private boolean enabled;
   private Vector items;

   public CollisionHandler(boolean enabled) {
      this.items = new Vector();
      this.enabled = false;
   }

   public final void setTargets(Vector targets) {
      // Stores the caller's vector itself rather than a copy, so later changes to it are seen by
      // onAttach.
      this.items = targets;
   }

   public final void updateIdle(Actor actor) {
   }

   public final void onAttach(Monster monster) {
      // Fires only on the call where the timer equals 3; because each call increments it, a timer
      // starting at 0 reaches 3 on the fourth call.
      if (monster.stateTimer3 == 3 && !this.enabled) {
         for (int i = 0; i < this.items.size(); ++i) {
            CharacterSprite target = (CharacterSprite)this.items.elementAt(i);
            // The start point is the monster's idX/idY moved one step in its facing direction
            // through the dirX/dirY tables.
            GameScreen2.addBolt(7, monster, target, monster.idX + UnitAnimator.dirX[monster.dir], monster.idY + UnitAnimator.dirY[monster.dir], target.mapX, (byte)0);
         }
      }

      ++monster.stateTimer3;
   }

   private static int offsetValueFor(int index) {
      switch (index) {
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
}

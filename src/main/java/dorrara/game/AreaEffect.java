/*
 * Drives a two-phase area attack animation for a CharacterSprite. At frame 10 it links one chain
 * from the caster to each stored target, and from frame 13 onward it scatters chains around every
 * target on each update. With no stored targets, both phases aim at the sprite's owner instead.
 */
package dorrara.game;

import java.util.Vector;

public final class AreaEffect extends AnimationBase {
   /**
    * Holds the targets by reference: both setters replace the Vector itself, so later changes the
    * caller makes to it show up here.
    */
   private Vector items = new Vector();

   public AreaEffect(int value) {
   }

   public final void setTargets(Vector targets) {
      this.items = targets;
   }

   public final void setItems(Vector items) {
      this.items = items;
   }

   /**
    * frameIndex2 advances only while status is nonzero, because the status-0 branch returns before
    * the increment at the end.
    */
   public final void updateIdle(CharacterSprite sprite) {
      super.updateIdle(sprite);
      if(sprite.status == 0) {
         return;
      } else {
         AnimationBase.updateWalk(sprite);
         if(sprite.frameIndex2 == 10) {
            if(this.items.size() > 0) {
               for(int index = 0; index < this.items.size(); ++index) {
                  // Both 767 - 767 and -695 + 695 are 0. Each chain starts 15 pixels above the
                  // sprite's idX/idY and ends at one target.
                  GameScreen2.addChain(767 - 767, sprite, (Sprite)(Sprite2)this.items.elementAt(index), sprite.idX, sprite.idY - 15, sprite.animTimer, sprite.layer9, 1);
               }
            } else {
               GameScreen2.addChain(-695 + 695, sprite, sprite.owner, sprite.idX, sprite.idY - 15, sprite.animTimer, sprite.layer9, 1);
            }
         }

         // No upper bound is checked, so once frame 13 is reached fireAt runs again on every later
         // update.
         if(sprite.frameIndex2 >= 13) {
            if(this.items.size() > 0) {
               for(int index = -327 + 327 ^ -363 + 363; index < this.items.size(); ++index) {
                  fireAt(sprite, (Sprite2)this.items.elementAt(index));
               }
            } else {
               fireAt(sprite, sprite.owner);
            }
         }

         ++sprite.frameIndex2;
      }
   }

   // Scatters a random number of chains in a ring around the target
   private static void fireAt(CharacterSprite sprite, Sprite2 target) {
      short baseX = target.idX;
      int baseY = target.idY - 20;
      // -180 + 183 is 3, so the count is nextRandom(3) plus one.
      int count = GameResources.nextRandom(-180 + 183) + 1;

      for(int index = 0; index < count; ++index) {
         int distance;
         // Chains are spaced 30 degrees apart, so indexes 0, 1 and 2 sit at 0, 30 and 60 degrees.
         // Distance is nextRandom(50) plus 50, and the product is shifted right by 10.
         int dx = (distance = GameResources.nextRandom(50) + 50) * GeometryUtil.cos(index * 30) >> 10;
         int dy = -(distance * GeometryUtil.sin(index * 30)) >> 10;
         GameScreen2.addChain(0, sprite, (Sprite)target, baseX + dx, baseY + dy, sprite.animTimer, sprite.layer9, GameResources.nextRandom(2));
      }

   }

   public final void onAttach(Monster monster) {
   }

   /**
    * Returns its argument for 0 through 5 and 0 for anything else; for example 0x273 ^ 0x271 is 2.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 0;
      case 1:
         return 1;
      case 2:
         return 0x273 ^ 0x271;
      case 3:
         return 3;
      case 4:
         return 0x2e3 ^ 0x2e7;
      case 5:
         return 0x11a ^ 0x11f;
      }
   }
}

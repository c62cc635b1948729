/*
 * Applies a skill's hits to a list of target sprites. setOrders and processOrders both replace the
 * list reference.
 */
package game.dorrara7;

import java.util.Vector;

public final class ItemStrip extends MobAnimator {
   private boolean autoCollect = false;
   private byte drawMode;
   private Vector items = new Vector();

   public ItemStrip(byte kind, boolean autoCollect, byte drawMode) {
      this.autoCollect = autoCollect;
      this.drawMode = drawMode;
   }

   public final void setOrders(Vector items) {
      this.items = items;
   }

   public final void processOrders(Vector items) {
      this.items = items;
   }

   /**
    * Does its work only while the sprite's effectState is nonzero. On each call, the sprite's
    * frame advances by one after the frame checks, so the frame-10 hit and the frame-14 lift each
    * fire once per pass through the frames. The lift is a TimedEffect3 added to the back effects,
    * and it holds the targets, or the sprite's owner when the list is empty.
    */
   public final void resetAttackState(CharacterSprite sprite) {
      super.resetAttackState(sprite);
      if(sprite.effectState != 0) {
         updateSwing(sprite);
         // frame 10: hit every target in the strip
         if(sprite.frameIndex2 == 10) {
            for(int i = 0; i < this.items.size(); ++i) {
               GameWorld.spawnEffect(0, sprite, (Sprite)this.items.elementAt(i), sprite.idX, sprite.idY - 15, sprite.scrollX, sprite.doorState, this.drawMode);
            }
         }

         // frame 14: lift the targets, or the owner when there are none
         if(this.autoCollect && sprite.frameIndex2 == 14) {
            if(this.items.size() > 0) {
               TimedEffect3 effect = new TimedEffect3(this.items, sprite);
               EffectList.backEffects.addElement(effect);
            } else {
               Vector targets;
               (targets = new Vector()).addElement(sprite.owner);
               TimedEffect3 effect = new TimedEffect3(targets, sprite);
               EffectList.backEffects.addElement(effect);
            }
         }

         ++sprite.frameIndex2;
      }
   }

   /**
    * Hits every listed target from 15 above the monster. With a null or empty list it hits the
    * monster's owner instead, and timer advances by one on every call.
    */
   public final void animateMonster(Monster monster) {
      if(this.items != null && this.items.size() > 0) {
         for(int i = 0; i < this.items.size(); ++i) {
            GameWorld.spawnEffect(0, monster, (Sprite)this.items.elementAt(i), monster.idX, monster.idY - 15, 0, (byte)0, this.drawMode);
         }
      } else {
         GameWorld.spawnEffect(0, monster, monster.owner, monster.idX, monster.idY - 15, 0, (byte)0, this.drawMode);
      }

      monster.timer += 1;
   }

   private static int selectConstant(int value) {
      switch(value) {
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

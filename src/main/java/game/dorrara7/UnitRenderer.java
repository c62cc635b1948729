/*
 * Spawns effect type 3 at a hit offset chosen by the sprite's facing direction. attachTarget
 * spawns it straight away for an event. resetAttackState first runs the base reset; then, while
 * pending is nonzero, it advances frameIndex2 and spawns the effect only on the step where
 * frameIndex2 is 3.
 */
package game.dorrara7;

public final class UnitRenderer extends MobAnimator {
   public final void attachTarget(Event event) {
      GameWorld.spawnEffect(3, event, event.owner, event.idX + hitX[event.direction], event.idY + hitY[event.direction], event.groupId, (byte)0);
   }

   public final void resetAttackState(CharacterSprite sprite) {
      super.resetAttackState(sprite);
      if (sprite.pending != 0) {
         updateIdleFrame(sprite);
         if (sprite.frameIndex2 == 3) {
            GameWorld.spawnEffect(3, sprite, sprite.owner, sprite.idX + hitX[sprite.direction], sprite.idY + hitY[sprite.direction], sprite.scrollX, sprite.doorState);
         }

         sprite.frameIndex2 += 1;
      }
   }
}

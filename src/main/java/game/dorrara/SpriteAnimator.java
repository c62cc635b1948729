package game.dorrara;

/**
 * Extends the base sprite reset with a shadow and a one-time effect spawned while a sprite's
 * status is nonzero.
 */
public final class SpriteAnimator
   extends AnimationBase {
   private static int mapCode(int code) {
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

   /**
    * Does nothing for monsters.
    */
   public final void attach(Monster monster) {
   }

   public final void resetSprite(CharacterSprite sprite) {
      super.resetSprite(sprite);
      if(sprite.status != 0) {
         AnimationBase.drawShadow(sprite);
         // Fires only on the call where the counter equals 10; the increment below moves it past
         // 10, so it cannot fire again unless something resets it.
         if(sprite.frameIndex2 == 10) {
            // Effect type 0 is placed 15 pixels above the sprite's position.
            GameScene.addEffect(0, sprite, sprite.owner, sprite.idX, sprite.idY - 15, sprite.actionTick, sprite.boundsType, 2);
         }

         ++sprite.frameIndex2;
      }
   }
}

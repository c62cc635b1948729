/*
 * Animation layer that fires scene effects from a CharacterSprite or Event onto a bound Vector of
 * target actors, and can start a BounceEffect on those targets. resetSprite triggers at fixed
 * values of the sprite's frameIndex2 counter, which it then advances. attach fires once per call
 * for an Event and advances its stepTimer. bindEntities and unbindEntities both replace the target
 * Vector that the other methods read.
 */
package game.dorrara;

import java.util.Vector;

public final class SpriteLayer extends AnimationBase {
   
   /**
    * Starts false (361 - 136 ^ 225 is 0) and is then overwritten by the constructor argument.
    */
   private boolean autoCollect = (361 - 136 ^ 225) != 0;
   
   private byte layer;
   private Vector items = new Vector();
   
   public SpriteLayer(byte type, boolean autoCollect, byte layer) {
      this.autoCollect = autoCollect;
      this.layer = layer;
   }
   
   public final void bindEntities(Vector items) {
      this.items = items;
   }
   
   public final void unbindEntities(Vector items) {
      this.items = items;
   }
   
   public final void resetSprite(CharacterSprite sprite) {
      super.resetSprite(sprite);
      // Sprites with stateFlag 0 are skipped entirely, including the frame advance below.
      if (sprite.stateFlag == 0) {
         return;
      }
      AnimationBase.drawShadow(sprite);
      // At frame 10 one effect fires per target. At frame 14, if autoCollect is set, the items
      // Vector itself goes to a new BounceEffect, or a one-element Vector holding the sprite's
      // owner when there are no targets.
      if (sprite.frameIndex2 == 10) {
         for (int i = 0; i < this.items.size(); ++i) {
            GameScene.addEffect(567 - 567, sprite, (Actor)this.items.elementAt(i), sprite.idX, sprite.idY - 15, sprite.actionTick, sprite.boundsType, this.layer);
         }
      }
      if (this.autoCollect && sprite.frameIndex2 == 14) {
         if (this.items.size() > 0) {
            BounceEffect bounce = new BounceEffect(this.items, sprite);
            EffectList.flyingEffects.addElement(bounce);
         }
         else {
            Vector vector;
            (vector = new Vector()).addElement(sprite.owner);
            BounceEffect bounce = new BounceEffect(vector, sprite);
            EffectList.flyingEffects.addElement(bounce);
         }
      }
      // The counter advances after the checks, so frames 10 and 14 each fire once per pass.
      ++sprite.frameIndex2;
   }
   
   public final void attach(Event event) {
      if (this.items != null && this.items.size() > 0) {
         for (int i = 0; i < this.items.size(); ++i) {
            // (byte) 0x300 keeps only the low eight bits, which are 0, so both branches pass a
            // bounds type of 0.
            GameScene.addEffect(123 - 123, event, (Actor)this.items.elementAt(i), event.idX, event.idY - 15, 0, (byte)(0 ^ 0x300), this.layer);
         }
      }
      else {
         GameScene.addEffect(602 - 602, event, event.owner, event.idX, event.idY - 15, 0, (byte)0, this.layer);
      }
      ++event.stepTimer;
   }
   
   // Returns the value itself for 1..5, otherwise 0.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1 : {
            return 569 - 568;
         }
         case 2 : {
            return 329 - 327;
         }
         case 3 : {
            return 303 ^ 300;
         }
         case 4 : {
            return 327 ^ 323;
         }
         case 5 : {
            return 5;
         }
         default : {
            return 150 - 150;
         }
      }
   }
}

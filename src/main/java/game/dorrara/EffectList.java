/*
 * Keeps two shared lists of animated effects, one for effects in flight and one for settled ones,
 * each a Vector that is updated and drawn as a group. The add methods append to the matching list.
 * update advances each effect and drops the finished ones. render draws the rest in list order, so
 * later entries paint over earlier ones.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector {
   public static EffectList settledEffects;
   public static EffectList flyingEffects;

   public static void cinitclone() {
      settledEffects = new EffectList();
      flyingEffects = new EffectList();
   }

   public final void update() {
      // Walks from the end so that removing the current element, either here or by an effect
      // moving itself between lists during its own update, only shifts entries already visited.
      for(int index = this.size() - (0x209 ^ 0x208); index >= 0; --index) {
         AnimatedSprite5 effect;
         if((effect = (AnimatedSprite5)this.elementAt(index)) != null) {
            effect.update();
            if(effect.finished) {
               this.removeElementAt(index);
            }
         }
      }

   }

   public final void render(Graphics graphics) {
      for(int index = 0x377 ^ 0x377; index < this.size(); ++index) {
         AnimatedSprite5 effect;
         // Null slots are skipped in both passes.
         if((effect = (AnimatedSprite5)this.elementAt(index)) != null) {
            effect.render(graphics);
         }
      }

   }

   public static void addFlying(int x, int y, int spriteId) {
      flyingEffects.addElement(new AnimatedSprite5(x, y, spriteId));
   }

   public static void addFlying(AnimatedSprite5 effect) {
      flyingEffects.addElement(effect);
   }

   public static void addSettled(int x, int y, int spriteId) {
      settledEffects.addElement(new AnimatedSprite5(x, y, spriteId));
   }

   public static void addSettled(AnimatedSprite5 effect) {
      settledEffects.addElement(effect);
   }

   public static void clears() {
   }

   static {
      Static.regClass(135);
      cinitclone();
   }

   /**
    * Returns 1 to 5 unchanged; anything else gives 0.
    */
   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 623 - 171 ^ 0x1c5;
      case 2:
         return 0x1a ^ 0x18;
      case 3:
         return 0x2f9 ^ 0x2fa;
      case 4:
         return 462 - 159 ^ 0x12b;
      case 5:
         return 538 - 188 ^ 0x15b;
      default:
         return 0x17c ^ 0x17c;
      }
   }
}

/*
 * Two global effect lists, front and back, each a Vector of AnimatedSprite3 that is updated and
 * drawn as a group. The add helpers either wrap a position and type in a new AnimatedSprite3 or
 * append an existing effect.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector {
   public static EffectList frontEffects;
   public static EffectList backEffects;

   static {
      Static.regClass(135);
      cinitclone();
   }

   public static void cinitclone() {
      frontEffects = new EffectList();
      backEffects = new EffectList();
   }

   public final void update() {
      // Walks backward, so an effect that removes itself during update, as a landing
      // HomingProjectile does, shifts only later indices and no earlier entry is skipped.
      for(int index = this.size() - 1; index >= 0; --index) {
         AnimatedSprite3 effect;
         if((effect = (AnimatedSprite3)this.elementAt(index)) != null) {
            effect.update();
            // Effects flagged finished are dropped right after their update, so they are never
            // drawn again.
            if(effect.finished) {
               this.removeElementAt(index);
            }
         }
      }

   }

   public final void draw(Graphics g) {
      // Forward order means effects added later paint over earlier ones.
      for(int index = 0; index < this.size(); ++index) {
         AnimatedSprite3 effect;
         if((effect = (AnimatedSprite3)this.elementAt(index)) != null) {
            effect.draw(g);
         }
      }

   }

   public static void clears() {
   }

   public static void addBackEffect(int x, int y, int type) {
      backEffects.addElement(new AnimatedSprite3(x, y, type));
   }

   public static void addBackEffect(AnimatedSprite3 effect) {
      backEffects.addElement(effect);
   }

   public static void addFrontEffect(int x, int y, int type) {
      frontEffects.addElement(new AnimatedSprite3(x, y, type));
   }

   public static void addFrontEffect(AnimatedSprite3 effect) {
      frontEffects.addElement(effect);
   }

   private static int lookupConstant(int in) {
      switch (in) {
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

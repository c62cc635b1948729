/*
 * Two shared Vector-based lists hold the front and back layers of sprite effects, and each layer
 * is updated and drawn as a unit. The static helpers append either new sprites built from three
 * ints or existing ones. An effect may move itself between the lists during its own update.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector {
   public static EffectList frontEffects;
   public static EffectList backEffects;

   static {
      // Both lists exist as soon as the class loads. Calling cinitclone later replaces them with
      // empty lists, dropping every queued effect.
      Static.regClass(135);
      cinitclone();
   }

   public static void cinitclone() {
      frontEffects = new EffectList();
      backEffects = new EffectList();
   }

   public final void update() {
      // Walking backward lets a finished entry be removed without skipping the one after it. The
      // same holds when an effect removes itself from this list inside its own update.
      for(int i = this.size() - 1; i >= 0; --i) {
         AnimatedSprite7 effect;
         if ((effect = (AnimatedSprite7)this.elementAt(i)) != null) {
            effect.update();
            if (effect.finished) {
               this.removeElementAt(i);
            }
         }
      }

   }

   public final void render(Graphics g) {
      // Drawing runs forward, so entries added later paint over earlier ones.
      for(int i = 0; i < this.size(); ++i) {
         AnimatedSprite7 effect;
         if ((effect = (AnimatedSprite7)this.elementAt(i)) != null) {
            effect.draw(g);
         }
      }

   }

   public static void addBack(int a, int m, int s) {
      backEffects.addElement(new AnimatedSprite7(a, m, s));
   }

   public static void addBack(AnimatedSprite7 t) {
      backEffects.addElement(t);
   }

   public static void addFront(int a, int m, int s) {
      frontEffects.addElement(new AnimatedSprite7(a, m, s));
   }

   public static void addFront(AnimatedSprite7 t) {
      frontEffects.addElement(t);
   }

   private static int constantFor(int i) {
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

   public static void clears() {
   }
}

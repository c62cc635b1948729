/*
 * Menu element that draws whatever sits at a fixed index in a `GameContext`'s `entries` vector. A
 * `Unit` draws itself, with a highlight square behind it when flagged. Any other entry is cast to
 * `Position` and drawn as its item's icon.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ElementButton extends Element {

   private GameContext screen;
   private final int index;


   public ElementButton(GameContext screen, String label, Command2 command, int index) {
      super(label, command);
      this.screen = screen;
      this.index = index;
   }

   public final void paint(Graphics g, int x, int y) {
      // The entry is looked up on every paint, so `entries` must still hold an element at `index`;
      // an entry that is neither `Unit` nor `Position` throws `ClassCastException`.
      if(screen.entries.elementAt(index) instanceof Unit) {
         Unit unit = (Unit)screen.entries.elementAt(index);
         if(unit.flagged) {
            g.setColor(0x7596F0);
            // A 14 by 14 square centred on (x, y), spanning x-7 to x+7 and y-7 to y+7.
            g.fillRect(x - 7, y - 7, 14, 14);
         }

         unit.draw(g, x, y);
      } else {
         IconSet.draw(g, IconSet.get(((Position)screen.entries.elementAt(index)).itemId).sprite, x, y);
      }
   }

   private static int transformSlot(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }
}

/*
 * A UI element that draws a sprite chosen by the level of the PlayerStats it holds. The title and
 * action go to UiElement, and the Board2 argument is not stored.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class MapObjectView extends UiElement
{
   private final PlayerStats stats;

   public MapObjectView(Board2 board, String title, Action action, PlayerStats stats)
   {
      super(title, action);
      this.stats = stats;
   }

   public final void paint(Graphics graphics, int x, int y)
   {
      // Level is read on every paint, so a level change shows up without rebuilding the view.
      Resources.drawSpriteB(graphics, stats.level, x, y);
   }

   private static int indexOrZero(int value)
   {
      switch(value)
      {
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

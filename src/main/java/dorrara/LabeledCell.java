/*
 * A menu widget that draws ItemTable2's icon for cellIndex in a framed panel, with GameState3's
 * count for that index written in glyph font 3.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class LabeledCell extends Widget {
   private final int cellIndex;
   private GameState3 game;

   public final void render(Graphics g, int x, int y) {
      GameResources.drawPanelFrame(g, ItemTable2.entries[this.cellIndex].icon, x, y, 3);
      // The count text is offset 8 right and 1 down from the cell origin; for example, a cell at
      // (10, 20) draws its count at (18, 21).
      BitmapFont.glyphFonts[3].drawString(g, (new StringBuffer()).append(GameState3.countOf(this.cellIndex)).toString(), x + 8, y + 1, 1);
   }

   public LabeledCell(GameState3 game, String label, Action action, int cellIndex) {
      super(label, action);
      this.game = game;
      this.cellIndex = cellIndex;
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

/*
 * Widget that paints one row of a tile table: first a fixed sprite, then a panel drawn from the
 * row's entries.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class TileRow extends Widget {
   
   private final short[][] tiles;
   private final int row;

   public TileRow(ScrollMenu2 menu, short[][] tiles, int row) {
      this.tiles = tiles;
      this.row = row;
   }

   public final void paint(Graphics g) {
      SpriteManager.drawDefaultSprite(g, (short)800, 98, 95);
      // The first index expression evaluates to 0 and the last argument to 1, so the panel takes
      // entries 0 and 1 of the chosen row, which must hold at least two values.
      GameAssets.getPanelState(2, Game.display.currentMenu.level2).paintAt(g, this.tiles[this.row][413 - 413 ^ 413 - 413 + 0], this.tiles[this.row][1], 0, 388 - 388 ^ 533 - 532);
   }
   
   private static int pickRow(int selector) {
		switch (selector) {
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

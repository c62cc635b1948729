/*
 * Turns a click on the board's grid cursor into dropping or placing an item at that cell's screen
 * position. The cursor is split into a row (cursor / columns) and a column (cursor % columns). The
 * first three columns index the character-sprite entries, followed by the canvas message queue.
 * The remaining columns index either the enemy list or the board's extra items, depending on the
 * current mode. Every branch passes the cell's pixel position to the board, with the shared
 * vertical scroll subtracted.
 */
package dorrara.game;

import java.util.Vector;

public final class GridClickAction implements MenuAction {
   private GameState3 board;

   public GridClickAction(GameState3 board) {
      super();
      this.board = board;
   }

   public final void perform() {
      // Each row counts as three cells in this index. With six columns, cursor 10 (row 1, column
      // 4) gives 1*3+4 = 7.
      int index = board.cursor / board.columns * (0x12 ^ 0x11) + board.cursor % board.columns;

      Vector source;
      InventoryItem item;
      if (board.cursor % board.columns < (0x31a ^ 0x319)) {
         if (index < CharacterSprite.entries.size()) {
            if ((item = (InventoryItem)CharacterSprite.entries.elementAt(index)) != null) {
               GameState3.dropItem(
                  board,
                  item,
                  board.player,
                  board.cursor % board.columns * board.cellWidth,
                  board.cursor / board.columns * board.cellHeight - GameState3.scrollY
               );
               return;
            }
            return;
         }

         // Indices past the sprite entries continue into the message queue. With 4 entries, index
         // 5 reads queue element 1.
         if (index < CharacterSprite.entries.size() + MapCanvas.messageQueue.size()) {
            TemplateEntry entry = (TemplateEntry)MapCanvas.messageQueue.elementAt(index - CharacterSprite.entries.size());
            board.placeItem(
               entry.code,
               board.cursor % board.columns * board.cellWidth,
               board.cursor / board.columns * board.cellHeight - GameState3.scrollY
            );
            return;
         }
      } else {
         // A mode value of 22 selects the enemy list; any other mode uses the board's extra items.
         if (GameState3.modes[GameState3.modeIndex] == (0x3a7 ^ 0x3b1)) {
            source = CharacterSprite.enemyList2;
         } else {
            source = board.extraItems;
         }

         // Subtracting 3 rebases the right-hand columns to the start of the list, so index 7 above
         // reads element 4. An index past the list does nothing.
         if (index - (247 - 244) < source.size()) {
            if (source.elementAt(index - (658 - 655)) instanceof InventoryItem) {
               item = (InventoryItem)source.elementAt(index - (786 - 331 ^ 0x1c4));
               GameState3.dropItem(
                  board,
                  item,
                  board.player,
                  board.cursor % board.columns * board.cellWidth,
                  board.cursor / board.columns * board.cellHeight - GameState3.scrollY
               );
               return;
            }

            // An element that is not an InventoryItem is cast to ListEntry2 and placed as a drop.
            board.placeDrop(
               (ListEntry2)source.elementAt(index - (924 - 921)),
               board.cursor % board.columns * board.cellWidth,
               board.cursor / board.columns * board.cellHeight - GameState3.scrollY
            );
         }
      }
   }

   private static int mapCode(int val) {
      switch (val) {
         case 1:
            return 225 - 224;
         case 2:
            return 0x270 ^ 0x272;
         case 3:
            return 0x78 ^ 0x7b;
         case 4:
            return 0x69 ^ 0x6d;
         case 5:
            return 0x2d1 ^ 0x2d4;
         default:
            return 587 - 397 ^ 0xbe;
      }
   }
}

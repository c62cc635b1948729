/*
 * Builds a text block about a character and draws it on a GameState3 board at the cell given by
 * slot. perform looks the character up by the held item's mapId and joins three lines through
 * InventoryItem.joinLines, each with strings[0]: nickname, title, and a line with moveDelay plus a
 * direction-dependent word. The text is then placed on a grid of 18-unit cells, with the board's
 * engine field as the column count.
 */
package dorrara.game;

import i.Static;

public final class GridCellDrawer implements Action {

   private GameState3 board;
   private final CharacterData item;
   /**
    * Cell index on the board, turned into x and y in perform.
    */
   private final int slot;

   public GridCellDrawer(GameState3 board, CharacterData item, int slot) {
      super();
      this.board = board;
      this.item = item;
      this.slot = slot;
   }

   public final void perform() {
      // Uses the data GameResources returns for the id rather than the held item itself.
      CharacterData d = GameResources.findCharacter(this.item.mapId);
      String info = InventoryItem.joinLines(d.nickname, strings[0]);
      info = String.valueOf(info) + InventoryItem.joinLines(d.title, strings[0]);
      // direction 0 selects strings[3]; any other value selects strings[4].
      info = String.valueOf(info) + InventoryItem.joinLines("" + strings[1] + d.moveDelay + strings[2] + (d.direction == 0?strings[3]:strings[4]), strings[0]);
      // slot splits into column slot % engine and row slot / engine, each scaled by 18. For
      // example, engine 4 and slot 6 give column 2 and row 1, so x 36 and y 18. engine must not be
      // zero.
      GameState3.drawText(this.board, info, this.slot % this.board.engine * 18, this.slot / this.board.engine * 18);
   }

   // Returns code for 1..5, otherwise 0.
   private static int offset(int code) {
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

   // Decodes length-prefixed entries from packed into out, starting at index start.
   private static void unpackStrings(String packed, int key, String[] out, int start) {
      char[] chars;
      int length = (chars = packed.toCharArray()).length;

      int mask;
      // Mask cycles by position mod 7 and is combined with key before each XOR.
      for(int i = 0; i < length; ++i) {
         switch(i % 7) {
         case 0:
            mask = 10289;
            break;
         case 1:
            mask = 55129;
            break;
         case 2:
            mask = 4319;
            break;
         case 3:
            mask = 52301;
            break;
         case 4:
            mask = 35901;
            break;
         case 5:
            mask = 25411;
            break;
         default:
            mask = 6164;
         }

         chars[i] ^= key ^ mask;
      }

      int index = start;

      // Each record is a length char and then its text; the interned strings fill out from start
      // onward.
      for(int pos = 0; pos < chars.length; ++index) {
         int len = chars[pos++];
         out[index] = (String.valueOf(chars, pos, len)).intern();
         pos += len;
      }

   }

   static {
      // Fills strings during class initialization, before perform reads it.
      Static.regClass(239);
      cinitclone();
   }

   public static void cinitclone() {
      // Five slots for indices 0 to 4 used by perform.
      strings = new String[5];
      String packed = "";
      int key = 31202;
      String[] out = strings;
      int start = 0;
      unpackStrings(packed, key, out, start);
      // Only touches a throwaway copy.
      char[] scratch = packed.toCharArray();
      scratch[7] = (char)(scratch[7] ^ 23525);
      int marker = 18701 << 16 | 32725;
   }

   public static void clears() {
   }

   private static String[] strings;
}

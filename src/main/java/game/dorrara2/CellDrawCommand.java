/*
 * Builds a text panel for one item cell and shows it at that cell's screen position when executed.
 * The constructor keeps the context, item and cell index. execute looks the item up, joins its
 * name, description and a stats line, then passes the text and coordinates to
 * GameContext.showInfoAt. The static block fills the string table once, so it is ready before any
 * execute call.
 */
package game.dorrara2;

import c.Static;

public final class CellDrawCommand implements Command2 {
   private GameContext map;
   private final ItemInfo item;
   private final int cellIndex;

   // String table, filled by cinitclone()
   private static String[] strings;

   static {
      Static.regClass(239);
      cinitclone();
   }

   public CellDrawCommand(GameContext ctx, ItemInfo item, int index) {
      this.map = ctx;
      this.item = item;
      this.cellIndex = index;
   }

   public final void execute() {
      // Build item info string
      ItemInfo info = Resources.findSecondaryEntry(this.item.itemId);

      // Join name
      String display = Unit.join(info.name, strings[0]);

      // Join description
      display = new StringBuffer(String.valueOf(display))
              .append(Unit.join(info.description, strings[0]))
              .toString();

      // The stats line shows the quantity and one of two labels: strings[3] when rarity is 0, and
      // strings[4] for any other value.
      String statsStr = new StringBuffer(strings[1])
              .append(info.quantity)
              .append(strings[2])
              .append(info.rarity == 0 ? strings[3] : strings[4])
              .toString();

      display = new StringBuffer(String.valueOf(display))
              .append(Unit.join(statsStr, strings[0]))
              .toString();

      // Calculate screen position and draw
      int x = cellIndex % map.engine * 18;
      // map.engine serves as the column count and must be nonzero, and each cell is 18 pixels
      // square. For cellIndex 7 and engine 4, x = (7 % 4) * 18 = 54 and y = (7 / 4) * 18 = 18.
      int y = cellIndex / map.engine * 18;

      GameContext.showInfoAt(this.map, display, x, y);
   }

   private static void decodeStrings(String data, int key, String[] arr, int offset) {
      char[] chars = data.toCharArray();

      // XOR every char with the key and a mask chosen by its position
      for (int i = 0; i < chars.length; i++) {
         int mask;
         // The mask repeats every seven positions, so position 9 uses the same mask as position 2.
         switch (i % 7) {
            case 0: mask = 10289; break;
            case 1: mask = 55129; break;
            case 2: mask = 4319; break;
            case 3: mask = 52301; break;
            case 4: mask = 35901; break;
            case 5: mask = 25411; break;
            default: mask = 6164; break;
         }

         chars[i] = (char) (key ^ mask ^ chars[i]);
      }

      // Each entry is a length char followed by that many chars
      int pos = 0;
      int idx = offset;
      while (pos < chars.length) {
         int len = (int) chars[pos++];
         String str = new String(chars, pos, len).intern();
         pos += len;
         arr[idx++] = str;
      }
   }

   private static int keyFor(int i) {
      switch (i) {
         case 1: return 1;
         case 2: return 2;
         case 3: return 3;
         case 4: return 4;
         case 5: return 5;
         default: return 0;
      }
   }

   public static void cinitclone() {
      strings = new String[5];
      decodeStrings("", 31202, strings, 0);
      "".toCharArray()[7] ^= 23525;
      int i = 18701 << 16 | 32725;
   }

   public static void clears() {
   }
}

/*
 * Builds a multi-line label describing a unit and draws it at the grid cell for index. Each of the
 * name, the description and a count line is wrapped with strings[0] and then joined. The count
 * line is strings[1] plus maxCount, followed by strings[2] when level is 0 and strings[3]
 * otherwise. strings is filled by cinitclone from the static initializer before any perform call.
 */
package game.dorrara;

import b.Static;

public final class DrawLabelTask implements Action {

   private GameState game;
   private final UnitData unit;
   private final int index;
   private static String[] strings;

   static {
      Static.regClass(273);
      cinitclone();
   }


   public DrawLabelTask(GameState game, UnitData unit, int index){
      this.game = game;
      this.unit = unit;
      this.index = index;
   }

   public final void perform() {
      String s = (new StringBuffer(String.valueOf(GameItem.wrapLines(this.unit.name, strings[0]))))
         .append(GameItem.wrapLines(this.unit.description, strings[0])).
         append(GameItem.wrapLines((new StringBuffer(strings[1])).append(this.unit.maxCount)
         .append(this.unit.level ==0? strings[2]: strings[3]).toString(), strings[0])).toString();
      // Cells are 18 px square, with column index % columns and row index / columns; for example,
      // 5 columns and index 7 give x 36, y 18.
      GameState.drawLabel(this.game, s, this.index % this.game.columns * 18, this.index / this.game.columns * 18);
   }

   // maps 1..5 to itself and anything else to 0
   private static int smallIndex(int value) {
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

   // XOR-decodes length-prefixed strings into target, starting at offset
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 27257;
               break;
            case 1:
               mask = 49102;
               break;
            case 2:
               mask = 46892;
               break;
            case 3:
               mask = 23090;
               break;
            case 4:
               mask = 17846;
               break;
            case 5:
               mask = 12156;
               break;
            default:
               mask = 6027;
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Four entries for indices 0 to 3 used by perform.
      strings = new String[4];
      decodeStrings("", 63059, strings, 0);
      "".toCharArray()[6] ^= 849;
      int i = 25872 << 16 | 32154;
   }

   public static void clears() {}

}

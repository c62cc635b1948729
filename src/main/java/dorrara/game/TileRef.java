/*
 * Pairs an item id with a count and answers questions about that id. Each answer comes from
 * looking the id's definition up in SkillDef.cache under the id's decimal text. Two labels are
 * filled by decodeNames when the class initializes. The first is appended to every name, and the
 * second joins the parts of a split count.
 */
package dorrara.game;

import i.Static;

public final class TileRef {
   private short id;
   private short count;
   private static String[] labels;

   static {
      Static.regClass(270);
      cinitclone();
   }

   public TileRef(short id, short count) {
      this.id = id;
      this.count = count;
   }

   /**
    * Returns the definition's flags as a byte, except that flags 1 becomes 2 when preferDefault is
    * true; e.g. flags 1 with true gives 2, with false gives 1, and flags 3 gives 3 either way.
    */
   public final byte getKind(boolean preferDefault) {
      // Cache keys are the id's decimal text, so id 12 looks up "12".
      ItemInfo2 def = (ItemInfo2)SkillDef.cache.get((new StringBuffer()).append(this.id).toString());
      boolean flag = preferDefault;
      ItemInfo2 copy = def;
      int kind = def.flags;
      if (kind == 1 && flag) {
         kind = 2;
      }

      return (byte)kind;
   }

   public final String getName(int index) {
      String label = ((ItemInfo2)SkillDef.cache.get((new StringBuffer()).append(this.id).toString())).label;
      // Ids 43 through 57 take their label from row index of ResourceTables.stringTable at column
      // id - 43, so id 45 reads column 2; other ids keep the cached label.
      if (this.id >= 43 && this.id <= 57) {
         label = ResourceTables.stringTable[index][this.id - 43];
      }

      // labels[0] is appended whichever source the label came from.
      return (new StringBuffer()).append(label).append(labels[0]).toString();
   }

   public final boolean isSolid() {
      // Solid depends only on the definition's kind being 1 or 2; its flags play no part.
      byte kind = ((ItemInfo2)SkillDef.cache.get((new StringBuffer()).append(this.id).toString())).kind;
      return kind == 1 || kind == 2;
   }

   public final String getCountText() {
      String text = (new StringBuffer()).append(this.count).toString();
      // For kind 2 the count is written as tens and units joined by labels[1]; e.g. count 37 gives
      // 3, the separator, then 7.
      if (((ItemInfo2)SkillDef.cache.get((new StringBuffer()).append(this.id).toString())).kind == 2) {
         text = (new StringBuffer()).append(this.count / 10).append(labels[1]).append(this.count % 10).toString();
      }

      return text;
   }

   public final short getId() {
      return this.id;
   }

   /**
    * Maps 1 through 5 to themselves and any other index to 0.
    */
   private static int codeValueFor(int index) {
      switch (index) {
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

   // XORs the data with a rotating key, then splits it into length-prefixed strings
   private static void decodeNames(String encoded, int seed, String[] out, int start) {
      char[] chars = encoded.toCharArray();
      int l = chars.length;

      // Each char is XORed with seed and a key picked by i % 7, so the key pattern repeats every
      // seven chars.
      for (int i = 0; i < l; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 20219 - 488 ^ 449;
               break;
            case 1:
               key = 993 ^ 5922;
               break;
            case 2:
               key = 636 ^ 14186;
               break;
            case 3:
               key = 3459 - 1000;
               break;
            case 4:
               key = 17191 - 869;
               break;
            case 5:
               key = 491 ^ 25020;
               break;
            default:
               key = 847 ^ 4616;
         }

         chars[i] = (char)(chars[i] ^ seed ^ key);
      }

      int pos = 0;
      int idx = start;

      // Splits the result into records of one length char plus that many chars, storing each as an
      // interned string from start onward.
      while (pos < chars.length) {
         char len = chars[pos++];
         out[idx] = (new String(chars, pos, len)).intern();
         pos += len;
         idx++;
      }
   }

   /**
    * Two slots: getName uses labels[0] and getCountText uses labels[1].
    */
   public static void cinitclone() {
      labels = new String[2];
      decodeNames("", (291 ^ 27430) - (239 - 85 ^ 229) ^ 774 - 560, labels, 0);
      "".toCharArray()[6] ^= 26454 - 400 ^ 286;
      int mask = (414 ^ 25776) << 16 | 184 ^ 22927;
   }

   public static void clears() {
   }
}

/*
 * If Board2's selected actor has a pet, builds a text from the pet's ownerName and its remaining
 * minutes. Each part is passed through ItemInfo2.formatText with strings[0], and the joined text
 * is placed on the owner board at (80, 120). When pet is null, execute does nothing.
 */
package game.dorrara5;

import f.Static;

public final class CountdownAction implements Action {
   private Board2 owner;
   private static String[] strings;

   static {
      Static.regClass(171);
      cinitclone();
   }

   public CountdownAction(Board2 board) {
      this.owner = board;
   }

   public final void execute() {
      if(Board2.selectedActor.pet != null) {
         // Remaining minutes = price − (now − startTime) / 60000 using long division. Example:
         // price 30 with 125000 ms elapsed gives 125000 / 60000 = 2, so 28 is shown. strings[1]
         // and strings[2] wrap that number before it is formatted.
         Board2.placeItem(this.owner, (new StringBuffer(String.valueOf(ItemInfo2.formatText(Board2.selectedActor.pet.ownerName, strings[0])))).append(ItemInfo2.formatText((new StringBuffer(strings[1])).append(Board2.selectedActor.pet.price - (System.currentTimeMillis() - Board2.selectedActor.pet.startTime) / 60000L).append(strings[2]).toString(), strings[0])).toString(), 80, 120);
      }

   }

   // Returns the value for 1..5, otherwise 0.
   private static int ordinalOrZero(int value) {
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

   public static void clears()
   {
   }

   // Unmasks the packed table: each entry is a length char followed by its chars.
   private static void decodeStrings(String packed, int key, String[] table, int startIndex)
   {
      char[] chars = packed.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         int mask;
         // Position modulo 7 picks the mask: char 10 uses the case 3 mask, since 10 % 7 = 3. That
         // mask is XORed with key and then with the char.
         switch (i % 7)
         {
             case 0:
             {
                 mask = 5855;
                 break;
             }
             case 1:
             {
                 mask = 3634;
                 break;
             }
             case 2:
             {
                 mask = 39052;
                 break;
             }
             case 3:
             {
                 mask = 28953;
                 break;
             }
             case 4:
             {
                 mask = 45308;
                 break;
             }
             case 5:
             {
                 mask = 9010;
                 break;
             }
             default:
             {
                 mask = 10972;
                 break;
             }
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0;
      int idx = startIndex;
      while (pos < chars.length)
      {
         // Each unmasked length char sets how many following chars form the next entry. The
         // entries go into consecutive slots from startIndex.
         int len = chars[pos++];
         table[idx] = new String(chars, pos, len).intern();
         pos += len;
         idx++;
      }
   }

   public static void cinitclone()
   {
      // Three slots: strings[0] is the formatText argument, and strings[1] and strings[2] go
      // before and after the minute count.
      strings = new String[3];
      decodeStrings("", 18102, strings, 0);
      int value = 20749 << 16 | 15373;
   }
}

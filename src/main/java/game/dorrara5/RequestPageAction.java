/*
 * Resets the owning board and then, unless the player reports satisfied, picks a template by the
 * board's page index. The pick counts only the unique altEntries templates that match the current
 * action index. It asks for confirmation before handing the chosen template to an OwnerTask.
 * Messages come from a string table filled when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class RequestPageAction implements Action {
   private Board owner;
   private static String[] stringTable;

   public RequestPageAction(Board owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.reset();
      // Only a bound check: pageIndex counts matching templates rather than all entries, so the
      // search can still find no match and then does nothing.
      if(this.owner.pageIndex < Resources.altEntries.size()) {
         if(Game.display.player.isSatisfied()) {
            Game.showMessage(stringTable[1557 - 831 - (1072 - 299 ^ 0x1d3)]);
         } else {
            int matched = 495 - 495;
            int size = Resources.altEntries.size();
            int i = 216 - 65 ^ 0x97;

            // Counts only templates whose dirX equals Board.actionIndex and whose isUnique is set.
            // For example, pageIndex 1 with matches at i=2 and i=5 picks i=5.
            while(i < size) {
               ItemTemplate template = (ItemTemplate)Resources.altEntries.elementAt(i);
               if(template.dirX == Board.actionIndex && template.isUnique) {
                  if(matched == this.owner.pageIndex) {
                     Game.showConfirm(stringTable[(768 - 66 ^ 0x6b) - (531 - 339 ^ 0x197) ^ 956 - 573], new OwnerTask(this, (ItemTemplate)Resources.altEntries.elementAt(i)));
                     return;
                  }

                  ++matched;
               }

               ++i;
            }
         }
      }

   }

   private static int mapCode(int c) {
      switch(c) {
      case 1:
         return 715 - 329 ^ 0x183;
      case 2:
         return 0x2e8 ^ 0x2ea;
      case 3:
         return 26 - 23;
      case 4:
         return 91 - 87;
      case 5:
         return 353 - 348;
      default:
         return 323 - 33 ^ 0x122;
      }
   }

   /**
    * Same position-keyed XOR and length-prefixed split as the other string tables, with its own
    * seven keys and a period of 7.
    */
   private static void decodeStrings(String scrambled, int keyXor, String[] dest, int offset) {
      char[] chars = scrambled.toCharArray();
      int pos = 841 - 841;

      while(pos < chars.length) {
         int key;
         switch(pos % (525 - 155 ^ 0x175)) {
         case 0:
            key = 1607 - 399;
            break;
         case 1:
            key = 0x389 ^ 0x000000cf5d;
            break;
         case 2:
            key = 12260 - 690;
            break;
         case 3:
            key = 28305 - 76 ^ 0x000000cb;
            break;
         case 4:
            key = 0x197 ^ 0x000038a4;
            break;
         case 5:
            key = 45737 - 713;
            break;
         default:
            key = 35927 - 452 ^ 0x000001b1;
         }

         chars[pos] = (char)(chars[pos++] ^ keyXor ^ key);
      }

      pos = 699 - 699;

      // each entry is a length char followed by that many chars
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         dest[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   /**
    * Runs from the static initializer, so stringTable is filled before execute can show either
    * message.
    */
   public static void cinitclone() {
      stringTable = new String[(0x1dc ^ 0x13b) - (444 - 119 ^ 0x1a0)];
      decodeStrings("", (0x13b ^ 0xad86) - (1052 - 718), stringTable, 0x190 ^ 0x15c ^ 1125 - 921);
      int mask = (11485 - 153 ^ 0x000000dd) << (0x2fd ^ 0x2ed) | 14153 - 282;
   }

   public static void clears() {
   }

   static {
      Static.regClass(99);
      cinitclone();
   }
}

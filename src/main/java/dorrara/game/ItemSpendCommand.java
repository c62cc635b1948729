/*
 * Spends one unit of a TemplateEntry onto a GameState3 board, or hands the entry to
 * GameState3.applyEntry when add is true. Both paths end with GameState3.refresh. In the spend
 * path the move is refused if a covering label's cap is already reached. Otherwise the board entry
 * with the same code gains one, or a copy with count 1 is appended. The source count then drops,
 * and the entry leaves pending once it reaches zero.
 */
package dorrara.game;

import i.Static;

public final class ItemSpendCommand implements Action {

   private GameState3 board;
   private final boolean add;
   private final TemplateEntry entry;

   public ItemSpendCommand(GameState3 board, boolean add, TemplateEntry entry) {
      super();
      this.board = board;
      this.add = add;
      this.entry = entry;
   }

   public final void perform() {
      int has;
      int j;
      if(!this.add) {
         j = this.board.labels.size();

         // Refuses when a nearby label's limit is already reached.
         for(int index = 0; index < j; ++index) {
            LabelData m = (LabelData)this.board.labels.elementAt(index);
            // A label covers codes m.x through m.x + 5; for example, m.x 10 covers codes 10 to 15.
            if(this.entry.code - m.x >= 0 && this.entry.code - m.x <= 5) {
               has = 0;
               int count = this.board.entries.size();

               for(int i = 0; i < count; ++i) {
                  TemplateEntry e = (TemplateEntry)this.board.entries.elementAt(i);
                  if(e.code - m.x >= 0 && e.code - m.x <= 5) {
                     // Sums counts of every board entry in that range, not only entries with the
                     // same code.
                     has += e.count;
                  }
               }

               // m.kind is the cap. With kind 3 and range counts summing to 3, the spend is
               // refused before anything changes, and the return skips refresh.
               if(has >= m.kind) {
                  Game.showMessage(strings[0]);
                  return;
               }
            }
         }

         boolean found = false;
         j = this.board.entries.size();

         TemplateEntry existing;
         // Codes match by equality, and only the first matching entry is incremented.
         for(int k = 0; k < j; ++k) {
            if((existing = (TemplateEntry)this.board.entries.elementAt(k)).code == this.entry.code) {
               ++existing.count;
               found = true;
               break;
            }
         }

         if(!found) {
            existing = new TemplateEntry(this.entry.code);
            TemplateEntry.copyInto(this.entry, existing);
            // Set after copyInto, so the new board entry starts at one whatever copyInto wrote.
            existing.count = 1;
            this.board.entries.addElement(existing);
         }

         // At count 1 this leaves 0, and the entry is removed from pending.
         this.entry.count -= 1;
         if(this.entry.count <= 0) {
            this.board.pending.removeElement(this.entry);
         }
      } else {
         // No label cap check happens on this path.
         GameState3.applyEntry(this.board, this.entry);
      }

      // Reached by both branches; only a refused spend returns before it.
      GameState3.refresh(this.board);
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
      for(int i = 0; i < length; ++i) {
         switch(i % 7) {
         case 0:
            mask = 1540;
            break;
         case 1:
            mask = 22404;
            break;
         case 2:
            mask = 46660;
            break;
         case 3:
            mask = 57617;
            break;
         case 4:
            mask = 22953;
            break;
         case 5:
            mask = 51297;
            break;
         default:
            mask = 45814;
         }

         chars[i] ^= key ^ mask;
      }

      int index = start;

      for(int pos = 0; pos < chars.length; ++index) {
         int len = chars[pos++];
         out[index] = (String.valueOf(chars, pos, len)).intern();
         pos += len;
      }

   }

   static {
      Static.regClass(240);
      cinitclone();
   }

   public static void cinitclone() {
      // One slot, for the message shown when a cap is reached.
      strings = new String[1];
      String packed = "";
      int key = 53626;
      String[] out = strings;
      int start = 0;
      unpackStrings(packed, key, out, start);
      // Only touches a throwaway copy.
      char[] scratch = packed.toCharArray();
      scratch[5] = (char)(scratch[5] ^ 1727);
      int marker = 22732 << 16 | 30321;
   }

   public static void clears() {
   }

   private static String[] strings;
}

/*
 * Moves one unit from a pending list into the record list of a context, or hands it back when
 * built with reverse set. The forward path first enforces a per-band limit, then merges the unit
 * into recordList and decrements the pending copy. The reverse path delegates to
 * GameContext.returnRecord. Both paths end by refreshing the view, except when the limit stops the
 * move.
 */
package game.dorrara2;

import c.Static;

public final class UnitActionCommand implements Command2 {
   private GameContext map;
   private final boolean reverse;
   private final ItemRecord unit;

   // String table, filled by cinitclone()
   private static String[] strings;

   static {
      Static.regClass(240);
      cinitclone();
   }

   public UnitActionCommand(GameContext ctx, boolean rev, ItemRecord u) {
      this.map = ctx;
      this.reverse = rev;
      this.unit = u;
   }

   public final void execute() {
      if(!this.reverse) {
         // Check if we can add this unit
         for(int i = 0, size = this.map.dataList.size(); i < size; ++i) {
            ItemData2 data = (ItemData2)this.map.dataList.elementAt(i);
            // A data entry's band covers codes from level to level + 5. Any entry whose band holds
            // the unit caps the summed counts of all records in that band at kind. Example: level
            // 10, kind 3 and unit code 12, with records of code 11 (count 2) and code 15 (count
            // 1), total 3, so the alert shows and nothing changes.
            if(this.unit.code - data.level >= 0 && this.unit.code - data.level <= 5) {
               int total = 0;
               for(int j = 0, rLen = this.map.recordList.size(); j < rLen; ++j) {
                  ItemRecord record = (ItemRecord)this.map.recordList.elementAt(j);
                  if(record.code - data.level >= 0 && record.code - data.level <= 5) {
                     total += record.count;
                  }
               }

               if(total >= data.kind) {
                  Game.showAlert(strings[0]);
                  return;
               }
            }
         }

         // Try to find existing record
         boolean found = false;
         for(int i = 0, size = this.map.recordList.size(); i < size; ++i) {
            ItemRecord record = (ItemRecord)this.map.recordList.elementAt(i);
            // Records are matched by code alone; the first match gains one and the search stops.
            if(record.code == this.unit.code) {
               ++record.count;
               found = true;
               break;
            }
         }

         // Create new record if not found
         if(!found) {
            ItemRecord newRecord = new ItemRecord(this.unit.code);
            ItemRecord.copyFrom(this.unit, newRecord);
            // The count is set after copyFrom so the new record starts at 1, whatever the copy
            // carried over.
            newRecord.count = 1;
            this.map.recordList.addElement(newRecord);
         }

         // Remove from pending
         --this.unit.count;
         // The pending entry leaves pendingRecords only once its count reaches zero or below.
         if(this.unit.count <= 0) {
            this.map.pendingRecords.removeElement(this.unit);
         }
      } else {
         GameContext.returnRecord(this.map, this.unit);
      }

      GameContext.refreshView(this.map);
   }

   private static void decodeStrings(String data, int key, String[] arr, int offset) {
      char[] chars = data.toCharArray();

      // XOR every char with the key and a mask chosen by its position
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0: mask = 1540; break;
            case 1: mask = 22404; break;
            case 2: mask = 46660; break;
            case 3: mask = 57617; break;
            case 4: mask = 22953; break;
            case 5: mask = 51297; break;
            default: mask = 45814; break;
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
      strings = new String[1];
      decodeStrings("", 53626, strings, 0);
      "".toCharArray()[5] ^= 1727;
      int i = 22732 << 16 | 30321;
   }

   public static void clears() {
   }
}

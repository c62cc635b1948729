/*
 * When run, subtracts the item's time from the current menu's buffer size, appends the stored list
 * entry to the owner task's unit effects and then shows a dialog with the class's single decoded
 * message. The static block registers the class and fills the message table, so index 0 is set
 * before any instance runs.
 */
package dorrara;

import unnamed.Static;

// Menu action: deducts the item's time, adds the item to the owner's unit and shows a dialog
public final class AddItemCommand implements Action {
   static {
      Static.regClass(220);
      cinitclone();
   }

   public AddItemCommand(BuildOrderTask owner, ItemInfo4 item, Item list) {
      this.owner = owner;
      this.item = item;
      this.list = list;
   }

   public final void run5() {
      // The time is widened to long before subtracting, so a time of 30 lowers a buffer size of
      // 100 to 70.
      Game.display.currentMenu.bufferSize -= (long)this.item.time;
      BuildOrderTask task = this.owner;
      // Entries are appended, so running the same action twice adds the same entry twice.
      task.unit.effects2.addElement(this.list);
      Game.showDialog(decodedStrings[0], false);
   }

   private BuildOrderTask owner;
   private final ItemInfo4 item;
   private final Item list;

    private static int mapCodeToValue(int i) {
        switch(i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
    private static String[] decodedStrings;

   // XOR-decodes the packed text, then splits it into length-prefixed strings stored from the given offset
   private static void decodeStrings(String packed, int key, String[] target, int offset)
   {
    // Each char is XORed with one of seven fixed masks, chosen by position modulo seven and
    // combined with the key; for example, position 8 uses the position-1 mask.
    char[] chars = packed.toCharArray();

    int pos = 0;

    int mask;

    while( true )
    {
       // Splitting starts only after every char is decoded, because each decoded char is then read
       // as the length of the string that follows it.
       if( pos >= chars.length ) {

          int next = 0;

          while( true )
          {
             if( next >= chars.length )
                break;

             pos = chars[next++];

             target[offset++] = new String(chars, next, pos).intern();

             next += pos;
          }

          return;
       }

       switch( pos % 7 )
       {
          case 0:
            mask = 2009;
            break;
          case 1:
            mask = 39738;
            break;
          case 2:
            mask = 52601;
            break;
          case 3:
            mask = 11547;
            break;
          case 4:
            mask = 43459;
            break;
          case 5:
            mask = 33965;
            break;
          default:
            mask = 45615;
       }

       chars[pos] ^= mask ^ key;
       pos++;
    }

   }

   public static void cinitclone()
   {
       // One slot matches the single message that run5 reads at index 0.
       decodedStrings = new String[1];
       decodeStrings("", 31077, decodedStrings, 0);
       "".toCharArray()[12] ^= 32423;
       int mask = 426 << 16 | 30492;
   }

    public static void clears()
    {
    }
}

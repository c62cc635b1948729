/*
 * Handles a production request for one item. It refuses with an alert when the player already has
 * 12 or more units, does nothing while the item is marked pending, and otherwise submits the
 * item's id to the display's order queue. The alert text comes from a static table that the class
 * initializer fills before any instance runs.
 */
package dorrara;

import unnamed.Static;

public final class ProductionCommand implements Action {
    private final Item producer;
 private static String[] stringTable;

 /**
  * The board argument is not stored; only the item is kept.
  */
 public ProductionCommand(final Board board, final Item i) {
        this.producer = i;
    }

    public final void run5() {
        // The unit limit is checked before the pending flag, so a player at the limit sees the
        // alert even when the item is pending.
        if (Game.display.player.units.size() >= 12) {
            Game.showAlert(stringTable[0]);
            return;
        }
        if (this.producer.pending) {
            return;
        }
        Game.display.orderQueue.submit(this.producer.id, 0, 0);
    }
 private static int mapIndex(final int i) {
  switch(i) {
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
  }
  return 0;
 }

 static {
  Static.regClass(194);
  cinitclone();
 }

 // Each decoded entry is a length character followed by that many characters.
 private static void decodeStrings(final String src, int mask, final String[] dest, final int offset) {
  // Each char is XORed with the mask and with one of seven keys chosen by its position mod 7;
  // position 9, for example, uses the key from case 2.
  char[] chars = src.toCharArray();
  int i = 0;
  while (i < chars.length) {
   int key;
     switch (i % 7) {
      case 0:
       key = 10881;
       break;
      case 1:
       key = 60949;
       break;
      case 2:
       key = 48674;
       break;
      case 3:
       key = 37350;
       break;
      case 4:
       key = 56636;
       break;
      case 5:
       key = 22385;
       break;
     default:
      key = 17550;
      break;
 }
   chars[i] = (char)(chars[i] ^ mask ^ key);
   ++i;
  }
  int index = 0;
  int pos = offset;
  while (index < chars.length) {
   final int length = chars[index++];
   dest[pos++] = new String(chars, index, length).intern();
   index += length;
  }
 }

 public static void cinitclone() {
  stringTable = new String[1];

  decodeStrings(
   "",
   34654,
     stringTable,
   0
  );

  "".toCharArray()[15] ^= 7323;
  int packed = (30455 << 16) | 15577;
 }
 public static void clears() {
 }
}

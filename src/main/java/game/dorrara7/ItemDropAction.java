/*
 * Tries to put an item into the owner Board's slot array and removes it from the board's extra
 * items once it is placed. If the item's checks fail, it shows a message from the strings table
 * instead. In every case the board's rows are laid out again at the end. Slot 2 takes only items
 * of category 0. Once slot 2 is filled, the item goes into the first empty slot.
 */
package game.dorrara7;

import h.Static;

public final class ItemDropAction implements Action {
  
  private Board owner;
  private final Item4 item;
  
  public ItemDropAction(Board owner, Item4 item) {
	  this.owner = owner;
     this.item = item;
  }
  
  public final void run3() {
     if (this.item.level >= 30 && this.item.level <= 5 && this.item.level >= -5 && this.item.status == 0) {
        if (Board.getSlots(owner)[2] != null) {
           // The scan starts at index 0 and stops at the first null. If every slot is full, the
           // item stays in extraItems unchanged.
           for(int slotIndex=0; slotIndex<Board.getSlots(owner).length; ++slotIndex) {
        	   if(Board.getSlots(owner)[slotIndex] == null) {
        		   Board.getSlots(owner)[slotIndex] = this.item;
        		   owner.extraItems.removeElement(this.item);
        		   break;
              }
           }
        } else if (0 == this.item.category) {
        	Board.getSlots(owner)[2] = this.item;
        	owner.extraItems.removeElement(this.item);
        }
     } else {
        Game3.showMessage(strings[0]);
     }

     // This runs on every path, including the message path, so the rows are laid out again
     // whatever the outcome.
     owner.layoutRows(1);
  }
  private static String[] strings;
  private static int selectOffset(int i) {
     switch (i) {
       case 1:
          return 1;
       case 2:
          return 729 - 727;
       case 3:
          return 208 ^ 211;
       case 4:
          return 4;
       case 5:
          return 906 - 901;
       default:
          return 711 - 711;
     }
  }
  static {
	     Static.regClass(292);
	     cinitclone();
	  }
  // Each decoded entry is a length character followed by that many characters.
  private static void decodeStrings(String encoded, int key, String[] out, int offset) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int maskSelector = i % 7;
      int decodeMask;
      switch (maskSelector) {
      case 0:
        decodeMask = 10155;
        break;
      case 1:
        decodeMask = 19672;
        break;
      case 2:
        decodeMask = 46738;
        break;
      case 3:
        decodeMask = 27473;
        break;
      case 4:
        decodeMask = 33109;
        break;
      case 5:
        decodeMask = 9480;
        break;
      default:
        decodeMask = 22326;
        break;
      }
      chars[i] ^= key ^ decodeMask;
    }
    int idx = 543 - 543;
    int seeker = offset;
    String paramIn;
    for ( ; idx < chars.length; seeker++) {
      int decodeMask = chars[idx];
      idx++;
      paramIn = new String(chars, idx, decodeMask);
      out[seeker] = paramIn.intern();
      idx += decodeMask;
    }
  }
  public static void cinitclone() {
    strings = new String[1];
    String strEnc = "";
    int dec = 65031;
    decodeStrings(strEnc, dec,strings ,0);
    "".toCharArray()[16] ^= 9932;
    int i = 0x3DCA0249;
  }
  public static void clears() {
  }
}

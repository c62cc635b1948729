/*
 * Submits stored lists for the held item's shop mode, then updates the owner's state and the map
 * screen and shows a message. After sending, execute marks owner.state dirty, sets its hint,
 * clears MapScreen.typeFlagE and calls Game.showMessage. The static block passes 22 to
 * Static.regClass, and cinitclone then builds a one-entry string table through decodeStrings, so
 * the table exists before execute reads it.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class PanelUpdateAction implements Action {
   private ConnectAction2 owner;
   private final Vector items;
   private final int index;
   private final Vector targets;
   private static String[] strings;

   static {
      Static.regClass(22);
      cinitclone();
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int codeForRefresh(int code) {
      switch(code) {
      case 1:
         return 976 - 975;
      case 2:
         return 682 - 680;
      case 3:
         return 0x1e0 ^ 0x1e3;
      case 4:
         return 0x39a ^ 0x39e;
      case 5:
         return 0x123 ^ 0x126;
      default:
         return 0x232 ^ 0x232;
      }
   }

   public PanelUpdateAction(ConnectAction2 owner, Vector items, int index, Vector targets) {
      this.owner = owner;
      this.items = items;
      this.index = index;
      this.targets = targets;
   }

   public final void execute() {
      // The last argument is 60 - 61 = -1; items, index and targets are passed exactly as they
      // were given to the constructor.
      MessageSender.getInstance().sendParsedLists(MapScreen.heldItem.shopMode, this.items, this.index, this.targets, 60 - 61);
      // 0x263 ^ 0x262 is 1, so dirty becomes true.
      this.owner.state.dirty = (0x263 ^ 0x262) != 0;
      // The index reduces to 579 - 579 = 0, the same entry that the message below shows.
      this.owner.state.hint = strings[(0x34a ^ 0x109) - (766 - 223 ^ 0x5c)];
      // 66 ^ 0x42 is 0, so the flag is set false.
      MapScreen.typeFlagE = (560 - 494 ^ 0x42) != 0;
      Game.showMessage(strings[931 - 379 - (576 - 24)]);
   }

   // XOR-decodes a packed table of length-prefixed strings into out, starting at offset
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      // The chars are XORed with a mask that cycles by pos % 7, then read as length-prefixed
      // records that are interned into out from offset onward; empty input leaves out untouched.
      char[] chars = data.toCharArray();
      for (int pos = 355 - 136 ^ 0xdb; pos < chars.length; pos++) {
         int mask;
         switch(pos % (652 - 645)) {
         case 0:
            mask = 36785 - 145 ^ 0x95;
            break;
         case 1:
            mask = 53378 - 23;
            break;
         case 2:
            mask = 46442 - 470;
            break;
         case 3:
            mask = 0x23c ^ 0x5d6e;
            break;
         case 4:
            mask = 0x164 ^ 0x40f0;
            break;
         case 5:
            mask = 0xf7 ^ 0xd088;
            break;
         default:
            mask = 0x373 ^ 0xd588;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0x71 ^ 0x71;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // The size is (717 - 392) ^ 324 = 325 ^ 324 = 1.
      strings = new String[1630 - 913 - (0x232 ^ 0x3ba) ^ 1081 - 757];
      // The start offset is 874 - 874 = 0.
      decodeStrings("", 621 - 518 ^ 64529 - 947, strings, 931 - 57 - (1114 - 179 ^ 0xcd));
      int packed = 16919 - 239 << 544 - 528 | 4411 - 345 ^ 0xc6;
   }

   public static void clears() {
   }
}

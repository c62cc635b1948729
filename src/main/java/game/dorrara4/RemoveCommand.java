/*
 * An Action that discards one pickup. It sends the item's variant with a flag byte of 1, shows
 * messages[0] and removes the entry at index from the state's pickups list. The index is fixed at
 * construction and used unchanged, so pickups must not shift between creating the command and
 * calling perform().
 */
package game.dorrara4;

import e.Static;

public final class RemoveCommand
implements Action {
   private GameState state;
   /**
    * Record whose variant is sent in the packet.
    */
   private final ItemRecord item;
   /**
    * Position of this item in state.pickups when the command was built.
    */
   private final int index;
   private static String[] messages;

   public RemoveCommand(GameState state, ItemRecord itemRecord, int index) {
      this.state = state;
      this.item = itemRecord;
      this.index = index;
   }

   @Override
   public final void perform() {
      PacketSender2 packetSender2 = PacketSender2.getInstance();
      int variant = this.item.variant;
      byte flag = (byte) 1;
      packetSender2.sendShortByteFlushC(variant, flag);
      Game.showMessage(messages[0], true);
      // Removal comes last, so an out-of-range index fails only after the packet and the message
      // have already gone out.
      this.state.pickups.removeElementAt(this.index);
   }
   /**
    * Returns 1 to 5 unchanged and 0 for any other input.
    */
   private static int mapIndexToCode(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 3;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }

   /**
    * Same unmasking as the other commands, with its own seven masks, followed by splitting into
    * length-prefixed interned strings from slot offset.
    */
   private static void decodeStrings(String string, int key, String[] table, int offset) {
      char[] chars = string.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0: {
               mask = 43001;
               break;
            }
            case 1: {
               mask = 26425;
               break;
            }
            case 2: {
               mask = 60636;
               break;
            }
            case 3: {
               mask = 3669;
               break;
            }
            case 4: {
               mask = 41183;
               break;
            }
            case 5: {
               mask = 20976;
               break;
            }
            default: {
               mask = 62639;
            }
         }
         chars[i] = (char)(chars[i] ^ key ^ mask);
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         table[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   static {
      // Registers the class with Static, then decodes messages.
      Static.regClass(95);
      cinitclone();
   }

   public static void cinitclone() {
      // A single slot holding the message shown by perform().
      messages = new String[1];
      decodeStrings("", 690, messages, 0);
      char[] chars = "".toCharArray();
      chars[8] ^= 3727;
      int packed = 0x73742f18;
   }

   public static void clears() {
   }
}

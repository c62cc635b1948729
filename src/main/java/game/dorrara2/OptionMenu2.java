/*
 * Command that builds a popup list for a MessageListScreen and shows it through Game.menu. A
 * removal entry backed by RemoveItemTask is added first when the owner's selected index is
 * non-zero, and an entry backed by TaskWrapper is always added last. Both tasks are given this
 * command, which exposes owner to them. Captions come from menuLabels, a two-slot table that
 * cinitclone fills from slot 0 when the class loads.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class OptionMenu2 implements Command2 {
   public final MessageListScreen owner;
   private static String[] menuLabels;

   static {
      Static.regClass(269);
      cinitclone();
   }

   public OptionMenu2(MessageListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector entries = new Vector();
      // With selection 0 no removal option is offered, so the list holds only one entry.
      if (MessageListScreen.getSelectedIndex(this.owner) != 0) {
         // Uses caption menuLabels[0]; the index expression reduces to 436 ^ 436.
         entries.addElement(new Element(menuLabels[972 ^ 632 ^ (565 - 444 ^ 461)], new RemoveItemTask(this)));
      }

      // Uses caption menuLabels[1], since 98 - 97 is 1.
      entries.addElement(new Element(menuLabels[(579 - 271 ^ 342) - (994 ^ 899)], new TaskWrapper(this)));
      Game.menu.showList(entries, 835 - 835);
   }

   private static int pickMask7(int value) {
      switch(value) {
      case 1:
         return 424 ^ 425;
      case 2:
         return 883 ^ 881;
      case 3:
         return 696 ^ 699;
      case 4:
         return 655 - 372 ^ 287;
      case 5:
         return 721 - 275 ^ 443;
      default:
         return 931 ^ 931;
      }
   }

   // Each decoded entry is a length character followed by that many characters.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int index = 633 - 633; index < chars.length; ++index) {
         int mask;
         switch(index % (571 - 211 ^ 367)) {
         case 0:
            mask = 487 ^ 26922;
            break;
         case 1:
            mask = 175 ^ 13249;
            break;
         case 2:
            mask = 487 ^ 17996;
            break;
         case 3:
            mask = 7818 - 369;
            break;
         case 4:
            mask = 951 ^ 2044;
            break;
         case 5:
            mask = 45444 - 370 ^ 51;
            break;
         default:
            mask = 19627 - 882;
         }

         // Each character is XORed with the key combined with one of seven masks picked by index %
         // 7, so the text is only readable under the same key and alignment that produced it.
         chars[index] ^= key ^ mask;
      }

      int pos = 448 ^ 448;

      // Entries fill slots from offset upward. menuLabels has room for two, so more entries would
      // overflow the array.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      menuLabels = new String[(100 ^ 546) - (618 ^ 699) ^ 984 - 609];
      decodeStrings("", 59536 - 388 - (958 ^ 184), menuLabels, (486 ^ 335) - (274 - 214) ^ (575 ^ 594));
      "".toCharArray()[328 - 317] ^= 17070 - 262 ^ 144;
      int scrambled = 10327 - 867 << (607 ^ 591) | 3034 - 46;
   }

   public static void clears() {
   }
}

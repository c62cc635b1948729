/*
 * Builds a three-entry menu for the owning GameScreen and shows it through Game3.menu when
 * executed. Each entry pairs a label from the static labels array with an action constructed with
 * this menu. The static initializer runs cinitclone, which allocates labels and decodes into it
 * before any execute call can read it.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class CommandMenu implements Action {
   public final GameScreen owner;
   private static String[] labels;

   static {
      Static.regClass(54);
      cinitclone();
   }

   public CommandMenu(GameScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The order of addElement calls sets the entry order: labels[0] goes with PurchaseAction,
      // labels[1] with HostActionCommand and labels[2] with ConditionalConfirmAction.
      Vector items = new Vector();
      items.addElement(new Element(labels[0], new PurchaseAction(this)));
      items.addElement(new Element(labels[1], new HostActionCommand(this)));
      items.addElement(new Element(labels[2], new ConditionalConfirmAction(this)));
      // The 3 equals the number of entries just added.
      Game3.menu.showItems(items, 3);
   }

   private static int codeToIndex(int code) {
      switch (code) {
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

   // Decodes length-prefixed strings XOR-ed with a rotating key into out, starting at start.
   private static void decodeStrings(String encoded, int key, String[] out, int start) {
      char[] convArr = encoded.toCharArray();

      // Each char is XOR-ed with key and with one of seven masks chosen by position mod 7, so
      // position 8 uses the mask from case 1.
      for (int i = 0; i < convArr.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 0x3100;
               break;
            case 1:
               mask = 0xF805;
               break;
            case 2:
               mask = 0x91A3;
               break;
            case 3:
               mask = 0x1F95;
               break;
            case 4:
               mask = 0xE75E;
               break;
            case 5:
               mask = 0x9BC9;
               break;
            default:
               mask = 0xA30A;
               break;
         }
         convArr[i] ^= key ^ mask;
      }
      int i = 0;
      int j = start;

      // The decoded chars form records: a length char followed by that many chars, each record
      // becoming one interned string in out[j].
      while (i < convArr.length) {
         char ch = convArr[i];
         i++;
         out[j] = new String(convArr, i, ch).intern();
         i += ch;
         j++;
      }
   }

   public static void cinitclone() {
      labels = new String[3];
      decodeStrings("", 60020, labels, 0);
      "".toCharArray()[3] ^= 23122;
      int packed = 0x4A901184;
   }

   public static void clears() {
   }
}

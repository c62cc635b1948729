/*
 * Action that reads the text field of Game.input and, if it is not empty, shows a message from a
 * one-entry string table and then sends the text through the PacketSender2 singleton with a zero
 * byte and a zero int. The table is filled at class load by the static block, which calls
 * Static.regClass(104) and then cinitclone.
 */
package game.dorrara4;

import e.Static;

public final class MessageSendTask implements Action {
   /**
    * The parent argument is not kept; run needs nothing from it.
    */
   public MessageSendTask(RegisterScreenAction parent) {
   }

   @Override
   public final void run() {
      String text;
      // An empty string skips both the message and the send.
      if (!(text = Game.input.field.getText()).equals("")) {
         // 528 - 275 is 253, and 253 ^ 253 selects slot 0; the message is shown before the send is
         // issued.
         Game.showMessage(strings[(174 ^ 702) - (445 - 170) ^ 539 - 286]);
         // Both extra arguments evaluate to 0: (byte)(167 ^ 167) and 611 - 611 ^ 0.
         PacketSender2.getInstance().sendStringOrInt(text, (byte) (167 ^ 167), 611 - 611 ^ 0);
      }
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 266 - 265;
         case 2:
            return 782 - 780;
         case 3:
            return 663 - 660;
         case 4:
            return 669 ^ 665;
         case 5:
            return 442 - 437;
         default:
            return 393 ^ 393;
      }
   }

   /**
    * XORs each char with key ^ mask, cycling seven masks by pos % 7 (914 ^ 917 is 7). It then
    * splits the chars into length-prefixed strings written from target[offset] onward, so target
    * must have a slot for every entry.
    */
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for (int pos = 475 - 135 ^ 340; pos < chars.length; pos++) {
         int mask;
         switch (pos % (914 ^ 917)) {
            case 0:
               mask = 23691 - 186;
               break;
            case 1:
               mask = 14221 - 498 ^ 1;
               break;
            case 2:
               mask = 65526 - 333 ^ 423;
               break;
            case 3:
               mask = 34569 - 819;
               break;
            case 4:
               mask = 52854 - 158;
               break;
            case 5:
               mask = 18305 - 978;
               break;
            default:
               mask = 57646 - 496;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 531 - 446 ^ 85;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   static {
      Static.regClass(104);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      // 367 - 41 is 326 and 976 ^ 663 is 327, so the table has one slot.
      strings = new String[1253 - 886 - (535 - 235 ^ 261) ^ (976 ^ 663)];
      // The offset works out to 32 ^ 32, slot 0.
      decodeStrings("", (902 ^ 43535) - (554 - 251 ^ 71) ^ (170 - 74 ^ 271), strings,
         (593 ^ 963) - (787 - 284 ^ 133) ^ (332 ^ 364));
      "".toCharArray()[683 ^ 673] ^= 29473 - 669;
      int value = 25565 - 138 << (337 - 222 ^ 99) | 442 ^ 24169;
   }

   private static String[] strings;
}

/*
 * When executed, passes the owning confirm command's game listA to
 * MessageSender.sendConditionalVector with code 1, shows strings[0] through Game.showMessage, and
 * then empties listA. The string table is filled once, when the class initializes.
 */
package game.dorrara5;

import f.Static;

public final class ClearListAction implements Action {
   private ConfirmCommand2 owner;
   private static String[] strings;

   static {
      // The static block calls Static.regClass and then cinitclone, so strings exists before
      // execute reads strings[0].
      Static.regClass(172);
      cinitclone();
   }

   public ClearListAction(ConfirmCommand2 bvCommand) {
      this.owner = bvCommand;
   }

   public final void execute() {
      ConfirmCommand2 confirm = this.owner;
      // The vector is handed over while it still holds its elements, because removeAllElements on
      // the line after the message empties it.
      MessageSender.getInstance().sendConditionalVector(1, confirm.game.listA);
      Game.showMessage(strings[0], false);
      confirm.game.listA.removeAllElements();
   }

   // Returns the value for 1..5, otherwise 0.
   private static int ordinalOrZero(int value) {
      switch(value) {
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

   public static void clears()
   {
   }

   // Unmasks the packed table: each entry is a length char followed by its chars.
   private static void decodeStrings(String packed, int key, String[] table, int startIndex)
   {
      char[] chars = packed.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         int mask;
         // The mask cycles through seven constants by position, so char 9 takes the case 2 mask (9
         // % 7 = 2). It is XORed together with key, and applying the same XOR again gives back the
         // input.
         switch (i % 7)
         {
             case 0:
             {
                 mask = 45268;
                 break;
             }
             case 1:
             {
                 mask = 33128;
                 break;
             }
             case 2:
             {
                 mask = 65024;
                 break;
             }
             case 3:
             {
                 mask = 32471;
                 break;
             }
             case 4:
             {
                 mask = 6314;
                 break;
             }
             case 5:
             {
                 mask = 41554;
                 break;
             }
             default:
             {
                 mask = 56576;
                 break;
             }
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0;
      int idx = startIndex;
      while (pos < chars.length)
      {
         // The length is the unmasked char itself, so one entry can hold up to 65535 chars. A
         // length that runs past the end makes the String constructor throw.
         int len = chars[pos++];
         table[idx] = new String(chars, pos, len).intern();
         pos += len;
         idx++;
      }
   }

   public static void cinitclone()
   {
      // One slot, matching the single index that execute reads.
      strings = new String[1];
      decodeStrings("", 13044, strings, 0);
      int value = 8212 << 16 | 24223;
   }
}

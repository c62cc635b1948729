/*
 * On execute, sends the target's count and flags through MessageSender.sendShortByteNoFlush, or
 * shows strings[0] when the player check blocks the send. The Board2 constructor argument is not
 * kept; only the SpriteInfo2 target is stored.
 */
package game.dorrara5;

import f.Static;

public final class ConditionalAction implements Action {
   private final SpriteInfo2 target;
   private static String[] strings;

   static {
      // Static.regClass runs and then cinitclone, so the table is ready before execute can show
      // strings[0].
      Static.regClass(173);
      cinitclone();
   }

   public ConditionalAction(Board2 board, SpriteInfo2 info) {
      this.target = info;
   }

   public final void execute() {
      // The send happens when clanId and tradeItemId are both -1 or lower, or when flags is
      // nonzero. With clanId 3, tradeItemId -1 and flags 0, both tests fail and the message is
      // shown. The same ids with flags 1 still send.
      if(Game.display.player.clanId <= -1 && Game.display.player.tradeItemId <= -1 || this.target.flags != 0) {
         MessageSender.getInstance().sendShortByteNoFlush(this.target.count, this.target.flags);
      } else {
         Game.showMessage(strings[0]);
      }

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
         // The mask depends on position modulo 7: chars 0, 7, 14 share the case 0 mask, and chars
         // 6, 13 fall to the default one. Each mask is combined with key before the XOR.
         switch (i % 7)
         {
             case 0:
             {
                 mask = 17339;
                 break;
             }
             case 1:
             {
                 mask = 15648;
                 break;
             }
             case 2:
             {
                 mask = 45640;
                 break;
             }
             case 3:
             {
                 mask = 47674;
                 break;
             }
             case 4:
             {
                 mask = 41699;
                 break;
             }
             case 5:
             {
                 mask = 50372;
                 break;
             }
             default:
             {
                 mask = 43723;
                 break;
             }
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0;
      int idx = startIndex;
      while (pos < chars.length)
      {
         // Each length is read as a raw unmasked char, so the index advances by one entry per run
         // until the packed text is used up.
         int len = chars[pos++];
         table[idx] = new String(chars, pos, len).intern();
         pos += len;
         idx++;
      }
   }

   public static void cinitclone()
   {
      // Only strings[0] is read, by execute's message branch.
      strings = new String[1];
      decodeStrings("", 32720, strings, 0);
      int value = 25289 << 16 | 12733;
   }
}

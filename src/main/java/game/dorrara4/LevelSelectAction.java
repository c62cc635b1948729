/*
 * Confirms the chosen entry of an ItemListScreen2. It records the selected index, shows a waiting
 * message and sends the item's colorB. It then copies the slot's enemy types and sounds to the
 * player and releases the screen. The static block fills strings, so execute can read strings[0].
 */
package game.dorrara4;

import e.Static;

public final class LevelSelectAction implements Action
{
   /**
    * Provides selectedIndex, items and slots; execute sets its slots array to null.
    */
   private ItemListScreen2 screen;

   public LevelSelectAction(ItemListScreen2 screen)
   {
      super();
      this.screen = screen;
   }

   public final void execute()
   {
      // The index is stored in RetryTask.phase before the screen data is dropped.
      RetryTask.phase = this.screen.selectedIndex;

      Game.showWaiting(strings[0], true);
      // Sends the selected item's colorB together with the byte 1 through the PacketSender2
      // instance.
      PacketSender2.getInstance().sendIntByte(this.screen.items[this.screen.selectedIndex].colorB, (byte) 1);
      // These three copies read slots, so they must run before slots is set to null below.
      Game.display.player.enemyTypes = this.screen.slots[this.screen.selectedIndex].enemyTypes;
      Game.display.player.sfxHit = this.screen.slots[this.screen.selectedIndex].sfxHit;
      Game.display.player.sfxJump = this.screen.slots[this.screen.selectedIndex].sfxJump;
      ParticleEmitter.getInstance().activate();
      // Clears both the slots and the static instance, then sets RetryTask.active last.
      this.screen.slots = null;
      ItemListScreen2.instance = null;
      RetryTask.active = true;
   }

   private static String[] strings;

   static
   {
      Static.regClass(301);
      cinitclone();
   }

   /**
    * Returns code unchanged for 1 through 5 and 0 otherwise.
    */
   private static int mapIndex(int code)
   {
      switch (code)
      {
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

   // XOR-decodes length-prefixed entries into dst starting at dstPos
   private static void decodeStrings(String encrypted, int de, String[] dst, int dstPos)
   {
      char[] buf = encrypted.toCharArray();
      for (int i = 0; i < buf.length; i++)
      {
         char key;
         switch (i % 7)
         {
            case 0:
               key = (char) 40463;
               break;
            case 1:
               key = (char) 17724;
               break;
            case 2:
               key = (char) 21860;
               break;
            case 3:
               key = (char) 50337;
               break;
            case 4:
               key = (char) 60605;
               break;
            case 5:
               key = (char) 53197;
               break;
            default:
               key = (char) 34884;
               break;
         }
         buf[i] ^= key ^ de;
      }
      // Reads entries of one length char plus that many chars into consecutive slots from dstPos.
      int i = 0, x = dstPos;
      while (i < buf.length)
      {
         int start = i + 1;
         int len = buf[i];
         dst[x] = new String(buf, start, len).intern();
         i = start + len;
         x++;
      }
   }

   public static void cinitclone()
   {
      // One slot, the one execute reads.
      strings = new String[1];
      decodeStrings("", 9530, strings, 0);
      "".toCharArray()[6] ^= 4480;
      int packed = 0x2D1E18C1;
   }

   public static void clears()
   {
   }
}

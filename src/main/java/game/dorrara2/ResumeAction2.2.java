/*
 * Command that commits the entry selected in an ItemMenuScreen: it saves the index in
 * ReconnectTask.statusIndex, shows a prompt, sends the entry's colorB with 1 through PacketSender,
 * and copies the enemy types and the hit and jump sounds onto the display's player. It then enters
 * TrailEffect2, drops the menu's item list and instance, and sets ReconnectTask.running. Loading
 * the class registers it with Static and fills the one-entry string table used for the prompt.
 */
package game.dorrara2;

import c.Static;

public final class ResumeAction2 implements Command2 {
   private ItemMenuScreen owner;
   private static String[] stringTable;

   static {
      Static.regClass(301);
      initStrings();
   }

   public ResumeAction2(ItemMenuScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      ReconnectTask.statusIndex = this.owner.selected;
      Game.showPrompt(stringTable[0], true);
      PacketSender.getInstance().sendIntAndByte(this.owner.items[this.owner.selected].colorB, 1);
      // These three copies must run before itemList is set to null below, since each one reads
      // from it.
      Game.display.player.enemyTypes = this.owner.itemList[this.owner.selected].enemyTypes;
      Game.display.player.sfxHit = this.owner.itemList[this.owner.selected].sfxHit;
      Game.display.player.sfxJump = this.owner.itemList[this.owner.selected].sfxJump;
      TrailEffect2.getInstance().onEnter();
      this.owner.itemList = null;
      ItemMenuScreen.instance = null;
      ReconnectTask.running = true;
   }

   private static int mapIndex(int value) {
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

   /**
    * Each char is XORed with key and one of seven masks picked by position mod 7; the result is
    * read as runs of a length char followed by that many chars, each run interned into target
    * starting at offset.
    */
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 40463;
            break;
         case 1:
            mask = 17724;
            break;
         case 2:
            mask = 21860;
            break;
         case 3:
            mask = 50337;
            break;
         case 4:
            mask = 60605;
            break;
         case 5:
            mask = 53197;
            break;
         default:
            mask = 34884;
            break;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         ++index;
      }
   }

   public static void initStrings() {
      stringTable = new String[1];
      decodeStrings("", 9530, stringTable, 0);
      "".toCharArray()[6] ^= 4480;
      int marker = 0x2D1E18C1;
   }

   public static void clearStrings() {
   }
}

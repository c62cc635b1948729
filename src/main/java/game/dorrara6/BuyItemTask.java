/*
 * Handles a buy request from a shop grid. It locates the chosen item, checks two limits against
 * the player, and then either shows a notice over the selected cell or asks for confirmation.
 * Confirmation hands an ActionTask3 the template and item. Message text comes from the static
 * strings table, which is filled when the class loads, before any run2 call.
 */
package game.dorrara6;

import g.Static;

public final class BuyItemTask implements Action {

   public final GameState3 npc;
   /**
    * A template width to filter by; -1 means npc.position indexes the whole item list directly.
    */
   private final int index;
   private static String[] strings;


   public BuyItemTask(GameState3 npc, int index) {
      this.npc = npc;
      this.index = index;
   }

   public final void run2() {
      this.npc.prepare();
      // prepare() always runs first; nothing else happens while the npc state reports busy.
      if(!GameState3.isBusy(this.npc)) {
         Item selected = null;
         int matchIndex = 0;
         // With a filter, npc.position counts only items whose template width equals index; with
         // index 2 and position 1, the second matching item is taken. If nothing matches, selected
         // stays null.
         if(this.index != -1) {
            int count = Game.display.items.size();

            for(int i = 0; i < count; ++i) {
               Item item = (Item)Game.display.items.elementAt(i);
               ResourceTable template = GameAssets.findFrameByMark(item.templateId);
               if(template.width == this.index) {
                  if(matchIndex == this.npc.position) {
                     selected = item;
                     break;
                  }

                  ++matchIndex;
               }
            }
         } else {
            selected = (Item)Game.display.items.elementAt(this.npc.position);
         }

         // At or above 42 times capacity, the purchase is refused with strings[0] before the
         // item's price is looked at.
         if(Game.display.player.getMoney() >= 42 * Game.display.player.capacity) {
            // Notices are placed at the selected grid cell, 18 pixels per cell; with columns 4 and
            // position 6, that is (36, 18).
            GameState3.showNotice(this.npc, strings[0], this.npc.position % this.npc.columns * 18, this.npc.position / this.npc.columns * 18);
         } else {
            ResourceTable template = GameAssets.findFrameByMark(selected.templateId);
            // The template's count serves as the price and is compared against the player's funds.
            if(template.count > Game.display.player.funds) {
               GameState3.showNotice(this.npc, strings[1], this.npc.position % this.npc.columns * 18,
                     this.npc.position / this.npc.columns * 18);
            } else {
               String message;
               // flags selects between two message templates; both insert the label, strings[3]
               // and the count.
               if(template.flags == 0) {
                  message = (new StringBuffer(strings[2])).append(template.label).append(strings[3]).append(template.count).append(strings[4]).toString();
               } else {
                  message = (new StringBuffer(strings[5])).append(template.label).append(strings[3]).append(template.count).append(strings[6]).toString();
               }

               // The purchase itself is deferred to ActionTask3 and only happens once the player
               // confirms.
               Game.confirm(message, new ActionTask3(this, template, selected));
            }

         }
      }
   }

   private static int pickValue(int value) {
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

   // Decodes length-prefixed strings, XORing each char with the key and a position-dependent mask.
   private static void xorStrings(String packed, int key, String[] out, int start) {
      // The mask repeats every seven chars and is combined with key as key^mask before each XOR.
      char[] chars = packed.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 3243;
            break;
         case 1:
            mask = 13138;
            break;
         case 2:
            mask = 42632;
            break;
         case 3:
            mask = 21971;
            break;
         case 4:
            mask = 53146;
            break;
         case 5:
            mask = 9848;
            break;
         default:
            mask = 48037;
         }

         chars[i] ^= (char)(key ^ mask);
      }

      int pos = 0;
      int slot = start;

      // After the XOR, each record is a length char followed by that many chars; the interned
      // strings fill consecutive slots from start, so out must have room for all of them.
      while(pos < chars.length) {
         char length = chars[pos++];
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   static {
      // Registers class id 24 and then fills strings, so the table is ready before run2 reads it.
      Static.regClass(24);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      // Seven slots, matching the indices 0 to 6 that run2 reads.
      String[] decoded = new String[7];
      xorStrings("", 53769, decoded, 0);
      strings = decoded;
      "".toCharArray()[8] ^= 31351;
      int mask = 29465 << 16 | 6703;
   }
}

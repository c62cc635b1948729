/*
 * Menu action that adds the selected inventory item to the owner's picked list and then either
 * shows a notice or opens a confirmation popup. The item comes from Game.display.chatLines2 at
 * owner.slot. A cap on the player's per-slot total and a requirement compared against
 * player.lastTick decide which notice, if any, appears. Passing both checks opens Game.popup with
 * a ResourceTransferAction carrying the picked-list index and the requirement, and marks that
 * popup active.
 */
package dorrara.game;

import i.Static;

public final class ItemUseCommand implements MenuAction {
   public final GameState3 owner;
   /**
    * Three messages read by execute: indexes 0 and 1 are the two notices, and index 2 is the popup
    * title.
    */
   private static String[] lookupStrings;

   static {
      // Registers the class with Static before cinitclone fills lookupStrings.
      Static.regClass(201);
      cinitclone();
   }

   public ItemUseCommand(GameState3 owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.busy = false;
      if(!GameState3.isBusy(this.owner)) {
         InventoryItem selected = (InventoryItem)Game.display.chatLines2.elementAt(this.owner.slot);
         int price = 0;
         int slotIndex = -1;
         if(this.owner.picked.size() > 0) {
            int count = this.owner.picked.size();

            for(int index = 320 - 320; index < count; ++index) {
               InventoryItem entry;
               // Matching is by equipSlot, so a second item for the same slot reuses the existing
               // index and adds its price to the cap check.
               if((entry = (InventoryItem)this.owner.picked.elementAt(index)).equipSlot == selected.equipSlot) {
                  price = selected.price;
                  slotIndex = index;
                  break;
               }
            }
         }

         // A new equipSlot is appended before the checks below, so it stays in picked even when a
         // notice is shown. Its price is then 0, and only the player's existing total is compared
         // with 999.
         if(slotIndex == -1) {
            slotIndex = this.owner.picked.size();
            this.owner.picked.addElement(selected);
         }

         if(price + Game.display.player.mapData[selected.equipSlot] >= 999) {
            // The notice sits at the item's grid cell, 18 pixels per cell: with 5 columns, slot 7
            // gives x 36 and y 18.
            GameState3.showNotice(this.owner, lookupStrings[0], this.owner.slot % this.owner.columns * 18, this.owner.slot / this.owner.columns * 18);
         } else {
            short requirement;
            if((requirement = GameResources.listViews[selected.equipSlot].requirement) > Game.display.player.lastTick) {
               GameState3.showNotice(this.owner, lookupStrings[1], this.owner.slot % this.owner.columns * (640 - 622), this.owner.slot / this.owner.columns * 18);
            } else {
               // 1 - 0 ^ 0 evaluates to 1, and (654 - 654 ^ 654) != 0 evaluates to true.
               Game.popup.open(lookupStrings[2], new ResourceTransferAction(this, slotIndex, requirement), 1 - 0 ^ 0, 10, (654 - 654 ^ 654) != 0);
               Popup2 popup;
               Game.activePopup = popup = Game.popup;
            }
         }
      }
   }

   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 898 - 898;
      case 1:
         return 1;
      case 2:
         return 615 - 613;
      case 3:
         return 427 - 424;
      case 4:
         return 836 - 832;
      case 5:
         return 5;
      }
   }

   // Each decoded entry is a length char followed by that many chars
   private static void decodeStrings(String packed, int key, String[] target, int start) {
      char[] chars = packed.toCharArray();

      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 38968;
               break;
            case 1:
               mask = 36602;
               break;
            case 2:
               mask = (25926 - 3 ^ 434);
               break;
            case 3:
               mask = (57743 ^ 33);
               break;
            case 4:
               mask = 27457 - 4;
               break;
            case 5:
               mask = 1772 - 933;
               break;
            default:
               mask = 52508 - 51;
               break;
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0;
      for (int slot = start; pos < chars.length; slot++) {
         int length = chars[pos++];
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   /**
    * Allocates the three message slots before decoding into them from index 0.
    */
   public static void cinitclone() {
      lookupStrings = new String[3];
      decodeStrings("", 44899, lookupStrings, 0);

      "".toCharArray()[4] ^= 22771 - 628;
      int seed = 898 << 16 | 31455;
   }

   public static void clears() {
   }
}

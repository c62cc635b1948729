/*
 * Item-menu action that works on the menu held by a ConfirmMenuPresenter and the shared MapScreen
 * item list. perform first refuses with message 0 while a mode-5 menu has pageChanged or a mode-6
 * menu is confirming. Otherwise mode 6 stores the item at the menu's selectedIndex in the slot
 * chosen by cursorIndex, mode 5 clears dirty and adjusts its shake offsets, and a pointerState of
 * 1 copies the selected item to MapScreen.selectedItem. A mode-1 selection before
 * MapScreen.itemsLoaded shows a confirm prompt that runs CloseMenuAction instead.
 */
package game.dorrara;

import b.Static;

public final class ItemActionHandler implements Action {
   /**
    * Its menu holds the mode, cursor, selection and slot state read and written by perform;
    * CloseMenuAction reaches the close button through it.
    */
   public final ConfirmMenuPresenter canvas;
   private static String[] strings;

   static {
      Static.regClass(233);
      cinitclone();
   }

   public ItemActionHandler(ConfirmMenuPresenter canvas) {
      this.canvas = canvas;
   }

   public final void perform() {
      // Both guards show the same message and leave every slot and the selection unchanged.
      if (this.canvas.menu.mode == 5 && this.canvas.menu.pageChanged) {
         Game.showMessage(strings[0]);
      } else if (this.canvas.menu.mode == 6 && this.canvas.menu.confirming) {
         Game.showMessage(strings[0]);
      } else {
         // cursorIndex picks the target: 1 slotOne, 2 sets slotFlags[1] when MapScreen.focusedItem
         // is set, 3 slotTwo, 4 slotThree, 5 MapScreen.selectedItem, 6 (639^633) slotFour.
         // selectedIndex is not range-checked here, so it must index MapScreen.items or elementAt
         // throws.
         if (this.canvas.menu.mode == 6 && MapScreen.items.size() > 0) {
            if (this.canvas.menu.cursorIndex == 1) {
               this.canvas.menu.slotOne = (GameItem)MapScreen.items.elementAt(this.canvas.menu.selectedIndex);
               // An item that MapScreen.isBlocked rejects triggers message 1 and the slot goes
               // back to null; the same check follows each slot below.
               if (MapScreen.isBlocked(this.canvas.menu, this.canvas.menu.slotOne)) {
                  Game.showMessage(strings[1]);
                  this.canvas.menu.slotOne = null;
               }
            }

            if (this.canvas.menu.cursorIndex == 2 && MapScreen.focusedItem != null) {
               this.canvas.menu.slotFlags[1] = (334 ^ 335) != 0;
            }

            if (this.canvas.menu.cursorIndex == 196 - 193) {
               this.canvas.menu.slotTwo = (GameItem)MapScreen.items.elementAt(this.canvas.menu.selectedIndex);
               if (MapScreen.isBlocked(this.canvas.menu, this.canvas.menu.slotTwo)) {
                  Game.showMessage(strings[1]);
                  this.canvas.menu.slotTwo = null;
               }
            }

            if (this.canvas.menu.cursorIndex == 901 - 897) {
               this.canvas.menu.slotThree = (GameItem)MapScreen.items.elementAt(this.canvas.menu.selectedIndex);
               if (MapScreen.isBlocked(this.canvas.menu, this.canvas.menu.slotThree)) {
                  Game.showMessage(strings[1]);
                  this.canvas.menu.slotThree = null;
               }
            }

            if (this.canvas.menu.cursorIndex == 455 - 450) {
               MapScreen.selectedItem = (GameItem)MapScreen.items.elementAt(this.canvas.menu.selectedIndex);
               if (MapScreen.isBlocked(this.canvas.menu, MapScreen.selectedItem)) {
                  Game.showMessage(strings[1]);
                  MapScreen.selectedItem = null;
               }
            }

            if (this.canvas.menu.cursorIndex == (639 ^ 633)) {
               this.canvas.menu.slotFour = (GameItem)MapScreen.items.elementAt(this.canvas.menu.selectedIndex);
               if (MapScreen.isBlocked(this.canvas.menu, this.canvas.menu.slotFour)) {
                  Game.showMessage(strings[1]);
                  this.canvas.menu.slotFour = null;
               }
            }
         }

         // Mode 5 only gets here without pageChanged; a non-positive shakeX becomes tileSize and a
         // positive shakeY drops to 0.
         if (this.canvas.menu.mode == 96 - 91) {
            if (this.canvas.menu.dirty) {
               this.canvas.menu.dirty = (663 - 663) != 0;
            }

            if (this.canvas.menu.shakeX <= 0) {
               this.canvas.menu.shakeX = this.canvas.menu.tileSize;
            }

            if (this.canvas.menu.shakeY > 0) {
               this.canvas.menu.shakeY = 0;
            }
         }

         if (Game.forceRedraw) {
            // With Game.forceRedraw set, hintTimer resets to 5.
            this.canvas.menu.hintTimer = (byte)(275 - 270);
         }

         // Needs pointerState 1, a mode other than 6, a non-empty list, selectedIndex not -1 and
         // at most size-1, and no confirmation open. Example: with 3 items, selectedIndex 2 passes
         // and 3 is skipped.
         if (this.canvas.menu.pointerState == (237 ^ 236) && this.canvas.menu.mode != 6 && MapScreen.items.size() > 0 && this.canvas.menu.selectedIndex != -1 && this.canvas.menu.selectedIndex <= MapScreen.items.size() - 1 && !this.canvas.menu.confirming) {
            if (this.canvas.menu.mode == 125 - 124 && !MapScreen.itemsLoaded) {
               // Returning here leaves MapScreen.selectedItem unchanged.
               Game.showConfirm(strings[2], new CloseMenuAction(this));
               return;
            }

            MapScreen.selectedItem = (GameItem)MapScreen.items.elementAt(this.canvas.menu.selectedIndex);
         }

      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int actionIndex(int value) {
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

   // XORs the packed data with a rolling key, then splits it into length-prefixed strings
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      // Char i is XORed with key ^ mask[i % 7] using this class's own seven masks; then
      // length-prefixed records fill out from offset onward.
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 51034;
            break;
         case 1:
            mask = 3405;
            break;
         case 2:
            mask = 16744;
            break;
         case 3:
            mask = 21791;
            break;
         case 4:
            mask = 61387;
            break;
         case 5:
            mask = 33883;
            break;
         default:
            mask = 28872;
            break;
         }
         chars[index] ^= key ^ mask;
      }

      int position = 0;
      int slot = offset;
      while (position < chars.length) {
         char length = chars[position];
         position++;
         out[slot] = new String(chars, position, length).intern();
         position += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Three slots: the two messages and the confirm prompt shown by perform.
      strings = new String[3];
      decodeStrings("", 4547, strings, 0);
      "".toCharArray()[5] ^= 11038;
      int marker = 28674 << 16 | 2429;
   }

   public static void clears() {
   }
}

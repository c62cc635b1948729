/*
 * Action that applies the host hub's current selection according to the hub's mode. It refuses
 * with a message while a mode 5 rebuild or a mode 6 exit is pending. In mode 6 it places the
 * selected list item into the slot picked by the cursor, and in mode 5 it resets animation and
 * scroll offsets. Finally it may focus the selected item or ask for confirmation through a
 * CancelCommand.
 */
package game.dorrara5;

import f.Static;

public final class StateUpdateCommand implements Action {
   public final MainMenuTask host;
   private static String[] strings;

   public StateUpdateCommand(MainMenuTask host) {
      this.host = host;
   }

   public final void execute() {
      // Both refusals show strings[0] and skip every later step, including the cooldown.
      if (this.host.hub.mode == 5 && this.host.hub.rebuildPending) {
         Game.showMessage(strings[0]);
      } else if (this.host.hub.mode == 6 && this.host.hub.exiting) {
         Game.showMessage(strings[0]);
      } else {
         if (this.host.hub.mode == 6) {
            // selectedIndex must lie within itemsList here, because elementAt is called without
            // the range check used further down.
            if (GameScene.itemsList.size() > 0) {
               // Cursors 1, 3, 4 and 6 fill the left, right, top and bottom slots. Cursor 5 sets
               // GameScene.focusedItem, and cursor 2 only sets visibleFlags[1] when an entry is
               // selected.
               if (this.host.hub.cursorIndex == 1) {
                  this.host.hub.leftItem = (ItemInfo2)GameScene.itemsList.elementAt(this.host.hub.selectedIndex);
                  // When isItemAllowed returns true, strings[1] is shown and the slot is emptied
                  // again. The same pattern repeats for each slot.
                  if (GameScene.isItemAllowed(this.host.hub, this.host.hub.leftItem)) {
                     Game.showMessage(strings[1]);
                     this.host.hub.leftItem = null;
                  }
               }

               if (this.host.hub.cursorIndex == 2) {
                  if (GameScene.selectedEntry != null) {
                     this.host.hub.visibleFlags[1] = true;
                  }
               }

               if (this.host.hub.cursorIndex == 3) {
                  this.host.hub.rightItem = (ItemInfo2)GameScene.itemsList.elementAt(this.host.hub.selectedIndex);
                  if (GameScene.isItemAllowed(this.host.hub, this.host.hub.rightItem)) {
                     Game.showMessage(strings[1]);
                     this.host.hub.rightItem = null;
                  }
               }

               if (this.host.hub.cursorIndex == 4) {
                  this.host.hub.topItem = (ItemInfo2)GameScene.itemsList.elementAt(this.host.hub.selectedIndex);
                  if (GameScene.isItemAllowed(this.host.hub, this.host.hub.topItem)) {
                     Game.showMessage(strings[1]);
                     this.host.hub.topItem = null;
                  }
               }

               if (this.host.hub.cursorIndex == 5) {
                  GameScene.focusedItem = (ItemInfo2)GameScene.itemsList.elementAt(this.host.hub.selectedIndex);
                  if (GameScene.isItemAllowed(this.host.hub, GameScene.focusedItem)) {
                     Game.showMessage(strings[1]);
                     GameScene.focusedItem = null;
                  }
               }

               if (this.host.hub.cursorIndex == 6) {
                  this.host.hub.bottomItem = (ItemInfo2)GameScene.itemsList.elementAt(this.host.hub.selectedIndex);
                  if (GameScene.isItemAllowed(this.host.hub, this.host.hub.bottomItem)) {
                     Game.showMessage(strings[1]);
                     this.host.hub.bottomItem = null;
                  }
               }
            }
         }

         if (this.host.hub.mode == 5) {
            if (this.host.hub.animating) {
               this.host.hub.animating = false;
            }

            // A non-positive offsetX snaps to one cell and a positive offsetY snaps to zero. For
            // example, offsetX -3 with cellSize 24 becomes 24, and offsetY 7 becomes 0.
            if (this.host.hub.offsetX <= 0) {
               this.host.hub.offsetX = this.host.hub.cellSize;
            }

            if (this.host.hub.offsetY > 0) {
               this.host.hub.offsetY = 0;
            }
         }

         // Locked input sets a cooldown of 5 in any mode that gets this far.
         if (Game.lockedInput) {
            this.host.hub.cooldown = 5;
         }

         // The index check keeps elementAt in range. For example, with three items, index 2 passes
         // and index 3 fails. Mode 6 is excluded because its slots were handled above.
         if (this.host.hub.stateD == 1 && this.host.hub.mode != 6 && GameScene.itemsList.size() > 0 && this.host.hub.selectedIndex != -1 && this.host.hub.selectedIndex <= GameScene.itemsList.size() - 1 && !this.host.hub.exiting) {
            if (this.host.hub.mode == 1 && !GameScene.reloadFlag) {
               // CancelCommand casts the hub to SoftKeyBar and runs its right soft-key handler, so
               // the hub must be a SoftKeyBar when that command runs.
               Game.showConfirm(strings[2], new CancelCommand(this));
            } else {
               GameScene.focusedItem = (ItemInfo2)GameScene.itemsList.elementAt(this.host.hub.selectedIndex);
            }
         }

      }
   }

   // Maps 1..5 to itself and any other value to 0.
   private static int indexOrZero(int value) {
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

   // Decodes a block of length-prefixed strings masked with a position-dependent XOR key.
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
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
         }

         // Uses the same scheme as the other string decoder but with its own table of seven masks,
         // so encoded blocks cannot be swapped between the two.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   static {
      Static.regClass(233);
      cinitclone();
   }

   /**
    * Allocates the three messages that execute reads.
    */
   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 4547, strings, 0);
      int seed = 28674 << 16 | 0x97d;
   }

   public static void clears() {
   }
}

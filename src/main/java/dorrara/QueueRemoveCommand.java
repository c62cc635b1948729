/*
 * Removes one queued entry. It closes the popup, sends the slot number unflushed, deletes the
 * owner's selected list entry, and zeroes that slot in the player's queue array.
 */
package dorrara;

public final class QueueRemoveCommand implements Action {
 private DelayedCallTask queue;
 private final int slot;

 public QueueRemoveCommand(DelayedCallTask queue, int slot) {
  this.queue = queue;
  this.slot = slot;
 }

 public final void run5() {
  Game.closePopup();
  PacketSender.getInstance().sendShortUnflushed(this.slot);
  DelayedCallTask task = this.queue;
  // The entry removed is the one at selectedIndex, whatever the slot value is.
  task.owner.entries.removeElementAt(task.owner.selectedIndex);
  Game.display.player.queueSlots[this.slot] = 0;
  Game.popup = null;
 }

 private static int mapIndex(final int i) {
  switch(i) {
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
}

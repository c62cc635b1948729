/*
 * Menu action that stores a value in either the primary or the secondary array of a
 * GameMenuScreen. It then pushes the same value to the matching MapCanvas cell, saves state and
 * resets GameScreen2.activeSide to 0.
 */
package dorrara.game;

/**
 * Action do menu: SlotWriteAction
 */
public final class SlotWriteAction implements MenuAction {
   private GameMenuScreen owner;
   private final boolean primary;
   private final int index;
   private final int value;

   public SlotWriteAction(GameMenuScreen owner, boolean primary, int index, int value) {
      this.owner = owner;
      this.primary = primary;
      this.index = index;
      this.value = value;
   }

   public final void perform() {
      if (this.primary) {
         // activeSide is also the row index into MapCanvas.cells below: 1 for primary, 0 for
         // secondary. It must therefore be set before that call, and index must be valid in that
         // row.
         GameScreen2.activeSide = 891 - 890;
         this.owner.primaryValues[this.index] = this.value;
      } else {
         GameScreen2.activeSide = 0x354 ^ 0x354;
         this.owner.secondaryValues[this.index] = this.value;
      }

      MapCanvas.cells[GameScreen2.activeSide][this.index].setValue(this.value, this.primary);
      SaveStore.saveState();
      // The reset comes after saveState, so the save runs while activeSide still names the side
      // that was written.
      GameScreen2.activeSide = 598 - 598;
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1:
            return 0x229 ^ 0x228;
         case 2:
            return 698 - 342 ^ 0x166;
         case 3:
            return 352 - 326 ^ 0x19;
         case 4:
            return 366 - 145 ^ 0xd9;
         case 5:
            return 0x34e ^ 0x34b;
         default:
            return 0x35c ^ 0x35c;
      }
   }
}

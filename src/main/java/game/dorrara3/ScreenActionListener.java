/*
 * Action that, when selected, hands the HUD's default command to its InventoryScreen owner through
 * InventoryScreen.setExtra.
 */
package game.dorrara3;

public final class ScreenActionListener implements Action {
        private InventoryScreen owner;


        public ScreenActionListener(InventoryScreen owner) {
            this.owner = owner;
        }

        public final void onSelect() {
            InventoryScreen.setExtra(this.owner, Game2.hud.defaultCommand);
        }
        /**
         * Returns 1 to 5 unchanged and 0 otherwise.
         */
        private static int mapKind(final int mode) {
    switch (mode) {
        case 1:  return 1;
        case 2:  return 2;
        case 3:  return 3;
        case 4:  return 4;
        case 5:  return 5;
        default: return 0;
    }
}
    }

/*
 * On perform, sends the currently selected menu index, the value 2 and the stored slot through the
 * shared PacketSender2 instance, then closes the menu.
 */
package game.dorrara4;

public final class EquipAction implements Action
{
    private NumberInputAction input;
    private final int slot;
    
    public EquipAction(final NumberInputAction input, final int slot) {
        this.input = input;
        this.slot = slot;
    }
    
    public final void perform() {
        // The menu index is read when perform runs, not when the action is built. The send happens
        // before closeMenu.
        PacketSender2.getInstance().sendIntShortInt(this.input.scene.screen.menu.selectedIndex, 2, this.slot);
        Game.closeMenu();
    }
    /**
     * Returns n for 1 through 5 and (94 - 64) ^ 30 = 0 otherwise.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 94 - 64 ^ 30;
            }
        }
    }
}

/*
 * Runs as an equip command that sends the item's label along with the value typed into the input
 * dialog, then closes the game menu.
 */
package game.dorrara2;

public final class EquipItemCommand implements Command2 {

    private final Object item;

    public EquipItemCommand(final ItemListView itemListView, final Object item) {
        this.item = item;
    }

    @Override
    public final void execute() {
        // The item must be a BattleUnit or the cast throws ClassCastException. The input value is
        // read when execute runs, so the dialog's field must hold the wanted value by then.
        PacketSender.getInstance().sendByteValues(((BattleUnit) this.item).label, Game.inputDialog.inputField.getValue());
        Game.closeMenu();
    }

    private static int lookupEquipCode(final int n) {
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
                return 0;
            }
        }
    }
}

/*
 * Runs as an inventory command that looks up the selected unit. If the unit exists, action 1 is
 * sent for it; otherwise the owner's menu panel is closed. In both cases the game menu is closed.
 */
package game.dorrara2;

public final class OpenInventoryCommand implements Command2 {

    private GameState3 owner;

    public OpenInventoryCommand(final GameState3 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final BattleUnit unit;
        // The lookup result is cast to BattleUnit, so a found object of another type throws
        // ClassCastException instead of taking the else branch.
        if ((unit = (BattleUnit) Game.display.findUnit(Game.display.selectedId)) != null) {
            Game.display.controller.sendAction(unit.unitId, (byte) 1);
        } else {
            // The panel is closed only when no unit matches the selected id.
            this.owner.menu.panel.close();
        }
        Game.closeMenu();
    }

    private static int lookupInventoryCode(final int n) {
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

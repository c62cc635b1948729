/*
 * Puts an item list menu into a waiting state with a deadline two seconds ahead, switches its mode
 * and drops its pending reference.
 */
package game.dorrara6;

public final class CooldownAction implements Action {

    private ItemListMenu game;

    public CooldownAction(ItemListMenu ui) {
        this.game = ui;
    }

    public final void run2() {
        ItemListMenu.setWaiting(this.game, true);
        // The deadline is in whole seconds: a run at 1000.7 s since the epoch gives 1000 + 2 =
        // 1002.
        this.game.deadline = System.currentTimeMillis() / 1000L + 2L;
        this.game.toggleMode();
        this.game.pending = null;
    }
    private static int indexFor(int i) {
        switch (i) {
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

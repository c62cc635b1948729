/*
 * Runs an update on the Board it was given and then calls Game.refresh, so the refresh follows the
 * board update.
 */
package game.dorrara4;

public final class Refresher implements Action {
    private Board menu;

    public Refresher(Board menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.update();
        Game.refresh();
    }

    private static int lookupStep(int key) {
        switch (key) {
            case 1: return 622 - 621;
            case 2: return 844 - 842;
            case 3: return 438 - 435;
            case 4: return 777 - 773;
            case 5: return 840 - 426 ^ 0x19b;
        }
        return 0x386 ^ 0x386;
    }
}

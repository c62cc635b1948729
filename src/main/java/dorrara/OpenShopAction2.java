/*
 * Action that opens the stored GameMenuScreen for Game.session.current; the session value is read
 * when run5 executes, not when the action is built.
 */
package dorrara;

public final class OpenShopAction2 implements Action {
    private GameMenuScreen shop;
    public OpenShopAction2(GameMenuScreen shop) { this.shop = shop; }
    public final void run5() { GameMenuScreen.open(shop, Game.session.current); }

    private static int selectShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

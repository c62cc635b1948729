package game.dorrara7;

// Shows the item list screen and drops the map screen instance.
public final class ShutdownAction implements Action {

    public ShutdownAction(MapScreen2 screen) {
        // no fields
    }

    public final void run3() {
        ItemListScreen2.getInstance().show();
        MapScreen2.instance = null;
    }

    private static int selectValue(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

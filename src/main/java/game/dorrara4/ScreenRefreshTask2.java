package game.dorrara4;

public final class ScreenRefreshTask2 implements Action {

    private ItemMenuBuilder host;

    public ScreenRefreshTask2(ItemMenuBuilder menu) {
        this.host = menu;
    }

    public final void run() {
        // The viewport is recomputed first, so setMode sees up-to-date geometry.
        this.host.owner.computeViewport();
        ItemListScreen3.setMode(this.host.owner, (byte) 0);
    }


    private static int selectConstant(int key) {
        switch (key) {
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
        }
        return 0;
    }


}

package game.dorrara4;

public final class LayerUpdateTask implements Action {

    private WorldScreen host;

    public LayerUpdateTask(WorldScreen persolayerSelector) {
        this.host = persolayerSelector;
    }

    public final void run() {
        // player is looked up on each run, so the action updates whichever player the host holds
        // at that moment.
        this.host.player.update();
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

package game.dorrara4;

public final class QueueRemoveTask implements Action {

    private ShopMenuBuilder queue;

    public QueueRemoveTask(ShopMenuBuilder menu) {
        this.queue = menu;
    }

    public final void run() {
        MenuScreen.getItems(this.queue.menu).removeElementAt(MenuScreen.getSelected(this.queue.menu));

        // For example, removing the last of five items at index 4 leaves size 4, so the selection
        // moves to 3. If the list becomes empty, the selection becomes -1.
        if (MenuScreen.getSelected(this.queue.menu) >= MenuScreen.getItems(this.queue.menu).size()) {
            MenuScreen.setSelected(this.queue.menu, MenuScreen.getItems(this.queue.menu).size() - 1);
        }

        // The layout is recomputed for the shorter list before reselect runs.
        this.queue.menu.computeGeometry();
        MenuScreen.reselect(this.queue.menu);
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

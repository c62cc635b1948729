package game.dorrara3;

/**
 * Makes its menu item the current GameScreen item, then moves the display's player sprite toward
 * the selected unit using the item's alpha.
 */
public final class ShowScreenTask implements Action {
    private final MenuItem menu;

    public ShowScreenTask(MenuItem menu) {
        this.menu = menu;
    }

    /**
     * The assignment happens before the call, so currentItem already names this menu while
     * moveSpriteTo runs.
     */
    public final void run() {
        // 设为当前项后立即执行
        (GameScreen.currentItem = this.menu).moveSpriteTo(Game2.display.player, Game2.display.selectedUnit, this.menu.alpha);
    }

    private static int pickShowValue(int offset) {
        switch (offset) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

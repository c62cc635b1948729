/*
 * Action that sends service request type 1 with the entry currently selected in ItemListMenu for
 * the held LoadTask's session, then closes the current screen.
 */
package game.dorrara6;

public final class ConfigSaveTask
implements Action {
    private LoadTask config;

    public ConfigSaveTask(LoadTask config) {
        this.config = config;
    }

    @Override
    public final void run2() {
        // The selection is cast to byte, so only its low 8 bits are sent; for example, 300 becomes
        // 44.
        Game.display.service.request((byte)1, (byte)ItemListMenu.getSelected(this.config.session));
        Game.closeScreen();
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value.
     */
    private static int pickConstant(int index) {
        switch (index) {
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
        }
        return 0;
    }
}

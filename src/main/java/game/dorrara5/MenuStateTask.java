/*
 * Toggles a GameScene between two states. When active, it deactivates the scene, puts the cancel
 * command on the right soft key, resets right navigation and replaces the text with one empty
 * line. In modes 5 and 6 it also sets the left soft key. When inactive, it resets the scene and
 * shows its overlay.
 */
package game.dorrara5;

public final class MenuStateTask implements Action {

    private GameScene menu;

    public MenuStateTask(GameScene menu) {
        this.menu = menu;
    }

    public final void execute() {
        if (this.menu.active) {
            this.menu.active = false;
            ((SoftKeyBar) this.menu).rightItem = this.menu.cancelCommand;
            this.menu.rightNav.reset();
            GameScene scene = this.menu;
            String[] lines = new String[1];
            lines[0] = "";
            scene.lines = lines;
            // Modes other than 5 and 6 leave the left soft key as it was.
            if (this.menu.mode == 5) {
                ((SoftKeyBar) this.menu).leftItem = this.menu.okCommand;
            } else if (this.menu.mode == 6) {
                ((SoftKeyBar) this.menu).leftItem = this.menu.scrollCommand;
            }
        } else {
            this.menu.resetState();
            this.menu.overlay.show();
        }
    }

    private static int normalizeIndex(int i) {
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

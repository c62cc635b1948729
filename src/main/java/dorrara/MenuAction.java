/*
 * Toggles a LevelSelectMenu. A visible menu is hidden, switched back to its base menu and left
 * with one empty text line; a hidden one is reset and its overlay updated.
 */
package dorrara;

public final class MenuAction implements Action {
    private LevelSelectMenu menu;

    public MenuAction(LevelSelectMenu _menu) {
        menu = _menu;
    }

    public final void run5() {
        if (menu.visible) {
            menu.visible = false;
            menu.activeMenu = menu.baseMenu;
            menu.textSlider.update();
            // 500 - 499 is 1, so the line array holds exactly one entry.
            menu.lines = new String[500 - 499];
            menu.lines[0] = "";
            // States 5 and 6 restore their matching soft key; any other state keeps the current
            // one.
            if (menu.state == 5) {
                menu.softKey = menu.confirmButton;
                return;
            }

            if (menu.state == 6) {
                menu.softKey = menu.actionButton;
                return;
            }
        } else {
            menu.resetState();
            menu.overlay.update();
        }
    }

    /**
     * Maps 1 to 5 to themselves and every other index to 0.
     */
    private static int lookupMenuValue(int index) {
        switch(index) {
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

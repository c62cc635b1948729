/*
 * Copies the current selection of Game3.menuList into the owning TabbedMenuScreen through the
 * static setExtraIndex. The index is read when perform runs, not when the action is created.
 */
package game.dorrara;

public final class SetExtraIndexAction implements Action {

    /**
     * The screen that receives the index; it is set once, in the constructor.
     */
    private TabbedMenuScreen owner;

    public SetExtraIndexAction(TabbedMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        TabbedMenuScreen.setExtraIndex(this.owner, Game3.menuList.selectedIndex);
    }

    private static int indexToCode(int code) {
        switch (code) {
            case 3: {
                return code;
            }
            case 2: {
                return 2;
            }
            case 1: {
                return 1;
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

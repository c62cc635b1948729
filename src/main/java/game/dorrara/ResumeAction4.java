/*
 * Back handler for an OptionMenu: when the menu is in its detail view and the game is not locked,
 * it leaves the detail view, restores the main left and right commands and runs the detail back
 * action. In every other case it runs the menu's general back action.
 */
package game.dorrara;

public final class ResumeAction4 implements Action {

    private OptionMenu owner;
    public ResumeAction4(OptionMenu optionMenu) {
        this.owner = optionMenu;
    }

    @Override
    public final void perform() {
        // If the game is locked, even a menu in its detail view falls through to the general back
        // action.
        if (OptionMenu.isInDetail(this.owner) && !Game.locked) {
            OptionMenu.setInDetail(this.owner, false);
            this.owner.leftCommand = this.owner.mainLeftCommand;
            this.owner.rightCommand = this.owner.mainRightCommand;
            this.owner.detailBackAction.perform();
            return;
        }
        this.owner.backAction.perform();
    }

    private static int pickConstant(int shift) {
        switch (shift) {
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

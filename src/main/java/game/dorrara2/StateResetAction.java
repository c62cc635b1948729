/*
 * Command with two outcomes on an ItemMenu. If its text is showing, it hides the text, restores
 * infoCommand as the default command, enters the text scroll and clears lines to a single empty
 * string. It then makes sellCommand or tradeCommand active, depending on repaintNeeded. If no text
 * is showing, it resets the menu and updates its child.
 */
package game.dorrara2;

public final class StateResetAction implements Command2 {
    private ItemMenu state;

    public StateResetAction(ItemMenu state) {
        this.state = state;
    }

    @Override
    public final void execute() {
        if (this.state.textVisible) {
            this.state.textVisible = false;
            this.state.defaultCommand = this.state.infoCommand;
            this.state.textScroll.onEnter();
            this.state.lines = new String[]{""};
            if (this.state.repaintNeeded) {
                this.state.activeCommand = this.state.sellCommand;
                return;
            }
            this.state.activeCommand = this.state.tradeCommand;
            return;
        }
        this.state.reset();
        this.state.child.update();
    }

    private static int keyOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

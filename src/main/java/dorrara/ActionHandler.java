/*
 * Sends a command when the shared text input holds text: it refreshes game state, sends
 * codes[index] with that text through target's screen command sender, then refreshes the item grid
 * list. getStepValue returns 1 to 5 unchanged and 0 otherwise.
 */
package dorrara;

public final class ActionHandler implements Action {
    private ActionHolder  target;
    private final short[] codes;
    private final int     index;

    public ActionHandler(ActionHolder target, short[] codes, int index) {
        this.target = target;
        this.codes  = codes;
        this.index  = index;
    }

    @Override
    public final void run5() {
        // Empty input sends nothing and skips both refreshes.
        if (!Game.session.input.getText().equals("")) {
            Game.refreshState();
            target.screen.commandSender.send(codes[index],
                    Game.session.input.getText());
            ItemGridView.getInstance().panel.list.refresh();
        }
    }

    private static int getStepValue(int i) {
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

/*
 * An action that passes the held ItemTemplate's gold, widened to int, to MessageSender's
 * sendByteFlush and then closes the current dialog through Game.closeDialog.
 */
package game.dorrara5;

public final class OwnerTask implements Action {

    private final ItemTemplate character;

    public OwnerTask(RequestPageAction parent, ItemTemplate character) {
        this.character = character;
    }

    public final void execute() {
        MessageSender.getInstance().sendByteFlush((int) character.gold);
        Game.closeDialog();
    }

    /**
     * Returns 1 to 5 as given and 0 for any other step.
     */
    private static int pickExitStep(int step) {
        switch (step) {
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

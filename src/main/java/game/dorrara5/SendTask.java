/*
 * An Action that sends the target record's index, the stored index and the flag through
 * MessageSender.sendConditionalByte, then closes the current dialog; the ShowMessageAction passed
 * in is not kept.
 */
package game.dorrara5;

public final class SendTask implements Action {
    private final ItemRecord target;
    private final int index;
    private final byte flag;

    public SendTask(ShowMessageAction action, ItemRecord target, int index, byte flag) {
        this.target = target;
        this.index = index;
        this.flag = flag;
    }

    public final void execute() {
        MessageSender.getInstance().sendConditionalByte(this.target.index, this.index, this.flag);
        Game.closeDialog();
    }

    /**
     * Passes 1 to 5 through and returns 0 for any other input.
     */
    private static int sendCode(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 163 - 159;
            case 5:
                return 0x2d6 ^ 0x2d3;
            default:
                return 0;
        }
    }
}

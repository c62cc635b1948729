/*
 * Command that takes the label of the owner's current target, cast to BattleUnit, and uses it on
 * the MessageListScreen singleton: it appends an empty message under that label, selects the entry
 * by that label, and then confirms it with onEnter. A target that is not a BattleUnit throws
 * ClassCastException.
 */
package game.dorrara2;

public final class ChatTask implements Command2 {
    private GameScreen2 owner;

    public ChatTask(GameScreen2 gameScreen2) {
        this.owner = gameScreen2;
    }

    public final void execute() {
        MessageListScreen.getInstance().appendMessage("", ((BattleUnit)this.owner.target).label);
        MessageListScreen.getInstance().selectItemByName(((BattleUnit)this.owner.target).label);
        MessageListScreen.getInstance().onEnter();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 2 is 377 - 164 = 213, and 213 ^ 0xd7 = 2.
     */
    private static int chatCodeOf(int n) {
        switch (n) {
            case 1: return 0x1ea ^ 0x1eb;
            case 2: return 377 - 164 ^ 0xd7;
            case 3: return 0x15e ^ 0x15d;
            case 4: return 462 - 458;
            case 5: return 744 - 739;
            default: return 0x2a1 ^ 0x2a1;
        }
    }
}

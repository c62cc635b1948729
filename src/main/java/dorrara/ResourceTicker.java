package dorrara;

/**
 * An Action that reaches the game through the session's owner, subtracts the account's cost for 2
 * from its balance, selects entry 2 on the panel and then refreshes the game.
 */
public final class ResourceTicker implements Action {

    private CreditCheckAction session;

    public ResourceTicker(CreditCheckAction session) {
        this.session = session;
    }

    public final void run5() {
        session.owner.game.account.balance -= session.owner.game.account.cost(2);
        session.owner.game.panel.select(2);
        Game.refresh();
    }

    /**
     * Returns 1 through 5 as given and 0 for any other input.
     */
    private static int mapCaseValue(int n) {
        switch (n) {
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

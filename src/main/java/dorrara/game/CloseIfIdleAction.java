/*
 * Menu action that selects an available unit for its stored sprite, but only while a screen is
 * active whose kind is not -1 or whose anchor mode is 0 or more.
 */
package dorrara.game;

public final class CloseIfIdleAction implements MenuAction {

    private ActorSprite2 target;

    public CloseIfIdleAction(ActorSprite2 target) {
        this.target = target;
    }

    public final void perform() {
        if (ActorSprite2.activeScreen != null
                && (ActorSprite2.activeScreen.kind != -1
                || ActorSprite2.activeScreen.anchorMode > -1)) {
            ActorSprite2.selectAvailableUnit(this.target);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value, negatives included.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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

/*
 * An Action that shows a phrase, picked by index from Resources, as floating text over the target
 * of the GameWorld given at construction.
 */
package game.dorrara5;

public final class OffsetTask implements Action {

    private GameWorld owner;
    private final int index;

    public OffsetTask(GameWorld world, int phraseIndex) {
        owner = world;
        index = phraseIndex;
    }

    public final void execute() {
        // The third argument evaluates to 500 (17 ^ 0x1e5), and owner.target is read at execute
        // time.
        GameWorld.showFloatingText(owner.target, Resources.pickPhrase(index), 515 - 498 ^ 0x1e5);
    }

    /**
     * Returns idx unchanged for 1 through 5 and 0 for any other value.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 731 - 343 ^ 0x185;
            case 0 | 2:
                return 596 - 594;
            case 0 | 3:
                return 0x303 ^ 0x300;
            case 0 | 4:
                return 928 - 924;
            case 0 | 4 | 1:
                return 345 - 138 ^ 0xca;
        }
        return 254 - 254;
    }
}

/*
 * An Action that, when performed, writes the lastMp of the scene's target into the scene's
 * battleView through setValue.
 */
package game.dorrara;

public final class FriendListener implements Action {

    private GameScene state;

    public FriendListener(GameScene state) {
        this.state = state;
    }

    @Override
    public void perform() {
        // The second argument to setValue evaluates to 3.
        state
            .battleView
            .setValue(
                state.target.lastMp,
                0x90 ^ 0x93
            );
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 0x2db ^ 0x2da;
            case 2: return 392 - 66 ^ 0x144;
            case 3: return 0xbc ^ 0xbf;
            case 4: return 0x28c ^ 0x288;
            case 5: return 485 - 480;
            default: return 760 - 760;
        }
    }

}

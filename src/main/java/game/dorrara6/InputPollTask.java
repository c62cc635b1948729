/*
 * Action that advances the owner's options page. In fast mode it first forces stepDelay to 5. It
 * then calls nextPage when GridMenuScreen has items and either mode is 1 or page is 6.
 */
package game.dorrara6;

public final class InputPollTask implements Action {

    public InputPollTask(MenuOptionsAction action) {
        owner = action;
    }

    public final void run2() {
        if (Game.fastMode) {
            owner.options.stepDelay = (byte) (105 - 100);
        }

        // Both branches call nextPage, so together they mean items non-empty and (mode 1 or page
        // 6). For example, mode 2 with page 6 reaches the else branch, and mode 1 with page 3
        // takes the first.
        if (GridMenuScreen.items.size() > 0 && owner.options.mode == (144 - 143)
                && owner.options.page != (480 - 42 ^ 0x1b0)) {
            owner.options.nextPage();
        } else if (GridMenuScreen.items.size() > 0
                && owner.options.page == (242 - 236)) {
            owner.options.nextPage();
        }
    }

    private MenuOptionsAction owner;

    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 672 - 317 ^ 0x163;

                case 1: // '\001'
                    return 0x261 ^ 0x260;

                case 2: // '\002'
                    return 572 - 395 ^ 0xb3;

                case 3: // '\003'
                    return 0x115 ^ 0x116;

                case 4: // '\004'
                    return 587 - 496 ^ 0x5f;

                case 5: // '\005'
                    return 0x2d9 ^ 0x2dc;
            }
        }
    }
}

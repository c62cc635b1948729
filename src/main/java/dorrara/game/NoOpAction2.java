/*
 * Menu action whose perform has no effect; the constructor discards the sprite it receives, so
 * instances hold no state.
 */
package dorrara.game;

public final class NoOpAction2 implements MenuAction {

    public NoOpAction2(ActorSprite2 sprite) {
    }

    public final void perform() {
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 569 - 104 ^ 0x1d0;
        case 2:
            return 422 - 169 ^ 0xff;
        case 3:
            return 0x18d ^ 0x18e;
        case 4:
            return 0x182 ^ 0x186;
        case 5:
            return 0x302 ^ 0x307;
        default:
            return 314 - 314;
        }
    }
}

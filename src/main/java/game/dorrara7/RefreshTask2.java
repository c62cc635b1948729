/*
 * When run, passes the current text of a TextInput to the GameWorld renderer through applyText,
 * then brings GameState.display back to the front.
 */
package game.dorrara7;

public final class RefreshTask2 implements Command2 {
    private GameWorld owner;
    private final TextInput input;

    public RefreshTask2(GameWorld deck, TextInput slip) {
        owner = deck;
        input = slip;
    }

    public final void run3() {
        // The text is read when run3 executes, not at construction, so later edits to the input
        // are included.
        owner.renderer.applyText(input.getText());
        GameState.display.show();
    }

    /**
     * Maps i from 1 to 5 to a fixed int; any other i returns the default value.
     */
    private static int constantFor(int i) {
        switch (i) {
        case 1:
            return 0x28d ^ 0x28c;
        case 2:
            return 0x378 ^ 0x37a;
        case 3:
            return 502 - 291 ^ 0xd0;
        case 4:
            return 247 - 243;
        case 5:
            return 0x12a ^ 0x12f;
        default:
            return 882 - 882;
        }
    }
}

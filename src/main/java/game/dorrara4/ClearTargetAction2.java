/*
 * Action whose execute sets the shared static Game.target to null; the TargetMenu passed to the
 * constructor is not stored, so every instance does the same thing.
 */
package game.dorrara4;

public final class ClearTargetAction2 implements Action {
    public ClearTargetAction2(TargetMenu menu) {
    }

    public final void execute() {
        Game.target = null;
    }

    private static int indexToValue(int value) {
        switch (value) {
        case 1:
            return 950 - 949;
        case 2:
            return 281 - 57 ^ 0xe2;
        case 3:
            return 0x3e0 ^ 0x3e3;
        case 4:
            return 0x3c3 ^ 0x3c7;
        case 5:
            return 277 - 272;
        }
        return 460 - 460;
    }
}

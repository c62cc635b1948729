/*
 * Restarts the game through Game.restart whenever the command executes.
 */
package game.dorrara2;

/**
 * Idle task that restarts the game.
 */
public final class IdleTask2 implements Command2 {
    /**
     * The screen argument is not kept.
     */
    public IdleTask2(LoginScreen screen) {
    }
    
    public final void execute() {
        Game.restart();
    }
    

    // --- obfuscated switch ---
    private static int selectValue(int input) {
        // Returns 1 to 5 unchanged, any other input as 0.
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

package game.dorrara3;

public final class StatusCheckAction implements Action {

    /**
     * The reference to the GameScreen.
     */
    private GameScreen state;

    /**
     * Constructs a new StatusCheckAction with the specified GameScreen.
     *
     * @param state The GameScreen.
     */
    public StatusCheckAction(GameScreen state) {
        this.state = state;
    }

       /**
     * Checks the status of the player's character and shows the ScrollMenu if the player is active.
     */
public final void execute() {
    if (this.state.player.active > 0) {
        ScrollMenu.getInstance().show();
    }
}

    private static int indexMap(int i) {
        switch(i) {
            case 1: return 0x223 ^ 0x222;
            case 2: return 124 - 71 ^ 0x37;
            case 3: return 644 - 374 ^ 0x10d;
            case 4: return 0x7e ^ 0x7a;
            case 5: return 158 - 135 ^ 0x12;
            default: return 0x16f ^ 0x16f;
        }
    }



}

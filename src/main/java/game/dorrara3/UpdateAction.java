package game.dorrara3;

public final class UpdateAction implements Action {

    /**
     * The reference to the Board.
     */
    private Board world;

    /**
     * Constructs a new UpdateAction with the specified Board.
     *
     * @param world The Board.
     */
    public UpdateAction(Board world) {
        this.world = world;
    }

    /**
     * Advances the game state by calling the tick() method of the Board.
     */
    public final void execute() {
        this.world.tick();
    }

    private static int indexMap(int i) {
        switch(i) {
            case 1: return 794 - 793;
            case 2: return 0x31 ^ 0x33;
            case 3: return 552 - 549;
            case 4: return 334 - 330;
            case 5: return 0x24a ^ 0x24f;
            default: return 0x329 ^ 0x329;
        }
    }
}

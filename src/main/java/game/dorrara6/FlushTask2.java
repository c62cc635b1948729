package game.dorrara6;

// Delegates to the board's command builder.
public final class FlushTask2 implements Action {
    private Board owner;

    public FlushTask2(Board owner) {

        this.owner = owner;
    }

    public final void run2() {
        Board.buildCommands(owner);
    }
}

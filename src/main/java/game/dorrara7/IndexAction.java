/*
 * Command holding a level screen and a slot number; execute passes that slot to the screen's
 * beginLevel.
 */
package game.dorrara7;

public final class IndexAction implements Command2 {
    private LevelScreen owner;
    private final int slot;

    public IndexAction(LevelScreen owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public final void execute() {
        this.owner.beginLevel(this.slot);
    }
}

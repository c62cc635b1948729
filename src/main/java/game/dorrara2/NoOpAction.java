/*
 * Its execute does nothing, and the canvas argument is discarded.
 */
package game.dorrara2;

public final class NoOpAction
        implements Command2 {


    public NoOpAction(GameMenuCanvas v) {
    }


    public final void execute() {
    }
}

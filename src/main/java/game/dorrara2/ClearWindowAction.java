/*
 * Command that dismisses the active window by clearing Game.activeWindow; the constructor argument
 * is ignored.
 */
package game.dorrara2;

public final class ClearWindowAction implements Command2 {

    public ClearWindowAction(PromptHandler p) {

    }

    public final void execute() {
        Game.activeWindow = null;
    }
}

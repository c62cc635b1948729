/*
 * Command that, when executed, rebuilds the item commands for the actor sprite it was built with
 * through the static helper on ActorSprite2.
 */
package dorrara.game;

public final class CloseCursorCommand implements GameCommand
{
    private ActorSprite2 target;

    public CloseCursorCommand(final ActorSprite2 target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        ActorSprite2.buildItemCommands(this.target);
    }
}

/*
 * Asks the display camera to request the id of the effect-list entry at the stored actor's cursor
 * index, with 0 as the second argument.
 */
package dorrara.game;

public final class DisplayEntryCommand implements GameCommand
{
    private ActorSprite2 cursor;

    public DisplayEntryCommand(final ActorSprite2 cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void execute() {
        Game.display.camera.request(((ItemEntry)CharacterSprite.effectList.elementAt(this.cursor.cursor)).id, (byte)0);
    }
}

/*
 * An Action for a Screen that either sends an action for the actor under the last key or falls
 * back to the screen's soft key command, then refreshes.
 */
package game.dorrara;

public final class DropItemTask implements Action
{

    public DropItemTask(Screen screen)
    {
        parent = screen;
    }

    public final void execute()
    {
        CharacterSprite characterSprite2;
        // When display.lastKey matches an actor, its actorId goes to the battle view with action
        // code 1; when the lookup gives null, the parent screen's soft key command runs instead.
        if((characterSprite2 = (CharacterSprite)Game.display.findActor(Game.display.lastKey)) != null)
            Game.display.battleView.sendActorAction(characterSprite2.actorId, (byte)1);
        else
            parent.softKeyBar.command.execute();
        // Reached on both branches.
        Game.refresh();
    }

    private static int lookupIndex(int index)
    {
        switch(index)
        {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;
        }
        return 0;
    }

    private Screen parent;
}

/*
 * Menu action that looks up the display's selected item. When an entry is found it performs action
 * 1 on that entry's id through the item list; otherwise it shows the owner's parent screen. Either
 * way the action then finishes.
 */
package dorrara.game;

public final class UseItemAction
    implements MenuAction
{

    private GameState3 owner;

    public UseItemAction(GameState3 gamestate3)
    {
        owner = gamestate3;
    }

    public final void execute()
    {
        CharacterSprite characterentry;
        if((characterentry = (CharacterSprite)Game.display.findEntry(Game.display.selectedItem)) != null)
        {
            Game.display.itemList.performAction(characterentry.entryId, (byte)1);
        } else
        {
            owner.panel.parentScreen.show();
        }
        Game.finishAction();
    }
}

/*
 * Adds the controller's current target, cast to a character sprite, to the shared list menu under
 * its name with an empty first argument, selects that entry by the same name and shows the menu.
 */
package dorrara.game;

public final class ChatSendCommand implements GameCommand
{
    private GameScreen2 controller;

    public ChatSendCommand(final GameScreen2 controller) {
        this.controller = controller;
    }

    @Override
    public final void execute() {
        ListMenu.getInstance().addItem("", ((CharacterSprite)this.controller.target).name);
        ListMenu.getInstance().selectItem(((CharacterSprite)this.controller.target).name);
        ListMenu.getInstance().show();
    }
}

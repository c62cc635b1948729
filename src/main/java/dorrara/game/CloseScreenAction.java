/*
 * Menu action that shows the GameWorld singleton; its constructor ignores the shop screen
 * argument.
 */
package dorrara.game;

public final class CloseScreenAction implements MenuAction {
    public CloseScreenAction(ItemShopScreen screen) {
    }

    public final void perform() {
        GameWorld.getInstance().show();
    }
}

/*
 * Sends a request carrying the current menu's id and the model's mapWidth through the server
 * sender, then refreshes the game.
 */
package game.dorrara7;

public final class SubmitAction implements Action {
    private ItemActionHandler model;

    public SubmitAction(ItemActionHandler model) { this.model = model; }

    public final void run3() {
        ServerSender.getInstance().sendRequest((int) Game3.display.currentMenu.menuId, this.model.model.mapWidth);
        Game3.refresh();
    }
}

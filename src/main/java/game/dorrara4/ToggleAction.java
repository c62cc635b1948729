/*
 * Action on a shop item: the first run flags it and sends its count with the player's cursorRow2;
 * later runs show its description.
 */
package game.dorrara4;

public final class ToggleAction implements Action {
    private final ShopItem target;
    private GameState owner;

    public ToggleAction(GameState owner, ShopItem target) {
        this.owner = owner;
        this.target = target;
    }

    public final void execute() {
        if (!target.flagged) {
            target.flagged = true;
            PacketSender2.getInstance().sendIntShort(target.count, Game.display.player.cursorRow2);
        } else {
            // 18 px per row within the page, e.g. index 7 with 5 rows per page gives 36 minus
            // scrollY.
            GameState.showDescription(owner, target.getDescription(false),
                owner.selectedIndex % owner.pageRows * 18 - GameState.scrollY,
                owner.listX
            );
        }
    }
}

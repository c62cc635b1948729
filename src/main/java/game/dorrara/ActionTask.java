/*
 * When performed, passes the stored entity id and index byte, plus the session player's id, to the
 * battle view, then refreshes the game.
 */
package game.dorrara;

public final class ActionTask implements Action {

    private final byte index;

    private final int entityId;

    private GameScene i;

    public ActionTask(GameScene id, int widgetIdx, byte defId) {
        i = id;
        entityId = widgetIdx;
        index = defId;
    }

    @Override
    public final void perform() {
         i.battleView.apply(entityId, index, Game3.session.player.getId());
         Game3.refresh();
    }

}

/*
 * Action that sends the cursorCol2 of the map screen's current target, which must be a BattleUnit.
 */
package game.dorrara6;

public final class MapRefreshCommand implements Action {
    private MapScreen context;

    public MapRefreshCommand(MapScreen host) {
        this.context = host;
    }

    public final void run2() {
        this.context.network.sendShortWithReset(((BattleUnit)this.context.target).cursorCol2);
    }
}

/*
 * Each time it is performed, passes the board it holds to Board.buildItemCommands, which rebuilds
 * that board's item commands.
 */
package dorrara.game;

public final class RefreshSessionCommand implements Action {
    
    private Board session;

    public RefreshSessionCommand(Board session) {
        this.session = session;
    }

    public final void perform() {
        Board.buildItemCommands(session);
    }
    
}

/*
 * Command that hands its GameContext to GameContext.executeList.
 */
package game.dorrara7;

public final class ListTask implements Command2 {
    private GameContext target;

    public ListTask(GameContext target) {
        super();
        this.target = target;
    }

    public final void run3() {
        GameContext.executeList(this.target);
    }


    
}

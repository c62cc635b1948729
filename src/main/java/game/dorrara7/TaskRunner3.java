/*
 * A Command2 adapter: run3 passes the GameState3 stored at construction to the static
 * GameState3.execute, so that state can be used anywhere a Command2 is expected.
 */
package game.dorrara7;

public final class TaskRunner3 implements Command2 {

    public TaskRunner3(GameState3 state) {
        this.owner = state;
    }

    public final void run3() {
        GameState3.execute(this.owner);
    }

    private GameState3 owner;

    private static int selectMask(int index) {
        switch(index) {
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
            default:
                return 0;
        }
    }
}

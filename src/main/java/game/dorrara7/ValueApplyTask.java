/*
 * Action that, when run, looks up the GameAssets entry for its stored id and shows it as a notice,
 * with the value 500, on the world held in the given GameWorld's target field.
 */
package game.dorrara7;

public final class ValueApplyTask implements Action {

    public final void run3() {
        GameWorld.showNotice(target.target, GameAssets.entryFor(id), 500);
    }

    public ValueApplyTask(GameWorld target, int id) {
        this.target = target;
        this.id = id;
    }

    private GameWorld target;
    private final int id;

    private static int selectConstant(int code) {
        switch (code) {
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
        }
        return 0;
    }
}

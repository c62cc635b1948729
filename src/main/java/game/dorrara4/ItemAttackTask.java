package game.dorrara4;

public final class ItemAttackTask implements Action {

    private GameState3 battle;
    private final ItemRecord position;
    private final int amount;

    public ItemAttackTask(GameState3 battle, ItemRecord position, int amount) {
        this.battle = battle;
        this.position = position;
        this.amount = amount;
    }

    /**
     * typeId is read when the action runs, not when it is built.
     */
    public final void run() {
        this.battle.useItem(this.position.typeId, amount);
    }

    private static int selectConstant(int key) {
        switch (key) {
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

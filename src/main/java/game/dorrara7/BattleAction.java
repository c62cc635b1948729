/*
 * Takes one unit from an enemy's item slot and records a matching drop, but only while the battle
 * holds fewer than five drops.
 */
package game.dorrara7;

public final class BattleAction implements Command2 {
    private GameContext battle;
    private final ItemSlot enemy;


    public BattleAction(GameContext battle, ItemSlot enemy) {
        this.battle = battle;
        this.enemy = enemy;
    }

    public final void run3() {
        // At five or more drops nothing changes, and the count is not decremented either.
        if (this.battle.drops.size() < 5) {
            this.enemy.count -= 1;
            // The slot leaves the list once its count reaches zero or below; a count of 1 becomes
            // 0 and is removed.
            if (this.enemy.count <= 0) {
                this.battle.enemies.removeElement(this.enemy);
            }

            DropInfo drop;
            (drop = new DropInfo(this.enemy.subId)).level = this.enemy.typeId;
            this.battle.drops.addElement(drop);
        }

    }

    private static int codeFor(int value) {
        switch (value) {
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

/*
 * Command that, while the board holds fewer than five drops, spends one unit of an item record and
 * adds a drop Position built from the record's index, with y set to its code.
 */
package game.dorrara2;

public final class EnemyShotAction implements Command2 {
    private Board world;
    private final ItemRecord shot;

    public EnemyShotAction(Board world, ItemRecord shot) {
        this.world = world;
        this.shot = shot;
    }

    @Override
    public final void execute() {
        if (this.world.drops.size() < 5) {
            this.shot.count -= 1;
            // The record is removed before the drop is added, so spending its last unit still
            // produces a drop.
            if (this.shot.count <= 0) {
                this.world.records.removeElement(this.shot);
            }
            Position dropped = new Position(this.shot.index);
            dropped.y = this.shot.code;
            this.world.drops.addElement(dropped);
        }
    }

    private static int keyOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}

package game.dorrara3;

public final class TrailSpawner implements Action {

    /**
     * The reference to the Board.
     */
    private Board world;

    /**
     * The ItemRecord to spawn the trail from.
     */
    private final ItemRecord marker;

    /**
     * Constructs a new TrailSpawner with the specified Board and ItemRecord.
     *
     * @param world  The Board.
     * @param marker The ItemRecord to spawn the trail from.
     */
    public TrailSpawner(Board world, ItemRecord marker) {
        this.world = world;
        this.marker = marker;
    }
    /**
     * Spawns a drop in the Board from the spawned ItemRecord.
     */
public final void execute() {
    int maxDrops = 144 - 139;
    if (this.world.drops.size() < maxDrops) {
        int cooldownTime = 1;
        this.marker.count -= cooldownTime;
        if (this.marker.count <= 0) {
            this.world.records.removeElement(this.marker);
        }
        DropInfo drop = new DropInfo(this.marker.typeId);
        drop.second = this.marker.itemId;
        this.world.drops.addElement(drop);
    }
}

    private static int indexMap(int i) {
        switch(i) {
            case 1: return 752 - 481 ^ 0x10e;
            case 2: return 253 - 50 ^ 0xc9;
            case 3: return 197 - 194;
            case 4: return 0x378 ^ 0x37c;
            case 5: return 334 - 161 ^ 0xa8;
            default: return 110 - 86 ^ 0x18;
        }
    }
}

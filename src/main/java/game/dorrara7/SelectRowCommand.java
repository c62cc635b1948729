/*
 * Applies a chosen row: sets the renderer's slot from a table of ids, shows the orbit effect aimed
 * at the world's autoMode, resets game assets and stores the row's label as the selected name.
 */
package game.dorrara7;

public final class SelectRowCommand implements Command2
{
    private GameWorld core;
    private final int slotType;
    /**
     * Three ids per row; run3 reads only the first of each three.
     */
    private final short[] slotIds;
    private final int row;
    private final String[] labels;

    public SelectRowCommand(final GameWorld core, final int slotType, final short[] slotIds, final int row, final String[] labels) {
        this.core = core;
        this.slotType = slotType;
        this.slotIds = slotIds;
        this.row = row;
        this.labels = labels;
    }

    @Override
    public final void run3() {
        // 0x199 ^ 0x19a is 3, so row 2 reads slotIds[6]; the cast to byte keeps only the low 8
        // bits of slotType.
        this.core.renderer.setSlot((byte)this.slotType, (int)this.slotIds[this.row * (0x199 ^ 0x19a)]);
        OrbitEffect.getInstance().show();
        // Both trailing arguments evaluate to 0.
        OrbitEffect.getInstance().setTarget(this.core.autoMode, 914 - 914, 501 - 501);
        GameAssets.resetAll();
        // labels holds one entry per row, unlike slotIds.
        GameWorld.selectedName = this.labels[this.row];
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 76 - 75;
            }
            case 2: {
                return 450 - 379 ^ 0x45;
            }
            case 3: {
                return 190 - 187;
            }
            case 4: {
                return 761 - 479 ^ 0x11e;
            }
            case 5: {
                return 0x18b ^ 0x18e;
            }
            default: {
                return 157 - 31 ^ 0x7e;
            }
        }
    }
}

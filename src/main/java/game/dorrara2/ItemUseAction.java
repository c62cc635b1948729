/*
 * Applies an item use on a Board. A Unit target goes straight to Board.useOnUnit with the board's
 * current selection. Any other target is treated as a NetRecord and first matched to a sprite-type
 * entry.
 */
package game.dorrara2;

public final class ItemUseAction implements Action
{
    private Board owner;
    private final Object target;
    private final int slot;
    private final int count;

    public ItemUseAction(final Board owner, final Object target, final int slot, final int count) {
        super();
        this.owner = owner;
        this.target = target;
        this.slot = slot;
        this.count = count;
    }

    public final void execute() {
        if (this.target instanceof Unit) {
            Board.useOnUnit(this.owner, (Unit)this.target, this.owner.selection, this.slot, this.count);
            return;
        }
        // Uses the board entry at the index of the first sprite type whose key equals the record's
        // height. With no match nothing happens, and a target that is neither a Unit nor a
        // NetRecord throws ClassCastException.
        final int length = GameCanvas.spriteTypes.length;
        for (int i = 546 ^ 546; i < length; ++i) {
            if (GameCanvas.spriteTypes[i].key == ((NetRecord)this.target).height) {
                Board.useEntry(this.owner, Board.entryAt(this.owner, i), this.slot, this.count);
                return;
            }
        }
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int mapCode(final int n) {
        switch (n) {
            case 1:
                return 916 - 915;
            case 2:
                return 0x29D ^ 0x29F;
            case 3:
                return (462 - 373 ^ 0x5A);
            case 4:
                return (850 - 394 ^ 0x1CC);
            case 5:
                return 0x223 ^ 0x226;
            default:
                return (734 - 336 ^ 0x18E);
        }
    }
}

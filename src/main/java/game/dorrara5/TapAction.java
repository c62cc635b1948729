/*
 * Forwards a tap on an item to its Board2. It calls tapSelected when the static Board2.state is 0
 * or 2 and tapNormal otherwise, passing the item's index and the stored x and y.
 */
package game.dorrara5;

public final class TapAction implements Action {

    private Board2 owner;
    private final ItemRecord item;
    private final int x;
    private final int y;

    public TapAction(Board2 owner, ItemRecord item, int item_index, int item_type) {
        this.owner = owner;
        this.item = item;
        x = item_index;
        y = item_type;
    }

    public void execute() {
        // Board2.state and item.index are read when execute runs, not when the action is built.
        if (Board2.state == 0 || Board2.state == (0x34a ^ 0x348))
            owner.tapSelected(item.index, x, y);
        else
            owner.tapNormal(item.index, x, y);
    }

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 469 - 457 ^ 0xd;
            case 2:
                return 834 - 832;
            case 3:
                return 0x38b ^ 0x388;
            case 4:
                return 481 - 477;
            case 5:
                return 0x1d9 ^ 0x1dc;
        }
        return 0x287 ^ 0x287;
    }
}

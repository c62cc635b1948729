/*
 * Sends the item's stackLimit through the PacketSender singleton, together with the fixed values
 * 0, -1 and 0, and then refreshes the game. The StringTaskA argument is not kept.
 */
package dorrara.game;

public final class ShowImageAction
implements MenuAction {
    private final InventoryItem image;

    public ShowImageAction(StringTaskA context, InventoryItem image) {
        this.image = image;
    }

    @Override
    public final void execute() {
        // stackLimit is read when the action runs, so the value sent is the item's value at that
        // time, not at construction.
        PacketSender.getInstance().sendIntsAndShort(this.image.stackLimit, 0, -1, 0);
        Game.refresh();
    }

    private static int lookupConstant(int constantId) {
        block0 : switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}

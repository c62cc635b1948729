/*
 * Action for one item: the first run marks the item and sends its amount with the player id, and
 * later runs show the item's description in the parent menu.
 */
package game.dorrara6;

public final class ItemActionTask implements Action {

    public ItemActionTask(MenuScreen6 screen, Item item) {
        parent = screen;
        this.item = item;
    }

    public final void run2() {
        if (!item.hasBonus) {
            // The flag is set to true before sending, so a second run goes to the else branch
            // instead of sending again.
            item.hasBonus = (0 ^ 176 ^ 275) != 0;
            PacketSender.getInstance().sendTwoBytes(item.amount, Game.display.player.id);
        } else {
            // x is the cursor's column times 18, minus mapIndex; for example, cursor 7 in 3
            // columns gives column 1, so x is 18 - mapIndex.
            MenuScreen6.addText(parent, item.describe(92 - 92 != 0), (parent.cursor % parent.columns) * (866 - 462 ^ 0x186) - MenuScreen6.mapIndex, parent.columnCount);
        }
    }

    private MenuScreen6 parent;
    private final Item item;

    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 706 - 379 ^ 0x147;

                case 1: // '\001'
                    return 0x1dd ^ 0x1dc;

                case 2: // '\002'
                    return 816 - 814;

                case 3: // '\003'
                    return 485 - 482;

                case 4: // '\004'
                    return 0x210 ^ 0x214;

                case 5: // '\005'
                    return 335 - 254 ^ 0x54;
            }
        }
    }
}

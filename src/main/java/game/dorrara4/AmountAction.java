/*
 * Handles a typed amount for one shop item. execute parses the shared input dialog's text and
 * rejects values below 0 or above 120 with a message. Otherwise it adds the amount to the price of
 * the ShopItem at index in the owner world's effects2 list, takes the fixed cost from the player's
 * tickCount, closes the dialog and returns the world to its previous view with the item's short
 * info shown. Message texts come from a static table that the static initializer fills through
 * cinitclone and decode when the class loads.
 */
package game.dorrara4;

import e.Static;

public final class AmountAction implements Action
{
    private SelectUnitCommand owner;
    private final int index;
    private final int cost;
    private static String[] strings;

    public AmountAction(final SelectUnitCommand owner, final int index, final int cost) {
        this.owner = owner;
        this.index = index;
        this.cost = cost;
    }

    public final void execute() {
        try {
            // Text that is not a number throws NumberFormatException, and the catch turns it into
            // the third message.
            final int parseInt = Integer.parseInt(Game.inputDialog.textField.getText());
            if (parseInt < 0) {
                Game.showMessage(AmountAction.strings[0]);
                return;
            }
            // The accepted range is 0 through 120 inclusive, so 120 passes and 121 is rejected.
            if (parseInt > 120) {
                Game.showMessage(AmountAction.strings[1]);
                return;
            }
            final ShopItem itemCopy;
            (itemCopy = (ShopItem)this.owner.world.effects2.elementAt(this.index)).price += parseInt;
            Game.display.player.tickCount -= this.cost;
            Game.closeDialog();
            final SelectUnitCommand owner = this.owner;
            owner.world.turnCount = 0;
            owner.world.goBack();
            // The info is placed on an 18-pixel grid cell taken from columnCount, so columnCount 7
            // with endTileY 5 puts it at x 36, y 18.
            GameState.showInfo(owner.world, itemCopy.getShortInfo(), 18 * (owner.world.columnCount % owner.world.endTileY), 18 * (owner.world.columnCount / owner.world.endTileY));
        }
        catch (Exception ex) {
            Game.showMessage(AmountAction.strings[2]);
        }
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int smallIndex(final int n) {
        switch (n) {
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

    // XOR-decodes a length-prefixed string table into out, starting at offset
    private static void decode(final String s, final int key, final String[] out, final int offset) {
        final char[] chars = s.toCharArray();
        // Each char is XORed with the key and with one of seven masks chosen by its position mod
        // 7.
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 11183;
                    break;
                case 1:
                    mask = 0x72B7;
                    break;
                case 2:
                    mask = 0x965B;
                    break;
                case 3:
                    mask = 49677;
                    break;
                case 4:
                    mask = 12992;
                    break;
                case 5:
                    mask = 17915;
                    break;
                default:
                    mask = 0x4E93;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each entry is a length char followed by that many chars, and entries fill out from
        // offset onward.
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decode("", 39011, strings, 0);
        "".toCharArray()[7] ^= 32084;
        int i = 0x2FFC1A11;
    }

    public static void clears() {
    }

    static {
        Static.regClass(257);
        cinitclone();
    }
}

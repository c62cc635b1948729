/*
 * Checks a typed quantity for the item selected in the current ItemListScreen3 tab and asks the
 * player to confirm it. execute closes the input dialog as soon as the text parses, so the
 * rejection messages and the confirmation both appear after it. It turns away negative amounts,
 * items whose template stat at index 9 is a special kind, and items with a running timer. An
 * accepted amount is built into the confirmation text and handed, with the item and this action,
 * to a StatusMessageTask. Messages come from a five-entry table filled at class load.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class BuyAction2 implements Action
{
    private PanelAction owner;
    private static String[] strings;

    public BuyAction2(final PanelAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        try {
            final int parseInt = Integer.parseInt(Game.inputDialog.textField.getText());
            Game.closeDialog();
            // Zero is accepted, and only values below 0 are rejected.
            if (parseInt < 0) {
                Game.showMessage(BuyAction2.strings[0]);
                return;
            }
            final PanelAction owner = this.owner;
            // The tab picks the category Vector and host.selectedIndex picks the item within it,
            // so an index out of range throws and ends in the catch.
            final ShopItem item = (ShopItem)((Vector)ItemListScreen3.categories.elementAt(ItemListScreen3.getTab(owner.host))).elementAt(this.owner.host.selectedIndex);
            if (ShopItem.isSpecialKind(item.getTemplate().stat[7 + 2]) || item.timer > 0) {
                Game.showMessage(BuyAction2.strings[1]);
                return;
            }
            // The confirmation text is strings[2], then the amount, then strings[3].
            Game.showConfirm(new StringBuffer(BuyAction2.strings[2]).append(parseInt).append(BuyAction2.strings[3]).toString(), new StatusMessageTask(this, item, parseInt));
        }
        catch (Exception ex) {
            // The dialog is closed here too because the exception can come before the close in the
            // try, for example when parsing fails.
            Game.closeDialog();
            Game.showMessage(BuyAction2.strings[4]);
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
                    mask = 0xA44C;
                    break;
                case 1:
                    mask = 38938;
                    break;
                case 2:
                    mask = 0x47B9;
                    break;
                case 3:
                    mask = 0x876A;
                    break;
                case 4:
                    mask = 37824;
                    break;
                case 5:
                    mask = 0xC15D;
                    break;
                default:
                    mask = 10728;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each entry is a length char followed by that many chars, stored from offset onward.
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[5];
        decode("", 40387, strings, 0);
        "".toCharArray()[2] ^= 0x70F5;
        int i = 0x6D083460;
    }

    public static void clears() {
    }

    static {
        Static.regClass(259);
        cinitclone();
    }
}

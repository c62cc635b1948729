/*
 * Handles the price entered for the item selected in the owner's menu tab. run2 parses the input
 * dialog's text, closes the dialog, and checks both the price and the item. It then asks for
 * confirmation, handing this action, the item and the price to a MessageDialogTask. Each failure
 * shows one of the messages in strings, which the static initializer fills through cinitclone.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class PurchaseAction2 implements Action {

    private WindowOpenAction owner;

    static {
        Static.regClass(259);
        cinitclone();
    }

    public PurchaseAction2(WindowOpenAction owner) {
        this.owner = owner;
    }

    public final void run2() {
        try {
            Item item;
            int price;
            price = Integer.parseInt(Game.inputDialog.textField.getText());
            // The dialog closes before any check, so every rejection below leaves it closed; a
            // parse failure skips this line, and the catch closes the dialog instead.
            Game.closeDialog();
            // Zero is accepted, and no upper bound is checked.
            if (price < 0) {
                Game.showMessage(strings[0]);
                return;
            }
            // MenuScreen3.getTab picks an index into tabs for the owner's owner; the Vector stored
            // there is indexed by that same object's selected value. Items whose template stats[9]
            // passes isKindOne, or whose cooldown is positive, are refused.
            if (Item.isKindOne((item = (Item) ((Vector) MenuScreen3.tabs.elementAt(MenuScreen3.getTab(this.owner.owner))).elementAt(this.owner.owner.selected)).getTemplate().stats[9]) || item.cooldown > 0) {
                Game.showMessage(strings[1]);
                return;
            }
            // The confirm text is strings[2], then the price, then strings[3]; run2 changes no
            // item state itself and leaves the next step to MessageDialogTask.
            Game.showConfirm(new StringBuffer(strings[2]).append(price).append(strings[3]).toString(), new MessageDialogTask(this, item, price));
            return;
        } catch (Exception ex) {
            Game.closeDialog();
            Game.showMessage(strings[4]);
            return;
        }
    }

    private static String[] strings;

    private static int decodeSwitch2(int n) {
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

    /**
     * Every char is XORed with key ^ mask, the mask picked from seven constants by position mod 7,
     * so positions 0, 7 and 14 share one mask; the decoded chars are then split into entries from
     * slot offset on.
     */
    private static void decodeStrings(String string, int key, String[] array, int offset) {
        int index;
        char[] chars = string.toCharArray();
        for (index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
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
            chars[index] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        index = 0;
        int slot = offset;
        while (index < chars.length) {
            int length = chars[index];
            index++;
            array[slot] = new String(chars, index, length).intern();
            index += length;
            slot++;
        }
    }

    /**
     * Allocates five slots, matching strings[0] to strings[4] read by run2.
     */
    public static void cinitclone() {
        strings = new String[5];
        decodeStrings("", 40387, strings, 0);
        "".toCharArray()[2] ^= 0x70F5;
        int value = 27912 << 16 | 13408;
    }

    public static void clears() {
    }

}

/*
 * Turns the number typed into the shared input dialog into a raise of one item's price. run2 reads
 * and range-checks the text, adds it to the item at a fixed index in the host screen's effects3
 * list, and charges a fixed cost against the player's elapsedTicks. It then closes the dialog and
 * redraws that item's short description at its grid cell. Messages come from strings, which the
 * static initializer fills through cinitclone and decodeStrings before any instance runs.
 */
package game.dorrara6;

import g.Static;

public final class AmountInputAction implements Action {

    private SelectCommand2 command;
    private final int index;
    private final int cost;

    static {
        Static.regClass(257);
        cinitclone();
    }

    public AmountInputAction(SelectCommand2 command, int index, int cost) {
        this.command = command;
        this.index = index;
        this.cost = cost;
    }

    public final void run2() {
        Item item;
        try {
            // Non-numeric or empty text throws NumberFormatException, which reaches the catch
            // below and shows strings[2] with the dialog still open.
            int value = Integer.parseInt(Game.inputDialog.textField.getText());
            if (value < 0) {
                Game.showMessage(strings[0]);
                return;
            }
            // Accepted values run from 0 to 120 inclusive; both rejections change nothing and
            // leave the dialog open.
            if (value > 120) {
                Game.showMessage(strings[1]);
                return;
            }
            item = (Item) this.command.host.effects3.elementAt(index);
            item.price += value;
            Game.display.player.elapsedTicks -= cost;
            Game.closeDialog();
            this.command.host.cooldown = 0;
            this.command.host.confirmExit();
            // The position is the cell for scrollX in a grid of scrollY columns, 18 pixels each:
            // scrollX 7 and scrollY 3 give x = (7 % 3) * 18 = 18 and y = (7 / 3) * 18 = 36.
            GameScreen3.showText(this.command.host, item.describeShort(), this.command.host.scrollX % this.command.host.scrollY * 18,
                    (this.command.host.scrollX / this.command.host.scrollY) * 18);
            return;
        } catch (Exception ex) {
            Game.showMessage(strings[2]);
            return;
        }
    }

    private static String[] strings;

    private static int decodeSwitch(int n) {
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
     * so positions 0, 7 and 14 share one mask; the decoded chars are then split into entries
     * stored from slot offset on.
     */
    private static void decodeStrings(String string, int key, String[] array, int offset) {
        int index;
        char[] chars = string.toCharArray();
        for (index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 0x2BAF;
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
     * Allocates three slots, matching strings[0] to strings[2] read by run2.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 39011, strings, 0);
        "".toCharArray()[7] ^= 0x7D54;
        int value = 0x2FFC << 16 | 6673;
    }

    public static void clears() {
    }

}

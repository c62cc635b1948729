/*
 * Handles a quantity typed into the game's input field. It parses the number, refuses negative
 * amounts and certain items, and otherwise asks for confirmation through a MenuAction2 built from
 * this action, the chosen item and the quantity. The item is the owning view's selected index
 * within the tab list that TabbedMenuScreen keeps for that view. Messages come from a static
 * string table, filled when the class loads after the class is registered with Static under id
 * 259.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class PurchaseAction2 implements Action {

    private ViewAction state;

    static {
        Static.regClass(259);
        cinitclone();
    }

    public PurchaseAction2(ViewAction viewAction) {
        this.state = viewAction;
    }

    /**
     * Any exception, such as text that is not a number or a selection outside the tab list, ends
     * in the catch, which hides the waiting indicator and shows an error alert.
     */
    public final void execute() {
        try {
            String value = Game.input.field.getText();
            int quantity = Integer.parseInt(value);
            // The waiting indicator is hidden as soon as parsing succeeds, before any check, so
            // every later path leaves it hidden.
            Game.hideWaiting();
            // Zero passes here; only negative amounts are refused.
            if (quantity < 0) {
                Game.showAlert(strings[0]);
                return;
            }
            ViewAction view1 = state;
            PurchaseAction2 state2 = this;
            int selection = state.owner.selected;
            // The owner's tab index picks the list, and the owner's selected index then picks the
            // item inside it.
            Vector tabList = (Vector) TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(view1.owner));
            final GameItem candidate = (GameItem) tabList.elementAt(selection);
            ItemTemplate template = candidate.getTemplate();
            final GameItem chosen = candidate;
            // Items whose template has flag 9 set, or whose expireMinutes is above 0, are refused
            // before any confirmation is shown.
            boolean flag1 = GameItem.isFlagSet(template.flags[9]);
            if (flag1 || (chosen.expireMinutes > 0)) {
                Game.showAlert(strings[1]);
                return;
            }
            // The prompt joins strings[2], the quantity and strings[3]; a quantity of 4 puts "4"
            // between the two pieces.
            Game.showConfirm((new StringBuffer()).append(strings[2])
                    .append(quantity).append(strings[3]).toString(), new MenuAction2(
                    state2, chosen, quantity));
            return;
        } catch (Exception ex) {
            Game.hideWaiting();
            Game.showAlert(strings[4]);
            return;
        }
    }

    private static int indexOrZero(int value) {
        switch (value) {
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

    private static String[] strings;
    /**
     * Reverses the per-char XOR with the key and a mask chosen by position modulo 7, then reads
     * length-prefixed entries into the table starting at offset.
     */
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 42060;
                    break;
                case 1:
                    mask = 38938;
                    break;
                case 2:
                    mask = 18361;
                    break;
                case 3:
                    mask = 34666;
                    break;
                case 4:
                    mask = 37824;
                    break;
                case 5:
                    mask = 49501;
                    break;
                default:
                    mask = 10728;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[5];
        decodeStrings("", 40387, strings, 0);
        "".toCharArray()[2] ^= 0x70F5;
        int mask = (27912 << 16) | 13408;
    }

    public static void clears() {
    }
}

package game.dorrara7;

import h.Static;

import java.util.Vector;

/**
 * Checks a quantity typed into the shared input field against the item selected in the current
 * menu tab, then passes it to a confirmation dialog. run3 parses the text and refuses negative
 * values. It also refuses items that ItemInfo5.isPrimary flags or that are still cooling down.
 * Otherwise it wraps the item and amount in an ApplyAction, which GameState.showConfirm runs only
 * if the player confirms. Message texts come from a strings table that cinitclone builds once,
 * from the static block, through decodeStrings.
 */
public final class BuyUnitAction implements Action {
    /**
     * Supplies the component whose tab position and selectedIndex choose the item that run3 acts
     * on.
     */
    private ViewBinder owner;
    /**
     * Filled once by cinitclone; run3 reads it at fixed indices for its error and confirmation
     * texts.
     */
    private static String[] strings;

    static {
        Static.regClass(259);
        // Runs once at class load, so strings is allocated before any run3 can index it.
        cinitclone();
    }

    public BuyUnitAction(ViewBinder owner) {
        this.owner = owner;
    }

    public final void run3() {
        try {
            String text = GameState.input.field.getText();
            // Empty or non-numeric text makes parseInt throw NumberFormatException, which the
            // catch block turns into an error message.
            int parseInt = Integer.parseInt(text);
            // Refresh runs as soon as parsing succeeds, before any check, so the error paths and
            // the confirmation all follow a refresh; the catch block refreshes on its own for a
            // failed parse.
            GameState.refresh();
            if (parseInt < 0) {
                GameState
                        .showError(strings[(988 - 489 ^ 0x10b) - (614 - 499 ^ 0x8b)]);
                return;
            }
            // tabItems holds one Vector per tab; tabIndex maps the owner's component to its tab
            // and selectedIndex picks the entry, so a bad index or a wrong element type ends in
            // the catch block.
            ItemInfo5 hud = (ItemInfo5) ((Vector) MenuScreen2.tabItems.elementAt(
                    MenuScreen2.tabIndex(this.owner.component))).elementAt(
                    this.owner.component.selectedIndex);
            // Slot 9 of the template values (781 - 772) is what isPrimary tests; such items, and
            // any with cooldown above zero, are refused.
            if (ItemInfo5.isPrimary(hud.getTemplate().value[781 - 772]) || hud.cooldown > 0) {
                GameState
                        .showError(strings[(0x2eb ^ 0x6c) - (0x221 ^ 0x2d8) ^ 1306 - 907]);
                return;
            }
            // Nothing is applied here: ApplyAction carries this action, the item and the amount,
            // and acts only if the confirm dialog invokes it.
            Action confirmAction = new ApplyAction(this, hud, parseInt);
            GameState.showConfirm(new StringBuffer()
                            .append(strings[629 - 30 ^ (917 - 279 ^ 0x2b)]).append(parseInt)
                            .append(strings[529 - 274 - (989 - 969) ^ (0x165 ^ 0x18d)])
                            .toString(),
                    confirmAction);
            return;
        } catch (Exception unused) {
            GameState.refresh();
            GameState
                    .showError(strings[768 - 358 - (238 - 156) ^ 369 - 37]);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 529 - 386 = 143 and 143 ^ 0x8c = 3.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 0x13 ^ 0x12;
                break;
            case 2:
                result = 0x26a ^ 0x268;
                break;
            case 3:
                result = 529 - 386 ^ 0x8c;
                break;
            case 4:
                result = 314 - 163 ^ 0x93;
                break;
            case 5:
                result = 907 - 902;
                break;
            default:
                result = 716 - 716;
                break;
        }
        return result;
    }

    // XOR-decodes length-prefixed strings into out, starting at index start
    private static void decodeStrings(String data, int key, String[] out,
                                      int start) {
        char[] chars = data.toCharArray();
        for (int pos = 369 - 369; pos < chars.length; pos++) {
            int mask = key;
            // The mask cycles with period 7 (686 - 679): positions 0 to 5 get their own constant
            // XORed with key, position 6 takes the default, and position 7 reuses the position-0
            // mask.
            switch (pos % (686 - 679)) {
                case 0:
                    mask = key ^ (42435 - 52 ^ 0x1c3);
                    break;
                case 1:
                    mask = key ^ (39690 - 752);
                    break;
                case 2:
                    mask = key ^ (18275 - 84 ^ 0xb6);
                    break;
                case 3:
                    mask = key ^ (0x32f ^ 0x8445);
                    break;
                case 4:
                    mask = key ^ (38705 - 881);
                    break;
                case 5:
                    mask = key ^ (0x1c7 ^ 0xc09a);
                    break;
                default:
                    mask = key ^ (10819 - 91);
                    break;
            }
            chars[pos] = (char) (mask ^ chars[pos]);
        }
        int pos = 0xf ^ 0xf;
        int index = start;
        while (pos < chars.length) {
            // After unmasking, each entry is one length char followed by that many chars; a length
            // past the end makes the String constructor throw, and more entries than out can hold
            // overflow the array.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The table holds 5 entries (617 ^ 675 = 202, 0x51 ^ 0x9e = 207, 202 ^ 207 = 5), and
        // decoding fills from slot 0.
        strings = new String[0x269 ^ 0x2a3 ^ (0x51 ^ 0x9e)];
        decodeStrings("",
                42117 - 753 - (917 - 55 ^ 0x8f),
                strings, (0x2b3 ^ 0x9e) - (0x341 ^ 0x16c));
        "".toCharArray()[462 - 341 ^ 0x7b] ^= 0xfe ^ 0x700b;
        int i = 28226 - 314 << 851 - 835 | 13575 - 66 ^ 0xa5;
    }

    public static void clears() {
    }
}

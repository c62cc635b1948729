package game.dorrara7;

import h.Static;

/**
 * Applies a typed quantity to one entry of the owning board's effects4 list and charges a fixed
 * cost to the player. run3 parses the shared input field and accepts only 0 to 120. It adds the
 * value to the entry's weight and subtracts amount from the player's bonusTimer. It then
 * refreshes, resets the board's eventCounter, calls confirmQuit and centres the board on the
 * entry's status text. Error texts come from a strings table that cinitclone fills once at class
 * load.
 */
public final class PurchaseAction2 implements Action {
    /**
     * Its board supplies effects4 and the view sizes used for centring, and it receives the
     * counter reset and confirmQuit.
     */
    private SelectTargetCommand owner;
    /**
     * Position of the target entry in owner.board.effects4.
     */
    private final int index;
    /**
     * Cost taken from bonusTimer on success; it does not depend on the typed number.
     */
    private final int amount;
    private static String[] strings;

    static {
        Static.regClass(257);
        cinitclone();
    }

    public PurchaseAction2(SelectTargetCommand owner, int index, int amount) {
        this.owner = owner;
        this.index = index;
        this.amount = amount;
    }

    public final void run3() {
        try {
            int parseInt;
            if ((parseInt = Integer
                    .parseInt(GameState.input.field.getText())) < 0) {
                GameState.showError(strings[1039 - 832 - (319 - 53 ^ 0x17e) ^ (0x13d ^ 0x166)]);
                return;
            }
            // The upper bound is 120 (369 - 249); together with the check above, 0 to 120
            // inclusive pass, so 121 is rejected.
            if (parseInt > 369 - 249) {
                GameState.showError(strings[843 - 227 ^ (1309 - 311 ^ 0x18f)]);
                return;
            }
            ItemInfo5 hud = (ItemInfo5) this.owner.board.effects4
                    .elementAt(this.index);
            // State changes start here: input 50 with amount 30 adds 50 to weight and takes 30
            // from bonusTimer. An exception after this point skips the later steps but keeps these
            // changes.
            hud.weight += parseInt;
            GameState.display.player.bonusTimer -= (long) this.amount;
            GameState.refresh();
            this.owner.board.eventCounter = 879 - 879;
            this.owner.board.confirmQuit();
            // Both coordinates step by 18 (0xa5 ^ 0xb7, 655 - 637). viewWidth % viewHeight gives
            // the first and viewWidth / viewHeight the second, so 10 and 4 give 36 and 36.
            // viewHeight 0 throws into the catch block.
            GameContext.centerOn(this.owner.board, hud.describeStatus(),
                    this.owner.board.viewWidth % this.owner.board.viewHeight * (0xa5 ^ 0xb7),
                    this.owner.board.viewWidth / this.owner.board.viewHeight * (655 - 637));
            return;
        } catch (Exception unused) {
            GameState.showError(
                    strings[(0x2ec ^ 0x2c1) - (738 - 705) ^ 441 - 427]);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 298 - 63 = 235 and 235 ^ 232 = 3.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 440 - 325 ^ 114;
                break;
            case 2:
                result = 652 - 650;
                break;
            case 3:
                result = 298 - 63 ^ 232;
                break;
            case 4:
                result = 0x399 ^ 0x39d;
                break;
            case 5:
                result = 559 - 360 ^ 0xc2;
                break;
            default:
                result = 781 - 491 ^ 0x122;
                break;
        }
        return result;
    }

    // XOR-decodes length-prefixed strings into out, starting at index start
    private static void decodeStrings(String data, int key, String[] out,
                                      int start) {
        char[] chars = data.toCharArray();
        for (int pos = 0x1bf ^ 0x1bf; pos < chars.length; pos++) {
            int mask = key;
            // The mask cycles with period 7 (100 ^ 0x63): positions 0 to 5 use their own constant
            // and position 6 uses the default.
            switch (pos % (107 - 7 ^ 0x63)) {
                case 0:
                    mask = key ^ (11501 - 388 ^ 0xc6);
                    break;
                case 1:
                    mask = key ^ (0x26b ^ 0x70dc);
                    break;
                case 2:
                    mask = key ^ (0x2e1 ^ 0x94ba);
                    break;
                case 3:
                    mask = key ^ (49816 - 140 ^ 1);
                    break;
                case 4:
                    mask = key ^ (13360 - 368);
                    break;
                case 5:
                    mask = key ^ (18565 - 650);
                    break;
                default:
                    mask = key ^ (0x12 ^ 0x4e81);
                    break;
            }
            chars[pos] = (char) (mask ^ chars[pos]);
        }
        int pos = 309 - 63 ^ 246;
        int index = start;
        while (pos < chars.length) {
            // Each entry is a length char followed by that many chars; a length past the end makes
            // the String constructor throw.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The table holds 3 entries (146 ^ 145), and decoding fills from slot 0.
        strings = new String[528 - 382 ^ 923 - 778];
        decodeStrings("",
                (0x16e ^ 0x98a2) - (520 - 159),
                strings, 878 - 284 ^ 0xfd ^ (5 ^ 0x2aa));
        "".toCharArray()[405 - 398] ^= 0x15b ^ 0x7c0f;
        int i = (0x1c6 ^ 0x2e3a) << (332 - 41 ^ 0x133) | 7445 - 772;
    }

    public static void clears() {
    }
}

/*
 * Acts as an Action that, only when the display's active screen has a pending request, either asks
 * for confirmation or shows a notice. With a special battle event it opens a dialog whose text
 * joins table strings around the state's selected id, wiring a PurchaseAction and a
 * ClearSelectionAction that both receive this action. Otherwise it shows one of two messages
 * chosen by the code under the cursor.
 */
package game.dorrara6;

import g.Static;

public final class ConfirmExitAction implements Action {

    /**
     * State whose selectedId goes into the dialog text; set once in the constructor.
     */
    public final GameState3 state;
    static {
        Static.regClass(71);
        cinitclone();
    }

    public ConfirmExitAction(GameState3 state) {
        this.state = state;
    }

    public final void run2() {
        if (Game3.display.activeScreen.pendingRequest != null) {
            if (BattleUnit.hasSpecialEvent()) {
                Game3.showDialog(new StringBuffer(strings[0]).append(this.state.selectedId).append(strings[1]).append(strings[2]).append(strings[3]).toString(), new PurchaseAction(this), new ClearSelectionAction(this));
            } else {
                // Code 21 at the current cursor picks strings[5]; any other code picks strings[4].
                Game3.showMessage(GameState3.codes[GameState3.cursor] != 21 ? strings[4] : strings[5]);
            }

        }
    }

    private static int lookupValue(int value) {
        switch(value) {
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

    // Unmasks the packed table with a rotating key, then splits it into length-prefixed entries stored from offset on.
    private static void fillStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();

        int pos;
        for(pos = 0; pos < chars.length; ++pos) {
            int mask;
            // The masks repeat with period seven, so position 7 reuses the position 0 mask, and
            // every mask is XORed with the key before use.
            switch(pos % 7) {
            case 0:
                mask = 14561;
                break;
            case 1:
                mask = 9045;
                break;
            case 2:
                mask = 7055;
                break;
            case 3:
                mask = 40348;
                break;
            case 4:
                mask = 28604;
                break;
            case 5:
                mask = 13161;
                break;
            default:
                mask = 52244;
            }

            chars[pos] ^= mask ^ key;
        }

        pos = 0;

        for(int slot = offset; pos < chars.length; ++slot) {
            int length = chars[pos++];
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        // Six slots, matching the indexes 0 to 5 that run2 reads.
        strings = new String[6];
        fillStrings("", 45142, strings, 0);

        short mask = 18188;
        char[] chars = "".toCharArray();
        chars[2] = (char)(chars[2] ^ mask);
        int marker = 0x2F63 << 16 | 0x3523;

    }

    public static void clears() {
    }

    private static String[] strings;
}

/*
 * Handles the amount entered for the item selected in a menu panel. run4 parses the input dialog's
 * text, closes the dialog and rejects negatives, then either asks for confirmation or shows a
 * refusal message. The confirmed work goes to a ConnectTask2 built with this listener, the item
 * and the amount, so nothing further happens until the user confirms. Messages come from the
 * five-entry strings table filled in the static initializer.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class WindowListener implements Action {
    private ListAddAction owner;

    public WindowListener(ListAddAction owner) {
        this.owner = owner;
    }

    public final void run4() {
        try {
            int amount = Integer.parseInt(GameCanvas.inputDialog.textField.getText());
            // The dialog is closed before validation, so every later outcome, including the
            // refusal messages, runs with it already gone.
            GameCanvas.closeInputDialog();
            if (amount < 0) {
                GameCanvas.showMessage(strings[0]);
                return;
            }

            // The selected section index picks a Vector from MenuScreen.sections, and
            // panel.selected picks the item within it.
            GameItem item = (GameItem) ((Vector) MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(this.owner.panel)))
                    .elementAt(this.owner.panel.selected);
            // Confirmation is offered only when flag 9 of the template's rank is not set and
            // duration is zero or less; otherwise strings[1] is shown.
            if (!(GameItem.isFlagSet(item.getTemplate().rank[9])) && item.duration <= 0) {
                // The prompt is strings[2], then the amount, then strings[3].
                GameCanvas.showConfirm(new StringBuffer(strings[2]).append(amount).append(strings[3]).toString(), new ConnectTask2(this, item, amount));
                return;
            }

            GameCanvas.showMessage(strings[1]);
        }
        catch (Exception e) {
            GameCanvas.closeInputDialog();
            GameCanvas.showMessage(strings[4]);
            return;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(259);
        cinitclone();
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into out, starting at startIdx
    private static void decodeStrings(String encoded, int seed, String[] out, int startIdx) {
        char[] block = encoded.toCharArray();
        for (int c = 0; c < block.length; ++c) {
            int mask;
            switch (c % 7) {
                case 0: mask = 42060; break;
                case 1: mask = 38938; break;
                case 2: mask = 18361; break;
                case 3: mask = 34666; break;
                case 4: mask = 37824; break;
                case 5: mask = 49501; break;
                default: mask = 10728; break;
            }
            block[c] = (char)(block[c] ^ seed ^ mask);
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < block.length) {
            int len = block[pos++];
            String s = new String(block, pos, len);
            out[idx] = s.intern();
            pos += len;
            ++idx;
        }
    }

    public static void cinitclone() {
        strings = new String[5];
        decodeStrings("", 40387, strings, 0);
        "".toCharArray()[2] ^= 28917;
        int packed = 27912 << 16 | 13408;
    }

    public static void clears() {
    }
}

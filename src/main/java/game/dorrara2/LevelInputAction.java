/*
 * Reads a number from the input dialog and rejects values above the player's autoAttackPending
 * limit with a message; otherwise it sends the value with the owner's selected id and closes the
 * dialog.
 */
package game.dorrara2;

import c.Static;

public final class LevelInputAction implements Action {
    private GameState3 owner;
    private static String[] texts;

    static {
        Static.regClass(139);
        cinitclone();
    }

    public LevelInputAction(GameState3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        String sb;
        // Empty text does nothing and leaves the dialog open.
        if ((sb = Game3.inputDialog.textField.getText()).equals("")) return;
        try {
            int lv;
            // The value is sent only if it is at most autoAttackPending; e.g. limit 20 accepts 20
            // and rejects 21, showing the limit between two message parts.
            if ((lv = Integer.parseInt(sb)) > Game3.display.player.autoAttackPending) {
                Game3.showMessage(new StringBuffer(texts[0]).append(Game3.display.player.autoAttackPending)
                        .append(texts[1]).toString());
                return;
            }
            PacketSender.getInstance().sendByteShortFlushB(this.owner.selectedId, lv);
            Game3.closeDialog();
            return;
        } catch (Exception ignored) {
        }
        Game3.showMessage(texts[2]);
    }

    // Each entry is a length char followed by its text, XOR-ed with a key that cycles every 7 chars.
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 0xb2f8;
                    break;
                case 1:
                    k = 0x3067;
                    break;
                case 2:
                    k = 0x33af;
                    break;
                case 3:
                    k = 0xb30d;
                    break;
                case 4:
                    k = 0x65d3;
                    break;
                case 5:
                    k = 0x36fe;
                    break;
                default:
                    k = 0x62e6;
                    break;
            }
            cs[i] ^= key ^ k;
        }
        int pos = 0;
        int slot = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[slot] = new String(cs, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Three messages: two that frame the limit and one for invalid input.
        texts = new String[3];
        decodeStrings("", 58863, texts, 0);
        "".toCharArray()[12] ^= 26396;
        int seed = (0xaaf << 16) | 0x7203;
    }

    public static void clears() {
    }
}

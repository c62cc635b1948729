/*
 * Opens a game menu titled with the class's first message and listing the SelectMenu's options,
 * handing it a ConfirmTask and a RefreshTask that are each built around this action. selectMenu is
 * public and final, so those tasks can read it through this action. The static initializer
 * registers the class with Static under id 149 and builds the messages table before any perform.
 */
package game.dorrara;

import b.Static;

public final class ShowMenuAction implements Action {

    public final SelectMenu selectMenu;
    public ShowMenuAction(SelectMenu selectMenu) {
        this.selectMenu = selectMenu;
    }

    @Override
    public final void perform() {
        // The options are read when perform runs, not when the action is built, so later changes
        // to the SelectMenu show up the next time it opens.
        Game.showMenu(messages[0], this.selectMenu.options, new ConfirmTask(this), new RefreshTask(this));
    }

    // Each entry is a length char followed by that many chars, XOR-masked by position.
    private static void loadStrings(String raw, int xr, String[] bucket, int slot) {
        // Every char, length chars included, is XORed with xr and this class's table value for i %
        // 7 before parsing starts.
        char[] ch = raw.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 8918;
                    break;
                case 1:
                    mask = 7617;
                    break;
                case 2:
                    mask = 9770;
                    break;
                case 3:
                    mask = 22056;
                    break;
                case 4:
                    mask = 57125;
                    break;
                case 5:
                    mask = 8785;
                    break;
                default:
                    mask = 60025;
                    break;
            }
            ch[i] ^= xr ^ mask;
        }
        // Splits the unmasked chars into length-prefixed entries and stores each one, interned, in
        // consecutive bucket slots.
        for (int i = 0; i < ch.length; ) {
            int len = ch[i++];
            bucket[slot++] = new String(ch, i, len).intern();
            i += len;
        }
    }

    static {
        Static.regClass(149);
        cinitclone();
    }
    private static String[] messages;
    /**
     * Returns shift itself for 1 to 5, otherwise 0.
     */
    private static int pickConstant(int shift) {
        switch (shift) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    public static void cinitclone() {
        messages = new String[1];
        loadStrings("", 21545, messages, 0);
        "".toCharArray()[11] ^= 23751;
        int i = 120 << 16 | 21687;
    }

    public static void clears() {
    }
}

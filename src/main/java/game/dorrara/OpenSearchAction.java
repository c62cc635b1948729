/*
 * Action tied to a Screen that closes the screen's menu, focuses the session's battle view on the
 * player's selected id, and installs a new right command. That command is a UiElement labelled
 * with the class's first message, and its action is a ResetAction10 built around this instance.
 * The static initializer registers the class with Static under id 151 and then builds the messages
 * table through cinitclone.
 */
package game.dorrara;

import b.Static;

public final class OpenSearchAction implements Action {

    private Screen owner;
    public OpenSearchAction(Screen screen) {
        this.owner = screen;
    }

    @Override
    public final void perform() {
        this.owner.closeMenu();
        // The selected id is narrowed to int before it is passed to focus.
        Game.session.battleView.focus((int)Game.session.player.selectedId);
        // Each perform builds a fresh UiElement that replaces the screen's current right command;
        // ResetAction10 gets this action, not the screen.
        this.owner.rightCommand = new UiElement(messages[0], new ResetAction10(this));
    }

    /**
     * Returns 1 to 5 as given and 0 for every other value.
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

    // Each entry is a length char followed by that many chars, XOR-masked by position.
    private static void loadStrings(String raw, int xr, String[] bucket, int slot) {
        // Uses this class's own seven-value key table; index i is XORed with xr XOR table[i % 7],
        // so index 7 reuses the index-0 value.
        char[] ch = raw.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 7971;
                    break;
                case 1:
                    mask = 12837;
                    break;
                case 2:
                    mask = 50704;
                    break;
                case 3:
                    mask = 56087;
                    break;
                case 4:
                    mask = 52464;
                    break;
                case 5:
                    mask = 16549;
                    break;
                default:
                    mask = 21101;
                    break;
            }
            ch[i] ^= xr ^ mask;
        }
        // Reads a length char, interns that many following chars into the next slot, and advances
        // past them until the array ends.
        for (int i = 0; i < ch.length; ) {
            int len = ch[i++];
            bucket[slot++] = new String(ch, i, len).intern();
            i += len;
        }
    }

    static {
        Static.regClass(151);
        cinitclone();
    }
    private static String[] messages;
    public static void cinitclone() {
        messages = new String[1];
        loadStrings("", 2948, messages, 0);
        "".toCharArray()[19] ^= 22071;
        int i = 4482 << 16 | 23054;
    }

    public static void clears() {
    }
}

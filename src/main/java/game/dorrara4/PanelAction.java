/*
 * Runs an action owned by an ItemListScreen3. Executing it opens the shared Game.debugMode dialog,
 * with the first table entry as its text and a BuyAction2 wrapping this action as its callback. It
 * then makes that dialog the active popup. The static block registers the class with Static and
 * builds the one-entry string table before first use.
 */
package game.dorrara4;

import e.Static;

public final class PanelAction implements Action {

    public final ItemListScreen3 host;

    private static String[] strings;

    static {
        Static.regClass(253);
        cinitclone();
    }

    public PanelAction(ItemListScreen3 host) {
        this.host = host;
    }

    public final void execute() {
        TextDialog tmpTextBox;
        // Passes this action, whose public host field exposes the owning screen to the callback.
        Game.debugMode.open(strings[0], new BuyAction2(this), 3, 10, true);
        // The dialog is opened before it becomes the active popup. The local variable holds the
        // same reference.
        Game.activePopup = tmpTextBox = Game.debugMode;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String text, int seed, String[] target, int offset) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i += 1) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 2736;
                    break;
                case 1:
                    key = 2497;
                    break;
                case 2:
                    key = 28827;
                    break;
                case 3:
                    key = 48568;
                    break;
                case 4:
                    key = 31163;
                    break;
                case 5:
                    key = 40790;
                    break;
                default:
                    key = 15463;
                    break;
            }
            // The cast keeps only the low 16 bits of the int XOR.
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        int cursor = 0;
        int out = offset;
        while (cursor < chars.length) {
            int len = chars[cursor];
            target[out] = (new String(chars, cursor + 1, len)).intern();
            // Moves past the length char and the entry to the next length char.
            cursor = cursor + 1 + len;
            out += 1;
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int keyAt(int index) {
        switch (index) {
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

    public static void cinitclone() {
        // The only entry, read by execute.
        strings = new String[1];
        decodeStrings("", 15900, strings, 0);
        "".toCharArray()[8] ^= 25695;
        int i = (3738 << 16) | 25336;
    }

    public static void clears() {
    }
}

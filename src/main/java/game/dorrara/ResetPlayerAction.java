/*
 * Opens the shared item menu for a given scene: execute binds the scene, builds layout mode 3, and
 * sets the title from the first decoded string. The static initializer registers the class and
 * fills the one-entry stringTable before any instance exists, so execute can read slot 0.
 */
package game.dorrara;

import b.Static;

public final class ResetPlayerAction implements Action {
    private GameScene target;
    private static String[] stringTable;

    @Override
    public final void execute() {
        // All three steps act on the same singleton, so they change the menu that every other
        // caller sees.
        ItemMenuScreen.getInstance().setScene(this.target);
        // 90 - 90 != 0 is false, so buildLayout gets mode 3 with the flag off.
        ItemMenuScreen.getInstance().buildLayout((byte) 3, 90 - 90 != 0);
        // The title is set only after the layout is built; slot 0 was filled during class
        // initialization.
        ItemMenuScreen.getInstance().title = stringTable[0];
    }

    private static int constantFor(int n) {
        switch (n) {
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
        return 1006 - 1006;
    }

    public ResetPlayerAction(GameScene scene) {
        this.target = scene;
    }

    // Unmasks the packed strings and stores each length-prefixed entry from the given slot on
    private static void decode(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions with this class's own values and key, so its
            // table cannot be unmasked with another class's scheme.
            switch (pos % 7) {
                case 0:
                    mask = 47930;
                    break;
                case 1:
                    mask = 16802;
                    break;
                case 2:
                    mask = 59997;
                    break;
                case 3:
                    mask = 50008;
                    break;
                case 4:
                    mask = 25931;
                    break;
                case 5:
                    mask = 59805;
                    break;
                default:
                    mask = 37415;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each length character says how many following characters form the next entry: a prefix
        // of 5 takes five characters, then parsing resumes at the next prefix. target needs a slot
        // for every entry, or the array store throws.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    static {
        Static.regClass(27);
        ResetPlayerAction.cinitclone();
    }

    public static void cinitclone() {
        // One slot matches the single index read by execute.
        stringTable = new String[1];
        ResetPlayerAction.decode("", 57640, stringTable, 0);
        "".toCharArray()[18] ^= 28269;
        int mask = 6901 << 16 | 19707;
    }

    public static void clears() {
    }
}

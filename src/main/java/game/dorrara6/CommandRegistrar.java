/*
 * An Action that, when run, opens a game dialog whose text is the first entry of a class-level
 * string table and whose choices are a StartupAction and a ScreenReset, each built with this
 * registrar. The static initializer fills the table once, after the class registers itself with
 * Static.regClass. It does so by unmasking a character string and splitting it into
 * length-prefixed entries. The constructor keeps nothing from the MapScreen it receives.
 */
package game.dorrara6;

import g.Static;

public final class CommandRegistrar implements Action {
    /**
     * Sized to one entry by cinitclone; run2 reads slot 0 as the dialog text.
     */
    private static String[] stringTable;

    static {
        Static.regClass(123);
        // Runs once at class load, so the table is filled before any instance's run2 can read it.
        cinitclone();
    }

    public CommandRegistrar(MapScreen screen) {
    }

    public final void run2() {
        Game.showDialog(
                stringTable[0],
                new StartupAction(this),
                new ScreenReset(this));
    }

    private static int mapSlot(int i) {
        switch (i) {
            case 1:
                return 527 - 526;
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

    // Unmasks src and splits it into length-prefixed strings stored from dst[idx] on.
    private static void fillStringTable(String src, int magic, String[] dst, int idx) {
        char[] data = src.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            // The mask depends on the character position modulo 7, so the key sequence repeats
            // every seven characters.
            switch (i % 7) {
                case 0:
                    mask = 47262;
                    break;
                case 1:
                    mask = 36600;
                    break;
                case 2:
                    mask = 27785;
                    break;
                case 3:
                    mask = 26413;
                    break;
                case 4:
                    mask = 21248;
                    break;
                case 5:
                    mask = 23949;
                    break;
                default:
                    mask = 41190;
                    break;
            }
            // XOR undoes itself, so applying magic ^ mask a second time with the same values
            // restores the input.
            data[i] = (char) (data[i] ^ (magic ^ mask));
        }
        int off = 0;
        // Each entry is one length character followed by that many characters. Entries go to
        // consecutive slots from idx, so dst needs room for every entry in src.
        for (int j = 0; off < data.length; j++) {
            int len = data[off++];
            // intern() makes equal entries share one String instance.
            dst[idx + j] = new String(data, off, len).intern();
            off += len;
        }
    }

    public static void cinitclone() {
        String str = "";
        stringTable = new String[1];
        fillStringTable(str, 29588, stringTable, 0);
        str = "";
        char first = str.toCharArray()[2];
        char key = (char) 16564;
        char val = (char) (first ^ key);
        int score = 0x32F604C2;
    }

    public static void clears() {
    }
}

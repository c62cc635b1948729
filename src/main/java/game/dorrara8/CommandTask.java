/*
 * Action that starts a game for its Session2 unless the current TileMap level index is one of four
 * blocked values, in which case it shows the first string of a table instead. The static
 * initializer registers the class and then fills that table through decryptStrings.
 */
package game.dorrara8;

import j.Static;

public final class CommandTask
implements Action {
    private Session2 session;
    private static String[] stringTable;

    public CommandTask(Session2 session) {
        this.session = session;
    }

    public final void run4() {
        // On levels 0, 201, 70 and 80 the player only sees the message and the session is not
        // started.
        if (TileMap.levelIndex == 0 || TileMap.levelIndex == 201 || TileMap.levelIndex == 70 || TileMap.levelIndex == 80) {
            GameCanvas.showMessage(stringTable[0]);
            return;
        }
        Session2.startGame(this.session);
    }

    private static int indexToValue(int n) {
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
        return 0;
    }

    /**
     * XORs each char with the key and one of seven masks picked by position modulo 7, then reads
     * the result as length-prefixed entries, interning each one into consecutive table slots from
     * slot onward.
     */
    private static void decryptStrings(String data, int key, String[] table, int slot) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask = i % 7 == 0 ? 11147 : (i % 7 == 1 ? 10466 : (i % 7 == 2 ? 15292 : (i % 7 == 3 ? 21662 : (i % 7 == 4 ? 40915 : (i % 7 == 5 ? 53490 : 46585)))));
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int header = 1;
        while (pos < chars.length) {
            int length = chars[pos];
            table[slot] = new String(chars, pos + header, length).intern();
            pos += header + length;
            ++slot;
        }
    }

    /**
     * Builds the one-slot table that run4 reads, so the table must be filled before any task runs.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        CommandTask.decryptStrings("", 47984, stringTable, 0);
        char[] chars = "".toCharArray();
        chars[0] ^= 2972;
        int seed = 11962 << 16 | 19182;
    }

    static {
        Static.regClass(218);
        cinitclone();
    }

    public static void clears() {
    }
}

/*
 * Starts a session on a GridScreen at most once while the screen's sessionPending flag stays
 * false. When the screen is not active, it shows a message from the class's decoded string table
 * instead. The flags live on the owner, so whatever clears sessionPending decides when a later run
 * can start another session. The string table is filled at class load by the static initializer.
 */
package game.dorrara3;

import d.Static;

public final class SessionTicker implements Action {
    private GridScreen owner;
    private static String[] stringTable;

    public SessionTicker(GridScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // An inactive owner ends the run here, after the message, and both flags are left
        // untouched.
        if (!owner.isActive(owner)) {
            Game2.showMessage(stringTable[0]);
            return;
        }

        if (owner.isActive(owner) && !owner.sessionPending) {
            // beginSession is called before the flags are set, and sessionPending then blocks
            // further calls from repeated runs.
            owner.beginSession(owner);
            owner.sessionStarted = true;
            owner.sessionPending = true;
        }
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int selectDelta(int p0) {
        switch (p0) {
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

    static {
        // Registration happens first, then cinitclone sets stringTable[0], which run reads.
        Static.regClass(38);
        cinitclone();
    }

    // XOR-decodes the packed string table; each entry is a length char followed by its chars
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        // The mask cycles with a period of 7, so position 14 uses the first mask again.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 59068;
                    break;
                case 1:
                    mask = 63691;
                    break;
                case 2:
                    mask = 41534;
                    break;
                case 3:
                    mask = 31807;
                    break;
                case 4:
                    mask = 48796;
                    break;
                case 5:
                    mask = 50387;
                    break;
                default:
                    mask = 11017;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Each decoded length char gives the number of chars copied, and slots are filled from
            // offset upward.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 35330, stringTable, 0);
        "".toCharArray()[15] ^= 10037;
        int seed = 32277 << 16 | 22193;
    }

    public static void clears() {
    }
}

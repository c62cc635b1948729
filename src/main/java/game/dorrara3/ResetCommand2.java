/*
 * An Action that puts its GameScreen's battle listener back to mode 0 and sets the GameState3
 * singleton's text to this class's single decoded string. It also clears the static
 * GameState3.active flag. The static initializer registers the class with Static and fills the
 * one-entry string table before any instance can run.
 */
package game.dorrara3;

import d.Static;

public final class ResetCommand2 implements Action {
    private GameScreen host;
    private static String[] strs;
    static {
        Static.regClass(36);
        cinitclone();
    }

    public ResetCommand2(GameScreen host) {
        this.host = host;
    }

    public final void run() {
        // The listener mode is changed before the shared state is updated.
        host.battleListener.setMode(0);
        // strs[0] is the only entry that cinitclone fills.
        GameState3.getInstance().text = strs[0];
        GameState3.active = false;
    }
    private static int indexValue(int n) {
        switch(n) {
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

    // Decodes the packed, length-prefixed string table into s starting at o.
    private static void cinit(String data, int k, String[] s, int o) {
        char[] cs = data.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            char c = cs[i];
            // As in the other string tables, the mask depends on the character's position modulo
            // 7.
            switch (i%7) {
            case 0:
                c ^= k^11917-535;
                break;
            case 1:
                c ^= k^27215-849;
                break;
            case 2:
                c ^= k^35165;
                break;
            case 3:
                c ^= k^1790-554;
                break;
            case 4:
                c ^= k^55732;
                break;
            case 5:
                c ^= k^61150-638;
                break;
            default:
                c ^= k^13197-762;
                break;
            }
            cs[i] = c;
        }
        for (int i = 0, j = o; i < cs.length;) {
            // A length char comes before each entry's text. After reading it, i moves past the
            // text to the next prefix.
            int l = cs[i++];
            s[j++] = new String(cs, i, l).intern();
            i += l;
        }
    }
    public static void cinitclone() {
        // This table is sized for exactly one entry, and run reads it as strs[0].
        strs=new String[1];
		cinit("", 27260, strs, 0);
        "".toCharArray()[12]^=8634;
    	int dummy3=12827<<16|30492;
    }
    public static void clears() {
    }
}

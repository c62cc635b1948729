/*
 * Either opens a dialog offering two follow-up commands or asks the stored screen to show a menu,
 * depending on the name it was built with.
 */
package game.dorrara2;

import c.Static;

/**
 * Command that either shows a dialog with two follow-up actions or shows a menu directly.
 */
public final class DeferredAction2 implements Command2 {
    private GameScreen2 target;
    /**
     * Compared with the first decoded string to pick the path, and handed to PlatformLinkAction on
     * the dialog path.
     */
    private final String name;
    /**
     * Used only on the menu path, as the showMenu argument.
     */
    private final String param;

    public DeferredAction2(GameScreen2 target, String name, String param) {
        this.target = target;
        this.name = name;
        this.param = param;
    }

    public final void execute() {
        // A name differing from the first decoded string opens a dialog with the second decoded
        // string and both commands; an equal name goes straight to showMenu.
        if (!name.equals(stringTable[0])) {
            Game.showDialog(stringTable[1],
                new PlatformLinkAction(this, name),
                new ResetAction12(this));
        } else {
            target.showMenu(param);
        }
    }

    // --- obfuscated string decoding ---
    private static String[] stringTable;
    private static int mapIndex(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    /**
     * Same scheme as in AnimatedSprite5 with its own masks: XOR each char, then split into
     * length-prefixed, interned strings.
     */
    private static void decodeStrings(String raw, int key, String[] out, int idx) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 12504; break;
                case 1: mask = 21818; break;
                case 2: mask = 37921; break;
                case 3: mask = 30587; break;
                case 4: mask = 57493; break;
                case 5: mask = 25725; break;
                default: mask = 34282; break;
            }
            chars[i] ^= (char)(key ^ mask);
        }
        int a = 0;
        int b = idx;
        while (a < chars.length) {
            int l = chars[a];
            out[b] = new String(chars, a + 1, l).intern();
            a += 1 + l;
            b++;
        }
    }
    public static void cinitclone() {
        // Sized for the two strings execute reads.
        stringTable = new String[2];
        decodeStrings("", 9708, stringTable, 0);
        char[] cs = "".toCharArray();
        cs[1] ^= 30364;
        int tmp = (21376 << 16) | 482;
    }
    public static void clears() {
    }

    static {
        Static.regClass(311);
        cinitclone();
    }
}

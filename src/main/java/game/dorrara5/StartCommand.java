/*
 * When executed, an Action sends a message through MessageSender, clears the player's loaded flag
 * and refreshes the screen. It then installs new left and center items on the Board2 instance. The
 * center item is labeled s[0] and uses a NoopAction2. The left item uses an EmptyAction. The
 * strings are filled when the class loads, before execute can use them.
 */
package game.dorrara5;

import f.Static;

public final class StartCommand implements Action {
    private static String[] s;

    static {
        Static.regClass(96);
        initStrings();
    }

    /**
     * The setup argument is not kept.
     */
    public StartCommand(MenuCommandSetup2 setup) {
    }

    public final void execute() {
        MessageSender.getInstance().sendConstByteN();
        Game.display.player.loaded = false;
        Game.refreshScreen();
        // The screen is refreshed before the two items are replaced.
        Board2.getInstance().leftItem = new MenuItem("", new EmptyAction(this));
        Board2.getInstance().centerItem = new MenuItem(s[0], new NoopAction2(this));
    }

    private static int identityIndex(int i) {
        switch (i) {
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

    /**
     * Same decoding as the other commands: positional XOR masks, then length-prefixed entries
     * written into out.
     */
    private static void decrypt(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 27008;
                    break;
                case 1:
                    mask = 46853;
                    break;
                case 2:
                    mask = 58508;
                    break;
                case 3:
                    mask = 24450;
                    break;
                case 4:
                    mask = 52533;
                    break;
                case 5:
                    mask = 29600;
                    break;
                default:
                    mask = 64497;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void initStrings() {
        // One slot, the center item's label.
        s = new String[1];
        decrypt("", 61944, s, 0);
        int packed = 29713 << 16 | 1097;
    }

    public static void clears() {
    }
}

/*
 * An action that starts play. It sends a fixed packet, clears the player's barOffset, calls
 * Game.startGame, and then installs two BaseItem entries on the GameState3 returned by getState.
 * The second item's label comes from strings, filled once by cinitclone in the static initializer
 * after Static.regClass. The CommandRegistrar given to the constructor is not kept.
 */
package game.dorrara6;

import g.Static;

public final class StartupAction
implements Action {
    private static String[] strings;

    static {
        Static.regClass(96);
        cinitclone();
    }

    public StartupAction(CommandRegistrar commandRegistrar) {
    }

    public final void run2() {
        PacketSender.getInstance().sendFixedByteFlush();
        Game.display.player.barOffset = false;
        // getState is called after startGame, so the items go onto whatever state exists once the
        // game has started.
        Game.startGame();
        // The first item has an empty label, and both items get handlers built with this action.
        GameState3.getState().firstItem = new BaseItem("", new NoOpTask(this));
        GameState3.getState().secondItem = new BaseItem(strings[0], new NoOpAction4(this));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int clampIndex(int value) {
        switch (value) {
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

    // XORs the packed text with a rotating mask, then splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] chars = packed.toCharArray();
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
        int slot = start;
        while (pos < chars.length) {
            // The first character of each segment gives its length, so the loop consumes length
            // plus one characters per string.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xf1f8, strings, 0);
        "".toCharArray()[5] ^= 0x3311;
        int marker = (0x7411 << 16) | 0x449;
    }

    public static void clears() {}
}

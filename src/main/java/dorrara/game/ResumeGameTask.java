/*
 * On execute, reloads the scene, resets the packet sender singleton and shows one of two messages
 * chosen by the current debug flag. It then flips the flag and asks the host screen to rebuild its
 * menu. The two messages come from a string table filled once during class initialization.
 */
package dorrara.game;

import i.Static;

/**
 * MenuAction that shows a message for the current debug mode, toggles it and rebuilds the host menu.
 */
public final class ResumeGameTask implements MenuAction {
    private ScrollMenuScreen host;
    private static String[] strings;

    public ResumeGameTask(ScrollMenuScreen host) {
        this.host = host;
    }

    public final void execute() {
        Game.scene.reload();
        PacketSender.getInstance().reset();
        // The message is chosen before the toggle, so it reflects the old value: strings[0] when
        // debug was on, strings[1] when it was off.
        Game.showMessage(CharacterSprite.debugMode ? strings[0] : strings[1]);
        // The two comparisons evaluate to false and true, so this line simply inverts the flag.
        CharacterSprite.debugMode = CharacterSprite.debugMode ? 0 != 0 : 1 != 0;
        // The menu is rebuilt last, so it is built after the flag has been flipped.
        host.buildMenu();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other key.
     */
    private static int mapValue(int key) {
        switch (key) {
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

    // Decodes the packed string table into the given array, starting at pos.
    private static void decodeStrings(final String word, final int mask, final String[] strings, int pos) {
        char[] chars = word.toCharArray();
        // XORs every char with the mask combined with a key repeating every seven positions.
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 13829;
                    break;
                case 1:
                    key = 41641;
                    break;
                case 2:
                    key = 57298;
                    break;
                case 3:
                    key = 7539;
                    break;
                case 4:
                    key = 43196;
                    break;
                case 5:
                    key = 5533;
                    break;
                default:
                    key = 26017;
                    break;
            }
            chars[i] ^= (mask ^ key);
        }
        // Reads records, each made of a length char followed by that many content chars. Each
        // record becomes one interned string in the next slot.
        for (int i = 0; i < chars.length; ++pos) {
            int p = i++;
            strings[pos] = new String(chars, i, chars[p]).intern();
            i += chars[p];
        }
    }

    public static void cinitclone() {
        // Two slots, one for each message that execute can show.
        strings = new String[2];
        decodeStrings("", 62517, strings, 0);
        "".toCharArray()[11] ^= 31200;
        int packedKey = 9289 << 16 | 27359;
    }

    static {
        // Registers the class and then builds the table, so both messages exist before execute
        // runs.
        Static.regClass(158);
        cinitclone();
    }

    public static void clears() {
    }
}

/*
 * A menu action that takes the chat text held by the static GameState3.current, joins it with a
 * fixed string from the class's one-entry table, and hands the result to GameState3.showText for
 * the chat object given at construction. Empty chat text leads to no call at all. The string table
 * is filled once during class initialization, so it is ready before execute can run.
 */
package dorrara.game;

import i.Static;

public final class ChatMessageSender implements MenuAction {

    /**
     * Target passed to showText; the text itself is read from GameState3.current, not from this
     * instance.
     */
    private GameState3 chat;
    private static String[] strings;

    static {
        Static.regClass(46);
        cinitclone();
    }

    public ChatMessageSender(GameState3 chat) {
        this.chat = chat;
    }

    public final void execute() {
        // Only the current text is checked; an empty string skips both the join and the display.
        if (!GameState3.current.chatText.equals("")) {
            GameState3.showText(chat, InventoryItem
                    .joinLines(GameState3.current.chatText,
                            strings[0]),
                    80, 120);
        }
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int normalizeIndex(int value) {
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

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void decrypt(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        // Every position i uses key ^ mask with the mask chosen by i % 7; for example chars 3 and
        // 10 share one mask.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 54200;
                    break;
                case 1:
                    mask = 61979;
                    break;
                case 2:
                    mask = 20772;
                    break;
                case 3:
                    mask = 15635;
                    break;
                case 4:
                    mask = 61924;
                    break;
                case 5:
                    mask = 64373;
                    break;
                default:
                    mask = 37001;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each pass consumes one length char plus that many chars, interns the slice and advances
        // to the next slot.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single strings[0] read in execute.
        strings = new String[1];
        decrypt("", 32385, strings, 0);
        "".toCharArray()[11] ^= 21294;
        int unusedMask = 0x581142BC;
    }

    public static void clears() {}
}

/*
 * Runs as an Action that either shows a message from its own string table or sends the record's
 * delay and flags through the shared packet sender. Which of the two happens depends on the
 * player's team and group ids and on the record's flags. The table is filled once in the static
 * initializer, which registers the class and then calls initStrings. So every lookup in run
 * depends on class loading having finished.
 */
package game.dorrara4;

import e.Static;

public final class AttackAction implements Action {

    /**
     * Supplies the delay and flags that run sends; it is set once in the constructor.
     */
    private final DrawableRecord record;

    /**
     * The GameState argument is ignored; only the record is kept.
     */
    public AttackAction(GameState gamestate, DrawableRecord group) {
        record = group;
    }

    public final void run() {
        // The message branch needs two things: the record's flags must be zero and either id must
        // exceed its threshold. In every other case the packet is sent.
        if ((Game.display.player.teamId > (371 - 422 ^ 0x32) || Game.display.player.groupId > (0x18c ^ 0xfffffe73)) && record.flags == 0) {
            Game.showMessage(strings[0x2f1 ^ 0x3d3 ^ (465 - 58 ^ 0xb5)]);
            return;
        } else {
            PacketSender2.getInstance().sendShortByteNoFlush(record.delay, record.flags);
            return;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(173);
        initStrings();
    }

    // Unmasks the string table: each entry is a length char followed by its characters.
    private static void decodeStrings(String str, int key, String out[], int start) {
        // Each char is XORed with the key combined with one of seven masks, chosen by pos % 7.
        // Only after the whole buffer is unmasked are the entries split out.
        char chars[] = str.toCharArray();
        for (int pos = 361 - 361; pos < chars.length; pos++) {
            int mask = key;
            switch (pos % (54 - 47)) {
                case 0: // '\0'
                    mask ^= 0x43bb;
                    break;

                case 1: // '\001'
                    mask ^= 0x3d20;
                    break;

                case 2: // '\002'
                    mask ^= 0xb248;
                    break;

                case 3: // '\003'
                    mask ^= 0xba3a;
                    break;

                case 4: // '\004'
                    mask ^= 0xa2e3;
                    break;

                case 5: // '\005'
                    mask ^= 0xc4c4;
                    break;

                default:
                    mask ^= 0xaacb;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }

        int offset = 247 - 247;
        // Slots advance by one per entry from start, so out needs room for every encoded entry,
        // and a length char that runs past the end throws.
        for (int slot = start; offset < chars.length; slot++) {
            int length = chars[offset++];
            out[slot] = new String(chars, offset, length).intern();
            offset += length;
        }

    }

    /**
     * Allocates the table before decoding into it; run must not index strings before this has run.
     */
    public static void initStrings() {
        strings = new String[405 - 64 ^ (333 - 266 ^ 0x117)];
        decodeStrings("", (33595 - 134 ^ 0x69) - (0x2de ^ 0x1d2), strings, 895 - 270 ^ 0x13 ^ (687 - 74 ^ 7));
        "".toCharArray()[664 - 649] ^= 9950 - 234;
        int i = (0x1da ^ 0x6313) << (0x8d ^ 0x9d) | 13272 - 539;
    }

    public static void clears() {
    }
}

/*
 * Checks two conditions and then sends the target menu's cursor index to the server. run3 shows a
 * message and stops if the player has zero experience points, or if gold is below a cost that
 * ConstantTables looks up from the cursor and that cursor's CharacterSprite.fontData entry.
 * Otherwise it sends the cursor as one byte and shows a notice. All three texts come from the
 * string table that the static initializer fills.
 */
package game.dorrara7;

import h.Static;

public final class UpgradeAction implements Command2 {
    
	private ActionMenu2 target;
    private static String[] strings;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public UpgradeAction(final ActionMenu2 target) {
        this.target = target;
    }
    
    /**
     * The target is read at call time, so the cursor in effect when the command runs decides which
     * entry is checked and sent.
     */
    public final void run3() {
        // Zero experience stops the request before any cost lookup.
        if (GameState.display.player.experiencePoints == 0) {
            GameState.showMessage(strings[0]);
            return;
        }
        // Gold equal to the cost passes. For example, with gold 10 and cost 10 the request is
        // sent, and with gold 9 it is refused.
        if (GameState.display.player.gold < ConstantTables.getByteValue(this.target.cursor, CharacterSprite.fontData[this.target.cursor])) {
            GameState.showMessage(strings[1]);
            return;
        }
        // No gold is subtracted here. The notice is shown right after sending, without waiting for
        // any reply.
        ServerSender.getInstance().sendByteM(this.target.cursor);
        GameState.showNotice(strings[2], true);
    }

    /**
     * Same scheme as the other classes, but with this class's own seven masks: each char is XORed
     * with key and the mask for its position modulo 7, and the result is split into
     * length-prefixed entries.
     */
    private static void decodeStrings(String s, int key, String[] table, int start) {
        char[] cs = s.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 61116;
                    break;
                case 1:
                    mask = 35514;
                    break;
                case 2:
                    mask = 45693;
                    break;
                case 3:
                    mask = 38653;
                    break;
                case 4:
                    mask = 36040;
                    break;
                case 5:
                    mask = 3456;
                    break;
                default:
                    mask = 41878;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int index = start;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            table[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Three entries, one for each text that run3 can show.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 1200, strings, 0);
        "".toCharArray()[8] ^= 19325;
    }

    public static void clears() {}
    
}

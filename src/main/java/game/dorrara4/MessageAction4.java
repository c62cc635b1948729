/*
 * Action that does something only while the display player's busy field is set: when
 * Actor.hasSpecialMatch holds, it shows a confirm prompt built from four table strings; otherwise
 * it shows a plain message chosen by the current board type id. The strings come from a six-entry
 * table filled by the static initializer.
 */
package game.dorrara4;

import e.Static;

public final class MessageAction4
        implements Action {

    private Board game;

    public MessageAction4(Board game) {
        this.game = game;
    }

    public final void execute() {
        // With busy null, nothing is shown.
        if (Game.display.player.busy != null) {
            if (Actor.hasSpecialMatch()) {
                // The text is strings[0], then the digit 0 (62 ^ 62 is appended as an int), then
                // strings[1], strings[2] and strings[3]; both handlers receive this action.
                Game.showConfirm(new StringBuffer(strings[(778 - 176 ^ 0x70) - (445 - 334) ^ (610 - 326 ^ 0xa7)])
                        .append(128 - 66 ^ 0x3e).append(strings[1091 - 914 ^ 1112 - 936])
                        .append(strings[933 - 3 ^ 0xea ^ (914 - 318 ^ 0x11e)])
                        .append(strings[1225 - 261 ^ 0x14d ^ 1332 - 682]).toString(), new TimerCheckAction(this),
                        new ResetHandler2(this));
                // Returning keeps the plain message below from also being shown.
                return;
            }
            // Type id 21 (286 - 265) selects strings[5]; any other id selects strings[4].
            Game.showMessage(Board.typeIds[Board.currentIndex] != 286 - 265 ? strings[(0x277 ^ 0x1bb) - (1386 - 418)]
                    : strings[846 - 368 - (882 - 409)]);
        }
    }

    private static String[] strings;

    static {
        Static.regClass(216);
        cinitclone();
    }

    // Unmasks the characters, then splits them into entries stored as a length char followed by the text.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        // Unmasking starts at 0 and cycles through seven masks by pos % 7.
        for (int pos = 213 - 85 ^ 0x80; pos < chars.length; pos++) {
            int mask;
            switch (pos % (0x1a8 ^ 0x1af)) {
                case 0:
                    mask = 51542 - 145 ^ 0x117;
                    break;
                case 1:
                    mask = 6637 - 87 ^ 0x69;
                    break;
                case 2:
                    mask = 14515 - 882;
                    break;
                case 3:
                    mask = 14437 - 921;
                    break;
                case 4:
                    mask = 0x389 ^ 0x622;
                    break;
                case 5:
                    mask = 40616 - 169 ^ 0x18;
                    break;
                default:
                    mask = 0x1f5 ^ 0xa718;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x71 ^ 0x71;
        int index = offset;
        while (pos < chars.length) {
            // The char value itself is the entry length; parsing starts at index 0.
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size works out to 6 (435 ^ 0x1E1 is 82, minus 76), covering indices 0 to 5 used in
        // execute; entries are written from offset 0.
        strings = new String[(641 - 206 ^ 0x1e1) - (152 - 76)];
        decodeStrings("",
                60010 - 612 - (272 - 257 ^ 0x98), strings, 946 - 347 - (287 - 77 ^ 0x197) ^ (213 - 16 ^ 0x1d7));
        "".toCharArray()[254 - 248] ^= 0x21f
                ^ 0x329b;
        int i = (0x214 ^ 0x798a) << (0x256 ^ 0x246) | 30094 - 135;
    }

    public static void clears() {}
}

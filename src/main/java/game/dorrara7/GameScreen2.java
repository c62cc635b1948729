/*
 * Command that acts only when the player has a current map. If the special effect is active, it
 * asks for confirmation with a message built from its text table. Otherwise it shows one of two
 * fixed texts, chosen by the current world's save entry. The six-entry table is filled when the
 * class loads, right after the class registers under number 216.
 */
package game.dorrara7;

import h.Static;

public final class GameScreen2 implements Command2 {
    private Board board;
    private static String[] strings;

    static {
        Static.regClass(216);
        cinitclone();
    }

    public GameScreen2(Board board) {
        this.board = board;
    }

    public final void run3() {
        if (Game3.display.player.currentMap == null) {
            return;
        }
        if (CharacterSprite.hasSpecialEffect()) {
            // 66 - 66 appends the digit 0 between the first and second table entries. PanelCommand
            // and ClearStateTask both receive this command.
            String message = new StringBuffer().append(strings[0]).append(66 - 66).append(strings[1]).append(strings[2]).append(strings[3]).toString();
            Game3.showConfirm(message, new PanelCommand(this), new ClearStateTask(this));
            return;
        }
        // The second text is chosen only when the save entry equals 21 (221 - 200). Any other
        // value gives the first.
        String text = Board.saveData[Board.worldIndex] != 221 - 200 ? strings[4] : strings[5];
        Game3.showMessage(text);
    }

    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 416 - 415;
        case 2:
            return 410 - 408;
        case 3:
            return 193 - 190;
        case 4:
            return 726 - 722;
        case 5:
            return 184 - 179;
        default:
            return 232 - 232;
        }
    }

    // XOR-decodes the buffer, then splits it into length-prefixed strings.
    private static void unscramble(String ctx, int salt, String[] target, int offset) {
        char[] buffer = ctx.toCharArray();
        for (int idx = 821 - 821; idx < buffer.length; ++idx) {
            int mask;
            // The mask repeats every 7 characters, and every character is also XORed with the
            // salt.
            switch (idx % (362 - 355)) {
            case 0:
                mask = 51666;
                break;
            case 1:
                mask = 6655;
                break;
            case 2:
                mask = 13633;
                break;
            case 3:
                mask = 13516;
                break;
            case 4:
                mask = 1451;
                break;
            case 5:
                mask = 40423;
                break;
            default:
                mask = 42733;
            }
            buffer[idx] = (char) (buffer[idx] ^ salt ^ mask);
        }
        int ptr = 27 - 27;
        int out = ptr + offset;
        // After decoding, the character at ptr is a length, followed by that many characters. A
        // decoded run of 2, 'a', 'b', 1, 'c' yields "ab" and then "c", stored from target[offset]
        // onward.
        while (ptr < buffer.length) {
            int len = buffer[ptr++];
            target[out++] = new String(buffer, ptr, len).intern();
            ptr += len;
        }
    }

    public static void cinitclone() {
        strings = new String[82 - 76];
        String encoded = "";
        unscramble(encoded, 59247, strings, 933 - 933);
        "".toCharArray()[6] ^= 12420;
        int i = 0x7B9E7507;
    }

    public static void clears() {}

}

/*
 * Action that, when run, either asks the player to confirm a prompt or shows a plain message,
 * depending on game state. It keeps the Board2 it was created for, and that board's count goes
 * into the prompt text. The follow-up work is handed to BuyItemTask and ScreenReset, and each of
 * them is given this action. Loading the class registers it with Static and fills the shared
 * string table that run5 reads by fixed index.
 */
package dorrara;

import unnamed.Static;

public final class ExitConfirmAction implements Action {

    public final Board2 parentScreen;
    private static String[] strings;
    static {
        // Registration and string decoding happen once when the class loads, so strings is filled
        // before any instance can call run5.
        Static.regClass(71);
        cinitclone();
    }

    public ExitConfirmAction(final Board2 parentBoard) {
        this.parentScreen = parentBoard;
    }

    /**
     * Does nothing unless the player's blockB is set. With a special effect active, the prompt is
     * one table string, then the board's count, then three more table strings. Otherwise the
     * message shown depends on whether the selected Board2 state equals 21.
     */
    public final void run5() {
        final Board2 parentScreen = this.parentScreen;
        if (Game.display.player.blockB != null) {
            if (AnimatedActor.hasSpecialEffect()) {
                Game.showConfirm(new StringBuffer(strings[804 - 301 - (0x203 ^ 0x205) ^ (763 - 290 ^ 0x28)]).append(
                        parentScreen.count).append(
                        strings[0xe9 ^ 0x289 ^ (1011 - 117 ^ 0x11f)]).append(
                        strings[247 - 232 ^ 0x1bf ^ (329 - 224 ^ 0x1db)]).append(
                        strings[1769 - 767 - (1409 - 488 ^ 0x7e)]).toString(),
                        new BuyItemTask(this),
                        new ScreenReset(this));
            } else {
                Game.showMessage(Board2.states[Board2.selected] != 231 - 210
                        ? strings[(807 - 333 ^ 0x1bb) - (163 - 31 ^ 0xd9)]
                        : strings[1243 - 727 - (626 - 158 ^ 0x133) ^ (0x35c ^ 0x244)]);
            }
        }
    }

    private static int lookupCode(int index) {
        switch (index) {
            case 1:
                return 0x2e3 ^ 0x2e2;
            case 2:
                return 171 - 169;
            case 3:
                return 558 - 378 ^ 0xb7;
            case 4:
                return 438 - 434;
            case 5:
                return 420 - 58 ^ 0x16f;
            default:
                return 213 - 213;
        }
    }

    // XOR-decodes a table of length-prefixed strings into output, starting at writeIndex
    private static void decodeStrings(final String source,
                                      final int keyByte,
                                      final String[] output,
                                      final int writeIndex) {
        // Each char is XORed with keyByte combined with one of seven masks chosen by position
        // modulo 7, so the mask pattern repeats every seven chars.
        final char[] array = source.toCharArray();
        for (int i = 384 - 384; i < array.length; i++) {
            final int pos = i % (521 - 514);
            int mask = 0;
            switch (pos) {
                case 0:
                    mask = 15321 - 760;
                    break;
                case 1:
                    mask = 9393 - 348;
                    break;
                case 2:
                    mask = 7066 - 193 ^ 0x156;
                    break;
                case 3:
                    mask = 40473 - 125;
                    break;
                case 4:
                    mask = 28495 - 99 ^ 0x150;
                    break;
                case 5:
                    mask = 13291 - 171 ^ 0x29;
                    break;
                default:
                    mask = 52639 - 23 ^ 0x19c;
                    break;
            }
            array[i] ^= keyByte ^ mask;
        }
        int index = 0x190 ^ 0x190;
        int stringIndex = writeIndex;
        // The decoded array is a run of records: one char giving a length n, then n chars of text.
        // Each record becomes one interned string in the next output slot. A length that runs past
        // the end of the array makes the String constructor throw.
        while (index < array.length) {
            final char len = array[index];
            index++;
            output[stringIndex] = new String(array,
                    index,
                    len).intern();
            index += len;
            stringIndex++;
        }
    }

    public static void cinitclone() {
        // The table must exist before decodeStrings writes into it, and its size has to cover
        // writeIndex plus one slot per record.
        strings = new String[1567 - 855 - (279 - 44) ^ 1094 - 619];
        decodeStrings(
                "",
                0x197 ^ 0x3d8 ^ (0x12c ^ 0xb335),
                strings,
                1024 - 564 - (693 - 680) ^ (542 - 467 ^ 0x1f4));
        "".toCharArray()[504 - 502] ^= 18383 - 195;
        int pos = (0x109 ^ 0x2e6a) << (0x269 ^ 0x279) | 0x1ab ^ 0x3488;
    }

    public static void clears() {}
}

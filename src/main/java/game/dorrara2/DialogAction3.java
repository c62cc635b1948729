/*
 * Command that acts only when the player on the display has an action target. If EntryRegistry
 * reports a rare entry, it opens a prompt whose two outcomes are handled by a ScreenChoiceAction
 * and a WindowReset, each built around this command. Otherwise it shows a notice whose text
 * depends on the save entry of the current world. All texts come from the static strings table,
 * which cinitclone fills once when the class loads.
 */
package game.dorrara2;

import c.Static;

public final class DialogAction3 implements Command2 {
    private Board session;
    /**
     * Filled once by cinitclone; execute reads slots 0 through 5, so the table needs at least six
     * entries.
     */
    private static String[] strings;

    static {
        // Registers class id 216 with Static and then fills the strings table; this runs once,
        // before any instance exists.
        Static.regClass(216);
        cinitclone();
    }

    public DialogAction3(Board board) {
        this.session = board;
    }

    public final void execute() {
        // With no action target, execute does nothing: no prompt, no notice.
        if (Game.display.player.actionTarget != null) {
            if (EntryRegistry.hasRareEntry()) {
                // The prompt text joins strings[0], the digit 0 and strings[1] to strings[3] in
                // that order; the return keeps the notice below from showing as well.
                Game.showPrompt(new StringBuffer(strings[0]).append(0).append(strings[1]).append(strings[2]).append(strings[3]).toString(), new ScreenChoiceAction(this), new WindowReset(this));
                return;
            }
            // When the save entry at worldIndex equals 21 the notice is strings[5]; any other
            // value, such as 20, gives strings[4].
            Game.showNotice(Board.saveData[Board.worldIndex] != 21 ? strings[4] : strings[5]);
        }
    }

    private static int clampIndex(int i) {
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

    // Unmasks the chars with a 7-step key cycle, then splits length-prefixed entries into strArr.
    private static void decodeStrings2(String str, int key, String[] strArr, int offset) {
        char[] charArray = str.toCharArray();
        for (int pos = 0; pos < charArray.length; pos++) {
            int mask;
            switch (pos % 7) {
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
                    break;
            }
            // The mask depends only on pos % 7, so positions 1 and 8 both use 6655; every char is
            // XORed with key ^ mask.
            charArray[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < charArray.length) {
            // Each unmasked entry is one char holding a length, followed by that many chars, and
            // entries fill consecutive slots from offset, so strArr must have room for all of
            // them.
            char length = charArray[pos];
            pos++;
            strArr[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Six slots, matching the indices execute reads; decoding starts at slot 0 with key 59247.
        strings = new String[6];
        decodeStrings2("", 59247, strings, 0);
        "".toCharArray()[6] ^= 12420;
        int tag = (31646 << 16) | 29959;
    }

    public static void clears() {
    }
}

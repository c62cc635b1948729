/*
 * An Action for a GameScreen owner that checks entry 20 of the player's br array before finishing.
 * If that value is zero or negative, it shows slot 0 of the class string table as a message and
 * stops. Otherwise it sends through the owner's commandSender and then closes the screen. The
 * static block registers the class with Static and runs cinitclone, which allocates the one-slot
 * table.
 */
package dorrara;

import unnamed.Static;

public final class LevelCompleteTask implements Action {
    private GameScreen owner;
    private static String[] strings;


    public LevelCompleteTask(GameScreen owner) {
        this.owner = owner;
    }

    public final void run5() {
        // Zero is rejected the same as negative values, and the screen stays open in that case.
        if (owner.player.br[20] <= 0) {
            Game.showMessage(strings[0]);
            return;
        }
        // The send happens while the owner screen is still open, before closeScreen.
        owner.commandSender.send();
        Game.closeScreen();
    }

    /**
     * Returns v0 for 1 through 5 and 0 for any other input.
     */
    private static int codeFor(int v0) {
        switch (v0) {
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

    // Unpacks length-prefixed entries of the key-xored text s into out, starting at index start.
    private static void decode(String s, int key, String[] out, int start) {
        char[] chars = s.toCharArray();
        // The mask cycles every seven chars and is combined with the key before xoring.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x20AF;
                    break;
                case 1:
                    mask = 29281;
                    break;
                case 2:
                    mask = 20685;
                    break;
                case 3:
                    mask = 0xBA6A;
                    break;
                case 4:
                    mask = 0xF9FF;
                    break;
                case 5:
                    mask = 35449;
                    break;
                default:
                    mask = 0x2DE;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // A length char precedes each entry, and each decoded entry goes to the next slot of out.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }


    static {
        // Static registration runs first, then the table is built.
        Static.regClass(230);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 32838, strings, 0);
        "".toCharArray()[11] ^= 0x6B1D;
        int i = 0x6F9365C4;
    }

    public static void clears() {}

}

/*
 * Command that builds a popup message from three lookup strings interleaved with the source unit's
 * template name and duration. It shows the message with a SelectItemCommand2 that is given this
 * command. The target list is kept in a public final field. The static initializer registers the
 * class and fills the three strings through cinitclone before any execute.
 */
package game.dorrara2;

import c.Static;

public final class ShowInfoAction implements Command2 {

    public final ListCommands target;
    private final Unit source;
    private static String[] lookupStrings;

    static {
        Static.regClass(159);
        cinitclone();
    }

    public ShowInfoAction(ListCommands target, Unit source) {
        this.target = target;
        this.source = source;
    }

    public final void execute() {
        // The message runs lookupStrings[0], template name, lookupStrings[1], duration,
        // lookupStrings[2]. With name "Guard" and duration 30, "Guard" and "30" appear in that
        // order between the fixed parts. append writes the duration as decimal text.
        Game.showPopup(new StringBuffer(ShowInfoAction.lookupStrings[0]).append(this.source.getTemplate().name).append(ShowInfoAction.lookupStrings[1]).append(this.source.duration).append(ShowInfoAction.lookupStrings[2]).toString(), new SelectItemCommand2(this));
    }

    private static int codeFor(int n) {
        switch (n) {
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

    /**
     * Turns packed text into strings stored in out from index start. Each char is XORed with key
     * and a mask that repeats every 7 positions, then split into length-prefixed entries.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 13349;
                    break;
                case 1:
                    mask = 49570;
                    break;
                case 2:
                    mask = 60166;
                    break;
                case 3:
                    mask = 52292;
                    break;
                case 4:
                    mask = 22878;
                    break;
                case 5:
                    mask = 43310;
                    break;
                default:
                    mask = 28515;
                    break;
            }

            // The mask at position 7 is the case-0 mask again, since 7 % 7 == 0.
            chars[pos] ^= key ^ mask;
        }

        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = start;

        // A decoded run {2,'o','k',1,'!'} yields "ok" at out[start] and "!" at out[start+1],
        // advancing pos by 3 and then 2.
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            out[index] = (new String(chars, pos, length)).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // Three slots, matching indexes 0 to 2 used when execute builds the message.
        ShowInfoAction.lookupStrings = new String[3];
        decodeStrings("", 14341, ShowInfoAction.lookupStrings, 0);
        "".toCharArray()[9] ^= 10849;
        int seed = 0x72ab << 16 | 0x31d6;
    }

    public static void clears() {
    }
}

/*
 * Builds a two-entry menu and hands it to the HUD. The static initializer runs a registration call
 * and then fills the label array, so the labels are in place before execute reads them. execute
 * pairs labels 0 and 1 with a MuteAction and an AppBootstrap, each given this action, and installs
 * the list through Game.hud.setItems with 0 as its second argument.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class BuildMenuAction implements Action {
    private static String[] strings;

    static {
        // Runs before cinitclone, so registration comes before the label setup.
        Static.regClass(293);
        cinitclone();
    }

    /**
     * The task argument is not stored, so an instance holds no state of its own.
     */
    public BuildMenuAction(MenuOpenTask task) {
    }

    @Override
    public final void execute() {
        // The menu keeps insertion order, so the first label and its MuteAction come first.
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem(strings[0], new MuteAction(this)));
        menuItems.addElement(new MenuItem(strings[1], new AppBootstrap(this)));
        Game.hud.setItems(menuItems, 0);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; 7 or -2 both give 0.
     */
    private static int indexOrZero(int value) {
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

    /**
     * Unmasks data in place and splits it into strings written to target from offset onward. A
     * length that runs past the end makes the String constructor throw, and more entries than
     * target slots throws an array index error.
     */
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions, so position 8 uses the same mask as position 1;
            // each char is XORed with key ^ mask.
            switch (pos % 7) {
                case 0:
                    mask = 19975;
                    break;
                case 1:
                    mask = 2492;
                    break;
                case 2:
                    mask = 36020;
                    break;
                case 3:
                    mask = 52420;
                    break;
                case 4:
                    mask = 26115;
                    break;
                case 5:
                    mask = 37205;
                    break;
                default:
                    mask = 1563;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length character followed by that many characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Sized for the two labels that execute reads.
        strings = new String[2];
        decodeStrings("", 34939, strings, 0);
        int packed = 24609 << 16 | 19608;
    }

    public static void clears() {}
}

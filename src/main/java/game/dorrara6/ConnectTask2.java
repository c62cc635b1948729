/*
 * Action that restarts a MenuScreen6 form and reports a player value to the network. run2 resets
 * the form, sends the player's cameraVelY cast to an int, then installs a new BaseItem labelled
 * with the first entry of a one-slot string table and backed by a ResetSelectionAction that
 * receives this task. The static initializer calls Static.regClass and then cinitclone, which
 * allocates that table and runs loadObf on it.
 */
package game.dorrara6;

import g.Static;

public final class ConnectTask2 implements Action {

    private static String[] array;

    private static int case_(int key) {
        switch (key) {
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
        }
        return 0;
    }

    private MenuScreen6 form;

    public ConnectTask2(MenuScreen6 form) {
        this.form = form;
    }

    public final void run2() {
        // reset runs before the new item is assigned, so activeItem ends up holding the item built
        // below whatever reset changes.
        this.form.reset();
        Game.display.network.sendValue((int) (Game.display.player.cameraVelY));
        this.form.activeItem = new BaseItem(array[0],
                new ResetSelectionAction(this));
    }

    static {

        Static.regClass(151);

        cinitclone();
    }

    // Decodes the packed string table into the given array.
    private static void loadObf(String string, int seed, String[] strings,
            int index) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 positions, so positions 2 and 9 both use 50704; each char
            // is XORed with seed ^ mask.
            switch (i % 7) {
                case 0:
                    mask = 7971;
                    break;
                case 1:
                    mask = 12837;
                    break;
                case 2:
                    mask = 50704;
                    break;
                case 3:
                    mask = 56087;
                    break;
                case 4:
                    mask = 52464;
                    break;
                case 5:
                    mask = 16549;
                    break;
                default:
                    mask = 21101;
                    break;
            }
            chars[i] ^= seed ^ mask;
        }

        int j = 0;
        int slot = index;
        // After unmasking, each char read as a length is followed by that many chars, and each
        // such run fills the next slot from index on.
        while (j < chars.length) {
            char length = chars[j];
            j++;
            strings[slot] = new String(chars, j, length).intern();
            j += length;
            slot++;
        }

    }

    public static void cinitclone() {
        array = new String[1];
        loadObf("", 2948, array, 0);
        "".toCharArray()[19] ^= 22071;
        int mask = (4482 << 16) | 23054;
    }

    public static void clears() {
    }
}

/*
 * Action bound to a MenuScreen5 that opens a dialog when run. run2 passes four things to
 * Game.openDialog: the first entry of a one-slot string table, the menu's descriptions, and two
 * follow-up actions, ConfigSaveTask and RefreshTask2, each built around this task. The static
 * initializer registers the class with Static.regClass and then calls cinitclone to allocate that
 * table and run loadObf on it.
 */
package game.dorrara6;

import g.Static;

public final class LoadTask implements Action {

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




    /**
     * Public and final: code holding this task can read the menu, and the reference cannot be
     * swapped after construction.
     */
    public final MenuScreen5 mainMenu;




    public LoadTask(MenuScreen5 mainMenu) {
        this.mainMenu = mainMenu;
    }




    public final void run2() {
        Game.openDialog(array[0], this.mainMenu.descriptions, new ConfigSaveTask(this), new RefreshTask2(this));
    }




    static {

        Static.regClass(149);

        cinitclone();
    }




    // Decodes the packed string table into the given array.
    private static void loadObf(String string, int seed, String[] strings,
            int index) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 8918;
                    break;
                case 1:
                    mask = 7617;
                    break;
                case 2:
                    mask = 9770;
                    break;
                case 3:
                    mask = 22056;
                    break;
                case 4:
                    mask = 57125;
                    break;
                case 5:
                    mask = 8785;
                    break;
                default:
                    mask = 60025;
                    break;
            }
            chars[i] ^= seed ^ mask;
        }

        int j = 0;
        int slot = index;
        // Each run is a length char followed by that many chars, stored in successive slots from
        // index, so the runs must not outnumber the slots left in the array.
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
        loadObf("", 21545, array, 0);
        "".toCharArray()[11] ^= 23751;
        int mask = (120 << 16) | 21687;
    }




    public static void clears() {
    }

}

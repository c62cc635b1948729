/*
 * Action that clears its owner's showDetails flag and opens the popup menu with two entries. One
 * entry runs ItemSelectTask and the other runs ListItemOpener; both are built around this builder.
 * The entry labels come from a two-entry table decoded once in the static initializer.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MenuCommandBuilder implements Action {
    public final ItemListScreen3 owner;
    private static String[] strings;

    static {
        Static.regClass(120);
        cinitclone();
    }

    public MenuCommandBuilder(ItemListScreen3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        // showDetails is set to false on every execute, before the menu is built.
        this.owner.showDetails = 35-35 != 0;
        Vector commands;
        commands = new Vector<Object>();
        commands.addElement(new MenuItem(strings[(975 - 356 ^ 0x175) - (0x20e ^ 0x110)], new ItemSelectTask(this)));
        commands.addElement(new MenuItem(strings[929 - 644 - (1128 - 922) ^ 666 - 588], new ListItemOpener(this)));
        // A new two-item vector is built on every call and passed with 0 as the second argument.
        Game.popupMenu.show(commands, 520 - 324 ^ 196);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 157 - 70 ^ 86;
            case 2:
                return 138 - 103 ^ 33;
            case 3:
                return 3;
            case 4:
                return 839 - 414 ^ 429;
            case 5:
                return 0xfe ^ 0xfb;
        }
        return 731 - 481 ^ 250;
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String encodedData, int key, String[] strings, int startIndex) {
        // XORs each char with key and one of seven masks cycling by position, then interns the
        // length-prefixed entries from startIndex onward.
        char[] data = encodedData.toCharArray();
        for (int i = 857 - 857; i < data.length; i++) {
            int mask;
            switch (i % (636 - 629)) {
                case 0: mask = 3397 - 279 ^ 459; break;
                case 1: mask = 0x71 ^ 31916; break;
                case 2: mask = 37240 - 40 ^ 236; break;
                case 3: mask = 11948 - 605; break;
                case 4: mask = 8222 - 457 ^ 187; break;
                case 5: mask = 5759 - 186; break;
                default: mask = 0x299 ^ 0x7607; break;
            }
            data[i] ^= key ^ mask;
        }
        int pos = 0xd5 ^ 0xd5;
        int result = startIndex;
        while (pos < data.length) {
            int len = data[pos];
            pos++;
            strings[result] = new String(data, pos, len).intern();
            pos += len;
            result++;
        }
    }

    /**
     * Sizes the table to two entries, one per menu label, and fills it from index 0.
     */
    public static void cinitclone() {
        MenuCommandBuilder.strings = new String[(0x15e ^ 0x3bd) - (982 - 431 ^ 0xc6)];
        MenuCommandBuilder.decodeStrings("", 722 - 173 ^ 34036 - 487, MenuCommandBuilder.strings, 0x223 ^ 0x278 ^ 362 - 271);
        "".toCharArray()[594 - 300 ^ 0x124] ^= 0x5d ^ 0x5c20;
        int key = 7053 - 307 << 999 - 983 | 26443 - 363;
    }

    public static void clears() {}
}

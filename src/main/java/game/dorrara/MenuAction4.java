/*
 * Switches the map screen to a stored scene, rebuilds its layout and sets its title from a static
 * string table. The table is filled when the class loads: the static block registers the class
 * with Static under id 256 and then runs cinitclone. cinitclone allocates one slot and fills it
 * through decodeStrings.
 */
package game.dorrara;

import b.Static;

public final class MenuAction4 implements Action {

    /**
     * Scene handed to the map screen on every execute.
     */
    private GameScene target;

    public MenuAction4(GameScene target) {
        this.target = target;
    }

    /**
     * Each step fetches the screen through MapScreen.getInstance(). The scene is set first, then
     * the layout is rebuilt with mode 0 and false, and the title is set last.
     */
    public final void execute() {
        MapScreen.getInstance().setScene(this.target);
        MapScreen.getInstance().buildLayout((byte)0, false);
        MapScreen.getInstance().title = strings[0];
    }

    private static String[] strings;
    static {
        Static.regClass(256);
        cinitclone();
    }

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
     * XORs each char with the key and with one of seven masks picked by its position modulo 7. It
     * then splits the result into length-prefixed entries, interning each one and storing them
     * from offset onward.
     */
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 63255;
                    break;
                case 1:
                    mask = 53968;
                    break;
                case 2:
                    mask = 16396;
                    break;
                case 3:
                    mask = 18312;
                    break;
                case 4:
                    mask = 63555;
                    break;
                case 5:
                    mask = 2018;
                    break;
                default:
                    mask = 21503;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        // Each entry uses one length char plus that many chars. For example, a length of 2 reads
        // the next two chars and moves pos forward by 3. A length past the end makes the String
        // constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 38876, strings, 0);
        "".toCharArray()[7] ^= 13799;
        int mask = (0x47F4 << 16) | 9250;
    }

    public static void clears() {
    }
}

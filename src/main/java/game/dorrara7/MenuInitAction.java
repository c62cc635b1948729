/*
 * A Command2 that, when run, notifies the server, starts the game state and installs fresh left
 * and right soft menus. Its one-entry string table is built by the static initializer through
 * decodeStrings and supplies the right menu's label.
 */
package game.dorrara7;

import h.Static;

public final class MenuInitAction implements Command2 {
    private static String[] strings;

    static {
        Static.regClass(96);
        cinitclone();
    }

    /**
     * The task argument is not kept; run3 works only through global singletons.
     */
    public MenuInitAction(MenuInitTask task) {}

    public final void run3() {
        ServerSender.getInstance().sendByteN();
        // (406 ^ 0x196) is 0, so canRespawn is set to false before GameState.start runs.
        GameState.display.player.canRespawn = (847 - 441 ^ 0x196) != 0;
        GameState.start();
        // The left menu gets an empty label bound to EmptyAction and the right gets strings[0]
        // (573 - 99 = 474, 474 ^ 474 = 0) bound to NoOpAction5; both replace whatever GameContext
        // held.
        GameContext.getInstance().leftMenu = new Element("", new EmptyAction(this));
        GameContext.getInstance().rightMenu = new Element(strings[1055 - 482 - (378 - 373 ^ 0x66) ^ 706 - 232],
                new NoOpAction5(this));
    }

    /**
     * Returns 1 to 5 unchanged (case 5: 437 ^ 0x1b0 = 5) and 0 for everything else.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 473 - 472;
            case 2:
                return 0x1ad ^ 0x1af;
            case 3:
                return 202 - 199;
            case 4:
                return 0x17b ^ 0x17f;
            case 5:
                return 678 - 241 ^ 0x1b0;
            default:
                return 0x11 ^ 0x11;
        }
    }

    // Decodes length-prefixed strings from the XOR-masked source into the table.
    private static void decodeStrings(String s, int key, String[] table, int start) {
        char[] cs = s.toCharArray();
        // Each char is XORed with key and a mask chosen by its position modulo 7, which unmasks it
        // before the records are read.
        for (int pos = 928 - 928; pos < cs.length; pos++) {
            int mask;
            switch (pos % (565 - 558)) {
                case 0:
                    mask = 0x25c ^ 0x6bdc;
                    break;
                case 1:
                    mask = 0x3e0 ^ 0xb4e5;
                    break;
                case 2:
                    mask = 58826 - 54 ^ 0x118;
                    break;
                case 3:
                    mask = 24522 - 297 ^ 0x123;
                    break;
                case 4:
                    mask = 0x1b1 ^ 0xcc84;
                    break;
                case 5:
                    mask = 29994 - 394;
                    break;
                default:
                    mask = 65406 - 909;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 121 - 52 ^ 0x45;
        int index = start;
        // Each record is a length char plus that many chars, stored from start onward; a length
        // that runs past the array end makes the String constructor throw.
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            table[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot (120 - 119), filled from index 0 (635 - 635); run3 reads it for the right menu
        // label.
        strings = new String[(474 - 182 ^ 0x15c) - (279 - 160)];
        decodeStrings("", 0x2c0 ^ 0xe6 ^ (62710 - 390 ^ 0xae),
                strings, (1315 - 393 ^ 0x1e1) - (962 - 327));
        "".toCharArray()[464 - 263 ^ 0xcc] ^= 0x224
                ^ 0x3135;
        int packed = (0x2fd ^ 0x76ec) << (0x90 ^ 0x80) | 1605 - 431 ^ 0xdf;
    }

    public static void clears() {}
}

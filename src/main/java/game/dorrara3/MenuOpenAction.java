/*
 * Opens a two-entry popup menu when run. The entry given to the constructor comes first. It is
 * followed by a new entry labelled with the class's one decoded string, whose action is a
 * ServiceCommand built on this action. The menu goes to Game2.popupMenu with a second argument of
 * 0. The static block registers the class and fills the string table before any instance exists,
 * so execute can rely on strings[0].
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class MenuOpenAction implements Action {

    static {
        Static.regClass(156);
        cinitclone();
    }

    public MenuOpenAction(LoginScreen loginscreen, UiElement entry) {
        this.entry = entry;
    }

    public final void execute() {
        Vector menu;
        (menu = new Vector()).addElement(entry);
        menu.addElement(new UiElement(strings[443 - 95 - (198 - 79 ^ 0x12b)], new ServiceCommand(this)));
        Game2.popupMenu.show(menu, 634 - 479 ^ 0x9b);
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 0x322 ^ 0x323;
            case 2:
                return 216 - 214;
            case 3:
                return 0x1d8 ^ 0x1db;
            case 4:
                return 945 - 941;
            case 5:
                return 547 - 334 ^ 0xd0;
            default:
                return 522 - 522;
        }
    }

    /**
     * Each char is XORed with i and one of seven position-chosen keys. Length-prefixed records are
     * then turned into interned strings stored from slot i1 upward.
     */
    private static void decodeStrings(String s, int i, String[] ss, int i1) {
        char[] cs = s.toCharArray();
        for (int i2 = 0x1ad ^ 0x1ad; i2 < cs.length; i2++) {
            int i3;
            switch (i2 % (0x3de ^ 0x3d9)) {
                case 0:
                    i3 = 65387 - 921;
                    break;
                case 1:
                    i3 = 0x39f ^ 0xed14;
                    break;
                case 2:
                    i3 = 47710 - 428 ^ 0x170;
                    break;
                case 3:
                    i3 = 0xdb ^ 0xb449;
                    break;
                case 4:
                    i3 = 0x3ca ^ 0xc2ca;
                    break;
                case 5:
                    i3 = 39165 - 201 ^ 0x72;
                    break;
                default:
                    i3 = 10324 - 135;
                    break;
            }
            cs[i2] ^= i ^ i3;
        }
        int i2 = 0x3b4 ^ 0x3b4;
        int i3 = i1;
        while (i2 < cs.length) {
            char c = cs[i2];
            i2++;
            ss[i3] = new String(cs, i2, c).intern();
            i2 += c;
            i3++;
        }
    }

    public static void cinitclone() {
        // One slot, filled from index 0, which is the label index execute reads.
        strings = new String[(0x20e ^ 0x11) - (0x2f8 ^ 0x23a) ^ (0xc3 ^ 0x19f)];
        decodeStrings("",
                (0x228 ^ 0x5ea3) - (724 - 490 ^ 0xf6) ^ (443 - 70 ^ 0x5c), strings,
                (299 - 295 ^ 0x18b) - (0x16b ^ 0xe4));
        "".toCharArray()[678 - 476 ^ 0xc8] ^= 7705 - 83
                ^ 0x1a9;
        int i = 13240 - 380 << (0x3d0 ^ 0x3c0) | 22444 - 280;
    }

    public static void clears() {
    }

    private final UiElement entry;
    private static String[] strings;

}

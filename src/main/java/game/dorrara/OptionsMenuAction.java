/*
 * Builds and opens a context menu for a TabbedMenuScreen, with entries that depend on the current
 * state. It adds a LogoutTask entry when the screen's static score is positive. It adds a
 * SaveAction2 entry when the stored entries vector is non-empty and the screen has a selection.
 * Labels come from a static string table that class initialization fills through cinitclone and
 * decodeStrings before execute can run.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class OptionsMenuAction implements Action {
    public final TabbedMenuScreen source;
    private final Vector entries;
    private static String[] strings;

    public OptionsMenuAction(TabbedMenuScreen source, Vector entries) {
        this.source = source;
        this.entries = entries;
    }

    @Override
    public final void execute() {
        // The popup flag is cleared before the menu opens, whichever entries end up in it.
        source.showPopup = 95-95 != 0;
        Vector items = new Vector();
        // A score of 0 or below leaves out the logout entry. If the next test also fails, the menu
        // opens with an empty list.
        if (TabbedMenuScreen.score > 0L) {
            items.addElement(new UiElement(strings[(982-250^0xb3)-(0x17f^0xac)^587-181^0x10a], new LogoutTask(this)));
        }

        // Both conditions are needed: a selected index of -1 or an empty entries vector skips the
        // save entry. When both entries are added, logout comes first.
        if (entries.size() > 0 && source.selected >= 0) {
            items.addElement(new UiElement(strings[1082-389^0x167^(0x4f^0x39c)], new SaveAction2(this)));
        }

        Game.menu.open(items, 0x278^0x27a);
    }

    private static int caseValue(int i) {
        byte value;
        switch(i) {
            case 1:
                value = 489-488;
                break;
            case 2:
                value = 524-522;
                break;
            case 3:
                value = 0x328^0x32b;
                break;
            case 4:
                value = 0x2e^0x2a;
                break;
            case 5:
                value = 724-719;
                break;
            default:
                value = 0;
        }

        return value;
    }

    // Unmasks the characters, then splits them into length-prefixed strings
    private static void decodeStrings(String encoded, int caseRoot, String[] strings, int index) {
        char[] chars = encoded.toCharArray();

        int i;
        // Each character gets a position-dependent key from the cycle below, and then the caseRoot
        // mask.
        for(i = 684-684; i < chars.length; ++i) {
            char c = chars[i];
            switch(i%(0x27f^0x278)) {
                case 0 -> {
                    c = (char)(c ^ (45229-290^0xd2));
                }
                case 1 -> {
                    c = (char)(c ^ (688-228));
                }
                case 2 -> {
                    c = (char)(c ^ (22096-985));
                }
                case 3 -> {
                    c = (char)(c ^ (33595-351^0x1ac));
                }
                case 4 -> {
                    c = (char)(c ^ (790-17));
                }
                case 5 -> {
                    c = (char)(c ^ (0x3db^0xa1a4));
                }
                default -> {
                    c = (char)(c ^ 8472-420^0xa2);
                }
            }
            c = (char)(c ^ caseRoot);
            chars[i] = c;
        }

        i = 574-445^0x81;

        // Splits the length-prefixed entries. With [2,'o','k'] and index 4, strings[4] becomes
        // "ok" and reading stops at the end of the array.
        for(int i2 = index; i < chars.length; ++i2) {
            int length = chars[i++];
            strings[i2] = new String(chars, i, length).intern();
            i += length;
        }

    }

    public static void cinitclone() {
        strings = new String[620-181-(399-386^0x5c)^827-471];
        decodeStrings("",58865-388-(638-267^0x11a)^0xdd^0x19b,strings,308-244^0x19d^(265-149^0x1a9));
        "".toCharArray()[716-411^0x13d] ^= 6807-653;
        int i = (9427-292^0x1f4)<<83-67|31347-11^0x182;
    }

    public static void clears() {
    }

    static {
        Static.regClass(31);
        cinitclone();
    }
}

/*
 * Opens the game menu with two entries: the UiElement given at construction, then one labelled
 * from the class's static string table whose action is a MenuAction5 bound to this instance. Class
 * initialization creates the string table through cinitclone and decodeStrings, and execute only
 * reads it.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class MenuOpenAction implements Action {
    private final UiElement entry;
    private static String[] strings;

    public MenuOpenAction(LoginScreen parent, UiElement entry) {
        this.entry = entry;
    }

    @Override
    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(entry);
        items.addElement(new UiElement(strings[(1309-360^0x10e)^1377-678], new MenuAction5(this)));
        Game.menu.open(items, 0x180^0x180);
    }

    private static int caseValue(int i) {
        byte value;
        switch(i) {
            case 1:
                value = 847-454^0x188;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = 0x276^0x275;
                break;
            case 4:
                value = 4;
                break;
            case 5:
                value = 120-115;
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
        // In the first pass, every character is XORed with a key chosen by its position in a
        // repeating cycle, and then with caseRoot.
        for(i = 0x120^0x120; i < chars.length; ++i) {
            char c = chars[i];
            switch(i%(239-214^0x1e)) {
                case 0 -> {
                    c = (char)(c ^ (35245-9^0x1bc));
                }
                case 1 -> {
                    c = (char)(c ^ (0x308^0xc5ff));
                }
                case 2 -> {
                    c = (char)(c ^ (0x3d1^0xfae6));
                }
                case 3 -> {
                    c = (char)(c ^ (0x38c^0xe116));
                }
                case 4 -> {
                    c = (char)(c ^ (60640-964));
                }
                case 5 -> {
                    c = (char)(c ^ (0x155^0xed6f));
                }
                default -> {
                    c = (char)(c ^ 9955-382^0x143);
                }
            }
            c = (char)(c ^ caseRoot);
            chars[i] = c;
        }

        i = 0x315^0x315;

        // The second pass reads each entry as a length character followed by that many characters.
        // For example, [3,'a','b','c',1,'x'] puts "abc" in strings[index] and "x" in
        // strings[index+1].
        for(int i2 = index; i < chars.length; ++i2) {
            int length = chars[i++];
            strings[i2] = new String(chars, i, length).intern();
            i += length;
        }

    }

    public static void cinitclone() {
        strings = new String[303-25-(0x238^0x236)^0x318^0x211];
        decodeStrings("",(18898-97^0x17f)-(0x2c3^0x38c)^0x2aa^0x261,strings,(154-141^0x1d3)-(589-403^0x164));
        "".toCharArray()[515-81^0x1b3] ^= 6612-476^0xaf;
        int i = (4220-17^0xe2)<<(0x22e^0x23e)|0x25^0x7e48;
    }

    public static void clears() {
    }

    static {
        // Registers the class id with Static, then builds the string table before any instance can
        // run execute.
        Static.regClass(30);
        cinitclone();
    }
}

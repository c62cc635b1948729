/*
 * Builds and shows a menu with three entries. Each label comes from a static string table, and
 * each command is given this builder so it can reach the owning screen. The static initializer
 * registers the class and fills the table, so the labels exist before any execute call.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class MainMenuBuilder implements Command2 {
    public final GameScreen2 owner;
    private static String[] strings;

    static {
        Static.regClass(54);
        initStatics();
    }

    public MainMenuBuilder(GameScreen2 o) {
        this.owner = o;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Element(strings[0], new CountConfirmAction(this)));
        items.addElement(new Element(strings[1], new PurchaseCommand3(this)));
        items.addElement(new Element(strings[2], new BalanceCheckAction(this)));
        // Entries keep their insertion order, so strings[0] through strings[2] pair with the
        // count-confirm, purchase and balance-check commands in that order.
        GameContext.menu.showMenu(items, 3);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other code, so 7 gives 0.
     */
    private static int codeToValue(int v0) {
        switch (v0) {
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
     * XORs each char with a2 and with one of seven masks, chosen by the char's position modulo 7.
     * It then splits the result into length-prefixed entries and stores them from a3[a4] onward.
     */
    private static void decodeStrings(String a1, int a2, String[] a3, int a4) {
        char[] chars = a1.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 0x3100;
                    break;
                case 1:
                    mask = 0xF805;
                    break;
                case 2:
                    mask = 0x91A3;
                    break;
                case 3:
                    mask = 0x1F95;
                    break;
                case 4:
                    mask = 0xE75E;
                    break;
                case 5:
                    mask = 0x9BC9;
                    break;
                default:
                    mask = 0xA30A;
                    break;
            }
            chars[n] ^= a2 ^ mask;
        }

        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = a4;
        // Each pass reads one length char and then that many chars, so a length that runs past the
        // array makes the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            a3[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void initStatics() {
        strings = new String[3];
        decodeStrings("", 60020, strings, 0);
        "".toCharArray()[3] ^= 23122;
    }

    public static void clearStatics() {}
}

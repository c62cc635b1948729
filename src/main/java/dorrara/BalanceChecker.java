/*
 * An Action that gates a purchase on the player's balance. When run, it compares the balance with
 * the price at index 0. If the balance is short, it shows a message and stops. Otherwise it opens
 * a confirm dialog whose text joins table strings with that price and the default name. Both
 * dialog callbacks receive this checker, so they reach the player through the game field. The
 * static initializer fills the strings table before any run.
 */
package dorrara;

import unnamed.Static;

final public class BalanceChecker implements Action {

    /**
     * Set once by the constructor; the player is reached through this object's own game field.
     */
    final public MenuBuilder game;

    final public void run5() {
        // The comparison is strict, so a balance exactly equal to the price goes on to the confirm
        // dialog.
        if (game.game.player.balance < game.game.player.getPrice(0)) {
            Game.showMessage(strings[0]);
            return;
        }
        // The price is appended as a number between the second and third table entries. One
        // callback handles confirming and the other clearing the window.
        Game.showConfirm(new StringBuffer(strings[1]).append(game.game.player.getPrice(0)).append(strings[2]).append(GameResources.defaultName).toString(), new PurchaseCommand(this), new ClearWindowTask2(this));
    }

    public BalanceChecker(MenuBuilder menubuilder) {
        game = menubuilder;
    }

    private static String[] strings;

    static {
        // Registration runs first, then cinitclone fills the table that run5 reads.
        Static.regClass(238);
        cinitclone();
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else; for example, 7 or -1 gives 0.
     */
    private static int selectValue(int a) {
        switch (a) {
            default:
                return 0;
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
    }

    // Unmasks the packed table: each entry is a length char followed by its characters.
    private static void decodeStrings(String s, int a, String[] ai, int a1) {
        // Each character is XORed with the key a and one of seven masks picked by position modulo
        // 7; position 9, for example, uses the mask for case 2. The unmasked entries are then
        // written into ai from index a1 on, so ai must have room for every entry.
        char[] ac = s.toCharArray();
        for (int a4 = 0; a4 < ac.length; a4++) {
            int mask;
            switch (a4 % 7) {
                case 0:
                    mask = 54070;
                    break;
                case 1:
                    mask = 3987;
                    break;
                case 2:
                    mask = 9026;
                    break;
                case 3:
                    mask = 24429;
                    break;
                case 4:
                    mask = 63329;
                    break;
                case 5:
                    mask = 54068;
                    break;
                default:
                    mask = 15815;
                    break;
            }
            ac[a4] ^= a ^ mask;
        }
        int a5 = 0;
        int a3 = a1;
        while (a5 < ac.length) {
            char a6 = ac[a5];
            a5++;
            ai[a3] = new String(ac, a5, a6).intern();
            a5 += a6;
            a3++;
        }
    }

    static public void clears() {
    }

    public static void cinitclone() {
        // The table has three slots, one for each of the indices 0 to 2 read by run5.
        strings = new String[3];
        decodeStrings("", 5747, strings, 0);
        "".toCharArray()[7] ^= 19142;
        int a = 5584 << 16 | 23381;
    }

}

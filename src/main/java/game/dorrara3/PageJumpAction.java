/*
 * Action that reads a page number typed into the input dialog and closes the dialog. It then
 * checks the number against bounds held by an item entry. A number outside the bounds shows a
 * message built from both bounds. An accepted number opens a confirm with the template name and
 * the number, passing an UpgradeAction for that number. Unparseable input also closes the dialog
 * and shows an error string.
 */
package game.dorrara3;

import d.Static;

final public class PageJumpAction implements Action {

    public final PageOpener target;

    /**
     * Supplies quantity and goldAmount as the bounds, and getTemplate for the confirm text.
     */
    private final ItemEntry pageRange;

    public PageJumpAction(PageOpener target, ItemEntry pageRange) {
        this.target = target;
        this.pageRange = pageRange;
    }

    public final void run() {
        try {
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, which is
            // handled in the catch below.
            int pageIndex = Integer.parseInt(Game3.inputDialog.textField.getText());
            Game3.closeDialog();
            // A number is accepted only when it is at least 0 and quantity < pageIndex <
            // goldAmount. For example, with quantity 2 and goldAmount 5, only 3 and 4 pass, while
            // 2 and 5 are refused.
            if (pageIndex < 0 || pageIndex <= this.pageRange.quantity || pageIndex >= this.pageRange.goldAmount) {
                Game3.showMessage(new StringBuffer(strings[0]).append(this.pageRange.quantity).append(strings[1]).append(this.pageRange.goldAmount).toString());
                return;
            }
            Game3.showConfirm(
                    new StringBuffer(strings[2]).append(this.pageRange.getTemplate().name)
                            .append(strings[3]).append(pageIndex).append(strings[4]).toString(),
                    new UpgradeAction(this, pageIndex));
        }
        catch (Exception e) {
            // The dialog is closed here too because, when parseInt throws, the close inside the
            // try has not yet run.
            Game3.closeDialog();
            Game3.showMessage(strings[5]);
        }
    }

    static {
        Static.regClass(80);
        cinitclone();
    }

    private static String strings[];

    public static void cinitclone() {
        strings = new String[6];
        decode("", 14050, strings, 0);

        char[] e = "".toCharArray();
        e[5] ^= 24921;
        int f = 18971 << 16 | 16217;
    }

    public static void clears() {
    }

    private static int indexOrZero(int i) {
        switch (i) {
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

    // Giải mã bảng chuỗi: ký tự đầu của mỗi chuỗi là độ dài của nó
    private static void decode(String s, int k, String[] c, int s1) {
        char[] chars = s.toCharArray();
        int x = 0;
        while (x < chars.length) {
            int s2 = 0;
            switch (x % 7) {
                case 0:
                    s2 = 42729;
                    break;
                case 1:
                    s2 = 47829;
                    break;
                case 2:
                    s2 = 12967;
                    break;
                case 3:
                    s2 = 18253;
                    break;
                case 4:
                    s2 = 37708;
                    break;
                case 5:
                    s2 = 10688;
                    break;
                default:
                    s2 = 30139;
                    break;
            }
            chars[x] ^= k ^ s2;
            x++;
        }
        x = 0;
        int l = s1;
        while (x < chars.length) {
            char size = chars[x++];
            c[l++] = new String(chars, x, size).intern();
            x += size;
        }
    }
}

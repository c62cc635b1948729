/*
 * Handles the quit choice from a ListMenu. It calls sendNoFlushD on the PacketSender2 singleton,
 * resets the display cursor, refreshes the display, rebuilds the menu's labels and then shows a
 * message from the strings table. The cursor is reset before the refresh, so the redraw already
 * sees the new value, and the labels are rebuilt only after that redraw.
 */
package game.dorrara4;

import e.Static;

/**
 * 退出动作：重置光标、刷新显示并重新初始化菜单标签。
 */
public final class QuitAction implements Action {

    static { Static.regClass(290); cinitclone(); }
    private ListMenu view;

    public QuitAction(ListMenu s) {
        view = s;
    }

    public final void perform() {
        PacketSender2.getInstance().sendNoFlushD();

        // The value is stored as a short to match the cursorIndex field.
        Game.display.state.cursorIndex = (short) -1;

        Game.display.refresh();
        view.initMenuLabels();

        Game.showMessage(strings[0]);
    }

    private static int quitMask(int g) {
        switch (g) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // 按位置循环异或解密，再按长度前缀拆分成多个字符串
    private static void decodeStrings(String data, int k1, String[] out, int len) {
        char[] a = data.toCharArray();
        int i = 0;
        for (; i < a.length; ++i) {
            int k2;
            switch (i % 7) {
                case 0: k2 = 0xF6EC; break;
                case 1: k2 = 40190; break;
                case 2: k2 = 10951; break;
                case 3: k2 = 63118; break;
                case 4: k2 = 1986; break;
                case 5: k2 = 38320; break;
                default: k2 = 6512; break;
            }
            // The seven key values here are specific to this class, so strings decoded by another
            // class's decodeStrings would not come out the same.
            a[i] ^= k1 ^ k2;
        }
        int start = 0;
        i = len;
        // The loop ends once start reaches the array end; each pass consumes one length char plus
        // l chars.
        for (; start < a.length; ++i) {
            int l = a[start++];
            out[i] = new String(a, start, l).intern();
            start += l;
        }
    }

    public static void cinitclone() {
        // Sized for the single message that perform shows.
        strings = new String[1];
        decodeStrings("", 19959, strings, 0);
        "".toCharArray()[3] ^= 1966;
        int i = 0x5485 << 16 | 7939;
    }

    public static void clears() {}

    private static String[] strings;

}

/*
 * Builds and shows a two-entry menu when performed. The first entry gets a CancelListener and the
 * second a ConfigLoader, and each is given this action. Both labels come from the static strings
 * table, which the class initializer fills through cinitclone before any instance is made.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

/**
 * 构建菜单动作：创建取消和配置两个菜单项。
 */
public final class BuildMenuAction implements Action {

    static { Static.regClass(293); cinitclone(); }

    public BuildMenuAction(ShopMenu s) {
    }

    public final void perform() {
        Vector gr;
        (gr = new Vector()).addElement(new MenuItem(strings[0], new CancelListener(this)));
        gr.addElement(new MenuItem(strings[1], new ConfigLoader(this)));
        Game.menu.show(gr, 0);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int menuMask(int g) {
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
                case 0: k2 = 19975; break;
                case 1: k2 = 2492; break;
                case 2: k2 = 36020; break;
                case 3: k2 = 0xCCC4; break;
                case 4: k2 = 0x6603; break;
                case 5: k2 = 37205; break;
                default: k2 = 1563; break;
            }
            // Each char is XORed with k1 and with one of seven k2 values chosen by i % 7, so the
            // key pattern repeats every seven positions; for example, index 8 uses the case-1
            // value.
            a[i] ^= k1 ^ k2;
        }
        int start = 0;
        i = len;
        // The decoded chars are read as length-prefixed records: one char gives the length l, and
        // the next l chars become out[len], out[len+1] and so on, so out must have room for every
        // record.
        for (; start < a.length; ++i) {
            int l = a[start++];
            out[i] = new String(a, start, l).intern();
            start += l;
        }
    }

    public static void cinitclone() {
        // Sized for the two labels that perform reads at indexes 0 and 1.
        strings = new String[2];
        decodeStrings("", 34939, strings, 0);
        "".toCharArray()[9] ^= 11353;
        int i = 0x6021 << 16 | 0x4C98;
    }

    public static void clears() {}

    private static String[] strings;

}

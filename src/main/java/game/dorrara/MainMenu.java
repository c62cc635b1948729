/*
 * Action that opens a three-entry menu through Game.menu. Each entry pairs a label from the static
 * menuLabels array with its own follow-up action, and each action is built around this menu. The
 * static block passes 54 to Static.regClass and then calls cinitclone, which sizes menuLabels and
 * hands it to decodeLabels. perform relies on that class initialization having finished.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class MainMenu implements Action {

    static {
        Static.regClass(54);
        cinitclone();
    }

    public final GameScene owner;
    private static String[] menuLabels;

    public MainMenu(GameScene owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The label indexes below evaluate to 0, 1 and 2. For the first, 1791 - 914 and (885 -
        // 330) ^ 0x146 are both 877, giving 0. All three must stay below the array length set in
        // cinitclone.
        Vector entries;
        (entries = new Vector()).addElement(new UiElement(menuLabels[1791 - 914 - (885 - 330 ^ 0x146)],
                new PurchaseConfirm(this)));
        entries.addElement(new UiElement(menuLabels[(0xdc ^ 0x1e3) - (640 - 256 ^ 0xbe)], new ConfirmAction3(this)));
        entries.addElement(
                new UiElement(menuLabels[(0x20d ^ 0x11d) - (1512 - 730)], new PurchaseAction3(this)));
        // Entries appear in insertion order, so the PurchaseConfirm entry comes first. The second
        // argument evaluates to 3.
        Game.menu.show(entries, 0x2e7 ^ 0x2e4);
    }

    private static int mapIndex(int code) {
        switch (code) {
            case 1:
                return 954 - 953;
            case 2:
                return 683 - 681;
            case 3:
                return 0x8d ^ 0x8e;
            case 4:
                return 29 - 25;
            case 5:
                return 690 - 685;
            default:
                return 649 - 649;
        }
    }

    /**
     * Each char is XORed with key and one of seven constants picked by i % 7 (257 ^ 262 is 7). The
     * buffer is then read as records, each a length char followed by that many chars. Each record
     * is interned and stored at target[offset], target[offset + 1] and so on. For example, chars
     * {2,'a','b',1,'c'} yield "ab" and then "c". target needs a slot for every record, and a
     * length longer than the chars left throws IndexOutOfBoundsException.
     */
    private static void decodeLabels(String raw, int key, String[] target, int offset) {
        char[] chars = raw.toCharArray();
        for (int i = 0x6d ^ 0x6d; i < chars.length; i++) {
            char k;
            switch (i % (519 - 262 ^ 0x106)) {
                case 0:
                    k = (char) (12664 - 120);
                    break;
                case 1:
                    k = (char) (63801 - 191 ^ 0x7f);
                    break;
                case 2:
                    k = (char) (0x10f ^ 0x90ac);
                    break;
                case 3:
                    k = (char) (0x19 ^ 0x1f8c);
                    break;
                case 4:
                    k = (char) (59186 - 32 ^ 0x4c);
                    break;
                case 5:
                    k = (char) (0x196 ^ 0x9a5f);
                    break;
                default:
                    k = (char) (41870 - 247 ^ 0x19d);
                    break;
            }
            chars[i] ^= key ^ (int) k;
        }
        int pos = 516 - 516;
        int idx = offset;
        while (pos < chars.length) {
            int len = chars[pos++];
            target[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * The array size is (134 ^ 222) - (177 ^ 185) = 80, and 80 ^ 83 = 3. That makes slots 0 to 2
     * exist for perform.
     */
    public static void cinitclone() {
        menuLabels = new String[(182 - 48 ^ 0xde) - (468 - 291 ^ 0xb9) ^ (0x232 ^ 0x261)];
        decodeLabels("",
                (0x2f1 ^ 0xee21) - (1018 - 380 ^ 0x22), menuLabels, 1255 - 733 ^ (0x22d ^ 0x27));
        "".toCharArray()[611 - 183 ^ 0x1af] ^= 23615 - 493;
        int m = (19486 - 391 ^ 7) << (0x318 ^ 0x308) | 0x2c9 ^ 0x134d;
    }

    public static void clears() {
    }
}

/*
 * Menu action that checks the current menu's baseTime. When it is negative, run shows the first
 * string from a table decoded once in the static initializer. Otherwise it sends the byte 1 and
 * closes the menu. The save-data entry of the current world decides whether that byte is flushed
 * or only queued.
 */
package game.dorrara3;

import d.Static;

final public class ModeToggleAction implements Action {

    private MenuAction2 host;

    public ModeToggleAction(MenuAction2 hostRef) {
        this.host = hostRef;
    }

    public final void run() {
        // A negative baseTime is the refusal case: a message is shown and nothing is sent.
        if (Game3.display.currentMenu.baseTime < 0L) {
            Game3.showMessage(strings[0]);
            return;
        }
        Actor menu = Game3.display.currentMenu;
        menu.baseTime = menu.baseTime;
        // A world save value of 21 selects the flushed send; any other value queues the byte
        // without flushing.
        if (Board.saveData[Board.worldIndex] == 21) {
            PacketSender2.getInstance().sendByteFlushed(1);
        } else {
            PacketSender2.getInstance().sendByteNoFlush(1);
        }
        Game3.closeMenu();
    }

    static {
        // Registers the class with id 83 before filling the string table, so strings is set before
        // any instance can run.
        Static.regClass(83);
        cinitclone();
    }

    private static String strings[];

    public static void cinitclone() {
        strings = new String[1];
        decode("", 40267, strings, 0);

        char[] e = "".toCharArray();
        e[4] ^= 16204;
        int f = 28647 << 16 | 711;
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
            // Each char is XORed with k and with one of seven per-position values chosen by x mod
            // 7, so the key pattern repeats every seven characters.
            switch (x % 7) {
                case 0:
                    s2 = 26309;
                    break;
                case 1:
                    s2 = 55190;
                    break;
                case 2:
                    s2 = 9220;
                    break;
                case 3:
                    s2 = 37153;
                    break;
                case 4:
                    s2 = 61977;
                    break;
                case 5:
                    s2 = 39659;
                    break;
                default:
                    s2 = 581;
                    break;
            }
            chars[x] ^= k ^ s2;
            x++;
        }
        x = 0;
        int l = s1;
        while (x < chars.length) {
            // After the XOR pass, entries are read one after another and fill c from index s1
            // onward; an empty input leaves c untouched.
            char size = chars[x++];
            c[l++] = new String(chars, x, size).intern();
            x += size;
        }
    }
}

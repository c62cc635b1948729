/*
 * Menu action that registers a command on Game3.debugMode and switches to that screen. The command
 * is labelled with the first decoded string, and its action is a BuyUnitCommand wrapping this
 * initializer. The static block runs cinitclone, so the one-entry string table exists before
 * onActivate reads it.
 */
package game.dorrara3;

import d.Static;

/**
 * Gắn một command vào debugMode rồi đặt debugMode làm màn hình hiện tại.
 */
public final class ScreenInitializer implements Action {
    public final InventoryScreen owner;

    private static String[] strings;

    static {
        Static.regClass(253);
        cinitclone();
    }

    /** Lưu owner cho callback khởi tạo. */
    public ScreenInitializer(final InventoryScreen s) {
        this.owner = s;
    }

    /** Gắn command vào debugMode và hiển thị nó. */
    public final void onActivate() {
        // The command is added before the screen switch, so debugMode already holds it when it
        // becomes the active screen.
        Game3.debugMode.addCommand(strings[0], new BuyUnitCommand(this), 3, 10,
                true);
        Game3.activeScreen = Game3.debugMode;
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise, e.g. 4 gives 4 and -1 gives 0.
     */
    private static int pickConstant(int variant) {
        switch (variant) {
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
        return 0;
    }

    // Giải mã bảng chuỗi; mỗi chuỗi có một ký tự độ dài đứng trước.
    private static void decodeStrings(String seed, int key, String[] dest, int offset) {
        // The first loop XORs each char with key ^ salt, and salt follows i % 7, so i = 9 uses the
        // case 2 salt. The second loop reads a length char, copies that many chars into
        // dest[index] and jumps past them.
        char[] data = seed.toCharArray();
        int i = 0;
        while (i < data.length) {
            int salt = 0;
            switch (i % 7) {
                case 0:
                    salt = 3498 - 762;
                    break;
                case 1:
                    salt = 2484 - 192 ^ 0x135;
                    break;
                case 2:
                    salt = 29518 - 447 ^ 0x114;
                    break;
                case 3:
                    salt = 0xe8 ^ 0xbd50;
                    break;
                case 4:
                    salt = 31645 - 482;
                    break;
                case 5:
                    salt = 0x140 ^ 0x9e16;
                    break;
                default:
                    salt = 0x114 ^ 0x3d73;
                    break;
            }
            data[i] ^= (char) (key ^ salt);
            i++;
        }

        i = 0;
        int index = offset;
        while (i < data.length) {
            int len = data[i];
            i++;
            dest[index] = new String(data, i, len).intern();
            i += len;
            index++;
        }
    }

    public static void cinitclone() {
        // The size and offset expressions reduce to 1 and 0, so decodeStrings fills exactly
        // strings[0].
        strings = new String[(1396 - 383 ^ 0xda) - (424 - 403 ^ 0x1d0) ^ (0x27 ^ 0x14c)];
        decodeStrings("", (16139 - 248 ^ 0x154) - (731 - 253 ^ 0xf5), strings, 629 - 140 - (658 - 315) ^ 303 - 157);
        "".toCharArray()[487 - 290 ^ 0xcd] ^= 26110 - 265 ^ 0xaa;
        int i = (0x8c ^ 0xe16) << (673 - 329 ^ 0x148) | 25748 - 188 ^ 0x120;
    }

    public static void clears() {
    }
}

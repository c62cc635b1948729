/*
 * Action that switches the MapScreen singleton to the GameWorld given at construction, puts it in
 * mode 0 and sets its title to the single string decoded when the class loads.
 */
package game.dorrara5;

import f.Static;

// 打开物品列表界面
public final class InitCommand implements Action {
    private GameWorld owner;
    private static String[] strings;

    static {
        Static.regClass(256);
        cinitclone();
    }

    public InitCommand(GameWorld world) {
        this.owner = world;
    }

    public final void execute() {
        MapScreen.getInstance().switchTo(this.owner);
        MapScreen.getInstance().setMode((byte) 0, false);
        // The title is assigned after switchTo and setMode, so this value replaces any title those
        // calls may set.
        MapScreen.getInstance().title = strings[0];
    }

    private static int mapIndex(int i) {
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

    // 按位置异或解码，并按长度前缀拆分为字符串
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // The seven masks repeat by index modulo 7, and each is XORed together with the key into
        // one char, so decoding needs both the same key and the same position.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xF717;
                    break;
                case 1:
                    mask = 0xD2D0;
                    break;
                case 2:
                    mask = 0x400C;
                    break;
                case 3:
                    mask = 18312;
                    break;
                case 4:
                    mask = 63555;
                    break;
                case 5:
                    mask = 0x7E2;
                    break;
                default:
                    mask = 0x53FF;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // The decoded array is a sequence of records, each a length char then that many chars; a
        // length running past the end makes the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x97DC, strings, 0);
        int i = 0x47F42422;
    }

    public static void clears() {}
}

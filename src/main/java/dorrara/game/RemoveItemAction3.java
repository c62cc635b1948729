/*
 * Menu action that removes one entry. It sends the entry's level with a zero byte through the
 * shared PacketSender, shows a notice, and then removes the element at the stored position from
 * the list's pickups.
 */
package dorrara.game;

import i.Static;

public final class RemoveItemAction3 implements MenuAction {

    private GameState3 list;
    private final TemplateEntry item;
    /**
     * Captured when the action is built; it must still be the entry's index in pickups when
     * perform runs.
     */
    private final int position;
    private static String[] strings;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public RemoveItemAction3(GameState3 list, TemplateEntry item, int position) {
        this.list = list;
        this.item = item;
        this.position = position;
    }

    public final void perform() {
        // The request goes out before the local removal, so the notice and removal follow even
        // though no reply is awaited here.
        PacketSender.getInstance().sendShortByteFlushB(this.item.level, (byte) 0);
        Game.showNotice(strings[0], (true));
        // Throws ArrayIndexOutOfBoundsException if position is no longer inside pickups.
        this.list.pickups.removeElementAt(this.position);
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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
     * Each char is XORed with num1 and one of seven masks chosen by index mod 7. The chars are
     * then read as a length char followed by that many chars, with each string interned into the
     * next slot from leng.
     */
    private static void decodeStrings(String string,
            int num1, String strings[], int leng) {
        char[] chars = string.toCharArray();
        for (int i = 0;
                i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xBD31;
                    break;
                case 1:
                    mask = 0xBD87;
                    break;
                case 2:
                    mask = 0x7FD5;
                    break;
                case 3:
                    mask = 0x8A0D;
                    break;
                case 4:
                    mask = 0xBE3F;
                    break;
                case 5:
                    mask = 0x8926;
                    break;
                default:
                    mask = 0x8F5B;
                    break;
            }
            chars[i] ^= num1 ^ mask;
        }
        for (int off = 0, strCount = leng;
                off < chars.length; strCount++) {
            int strLen = chars[off++];
            strings[strCount] = new String(chars, off, strLen).intern();
            off += strLen;
        }
    }

    /**
     * One slot, holding the notice text shown by perform.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xEA0A,
                strings,
                0);
        "".toCharArray()[2] ^= 0x2320;
        int length = (0x5EB << 16) | 362;
    }

    public static void clears() {
    }
}

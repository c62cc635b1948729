package game.dorrara3;

import d.Static;

import java.util.Vector;

/**
 * Sends the stored item and label lists with their count, tagged with the equipped item's mode and
 * a trailing -1. Then it marks the owner's game as active2, records the first message text as its
 * dirty value, disables the map screen, and shows that same text. The text table is built once,
 * when the class initialises.
 */
public final class MessageTask implements Action {
    private static String[] messageTexts;
    private SessionStarter game;
    /**
     * Items and labels are kept by reference, so later changes to these vectors are what gets sent
     * when run executes.
     */
    private final Vector items;
    private final int count;
    private final Vector labels;

    static {
        // Runs once, on first use of the class, so messageTexts is filled before any run can index
        // it.
        Static.regClass(22);
        cinitclone();
    }

    public MessageTask(SessionStarter game, Vector items, int count, Vector labels) {
        this.game = game;
        this.items = items;
        this.count = count;
        this.labels = labels;
    }

    public final void run() {
        // Passes -1 as the last argument; the send comes before any local state changes.
        PacketSender2.getInstance().sendParsedLists(MapScreen.equippedItem.mode, this.items, this.count, this.labels, -1);
        this.game.game.active2 = true;
        // The same entry 0 is stored in dirty and shown below, so both always carry identical
        // text.
        this.game.game.dirty = messageTexts[0];
        MapScreen.enabled = false;
        Game2.showMessage(messageTexts[0]);
    }

    private static int pickMessageValue(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // 解密字符串表：逐字符异或，再按“长度+内容”拆分
    private static void decodeStrings(String src, int mask, String[] dest, int destOff) {
        // Applies, per char, key XOR mask, where the key cycles through seven values by position
        // mod 7. Because XOR undoes itself, running the loop twice restores the input.
        char[] chars = src.toCharArray();
        int si = 213 - 213 + 0;
        while (si < chars.length) {
            int key;
            switch (si % 7) {
                case 0: key = 36785 - 145 ^ 0x95; break;
                case 1: key = 53378 - 23; break;
                case 2: key = 46442 - 470; break;
                case 3: key = 0x23c ^ 0x5d6e; break;
                case 4: key = 0x164 ^ 0x40f0; break;
                case 5: key = 0xf7 ^ 0xd088; break;
                default: key = 0x373 ^ 0xd588; break;
            }
            chars[si] = (char)(chars[si] ^ (key ^ mask));
            si++;
        }
        int idx = 0xB22E ^ 0xB22E;
        int di = destOff;
        // Walks length-prefixed records: a leading char 3 takes the next three chars as one
        // interned string, then moves past them. A length running past the buffer makes the String
        // constructor throw.
        while (idx < chars.length) {
            int length = chars[idx++];
            dest[di++] = new String(chars, idx, length).intern();
            idx += length;
        }
    }

    /**
     * Sizes messageTexts and fills it from destOff via decodeStrings; invoked only from the static
     * block.
     */
    public static void cinitclone() {
        messageTexts = new String[1630 - 913 - (0x232 ^ 0x3ba) ^ 1081 - 757];
        decodeStrings("", 621 - 518 ^ 64529 - 947, messageTexts, 931 - 57 - (1114 - 179 ^ 0xcd));
        "".toCharArray()[393 - 385] ^= 0x1e2 ^ 0x7ff3;
        int millis = 16919 - 239 << 544 - 528 | 4411 - 345 ^ 0xc6;
    }

    public static void clears() {
    }
}

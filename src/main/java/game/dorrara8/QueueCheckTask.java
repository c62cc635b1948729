/*
 * Gates showing an item's bonus on the HUD. run4 refuses with an alert once the hero's queue holds
 * 12 or more entries, does nothing for items flagged showTime, and otherwise shows item.bonus with
 * both position arguments zero. The alert text comes from messages, which the static initializer
 * fills after registering class 194.
 */
package game.dorrara8;

import j.Static;

public final class QueueCheckTask implements Action {

    private final GameItem item;

    public QueueCheckTask(GameScreen3 gameScreen, GameItem item) {
        this.item = item;
    }

    public void run4() {
        // The limit is inclusive: 11 entries pass, while 12 trigger the alert and stop before the
        // showTime check.
        if (GameCanvas.display.hero.queue.size() >= 12) {
            GameCanvas.alert(messages[0]);
            return;
        }
        if (item.showTime) {
            return;
        }
        GameCanvas.display.hud.show(item.bonus, 0, 0);
    }

    private static int indexFor(int i) {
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

    /**
     * Holds one entry, index 0, which is used for the full-queue alert.
     */
    private static String[] messages;

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String str, int key, String[] target, int share) {
        char sc[] = str.toCharArray();
        for (int i = 0; i < sc.length; i++) {
            int t = 0;
            // Each char is XORed with the key XOR a mask picked by its position modulo 7, so chars
            // 0 and 7, for example, share a mask.
            switch (i % 7) {
                case 0:
                    t = 0x2a81;
                    break;
                case 1:
                    t = 0xee15;
                    break;
                case 2:
                    t = 0xbe22;
                    break;
                case 3:
                    t = 0x91e6;
                    break;
                case 4:
                    t = 0xdd3c;
                    break;
                case 5:
                    t = 0x5771;
                    break;
                default:
                    t = 0x448e;
            }
            int c = key ^ t;
            sc[i] ^= c;
        }
        int count = 0;
        int index = share;
        while (count < sc.length) {
            int len = sc[count++];
            target[index++] = new String(sc, count, len).intern();
            count += len;
        }
    }

    /**
     * Sizes messages to exactly one slot before decoding into it from index 0.
     */
    public static void cinitclone() {
        messages = new String[1];
        decodeStrings("",
                34654, messages, 0);
        "".toCharArray()[15] ^= 0x1c9b;
        int i = 0x76f7 << 16 | 0x3cd9;
    }

    static {
        Static.regClass(194);
        cinitclone();
    }

    public static void clears() {}
}

/*
 * Cycles through a short list of status messages, each shown behind a fixed prefix, and also
 * serves as the thread that runs once the cycle reaches its second entry. Each execute advances
 * the shared index, wrapping to 0, and sets the status bar frame count to 3; run loops while the
 * index is nonzero.
 */
package game.dorrara2;

import c.Static;

public final class MessageThread extends Thread implements Action {
    private static String[] table;
    public static String[] messages;
    public static int index;

    static {
        Static.regClass(138);
        cinitclone();
    }

    public static String currentMessage() {
        return table[0] + messages[index];
    }

    public final void execute() {
        // With two messages the index goes 1, 0, 1, so starting on 1 the first call wraps to 0.
        if ((index += 1) >= messages.length) {
            index = 0;
        }
        Game3.statusBar.frameCount = 3;
        if (index == 1) {
            this.start();
        }
    }

    public static void pause(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void run() {
        // Exits once execute wraps the index to 0; at index 1 each pass sleeps 300000 ms, five
        // minutes, before checking again.
        while (index != 0) {
            if (index >= messages.length) return;
            switch (index) {
                case 1: {
                    try {
                        Thread.sleep(300000L);
                    } catch (Exception ignored) {
                    }
                }
                default:
            }
        }
    }

    public static void cinitclone() {
        table = new String[3];
        decodeStrings("", 51019, table, 0);
        "".toCharArray()[17] ^= 0x7DB7;
        int seed = (0x795d << 16) | 1464;
        // Starts at 1, the second message; table[0] is kept as the prefix returned by
        // currentMessage, while table[1] and table[2] become the messages.
        index = 1;
        String[] ss = new String[2];
        ss[0] = table[1];
        ss[1] = table[2];
        messages = ss;
    }

    // Each entry is a length char followed by its text, XOR-ed with a key that cycles every 7 chars.
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 0x11db;
                    break;
                case 1:
                    k = 0x0c52;
                    break;
                case 2:
                    k = 0x206f;
                    break;
                case 3:
                    k = 0x54cb;
                    break;
                case 4:
                    k = 0x6304;
                    break;
                case 5:
                    k = 0x2c48;
                    break;
                default:
                    k = 0xf8ed;
                    break;
            }
            cs[i] ^= key ^ k;
        }
        int pos = 0;
        int slot = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[slot] = new String(cs, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }
}

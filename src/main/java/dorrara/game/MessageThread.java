/*
 * Cycles through a two-entry message list shared by all instances. Performing the action advances
 * a static index, wrapping it to 0, and sets the dialog state to 3. currentMessage puts the first
 * decoded string in front of the current entry. Class setup decodes three strings, keeps the last
 * two as the messages and sets index to 1. Reaching index 1 starts this instance as a thread,
 * which sleeps in five-minute steps while index stays 1 and ends once index is 0.
 */
package dorrara.game;

import i.Static;

public final class MessageThread extends Thread
  implements MenuAction {

    static {
        Static.regClass(138);
        cinitclone();
    }

    public MessageThread() {
    }

    public static String currentMessage() {
        return stringTable[0] + messages[index];
    }

    public final void perform() {
        // With two messages, index alternates between 0 and 1. Starting from 1, the first call
        // wraps to 0 and does not start the thread.
        index++;
        if (index >= messages.length)
            index = 0x7C0 ^ 0x7C0;
        Game.dialog.state = 3;
        if (index == 1)
            start();
    }

    public static void sleepFor(long ms) {
        try {
            // An interruption is printed and swallowed, so the caller carries on after a shorter
            // sleep.
            Thread.sleep(ms);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void run() {
        while (index != 0 && index < messages.length)
            switch (index) {
                case 1:
                    try {
                        // 300000 ms is five minutes. Any exception, interruption included, is
                        // ignored, and the loop then checks index again.
                        Thread.sleep(300000L);
                    }
                    catch (Exception e) {
                    }
                    break;
            }
    }

    public static int index;
    private static String stringTable[];
    public static String messages[];

    public static void clears() {
    }

    public static void cinitclone() {
        stringTable = new String[3];
        decodeInto("", 51019, stringTable, 0);
        "".toCharArray()[17] ^= 32183;
        int mask = 0x795D05B8;
        index = 1;
        String names[] = new String[2];
        names[0] = stringTable[1];
        names[1] = stringTable[2];
        messages = names;
    }

    private static int selectorValue(int selector) {
        switch (selector) {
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

    // decodes length-prefixed strings from the enciphered text into dec, starting at offset
    private static void decodeInto(String enc, int key, String dec[], int offset) {
        // Uses the same scheme as the other decoders, with its own seven masks: XOR each char by
        // key and a position-modulo-7 mask, then split the buffer into entries that each start
        // with a length char.
        char buffer[] = enc.toCharArray();
        for (int k = 0; k < buffer.length; k++) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 0x11DB;
                    break;

                case 1:
                    mask = 0x0C52;
                    break;

                case 2:
                    mask = 0x206F;
                    break;

                case 3:
                    mask = 0x54CB;
                    break;

                case 4:
                    mask = 0x6304;
                    break;

                case 5:
                    mask = 0x2C48;
                    break;

                default:
                    mask = 0xF8ED;
                    break;
            }
            buffer[k] ^= key ^ mask;
        }

        int p = 0;
        int slot = offset;
        while (p < buffer.length) {
            char length = buffer[p];
            p++;
            dec[slot] = new String(buffer, p, length).intern();
            p += length;
            slot++;
        }
    }

}

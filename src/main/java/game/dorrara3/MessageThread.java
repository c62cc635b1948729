/*
 * Keeps a static message list and a static index into it. Each perform advances the index with
 * wrap-around and sets Game2.ticker.count to 3. When the index lands on 1, perform starts this
 * thread, whose run loop sleeps in five-minute steps until the index leaves 1. cinitclone, run
 * from the static initializer, builds the two-message list and sets the index to 1 before any
 * method can read it.
 */
package game.dorrara3;

import d.Static;

/**
 * Cycles through a small list of messages and, while the first message is selected,
 * keeps a background thread sleeping in long intervals.
 */
public final class MessageThread extends Thread implements Action {

    /** Messages selected by {@link #index}. */
    public static String[] messages;

    /** Currently selected message. */
    public static int index;

    /** Strings decoded from the packed string block. */
    private static String[] decodedStrings;

    static {
        Static.regClass(138);
        cinitclone();
    }

    /**
     * Adds the first decoded string as a prefix to the selected message. The index always stays
     * within the two-element array, because perform wraps it.
     */
    public static String currentMessage() {
        return decodedStrings[0] + messages[index];
    }
    
    @Override
    public final void perform() {
        // With two messages, the index alternates. From the initial 1, the first perform gives 0
        // and the second gives 1 again, which starts the thread.
        if (++index >= messages.length) {
            index = 0;
        }
        Game2.ticker.count = 3;
        if (index == 1) {
            // A Thread instance can be started only once. Reaching index 1 a second time on the
            // same instance throws IllegalThreadStateException.
            this.start();
        }
    }
    
    /**
     * Interruption prints the stack trace and returns early, so the caller may sleep for less than
     * ms.
     */
    public static void sleepMillis(final long ms) {
        try {
            Thread.sleep(ms);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
    
    public final void run() {
        // The index is rechecked only after each 300000 ms sleep. After perform sets it to 0, the
        // thread can remain alive for up to five minutes. If sleep throws, the switch breaks and
        // the loop rechecks at once.
        while (index != 0 && index < messages.length) {
            switch (index) {
                case 1: {
                    try {
                        Thread.sleep(300000L);
                        continue;
                    }
                    catch (Exception ex) {}
                    break;
                }
            }
        }
    }

    public static void cinitclone() {
        decodedStrings = new String[3];
        decodeStrings("", 51019, decodedStrings, 0);
        "".toCharArray()[17] ^= 0x7DB7;
        int mask = 0x795D0000 | 1464;
        // Starting at 1 means currentMessage first shows messages[1].
        index = 1;
        String[] array = new String[2];
        array[0] = decodedStrings[1];
        array[1] = decodedStrings[2];
        messages = array;
    }
    
    private static int selectConstant(int var0) {
        switch (var0) {
            case 1 -> {
                return 1;
            }
            case 2 -> {
                return 2;
            }
            case 3 -> {
                return 3;
            }
            case 4 -> {
                return 4;
            }
            case 5 -> {
                return 5;
            }
            default -> {
                return 0;
            }
        }
    }
    
    /**
     * Each char is XORed with decodeKey XOR a mask chosen by position mod 7. The chars are then
     * split into strings, where each record's first char is its length.
     */
    private static void decodeStrings(String sourceText, int decodeKey, String[] out, int start) {
        char[] characters = sourceText.toCharArray();
        for (int position = 0; position < characters.length; ++position) {
            int keyMask;
            switch (position % 7) {
                case 0: {
                    keyMask = 0x11DB;
                    break;
                }
                case 1: {
                    keyMask = 0x0C52;
                    break;
                }
                case 2: {
                    keyMask = 0x206F;
                    break;
                }
                case 3: {
                    keyMask = 0x54CB;
                    break;
                }
                case 4: {
                    keyMask = 0x6304;
                    break;
                }
                case 5: {
                    keyMask = 0x2C48;
                    break;
                }
                default: {
                    keyMask = 0xF8ED;
                    break;
                }
            }
            characters[position] ^= (decodeKey ^ keyMask);
        }
        int cursor = 0;
        int writeIndex = start;
        while (cursor < characters.length) {
            int length = characters[cursor++];
            out[writeIndex++] = new String(characters, cursor, length).intern();
            cursor += length;
        }
    }

    public static void clears() {
    }
}

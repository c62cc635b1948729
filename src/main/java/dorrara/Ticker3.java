/*
 * Cycles a two-entry text list: each run5 advances a shared static index with wrap-around and sets
 * the status bar state to 3, and currentText joins a fixed prefix with the selected text. When the
 * index lands on 1, run5 starts this object as a thread whose loop sleeps in five-minute steps.
 * The prefix and texts come from a string table filled at class load, which also sets index to 1.
 */
package dorrara;

import unnamed.Static;

public final class Ticker3 extends Thread implements Action {

    private static String[] stringTable;

    /**
     * Shared by every instance; starts at 1 and wraps to 0 after the last text.
     */
    public static int index;

    public static String[] texts;

    public static String currentText() {
        // texts[index] needs index inside texts.
        return stringTable[0]
                + texts[index];
    }

    public final void run5() {
        // With two texts index alternates: from 1 it becomes 2, which wraps to 0, and from 0 it
        // becomes 1.
        if (++index >= texts.length) {
            index = 0;
        }
        Game.statusBar.state = 3;
        // Calling start twice on the same Thread throws IllegalThreadStateException, so an
        // instance can take this branch only once.
        if (index == 1) {
            (this).start();
        }
    }

    /**
     * Sleeps the calling thread; an interruption prints the stack trace and returns early.
     */
    public static void pause(long d) {
        try {
            Thread.sleep(d);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    // Keeps running while the second text is selected.
    public final void run() {
        // 5 << 4 is 80 and 80 & 8 is 0, so the loop ends once index becomes 0 or reaches
        // texts.length.
        while (index != (5 << 4 & 8) && index < texts.length) {
            switch (index) {
                case 1: {
                    try {
                        // 300000 ms is five minutes; a change of index is only seen after the
                        // sleep ends, and exceptions are swallowed.
                        Thread.sleep(300000L);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }
    }

    public static void cinitclone() {
        // Entry 0 becomes the prefix for currentText; entries 1 and 2 become texts.
        decodeStrings("", 51019,
                (stringTable = new String[3]),
                0);
        (""
                .toCharArray()[17])
                ^= 32183;
        // Starting at 1 means the first run5 moves to 0 and the second moves back to 1 and starts
        // the thread.
        index = 1;
        String[] t;
        (t = new String[2])[0]
                = stringTable[1];
        t[1] =
                stringTable[2];
        texts = t;
    }

    private static int codeFor(int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5 ^ 0;
            }
            default: {
                return 0;
            }
        }
    }

    // Unmasks the input and splits it into length-prefixed strings stored from the given offset.
    private static void decodeStrings(String encoded, int key, String[] table, int offset) {
        // Each char is XORed with the key and one of seven fixed values by position modulo 7, then
        // read as length-char records.
        char[] chars = encoded.toCharArray();
        for (int in = 0;
                in < chars.length;
                in++) {
            int ch;
            switch (in % 7) {
                case 0: {
                    ch = 4571;
                    break;
                }
                case 1: {
                    ch = 3154;
                    break;
                }
                case 2: {
                    ch = 8303;
                    break;
                }
                case 3: {
                    ch = 21707;
                    break;
                }
                case 4: {
                    ch = 25348;
                    break;
                }
                case 5: {
                    ch = 11336;
                    break;
                }
                default: {
                    ch = 63725;
                    break;
                }
            }
            chars[in] ^= key ^ ch;
        }
        int i = 0;
        int j = offset;
        while (i < chars.length) {
            char l = chars[i++];
            table[j++] = new String(chars, i, l).intern();
            i += l;
        }
    }

    public static void clears() {}

    static {
        Static.regClass(138);
        // Runs at class load, so the table and texts exist before currentText or run5 are called.
        cinitclone();
    }
}

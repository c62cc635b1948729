/*
 * Keeps a static list of texts and a shared current index. Each run4 advances the index, wrapping
 * to 0, sets textModifier.mapOffsetY to 3, and starts this object as a thread whenever the index
 * lands on 1. The thread idles in five-minute sleeps until the index leaves the range it checks.
 * currentText joins labels[0] with the current text.
 */
package game.dorrara8;

import j.Static;

public final class StringCycler extends Thread implements Action {
    /**
     * Static, so every instance and the running thread share one index.
     */
    public static int index;
    public static String[] texts;
    private static String[] labels;

    static {
        Static.regClass(138);
        cinitclone();
    }

    public static String currentText() {
        return labels[0] + texts[index];
    }

    public final void run4() {
        // With two texts, the index moves from 1 to 2, wraps to 0, and then goes to 1, which
        // starts the thread.
        if ((index = index + 1) >= texts.length) {
            index = 0;
        }
        GameCanvas.textModifier.mapOffsetY = 3;
        if (index == 1) {
            // A Thread object can be started once, so reaching index 1 again on the same instance
            // needs a different StringCycler.
            this.start();
        }
    }

    public static void pause(long ms) {
        try {
            // An interruption ends the sleep early; it is printed and not rethrown.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void run() {
        // The loop ends only after the current 300000 ms sleep, once run4 has set the index to 0.
        // Any index other than 1 inside the range spins without sleeping.
        while (index != 0 && index < texts.length) {
            switch (index) {
                case 1:
                    try {
                        Thread.sleep(300000L);
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
    }

    public static void cinitclone() {
        labels = new String[3];
        decodeInto(
                ""
                ,
                51019,
                labels,
                0
        );
        ""
                .toCharArray()[17] ^= 32183;
        int key = 0x795d << 16 | 1464;
        // Starting at 1 means the first run4 wraps to 0 and the second one starts the thread.
        index = 1;
        texts = new String[2];
        // texts takes labels 1 and 2, and labels 0 is kept as the prefix for currentText.
        texts[0] = labels[1];
        texts[1] = labels[2];
    }

    private static int decoyValue(int i) {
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

    // Unmasks the XOR-encoded text and splits it into length-prefixed strings stored from outputIndex on.
    private static void decodeInto(String encoded, final int base, final String[] output, int outputIndex) {
        char[] buf = encoded.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            final int k;
            switch (i % 7) {
                case 0:
                    k = 4571;
                    break;
                case 1:
                    k = 3154;
                    break;
                case 2:
                    k = 8303;
                    break;
                case 3:
                    k = 21707;
                    break;
                case 4:
                    k = 25348;
                    break;
                case 5:
                    k = 11336;
                    break;
                default:
                    k = 63725;
            }
            buf[i] ^= base ^ k;
        }
        int p = 0;
        while (p < buf.length) {
            int l = buf[p++];
            output[outputIndex++] = new String(buf, p, l).intern();
            p += l;
        }
    }

    public static void clears() {
    }
}

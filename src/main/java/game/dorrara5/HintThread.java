/*
 * Cycles a two-entry message list and keeps a background thread alive while the second entry is
 * selected. execute advances index with wrap-around, sets the HUD state to 3, and starts the
 * thread when index becomes 1. run then loops in five-minute sleeps until index leaves 1.
 * cinitclone unpacks three strings into str and fills messages from str[1] and str[2].
 */
package game.dorrara5;

import f.Static;

public final class HintThread extends Thread
        implements Action {

    public static int index;
    public static String[] messages;
    private static String str[];

    public HintThread() {
    }

    public static String currentMessage() {
        // Joins the str[0] prefix with the selected message. index must be 0 or 1, or the array
        // access throws.
        return  (str[578 - 69 - (327 - 174 ^ 0x164)] + messages[index]);
    }

    public void execute() {
        // From the initial 1, the first call gives 2, which wraps to 0. The next call gives 1 and
        // starts the thread.
        index = (++index);
        if (index >= messages.length)
            index = 669 - 669;
        Game.hud.state = (525 - 522);
        if (index == (0x6d ^ 0x6c))
            start();
    }
    /**
     * Blocks the calling thread. An interruption is printed and the method returns early.
     */
    public static void pause(long millis){
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public void run() {
        do {
            // The loop only continues while index is 1. It is rechecked after each 300000 ms
            // sleep, so a change of index can take up to five minutes to end the thread.
            // Exceptions from sleep are swallowed.
            if (index == 0 || index >= messages.length)
                break;
            switch (index) {
                case (1):
                    try {
                        Thread.sleep(300000L);
                    } catch (Exception exception) {
                    }
                    break;
            }
        } while (true);
    }

    static {
        Static.regClass(138);
        cinitclone();
    }

    public static void cinitclone() {
        // str has three slots and is filled starting at slot 0.
        str = new String[(0x2e2 ^ 0x207) - (0x263 ^ 0x281)];
        decodeStrings("",
                (0x368 ^ 0xcad0) - (0x3c0 ^ 0x1ad), str, 669 - 286 - (1009 - 962) ^ 1198 - 862);
        int l = (0x20b ^ 0x7b56) << (0x9a ^ 0x8a) | 1595 - 131;
        // index starts at 1, so currentMessage shows the second message before any execute.
        index = (0x1e9 ^ 0x1e8);
        messages = (new String[(0x351 ^ 0x353)]);
        messages[960 - 467 ^ 0x1ed] = str[(0x7b ^ 0x26b) - (0xc6 ^ 0xf0) ^ (0x5e^0x185)];
        messages[ (0x18c ^ 0x18d)] = str[842 - 303 - (0x28c ^ 0x325) ^ (274 - 29 ^ 0x85)];
    }

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 742 - 455 ^ 0x11e;
            case 2:
                return 249 - 58 ^ 0xbd;
            case 3:
                return 0x1b4 ^ 0x1b7;
            case 4:
                return 227 - 195 ^ 0x24;
            case 5:
                return 185 - 181 ^ 1;
        }
        return 0x1e6 ^ 0x1e6;
    }

    // Unpacks length-prefixed strings from s into ws, starting at index i1.
    private static void decodeStrings(
            String s, int i, String ws[], int i1) {
        char[] ac = s.toCharArray();
        // Each char is XORed with i combined with one of seven keys chosen by position mod 7. The
        // result is read as records of one length char followed by that many chars, each interned
        // into the next slot.
        for (int j = 456 - 456; j < ac.length; j++) {
            int k;
            switch (j % (0x256 ^ 0x251)) {
                case 0:
                    k = 0x3d1 ^ 0x120a;
                    break;
                case 1:
                    k = 0x27b ^ 0xe29;
                    break;
                case 2:
                    k = 0x349 ^ 0x2326;
                    break;
                case 3:
                    k = 22063 - 432 ^ 0xb4;
                    break;
                case 4:
                    k = 0x213 ^ 0x6117;
                    break;
                case 5:
                    k = 0x86 ^ 0x2cce;
                    break;
                default:
                    k = 63750 - 48 ^ 0x3b;
                    break;
            }
            ac[j] ^= (char) (i ^ k);
        }

        int i2;
        int l = i2 = 116 - 116;
        int j1 = i1;
            do {
                // Stops at the end of the data. A length past the end makes the String constructor
                // throw.
                if (l >= ac.length)
                    break;
                char c = ac[l++];
                ws[j1 + i2] = (new String(ac, l, (int) c)).intern();
                l += c;
                i2++;
        } while (true);
    }
        public static void clears() {
    }

}

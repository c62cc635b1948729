package game.dorrara3;

import d.Static;

/**
 * Opens a dialog on the owning screen in mode 1, showing the stored name with the first entry of a
 * text table. The table is decoded when the class loads.
 */
public final class NameTask implements Action {
    /**
     * Filled during class initialisation; run reads only entry 0.
     */
    private static String[] nameTexts;
    private GameScreen owner;
    /**
     * Final and set once in the constructor, so every run shows the same name.
     */
    private final String name;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public NameTask(GameScreen owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public final void run() {
        // Depends on cinitclone having filled nameTexts; the static block guarantees this before
        // the first instance exists.
        GameScreen.openDialog(this.owner, 1, this.name, nameTexts[0 + 0 + 0]);
    }

    private static int pickNameValue(int i) {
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
    private static void decodeNames(String src, int mask, String[] dest, int destOff) {
        // Decodes in place. Each char is XORed with mask and a key chosen by its position mod 7,
        // so positions 0 and 7 share a key.
        char[] chars = src.toCharArray();
        int si = 0;
        while (si < chars.length) {
            int key;
            switch (si % 7) {
                case 0: key = 20391 - 463 ^ 0x28; break;
                case 1: key = 0x10b ^ 0xa57; break;
                case 2: key = 25271 - 849; break;
                case 3: key = 56214 - 236 ^ 0x1cb; break;
                case 4: key = 34026 - 358 ^ 0x16e; break;
                case 5: key = 59279 - 315 ^ 0x19e; break;
                default: key = 24156 - 985; break;
            }
            chars[si] = (char)(chars[si] ^ (key ^ mask));
            si++;
        }
        int idx = 0x5EDF ^ 0x5EDF;
        int di = destOff;
        // Each record is a length char plus that many chars. For example, 1,'a',2,'b','c' fills
        // dest[destOff] with "a" and the next slot with "bc".
        while (idx < chars.length) {
            int length = chars[idx++];
            dest[di++] = new String(chars, idx, length).intern();
            idx += length;
        }
    }

    /**
     * Creates nameTexts at its fixed size and fills it through decodeNames; it is called from the
     * static block after Static.regClass.
     */
    public static void cinitclone() {
        nameTexts = new String[1377 - 502 - (604 - 496 ^ 0x1a4) ^ 687 - 269];
        decodeNames("", (62322 - 460 ^ 0x136) - (276 - 58 ^ 0x152) ^ 1033 - 877, nameTexts, 0x2b6 ^ 0x8e ^ 1069 - 501);
        "".toCharArray()[681 - 344 ^ 0x157] ^= 0x39a ^ 0x340;
        int millis = (0x171 ^ 0x7593) << (0x3d1 ^ 0x3c1) | 29705 - 581;
    }

    public static void clears() {
    }
}

/*
 * Reads a number typed into the game prompt and checks it against the level and bonus of an item.
 * A valid number opens a confirmation dialog carrying a TradeAction built from this command and
 * the number; anything else shows an error. The static block registers the class and fills the
 * shared strings table through cinitclone and decodeStrings before any instance exists, since
 * every message run3 builds indexes that table.
 */
package game.dorrara7;

import h.Static;

public final class IndexPrompt implements Command2 {

    /**
     * Public and handed on with this command to TradeAction, so the opener stays reachable from
     * the confirmation step.
     */
    public final ItemOpener target;
    private final ItemInfo5 context;

    static {
        Static.regClass(80);
        cinitclone();
    }

    public IndexPrompt(ItemOpener target, ItemInfo5 context) {
        this.target = target;
        this.context = context;
    }

    public final void run3() {
        try {
            // parseInt throws on empty or non-numeric text, which sends control to the catch block
            // below.
            int index = Integer.parseInt(GameState.prompt.input.getText());
            // The prompt is closed before validation, so the error or confirmation dialog appears
            // after it has gone.
            GameState.closeMenu();
            // Only values strictly between level and bonus pass: with level 2 and bonus 6, only 3,
            // 4 and 5 are accepted, and the index < 0 test also rejects negatives when level is
            // below -1.
            if (index < 0 || index <= this.context.level || index >= this.context.bonus) {
                GameState.showError(strings[399 - 1 ^ 0xc1 ^ (177 - 176 ^ 0x14e)]
                        + this.context.level + strings[0x224 ^ 0x7e ^ (1009 - 173 ^ 0x11f)] + this.context.bonus);
            } else {
                // Message combines the item's template label and the chosen number; the dialog
                // receives a new TradeAction holding this command and the index.
                GameState.showConfirm(strings[(765 - 104) ^ (0x32b ^ 0x1bc)]
                        + this.context.getTemplate().label + strings[1025 - 337 - (1419 - 734)] + index
                        + strings[0x32b ^ 0x252 ^ (539 - 342 ^ 0x1b8)], new TradeAction(this, index));
            }
        } catch (Exception exceltion) {
            // Any exception in the try block lands here, so closeMenu can run a second time if the
            // failure came after the first call.
            GameState.closeMenu();
            GameState.showError(strings[1659 - 727 - (1541 - 614)]);
        }
    }

    private static int constantFor(int index) {
        switch (index) {
            case 1:
                return 0xd ^ 0xc;
            case 2:
                return 0x323 ^ 0x321;
            case 3:
                return (379 - 264) ^ 0x70;
            case 4:
                return 807 - 803;
            case 5:
                return 55 - 50 ^ 0;
            default:
                return 388 - 388;
        }
    }

    /**
     * Declared without an initializer: an initializer here would run after the static block and
     * replace the table cinitclone filled.
     */
    private static String[] strings;

    // XOR-unmasks the data by position, then splits it into length-prefixed strings.
    private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
        final char[] chars = encoded.toCharArray();

        for (int i = 0x37a ^ 0x37a; i < chars.length; i++) {
            int mask;
            switch (i % (0x226 ^ 0x221)) {
                case 0:
                    mask = 0x368 ^ 0xa581;
                    break;
                case 1:
                    mask = 48354 - 353 ^ 0x154;
                    break;
                case 2:
                    mask = 13802 - 835;
                    break;
                case 3:
                    mask = 0xdb ^ 0x4796;
                    break;
                case 4:
                    mask = (0x35b) ^ (0x9017);
                    break;
                case 5:
                    mask = 11684 - 996;
                    break;
                default:
                    mask = 30384 - 298 ^ 0x3d;
            }
            // Each char is XORed with the seed combined with one of seven masks chosen by
            // position, so chars i and i+7 share a mask.
            chars[i] ^= (char) (seed ^ mask);
        }

        int start = 564 - 564;
        int idx = offset;

        // Records are one length char followed by that many chars, stored from offset upward, so
        // target needs a slot for every record.
        while (start < chars.length) {
            int length = chars[start++];
            target[idx++] = new String(chars, start, length).intern();
            start += length;
        }
    }

    public static void cinitclone() {
        // This value is the size of the strings table.
        int mask = ((1252 - 282 ^ 0x1c2) - (200 - 92 ^ 0x125)) ^ (0xa7 ^ 0x1e);

        final String strData = "";
        final String[] arr = new String[mask];
        final int decodeSeed = 14358 - 148 - (984 - 824);
        final int targetOffset = 0
                ^ ((761 - 573 - (1112 - 995)) ^ (249 - 87 ^ 0xe5))
                ^ 0;

        // Decoding completes before the table is published to strings.
        decodeStrings(strData, decodeSeed, arr, targetOffset);
        strings = arr;

        "".toCharArray()[0x3a7 ^ 0x3a2] ^= 25231 - 187 ^ 0x8d;
        int packed = 19095 - 124 << 164 - 148 | 16594 - 400 ^ 0x1b;
    }

    public static void clears() {
    }
}

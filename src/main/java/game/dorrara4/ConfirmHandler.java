/*
 * Reads two whole numbers from text boxes and checks that the first is not smaller than the
 * second. It then asks the player to confirm before handing both numbers and the target item to a
 * LevelLauncher. Message texts come from the strings table, which the static initializer fills
 * through decodeStrings.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmHandler implements Action {
    private final TextBox fromField;

    private final TextBox toField;

    private final ShopItem target;

    public ConfirmHandler(TextBox fromField, TextBox toField,
            ShopItem target) {
        this.fromField = fromField;
        this.toField = toField;
        this.target = target;
    }

    /**
     * A parse failure, including an empty box, shows strings[0], and a first value lower than the
     * second shows strings[1]. For example, 10 and 3 pass, but 3 and 10 do not.
     */
    public final void perform() {
        int startTemplate = 0 ^ 0;
        int endTemplate = 682 ^ 682;
        try {
            startTemplate = Integer.parseInt(fromField.getText().trim());
            endTemplate = Integer.parseInt(toField.getText().trim());
        } catch (Exception ex) {
            Game.showMessage(strings[0]);
            return;
        }
        if (startTemplate < endTemplate) {
            Game.showMessage(strings[1]);
            return;
        }
        // The prompt places the trimmed text of fromField between strings[2] and strings[3].
        Game.showConfirm(
            new StringBuffer(strings[2]).append(fromField.getText().trim()).append(strings[3])
                    .toString(),
                new LevelLauncher(this, target, startTemplate, endTemplate));
    }
    static {
        Static.regClass(206);cinitclone();

    }
    private static int caseCode(int x) {
        switch(x) {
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
        }
        return 0;
    }

    /**
     * XORs each char with key and one of seven masks chosen by its index mod 7. It then reads the
     * result as length-prefixed entries and stores them in out from offset onward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0x61DE;  break;
                case 1: mask = 0x9AF2;  break;
                case 2: mask = 0xA16B;  break;
                case 3: mask = 0xC2B1;  break;
                case 4: mask = 0x1705;  break;
                case 5: mask = 0xE93E;  break;
                default: mask = 0x68C2;  break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("", 39274, strings, 0);
        "".toCharArray()[10] ^= 11463;
        int z = 0x3AE3692B;
    }
    public static void clears() {
    }
    
    
    /**
     * Holds four message texts used by perform.
     */
    private static String[] strings;
}

/*
 * Reads a number typed into the game's shared input dialog and checks it against the item's count
 * and limit. A value outside the allowed range shows a message with both bounds. A value inside it
 * opens a confirmation that carries a SelectTargetTask built from this handler and the number.
 * Message fragments come from a static six-slot table filled once when the class initializes.
 */
package dorrara;

import unnamed.Static;

public final class ActionHandler5 implements Action {
    public final MenuBackAction view;

    private final Item config;

    public ActionHandler5(MenuBackAction view, Item config) {
        this.view = view;
        this.config = config;
    }

    public final void run5() {
        try {
            String input = Game.inputDialog.textField.getText();
            int x = Integer.parseInt(input);
            // The dialog is closed right after parsing succeeds, so it is already closed on both
            // the rejection path and the confirm path.
            Game.closeDialog();
            // Only values strictly between count and limit pass. With count 3 and limit 10, the
            // values 4 to 9 go on, while 3 or 10 show the range. x < 0 also rejects negatives when
            // count is below -1.
            if ((x < 0) || (x <= config.count) || (x >= config.limit)) {
                Game.showMessage(messages[0] + config.count + messages[1] + config.limit);
                return;
            }
          Game.showConfirm(messages[2] + config.getInfo().name + messages[3] + x + messages[4], new SelectTargetTask(this, x));
        } catch (Exception e) {
			Game.closeDialog();
            Game.showMessage(messages[5]);
        }
    }
    private static String[] messages;

	private static int pickValue(int index) {
        switch(index) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

    // XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
        int t;
        // The mask cycles through seven constants by position. For example, index 9 uses case 2
        // because 9 % 7 is 2.
        switch (i % 7) {
            case 0:
            t = key ^ 5274;
            break;

            case 1:
            t = key ^ 47467;
            break;

            case 2:
            t = key ^ 28487;
            break;

            case 3:
            t = key ^ 56957;
            break;

            case 4:
            t = key ^ 45001;
            break;

            case 5:
            t = key ^ 4446;
            break;

            default:
            t = key ^ 1691;
            break;

        }
        chars[i] = (char)(chars[i] ^ t);
    }
    int i = 0;
    int j = offset;
    while (i < chars.length) {
        // Each record starts with one char holding its length, and the next l chars become one
        // interned string. A length that runs past the end throws.
        int l = chars[i++];
        target[j] = (new String(chars, i, l)).intern();
        i += l;
        j++;
    }
    }

	public static void cinitclone() {
        // Six slots match the indexes 0 to 5 that run5 reads.
        messages = new String[6];
        decodeStrings("", 31708, messages, 0);
        "".toCharArray()[12] ^= 5529;
        int i = 32464 << 16 | 2765;
    }

	public static void clears() {
    }
	static {
        // The static block fills messages before any instance can call run5.
        Static.regClass(212);
        cinitclone();
    }

}

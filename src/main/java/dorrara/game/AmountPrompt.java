/*
 * Menu action that reads a number typed into the game's prompt and checks it against bounds taken
 * from an inventory item. If the number is out of range it reports the allowed range; otherwise it
 * asks for confirmation. On confirmation a SlotRefreshTask is built from this prompt and the
 * accepted number. Non-numeric input closes the dialog and shows an error text instead. The six
 * text entries it uses are filled once by the static initializer before any instance can run.
 */
package dorrara.game;

import i.Static;

public final class AmountPrompt implements MenuAction {

    public final OpenEntryAction owner;
    /**
     * Item whose enchantLevel and goldValue bound the accepted number, exclusive at both ends.
     */
    private final InventoryItem window;

    static {
        Static.regClass(212);
        cinitclone();
    }

    public AmountPrompt(OpenEntryAction owner, InventoryItem window) {
        this.owner = owner;
        this.window = window;
    }

    public final void perform() {
        try {
            String w = Game.prompt.input.getText();

            // Empty or non-numeric text throws NumberFormatException here, which the catch below
            // turns into strings[5].
            int count = Integer.parseInt(w);
            // The dialog is cleared before the range check, so the prompt closes whether the
            // number is accepted or refused.
            Game.clearDialog();
            // Only enchantLevel < count < goldValue passes: with enchantLevel 2 and goldValue 10,
            // values 3 through 9 go on, while 2 or 10 show the range message.
            if (count < 0 || count <= window.enchantLevel || count >= window.goldValue) {
                Game.showMessage(new StringBuffer(strings[0]).append(window.enchantLevel).append(strings[1]).append(window.goldValue).toString());
                return;
            }
            // The confirmation carries count into SlotRefreshTask, so the accepted number travels
            // with the task instead of being read from the prompt again.
            Game.showConfirm(new StringBuffer(strings[2]).append(window.getTemplate().name).append(strings[3]).append(count).append(strings[4]).toString(), new SlotRefreshTask(this, count));
        } catch (Exception e) {
            Game.clearDialog();
            Game.showMessage(strings[5]);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int constantForCase(int i) {
        return switch (i) {
            case 1 ->
                1;
            case 2 ->
                2;
            case 3 ->
                3;
            case 4 ->
                4;
            case 5 ->
                5;
            default ->
                0;
        };
    }
    private static String[] strings;

    // XORs the packed table with a rotating key, then splits it into length-prefixed entries
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] ch = s.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            ch[i] ^= key ^ switch (i % 7) {
                case 0 ->
                    5274;
                case 1 ->
                    47467;
                case 2 ->
                    28487;
                case 3 ->
                    56957;
                case 4 ->
                    45001;
                case 5 ->
                    4446;
                default ->
                    1691;
            };
        }
        int p = 0;
        int n = offset;
        while (p < ch.length) {
            int len = ch[p++];
            out[n++] = new String(ch, p, len).intern();
            p += len;
        }
    }

    public static void cinitclone() {
        strings = new String[6];
        decodeStrings(
                "",
                31708, strings, 0);
        String sss;
        (sss = "").toCharArray()[12] = (char) (sss.toCharArray()[12] ^ 5529);
        int packed = 32464 << 16 | 2765;
    }

    public static void clears() {
    }
}

/*
 * Menu action that parses a number from the game's prompt and checks it against two bounds read
 * from an inventory item. Out-of-range input shows those bounds. An accepted number produces a
 * confirmation whose follow-up is a SlotClearTask holding this prompt and the number. Any
 * exception, including a parse failure, clears the dialog and shows strings[5]. The static
 * initializer fills the six-entry text table when the class loads.
 */
package dorrara.game;

import i.Static;

public final class IndexPrompt implements MenuAction {

    public final ShowDialogAction2 owner;
    /**
     * Supplies the exclusive lower bound enchantLevel and upper bound goldValue, plus the template
     * name used in the confirmation text.
     */
    private final InventoryItem window;

    static {
        Static.regClass(213);
        cinitclone();
    }

    public IndexPrompt(ShowDialogAction2 owner, InventoryItem window) {
        this.owner = owner;
        this.window = window;
    }

    public final void perform() {
        try {
            String w = Game.prompt.input.getText();

            // Text such as an empty field fails here and jumps to the catch block, skipping the
            // range check.
            int count = Integer.parseInt(w);
            // Clearing first means the prompt is gone on both the error path and the confirmation
            // path.
            Game.clearDialog();
            // With enchantLevel 0 and goldValue 5, only 1 to 4 are accepted; 0 and 5 fall into the
            // message branch.
            if (count < 0 || count <= window.enchantLevel || count >= window.goldValue) {
                Game.showMessage(new StringBuffer(strings[0]).append(window.enchantLevel).append(strings[1]).append(window.goldValue).toString());
                return;
            }
            // SlotClearTask gets both this prompt and count, so the value confirmed is the one
            // validated here.
            Game.showConfirm(new StringBuffer(strings[2]).append(window.getTemplate().name).append(strings[3]).append(count).append(strings[4]).toString(), new SlotClearTask(this, count));
        } catch (Exception e) {
            Game.clearDialog();
            Game.showMessage(strings[5]);
        }
    }

    /**
     * Identity for 1 to 5; every other value maps to 0.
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
                    8920;
                case 1 ->
                    12959;
                case 2 ->
                    7800;
                case 3 ->
                    52650;
                case 4 ->
                    57186;
                case 5 ->
                    51212;
                default ->
                    14226;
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
                21834, strings, 0);
        String sss;
        (sss = "").toCharArray()[2] = (char) (sss.toCharArray()[2] ^ 22543);
        int packed = 9976 << 16 | 28363;
    }

    public static void clears() {
    }
}

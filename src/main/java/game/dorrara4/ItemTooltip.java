/*
 * Shows a tooltip for one grid cell of a GameState. execute looks up the character whose id is the
 * item's exp value and builds text from its name, title, gold and kind. It places the text at the
 * cell's pixel position, from index and the owner's column count.
 */
package game.dorrara4;

import e.Static;

public final class ItemTooltip implements Action {

    private GameState owner;
    private final CharacterData item;
    private final int index;
    private static String[] strings;

    public ItemTooltip(GameState owner, CharacterData item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    public final void execute() {
        Object unused = null;
        // If findCharacter returns null, reading character.name below throws a
        // NullPointerException.
        CharacterData character = GameResources.findCharacter(item.exp);
        // Each part passes through ShopItem.joinLines with strings[0], so the three parts are
        // joined in order: name, title, then the gold line.
        String text = ShopItem.joinLines(character.name, strings[0]);
        text = (new StringBuffer(String.valueOf(text))).append(ShopItem.joinLines(character.title, strings[0])).toString();
        // The gold line is strings[1], gold, strings[2], then strings[3] when kind is 0 and
        // strings[4] for any other kind.
        text = (new StringBuffer(String.valueOf(text))).append(ShopItem.joinLines((new StringBuffer(strings[1])).append(character.gold).append(strings[2]).append(character.kind == 0 ? strings[3] : strings[4]).toString(), strings[0])).toString();
        // Cells are 18 pixels square, laid out row by row. With 4 columns, index 6 is column 2,
        // row 1, which gives x 36 and y 18. A columns value of 0 throws ArithmeticException.
        GameState.showTextAt(this.owner, text, this.index % this.owner.columns * 18, this.index / this.owner.columns * 18);
    }

    // Returns 1..5 unchanged, anything else as 0; not called.
    private static int pick(int value) {
        switch (value) {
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

    // Unmasks the string table with a rotating XOR key, then splits it into length-prefixed entries.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 10289;
                    break;
                case 1:
                    mask = 55129;
                    break;
                case 2:
                    mask = 4319;
                    break;
                case 3:
                    mask = 52301;
                    break;
                case 4:
                    mask = 35901;
                    break;
                case 5:
                    mask = 25411;
                    break;
                default:
                    mask = 6164;
            }

            chars[i] ^= key ^ mask;
        }

        int pos = 0;

        // Five entries are expected, one per slot from offset.
        for (int slot = offset; pos < chars.length; ++slot) {
            char length = chars[pos++];
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        // Five slots, read as strings[0] to strings[4] in execute.
        strings = new String[5];
        decodeStrings("", 31202, strings, 0);
        ""
                .toCharArray()[7] ^= 23525;
        int unused = 18701 << 16 | 32725;
    }

    public static void clears() {
    }

    static {
        // Registers 239 with Static, then fills strings.
        Static.regClass(239);
        cinitclone();
    }

}

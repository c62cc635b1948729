package game.dorrara4;

import e.Static;

/**
 * Action that builds a description of a {@link CharacterData} from its
 * name, title and numbers and shows it as a label at the entry's cell on
 * the panel.
 */
public final class ChatMessageTask implements Action {

    /** The panel the label is shown on. */
    private GameState panel;

    /** The entity to describe. */
    private final CharacterData tile;

    /** Linear tile index of the entity. */
    private final int index;

    private static String[] stringTable;

    static { Static.regClass(273); cinitclone(); }

    public ChatMessageTask(GameState panel, CharacterData tile, int index) {
        this.panel = panel;
        this.tile = tile;
        this.index = index;
    }

    public final void execute() {
        String info =
                TextTools.joinLines(tile.name, stringTable[0])
                        + TextTools.joinLines(tile.title, stringTable[0])
                        + TextTools.joinLines(
                                new StringBuffer(stringTable[1])
                                        .append(tile.amount)
                                        .append(
                                                tile.mode == 0
                                                        ? stringTable[2]
                                                        : stringTable[3])
                                        .toString(),
                                stringTable[0]);
        GameState.showLabel(
                panel,
                info,
                (index % panel.endTileY) * 18,
                (index / panel.endTileY) * 18);
    }

    // encrypted string table
    private static void fillStringTable(String s, int key, String[] t, int i) { char[] chars = s.toCharArray(); for (int k = 0; k < chars.length; k++) { chars[k] ^= key ^ (k % 7 == 0 ? 0x6A79 : k % 7 == 1 ? 0xBFCE : k % 7 == 2 ? 0xB72C : k % 7 == 3 ? 0x5A32 : k % 7 == 4 ? 0x45B6 : k % 7 == 5 ? 0x2F7C : 0x178B); } int l = 0; while (l < chars.length) { t[i++] = new String(chars, l + 1, chars[l]).intern(); l += 1 + chars[l]; } }

    public static void cinitclone() { stringTable = new String[4]; fillStringTable("", 0xF653, stringTable, 0); "".toCharArray()[6] ^= 0x351; int _cs = 0x65107D9A; }

    public static void clears() {}
}

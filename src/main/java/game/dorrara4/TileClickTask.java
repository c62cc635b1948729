package game.dorrara4;

import e.Static;

/**
 * Action on the selected entry of a {@link GameState}: when no
 * {@link ItemRecord} exists for the entry and the player is ready it shows
 * a label at the entry's cell, otherwise it opens a dialog bound to a
 * {@link TradeCommand}.
 */
public final class TileClickTask implements Action {

    public final GameState panel;

    public TileClickTask(GameState panel) {
        this.panel = panel;
    }

    public final void execute() {
        panel.goBack();
        if (GameState.isLocked(panel)) return;
        CharacterData enemy = (CharacterData) Game.display.enemies2.elementAt(panel.selectedIndex);
        int rewardMaxStack = 0;
        int rewardStack = 0;
        ItemRecord reward = ItemRecord.findByTypeId(enemy.exp);
        if (reward != null) {
            rewardStack = reward.count;
            rewardMaxStack = 1;
        }
        if (rewardMaxStack != 0 || !Game.display.player.isReady()) {
            CharacterData item = Resources.randomString(enemy.exp);
            Game.dialog.open(
                    stringTable[1],
                    new TradeCommand(this, item, enemy, rewardStack),
                    1, 4, true);
            Game.activeDialog = Game.dialog;
        } else {
            GameState.showLabel(
                    panel,
                    stringTable[0],
                    (panel.selectedIndex % panel.endTileY) * 18,
                    (panel.selectedIndex / panel.endTileY) * 18);
        }
    }

    public static void clears() {}

    // encrypted string table
    private static String[] stringTable;

    private static void fillStringTable(String s, int key, String[] t, int i) { char[] chars = s.toCharArray(); for (int k = 0; k < chars.length; k++) { chars[k] ^= key ^ (k % 7 == 0 ? 0x0B33 : k % 7 == 1 ? 0x5526 : k % 7 == 2 ? 0x334B : k % 7 == 3 ? 0x5011 : k % 7 == 4 ? 0xE953 : k % 7 == 5 ? 0xD560 : 0xED8A); } int l = 0; while (l < chars.length) { t[i++] = new String(chars, l + 1, chars[l]).intern(); l += 1 + chars[l]; } }

    public static void cinitclone() { stringTable = new String[2]; fillStringTable("", 0xC24A, stringTable, 0); "".toCharArray()[22] ^= 0x7689; int _cs = 0x533E67AB; }

    static { Static.regClass(271); cinitclone(); }

}

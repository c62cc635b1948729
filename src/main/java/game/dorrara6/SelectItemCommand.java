/*
 * Handles picking an NPC from a scene list. run2 refreshes the selection, rejects an index beyond
 * the NPC count, shows a message while the player is busy, and otherwise finds the chosen NPC
 * among the active ones of the current tier and asks for confirmation through a FieldReporter.
 * Both message texts come from the strings table that the static initialiser fills with decode.
 */
package game.dorrara6;

import g.Static;

public final class SelectItemCommand implements Action {
    
    private GameState3 scene;
    
    public SelectItemCommand(GameState3 scene) {
        this.scene = scene;
    }

    public final void run2() {
        // Must come first, because the checks below read the selectedIndex it updates.
        scene.refreshSelection();
        // This tests against all NPCs, not only the filtered ones, so an index that passes can
        // still match nothing and the method then does nothing.
        if (scene.selectedIndex >= GameAssets.npcs.size()) {
            return;
        }
        if (Game.display.player.isBusy()) {
            Game.showMessage(strings[0]);
            return;
        }
        int npcCount = 0;
        int objects = GameAssets.npcs.size();
        // selectedIndex counts only active NPCs of the current tier, in list order: with A (tier
        // 1, active), B (tier 2) and C (tier 1, active), tier 1 and index 1 pick C.
        for (int i = 0; i < objects; i++) {
            StatBlock obj;
            if ((obj = (StatBlock) GameAssets.npcs.elementAt(i)).tierA == GameState3.currentTier && obj.active) {
                if (npcCount == scene.selectedIndex) {
                    StatBlock selectedNPC = (StatBlock) GameAssets.npcs.elementAt(i);
                    Game.showConfirm(strings[1], new FieldReporter(this, selectedNPC));
                    return;
                }
                npcCount++;
            }
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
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

    // Decodes length-prefixed strings from an XOR-masked char block
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // The mask repeats every 7 characters and is combined with the key before each XOR.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 61924;
                    break;
                case 1:
                    mask = 64787;
                    break;
                case 2:
                    mask = 11883;
                    break;
                case 3:
                    mask = 58537;
                    break;
                case 4:
                    mask = 59787;
                    break;
                case 5:
                    mask = 40613;
                    break;
                default:
                    mask = 48071;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each string is a length character followed by that many characters, and the results go
        // into out from offset on, so out must have room for every string in the block.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    private static String strings[];
    
    static {
        Static.regClass(192);
        cinitclone();
    }

    public static void cinitclone() {
        // Two slots, one for each message that run2 shows.
        strings = new String[2];
        decode("", 18399, strings, 0);
        "".toCharArray()[12] ^= 16508;
        int seed = 638 << 16 | 14478;
    }

    public static void clears() {}
}

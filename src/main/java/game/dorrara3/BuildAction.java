/*
 * Handles a build request from the selection grid. It picks the chosen candidate, either by index
 * or by index among candidates of one building type. It refuses with a tip if the player already
 * holds 42 items per engine or lacks the gold for the template's cost. Otherwise it shows a
 * confirmation whose EventTask carries the template and the item. Its texts come from a table
 * filled when the class loads.
 */
package game.dorrara3;

import d.Static;

public final class BuildAction implements Action {
    /**
     * Filled by cinitclone; run reads entries 0 to 6.
     */
    private static String[] buildTexts;
    public final GameState3 run;
    /**
     * -1 means no type filter, so selectedIndex indexes the full candidate list.
     */
    private final int buildingType;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public BuildAction(GameState3 run, int buildingType) {
        this.run = run;
        this.buildingType = buildingType;
    }

    public final void run() {
        // Refreshes the state before the lock check, so the check sees current values.
        this.run.update();
        if (GameState3.isLocked(this.run)) {
            return;
        }
        ItemEntry selectedItem = null;
        int index = 0;
        if (this.buildingType != -1) {
            // 按类型筛选后取第 selectedIndex 个
            int size = Game2.display.candidates.size();
            // selectedIndex counts only matching candidates: with templates typed A, B, A, filter
            // A and index 1, the third entry is chosen.
            for (int i = 0; i < size; i++) {
                ItemEntry item = (ItemEntry)Game2.display.candidates.elementAt(i);
                ItemDef template = GameAssets.findTileSet(item.templateId);
                if (template.offsetX == this.buildingType) {
                    if (index == this.run.selectedIndex) {
                        selectedItem = item;
                        break;
                    }
                    index++;
                }
            }
        } else {
            selectedItem = (ItemEntry)Game2.display.candidates.elementAt(this.run.selectedIndex);
        }
        ItemEntry finalItem = selectedItem;
        // The cap scales with engine: at engine 2, holding 84 or more items blocks the build.
        if (Game2.display.player.getItemCount() >= 42 * Game2.display.player.engine) {
            // Places the tip on an 18-pixel grid cell: with 4 columns and index 6, x is 36 and y
            // is 18.
            GameState3.showTip(this.run, buildTexts[0], this.run.selectedIndex % this.run.columns * (226 - 208), this.run.selectedIndex / this.run.columns * 18);
            return;
        }
        ItemDef template = GameAssets.findTileSet(selectedItem.templateId);
        if (template.count > Game2.display.player.gold) {
            GameState3.showTip(this.run, buildTexts[1], this.run.selectedIndex % this.run.columns * (636 - 618), this.run.selectedIndex / this.run.columns * 18);
            return;
        }
        String message;
        // Phase 0 wraps name and cost with texts 2 and 4, other phases with 5 and 6; text 3 always
        // separates name from cost.
        if (template.phase == 0) {
            message = new StringBuffer(buildTexts[2]).append(template.name).append(buildTexts[3]).append(template.count).append(buildTexts[4]).toString();
        } else {
            message = new StringBuffer(buildTexts[5]).append(template.name).append(buildTexts[3]).append(template.count).append(buildTexts[6]).toString();
        }
        Game2.showConfirm(message, new EventTask(this, template, finalItem));
    }

    private static int pickBuildValue(int offset) {
        switch (offset) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // 解密字符串表：逐字符异或，再按“长度+内容”拆分
    private static void decodeBuildTexts(String src, int mask, String[] dest, int destOff) {
        // Each char is XORed with one of seven keys picked by position mod 7, combined with mask.
        // The result is read as records of one length char followed by that many chars. So decoded
        // chars 2,'h','i',1,'x' give "hi" then "x", interned into dest from destOff onward. dest
        // must have room for every record.
        char[] chars = src.toCharArray();
        int si = 0;
        while (si < chars.length) {
            int key;
            switch (si % 7) {
                case 0: key = 4042 - 799; break;
                case 1: key = 13553 - 310 ^ 0xe9; break;
                case 2: key = 0x188 ^ 0xa700; break;
                case 3: key = 21739 - 119 ^ 0x1a7; break;
                case 4: key = 53992 - 846; break;
                case 5: key = 10253 - 405; break;
                default: key = 0x163 ^ 0xbac6; break;
            }
            chars[si] = (char)(chars[si] ^ (key ^ mask));
            si++;
        }
        int idx = 0;
        int di = destOff;
        while (idx < chars.length) {
            int length = chars[idx++];
            dest[di++] = new String(chars, idx, length).intern();
            idx += length;
        }
    }

    /**
     * Allocates the text table and fills it with decodeBuildTexts; called from the static block
     * right after class registration.
     */
    public static void cinitclone() {
        buildTexts = new String[526 - 430 ^ (0x3e8 ^ 0x38f)];
        decodeBuildTexts("", (54418 - 144 ^ 0x100) - (0x158 ^ 0xd3) ^ (541 - 344 ^ 0x1bb), buildTexts, 766 - 653 - (191 - 125) ^ (863 - 487 ^ 0x157));
        "".toCharArray()[295 - 118 ^ 0xb9] ^= 31862 - 469 ^ 0xd6;
        int millis = 30089 - 624 << (666 - 162 ^ 0x1e8) | 7308 - 605;
    }

    public static void clears() {
    }
}

/*
 * Lets a unit pick an artifact from the display's artifact list and asks for confirmation before
 * an AddItemCommand acts on it. run5 refreshes the unit, stops if it is busy, and resolves the
 * choice from the unit's selectedIndex, counting only artifacts whose info width matches order
 * unless order is -1. It then hands the looked-up info and the artifact to the confirm dialog. The
 * static block registers the class and fills the string used as the dialog prompt.
 */
package dorrara;

import unnamed.Static;

public final class BuildOrderTask implements Action {
    private static String[] strings;
    /**
     * Width to filter artifacts by, or -1 to index the full list directly.
     */
    private final int order;
    public final GameState3 unit;

    public BuildOrderTask(GameState3 unit, int order) {
        this.unit = unit;
        this.order = order;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int decodeBranch(int i) {
        switch (i) {
            case 1:
                return 632 - 631;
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

    public final void run5() {
        // refresh runs before the busy check, so the check sees the unit's updated state.
        this.unit.refresh();
        if (GameState3.isBusy(this.unit)) {
            return;
        }
        Artifact item = null;
        int i = 0;
        if (this.order != -1) {
            int size = Game.display.artifacts.size();
            // Pick the n-th artifact of the requested kind, n being the unit's selection
            for (int i2 = 0; i2 < size; i2++) {
                Artifact item2 = (Artifact) Game.display.artifacts.elementAt(i2);
                ItemInfo4 itemInfo = GameResources.findMonsterById(item2.infoId);
                // Only matching artifacts advance the counter: with order 2, selectedIndex 1 and
                // widths 2, 3, 2, the counter reaches 1 at the third artifact, which is chosen.
                if (itemInfo.width == this.order) {
                    if (i == this.unit.selectedIndex) {
                        item = item2;
                        break;
                    }
                    i++;
                }
            }
        } else {
            // With no filter the selection index is a position in the whole list and must be below
            // its size, or elementAt throws.
            item = (Artifact) Game.display.artifacts.elementAt(this.unit.selectedIndex);
        }
        // The command receives this task, the artifact's info looked up again by infoId, and the
        // artifact itself.
        Game.showConfirm(strings[0], new AddItemCommand(this, GameResources.findMonsterById(item.infoId), item));
    }

    public static void clears() {
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 43680 - 588 - (783 - 439) ^ (0x19a ^ 0x13c), strings, 0);
        "".toCharArray()[9] ^= 0x173 ^ 0x366e;
        int i = (15933 - 301 ^ 0xc8) << 792 - 776 | 29544 - 259 ^ 0x1bc;
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars
    private static void decodeStrings(String str, int key, String[] strArr, int start) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 57384 - 172 ^ 0x138;
                    break;
                case 1:
                    mask = 0x281 ^ 0xd189;
                    break;
                case 2:
                    mask = 2375 - 388 ^ 0x15c;
                    break;
                case 3:
                    mask = 43692 - 39 ^ 0x130;
                    break;
                case 4:
                    mask = 21931 - 19 ^ 0x83;
                    break;
                case 5:
                    mask = 37946 - 699;
                    break;
                default:
                    mask = 31687 - 5;
                    break;
            }
            // Masks repeat every seven chars and each one is combined with the key.
            charArray[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < charArray.length) {
            char length = charArray[pos];
            pos++;
            strArr[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    static {
        // Runs once at class initialization, so strings is filled before run5 reads strings[0].
        Static.regClass(118);
        cinitclone();
    }
}

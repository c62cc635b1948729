/*
 * Resolves which game item a board cell points to, checks bag capacity and the player's money, and
 * then asks for confirmation. run4 refreshes the Board, finds the item either by direct index or
 * by counting items whose ItemInfo4.x matches slot, and then either shows a message at the cell or
 * builds a prompt and passes it to GameCanvas.showConfirm with a QueueItemAction. All message text
 * comes from a string table filled once when the class is initialized.
 */
package game.dorrara8;

import j.Static;

public final class BuildAction implements Action {
    public final Board tile;
    /**
     * A value of -1 means tile.selected indexes GameCanvas.instance.items directly; any other
     * value is compared with ItemInfo4.x, and selected then counts only the matching items.
     */
    private final int slot;
    private static String[] strings;

    static {
        Static.regClass(115);
        cinitclone();
    }

    public BuildAction(Board tile, int slot) {
        this.tile = tile;
        this.slot = slot;
    }

    public final void run4() {
        tile.refresh();
        // refresh runs even when the board turns out to be busy, and a busy board ends the call
        // with no message.
        if (Board.isBusy(this.tile)) {
            return;
        }
        GameItem target = null;
        int matchIndex = 0;
        // Example: slot 2, selected 1, and items whose x values are [2, 0, 2, 2]. Index 0 is match
        // 0, index 2 is match 1, which equals selected, so target is items[2].
        if (this.slot != -1) {
            int size = GameCanvas.instance.items.size();
            for (int k = 0; k < size; k++) {
                GameItem candidate = (GameItem) GameCanvas.instance.items.elementAt(k);
                ItemInfo4 candidateInfo = GameAssets.findSpriteByMark(candidate.templateId);
                if (candidateInfo.x == this.slot) {
                    if (matchIndex == this.tile.selected) {
                        target = candidate;
                        break;
                    }
                    matchIndex++;
                }
            }
        } else {
            target = (GameItem) GameCanvas.instance.items.elementAt(this.tile.selected);
        }
        GameItem item = target;
        // The limit is 42 items for each unit of bagSize: with bagSize 2, a count of 84 or more
        // blocks the action.
        if (GameCanvas.instance.player.countItems() >= 42 * GameCanvas.instance.player.bagSize) {
            // The message is placed at the selected cell in an 18-pixel grid: selected 7 with 5
            // columns gives x 36 and y 18.
            Board.showMessage(this.tile, strings[0], this.tile.selected % this.tile.columns * 18, this.tile.selected / this.tile.columns * 18);
            return;
        }
        ItemInfo4 info = GameAssets.findSpriteByMark(target.templateId);
        // info.timer is compared with money, so equal values pass this check.
        if (info.timer > GameCanvas.instance.player.money) {
            Board.showMessage(this.tile, strings[1], this.tile.selected % this.tile.columns * 18, this.tile.selected / this.tile.columns * 18);
            return;
        }
        String text = (String) null;
        // info.state 0 picks one opening and closing pair, strings[2] and [4]; any other state
        // picks strings[5] and [6]. Both share strings[3] between the title and timer.
        if (info.state == 0) {
            text = new StringBuffer(strings[2]).append(info.title).append(strings[3]).append(info.timer).append(strings[4]).toString();
        } else {
            text = new StringBuffer(strings[5]).append(info.title).append(strings[3]).append(info.timer).append(strings[6]).toString();
        }
        GameCanvas.showConfirm(text, new QueueItemAction(this, info, item));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value, including negatives.
     */
    private static int option(int value) {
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

    // Each entry is stored as a length char followed by that many chars.
    private static void decrypt(String data, int key, String[] out, int offset) {
        // Each char is XORed with the key and one of seven masks chosen by its position modulo 7.
        // The result is then split into entries that are written from offset onward.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xA48F;
                    break;
                case 1:
                    mask = 0x99DE;
                    break;
                case 2:
                    mask = 0xB3D6;
                    break;
                case 3:
                    mask = 0xF4CD;
                    break;
                case 4:
                    mask = 0x444C;
                    break;
                case 5:
                    mask = 0x8E54;
                    break;
                default:
                    mask = 0xD4A5;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Has seven slots because run4 reads indexes up to strings[6].
        strings = new String[7];
        decrypt("", 2481, strings, 0);
        "".toCharArray()[9] ^= 0x4603;
        int stamp = 0x6EDC0C2C;
    }

    public static void clears() {}
}

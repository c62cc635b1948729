/*
 * Resolves the item a board cell points to, using the same lookup as the build action, and asks
 * for confirmation with a fixed prompt. run4 refreshes the ItemBoard, stops if it is busy, and
 * finds the item by direct index when index is -1, or else by counting items whose ItemInfo4.x
 * equals index. It then passes strings[0] and a QueueEntryTask carrying this action, the item's
 * info and the item to GameCanvas.showConfirm. Unlike the build path, it makes no capacity or
 * money check.
 */
package game.dorrara8;

import j.Static;

public final class SelectAction implements Action {
    public final ItemBoard owner;
    /**
     * -1 selects by absolute position in GameCanvas.instance.items; other values filter on
     * ItemInfo4.x.
     */
    private final int index;
    private static String[] strings;

    static {
        // Runs first, so the prompt string is ready before run4.
        Static.regClass(118);
        cinitclone();
    }

    public SelectAction(ItemBoard owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void run4() {
        owner.refresh();
        // refresh always runs; a busy board stops the action silently.
        if (ItemBoard.isBusy(this.owner)) {
            return;
        }
        GameItem target = null;
        int matchIndex = 0;
        // Example: index 3, selected 0, and x values [1, 3, 3]. The first match is items[1], and
        // since matchIndex 0 equals selected, it becomes the target.
        if (this.index != -1) {
            int size = GameCanvas.instance.items.size();
            for (int k = 0; k < size; k++) {
                GameItem candidate = (GameItem) GameCanvas.instance.items.elementAt(k);
                ItemInfo4 candidateInfo = GameAssets.findSpriteByMark(candidate.templateId);
                if (candidateInfo.x == this.index) {
                    if (matchIndex == this.owner.selected) {
                        target = candidate;
                        break;
                    }
                    matchIndex++;
                }
            }
        } else {
            // selected is used as a raw position in the whole item list here.
            target = (GameItem) GameCanvas.instance.items.elementAt(this.owner.selected);
        }
        GameItem item = target;
        ItemInfo4 info = GameAssets.findSpriteByMark(target.templateId);
        String text = (String) null;
        text = strings[0];
        GameCanvas.showConfirm(text, new QueueEntryTask(this, info, item));
    }

    /**
     * Maps 1 through 5 to themselves and all other values to 0.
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
        // Each char is XORed with the key and a mask picked by its position modulo 7, then split
        // into length-prefixed entries.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xDE44;
                    break;
                case 1:
                    mask = 0xD308;
                    break;
                case 2:
                    mask = 0x69F;
                    break;
                case 3:
                    mask = 0xABB5;
                    break;
                case 4:
                    mask = 0x551B;
                    break;
                case 5:
                    mask = 0x917F;
                    break;
                default:
                    mask = 0x7BC2;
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
        strings = new String[1];
        decrypt("", 0xA65A, strings, 0);
        "".toCharArray()[9] ^= 0x371D;
        int stamp = 0x3DD873D9;
    }

    public static void clears() {}
}

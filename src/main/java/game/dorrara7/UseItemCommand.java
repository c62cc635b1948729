/*
 * Command that uses an item slot on a board in one of two ways. In instant mode it hands the slot
 * to Board.applyItem. Otherwise it checks group limits from a list of ItemInfo3 entries, then
 * moves one unit of the slot into the board's active items, either stacking onto an entry of the
 * same type or adding a new one. Both paths end with Board.processPending. The one-entry message
 * table is filled when the class loads.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class UseItemCommand implements Command2 {
    private Board board;
    private final boolean instant;
    private final ItemSlot slot;
    private static String[] strings;

    static {
        Static.regClass(217);
        cinitclone();
    }

    public UseItemCommand(Board board, boolean instant, ItemSlot slot) {
        this.board = board;
        this.instant = instant;
        this.slot = slot;
    }

    public final void run3() {
        if (this.instant) {
            Board.applyItem(this.board, this.slot);
        } else {
            // total is declared outside the outer loop, so counts from every matching limit entry
            // add up as the loop goes on.
            int total = 0;
            int size = ((Vector) null).size();
            for (int i = 0; i < size; i++) {
                ItemInfo3 meta = (ItemInfo3) ((Vector) null).elementAt(i);
                // An entry matches when typeId lies between cost and cost + 5. Example: cost 10
                // and level 3, with a slot of type 12 and active items of type 11 (count 2) and
                // type 15 (count 1). That gives a total of 3, which meets the level, so the
                // message shows and nothing changes.
                if (this.slot.typeId - meta.cost >= 0 && this.slot.typeId - meta.cost <= 5) {
                    int activeCount = this.board.activeItems.size();
                    for (int j = 0; j < activeCount; j++) {
                        ItemSlot victim = (ItemSlot) this.board.activeItems.elementAt(j);
                        if (victim.typeId - meta.cost >= 0 && victim.typeId - meta.cost <= 5) {
                            total += victim.count;
                        }
                    }
                    if (total >= meta.level) {
                        Game3.showMessage(strings[0]);
                        return;
                    }
                }
            }
            // Only the first active item with the same typeId is incremented; the loop breaks
            // right after it.
            boolean stacked = false;
            int activeCount = this.board.activeItems.size();
            for (int i = 0; i < activeCount; i++) {
                ItemSlot existing = (ItemSlot) this.board.activeItems.elementAt(i);
                if (existing.typeId == this.slot.typeId) {
                    existing.count += 1;
                    stacked = true;
                    break;
                }
            }
            if (!stacked) {
                ItemSlot added = new ItemSlot(this.slot.typeId);
                ItemSlot.copyFrom(this.slot, added);
                // The count is set after copyFrom, so the new active entry holds exactly one unit
                // whatever the copy carried over.
                added.count = 1;
                this.board.activeItems.addElement(added);
            }
            this.slot.count -= 1;
            // When the slot's count reaches zero or below, the slot itself is removed from
            // board.cells.
            if (this.slot.count <= 0) {
                this.board.cells.removeElement(this.slot);
            }
        }
        // Runs after both the instant path and the stacking path, but not after the early return
        // on a reached limit.
        Board.processPending(this.board);
    }

    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 363 - 362;
        case 2:
            return 651 - 371 ^ 374 - 94 ^ 2;
        case 3:
            return 486 - 483;
        case 4:
            return 404 - 400;
        case 5:
            return 436 - 431;
        default:
            return 92 - 92;
        }
    }

    // XOR-decodes the buffer, then splits it into length-prefixed strings.
    private static void unscramble(String ctx, int salt, String[] target, int offset) {
        char[] buffer = ctx.toCharArray();
        for (int idx = 0; idx < buffer.length; ++idx) {
            int mask;
            switch (idx % (335 - 328)) {
            case 0:
                mask = 30764;
                break;
            case 1:
                mask = 22996;
                break;
            case 2:
                mask = 4386;
                break;
            case 3:
                mask = 57399;
                break;
            case 4:
                mask = 27441;
                break;
            case 5:
                mask = 14028;
                break;
            default:
                mask = 62323;
            }
            buffer[idx] = (char)(buffer[idx] ^ salt ^ mask);
        }
        int ptr = 391 - 391;
        int out = ptr + offset;
        while (ptr < buffer.length) {
            int len = buffer[ptr++];
            target[out++] = new String(buffer, ptr, len).intern();
            ptr += len;
        }
    }

    public static void cinitclone() {
        strings = new String[639 - 638];
        String encoded = "";
        unscramble(encoded, 17166, strings, 58 - 58);
        "".toCharArray()[19] ^= 30737;
        int i = 0x2DD66050;
    }

    public static void clears() {}

}

/*
 * Handles one inventory input on a Board, moving entries between the board's item cells, its
 * activeTasks list and the shared GameCanvas.pendingItems queue, and reporting each move through
 * MessageSender. Mode 4 either picks an item cell or sends one unit of a task record to the
 * pending queue. Index 1 in any other mode clears the current selection. The remaining cases
 * return a pending record to activeTasks. After any action that does not return early, the board's
 * column count, cursor and the static scroll limit are rebuilt from the new list sizes.
 */
package game.dorrara5;

import f.Static;

public final class InventoryAction implements Action {

    /**
     * Board whose lists, selection and cursor are read and changed by each execute call.
     */
    private Board owner;
    /**
     * Selects the branch in execute; 4 is the item and task branch.
     */
    private final int mode;
    /**
     * Position in the combined cells; in mode 4, values past cellItems.size() index into
     * activeTasks, and in other modes index / 2 feeds the pending-queue slot.
     */
    private final int index;

    static {
        // Registers the class and then fills the string table, so strings holds its five entries
        // before any execute call reads them.
        Static.regClass(50);
        cinitclone();
    }

    public InventoryAction(Board board, int mode, int index) {
        this.owner = board;
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final void execute() {
        if (mode == 4) {
            if (index < owner.cellItems.size()) {
                ItemInfo2 item;
                // An item with expiry time left is refused with a message, and the early return
                // also skips the layout update at the end.
                if ((item = (ItemInfo2) owner.cellItems.elementAt(index)).expireMinutes > 0) {
                    Game.showMessage(strings[0]);
                    return;
                }
                // The item becomes the bound item only when no item is already bound to the
                // player's mapLayer and this one has no bonus.
                if (Game.display.player.mapLayer == null && !item.hasBonus) {
                    Game.display.player.mapLayer = item;
                    SpriteData spriteData;
                    // Sprite origins 3 to 7 send a four-byte message of 2, originX, subType and 0,
                    // then close the dialog; any other origin only asks SpriteManager for the
                    // sprite at depth.
                    if ((spriteData = Resources.findSpriteByMark(item.templateId)).originX >= 3
                            && spriteData.originX <= 7) {
                        if (spriteData.originX >= 3 && spriteData.originX < 8) {
                            MessageSender.getInstance().sendFourBytes(2, spriteData.originX,
                                    spriteData.subType, (byte) (120 - 120));
                            Game.closeDialog();
                        }
                    } else {
                        SpriteManager.getSprite(spriteData.depth);
                    }
                }
                // The item is marked selected and its level sent, whether or not it was bound
                // above.
                Board.setSelectedIndex(owner, index);
                MessageSender.getInstance().sendByteValue(item.level);
            } else {
                // The pending queue holds at most 8 records; at 8 the request is refused before
                // any task is touched.
                if (GameCanvas.pendingItems.size() >= 8) {
                    Game.showMessage(strings[1]);
                    return;
                }
                int slot;
                // Cells past the items map onto activeTasks, so with 3 items an index of 5 reads
                // task slot 2.
                if ((slot = index - owner.cellItems.size()) < owner.activeTasks.size()) {
                    ItemRecord record = (ItemRecord) owner.activeTasks.elementAt(slot);
                    ValueRecord newRecord;
                    (newRecord = new ValueRecord(record.kind)).level = record.index;
                    boolean flag = false;
                    // flag marks a refused case, shown with strings[4]: action code 21 with an
                    // empty queue and a level of 7 or less, or a level of 155 or 156.
                    if (Board.actionCodes[Board.actionIndex] == 21 && GameCanvas.pendingItems.size() == 0
                            && (newRecord.level <= 7 || newRecord.level == 155 || newRecord.level == 156)) {
                        flag = true;
                    }
                    if (!flag) {
                        // Actor2 counts the records already queued; a second low record (index
                        // below 5) is refused, and so is a second record of index 8 or more, other
                        // than 155 and 156.
                        if (Actor2.countLowPriorityRecords() >= 1 && record.index < 5) {
                            Game.showMessage(strings[2]);
                            return;
                        }
                        if (Actor2.countHighPriorityRecords() >= 1 && record.index >= 8
                                && record.index != 155 && record.index != 156) {
                            Game.showMessage(strings[3]);
                            return;
                        }
                        // One unit moves: the queue gains a new record and the task loses one
                        // count. A task whose count reaches 0 is removed, which shifts later task
                        // slots down by one.
                        GameCanvas.pendingItems.addElement(newRecord);
                        record.count -= 1;
                        if (record.count == 0) {
                            owner.activeTasks.removeElement(record);
                        }
                        // kind goes out with a trailing byte of 0, against 1 when a record comes
                        // back.
                        MessageSender.getInstance().sendShortByteReverse(newRecord.kind, (byte) (610 - 610));
                    } else {
                        Game.showMessage(strings[4]);
                    }
                }
            }
        } else if (index == 1) {
            // With a selection, the selected item's level is sent, and both the selection and the
            // player's mapLayer are cleared.
            if (Board.getSelectedIndex(owner) != -1) {
                ItemInfo2 item = (ItemInfo2) owner.cellItems.elementAt(Board.getSelectedIndex(owner));
                MessageSender.getInstance().sendByteValue(item.level);
                Board.setSelectedIndex(owner, -1);
                Game.display.player.mapLayer = null;
            }
        } else {
            int slot;
            // The shift amount is 767 - 766 = 1, so slot is mode * 2 + index / 2; mode 1 with
            // index 3 gives slot 3.
            if ((slot = (mode << 767 - 766) + index / 2) < GameCanvas.pendingItems.size()) {
                ValueRecord record = (ValueRecord) GameCanvas.pendingItems.elementAt(slot);
                GameCanvas.pendingItems.removeElement(record);
                boolean flag = false;
                // A returned record merges into a task with the same index by adding 1 to its
                // count; otherwise a new ItemRecord carrying the record's kind is added.
                int size = owner.activeTasks.size();
                for (int j = 0; j < size; j++) {
                    ItemRecord existing;
                    if ((existing = (ItemRecord) owner.activeTasks.elementAt(j)).index == record.level) {
                        existing.count += 1;
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    ItemRecord created;
                    (created = new ItemRecord(record.level)).kind = record.kind;
                    owner.activeTasks.addElement(created);
                }
                // The trailing byte evaluates to 335 ^ 0x14e = 1.
                MessageSender.getInstance().sendShortByteReverse(record.kind, (byte) (782 - 447 ^ 0x14e));
            }
        }
        // Column and row come from the old column count, before it is recomputed below, so the
        // cursor keeps its row when the width changes.
        int column = owner.cursor % owner.columns;
        int row = owner.cursor / owner.columns;
        // One column per item plus one per task, never below 6. For example, old width 8 and
        // cursor 10 give column 2, row 1, and a new width of 6 places the cursor at 8.
        owner.columns = owner.cellItems.size() + owner.activeTasks.size();
        if (owner.columns < 6) {
            owner.columns = 6;
        }
        if (column >= owner.columns) {
            column = owner.columns - 1;
        }
        owner.cursor = row * owner.columns + column;
        // The scroll limit is the content width minus the view width plus 6, floored at 0; when
        // lastY lies beyond it, lastY and lastX are both pulled back to it.
        if ((Board.maxScroll = owner.columns * owner.cellWidth - owner.viewWidth + 6) < 0) {
            Board.maxScroll = 0;
        }
        if (Board.lastY > Board.maxScroll) {
            Board.lastY = Board.lastX = Board.maxScroll;
        }
    }
    public static void cinitclone() {
        // Allocates room for five entries and decodes them in order from slot 0.
        strings = new String[5];
        decodeStrings("", 8735, strings, 0);
        int unused = 2601 << 768 - 752 | 8405;
    }

    /**
     * Maps keys 1 through 5 to themselves and any other key to 0.
     */
    private static int lookupValue(int key) {
        switch (key) {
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

    // ── String table ────────────────────────────────────────────────────────
    private static String[] strings;

    public static void clears() {}
    /**
     * Undoes a per-character XOR whose key is positionInit combined with one of seven masks,
     * chosen by the character position modulo 7. It then splits the result into length-prefixed
     * entries and interns each into result, starting at index.
     */
    private static void decodeStrings(String encodedData, int positionInit,
                                      String[] result, int index) {
        char[] chars = encodedData.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int xorMask;
            switch (i % 7) {
                case 0:  xorMask = 58590;         break;
                case 1:  xorMask = 34880;         break;
                case 2:  xorMask = 57838;         break;
                case 3:  xorMask = 65250;         break;
                case 4:  xorMask = 57770;         break;
                case 5:  xorMask = 2975;          break;
                default: xorMask = 10776;         break;
            }
            chars[i] ^= (char) (positionInit ^ xorMask);
            i++;
        }
        // each entry is a length character followed by that many characters
        i = 0;
        int d = index;
        while (i < chars.length) {
            // The first char of each entry is its length; ++i steps past it, so the text starts at
            // the next char.
            int len = chars[i];
            String decodedStr = new String(chars, ++i, len);
            result[d] = decodedStr.intern();
            i += len;
            d++;
        }
    }
}

/*
 * Performs one inventory command on a Board when tick runs. In mode 4, slot either selects an
 * ItemEntry or moves one item from a stacked ItemRecord into the shared Sprite.menuItems list;
 * otherwise slot 1 deselects the current entry, and any other combination moves a menuItems record
 * back into the board's stacks. Each change is reported through PacketSender2. Unless a check
 * returns early with a message, tick then recomputes totalCount, the cursor and the Board scroll
 * counters.
 */
package game.dorrara3;

import d.Static;

public final class InventoryAction implements Action {
    private Board screen;
    /**
     * Together with slot, selects the command that tick performs.
     */
    private final int mode;

    /**
     * In mode 4, an index over entries followed by records; otherwise 1 means deselect and any
     * other value feeds the menuItems index.
     */
    private final int slot;

    private static String[] stringTable;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public InventoryAction(Board screen, int mode, int slot) {
        this.screen = screen;
        this.mode = mode;
        this.slot = slot;
    }

    public final void tick() {
        if (mode == 4) {
            // Slots below entries.size() name an ItemEntry; higher slots name records, offset by
            // the entry count.
            if (slot < screen.entries.size()) {
                ItemEntry ii = (ItemEntry)screen.entries.elementAt(slot);

                // An entry with minutes left cannot be selected, and the early return also skips
                // the layout update at the end.
                if (ii.remainingMinutes > 0) {
                    Game2.showMessage(stringTable[0]);

                    return;
                }

                // The entry becomes the scene only when no scene is set and it has no bonus; an
                // ItemDef offsetX of 3 to 7 then sends a four-byte packet and refreshes, and any
                // other value loads the sprite named by startY.
                if ((Game2.display.currentMenu.scene == null) && (ii.hasBonus == false)) {
                    Game2.display.currentMenu.scene = ii;

                    ItemDef ii1 = GameAssets.findTileSet(ii.templateId);

                    if ((ii1.offsetX >= 3) && (ii1.offsetX <= 7)) {
                        if ((ii1.offsetX >= 3) && (ii1.offsetX < 8)) {
                            PacketSender2.getInstance().sendFourBytes(2, ii1.offsetX, ii1.offsetY, (byte)0);
                            Game2.refresh();
                        }
                    } else {
                        SpriteCache.getSprite(ii1.startY);
                    }
                }

                Board.setCursor(screen, slot);

                PacketSender2.getInstance().sendByteValue(ii.level);
            } else {
                // menuItems holds at most eight records, so a ninth is refused.
                if (Sprite.menuItems.size() >= 8) {
                    Game2.showMessage(stringTable[1]);

                    return;
                }

                int size = slot - screen.entries.size();

                if (size < screen.records.size()) {
                    ItemRecord crate = (ItemRecord)screen.records.elementAt(size);
                    PackedRecord ii1 = new PackedRecord(crate.typeId);

                    ii1.second = crate.itemId;

                    boolean blocked = false;

                    // In world flag 21 with an empty menuItems list, item ids up to 7 and ids 155
                    // and 156 are blocked.
                    if ((Board2.worldFlags[Board.worldIndex] == 21) && (Sprite.menuItems.size() == 0)) {
                        if ((ii1.second <= 7) || (ii1.second == 155) || (ii1.second == 156)) {
                            blocked = true;
                        }
                    }

                    if (!blocked) {
                        if ((Actor.countLow() >= 1) && (crate.itemId < 5)) {
                            Game2.showMessage(stringTable[2]);

                            return;
                        }

                        if ((Actor.countCharged() >= 1) && (crate.itemId >= 8)
                                && (crate.itemId != 155) && (crate.itemId != 156)) {
                            Game2.showMessage(stringTable[3]);

                            return;
                        }

                        // Moves one item: the record joins menuItems, the stack shrinks and is
                        // dropped at zero, and the server gets the record's first value with flag
                        // 0.
                        Sprite.menuItems.addElement(ii1);

                        crate.count--;

                        if (crate.count == 0) {
                            screen.records.removeElement(crate);
                        }

                        PacketSender2.getInstance().sendIntByte(ii1.first, (byte)0);
                    } else {
                        Game2.showMessage(stringTable[4]);
                    }
                }
            }
        } else if (slot == 1) {
            // Deselect does nothing when no index is selected; otherwise it sends that entry's
            // level and clears both the cursor and the scene.
            if (Board.getSelectedIndex(screen) != -1) {
                ItemEntry ii = (ItemEntry)screen.entries.elementAt(Board.getSelectedIndex(screen));

                PacketSender2.getInstance().sendByteValue(ii.level);
                Board.setCursor(screen, -1);

                Game2.display.currentMenu.scene = null;
            }
        } else {
            // For example, mode 1 and slot 5 give 5/2 + 2 = 4, the fifth menuItems record.
            int cmdIndex = (slot / 2) + (mode << 1);

            if (cmdIndex < Sprite.menuItems.size()) {
                PackedRecord itemRecord = (PackedRecord)Sprite.menuItems.elementAt(cmdIndex);

                Sprite.menuItems.removeElement(itemRecord);

                boolean stackFull = false;

                int j = screen.records.size();

                // Returns the record to an existing stack with the same itemId, or starts a new
                // stack for it; flag 1 in the packet marks the return.
                for (int i = 0; i < j; i++) {
                    ItemRecord il1 = (ItemRecord)screen.records.elementAt(i);

                    if (il1.itemId == itemRecord.second) {
                        il1.count++;
                        stackFull = true;

                        break;
                    }
                }

                if (stackFull == false) {
                    ItemRecord il1 = new ItemRecord(itemRecord.second);
                    il1.typeId = itemRecord.first;

                    screen.records.addElement(il1);
                }

                PacketSender2.getInstance().sendIntByte(itemRecord.first, (byte)1);
            }
        }

        // col and row are taken from the old totalCount before it changes, so the cursor keeps its
        // column when the row width changes: with width 6 and cursor 8 (row 1, col 2), a new width
        // of 7 gives cursor 9. A cursor of -1 gives col -1 and row 0, so it stays -1.
        int col = screen.cursor % screen.totalCount;
        int row = screen.cursor / screen.totalCount;

        // The width counts entries plus records but never drops below 6.
        screen.totalCount = screen.entries.size() + screen.records.size();

        if (screen.totalCount < 6) {
            screen.totalCount = 6;
        }

        if (col >= screen.totalCount) {
            col = screen.totalCount - 1;
        }

        screen.cursor = row * screen.totalCount + col;

        // stageIndex is clamped at zero, and killCount and spawnCount are pulled down to it when
        // they exceed it.
        Board.stageIndex = (screen.totalCount * screen.scrollY)
                - screen.offsetX + 6;

        if (Board.stageIndex < 0) {
            Board.stageIndex = 0;
        }

        if (Board.killCount > Board.stageIndex) {
            Board.killCount = Board.spawnCount = Board.stageIndex;
        }
    }

    private static int mapCode(int code) {
        switch (code) {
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

    // Each entry of the decoded text is a length char followed by that many chars
    private static void decodeStrings(String s, int key, String[] ss, int offset) {
        char[] chars = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 58590;
                    break;
                case 1:
                    mask = 34880;
                    break;
                case 2:
                    mask = 57838;
                    break;
                case 3:
                    mask = 65250;
                    break;
                case 4:
                    mask = 57770;
                    break;
                case 5:
                    mask = 2975;
                    break;
                default:
                    mask = 10776;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int out = offset;
        while (pos < chars.length) {
            char len = chars[pos++];
            ss[out] = new String(chars, pos, len).intern();
            pos += len;
            out++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[5];
        decodeStrings("", 8735, stringTable, 0);
        "".toCharArray()[4] ^= 0x25eb;
        int key = (0xa29 << 16) | 8405;
    }

    public static void clears() {
    }
}

package game.dorrara5;

import f.Static;

public final class ItemActionTask
implements Action {
    private Board2 owner;
    private final int kind;
    private final int index;

    public ItemActionTask(Board2 owner, int kind, int index) {
        this.owner = owner;
        this.kind = kind;
        this.index = index;
    }

    public final void execute() {
        if (this.kind == 4) {
            ItemInfo2 mod;
            SpriteData frame;
            if (this.index < Actor2.itemList.size()) {
                mod = (ItemInfo2)Actor2.itemList.elementAt(this.index);
                if (mod.expireMinutes > 0) {
                    Game.showMessage(stringTable[0]);
                    return;
                }
                if (Game.display.player.mapLayer == null && !mod.hasBonus) {
                    Game.display.player.mapLayer = mod;
                    frame = Resources.findSpriteByMark(mod.templateId);
                    if (frame.originX >= 3 && frame.originX <= 7) {
                        if (frame.originX >= 3 && frame.originX < 8) {
                            MessageSender.getInstance().sendFourBytes(2, frame.originX, frame.subType, (byte)0);
                            Game.closeDialog();
                        }
                    } else {
                        this.owner.cache = SpriteManager.getSprite(frame.depth).image;
                    }
                }
                Board2.setSelectedIndex(this.owner, this.index);
                MessageSender.getInstance().sendByteValue(mod.level);
            } else {
                ValueRecord action;
                if (GameCanvas.pendingItems.size() >= 8) {
                    Game.showMessage(stringTable[1]);
                    return;
                }
                int classIndex = this.index - Actor2.itemList.size();
                if (classIndex < this.owner.messages.size()) {
                    ItemRecord entry = (ItemRecord)this.owner.messages.elementAt(classIndex);
                    action = new ValueRecord(entry.kind);
                    action.level = entry.index;
                    boolean check = false;
                    if (Board2.modes[Board2.modeIndex] == 21 && GameCanvas.pendingItems.size() == 0 && (action.level <= 7 || action.level == 155 || action.level == 156)) {
                        check = true;
                    }
                    if (!check) {
                        if (Actor2.countLowPriorityRecords() >= 1 && entry.index < 5) {
                            Game.showMessage(stringTable[2]);
                            return;
                        }
                        if (Actor2.countHighPriorityRecords() >= 1 && entry.index >= 8 && entry.index != 155 && entry.index != 156) {
                            Game.showMessage(stringTable[3]);
                            return;
                        }
                        GameCanvas.pendingItems.addElement(action);
                        --entry.count;
                        if (entry.count == 0) {
                            this.owner.messages.removeElement(entry);
                        }
                        MessageSender.getInstance().sendShortByteReverse(action.kind, (byte)0);
                    } else {
                        Game.showMessage(stringTable[4]);
                    }
                }
            }
        } else if (this.index == 1) {
            if (Board2.getSelectedIndex(this.owner) != -1) {
                ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(Board2.getSelectedIndex(this.owner));
                MessageSender.getInstance().sendByteValue(item.level);
                Board2.setSelectedIndex(this.owner, -1);
                Game.display.player.mapLayer = null;
                this.owner.cache = null;
            }
        } else {
            int removedIndex;
            if ((removedIndex = (this.kind << 1) + this.index / 2) < GameCanvas.pendingItems.size()) {
                ValueRecord removed = (ValueRecord)GameCanvas.pendingItems.elementAt(removedIndex);
                GameCanvas.pendingItems.removeElement(removed);
                byte found = 0;
                int j = 0;
                int count = this.owner.messages.size();
                while (j < count) {
                    ItemRecord restore = (ItemRecord)this.owner.messages.elementAt(j);
                    if (restore.index == removed.level) {
                        ++restore.count;
                        found = 1;
                        break;
                    }
                    ++j;
                }
                if (found == 0) {
                    ItemRecord restore = new ItemRecord(removed.level);
                    restore.kind = removed.kind;
                    this.owner.messages.addElement(restore);
                }
                MessageSender.getInstance().sendShortByteReverse(removed.kind, (byte)1);
            }
        }
        // keep the cursor and the scroll range inside the resized grid
        int column = this.owner.mapWidth % this.owner.columns;
        int row = this.owner.mapWidth / this.owner.columns;
        this.owner.columns = this.owner.messages.size() + Actor2.itemList.size();
        if (this.owner.columns < 6) {
            this.owner.columns = 6;
        }
        if (column >= this.owner.columns) {
            column = this.owner.columns - 1;
        }
        this.owner.mapWidth = row * this.owner.columns + column;
        Board2.maxScroll = this.owner.cellWidth * this.owner.columns - this.owner.posX + 6;
        if (Board2.maxScroll < 0) {
            Board2.maxScroll = 0;
        }
        if (Board2.baseX > Board2.maxScroll) {
            Board2.baseX = Board2.maxScroll;
            Board2.scrollTargetX = Board2.baseX;
        }
    }

    private static int mapKind(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes the packed string table; every entry is prefixed by its length
    private static void decodeStrings(String xorString, int xorKey, String[] table, int startIdx) {
        char[] chars = xorString.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key = xorKey;
            switch (i % 7) {
                case 0: {
                    key ^= 29993;
                    break;
                }
                case 1: {
                    key ^= 38060;
                    break;
                }
                case 2: {
                    key ^= 12574;
                    break;
                }
                case 3: {
                    key ^= 31928;
                    break;
                }
                case 4: {
                    key ^= 2385;
                    break;
                }
                case 5: {
                    key ^= 58092;
                    break;
                }
                default: {
                    key ^= 39460;
                }
            }
            chars[i] = (char)((char)(chars[i] ^ key));
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            table[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(197);
        ItemActionTask.cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[5];
        ItemActionTask.decodeStrings("", 10464, stringTable, 0);
        int mask = 28923 << 16 | 19113;
    }

    private static String[] stringTable;
}

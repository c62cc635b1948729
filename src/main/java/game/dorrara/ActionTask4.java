package game.dorrara;

import b.Static;

public final class ActionTask4
implements Action {
    private GameState owner;
    private final int kind;
    private final int index;

    public ActionTask4(GameState owner, int kind, int index) {
        this.owner = owner;
        this.kind = kind;
        this.index = index;
    }

    public final void perform() {
        if (this.kind == 4) {
            GameItem mod;
            ItemTemplate2 frame;
            if (this.index < CharacterSprite.pendingEvents.size()) {
                mod = (GameItem)CharacterSprite.pendingEvents.elementAt(this.index);
                if (mod.expireMinutes > 0) {
                    Game.showMessage(stringTable[0]);
                    return;
                }
                if (Game.display.player.active2 == null && !mod.identified) {
                    Game.display.player.active2 = mod;
                    frame = Resources.findFrameByMark(mod.itemId);
                    if (frame.height >= 3 && frame.height <= 7) {
                        if (frame.height >= 3 && frame.height < 8) {
                            PacketSender.getInstance().sendFourBytes(2, frame.height, frame.width, (byte)0);
                            Game.updateView();
                        }
                    } else {
                        this.owner.actorList = SpriteManager.getEntry(frame.state).label;
                    }
                }
                GameState.selectIndex(this.owner, this.index);
                PacketSender.getInstance().sendShortCommand(mod.weight);
            } else {
                Slot action;
                if (GameCanvas.pendingActions.size() >= 8) {
                    Game.showMessage(stringTable[1]);
                    return;
                }
                int classIndex = this.index - CharacterSprite.pendingEvents.size();
                if (classIndex < this.owner.entries.size()) {
                    ItemTemplate entry = (ItemTemplate)this.owner.entries.elementAt(classIndex);
                    action = new Slot(entry.subId);
                    action.second = entry.typeId;
                    boolean check = false;
                    if (GameState.slotTypes[GameState.selectedSlot] == 21 && GameCanvas.pendingActions.size() == 0 && (action.second <= 7 || action.second == 155 || action.second == 156)) {
                        check = true;
                    }
                    if (!check) {
                        if (CharacterSprite.getCount() >= 1 && entry.typeId < 5) {
                            Game.showMessage(stringTable[2]);
                            return;
                        }
                        if (CharacterSprite.countActiveEffects() >= 1 && entry.typeId >= 8 && entry.typeId != 155 && entry.typeId != 156) {
                            Game.showMessage(stringTable[3]);
                            return;
                        }
                        GameCanvas.pendingActions.addElement(action);
                        --entry.count;
                        if (entry.count == 0) {
                            this.owner.entries.removeElement(entry);
                        }
                        PacketSender.getInstance().sendByteShort(action.first, (byte)0);
                    } else {
                        Game.showMessage(stringTable[4]);
                    }
                }
            }
        } else if (this.index == 1) {
            if (GameState.selectedIndex(this.owner) != -1) {
                GameItem item = (GameItem)CharacterSprite.pendingEvents.elementAt(GameState.selectedIndex(this.owner));
                PacketSender.getInstance().sendShortCommand(item.weight);
                GameState.selectIndex(this.owner, -1);
                Game.display.player.active2 = null;
                this.owner.actorList = null;
            }
        } else {
            int removedIndex;
            if ((removedIndex = (this.kind << 1) + this.index / 2) < GameCanvas.pendingActions.size()) {
                Slot removed = (Slot)GameCanvas.pendingActions.elementAt(removedIndex);
                GameCanvas.pendingActions.removeElement(removed);
                byte found = 0;
                int j = 0;
                int count = this.owner.entries.size();
                while (j < count) {
                    ItemTemplate restore = (ItemTemplate)this.owner.entries.elementAt(j);
                    if (restore.typeId == removed.second) {
                        ++restore.count;
                        found = 1;
                        break;
                    }
                    ++j;
                }
                if (found == 0) {
                    ItemTemplate restore = new ItemTemplate(removed.second);
                    restore.subId = removed.first;
                    this.owner.entries.addElement(restore);
                }
                PacketSender.getInstance().sendByteShort(removed.first, (byte)1);
            }
        }
        // keep the cursor and the scroll range inside the resized grid
        int column = this.owner.cursor % this.owner.pageSize;
        int row = this.owner.cursor / this.owner.pageSize;
        this.owner.pageSize = this.owner.entries.size() + CharacterSprite.pendingEvents.size();
        if (this.owner.pageSize < 6) {
            this.owner.pageSize = 6;
        }
        if (column >= this.owner.pageSize) {
            column = this.owner.pageSize - 1;
        }
        this.owner.cursor = row * this.owner.pageSize + column;
        GameState.scrollMax = this.owner.rows * this.owner.pageSize - this.owner.viewHeight + 6;
        if (GameState.scrollMax < 0) {
            GameState.scrollMax = 0;
        }
        if (GameState.scrollPos > GameState.scrollMax) {
            GameState.scrollPos = GameState.scrollMax;
            GameState.scrollTarget = GameState.scrollPos;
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
        ActionTask4.cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[5];
        ActionTask4.decodeStrings("", 10464, stringTable, 0);
        "".toCharArray()[6] ^= 16315;
        int mask = 28923 << 16 | 19113;
    }

    private static String[] stringTable;
}

/*
 * Runs one pick on an inventory screen, moving entries between the screen's item list (doors), its
 * entry list (bullets) and the shared MapCanvas event queue. Depending on index and action it
 * either queues an entry or selects an item, releases the selected item, or takes a queued entry
 * back into bullets, sending a PacketSender message in each case. When perform does not return
 * early, it then resizes the screen grid to the new list sizes and clamps the cursor and the
 * shared scroll values on ActorSprite2.
 */
package dorrara.game;

import i.Static;

public final class InventoryAction implements MenuAction {
    private ActorSprite2 screen;
    /**
     * Selects the mode of perform: 4 picks from the combined item and entry list, any other value
     * with action 1 releases the selected item, and all else addresses a queue slot together with
     * action.
     */
    private final int index;
    private final int action;
    private static String[] strings;

    static {
        // Registers the class and fills strings before any perform call can show a message from
        // it.
        Static.regClass(50);
        cinitclone();
    }

    public InventoryAction(ActorSprite2 screen, int index, int action) {
        this.screen = screen;
        this.index = index;
        this.action = action;
    }

    public final void perform() {
        int slot = 0;
        InventoryItem item = null;
        if (index == 4) {
            if (action >= screen.doors.size()) {
                // The queue takes at most 8 entries; a further pick shows a message and returns
                // before the grid is resized.
                if (MapCanvas.eventQueue.size() >= 8) {
                    Game.showMessage(strings[1]);
                    return;
                }
                // Entries follow the items in the combined list: with 2 items, action 4 gives
                // bullets slot 2, and a slot past the end does nothing.
                slot = action - screen.doors.size();
                if (slot < screen.bullets.size()) {
                    TemplateEntry entry = (TemplateEntry)screen.bullets.elementAt(slot);
                    // The queued entry is built from the entry's level and carries its code as
                    // tileCount, which is matched again when it is taken back.
                    ListEntry2 drop = new ListEntry2(entry.level);
                    drop.tileCount = entry.code;
                    boolean blocked = false;
                    // In world type 21 with an empty queue, codes up to 7 and codes 155 and 156
                    // are refused with a message.
                    if (GameScreen3.worldTypes[ActorSprite2.worldIndex] == 21
                            && MapCanvas.eventQueue.size() == 0
                            && (drop.tileCount <= 7
                                || drop.tileCount == 155
                                || drop.tileCount == 156)) {
                        blocked = true;
                    }
                    if (!blocked) {
                        // Codes below 5 are refused while any inactive effect is counted; codes of
                        // 8 and above, apart from 155 and 156, are refused while any active effect
                        // is counted.
                        if (CharacterSprite.countInactiveEffects() >= 1 && entry.code < 5) {
                            Game.showMessage(strings[2]);
                            return;
                        }
                        if (CharacterSprite.countActiveEffects() >= 1
                                && (entry.code >= 8 && entry.code != 155 && entry.code != 156)) {
                            Game.showMessage(strings[3]);
                            return;
                        }
                        MapCanvas.eventQueue.addElement(drop);
                        // One count is used per queued copy, and the entry leaves bullets only at
                        // zero, so a count of 3 allows three picks.
                        entry.count--;
                        if (entry.count == 0) {
                            screen.bullets.removeElement(entry);
                        }
                        // Flag 0 marks a queued entry; the take-back branch sends the same
                        // tileIndex with flag 1.
                        PacketSender.getInstance().sendIntByteShort(drop.tileIndex, (byte) 0);
                    } else {
                        Game.showMessage(strings[4]);
                    }
                }
            } else {
                item = (InventoryItem)screen.doors.elementAt(action);
                // Items with remaining expiry minutes cannot be selected.
                if (item.expireMinutes > 0) {
                    Game.showMessage(strings[0]);
                    return;
                }
                // Only with no scene set and no price shown does the item become the menu scene
                // and its template get used; in every case reached here it becomes the selected
                // level and its stackLimit is sent.
                if (Game.display.currentMenu.scene == null && !item.showPrice) {
                    Game.display.currentMenu.scene = item;
                    SkillDef tmpl = GameResources.findTemplate(item.templateId);
                    // Templates with sizeX outside 3 to 7 go to a sprite lookup by frameCount;
                    // sizeX 3 to 7 sends a packet with sizeX and sizeY and reports the item as
                    // used.
                    if (tmpl.sizeX < 3 || tmpl.sizeX > 7) {
                        SpriteCache.lookupEntry(tmpl.frameCount);
                    } else if (tmpl.sizeX >= 3) {
                        if (tmpl.sizeX < 8) {
                            PacketSender.getInstance().sendThreeBytesAndByte(2, tmpl.sizeX, tmpl.sizeY, (byte)0);
                            Game.onItemUsed();
                        }
                    }
                }
                ActorSprite2.setLevel(screen, action);
                PacketSender.getInstance().sendByteValue(item.stackLimit);
            }
        } else if (action == 1) {
            // A level of -1 means nothing is selected, so this branch then does nothing; otherwise
            // it sends the item's stackLimit, clears the level to -1 and empties the scene.
            if (ActorSprite2.getLevel(screen) != -1) {
                item = (InventoryItem)screen.doors.elementAt(ActorSprite2.getLevel(screen));
                PacketSender.getInstance().sendByteValue(item.stackLimit);
                ActorSprite2.setLevel(screen, -1);
                Game.display.currentMenu.scene = null;
            }
        } else {
            // Each index covers two slots and action/2 picks between them: index 1 with action 3
            // gives slot 2 + 1 = 3.
            slot = (index << 1) + action / 2;
            if (slot < MapCanvas.eventQueue.size()) {
                ListEntry2 drop = (ListEntry2)MapCanvas.eventQueue.elementAt(slot);
                MapCanvas.eventQueue.removeElement(drop);
                boolean merged = false;
                int limit = screen.bullets.size();
                // A returned entry raises the count of the first bullets entry with the same code;
                // with no match a new entry is added using the drop's tileIndex as its level.
                for (int iter = 0; iter < limit; ++iter) {
                    TemplateEntry entry = (TemplateEntry)screen.bullets.elementAt(iter);
                    if (entry.code != drop.tileCount) continue;
                    ++entry.count;
                    merged = true;
                    break;
                }
                if (!merged) {
                    TemplateEntry entry = new TemplateEntry(drop.tileCount);
                    entry.level = drop.tileIndex;
                    screen.bullets.addElement(entry);
                }
                PacketSender.getInstance().sendIntByteShort(drop.tileIndex, (byte) 1);
            }
        }
        // Keep the cursor inside the resized grid and clamp the scroll position.
        int pos = screen.cursor % screen.columns;
        int row = screen.cursor / screen.columns;
        // The column count becomes the total of items and entries, at least 6, keeping the row and
        // clamping the column: cursor 10 with 6 columns is row 1, column 4, and with 8 columns it
        // becomes 12.
        screen.columns = screen.doors.size() + screen.bullets.size();
        if (screen.columns < 6) {
            screen.columns = 6;
        }
        if (pos >= screen.columns) {
            pos = screen.columns - 1;
        }
        screen.cursor = row * screen.columns + pos;
        // The scroll limit is the grid width beyond the visible width plus 6, floored at 0; scroll
        // values past it are pulled back to it.
        ActorSprite2.stageIndex = screen.columns * screen.cellWidth - screen.mapWidth + 6;
        if (ActorSprite2.stageIndex < 0) {
            ActorSprite2.stageIndex = 0;
        }
        if (ActorSprite2.killCount > ActorSprite2.stageIndex) {
            ActorSprite2.spawnCount = ActorSprite2.stageIndex;
            ActorSprite2.killCount = ActorSprite2.stageIndex;
        }
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for every other code.
     */
    private static int mapSlotCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    // Decodes length-prefixed strings packed into one XOR-masked string.
    private static void decodeStrings(String data, int mask, String[] result, int i) {
        // Each char is XORed with the mask and with one of seven factors chosen by its position
        // modulo 7.
        char[] chars = data.toCharArray();
        for (int j = 0; j < chars.length; ++j) {
            int factor;
            switch (j % 7) {
                case 0: {
                    factor = 58590;
                    break;
                }
                case 1: {
                    factor = 34880;
                    break;
                }
                case 2: {
                    factor = 57838;
                    break;
                }
                case 3: {
                    factor = 65250;
                    break;
                }
                case 4: {
                    factor = 57770;
                    break;
                }
                case 5: {
                    factor = 2975;
                    break;
                }
                default: {
                    factor = 10776;
                }
            }
            chars[j] ^= mask ^ factor;
        }
        int j = 0;
        int index = i;
        // The decoded chars are read as runs, each a length char followed by that many chars, and
        // each run becomes one interned string stored from index i onwards.
        while (j < chars.length) {
            int len = chars[j++];
            result[index] = new String(chars, j, len).intern();
            j += len;
            ++index;
        }
    }

    public static void cinitclone() {
        // Allocates the five messages perform shows and decodes them into slots 0 to 4.
        strings = new String[5];
        decodeStrings("", 8735, strings, 0);
        char[] chars = "".toCharArray();
        chars[4] ^= 9707;
        int packed = 2601 << 16 | 8405;
    }

    public static void clears() {
    }
}

package game.dorrara5;
import java.util.Vector;

/**
 * Applies server updates to units, items and labels in the world, and sends follow-up requests
 * through sendBytes and network.
 */
public final class GameWorld extends BaseScreen {

    public static String title;

    public static int mode;
    public static int frameCount3;
    public static int cameraX3;
    public static int cameraY2;
    public int cursorX;
    public int cursorY;
    public int cursorHeight;
    private static String[] strings;
    public Vector units;
    public Vector sprites;
    public GameCanvas player;
    public Vector enemies;
    private static int bitState2;
    public MessageSender network;


    public static OptionMenu panelA, panelB, panelC;

    /**
     * Moves the label found with kind and category 14 onto the unit. If the unit is gone, the
     * label is marked ready instead. Hint codes reach open panels only for the player's own unit.
     */
    public final void syncUnitState(short unitId, short kind, byte code) {
        LabelItem label;
        if ((label = (LabelItem) this.findByKind(kind, 919 - 905)) != null) {
            Sprite3 entity;
            if ((entity = (Actor2) this.findById(unitId)) != null) {
                label.moveTo(entity.idX, entity.idY);
            } else {
                label.ready = (422 - 421) != 0;
            }
            if (this.player.unitId == unitId) {
                if (panelA != null && panelA.isMenuLevel()) {
                    panelA.nextHint(code);
                }
                if (panelB != null && panelB.isMenuLevel()) {
                    panelB.nextHint(code);
                }
                if (panelC != null && panelC.isMenuLevel()) {
                    panelC.nextHint(code);
                }
            }
        }
    }

    /**
     * Copies the update onto the first entry in vector with the same level. With no match the
     * vector is left unchanged. hasExtra is forced true and startTime restarts at the moment of
     * receipt.
     */
    private void updateEntry(Vector vector, ItemInfo2 info) {
        ItemInfo2 entry;
        if ((entry = findEntry(vector, info.level)) != null) {
            entry.hasExtra = (644 - 167 ^ 0x1dc) != 0;
            entry.gradeIndex = info.gradeIndex;
            entry.expireMinutes = info.expireMinutes;
            entry.baseStats = info.baseStats;
            entry.subItems = info.subItems;
            entry.statValues = info.statValues;
            entry.durability = info.durability;
            entry.startTime = System.currentTimeMillis();
            entry.boundState = info.boundState;
            // enhanceLevel is copied only when it is zero or more; a negative value keeps the old
            // level.
            if (info.enhanceLevel > (0x20a ^ 0xfffffdf5)) {
                entry.enhanceLevel = info.enhanceLevel;
            }
        }
    }

    /**
     * The same item may sit in several lists, so every list holding a copy is updated before the
     * current screen is refreshed.
     */
    public final void dispatchEvent(ItemInfo2 info) {
        this.updateEntry(Actor2.itemList, info);
        if (Board2.currentActor != null) {
            this.updateEntry(Board2.currentActor.activeSkills, info);
            // Effects are updated only when animFrame2 is not -1 or animSet is at least 0, and the
            // list is non-empty.
            if ((Board2.currentActor.animFrame2 != (0x16a ^ 0xfffffe95) || Board2.currentActor.animSet > (0x314 ^ 0xfffffceb))
                    && Board2.currentActor.effects != null && Board2.currentActor.effects.size() > (644 - 644)) {
                this.updateEntry(Board2.currentActor.effects, info);
            }
        }
        this.updateEntry(this.player.buffer, info);
        this.updateEntry(this.player.effects5, info);
        this.updateEntry(Actor2.eventQueue, info);
        this.updateEntry(Board2.getInstance().ownedList, info);
        if (Board2.getInstance().extraList != null && Board2.getInstance().extraList.size() > (656 - 656)) {
            this.updateEntry(Board2.getInstance().extraList, info);
        }
        if (Game.currentScreen == Board2.getInstance()) {
            Board2.getInstance().refresh();
            // Modes 21 and 25 reset the board, mode 32 advances it, and any other mode dispatches
            // the handler queue.
            if (Board2.modes[Board2.modeIndex] == (419 - 244 ^ 0xba) || Board2.modes[Board2.modeIndex] == (407 - 24 ^ 0x166)) {
                Board2.getInstance().reset();
            } else if (Board2.modes[Board2.modeIndex] == 728 - 696) {
                Board2.getInstance().advance();
            } else {
                Board2.getInstance().handler.queue.dispatch();
            }
        } else if (Game.currentScreen == ItemListScreen.getInstance()) {
            ItemListScreen.getInstance().refreshText(info.level);
        } else if (Game.currentScreen == Game.instance) {
            Game.instance.clearScreenState();
        }
    }

    /**
     * Only flag 1 applies value, truncated to a byte; any other flag resets state to 0.
     */
    public final void setUnitState(short unitId, int flag, int value) {
        Actor2 entity;
        if ((entity = (Actor2) this.findById(unitId)) == null) {
            return;
        }
        if (flag == (543 - 542)) {
            entity.state = (byte) value;
        } else {
            entity.state = (byte) (668 - 234 ^ 0x1b2);
        }
    }

    public final void applyEffect(short unitId, byte kind, short amount, int limit, int flag) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) == null) {
            return;
        }
        // A limit of zero or less zeroes health and timer, sets stateCode to 3 and shows no label.
        if (limit <= (0x97 ^ 0x97)) {
            actor.health = (0x97 ^ 0x97);
            actor.timer = (0x341 ^ 0x341);
            actor.stateCode = (byte) (0x15b ^ 0x158);
            return;
        }
        switch (kind) {
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x15:
            case 0x16: {
                // health and timer are only raised to limit, never lowered.
                if (actor.health < limit) {
                    actor.timer = limit;
                    actor.health = limit;
                }
                // A positive amount shows a fixed text; zero or a negative amount is appended to a
                // prefix text.
                this.addLabel(amount > (0x75 ^ 0x75) ? strings[(0x1d6 ^ 0x23c) - (0x374 ^ 0xf7)]
                        : new StringBuffer(strings[(1041 - 102 ^ 0x17d) - (0x368 ^ 0x106)]).append(amount).toString(), 267 - 263, actor.idX - (0x398 ^ 0x392), actor.idY - (0x1fd ^ 0x1e3), 0x349 ^ 0x349, 694 - 695);
                break;
            }
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x17:
            case 0x18: {
                if (actor.cellY < limit) {
                    actor.cellY = limit;
                }
                this.addLabel(amount > (0xae ^ 0xae) ? strings[1995 - 922 - (0x2b ^ 0x3e3)]
                        : new StringBuffer(strings[0x1b2 ^ 0x1e ^ (279 - 158 ^ 0x1bf)]).append(amount).toString(), 577 - 439 ^ 0x89, actor.idX - (892 - 474 ^ 0x1a8), actor.idY - (139 - 99), 316 - 316, 201 - 327 ^ 0x7d);
            }
            case 0x22:
            case 0x52:
            case 0x55: {
                // In this group flag 1 raises health as kinds 1 to 3 do; other flags raise cellY
                // as kinds 4 to 6 do.
                if (flag == 2 - 1) {
                    if (actor.health < limit) {
                        actor.timer = limit;
                        actor.health = limit;
                    }
                    this.addLabel(amount > (0xa6 ^ 0xa6) ? strings[861 - 333 - (0x2cd ^ 0x364)]
                            : new StringBuffer(strings[0x93 ^ 0x187 ^ (664 - 244 ^ 0xd8)]).append(amount).toString(), 207 - 91 ^ 0x70, actor.idX - (376 - 274 ^ 0x6c), actor.idY - (801 - 771), 0x199 ^ 0x199, -282 - 2 ^ 0x11b);
                } else {
                    if (actor.cellY < limit) {
                        actor.cellY = limit;
                    }
                    this.addLabel(amount > (0xd9 ^ 0xd9) ? strings[(807 - 17 ^ 0x194) - (0x35 ^ 0x22c)]
                            : new StringBuffer(strings[(0x1a4 ^ 0x12c) - (514 - 484)]).append(amount).toString(), 481 - 478, actor.idX - (703 - 693), actor.idY - (600 - 234 ^ 0x146), 521 - 51 ^ 0x1d6, -19 - 273 ^ 0x123);
                }
            }
        }
    }

    /**
     * Linear scan returning the first element whose level matches, or null. Every element must be
     * an ItemInfo2.
     */
    private static ItemInfo2 findEntry(Vector vector, short level) {
        int size;
        int i;
        ItemInfo2 item;
        size = vector.size();

        for (i = (656 - 336 ^ 0x140); i < size; ++i) {
            if ((item = (ItemInfo2) vector.elementAt(i)).level == level) {
                return item;
            }
        }

        return null;
    }

    /**
     * Moves an item from itemList to eventQueue. The -1 check keeps duplicates out of eventQueue.
     */
    public final void enqueueEntry(short id) {
        ItemInfo2 item;
        if ((item = findEntry(Actor2.itemList, id)) != null) {
            Actor2.itemList.removeElement(item);
            if (Actor2.indexOfMatchingTile(Actor2.eventQueue, item) == (384 - 468 ^ 0x53)) {
                Actor2.eventQueue.addElement(item);
            }
        } else if (Board2.getInstance() == Game.currentScreen && Board2.modes[Board2.modeIndex] == (579 - 193 ^ 0x194)) {
            Board2.getInstance().select(0x317 ^ 0x317);
        }
    }

    /**
     * Reverse of enqueueEntry; the item is added only if itemList does not already hold it.
     */
    public final void dequeueEntry(short id) {
        ItemInfo2 item;
        if ((item = findEntry(Actor2.eventQueue, id)) != null) {
            Actor2.eventQueue.removeElement(item);
            if (Actor2.indexOfMatchingTile(Actor2.itemList, item) == (557 - 558)) {
                Actor2.itemList.addElement(item);
            }
        }
    }

    public final void setReadyList(Vector queue) {
        byte[] data;
        // The caller's Vector becomes the queue itself, so later changes through either reference
        // are shared.
        Actor2.eventQueue = queue;
        data = new byte[(223 - 222)];
        // The request is one byte, 22, sent with first argument 0 and the flag true.
        data[0x1e8 ^ 0x1e8] = (byte) (0x2c4 ^ 0x2d2);
        this.sendBytes(370 - 55 ^ 0x13b, (704 - 342 ^ 0x16b) != 0, data);
    }

    /**
     * Each byte of bs becomes one kind-4 entry with that slot. An empty array leaves enemies
     * empty, but the request is still sent.
     */
    public final void loadEntries(byte[] bs) {
        ItemInfo2 item;
        byte[] data;
        this.enemies.removeAllElements();
        int length = bs.length;
        Object unused = null;

        for (int i = (783 - 355 ^ 0x1ac); i < length; ++i) {
            item = new ItemInfo2();
            item.kind = (byte) (527 - 118 ^ 0x19d);
            item.slot = bs[i];
            item.hasExtra = (256 - 189 ^ 0x42) != 0;
            item.isLocked = (446 - 445) != 0;
            this.enemies.addElement(item);
        }
        data = new byte[(34 - 32)];
        // The request bytes are {0, 19}.
        data[0xb ^ 0xa] = (byte) (704 - 452 ^ 0xef);
        this.sendBytes(224 - 223, (656 - 271 ^ 0x180) != 0, data);
    }

    public final void loadVisibleEntries() {
        ItemTemplate template;
        byte[] data;
        this.enemies.removeAllElements();
        int size = GameAssets.objectEntries.size();
        Object unused = null;

        // Only templates marked isUnique are listed.
        for (int i = (721 - 344 ^ 0x179); i < size; ++i) {
            if ((template = (ItemTemplate) GameAssets.objectEntries.elementAt(i)).isUnique) {
                this.enemies.addElement(template);
            }
        }

        data = new byte[(10 - 8)];
        // The request bytes are {0, 10}, sent with first argument 1.
        data[801 - 800] = (byte) (746 - 736);
        this.sendBytes(300 - 274 ^ 0x1b, (617 - 616) != 0, data);
    }

    public final void setEntries(Vector list) {
        ItemInfo2 owned;
        SpriteData data;
        this.enemies = list;
        // list must hold at least one element; elementAt(0) throws on an empty Vector.
        owned = (ItemInfo2) list.elementAt(920 - 920);
        data = GameAssets.findSpriteByMark(owned.templateId);

        // originX from 3 to 7 or from 14 to 18 sends {0, 9}. Any other value sends the nine bytes
        // 11, 12, ..., 18, 0.
        if ((data.originX > (0x265 ^ 0x267) && data.originX < (0x3a4 ^ 0x3ac))
                || (data.originX >= (236 - 146 ^ 0x54) && data.originX <= 104 - 86)) {
            Board2 board = Board2.getInstance();
            byte[] data2 = new byte[283 - 281];
            data2[0x2fc ^ 0x2fd] = (byte) (899 - 669 ^ 0xef);
            board.sendBytes(810 - 809, (0x18f ^ 0x18e) != 0, data2);
        } else {
            Board2 board = Board2.getInstance();
            byte[] data2 = new byte[0x27a ^ 0x273];
            data2[577 - 577] = (byte) (0x12e ^ 0x125);
            data2[435 - 162 ^ 0x110] = (byte) (0x2ea ^ 0x2e6);
            data2[731 - 253 ^ 0x1dc] = (byte) (0x332 ^ 0x33f);
            data2[30 - 27] = (byte) (464 - 151 ^ 0x137);
            data2[968 - 964] = (byte) (0x24d ^ 0x242);
            data2[0x1e1 ^ 0x1e4] = (byte) (470 - 456 ^ 0x1e);
            data2[0x26a ^ 0x26c] = (byte) (896 - 879);
            data2[0x1ca ^ 0x1cd] = (byte) (0x13c ^ 0x12e);
            board.sendBytes(617 - 486 ^ 0x83, (0x12f ^ 0x12e) != 0, data2);
        }

        // flush runs after either request.
        Board2.getInstance().flush();
    }

    public final void showUnitMessage(short unitId, String message) {
        Sprite3 sprite;
        if ((sprite = this.findAnyById(unitId)) != null) {
            sprite.pendingDialog = null;
            if (sprite instanceof Actor2) {
                // A colorIndex of -1 shows the text with 50 and also logs name plus message to the
                // carousel. Any other value shows it with 500 and logs nothing. Non-actors get 50.
                if (((Actor2) sprite).colorIndex != (-164 - 244 ^ 0x197)) {
                    GameWorld.showFloatingText(sprite, message, 381 - 54 ^ 0xb3);
                    return;
                }
                GameWorld.showFloatingText(sprite, message, 439 - 389);
                CarouselMenu.getInstance().addItem(new StringBuffer(String.valueOf(((Actor2) sprite).name)).append(strings[0x27 ^ 0x81 ^ (0x188 ^ 0x17d)]).append(message).toString(), null);
                return;
            }
            GameWorld.showFloatingText(sprite, message, 0x326 ^ 0x314);
        }
    }

    public final void finishTask(short id) {
        ItemInfo2 item;
        if ((item = findEntry(Actor2.itemList, id)) != null) {
            Actor2.itemList.removeElement(item);
            SpriteData data = GameAssets.findSpriteByMark(item.templateId);
            // Integer division by 5: a timer of 12 adds 2, and a timer below 5 adds nothing.
            player.debugFlag += (long) (data.timer / (0x201 ^ 0x204));
            Game.showText(strings[1098 - 623 ^ 1376 - 944], (0x3c4 ^ 0x3c4) != 0);
        }
    }

    public final void consumeItem(short id) {
        ItemRecord record;
        if ((record = ItemRecord.findByKind(id)) != null) {
            // Takes one use. The record is dropped at zero or below, and a fifth of the template
            // count is added, rounded down.
            record.count -= 0x106 ^ 0x107;
            if (record.count <= (0xb0 ^ 0xb0)) {
                GameCanvas.ownedItems.removeElement(record);
                ItemTemplate template = GameAssets.findEntry(record.index);
                player.debugFlag += (long) (template.count / (706 - 312 ^ 0x18f));
                Game.showText(strings[(0x3ae ^ 0xd) - (6 ^ 0x33e)]);
            }
        }
    }

    /**
     * Both branches create the same projectile aimed from the player. Only a found entry is
     * removed from itemList and, for the player's own unit, announced.
     */
    public final void spawnUnit(short unitId, short entryId, FrameData data) {
        ItemInfo2 item;
        Projectile projectile;
        Sprite3 sprite;
        if ((item = findEntry(Actor2.itemList, entryId)) != null) {
            Actor2.itemList.removeElement(item);
            projectile = (Projectile) this.createEntity(data.kind, data.left, data.top, data.right, data.bottom, (byte) (246 - 62 ^ 0xb8), (byte) ((0x374 ^ 0xfffffc8b)));
            sprite = projectile;
            projectile.init(this.player.idX, this.player.idY, sprite.idX, sprite.idY);
            this.units.addElement(sprite);
            if (this.player.unitId == unitId) {
                Game.showText(strings[0x28a ^ 0x3c1 ^ (836 - 394 ^ 0x9d)]);
            }
        } else {
            projectile = (Projectile) this.createEntity(data.kind, data.left, data.top, data.right, data.bottom, (byte) (551 - 278 ^ 0x111), (byte) (432 - 433));
            sprite = projectile;
            projectile.init(this.player.idX, this.player.idY, sprite.idX, sprite.idY);
            this.units.addElement(sprite);
        }
    }

    public final void showDamage(short unitId, short blockId, int amount) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) != null) {
            actor.blockId = blockId;
            this.addLabel(new StringBuffer(strings[(0x12f ^ 0xe) - (545 - 203 ^ 0x186)]).append(amount).append(strings[780 - 290 - (385 - 58 ^ 3) ^ (0x1e3 ^ 0x128)]).toString(), 459 - 417 ^ 0x28, actor.idX, actor.idY - (392 - 362), -74 - 169 ^ 0xf2, 546 - 547);
        }
    }

    public final void addItems(short unitId, TextTag[] items) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) != null) {
            for (int i = (0x66 ^ 0x66); i < items.length; ++i) {
                actor.applyProperty(items[i]);
            }
        }
    }

    public final void setUnitStats(short unitId, byte kind, int hp, int pos) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) == null) {
            return;
        }
        actor.direction = kind;
        // cellCount becomes 30 and width 0. hp and pos fill both the current and the limit fields.
        actor.cellCount = (168 - 138);
        actor.width = (short) (518 - 422 ^ 0x60);
        actor.energy = hp;
        actor.cellX = pos;
        actor.health = hp;
        actor.cellY = pos;
        actor.timer = actor.health;
        this.addLabel(strings[(388 - 303 ^ 0xd5) - (0x1e0 ^ 0x1f2)], 801 - 480 ^ 0x142, actor.idX, actor.idY - (538 - 508), 957 - 958, 202 - 45 ^ 0x9c);
        this.addLabel(strings[(0x3cc ^ 0x22d) - (0xc6 ^ 0x46) ^ (485 - 109 ^ 0x77)], 322 - 283 ^ 0x24, actor.idX, actor.idY - (219 - 189), 245 - 244, 603 - 604);
        this.addLabel(strings[(0x2cb ^ 0x683) - (0x160 ^ 0x2ba)], 0x14d ^ 0x14e, actor.idX, actor.idY - (0x1d0 ^ 0x1ce), 600 - 601, 556 - 557);
        this.addLabel(strings[(0x34e ^ 0x215) - (996 - 759)], 458 - 237 ^ 0xde, actor.idX, actor.idY - (65 - 35), 0x1af ^ 0x1ae, 425 - 210 ^ 0xd6);
        if (actor != null) {
            EffectList.addToBack(actor.idX, actor.idY - (294 - 180 ^ 0x6c), 0x259 ^ 0x24b);
        }
        if (actor == this.player) {
            this.addMessage(new NamedKey("", new StringBuffer(strings[1374 - 914 - (386 - 253 ^ 0x4c) ^ (0xb5 ^ 0x1d9)]).append(kind).toString()));
            // Kind 2 also shows a text with a last argument of 20.
            if (kind == (0xd4 ^ 0xd6)) {
                Game.showText(strings[(538 - 471 ^ 0xbd) - (0x2d5 ^ 0x25b)], (0x3a2 ^ 0x3a2) != 0, 328 - 292 ^ 0x30);
            }
        }
    }

    public final void removeUnit(short unitId, byte kind) {
        int size = this.units.size();
        Object sprite = null;

        // The loop stops after the first removal, because size is cached and removing an element
        // shifts later ones down.
        for (int i = (280 - 56 ^ 0xe0); i < size; ++i) {
            sprite = (Sprite3) this.units.elementAt(i);
            if (((Sprite3) sprite).frameIndex2 == kind && ((Sprite3) sprite).unitId == unitId) {
                this.units.removeElement(sprite);
                break;
            }
        }

    }

    public final void setCurrentTarget(short activeUnit) {
        this.player.activeUnit = activeUnit;
        this.player.currentView = this.player.unitId;
        // -1 means no pending mode. A pending mode is sent once with 0, then cleared to -1.
        if (mode != (0 - 197 ^ 0xc4)) {
            this.network.sendShortAndByte(mode, 59 - 59);
            mode = -333 - 109 ^ 0x1b9;
        }
    }

}

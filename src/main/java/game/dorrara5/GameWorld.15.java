package game.dorrara5;

import java.io.IOException;
import java.util.Vector;

public final class GameWorld extends BaseScreen {
	public static String statusText;
	public int cursorX;
	public int cursorY;
	public int cursorWidth;
	public int cursorHeight;
	public static int cameraY2;
	public Vector items;
	public Vector sprites;
	public int selectedIndex;
	public Player player;
	public Sprite3 currentSprite;
	private static int frameCount;
	public static Sprite3 shakingSprite;
	private static int viewMode;
	public static int viewFlag;
	private Vector itemNames;
	private Vector itemIds;
	private Vector itemPayloads;
	private static int cameraX2;
	private static int cameraVelocityX;
	private Vector dialogPages;
	private Vector dialogLines;
	private static String[] strings;

    public final void loadItems(final DataBuffer data) {
        try {
            final Vector items = new Vector();
            // These three header bytes are read for every list type, before the switch. An unknown
            // type consumes only them and changes nothing.
            final byte nType = data.getInput().readByte();
            final byte cloth = data.getInput().readByte();
            final byte cw = data.getInput().readByte();
            switch (nType) {
                case 1:
                    Game.pendingMenu = null;
                    // The board entries are cleared before parsing. If an exception is thrown
                    // mid-stream, the board keeps only what was added up to that point.
                    Board2.getInstance().entries.removeAllElements();
                    final byte nItem = data.getInput().readByte();
                    final short playerId = data.getInput().readShort();
                    // Every field of each item is read even when the item is then discarded, so
                    // the stream stays aligned for the next item and for the need records after
                    // the loop.
                    for (byte i = 0; i < nItem; ++i) {
                        final ItemInfo2 item = new ItemInfo2();
                        item.gradeIndex = item.quality = data.getInput().readByte();
                        item.level = data.getInput().readShort();
                        item.templateId = data.getInput().readShort();
                        item.enhanceLevel = data.getInput().readByte();
                        item.goldValue = data.getInput().readInt();
                        item.socketCount = data.getInput().readByte();
                        item.durability = data.getInput().readShort();
                        item.modA = data.getInput().readByte();
                        item.modB = data.getInput().readByte();
                        item.subItems.removeAllElements();
                        final int n = data.getInput().readByte();
                        for (int k = 0; k < n; ++k) {
                            final ItemEntry sub = new ItemEntry((short) data.getInput().readUnsignedByte(), data.getInput().readShort());
                            item.subItems.addElement(sub);
                        }
                        item.ownerId = data.getInput().readByte();
                        item.typeIndex = data.getInput().readByte();
                        item.rarityIndex = data.getInput().readByte();
                        item.tierIndex = data.getInput().readByte();
                        item.colorIndex = data.getInput().readByte();
                        item.boundState = data.getInput().readByte();
                        item.itemName = data.getInput().readUTF();
                        // When the list belongs to the local player, the parsed item is not shown.
                        // Instead, each local item in Actor2.itemList with the same level takes
                        // the sent gold value, is flagged hasBonus, and goes on the board.
                        if (player.id == playerId) {
                            for (int size = Actor2.itemList.size(), l = 0; l < size; ++l) {
                                final ItemInfo2 ii = (ItemInfo2)Actor2.itemList.elementAt(l);
                                if (ii.level == item.level) {
                                    ii.goldValue = item.goldValue;
                                    ii.hasBonus = true;
                                    Board2.getInstance().entries.addElement(ii);
                                }
                            }
                        }
                        else {
                            Board2.getInstance().entries.addElement(item);
                        }
                    }
                    final byte needCount = data.getInput().readByte();
                    for (int j = 0; j < needCount; ++j) {
                        final ValueRecord need = new ValueRecord();
                        need.kind = data.getInput().readShort();
                        need.level = data.getInput().readShort();
                        need.value = data.getInput().readInt();
                        Board2.getInstance().entries.addElement(need);
                    }
                    Board2.getInstance().colorD = cloth;
                    Board2.getInstance().colorTable = cw;
                    // Byte 23 is sent for the local player's own list. Byte 24 is sent for another
                    // player's list only if something was added; an empty foreign list sends
                    // nothing.
                    if (player.id == playerId) {
                        sendBytes(0, true, new byte[] { 23 });
                        break;
                    }
                    if (Board2.getInstance().entries.size() > 0) {
                        Board2.getInstance().targetId = playerId;
                        sendBytes(0, true, new byte[] { 24 });
                        break;
                    }
                    break;
                case 0:
                    final byte sho = data.getInput().readByte();
                    for (int k = 0; k < sho; ++k) {
                        final String name = data.getInput().readUTF();
                        final short id = data.getInput().readShort();
                        if (id != player.id) {
                            items.addElement(new MenuItem(name, new DrawAction(this, cloth, cw, id)));
                        }
                    }
                    Game.pendingMenu = null;
                    if (items.size() > 0) {
                        Game.hud.showList(items, 3);
                        break;
                    }
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public static void sendBytes(final int n, final boolean b, final byte[] array) {
        // Every call flushes right away, so bytes sent here never wait for a later batch.
        Board2.getInstance().send(n, b, array);
        Board2.getInstance().flush();
    }
    public final void updateItemState(final DataBuffer data) {
        try {
            final boolean flag = data.getInput().readBoolean();
            final short id = data.getInput().readShort();
            // The int value is present on the wire only when the flag is true, so the read order
            // here must follow the flag.
            int val = 0;
            if (flag) {
                val = data.getInput().readInt();
            }
            final byte idx = data.getInput().readByte();
            if (idx == 0) {
                final ItemInfo2 item = findEntry(Actor2.itemList, id);
                if (item != null) {
                    item.hasBonus = flag;
                    if (flag) {
                        item.goldValue = val;
                        Board2.getInstance().entries.addElement(item);
                        Game.showMessage(GameWorld.strings[138]);
                    }
                    else {
                        item.goldValue = 0;
                        Board2.getInstance().entries.removeElement(item);
                        Game.showMessage(GameWorld.strings[139]);
                    }
                }
                // This path returns before Game.refresh, unlike the other path.
                return;
            }
            else {
                // This short is always read on this path, even when the flag is false and it goes
                // unused.
                final short index = data.getInput().readShort();
                if (!flag) {
                    for (int i = 0, size = Board2.getInstance().entries.size(); i < size; ++i) {
                        if (!(Board2.getInstance().entries.elementAt(i) instanceof ValueRecord)) {
                            continue;
                        }
                        final ValueRecord re = (ValueRecord)Board2.getInstance().entries.elementAt(i);
                        // Only the first record of this kind moves back to the owned items. The
                        // break right after the removal keeps the cached size from overrunning the
                        // shrunk list.
                        if (re.kind == id) {
                            Board2.getInstance().entries.removeElement(re);
                            // An existing owned record with the same index gets its count raised;
                            // otherwise a new record starts at count 1.
                            final ItemRecord item2 = ItemRecord.findByIndex(re.level);
                            if (item2 != null) {
                                ++item2.count;
                                break;
                            }
                            final ItemRecord item3 = new ItemRecord();
                            item3.kind = re.kind;
                            item3.index = re.level;
                            item3.count = 1;
                            Player.ownedItems.addElement(item3);
                            break;
                        }
                    }
                }
                else {
                    final ItemRecord item4 = ItemRecord.findByKind(id);
                    // Nothing reaches the board when the player owns no item of this kind. At a
                    // count of 0 or below the owned record is dropped, but the board still gets
                    // the new value record.
                    if (item4 != null) {
                        item4.count--;
                        if (item4.count <= 0) {
                            Player.ownedItems.removeElement(item4);
                        }
                        final ValueRecord r = new ValueRecord(item4.kind);
                        r.level = index;
                        r.value = val;
                        Board2.getInstance().entries.addElement(r);
                    }
                }
            }
            Game.refresh();
        }
        catch (Exception e) {
            new StringBuffer(GameWorld.strings[140]).append(e.toString()).toString();
        }
    }
    public final void removeEntry(final short id, final short owner, final byte type) {
        if (player.id == owner) {
            Game.showMessage(GameWorld.strings[141]);
        }
        for (int i = 0, size = Board2.getInstance().entries.size(); i < size; ++i) {
            // With type 0, the else-branch still tests ValueRecord elements, so a value record
            // whose kind equals the id can be removed as well. Any other type removes value
            // records only.
            if (type == 0 && Board2.getInstance().entries.elementAt(i) instanceof ItemInfo2) {
                final ItemInfo2 item = (ItemInfo2)Board2.getInstance().entries.elementAt(i);
                if (item.level == id) {
                    // Only the first match is removed. The break keeps the loop from reading past
                    // the end of the list, since the size was cached before the removal.
                    Board2.getInstance().entries.removeElementAt(i);
                    // The current selection is set again only while this board is shown in state
                    // 24, so it follows the shorter list.
                    if (Board2.getInstance() == Game.board && Board2.states[Board2.stateIndex] == 24) {
                        Board2.getInstance().setCurrent(Board2.getInstance().getCurrent());
                    }
                    break;
                }
            }
            else if (Board2.getInstance().entries.elementAt(i) instanceof ValueRecord) {
                final ValueRecord r = (ValueRecord)Board2.getInstance().entries.elementAt(i);
                if (r.kind == id) {
                    Board2.getInstance().entries.removeElementAt(i);
                    if (Board2.getInstance() == Game.board && Board2.states[Board2.stateIndex] == 24) {
                        Board2.getInstance().setCurrent(Board2.getInstance().getCurrent());
                    }
                    break;
                }
            }
        }
    }
    public final void handleDialog(final DataBuffer data) {
        try {
            // All three fields are read before the switch, so kind 1 still consumes its message
            // and id without acting on them.
            final byte n = data.getInput().readByte();
            final String message = data.getInput().readUTF();
            final short id = data.getInput().readShort();
            switch (n) {
                case 0:
                    Game.showDialog(String.valueOf(message) + GameWorld.strings[142], new ClearSelectionAction(this, id), new SelectAction(this, id));
                    break;
                case 1:
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public final void readTriples(final DataBuffer data) throws IOException {
        // The three vectors grow in step, so one index gives the name, id and payload of the same
        // triple. They are only appended to here, never cleared. A negative count byte reads
        // nothing.
        for (byte count = data.getInput().readByte(), i = 0; i < count; ++i) {
            itemNames.addElement(data.getInput().readUTF());
            itemIds.addElement(data.getInput().readUTF());
            itemPayloads.addElement(data.getInput().readUTF());
        }
    }
    /**
     * Modes 3 and 0 differ only in viewFlag. Modes 1 and 2 share one setting. Any other mode
     * leaves both fields unchanged.
     */
    public static void resetMode(final int mode) {
        switch (mode) {
            case 3: {
                viewMode = 0;
                viewFlag = 0;
                if (TileMap.spawns != null) {
                    // Walks the spawn list without changing it
                    for (int size = TileMap.spawns.size(), i = 0; i < size; ++i) {
                        TileMap.spawns.elementAt(i);
                    }
                }
                break;
            }
            case 0: {
                viewMode = 0;
                viewFlag = 1;
                if (TileMap.spawns != null) {
                    for (int size = TileMap.spawns.size(), i = 0; i < size; ++i) {
                        TileMap.spawns.elementAt(i);
                    }
                    break;
                }
                break;
            }
            case 2:
            case 1: {
                viewMode = 1;
                viewFlag = 1;
                break;
            }
        }
    }
    public final void buildMenu() {
        final Vector vector = new Vector();
        final String[] strs = { GameWorld.strings[143], GameWorld.strings[144], GameWorld.strings[145], GameWorld.strings[146] };
        for (int i = 0; i < strs.length; ++i) {
            // Each action gets the position of its label, 0 to 3, in the order of strs.
            vector.addElement(new MenuItem(strs[i], new IndexedAction(this, i)));
        }
        Game.hud.showList(vector, 3);
    }
    public final void buildPanel(final short[] ids) {
        final Vector vector = new Vector();
        for (int n = ids.length, i = 0; i < n; ++i) {
            // The index is copied per iteration, so each tile's task and sprite keep their own
            // slot in ids.
            final int n3 = i;
            vector.addElement(new FrameSprite2(this, "", new ShortDataTask(this, ids, n3), ids, n3));
        }
        // A 20-pixel margin is left on each side, and the bottom also loses the menu bar height.
        // The last argument is the inner width divided by 20: a 240-pixel-wide screen gives 200
        // and 10.
        PageGridView.getInstance().setLayout(20, 20, Game.screenWidth - 40, Game.screenHeight - 40 - BaseScreen.menuBarHeight, (Game.screenWidth - 40) / 20);
        PageGridView.getInstance().setItems(vector, GameWorld.strings[147]);
        PageGridView.getInstance().show();
    }
    public static void sendRequest(final GameSaveData saveData) {
        ScrollTextPanel.getInstance().setInfo(saveData);
        ScrollTextPanel.getInstance().show();
        Game.refresh();
    }
    public static void selectItem(final Actor2 p) {
        final Board2 board = Board2.getInstance();
        // The request is queued without the immediate flag and is flushed only after selectedActor
        // is set.
        board.send(0, false, new byte[] { 1 });
        Board2.selectedActor = p;
        Board2.getInstance().flush();
        Board2.getInstance().title = GameWorld.strings[148];
        Game.refresh();
    }

    public final void addEntry(final String name, final short id, final short frameId, final short idX, final short idY, final short downX, final short downY, final byte priority, final byte mapLayer) {
        // Layer 1 entries are kept in the sprite list as well as in the item list
        if (mapLayer == 1) {
            final int n4 = sprites.size();
            int i = 0;
            while (true) {
                if (i >= n4) {
                    final AnimatedSprite2 e3 = new AnimatedSprite2();
                    e3.name = name;
                    e3.id = id;
                    e3.typeId = id;
                    e3.frameId = frameId;
                    e3.idX = idX;
                    e3.idY = idY;
                    e3.downX = downX;
                    e3.downY = downY;
                    e3.priority = priority;
                    e3.mapLayer = mapLayer;
                    sprites.addElement(e3);
                    break;
                }
                final Sprite3 s = (Sprite3)sprites.elementAt(i);
                if (s != null && s.type == 2) {
                    final Creature creature = (Creature)s;
                    final Sprite3 s1 = creature;
                    final AnimatedSprite2 e;
                    // A type-2 sprite on layer 1 is expected to be an AnimatedSprite2; the cast
                    // fails for anything else.
                    if (creature.layer == 1 && (e = (AnimatedSprite2)s1).id == id) {
                        e.name = name;
                        e.id = id;
                        e.typeId = id;
                        e.frameId = frameId;
                        e.idX = idX;
                        e.idY = idY;
                        e.downX = downX;
                        e.downY = downY;
                        e.priority = priority;
                        s1.mapLayer = mapLayer;
                        break;
                    }
                }
                ++i;
            }
        }
        // This pass runs for every layer. A layer-1 entry therefore ends up as two separate
        // objects, one in sprites and one in items.
        for (int n5 = items.size(), j = 0; j < n5; ++j) {
            final Sprite3 s2 = (Sprite3)items.elementAt(j);
            if (s2 != null && s2.type == 2) {
                final Creature creature = (Creature)s2;
                final Sprite3 s3 = creature;
                final AnimatedSprite2 e4;
                if (creature.layer == 1 && (e4 = (AnimatedSprite2)s3).id == id) {
                    e4.name = name;
                    e4.id = id;
                    e4.typeId = id;
                    e4.frameId = frameId;
                    e4.idX = idX;
                    e4.idY = idY;
                    e4.downX = downX;
                    e4.downY = downY;
                    e4.priority = priority;
                    s3.mapLayer = mapLayer;
                    return;
                }
            }
        }
        final AnimatedSprite2 e3;
        (e3 = new AnimatedSprite2()).name = name;
        e3.id = id;
        e3.typeId = id;
        e3.frameId = frameId;
        e3.idX = idX;
        e3.idY = idY;
        e3.downX = downX;
        e3.downY = downY;
        e3.priority = priority;
        e3.mapLayer = mapLayer;
        items.addElement(e3);
    }

    public final void upsertEntry(final int id, final int x, final int y, final int width, final String text, final String subText, final int time, final int duration, final boolean flag, final byte kind, final byte style) {
        final int n = items.size();
        for (int i = 0; i < n; ++i) {
            final Sprite3 s = (Sprite3)items.elementAt(i);
            // Type 10 marks a CountdownLabel. A label with a matching id is reset in place rather
            // than added twice.
            if (s.type == 10) {
                final CountdownLabel e;
                if ((e = (CountdownLabel)s).id == id) {
                    e.reset(id, x, y, width, text, time, duration, flag, kind, style);
                    return;
                }
            }
        }
        items.addElement(new CountdownLabel(id, x, y, width, text, time, duration, flag, kind, style));
    }
    private static Sprite3 createEntity(final byte type, final short kind, final short id, final short idX, final short idY, final byte param, final byte value) {
        Sprite3 sprite = null;
        switch (type) {
            case 0:
                if (value > -1) {
                    sprite = new MonsterSprite2();
                    ((MonsterSprite2)sprite).selectFrameSet(value);
                    break;
                }
                sprite = new Actor2();
                break;
            case 1:
                if (kind == 91 || kind == 92) {
                    sprite = new MonsterSprite();
                }
                else if (kind == 93) {
                    sprite = new BattleScene();
                }
                else if (kind == 94) {
                    sprite = new AnimatedSprite4();
                }
                else if (kind == 46) {
                    sprite = new BattleSprite();
                }
                else if (kind == 43) {
                    sprite = new EffectScene(0);
                }
                else if (kind == 36) {
                    sprite = new EffectScene(1);
                }
                else if (kind == 37) {
                    sprite = new EffectScene(2);
                }
                else if (kind == 38) {
                    sprite = new AnimatedSprite3();
                }
                else if (kind == 39) {
                    sprite = new ParticleScene();
                }
                else if (kind == 82) {
                    sprite = new StageScene();
                }
                else if (kind == 83) {
                    // This sprite is also kept in the static shakingSprite, so a later kind-83
                    // entity replaces the earlier one.
                    shakingSprite = sprite = new ShakingSprite();
                }
                else if (kind == 84) {
                    sprite = new AimedAttack();
                }
                else if (kind == 113) {
                    sprite = new Monster(113);
                }
                else if (kind == 115) {
                    sprite = new Monster(115);
                }
                else if (kind == 116) {
                    sprite = new Monster(116);
                }
                else if (kind == 117) {
                    sprite = new Monster(117);
                }
                else if (kind >= 95 && kind <= 112) {
                    sprite = new Monster(kind);
                }
                else if (param == 1) {
                    sprite = new Monster(kind);
                }
                else {
                    sprite = new Enemy();
                }
                break;
            case 3:
                sprite = new MenuItemView();
                break;
            case 4:
                sprite = new ItemMarker();
                break;
            case 6:
            case 7:
                sprite = new MenuItem4();
                break;
            case 14:
                sprite = new LabelItem();
                break;
            default:
                break;
        }
        sprite.setMode(param);
        // Kinds 85 to 89 of type 1 are cast to Enemy here and start out moving.
        if (kind >= 85 && kind <= 89 && type == 1) {
            ((Enemy)sprite).moving = true;
        }
        sprite.idX = idX;
        sprite.idY = idY;
        sprite.type = type;
        sprite.id = id;
        // The start position is kept as home, apart from idX and idY.
        sprite.homeX = idX;
        sprite.homeY = idY;
        // The kind is applied last, after position, type and id are set.
        sprite.setType(kind);
        return sprite;
    }
}

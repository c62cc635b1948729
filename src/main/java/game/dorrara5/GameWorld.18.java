package game.dorrara5;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {

    public static String title;
    public int cursorX;
    public int cursorY;
    public int cursorWidth;
    public int cursorHeight;
    public static int cameraY2;
    public Vector units;
    public static Vector effects;
    public int selectedIndex;
    public EntityState camera;
    public Sprite3 target;
    public boolean dirty2;
    public boolean enabled2;
    public boolean active2;
    public static boolean running;
    public Vector enemies;
    public static Vector activeUnits;
    public GameCanvas player;
    public int cameraX;
    private static int bitState;
    public static Vector entities;
    public static Image backgroundImage3;
    public static Random random;
    private int[] colors;
    private static String[] strings;

    public static void handleDialogPacket(DataBuffer packet) {
        try {
            ListMenu screen = ListMenu.getInstance();
            DataBuffer input = packet;
            ListMenu target = screen;
            try {
                byte mode;
                if ((mode = input.getInput().readByte()) == 0) {
                    target.resetState();
                    target.items = new Vector<>();
                    Object placeholder = null;
                    target.hint = input.getInput().readUTF();
                    byte count = input.getInput().readByte();
                    for (int index = 0x4d ^ 0x4d; index < count; index++) {
                        String title = input.getInput().readUTF();
                        byte slot = input.getInput().readByte();
                        byte flag = input.getInput().readByte();
                        NoticeInfo item;
                        (item = new NoticeInfo(target)).slot = slot;
                        item.title = title;
                        item.flag = flag;
                        item.kind = target.itemX[index];
                        item.count = target.itemY[index];
                        target.items.addElement(item);
                    }
                    return;
                }
                if (mode != 26 - 25) {
                    return;
                }
                byte index = input.getInput().readByte();
                NoticeInfo item;
                (item = (NoticeInfo) target.items.elementAt(index)).text = input.getInput().readUTF();
                target.setLines(item.text);
            } catch (Exception e) {
                Exception error = e;
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {}
    }

    public static void handleClientPacket(DataBuffer packet) {
        MenuScreen.getInstance().loadItems(packet);
    }

    public static void addEffect(Actor source, Actor target, int duration, byte direction, int effectType) {
        Effect2 effect;
        (effect = new Effect2(effectType)).setup(0x5f ^ 0x5f, source.idX, source.idY, duration, direction, source,
                target);
        if (effectType == (463 - 410 ^ 0x3f)) {
            effect.direction = (byte) (0x13f ^ 0x111);
        } else if (effectType == 730 - 719) {
            effect.direction = (byte) (384 - 50 ^ 0x163);
        } else if (effectType == (429 - 283 ^ 0x9e)) {
            effect.direction = (byte) (0x174 ^ 0x16a);
        } else if (effectType == (191 - 27 ^ 0xab)) {
            effect.direction = (byte) (423 - 301 ^ 0x40);
        }
        effects.addElement(effect);
    }

    public static AnimatedSprite5 createSprite(Actor source, int spriteId, int frameIndex, int kind) {
        AnimatedSprite5 sprite = new AnimatedSprite5(spriteId, frameIndex, kind);
        if (source != null) {
            sprite.target = source;
            if (source.getLayer() != (0x383 ^ 0xfffffc7c)) {
                sprite.offsetY = (byte) (0x260 ^ 0xfffffd9b);
            }
        }
        switch (kind) {
            case 41:
                sprite.delay = (byte) (55 - 53);
                sprite.offsetY -= 0x237 ^ 0x231;
                break;
            case 42:
            case 56:
                sprite.delay = (byte) (183 - 181);
                sprite.offsetY -= 0x32f ^ 0x329;
                break;
            case 43:
                sprite.delay = (byte) (328 - 199 ^ 0x82);
                sprite.offsetY -= 0x1d1 ^ 0x1d7;
                break;
            case 44:
            case 47:
            case 57:
                sprite.delay = (byte) (0x104 ^ 0x105);
                sprite.posY -= 153 - 19 ^ 0x80;
                sprite.offsetY -= 465 - 47 ^ 0x1a4;
                break;
            default:
                break;
        }
        return sprite;
    }

    public final void readMonsterGroups(DataBuffer packet) {
        int[] levels = new int[704 - 378 ^ 0x142];
        levels[628 - 486 ^ 0x8e] = 403 - 362;
        levels[625 - 624] = 0x192 ^ 0x1b8;
        levels[442 - 143 ^ 0x129] = 330 - 111 ^ 0xf0;
        levels[62 - 22 ^ 0x2b] = 0x9e ^ 0xa6;
        int[] levelsAlias = levels;
        int[] ranges = new int[205 - 201];
        ranges[859 - 859] = 721 - 258 ^ 0x1c3;
        ranges[661 - 451 ^ 0xd3] = 255 - 245;
        ranges[0x226 ^ 0x224] = 47 - 36;
        ranges[586 - 583] = 0x24c ^ 0x243;
        int[] rangesAlias = ranges;
        int[] extras = new int[234 - 230];
        extras[521 - 62 ^ 0x1cb] = 0x375 ^ 0x359;
        extras[540 - 475 ^ 0x40] = 0x233 ^ 0x21f;
        extras[502 - 500] = 738 - 691;
        extras[840 - 410 ^ 0x1ad] = 0x1d8 ^ 0x1e1;
        int[] extrasAlias = extras;
        try {
            Actor anchor;
            if ((anchor = (Actor) findObjectByKey((int) packet.getInput().readShort())) != null) {
                byte kind = packet.getInput().readByte();
                byte slot = packet.getInput().readByte();
                byte count = packet.getInput().readByte();
                Vector sprites = new Vector<>();
                Vector firstValues = new Vector<>();
                Vector secondValues = new Vector<>();
                for (int i = 0x20 ^ 0x20; i < count; i++) {
                    short readShort = packet.getInput().readShort();
                    int readInt = packet.getInput().readInt();
                    int readInt1 = packet.getInput().readInt();
                    if (kind == 0) {
                        Sprite3 sprite;
                        if ((sprite = (Actor2) findObjectByKey((int) readShort)) != null) {
                            firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                            sprites.addElement(sprite);
                            secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            for (int j = 0x3db ^ 0x3db; j < 152 - 149; j++) {
                                Sprite3 extra;
                                (extra = new Actor2()).idX = (short) (sprite.idX +
                                        (random.nextInt() % (0x2a4 ^ 0x2ae) << (0x1da ^ 0x1de)));
                                extra.idY = (short) (sprite.idY +
                                        (random.nextInt() % (0x8f ^ 0x85) << 734 - 730));
                                sprites.addElement(extra);
                                firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                                secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            }
                        }
                    } else {
                        Sprite3 sprite;
                        if (kind == 385 - 384 && (sprite = findActorById(readShort)) != null) {
                            firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                            sprites.addElement(sprite);
                            secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            for (int j = 697 - 407 ^ 0x122; j < (0xd4 ^ 0xd7); j++) {
                                Sprite3 extra;
                                (extra = new Enemy()).idX = (short) (sprite.idX +
                                        (random.nextInt() % (0x1e5 ^ 0x1ef) << (0x15 ^ 0x11)));
                                extra.idY = (short) (sprite.idY +
                                        (random.nextInt() % (0x1b8 ^ 0x1b2) << 398 - 394));
                                sprites.addElement(extra);
                                firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                                secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            }
                        }
                    }
                }
                AnimatedSprite5 spawn;
                (spawn = createSprite(
                        anchor, anchor.idX, anchor.idY,
                        levelsAlias[slot])).spawnInfo = new ShopState();
                spawn.spawnInfo.shop = anchor;
                spawn.spawnInfo.items = sprites;
                spawn.spawnInfo.cursorX = extrasAlias[slot];
                spawn.spawnInfo.sellers = firstValues;
                spawn.spawnInfo.buyers = secondValues;
                spawn.spawnInfo.cursorY = (280 - 260 ^ 0x14);
                spawn.spawnInfo.pageCount = rangesAlias[slot];
                EffectList.backList.addElement(spawn);
                return;
            }
        } catch (Exception e) {
        }
        ;
    }

    public final void handleChatMessage(DataBuffer packet) {
        try {
            byte mode;
            if ((mode = packet.getInput().readByte()) == 0) {
                ItemListScreen.getInstance().switchTo(this);
                ItemListScreen.getInstance().setMode((byte) (435 - 349 ^ 0x57), 218 - 218 != 0);
                return;
            }
            String text = packet.getInput().readUTF();
            byte flag = packet.getInput().readByte();
            if (Game.currentScreen == ItemListScreen.getInstance()) {
                ItemListScreen.getInstance().hint = text;
                ItemListScreen.getInstance().refresh();
                Game.updateScreen();
            }
            if (flag != 643 - 642) {
                return;
            }
            ItemListScreen.getInstance().clearSelection();
            ItemListScreen.typeFlagE = 26 - 25 != 0;
            return;
        } catch (Exception e) {
        }
        ;
    }

    public final void handleSpecialCommand(DataBuffer packet) {
        try {
            byte mode;
            if ((mode = packet.getInput().readByte()) == 0) {
                ItemListScreen.getInstance().switchTo(this);
                ItemListScreen.getInstance().setMode((byte) (554 - 554), (227 - 29 ^ 0xc6) != 0);
                return;
            }
            if (mode != (0x113 ^ 0x117)) {
                return;
            }
            Game.currentScreen.onPointer(packet.getInput().readShort(), packet.getInput().readByte(),
                    packet.getInput().readByte());
            return;
        } catch (Exception e) {
        }
        ;
    }

    public static void readItemList(DataBuffer packet) {
        try {
            byte mode;
            if ((mode = packet.getInput().readByte()) == (47 - 266 ^ 0xda)) {
                Game.navigator.switchTo(Game.currentScreen);
                return;
            }
            int listIndex = mode;
            if (mode == (0x57 ^ 0x54)) {
                listIndex = 767 - 481 ^ 0x11a;
            } else if (mode == (754 - 451 ^ 0x12b)) {
                listIndex = 463 - 458;
            }
            ((Vector) MenuScreen2.itemLists.elementAt(listIndex)).removeAllElements();
            byte count = packet.getInput().readByte();
            for (int j = 344 - 175 ^ 0xa9; j < count; j++) {
                ItemInfo2 item;
                (item = new ItemInfo2()).hasExtra = (551 - 126 ^ 0x1a8) != 0;
                item.gradeIndex = packet.getInput().readByte();
                item.templateId = packet.getInput().readShort();
                item.enhanceLevel = packet.getInput().readByte();
                item.socketCount = packet.getInput().readByte();
                item.maxDurability = packet.getInput().readShort();
                item.durability = packet.getInput().readShort();
                item.modA = packet.getInput().readByte();
                item.modB = packet.getInput().readByte();
                item.ownerId = packet.getInput().readByte();
                item.typeIndex = packet.getInput().readByte();
                item.rarityIndex = packet.getInput().readByte();
                item.tierIndex = packet.getInput().readByte();
                item.colorIndex = packet.getInput().readByte();
                item.boundState = packet.getInput().readByte();
                item.itemName = packet.getInput().readUTF();
                item.displayName = packet.getInput().readUTF();
                item.ownerName = packet.getInput().readUTF();
                item.goldValue = packet.getInput().readInt();
                item.stackCount = packet.getInput().readInt();
                item.expireTime = packet.getInput().readLong();
                item.ownerTitle = packet.getInput().readUTF();
                item.subItems.removeAllElements();
                byte subCount = packet.getInput().readByte();
                for (int k = 736 - 261 ^ 0x1db; k < subCount; k = (byte) (k + (0xe7 ^ 0xe6))) {
                    ItemEntry entry = new ItemEntry(
                            (short) packet.getInput().readUnsignedByte(), packet.getInput().readShort());
                    item.subItems.addElement(entry);
                }
                ((Vector) MenuScreen2.itemLists.elementAt(listIndex)).addElement(item);
            }
            if (mode == 0) {
                MenuScreen2.refreshPageThree();
            }
            if (mode == (229 - 198 ^ 0x1c)) {
                MenuScreen2.coinCount = packet.getInput().readLong();
            }
            MenuScreen2.tabWidths[listIndex] = packet
                    .getInput().readShort();
            if (MenuScreen2.tabSpacing[listIndex] >= MenuScreen2.tabWidths[listIndex]) {
                MenuScreen2.tabSpacing[listIndex] = (short) (399 - 106 ^ 0x125);
                return;
            }
            return;
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }
    }

    public static void readResourceData(DataBuffer packet) {
        try {
            short status = (short) packet
                    .getInput().readUnsignedByte();
            short channel = packet
                    .getInput().readShort();
            if (status != 0) {
                return;
            }
            byte length;
            byte[] data = new byte[length = packet
                    .getInput().readByte()];
            packet.getInput().read(data, 624 - 278 ^ 0x15a,
                    data.length);
            GameAssets.setChannelData(channel,
                    data);
            GameAssets.channels[channel].name = packet
                    .getInput().readUTF();
            packet.getInput().readByte();
            packet.getInput().readInt();
            GameAssets.channels[channel].volume = packet.getInput().readByte();
            GameAssets.channels[channel].loop = packet.getInput()
                    .readByte();
            byte kind = packet.getInput().readByte();
            GameAssets.channels[channel].kind = kind;
            if (kind != (0x32b ^ 0x32a)) {
                return;
            }
            byte[] data2 = new byte[packet
                    .getInput().readShort()];
            packet.getInput().read(data2, 0x35e ^ 0x35e,
                    data2.length);
            GameAssets.channels[channel].loadData(data2);
            return;
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }

    }

    public static void handleUnitUpdate(DataBuffer packet) {
        try {
            short unitId = packet.getInput().readShort();
            byte mode;
            if ((mode = packet.getInput().readByte()) == 0) {
                short readShort1 = packet.getInput().readShort();
                byte count;
                int[] ids = new int[count = packet.getInput().readByte()];
                int[] values = new int[count];
                Vector vector = new Vector();
                Sprite3 found;
                if ((found = ((GameWorld) Game.display).findByIdAndKind(unitId,
                        (byte) (969 - 957))) != null) {
                    for (int i = 411 - 211 ^ 0xc8; i < count; i++) {
                        byte k = packet.getInput().readByte();
                        short id2 = packet.getInput().readShort();
                        Sprite3 other;
                        if ((other = ((GameWorld) Game.display).findByIdAndKind(id2, k)) != null) {
                            vector.addElement(other);
                        }
                        ids[i] = packet.getInput().readInt();
                        values[i] = packet.getInput().readInt();
                    }
                    found.applyEntries(vector, mode, readShort1, ids, values);
                }
            }
            if ((mode != (408 - 345 ^ 0x3e))) {
                return;
            }
            Sprite3 unit = Game.display.findAnyById(unitId);
            short readShort1 = packet.getInput().readShort();
            long readLong = packet.getInput().readLong();
            if (unit == null) {
                return;
            }
            unit.applyTimedEffect(readShort1, unit.idX, unit.idY, readLong);
            return;
        } catch (Exception e) {
        }
    }

    public final void readObjectPlacement(DataBuffer packet) {
        try {
            byte mode = packet.getInput().readByte();
            short objectId = packet.getInput().readShort();
            short kindId = packet.getInput().readShort();
            long time = packet.getInput().readLong();
            int x = (int) (packet.getInput().readByte() << 881 - 877);
            int y = (int) (packet.getInput().readByte()
                    << (0x38b ^ 0x38f));
            byte group = packet.getInput().readByte();
            byte subMode = packet.getInput().readByte();
            Actor actor = (Actor) (group == 0 ? findById(kindId) : findActorById(kindId));
            SpriteAnimation anim;
            (anim = new SpriteAnimation(objectId)).startTime = time;
            anim.idX = (short) x;
            anim.idY = (short) y;
            anim.cG = group;
            anim.state = packet.getInput().readByte();
            byte flag = packet.getInput().readByte();
            int unused = 123 - 123;
            try {
                anim.pendingValue = (int) packet.getInput().readInt();
            } catch (Exception e) {
            }
            if (actor != null && mode == (494 - 443 ^ 0x32)) {
                if (subMode == 0) {
                    actor.applyDebuff(anim, flag);
                    return;
                }
                actor.applyBuff(anim, flag);
                return;
            }
            if (kindId <= (32185 - 185) && mode != 0) {
                return;
            }
            if (actor != null) {
                anim.idX = actor.idX;
                anim.idY = actor.idY;
            }
            units.addElement(anim);
            return;
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }
    }

    public final void handleTimedEffect(DataBuffer packet) {
        try {
            byte mode;
            switch (mode = packet.getInput().readByte()) {
                case 0: {
                    byte kind = packet.getInput().readByte();
                    short spriteId = packet.getInput().readShort();
                    short value = packet.getInput().readShort();
                    int duration = packet.getInput().readInt();
                    boolean flagA = packet.getInput().readBoolean();
                    boolean flagB = packet.getInput().readBoolean();
                    long expiry = 0L;
                    if (duration > 0) {
                        expiry = duration + System.currentTimeMillis();
                    }
                    Sprite3 found = findByIdAndKind(spriteId, kind);
                    int unused = 86 - 86;
                    try {
                        unused = packet.getInput().readByte();
                    } catch (Exception e) {
                    }
                    if (found != null) {
                        found.launchProjectile(
                                value,
                                found.idX,
                                found.idY,
                                expiry,
                                flagA,
                                flagB,
                                627 - 626 != 0,
                                471 - 389 ^ 0x52,
                                (byte) GameAssets.randomRange(840 - 397 ^ 0x1ba, 0x197 ^ 0x19f),
                                (byte) unused);
                        return;
                    }
                    break;
                }
                default:
                    return;
            }
        } catch (Exception e) {
        }
        ;
    }

    public static void addObjectAt(
            Actor actor, int spriteId, long startTime, int unused, int delay, int mode) {
        SpriteAnimation anim;
        (anim = new SpriteAnimation(spriteId)).startTime = startTime;
        anim.idX = actor.idX;
        anim.idY = actor.idY;
        anim.cG = actor.cG;
        anim.state = (byte) (0x206 ^ 0x206);
        anim.delay = delay;
        if (mode == 0) {
            actor.applyBuff(anim, 0x241 ^ 0x241);
        } else {
            Game.display.units.addElement(anim);
        }
    }

    public static void drawOverlay(Graphics graphics) {
        Game.paint(graphics);
        if (backgroundImage3 != null) {
            int y = (862 - 847);
            if (Game.currentScreen == Game.display) {
                y = (703 - 663);
            }
            graphics.drawImage(backgroundImage3, (0x2fa ^ 0x2fa),
                    y, (418 - 131 ^ 0x11f));
        }
    }

    public static void applyUpdate(GameWorld world, int id, Vector values) {
        world.buildActionMenu(id, values);
    }

    public static void openDialog(GameWorld world, int id, String title, String text) {
        String body = text;
        String heading = title;
        int key = id;
        GameWorld owner = world;
        TextInputField firstField;
        TextInputField secondField;
        (firstField = new TextInputField(240 - 178 ^ 0x34,
                424 - 100 ^ 0x16c, 0x36b ^ 0x313, BaseScreen.fontSize)).active = ((0x1b7 ^ 0x1b6) != 0);
        MessageScreen.getInstance().inputLabel = firstField.label;
        (secondField = new TextInputField(
                0x19c ^ 0x196, 134 - 59, 0x35b ^ 0x323, BaseScreen.fontSize))
                .setInputMode(663 - 660);
        MessageScreen.getInstance().setup(Game.screenWidth - (467 - 374 ^ 0x1b),
                Game.screenHeight - BaseScreen.fontSize - (1029 - 909),
                795 - 353 ^ 0x136, 544 - 424 ^ 0x1c, body,
                new MenuItem(strings[0x189 ^ 0x200 ^ (0x250 ^ 0x145)],
                        new ChatSendTask(owner, key, heading, firstField,
                                secondField)));
        MessageScreen.getInstance().secondaryCommand = new MenuItem(
                strings[481 - 393 ^ 0x32 ^ (0x267 ^ 0x217)], new RefreshAction2(owner));
        MessageScreen.getInstance().overlay = new TradeHandler(
                owner, firstField, secondField);
        MessageScreen.getInstance().show();
    }

    public static void resetView(GameWorld world) {
        world.checkAutoStart();
    }

    private static int lookupLevelValue(int level) {
        switch (level) {
            case 1:
                return 596 - 213 ^ 0x17e;
            case 2:
                return 0x3c1 ^ 0x3c3;
            case 3:
                return 167 - 164;
            case 4:
                return 0x293 ^ 0x297;
            case 5:
                return 0x12a ^ 0x12f;
            default:
                return 0x4c ^ 0x4c;
        }
    }

    // Unmasks the packed chars and splits them into length-prefixed strings
    private static void decodeStringTable(String s, int key, String[] target, int offset) {
        char[] chars = s.toCharArray();
        for (int index = 332 - 332; index < chars.length; index++) {
            int mask;
            switch (index % (123 - 115 ^ 15)) {
                case 0:
                    mask = 0x30 ^ 0xdd95;
                    break;
                case 1:
                    mask = 36168 - 445 ^ 0x1a5;
                    break;
                case 2:
                    mask = 8605 - 517;
                    break;
                case 3:
                    mask = 45044 - 363;
                    break;
                case 4:
                    mask = 0x143 ^ 0x1bfa;
                    break;
                case 5:
                    mask = 0x34b ^ 0x5771;
                    break;
                default:
                    mask = 8048 - 325 ^ 0xaa;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        int pos = 814 - 814;
        int out = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            target[out] = new String(chars, ++pos, (int) len).intern();
            pos += len;
            out++;
        }
    }

    public static void clears() {}
}

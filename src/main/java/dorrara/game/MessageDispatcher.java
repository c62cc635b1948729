/*
 * Reads each incoming PacketBuffer in handleMessage, switches on its tag, and either pulls the
 * fields itself in a fixed wire order or hands the whole packet to a screen or resource class that
 * reads the rest. Decoded values land mostly in shared static or screen state on Game.screen,
 * GameScreen2, GameScreen3, GameResources, CharacterSprite and related classes, so later code
 * reads them from there rather than from a return value. The static initializer must run
 * cinitclone before any packet is handled, because many messages and labels come from stringTable
 * by index. Any exception in a handler is caught at the end of handleMessage, so a short or
 * malformed packet stops decoding partway and keeps whatever was already assigned. The helpers
 * clampBound and groupOf turn decoded data into map bounds and item group numbers.
 */
package dorrara.game;

import i.Static;
import i.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * One shared instance, returned by getInstance, receives the packets; action objects built here,
 * such as RequestAcceptAction, AnswerOk or LinkAction, are given this instance when they are
 * created.
 */
public final class MessageDispatcher extends ConstTable {

    /**
     * Built on the first getInstance call and then returned unchanged by every later call.
     */
    private static MessageDispatcher instance;
    /**
     * Holds the 39 strings filled by cinitclone; handlers index into it for messages, labels and
     * separators, so every index used must stay below 39 and the table must be filled before
     * handleMessage runs.
     */
    private static String[] stringTable;

    static {
        // Registration with Static comes first and cinitclone second, so stringTable is ready
        // before any instance exists or any packet reaches handleMessage.
        Static.regClass(146);
        cinitclone();
    }

    /**
     * Creates the dispatcher only when none exists yet; after that the same object is returned on
     * each call.
     */
    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    /**
     * Each case reads its fields in the order the sender wrote them, so inserting, removing or
     * reordering one read shifts every later field of that packet. Cases ending in return are
     * complete; the few ending in break (tag -26 and some forms of -24) go on to read one more UTF
     * string after the switch and pass it to showServerText. Unknown tags, and tags 54, 56, 57, 91
     * and -29, return without reading anything.
     */
    public final void handleMessage(PacketBuffer packet) {
        // One try around the whole switch means an exception in any case, such as a read past the
        // end of the data or an array index out of range, ends this packet at the catch below
        // instead of escaping handleMessage; fields assigned before the failure keep their new
        // values.
        try {
            // Tag values are not contiguous and mix negative and positive numbers, so a new tag
            // needs its own case or it falls to default and is dropped silently.
            switch (packet.tag) {
                case -76:
                    // Tags like this one read nothing before delegating, so the called reader
                    // starts at the first body byte and owns the whole packet layout.
                    GameScreen2.readTitleList(packet);
                    return;
                case -75:
                    Game.screen.readTitleUpgrade(packet);
                    return;
                case -74:
                    Game.screen.readTitleRemoval(packet);
                    return;
                case -73:
                    GameScreen2.readCardInfo(packet);
                    return;
                case -71:
                    Game.screen.readCardUse(packet);
                    return;
                case -70:
                    Game.screen.readCardOpened(packet);
                    return;
                case -69:
                    Game.screen.readCardUpdate(packet);
                    return;
                case -68:
                    Game.screen.readCardUser(packet);
                    return;
                case -67:
                    GameScreen2.readCardExpiry(packet);
                    return;
                case -66:
                    GameScreen2.readWhiteCard(packet);
                    return;
                case -65:
                    // The HP update reads a short, a short and a byte; if any of those reads
                    // fails, the local catch returns at once, so updateHp is never called with a
                    // partial set.
                    try {
                        short hp = packet.reader().readShort();
                        short hpMax = packet.reader().readShort();
                        byte hpState = packet.reader().readByte();
                        Game.screen.updateHp(hp, hpMax, hpState);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case -64:
                    Game.screen.readBagItems(packet);
                    return;
                case -63:
                    ItemCursorScreen.getInstance().load(packet);
                    ItemCursorScreen.getInstance().show();
                    return;
                case -62: {
                    // selectType 0 shows the menu before load reads the rest of the packet; 1
                    // replaces the items of a menu id with a title and a string list; 2 shows
                    // stringTable[37], closes the menu and clears the target; any other value
                    // reads nothing more.
                    byte selectType = packet.reader().readByte();
                    if (selectType == 0) {
                        SelectMenu.getInstance().show();
                        SelectMenu.getInstance().load(packet);
                        return;
                    }
                    if (selectType == 1) {
                        byte menuId = packet.reader().readByte();
                        String title = packet.reader().readUTF();
                        // The item count is a signed byte, so at most 127 items fit; a negative
                        // count makes the array allocation throw and the outer catch drops the
                        // packet.
                        byte amountItem = packet.reader().readByte();
                        String[] items = new String[amountItem];
                        for (byte i = 0; i < amountItem; i++) {
                            items[i] = packet.reader().readUTF();
                        }
                        SelectMenu.getInstance().setItems(menuId, title, items);
                        return;
                    }
                    if (selectType == 2) {
                        Game.showMessage(stringTable[37]);
                        SelectMenu.getInstance().close();
                        Game.screen.clearTarget();
                        return;
                    }
                    return;
                }
                case -61: {
                    // Five fixed fields come first and a last byte is optional: if the packet ends
                    // after the frame count, the local catch leaves extra at 0. The first argument
                    // passed to showDamage is always 1000 in this case.
                    byte kind = packet.reader().readByte();
                    byte targetType = packet.reader().readByte();
                    byte effect = packet.reader().readByte();
                    short targetId = packet.reader().readShort();
                    byte frames = packet.reader().readByte();
                    int extra = 0;
                    try {
                        extra = packet.reader().readByte();
                    } catch (Exception e) {
                    }
                    Game.screen.showDamage((short) 1000, kind, targetType, targetId, effect, frames, (byte) extra);
                    return;
                }
                case -60:
                    GameScreen2.showNotice(packet.reader().readUTF());
                    return;
                case -59: {
                    // Each NPC record is clan, id, name, type, int image id, x and y as bytes,
                    // hover flag, type and a count. The positions are shifted left by 4, which
                    // multiplies by 16, so a base position of (3, 5) becomes (48, 80).
                    byte quantityListNpc = packet.reader().readByte();
                    for (byte j = 0; j < quantityListNpc; j++) {
                        byte clan = packet.reader().readByte();
                        byte npcId = packet.reader().readByte();
                        String name = packet.reader().readUTF();
                        byte typeNpc = packet.reader().readByte();
                        int idImage = packet.reader().readInt();
                        byte basePositionX = packet.reader().readByte();
                        byte basePositionY = packet.reader().readByte();
                        boolean isHover = packet.reader().readBoolean();
                        byte type = packet.reader().readByte();
                        byte countType8 = packet.reader().readByte();
                        // The same name string is passed as both name arguments of addNpc.
                        Game.screen.addNpc(clan, npcId, basePositionX << 4, basePositionY << 4, name, name, typeNpc,
                                idImage, isHover, type, countType8);
                    }
                    // After the NPCs are added, the screen bounds are recomputed from every
                    // boundary sprite in Game.screen.objects: the minimums start at 5000 and can
                    // only fall, the maximums start at -1 and can only rise. With no boundary
                    // sprite at all, minX and minY stay 5000 while maxX and maxY stay -1.
                    Game.screen.minX = (short) clampBound(Game.screen.objects, (byte) 0, 5000);
                    Game.screen.minY = (short) clampBound(Game.screen.objects, (byte) 1, 5000);
                    Game.screen.maxX = (short) clampBound(Game.screen.objects, (byte) 2, -1);
                    Game.screen.maxY = (short) clampBound(Game.screen.objects, (byte) 3, -1);
                    return;
                }
                case -57: {
                    // Sub type 0 opens or closes a door on one character; any other value is
                    // followed by the image and frame tables for one door type.
                    byte typeOpenClose = packet.reader().readByte();
                    if (typeOpenClose == 0) {
                        boolean isOpen = packet.reader().readBoolean();
                        short idP = packet.reader().readShort();
                        byte direction = packet.reader().readByte();
                        // The local player is compared first because it lives on
                        // Game.screen.player and is not looked up through findCharacter; both
                        // branches apply the same door state.
                        if (Game.screen.player.charId == idP) {
                            Game.screen.player.doorOpen = isOpen;
                            if (isOpen) {
                                Game.screen.player.door = new SpriteAnimation2Frames();
                                Game.screen.player.door.type = direction;
                                Game.screen.player.doorBubble = new BubbleEffect(Game.screen.player.idX,
                                        Game.screen.player.idY - 5, (short) 1, (byte) 1, false);
                                // The timeout is kept in whole seconds, five after the door opens:
                                // at a clock of 1000500 ms, currentTimeMillis() / 1000 gives 1000
                                // and the timeout becomes 1005.
                                Game.screen.player.doorTimeout = System.currentTimeMillis() / 1000L + 5L;
                            } else if (Game.screen.player.door != null) {
                                Game.screen.player.door = null;
                            }
                        } else {
                            CharacterSprite pc;
                            // A character not found on screen is skipped, but the image check
                            // after this block still runs for the direction.
                            if ((pc = (CharacterSprite) Game.screen.findCharacter(idP)) != null) {
                                pc.doorOpen = isOpen;
                                if (isOpen) {
                                    pc.door = new SpriteAnimation2Frames();
                                    pc.door.type = direction;
                                    pc.doorBubble = new BubbleEffect(pc.idX, pc.idY - 5, (short) 1, (byte) 1, false);
                                    pc.doorTimeout = System.currentTimeMillis() / 1000L + 5L;
                                } else if (pc.door != null) {
                                    pc.door = null;
                                }
                            }
                        }
                        // direction doubles as an index into the shared door image table, so it
                        // must be within that array. When its slot is still null, requestDoor is
                        // called with the direction and character id; the branch below is the one
                        // that fills images for a door type.
                        if (SpriteAnimation2Frames.images[direction] == null) {
                            Game.screen.service.requestDoor(direction, idP);
                            return;
                        }
                        return;
                    }
                    // typeDataDoor indexes every static table of SpriteAnimation2Frames, so it
                    // must be in range for all of them. The image arrives as one block of
                    // sizeBufferDoor bytes, read before the column byte that follows it.
                    byte typeDataDoor = packet.reader().readByte();
                    short sizeBufferDoor = packet.reader().readShort();
                    byte[] bufferDoor = new byte[sizeBufferDoor];
                    packet.reader().read(bufferDoor, 0, sizeBufferDoor);
                    SpriteAnimation2Frames.columns[typeDataDoor] = packet.reader().readByte();
                    SpriteAnimation2Frames.images[typeDataDoor] = GameResources.decodeImage(bufferDoor);
                    // The width is taken from the freshly decoded image; if decodeImage gives back
                    // null, getWidth throws and the outer catch stops the packet with columns and
                    // images for this type already set.
                    SpriteAnimation2Frames.widths[typeDataDoor] = SpriteAnimation2Frames.images[typeDataDoor].getWidth();
                    byte typeFrameDoor = packet.reader().readByte();
                    // Each frame table is four rows by a count from the packet, but the bytes
                    // arrive one frame at a time, one byte per row: with a count of 2 the read
                    // order is rows 0, 1, 2, 3 of frame 0 and then rows 0, 1, 2, 3 of frame 1.
                    SpriteAnimation2Frames.doorFrames[typeDataDoor] = new byte[4][typeFrameDoor];
                    for (int listX = 0; listX < SpriteAnimation2Frames.doorFrames[typeDataDoor][0].length; listX++) {
                        SpriteAnimation2Frames.doorFrames[typeDataDoor][0][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.doorFrames[typeDataDoor][1][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.doorFrames[typeDataDoor][2][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.doorFrames[typeDataDoor][3][listX] = packet.reader().readByte();
                    }
                    // The key table follows the same four-row layout with its own frame count.
                    byte typeFrameKey = packet.reader().readByte();
                    SpriteAnimation2Frames.keyFrames[typeDataDoor] = new byte[4][typeFrameKey];
                    for (int listX = 0; listX < SpriteAnimation2Frames.keyFrames[typeDataDoor][0].length; listX++) {
                        SpriteAnimation2Frames.keyFrames[typeDataDoor][0][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.keyFrames[typeDataDoor][1][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.keyFrames[typeDataDoor][2][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.keyFrames[typeDataDoor][3][listX] = packet.reader().readByte();
                    }
                    // The lock table also uses the four-row layout and its own count.
                    byte typeFrameLock = packet.reader().readByte();
                    SpriteAnimation2Frames.lockFrames[typeDataDoor] = new byte[4][typeFrameLock];
                    for (int listX = 0; listX < SpriteAnimation2Frames.lockFrames[typeDataDoor][0].length; listX++) {
                        SpriteAnimation2Frames.lockFrames[typeDataDoor][0][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.lockFrames[typeDataDoor][1][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.lockFrames[typeDataDoor][2][listX] = packet.reader().readByte();
                        SpriteAnimation2Frames.lockFrames[typeDataDoor][3][listX] = packet.reader().readByte();
                    }
                    // Height and speed are the last two bytes of a door type, so nothing may be
                    // added between the lock table and these reads.
                    SpriteAnimation2Frames.heights[typeDataDoor] = packet.reader().readByte();
                    SpriteAnimation2Frames.speeds[typeDataDoor] = packet.reader().readByte();
                    return;
                }
                case -56: {
                    // Two lists follow, each with a signed byte count and entries of id (short),
                    // type, label and state; showModifyMenus receives both arrays only after both
                    // are fully read.
                    byte charCount = packet.reader().readByte();
                    LabelItem[] menuCharModify = new LabelItem[charCount];
                    for (int u = 0; u < charCount; u++) {
                        menuCharModify[u] = new LabelItem();
                        menuCharModify[u].id = packet.reader().readShort();
                        menuCharModify[u].type = packet.reader().readByte();
                        menuCharModify[u].label = packet.reader().readUTF();
                        menuCharModify[u].state = packet.reader().readByte();
                    }
                    byte clothCount = packet.reader().readByte();
                    LabelItem[] menuClothModify = new LabelItem[clothCount];
                    for (int v = 0; v < clothCount; v++) {
                        menuClothModify[v] = new LabelItem();
                        menuClothModify[v].id = packet.reader().readShort();
                        menuClothModify[v].type = packet.reader().readByte();
                        menuClothModify[v].label = packet.reader().readUTF();
                        menuClothModify[v].state = packet.reader().readByte();
                    }
                    Game.screen.showModifyMenus(menuCharModify, menuClothModify);
                    return;
                }
                case -55:
                    Game.screen.readObjectInfo(packet);
                    return;
                case -53:
                    // Opens list type 6 with a title read from the packet and turned to upper
                    // case.
                    GameScreen2.openList(packet, 6, packet.reader().readUTF().toUpperCase());
                    return;
                case -52: {
                    // Name, item id and a count of label rows (label, short value, kind) come
                    // first; a max length byte follows, and a min length byte only when the packet
                    // still has one, else the local catch leaves it 0.
                    String nameInputRequest = packet.reader().readUTF();
                    short itemIdInputRequest = packet.reader().readShort();
                    byte countInputRequest = packet.reader().readByte();
                    Vector infoInputRequest = new Vector();
                    for (int idx = 0; idx < countInputRequest; idx++) {
                        LabelData label = new LabelData();
                        label.label = packet.reader().readUTF();
                        label.value = packet.reader().readShort();
                        label.kind = packet.reader().readByte();
                        infoInputRequest.addElement(label);
                    }
                    byte maxLengthIp = packet.reader().readByte();
                    int minLengthIp = 0;
                    try {
                        minLengthIp = packet.reader().readByte();
                    } catch (Exception e) {
                    }
                    Game.screen.showInputRequest(nameInputRequest, itemIdInputRequest, infoInputRequest, maxLengthIp,
                            minLengthIp);
                    return;
                }
                case -51: {
                    // After the id, every remaining byte is taken as image data, so nothing may
                    // follow it. The icon entry is looked up by the id's decimal string, for
                    // example id 42 uses key "42", and its loading flag is cleared before the
                    // image is created.
                    short idImgSkill = packet.reader().readShort();
                    byte[] data = new byte[packet.reader().available()];
                    packet.reader().read(data);
                    ListMenu2Entry listMenu2Entry = (ListMenu2Entry) SpriteCache.skillIcons
                            .get(new StringBuffer().append(idImgSkill).toString());
                    listMenu2Entry.loading = false;
                    listMenu2Entry.image = Image.createImage(data, 0, data.length);
                    return;
                }
                case -50:
                    // Java evaluates arguments left to right, so the reads happen in the order of
                    // showStatUpdate's parameters: a UTF string, six shorts and then two bytes.
                    Game.screen.showStatUpdate(packet.reader().readUTF(), packet.reader().readShort(),
                            packet.reader().readShort(), packet.reader().readShort(), packet.reader().readShort(),
                            packet.reader().readShort(), packet.reader().readShort(), packet.reader().readByte(),
                            packet.reader().readByte());
                    return;
                case -49: {
                    // Sub type 0 builds an EffectList2 entry and adds it to the screen; any other
                    // value reads sprite data for the effect id and appends it to
                    // EffectList2.sprites.
                    byte typeUpdateEffect = packet.reader().readByte();
                    byte idEffect = packet.reader().readByte();
                    if (typeUpdateEffect == 0) {
                        SpriteData spriteData;
                        // When no sprite data is cached for this id, it is requested, but the
                        // effect is still built and added now rather than waiting for the reply.
                        if ((spriteData = EffectList2.find(idEffect)) == null) {
                            PacketSender.getInstance().requestEffect(idEffect);
                        }
                        EffectList2 effect = new EffectList2();
                        effect.id = idEffect;
                        effect.kind = packet.reader().readByte();
                        // duration and remaining are set from the same byte, so a new effect
                        // starts with all of its time left.
                        effect.duration = effect.remaining = packet.reader().readByte();
                        effect.value = packet.reader().readShort();
                        effect.mode = packet.reader().readByte();
                        // mode picks the extra fields: 1 adds a target id, 2 adds pairs of skill
                        // id and value, any other mode adds none. kind then adds an amount when it
                        // is 0 and an x, y position otherwise.
                        if (effect.mode == 1) {
                            effect.target = packet.reader().readShort();
                        } else if (effect.mode == 2) {
                            byte countSkill = packet.reader().readByte();
                            effect.skillIds = new short[countSkill];
                            effect.skillValues = new short[countSkill];
                            for (int idx = 0; idx < countSkill; idx++) {
                                effect.skillIds[idx] = packet.reader().readShort();
                                effect.skillValues[idx] = packet.reader().readShort();
                            }
                        }
                        if (effect.kind == 0) {
                            effect.amount = packet.reader().readShort();
                        } else {
                            effect.posX = packet.reader().readShort();
                            effect.posY = packet.reader().readShort();
                        }
                        GameScreen2.addEffect(effect);
                        return;
                    }
                    SpriteData data = new SpriteData();
                    data.id = idEffect;
                    data.read(packet);
                    EffectList2.sprites.addElement(data);
                    return;
                }
                case -48: {
                    // entryId -1 means a course image follows; any other id carries a sized buffer
                    // that is loaded into the matching entry, and the buffer is read but left
                    // unused when findEntry finds none.
                    byte entryId = packet.reader().readByte();
                    if (entryId != -1) {
                        short size = packet.reader().readShort();
                        byte[] buffer = new byte[size];
                        packet.reader().read(buffer);
                        EntryData entry;
                        if ((entry = GameResources.findEntry(entryId)) != null) {
                            entry.load(buffer, entryId);
                            return;
                        }
                        return;
                    }
                    byte typeCourseEffect = packet.reader().readByte();
                    byte idImgCourse = packet.reader().readByte();
                    // The course image takes every remaining byte, copied one at a time after the
                    // effect type and image id.
                    byte[] buffer = new byte[packet.reader().available()];
                    for (int i = 0; i < buffer.length; i++) {
                        buffer[i] = packet.reader().readByte();
                    }
                    GameScreen2.loadCourseImage(buffer, typeCourseEffect, idImgCourse);
                    return;
                }
                case -47: {
                    // The boolean after the channel id is read and ignored. channelId must lie
                    // inside soundChannels or the outer catch stops the packet; the buffer is
                    // loaded only when that slot is not null.
                    short channelId = packet.reader().readShort();
                    packet.reader().readBoolean();
                    short size = packet.reader().readShort();
                    byte[] buffer = new byte[size];
                    packet.reader().read(buffer);
                    if (GameResources.soundChannels[channelId] != null) {
                        GameResources.soundChannels[channelId].load(buffer);
                        return;
                    }
                    return;
                }
                case -46: {
                    // Both forms are read and discarded: kind 0 carries a string and a byte, any
                    // other kind two bytes and then all remaining data.
                    byte kind = packet.reader().readByte();
                    if (kind == 0) {
                        packet.reader().readUTF();
                        packet.reader().readByte();
                        return;
                    }
                    packet.reader().readByte();
                    packet.reader().readByte();
                    byte[] buffer = new byte[packet.reader().available()];
                    packet.reader().read(buffer);
                    return;
                }
                case -43: {
                    // A count of 0 or less ends the packet at once. Each image has an int length
                    // prefix; a failure on one image is caught locally, leaves its slot null, and
                    // reading goes on with the next length.
                    byte imageCount = packet.reader().readByte();
                    if (imageCount > 0) {
                        Image[] images = new Image[imageCount];
                        for (int i = 0; i < imageCount; i++) {
                            try {
                                byte[] buffer = new byte[packet.reader().readInt()];
                                packet.reader().read(buffer, 0, buffer.length);
                                images[i] = Image.createImage(buffer, 0, buffer.length);
                            } catch (Exception e) {
                            }
                        }
                        byte decorationCount = packet.reader().readByte();
                        for (int i = 0; i < decorationCount; i++) {
                            MapDecoration decoration = new MapDecoration();
                            byte imageIndex = packet.reader().readByte();
                            byte x = packet.reader().readByte();
                            byte y = packet.reader().readByte();
                            decoration.frameDelay = packet.reader().readByte();
                            decoration.layer = packet.reader().readByte();
                            decoration.frameCount = packet.reader().readByte();
                            // Decoration positions are bytes shifted left by 4, so x = 7 becomes
                            // 112.
                            decoration.setPosition((short) (x << 4), (short) (y << 4));
                            // imageIndex picks from the images read above; if that slot is null,
                            // getHeight throws and the outer catch stops the packet, keeping the
                            // decorations already added.
                            decoration.image = images[imageIndex];
                            // The image is a vertical strip of frames, so one frame's height is
                            // the full height divided by frameCount: 96 pixels over 4 frames gives
                            // 24. A frame count of 0 throws and ends the packet.
                            decoration.frameHeight = (short) (decoration.image.getHeight() / decoration.frameCount);
                            Game.screen.addDecoration(decoration);
                        }
                        return;
                    }
                    return;
                }
                case -42: {
                    short charId = packet.reader().readShort();
                    // Each path point is two bytes after the char id, so the count is half of what
                    // remains: 10 bytes left gives 5 points. The result is cast to byte.
                    byte count = (byte) (packet.reader().available() / 2);
                    byte[] xs = new byte[count];
                    byte[] ys = new byte[count];
                    int i = 0;
                    // The loop runs until the data is used up rather than counting to count; with
                    // an odd remainder such as 11 bytes the sixth pass indexes past the arrays,
                    // and the outer catch drops the path.
                    while (packet.reader().available() > 0) {
                        xs[i] = packet.reader().readByte();
                        ys[i] = packet.reader().readByte();
                        i++;
                    }
                    Game.screen.setMovePath(charId, xs, ys);
                    return;
                }
                case -41: {
                    // moveCharacter takes target before direction, the reverse of the order they
                    // arrive in.
                    short charId = packet.reader().readShort();
                    byte direction = packet.reader().readByte();
                    short target = packet.reader().readShort();
                    Game.screen.moveCharacter(charId, target, direction);
                    return;
                }
                case -39:
                    // showResponse receives a byte, a short widened to int and an int, read in
                    // that order.
                    GameScreen2.showResponse(packet.reader().readByte(), (int) packet.reader().readShort(),
                            packet.reader().readInt());
                    return;
                case -38: {
                    // The auto mode flag comes first, then one record per skill: level short,
                    // owner id short, name, and a key string. All five arrays are replaced at the
                    // new count before filling, so older entries are gone; startTimes stamps each
                    // entry with the current time in seconds.
                    GameScreen2.autoMode = packet.reader().readBoolean();
                    byte quantitySkillAutoCD = packet.reader().readByte();
                    GameScreen2.skillLevels = new int[quantitySkillAutoCD];
                    GameScreen2.names = new String[quantitySkillAutoCD];
                    GameScreen2.startTimes = new int[quantitySkillAutoCD];
                    GameScreen2.ownerIds = new short[quantitySkillAutoCD];
                    GameScreen2.keys = new String[quantitySkillAutoCD];
                    for (int k = 0; k < quantitySkillAutoCD; k++) {
                        GameScreen2.skillLevels[k] = packet.reader().readShort();
                        short ownerId = packet.reader().readShort();
                        GameScreen2.names[k] = packet.reader().readUTF();
                        GameScreen2.startTimes[k] = (int) (System.currentTimeMillis() / 1000L);
                        CharacterSprite character = (CharacterSprite) Game.screen.findCharacter(ownerId);
                        GameScreen2.ownerIds[k] = ownerId;
                        // The owner's bubble is cleared first and recreated only for a level above
                        // 0, so a level of 0 removes it; owners not on screen are still recorded
                        // in ownerIds.
                        if (character != null) {
                            character.autoBubble = null;
                        }
                        if (character != null && GameScreen2.skillLevels[k] > 0) {
                            character.autoBubble = new BubbleEffect(character.idX, character.idY - 5, (short) 1,
                                    (byte) 1, false);
                        }
                        // Keys are stored in lower case.
                        GameScreen2.keys[k] = packet.reader().readUTF().toLowerCase();
                    }
                    return;
                }
                case -37: {
                    // Sub type 0 opens the map travel screen with a name built from stringTable
                    // pieces and the portal fields; 1 shows attack info; 2 fills the text screen,
                    // shows it and hides loading; other values read nothing more.
                    byte infoTypeAtack = packet.reader().readByte();
                    if (infoTypeAtack == 0) {
                        String name = new StringBuffer(stringTable[31]).append(packet.reader().readUTF()).toString();
                        // typePortal 0 fills map type, id and level; 1 fills dungeon type, id and
                        // level; 2 stores a portal id and copies the position of the first
                        // matching BaseSprite2, keeping the point's position as constructed when
                        // none matches. Every form then reads pendingMapName.
                        byte typePortal = packet.reader().readByte();
                        if (typePortal == 0) {
                            GameScreen3.mapType = packet.reader().readByte();
                            GameScreen3.mapId = packet.reader().readShort();
                            GameScreen3.mapLevel = packet.reader().readShort();
                            name = new StringBuffer(String.valueOf(name)).append(stringTable[32])
                                    .append(GameScreen3.mapLevel).append(stringTable[33]).append(GameScreen3.mapId)
                                    .append(stringTable[34]).toString();
                        } else if (typePortal == 1) {
                            GameScreen2.dungeonType = packet.reader().readByte();
                            GameScreen3.mapId = packet.reader().readShort();
                            GameScreen3.mapLevel = packet.reader().readShort();
                            name = new StringBuffer(String.valueOf(name)).append(stringTable[35])
                                    .append(GameScreen3.mapLevel).append(stringTable[33]).append(GameScreen3.mapId)
                                    .toString();
                        } else if (typePortal == 2) {
                            (GameScreen2.portalTarget = new Point()).id = packet.reader().readByte();
                            for (int i = 0; i < Game.screen.objects.size(); i++) {
                                // Each object is cast to Sprite2 before the instanceof test, so
                                // every element of Game.screen.objects must be a Sprite2 for this
                                // loop to finish.
                                Sprite2 sprite = (Sprite2) Game.screen.objects.elementAt(i);
                                if (sprite instanceof BaseSprite2
                                        && ((BaseSprite2) sprite).id == GameScreen2.portalTarget.id) {
                                    GameScreen2.portalTarget.x = sprite.idX;
                                    GameScreen2.portalTarget.y = sprite.idY;
                                    break;
                                }
                            }
                        }
                        GameResources.pendingMapName = packet.reader().readUTF();
                        GameScreen3.getInstance().open(name);
                        return;
                    }
                    if (infoTypeAtack == 1) {
                        String infoCanAtack = packet.reader().readUTF();
                        Game.screen.showAttackInfo(infoCanAtack);
                        return;
                    }
                    if (infoTypeAtack == 2) {
                        String nameMapToAtack = packet.reader().readUTF();
                        GameResources.pendingMapName = packet.reader().readUTF();
                        GameScreen3Text.getInstance().setText(stringTable[36], nameMapToAtack);
                        GameScreen3Text.getInstance().show();
                        Game.hideLoading();
                        return;
                    }
                    return;
                }
                case -36: {
                    // Type 0 opens the chat menu for a short id; any other value opens the input
                    // with a prompt string, as tags -35 and 77 do.
                    byte typeMenuChat = packet.reader().readByte();
                    if (typeMenuChat == 0) {
                        Game.screen.openChatMenu(packet.reader().readShort());
                        return;
                    }
                    GameScreen2.openInput(packet.reader().readUTF());
                    return;
                }
                case -35:
                    GameScreen2.openInput(packet.reader().readUTF());
                    return;
                case -34: {
                    // The buff time byte is optional and stays 0 when the packet ends after the
                    // image id.
                    short idImg = packet.reader().readShort();
                    int time = 0;
                    try {
                        time = packet.reader().readByte();
                    } catch (Exception e) {
                    }
                    Game.screen.addBuffIcon(idImg, (byte) time);
                    return;
                }
                case -33: {
                    // Position bytes are shifted left by 4, so 7 becomes 112. The target point is
                    // always replaced, but its two bubble effects, one in the front list and one
                    // in the back list, are added only when its map id equals the current map.
                    int posX = packet.reader().readByte() << 4;
                    int posY = packet.reader().readByte() << 4;
                    short mapId = packet.reader().readShort();
                    Game.screen.targetPoint = new Point(posX, posY);
                    Game.screen.targetPoint.id = mapId;
                    if (Game.screen.targetPoint.id == Game.screen.currentMapId) {
                        EffectList.front.addElement(new BubbleEffect(posX, posY, mapId, (byte) 0, true));
                        EffectList.back.addElement(new BubbleEffect(posX, posY, mapId, (byte) 1, true));
                        return;
                    }
                    return;
                }
                case -32: {
                    // Both confirm actions get this dispatcher, the requester id, the request type
                    // and the text, so either choice can answer the same request.
                    short requesterId = packet.reader().readShort();
                    byte requestType = packet.reader().readByte();
                    String text = packet.reader().readUTF();
                    Game.showConfirm(text, new RequestAcceptAction(this, requesterId, requestType, text),
                            new RequestDeclineAction(this, requesterId, requestType, text));
                    return;
                }
                case -31: {
                    short typeSkill = packet.reader().readShort();
                    byte option = packet.reader().readByte();
                    String text = packet.reader().readUTF();
                    byte range = packet.reader().readByte();
                    Game.screen.updateSkill(typeSkill, option, text, range);
                    return;
                }
                case -30: {
                    short charId = packet.reader().readShort();
                    byte levelSkill = packet.reader().readByte();
                    byte amount = packet.reader().readByte();
                    String[] skillNames = new String[amount];
                    for (int h = 0; h < amount; h++) {
                        skillNames[h] = packet.reader().readUTF();
                    }
                    Game.screen.showSkillList(charId, levelSkill, skillNames);
                    return;
                }
                case -29:
                    return;
                case -28: {
                    // The map block's length comes first as a signed short, so one block holds at
                    // most 32767 bytes; a negative length makes the allocation throw.
                    short size = packet.reader().readShort();
                    byte[] buffer = new byte[size];
                    packet.reader().read(buffer);
                    Game.screen.loadMapData(buffer);
                    return;
                }
                case -27: {
                    // target picks where the portrait goes: 0 the character on CharInfoScreen, 1
                    // the local player, which alone also stores portraitType, 2 the viewed
                    // character in GameScreen3 mode 1 or else its avatar. A portraitType of -1
                    // skips all image data, but loading is hidden in every case.
                    byte target = packet.reader().readByte();
                    byte portraitType = packet.reader().readByte();
                    if (portraitType != -1) {
                        // The image comes in two sized blocks, header then data, each copied one
                        // byte at a time and combined by createImage.
                        short headerSize = packet.reader().readShort();
                        byte[] header = new byte[headerSize];
                        for (int i = 0; i < headerSize; i++) {
                            header[i] = packet.reader().readByte();
                        }
                        short dataSize = packet.reader().readShort();
                        byte[] data = new byte[dataSize];
                        for (int i = 0; i < dataSize; i++) {
                            data[i] = packet.reader().readByte();
                        }
                        Image image = GameResources.createImage(header, data);
                        byte frames = packet.reader().readByte();
                        byte size = packet.reader().readByte();
                        if (target == 0) {
                            CharInfoScreen.getInstance().character.portrait = image;
                            CharInfoScreen.getInstance().character.portraitFrames = frames;
                            CharInfoScreen.getInstance().character.portraitSize = size;
                        } else if (target == 1) {
                            Game.screen.player.portraitType = portraitType;
                            Game.screen.player.portrait = image;
                            Game.screen.player.portraitFrames = frames;
                            Game.screen.player.portraitSize = size;
                        } else if (target == 2) {
                            if (GameScreen3.getMode() == 1) {
                                GameScreen3.viewed.portrait = image;
                                GameScreen3.viewed.portraitFrames = frames;
                                GameScreen3.viewed.portraitSize = size;
                            } else {
                                GameScreen3.getInstance().avatar = image;
                            }
                        }
                    }
                    Game.hideLoading();
                    return;
                }
                // Tag -26 reads nothing inside the switch and goes straight to the showServerText
                // step after it.
                case -26:
                    break;
                case -24: {
                    // kind 0 sets the notice text and then, like every kind other than 1, breaks
                    // to the code after the switch, which reads a second string and shows it; kind
                    // 1 returns after the first string only.
                    byte kind = packet.reader().readByte();
                    String text = packet.reader().readUTF();
                    if (kind == 0) {
                        NoticeScreen.getInstance().setText(text);
                        break;
                    }
                    if (kind != 1) {
                        break;
                    }
                    return;
                }
                case -22: {
                    CharacterSprite character = new CharacterSprite();
                    // infoType 0 is one character's details and equipment for the info screen; any
                    // other value is a list of items for a box.
                    byte infoType = packet.reader().readByte();
                    if (infoType == 0) {
                        character.name = packet.reader().readUTF();
                        character.classType = packet.reader().readByte();
                        character.action = (short) 0;
                        character.level = packet.reader().readByte();
                        character.frame = (short) 0;
                        byte equipCount = packet.reader().readByte();
                        Vector equipment = new Vector();
                        for (int i = 0; i < equipCount; i++) {
                            ItemSlotEntry item = new ItemSlotEntry();
                            byte category = packet.reader().readByte();
                            item.category = category;
                            item.displayCategory = category;
                            // weaponType is overwritten by each equipped item, so it ends as the
                            // category of the last one; with equipCount 0 it keeps its initial
                            // value.
                            character.weaponType = category;
                            item.templateId = packet.reader().readShort();
                            item.level = packet.reader().readByte();
                            item.quality = packet.reader().readByte();
                            item.itemId = packet.reader().readShort();
                            item.upgrade = packet.reader().readByte();
                            // Every item carries exactly five stat shorts; the three attribute
                            // loops take their lengths from ItemSlotEntry's arrays, so those
                            // lengths are part of the wire format.
                            item.stats = new short[5];
                            for (int j = 0; j < 5; j++) {
                                item.stats[j] = packet.reader().readShort();
                            }
                            item.socket1 = packet.reader().readByte();
                            item.socket2 = packet.reader().readByte();
                            item.socket3 = packet.reader().readByte();
                            item.socket4 = packet.reader().readByte();
                            item.lockState = packet.reader().readByte();
                            item.name = packet.reader().readUTF();
                            for (int j = 0; j < item.baseAttributes.length; j++) {
                                item.baseAttributes[j] = packet.reader().readByte();
                            }
                            for (int j = 0; j < item.bonusAttributes.length; j++) {
                                item.bonusAttributes[j] = packet.reader().readByte();
                            }
                            for (int j = 0; j < item.extraAttributes.length; j++) {
                                item.extraAttributes[j] = packet.reader().readByte();
                            }
                            equipment.addElement(item);
                            ItemInfo2 info;
                            // For an item type from 3 to 7 a resource request goes out with the
                            // type, sub type and image id, and the screen is redrawn; getItemInfo
                            // is looked up twice for the same template.
                            if ((info = GameResources.getItemInfo(item.templateId)).type >= 3 && info.type < 8) {
                                ItemInfo2 sameInfo = GameResources.getItemInfo(item.templateId);
                                PacketSender.getInstance().requestResource(2, info.type, info.subType, sameInfo.imageId);
                                Game.updateScreen();
                            }
                        }
                        // After the items come group id, flag, one short per equipIds slot, the
                        // title type, and the title text only when that type is not -1.
                        character.groupId = packet.reader().readShort();
                        character.flag = packet.reader().readByte();
                        for (int i = 0; i < character.equipIds.length; i++) {
                            character.equipIds[i] = packet.reader().readShort();
                        }
                        character.titleType = packet.reader().readByte();
                        if (character.titleType != -1) {
                            character.titleText = packet.reader().readUTF();
                        }
                        character.setEquipment(equipment);
                        // The displayed character takes the id of whatever Game.screen.selected is
                        // at this moment; with nothing selected it keeps the new object's initial
                        // id.
                        if (Game.screen.selected != null) {
                            character.charId = Game.screen.selected.charId;
                        }
                        GameScreen2.showCharInfo(character);
                        return;
                    }
                    Vector items = new Vector();
                    byte itemCount = packet.reader().readByte();
                    // An item count of -1 means no box, and stringTable[30] is shown instead.
                    if (itemCount > -1) {
                        for (int i = 0; i < itemCount; i++) {
                            ItemSlotEntry item;
                            (item = new ItemSlotEntry()).category = item.displayCategory = packet.reader().readByte();
                            item.itemId = packet.reader().readShort();
                            item.templateId = packet.reader().readShort();
                            item.quality = packet.reader().readByte();
                            item.level = packet.reader().readByte();
                            item.price = packet.reader().readShort();
                            item.icon = packet.reader().readShort();
                            item.upgrade = packet.reader().readByte();
                            item.stats = new short[5];
                            for (int j = 0; j < 5; j++) {
                                item.stats[j] = packet.reader().readShort();
                            }
                            item.socket1 = packet.reader().readByte();
                            item.socket2 = packet.reader().readByte();
                            item.socket3 = packet.reader().readByte();
                            item.socket4 = packet.reader().readByte();
                            item.lockState = packet.reader().readByte();
                            item.name = packet.reader().readUTF();
                            for (int j = 0; j < item.baseAttributes.length; j++) {
                                item.baseAttributes[j] = packet.reader().readByte();
                            }
                            for (int j = 0; j < item.bonusAttributes.length; j++) {
                                item.bonusAttributes[j] = packet.reader().readByte();
                            }
                            for (int j = 0; j < item.extraAttributes.length; j++) {
                                item.extraAttributes[j] = packet.reader().readByte();
                            }
                            items.addElement(item);
                        }
                        Image imgHandle = null;
                        byte frameCount = packet.reader().readByte();
                        int handleWidth = 0;
                        int handleHeight = 0;
                        int startIndex = 0;
                        // Every byte after the frame count is the handle image; when nothing
                        // remains, imgHandle stays null, the sizes stay 0 and startIndex stays 0.
                        byte[] imageData = new byte[packet.reader().available()];
                        while (packet.reader().available() > 0) {
                            packet.reader().read(imageData, 0, imageData.length);
                        }
                        if (imageData.length > 0) {
                            imgHandle = GameResources.decodeImage(imageData);
                            // startIndex is 3 for a 3-frame handle and 6 for any other count. The
                            // frame height is the image height over frameCount, so a 90 pixel
                            // image with 3 frames gives 30.
                            startIndex = (byte) (frameCount == 3 ? 3 : 6);
                            if (imgHandle != null) {
                                handleWidth = imgHandle.getWidth();
                                handleHeight = imgHandle.getHeight() / frameCount;
                            }
                        }
                        Game.screen.showItemBox(Game.screen.boxNpcId, items, imgHandle, frameCount, handleWidth,
                                handleHeight, (byte) startIndex);
                        return;
                    }
                    Game.showMessage(stringTable[30]);
                    return;
                }
                case -20: {
                    // The alert text joins stringTable[28], the number and stringTable[29];
                    // ExpGainTask is given the same number.
                    int point = packet.reader().readInt();
                    Game.showAlert(new StringBuffer(stringTable[28]).append(point).append(stringTable[29]).toString(),
                            new ExpGainTask(this, point));
                    return;
                }
                case -19: {
                    // The title is always read. Type 5 carries item records and opens ListOwner;
                    // types 7 and 8 open a list under the received title; type 4 uses
                    // stringTable[26]; any other type uses stringTable[27] and ignores the title.
                    // The list branches leave the rest of the packet to openList.
                    byte typeMarket = packet.reader().readByte();
                    String title = packet.reader().readUTF();
                    Vector records = new Vector();
                    if (typeMarket == 5) {
                        short count = packet.reader().readShort();
                        for (int i = 0; i < count; i++) {
                            ItemRecord record;
                            (record = new ItemRecord()).id = packet.reader().readShort();
                            record.name = packet.reader().readUTF();
                            record.seller = packet.reader().readUTF();
                            record.kind = packet.reader().readByte();
                            record.quantity = packet.reader().readShort();
                            // The price is read as a long, wider than the prices in the item slot
                            // layouts.
                            record.price = packet.reader().readLong();
                            record.state = packet.reader().readByte();
                            records.addElement(record);
                        }
                        ListOwner.getInstance().setItems(records, typeMarket, stringTable[25]);
                        ListOwner.getInstance().show();
                        Game.hideLoading();
                        return;
                    }
                    if (typeMarket != 7 && typeMarket != 8) {
                        if (typeMarket == 4) {
                            GameScreen2.openList(packet, typeMarket, stringTable[26]);
                            return;
                        }
                        GameScreen2.openList(packet, typeMarket, stringTable[27]);
                        return;
                    }
                    GameScreen2.openList(packet, typeMarket, title);
                    return;
                }
                case -18: {
                    // The text goes to MessageMenu with stringTable[24] as the second argument,
                    // the slot where tag -5 passes the sender id.
                    String msg = packet.reader().readUTF();
                    MessageMenu.getInstance().addMessage(msg, stringTable[24]);
                    return;
                }
                case -17: {
                    Vector messages = new Vector();
                    // The count is a signed short; each message is an int id, a sender and
                    // content, and the list opens as type 2 under stringTable[23].
                    short size = packet.reader().readShort();
                    for (int i = 0; i < size; i++) {
                        TextMessage2 message;
                        (message = new TextMessage2()).id = packet.reader().readInt();
                        message.sender = packet.reader().readUTF();
                        message.content = packet.reader().readUTF();
                        messages.addElement(message);
                    }
                    ListOwner.getInstance().setItems(messages, 2, stringTable[23]);
                    ListOwner.getInstance().show();
                    Game.hideLoading();
                    return;
                }
                case -13:
                    // A group id of -1 marks no group, the value tags 3 and 5 test before reading
                    // a group role.
                    Game.screen.player.groupId = (short) -1;
                    Game.showMessage(stringTable[22]);
                    return;
                case -12: {
                    // This is the full record layout; the note string is read only when hasNote is
                    // true, so a record without a note ends at its state byte.
                    ItemRecord record;
                    (record = new ItemRecord()).id = packet.reader().readShort();
                    record.name = packet.reader().readUTF();
                    record.seller = packet.reader().readUTF();
                    record.kind = packet.reader().readByte();
                    record.quantity = packet.reader().readShort();
                    record.price = packet.reader().readLong();
                    record.startTime = packet.reader().readLong();
                    record.endTime = packet.reader().readLong();
                    record.description = packet.reader().readUTF();
                    record.ownerName = packet.reader().readUTF();
                    record.hasNote = packet.reader().readBoolean();
                    record.state = packet.reader().readByte();
                    if (record.hasNote) {
                        record.note = packet.reader().readUTF();
                    }
                    GameScreen2.showRecord(record);
                    return;
                }
                case -11: {
                    // Type 0 asks to confirm using an item and gives both answers the item id; any
                    // other value is a message with an optional group change.
                    byte typeItemMenu = packet.reader().readByte();
                    if (typeItemMenu == 0) {
                        short idItemUse = packet.reader().readShort();
                        String msgItemUse = packet.reader().readUTF();
                        Game.showConfirm(msgItemUse, new AnswerOk(this, idItemUse), new AnswerCancel(this, idItemUse));
                        return;
                    }
                    String msgItem = packet.reader().readUTF();
                    boolean hasGroup = packet.reader().readBoolean();
                    // The group block is present only when hasGroup is true. For another
                    // character, findCharacter's result is cast and used without a null test, so
                    // an id not on screen throws and the outer catch skips the message.
                    if (hasGroup) {
                        short charId = packet.reader().readShort();
                        short groupId = packet.reader().readShort();
                        if (charId == Game.screen.player.charId) {
                            Game.screen.player.groupId = charId;
                            GameScreen2Ui.getInstance().close();
                        } else {
                            ((CharacterSprite) Game.screen.findCharacter(charId)).groupId = groupId;
                        }
                    }
                    Game.showMessage(msgItem);
                    return;
                }
                case -10: {
                    // Joining sets the new group id with role 0, closes the group UI and shows the
                    // text.
                    short groupId = packet.reader().readShort();
                    String text = packet.reader().readUTF();
                    Game.screen.player.groupId = groupId;
                    Game.screen.player.groupRole = (byte) 0;
                    GameScreen2Ui.getInstance().close();
                    Game.showMessage(text);
                    return;
                }
                case -9: {
                    // An empty question selects the targets at once; any other text asks first and
                    // hands the ids to ActionShortArray.
                    short count = packet.reader().readShort();
                    short[] targets = new short[count];
                    for (int i = 0; i < count; i++) {
                        targets[i] = packet.reader().readShort();
                    }
                    String question = packet.reader().readUTF();
                    if (question.equals("")) {
                        Game.screen.selectTargets(targets);
                        return;
                    }
                    Game.showQuestion(question, new ActionShortArray(this, targets));
                    return;
                }
                case -8: {
                    // Every form begins with kind, image id and one sized buffer. Kind 1 loads an
                    // index, 2 reads more frame tables and loads an animation, 3 loads a sprite,
                    // and other kinds stop after the buffer.
                    byte kind = packet.reader().readByte();
                    byte idImage = packet.reader().readByte();
                    short size = packet.reader().readShort();
                    byte[] buffer = new byte[size];
                    packet.reader().read(buffer);
                    switch (kind) {
                        case 1:
                            SpriteCache.loadIndex(buffer);
                            return;
                        case 2: {
                            // The animation layout is a frame block, then frameCount entries, each
                            // an index block and a counted list of data blocks, every block sized
                            // by a short.
                            short frameSize = packet.reader().readShort();
                            byte[] frameData = new byte[frameSize];
                            packet.reader().read(frameData);
                            byte frameCount = packet.reader().readByte();
                            byte[][] indexFrame = new byte[frameCount][];
                            byte[][][] dataFrames = new byte[frameCount][][];
                            for (int i = 0; i < frameCount; i++) {
                                indexFrame[i] = new byte[packet.reader().readShort()];
                                packet.reader().read(indexFrame[i]);
                                byte countDataFrame = packet.reader().readByte();
                                dataFrames[i] = new byte[countDataFrame][];
                                for (int j = 0; j < countDataFrame; j++) {
                                    short dataSize = packet.reader().readShort();
                                    dataFrames[i][j] = new byte[dataSize];
                                    packet.reader().read(dataFrames[i][j]);
                                }
                            }
                            SpriteCache.loadAnimation(idImage, buffer, indexFrame, dataFrames);
                            return;
                        }
                        case 3:
                            SpriteCache.loadSprite(idImage, buffer);
                            return;
                        case 4:
                            Image.createImage(buffer, 0, buffer.length);
                            return;
                        default:
                            return;
                    }
                }
                case -7:
                    // Opens list type 1 with an upper case title from the packet.
                    GameScreen2.openList(packet, 1, packet.reader().readUTF().toUpperCase());
                    return;
                case -5: {
                    // Each message is an id and a text; the shown string joins id, stringTable[21]
                    // and text, and the id itself is passed as the second argument.
                    byte count = packet.reader().readByte();
                    for (int i = 0; i < count; i++) {
                        String id = packet.reader().readUTF();
                        String text = packet.reader().readUTF();
                        MessageMenu.getInstance().addMessage(
                                new StringBuffer(String.valueOf(id)).append(stringTable[21]).append(text).toString(),
                                id);
                    }
                    return;
                }
                case 1: {
                    // The party limit has a floor of 3: a received 2 becomes 3, while 5 stays 5.
                    if ((CharacterSprite.partyLimit = packet.reader().readByte()) < 3) {
                        CharacterSprite.partyLimit = (byte) 3;
                    }
                    GameScreen2.serverVersion = packet.reader().readShort();
                    // The skill count is an unsigned byte, 0 to 255, and sizes both
                    // GameWorld.skills and the player's cooldown array; tag 16 builds its cooldown
                    // array from the same count and indexes GameWorld.skills with received
                    // indexes.
                    GameWorld.skills = new ItemEntry[CharacterSprite.skillCount = (short) packet.reader()
                            .readUnsignedByte()];
                    Game.screen.player.skillCooldownEnds = new long[CharacterSprite.skillCount];
                    for (int i = 0; i < CharacterSprite.skillCount; i++) {
                        GameWorld.skills[i] = new ItemEntry();
                        GameWorld.skills[i].iconId = (short) packet.reader().readUnsignedByte();
                        GameWorld.skills[i].name = packet.reader().readUTF();
                        GameWorld.skills[i].description = packet.reader().readUTF();
                        GameWorld.skills[i].manaCost = packet.reader().readShort();
                        GameWorld.skills[i].index = (short) i;
                        GameWorld.skills[i].passive = packet.reader().readBoolean();
                    }
                    // quickSlots keeps its existing length, and one byte is read for each slot.
                    for (int i = 0; i < CharacterSprite.quickSlots.length; i++) {
                        CharacterSprite.quickSlots[i] = packet.reader().readByte();
                    }
                    // Help content is rebuilt from scratch: exactly five pages, each a counted
                    // list of items with type, title, content and an int value.
                    GameScreen2.helpPages.removeAllElements();
                    for (int i = 0; i < 5; i++) {
                        byte len = packet.reader().readByte();
                        Vector pageItems = new Vector();
                        for (int j = 0; j < len; j++) {
                            ItemInfo itemInfo;
                            (itemInfo = new ItemInfo()).type = packet.reader().readByte();
                            itemInfo.title = packet.reader().readUTF();
                            itemInfo.content = packet.reader().readUTF();
                            itemInfo.value = packet.reader().readInt();
                            pageItems.addElement(itemInfo);
                        }
                        GameScreen2.helpPages.addElement(pageItems);
                    }
                    // This block is read only when bytes remain after the help pages; the reads
                    // after it do not check, so a packet that ends here throws into the outer
                    // catch at the bag sizes.
                    if (packet.reader().available() > 0) {
                        GameScreen2.communityVersion = packet.reader().readShort();
                        int amountCommunity = packet.reader().readUnsignedByte();
                        for (int i = 0; i < amountCommunity; i++) {
                            // Each community id arrives as an unsigned byte and is stored as its
                            // decimal string, so 12 becomes "12"; ids are appended to the existing
                            // list rather than replacing it.
                            String communityId = new StringBuffer(String.valueOf(packet.reader().readUnsignedByte()))
                                    .toString();
                            GameScreen3.getInstance().communityIds.addElement(communityId);
                        }
                        // The frame tables are five by five, and each cell's x, y, width and
                        // height bytes arrive together.
                        for (int c = 0; c < 5; c++) {
                            for (int d = 0; d < 5; d++) {
                                CharacterSprite.frameX[c][d] = packet.reader().readByte();
                                CharacterSprite.frameY[c][d] = packet.reader().readByte();
                                CharacterSprite.frameW[c][d] = packet.reader().readByte();
                                CharacterSprite.frameH[c][d] = packet.reader().readByte();
                            }
                        }
                    }
                    GameScreen2.bagRows = packet.reader().readByte();
                    GameScreen2.bagCols = packet.reader().readByte();
                    GameScreen2.boxRows = packet.reader().readByte();
                    GameScreen2.boxCols = packet.reader().readByte();
                    byte serverCount = packet.reader().readByte();
                    GameResources.serverNames = new String[serverCount];
                    GameResources.serverStates = new byte[serverCount];
                    for (int i = 0; i < serverCount; i++) {
                        GameResources.serverNames[i] = packet.reader().readUTF();
                        GameResources.serverStates[i] = packet.reader().readByte();
                    }
                    String announcement = packet.reader().readUTF();
                    // The announcement is written to SaveStore only when it differs from the one
                    // already held, so an unchanged text causes no save.
                    if (!LoginScreen.announcement.equals(announcement)) {
                        LoginScreen.announcement = announcement;
                        SaveStore.saveString(stringTable[10], announcement);
                    }
                    byte rewardCount = packet.reader().readByte();
                    // Two parallel reward rows share one count; for each index, type and value for
                    // row 0 are read, then type and value for row 1.
                    GameScreen2.rewardTypes[0] = new byte[rewardCount];
                    GameScreen2.rewardTypes[1] = new byte[rewardCount];
                    GameScreen2.rewardValues[1] = new int[rewardCount];
                    GameScreen2.rewardValues[0] = new int[rewardCount];
                    for (int i = 0; i < rewardCount; i++) {
                        GameScreen2.rewardTypes[0][i] = packet.reader().readByte();
                        GameScreen2.rewardValues[0][i] = packet.reader().readInt();
                        GameScreen2.rewardTypes[1][i] = packet.reader().readByte();
                        GameScreen2.rewardValues[1][i] = packet.reader().readInt();
                    }
                    byte menuCount = packet.reader().readByte();
                    MenuItemBase.labels = new String[menuCount];
                    MenuItemBase.ids = new byte[menuCount];
                    for (int i = 0; i < menuCount; i++) {
                        MenuItemBase.ids[i] = packet.reader().readByte();
                        MenuItemBase.labels[i] = packet.reader().readUTF();
                    }
                    GameMidlet.notice = packet.reader().readUTF();
                    byte recordCount = packet.reader().readByte();
                    new StringBuffer(String.valueOf(recordCount)).append(stringTable[11]).toString();
                    // Each record block is saved under Game.recordNames[i] in order, so
                    // recordCount must not exceed the number of record names.
                    for (int i = 0; i < recordCount; i++) {
                        short size = packet.reader().readShort();
                        byte[] recordData = new byte[size];
                        for (int j = 0; j < size; j++) {
                            recordData[j] = packet.reader().readByte();
                        }
                        SaveStore.saveBytes(Game.recordNames[i], recordData);
                    }
                    // One byte is read and dropped before the menu cache section.
                    packet.reader().readByte();
                    // The menu cache is cleared and refilled inside its own try, so a failure here
                    // ends tag 1 quietly with all data above already applied.
                    try {
                        ListMenuItem.cache.clear();
                        byte menuAmount = packet.reader().readByte();
                        for (int i = 0; i < menuAmount; i++) {
                            byte[] menuData = new byte[packet.reader().readShort()];
                            packet.reader().read(menuData);
                            ListMenuItem.store(i, menuData);
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                case 2: {
                    String msgSubType = packet.reader().readUTF();
                    // The string's prefix decides: stringTable[6] means a selection list titled by
                    // the string minus its first character, stringTable[7] means login values to
                    // store, and anything else goes whole to handleCommand.
                    if (msgSubType.startsWith(stringTable[6])) {
                        // Labels, target ids and base item ids are parallel arrays sharing one
                        // byte count.
                        String[] labels = new String[packet.reader().readByte()];
                        short[] targetIds = new short[labels.length];
                        String[] baseItemIds = new String[labels.length];
                        for (int i = 0; i < labels.length; i++) {
                            labels[i] = packet.reader().readUTF();
                            targetIds[i] = packet.reader().readShort();
                            baseItemIds[i] = packet.reader().readUTF();
                        }
                        Game.screen.showSelection(msgSubType.substring(1), labels, targetIds, baseItemIds);
                        return;
                    }
                    if (msgSubType.startsWith(stringTable[7])) {
                        String userName = packet.reader().readUTF();
                        String password = packet.reader().readUTF();
                        GameMidlet.username = userName;
                        GameMidlet.password = password;
                        // The username and password are kept both in GameMidlet fields and in
                        // SaveStore under the keys held in stringTable[8] and stringTable[9].
                        SaveStore.saveString(stringTable[8], userName);
                        SaveStore.saveString(stringTable[9], password);
                        return;
                    }
                    Game.screen.handleCommand(msgSubType);
                    return;
                }
                case 3: {
                    // The player is filled in place. This try covers the core fields and the
                    // optional blocks below; a failure anywhere in it is swallowed, after which
                    // the buff blocks still run and onPlayerLoaded is still called with whatever
                    // was read.
                    GameWorld player = Game.screen.player;
                    try {
                        player.charId = packet.reader().readShort();
                        player.name = packet.reader().readUTF();
                        player.nameWidth = (short) FontRenderer.normal.getWidth(player.name);
                        // hp and displayHp take the same value, so displayHp starts at the real
                        // HP.
                        player.hp = player.displayHp = packet.reader().readInt();
                        player.maxHp = packet.reader().readInt();
                        player.mp = packet.reader().readInt();
                        player.maxMp = packet.reader().readInt();
                        player.classType = packet.reader().readByte();
                        player.weaponType = packet.reader().readByte();
                        player.exp = packet.reader().readInt();
                        player.expMax = packet.reader().readInt();
                        player.potential = packet.reader().readInt();
                        player.strength = packet.reader().readShort();
                        player.agility = packet.reader().readShort();
                        player.vitality = packet.reader().readShort();
                        player.speed = packet.reader().readByte();
                        player.level = packet.reader().readByte();
                        player.levelPercent = packet.reader().readShort();
                        player.damageMin = packet.reader().readShort();
                        player.damageMax = packet.reader().readShort();
                        player.defense = packet.reader().readShort();
                        player.hitRate = packet.reader().readShort();
                        player.dodgeRate = packet.reader().readShort();
                        player.critRate = packet.reader().readShort();
                        player.resist = packet.reader().readShort();
                        player.gold = packet.reader().readInt();
                        player.pkPoints = packet.reader().readShort();
                        // unlockedSlots is replaced with a new array sized by a count byte.
                        CharacterSprite.unlockedSlots = new byte[packet.reader().readByte()];
                        for (int i = 0; i < CharacterSprite.unlockedSlots.length; i++) {
                            CharacterSprite.unlockedSlots[i] = packet.reader().readByte();
                        }
                        player.mountId = packet.reader().readShort();
                        // A mount id above 0 sets mounted, but a value of 0 or less does not clear
                        // it here.
                        if (player.mountId > 0) {
                            player.mounted = true;
                        }
                        player.rank = packet.reader().readByte();
                        byte castle;
                        // The castle byte is stored one lower and only when not negative: 0
                        // becomes -1, 3 becomes 2, and -1 leaves castleIndex unchanged.
                        if ((castle = packet.reader().readByte()) >= 0) {
                            player.castleIndex = (byte) (castle - 1);
                        }
                        player.rankStar = packet.reader().readByte();
                        player.faction = packet.reader().readByte();
                        player.pose = packet.reader().readByte();
                        player.groupId = packet.reader().readShort();
                        // The role byte is present only for a group id other than -1. The auto
                        // share flag is read only when the role is 0, and with no group that test
                        // uses the role the player already had.
                        if (player.groupId != -1) {
                            Game.screen.player.groupRole = packet.reader().readByte();
                        }
                        if (Game.screen.player.groupRole == 0) {
                            CharacterSprite.groupAutoShare = packet.reader().readBoolean();
                        }
                        player.pkEnabled = packet.reader().readBoolean();
                        player.vipLevel = packet.reader().readByte();
                        player.wingType = packet.reader().readByte();
                        player.wingLevel = packet.reader().readByte();
                        player.petId = packet.reader().readShort();
                        player.petExp = packet.reader().readInt();
                        player.petLevel = packet.reader().readShort();
                        player.reputation = packet.reader().readInt();
                        player.clanName = packet.reader().readUTF();
                        player.hidden = packet.reader().readBoolean();
                        // each optional block falls back to -1 defaults when the packet ends early
                        int titleId;
                        int titleLevel;
                        try {
                            titleId = packet.reader().readShort();
                            titleLevel = packet.reader().readByte();
                        } catch (Exception e) {
                            titleId = -1;
                            titleLevel = -1;
                        }
                        Game.screen.player.setTitle(titleId, titleLevel);
                        int mountType;
                        int mountLevel;
                        int mountTime;
                        try {
                            mountType = packet.reader().readShort();
                            mountLevel = packet.reader().readByte();
                            mountTime = packet.reader().readShort();
                        } catch (Exception e) {
                            mountType = -1;
                            mountLevel = -1;
                            mountTime = -1;
                        }
                        Game.screen.player.setMount(mountType, mountLevel, mountTime);
                        int costumeHead;
                        int costumeBody;
                        int costumeLeg;
                        try {
                            costumeHead = packet.reader().readShort();
                            costumeBody = packet.reader().readShort();
                            costumeLeg = packet.reader().readShort();
                        } catch (Exception e) {
                            costumeHead = -1;
                            costumeBody = -1;
                            costumeLeg = -1;
                        }
                        Game.screen.player.setCostume((short) costumeHead, (short) costumeBody, (short) costumeLeg);
                        // Badges and tips share one try: a failure while reading badges skips the
                        // tips too, while a failure on the tips keeps the badges already set. A
                        // non-empty tips string is split with stringTable[12]; an empty one sets
                        // tips to null.
                        try {
                            byte badgeCount = packet.reader().readByte();
                            short[] idTitle = new short[badgeCount];
                            byte[] levelTitle = new byte[badgeCount];
                            for (int i = 0; i < badgeCount; i++) {
                                idTitle[i] = packet.reader().readShort();
                                levelTitle[i] = packet.reader().readByte();
                            }
                            Game.screen.player.setBadges(idTitle, levelTitle);
                            String tips;
                            if (!(tips = packet.reader().readUTF()).equals("")) {
                                GameScreen3.tips = MathUtil.split(tips, stringTable[12]);
                            } else {
                                GameScreen3.tips = null;
                            }
                        } catch (Exception e) {
                        }
                        int fashionId;
                        try {
                            // A missing fashion id falls back to -1 before being stored as a
                            // short.
                            fashionId = packet.reader().readShort();
                        } catch (Exception e) {
                            fashionId = -1;
                        }
                        Game.screen.player.fashionId = (short) fashionId;
                    } catch (Exception e) {
                    }
                    // The two buff blocks sit outside the player try, so they are read even when
                    // that try stopped early. Each falls back to type and time -1 with value and
                    // flag 0.
                    int buffType;
                    int buffTime;
                    int buffValue;
                    int buffFlag;
                    try {
                        buffType = packet.reader().readByte();
                        buffTime = packet.reader().readShort();
                        buffValue = packet.reader().readByte();
                        buffFlag = packet.reader().readByte();
                    } catch (Exception e) {
                        buffType = -1;
                        buffTime = -1;
                        buffValue = 0;
                        buffFlag = 0;
                    }
                    Game.screen.player.buffType = (byte) buffType;
                    Game.screen.player.buffTime = (short) buffTime;
                    Game.screen.player.buffValue = (byte) buffValue;
                    Game.screen.player.buffFlag = (byte) buffFlag;
                    int itemBuffType;
                    int itemBuffTime;
                    int itemBuffFlag;
                    try {
                        itemBuffType = packet.reader().readByte();
                        itemBuffTime = packet.reader().readShort();
                        itemBuffFlag = packet.reader().readByte();
                    } catch (Exception e) {
                        itemBuffType = -1;
                        itemBuffTime = -1;
                        itemBuffFlag = 0;
                    }
                    Game.screen.player.itemBuffType = (byte) itemBuffType;
                    Game.screen.player.itemBuffTime = (short) itemBuffTime;
                    Game.screen.player.itemBuffFlag = (byte) itemBuffFlag;
                    // onPlayerLoaded runs only after every field, fallbacks included, has been
                    // assigned.
                    Game.screen.onPlayerLoaded();
                    return;
                }
                case 4:
                    // Object records repeat until no bytes remain. Each has six fixed fields, then
                    // optional ones with their own defaults: hp as an int (-1), a band byte only
                    // for motion 1 (0), a pose (-1) and a visibility flag (visible).
                    while (packet.reader().available() > 0) {
                        byte motion = packet.reader().readByte();
                        short entityType = (short) packet.reader().readUnsignedByte();
                        short objectId = packet.reader().readShort();
                        short positionX = packet.reader().readShort();
                        short positionY = packet.reader().readShort();
                        byte hpState = packet.reader().readByte();
                        int band = 0;
                        int hpCurrent = -1;
                        try {
                            hpCurrent = packet.reader().readInt();
                        } catch (Exception e) {
                        }
                        try {
                            if (motion == 1) {
                                band = packet.reader().readByte();
                            }
                        } catch (Exception e) {
                        }
                        int pose = -1;
                        try {
                            pose = packet.reader().readByte();
                        } catch (Exception e) {
                        }
                        int visible = 1;
                        try {
                            visible = packet.reader().readBoolean() ? 1 : 0;
                        } catch (Exception e) {
                        }
                        Game.screen.updateObject(motion, entityType, objectId, positionX, positionY, hpState, hpCurrent,
                                (byte) band, (byte) pose, visible != 0);
                    }
                    return;
                case 5: {
                    // Other characters' details are ignored until the screen has loaded, and also
                    // when the id is not found; in both cases the rest of the packet is left
                    // unread.
                    if (!Game.screen.loaded) {
                        return;
                    }
                    short charId = packet.reader().readShort();
                    CharacterSprite pc;
                    if ((pc = (CharacterSprite) Game.screen.findCharacter(charId)) != null) {
                        pc.charId = charId;
                        // This tests the state from before this packet, since the new state is
                        // read further down.
                        if (pc.state != -1) {
                            pc.action = (short) 0;
                        }
                        pc.name = packet.reader().readUTF();
                        pc.idX = packet.reader().readShort();
                        pc.idY = packet.reader().readShort();
                        pc.hp = packet.reader().readInt();
                        pc.maxHp = packet.reader().readInt();
                        pc.mp = packet.reader().readInt();
                        pc.maxMp = packet.reader().readInt();
                        pc.classType = packet.reader().readByte();
                        pc.weaponType = packet.reader().readByte();
                        // equipTypes is filled by one raw read of its own length, and one icon
                        // short follows for each equip type.
                        packet.reader().read(pc.equipTypes, 0, pc.equipTypes.length);
                        for (int i = 0; i < pc.equipTypes.length; i++) {
                            pc.equipIcons[i] = packet.reader().readShort();
                        }
                        pc.mountId = packet.reader().readShort();
                        pc.mountLevel = packet.reader().readByte();
                        pc.expMax = packet.reader().readShort();
                        pc.potential = packet.reader().readShort();
                        pc.level = packet.reader().readByte();
                        pc.speed = packet.reader().readByte();
                        byte castle;
                        if ((castle = packet.reader().readByte()) >= 0) {
                            pc.castleIndex = (byte) (castle - 1);
                        }
                        pc.rankStar = packet.reader().readByte();
                        pc.faction = packet.reader().readByte();
                        pc.pose = packet.reader().readByte();
                        pc.groupId = packet.reader().readShort();
                        pc.state = packet.reader().readByte();
                        if (pc.groupId != -1) {
                            pc.groupRole = packet.reader().readByte();
                        }
                        pc.flag = packet.reader().readByte();
                        for (int i = 0; i < pc.equipIds.length; i++) {
                            pc.equipIds[i] = packet.reader().readShort();
                        }
                        pc.pkEnabled = packet.reader().readBoolean();
                        // updateAppearance and GameScreen2.updateCharacter run before the trailing
                        // fields are read, so the wing, hidden, title, mount, costume, badge,
                        // fashion and buff values below are set after both calls.
                        pc.updateAppearance();
                        GameScreen2.updateCharacter(pc);
                        // A true flag asks for this character's full info through requestCharInfo.
                        if (packet.reader().readBoolean()) {
                            Game.screen.service.requestCharInfo(pc.charId);
                        }
                        pc.wingType = packet.reader().readByte();
                        pc.wingLevel = packet.reader().readByte();
                        pc.hidden = packet.reader().readBoolean();
                        // The trailing blocks follow tag 3's layout, each with its own fallback,
                        // except that the badge block here carries no tips string.
                        int titleId;
                        int titleLevel;
                        try {
                            titleId = packet.reader().readShort();
                            titleLevel = packet.reader().readByte();
                        } catch (Exception e) {
                            titleId = -1;
                            titleLevel = -1;
                        }
                        pc.setTitle(titleId, titleLevel);
                        int mountType;
                        int mountLevel;
                        int mountTime;
                        try {
                            mountType = packet.reader().readShort();
                            mountLevel = packet.reader().readByte();
                            mountTime = packet.reader().readShort();
                        } catch (Exception e) {
                            mountType = -1;
                            mountLevel = -1;
                            mountTime = -1;
                        }
                        pc.setMount(mountType, mountLevel, mountTime);
                        int costumeHead;
                        int costumeBody;
                        int costumeLeg;
                        try {
                            costumeHead = packet.reader().readShort();
                            costumeBody = packet.reader().readShort();
                            costumeLeg = packet.reader().readShort();
                        } catch (Exception e) {
                            costumeHead = -1;
                            costumeBody = -1;
                            costumeLeg = -1;
                        }
                        pc.setCostume((short) costumeHead, (short) costumeBody, (short) costumeLeg);
                        try {
                            byte badgeCount = packet.reader().readByte();
                            short[] idTitle = new short[badgeCount];
                            byte[] levelTitle = new byte[badgeCount];
                            for (int i = 0; i < badgeCount; i++) {
                                idTitle[i] = packet.reader().readShort();
                                levelTitle[i] = packet.reader().readByte();
                            }
                            pc.setBadges(idTitle, levelTitle);
                        } catch (Exception e) {
                        }
                        int fashionId;
                        try {
                            fashionId = packet.reader().readShort();
                        } catch (Exception e) {
                            fashionId = -1;
                        }
                        pc.fashionId = (short) fashionId;
                        int buffType;
                        int buffTime;
                        int buffValue;
                        int buffFlag;
                        try {
                            buffType = packet.reader().readByte();
                            buffTime = packet.reader().readShort();
                            buffValue = packet.reader().readByte();
                            buffFlag = packet.reader().readByte();
                        } catch (Exception e) {
                            buffType = -1;
                            buffTime = -1;
                            buffValue = 0;
                            buffFlag = 0;
                        }
                        pc.buffType = (byte) buffType;
                        pc.buffTime = (short) buffTime;
                        pc.buffValue = (byte) buffValue;
                        pc.buffFlag = (byte) buffFlag;
                        int itemBuffType;
                        int itemBuffTime;
                        int itemBuffFlag;
                        try {
                            itemBuffType = packet.reader().readByte();
                            itemBuffTime = packet.reader().readShort();
                            itemBuffFlag = packet.reader().readByte();
                        } catch (Exception e) {
                            itemBuffType = -1;
                            itemBuffTime = -1;
                            itemBuffFlag = 0;
                        }
                        pc.itemBuffType = (byte) itemBuffType;
                        pc.itemBuffTime = (short) itemBuffTime;
                        pc.itemBuffFlag = (byte) itemBuffFlag;
                        return;
                    }
                    return;
                }
                case 6:
                    // Arguments are read left to right in parameter order: two shorts, a byte, two
                    // ints and four bytes; tag 9 uses the same layout for addBuffEffect.
                    Game.screen.addSkillEffect(packet.reader().readShort(), packet.reader().readShort(),
                            packet.reader().readByte(), packet.reader().readInt(), packet.reader().readInt(),
                            packet.reader().readByte(), packet.reader().readByte(), packet.reader().readByte(),
                            packet.reader().readByte());
                    return;
                // Ground item fields in wire order: id, unsigned type, x, y, int icon, quality,
                // quantity byte, int owner and int expiry.
                case 7: {
                    GroundItem itemDraw;
                    (itemDraw = new GroundItem()).id = packet.reader().readShort();
                    itemDraw.type = (short) packet.reader().readUnsignedByte();
                    itemDraw.x = packet.reader().readShort();
                    itemDraw.y = packet.reader().readShort();
                    itemDraw.iconId = packet.reader().readInt();
                    itemDraw.quality = packet.reader().readByte();
                    itemDraw.quantity = packet.reader().readByte();
                    itemDraw.ownerId = packet.reader().readInt();
                    itemDraw.expireTime = packet.reader().readInt();
                    Game.screen.addGroundItem(itemDraw);
                    return;
                }
                case 8:
                    // Removal ids repeat until the packet is used up, two bytes each.
                    while (packet.reader().available() > 0) {
                        short itemInFloor = packet.reader().readShort();
                        Game.screen.removeGroundItem(itemInFloor);
                    }
                    return;
                case 9:
                    Game.screen.addBuffEffect(packet.reader().readShort(), packet.reader().readShort(),
                            packet.reader().readByte(), packet.reader().readInt(), packet.reader().readInt(),
                            packet.reader().readByte(), packet.reader().readByte(), packet.reader().readByte(),
                            packet.reader().readByte());
                    return;
                case 10:
                    // showHpChange receives two shorts and then two ints, read in parameter order.
                    Game.screen.showHpChange(packet.reader().readShort(), packet.reader().readShort(),
                            packet.reader().readInt(), packet.reader().readInt());
                    return;
                case 11:
                    Game.screen.clearObjects();
                    return;
                case 12: {
                    // The mode byte is optional and falls back to -1 after printing a stack trace;
                    // zone and tag follow it. A flag then says whether every remaining byte is the
                    // map image, and any failure in that block leaves image null.
                    short mapId = packet.reader().readShort();
                    short startX = packet.reader().readShort();
                    short startY = packet.reader().readShort();
                    int mapMode = -1;
                    try {
                        mapMode = packet.reader().readByte();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    short zone = packet.reader().readShort();
                    String tag = packet.reader().readUTF();
                    byte[] image = null;
                    try {
                        if (packet.reader().readBoolean()) {
                            int indx = 0;
                            image = new byte[packet.reader().available()];
                            // read is repeated until the total read reaches the buffer length or
                            // read returns -1.
                            for (int read = 0; read != -1 && indx < image.length; read = packet.reader().read(image, 0,
                                    image.length - indx), indx += read) {
                            }
                        }
                    } catch (Exception e) {
                    }
                    Game.screen.loadMap(mapId, startX, startY, zone, tag, image);
                    // mapMode is assigned after loadMap, so loadMap runs while MapLoader.mapMode
                    // still holds the previous map's mode.
                    MapLoader.mapMode = (byte) mapMode;
                    return;
                }
                case 13: {
                    // A count of -1 shows a message string instead of a list of entries.
                    byte count = packet.reader().readByte();
                    if (count == -1) {
                        Game.showMessage(packet.reader().readUTF());
                        return;
                    }
                    GameWorld[] entries = new GameWorld[count];
                    for (int index = 0; index < count; index++) {
                        entries[index] = new GameWorld();
                        entries[index].ownerId = packet.reader().readInt();
                        entries[index].name = packet.reader().readUTF();
                        entries[index].classType = packet.reader().readByte();
                        byte propertyCount = packet.reader().readByte();
                        // Each property is a type and a value byte: types 0, 1 and 2 set strBonus,
                        // agiBonus and vitBonus, type 19 sets lukBonus, types 3 to 7 store type
                        // and value as the extra stat, a later one overwriting an earlier, and
                        // other types are ignored.
                        for (int j = 0; j < propertyCount; j++) {
                            byte idType = packet.reader().readByte();
                            byte value = packet.reader().readByte();
                            if (idType == 0) {
                                entries[index].strBonus = value;
                            } else if (idType == 1) {
                                entries[index].agiBonus = value;
                            } else if (idType == 2) {
                                entries[index].vitBonus = value;
                            } else if (idType != 3 && idType != 4 && idType != 5 && idType != 6 && idType != 7) {
                                if (idType == 19) {
                                    entries[index].lukBonus = value;
                                }
                            } else {
                                entries[index].extraStatType = idType;
                                entries[index].extraStatValue = value;
                            }
                        }
                        entries[index].rankLevel = packet.reader().readShort();
                        entries[index].gender = packet.reader().readByte();
                        entries[index].wingType = packet.reader().readByte();
                        entries[index].hairId = packet.reader().readShort();
                        byte hasPortrait;
                        // The portrait block is skipped when its first byte is -1; otherwise it
                        // uses the same header and data layout as tag -27.
                        if ((hasPortrait = packet.reader().readByte()) != -1) {
                            short headerSize = packet.reader().readShort();
                            byte[] header = new byte[headerSize];
                            for (int j = 0; j < headerSize; j++) {
                                header[j] = packet.reader().readByte();
                            }
                            short dataSize = packet.reader().readShort();
                            byte[] data = new byte[dataSize];
                            for (int j = 0; j < dataSize; j++) {
                                data[j] = packet.reader().readByte();
                            }
                            entries[index].portrait = GameResources.createImage(header, data);
                            entries[index].portraitFrames = packet.reader().readByte();
                            entries[index].portraitSize = packet.reader().readByte();
                        }
                    }
                    // After all entries, each entry may carry a buff block that starts with an
                    // owner id; the nine fields are read only when that id matches the entry at
                    // the same index. A missing id reads as -1 and skips the block, and a failure
                    // inside sets all nine to -1.
                    for (int index = 0; index < count; index++) {
                        int ownerId;
                        try {
                            ownerId = packet.reader().readInt();
                        } catch (Exception e) {
                            ownerId = -1;
                        }
                        if (ownerId != -1 && entries[index].ownerId == ownerId) {
                            int itemBuffTime;
                            int itemBuffType;
                            int itemBuffFlag;
                            int buffTime;
                            int buffType;
                            int buffFlag;
                            int buffSkill;
                            int buffLevel;
                            int buffValue;
                            try {
                                itemBuffTime = packet.reader().readShort();
                                itemBuffType = packet.reader().readByte();
                                itemBuffFlag = packet.reader().readByte();
                                buffTime = packet.reader().readShort();
                                buffType = packet.reader().readByte();
                                buffFlag = packet.reader().readByte();
                                buffSkill = packet.reader().readShort();
                                buffLevel = packet.reader().readByte();
                                buffValue = packet.reader().readByte();
                            } catch (Exception e) {
                                itemBuffTime = -1;
                                itemBuffType = -1;
                                itemBuffFlag = -1;
                                buffTime = -1;
                                buffType = -1;
                                buffFlag = -1;
                                buffSkill = -1;
                                buffLevel = -1;
                                buffValue = -1;
                            }
                            entries[index].itemBuffTime = (short) itemBuffTime;
                            entries[index].itemBuffType = (byte) itemBuffType;
                            entries[index].itemBuffFlag = (byte) itemBuffFlag;
                            entries[index].buffTime = (short) buffTime;
                            entries[index].buffType = (byte) buffType;
                            entries[index].buffFlag = (byte) buffFlag;
                            entries[index].buffSkill = (short) buffSkill;
                            entries[index].buffLevel = (short) buffLevel;
                            entries[index].buffValue = (byte) buffValue;
                        }
                    }
                    ItemShopScreen.getInstance().setEntries(entries);
                    ItemShopScreen.getInstance().show();
                    return;
                }
                case 14:
                    Game.showMessage(stringTable[16]);
                    return;
                case 15: {
                    // Type 0 is a shop with costs, a title and a handle; any other value is an NPC
                    // item box with a handle image.
                    byte waitSwapItem = packet.reader().readByte();
                    if (waitSwapItem == 0) {
                        Vector itemShops = new Vector();
                        short idShop = packet.reader().readShort();
                        byte numberItem = packet.reader().readByte();
                        for (int index = 0; index < numberItem; index++) {
                            ItemSlotEntry item;
                            (item = new ItemSlotEntry()).category = item.displayCategory = packet.reader().readByte();
                            item.itemId = packet.reader().readShort();
                            item.templateId = packet.reader().readShort();
                            item.quality = packet.reader().readByte();
                            item.level = packet.reader().readByte();
                            item.price = packet.reader().readShort();
                            item.icon = packet.reader().readShort();
                            item.upgrade = packet.reader().readByte();
                            item.bound = packet.reader().readByte();
                            item.socket1 = packet.reader().readByte();
                            item.socket2 = packet.reader().readByte();
                            item.socket3 = packet.reader().readByte();
                            item.socket4 = packet.reader().readByte();
                            item.lockState = packet.reader().readByte();
                            item.name = packet.reader().readUTF();
                            item.effects.removeAllElements();
                            // receivedAt is stamped with the current time just before duration is
                            // read as an unsigned short, 0 to 65535.
                            item.receivedAt = System.currentTimeMillis();
                            item.duration = packet.reader().readUnsignedShort();
                            byte effectCount = packet.reader().readByte();
                            for (byte a = 0; a < effectCount; a++) {
                                ItemEffect itemEffect = new ItemEffect((short) packet.reader().readUnsignedByte(),
                                        packet.reader().readShort());
                                item.effects.addElement(itemEffect);
                            }
                            item.showInfo = true;
                            itemShops.addElement(item);
                        }
                        byte targetTrade = packet.reader().readByte();
                        // Exactly five cost shorts follow the trade target, one per array slot.
                        short[] costs = new short[5];
                        costs[0] = (short) -1;
                        costs[1] = (short) -1;
                        costs[2] = (short) -1;
                        costs[3] = (short) -1;
                        costs[4] = (short) -1;
                        short[] costItem = costs;
                        for (int i = 0; i < costItem.length; i++) {
                            costItem[i] = packet.reader().readShort();
                        }
                        // Title and target id are read only when hasTitle is not -1, otherwise
                        // they stay empty and 0; hasTitle itself is passed on to showShop.
                        byte hasTitle = packet.reader().readByte();
                        int targetId = 0;
                        String title = "";
                        if (hasTitle != -1) {
                            title = packet.reader().readUTF();
                            targetId = packet.reader().readByte();
                        }
                        byte hasHandle = packet.reader().readByte();
                        Handle handle = null;
                        // A handle is built only when hasHandle is not -1; its frame and tick
                        // start at 0 and its objectType is set to 12.
                        if (hasHandle != -1) {
                            (handle = new Handle()).type = packet.reader().readByte();
                            handle.iconId = packet.reader().readShort();
                            handle.level = packet.reader().readByte();
                            handle.name = packet.reader().readUTF();
                            handle.price = packet.reader().readInt();
                            handle.createdAt = System.currentTimeMillis();
                            int zero = 0;
                            handle.frame = (short) zero;
                            handle.tick = (short) zero;
                            handle.objectType = (byte) 12;
                        }
                        Game.screen.showShop(idShop, itemShops, targetTrade, hasTitle, title, handle, costItem,
                                (byte) targetId);
                        return;
                    }
                    Vector itemShops = new Vector();
                    short idShopNpc = packet.reader().readShort();
                    byte numberItem = packet.reader().readByte();
                    // A count of -1 or less ends the packet without showing anything.
                    if (numberItem > -1) {
                        for (int index = 0; index < numberItem; index++) {
                            ItemSlotEntry item;
                            (item = new ItemSlotEntry()).category = item.displayCategory = packet.reader().readByte();
                            item.itemId = packet.reader().readShort();
                            item.templateId = packet.reader().readShort();
                            item.quality = packet.reader().readByte();
                            item.level = packet.reader().readByte();
                            item.price = packet.reader().readShort();
                            item.icon = packet.reader().readShort();
                            item.upgrade = packet.reader().readByte();
                            item.bound = packet.reader().readByte();
                            item.socket1 = packet.reader().readByte();
                            item.socket2 = packet.reader().readByte();
                            item.socket3 = packet.reader().readByte();
                            item.socket4 = packet.reader().readByte();
                            item.lockState = packet.reader().readByte();
                            item.name = packet.reader().readUTF();
                            item.effects.removeAllElements();
                            byte effectCount = packet.reader().readByte();
                            for (byte a = 0; a < effectCount; a++) {
                                ItemEffect itemEffect = new ItemEffect((short) packet.reader().readUnsignedByte(),
                                        packet.reader().readShort());
                                item.effects.addElement(itemEffect);
                            }
                            item.showInfo = true;
                            itemShops.addElement(item);
                        }
                        byte frameCount = packet.reader().readByte();
                        Image imgHandle = null;
                        int handleWidth = 0;
                        int handleHeight = 0;
                        // startIndex stays 1 when no handle image follows, where tag -22 leaves 0
                        // in the same case.
                        int startIndex = 1;
                        byte[] imageData = new byte[packet.reader().available()];
                        while (packet.reader().available() > 0) {
                            packet.reader().read(imageData, 0, imageData.length);
                        }
                        if (imageData.length > 0) {
                            imgHandle = GameResources.decodeImage(imageData);
                            startIndex = (byte) (frameCount == 3 ? 3 : 6);
                            if (imgHandle != null) {
                                handleWidth = imgHandle.getWidth();
                                handleHeight = imgHandle.getHeight() / frameCount;
                            }
                        }
                        // The item box scroll position is reset to 0 before the new list is shown.
                        GameScreen3.getInstance().scroll = 0;
                        Game.screen.showItemBox(idShopNpc, itemShops, imgHandle, frameCount, handleWidth, handleHeight,
                                (byte) startIndex);
                        return;
                    }
                    return;
                }
                case 16: {
                    // otherType picks one section: 0 cooldowns with a server time, 1 bag items, 2
                    // box entries, 3 quick skill ids. The coins int and the gems int are read in
                    // every form, at fixed points between those sections, so their place in the
                    // order matters.
                    byte otherType = packet.reader().readByte();
                    int[] cooldowns = new int[CharacterSprite.skillCount];
                    long serverTime = 0L;
                    try {
                        if (otherType == 0) {
                            serverTime = packet.reader().readLong();
                            // Each cooldown pair names a skill index and a time, stored both in
                            // GameWorld.skills and in cooldowns, so every index must be below
                            // CharacterSprite.skillCount.
                            cooldowns[0] = 0;
                            int timeDownCount = packet.reader().readUnsignedByte();
                            for (int i = 0; i < timeDownCount; i++) {
                                int idx = packet.reader().readUnsignedByte();
                                int timeDown = packet.reader().readInt();
                                GameWorld.skills[idx].cooldown = timeDown;
                                cooldowns[idx] = timeDown;
                            }
                        }
                        Vector itemListInBag = new Vector();
                        if (otherType == 1) {
                            short countItemInBag = packet.reader().readShort();
                            for (int i = 0; i < countItemInBag; i++) {
                                ItemSlotEntry item;
                                (item = new ItemSlotEntry()).category = packet.reader().readByte();
                                item.itemId = packet.reader().readShort();
                                item.templateId = packet.reader().readShort();
                                item.quality = packet.reader().readByte();
                                item.level = packet.reader().readByte();
                                item.price = packet.reader().readShort();
                                item.icon = packet.reader().readShort();
                                item.displayCategory = packet.reader().readByte();
                                item.refineLevel = packet.reader().readByte();
                                item.refineMax = packet.reader().readByte();
                                item.upgrade = packet.reader().readByte();
                                item.socket1 = packet.reader().readByte();
                                item.socket2 = packet.reader().readByte();
                                item.socket3 = packet.reader().readByte();
                                item.socket4 = packet.reader().readByte();
                                item.lockState = packet.reader().readByte();
                                item.name = packet.reader().readUTF();
                                item.effects.removeAllElements();
                                item.receivedAt = System.currentTimeMillis();
                                item.duration = packet.reader().readUnsignedShort();
                                byte countEffect = packet.reader().readByte();
                                for (byte ei = 0; ei < countEffect; ei++) {
                                    ItemEffect itemEffect = new ItemEffect((short) packet.reader().readUnsignedByte(),
                                            packet.reader().readShort());
                                    item.effects.addElement(itemEffect);
                                }
                                item.expireDays = packet.reader().readByte();
                                item.showInfo = true;
                                itemListInBag.addElement(item);
                            }
                        }
                        // Coins are read after the bag section and before the box section in every
                        // form.
                        Game.screen.player.coins = packet.reader().readInt();
                        Vector itemListInBox = new Vector();
                        if (otherType == 2) {
                            byte countItemInBox = packet.reader().readByte();
                            for (int i = 0; i < countItemInBox; i++) {
                                BoxEntry entry;
                                (entry = new BoxEntry()).id = packet.reader().readShort();
                                // The byte after each box entry id is read and dropped.
                                packet.reader().readByte();
                                entry.kind = packet.reader().readByte();
                                entry.status = packet.reader().readByte();
                                entry.name = packet.reader().readUTF();
                                entry.content = packet.reader().readUTF();
                                entry.flag = packet.reader().readByte();
                                itemListInBox.addElement(entry);
                            }
                            // Timed entries carry an int remaining value and are stamped with
                            // receivedAt; the byte after the id and the byte after the name are
                            // read and dropped.
                            byte countTimed = packet.reader().readByte();
                            for (int i = 0; i < countTimed; i++) {
                                BoxEntry entry;
                                (entry = new BoxEntry()).id = packet.reader().readShort();
                                packet.reader().readByte();
                                entry.kind = packet.reader().readByte();
                                entry.name = packet.reader().readUTF();
                                packet.reader().readByte();
                                entry.content = packet.reader().readUTF();
                                entry.remaining = packet.reader().readInt();
                                entry.receivedAt = System.currentTimeMillis();
                                entry.flag = packet.reader().readByte();
                                itemListInBox.addElement(entry);
                            }
                        }
                        if (otherType == 3) {
                            // The quick skill id array is replaced with a new one sized by a count
                            // byte.
                            GameWorld.quickSkillIds = new short[packet.reader().readByte()];
                            for (int i = 0; i < GameWorld.quickSkillIds.length; i++) {
                                GameWorld.quickSkillIds[i] = packet.reader().readShort();
                            }
                        }
                        Game.screen.player.gems = packet.reader().readInt();
                        Game.screen.showInventory(serverTime, cooldowns, itemListInBag, itemListInBox, otherType);
                        return;
                    } catch (Exception e) {
                        new StringBuffer(stringTable[15]).append(otherType).append(e.toString()).toString();
                        return;
                    }
                }
                case 17:
                    try {
                        // Options are counted by a byte and each holds a type byte and four
                        // shorts. Three optional trailing bytes follow, each read only when data
                        // remains; the middle one is dropped.
                        ItemStack item;
                        (item = new ItemStack()).id = packet.reader().readShort();
                        item.templateId = packet.reader().readShort();
                        item.kind = packet.reader().readByte();
                        item.price = packet.reader().readInt();
                        item.level = packet.reader().readByte();
                        item.options = new ItemInfo3[packet.reader().readByte()];
                        for (int i = 0; i < item.options.length; i++) {
                            item.options[i] = new ItemInfo3();
                            item.options[i].type = packet.reader().readByte();
                            String message = new StringBuffer(String.valueOf(item.options[i].type))
                                    .append(stringTable[13]).toString();
                            item.options[i].param = packet.reader().readShort();
                            String message1 = new StringBuffer(String.valueOf(message)).append(item.options[i].param)
                                    .append(stringTable[13]).toString();
                            item.options[i].value = packet.reader().readShort();
                            String message2 = new StringBuffer(String.valueOf(message1)).append(item.options[i].value)
                                    .append(stringTable[13]).toString();
                            item.options[i].min = packet.reader().readShort();
                            String message3 = new StringBuffer(String.valueOf(message2)).append(item.options[i].min)
                                    .append(stringTable[13]).toString();
                            item.options[i].max = packet.reader().readShort();
                            new StringBuffer(String.valueOf(message3)).append(item.options[i].max)
                                    .append(stringTable[13]).toString();
                        }
                        if (packet.reader().available() > 0) {
                            item.refine = packet.reader().readByte();
                        }
                        if (packet.reader().available() > 0) {
                            packet.reader().readByte();
                        }
                        if (packet.reader().available() > 0) {
                            item.bonus = packet.reader().readByte();
                        }
                        Game.screen.showItemStack(item);
                        return;
                    } catch (Exception e) {
                        new StringBuffer(stringTable[14]).append(e.toString()).toString();
                        return;
                    }
                case 18: {
                    // This layout puts slot index before item id and template id, and icon before
                    // price, unlike the other item layouts here.
                    short slot = packet.reader().readShort();
                    ItemSlotEntry item;
                    (item = new ItemSlotEntry()).displayCategory = item.category = packet.reader().readByte();
                    item.slotIndex = packet.reader().readShort();
                    item.itemId = packet.reader().readShort();
                    item.templateId = packet.reader().readShort();
                    item.quality = packet.reader().readByte();
                    item.level = packet.reader().readByte();
                    item.icon = packet.reader().readShort();
                    item.price = packet.reader().readShort();
                    Game.screen.setSlotItem(slot, item);
                    return;
                }
                case 19: {
                    short typeUseSkill = packet.reader().readShort();
                    short levelSkillSet = packet.reader().readShort();
                    short point = (short) packet.reader().readUnsignedByte();
                    short nextLevel = packet.reader().readShort();
                    Game.screen.upgradeSkill(typeUseSkill, levelSkillSet, point, nextLevel);
                    return;
                }
                case 20: {
                    // Level arrives before the skill id, but setSkillLevel takes the id first.
                    byte level = packet.reader().readByte();
                    short skillId = packet.reader().readShort();
                    Game.screen.setSkillLevel(skillId, level);
                    return;
                }
                // Fields are id, icon, category, duration, counted effects and quality; the lock
                // state byte is optional and, when missing, keeps the new item's initial value.
                case 21: {
                    ItemSlotEntry item;
                    (item = new ItemSlotEntry()).itemId = packet.reader().readShort();
                    item.icon = packet.reader().readShort();
                    item.displayCategory = packet.reader().readByte();
                    item.duration = packet.reader().readUnsignedShort();
                    item.effects.removeAllElements();
                    byte effectCount = packet.reader().readByte();
                    for (byte i = 0; i < effectCount; i++) {
                        ItemEffect itemEffect = new ItemEffect((short) packet.reader().readUnsignedByte(),
                                packet.reader().readShort());
                        item.effects.addElement(itemEffect);
                    }
                    item.quality = packet.reader().readByte();
                    try {
                        item.lockState = packet.reader().readByte();
                    } catch (Exception e) {
                    }
                    Game.screen.updateItem(item);
                    return;
                }
                case 22: {
                    // The effect byte is optional and stays 0 when the packet ends after the
                    // damage int.
                    short targetCharId = packet.reader().readShort();
                    byte idSkill = packet.reader().readByte();
                    short targetId = packet.reader().readShort();
                    int damage = packet.reader().readInt();
                    int effect = 0;
                    try {
                        effect = packet.reader().readByte();
                    } catch (Exception e) {
                    }
                    Game.screen.showAttack(targetCharId, idSkill, targetId, damage, effect);
                    return;
                }
                case 23: {
                    // The type tests do not overlap, so only one block below runs for a packet,
                    // even though types 0 and 1 do not return and go on to the later tests.
                    byte type = packet.reader().readByte();
                    if (type == 0) {
                        byte slotCount = packet.reader().readByte();
                        byte[] slots = new byte[slotCount];
                        for (int i = 0; i < slotCount; i++) {
                            slots[i] = packet.reader().readByte();
                        }
                        Game.screen.setTradeSlots(slots);
                    }
                    if (type == 1) {
                        byte tradeType = packet.reader().readByte();
                        GameScreen3.getInstance().tradeType = tradeType;
                        Vector tradeItems = new Vector();
                        short amountItem = packet.reader().readShort();
                        for (int i = 0; i < amountItem; i++) {
                            ItemSlotEntry item;
                            (item = new ItemSlotEntry()).showInfo = true;
                            item.fromShop = true;
                            short templateId = packet.reader().readShort();
                            // A trade type of -1 takes the category from the template id through
                            // groupOf, any other type uses itself; level and icon come from the
                            // local item info table, not the packet.
                            if (tradeType == -1) {
                                item.category = (byte) groupOf(templateId);
                            } else {
                                item.category = (byte) tradeType;
                            }
                            item.templateId = (short) templateId;
                            item.displayCategory = (byte) (tradeType == -1 ? groupOf(templateId) : (int) tradeType);
                            ItemInfo2 itemInfo = GameResources.getItemInfo(templateId);
                            item.level = itemInfo.level;
                            item.icon = itemInfo.iconId;
                            tradeItems.addElement(item);
                        }
                        try {
                            // shopMode is set to 2 first so that it keeps 2 when the optional byte
                            // after the items is missing.
                            ItemSlotEntry.shopMode = (byte) 2;
                            ItemSlotEntry.shopMode = packet.reader().readByte();
                        } catch (Exception e) {
                        }
                        Game.screen.showTradeItems(tradeItems);
                    }
                    try {
                        // Type 2 sits in its own try, so a failure there prints a stack trace and
                        // continues to the later type tests instead of reaching the outer catch.
                        if (type == 2) {
                            Vector listItem = new Vector();
                            byte count = packet.reader().readByte();
                            for (int i = 0; i < count; i++) {
                                ItemSlotEntry item = new ItemSlotEntry();
                                byte index = packet.reader().readByte();
                                item.itemId = packet.reader().readShort();
                                short templateId;
                                // A negative template id has 256 added, so -56 becomes 200.
                                if ((templateId = packet.reader().readShort()) < 0) {
                                    templateId += 256;
                                }
                                item.category = index;
                                item.templateId = templateId;
                                item.quality = packet.reader().readByte();
                                item.level = packet.reader().readByte();
                                item.price = packet.reader().readShort();
                                item.icon = packet.reader().readShort();
                                item.displayCategory = index;
                                listItem.addElement(item);
                            }
                            Game.screen.setSkillItems(listItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (type == 3) {
                        Game.screen.openTrade();
                    }
                    if (type == 4) {
                        byte slotCount = packet.reader().readByte();
                        // The state array has two slots beyond the per-slot bytes, filled by two
                        // more bytes: with 3 slots it is 5 long and indexes 3 and 4 hold the
                        // trailing values.
                        byte[] state = new byte[slotCount + 2];
                        for (int i = 0; i < slotCount; i++) {
                            state[i] = packet.reader().readByte();
                        }
                        state[slotCount] = packet.reader().readByte();
                        state[slotCount + 1] = packet.reader().readByte();
                        Game.screen.setTradeState(state);
                        return;
                    }
                    return;
                }
                case 24:
                    Game.hideLoading();
                    return;
                case 25: {
                    // One packet replaces the static item tables in this order: metas keyed by
                    // index string, icon points, five rates, item infos, templates and attributes.
                    int amountImgItem = packet.reader().readUnsignedByte();
                    ItemInfo2.metas.clear();
                    for (int i = 0; i < amountImgItem; i++) {
                        ItemInfo2.metas.put(new StringBuffer(String.valueOf(i)).toString(),
                                new ItemMeta((short) packet.reader().readUnsignedByte(), packet.reader().readUTF(),
                                        packet.reader().readByte(), packet.reader().readByte()));
                    }
                    byte iconCount = packet.reader().readByte();
                    for (int i = 0; i < iconCount; i++) {
                        // iconPoints keeps its existing length, so iconCount must not exceed it.
                        GameResources.iconPoints[i] = new Point2(packet.reader().readShort(),
                                packet.reader().readShort());
                    }
                    for (int i = 0; i < 5; i++) {
                        GameResources.rates[i] = packet.reader().readByte();
                    }
                    short itemInfoAmount = packet.reader().readShort();
                    // The info array has one slot more than the count, and each entry goes to the
                    // index read from the packet, so indexes may be sparse. A failure on one entry
                    // is printed and the loop goes on; the array is appended to itemInfoTables
                    // rather than replacing earlier ones.
                    ItemInfo2[] itemInfos = new ItemInfo2[itemInfoAmount + 1];
                    for (int i = 0; i < itemInfoAmount; i++) {
                        short idx = packet.reader().readShort();
                        try {
                            itemInfos[idx] = new ItemInfo2();
                            itemInfos[idx].id = (short) idx;
                            itemInfos[idx].name = packet.reader().readUTF();
                            itemInfos[idx].type = packet.reader().readByte();
                            itemInfos[idx].subType = packet.reader().readByte();
                            // One byte between subType and gender is read and dropped.
                            packet.reader().readByte();
                            itemInfos[idx].gender = packet.reader().readByte();
                            itemInfos[idx].level = packet.reader().readByte();
                            itemInfos[idx].iconId = packet.reader().readShort();
                            for (int s = 0; s < 10; s++) {
                                itemInfos[idx].stats[s] = packet.reader().readShort();
                            }
                            itemInfos[idx].price = packet.reader().readInt();
                            itemInfos[idx].rarity = packet.reader().readByte();
                            itemInfos[idx].imageId = packet.reader().readByte();
                            itemInfos[idx].durability = packet.reader().readShort();
                            itemInfos[idx].durabilityMax = packet.reader().readShort();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    GameResources.itemInfoTables.addElement(itemInfos);
                    short templateCount = packet.reader().readShort();
                    GameResources.templates.removeAllElements();
                    for (int i = 0; i < templateCount; i++) {
                        ItemTemplate template;
                        (template = new ItemTemplate()).id = packet.reader().readShort();
                        template.type = packet.reader().readByte();
                        template.price = packet.reader().readInt();
                        template.name = packet.reader().readUTF();
                        // The name's last character is taken before the description is read; an
                        // empty name makes substring throw outside the inner try and ends the
                        // packet.
                        String lastDigit = template.name.substring(template.name.length() - 1);
                        template.description = packet.reader().readUTF();
                        template.kind = packet.reader().readByte();
                        try {
                            int tier;
                            // A last digit of 4 or more sets tier to the digit minus 4 unless kind
                            // is 4, so a name ending in 6 gives tier 2; a last character that is
                            // not a digit makes parseInt throw and leaves tier unchanged.
                            if ((tier = Integer.parseInt(lastDigit)) >= 4 && template.kind != 4) {
                                template.tier = (byte) (tier - 4);
                            }
                        } catch (Exception e) {
                        }
                        template.tradable = packet.reader().readBoolean();
                        template.requiredLevel = packet.reader().readByte();
                        template.color = packet.reader().readByte();
                        GameResources.templates.addElement(template);
                    }
                    int attributeCount = packet.reader().readUnsignedByte();
                    GameResources.attributes.removeAllElements();
                    for (int i = 0; i < attributeCount; i++) {
                        // Attributes reuse ItemTemplate with unsigned byte id and type, and add
                        // grade and value to the fields templates use.
                        ItemTemplate attribute;
                        (attribute = new ItemTemplate()).id = (short) packet.reader().readUnsignedByte();
                        attribute.type = (short) packet.reader().readUnsignedByte();
                        attribute.price = packet.reader().readInt();
                        attribute.name = packet.reader().readUTF();
                        attribute.description = packet.reader().readUTF();
                        attribute.color = packet.reader().readByte();
                        attribute.grade = packet.reader().readByte();
                        attribute.tradable = packet.reader().readBoolean();
                        attribute.value = packet.reader().readShort();
                        GameResources.attributes.addElement(attribute);
                    }
                    return;
                }
                case 26: {
                    // The channel array is created with empty slots and the sound data goes to
                    // loadSoundData; tag -47 loads into a slot only when it is not null.
                    GameResources.soundChannels = new SoundChannel[packet.reader().readUnsignedByte()];
                    short soundSize = packet.reader().readShort();
                    byte[] soundData = new byte[soundSize];
                    packet.reader().read(soundData);
                    GameResources.loadSoundData(soundData);
                    // Each later section has its own try, so a failure in one moves on to the
                    // next, which then reads from wherever the stream stopped.
                    try {
                        short amountAudioImages = (short) packet.reader().readUnsignedByte();
                        byte[][] frameImages = new byte[amountAudioImages][];
                        for (int i = 0; i < amountAudioImages; i++) {
                            frameImages[i] = new byte[packet.reader().readShort()];
                            packet.reader().read(frameImages[i]);
                        }
                        SpriteFrame3Data.load(frameImages);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        short frameCount = (short) packet.reader().readUnsignedByte();
                        for (int i = 0; i < frameCount; i++) {
                            short idImg = packet.reader().readShort();
                            byte[] frameData = new byte[packet.reader().readShort()];
                            packet.reader().read(frameData);
                            SpriteFrame spf = new SpriteFrame(frameData, idImg);
                            // Frames are stored under the id's decimal string, as other caches in
                            // this file are.
                            AnimatedSprite3.frames.put(new StringBuffer().append(idImg).toString(), spf);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        short frameCount = packet.reader().readShort();
                        for (int i = 0; i < frameCount; i++) {
                            short idImg = packet.reader().readShort();
                            byte[] frameData = new byte[packet.reader().readShort()];
                            packet.reader().read(frameData);
                            SpriteFrame2Data spf = new SpriteFrame2Data(idImg, frameData);
                            SpriteAnimation2.frames.put(new StringBuffer(String.valueOf(idImg)).toString(), spf);
                        }
                    } catch (Exception e) {
                    }
                    // Each effect holds four frame ids followed by four delays, all single bytes.
                    try {
                        byte effectCount = packet.reader().readByte();
                        CharacterSprite.effectFrameIds = new byte[effectCount][];
                        CharacterSprite.effectFrameDelays = new byte[effectCount][];
                        for (int i = 0; i < effectCount; i++) {
                            CharacterSprite.effectFrameIds[i] = new byte[4];
                            CharacterSprite.effectFrameDelays[i] = new byte[4];
                            for (int j = 0; j < 4; j++) {
                                CharacterSprite.effectFrameIds[i][j] = packet.reader().readByte();
                            }
                            for (int j = 0; j < 4; j++) {
                                CharacterSprite.effectFrameDelays[i][j] = packet.reader().readByte();
                            }
                        }
                    } catch (Exception e) {
                        // When the effect tables cannot be read, a single entry with fixed ids and
                        // delays is installed instead.
                        byte[][] defaultIds = new byte[1][];
                        byte[] ids = new byte[4];
                        ids[2] = (byte) 7;
                        ids[3] = (byte) -7;
                        defaultIds[0] = ids;
                        CharacterSprite.effectFrameIds = defaultIds;
                        byte[][] defaultDelays = new byte[1][];
                        byte[] delays = new byte[4];
                        delays[0] = (byte) -20;
                        delays[1] = (byte) -15;
                        delays[2] = (byte) -15;
                        delays[3] = (byte) -15;
                        defaultDelays[0] = delays;
                        CharacterSprite.effectFrameDelays = defaultDelays;
                    }
                    try {
                        // Each of these three tables has two rows, each with its own length byte.
                        for (int i = 0; i < 2; i++) {
                            byte len = packet.reader().readByte();
                            CharacterSprite.spinEffect[i] = new byte[len];
                            for (int j = 0; j < len; j++) {
                                CharacterSprite.spinEffect[i][j] = packet.reader().readByte();
                            }
                        }
                    } catch (Exception e) {
                        // The fallback keeps two rows of one byte each, and a new byte array
                        // starts at zero.
                        byte[][] defaults = new byte[2][];
                        defaults[0] = new byte[1];
                        defaults[1] = new byte[1];
                        CharacterSprite.spinEffect = defaults;
                    }
                    try {
                        for (int i = 0; i < 2; i++) {
                            byte len = packet.reader().readByte();
                            CharacterSprite.kubaEffect[i] = new byte[len];
                            for (int j = 0; j < len; j++) {
                                CharacterSprite.kubaEffect[i][j] = packet.reader().readByte();
                            }
                        }
                    } catch (Exception e) {
                        byte[][] defaults = new byte[2][];
                        defaults[0] = new byte[1];
                        defaults[1] = new byte[1];
                        CharacterSprite.kubaEffect = defaults;
                    }
                    try {
                        for (int i = 0; i < 2; i++) {
                            byte len = packet.reader().readByte();
                            CharacterSprite.sideEffect[i] = new byte[len];
                            for (int j = 0; j < len; j++) {
                                CharacterSprite.sideEffect[i][j] = packet.reader().readByte();
                            }
                        }
                        return;
                    } catch (Exception e) {
                        byte[][] defaults = new byte[2][];
                        defaults[0] = new byte[1];
                        defaults[1] = new byte[1];
                        CharacterSprite.sideEffect = defaults;
                        return;
                    }
                }
                case 27: {
                    short charId = packet.reader().readShort();
                    String text = packet.reader().readUTF();
                    Game.screen.showChatBubble(charId, text);
                    return;
                }
                case 28: {
                    short charId = packet.reader().readShort();
                    Game.screen.removeCharacter(charId);
                    return;
                }
                case 30: {
                    short targetId = packet.reader().readShort();
                    short sourceId = packet.reader().readShort();
                    int value = packet.reader().readInt();
                    Game.screen.showDamageNumber(targetId, sourceId, value);
                    return;
                }
                case 32: {
                    short charId = packet.reader().readShort();
                    // Status rows are a label and an int; the level and level percent that follow
                    // are present, and read, only when the char id is the local player's.
                    byte count = packet.reader().readByte();
                    ItemStatus[] itemStats = new ItemStatus[count];
                    for (int i = 0; i < count; i++) {
                        itemStats[i] = new ItemStatus();
                        itemStats[i].label = packet.reader().readUTF();
                        itemStats[i].value = packet.reader().readInt();
                    }
                    if (charId == Game.screen.player.charId) {
                        Game.screen.player.level = packet.reader().readByte();
                        Game.screen.player.levelPercent = packet.reader().readShort();
                    }
                    Game.screen.showStatus(charId, itemStats);
                    return;
                }
                case 33: {
                    short charId = packet.reader().readShort();
                    // kind comes before the two ints, which reach showExpGain in the order they
                    // are read.
                    byte kind = packet.reader().readByte();
                    Game.screen.showExpGain(charId, kind, packet.reader().readInt(), packet.reader().readInt());
                    return;
                }
                case 34:
                    Game.hideLoading();
                    return;
                case 35:
                    // The monster grids are replaced, each 15 by 11 for a single set: ids, HP,
                    // boss ids per row, levels, reward ids and reward counts, each read row by
                    // row.
                    GameMap.monsterIds = new short[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            GameMap.monsterIds[0][i][j] = packet.reader().readShort();
                        }
                    }
                    GameMap.monsterHp = new int[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            // HP arrives as a short and is multiplied by 100, so 25 becomes 2500.
                            GameMap.monsterHp[0][i][j] = packet.reader().readShort() * 100;
                        }
                    }
                    GameMap.bossIds = new short[1][15];
                    for (int i = 0; i < 15; i++) {
                        GameMap.bossIds[0][i] = packet.reader().readShort();
                    }
                    GameMap.monsterLevels = new short[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            // Levels are unsigned bytes, 0 to 255.
                            GameMap.monsterLevels[0][i][j] = (short) packet.reader().readUnsignedByte();
                        }
                    }
                    GameMap.rewardIds = new short[15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            GameMap.rewardIds[i][j] = packet.reader().readShort();
                        }
                    }
                    GameMap.rewardCounts = new byte[15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            GameMap.rewardCounts[i][j] = packet.reader().readByte();
                        }
                    }
                    // Five waves follow, each with its own byte count.
                    GameMap.waves = new byte[5][];
                    for (int i = 0; i < 5; i++) {
                        GameMap.waves[i] = new byte[packet.reader().readByte()];
                        for (int j = 0; j < GameMap.waves[i].length; j++) {
                            GameMap.waves[i][j] = packet.reader().readByte();
                        }
                    }
                    return;
                case 36:
                    Game.hideLoading();
                    return;
                case 37: {
                    String text = packet.reader().readUTF();
                    String link = packet.reader().readUTF();
                    // An empty link shows only the text; otherwise a dialog opens with closable
                    // off, two commands that run the same LinkAction and one that closes it, and
                    // it becomes the current dialog.
                    if (link.equals("")) {
                        Game.showMessage(text);
                        return;
                    }
                    Game.screen.confirmShown = true;
                    LinkAction linkAction = new LinkAction(this, link);
                    Game.menuDialog.closable = false;
                    Game.menuDialog.open(text, new MenuCommand(stringTable[17], linkAction),
                            new MenuCommand("", linkAction),
                            new MenuCommand(stringTable[18], new CloseDialogAction(this)));
                    Game.currentDialog = Game.menuDialog;
                    return;
                }
                case 38: {
                    String text = packet.reader().readUTF();
                    GameScreen2.chatLog.addElement(text);
                    return;
                }
                case 39: {
                    String code = packet.reader().readUTF();
                    // When not allowed, stringTable[19] is shown and nothing is sent; otherwise
                    // confirmSend gets the number joined with the code, a text starting with
                    // stringTable[20], and done and fail actions.
                    boolean allowed = packet.reader().readBoolean();
                    String number = packet.reader().readUTF();
                    String content = packet.reader().readUTF();
                    if (!allowed) {
                        Game.showMessage(stringTable[19]);
                        return;
                    }
                    GameMidlet.confirmSend(new StringBuffer(String.valueOf(number)).append(code).toString(),
                            new StringBuffer(stringTable[20]).append(content).toString(),
                            new SendDoneAction(this, code), new SendFailAction(this));
                    return;
                }
                case 48:
                    Game.screen.showLevelUp(packet.reader().readShort());
                    return;
                case 49:
                    Game.screen.readMonsterAttack(packet);
                    return;
                case 50:
                    Game.screen.readHpRestore(packet);
                    return;
                case 51:
                    Game.screen.readSkillAttack(packet);
                    return;
                case 52:
                    GameScreen2.resetTitles();
                    return;
                case 54:
                    return;
                case 56:
                    return;
                case 57:
                    return;
                case 58: {
                    byte count = packet.reader().readByte();
                    int[] event = new int[count];
                    for (int i = 0; i < count; i++) {
                        event[i] = packet.reader().readShort();
                    }
                    return;
                }
                case 59:
                    Game.screen.showWorldMessage(packet.reader().readUTF());
                    return;
                case 60:
                    Game.screen.readParty(packet);
                    return;
                case 61: {
                    short charId = packet.reader().readShort();
                    short itemId = packet.reader().readShort();
                    // Here param is a byte, while tag 17 reads param as a short.
                    ItemInfo3 option;
                    (option = new ItemInfo3()).type = packet.reader().readByte();
                    option.param = packet.reader().readByte();
                    option.value = packet.reader().readShort();
                    option.min = packet.reader().readShort();
                    option.max = packet.reader().readShort();
                    Game.screen.updateItemOption(charId, itemId, option);
                    return;
                }
                case 62:
                    GameScreen2.readRanking(packet);
                    return;
                case 64: {
                    ItemInfo3[] options = new ItemInfo3[packet.reader().readByte()];
                    for (int i = 0; i < options.length; i++) {
                        options[i] = new ItemInfo3();
                        options[i].type = packet.reader().readByte();
                        options[i].param = packet.reader().readByte();
                        options[i].value = packet.reader().readShort();
                        options[i].min = packet.reader().readShort();
                        options[i].max = packet.reader().readShort();
                    }
                    return;
                }
                case 65:
                    Game.screen.setMonsterState(packet.reader().readShort(), (int) packet.reader().readByte(),
                            (int) packet.reader().readByte());
                    return;
                case 66: {
                    byte petAction = packet.reader().readByte();
                    // Values are 0 add, -2 message, 1 remove, -1 select, 2 info, 3 open menu, 4
                    // close menu and 5 refresh; any other value does nothing.
                    if (petAction == 0) {
                        Game.screen.addPet(packet.reader().readShort());
                        return;
                    }
                    if (petAction == -2) {
                        Game.showMessage(stringTable[5]);
                        return;
                    }
                    if (petAction == 1) {
                        Game.screen.removePet(packet.reader().readShort());
                        return;
                    }
                    if (petAction == -1) {
                        Game.screen.selectPet(packet.reader().readShort());
                        return;
                    }
                    if (petAction == 2) {
                        byte infoType = packet.reader().readByte();
                        // The info type byte comes before the pet id, and readPetInfo reads the
                        // rest from the packet.
                        Game.screen.readPetInfo(packet.reader().readShort(), packet, infoType);
                        return;
                    }
                    if (petAction == 3) {
                        Game.screen.openPetMenu();
                        return;
                    }
                    if (petAction == 4) {
                        Game.screen.closePetMenu();
                        return;
                    }
                    if (petAction == 5) {
                        Game.screen.refreshPets();
                        return;
                    }
                    return;
                }
                case 67:
                    // A short and a byte are widened to int and a short follows, read in parameter
                    // order.
                    Game.screen.setMonsterHp((int) packet.reader().readShort(), (int) packet.reader().readByte(),
                            packet.reader().readShort());
                    return;
                case 68:
                    Game.screen.removeItem(packet.reader().readShort());
                    // Removing an item, like removing a skill below, also hides the loading
                    // indicator.
                    Game.hideLoading();
                    return;
                case 69:
                    Game.screen.removeSkill(packet.reader().readShort());
                    Game.hideLoading();
                    return;
                case 71: {
                    // The first byte is dropped; the state byte after the char id is optional and
                    // stays 0 when missing.
                    packet.reader().readByte();
                    short charId = packet.reader().readShort();
                    int state = 0;
                    try {
                        state = packet.reader().readByte();
                    } catch (Exception e) {
                    }
                    Game.screen.setCharacterState(charId, (byte) state);
                    return;
                }
                case 72:
                    Game.showMessage(stringTable[2]);
                    return;
                case 73:
                    GameScreen2.readQuest(packet);
                    return;
                case 76:
                    GameScreen2.readQuestState(packet);
                    return;
                case 77:
                    GameScreen2.openInput(packet.reader().readUTF());
                    return;
                case 78: {
                    short emoteId = packet.reader().readShort();
                    Game.screen.showEmote(emoteId);
                    return;
                }
                case 80:
                    // Each slot group has one size byte shared by four arrays: types as bytes,
                    // then x, y and sizes as shorts, each array read in full before the next.
                    GameResources.slotGroups = new ItemSlotGroup[packet.reader().readByte()];
                    for (int i = 0; i < GameResources.slotGroups.length; i++) {
                        GameResources.slotGroups[i] = new ItemSlotGroup();
                        byte size = packet.reader().readByte();
                        GameResources.slotGroups[i].types = new int[size];
                        for (int j = 0; j < GameResources.slotGroups[i].types.length; j++) {
                            GameResources.slotGroups[i].types[j] = packet.reader().readByte();
                        }
                        GameResources.slotGroups[i].xs = new int[size];
                        for (int j = 0; j < GameResources.slotGroups[i].xs.length; j++) {
                            GameResources.slotGroups[i].xs[j] = packet.reader().readShort();
                        }
                        GameResources.slotGroups[i].ys = new int[size];
                        for (int j = 0; j < GameResources.slotGroups[i].ys.length; j++) {
                            GameResources.slotGroups[i].ys[j] = packet.reader().readShort();
                        }
                        GameResources.slotGroups[i].sizes = new int[size];
                        for (int j = 0; j < GameResources.slotGroups[i].sizes.length; j++) {
                            GameResources.slotGroups[i].sizes[j] = packet.reader().readShort();
                        }
                    }
                    return;
                case 81:
                    Game.showMessage(stringTable[3]);
                    return;
                case 82:
                    Game.currentDialog = null;
                    // A new countdown starts only when none is running, that is at 0 or below;
                    // otherwise its byte is left unread. The current dialog is cleared either way.
                    if (Game.screen.player.countdown <= 0) {
                        Game.screen.player.countdown = packet.reader().readByte();
                        Game.screen.player.countdownTotal = Game.screen.player.countdown;
                        Game.screen.player.countdownStart = System.currentTimeMillis();
                        return;
                    }
                    return;
                case 83:
                    Game.screen.readFriendList(packet);
                    return;
                case 85:
                    Game.showMessage(stringTable[4]);
                    return;
                case 86: {
                    byte menuType = packet.reader().readByte();
                    // Type 1 drops a byte and starts an event with a fixed duration of 1440, type
                    // 2 drops a byte and reads the duration as an int, type 0 clears the event;
                    // both starts record the current time as eventStart.
                    if (menuType == 1) {
                        Game.screen.player.eventStart = System.currentTimeMillis();
                        packet.reader().readByte();
                        CharacterSprite.eventDuration = 1440;
                        CharacterSprite.eventText = packet.reader().readUTF();
                        return;
                    }
                    if (menuType == 0) {
                        Game.screen.player.eventStart = 0L;
                        CharacterSprite.eventDuration = 0;
                        CharacterSprite.eventText = "";
                        return;
                    }
                    if (menuType == 2) {
                        packet.reader().readByte();
                        Game.screen.player.eventStart = System.currentTimeMillis();
                        CharacterSprite.eventDuration = packet.reader().readInt();
                        CharacterSprite.eventText = packet.reader().readUTF();
                        return;
                    }
                    return;
                }
                case 87:
                    Game.screen.readEventInfo(packet);
                    return;
                case 89:
                    Game.screen.readArenaInfo(packet);
                    return;
                case 90:
                    Game.screen.readArenaResult(packet);
                    return;
                case 91:
                    return;
                case 92:
                    Game.screen.readMailList(packet);
                    return;
                case 94:
                    Game.screen.readMail(packet);
                    return;
                case 95: {
                    short actionObjectId = packet.reader().readShort();
                    short distance = packet.reader().readShort();
                    byte actionType = packet.reader().readByte();
                    Game.screen.moveObject(actionObjectId, distance, actionType);
                    return;
                }
                case 100:
                    GameScreen2.readEvent(packet);
                    return;
                case 101:
                    Game.screen.readGuildInfo(packet);
                    return;
                case 102:
                    GameScreen2.openList(packet, 0, stringTable[1]);
                    return;
                case 103:
                    Game.screen.readGuildMembers(packet);
                    return;
                case 104:
                    try {
                        // The mode is set in its own try and the byte after it is dropped.
                        GameScreen2.setMode((int) packet.reader().readByte());
                        packet.reader().readByte();
                        return;
                    } catch (Exception e) {
                        new StringBuffer(stringTable[0]).append(e.toString()).toString();
                        return;
                    }
                case 105: {
                    // groupSize sets the width of every combo and set row: each holds groupSize *
                    // 3 shorts and groupSize names, with a name read right after every third
                    // short. With groupSize 2 the order is short 0, name 0, shorts 1, 2 and 3,
                    // name 1, shorts 4 and 5.
                    byte groupSize = packet.reader().readByte();
                    byte groupCount = packet.reader().readByte();
                    GameResources.comboStats = new short[groupCount][][];
                    GameResources.comboNames = new String[groupCount][][];
                    for (int i = 0; i < groupCount; i++) {
                        byte infoCount = packet.reader().readByte();
                        GameResources.comboStats[i] = new short[infoCount][];
                        GameResources.comboNames[i] = new String[infoCount][];
                        for (int j = 0; j < infoCount; j++) {
                            GameResources.comboStats[i][j] = new short[groupSize * 3];
                            GameResources.comboNames[i][j] = new String[groupSize];
                            for (int k = 0; k < groupSize * 3; k++) {
                                GameResources.comboStats[i][j][k] = packet.reader().readShort();
                                if (k % 3 == 0) {
                                    GameResources.comboNames[i][j][k / 3] = packet.reader().readUTF();
                                }
                            }
                        }
                    }
                    byte comboCount = packet.reader().readByte();
                    // Each combo is groupSize item shorts followed by one price short.
                    GameScreen2.comboItems = new short[comboCount][];
                    GameScreen2.comboPrices = new short[comboCount];
                    for (int i = 0; i < comboCount; i++) {
                        GameScreen2.comboItems[i] = new short[groupSize];
                        for (int j = 0; j < groupSize; j++) {
                            GameScreen2.comboItems[i][j] = packet.reader().readShort();
                        }
                        GameScreen2.comboPrices[i] = packet.reader().readShort();
                    }
                    byte setCount = packet.reader().readByte();
                    // Set rows use the same short and name layout as the combo info rows above.
                    GameResources.setStats = new short[setCount][groupSize * 3];
                    GameResources.setNames = new String[setCount][groupSize];
                    for (int i = 0; i < setCount; i++) {
                        for (int j = 0; j < groupSize * 3; j++) {
                            GameResources.setStats[i][j] = packet.reader().readShort();
                            if (j % 3 == 0) {
                                GameResources.setNames[i][j / 3] = packet.reader().readUTF();
                            }
                        }
                    }
                    return;
                }
                case 106:
                    Game.screen.readExtra(packet);
                    return;
                default:
                    return;
            }
            // Reached only through break, from tag -26 and from tag -24 with a kind other than 1;
            // the next string is read and shown.
            Game.screen.showServerText(packet.reader().readUTF());
            return;
        } catch (Exception e) {
            // Any failure in a handler ends here with a stack trace; the packet's remaining bytes
            // are left unread and state already assigned is not undone.
            e.printStackTrace();
            new StringBuffer(String.valueOf(packet.tag)).append(stringTable[38]).toString();
            new StringBuffer(String.valueOf(packet.tag)).append(stringTable[38]).toString();
            return;
        }
    }

    /**
     * Folds the idX or idY of each sprite with objectType 10 into value: sides 0 and 1 keep the
     * smallest x or y, sides 2 and 3 the largest, and other sides return value unchanged. With
     * boundaries at x 32 and 480, side 0 from 5000 returns 32 and side 2 from -1 returns 480.
     */
    private static int clampBound(Vector vector, byte side, int value) {
        for (int i = 0; i < vector.size(); i++) {
            Sprite2 sprite;
            if ((sprite = (Sprite2) vector.elementAt(i)).objectType == 10) {
                // objectType 10 is taken to mean a BoundarySprite; any other class carrying that
                // type would make this cast throw.
                Sprite2 bound = (BoundarySprite) sprite;
                switch (side) {
                    case 0:
                        if (value > bound.idX) {
                            value = bound.idX;
                        }
                        break;
                    case 1:
                        if (value > bound.idY) {
                            value = bound.idY;
                        }
                        break;
                    case 2:
                        if (value < bound.idX) {
                            value = bound.idX;
                        }
                        break;
                    case 3:
                        if (value < bound.idY) {
                            value = bound.idY;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return value;
    }

    /**
     * Maps a template id to a group by fixed ranges: 79 to 113 in steps of 7, 174 to 213 in steps
     * of 8, 214 to 263 in steps of 10, and 0 for any other id, so every result lies from 0 to 4.
     * For example 93 gives (93 - 79) / 7 = 2, 200 gives 3 and 250 gives 3.
     */
    private static int groupOf(int templateId) {
        if (templateId >= 79 && templateId <= 113) {
            return (templateId - 79) / 7;
        }
        if (templateId >= 174 && templateId <= 213) {
            return (templateId - 174) / 8;
        }
        if (templateId >= 214 && templateId <= 263) {
            return (templateId - 214) / 10;
        }
        return 0;
    }

    /**
     * Keeps 1 to 5 as they are and turns any other value, including 0 and negatives, into 0.
     */
    private static int normalizeType(int type) {
        switch (type) {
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

    /**
     * Unmasks data in place, each char XORed with key and with one of seven mask values picked by
     * position modulo 7, so chars 0, 7 and 14 share a mask; the result is then cut into strings
     * written to out from offset, and out must have room for every entry. Each string is interned.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 15996;
                    break;
                case 1:
                    mask = 61818;
                    break;
                case 2:
                    mask = 23527;
                    break;
                case 3:
                    mask = 22722;
                    break;
                case 4:
                    mask = 36010;
                    break;
                case 5:
                    mask = 23231;
                    break;
                default:
                    mask = 54804;
                    break;
            }
            // key and mask are combined first and the result is XORed into the char.
            chars[i] ^= key ^ mask;
        }
        // each entry is stored as a length char followed by its characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // The length is a char, so one entry can run to 65535 chars; a length reaching past
            // the end of the array makes the String constructor throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Creates the 39-slot table and fills it from index 0 with key 41870; the static initializer
     * calls it before any handler can run.
     */
    public static void cinitclone() {
        stringTable = new String[39];
        decodeStrings("", 41870, stringTable, 0);
        "".toCharArray()[0] ^= 32629;
        int unused = 12293 << 16 | 0x606e;
    }

    /**
     * The body is empty, so calling it changes no state.
     */
    public static void clears() {
    }
}

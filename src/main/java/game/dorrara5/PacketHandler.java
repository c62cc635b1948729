/*
 * Decodes messages from the game server and applies them to the running client. handlePacket
 * switches on the packet's type code, reads that type's fields from packet.getInput() in a fixed
 * order, and writes the results into shared static state: Game.display, GameWorld, Resources,
 * Actor2, the animation caches and several singleton screens. Some trailing fields are optional:
 * each sits in its own try/catch with a default, so a packet that ends early still takes effect.
 * Any other exception is caught once at the bottom of handlePacket, so a malformed packet is
 * dropped, but fields it already assigned keep their new values. Some types depend on state left
 * by earlier ones; for example type 16 uses the skill table that type 1 sizes, and type -47 writes
 * into the channel array that type 26 allocates.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * One shared dispatcher. The static strings table supplies the fixed message texts and record keys
 * used below, chosen by index from 0 to 38.
 */
public final class PacketHandler extends SwitchTable {
    /**
     * Set on the first getInstance call and reused after that; no other shown code assigns it.
     */
    private static PacketHandler instance;
    /**
     * Holds 39 entries filled by cinitclone. Every strings[n] reference in handlePacket indexes
     * this array, so its length must stay above the highest index used, which is 38.
     */
    private static String[] strings;

    static {
        // Class registration runs first and then the string table is filled. Both happen during
        // class initialisation, so the table is in place before getInstance can return and before
        // any packet is handled.
        Static.regClass(146);
        cinitclone();
    }

    /**
     * Creates the handler on the first call and returns the same object on later calls. Confirm
     * callbacks built in handlePacket receive this object as their first argument.
     */
    public static PacketHandler getInstance() {
        if (instance == null) {
            instance = new PacketHandler();
        }
        return instance;
    }

    /**
     * Each case reads its fields in exactly the order written. Reading one field too many or too
     * few shifts every later field of that packet. A return ends handling at once. A break, used
     * only by -26 and some -24 modes, falls through to the shared tail after the switch, which
     * reads one more string.
     */
    public final void handlePacket(DataBuffer packet) {
        // One try covers every case, so a short stream, a negative array size, a bad cast or a
        // null lookup ends the current packet without stopping the caller.
        try {
            switch (packet.type) {
                // This case and the next several pass the whole packet to another reader. That
                // reader then owns the field layout and advances the stream itself.
                case -76:
                    GameWorld.readPlayerData(packet);
                    return;
                case -75:
                    Game.display.readTimedEffect(packet);
                    return;
                case -74:
                    Game.display.handleTimedEffect(packet);
                    return;
                case -73:
                    GameWorld.handleUnitUpdate(packet);
                    return;
                case -71:
                    Game.display.readObjectPlacement(packet);
                    return;
                case -70:
                    Game.display.readMonsterGroups(packet);
                    return;
                case -69:
                    Game.display.handleChatMessage(packet);
                    return;
                case -68:
                    Game.display.handleSpecialCommand(packet);
                    return;
                case -67:
                    GameWorld.handleClientPacket(packet);
                    return;
                case -66:
                    GameWorld.handleDialogPacket(packet);
                    return;
                case -65:
                    // This case has its own catch. If any of the three fields is missing, the
                    // packet is dropped quietly before syncUnitState runs and never reaches the
                    // outer handler that prints a trace.
                    try {
                        short attackerId = packet.getInput().readShort();
                        short skillId = packet.getInput().readShort();
                        byte skillLevel = packet.getInput().readByte();
                        Game.display.syncUnitState(attackerId, skillId, skillLevel);
                        return;
                    } catch (Exception exception) {
                        return;
                    }
                case -64:
                    Game.display.readNpcEntries(packet);
                    return;
                case -63:
                    // The list is loaded before the screen is shown, so the screen appears already
                    // filled.
                    StringListScreen.getInstance().loadItems(packet);
                    StringListScreen.getInstance().show();
                    return;
                case -62: {
                    // Sub-key 0 opens the scroll list, 1 focuses an entry with new text, and 2
                    // closes the list. Any other sub-key reads nothing more and returns.
                    byte key = packet.getInput().readByte();
                    if (key == 0) {
                        // The list is shown first and then reads its own state from the rest of
                        // the packet, so the layout of those bytes belongs to
                        // ScrollList.readState.
                        ScrollList.getInstance().show();
                        ScrollList.getInstance().readState(packet);
                        return;
                    }
                    if (key == 1) {
                        // Layout: title byte, list name, a count byte, then that many strings. A
                        // negative count makes the array allocation throw, which drops the packet
                        // in the outer catch.
                        byte sTitle = packet.getInput().readByte();
                        String sListName = packet.getInput().readUTF();
                        byte sNum = packet.getInput().readByte();
                        String[] text = new String[sNum];
                        // The counter is cast back to byte on each step. It stays in range because
                        // the bound is itself a byte, at most 127.
                        for (int i = 0; i < sNum; i = (byte) (i + 1)) {
                            text[i] = packet.getInput().readUTF();
                        }
                        ScrollList.getInstance().focusItem(sTitle, sListName, text);
                        return;
                    }
                    if (key == 2) {
                        // Shows message 37, clears the scroll list and returns to the main
                        // display, in that order.
                        Game.showMessage(strings[37]);
                        ScrollList.getInstance().reset();
                        Game.display.show();
                        return;
                    }
                    return;
                }
                case -61: {
                    // Five required bytes and a short, then one optional byte. If the stream ends
                    // before that byte, tradeData keeps 0.
                    byte tradeType2 = packet.getInput().readByte();
                    byte col = packet.getInput().readByte();
                    byte row = packet.getInput().readByte();
                    short handleShort = packet.getInput().readShort();
                    byte tradeInt = packet.getInput().readByte();
                    int tradeData = 0;
                    try {
                        tradeData = packet.getInput().readByte();
                    } catch (Exception exception5) {
                    }
                    // The first argument is the fixed value 1000. The short sits between col and
                    // row in the argument list, so this order differs from the read order.
                    Game.display.openTradeList((short) 1000, tradeType2, col, handleShort, row, tradeInt, (byte) tradeData);
                    return;
                }
                case -60:
                    // The whole payload is a single string that is queued for the chat area.
                    GameWorld.queueChatMessage(packet.getInput().readUTF());
                    return;
                case -59: {
                    // Each record has eleven fields: id, a byte, a name, a byte, an int, two grid
                    // coordinates, a boolean and two size bytes. A negative count skips the loop
                    // but still recomputes the bounds below.
                    byte list = packet.getInput().readByte();
                    for (int i = 0; i < list; i = (byte) (i + 1)) {
                        byte id2 = packet.getInput().readByte();
                        byte xx = packet.getInput().readByte();
                        String yy = packet.getInput().readUTF();
                        byte dimX = packet.getInput().readByte();
                        int dimY = packet.getInput().readInt();
                        byte dst = packet.getInput().readByte();
                        byte increaseStrength = packet.getInput().readByte();
                        boolean isTime = packet.getInput().readBoolean();
                        byte buttonWidth = packet.getInput().readByte();
                        byte buttonHeight = packet.getInput().readByte();
                        // Both coordinates are shifted left by 4, which multiplies them by 16, so
                        // 3 becomes 48. The name string is passed in two argument positions.
                        Game.display.upsertEntry(id2, xx, dst << 4, increaseStrength << 4, yy, yy, dimX, dimY, isTime,
                                buttonWidth, buttonHeight);
                    }
                    // After all upserts, four bounds are recomputed over the units whose
                    // frameIndex2 is 10. The results are the smallest idX and idY, starting from
                    // 5000, and the largest idX and idY, starting from -1. With no such unit they
                    // come out as 5000, 5000, -1 and -1.
                    Game.display.combatState = (short) clampByAxis(Game.display.units, (byte) 0, 5000);
                    Game.display.gridRows = (short) clampByAxis(Game.display.units, (byte) 1, 5000);
                    Game.display.cellWidth = (short) clampByAxis(Game.display.units, (byte) 2, -1);
                    Game.display.cellHeight = (short) clampByAxis(Game.display.units, (byte) 3, -1);
                    return;
                }
                case -57: {
                    // A first byte of 0 attaches or removes an animated effect on a unit. Any
                    // other value is the index of an animation sheet whose image and frame tables
                    // follow.
                    byte str1 = packet.getInput().readByte();
                    if (str1 == 0) {
                        boolean hasEffect = packet.getInput().readBoolean();
                        short entityId = packet.getInput().readShort();
                        byte animId = packet.getInput().readByte();
                        // When the id equals the player's cursorRow2, Game.display.player is
                        // updated. Any other id is looked up among the displayed units and ignored
                        // if it isn't found.
                        if (Game.display.player.cursorRow2 == entityId) {
                            Game.display.player.hasEffect = hasEffect;
                            // Turning the effect on builds a fresh animator set to the given
                            // sequence and a Flame overlay 5 units above the holder. Turning it
                            // off only drops the animator; overlay and bestTime keep their old
                            // values.
                            if (hasEffect) {
                                Game.display.player.camera = new SpriteAnimator2();
                                Game.display.player.camera.sequence = animId;
                                Game.display.player.overlay = new Flame(Game.display.player.idX,
                                        Game.display.player.idY - 5, (short) 1, (byte) 1, false);
                                // Whole seconds since the epoch plus 5. For example, a clock value
                                // of 12,345 ms gives 12 + 5 = 17.
                                Game.display.player.bestTime = System.currentTimeMillis() / 1000L + 5L;
                            } else if (Game.display.player.camera != null) {
                                Game.display.player.camera = null;
                            }
                        } else {
                            Actor2 entity = (Actor2) Game.display.findById(entityId);
                            if (entity != null) {
                                entity.hasEffect = hasEffect;
                                if (hasEffect) {
                                    entity.camera = new SpriteAnimator2();
                                    entity.camera.sequence = animId;
                                    entity.overlay = new Flame(entity.idX, entity.idY - 5, (short) 1, (byte) 1, false);
                                    entity.bestTime = System.currentTimeMillis() / 1000L + 5L;
                                } else if (entity.camera != null) {
                                    entity.camera = null;
                                }
                            }
                        }
                        // This check runs for both the player and other units, even when the unit
                        // was not found. If the sheet for animId has not been filled yet, the
                        // sequence id and unit id are sent through the network object. The
                        // non-zero form of this packet type is what fills SpriteAnimator2 at a
                        // given index.
                        if (SpriteAnimator2.images[animId] == null) {
                            Game.display.network.sendByteShortM(animId, entityId);
                            return;
                        }
                        return;
                    }
                    // Layout: sheet index, image length, image bytes, frame height, three frame
                    // tables and two offset bytes. All of them are stored at index b of the
                    // parallel SpriteAnimator2 arrays.
                    byte b = packet.getInput().readByte();
                    short len = packet.getInput().readShort();
                    byte[] bytes = new byte[len];
                    packet.getInput().read(bytes, 0, len);
                    // The frame height comes after the image bytes on the wire, but it is stored
                    // before the image is decoded. The width recorded below is the whole decoded
                    // image width.
                    SpriteAnimator2.frameHeights[b] = packet.getInput().readByte();
                    SpriteAnimator2.images[b] = Resources.decodeImage(bytes);
                    SpriteAnimator2.frameWidths[b] = SpriteAnimator2.images[b].getWidth();
                    byte num = packet.getInput().readByte();
                    // Each frame table has 4 rows of num entries. Entry i's four row values are
                    // read together before entry i+1. A count of 0 gives empty rows and reads
                    // nothing more for that table.
                    SpriteAnimator2.wrapFrames[b] = new byte[4][num];
                    for (int i = 0; i < SpriteAnimator2.wrapFrames[b][0].length; i++) {
                        SpriteAnimator2.wrapFrames[b][0][i] = packet.getInput().readByte();
                        SpriteAnimator2.wrapFrames[b][1][i] = packet.getInput().readByte();
                        SpriteAnimator2.wrapFrames[b][2][i] = packet.getInput().readByte();
                        SpriteAnimator2.wrapFrames[b][3][i] = packet.getInput().readByte();
                    }
                    byte num2 = packet.getInput().readByte();
                    SpriteAnimator2.loopFrames[b] = new byte[4][num2];
                    for (int i2 = 0; i2 < SpriteAnimator2.loopFrames[b][0].length; i2++) {
                        SpriteAnimator2.loopFrames[b][0][i2] = packet.getInput().readByte();
                        SpriteAnimator2.loopFrames[b][1][i2] = packet.getInput().readByte();
                        SpriteAnimator2.loopFrames[b][2][i2] = packet.getInput().readByte();
                        SpriteAnimator2.loopFrames[b][3][i2] = packet.getInput().readByte();
                    }
                    byte num3 = packet.getInput().readByte();
                    SpriteAnimator2.clampFrames[b] = new byte[4][num3];
                    for (int i3 = 0; i3 < SpriteAnimator2.clampFrames[b][0].length; i3++) {
                        SpriteAnimator2.clampFrames[b][0][i3] = packet.getInput().readByte();
                        SpriteAnimator2.clampFrames[b][1][i3] = packet.getInput().readByte();
                        SpriteAnimator2.clampFrames[b][2][i3] = packet.getInput().readByte();
                        SpriteAnimator2.clampFrames[b][3][i3] = packet.getInput().readByte();
                    }
                    // The two offset bytes come last, after all three tables.
                    SpriteAnimator2.offsetX[b] = packet.getInput().readByte();
                    SpriteAnimator2.offsetY[b] = packet.getInput().readByte();
                    return;
                }
                case -56: {
                    // Two lists share one record layout: a sprite index short, a kind byte, a name
                    // and a flags byte. Both lists are built in full before setTiles receives them
                    // together.
                    byte tileCount = packet.getInput().readByte();
                    PacketHeader[] sortedTiles = new PacketHeader[tileCount];
                    for (int i4 = 0; i4 < tileCount; i4++) {
                        sortedTiles[i4] = new PacketHeader();
                        sortedTiles[i4].spriteIndex = packet.getInput().readShort();
                        sortedTiles[i4].kind = packet.getInput().readByte();
                        sortedTiles[i4].name = packet.getInput().readUTF();
                        sortedTiles[i4].flags = packet.getInput().readByte();
                    }
                    byte monsterCount = packet.getInput().readByte();
                    PacketHeader[] sortedMonsters = new PacketHeader[monsterCount];
                    for (int i6 = 0; i6 < monsterCount; i6++) {
                        sortedMonsters[i6] = new PacketHeader();
                        sortedMonsters[i6].spriteIndex = packet.getInput().readShort();
                        sortedMonsters[i6].kind = packet.getInput().readByte();
                        sortedMonsters[i6].name = packet.getInput().readUTF();
                        sortedMonsters[i6].flags = packet.getInput().readByte();
                    }
                    Game.display.setTiles(sortedTiles, sortedMonsters);
                    return;
                }
                case -55:
                    // The whole payload belongs to the display's object reader.
                    Game.display.readObjects(packet);
                    return;
                case -53:
                    // List kind 6, with the title read from the packet and upper-cased. Type -7
                    // uses the same upper-casing with kind 1.
                    GameWorld.readMonsterList(packet, 6, packet.getInput().readUTF().toUpperCase());
                    return;
                case -52: {
                    // Layout: name, sprite id, a count byte, then count entries of text, delay
                    // short and level byte. After that come a required completion byte and one
                    // optional byte.
                    String gifName2 = packet.getInput().readUTF();
                    short sprite2Id = packet.getInput().readShort();
                    byte sprite2Interval = packet.getInput().readByte();
                    Vector textList = new Vector<>();
                    for (int i3 = 0; i3 < sprite2Interval; i3++) {
                        ConfigEntry rgb = new ConfigEntry();
                        rgb.text = packet.getInput().readUTF();
                        rgb.delay = packet.getInput().readShort();
                        rgb.level = packet.getInput().readByte();
                        textList.addElement(rgb);
                    }
                    byte complete = packet.getInput().readByte();
                    // Defaults to 0 when the packet ends before this byte.
                    int needDelay = 0;
                    try {
                        needDelay = packet.getInput().readByte();
                    } catch (Exception exception7) {
                    }
                    Game.display.openItemList(gifName2, sprite2Id, textList, complete, needDelay);
                    return;
                }
                case -51: {
                    // The slot is looked up by the decimal text of imageId, so id 42 uses the key
                    // "42". It must already be in spriteCache, otherwise the null slot ends the
                    // packet in the outer catch. Every byte after the id is image data, so this
                    // field must be last.
                    short imageId = packet.getInput().readShort();
                    byte[] imageData = new byte[packet.getInput().available()];
                    packet.getInput().read(imageData);
                    ImageSlot cached = (ImageSlot) SpriteManager.spriteCache
                            .get(new StringBuffer().append(imageId).toString());
                    // The slot is marked not visible before its image is replaced.
                    cached.visible = false;
                    cached.image = Image.createImage(imageData, 0, imageData.length);
                    return;
                }
                case -50: {
                    // Nine fields read in a fixed order: name, id, x, y, count, two intervals and
                    // two rotation bytes. All of them go straight to addEntry.
                    String gifName1 = packet.getInput().readUTF();
                    short sprite1Id = packet.getInput().readShort();
                    short coorX1 = packet.getInput().readShort();
                    short coorY1 = packet.getInput().readShort();
                    short spriteCount1 = packet.getInput().readShort();
                    short sprite1Interval = packet.getInput().readShort();
                    short montionInterval1 = packet.getInput().readShort();
                    byte rotateClock1 = packet.getInput().readByte();
                    byte rotateHor1 = packet.getInput().readByte();
                    Game.display.addEntry(gifName1, sprite1Id, coorX1, coorY1, spriteCount1, sprite1Interval,
                            montionInterval1, rotateClock1, rotateHor1);
                    return;
                }
                case -49: {
                    // A first byte of 0 defines a shot spawner. Any other value makes a
                    // SpriteData2 template whose frameCount is the second byte and which loads the
                    // rest of the packet itself.
                    byte arraySize = packet.getInput().readByte();
                    byte arrayListId = packet.getInput().readByte();
                    if (arraySize == 0) {
                        // When no template with this id is found, a request for it is sent. The
                        // spawner is still built and registered now.
                        SpriteData2 mp = ShotSpawner.findByPosX(arrayListId);
                        if (mp == null) {
                            MessageSender.getInstance().sendConstShort(arrayListId);
                        }
                        ShotSpawner m = new ShotSpawner();
                        m.kind = arrayListId;
                        m.mode = packet.getInput().readByte();
                        // timer and period are set from the same byte.
                        m.timer = m.period = packet.getInput().readByte();
                        m.lifetime = packet.getInput().readShort();
                        m.pattern = packet.getInput().readByte();
                        // Pattern 1 adds one parameter short. Pattern 2 adds a count byte and that
                        // many x,y short pairs. Any other pattern reads nothing extra.
                        if (m.pattern == 1) {
                            m.param = packet.getInput().readShort();
                        } else if (m.pattern == 2) {
                            byte pointCount = packet.getInput().readByte();
                            m.offsetsX = new short[pointCount];
                            m.offsetsY = new short[pointCount];
                            for (int i2 = 0; i2 < pointCount; i2++) {
                                m.offsetsX[i2] = packet.getInput().readShort();
                                m.offsetsY[i2] = packet.getInput().readShort();
                            }
                        }
                        // Mode 0 ties the spawner to a source unit id. Any other mode gives it a
                        // fixed position made of two shorts.
                        if (m.mode == 0) {
                            m.sourceId = packet.getInput().readShort();
                        } else {
                            m.posX = packet.getInput().readShort();
                            m.posY = packet.getInput().readShort();
                        }
                        GameWorld.registerListener(m);
                        return;
                    }
                    SpriteData2 entry3 = new SpriteData2();
                    // The template is appended to ShotSpawner.instances, which is presumably the
                    // list findByPosX searches above.
                    entry3.frameCount = arrayListId;
                    entry3.load(packet);
                    ShotSpawner.instances.addElement(entry3);
                    return;
                }
                case -48: {
                    // Any value other than -1 names a cached resource whose data follows. The
                    // value -1 introduces a routed message.
                    byte type48 = packet.getInput().readByte();
                    if (type48 != -1) {
                        short dataLen48 = packet.getInput().readShort();
                        // The data is read in full before the cache lookup, so the stream is
                        // consumed even when no entry exists and the bytes are then dropped.
                        byte[] data48 = new byte[dataLen48];
                        packet.getInput().read(data48);
                        SpriteFrame graph48 = Resources.getCachedInfo(type48);
                        if (graph48 != null) {
                            graph48.load(data48, type48);
                            return;
                        }
                        return;
                    }
                    // Two position bytes, then every remaining byte is copied one at a time into
                    // the message passed to routeMessage.
                    byte x48 = packet.getInput().readByte();
                    byte y48 = packet.getInput().readByte();
                    byte[] msg48 = new byte[packet.getInput().available()];
                    for (int i = 0; i < msg48.length; i++) {
                        msg48[i] = packet.getInput().readByte();
                    }
                    GameWorld.routeMessage(msg48, x48, y48);
                    return;
                }
                case -47: {
                    short channelIndex = packet.getInput().readShort();
                    // This boolean is read only to step past it, so the length that follows is
                    // read from the right position.
                    packet.getInput().readBoolean();
                    short msgLen5 = packet.getInput().readShort();
                    byte[] msg = new byte[msgLen5];
                    packet.getInput().read(msg);
                    // The channel array is allocated by type 26. Null slots are skipped, but the
                    // message bytes have already been consumed.
                    if (Resources.channels[channelIndex] != null) {
                        Resources.channels[channelIndex].load(msg);
                        return;
                    }
                    return;
                }
                case -46: {
                    byte checkType = packet.getInput().readByte();
                    if (checkType == 0) {
                        packet.getInput().readUTF();
                        packet.getInput().readByte();
                        return;
                    }
                    packet.getInput().readByte();
                    packet.getInput().readByte();
                    byte[] imageData2 = new byte[packet.getInput().available()];
                    packet.getInput().read(imageData2);
                    return;
                }
                case -43: {
                    byte num3 = packet.getInput().readByte();
                    // A count of zero or less reads nothing further.
                    if (num3 > 0) {
                        Image[] images = new Image[num3];
                        for (int i4 = 0; i4 < num3; i4++) {
                            // Each image has its own try. A failed decode leaves a null slot and
                            // the loop moves on to the next length prefix.
                            try {
                                byte[] fullData = new byte[packet.getInput().readInt()];
                                packet.getInput().read(fullData, 0, fullData.length);
                                images[i4] = Image.createImage(fullData, 0, fullData.length);
                            } catch (Exception exception6) {
                            }
                        }
                        byte num4 = packet.getInput().readByte();
                        // Each sprite names its image by index into the array above and gives a
                        // position, columns, rows and frame count.
                        for (int i6 = 0; i6 < num4; i6++) {
                            AnimatedSprite anim = new AnimatedSprite();
                            byte imgId = packet.getInput().readByte();
                            byte posX = packet.getInput().readByte();
                            byte posY = packet.getInput().readByte();
                            anim.columns = packet.getInput().readByte();
                            anim.rows = packet.getInput().readByte();
                            anim.frameCount = packet.getInput().readByte();
                            // Positions are scaled by 16, so a byte of 4 becomes 64.
                            anim.setPosition((short) (posX << 4), (short) (posY << 4));
                            anim.image = images[imgId];
                            // The image height divided by the frame count, for example 96 / 4 =
                            // 24. A frame count of 0 throws here and ends the packet.
                            anim.eventQueue = (short) (anim.image.getHeight() / anim.frameCount);
                            Game.display.addEntity(anim);
                        }
                        return;
                    }
                    return;
                }
                case -42: {
                    short entityId2 = packet.getInput().readShort();
                    // The pair count is half the bytes left after the id, so 10 bytes give 5 (x,
                    // y) pairs.
                    byte len7 = (byte) (packet.getInput().available() / 2);
                    byte[] idx2 = new byte[len7];
                    byte[] idy2 = new byte[len7];
                    int k3 = 0;
                    while (packet.getInput().available() > 0) {
                        idx2[k3] = packet.getInput().readByte();
                        idy2[k3] = packet.getInput().readByte();
                        k3++;
                    }
                    Game.display.setFrameData(entityId2, idx2, idy2);
                    return;
                }
                case -41: {
                    // Read order is duration, type, departure. applyStatus receives them as
                    // duration, departure, type.
                    short duration = packet.getInput().readShort();
                    byte effectType = packet.getInput().readByte();
                    short departure = packet.getInput().readShort();
                    Game.display.applyStatus(duration, departure, effectType);
                    return;
                }
                case -39:
                    // Java evaluates arguments from left to right, so the byte, short and int are
                    // read in that order.
                    GameWorld.addEffect(packet.getInput().readByte(), packet.getInput().readShort(),
                            packet.getInput().readInt());
                    return;
                case -38: {
                    // All five buff arrays are replaced with the same length. Index i therefore
                    // refers to one entry across buffDurations, playerNames, buffStartTimes,
                    // buffIds and messageTexts.
                    GameWorld.editMode = packet.getInput().readBoolean();
                    byte len = packet.getInput().readByte();
                    GameWorld.buffDurations = new int[len];
                    GameWorld.playerNames = new String[len];
                    GameWorld.buffStartTimes = new int[len];
                    GameWorld.buffIds = new short[len];
                    GameWorld.messageTexts = new String[len];
                    for (int i = 0; i < len; i++) {
                        GameWorld.buffDurations[i] = packet.getInput().readShort();
                        short id = packet.getInput().readShort();
                        GameWorld.playerNames[i] = packet.getInput().readUTF();
                        // The start time is the current second taken from the local clock, not a
                        // value from the packet.
                        GameWorld.buffStartTimes[i] = (int) (System.currentTimeMillis() / 1000L);
                        Actor2 activeEntity = (Actor2) Game.display.findById(id);
                        GameWorld.buffIds[i] = id;
                        // Any old effect on the unit is cleared first. A new Flame is attached
                        // only when the duration is positive, so a duration of 0 removes the
                        // marker.
                        if (activeEntity != null) {
                            activeEntity.currentEffect = null;
                        }
                        if (activeEntity != null && GameWorld.buffDurations[i] > 0) {
                            activeEntity.currentEffect = new Flame(activeEntity.idX, activeEntity.idY - 5, (short) 1,
                                    (byte) 1, false);
                        }
                        // Message text is stored lower-cased. It is read last, after the unit is
                        // updated.
                        GameWorld.messageTexts[i] = packet.getInput().readUTF().toLowerCase();
                    }
                    return;
                }
                case -37: {
                    // Form 0 opens a tutorial board, form 1 adds a message line, and form 2 opens
                    // an info dialog. Any other form reads nothing more.
                    byte msgType = packet.getInput().readByte();
                    if (msgType == 0) {
                        // The tutorial text starts with message 31 followed by the packet string.
                        // The sub-type chosen next may append more parts before the board is
                        // shown.
                        String msg = new StringBuffer(String.valueOf(strings[31])).append(packet.getInput().readUTF()).toString();
                        byte tutorA = packet.getInput().readByte();
                        // Sub-types 0 and 1 both read a byte and then two shorts into
                        // Board2.valueB and valueA, and append A before B. Sub-type 0 also stores
                        // the byte in Board2.flag and appends message 34. Sub-type 1 stores the
                        // byte as GameWorld.difficulty.
                        if (tutorA == 0) {
                            Board2.flag = packet.getInput().readByte();
                            Board2.valueB = packet.getInput().readShort();
                            Board2.valueA = packet.getInput().readShort();
                            msg = new StringBuffer(String.valueOf(msg)).append(strings[32]).append(Board2.valueA)
                                    .append(strings[33]).append(Board2.valueB).append(strings[34]).toString();
                        } else if (tutorA == 1) {
                            GameWorld.difficulty = packet.getInput().readByte();
                            Board2.valueB = packet.getInput().readShort();
                            Board2.valueA = packet.getInput().readShort();
                            msg = new StringBuffer(String.valueOf(msg)).append(strings[35]).append(Board2.valueA)
                                    .append(strings[33]).append(Board2.valueB).toString();
                        } else if (tutorA == 2) {
                            GameWorld.highlight = new EntityState();
                            GameWorld.highlight.targetId = packet.getInput().readByte();
                            // Finds the first Creature whose type equals the target byte and
                            // copies its position. If none matches, posX and posY keep what the
                            // EntityState constructor gave them.
                            for (int i = 0; i < Game.display.units.size(); i++) {
                                Sprite3 unit = (Sprite3) Game.display.units.elementAt(i);
                                if (unit instanceof Creature
                                        && ((Creature) unit).type == GameWorld.highlight.targetId) {
                                    GameWorld.highlight.posX = unit.idX;
                                    GameWorld.highlight.posY = unit.idY;
                                    break;
                                }
                            }
                        }
                        // For form 0, the pending message is read after the sub-type fields, for
                        // every sub-type including unknown ones.
                        Resources.pendingMessage = packet.getInput().readUTF();
                        Board2.getInstance().showTutorial(msg);
                        return;
                    }
                    if (msgType == 1) {
                        String string = packet.getInput().readUTF();
                        Game.display.addMessage(string);
                        return;
                    }
                    if (msgType == 2) {
                        String str = packet.getInput().readUTF();
                        Resources.pendingMessage = packet.getInput().readUTF();
                        // The info dialog shows message 36 as its title with the packet text. The
                        // pending message is read before the dialog opens.
                        InfoDialog.getInstance().setText(strings[36], str);
                        InfoDialog.getInstance().show();
                        Game.refreshScreen();
                        return;
                    }
                    return;
                }
                case -36: {
                    // A size of 0 means an id follows and an empty menu is sent for it. Any other
                    // size means a string follows and is shown as a message.
                    byte dataSize = packet.getInput().readByte();
                    if (dataSize == 0) {
                        Game.display.sendEmptyMenu(packet.getInput().readShort());
                        return;
                    }
                    GameWorld.showMessage2(packet.getInput().readUTF());
                    return;
                }
                case -35:
                    GameWorld.showMessage2(packet.getInput().readUTF());
                    return;
                case -34: {
                    // One short and one optional byte. The byte defaults to 0 when the stream ends
                    // first.
                    short arg0 = packet.getInput().readShort();
                    int arg1 = 0;
                    try {
                        arg1 = packet.getInput().readByte();
                    } catch (Exception exception3) {
                    }
                    Game.display.openSellList(arg0, (byte) arg1);
                    return;
                }
                case -33: {
                    // Tile bytes are scaled by 16, so 5 becomes 80.
                    int tx = packet.getInput().readByte() << 4;
                    int ty = packet.getInput().readByte() << 4;
                    short useMartialId = packet.getInput().readShort();
                    Game.display.camera = new EntityState(tx, ty);
                    Game.display.camera.targetId = useMartialId;
                    // Front and back flames are added only when the target id equals attackMode2.
                    // Otherwise the camera alone is set.
                    if (Game.display.camera.targetId == Game.display.attackMode2) {
                        EffectList.frontList.addElement(new Flame(tx, ty, useMartialId, (byte) 0, true));
                        EffectList.backList.addElement(new Flame(tx, ty, useMartialId, (byte) 1, true));
                        return;
                    }
                    return;
                }
                case -32: {
                    short gfxId = packet.getInput().readShort();
                    byte count = packet.getInput().readByte();
                    String gfxMsg = packet.getInput().readUTF();
                    // Both callbacks receive this handler and the same id, count and message, so
                    // whichever is chosen can answer for the same request.
                    Game.showConfirm(gfxMsg, new ScheduledSound(this, gfxId, count, gfxMsg),
                            new ServerCommandTask(this, gfxId, count, gfxMsg));
                    return;
                }
                case -31: {
                    short targetId2 = packet.getInput().readShort();
                    byte menuType = packet.getInput().readByte();
                    String menuMsg = packet.getInput().readUTF();
                    byte autoClose = packet.getInput().readByte();
                    // Read order is target, type, text, auto-close byte, and showPrompt takes them
                    // in that order.
                    Game.display.showPrompt(targetId2, menuType, menuMsg, autoClose);
                    return;
                }
                case -30: {
                    // Layout: a short, a byte, a count byte, then that many strings handed to
                    // showMenu as one array.
                    short type2 = packet.getInput().readShort();
                    byte data = packet.getInput().readByte();
                    byte lenN = packet.getInput().readByte();
                    String[] strings1 = new String[lenN];
                    for (int i = 0; i < lenN; i++) {
                        strings1[i] = packet.getInput().readUTF();
                    }
                    Game.display.showMenu(type2, data, strings1);
                    return;
                }
                case -29:
                    // Type -29 is acknowledged without reading any fields.
                    return;
                case -28: {
                    // The length short gives the exact image size read next.
                    short size = packet.getInput().readShort();
                    byte[] imageData = new byte[size];
                    packet.getInput().read(imageData);
                    Game.display.showImage(imageData);
                    return;
                }
                case -27: {
                    // The first byte picks where the image goes. The second byte, itemType, is -1
                    // when no image follows, in which case only the screen refresh happens.
                    byte option = packet.getInput().readByte();
                    byte itemType = packet.getInput().readByte();
                    if (itemType != -1) {
                        short pos = packet.getInput().readShort();
                        // Two length-prefixed byte blocks are read one byte at a time and joined
                        // by Resources.concatImage. Two position bytes follow.
                        byte[] bytes = new byte[pos];
                        for (int i = 0; i < pos; i++) {
                            bytes[i] = packet.getInput().readByte();
                        }
                        short s1 = packet.getInput().readShort();
                        byte[] imageData = new byte[s1];
                        for (int j = 0; j < s1; j++) {
                            imageData[j] = packet.getInput().readByte();
                        }
                        Image mergedImage = Resources.concatImage(bytes, imageData);
                        byte cameraX = packet.getInput().readByte();
                        byte cameraY = packet.getInput().readByte();
                        // Option 0 targets the level screen's hero. Option 1 targets the player
                        // and also stores itemType in exitFlag. Option 2 targets Board2's selected
                        // actor when Board2's mode is 1, or its cache otherwise.
                        if (option == 0) {
                            LevelScreen.getInstance().hero.overlayImage = mergedImage;
                            LevelScreen.getInstance().hero.overlayX = cameraX;
                            LevelScreen.getInstance().hero.overlayY = cameraY;
                        } else if (option == 1) {
                            Game.display.player.exitFlag = itemType;
                            Game.display.player.overlayImage = mergedImage;
                            Game.display.player.overlayX = cameraX;
                            Game.display.player.overlayY = cameraY;
                        } else if (option == 2) {
                            if (Board2.getMode() == 1) {
                                Board2.selectedActor.overlayImage = mergedImage;
                                Board2.selectedActor.overlayX = cameraX;
                                Board2.selectedActor.overlayY = cameraY;
                            } else {
                                Board2.getInstance().cache = mergedImage;
                            }
                        }
                    }
                    // Runs for every option, including -1 items and unknown options.
                    Game.refreshScreen();
                    return;
                }
                case -26:
                    // break rather than return: control reaches the shared tail after the switch,
                    // which reads one more string and shows it as a title.
                    break;
                case -24: {
                    // Mode 0 loads the line into the text screen and then falls to the title tail.
                    // Mode 1 returns. Every other mode skips loading and goes to the tail. In both
                    // tail cases the title string comes after the line.
                    byte mode = packet.getInput().readByte();
                    String line = packet.getInput().readUTF();
                    if (mode == 0) {
                        TextScreen.getInstance().loadLines(line);
                        break;
                    }
                    if (mode != 1) {
                        break;
                    }
                    return;
                }
                case -22: {
                    Actor2 spriteNpc = new Actor2();
                    byte flag = packet.getInput().readByte();
                    // Flag 0 builds another actor's profile with equipment and hands it to
                    // GameWorld.selectItem. Any other flag reads an item list with an icon for the
                    // display.
                    if (flag == 0) {
                        spriteNpc.name = packet.getInput().readUTF();
                        spriteNpc.direction = packet.getInput().readByte();
                        // dirFrame and frameIndex are reset to 0 rather than read.
                        spriteNpc.dirFrame = (short) 0;
                        spriteNpc.facing = packet.getInput().readByte();
                        spriteNpc.frameIndex = (short) 0;
                        byte gLenN = packet.getInput().readByte();
                        Vector gItems = new Vector<>();
                        for (int i7 = 0; i7 < gLenN; i7++) {
                            ItemInfo2 item = new ItemInfo2();
                            // The group byte fills type, gradeIndex and the actor's classId.
                            // classId is overwritten on each item, so it ends as the last item's
                            // group.
                            byte groupId = packet.getInput().readByte();
                            item.type = groupId;
                            item.gradeIndex = groupId;
                            spriteNpc.classId = groupId;
                            item.templateId = packet.getInput().readShort();
                            item.socketCount = packet.getInput().readByte();
                            item.enhanceLevel = packet.getInput().readByte();
                            item.level = packet.getInput().readShort();
                            item.ownerId = packet.getInput().readByte();
                            item.stats = new short[5];
                            for (int i8 = 0; i8 < 5; i8++) {
                                item.stats[i8] = packet.getInput().readShort();
                            }
                            item.typeIndex = packet.getInput().readByte();
                            item.rank = packet.getInput().readByte();
                            item.tierIndex = packet.getInput().readByte();
                            item.colorIndex = packet.getInput().readByte();
                            item.boundState = packet.getInput().readByte();
                            item.itemName = packet.getInput().readUTF();
                            // The three gem arrays take their lengths from ItemInfo2, not from the
                            // packet, so the sender must write exactly that many bytes per item.
                            for (int i9 = 0; i9 < item.gemTypes.length; i9++) {
                                item.gemTypes[i9] = packet.getInput().readByte();
                            }
                            for (int i10 = 0; i10 < item.gemLevels.length; i10++) {
                                item.gemLevels[i10] = packet.getInput().readByte();
                            }
                            for (int i11 = 0; i11 < item.gemSlots.length; i11++) {
                                item.gemSlots[i11] = packet.getInput().readByte();
                            }
                            gItems.addElement(item);
                            // For each item whose template originX is 3 through 7, four bytes are
                            // sent and the dialog is closed. With several such items this happens
                            // once per item.
                            SpriteData template = Resources.findSpriteByMark(item.templateId);
                            if (template.originX >= 3 && template.originX < 8) {
                                SpriteData iconTemplate = Resources.findSpriteByMark(item.templateId);
                                MessageSender.getInstance().sendFourBytes(2, template.originX, template.subType,
                                        iconTemplate.iconId);
                                Game.closeDialog();
                            }
                        }
                        spriteNpc.clanId = packet.getInput().readShort();
                        spriteNpc.progressValue = packet.getInput().readByte();
                        for (int i12 = 0; i12 < spriteNpc.overrideIds.length; i12++) {
                            spriteNpc.overrideIds[i12] = packet.getInput().readShort();
                        }
                        spriteNpc.guildIcon = packet.getInput().readByte();
                        // The guild name is present only when the icon byte is not -1.
                        if (spriteNpc.guildIcon != -1) {
                            spriteNpc.guildName = packet.getInput().readUTF();
                        }
                        spriteNpc.setItems(gItems);
                        // The new actor takes cursorRow2 from the current target when one exists.
                        if (Game.display.target != null) {
                            spriteNpc.cursorRow2 = Game.display.target.cursorRow2;
                        }
                        GameWorld.selectItem(spriteNpc);
                        return;
                    }
                    Vector itemList = new Vector<>();
                    byte lenN3 = packet.getInput().readByte();
                    // A count of -1 or less means no list, and message 30 is shown. Zero items
                    // still reads the icon section.
                    if (lenN3 > -1) {
                        for (int i13 = 0; i13 < lenN3; i13++) {
                            ItemInfo2 info = new ItemInfo2();
                            info.type = info.gradeIndex = packet.getInput().readByte();
                            info.level = packet.getInput().readShort();
                            info.templateId = packet.getInput().readShort();
                            info.enhanceLevel = packet.getInput().readByte();
                            info.socketCount = packet.getInput().readByte();
                            info.weight = packet.getInput().readShort();
                            info.durability = packet.getInput().readShort();
                            info.ownerId = packet.getInput().readByte();
                            info.stats = new short[5];
                            for (int i14 = 0; i14 < 5; i14++) {
                                info.stats[i14] = packet.getInput().readShort();
                            }
                            info.typeIndex = packet.getInput().readByte();
                            info.rank = packet.getInput().readByte();
                            info.tierIndex = packet.getInput().readByte();
                            info.colorIndex = packet.getInput().readByte();
                            info.boundState = packet.getInput().readByte();
                            info.itemName = packet.getInput().readUTF();
                            for (int i15 = 0; i15 < info.gemTypes.length; i15++) {
                                info.gemTypes[i15] = packet.getInput().readByte();
                            }
                            for (int i16 = 0; i16 < info.gemLevels.length; i16++) {
                                info.gemLevels[i16] = packet.getInput().readByte();
                            }
                            for (int i17 = 0; i17 < info.gemSlots.length; i17++) {
                                info.gemSlots[i17] = packet.getInput().readByte();
                            }
                            itemList.addElement(info);
                        }
                        Image imageIcon = null;
                        // The frame count comes before the icon bytes. iconData is sized to
                        // exactly the bytes that remain, so all of them belong to the icon.
                        byte frameCount = packet.getInput().readByte();
                        int width = 0;
                        int height = 0;
                        int frameDelay = 0;
                        byte[] iconData = new byte[packet.getInput().available()];
                        while (packet.getInput().available() > 0) {
                            packet.getInput().read(iconData, 0, iconData.length);
                        }
                        if (iconData.length > 0) {
                            imageIcon = Resources.decodeImage(iconData);
                            // The frame delay is 3 when the frame count is 3 and 6 otherwise. The
                            // height is one frame, for example a 90-pixel image with 3 frames
                            // gives 30. With no icon bytes, the width, height and delay stay 0.
                            frameDelay = (byte) (frameCount == 3 ? 3 : 6);
                            if (imageIcon != null) {
                                width = imageIcon.getWidth();
                                height = imageIcon.getHeight() / frameCount;
                            }
                        }
                        // The first argument is the display's health field, not a value read from
                        // this packet.
                        Game.display.updateActorStats(Game.display.health, itemList, imageIcon, frameCount, width,
                                height, (byte) frameDelay);
                        return;
                    }
                    Game.showMessage(strings[30]);
                    return;
                }
                case -20: {
                    int amount = packet.getInput().readInt();
                    // The confirm text joins message 28, the amount and message 29. The action
                    // carries the same amount.
                    Game.showConfirm(new StringBuffer(String.valueOf(strings[28])).append(amount).append(strings[29]).toString(),
                            new AddBalanceAction(this, amount));
                    return;
                }
                case -19: {
                    // The first byte is the list kind. The title string is always read, but it is
                    // used only for kinds 7 and 8.
                    byte list5 = packet.getInput().readByte();
                    String btn5 = packet.getInput().readUTF();
                    Vector items4 = new Vector<>();
                    // Kind 5 reads a short count of save records with seven fields each, then
                    // shows them in ScrollList2 under message 25.
                    if (list5 == 5) {
                        short itemCount4 = packet.getInput().readShort();
                        for (int iter = 0; iter < itemCount4; iter++) {
                            GameSaveData data6 = new GameSaveData();
                            data6.slot = packet.getInput().readShort();
                            data6.name = packet.getInput().readUTF();
                            data6.owner = packet.getInput().readUTF();
                            data6.mode = packet.getInput().readByte();
                            data6.level = packet.getInput().readShort();
                            data6.createdAt = packet.getInput().readLong();
                            data6.difficulty = packet.getInput().readByte();
                            items4.addElement(data6);
                        }
                        ScrollList2.getInstance().setItems(items4, list5, strings[25]);
                        ScrollList2.getInstance().show();
                        Game.refreshScreen();
                        return;
                    }
                    // Kinds 7 and 8 use the packet's title, kind 4 uses message 26, and every
                    // other kind uses message 27. All of them pass the same reader and kind on to
                    // GameWorld.
                    if (list5 != 7 && list5 != 8) {
                        if (list5 == 4) {
                            GameWorld.readMonsterList(packet, list5, strings[26]);
                            return;
                        }
                        GameWorld.readMonsterList(packet, list5, strings[27]);
                        return;
                    }
                    GameWorld.readMonsterList(packet, list5, btn5);
                    return;
                }
                case -18: {
                    String champion = packet.getInput().readUTF();
                    CarouselMenu.getInstance().addItem(champion, strings[24]);
                    return;
                }
                case -17: {
                    // Each entry has an int index and two strings. The list is shown in
                    // ScrollList2 with kind 2 under message 23.
                    Vector serverInfo = new Vector<>();
                    short serverCount = packet.getInput().readShort();
                    for (int i = 0; i < serverCount; i++) {
                        NamedKey serverInfo2 = new NamedKey();
                        serverInfo2.index = packet.getInput().readInt();
                        serverInfo2.name = packet.getInput().readUTF();
                        serverInfo2.lowerName = packet.getInput().readUTF();
                        serverInfo.addElement(serverInfo2);
                    }
                    ScrollList2.getInstance().setItems(serverInfo, 2, strings[23]);
                    ScrollList2.getInstance().show();
                    Game.refreshScreen();
                    return;
                }
                case -13:
                    // Clears the player's clan id to -1 before showing message 22.
                    Game.display.player.clanId = (short) -1;
                    Game.showMessage(strings[22]);
                    return;
                case -12: {
                    // A full save record: three longs and two strings follow the fields type -19
                    // also reads. extra is present only when hasExtra is true.
                    GameSaveData entry4 = new GameSaveData();
                    entry4.slot = packet.getInput().readShort();
                    entry4.name = packet.getInput().readUTF();
                    entry4.owner = packet.getInput().readUTF();
                    entry4.mode = packet.getInput().readByte();
                    entry4.level = packet.getInput().readShort();
                    entry4.createdAt = packet.getInput().readLong();
                    entry4.updatedAt = packet.getInput().readLong();
                    entry4.expiresAt = packet.getInput().readLong();
                    entry4.detail = packet.getInput().readUTF();
                    entry4.note = packet.getInput().readUTF();
                    entry4.hasExtra = packet.getInput().readBoolean();
                    entry4.difficulty = packet.getInput().readByte();
                    if (entry4.hasExtra) {
                        entry4.extra = packet.getInput().readUTF();
                    }
                    GameWorld.sendRequest(entry4);
                    return;
                }
                case -11: {
                    byte type11 = packet.getInput().readByte();
                    // Form 0 asks for confirmation about an effect id. Any other form shows a
                    // message, first optionally updating a clan id.
                    if (type11 == 0) {
                        short effectId6 = packet.getInput().readShort();
                        String confirmMsg6 = packet.getInput().readUTF();
                        Game.showConfirm(confirmMsg6, new ItemCommand2(this, effectId6),
                                new ItemUseAction3(this, effectId6));
                        return;
                    }
                    String confirmMsg7 = packet.getInput().readUTF();
                    boolean subType3 = packet.getInput().readBoolean();
                    // When the boolean is set, a unit id and a new clan id follow. Otherwise the
                    // message alone is shown.
                    if (subType3) {
                        short itemId = packet.getInput().readShort();
                        short subTime5 = packet.getInput().readShort();
                        // If the id is the player's, the player's clan id is set and the list
                        // labels are rebuilt. Any other id goes through findById.
                        if (itemId == Game.display.player.cursorRow2) {
                            Game.display.player.clanId = subTime5;
                            ScrollListScreen.getInstance().buildLabels();
                        } else {
                            Actor2 other = (Actor2) Game.display.findById(itemId);
                            other.clanId = subTime5;
                        }
                    }
                    Game.showMessage(confirmMsg7);
                    return;
                }
                case -10: {
                    short duration2 = packet.getInput().readShort();
                    String confirmMsg4 = packet.getInput().readUTF();
                    // Sets the new clan id with role 0, and rebuilds labels before the message
                    // appears.
                    Game.display.player.clanId = duration2;
                    Game.display.player.clanRole = (byte) 0;
                    ScrollListScreen.getInstance().buildLabels();
                    Game.showMessage(confirmMsg4);
                    return;
                }
                case -9: {
                    // A short count of shorts, then a message. An empty message builds the panel
                    // directly; any other message asks for confirmation first and carries the same
                    // array.
                    short length9 = packet.getInput().readShort();
                    short[] pens3 = new short[length9];
                    for (int n = 0; n < length9; n++) {
                        pens3[n] = packet.getInput().readShort();
                    }
                    String confirmMsg9 = packet.getInput().readUTF();
                    if (confirmMsg9.equals("")) {
                        Game.display.buildPanel(pens3);
                        return;
                    }
                    Game.showConfirm(confirmMsg9, new ShortCommand(this, pens3));
                    return;
                }
                case -8: {
                    // The sub-type, a byte and a length-prefixed block are read before the
                    // sub-type is examined, so every sub-type consumes them.
                    byte type5 = packet.getInput().readByte();
                    byte len5 = packet.getInput().readByte();
                    short len6 = packet.getInput().readShort();
                    byte[] data5 = new byte[len6];
                    packet.getInput().read(data5);
                    switch (type5) {
                        case 1:
                            SpriteManager.setAtlas(data5);
                            return;
                        // Sub-type 2 adds a second block and a list of images, each with its own
                        // length-prefixed variants. All of it is passed to SpriteManager.save
                        // together with the first block.
                        case 2: {
                            short len7 = packet.getInput().readShort();
                            byte[] pen2 = new byte[len7];
                            packet.getInput().read(pen2);
                            byte imageCount = packet.getInput().readByte();
                            byte[][] imageData = new byte[imageCount][];
                            byte[][][] imageVersion = new byte[imageCount][][];
                            for (int i9 = 0; i9 < imageCount; i9++) {
                                imageData[i9] = new byte[packet.getInput().readShort()];
                                packet.getInput().read(imageData[i9]);
                                byte freq = packet.getInput().readByte();
                                imageVersion[i9] = new byte[freq][];
                                for (int j2 = 0; j2 < freq; j2++) {
                                    short length = packet.getInput().readShort();
                                    imageVersion[i9][j2] = new byte[length];
                                    packet.getInput().read(imageVersion[i9][j2]);
                                }
                            }
                            SpriteManager.save(len5, data5, imageData, imageVersion);
                            return;
                        }
                        case 3:
                            // Sub-type 3 stores the block as a record keyed by the second byte.
                            SpriteManager.saveRecord(len5, data5);
                            return;
                        case 4:
                            Image.createImage(data5, 0, data5.length);
                            return;
                        default:
                            return;
                    }
                }
                case -7:
                    // List kind 1, with the title read and upper-cased, matching type -53 except
                    // for the kind.
                    GameWorld.readMonsterList(packet, 1, packet.getInput().readUTF().toUpperCase());
                    return;
                case -5: {
                    // Each entry's label is the name, message 21 and the text. The name alone is
                    // passed as the second argument.
                    byte id5 = packet.getInput().readByte();
                    for (int i = 0; i < id5; i++) {
                        String name = packet.getInput().readUTF();
                        String msg = packet.getInput().readUTF();
                        CarouselMenu.getInstance().addItem(
                                new StringBuffer(String.valueOf(name)).append(strings[21]).append(msg).toString(),
                                name);
                    }
                    return;
                }
                case 1: {
                    // The party size is at least 3, so 2 becomes 3 and 5 stays 5.
                    if ((Actor2.maxPartySize = packet.getInput().readByte()) < 3) {
                        Actor2.maxPartySize = (byte) 3;
                    }
                    GameWorld.dragOffset = packet.getInput().readShort();
                    // The skill count is an unsigned byte from 0 to 255. GameCanvas.npcs and the
                    // player's tickTable are both sized from it, and each entry's flags holds its
                    // own index.
                    GameCanvas.npcs = new PageInfo[Actor2.skillCount = (short) packet.getInput()
                            .readUnsignedByte()];
                    Game.display.player.tickTable = new long[Actor2.skillCount];
                    for (int i = 0; i < Actor2.skillCount; i++) {
                        GameCanvas.npcs[i] = new PageInfo();
                        GameCanvas.npcs[i].kind = (short) packet.getInput().readUnsignedByte();
                        GameCanvas.npcs[i].name = packet.getInput().readUTF();
                        GameCanvas.npcs[i].description = packet.getInput().readUTF();
                        GameCanvas.npcs[i].total = packet.getInput().readShort();
                        GameCanvas.npcs[i].flags = (short) i;
                        GameCanvas.npcs[i].unlocked = packet.getInput().readBoolean();
                    }
                    // The number of key bytes comes from the length of the defaultKeys array, not
                    // from the packet.
                    for (int i = 0; i < Actor2.defaultKeys.length; i++) {
                        Actor2.defaultKeys[i] = packet.getInput().readByte();
                    }
                    // The rankings are replaced by exactly five groups, each with its own count of
                    // records.
                    GameWorld.rankings.removeAllElements();
                    for (int i = 0; i < 5; i++) {
                        byte rankCount = packet.getInput().readByte();
                        Vector ranks = new Vector<>();
                        for (int i1 = 0; i1 < rankCount; i1++) {
                            ItemData rank = new ItemData();
                            rank.type = packet.getInput().readByte();
                            rank.name = packet.getInput().readUTF();
                            rank.text = packet.getInput().readUTF();
                            rank.id = packet.getInput().readInt();
                            ranks.addElement(rank);
                        }
                        GameWorld.rankings.addElement(ranks);
                    }
                    // Read only when bytes remain after the rankings.
                    if (packet.getInput().available() > 0) {
                        GameWorld.limit = packet.getInput().readShort();
                        int iconCount = packet.getInput().readUnsignedByte();
                        for (int i = 0; i < iconCount; i++) {
                            // Each icon id is stored as its decimal text, for example 200 becomes
                            // "200".
                            String icon = new StringBuffer(String.valueOf(packet.getInput().readUnsignedByte()))
                                    .toString();
                            Board2.getInstance().iconIds.addElement(icon);
                        }
                        for (int i = 0; i < 5; i++) {
                            for (int i1 = 0; i1 < 5; i1++) {
                                // Four colour tables of 5 by 5. Each cell's hair, skin, eye and
                                // cloth values are read together.
                                Actor2.hairColors[i][i1] = packet.getInput().readByte();
                                Actor2.skinColors[i][i1] = packet.getInput().readByte();
                                Actor2.eyeColors[i][i1] = packet.getInput().readByte();
                                Actor2.clothColors[i][i1] = packet.getInput().readByte();
                            }
                        }
                    }
                    GameWorld.areaMinX = packet.getInput().readByte();
                    GameWorld.areaMinY = packet.getInput().readByte();
                    GameWorld.areaMaxX = packet.getInput().readByte();
                    GameWorld.areaMaxY = packet.getInput().readByte();
                    byte noticeCount = packet.getInput().readByte();
                    // The titles and their bytes are parallel arrays of the same length.
                    Resources.noticeTitles = new String[noticeCount];
                    Resources.byteData = new byte[noticeCount];
                    for (int i = 0; i < noticeCount; i++) {
                        Resources.noticeTitles[i] = packet.getInput().readUTF();
                        Resources.byteData[i] = packet.getInput().readByte();
                    }
                    String version = packet.getInput().readUTF();
                    // String.valueOf lets a null stored value be compared without an exception.
                    // The record under key 10 is rewritten only when the value changed.
                    if (!String.valueOf(Context.infoText).equals(version)) {
                        Context.infoText = version;
                        RecordIO.writeString(strings[10], version);
                    }
                    byte bonusCount = packet.getInput().readByte();
                    // Row 0 and row 1 have the same length. Each index reads a type byte and value
                    // int for row 0, then the same pair for row 1.
                    GameWorld.bonusTypes[0] = new byte[bonusCount];
                    GameWorld.bonusTypes[1] = new byte[bonusCount];
                    GameWorld.bonusValues[1] = new int[bonusCount];
                    GameWorld.bonusValues[0] = new int[bonusCount];
                    for (int i = 0; i < bonusCount; i++) {
                        GameWorld.bonusTypes[0][i] = packet.getInput().readByte();
                        GameWorld.bonusValues[0][i] = packet.getInput().readInt();
                        GameWorld.bonusTypes[1][i] = packet.getInput().readByte();
                        GameWorld.bonusValues[1][i] = packet.getInput().readInt();
                    }
                    byte channelCount = packet.getInput().readByte();
                    // The label texts and the cl bytes share one length. Each entry is read as a
                    // byte, then its text.
                    LabelItem.texts = new String[channelCount];
                    LabelItem.cl = new byte[channelCount];
                    for (int i = 0; i < channelCount; i++) {
                        LabelItem.cl[i] = packet.getInput().readByte();
                        LabelItem.texts[i] = packet.getInput().readUTF();
                    }
                    // The status string comes just before the record blocks.
                    GameMidlet.status = packet.getInput().readUTF();
                    byte recordCount = packet.getInput().readByte();
                    new StringBuffer(String.valueOf(recordCount)).append(strings[11]).toString();
                    for (int i = 0; i < recordCount; i++) {
                        short recordLength = packet.getInput().readShort();
                        byte[] recordData = new byte[recordLength];
                        for (int i1 = 0; i1 < recordLength; i1++) {
                            recordData[i1] = packet.getInput().readByte();
                        }
                        // Record i is written under Game.segmentNames[i], so the count must not
                        // exceed that array's length.
                        RecordIO.writeRecord(Game.segmentNames[i], recordData);
                    }
                    // One byte is skipped here so that the frame section below starts at the right
                    // position.
                    packet.getInput().readByte();
                    try {
                        // The cache is cleared before reading. If the section fails partway, the
                        // frames loaded so far stay and the failure is swallowed here.
                        MonsterSprite2.frameCache.clear();
                        byte iconDataCount = packet.getInput().readByte();
                        for (int i = 0; i < iconDataCount; i++) {
                            byte[] iconData = new byte[packet.getInput().readShort()];
                            packet.getInput().read(iconData);
                            MonsterSprite2.loadFrames(i, iconData);
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                case 2: {
                    String text = packet.getInput().readUTF();
                    // Text starting with message 6 opens an item menu whose title is the text
                    // minus its first character, for example "Xshop" gives "shop".
                    if (text.startsWith(String.valueOf(strings[6]))) {
                        String[] names = new String[packet.getInput().readByte()];
                        short[] values = new short[names.length];
                        String[] details = new String[names.length];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = packet.getInput().readUTF();
                            values[i] = packet.getInput().readShort();
                            details[i] = packet.getInput().readUTF();
                        }
                        Game.display.openItemMenu(text.substring(1), names, values, details);
                        return;
                    }
                    // Text starting with message 7 is followed by two strings. They are stored in
                    // GameMidlet.version and GameMidlet.homeUrl and written as records under keys
                    // 8 and 9.
                    if (text.startsWith(String.valueOf(strings[7]))) {
                        String account = packet.getInput().readUTF();
                        String password = packet.getInput().readUTF();
                        GameMidlet.version = account;
                        GameMidlet.homeUrl = password;
                        RecordIO.writeString(strings[8], account);
                        RecordIO.writeString(strings[9], password);
                        return;
                    }
                    // Any other text goes to the chat input handler.
                    Game.display.handleChatInput(text);
                    return;
                }
                case 3: {
                    GameCanvas player = Game.display.player;
                    // Covers the whole player profile. A failure anywhere in it stops the
                    // remaining player fields, but execution still continues with the appearance
                    // fields after this block.
                    try {
                        player.cursorRow2 = packet.getInput().readShort();
                        player.name = packet.getInput().readUTF();
                        // The name's width in the punctuation font is cached next to the name.
                        player.offsetX16 = (short) BitmapFont.fontPunctuation.measureWidth(player.name);
                        // health and timer start from the same int.
                        player.health = player.timer = packet.getInput().readInt();
                        player.energy = packet.getInput().readInt();
                        player.mana = packet.getInput().readInt();
                        player.maxMana = packet.getInput().readInt();
                        player.direction = packet.getInput().readByte();
                        player.classId = packet.getInput().readByte();
                        player.experience = packet.getInput().readInt();
                        player.attack = packet.getInput().readInt();
                        player.defense = packet.getInput().readInt();
                        player.strength = packet.getInput().readShort();
                        player.agility = packet.getInput().readShort();
                        player.vitality = packet.getInput().readShort();
                        player.pkMode = packet.getInput().readByte();
                        player.facing = packet.getInput().readByte();
                        player.statPoints = packet.getInput().readShort();
                        player.critical = packet.getInput().readShort();
                        player.dodge = packet.getInput().readShort();
                        player.hitRate = packet.getInput().readShort();
                        player.fireResist = packet.getInput().readShort();
                        player.iceResist = packet.getInput().readShort();
                        player.minDamage = packet.getInput().readShort();
                        player.maxDamage = packet.getInput().readShort();
                        player.gold = packet.getInput().readInt();
                        player.potential = packet.getInput().readShort();
                        // The byte gives the length of the shared saveData array, which is then
                        // filled byte by byte.
                        Actor2.saveData = new byte[packet.getInput().readByte()];
                        for (int i = 0; i < Actor2.saveData.length; i++) {
                            Actor2.saveData[i] = packet.getInput().readByte();
                        }
                        player.pkPoints = packet.getInput().readShort();
                        // isRed is only set here and never cleared, so a later profile with 0
                        // points leaves an earlier true in place.
                        if (player.pkPoints > 0) {
                            player.isRed = true;
                        }
                        player.mountType = packet.getInput().readByte();
                        byte petSlot = packet.getInput().readByte();
                        // A slot of 3 gives petIndex 2 and a slot of 0 gives -1. A negative slot
                        // leaves petIndex unchanged.
                        if (petSlot >= 0) {
                            player.petIndex = (byte) (petSlot - 1);
                        }
                        player.petLevel = packet.getInput().readByte();
                        player.petType = packet.getInput().readByte();
                        player.vipLevel = packet.getInput().readByte();
                        player.clanId = packet.getInput().readShort();
                        // The role byte is present only for a clan id other than -1. DebugFlag is
                        // read when the role is 0, which may be a role left from an earlier
                        // profile when none was read.
                        if (player.clanId != -1) {
                            Game.display.player.clanRole = packet.getInput().readByte();
                        }
                        if (Game.display.player.clanRole == 0) {
                            Actor2.DebugFlag = packet.getInput().readBoolean();
                        }
                        player.isHidden = packet.getInput().readBoolean();
                        player.sex = packet.getInput().readByte();
                        player.wingType = packet.getInput().readByte();
                        player.wingLevel = packet.getInput().readByte();
                        player.honorRank = packet.getInput().readShort();
                        player.honorPoints = packet.getInput().readInt();
                        player.arenaRank = packet.getInput().readShort();
                        player.arenaPoints = packet.getInput().readInt();
                        player.arenaTitle = packet.getInput().readUTF();
                        player.online = packet.getInput().readBoolean();
                        int mountId;
                        int mountLevel;
                        // The mount id and level default to -1 each when the packet ends first.
                        // The same pattern follows for the pet and the effect ids.
                        try {
                            mountId = packet.getInput().readShort();
                            mountLevel = packet.getInput().readByte();
                        } catch (Exception e) {
                            mountId = -1;
                            mountLevel = -1;
                        }
                        Game.display.player.setMount(mountId, mountLevel);
                        int petId;
                        int petLevel;
                        int petExp;
                        try {
                            petId = packet.getInput().readShort();
                            petLevel = packet.getInput().readByte();
                            petExp = packet.getInput().readShort();
                        } catch (Exception e) {
                            petId = -1;
                            petLevel = -1;
                            petExp = -1;
                        }
                        Game.display.player.setPet(petId, petLevel, petExp);
                        int weaponFx;
                        int armorFx;
                        int wingFx;
                        try {
                            weaponFx = packet.getInput().readShort();
                            armorFx = packet.getInput().readShort();
                            wingFx = packet.getInput().readShort();
                        } catch (Exception e) {
                            weaponFx = -1;
                            armorFx = -1;
                            wingFx = -1;
                        }
                        Game.display.player.setWeaponFx((short) weaponFx, (short) armorFx, (short) wingFx);
                        try {
                            // The buff list and the hint text share one try. If either fails, the
                            // buffs or hints stay as they were and reading continues.
                            byte buffCount = packet.getInput().readByte();
                            short[] buffIds = new short[buffCount];
                            byte[] buffLevels = new byte[buffCount];
                            for (int i9 = 0; i9 < buffCount; i9++) {
                                buffIds[i9] = packet.getInput().readShort();
                                buffLevels[i9] = packet.getInput().readByte();
                            }
                            Game.display.player.setBuffs(buffIds, buffLevels);
                            String hintText = packet.getInput().readUTF();
                            if (!hintText.equals("")) {
                                // A non-empty hint is split on message 12 into Board2.hints. An
                                // empty hint clears the hints to null.
                                Board2.hints = GeometryMath.split(hintText, strings[12]);
                            } else {
                                Board2.hints = null;
                            }
                        } catch (Exception e) {
                        }
                        int reputation;
                        try {
                            reputation = packet.getInput().readShort();
                        } catch (Exception e) {
                            reputation = -1;
                        }
                        // Reputation is -1 when the short is missing.
                        Game.display.player.reputation = (short) reputation;
                    } catch (Exception e) {
                    }
                    int fashionType;
                    int fashionId;
                    int fashionColor;
                    int fashionLevel;
                    // Outside the profile try, so these fields are read even after a failure
                    // above. They default to -1, -1, 0, 0.
                    try {
                        fashionType = packet.getInput().readByte();
                        fashionId = packet.getInput().readShort();
                        fashionColor = packet.getInput().readByte();
                        fashionLevel = packet.getInput().readByte();
                    } catch (Exception e) {
                        fashionType = -1;
                        fashionId = -1;
                        fashionColor = 0;
                        fashionLevel = 0;
                    }
                    Game.display.player.fashionType = (byte) fashionType;
                    Game.display.player.fashionId = (short) fashionId;
                    Game.display.player.fashionColor = (byte) fashionColor;
                    Game.display.player.fashionLevel = (byte) fashionLevel;
                    int auraType;
                    int auraId;
                    int auraLevel;
                    // Aura type and id default to -1 and the aura level to 0 when the packet ends
                    // first.
                    try {
                        auraType = packet.getInput().readByte();
                        auraId = packet.getInput().readShort();
                        auraLevel = packet.getInput().readByte();
                    } catch (Exception e) {
                        auraType = -1;
                        auraId = -1;
                        auraLevel = 0;
                    }
                    Game.display.player.auraType = (byte) auraType;
                    Game.display.player.auraId = (short) auraId;
                    Game.display.player.auraLevel = (byte) auraLevel;
                    // Runs after all profile fields are stored.
                    Game.display.tick2();
                    return;
                }
                case 4:
                    // Repeats until the stream is empty. Each record holds six required fields and
                    // up to four optional ones; extra is read only for type 1, and the missing
                    // optional fields default to -1, 0, -1 and visible.
                    while (packet.getInput().available() > 0) {
                        byte monsterType = packet.getInput().readByte();
                        short monsterKind = (short) packet.getInput().readUnsignedByte();
                        short monsterId = packet.getInput().readShort();
                        short monsterX = packet.getInput().readShort();
                        short monsterY = packet.getInput().readShort();
                        byte monsterLevel = packet.getInput().readByte();
                        int extra = 0;
                        int monsterHp = -1;
                        try {
                            monsterHp = packet.getInput().readInt();
                        } catch (Exception e) {
                        }
                        try {
                            if (monsterType == 1) {
                                extra = packet.getInput().readByte();
                            }
                        } catch (Exception e) {
                        }
                        int monsterState = -1;
                        try {
                            monsterState = packet.getInput().readByte();
                        } catch (Exception e) {
                        }
                        int visible = 1;
                        try {
                            visible = packet.getInput().readBoolean() ? 1 : 0;
                        } catch (Exception e) {
                        }
                        Game.display.updateUnit(monsterType, monsterKind, monsterId, monsterX, monsterY, monsterLevel,
                                monsterHp, (byte) extra, (byte) monsterState, visible != 0);
                    }
                    return;
                case 5: {
                    // Ignored until the display is ready; none of the fields are read.
                    if (!Game.display.ready) {
                        return;
                    }
                    short actorId = packet.getInput().readShort();
                    Actor2 actor = (Actor2) Game.display.findById(actorId);
                    // An unknown actor id leaves the rest of the packet unread.
                    if (actor != null) {
                        actor.cursorRow2 = actorId;
                        // dirFrame is reset only when the actor's previous relation is not -1. The
                        // relation itself is re-read further down.
                        if (actor.relation != -1) {
                            actor.dirFrame = (short) 0;
                        }
                        actor.name = packet.getInput().readUTF();
                        actor.idX = packet.getInput().readShort();
                        actor.idY = packet.getInput().readShort();
                        actor.health = packet.getInput().readInt();
                        actor.energy = packet.getInput().readInt();
                        actor.mana = packet.getInput().readInt();
                        actor.maxMana = packet.getInput().readInt();
                        actor.direction = packet.getInput().readByte();
                        actor.classId = packet.getInput().readByte();
                        // effectKind is filled in one read sized by the array. Then one
                        // drawOffsets short is read per effectKind slot.
                        packet.getInput().read(actor.effectKind, 0, actor.effectKind.length);
                        for (int i = 0; i < actor.effectKind.length; i++) {
                            actor.drawOffsets[i] = packet.getInput().readShort();
                        }
                        actor.pkPoints = packet.getInput().readShort();
                        actor.partyRole = packet.getInput().readByte();
                        actor.attack = packet.getInput().readShort();
                        actor.defense = packet.getInput().readShort();
                        actor.facing = packet.getInput().readByte();
                        actor.pkMode = packet.getInput().readByte();
                        byte petSlot = packet.getInput().readByte();
                        if (petSlot >= 0) {
                            actor.petIndex = (byte) (petSlot - 1);
                        }
                        actor.petLevel = packet.getInput().readByte();
                        actor.petType = packet.getInput().readByte();
                        actor.vipLevel = packet.getInput().readByte();
                        actor.clanId = packet.getInput().readShort();
                        actor.relation = packet.getInput().readByte();
                        // As with the player, the role byte follows only when the clan id is not
                        // -1.
                        if (actor.clanId != -1) {
                            actor.clanRole = packet.getInput().readByte();
                        }
                        actor.progressValue = packet.getInput().readByte();
                        for (int i = 0; i < actor.overrideIds.length; i++) {
                            actor.overrideIds[i] = packet.getInput().readShort();
                        }
                        actor.isHidden = packet.getInput().readBoolean();
                        // Look and world refresh run after the core fields and before the wing,
                        // mount and later fields.
                        actor.refreshLook();
                        GameWorld.refreshUnit(actor);
                        // When this boolean is set, the actor's id is sent back through the
                        // network object.
                        if (packet.getInput().readBoolean()) {
                            Game.display.network.sendShortOnly(actor.cursorRow2);
                        }
                        actor.wingType = packet.getInput().readByte();
                        actor.wingLevel = packet.getInput().readByte();
                        actor.online = packet.getInput().readBoolean();
                        int mountId;
                        int mountLevel;
                        try {
                            mountId = packet.getInput().readShort();
                            mountLevel = packet.getInput().readByte();
                        } catch (Exception e) {
                            mountId = -1;
                            mountLevel = -1;
                        }
                        actor.setMount(mountId, mountLevel);
                        int petId;
                        int petLevel;
                        int petExp;
                        try {
                            petId = packet.getInput().readShort();
                            petLevel = packet.getInput().readByte();
                            petExp = packet.getInput().readShort();
                        } catch (Exception e) {
                            petId = -1;
                            petLevel = -1;
                            petExp = -1;
                        }
                        actor.setPet(petId, petLevel, petExp);
                        int weaponFx;
                        int armorFx;
                        int wingFx;
                        try {
                            weaponFx = packet.getInput().readShort();
                            armorFx = packet.getInput().readShort();
                            wingFx = packet.getInput().readShort();
                        } catch (Exception e) {
                            weaponFx = -1;
                            armorFx = -1;
                            wingFx = -1;
                        }
                        actor.setWeaponFx((short) weaponFx, (short) armorFx, (short) wingFx);
                        try {
                            byte buffCount = packet.getInput().readByte();
                            short[] buffIds = new short[buffCount];
                            byte[] buffLevels = new byte[buffCount];
                            for (int i8 = 0; i8 < buffCount; i8++) {
                                buffIds[i8] = packet.getInput().readShort();
                                buffLevels[i8] = packet.getInput().readByte();
                            }
                            actor.setBuffs(buffIds, buffLevels);
                        } catch (Exception e) {
                        }
                        int reputation;
                        try {
                            reputation = packet.getInput().readShort();
                        } catch (Exception e) {
                            reputation = -1;
                        }
                        actor.reputation = (short) reputation;
                        int fashionType;
                        int fashionId;
                        int fashionColor;
                        int fashionLevel;
                        try {
                            fashionType = packet.getInput().readByte();
                            fashionId = packet.getInput().readShort();
                            fashionColor = packet.getInput().readByte();
                            fashionLevel = packet.getInput().readByte();
                        } catch (Exception e) {
                            fashionType = -1;
                            fashionId = -1;
                            fashionColor = 0;
                            fashionLevel = 0;
                        }
                        actor.fashionType = (byte) fashionType;
                        actor.fashionId = (short) fashionId;
                        actor.fashionColor = (byte) fashionColor;
                        actor.fashionLevel = (byte) fashionLevel;
                        int auraType;
                        int auraId;
                        int auraLevel;
                        try {
                            auraType = packet.getInput().readByte();
                            auraId = packet.getInput().readShort();
                            auraLevel = packet.getInput().readByte();
                        } catch (Exception e) {
                            auraType = -1;
                            auraId = -1;
                            auraLevel = 0;
                        }
                        actor.auraType = (byte) auraType;
                        actor.auraId = (short) auraId;
                        actor.auraLevel = (byte) auraLevel;
                        return;
                    }
                    return;
                }
                case 6: {
                    // Nine fields in order: start x and y, direction, id, speed, job, end x and y,
                    // and a callback type. Type 9 uses the same layout for handleMove.
                    short sX = packet.getInput().readShort();
                    short sY = packet.getInput().readShort();
                    byte dir = packet.getInput().readByte();
                    int id6 = packet.getInput().readInt();
                    int speedFix6 = packet.getInput().readInt();
                    byte job6 = packet.getInput().readByte();
                    byte endX = packet.getInput().readByte();
                    byte endY = packet.getInput().readByte();
                    byte callbackType = packet.getInput().readByte();
                    Game.display.handleAttack(sX, sY, dir, id6, speedFix6, job6, endX, endY, callbackType);
                    return;
                }
                case 7: {
                    SpriteState data7 = new SpriteState();
                    // The read order interleaves types: x1 short, width unsigned byte, y1 and x2
                    // shorts, an int, a direction byte, y2 as a byte, and two ints.
                    data7.x1 = packet.getInput().readShort();
                    data7.width = (short) packet.getInput().readUnsignedByte();
                    data7.y1 = packet.getInput().readShort();
                    data7.x2 = packet.getInput().readShort();
                    data7.frameTime = packet.getInput().readInt();
                    data7.direction = packet.getInput().readByte();
                    data7.y2 = packet.getInput().readByte();
                    data7.frameCount = packet.getInput().readInt();
                    data7.speed = packet.getInput().readInt();
                    Game.display.applyStatus(data7);
                    return;
                }
                case 8:
                    // The payload is a run of unit ids, each marked finished, until the stream is
                    // empty.
                    while (packet.getInput().available() > 0) {
                        short unitId = packet.getInput().readShort();
                        Game.display.markFinished(unitId);
                    }
                    return;
                case 9: {
                    short sX = packet.getInput().readShort();
                    short sY = packet.getInput().readShort();
                    byte dir = packet.getInput().readByte();
                    int id9 = packet.getInput().readInt();
                    int speedFix9 = packet.getInput().readInt();
                    byte job9 = packet.getInput().readByte();
                    byte endX = packet.getInput().readByte();
                    byte endY = packet.getInput().readByte();
                    byte callbackType = packet.getInput().readByte();
                    Game.display.handleMove(sX, sY, dir, id9, speedFix9, job9, endX, endY, callbackType);
                    return;
                }
                case 10: {
                    // Unit id, kind, and two ints, all passed to applyCommand.
                    short unitId = packet.getInput().readShort();
                    short unitKind = packet.getInput().readShort();
                    int hpValue = packet.getInput().readInt();
                    int mpValue = packet.getInput().readInt();
                    Game.display.applyCommand(unitId, unitKind, hpValue, mpValue);
                    return;
                }
                case 11:
                    // No fields; only the turn timer is reset.
                    Game.display.resetTurnTimer();
                    return;
                case 12: {
                    short npcId = packet.getInput().readShort();
                    short npcX = packet.getInput().readShort();
                    short npcY = packet.getInput().readShort();
                    int npcMode = -1;
                    // The mode defaults to -1 when missing. It is stored into TileMap.phase after
                    // enterMap returns.
                    try {
                        npcMode = packet.getInput().readByte();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    short npcImage = packet.getInput().readShort();
                    String npcName = packet.getInput().readUTF();
                    byte[] npcData = null;
                    try {
                        // When the flag is true, all remaining bytes are read as map data.
                        // Otherwise npcData stays null.
                        if (packet.getInput().readBoolean()) {
                            int total = 0;
                            npcData = new byte[packet.getInput().available()];
                            for (int read = 0; read != -1 && total < npcData.length; read = packet.getInput()
                                    .read(npcData, 0, npcData.length - total), total += read) {
                            }
                        }
                    } catch (Exception e) {
                    }
                    Game.display.enterMap(npcId, npcX, npcY, npcImage, npcName, npcData);
                    TileMap.phase = (byte) npcMode;
                    return;
                }
                case 13: {
                    byte playerCount = packet.getInput().readByte();
                    // A count of -1 replaces the list with a message from the packet.
                    if (playerCount == -1) {
                        Game.showMessage(packet.getInput().readUTF());
                        return;
                    }
                    GameCanvas[] players = new GameCanvas[playerCount];
                    for (int i = 0; i < playerCount; i++) {
                        players[i] = new GameCanvas();
                        players[i].colorB = packet.getInput().readInt();
                        players[i].name = packet.getInput().readUTF();
                        players[i].direction = packet.getInput().readByte();
                        byte partCount = packet.getInput().readByte();
                        // Part type 0 sets head, 1 body and 2 legs. Types 3 to 7 set both the
                        // weapon type and the style. Type 19 sets hair colour, and other types are
                        // read and ignored.
                        for (int i1 = 0; i1 < partCount; i1++) {
                            byte partType = packet.getInput().readByte();
                            byte partValue = packet.getInput().readByte();
                            if (partType == 0) {
                                players[i].headStyle = partValue;
                            } else if (partType == 1) {
                                players[i].bodyStyle = partValue;
                            } else if (partType == 2) {
                                players[i].legStyle = partValue;
                            } else if (partType != 3 && partType != 4 && partType != 5 && partType != 6
                                    && partType != 7) {
                                if (partType == 19) {
                                    players[i].hairColor = partValue;
                                }
                            } else {
                                players[i].weaponType = partType;
                                players[i].weaponStyle = partValue;
                            }
                        }
                        players[i].level = packet.getInput().readShort();
                        players[i].job = packet.getInput().readByte();
                        players[i].wingType = packet.getInput().readByte();
                        players[i].rankPoints = packet.getInput().readShort();
                        byte overlayFlag = packet.getInput().readByte();
                        // Unless the flag is -1, two length-prefixed blocks are joined into an
                        // overlay image, followed by two position bytes.
                        if (overlayFlag != -1) {
                            short firstLength = packet.getInput().readShort();
                            byte[] first = new byte[firstLength];
                            for (int i1 = 0; i1 < firstLength; i1++) {
                                first[i1] = packet.getInput().readByte();
                            }
                            short secondLength = packet.getInput().readShort();
                            byte[] second = new byte[secondLength];
                            for (int i1 = 0; i1 < secondLength; i1++) {
                                second[i1] = packet.getInput().readByte();
                            }
                            players[i].overlayImage = Resources.concatImage(first, second);
                            players[i].overlayX = packet.getInput().readByte();
                            players[i].overlayY = packet.getInput().readByte();
                        }
                    }
                    // A second pass, after all players, reads an optional id per player. Nine
                    // appearance values follow only when that id equals the player's colorB;
                    // otherwise those fields keep their defaults.
                    for (int i = 0; i < playerCount; i++) {
                        int playerId;
                        try {
                            playerId = packet.getInput().readInt();
                        } catch (Exception e) {
                            playerId = -1;
                        }
                        if (playerId != -1 && players[i].colorB == playerId) {
                            int auraId;
                            int auraType;
                            int auraLevel;
                            int fashionId;
                            int fashionType;
                            int fashionLevel;
                            int auraColor;
                            int auraEffect;
                            int fashionColor;
                            try {
                                auraId = packet.getInput().readShort();
                                auraType = packet.getInput().readByte();
                                auraLevel = packet.getInput().readByte();
                                fashionId = packet.getInput().readShort();
                                fashionType = packet.getInput().readByte();
                                fashionLevel = packet.getInput().readByte();
                                auraColor = packet.getInput().readShort();
                                auraEffect = packet.getInput().readByte();
                                fashionColor = packet.getInput().readByte();
                            } catch (Exception e) {
                                auraId = -1;
                                auraType = -1;
                                auraLevel = -1;
                                fashionId = -1;
                                fashionType = -1;
                                fashionLevel = -1;
                                auraColor = -1;
                                auraEffect = -1;
                                fashionColor = -1;
                            }
                            players[i].auraId = (short) auraId;
                            players[i].auraType = (byte) auraType;
                            players[i].auraLevel = (byte) auraLevel;
                            players[i].fashionId = (short) fashionId;
                            players[i].fashionType = (byte) fashionType;
                            players[i].fashionLevel = (byte) fashionLevel;
                            players[i].auraColor = (short) auraColor;
                            players[i].auraEffect = (short) auraEffect;
                            players[i].fashionColor = (byte) fashionColor;
                        }
                    }
                    ItemSelectScreen.getInstance().setItems(players);
                    ItemSelectScreen.getInstance().show();
                    return;
                }
                case 14:
                    // No fields; message 16 is shown.
                    Game.showMessage(strings[16]);
                    return;
                case 15: {
                    byte shopMode = packet.getInput().readByte();
                    // Mode 0 is a shop. Any other mode is a trade list with an icon.
                    if (shopMode == 0) {
                        Vector shopItems = new Vector<>();
                        short shopId = packet.getInput().readShort();
                        byte itemCount = packet.getInput().readByte();
                        for (int i = 0; i < itemCount; i++) {
                            ItemInfo2 item = new ItemInfo2();
                            item.type = item.gradeIndex = packet.getInput().readByte();
                            item.level = packet.getInput().readShort();
                            item.templateId = packet.getInput().readShort();
                            item.enhanceLevel = packet.getInput().readByte();
                            item.socketCount = packet.getInput().readByte();
                            item.weight = packet.getInput().readShort();
                            item.durability = packet.getInput().readShort();
                            item.ownerId = packet.getInput().readByte();
                            item.locked = packet.getInput().readByte();
                            item.typeIndex = packet.getInput().readByte();
                            item.rank = packet.getInput().readByte();
                            item.tierIndex = packet.getInput().readByte();
                            item.colorIndex = packet.getInput().readByte();
                            item.boundState = packet.getInput().readByte();
                            item.itemName = packet.getInput().readUTF();
                            item.subItems.removeAllElements();
                            // startTime is the local clock at receipt. expireMinutes is an
                            // unsigned short from 0 to 65535.
                            item.startTime = System.currentTimeMillis();
                            item.expireMinutes = packet.getInput().readUnsignedShort();
                            byte effectCount = packet.getInput().readByte();
                            // The sub-item list is cleared before the effects are read. Each
                            // effect is an unsigned byte followed by a short.
                            for (int i1 = 0; i1 < effectCount; i1 = (byte) (i1 + 1)) {
                                ItemEffect2 effect = new ItemEffect2((short) packet.getInput().readUnsignedByte(),
                                        packet.getInput().readShort());
                                item.subItems.addElement(effect);
                            }
                            item.hasExtra = true;
                            shopItems.addElement(item);
                        }
                        byte currency = packet.getInput().readByte();
                        // The five -1 values are overwritten, because all five shorts are always
                        // read.
                        short[] prices = new short[5];
                        prices[0] = (short) -1;
                        prices[1] = (short) -1;
                        prices[2] = (short) -1;
                        prices[3] = (short) -1;
                        prices[4] = (short) -1;
                        for (int i = 0; i < prices.length; i++) {
                            prices[i] = packet.getInput().readShort();
                        }
                        byte ownerFlag = packet.getInput().readByte();
                        int ownerType = 0;
                        String ownerName = "";
                        // An owner flag of -1 means no owner name or type follows. The name then
                        // stays empty and the type 0.
                        if (ownerFlag != -1) {
                            ownerName = packet.getInput().readUTF();
                            ownerType = packet.getInput().readByte();
                        }
                        byte stallFlag = packet.getInput().readByte();
                        Enemy2 stall = null;
                        // A stall flag of -1 leaves stall null. Otherwise five fields are read,
                        // the velocity is zeroed and frameIndex2 is set to 12.
                        if (stallFlag != -1) {
                            stall = new Enemy2();
                            stall.type = packet.getInput().readByte();
                            stall.templateId = packet.getInput().readShort();
                            stall.frame = packet.getInput().readByte();
                            stall.ownerName = packet.getInput().readUTF();
                            stall.price = packet.getInput().readInt();
                            stall.startTime = System.currentTimeMillis();
                            stall.velocityX = (short) 0;
                            stall.velocityY = (short) 0;
                            stall.frameIndex2 = (byte) 12;
                        }
                        Game.display.updateActorInfo(shopId, shopItems, currency, ownerFlag, ownerName, stall, prices,
                                (byte) ownerType);
                        return;
                    }
                    Vector tradeItems = new Vector<>();
                    short tradeId = packet.getInput().readShort();
                    byte itemCount = packet.getInput().readByte();
                    // A count of -1 or less reads nothing more and makes no update.
                    if (itemCount > -1) {
                        for (int i = 0; i < itemCount; i++) {
                            ItemInfo2 item = new ItemInfo2();
                            item.type = item.gradeIndex = packet.getInput().readByte();
                            item.level = packet.getInput().readShort();
                            item.templateId = packet.getInput().readShort();
                            item.enhanceLevel = packet.getInput().readByte();
                            item.socketCount = packet.getInput().readByte();
                            item.weight = packet.getInput().readShort();
                            item.durability = packet.getInput().readShort();
                            item.ownerId = packet.getInput().readByte();
                            item.locked = packet.getInput().readByte();
                            item.typeIndex = packet.getInput().readByte();
                            item.rank = packet.getInput().readByte();
                            item.tierIndex = packet.getInput().readByte();
                            item.colorIndex = packet.getInput().readByte();
                            item.boundState = packet.getInput().readByte();
                            item.itemName = packet.getInput().readUTF();
                            item.subItems.removeAllElements();
                            byte effectCount = packet.getInput().readByte();
                            for (int i1 = 0; i1 < effectCount; i1 = (byte) (i1 + 1)) {
                                ItemEffect2 effect = new ItemEffect2((short) packet.getInput().readUnsignedByte(),
                                        packet.getInput().readShort());
                                item.subItems.addElement(effect);
                            }
                            item.hasExtra = true;
                            tradeItems.addElement(item);
                        }
                        byte frameCount = packet.getInput().readByte();
                        Image icon = null;
                        int width = 0;
                        int height = 0;
                        // Here the delay defaults to 1 when no icon follows, while type -22 uses
                        // 0. Otherwise the same rule applies: 3 for three frames and 6 for any
                        // other count.
                        int frameDelay = 1;
                        byte[] iconData = new byte[packet.getInput().available()];
                        while (packet.getInput().available() > 0) {
                            packet.getInput().read(iconData, 0, iconData.length);
                        }
                        if (iconData.length > 0) {
                            icon = Resources.decodeImage(iconData);
                            frameDelay = (byte) (frameCount == 3 ? 3 : 6);
                            if (icon != null) {
                                width = icon.getWidth();
                                height = icon.getHeight() / frameCount;
                            }
                        }
                        // The board's scroll position is reset before the list is replaced.
                        Board2.getInstance().scrollIndex = 0;
                        Game.display.updateActorStats(tradeId, tradeItems, icon, frameCount, width, height,
                                (byte) frameDelay);
                        return;
                    }
                    return;
                }
                case 16: {
                    byte storageMode = packet.getInput().readByte();
                    // Sized by the skill count set in type 1, so type 1 must have been handled
                    // first. Each index read in mode 0 must be below that count.
                    int[] skillValues = new int[Actor2.skillCount];
                    long storageTime = 0L;
                    try {
                        // Mode 0 reads a long and then index-value pairs. Each value is written
                        // both into the GameCanvas.npcs entry and into skillValues at the same
                        // index.
                        if (storageMode == 0) {
                            storageTime = packet.getInput().readLong();
                            skillValues[0] = 0;
                            int valueCount = packet.getInput().readUnsignedByte();
                            for (int i = 0; i < valueCount; i++) {
                                int skillIndex = packet.getInput().readUnsignedByte();
                                int value = packet.getInput().readInt();
                                GameCanvas.npcs[skillIndex].startIndex = value;
                                skillValues[skillIndex] = value;
                            }
                        }
                        Vector groupedItems = new Vector<>();
                        // Mode 1 items add gradeIndex, modA, modB and a trailing mode2 byte to the
                        // usual item fields.
                        if (storageMode == 1) {
                            short itemCount = packet.getInput().readShort();
                            for (int i = 0; i < itemCount; i++) {
                                ItemInfo2 item = new ItemInfo2();
                                item.type = packet.getInput().readByte();
                                item.level = packet.getInput().readShort();
                                item.templateId = packet.getInput().readShort();
                                item.enhanceLevel = packet.getInput().readByte();
                                item.socketCount = packet.getInput().readByte();
                                item.weight = packet.getInput().readShort();
                                item.durability = packet.getInput().readShort();
                                item.gradeIndex = packet.getInput().readByte();
                                item.modA = packet.getInput().readByte();
                                item.modB = packet.getInput().readByte();
                                item.ownerId = packet.getInput().readByte();
                                item.typeIndex = packet.getInput().readByte();
                                item.rank = packet.getInput().readByte();
                                item.tierIndex = packet.getInput().readByte();
                                item.colorIndex = packet.getInput().readByte();
                                item.boundState = packet.getInput().readByte();
                                item.itemName = packet.getInput().readUTF();
                                item.subItems.removeAllElements();
                                item.startTime = System.currentTimeMillis();
                                item.expireMinutes = packet.getInput().readUnsignedShort();
                                byte effectCount = packet.getInput().readByte();
                                for (int k2 = 0; k2 < effectCount; k2 = (byte) (k2 + 1)) {
                                    ItemEffect2 space = new ItemEffect2((short) packet.getInput().readUnsignedByte(),
                                            packet.getInput().readShort());
                                    item.subItems.addElement(space);
                                }
                                item.mode2 = packet.getInput().readByte();
                                item.hasExtra = true;
                                groupedItems.addElement(item);
                            }
                        }
                        // The gold int sits between the sections and is read in every mode.
                        Game.display.player.gold = packet.getInput().readInt();
                        Vector petItems = new Vector<>();
                        if (storageMode == 2) {
                            // Mode 2 reads two lists into one vector. Some bytes are skipped: one
                            // per first-list entry and two per second-list entry. Second-list
                            // entries also record the local time in duration.
                            byte firstCount = packet.getInput().readByte();
                            for (int i = 0; i < firstCount; i++) {
                                SpriteInfo2 entry = new SpriteInfo2();
                                entry.count = packet.getInput().readShort();
                                packet.getInput().readByte();
                                entry.kind = packet.getInput().readByte();
                                entry.flags = packet.getInput().readByte();
                                entry.title = packet.getInput().readUTF();
                                entry.subtitle = packet.getInput().readUTF();
                                entry.offsetX = packet.getInput().readByte();
                                petItems.addElement(entry);
                            }
                            byte secondCount = packet.getInput().readByte();
                            for (int i = 0; i < secondCount; i++) {
                                SpriteInfo2 entry2 = new SpriteInfo2();
                                entry2.count = packet.getInput().readShort();
                                packet.getInput().readByte();
                                entry2.kind = packet.getInput().readByte();
                                entry2.title = packet.getInput().readUTF();
                                packet.getInput().readByte();
                                entry2.subtitle = packet.getInput().readUTF();
                                entry2.index = packet.getInput().readInt();
                                entry2.duration = System.currentTimeMillis();
                                entry2.offsetX = packet.getInput().readByte();
                                petItems.addElement(entry2);
                            }
                        }
                        if (storageMode == 3) {
                            // Mode 3 replaces the unlocked id list with a byte-counted list of
                            // shorts.
                            GameCanvas.unlockedIds = new short[packet.getInput().readByte()];
                            for (int i = 0; i < GameCanvas.unlockedIds.length; i++) {
                                GameCanvas.unlockedIds[i] = packet.getInput().readShort();
                            }
                        }
                        // gridOriginX is read in every mode and comes last, just before the shared
                        // state is applied.
                        Game.display.player.gridOriginX = packet.getInput().readInt();
                        Game.display.setSharedState(storageTime, skillValues, groupedItems, petItems, storageMode);
                        return;
                    } catch (Exception e) {
                        new StringBuffer(strings[15]).append(storageMode).append(e.toString()).toString();
                        return;
                    }
                }
                case 17:
                    try {
                        // Layout: target, attacker, skill, damage, effect, then a byte count of
                        // drops with kind and four coordinates each.
                        ObjectData quest = new ObjectData();
                        quest.targetId = packet.getInput().readShort();
                        quest.attackerId = packet.getInput().readShort();
                        quest.skill = packet.getInput().readByte();
                        quest.damage = packet.getInput().readInt();
                        quest.effect = packet.getInput().readByte();
                        quest.drops = new FrameData[packet.getInput().readByte()];
                        for (int i = 0; i < quest.drops.length; i++) {
                            quest.drops[i] = new FrameData();
                            quest.drops[i].kind = packet.getInput().readByte();
                            String msgTest = new StringBuffer(String.valueOf(quest.drops[i].kind)).append(strings[13])
                                    .toString();
                            quest.drops[i].left = packet.getInput().readShort();
                            String msgTest1 = new StringBuffer(String.valueOf(msgTest)).append(quest.drops[i].left)
                                    .append(strings[13]).toString();
                            quest.drops[i].top = packet.getInput().readShort();
                            String msgTest2 = new StringBuffer(String.valueOf(msgTest1)).append(quest.drops[i].top)
                                    .append(strings[13]).toString();
                            quest.drops[i].right = packet.getInput().readShort();
                            String msgTest3 = new StringBuffer(String.valueOf(msgTest2))
                                    .append(quest.drops[i].right).append(strings[13]).toString();
                            quest.drops[i].bottom = packet.getInput().readShort();
                            new StringBuffer(String.valueOf(msgTest3)).append(quest.drops[i].bottom)
                                    .append(strings[13]).toString();
                        }
                        // Three optional trailing bytes, each read only while bytes remain: hit
                        // count, one skipped byte, then animation.
                        if (packet.getInput().available() > 0) {
                            quest.hitCount = packet.getInput().readByte();
                        }
                        if (packet.getInput().available() > 0) {
                            packet.getInput().readByte();
                        }
                        if (packet.getInput().available() > 0) {
                            quest.animation = packet.getInput().readByte();
                        }
                        Game.display.applyMove(quest);
                        return;
                    } catch (Exception e) {
                        new StringBuffer(strings[14]).append(e.toString()).toString();
                        return;
                    }
                case 18: {
                    // Owner id and a short item record. gradeIndex and type share the first byte.
                    short ownerId = packet.getInput().readShort();
                    ItemInfo2 item = new ItemInfo2();
                    item.gradeIndex = item.type = packet.getInput().readByte();
                    item.spriteId = packet.getInput().readShort();
                    item.level = packet.getInput().readShort();
                    item.templateId = packet.getInput().readShort();
                    item.enhanceLevel = packet.getInput().readByte();
                    item.socketCount = packet.getInput().readByte();
                    item.durability = packet.getInput().readShort();
                    item.weight = packet.getInput().readShort();
                    Game.display.pickUpItem(ownerId, item);
                    return;
                }
                case 19: {
                    // The third field is an unsigned byte, so 0 to 255 reach applyDamage.
                    short idx3 = packet.getInput().readShort();
                    short animIdx = packet.getInput().readShort();
                    short effectKind = (short) packet.getInput().readUnsignedByte();
                    short fadeInOut = packet.getInput().readShort();
                    Game.display.applyDamage(idx3, animIdx, effectKind, fadeInOut);
                    return;
                }
                case 20: {
                    // The state byte comes before the unit id, but removeUnit takes the id first.
                    byte unitState = packet.getInput().readByte();
                    short unitId = packet.getInput().readShort();
                    Game.display.removeUnit(unitId, unitState);
                    return;
                }
                case 21: {
                    // Level, durability, grade, expiry and a list of effects, then enhance level
                    // and an optional bound-state byte.
                    ItemInfo2 item = new ItemInfo2();
                    item.level = packet.getInput().readShort();
                    item.durability = packet.getInput().readShort();
                    item.gradeIndex = packet.getInput().readByte();
                    item.expireMinutes = packet.getInput().readUnsignedShort();
                    item.subItems.removeAllElements();
                    byte effectCount = packet.getInput().readByte();
                    for (int i = 0; i < effectCount; i = (byte) (i + 1)) {
                        ItemEffect2 effect = new ItemEffect2((short) packet.getInput().readUnsignedByte(),
                                packet.getInput().readShort());
                        item.subItems.addElement(effect);
                    }
                    item.enhanceLevel = packet.getInput().readByte();
                    try {
                        item.boundState = packet.getInput().readByte();
                    } catch (Exception e) {
                    }
                    Game.display.dispatchEvent(item);
                    return;
                }
                case 22: {
                    short targetId = packet.getInput().readShort();
                    byte damageType = packet.getInput().readByte();
                    short attackerId = packet.getInput().readShort();
                    int damage = packet.getInput().readInt();
                    int effect = 0;
                    try {
                        effect = packet.getInput().readByte();
                    } catch (Exception e) {
                    }
                    Game.display.applyEffect(targetId, damageType, attackerId, damage, effect);
                    return;
                }
                case 23: {
                    // The modes are checked one after another, not with else-if. At most one
                    // matches, because listMode has a single value.
                    byte listMode = packet.getInput().readByte();
                    if (listMode == 0) {
                        byte keyCount = packet.getInput().readByte();
                        byte[] keys = new byte[keyCount];
                        for (int i = 0; i < keyCount; i++) {
                            keys[i] = packet.getInput().readByte();
                        }
                        Game.display.loadEntries(keys);
                    }
                    if (listMode == 1) {
                        byte id9 = packet.getInput().readByte();
                        Board2.getInstance().shopType = id9;
                        Vector shopItemInfo = new Vector<>();
                        short itemCount = packet.getInput().readShort();
                        for (int i = 0; i < itemCount; i++) {
                            ItemInfo2 entry7 = new ItemInfo2();
                            entry7.hasExtra = true;
                            entry7.ready = true;
                            short templateId = packet.getInput().readShort();
                            // When the shop type is -1, the item type comes from rangeToDirection
                            // of the template id. Otherwise every item gets the shop type.
                            if (id9 == -1) {
                                entry7.type = (byte) rangeToDirection(templateId);
                            } else {
                                entry7.type = id9;
                            }
                            entry7.templateId = templateId;
                            entry7.gradeIndex = (byte) (id9 == -1 ? rangeToDirection(templateId) : id9);
                            // The socket count and durability come from the template's grade and
                            // depth, so the template must be known to Resources.
                            SpriteData temp = Resources.findSpriteByMark(templateId);
                            entry7.socketCount = temp.grade;
                            entry7.durability = temp.depth;
                            shopItemInfo.addElement(entry7);
                        }
                        try {
                            // The shop mode is set to 2 first, so it stays 2 when the optional
                            // byte is missing.
                            ItemInfo2.shopMode = (byte) 2;
                            ItemInfo2.shopMode = packet.getInput().readByte();
                        } catch (Exception e) {
                        }
                        Game.display.setEntries(shopItemInfo);
                    }
                    try {
                        if (listMode == 2) {
                            Vector inventory = new Vector<>();
                            byte itemCount = packet.getInput().readByte();
                            for (int i = 0; i < itemCount; i++) {
                                ItemInfo2 item3 = new ItemInfo2();
                                byte itemType = packet.getInput().readByte();
                                item3.level = packet.getInput().readShort();
                                short templateId = packet.getInput().readShort();
                                // A negative template id gets 256 added, so -56 becomes 200.
                                if (templateId < 0) {
                                    templateId += 256;
                                }
                                item3.type = itemType;
                                item3.templateId = templateId;
                                item3.enhanceLevel = packet.getInput().readByte();
                                item3.socketCount = packet.getInput().readByte();
                                item3.weight = packet.getInput().readShort();
                                item3.durability = packet.getInput().readShort();
                                item3.gradeIndex = itemType;
                                inventory.addElement(item3);
                            }
                            Game.display.setReadyList(inventory);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listMode == 3) {
                        Game.display.loadVisibleEntries();
                    }
                    if (listMode == 4) {
                        byte skillCount = packet.getInput().readByte();
                        // The array has two more slots than the count. For example, a count of 4
                        // gives 6 slots: indices 0 to 3 come from the loop, and 4 and 5 from the
                        // two trailing bytes.
                        byte[] skillBar = new byte[skillCount + 2];
                        for (int i = 0; i < skillCount; i++) {
                            skillBar[i] = packet.getInput().readByte();
                        }
                        skillBar[skillCount] = packet.getInput().readByte();
                        skillBar[skillCount + 1] = packet.getInput().readByte();
                        Game.display.showOptionMenu(skillBar);
                        return;
                    }
                    return;
                }
                case 24:
                    Game.refreshScreen();
                    return;
                case 25: {
                    int cityCount = packet.getInput().readUnsignedByte();
                    // The registry is emptied and refilled under the keys "0", "1" and so on. Each
                    // entry's arguments are read left to right: unsigned byte, string, byte, byte.
                    SpriteData.registry.clear();
                    for (int i = 0; i < cityCount; i++) {
                        SpriteData.registry.put(new StringBuffer(String.valueOf(i)).toString(),
                                new MenuItem6((short) packet.getInput().readUnsignedByte(), packet.getInput().readUTF(),
                                        packet.getInput().readByte(), packet.getInput().readByte()));
                    }
                    byte protectCount = packet.getInput().readByte();
                    for (int i2 = 0; i2 < protectCount; i2++) {
                        // Slots 0 up to the count are overwritten; later slots keep their old
                        // values.
                        Resources.sprites[i2] = new ShortPoint(packet.getInput().readShort(),
                                packet.getInput().readShort());
                    }
                    for (int i3 = 0; i3 < 5; i3++) {
                        Resources.scaleBytes[i3] = packet.getInput().readByte();
                    }
                    short skinCount10 = packet.getInput().readShort();
                    // The array has one more slot than the count and is indexed by each entry's
                    // own key. Each entry has its own try, so an out-of-range key prints a trace
                    // and the loop continues.
                    SpriteData[] skin10 = new SpriteData[skinCount10 + 1];
                    for (int i4 = 0; i4 < skinCount10; i4++) {
                        short key10 = packet.getInput().readShort();
                        try {
                            skin10[key10] = new SpriteData();
                            skin10[key10].speed = key10;
                            skin10[key10].name = packet.getInput().readUTF();
                            skin10[key10].originX = packet.getInput().readByte();
                            skin10[key10].subType = packet.getInput().readByte();
                            // One byte between subType and job is skipped.
                            packet.getInput().readByte();
                            skin10[key10].job = packet.getInput().readByte();
                            skin10[key10].grade = packet.getInput().readByte();
                            skin10[key10].depth = packet.getInput().readShort();
                            for (int j3 = 0; j3 < 10; j3++) {
                                skin10[key10].slots[j3] = packet.getInput().readShort();
                            }
                            skin10[key10].timer = packet.getInput().readInt();
                            skin10[key10].stackLimit = packet.getInput().readByte();
                            skin10[key10].iconId = packet.getInput().readByte();
                            skin10[key10].minLevel = packet.getInput().readShort();
                            skin10[key10].maxLevel = packet.getInput().readShort();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The sheet is appended, so earlier sheets stay in the list.
                    Resources.spriteSheets.addElement(skin10);
                    short length11 = packet.getInput().readShort();
                    // The entry list is emptied before refilling. The last character of each name
                    // is parsed as a tier, and a tier of 4 or more outside category 4 gives weight
                    // tier minus 4, so a name ending in 6 gives 2. An empty name makes substring
                    // throw outside the inner try.
                    Resources.objectEntries.removeAllElements();
                    for (int i5 = 0; i5 < length11; i5++) {
                        ItemTemplate entry10 = new ItemTemplate();
                        entry10.gold = packet.getInput().readShort();
                        entry10.level = packet.getInput().readByte();
                        entry10.count = packet.getInput().readInt();
                        entry10.name = packet.getInput().readUTF();
                        String lastDigit = entry10.name.substring(entry10.name.length() - 1);
                        entry10.description = packet.getInput().readUTF();
                        entry10.category = packet.getInput().readByte();
                        try {
                            int tier = Integer.parseInt(lastDigit);
                            if (tier >= 4 && entry10.category != 4) {
                                entry10.weight = (byte) (tier - 4);
                            }
                        } catch (Exception e) {
                        }
                        entry10.isUnique = packet.getInput().readBoolean();
                        entry10.icon = packet.getInput().readByte();
                        entry10.rarity = packet.getInput().readByte();
                        Resources.objectEntries.addElement(entry10);
                    }
                    int monCount12 = packet.getInput().readUnsignedByte();
                    // The second list is emptied too. Its gold and level are unsigned bytes, and
                    // its field order differs from the first list.
                    Resources.altEntries.removeAllElements();
                    for (int i6 = 0; i6 < monCount12; i6++) {
                        ItemTemplate entryMon12 = new ItemTemplate();
                        entryMon12.gold = (short) packet.getInput().readUnsignedByte();
                        entryMon12.level = (short) packet.getInput().readUnsignedByte();
                        entryMon12.count = packet.getInput().readInt();
                        entryMon12.name = packet.getInput().readUTF();
                        entryMon12.description = packet.getInput().readUTF();
                        entryMon12.rarity = packet.getInput().readByte();
                        entryMon12.dirX = packet.getInput().readByte();
                        entryMon12.isUnique = packet.getInput().readBoolean();
                        entryMon12.value = packet.getInput().readShort();
                        Resources.altEntries.addElement(entryMon12);
                    }
                    return;
                }
                case 26: {
                    int channelCount = packet.getInput().readUnsignedByte();
                    // The channel array is reallocated to the new count; type -47 later loads into
                    // its non-null slots.
                    Resources.channels = new SpriteSheet5[channelCount];
                    short mapLength = packet.getInput().readShort();
                    byte[] mapData = new byte[mapLength];
                    packet.getInput().read(mapData);
                    Resources.loadMapData(mapData);
                    // Each remaining section has its own try, so a failure in one leaves the
                    // earlier ones applied and the next is still attempted.
                    try {
                        short tileCount = (short) packet.getInput().readUnsignedByte();
                        byte[][] tiles = new byte[tileCount][];
                        for (int i = 0; i < tileCount; i++) {
                            tiles[i] = new byte[packet.getInput().readShort()];
                            packet.getInput().read(tiles[i]);
                        }
                        SpriteAnimation.loadFrames(tiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        short effectCount = (short) packet.getInput().readUnsignedByte();
                        for (int i = 0; i < effectCount; i++) {
                            short effectId = packet.getInput().readShort();
                            byte[] effectData = new byte[packet.getInput().readShort()];
                            packet.getInput().read(effectData);
                            SpriteSheet2 template = new SpriteSheet2(effectData, effectId);
                            // Effect sheets are keyed by the decimal text of their id.
                            MonsterAi.spriteCache.put(new StringBuffer().append(effectId).toString(), template);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        short animationCount = packet.getInput().readShort();
                        for (int i = 0; i < animationCount; i++) {
                            short animationId = packet.getInput().readShort();
                            byte[] animationBytes = new byte[packet.getInput().readShort()];
                            packet.getInput().read(animationBytes);
                            SpriteInfo animation = new SpriteInfo(animationId, animationBytes);
                            SpriteAnimation2.frameCache.put(new StringBuffer(String.valueOf(animationId)).toString(),
                                    animation);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        byte offsetCount = packet.getInput().readByte();
                        // Mount and pet offset tables share one count, with four bytes per entry
                        // for each table.
                        Actor2.mountOffsets = new byte[offsetCount][];
                        Actor2.petOffsets = new byte[offsetCount][];
                        for (int i = 0; i < offsetCount; i++) {
                            Actor2.mountOffsets[i] = new byte[4];
                            Actor2.petOffsets[i] = new byte[4];
                            for (int i1 = 0; i1 < 4; i1++) {
                                Actor2.mountOffsets[i][i1] = packet.getInput().readByte();
                            }
                            for (int i1 = 0; i1 < 4; i1++) {
                                Actor2.petOffsets[i][i1] = packet.getInput().readByte();
                            }
                        }
                    } catch (Exception e) {
                        // fallback offsets when the server sends none
                        byte[][] mountDefaults = new byte[1][];
                        // On failure each table becomes a single entry: mount {0, 0, 7, -7} and
                        // pet {-20, -15, -15, -15}.
                        byte[] mountDefault = new byte[4];
                        mountDefault[2] = (byte) 7;
                        mountDefault[3] = (byte) -7;
                        mountDefaults[0] = mountDefault;
                        Actor2.mountOffsets = mountDefaults;
                        byte[][] petDefaults = new byte[1][];
                        byte[] petDefault = new byte[4];
                        petDefault[0] = (byte) -20;
                        petDefault[1] = (byte) -15;
                        petDefault[2] = (byte) -15;
                        petDefault[3] = (byte) -15;
                        petDefaults[0] = petDefault;
                        Actor2.petOffsets = petDefaults;
                    }
                    try {
                        // Two rows of wing frames, each with its own count. On failure both rows
                        // become a single 0. The aura and fx tables below follow the same rule.
                        for (int i = 0; i < 2; i++) {
                            byte frameCount = packet.getInput().readByte();
                            Actor2.wingFrames[i] = new byte[frameCount];
                            for (int i1 = 0; i1 < frameCount; i1++) {
                                Actor2.wingFrames[i][i1] = packet.getInput().readByte();
                            }
                        }
                    } catch (Exception e) {
                        byte[][] wingDefaults = new byte[2][];
                        wingDefaults[0] = new byte[1];
                        wingDefaults[1] = new byte[1];
                        Actor2.wingFrames = wingDefaults;
                    }
                    try {
                        for (int i = 0; i < 2; i++) {
                            byte frameCount = packet.getInput().readByte();
                            Actor2.auraFrames[i] = new byte[frameCount];
                            for (int i1 = 0; i1 < frameCount; i1++) {
                                Actor2.auraFrames[i][i1] = packet.getInput().readByte();
                            }
                        }
                    } catch (Exception e) {
                        byte[][] auraDefaults = new byte[2][];
                        auraDefaults[0] = new byte[1];
                        auraDefaults[1] = new byte[1];
                        Actor2.auraFrames = auraDefaults;
                    }
                    try {
                        for (int i = 0; i < 2; i++) {
                            byte frameCount = packet.getInput().readByte();
                            Actor2.fxFrames[i] = new byte[frameCount];
                            for (int i1 = 0; i1 < frameCount; i1++) {
                                Actor2.fxFrames[i][i1] = packet.getInput().readByte();
                            }
                        }
                        return;
                    } catch (Exception e) {
                        byte[][] fxDefaults = new byte[2][];
                        fxDefaults[0] = new byte[1];
                        fxDefaults[1] = new byte[1];
                        Actor2.fxFrames = fxDefaults;
                        return;
                    }
                }
                case 27: {
                    // Unit id and name, handed to showUnitMessage.
                    short unitId = packet.getInput().readShort();
                    String unitName = packet.getInput().readUTF();
                    Game.display.showUnitMessage(unitId, unitName);
                    return;
                }
                case 28: {
                    // One object id, finished on the display.
                    short objectId = packet.getInput().readShort();
                    Game.display.finishTask(objectId);
                    return;
                }
                case 30: {
                    // Like type 10 but with only one int, which goes to showDamage.
                    short unitId = packet.getInput().readShort();
                    short unitKind = packet.getInput().readShort();
                    int hpValue = packet.getInput().readInt();
                    Game.display.showDamage(unitId, unitKind, hpValue);
                    return;
                }
                case 32: {
                    short unitId = packet.getInput().readShort();
                    // Each line is a string and an int kind. Facing and stat points follow only
                    // when the unit is the player.
                    byte lineCount = packet.getInput().readByte();
                    TextTag[] lines = new TextTag[lineCount];
                    for (int i = 0; i < lineCount; i++) {
                        lines[i] = new TextTag();
                        lines[i].text = packet.getInput().readUTF();
                        lines[i].kind = packet.getInput().readInt();
                    }
                    if (unitId == Game.display.player.cursorRow2) {
                        Game.display.player.facing = packet.getInput().readByte();
                        Game.display.player.statPoints = packet.getInput().readShort();
                    }
                    Game.display.addItems(unitId, lines);
                    return;
                }
                case 33: {
                    short unitId = packet.getInput().readShort();
                    byte resourceType = packet.getInput().readByte();
                    // The two ints are read left to right, as arguments.
                    Game.display.setUnitStats(unitId, resourceType, packet.getInput().readInt(),
                            packet.getInput().readInt());
                    return;
                }
                case 34:
                    Game.refreshScreen();
                    return;
                case 35:
                    // Each table is replaced with a fresh one of the shape written, mostly 15 rows
                    // of 11. They are read in order: shorts, scaled shorts, a row of 15, unsigned
                    // bytes, shorts, bytes, then five byte-counted lists.
                    LookupTables.shortCube = new short[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int i1 = 0; i1 < 11; i1++) {
                            LookupTables.shortCube[0][i][i1] = packet.getInput().readShort();
                        }
                    }
                    LookupTables.intCube = new int[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int i1 = 0; i1 < 11; i1++) {
                            // Each short is multiplied by 100, so 25 becomes 2500.
                            LookupTables.intCube[0][i][i1] = packet.getInput().readShort() * 100;
                        }
                    }
                    LookupTables.shortRowsJ = new short[1][15];
                    for (int i = 0; i < 15; i++) {
                        LookupTables.shortRowsJ[0][i] = packet.getInput().readShort();
                    }
                    LookupTables.shortCubeI = new short[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int i1 = 0; i1 < 11; i1++) {
                            // Unsigned, so 200 stays 200 instead of becoming negative.
                            LookupTables.shortCubeI[0][i][i1] = (short) packet.getInput().readUnsignedByte();
                        }
                    }
                    LookupTables.shortRows = new short[15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int i1 = 0; i1 < 11; i1++) {
                            LookupTables.shortRows[i][i1] = packet.getInput().readShort();
                        }
                    }
                    LookupTables.byteRows = new byte[15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int i1 = 0; i1 < 11; i1++) {
                            LookupTables.byteRows[i][i1] = packet.getInput().readByte();
                        }
                    }
                    LookupTables.excludedIds = new byte[5][];
                    for (int i = 0; i < 5; i++) {
                        LookupTables.excludedIds[i] = new byte[packet.getInput().readByte()];
                        for (int i1 = 0; i1 < LookupTables.excludedIds[i].length; i1++) {
                            LookupTables.excludedIds[i][i1] = packet.getInput().readByte();
                        }
                    }
                    return;
                case 36:
                    Game.refreshScreen();
                    return;
                case 37: {
                    // Command name, then a link string. An empty link shows the name as a message
                    // and nothing else changes.
                    String commandName = packet.getInput().readUTF();
                    String st = packet.getInput().readUTF();
                    if (st.equals("")) {
                        Game.showMessage(commandName);
                        return;
                    }
                    // Otherwise the display is marked finished, and the menu Game.x becomes the
                    // loaded screen. It has two entries that open the link (message 17 and an
                    // empty label) and one entry, message 18, that resets the screen.
                    Game.display.finished = true;
                    OpenUrlAction openURL = new OpenUrlAction(this, st);
                    Game.x.showIcon = false;
                    Game.x.load(commandName, new MenuItem(strings[17], openURL), new MenuItem("", openURL),
                            new MenuItem(strings[18], new ScreenResetCommand(this)));
                    Game.loaded = Game.x;
                    return;
                }
                case 38: {
                    String announcement = packet.getInput().readUTF();
                    // The announcement string is appended to GameWorld's message list.
                    GameWorld.messages.addElement(announcement);
                    return;
                }
                case 39: {
                    // A code, an enabled flag, a prefix and a detail are always read. When
                    // disabled, message 19 is shown. Otherwise an async task starts with prefix
                    // plus code and message 20 plus detail.
                    String code = packet.getInput().readUTF();
                    boolean enabled = packet.getInput().readBoolean();
                    String prefix = packet.getInput().readUTF();
                    String detail = packet.getInput().readUTF();
                    if (!enabled) {
                        Game.showMessage(strings[19]);
                        return;
                    }
                    GameMidlet.runAsync(new StringBuffer(String.valueOf(prefix)).append(code).toString(),
                            new StringBuffer(String.valueOf(strings[20])).append(detail).toString(),
                            new ShowTextAction(this, code), new MessageAction(this));
                    return;
                }
                case 48:
                    Game.display.setCurrentTarget(packet.getInput().readShort());
                    return;
                case 49:
                    Game.display.onInviteRequest(packet);
                    return;
                case 50:
                    Game.display.onMemberRemoved(packet);
                    return;
                case 51:
                    Game.display.onMemberUpdate(packet);
                    return;
                case 52:
                    // No fields; the session state in GameWorld is cleared.
                    GameWorld.clearSession();
                    return;
                case 54:
                    // Types 54, 56 and 57 are acknowledged without reading any fields.
                    return;
                case 56:
                    return;
                case 57:
                    return;
                case 58: {
                    byte valueCount = packet.getInput().readByte();
                    int[] values = new int[valueCount];
                    for (int i = 0; i < valueCount; i++) {
                        values[i] = packet.getInput().readShort();
                    }
                    return;
                }
                case 59:
                    Game.display.showMessage(packet.getInput().readUTF());
                    return;
                case 60:
                    Game.display.onStatusUpdate(packet);
                    return;
                case 61: {
                    short questId = packet.getInput().readShort();
                    // Here the left field is read as a byte, while type 17 reads it as a short.
                    short stepIndex = packet.getInput().readShort();
                    FrameData step = new FrameData();
                    step.kind = packet.getInput().readByte();
                    step.left = packet.getInput().readByte();
                    step.top = packet.getInput().readShort();
                    step.right = packet.getInput().readShort();
                    step.bottom = packet.getInput().readShort();
                    Game.display.spawnUnit(questId, stepIndex, step);
                    return;
                }
                case 62:
                    GameWorld.readItemList(packet);
                    return;
                case 64: {
                    FrameData[] steps = new FrameData[packet.getInput().readByte()];
                    for (int i = 0; i < steps.length; i++) {
                        steps[i] = new FrameData();
                        steps[i].kind = packet.getInput().readByte();
                        steps[i].left = packet.getInput().readByte();
                        steps[i].top = packet.getInput().readShort();
                        steps[i].right = packet.getInput().readShort();
                        steps[i].bottom = packet.getInput().readShort();
                    }
                    return;
                }
                case 65:
                    // Short, byte, byte, read in argument order.
                    Game.display.setUnitState(packet.getInput().readShort(), packet.getInput().readByte(),
                            packet.getInput().readByte());
                    return;
                case 66: {
                    // Action 0 confirms, 1 replies and -1 leaves, each with an id. -2 shows
                    // message 5. Action 2 reads a slot byte and an id, then hands the rest of the
                    // packet on. Actions 3 to 5 take no fields.
                    byte groupAction = packet.getInput().readByte();
                    if (groupAction == 0) {
                        Game.display.confirmInvite(packet.getInput().readShort());
                        return;
                    }
                    if (groupAction == -2) {
                        Game.showMessage(strings[5]);
                        return;
                    }
                    if (groupAction == 1) {
                        Game.display.sendInviteReply(packet.getInput().readShort());
                        return;
                    }
                    if (groupAction == -1) {
                        Game.display.notifyLeave(packet.getInput().readShort());
                        return;
                    }
                    if (groupAction == 2) {
                        // The slot byte comes before the id, but it is passed after the packet.
                        byte memberSlot = packet.getInput().readByte();
                        Game.display.onItemUpdate(packet.getInput().readShort(), packet, memberSlot);
                        return;
                    }
                    if (groupAction == 3) {
                        Game.display.showHint();
                        return;
                    }
                    if (groupAction == 4) {
                        Game.display.disbandGroup();
                        return;
                    }
                    if (groupAction == 5) {
                        Game.display.showInfo();
                        return;
                    }
                    return;
                }
                case 67:
                    // Short, byte, short, in argument order.
                    Game.display.setPlayerState(packet.getInput().readShort(), packet.getInput().readByte(),
                            packet.getInput().readShort());
                    return;
                case 68:
                    // Both queue changes are followed by a screen refresh.
                    Game.display.enqueueEntry(packet.getInput().readShort());
                    Game.refreshScreen();
                    return;
                case 69:
                    Game.display.dequeueEntry(packet.getInput().readShort());
                    Game.refreshScreen();
                    return;
                case 71: {
                    // The first byte is skipped. The flag after the id is optional and defaults to
                    // 0.
                    packet.getInput().readByte();
                    short unitId = packet.getInput().readShort();
                    int unitFlag = 0;
                    try {
                        unitFlag = packet.getInput().readByte();
                    } catch (Exception e) {
                    }
                    Game.display.openBuyList(unitId, (byte) unitFlag);
                    return;
                }
                case 72:
                    Game.showMessage(strings[2]);
                    return;
                case 73:
                    GameWorld.readTradeItems(packet);
                    return;
                case 76:
                    GameWorld.readShopItems(packet);
                    return;
                case 77:
                    GameWorld.showMessage2(packet.getInput().readUTF());
                    return;
                case 78: {
                    short targetId5 = packet.getInput().readShort();
                    Game.display.consumeItem(targetId5);
                    return;
                }
                case 80:
                    // One mesh per count entry. Each takes a point count, then x coordinates as
                    // bytes and y, u and v coordinates as shorts.
                    Resources.levels = new MeshBuffers[packet.getInput().readByte()];
                    for (int i = 0; i < Resources.levels.length; i++) {
                        Resources.levels[i] = new MeshBuffers();
                        byte pointCount = packet.getInput().readByte();
                        Resources.levels[i].xCoords = new int[pointCount];
                        for (int i1 = 0; i1 < Resources.levels[i].xCoords.length; i1++) {
                            Resources.levels[i].xCoords[i1] = packet.getInput().readByte();
                        }
                        Resources.levels[i].yCoords = new int[pointCount];
                        for (int i1 = 0; i1 < Resources.levels[i].yCoords.length; i1++) {
                            Resources.levels[i].yCoords[i1] = packet.getInput().readShort();
                        }
                        Resources.levels[i].uCoords = new int[pointCount];
                        for (int i1 = 0; i1 < Resources.levels[i].uCoords.length; i1++) {
                            Resources.levels[i].uCoords[i1] = packet.getInput().readShort();
                        }
                        Resources.levels[i].vCoords = new int[pointCount];
                        for (int i1 = 0; i1 < Resources.levels[i].vCoords.length; i1++) {
                            Resources.levels[i].vCoords[i1] = packet.getInput().readShort();
                        }
                    }
                    return;
                case 81:
                    Game.showMessage(strings[3]);
                    return;
                case 82:
                    // The loaded screen is cleared. A new revive countdown starts only when none
                    // is running, and otherwise its byte is left unread.
                    Game.loaded = null;
                    if (Game.display.player.reviveCountdown <= 0) {
                        Game.display.player.reviveCountdown = packet.getInput().readByte();
                        Game.display.player.reviveTotal = Game.display.player.reviveCountdown;
                        Game.display.player.reviveStart = System.currentTimeMillis();
                        return;
                    }
                    return;
                case 83:
                    Game.display.handleSpriteAction(packet);
                    return;
                case 85:
                    Game.showMessage(strings[4]);
                    return;
                case 86: {
                    // Mode 1 starts a countdown of the fixed value 1440 with one byte skipped.
                    // Mode 2 starts one with the seconds read from the packet. Mode 0 clears it.
                    // Other modes do nothing.
                    byte countdownMode = packet.getInput().readByte();
                    if (countdownMode == 1) {
                        Game.display.player.countdownStart = System.currentTimeMillis();
                        packet.getInput().readByte();
                        Actor2.countdownSeconds = 1440;
                        Actor2.countdownText = packet.getInput().readUTF();
                        return;
                    }
                    if (countdownMode == 0) {
                        Game.display.player.countdownStart = 0L;
                        Actor2.countdownSeconds = 0;
                        Actor2.countdownText = "";
                        return;
                    }
                    if (countdownMode == 2) {
                        packet.getInput().readByte();
                        Game.display.player.countdownStart = System.currentTimeMillis();
                        Actor2.countdownSeconds = packet.getInput().readInt();
                        Actor2.countdownText = packet.getInput().readUTF();
                        return;
                    }
                    return;
                }
                case 87:
                    Game.display.handleSpriteAttack(packet);
                    return;
                case 89:
                    Game.display.loadItems(packet);
                    return;
                case 90:
                    Game.display.updateItemState(packet);
                    return;
                case 91:
                    return;
                case 92:
                    Game.display.handleDialog(packet);
                    return;
                case 94:
                    Game.display.readTriples(packet);
                    return;
                case 95: {
                    // Position and state, passed to removeEntry.
                    short doorX = packet.getInput().readShort();
                    short doorY = packet.getInput().readShort();
                    byte doorState = packet.getInput().readByte();
                    Game.display.removeEntry(doorX, doorY, doorState);
                    return;
                }
                case 100:
                    GameWorld.readResourceData(packet);
                    return;
                case 101:
                    Game.display.readUpdate(packet);
                    return;
                case 102:
                    GameWorld.readMonsterList(packet, 0, strings[1]);
                    return;
                case 103:
                    Game.display.readActorList(packet);
                    return;
                case 104:
                    try {
                        // Its own try. The mode byte is applied and one byte is skipped.
                        GameWorld.resetMode(packet.getInput().readByte());
                        packet.getInput().readByte();
                        return;
                    } catch (Exception e) {
                        new StringBuffer(strings[0]).append(e.toString()).toString();
                        return;
                    }
                case 105: {
                    // Each recipe row holds columns × 3 shorts, and a string is read after every
                    // third short. With 2 columns, strings follow shorts 0 and 3 and land in slots
                    // 0 and 1.
                    byte columns = packet.getInput().readByte();
                    byte recipeGroups = packet.getInput().readByte();
                    Resources.shortGrids = new short[recipeGroups][][];
                    Resources.stringGrids = new String[recipeGroups][][];
                    for (int i = 0; i < recipeGroups; i++) {
                        byte recipeCount = packet.getInput().readByte();
                        Resources.shortGrids[i] = new short[recipeCount][];
                        Resources.stringGrids[i] = new String[recipeCount][];
                        for (int i1 = 0; i1 < recipeCount; i1++) {
                            Resources.shortGrids[i][i1] = new short[columns * 3];
                            Resources.stringGrids[i][i1] = new String[columns];
                            for (int i2 = 0; i2 < columns * 3; i2++) {
                                Resources.shortGrids[i][i1][i2] = packet.getInput().readShort();
                                if (i2 % 3 == 0) {
                                    Resources.stringGrids[i][i1][i2 / 3] = packet.getInput().readUTF();
                                }
                            }
                        }
                    }
                    byte comboCount = packet.getInput().readByte();
                    // Each combo has one short per column followed by its id.
                    GameWorld.levelTiles = new short[comboCount][];
                    GameWorld.levelIds = new short[comboCount];
                    for (int i = 0; i < comboCount; i++) {
                        GameWorld.levelTiles[i] = new short[columns];
                        for (int i1 = 0; i1 < columns; i1++) {
                            GameWorld.levelTiles[i][i1] = packet.getInput().readShort();
                        }
                        GameWorld.levelIds[i] = packet.getInput().readShort();
                    }
                    byte upgradeCount = packet.getInput().readByte();
                    // The upgrade grids use the same interleaving as the recipe rows, with one
                    // shared row count.
                    Resources.shortGrid = new short[upgradeCount][columns * 3];
                    Resources.labelGrid = new String[upgradeCount][columns];
                    for (int i = 0; i < upgradeCount; i++) {
                        for (int i1 = 0; i1 < columns * 3; i1++) {
                            Resources.shortGrid[i][i1] = packet.getInput().readShort();
                            if (i1 % 3 == 0) {
                                Resources.labelGrid[i][i1 / 3] = packet.getInput().readUTF();
                            }
                        }
                    }
                    return;
                }
                case 106:
                    Game.display.readMapData(packet);
                    return;
                default:
                    // Unknown types are ignored without reading.
                    return;
            }
            // Reached only through break, from -26 and from -24 modes other than 1. One more
            // string is read and shown as a title.
            Game.display.showTitle(packet.getInput().readUTF());
            return;
        } catch (Exception e) {
            // Prints the trace and drops the rest of the packet. Values already assigned before
            // the failure stay.
            e.printStackTrace();
            new StringBuffer(String.valueOf(packet.type)).append(strings[38]).toString();
            new StringBuffer(String.valueOf(packet.type)).append(strings[38]).toString();
            return;
        }
    }

    /**
     * Axis 0 and 1 return the smallest idX or idY, and axis 2 and 3 the largest, over units whose
     * frameIndex2 is 10, starting from baseValue. With units at idX 120 and 40, axis 0 starting
     * from 5000 gives 40, and axis 2 starting from -1 gives 120.
     */
    private static int clampByAxis(Vector sprites, byte axis, int baseValue) {
        for (int i = 0; i < sprites.size(); i++) {
            Sprite3 entity = (Sprite3) sprites.elementAt(i);
            if (entity.frameIndex2 == 10) {
                // Units with frameIndex2 10 must be CountdownLabel instances, or the cast throws.
                Sprite3 base = (CountdownLabel) entity;
                switch (axis) {
                    case 0:
                        if (baseValue > base.idX) {
                            baseValue = base.idX;
                        }
                        break;
                    case 1:
                        if (baseValue > base.idY) {
                            baseValue = base.idY;
                        }
                        break;
                    case 2:
                        if (baseValue < base.idX) {
                            baseValue = base.idX;
                        }
                        break;
                    case 3:
                        if (baseValue < base.idY) {
                            baseValue = base.idY;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return baseValue;
    }

    /**
     * Maps three id ranges onto 0 to 4, and every other id to 0. For example, 100 gives (100 - 79)
     * / 7 = 3, 200 gives (200 - 174) / 8 = 3, and 250 gives (250 - 214) / 10 = 3.
     */
    private static int rangeToDirection(int index) {
        if (index >= 79 && index <= 113) {
            return (index - 79) / 7;
        }
        if (index >= 174 && index <= 213) {
            return (index - 174) / 8;
        }
        if (index >= 214 && index <= 263) {
            return (index - 214) / 10;
        }
        return 0;
    }

    /**
     * Returns the code itself for 1 through 5 and 0 for any other code, so 3 gives 3 and 9 gives
     * 0.
     */
    private static int mapCodeToValue(int code) {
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

    // each encoded entry is a length char followed by that many chars
    private static void decodeStrings(String encoded, int key, String[] target, int start) {
        // Works on a copy of the characters, which is decoded in place first and then split into
        // entries.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Seven constants cycle by position, so positions 0, 7, 14 and so on share one
            // constant.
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
            // Each char is XORed with the key combined with its position's constant. XOR is its
            // own inverse, so applying the same key and constants again would restore the input.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Reads a count, then takes that many chars as one entry. Decoded chars 2, a, b, 1, c
        // would give "ab" and "c" in consecutive slots from start. Each entry must fit in the
        // array, and the slot index must stay inside target.
        while (pos < chars.length) {
            char count = chars[pos];
            pos++;
            // Entries are interned, so equal texts share one String object.
            target[index] = new String(chars, pos, count).intern();
            pos += count;
            index++;
        }
    }

    public static void cinitclone() {
        // Allocates all 39 slots before decoding into them from index 0.
        strings = new String[39];
        decodeStrings("", 41870, strings, 0);
    }

    public static void clears() {}
}

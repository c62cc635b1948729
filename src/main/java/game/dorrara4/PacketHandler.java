/*
 * Turns each server packet into client state: handlePacket switches on the packet's kind code,
 * reads that kind's fields from conn.input() in the exact order they were written, and hands the
 * values to Game.display, GameWorld, static resource tables or a screen singleton. Many kinds pass
 * conn onward so that another reader consumes the rest of the payload. Some trailing fields are
 * optional: they are read inside a try, and a default is used when the read fails. One shared
 * instance comes from getInstance, and the strings table, built once when the class loads,
 * supplies message texts, text pieces and storage keys.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Has no per-instance fields. Every value a packet carries is written into other classes' static
 * fields, Game.display or screen singletons, and the instance itself is only passed as this to the
 * action objects built for prompts and menus.
 */
public final class PacketHandler extends ValueTable {

    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static PacketHandler instance;
    /**
     * Holds 39 texts, indices 0 to 38, filled once by cinitclone. handlePacket uses them as shown
     * messages, as pieces joined around packet values, as the separator for hint splitting and as
     * keys for Storage.saveString.
     */
    private static String[] strings;

    static {
        Static.regClass(146);
        // Fills strings while the class loads, so the table is ready before any packet is handled;
        // handlePacket indexes it without a null check.
        cinitclone();
    }

    /**
     * Creates the handler on first use; later calls return that same object.
     */
    public static PacketHandler getInstance() {
        if (instance == null) {
            instance = new PacketHandler();
        }
        return instance;
    }

    /**
     * The sequence of read calls in each case is that packet's layout, so inserting, dropping or
     * reordering a read shifts every field after it. Negative and positive kind codes are separate
     * packets, and kinds without a case are ignored. Any exception not caught inside a case ends
     * at the catch below, with the packet only partly applied.
     */
    public final void handlePacket(PacketBuffer conn) {
        try {
            // Most cases return directly. Only kind -26, and kind -24 with a sub-kind other than
            // 1, leave the switch through break and fall through to the banner read after it.
            switch (conn.kind) {
                // Delegating cases pass conn with nothing read yet, so the callee starts at the
                // first payload byte and decides the layout itself.
                case -76: {
                    GameWorld.readPlayerList(conn);
                    return;
                }
                case -75: {
                    Game.display.readRoomPacket(conn);
                    return;
                }
                case -74: {
                    Game.display.readEntityPacket(conn);
                    return;
                }
                case -73: {
                    GameWorld.readUnitAction(conn);
                    return;
                }
                case -71: {
                    Game.display.readStatusPacket(conn);
                    return;
                }
                case -70: {
                    Game.display.readDialog(conn);
                    return;
                }
                case -69: {
                    Game.display.readItemList(conn);
                    return;
                }
                case -68: {
                    Game.display.readPanelData(conn);
                    return;
                }
                case -67: {
                    GameWorld.readChatMessage(conn);
                    return;
                }
                case -66: {
                    GameWorld.readNpcList(conn);
                    return;
                }
                case -65: {
                    // Two shorts and a byte feed moveTo. This case has its own catch, so a short
                    // or malformed payload skips the move silently instead of reaching the outer
                    // catch, which prints a stack trace.
                    try {
                        final short short21 = conn.input().readShort();
                        final short short22 = conn.input().readShort();
                        final byte readByte55 = conn.input().readByte();
                        Game.display.moveTo(short21, short22, readByte55);
                        return;
                    } catch (Exception ex5) {
                        return;
                    }
                }
                case -64: {
                    Game.display.readSprites(conn);
                    return;
                }
                case -63: {
                    // The items are loaded before activate, so the list screen already holds its
                    // content when it becomes current.
                    ListScreen.getInstance().readItems(conn);
                    ListScreen.getInstance().activate();
                    return;
                }
                case -62: {
                    final byte readByte53;
                    // The first byte picks the action. 0 opens the tile board and lets it read the
                    // rest of the stream, 1 selects an entry, and 2 shows a message and returns to
                    // the main display. Any other value consumes nothing further.
                    if ((readByte53 = conn.input().readByte()) == 0) {
                        // activate runs before loadFromStream, so the board is already current
                        // while it reads its data.
                        TileBoard.getInstance().activate();
                        TileBoard.getInstance().loadFromStream(conn);
                        return;
                    }
                    if (readByte53 == 1) {
                        final byte readByte54 = conn.input().readByte();
                        final String readUTF10 = conn.input().readUTF();
                        // The option count is a signed byte, so at most 127 strings follow; each
                        // one is read in turn into its slot.
                        final String[] array23 = new String[conn.input().readByte()];
                        for (byte b41 = 0; b41 < array23.length; ++b41) {
                            array23[b41] = conn.input().readUTF();
                        }
                        TileBoard.getInstance().selectItem(readByte54, readUTF10, array23);
                        return;
                    }
                    if (readByte53 == 2) {
                        // strings[37] is shown first; then the board is reset and the main display
                        // made current again.
                        Game.showMessage(strings[37]);
                        TileBoard.getInstance().reset();
                        Game.display.activate();
                        return;
                    }
                    return;
                }
                case -61: {
                    // The layout is three bytes, a short, a byte and an optional byte. addEffect
                    // receives the third byte after the short, so the argument order differs from
                    // the read order; keep that mapping if fields move.
                    final byte readByte49 = conn.input().readByte();
                    final byte readByte50 = conn.input().readByte();
                    final byte readByte51 = conn.input().readByte();
                    final short short20 = conn.input().readShort();
                    final byte readByte52 = conn.input().readByte();
                    int n29 = 0;
                    // When the payload ends after the fifth field, this read throws and the empty
                    // catch keeps 0, so the effect is still added.
                    try {
                        n29 = conn.input().readByte();
                    } catch (Exception ex4) {}
                    Game.display.addEffect((short) 1000, readByte49, readByte50, short20, readByte51, readByte52, (byte) n29);
                    return;
                }
                case -60: {
                    // The whole payload is one string, handed to the world's message queue.
                    GameWorld.enqueueMessage(conn.input().readUTF());
                    return;
                }
                case -59: {
                    // A count byte is followed by that many fixed-layout records of ten fields,
                    // and each record becomes one entry on the display.
                    final byte readByte41 = conn.input().readByte();
                    for (byte b39 = 0; b39 < readByte41; ++b39) {
                        final byte readByte42 = conn.input().readByte();
                        final byte readByte43 = conn.input().readByte();
                        final String utf6 = conn.input().readUTF();
                        final byte readByte44 = conn.input().readByte();
                        final int n28 = conn.input().readInt();
                        final byte readByte45 = conn.input().readByte();
                        final byte readByte46 = conn.input().readByte();
                        final boolean boolean5 = conn.input().readBoolean();
                        final byte readByte47 = conn.input().readByte();
                        final byte readByte48 = conn.input().readByte();
                        // The two bytes read after the int are tile coordinates shifted left by 4,
                        // i.e. multiplied by 16: 3 becomes 48 and -1 becomes -16. The same string
                        // fills both name arguments.
                        Game.display.addEntry(readByte42, readByte43, readByte45 << 4, readByte46 << 4, utf6, utf6, readByte44, n28, boolean5, readByte47, readByte48);
                    }
                    // bounding box of all map markers
                    Game.display.health = (short) findBound(Game.display.units, (byte) 0, 5000);
                    // The bounds are computed after every entry has been added, so the new markers
                    // count. Minimums start from 5000 and maximums from -1, and those starting
                    // values are the results when no unit qualifies.
                    Game.display.ammo = (short) findBound(Game.display.units, (byte) 1, 5000);
                    Game.display.ammo2 = (short) findBound(Game.display.units, (byte) 2, -1);
                    Game.display.maxBoundY = (short) findBound(Game.display.units, (byte) 3, -1);
                    return;
                }
                case -57: {
                    final byte readByte35;
                    // Sub-kind 0 switches an emote on or off for one character. Any other value
                    // carries the graphics for one emote index and fills the Emote tables.
                    if ((readByte35 = conn.input().readByte()) == 0) {
                        final boolean boolean4 = conn.input().readBoolean();
                        final short short18 = conn.input().readShort();
                        final byte readByte36 = conn.input().readByte();
                        // The local player is matched by charId first. Other characters are looked
                        // up on the display, and an unknown id changes nothing.
                        if (Game.display.player.charId == short18) {
                            Game.display.player.hasEmote = boolean4;
                            if (boolean4) {
                                Game.display.player.emote = new Emote();
                                Game.display.player.emote.index = readByte36;
                                // The blinking effect is placed 5 units above the character's idY.
                                Game.display.player.emoteEffect = new BlinkPortal(Game.display.player.idX, Game.display.player.idY - 5, (short) 1, (byte) 1, false);
                                // The end time is the current second plus 5, so an emote started
                                // at second 1000 ends at 1005.
                                Game.display.player.emoteEndTime = System.currentTimeMillis() / 1000L + 5L;
                            } else if (Game.display.player.emote != null) {
                                Game.display.player.emote = null;
                            }
                        } else {
                            final Avatar i2;
                            // The lookup result is cast to Avatar, and a null result skips the
                            // update.
                            if ((i2 = (Avatar) Game.display.findCharacter(short18)) != null) {
                                i2.hasEmote = boolean4;
                                if (boolean4) {
                                    i2.emote = new Emote();
                                    i2.emote.index = readByte36;
                                    i2.emoteEffect = new BlinkPortal(i2.idX, i2.idY - 5, (short) 1, (byte) 1, false);
                                    i2.emoteEndTime = System.currentTimeMillis() / 1000L + 5L;
                                } else if (i2.emote != null) {
                                    i2.emote = null;
                                }
                            }
                        }
                        // This check runs whether or not a character matched. A load is requested
                        // only while no image is cached for the index, so no request is made once
                        // the image is present.
                        if (Emote.images[readByte36] == null) {
                            Game.display.loader.requestEmote(readByte36, short18);
                            return;
                        }
                        return;
                    }
                    // Asset branch: an index byte, a short length, that many image bytes, then the
                    // frame count, all ahead of the three frame tables.
                    final byte readByte37 = conn.input().readByte();
                    final short short19;
                    final byte[] array22 = new byte[short19 = conn.input().readShort()];
                    conn.input().read(array22, 0, short19);
                    Emote.frameCounts[readByte37] = conn.input().readByte();
                    Emote.images[readByte37] = GameResources.decodeImage(array22);
                    Emote.widths[readByte37] = Emote.images[readByte37].getWidth();
                    final byte readByte38 = conn.input().readByte();
                    // Each table has 4 rows and one column per frame, but the bytes arrive grouped
                    // by frame. For a count of 2 they fill [0][0], [1][0], [2][0], [3][0], then
                    // [0][1], [1][1], [2][1], [3][1].
                    Emote.bodyFrames[readByte37] = new byte[4][readByte38];
                    for (int n25 = 0; n25 < Emote.bodyFrames[readByte37][0].length; ++n25) {
                        Emote.bodyFrames[readByte37][0][n25] = conn.input().readByte();
                        Emote.bodyFrames[readByte37][1][n25] = conn.input().readByte();
                        Emote.bodyFrames[readByte37][2][n25] = conn.input().readByte();
                        Emote.bodyFrames[readByte37][3][n25] = conn.input().readByte();
                    }
                    final byte readByte39 = conn.input().readByte();
                    // Head frames use the same frame-grouped layout as the body table, with their
                    // own count byte.
                    Emote.headFrames[readByte37] = new byte[4][readByte39];
                    for (int n26 = 0; n26 < Emote.headFrames[readByte37][0].length; ++n26) {
                        Emote.headFrames[readByte37][0][n26] = conn.input().readByte();
                        Emote.headFrames[readByte37][1][n26] = conn.input().readByte();
                        Emote.headFrames[readByte37][2][n26] = conn.input().readByte();
                        Emote.headFrames[readByte37][3][n26] = conn.input().readByte();
                    }
                    final byte readByte40 = conn.input().readByte();
                    // Effect frames come last, again as four values per frame.
                    Emote.effectFrames[readByte37] = new byte[4][readByte40];
                    for (int n27 = 0; n27 < Emote.effectFrames[readByte37][0].length; ++n27) {
                        Emote.effectFrames[readByte37][0][n27] = conn.input().readByte();
                        Emote.effectFrames[readByte37][1][n27] = conn.input().readByte();
                        Emote.effectFrames[readByte37][2][n27] = conn.input().readByte();
                        Emote.effectFrames[readByte37][3][n27] = conn.input().readByte();
                    }
                    // Two single bytes close the record: the delay and the loop count for this
                    // emote index.
                    Emote.delay[readByte37] = conn.input().readByte();
                    Emote.loopCount[readByte37] = conn.input().readByte();
                    return;
                }
                case -56: {
                    final byte readByte33;
                    // Two lists follow each other with the same record layout, each prefixed by a
                    // count byte: short id, byte type, UTF name, byte level. The first list
                    // becomes setLayers' first argument.
                    final NamedValue[] array20 = new NamedValue[readByte33 = conn.input().readByte()];
                    for (int b37 = 0; b37 < readByte33; ++b37) {
                        array20[b37] = new NamedValue();
                        array20[b37].id = conn.input().readShort();
                        array20[b37].type = conn.input().readByte();
                        array20[b37].name = conn.input().readUTF();
                        array20[b37].level = conn.input().readByte();
                    }
                    final byte readByte34;
                    final NamedValue[] array21 = new NamedValue[readByte34 = conn.input().readByte()];
                    for (int b38 = 0; b38 < readByte34; ++b38) {
                        array21[b38] = new NamedValue();
                        array21[b38].id = conn.input().readShort();
                        array21[b38].type = conn.input().readByte();
                        array21[b38].name = conn.input().readUTF();
                        array21[b38].level = conn.input().readByte();
                    }
                    Game.display.setLayers(array20, array21);
                    return;
                }
                case -55: {
                    Game.display.readShopPacket(conn);
                    return;
                }
                case -53: {
                    // The title string is upper-cased, and showList reads the rest of the payload
                    // as list kind 6.
                    GameWorld.showList(conn, 6, conn.input().readUTF().toUpperCase());
                    return;
                }
                case -52: {
                    // Layout: a name, a short, a count byte, that many (name, short value, byte
                    // type) items, a byte, then an optional byte that defaults to 0 when the
                    // payload ends first.
                    final String utf5 = conn.input().readUTF();
                    final short short17 = conn.input().readShort();
                    final byte readByte32 = conn.input().readByte();
                    final Vector vector4 = new Vector<>();
                    for (int j = 0; j < readByte32; ++j) {
                        final ItemInfo il3 = new ItemInfo();
                        il3.name = conn.input().readUTF();
                        il3.value = conn.input().readShort();
                        il3.type = conn.input().readByte();
                        vector4.addElement(il3);
                    }
                    final byte readByte = conn.input().readByte();
                    int extra = 0;
                    try {
                        extra = conn.input().readByte();
                    } catch (Exception ex) {}
                    Game.display.openShop(utf5, short17, vector4, readByte, extra);
                    return;
                }
                case -51: {
                    final short short16 = conn.input().readShort();
                    // After the two-byte id, every remaining byte belongs to the image, so the
                    // buffer is sized by available() rather than by a length field.
                    final byte[] array19 = new byte[conn.input().available()];
                    conn.input().read(array19);
                    final MovingSprite movingSprite;
                    (movingSprite = (MovingSprite) ImageStore.cache.get(short16 + "")).loading = false;
                    // The cache entry is looked up under the id written as text, e.g. 42 under
                    // "42". Its loading flag is cleared before the image is decoded from the
                    // buffer, and a missing entry makes the previous line throw into the outer
                    // catch.
                    movingSprite.image = Image.createImage(array19, 0, array19.length);
                    return;
                }
                case -50: {
                    // Java evaluates arguments left to right, so the reads happen in parameter
                    // order: one string, six shorts, two bytes. Reordering the parameters would
                    // reorder the layout.
                    Game.display.showInfoPanel(conn.input().readUTF(), conn.input().readShort(), conn.input().readShort(), conn.input().readShort(), conn.input().readShort(), conn.input().readShort(), conn.input().readShort(), conn.input().readByte(), conn.input().readByte());
                    return;
                }
                case -49: {
                    // A sub-kind byte and an id byte come first. 0 starts an emitter; any other
                    // value defines the template for that id.
                    final byte readByte30 = conn.input().readByte();
                    final byte readByte31 = conn.input().readByte();
                    if (readByte30 == 0) {
                        final SpriteEntry a11;
                        // When no template is known for the id, one is requested from the server,
                        // but the emitter is still built and added right away.
                        if ((a11 = ShotEmitter.find(readByte31)) == null) {
                            PacketSender2.getInstance().requestEffect(readByte31);
                        }
                        final ShotEmitter element;
                        (element = new ShotEmitter()).id = readByte31;
                        element.mode = conn.input().readByte();
                        // count and remaining take the same byte, so a fresh emitter starts with
                        // remaining equal to count.
                        element.count = element.remaining = conn.input().readByte();
                        element.range = conn.input().readShort();
                        element.pattern = conn.input().readByte();
                        // Pattern 1 carries one angle short. Pattern 2 carries a count byte and
                        // that many x,y short pairs. Any other pattern carries neither.
                        if (element.pattern == 1) {
                            element.angle = conn.input().readShort();
                        } else if (element.pattern == 2) {
                            final byte b36 = conn.input().readByte();
                            element.offsetsX = new short[b36];
                            element.offsetsY = new short[b36];
                            for (int i = 0; i < b36; ++i) {
                                element.offsetsX[i] = conn.input().readShort();
                                element.offsetsY[i] = conn.input().readShort();
                            }
                        }
                        // Mode 0 aims at an object id; every other mode reads an x short and a y
                        // short instead.
                        if (element.mode == 0) {
                            element.target = conn.input().readShort();
                        } else {
                            element.targetX = conn.input().readShort();
                            element.targetY = conn.input().readShort();
                        }
                        GameWorld.addEmitter(element);
                        return;
                    }
                    final SpriteEntry element2;
                    (element2 = new SpriteEntry()).id = readByte31;
                    // The template reads its own fields from conn after the id, then joins
                    // ShotEmitter.templates.
                    element2.read(conn);
                    ShotEmitter.templates.addElement(element2);
                    return;
                }
                case -48: {
                    final byte readByte27;
                    // A first byte other than -1 names an animation, followed by its
                    // length-prefixed data. If findAnimation returns null the bytes are still
                    // read, so the payload is consumed, and then dropped.
                    if ((readByte27 = conn.input().readByte()) != -1) {
                        final short short15;
                        final byte[] array18 = new byte[short15 = conn.input().readShort()];
                        conn.input().read(array18);
                        final SpriteFrame array;
                        if ((array = GameResources.findAnimation(readByte27)) != null) {
                            array.load(array18, readByte27);
                            return;
                        }
                        return;
                    }
                    // With -1, two bytes follow, and every remaining byte, read one at a time, is
                    // the map effect data.
                    final byte readByte28 = conn.input().readByte();
                    final byte readByte29 = conn.input().readByte();
                    final byte[] array17 = new byte[conn.input().available()];
                    for (int b35 = 0; b35 < array17.length; ++b35) {
                        array17[b35] = conn.input().readByte();
                    }
                    GameWorld.loadMapEffect(array17, readByte28, readByte29);
                    return;
                }
                case -47: {
                    final short short14 = conn.input().readShort();
                    // The boolean is read only to step past it; the short after it gives the
                    // length of the effect data.
                    conn.input().readBoolean();
                    final short length;
                    final byte[] array16 = new byte[length = conn.input().readShort()];
                    conn.input().read(array16);
                    // Data for an effect slot that is still null is read and discarded.
                    if (GameResources.effects[short14] != null) {
                        GameResources.effects[short14].load(array16);
                        return;
                    }
                    return;
                }
                case -46: {
                    // Both sub-kinds consume their fields without using them. 0 carries a string
                    // and a byte; any other value carries two bytes and then the rest of the
                    // payload.
                    if (conn.input().readByte() == 0) {
                        conn.input().readUTF();
                        conn.input().readByte();
                        return;
                    }
                    conn.input().readByte();
                    conn.input().readByte();
                    final byte[] skipped = new byte[conn.input().available()];
                    conn.input().read(skipped);
                    return;
                }
                case -43: {
                    final byte readByte23;
                    // A positive count starts a set of images followed by animations that index
                    // into it; zero or a negative count reads nothing more.
                    if ((readByte23 = conn.input().readByte()) > 0) {
                        final Image[] array11 = new Image[readByte23];
                        for (int n15 = 0; n15 < readByte23; ++n15) {
                            try {
                                // Each image is an int length followed by that many bytes. A
                                // failure inside this try leaves that slot null, and the loop
                                // continues with the next image.
                                final byte[] array12 = new byte[conn.input().readInt()];
                                conn.input().read(array12, 0, array12.length);
                                array11[n15] = Image.createImage(array12, 0, array12.length);
                            } catch (Exception ex3) {}
                        }
                        final byte readByte24 = conn.input().readByte();
                        for (int b33 = 0; b33 < readByte24; ++b33) {
                            // Each animation record is six bytes: image index, x and y in tiles,
                            // frame count, speed and rows.
                            final AnimatedSprite2 ii2 = new AnimatedSprite2();
                            final byte readByte25 = conn.input().readByte();
                            final byte readByte26 = conn.input().readByte();
                            final byte b34 = conn.input().readByte();
                            ii2.frameCount = conn.input().readByte();
                            ii2.speed = conn.input().readByte();
                            ii2.rows = conn.input().readByte();
                            // Tile coordinates become pixels by shifting left 4, so tile (2, 5) is
                            // placed at (32, 80).
                            ii2.setPosition((short) (readByte26 << 4), (short) (b34 << 4));
                            ii2.image = array11[readByte25];
                            // The frame height is the sheet height split evenly over rows, so a
                            // 96-pixel sheet with 3 rows gives 32. A rows byte of 0 makes this
                            // division throw.
                            ii2.frameHeight = (short) (ii2.image.getHeight() / ii2.rows);
                            Game.display.addAnimation(ii2);
                        }
                        return;
                    }
                    return;
                }
                case -42: {
                    final short short12 = conn.input().readShort();
                    final byte b30;
                    // Everything after the id is a path of (x, y) byte pairs, so each array gets
                    // half the remaining byte count: 12 bytes give 6 steps. That count is cast to
                    // byte, so the path fits only while it has at most 127 steps.
                    final byte[] array9 = new byte[b30 = (byte) (conn.input().available() / 2)];
                    final byte[] array10 = new byte[b30];
                    int b31 = 0;
                    // Pairs are read until the payload is empty, which fills the arrays exactly
                    // when the remaining length is even.
                    while (conn.input().available() > 0) {
                        array9[b31] = conn.input().readByte();
                        array10[b31] = conn.input().readByte();
                        ++b31;
                    }
                    Game.display.setPath(short12, array9, array10);
                    return;
                }
                case -41: {
                    // The read order is id, byte, short, but setTarget takes id, short, byte; keep
                    // that mapping when either side changes.
                    final short short10 = conn.input().readShort();
                    final byte readByte22 = conn.input().readByte();
                    final short short11 = conn.input().readShort();
                    Game.display.setTarget(short10, short11, readByte22);
                    return;
                }
                case -39: {
                    // Arguments are evaluated left to right: a byte, a short widened to int, then
                    // an int.
                    GameWorld.setCurrency(conn.input().readByte(), (int) conn.input().readShort(), conn.input().readInt());
                    return;
                }
                case -38: {
                    // The marker block replaces all five parallel arrays with new ones sized by
                    // the count byte, so entry b29 lines up across them.
                    GameWorld.markersEnabled = conn.input().readBoolean();
                    final byte readByte20;
                    GameWorld.markerValues = new int[readByte20 = conn.input().readByte()];
                    GameWorld.markerNames = new String[readByte20];
                    GameWorld.markerTimes = new int[readByte20];
                    GameWorld.markerIds = new short[readByte20];
                    GameWorld.markerTexts = new String[readByte20];
                    for (int b29 = 0; b29 < readByte20; ++b29) {
                        GameWorld.markerValues[b29] = conn.input().readShort();
                        // Per entry the payload holds a short value, a short character id, a UTF
                        // name and, last, a UTF text that is stored in lower case.
                        final short short8 = conn.input().readShort();
                        GameWorld.markerNames[b29] = conn.input().readUTF();
                        // Marker times are stamped at arrival with the client clock in whole
                        // seconds; they are not read from the packet.
                        GameWorld.markerTimes[b29] = (int) (System.currentTimeMillis() / 1000L);
                        final Avatar ui3 = (Avatar) Game.display.findCharacter(short8);
                        GameWorld.markerIds[b29] = short8;
                        if (ui3 != null) {
                            // Any old marker effect is dropped first. A value of 0 or less
                            // therefore removes it, and a positive value replaces it with a fresh
                            // portal 5 units above the character.
                            ui3.markerEffect = null;
                        }
                        if (ui3 != null && GameWorld.markerValues[b29] > 0) {
                            ui3.markerEffect = new BlinkPortal(ui3.idX, ui3.idY - 5, (short) 1, (byte) 1, false);
                        }
                        GameWorld.markerTexts[b29] = conn.input().readUTF().toLowerCase();
                    }
                    return;
                }
                case -37: {
                    final byte readByte18;
                    if ((readByte18 = conn.input().readByte()) == 0) {
                        // Sub-kind 0 builds a title from strings[31] and a UTF text, then a target
                        // type decides which coordinates follow. Sub-kind 1 shows a notice, and
                        // sub-kind 2 fills the scroll-text screen.
                        String string3 = new StringBuffer(strings[31]).append(conn.input().readUTF()).toString();
                        final byte readByte19;
                        if ((readByte19 = conn.input().readByte()) == 0) {
                            // In both coordinate forms y is read before x, while the built text
                            // shows x first.
                            ItemStats.targetType = conn.input().readByte();
                            ItemStats.targetY = conn.input().readShort();
                            ItemStats.targetX = conn.input().readShort();
                            string3 = new StringBuffer(String.valueOf(string3)).append(strings[32]).append(ItemStats.targetX)
                                    .append(strings[33]).append(ItemStats.targetY).append(strings[34]).toString();
                        } else if (readByte19 == 1) {
                            // Type 1 stores its first byte in GameWorld.targetMode instead of
                            // ItemStats.targetType.
                            GameWorld.targetMode = conn.input().readByte();
                            ItemStats.targetY = conn.input().readShort();
                            ItemStats.targetX = conn.input().readShort();
                            string3 = new StringBuffer(String.valueOf(string3)).append(strings[35]).append(ItemStats.targetX)
                                    .append(strings[33]).append(ItemStats.targetY).toString();
                        } else if (readByte19 == 2) {
                            (GameWorld.targetTile = new Tile()).id = conn.input().readByte();
                            // Type 2 sends only an id. The position is copied from the first
                            // TimedTag unit whose targetId equals it, and is left as the new Tile
                            // has it when none matches.
                            for (int n14 = 0; n14 < Game.display.units.size(); ++n14) {
                                final Actor2 actor2;
                                if ((actor2 = (Actor2) Game.display.units.elementAt(n14)) instanceof TimedTag
                                        && ((TimedTag) actor2).targetId == GameWorld.targetTile.id) {
                                    GameWorld.targetTile.x = actor2.idX;
                                    GameWorld.targetTile.y = actor2.idY;
                                    break;
                                }
                            }
                        }
                        // noticeText is read after every target form, including unknown ones, so
                        // it is the last field of sub-kind 0.
                        GameResources.noticeText = conn.input().readUTF();
                        ItemStats.getInstance().show(string3);
                        return;
                    }
                    if (readByte18 == 1) {
                        final String readUTF8 = conn.input().readUTF();
                        Game.display.showNotice(readUTF8);
                        return;
                    }
                    if (readByte18 == 2) {
                        final String readUTF9 = conn.input().readUTF();
                        // Sub-kind 2 stores a second string in noticeText before the screen,
                        // titled with strings[36], is shown.
                        GameResources.noticeText = conn.input().readUTF();
                        ScrollTextScreen.getInstance().setText(strings[36], readUTF9);
                        ScrollTextScreen.getInstance().activate();
                        Game.refresh();
                        return;
                    }
                    return;
                }
                case -36: {
                    final byte readByte17 = conn.input().readByte();
                    // Sub-kind 0 removes a character by id; every other value carries alert text
                    // instead.
                    if (readByte17 == 0) {
                        Game.display.removeCharacter(conn.input().readShort());
                        return;
                    }
                    GameWorld.showAlert(conn.input().readUTF());
                    return;
                }
                case -35: {
                    GameWorld.showAlert(conn.input().readUTF());
                    return;
                }
                case -34: {
                    final short short7 = conn.input().readShort();
                    // The state byte is optional; if the payload ends after the id it stays 0.
                    int state = 0;
                    try {
                        state = conn.input().readByte();
                    } catch (Exception ex2) {}
                    Game.display.setCharacterState(short7, (byte) state);
                    return;
                }
                case -33: {
                    // Tile x and y become pixels by shifting left 4, e.g. (10, 4) becomes (160,
                    // 64). The short after them is a map id.
                    final int b24 = conn.input().readByte() << 4;
                    final int b25 = conn.input().readByte() << 4;
                    final short n13 = conn.input().readShort();
                    Game.display.destination = new Tile(b24, b25);
                    Game.display.destination.id = n13;
                    // The destination is stored in every case. Portals are added to the front and
                    // back effect lists only when the destination is on the current map.
                    if (Game.display.destination.id == Game.display.mapId) {
                        EffectList.front.addElement(new BlinkPortal(b24, b25, n13, (byte) 0, true));
                        EffectList.back.addElement(new BlinkPortal(b24, b25, n13, (byte) 1, true));
                        return;
                    }
                    return;
                }
                case -32: {
                    final short short6 = conn.input().readShort();
                    final byte readByte16 = conn.input().readByte();
                    final String utf4 = conn.input().readUTF();
                    // Both options' actions are built from the same id, byte and text read here,
                    // and the text also serves as the prompt.
                    Game.showOptions(utf4,
                            new ActionTask4(this, short6, readByte16, utf4),
                            new ItemUseAction2(this, short6, readByte16, utf4));
                    return;
                }
                case -31: {
                    short short2 = conn.input().readShort();
                    final byte readByte15 = conn.input().readByte();
                    final String utf3 = conn.input().readUTF();
                    final byte b23 = conn.input().readByte();
                    Game.display.addBubble(short2, readByte15, utf3, b23);
                    return;
                }
                case -30: {
                    short short3 = conn.input().readShort();
                    byte short4 = conn.input().readByte();
                    final byte b2;
                    // A count byte sizes the option list that follows the id and the byte.
                    final String[] array2 = new String[b2 = conn.input().readByte()];
                    for (int n = 0; n < b2; n++) {
                        array2[n] = conn.input().readUTF();
                    }
                    Game.display.showNpcMenu(short3, short4, array2);
                    return;
                }
                case -29: {
                    return;
                }
                case -28: {
                    final short length;
                    // A short length and that many bytes of tile data, passed whole to loadTiles.
                    final byte[] array4 = new byte[length = conn.input().readShort()];
                    conn.input().read(array4);
                    Game.display.loadTiles(array4);
                    return;
                }
                case -27: {
                    // The first byte picks where the picture goes and the second is an avatar
                    // type. -1 means no picture follows, and only the refresh below runs.
                    final byte n2 = conn.input().readByte();
                    final byte readByte = conn.input().readByte();
                    if (readByte != -1) {
                        final short length6;
                        // The picture arrives as two length-prefixed byte blocks that are combined
                        // into one image, followed by column and row counts.
                        final byte[] array6 = new byte[length6 = conn.input().readShort()];
                        for (int b4 = 0; b4 < length6; b4++) {
                            array6[b4] = conn.input().readByte();
                        }
                        final short length7;
                        final byte[] array7 = new byte[length7 = conn.input().readShort()];
                        for (int b4 = 0; b4 < length7; b4++) {
                            array7[b4] = conn.input().readByte();
                        }
                        final Image a3 = GameResources.combineImage(array6, array7);
                        final byte readByte2 = conn.input().readByte();
                        final byte readByte3 = conn.input().readByte();
                        // 0 fills the profile screen's character, and 1 fills the player, who also
                        // takes the type. 2 fills the item-stats preview when that screen is in
                        // mode 1, and otherwise only its portrait. Any other target drops the
                        // image.
                        if (n2 == 0) {
                            ProfileScreen.getInstance().character.avatarImage = a3;
                            ProfileScreen.getInstance().character.avatarCols = readByte2;
                            ProfileScreen.getInstance().character.avatarRows = readByte3;
                        } else if (n2 == 1) {
                            Game.display.player.avatarType = readByte;
                            Game.display.player.avatarImage = a3;
                            Game.display.player.avatarCols = readByte2;
                            Game.display.player.avatarRows = readByte3;
                        } else if (n2 == 2) {
                            if (ItemStats.getMode() == 1) {
                                ItemStats.preview.avatarImage = a3;
                                ItemStats.preview.avatarCols = readByte2;
                                ItemStats.preview.avatarRows = readByte3;
                            } else {
                                ItemStats.getInstance().portrait = a3;
                            }
                        }
                    }
                    // The refresh runs for every target, including when no picture came.
                    Game.refresh();
                    return;
                }
                // Has no fields of its own; the break sends it to the banner read after the
                // switch.
                case -26:
                    break;
                case -24: {
                    // Sub-kind 0 shows the string as a notice and then, through the break, reads a
                    // second string as a banner. Sub-kind 1 stops after the first string. Other
                    // values skip the notice but still read the banner.
                    final byte readByte12 = conn.input().readByte();
                    final String utf2 = conn.input().readUTF();
                    if (readByte12 == 0) {
                        NoticeScreen.getInstance().show(utf2);
                        break;
                    }
                    if (readByte12 != 1) {
                        break;
                    }
                    return;
                }
                case -22: {
                    final Avatar ui2 = new Avatar();
                    final byte b12;
                    // Sub-kind 0 describes another character for the info view; any other value is
                    // an inventory page.
                    if ((b12 = conn.input().readByte()) == 0) {
                        ui2.name = conn.input().readUTF();
                        ui2.level = conn.input().readByte();
                        ui2.animFrame = (short) 0;
                        ui2.rank = conn.input().readByte();
                        ui2.idleTime = (short) 0;
                        final byte b13 = conn.input().readByte();
                        final Vector vector2 = new Vector<>();
                        for (int b14 = 0; b14 < b13; b14++) {
                            final InventoryItem il = new InventoryItem();
                            // One byte sets category and type, and also look on the character, so
                            // look ends as the last item's category.
                            final byte category = conn.input().readByte();
                            il.category = category;
                            il.type = category;
                            ui2.look = category;
                            il.templateId = conn.input().readShort();
                            il.iconFrame = conn.input().readByte();
                            il.upgrade = conn.input().readByte();
                            il.itemId = conn.input().readShort();
                            il.color = conn.input().readByte();
                            // Exactly five option shorts follow. Attributes, bonuses and sockets
                            // take as many bytes as those arrays already hold, so their sizes in
                            // InventoryItem are part of the layout.
                            il.options = new short[5];
                            for (int n3 = 0; n3 < 5; ++n3) {
                                il.options[n3] = conn.input().readShort();
                            }
                            il.gem1 = conn.input().readByte();
                            il.gem2 = conn.input().readByte();
                            il.gem3 = conn.input().readByte();
                            il.gem4 = conn.input().readByte();
                            il.lockState = conn.input().readByte();
                            il.description = conn.input().readUTF();
                            for (int n4 = 0; n4 < il.attributes.length; ++n4) {
                                il.attributes[n4] = conn.input().readByte();
                            }
                            for (int n5 = 0; n5 < il.bonuses.length; ++n5) {
                                il.bonuses[n5] = conn.input().readByte();
                            }
                            for (int n6 = 0; n6 < il.sockets.length; ++n6) {
                                il.sockets[n6] = conn.input().readByte();
                            }
                            vector2.addElement(il);
                            final ItemData2 ii;
                            // Templates whose type is 3 through 7 trigger a resource request
                            // carrying type, subType and part, followed by updateState.
                            if ((ii = GameResources.findTileSetById(il.templateId)).type >= 3 && ii.type < 8) {
                                final ItemData2 findById = GameResources.findTileSetById(il.templateId);
                                PacketSender2.getInstance().sendRequest(2, ii.type, ii.subType, findById.part);
                                Game.updateState();
                            }
                        }
                        ui2.clanId = conn.input().readShort();
                        ui2.colorIndex = conn.input().readByte();
                        for (int n7 = 0; n7 < ui2.equipIds.length; ++n7) {
                            ui2.equipIds[n7] = conn.input().readShort();
                        }
                        ui2.guildIcon = conn.input().readByte();
                        // The guild name is present only when the icon byte is not -1.
                        if (ui2.guildIcon != -1) {
                            ui2.guildName = conn.input().readUTF();
                        }
                        ui2.setEquipment(vector2);
                        // charId is not in the payload; it is copied from the selected character
                        // when one is selected.
                        if (Game.display.selectedCharacter != null) {
                            ui2.charId = Game.display.selectedCharacter.charId;
                        }
                        GameWorld.showCharacterInfo(ui2);
                        return;
                    }
                    final Vector vector3 = new Vector<>();
                    final byte b15;
                    // A count of -1 or lower means there is nothing to show, and strings[30]
                    // appears. A count of 0 or more reads that many items.
                    if ((b15 = conn.input().readByte()) > -1) {
                        for (int n8 = 0; n8 < b15; ++n8) {
                            final InventoryItem e2;
                            (e2 = new InventoryItem()).category = e2.type = conn.input().readByte();
                            // This layout differs from the info view: itemId comes before
                            // templateId, upgrade before iconFrame, and price and iconId are
                            // added.
                            e2.itemId = conn.input().readShort();
                            e2.templateId = conn.input().readShort();
                            e2.upgrade = conn.input().readByte();
                            e2.iconFrame = conn.input().readByte();
                            e2.price = conn.input().readShort();
                            e2.iconId = conn.input().readShort();
                            e2.color = conn.input().readByte();
                            e2.options = new short[5];
                            for (int n9 = 0; n9 < 5; ++n9) {
                                e2.options[n9] = conn.input().readShort();
                            }
                            e2.gem1 = conn.input().readByte();
                            e2.gem2 = conn.input().readByte();
                            e2.gem3 = conn.input().readByte();
                            e2.gem4 = conn.input().readByte();
                            e2.lockState = conn.input().readByte();
                            e2.description = conn.input().readUTF();
                            for (int n10 = 0; n10 < e2.attributes.length; ++n10) {
                                e2.attributes[n10] = conn.input().readByte();
                            }
                            for (int n11 = 0; n11 < e2.bonuses.length; ++n11) {
                                e2.bonuses[n11] = conn.input().readByte();
                            }
                            for (int n12 = 0; n12 < e2.sockets.length; ++n12) {
                                e2.sockets[n12] = conn.input().readByte();
                            }
                            vector3.addElement(e2);
                        }
                        Image createImage = null;
                        // After the items, a rows byte comes before the sheet image, which takes
                        // every remaining byte.
                        final byte readByte11 = conn.input().readByte();
                        int b16 = 0;
                        int b17 = 0;
                        int b18 = 0;
                        final byte[] array8 = new byte[conn.input().available()];
                        while (conn.input().available() > 0) {
                            conn.input().read(array8, 0, array8.length);
                        }
                        // With image bytes present, the last argument becomes 3 when rows is 3 and
                        // 6 otherwise, the width is the sheet width and the height is one row: a
                        // 120-pixel sheet with 3 rows gives 40. With no bytes, all three stay 0
                        // and the image stays null.
                        if (array8.length > 0) {
                            createImage = GameResources.decodeImage(array8);
                            b18 = (byte) (readByte11 == 3 ? 3 : 6);
                            if (createImage != null) {
                                b16 = createImage.getWidth();
                                b17 = createImage.getHeight() / readByte11;
                            }
                        }
                        // The page id is Game.display.inventoryId, not a value from this packet.
                        Game.display.showInventory(Game.display.inventoryId, vector3, createImage, readByte11, b16, b17, (byte) b18);
                        return;
                    }
                    Game.showMessage(strings[30]);
                    return;
                }
                case -20: {
                    final int amount = conn.input().readInt();
                    // The amount is shown between strings[28] and strings[29], and the accept
                    // action keeps the same amount.
                    Game.showPrompt(new StringBuffer(strings[28]).append(amount).append(strings[29]).toString(),
                            new InviteAction(this, amount));
                    return;
                }
                case -19: {
                    // The title is read for every list kind so that the fields after it line up,
                    // yet only kinds 7 and 8 display it.
                    final byte listKind = conn.input().readByte();
                    final String title = conn.input().readUTF();
                    final Vector vector = new Vector<>();
                    if (listKind == 5) {
                        // Kind 5 is a market list with a short count. Each record is id, seller,
                        // item name, type, quantity, a long price and a state.
                        final short count = conn.input().readShort();
                        for (int i = 0; i < count; i++) {
                            final MarketItem item;
                            (item = new MarketItem()).id = conn.input().readShort();
                            item.seller = conn.input().readUTF();
                            item.itemName = conn.input().readUTF();
                            item.type = conn.input().readByte();
                            item.quantity = conn.input().readShort();
                            item.price = conn.input().readLong();
                            item.state = conn.input().readByte();
                            vector.addElement(item);
                        }
                        RankingScreen.getInstance().show(vector, listKind, strings[25]);
                        RankingScreen.getInstance().activate();
                        Game.refresh();
                        return;
                    }
                    // Other kinds hand the rest of the packet to showList with a fixed title:
                    // strings[26] for kind 4 and strings[27] for the rest.
                    if (listKind != 7 && listKind != 8) {
                        if (listKind == 4) {
                            GameWorld.showList(conn, listKind, strings[26]);
                            return;
                        }
                        GameWorld.showList(conn, listKind, strings[27]);
                        return;
                    }
                    GameWorld.showList(conn, listKind, title);
                    return;
                }
                case -18: {
                    final String text = conn.input().readUTF();
                    // strings[24] is passed as the sender of this chat line.
                    ChatScreen.getInstance().addMessage(text, strings[24]);
                    return;
                }
                case -17: {
                    final Vector vector = new Vector<>();
                    // A short count of (int id, name, status) records, shown as list kind 2 under
                    // strings[23].
                    final short count = conn.input().readShort();
                    for (int i = 0; i < count; i++) {
                        final FriendEntry entry;
                        (entry = new FriendEntry()).id = conn.input().readInt();
                        entry.name = conn.input().readUTF();
                        entry.status = conn.input().readUTF();
                        vector.addElement(entry);
                    }
                    RankingScreen.getInstance().show(vector, 2, strings[23]);
                    RankingScreen.getInstance().activate();
                    Game.refresh();
                    return;
                }
                case -13: {
                    // -1 is the value case 3 tests to decide that no clan role byte follows.
                    Game.display.player.clanId = (short) -1;
                    Game.showMessage(strings[22]);
                    return;
                }
                case -12: {
                    final MarketItem item;
                    (item = new MarketItem()).id = conn.input().readShort();
                    // The opening fields match the market list rows; then come start and end times
                    // as longs, two texts and a flag. The extra text is present only when the flag
                    // is true.
                    item.seller = conn.input().readUTF();
                    item.itemName = conn.input().readUTF();
                    item.type = conn.input().readByte();
                    item.quantity = conn.input().readShort();
                    item.price = conn.input().readLong();
                    item.startTime = conn.input().readLong();
                    item.endTime = conn.input().readLong();
                    item.info = conn.input().readUTF();
                    item.stats = conn.input().readUTF();
                    item.hasExtra = conn.input().readBoolean();
                    item.state = conn.input().readByte();
                    if (item.hasExtra) {
                        item.extra = conn.input().readUTF();
                    }
                    GameWorld.showMarketItem(item);
                    return;
                }
                case -11: {
                    // Sub-kind 0 offers two choices bound to a character id; any other value is a
                    // result message with an optional clan change.
                    if (conn.input().readByte() == 0) {
                        final short charId = conn.input().readShort();
                        final String text;
                        Game.showOptions(text = conn.input().readUTF(), new UndressAction(this, charId),
                                new ItemUseAction(this, charId));
                        return;
                    }
                    final String text = conn.input().readUTF();
                    // The boolean says whether a character id and a new clan id follow.
                    if (conn.input().readBoolean()) {
                        final short charId = conn.input().readShort();
                        final short clanId = conn.input().readShort();
                        // For the local player the clan screen is refreshed too. For anyone else
                        // the cast lookup result is written directly, so an unknown id makes the
                        // write throw and the message below is not shown.
                        if (charId == Game.display.player.charId) {
                            Game.display.player.clanId = clanId;
                            ClanScreen.getInstance().refresh();
                        } else {
                            ((Avatar) Game.display.findCharacter(charId)).clanId = clanId;
                        }
                    }
                    Game.showMessage(text);
                    return;
                }
                case -10: {
                    // Setting a clan resets clanRole to 0 before the clan screen refreshes; then
                    // the text is shown.
                    final short clanId = conn.input().readShort();
                    final String text = conn.input().readUTF();
                    Game.display.player.clanId = clanId;
                    Game.display.player.clanRole = (byte) 0;
                    ClanScreen.getInstance().refresh();
                    Game.showMessage(text);
                    return;
                }
                case -9: {
                    final short count;
                    // A short count of ids, then a text. An empty text drops the items at once;
                    // otherwise a confirm dialog holds the ids until it is answered.
                    final short[] ids = new short[count = conn.input().readShort()];
                    for (int i = 0; i < count; i++) {
                        ids[i] = conn.input().readShort();
                    }
                    final String text;
                    if ((text = conn.input().readUTF()).equals("")) {
                        Game.display.dropItems(ids);
                        return;
                    }
                    Game.showConfirm(text, new ListConfirmAction(this, ids));
                    return;
                }
                case -8: {
                    // Every resource packet starts with a kind, a pack id and a length-prefixed
                    // block; the kind decides what, if anything, follows.
                    final byte kind = conn.input().readByte();
                    final byte packId = conn.input().readByte();
                    final short length;
                    final byte[] data = new byte[length = conn.input().readShort()];
                    conn.input().read(data);
                    switch (kind) {
                        case 1:
                            ImageStore.loadIndex(data);
                            return;
                        case 2: {
                            final short length1;
                            // Kind 2 has a second length-prefixed block that is read and not
                            // passed on. Then comes a count of parts, each a length-prefixed block
                            // followed by a count of length-prefixed frames.
                            final byte[] unused = new byte[length1 = conn.input().readShort()];
                            conn.input().read(unused);
                            final byte count;
                            final byte[][] parts = new byte[count = conn.input().readByte()][];
                            final byte[][][] frames = new byte[count][][];
                            for (int i = 0; i < count; i++) {
                                parts[i] = new byte[conn.input().readShort()];
                                conn.input().read(parts[i]);
                                final byte frameCount = conn.input().readByte();
                                frames[i] = new byte[frameCount][];
                                for (int i1 = 0; i1 < frameCount; i1++) {
                                    final short frameLength = conn.input().readShort();
                                    frames[i][i1] = new byte[frameLength];
                                    conn.input().read(frames[i][i1]);
                                }
                            }
                            ImageStore.loadPack(packId, data, parts, frames);
                            return;
                        }
                        case 3:
                            ImageStore.loadData(packId, data);
                            return;
                        case 4:
                            Image.createImage(data, 0, data.length);
                            return;
                        default:
                            return;
                    }
                }
                case -7: {
                    // As in kind -53 the title is upper-cased, but the list kind is 1.
                    GameWorld.showList(conn, 1, conn.input().readUTF().toUpperCase());
                    return;
                }
                case -5: {
                    // Each message is shown as sender, strings[21] and text, with the sender also
                    // passed as the second argument.
                    final byte count = conn.input().readByte();
                    for (int i = 0; i < count; i++) {
                        final String sender = conn.input().readUTF();
                        final String message = conn.input().readUTF();
                        ChatScreen.getInstance().addMessage(new StringBuffer(String.valueOf(sender)).append(strings[21])
                                .append(message).toString(), sender);
                    }
                    return;
                }
                case 1: {
                    // The view range is raised to at least 3, so 1 becomes 3 and 5 stays 5.
                    if ((Avatar.viewRange = conn.input().readByte()) < 3) {
                        Avatar.viewRange = (byte) 3;
                    }
                    GameWorld.mapCount = conn.input().readShort();
                    // The skill count is an unsigned byte, 0 to 255. It sizes both the skill table
                    // and the player's cooldown array, and each skill's index is its record's
                    // position.
                    WalkingCharacter.skills = new SkillInfo[Avatar.skillCount = (short) conn.input().readUnsignedByte()];
                    Game.display.player.cooldowns = new long[Avatar.skillCount];
                    for (int k = 0; k < Avatar.skillCount; ++k) {
                        WalkingCharacter.skills[k] = new SkillInfo();
                        WalkingCharacter.skills[k].iconId = (short) conn.input().readUnsignedByte();
                        WalkingCharacter.skills[k].name = conn.input().readUTF();
                        WalkingCharacter.skills[k].description = conn.input().readUTF();
                        WalkingCharacter.skills[k].manaCost = conn.input().readShort();
                        WalkingCharacter.skills[k].index = (short) k;
                        WalkingCharacter.skills[k].passive = conn.input().readBoolean();
                    }
                    // Shortcut bytes fill the existing shortcuts array, so that array's length
                    // fixes how many bytes are read.
                    for (int l = 0; l < Avatar.shortcuts.length; ++l) {
                        Avatar.shortcuts[l] = conn.input().readByte();
                    }
                    // The old groups are removed first. Exactly five guide groups follow, each a
                    // count byte and that many (type, title, text, int value) records.
                    GameWorld.guideGroups.removeAllElements();
                    for (int n30 = 0; n30 < 5; ++n30) {
                        final byte readByte56 = conn.input().readByte();
                        final Vector vector5 = new Vector<>();
                        for (int n31 = 0; n31 < readByte56; ++n31) {
                            final ItemInfo2 il4;
                            (il4 = new ItemInfo2()).type = conn.input().readByte();
                            il4.title = conn.input().readUTF();
                            il4.text = conn.input().readUTF();
                            il4.value = conn.input().readInt();
                            vector5.addElement(il4);
                        }
                        GameWorld.guideGroups.addElement(vector5);
                    }
                    // The server index, server list and refine tables are read only if bytes
                    // remain at this point.
                    if (conn.input().available() > 0) {
                        GameWorld.serverIndex = conn.input().readShort();
                        final int short23 = conn.input().readUnsignedByte();
                        for (int i = 0; i < short23; ++i) {
                            // Each server entry is an unsigned byte written as decimal text, e.g.
                            // 7 becomes "7", appended to the item-stats server list.
                            final String server = new StringBuffer(String.valueOf(conn.input().readUnsignedByte())).toString();
                            ItemStats.getInstance().serverList.addElement(server);
                        }
                        // The refine tables are 5 by 5, and each cell reads its four values
                        // together: rate, gold, gem, bonus.
                        for (int b42 = 0; b42 < 5; ++b42) {
                            for (int b43 = 0; b43 < 5; ++b43) {
                                Avatar.refineRate[b42][b43] = conn.input().readByte();
                                Avatar.refineGold[b42][b43] = conn.input().readByte();
                                Avatar.refineGem[b42][b43] = conn.input().readByte();
                                Avatar.refineBonus[b42][b43] = conn.input().readByte();
                            }
                        }
                    }
                    GameWorld.expRate = conn.input().readByte();
                    GameWorld.dropRate = conn.input().readByte();
                    GameWorld.goldRate = conn.input().readByte();
                    GameWorld.eventRate = conn.input().readByte();
                    final byte readByte57;
                    GameResources.serverNames = new String[readByte57 = conn.input().readByte()];
                    GameResources.serverTypes = new byte[readByte57];
                    for (int b44 = 0; b44 < readByte57; ++b44) {
                        GameResources.serverNames[b44] = conn.input().readUTF();
                        GameResources.serverTypes[b44] = conn.input().readByte();
                    }
                    final String readUTF11 = conn.input().readUTF();
                    // The version string is saved under strings[10] only when it differs from the
                    // one held, so an unchanged version causes no write.
                    if (!LoginScreen.version.equals(readUTF11)) {
                        LoginScreen.version = readUTF11;
                        Storage.saveString(strings[10], readUTF11);
                    }
                    // One count sizes both reward rows. Each entry reads row 0's type and value,
                    // then row 1's type and value.
                    final byte readByte58 = conn.input().readByte();
                    GameWorld.rewardTypes[0] = new byte[readByte58];
                    GameWorld.rewardTypes[1] = new byte[readByte58];
                    GameWorld.rewardValues[1] = new int[readByte58];
                    GameWorld.rewardValues[0] = new int[readByte58];
                    for (int b45 = 0; b45 < readByte58; ++b45) {
                        GameWorld.rewardTypes[0][b45] = conn.input().readByte();
                        GameWorld.rewardValues[0][b45] = conn.input().readInt();
                        GameWorld.rewardTypes[1][b45] = conn.input().readByte();
                        GameWorld.rewardValues[1][b45] = conn.input().readInt();
                    }
                    final byte messageCount;
                    // Text messages are (type byte, text) pairs under a count byte.
                    TextMessage.texts = new String[messageCount = conn.input().readByte()];
                    TextMessage.types = new byte[messageCount];
                    for (int b46 = 0; b46 < messageCount; ++b46) {
                        TextMessage.types[b46] = conn.input().readByte();
                        TextMessage.texts[b46] = conn.input().readUTF();
                    }
                    GameMidlet.supportInfo = conn.input().readUTF();
                    final byte readByte59 = conn.input().readByte();
                    new StringBuffer(String.valueOf(readByte59)).append(strings[11]).toString();
                    // Each length-prefixed blob is saved under the Game.storeNames entry at the
                    // same position, so the count must stay within that array.
                    for (int b47 = 0; b47 < readByte59; ++b47) {
                        final short length;
                        final byte[] array24 = new byte[length = conn.input().readShort()];
                        for (int i1 = 0; i1 < length; i1++) {
                            array24[i1] = conn.input().readByte();
                        }
                        Storage.saveBytes(Game.storeNames[b47], array24);
                    }
                    // One byte is skipped before the sound section.
                    conn.input().readByte();
                    // Sound channels are cleared and reloaded in their own try; a failure ends the
                    // packet quietly, keeping the channels loaded so far.
                    try {
                        SoundChannelTable.channels.clear();
                        final byte aByte = conn.input().readByte();
                        for (int i = 0; i < aByte; ++i) {
                            final byte[] array25 = new byte[conn.input().readShort()];
                            conn.input().read(array25);
                            SoundChannelTable.load(i, array25);
                        }
                        return;
                    } catch (Exception ex6) {
                        return;
                    }
                }
                case 2: {
                    final String utf7;
                    // A text starting with strings[6] is a top list whose title drops its first
                    // character. A text starting with strings[7] carries a login name and key. Any
                    // other text is shown as system text.
                    if ((utf7 = conn.input().readUTF()).startsWith(strings[6])) {
                        // The top list is a count byte of (name, short, text) rows spread over
                        // three parallel arrays.
                        final String[] array26 = new String[conn.input().readByte()];
                        final short[] array27 = new short[array26.length];
                        final String[] array28 = new String[array26.length];
                        for (int n33 = 0; n33 < array26.length; ++n33) {
                            array26[n33] = conn.input().readUTF();
                            array27[n33] = conn.input().readShort();
                            array28[n33] = conn.input().readUTF();
                        }
                        Game.display.showTopList(utf7.substring(1), array26, array27, array28);
                        return;
                    }
                    if (utf7.startsWith(strings[7])) {
                        final String utf8 = conn.input().readUTF();
                        final String utf9 = conn.input().readUTF();
                        GameMidlet.loginName = utf8;
                        GameMidlet.loginKey = utf9;
                        // Name and key are kept both in GameMidlet and in Storage, under
                        // strings[8] and strings[9].
                        Storage.saveString(strings[8], utf8);
                        Storage.saveString(strings[9], utf9);
                        return;
                    }
                    Game.display.showSystemText(utf7);
                    return;
                }
                case 3: {
                    final WalkingCharacter player = Game.display.player;
                    // The main stat block sits in one try. If a read fails, the fields already
                    // read keep their new values and the rest keep their old ones. The mount and
                    // wing reads below still run, and so does onPlayerLoaded.
                    try {
                        player.charId = conn.input().readShort();
                        player.name = conn.input().readUTF();
                        // The name's pixel width in the small font is computed as soon as the name
                        // arrives.
                        player.nameWidth = (short) FontRenderer.small.stringWidth(player.name);
                        // hp and hpFull both take the first int; maxHp is the next one.
                        player.hp = player.hpFull = conn.input().readInt();
                        player.maxHp = conn.input().readInt();
                        player.mp = conn.input().readInt();
                        player.maxMp = conn.input().readInt();
                        player.level = conn.input().readByte();
                        player.look = conn.input().readByte();
                        player.exp = conn.input().readInt();
                        player.potential = conn.input().readInt();
                        player.power = conn.input().readInt();
                        player.attack = conn.input().readShort();
                        player.defense = conn.input().readShort();
                        player.agility = conn.input().readShort();
                        player.pkPoints = conn.input().readByte();
                        player.rank = conn.input().readByte();
                        player.honor = conn.input().readShort();
                        player.critical = conn.input().readShort();
                        player.dodge = conn.input().readShort();
                        player.accuracy = conn.input().readShort();
                        player.resistance = conn.input().readShort();
                        player.penetration = conn.input().readShort();
                        player.speed = conn.input().readShort();
                        player.luck = conn.input().readShort();
                        player.gold = conn.input().readInt();
                        player.points = conn.input().readShort();
                        // The skill level array is replaced with one sized by a count byte.
                        Avatar.skillLevels = new byte[conn.input().readByte()];
                        for (int n38 = 0; n38 < Avatar.skillLevels.length; ++n38) {
                            Avatar.skillLevels[n38] = conn.input().readByte();
                        }
                        player.petId = conn.input().readShort();
                        // hasPet is only switched on here; a petId of 0 or less leaves it as it
                        // was.
                        if (player.petId > 0) {
                            player.hasPet = true;
                        }
                        player.faction = conn.input().readByte();
                        final byte readByte60;
                        // A team byte v of 0 or more is stored as v - 1, so 1 gives 0 and 0 gives
                        // -1. A negative byte leaves teamIndex unchanged.
                        if ((readByte60 = conn.input().readByte()) >= 0) {
                            player.teamIndex = (byte) (readByte60 - 1);
                        }
                        player.teamColor = conn.input().readByte();
                        player.teamRank = conn.input().readByte();
                        player.status = conn.input().readByte();
                        player.clanId = conn.input().readShort();
                        // The role byte is present only for clan members, i.e. those with a clanId
                        // other than -1.
                        if (player.clanId != -1) {
                            Game.display.player.clanRole = conn.input().readByte();
                        }
                        // For a player without a clan no role was read, so this test sees the
                        // clanRole left from earlier. The flag byte is present only when that role
                        // is 0.
                        if (Game.display.player.clanRole == 0) {
                            Avatar.clanFlag = conn.input().readBoolean();
                        }
                        player.pkMode = conn.input().readBoolean();
                        player.mode = conn.input().readByte();
                        player.mountType = conn.input().readByte();
                        player.mountLevel = conn.input().readByte();
                        player.vipLevel = conn.input().readShort();
                        player.vipPoints = conn.input().readInt();
                        player.vipDays = conn.input().readShort();
                        player.coupons = conn.input().readInt();
                        player.title = conn.input().readUTF();
                        player.isAdmin = conn.input().readBoolean();
                        // From here on, each group is optional and defaults to -1 when its read
                        // fails. Once one group runs past the end, every later read fails too, so
                        // all remaining groups take their defaults.
                        int n39;
                        int n40;
                        try {
                            n39 = conn.input().readShort();
                            n40 = conn.input().readByte();
                        } catch (Exception ex7) {
                            n39 = -1;
                            n40 = -1;
                        }
                        Game.display.player.setWing(n39, n40);
                        int n41;
                        int n42;
                        int n43;
                        try {
                            n41 = conn.input().readShort();
                            n42 = conn.input().readByte();
                            n43 = conn.input().readShort();
                        } catch (Exception ex8) {
                            n41 = -1;
                            n42 = -1;
                            n43 = -1;
                        }
                        Game.display.player.setAura(n41, n42, n43);
                        int n44;
                        int n45;
                        int n46;
                        try {
                            n44 = conn.input().readShort();
                            n45 = conn.input().readShort();
                            n46 = conn.input().readShort();
                        } catch (Exception ex9) {
                            n44 = -1;
                            n45 = -1;
                            n46 = -1;
                        }
                        Game.display.player.setEffects((short) n44, (short) n45, (short) n46);
                        // Buffs and hints share one try: a count byte of (short, byte) pairs, then
                        // a hint text split on strings[12]. An empty text clears the hints.
                        try {
                            final byte readByte61;
                            final short[] array33 = new short[readByte61 = conn.input().readByte()];
                            final byte[] array34 = new byte[readByte61];
                            for (int n47 = 0; n47 < readByte61; ++n47) {
                                array33[n47] = conn.input().readShort();
                                array34[n47] = conn.input().readByte();
                            }
                            Game.display.player.setBuffs(array33, array34);
                            final String utf10;
                            if (!(utf10 = conn.input().readUTF()).equals("")) {
                                ItemStats.hints = GameWorldUtil.split(utf10, strings[12]);
                            } else {
                                ItemStats.hints = null;
                            }
                        } catch (Exception ex10) {}
                        int n48;
                        try {
                            n48 = conn.input().readShort();
                        } catch (Exception ex11) {
                            n48 = -1;
                        }
                        Game.display.player.costumeId = (short) n48;
                    } catch (Exception ex12) {}
                    // Mount fields are read outside the stat block's try. When they are missing,
                    // kind and id become -1 and star and color become 0.
                    int n50;
                    int n51;
                    int n52;
                    int n53;
                    try {
                        n50 = conn.input().readByte();
                        n51 = conn.input().readShort();
                        n52 = conn.input().readByte();
                        n53 = conn.input().readByte();
                    } catch (Exception ex13) {
                        n50 = -1;
                        n51 = -1;
                        n52 = 0;
                        n53 = 0;
                    }
                    Game.display.player.mountKind = (byte) n50;
                    Game.display.player.mountId = (short) n51;
                    Game.display.player.mountStar = (byte) n52;
                    Game.display.player.mountColor = (byte) n53;
                    // Wing fields follow the same rule: kind and id become -1 and star 0 when they
                    // are absent.
                    int n55;
                    int n56;
                    int n57;
                    try {
                        n55 = conn.input().readByte();
                        n56 = conn.input().readShort();
                        n57 = conn.input().readByte();
                    } catch (Exception ex14) {
                        n55 = -1;
                        n56 = -1;
                        n57 = 0;
                    }
                    Game.display.player.wingKind = (byte) n55;
                    Game.display.player.wingId = (short) n56;
                    Game.display.player.wingStar = (byte) n57;
                    // onPlayerLoaded runs once every field, read or defaulted, is in place.
                    Game.display.onPlayerLoaded();
                    return;
                }
                case 4: {
                    // The payload is a run of monster records read until it is empty. If a record
                    // lacks its optional fields, those reads take bytes from the next record, so
                    // every record but the last must carry all of them.
                    while (conn.input().available() > 0) {
                        final byte readByte62 = conn.input().readByte();
                        // The second field is an unsigned byte widened to short, 0 to 255.
                        final short n58 = (short) conn.input().readUnsignedByte();
                        final short short24 = conn.input().readShort();
                        final short short25 = conn.input().readShort();
                        final short short26 = conn.input().readShort();
                        final byte readByte63 = conn.input().readByte();
                        int n59 = 0;
                        // The defaults when trailing reads fail are -1 for the int, 0 for the
                        // type-1 extra byte, -1 for the next byte and true for the flag.
                        int readInt = -1;
                        try {
                            readInt = conn.input().readInt();
                        } catch (Exception ex15) {}
                        try {
                            // The extra byte exists only for records whose first byte is 1.
                            if (readByte62 == 1) {
                                n59 = conn.input().readByte();
                            }
                        } catch (Exception ex16) {}
                        int b48 = -1;
                        try {
                            b48 = conn.input().readByte();
                        } catch (Exception ex17) {}
                        int b49 = 1;
                        try {
                            b49 = conn.input().readBoolean() ? 1 : 0;
                        } catch (Exception ex18) {}
                        Game.display.addMonster(readByte62, n58, short24, short25, short26, readByte63, readInt, (byte) n59, (byte) b48, b49 != 0);
                    }
                    return;
                }
                case 5: {
                    // While characters are hidden, the whole packet is ignored without being read.
                    if (!Game.display.charactersVisible) {
                        return;
                    }
                    final short short27 = conn.input().readShort();
                    final Avatar ui4;
                    // Only a character already known to the display is updated; for an unknown id
                    // nothing more is read.
                    if ((ui4 = (Avatar) Game.display.findCharacter(short27)) != null) {
                        ui4.charId = short27;
                        // animFrame is reset unless the character's previous state is -1; the new
                        // state arrives later in the record.
                        if (ui4.state != -1) {
                            ui4.animFrame = (short) 0;
                        }
                        ui4.name = conn.input().readUTF();
                        ui4.idX = conn.input().readShort();
                        ui4.idY = conn.input().readShort();
                        ui4.hp = conn.input().readInt();
                        ui4.maxHp = conn.input().readInt();
                        ui4.mp = conn.input().readInt();
                        ui4.maxMp = conn.input().readInt();
                        ui4.level = conn.input().readByte();
                        ui4.look = conn.input().readByte();
                        // Equipment slot bytes are read straight into the existing array, followed
                        // by one icon short per slot, so that array's length is part of the
                        // layout.
                        conn.input().read(ui4.equipSlots, 0, ui4.equipSlots.length);
                        for (int b50 = 0; b50 < ui4.equipSlots.length; ++b50) {
                            ui4.equipIcons[b50] = conn.input().readShort();
                        }
                        ui4.petId = conn.input().readShort();
                        ui4.petLevel = conn.input().readByte();
                        ui4.potential = conn.input().readShort();
                        ui4.power = conn.input().readShort();
                        ui4.rank = conn.input().readByte();
                        ui4.pkPoints = conn.input().readByte();
                        final byte readByte64;
                        // The same team rule as for the player applies: a byte v of 0 or more is
                        // stored as v - 1.
                        if ((readByte64 = conn.input().readByte()) >= 0) {
                            ui4.teamIndex = (byte) (readByte64 - 1);
                        }
                        ui4.teamColor = conn.input().readByte();
                        ui4.teamRank = conn.input().readByte();
                        ui4.status = conn.input().readByte();
                        ui4.clanId = conn.input().readShort();
                        ui4.state = conn.input().readByte();
                        // The role byte follows only when the clanId is not -1.
                        if (ui4.clanId != -1) {
                            ui4.clanRole = conn.input().readByte();
                        }
                        ui4.colorIndex = conn.input().readByte();
                        for (int n60 = 0; n60 < ui4.equipIds.length; ++n60) {
                            ui4.equipIds[n60] = conn.input().readShort();
                        }
                        ui4.pkMode = conn.input().readBoolean();
                        // The look is rebuilt and the world updated after the core fields and
                        // before the mount and extra groups are read. A true boolean after that
                        // makes the loader request this character's details.
                        ui4.updateLook();
                        GameWorld.updateCharacter(ui4);
                        if (conn.input().readBoolean()) {
                            Game.display.loader.requestDetails(ui4.charId);
                        }
                        ui4.mountType = conn.input().readByte();
                        ui4.mountLevel = conn.input().readByte();
                        ui4.isAdmin = conn.input().readBoolean();
                        // The optional groups mirror the player packet's tail: wing, aura,
                        // effects, buffs, costume, mount and wing fields, each defaulting when its
                        // read fails.
                        int n61;
                        int n62;
                        try {
                            n61 = conn.input().readShort();
                            n62 = conn.input().readByte();
                        } catch (Exception ex19) {
                            n61 = -1;
                            n62 = -1;
                        }
                        ui4.setWing(n61, n62);
                        int n63;
                        int n64;
                        int n65;
                        try {
                            n63 = conn.input().readShort();
                            n64 = conn.input().readByte();
                            n65 = conn.input().readShort();
                        } catch (Exception ex20) {
                            n63 = -1;
                            n64 = -1;
                            n65 = -1;
                        }
                        ui4.setAura(n63, n64, n65);
                        int n66;
                        int n67;
                        int n68;
                        try {
                            n66 = conn.input().readShort();
                            n67 = conn.input().readShort();
                            n68 = conn.input().readShort();
                        } catch (Exception ex21) {
                            n66 = -1;
                            n67 = -1;
                            n68 = -1;
                        }
                        ui4.setEffects((short) n66, (short) n67, (short) n68);
                        try {
                            final byte readByte65;
                            final short[] array35 = new short[readByte65 = conn.input().readByte()];
                            final byte[] array36 = new byte[readByte65];
                            for (int n69 = 0; n69 < readByte65; ++n69) {
                                array35[n69] = conn.input().readShort();
                                array36[n69] = conn.input().readByte();
                            }
                            ui4.setBuffs(array35, array36);
                        } catch (Exception ex22) {}
                        int n70;
                        try {
                            n70 = conn.input().readShort();
                        } catch (Exception ex23) {
                            n70 = -1;
                        }
                        ui4.costumeId = (short) n70;
                        int n71;
                        int n72;
                        int n73;
                        int n74;
                        try {
                            n71 = conn.input().readByte();
                            n72 = conn.input().readShort();
                            n73 = conn.input().readByte();
                            n74 = conn.input().readByte();
                        } catch (Exception ex24) {
                            n71 = -1;
                            n72 = -1;
                            n73 = 0;
                            n74 = 0;
                        }
                        ui4.mountKind = (byte) n71;
                        ui4.mountId = (short) n72;
                        ui4.mountStar = (byte) n73;
                        ui4.mountColor = (byte) n74;
                        int n76;
                        int n77;
                        int n78;
                        try {
                            n76 = conn.input().readByte();
                            n77 = conn.input().readShort();
                            n78 = conn.input().readByte();
                        } catch (Exception ex25) {
                            n76 = -1;
                            n77 = -1;
                            n78 = 0;
                        }
                        ui4.wingKind = (byte) n76;
                        ui4.wingId = (short) n77;
                        ui4.wingStar = (byte) n78;
                        return;
                    }
                    return;
                }
                case 6: {
                    // Kinds 6 and 9 share this layout: 6 adds a projectile and 9 updates one.
                    final short short28 = conn.input().readShort();
                    final short short29 = conn.input().readShort();
                    final byte readByte66 = conn.input().readByte();
                    final int int1 = conn.input().readInt();
                    final int int2 = conn.input().readInt();
                    final byte b1 = conn.input().readByte();
                    final byte b2 = conn.input().readByte();
                    final byte b3 = conn.input().readByte();
                    final byte b4 = conn.input().readByte();
                    Game.display.addProjectile(short28, short29, readByte66, int1, int2, b1, b2, b3, b4);
                    return;
                }
                case 7: {
                    final ItemDetails2 il2;
                    (il2 = new ItemDetails2()).sourceId = conn.input().readShort();
                    // The skill id is an unsigned byte, so values 128 to 255 stay positive.
                    il2.skillId = (short) conn.input().readUnsignedByte();
                    il2.targetId = conn.input().readShort();
                    il2.value = conn.input().readShort();
                    il2.hp = conn.input().readInt();
                    il2.flag = conn.input().readByte();
                    il2.effect = conn.input().readByte();
                    il2.mp = conn.input().readInt();
                    il2.extra = conn.input().readInt();
                    Game.display.applyAttack(il2);
                    return;
                }
                case 8: {
                    // The payload is a list of object ids, each removed in turn until no bytes
                    // remain.
                    while (conn.input().available() > 0) {
                        final short objectId = conn.input().readShort();
                        Game.display.removeObject(objectId);
                    }
                    return;
                }
                case 9: {
                    final short short28 = conn.input().readShort();
                    final short short29 = conn.input().readShort();
                    final byte readByte66 = conn.input().readByte();
                    final int int1 = conn.input().readInt();
                    final int int2 = conn.input().readInt();
                    final byte b1 = conn.input().readByte();
                    final byte b2 = conn.input().readByte();
                    final byte b3 = conn.input().readByte();
                    final byte b4 = conn.input().readByte();
                    Game.display.updateProjectile(short28, short29, readByte66, int1, int2, b1, b2, b3, b4);
                    return;
                }
                case 10: {
                    final short short1 = conn.input().readShort();
                    final short short2 = conn.input().readShort();
                    final int int1 = conn.input().readInt();
                    final int int2 = conn.input().readInt();
                    Game.display.updateHp(short1, short2, int1, int2);
                    return;
                }
                case 11: {
                    Game.display.clearObjects();
                    return;
                }
                case 12: {
                    final short short30 = conn.input().readShort();
                    final short short31 = conn.input().readShort();
                    final short short32 = conn.input().readShort();
                    // The optional byte defaults to -1, and it is written to AttackEvent.mode only
                    // after the drop has been added.
                    int readByte70 = -1;
                    try {
                        readByte70 = conn.input().readByte();
                    } catch (Exception ex26) {
                        ex26.printStackTrace();
                    }
                    final short short33 = conn.input().readShort();
                    final String utf11 = conn.input().readUTF();
                    byte[] array37 = null;
                    try {
                        // When the flag is true, the rest of the payload is image data. The loop
                        // repeats read until the counted total reaches the buffer length or read
                        // reports -1.
                        if (conn.input().readBoolean()) {
                            int total = 0;
                            array37 = new byte[conn.input().available()];
                            for (int count = 0; count != -1 && total < array37.length; count = conn.input().read(array37, 0, array37.length - total), total += count) {}
                        }
                    } catch (Exception ex27) {}
                    Game.display.addItemDrop(short30, short31, short32, short33, utf11, array37);
                    AttackEvent.mode = (byte) readByte70;
                    return;
                }
                case 13: {
                    // A count of -1 turns the packet into a message. Otherwise that many
                    // character-slot records follow, then a second pass of optional extras.
                    final byte j = conn.input().readByte();
                    if (j == -1) {
                        Game.showMessage(conn.input().readUTF());
                        return;
                    }
                    final WalkingCharacter[] array39 = new WalkingCharacter[j];
                    for (int b53 = 0; b53 < j; ++b53) {
                        array39[b53] = new WalkingCharacter();
                        array39[b53].accountId = conn.input().readInt();
                        array39[b53].name = conn.input().readUTF();
                        array39[b53].level = conn.input().readByte();
                        final byte readByte71 = conn.input().readByte();
                        for (int n81 = 0; n81 < readByte71; ++n81) {
                            // Each appearance pair is a slot byte and a value: 0 is hair, 1 head,
                            // 2 body, 3 through 7 weapon slot and id, 19 legs, and other slots are
                            // ignored. When several weapon pairs arrive, the last one wins.
                            final byte readByte72 = conn.input().readByte();
                            final byte readByte73 = conn.input().readByte();
                            if (readByte72 == 0) {
                                array39[b53].hair = readByte73;
                            } else if (readByte72 == 1) {
                                array39[b53].head = readByte73;
                            } else if (readByte72 == 2) {
                                array39[b53].body = readByte73;
                            } else if (readByte72 != 3 && readByte72 != 4 && readByte72 != 5 && readByte72 != 6 && readByte72 != 7) {
                                if (readByte72 == 19) {
                                    array39[b53].legs = readByte73;
                                }
                            } else {
                                array39[b53].weaponSlot = readByte72;
                                array39[b53].weaponId = readByte73;
                            }
                        }
                        array39[b53].mapId = conn.input().readShort();
                        array39[b53].slot = conn.input().readByte();
                        array39[b53].mountType = conn.input().readByte();
                        array39[b53].rankPoints = conn.input().readShort();
                        // A byte other than -1 means two length-prefixed blocks follow, combined
                        // into the avatar image, plus its column and row counts.
                        if (conn.input().readByte() != -1) {
                            final short length40;
                            final byte[] array40 = new byte[length40 = conn.input().readShort()];
                            for (int n82 = 0; n82 < length40; ++n82) {
                                array40[n82] = conn.input().readByte();
                            }
                            final short length41;
                            final byte[] array41 = new byte[length41 = conn.input().readShort()];
                            for (int n83 = 0; n83 < length41; ++n83) {
                                array41[n83] = conn.input().readByte();
                            }
                            array39[b53].avatarImage = GameResources.combineImage(array40, array41);
                            array39[b53].avatarCols = conn.input().readByte();
                            array39[b53].avatarRows = conn.input().readByte();
                        }
                    }
                    // In the second pass, an int is read for each slot and compared with that
                    // slot's accountId. Only a match reads the nine extra fields, which default to
                    // -1 when they run out.
                    for (int n84 = 0; n84 < j; ++n84) {
                        int n85;
                        try {
                            n85 = conn.input().readInt();
                        } catch (Exception ex28) {
                            n85 = -1;
                        }
                        if (n85 != -1 && array39[n84].accountId == n85) {
                            int n86;
                            int n87;
                            int n88;
                            int n89;
                            int n90;
                            int n91;
                            int n92;
                            int n93;
                            int n94;
                            try {
                                n86 = conn.input().readShort();
                                n87 = conn.input().readByte();
                                n88 = conn.input().readByte();
                                n89 = conn.input().readShort();
                                n90 = conn.input().readByte();
                                n91 = conn.input().readByte();
                                n92 = conn.input().readShort();
                                n93 = conn.input().readByte();
                                n94 = conn.input().readByte();
                            } catch (Exception ex29) {
                                n86 = -1;
                                n87 = -1;
                                n88 = -1;
                                n89 = -1;
                                n90 = -1;
                                n91 = -1;
                                n92 = -1;
                                n93 = -1;
                                n94 = -1;
                            }
                            array39[n84].wingId = (short) n86;
                            array39[n84].wingKind = (byte) n87;
                            array39[n84].wingStar = (byte) n88;
                            array39[n84].mountId = (short) n89;
                            array39[n84].mountKind = (byte) n90;
                            array39[n84].mountColor = (byte) n91;
                            array39[n84].auraId = (short) n92;
                            array39[n84].auraLevel = (short) n93;
                            array39[n84].mountStar = (byte) n94;
                        }
                    }
                    // Both passes finish before the list is handed to the screen and shown.
                    ItemListScreen2.getInstance().setItems(array39);
                    ItemListScreen2.getInstance().activate();
                    return;
                }
                case 14: {
                    Game.showMessage(strings[16]);
                    return;
                }
                case 15: {
                    // Sub-kind 0 is a shop with items, five shorts, an optional text and an
                    // optional task; any other value is an inventory page with an image.
                    if (conn.input().readByte() == 0) {
                        final Vector vector6 = new Vector<>();
                        final short short34 = conn.input().readShort();
                        final byte readByte76 = conn.input().readByte();
                        for (int n95 = 0; n95 < readByte76; ++n95) {
                            final InventoryItem il5;
                            (il5 = new InventoryItem()).category = il5.type = conn.input().readByte();
                            il5.itemId = conn.input().readShort();
                            il5.templateId = conn.input().readShort();
                            il5.upgrade = conn.input().readByte();
                            il5.iconFrame = conn.input().readByte();
                            il5.price = conn.input().readShort();
                            il5.iconId = conn.input().readShort();
                            il5.color = conn.input().readByte();
                            // This item layout adds stars, and after the description an expiry in
                            // minutes as an unsigned short (0 to 65535) plus count-prefixed
                            // (unsigned byte, short) effect pairs, added after the old effects are
                            // cleared.
                            il5.stars = conn.input().readByte();
                            il5.gem1 = conn.input().readByte();
                            il5.gem2 = conn.input().readByte();
                            il5.gem3 = conn.input().readByte();
                            il5.gem4 = conn.input().readByte();
                            il5.lockState = conn.input().readByte();
                            il5.description = conn.input().readUTF();
                            il5.effects.removeAllElements();
                            // receivedTime is stamped with the client clock at arrival; it is not
                            // read from the packet.
                            il5.receivedTime = System.currentTimeMillis();
                            il5.expireMinutes = conn.input().readUnsignedShort();
                            final byte readByte77 = conn.input().readByte();
                            for (int b54 = 0; b54 < readByte77; ++b54) {
                                final ItemRef e3 = new ItemRef((short) conn.input().readUnsignedByte(), conn.input().readShort());
                                il5.effects.addElement(e3);
                            }
                            il5.visible = true;
                            vector6.addElement(il5);
                        }
                        final byte readByte78 = conn.input().readByte();
                        final short[] array42 = new short[5];
                        array42[0] = (short) -1;
                        array42[1] = (short) -1;
                        array42[2] = (short) -1;
                        array42[3] = (short) -1;
                        array42[4] = (short) -1;
                        final short[] array43 = array42;
                        for (int n96 = 0; n96 < array43.length; ++n96) {
                            array43[n96] = conn.input().readShort();
                        }
                        final byte readByte79 = conn.input().readByte();
                        int b55 = 0;
                        String utf12 = "";
                        // A byte of -1 means the text and its byte are absent, leaving them at ""
                        // and 0.
                        if (readByte79 != -1) {
                            utf12 = conn.input().readUTF();
                            b55 = conn.input().readByte();
                        }
                        final byte readByte80 = conn.input().readByte();
                        Task il6 = null;
                        // A byte other than -1 means a task follows. Its start time is the current
                        // time, and its progress counters start at 0.
                        if (readByte80 != -1) {
                            (il6 = new Task()).kind = conn.input().readByte();
                            il6.targetId = conn.input().readShort();
                            il6.count = conn.input().readByte();
                            il6.text = conn.input().readUTF();
                            il6.duration = conn.input().readInt();
                            il6.startTime = System.currentTimeMillis();
                            il6.progress = (short) 0;
                            il6.done = (short) 0;
                            il6.frameIndex2 = (byte) 12;
                        }
                        Game.display.showShop(short34, vector6, readByte78, readByte79, utf12, il6, array43, (byte) b55);
                        return;
                    }
                    final Vector vector7 = new Vector<>();
                    final short short35 = conn.input().readShort();
                    final byte readByte78;
                    // A count of -1 or lower reads nothing further and shows nothing.
                    if ((readByte78 = conn.input().readByte()) > -1) {
                        for (int b57 = 0; b57 < readByte78; ++b57) {
                            final InventoryItem e4;
                            (e4 = new InventoryItem()).category = e4.type = conn.input().readByte();
                            e4.itemId = conn.input().readShort();
                            e4.templateId = conn.input().readShort();
                            e4.upgrade = conn.input().readByte();
                            e4.iconFrame = conn.input().readByte();
                            e4.price = conn.input().readShort();
                            e4.iconId = conn.input().readShort();
                            e4.color = conn.input().readByte();
                            e4.stars = conn.input().readByte();
                            e4.gem1 = conn.input().readByte();
                            e4.gem2 = conn.input().readByte();
                            e4.gem3 = conn.input().readByte();
                            e4.gem4 = conn.input().readByte();
                            e4.lockState = conn.input().readByte();
                            e4.description = conn.input().readUTF();
                            e4.effects.removeAllElements();
                            final byte readByte79 = conn.input().readByte();
                            for (int b58 = 0; b58 < readByte79; ++b58) {
                                final ItemRef e5 = new ItemRef((short) conn.input().readUnsignedByte(), conn.input().readShort());
                                e4.effects.addElement(e5);
                            }
                            e4.visible = true;
                            vector7.addElement(e4);
                        }
                        final byte readByte80 = conn.input().readByte();
                        Image array44 = null;
                        int b59 = 0;
                        int b60 = 0;
                        // With no image bytes the last argument is 1 here, where kind -22 passes
                        // 0. With bytes present it is 3 for 3 rows and 6 otherwise.
                        int b61 = 1;
                        final byte[] array45 = new byte[conn.input().available()];
                        while (conn.input().available() > 0) {
                            conn.input().read(array45, 0, array45.length);
                        }
                        if (array45.length > 0) {
                            array44 = GameResources.decodeImage(array45);
                            b61 = (byte) (readByte80 == 3 ? 3 : 6);
                            if (array44 != null) {
                                b59 = array44.getWidth();
                                b60 = array44.getHeight() / readByte80;
                            }
                        }
                        // The item-stats scroll is reset to 0 before the page is shown.
                        ItemStats.getInstance().scroll = 0;
                        Game.display.showInventory(short35, vector7, array44, readByte80, b59, b60, (byte) b61);
                        return;
                    }
                    return;
                }
                case 16: {
                    // The sub-kind chooses the optional blocks, in this fixed order: for 0 the exp
                    // long and skill levels, for 1 the items, then silver for every sub-kind, for
                    // 2 two lookup lists, for 3 the skill order, and diamond last for all.
                    final byte readByte81 = conn.input().readByte();
                    // The level array has one slot per skill counted in kind 1; a skill index at
                    // or above that count makes the store throw.
                    final int[] array46 = new int[Avatar.skillCount];
                    long n98 = 0L;
                    try {
                        if (readByte81 == 0) {
                            n98 = conn.input().readLong();
                            array46[0] = 0;
                            final int n99 = conn.input().readUnsignedByte();
                            for (int n100 = 0; n100 < n99; ++n100) {
                                final int readUnsignedByte2 = conn.input().readUnsignedByte();
                                final int n101 = conn.input().readInt();
                                // Each pair updates both the shared skill table and the array sent
                                // to the panel.
                                WalkingCharacter.skills[readUnsignedByte2].level = n101;
                                array46[readUnsignedByte2] = n101;
                            }
                        }
                        final Vector vector8 = new Vector<>();
                        if (readByte81 == 1) {
                            final short short36 = conn.input().readShort();
                            for (int n102 = 0; n102 < short36; ++n102) {
                                final InventoryItem il7;
                                (il7 = new InventoryItem()).category = conn.input().readByte();
                                il7.itemId = conn.input().readShort();
                                il7.templateId = conn.input().readShort();
                                il7.upgrade = conn.input().readByte();
                                il7.iconFrame = conn.input().readByte();
                                il7.price = conn.input().readShort();
                                il7.iconId = conn.input().readShort();
                                il7.type = conn.input().readByte();
                                il7.durability = conn.input().readByte();
                                il7.maxDurability = conn.input().readByte();
                                il7.color = conn.input().readByte();
                                il7.gem1 = conn.input().readByte();
                                il7.gem2 = conn.input().readByte();
                                il7.gem3 = conn.input().readByte();
                                il7.gem4 = conn.input().readByte();
                                il7.lockState = conn.input().readByte();
                                il7.description = conn.input().readUTF();
                                il7.effects.removeAllElements();
                                il7.receivedTime = System.currentTimeMillis();
                                il7.expireMinutes = conn.input().readUnsignedShort();
                                final byte readByte82 = conn.input().readByte();
                                for (int n103 = 0; n103 < readByte82; ++n103) {
                                    final ItemRef e6 = new ItemRef((short) conn.input().readUnsignedByte(), conn.input().readShort());
                                    il7.effects.addElement(e6);
                                }
                                il7.inUse = conn.input().readByte();
                                il7.visible = true;
                                vector8.addElement(il7);
                            }
                        }
                        Game.display.player.silver = conn.input().readInt();
                        final Vector vector9 = new Vector<>();
                        if (readByte81 == 2) {
                            final byte readByte83 = conn.input().readByte();
                            for (int b63 = 0; b63 < readByte83; ++b63) {
                                final LookupTables i4;
                                (i4 = new LookupTables()).id = conn.input().readShort();
                                // One byte is skipped after each id. The second list also skips a
                                // byte after the name, and adds a duration stamped with the
                                // arrival time.
                                conn.input().readByte();
                                i4.level = conn.input().readByte();
                                i4.gender = conn.input().readByte();
                                i4.name = conn.input().readUTF();
                                i4.message = conn.input().readUTF();
                                i4.status = conn.input().readByte();
                                vector9.addElement(i4);
                            }
                            final byte readByte85 = conn.input().readByte();
                            for (int b64 = 0; b64 < readByte85; ++b64) {
                                final LookupTables j2;
                                (j2 = new LookupTables()).id = conn.input().readShort();
                                conn.input().readByte();
                                j2.level = conn.input().readByte();
                                j2.name = conn.input().readUTF();
                                conn.input().readByte();
                                j2.message = conn.input().readUTF();
                                j2.duration = conn.input().readInt();
                                j2.time = System.currentTimeMillis();
                                j2.status = conn.input().readByte();
                                vector9.addElement(j2);
                            }
                        }
                        if (readByte81 == 3) {
                            WalkingCharacter.skillOrder = new short[conn.input().readByte()];
                            for (int b65 = 0; b65 < WalkingCharacter.skillOrder.length; ++b65) {
                                WalkingCharacter.skillOrder[b65] = conn.input().readShort();
                            }
                        }
                        Game.display.player.diamond = conn.input().readInt();
                        Game.display.showCharacterPanel(n98, array46, vector8, vector9, readByte81);
                        return;
                    } catch (Exception ex30) {
                        // Any failure in this kind lands here, so the panel is not shown, while
                        // fields set before the failure, such as silver, keep their new values.
                        new StringBuffer(strings[15]).append(readByte81).append(ex30.toString()).toString();
                        return;
                    }
                }
                case 17: {
                    try {
                        final SkillEffect il8;
                        (il8 = new SkillEffect()).casterId = conn.input().readShort();
                        // Each frame is a type byte, a short index, x and y shorts and a short
                        // value, all under a count byte.
                        il8.targetId = conn.input().readShort();
                        il8.skill = conn.input().readByte();
                        il8.damage = conn.input().readInt();
                        il8.level = conn.input().readByte();
                        il8.frames = new SpriteFrame3[conn.input().readByte()];
                        for (int n104 = 0; n104 < il8.frames.length; ++n104) {
                            il8.frames[n104] = new SpriteFrame3();
                            il8.frames[n104].type = conn.input().readByte();
                            final String string9 = new StringBuffer(String.valueOf(il8.frames[n104].type))
                                    .append(strings[13]).toString();
                            il8.frames[n104].index = conn.input().readShort();
                            final String string10 = new StringBuffer(String.valueOf(string9)).append(il8.frames[n104].index)
                                    .append(strings[13]).toString();
                            il8.frames[n104].x = conn.input().readShort();
                            final String string11 = new StringBuffer(String.valueOf(string10)).append(il8.frames[n104].x)
                                    .append(strings[13]).toString();
                            il8.frames[n104].y = conn.input().readShort();
                            final String string12 = new StringBuffer(String.valueOf(string11)).append(il8.frames[n104].y)
                                    .append(strings[13]).toString();
                            il8.frames[n104].value = conn.input().readShort();
                            new StringBuffer(String.valueOf(string12)).append(il8.frames[n104].value)
                                    .append(strings[13]).toString();
                        }
                        // The three trailing bytes are taken only while bytes remain, checked one
                        // by one: direction, a byte that is skipped, then flags.
                        if (conn.input().available() > 0) {
                            il8.direction = conn.input().readByte();
                        }
                        if (conn.input().available() > 0) {
                            conn.input().readByte();
                        }
                        if (conn.input().available() > 0) {
                            il8.flags = conn.input().readByte();
                        }
                        Game.display.showSkillEffect(il8);
                        return;
                    } catch (Exception ex31) {
                        // A failure here leaves the effect unshown and does not reach the outer
                        // catch.
                        new StringBuffer(strings[14]).append(ex31.toString()).toString();
                        return;
                    }
                }
                case 18: {
                    final short short37 = conn.input().readShort();
                    final InventoryItem ii3;
                    (ii3 = new InventoryItem()).type = ii3.category = conn.input().readByte();
                    // Type and category come from one byte, then the owner. In this layout iconId
                    // comes before price, the reverse of the inventory layouts.
                    ii3.ownerId = conn.input().readShort();
                    ii3.itemId = conn.input().readShort();
                    ii3.templateId = conn.input().readShort();
                    ii3.upgrade = conn.input().readByte();
                    ii3.iconFrame = conn.input().readByte();
                    ii3.iconId = conn.input().readShort();
                    ii3.price = conn.input().readShort();
                    Game.display.updateEquip(short37, ii3);
                    return;
                }
                case 19: {
                    final short short38 = conn.input().readShort();
                    final short short39 = conn.input().readShort();
                    // The third value is an unsigned byte, 0 to 255.
                    final short b66 = (short) conn.input().readUnsignedByte();
                    final short short40 = conn.input().readShort();
                    Game.display.showEffectOn(short38, short39, b66, short40);
                    return;
                }
                case 20: {
                    // The flag byte comes before the id in the payload but after it in the call.
                    final byte readByte87 = conn.input().readByte();
                    final short short41 = conn.input().readShort();
                    Game.display.setCharacterFlag(short41, readByte87);
                    return;
                }
                case 21: {
                    final InventoryItem ii4;
                    (ii4 = new InventoryItem()).itemId = conn.input().readShort();
                    ii4.iconId = conn.input().readShort();
                    ii4.type = conn.input().readByte();
                    // Only id, icon, type, expiry, effects, upgrade and an optional lock byte are
                    // sent; lockState keeps the new item's initial value when that byte is
                    // missing.
                    ii4.expireMinutes = conn.input().readUnsignedShort();
                    ii4.effects.removeAllElements();
                    final byte b67 = conn.input().readByte();
                    for (int b68 = 0; b68 < b67; ++b68) {
                        final ItemRef e7 = new ItemRef((short) conn.input().readUnsignedByte(), conn.input().readShort());
                        ii4.effects.addElement(e7);
                    }
                    ii4.upgrade = conn.input().readByte();
                    try {
                        ii4.lockState = conn.input().readByte();
                    } catch (Exception ex) {}
                    Game.display.updateItem(ii4);
                    return;
                }
                case 22: {
                    final short short42 = conn.input().readShort();
                    final byte readByte88 = conn.input().readByte();
                    final short short43 = conn.input().readShort();
                    final int int2 = conn.input().readInt();
                    // The last byte is optional and defaults to 0.
                    int n105 = 0;
                    try {
                        n105 = conn.input().readByte();
                    } catch (Exception ex32) {}
                    Game.display.showItemUse(short42, readByte88, short43, int2, n105);
                    return;
                }
                case 23: {
                    final byte readByte89;
                    // Each sub-kind value has its own if, so exactly one block runs for values 0
                    // to 4 and none runs for other values.
                    if ((readByte89 = conn.input().readByte()) == 0) {
                        final byte count;
                        final byte[] array47 = new byte[count = conn.input().readByte()];
                        for (int b70 = 0; b70 < count; ++b70) {
                            array47[b70] = conn.input().readByte();
                        }
                        Game.display.setHotkeys(array47);
                    }
                    if (readByte89 == 1) {
                        // A selected index of -1 means each item's category and type come from
                        // categoryOf applied to its template id; otherwise every item takes the
                        // selected index.
                        final byte selectedButtonIndex = conn.input().readByte();
                        ItemStats.getInstance().category = selectedButtonIndex;
                        final Vector vector10 = new Vector<>();
                        final short aShort = conn.input().readShort();
                        for (int n106 = 0; n106 < aShort; ++n106) {
                            final InventoryItem e8;
                            (e8 = new InventoryItem()).visible = true;
                            e8.forSale = true;
                            final short aShort2 = conn.input().readShort();
                            if (selectedButtonIndex == -1) {
                                e8.category = (byte) categoryOf(aShort2);
                            } else {
                                e8.category = (byte) selectedButtonIndex;
                            }
                            e8.templateId = (short) aShort2;
                            e8.type = (byte) (selectedButtonIndex == -1 ? categoryOf(aShort2) : (int) selectedButtonIndex);
                            final ItemData2 id = GameResources.findTileSetById(aShort2);
                            // The icon frame and icon id come from the item template table, not
                            // from the packet.
                            e8.iconFrame = id.frame;
                            e8.iconId = id.icon;
                            vector10.addElement(e8);
                        }
                        try {
                            // sellCategory is first set to 2, so it stays 2 when the optional byte
                            // is missing.
                            InventoryItem.sellCategory = (byte) 2;
                            InventoryItem.sellCategory = conn.input().readByte();
                        } catch (Exception ex33) {}
                        Game.display.showSellList(vector10);
                    }
                    // The buy-list block has its own catch, which prints the failure and skips
                    // showing the list.
                    try {
                        if (readByte89 == 2) {
                            final Vector vector11 = new Vector<>();
                            final byte readByte90 = conn.input().readByte();
                            for (int b71 = 0; b71 < readByte90; ++b71) {
                                final InventoryItem il9 = new InventoryItem();
                                final byte i5 = conn.input().readByte();
                                il9.itemId = conn.input().readShort();
                                short read;
                                // A negative template id has 256 added, e.g. -56 becomes 200.
                                if ((read = conn.input().readShort()) < 0) {
                                    read += 256;
                                }
                                il9.category = i5;
                                il9.templateId = read;
                                il9.upgrade = conn.input().readByte();
                                il9.iconFrame = conn.input().readByte();
                                il9.price = conn.input().readShort();
                                il9.iconId = conn.input().readShort();
                                il9.type = i5;
                                vector11.addElement(il9);
                            }
                            Game.display.showBuyList(vector11);
                        }
                    } catch (Exception ex34) {
                        ex34.printStackTrace();
                    }
                    if (readByte89 == 3) {
                        Game.display.closeShop();
                    }
                    if (readByte89 == 4) {
                        final byte count;
                        // The array holds the counted bytes plus two trailing ones. With a count
                        // of 3 there are 5 slots, and the two extra bytes land at 3 and 4.
                        final byte[] array48 = new byte[(count = conn.input().readByte()) + 2];
                        for (int b72 = 0; b72 < count; ++b72) {
                            array48[b72] = conn.input().readByte();
                        }
                        array48[count] = conn.input().readByte();
                        array48[count + 1] = conn.input().readByte();
                        Game.display.setSkillSlots(array48);
                        return;
                    }
                    return;
                }
                case 24: {
                    Game.refresh();
                    return;
                }
                case 25: {
                    // The map is cleared first, and categories are keyed by their position as
                    // text: "0", "1" and so on. Each value is built from an unsigned byte, a text
                    // and two bytes, read in argument order.
                    final int readUnsignedByte3 = conn.input().readUnsignedByte();
                    ItemData2.categories.clear();
                    for (int n107 = 0; n107 < readUnsignedByte3; ++n107) {
                        ItemData2.categories.put(new StringBuffer(String.valueOf(n107)).toString(),
                                new ItemDetails((short) conn.input().readUnsignedByte(), conn.input().readUTF(),
                                conn.input().readByte(), conn.input().readByte()));
                    }
                    final byte pointCount = conn.input().readByte();
                    for (int n108 = 0; n108 < pointCount; ++n108) {
                        // Points fill the existing GameResources.points array from index 0, so the
                        // count must fit its length.
                        GameResources.points[n108] = new ShortPoint(conn.input().readShort(), conn.input().readShort());
                    }
                    for (int n109 = 0; n109 < 5; ++n109) {
                        GameResources.settings[n109] = conn.input().readByte();
                    }
                    final short short44;
                    // The table has count + 1 slots, and each entry's own id picks its slot, so
                    // ids 0 to count fit: a count of 50 allows 0 to 50. An id outside that range
                    // throws inside the inner try, which prints it, and the loop goes on with its
                    // next read.
                    final ItemData2[] d = new ItemData2[(short44 = conn.input().readShort()) + 1];
                    for (int n110 = 0; n110 < short44; ++n110) {
                        final short short45 = conn.input().readShort();
                        try {
                            d[short45] = new ItemData2();
                            d[short45].id = (short) short45;
                            d[short45].name = conn.input().readUTF();
                            d[short45].type = conn.input().readByte();
                            d[short45].subType = conn.input().readByte();
                            // One byte between subType and level is skipped, and ten stat shorts
                            // follow the icon.
                            conn.input().readByte();
                            d[short45].level = conn.input().readByte();
                            d[short45].frame = conn.input().readByte();
                            d[short45].icon = conn.input().readShort();
                            for (int n111 = 0; n111 < 10; ++n111) {
                                d[short45].stats[n111] = conn.input().readShort();
                            }
                            d[short45].price = conn.input().readInt();
                            d[short45].gender = conn.input().readByte();
                            d[short45].part = conn.input().readByte();
                            d[short45].width = conn.input().readShort();
                            d[short45].height = conn.input().readShort();
                        } catch (Exception ex35) {
                            ex35.printStackTrace();
                        }
                    }
                    // Each packet appends a new table to itemTables.
                    GameResources.itemTables.addElement(d);
                    final short short46 = conn.input().readShort();
                    GameResources.questList.removeAllElements();
                    for (int n112 = 0; n112 < short46; ++n112) {
                        final RegularEnemyType2 e9;
                        (e9 = new RegularEnemyType2()).id = conn.input().readShort();
                        e9.level = conn.input().readByte();
                        e9.reward = conn.input().readInt();
                        e9.title = conn.input().readUTF();
                        // The title's last character is parsed as a number. A value of 4 or more,
                        // for kinds other than 4, sets stage to value - 4, so a title ending in 6
                        // gives stage 2. A non-digit leaves stage unchanged.
                        final String substring = e9.title.substring(e9.title.length() - 1);
                        e9.description = conn.input().readUTF();
                        e9.kind = conn.input().readByte();
                        try {
                            final int int3;
                            if ((int3 = Integer.parseInt(substring)) >= 4 && e9.kind != 4) {
                                e9.stage = (byte) (int3 - 4);
                            }
                        } catch (Exception ex36) {}
                        e9.repeatable = conn.input().readBoolean();
                        e9.npcId = conn.input().readByte();
                        e9.mapId = conn.input().readByte();
                        GameResources.questList.addElement(e9);
                    }
                    // Daily entries read id and level as unsigned bytes widened to short.
                    final int m = conn.input().readUnsignedByte();
                    GameResources.dailyList.removeAllElements();
                    for (int n113 = 0; n113 < m; ++n113) {
                        final RegularEnemyType2 e10;
                        (e10 = new RegularEnemyType2()).id = (short) conn.input().readUnsignedByte();
                        e10.level = (short) conn.input().readUnsignedByte();
                        e10.reward = conn.input().readInt();
                        e10.title = conn.input().readUTF();
                        e10.description = conn.input().readUTF();
                        e10.mapId = conn.input().readByte();
                        e10.count = conn.input().readByte();
                        e10.repeatable = conn.input().readBoolean();
                        e10.target = conn.input().readShort();
                        GameResources.dailyList.addElement(e10);
                    }
                    return;
                }
                case 26: {
                    final int channelCount;
                    // The effect array is replaced with one sized by an unsigned count before the
                    // main data block is loaded.
                    GameResources.effects = new SoundChannel[channelCount = conn.input().readUnsignedByte()];
                    final short length;
                    final byte[] array49 = new byte[length = conn.input().readShort()];
                    conn.input().read(array49);
                    GameResources.loadData(array49);
                    try {
                        final short n114;
                        // Each remaining section sits in its own try. Once one section runs out of
                        // bytes, every later one fails too and takes its fallback.
                        final byte[][] array50 = new byte[n114 = (short) conn.input().readUnsignedByte()][];
                        for (int n115 = 0; n115 < n114; ++n115) {
                            array50[n115] = new byte[conn.input().readShort()];
                            conn.input().read(array50[n115]);
                        }
                        FrameAnimation.load(array50);
                    } catch (Exception ex37) {
                        ex37.printStackTrace();
                    }
                    try {
                        final short n116 = (short) conn.input().readUnsignedByte();
                        for (int n117 = 0; n117 < n116; ++n117) {
                            final short short47 = conn.input().readShort();
                            final byte[] array51 = new byte[conn.input().readShort()];
                            conn.input().read(array51);
                            final SpriteData y = new SpriteData(array51, short47);
                            // Sprite data and effect templates are stored under their id as text,
                            // e.g. id 12 under "12".
                            EnemyActor.sprites.put(short47 + "", y);
                        }
                    } catch (Exception ex38) {}
                    try {
                        final short n118 = conn.input().readShort();
                        for (int n119 = 0; n119 < n118; ++n119) {
                            final short short48 = conn.input().readShort();
                            final byte[] array52 = new byte[conn.input().readShort()];
                            conn.input().read(array52);
                            final Packet e11 = new Packet(short48, array52);
                            Effect2.templates.put(new StringBuffer(String.valueOf(short48)).toString(), e11);
                        }
                    } catch (Exception ex39) {}
                    try {
                        final byte offsetCount;
                        // Hit and shadow offsets are 4 bytes each per entry. On failure, one
                        // default entry of each is installed: hit {0, 0, 7, -7} and shadow {-20,
                        // -15, -15, -15}.
                        Avatar.hitOffsets = new byte[offsetCount = conn.input().readByte()][];
                        Avatar.shadowOffsets = new byte[offsetCount][];
                        for (int n120 = 0; n120 < offsetCount; ++n120) {
                            Avatar.hitOffsets[n120] = new byte[4];
                            Avatar.shadowOffsets[n120] = new byte[4];
                            for (int n121 = 0; n121 < 4; ++n121) {
                                Avatar.hitOffsets[n120][n121] = conn.input().readByte();
                            }
                            for (int n122 = 0; n122 < 4; ++n122) {
                                Avatar.shadowOffsets[n120][n122] = conn.input().readByte();
                            }
                        }
                    } catch (Exception ex40) {
                        final byte[][] cq2 = new byte[1][];
                        final byte[] hit = new byte[4];
                        hit[2] = (byte) 7;
                        hit[3] = (byte) -7;
                        cq2[0] = hit;
                        Avatar.hitOffsets = cq2;
                        final byte[][] cr2 = new byte[1][];
                        final byte[] shadow = new byte[4];
                        shadow[0] = (byte) -20;
                        shadow[1] = (byte) -15;
                        shadow[2] = (byte) -15;
                        shadow[3] = (byte) -15;
                        cr2[0] = shadow;
                        Avatar.shadowOffsets = cr2;
                    }
                    try {
                        // Walk, attack and idle frames are two count-prefixed rows each, written
                        // into the existing arrays. On failure, each becomes two one-byte rows
                        // holding 0.
                        for (int n123 = 0; n123 < 2; ++n123) {
                            final byte count = conn.input().readByte();
                            Avatar.walkFrames[n123] = new byte[count];
                            for (int n124 = 0; n124 < count; ++n124) {
                                Avatar.walkFrames[n123][n124] = conn.input().readByte();
                            }
                        }
                    } catch (Exception ex41) {
                        final byte[][] cs = new byte[2][];
                        cs[0] = new byte[1];
                        cs[1] = new byte[1];
                        Avatar.walkFrames = cs;
                    }
                    try {
                        for (int n125 = 0; n125 < 2; ++n125) {
                            final byte count = conn.input().readByte();
                            Avatar.attackFrames[n125] = new byte[count];
                            for (int n126 = 0; n126 < count; ++n126) {
                                Avatar.attackFrames[n125][n126] = conn.input().readByte();
                            }
                        }
                    } catch (Exception ex42) {
                        final byte[][] ct = new byte[2][];
                        ct[0] = new byte[1];
                        ct[1] = new byte[1];
                        Avatar.attackFrames = ct;
                    }
                    try {
                        for (int n127 = 0; n127 < 2; ++n127) {
                            final byte count = conn.input().readByte();
                            Avatar.idleFrames[n127] = new byte[count];
                            for (int n128 = 0; n128 < count; ++n128) {
                                Avatar.idleFrames[n127][n128] = conn.input().readByte();
                            }
                        }
                        return;
                    } catch (Exception ex43) {
                        final byte[][] cu = new byte[2][];
                        cu[0] = new byte[1];
                        cu[1] = new byte[1];
                        Avatar.idleFrames = cu;
                        return;
                    }
                }
                case 27: {
                    final short short49 = conn.input().readShort();
                    final String utf14 = conn.input().readUTF();
                    Game.display.setCharacterName(short49, utf14);
                    return;
                }
                case 28: {
                    final short monsterId = conn.input().readShort();
                    Game.display.removeMonster(monsterId);
                    return;
                }
                case 30: {
                    final short short1 = conn.input().readShort();
                    final short short2 = conn.input().readShort();
                    final int int1 = conn.input().readInt();
                    Game.display.showHpChange(short1, short2, int1);
                    return;
                }
                case 32: {
                    final short short50 = conn.input().readShort();
                    final byte count;
                    final ItemSlot2[] array57 = new ItemSlot2[count = conn.input().readByte()];
                    for (int n129 = 0; n129 < count; ++n129) {
                        array57[n129] = new ItemSlot2();
                        array57[n129].name = conn.input().readUTF();
                        array57[n129].value = conn.input().readInt();
                    }
                    // Rank and honor follow only when the rewards belong to the local player.
                    if (short50 == Game.display.player.charId) {
                        Game.display.player.rank = conn.input().readByte();
                        Game.display.player.honor = conn.input().readShort();
                    }
                    Game.display.showRewards(short50, array57);
                    return;
                }
                case 33: {
                    final short short1 = conn.input().readShort();
                    final byte byte1 = conn.input().readByte();
                    // The two ints are read in argument order, after the short and the byte.
                    Game.display.showExpGain(short1, byte1, conn.input().readInt(), conn.input().readInt());
                    return;
                }
                case 34: {
                    Game.refresh();
                    return;
                }
                case 35: {
                    // All tables are 15 by 11 and read row by row. expTable stores each short
                    // times 100, so 25 becomes 2500, and bonusTable takes unsigned bytes, 0 to
                    // 255.
                    ItemTable.baseStats = new short[1][15][11];
                    for (int n130 = 0; n130 < 15; ++n130) {
                        for (int n131 = 0; n131 < 11; ++n131) {
                            ItemTable.baseStats[0][n130][n131] = conn.input().readShort();
                        }
                    }
                    ItemTable.expTable = new int[1][15][11];
                    for (int n132 = 0; n132 < 15; ++n132) {
                        for (int n133 = 0; n133 < 11; ++n133) {
                            ItemTable.expTable[0][n132][n133] = conn.input().readShort() * 100;
                        }
                    }
                    ItemTable.rates = new short[1][15];
                    for (int n134 = 0; n134 < 15; ++n134) {
                        ItemTable.rates[0][n134] = conn.input().readShort();
                    }
                    ItemTable.bonusTable = new short[1][15][11];
                    for (int n135 = 0; n135 < 15; ++n135) {
                        for (int n136 = 0; n136 < 11; ++n136) {
                            ItemTable.bonusTable[0][n135][n136] = (short) conn.input().readUnsignedByte();
                        }
                    }
                    ItemTable.statTable = new short[15][11];
                    for (int n137 = 0; n137 < 15; ++n137) {
                        for (int n138 = 0; n138 < 11; ++n138) {
                            ItemTable.statTable[n137][n138] = conn.input().readShort();
                        }
                    }
                    ItemTable.levelReq = new byte[15][11];
                    for (int n139 = 0; n139 < 15; ++n139) {
                        for (int n140 = 0; n140 < 11; ++n140) {
                            ItemTable.levelReq[n139][n140] = conn.input().readByte();
                        }
                    }
                    // The skill tree is five count-prefixed rows of bytes.
                    ItemTable.skillTree = new byte[5][];
                    for (int n141 = 0; n141 < 5; ++n141) {
                        ItemTable.skillTree[n141] = new byte[conn.input().readByte()];
                        for (int n142 = 0; n142 < ItemTable.skillTree[n141].length; ++n142) {
                            ItemTable.skillTree[n141][n142] = conn.input().readByte();
                        }
                    }
                    return;
                }
                case 36: {
                    Game.refresh();
                    return;
                }
                case 37: {
                    final String utf15 = conn.input().readUTF();
                    final String utf16;
                    // An empty second string means a plain message. Otherwise a menu opens whose
                    // first two entries share the same link action and whose third opens a
                    // scrolling text screen.
                    if ((utf16 = conn.input().readUTF()).equals("")) {
                        Game.showMessage(utf15);
                        return;
                    }
                    // urlPending is set and the menu made non-modal before it is shown and made
                    // current.
                    Game.display.urlPending = true;
                    final PlatformUrlAction src2 = new PlatformUrlAction(this, utf16);
                    Game.menu.modal = false;
                    Game.menu.show(utf15, new MenuItem(strings[17], src2), new MenuItem("", src2),
                            new MenuItem(strings[18], new ScrollTextScreen2(this)));
                    Game.currentMenu = Game.menu;
                    return;
                }
                case 38: {
                    final String utf17 = conn.input().readUTF();
                    GameWorld.announcements.addElement(utf17);
                    return;
                }
                case 39: {
                    final String readUTF12 = conn.input().readUTF();
                    // All four fields are read before the flag is checked. False shows
                    // strings[19]; true runs the async task with the third string joined to the
                    // first and strings[20] joined to the fourth.
                    final boolean boolean6 = conn.input().readBoolean();
                    final String utf18 = conn.input().readUTF();
                    final String readUTF13 = conn.input().readUTF();
                    if (!boolean6) {
                        Game.showMessage(strings[19]);
                        return;
                    }
                    GameMidlet.runAsync(new StringBuffer(String.valueOf(utf18)).append(readUTF12).toString(),
                            new StringBuffer(strings[20]).append(readUTF13).toString(),
                            new CountdownAction(this, readUTF12), new ClearScreenAction(this));
                    return;
                }
                case 48: {
                    Game.display.removeNpc(conn.input().readShort());
                    return;
                }
                case 49: {
                    Game.display.readPartyPacket(conn);
                    return;
                }
                case 50: {
                    Game.display.readTradePacket(conn);
                    return;
                }
                case 51: {
                    Game.display.readFriendPacket(conn);
                    return;
                }
                case 52: {
                    GameWorld.clearPlayers();
                    return;
                }
                case 54:
                case 56:
                case 57: {
                    return;
                }
                case 58: {
                    final byte count;
                    // The shorts are read only to consume the payload, then dropped.
                    final int[] array61 = new int[count = conn.input().readByte()];
                    for (int b83 = 0; b83 < count; ++b83) {
                        array61[b83] = conn.input().readShort();
                    }
                    return;
                }
                case 59: {
                    Game.display.showTip(conn.input().readUTF());
                    return;
                }
                case 60: {
                    Game.display.readMailPacket(conn);
                    return;
                }
                case 61: {
                    final short short1 = conn.input().readShort();
                    final short short2 = conn.input().readShort();
                    final SpriteFrame3 frame;
                    (frame = new SpriteFrame3()).type = conn.input().readByte();
                    // Here the frame index is a byte, whereas kind 17 reads it as a short.
                    frame.index = conn.input().readByte();
                    frame.x = conn.input().readShort();
                    frame.y = conn.input().readShort();
                    frame.value = conn.input().readShort();
                    Game.display.addSkillFrame(short1, short2, frame);
                    return;
                }
                case 62: {
                    GameWorld.readGuildPacket(conn);
                    return;
                }
                case 64: {
                    // The frames are read but not passed on.
                    final SpriteFrame3[] d2 = new SpriteFrame3[conn.input().readByte()];
                    for (int b82 = 0; b82 < d2.length; ++b82) {
                        d2[b82] = new SpriteFrame3();
                        d2[b82].type = conn.input().readByte();
                        d2[b82].index = conn.input().readByte();
                        d2[b82].x = conn.input().readShort();
                        d2[b82].y = conn.input().readShort();
                        d2[b82].value = conn.input().readShort();
                    }
                    return;
                }
                case 65: {
                    // The arguments are read in order: a short, then two bytes widened to int.
                    Game.display.setCharacterPose(conn.input().readShort(), (int) conn.input().readByte(), (int) conn.input().readByte());
                    return;
                }
                case 66: {
                    final byte readByte94;
                    // Sub-kind values: 0 accepts, -2 shows strings[5], 1 declines, -1 leaves, 2
                    // updates a member, 3 opens, 4 closes and 5 refreshes; other values are
                    // ignored.
                    if ((readByte94 = conn.input().readByte()) == 0) {
                        Game.display.acceptInvite(conn.input().readShort());
                        return;
                    }
                    if (readByte94 == -2) {
                        Game.showMessage(strings[5]);
                        return;
                    }
                    if (readByte94 == 1) {
                        Game.display.declineInvite(conn.input().readShort());
                        return;
                    }
                    if (readByte94 == -1) {
                        Game.display.leaveGroup(conn.input().readShort());
                        return;
                    }
                    if (readByte94 == 2) {
                        // For a member update the byte comes before the id, and the reader
                        // continues from conn after both.
                        final byte readByte95 = conn.input().readByte();
                        Game.display.readGroupMember(conn.input().readShort(), conn, readByte95);
                        return;
                    }
                    if (readByte94 == 3) {
                        Game.display.openGroup();
                        return;
                    }
                    if (readByte94 == 4) {
                        Game.display.closeGroup();
                        return;
                    }
                    if (readByte94 == 5) {
                        Game.display.refreshGroup();
                        return;
                    }
                    return;
                }
                case 67: {
                    Game.display.setNpcState((int) conn.input().readShort(), (int) conn.input().readByte(), conn.input().readShort());
                    return;
                }
                case 68: {
                    Game.display.removeItem(conn.input().readShort());
                    Game.refresh();
                    return;
                }
                case 69: {
                    Game.display.restoreItem(conn.input().readShort());
                    Game.refresh();
                    return;
                }
                case 71: {
                    // The first byte is skipped, and the title byte after the id is optional,
                    // defaulting to 0.
                    conn.input().readByte();
                    final short short51 = conn.input().readShort();
                    int b81 = 0;
                    try {
                        b81 = conn.input().readByte();
                    } catch (Exception ex44) {}
                    Game.display.setCharacterTitle(short51, (byte) b81);
                    return;
                }
                case 72: {
                    Game.showMessage(strings[2]);
                    return;
                }
                case 73: {
                    GameWorld.readEventList(conn);
                    return;
                }
                case 76: {
                    GameWorld.readRankList(conn);
                    return;
                }
                case 77: {
                    GameWorld.showAlert(conn.input().readUTF());
                    return;
                }
                case 78: {
                    final short effectId = conn.input().readShort();
                    Game.display.removeEffect(effectId);
                    return;
                }
                case 80: {
                    // Each table's frame count sizes four arrays, which are read one whole array
                    // after another: the frame bytes, the x offsets, the y offsets, then the
                    // durations as shorts.
                    GameResources.characterTables = new CharacterTable[conn.input().readByte()];
                    for (int b76 = 0; b76 < GameResources.characterTables.length; ++b76) {
                        GameResources.characterTables[b76] = new CharacterTable();
                        final byte readByte92 = conn.input().readByte();
                        GameResources.characterTables[b76].frames = new int[readByte92];
                        for (int b77 = 0; b77 < GameResources.characterTables[b76].frames.length; ++b77) {
                            GameResources.characterTables[b76].frames[b77] = conn.input().readByte();
                        }
                        GameResources.characterTables[b76].offsetsX = new int[readByte92];
                        for (int b78 = 0; b78 < GameResources.characterTables[b76].offsetsX.length; ++b78) {
                            GameResources.characterTables[b76].offsetsX[b78] = conn.input().readShort();
                        }
                        GameResources.characterTables[b76].offsetsY = new int[readByte92];
                        for (int b79 = 0; b79 < GameResources.characterTables[b76].offsetsY.length; ++b79) {
                            GameResources.characterTables[b76].offsetsY[b79] = conn.input().readShort();
                        }
                        GameResources.characterTables[b76].durations = new int[readByte92];
                        for (int b80 = 0; b80 < GameResources.characterTables[b76].durations.length; ++b80) {
                            GameResources.characterTables[b76].durations[b80] = conn.input().readShort();
                        }
                    }
                    return;
                }
                case 81: {
                    Game.showMessage(strings[3]);
                    return;
                }
                case 82: {
                    Game.currentMenu = null;
                    // The menu is cleared in every case. A new countdown starts only when none is
                    // running, i.e. when the current value is 0 or less; while one runs, the byte
                    // is left unread.
                    if (Game.display.player.countdown <= 0) {
                        Game.display.player.countdown = conn.input().readByte();
                        Game.display.player.countdownStart = Game.display.player.countdown;
                        Game.display.player.countdownTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                }
                case 83: {
                    Game.display.readBossPacket(conn);
                    return;
                }
                case 85: {
                    Game.showMessage(strings[4]);
                    return;
                }
                case 86: {
                    final byte b75;
                    // Sub-kind 1 stamps the start time, skips a byte and sets the value to 1440. 0
                    // clears everything. 2 skips a byte first and then reads the value as an int.
                    // Both start forms end with the text.
                    if ((b75 = conn.input().readByte()) == 1) {
                        Game.display.player.eventStart = System.currentTimeMillis();
                        conn.input().readByte();
                        Avatar.eventValue = 1440;
                        Avatar.eventText = conn.input().readUTF();
                        return;
                    }
                    if (b75 == 0) {
                        Game.display.player.eventStart = 0L;
                        Avatar.eventValue = 0;
                        Avatar.eventText = "";
                        return;
                    }
                    if (b75 == 2) {
                        conn.input().readByte();
                        Game.display.player.eventStart = System.currentTimeMillis();
                        Avatar.eventValue = conn.input().readInt();
                        Avatar.eventText = conn.input().readUTF();
                        return;
                    }
                    return;
                }
                case 87: {
                    Game.display.readGiftPacket(conn);
                    return;
                }
                case 89: {
                    Game.display.readRankPacket(conn);
                    return;
                }
                case 90: {
                    Game.display.readEventPacket(conn);
                    return;
                }
                case 91: {
                    return;
                }
                case 92: {
                    Game.display.readPetPacket(conn);
                    return;
                }
                case 94: {
                    Game.display.readArenaPacket(conn);
                    return;
                }
                case 95: {
                    final short short1 = conn.input().readShort();
                    final short short2 = conn.input().readShort();
                    final byte byte1 = conn.input().readByte();
                    Game.display.setFacing(short1, short2, byte1);
                    return;
                }
                case 100: {
                    GameWorld.readLotteryPacket(conn);
                    return;
                }
                case 101: {
                    Game.display.readMountPacket(conn);
                    return;
                }
                case 102: {
                    GameWorld.showList(conn, 0, strings[1]);
                    return;
                }
                case 103: {
                    Game.display.readWingPacket(conn);
                    return;
                }
                case 104: {
                    try {
                        // The status byte and a following skipped byte are read in a local try, so
                        // a failure stops here without the outer stack trace.
                        GameWorld.setServerStatus((int) conn.input().readByte());
                        conn.input().readByte();
                        return;
                    } catch (Exception ex) {
                        new StringBuffer(strings[0]).append(ex.toString()).toString();
                        return;
                    }
                }
                case 105: {
                    // libCount sets how many ingredients each recipe and combo has. Each
                    // ingredient is three shorts with a name read after the first, so libCount 2
                    // reads short, name, short, short, short, name, short, short.
                    final byte libCount = conn.input().readByte();
                    final byte b85;
                    GameResources.recipeValues = new short[b85 = conn.input().readByte()][][];
                    GameResources.recipeNames = new String[b85][][];
                    for (int i = 0; i < b85; ++i) {
                        final byte b86 = conn.input().readByte();
                        GameResources.recipeValues[i] = new short[b86][];
                        GameResources.recipeNames[i] = new String[b86][];
                        for (int j = 0; j < b86; ++j) {
                            GameResources.recipeValues[i][j] = new short[libCount * 3];
                            GameResources.recipeNames[i][j] = new String[libCount];
                            for (int k = 0; k < libCount * 3; ++k) {
                                GameResources.recipeValues[i][j][k] = conn.input().readShort();
                                if (k % 3 == 0) {
                                    GameResources.recipeNames[i][j][k / 3] = conn.input().readUTF();
                                }
                            }
                        }
                    }
                    final byte b87;
                    // Each combo row holds libCount ingredient ids followed by a result id.
                    GameWorld.comboItems = new short[b87 = conn.input().readByte()][];
                    GameWorld.comboResults = new short[b87];
                    for (int l = 0; l < b87; ++l) {
                        GameWorld.comboItems[l] = new short[libCount];
                        for (int m = 0; m < libCount; ++m) {
                            GameWorld.comboItems[l][m] = conn.input().readShort();
                        }
                        GameWorld.comboResults[l] = conn.input().readShort();
                    }
                    final byte b88;
                    // Combo values use the same three-shorts-with-name layout as recipes.
                    GameResources.comboValues = new short[b88 = conn.input().readByte()][libCount * 3];
                    GameResources.comboNames = new String[b88][libCount];
                    for (int n146 = 0; n146 < b88; ++n146) {
                        for (int n147 = 0; n147 < libCount * 3; ++n147) {
                            GameResources.comboValues[n146][n147] = conn.input().readShort();
                            if (n147 % 3 == 0) {
                                GameResources.comboNames[n146][n147 / 3] = conn.input().readUTF();
                            }
                        }
                    }
                    return;
                }
                case 106: {
                    Game.display.readExtraPacket(conn);
                    return;
                }
                default: {
                    return;
                }
            }
            // Reached only by kind -26, and by kind -24 unless its sub-kind is 1. The banner text
            // is the next string in the payload.
            Game.display.showBanner(conn.input().readUTF());
            return;
        }
        catch (Exception ex45) {
            // Any uncaught failure ends the packet here with its stack trace printed. State
            // written before the failing read stays, and nothing after it is applied.
            ex45.printStackTrace();

            new StringBuffer(String.valueOf(conn.kind)).append(strings[38]).toString();

            new StringBuffer(String.valueOf(conn.kind)).append(strings[38]).toString();
            return;
        }
    }

    // side: 0 = smallest x, 1 = smallest y, 2 = largest x, 3 = largest y of the map markers
    private static int findBound(final Vector vector, final byte side, int bound) {
        // Only units whose frameIndex2 is 10 count, and they are cast to MapMarker. For markers at
        // x 40 and 120, side 0 starting from 5000 gives 40 and side 2 starting from -1 gives 120.
        // With no such units, the starting bound comes back unchanged.
        for (int i = 0; i < vector.size(); ++i) {
            final Actor2 actor2;
            if ((actor2 = (Actor2) vector.elementAt(i)).frameIndex2 == 10) {
                final Actor2 actor3 = (MapMarker) actor2;
                switch (side) {
                    case 0: {
                        if (bound > actor3.idX) {
                            bound = actor3.idX;
                        }
                        break;
                    }
                    case 1: {
                        if (bound > actor3.idY) {
                            bound = actor3.idY;
                        }
                        break;
                    }
                    case 2: {
                        if (bound < actor3.idX) {
                            bound = actor3.idX;
                        }
                        break;
                    }
                    case 3: {
                        if (bound < actor3.idY) {
                            bound = actor3.idY;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        return bound;
    }

    // maps an item template id onto its category
    private static int categoryOf(final int n) {
        // Each of the three id ranges splits into five equal bands numbered 0 to 4: 93 gives (93 -
        // 79) / 7 = 2, 190 gives (190 - 174) / 8 = 2, and 250 gives (250 - 214) / 10 = 3. Ids
        // outside the ranges give 0.
        if (n >= 79 && n <= 113) {
            return (n - 79) / 7;
        }
        if (n >= 174 && n <= 213) {
            return (n - 174) / 8;
        }
        if (n >= 214 && n <= 263) {
            return (n - 214) / 10;
        }
        return 0;
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3, while 6 and -1
     * give 0.
     */
    private static int indexToValue(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }

    // xor-decodes the packed text and splits it into length-prefixed entries
    private static void decodeStrings(final String s, final int key, final String[] array, int n) {
        // Every character is XORed with key XOR a mask chosen by i % 7, so the mask sequence
        // repeats every seven positions.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2;
            switch (i % 7) {
                case 0: {
                    n2 = 15996;
                    break;
                }
                case 1: {
                    n2 = 61818;
                    break;
                }
                case 2: {
                    n2 = 23527;
                    break;
                }
                case 3: {
                    n2 = 22722;
                    break;
                }
                case 4: {
                    n2 = 36010;
                    break;
                }
                case 5: {
                    n2 = 23231;
                    break;
                }
                default: {
                    n2 = 54804;
                    break;
                }
            }
            charArray[i] ^= key ^ n2;
        }
        // Each entry in the decoded text is a length character followed by that many characters.
        // Entries fill array from index n upward and are interned. A length character of 3
        // followed by three characters puts one string at array[n] and advances i by 4.
        int i = 0;
        int n3 = n;
        while (i < charArray.length) {
            final char c = charArray[i];
            ++i;
            array[n3] = new String(charArray, i, c).intern();
            i += c;
            ++n3;
        }
    }

    public static void cinitclone() {
        // The table has 39 slots, filled from index 0 by decodeStrings with this key.
        strings = new String[39];
        decodeStrings("", 41870, strings, 0);
        "".toCharArray()[0] ^= 32629;
        int packed = 12293 << 16 | 0x606E;
    }

    public static void clears() {}
}

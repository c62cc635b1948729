/*
 * Adds player-side behaviour to a battle unit: a one-time load of a 2 x 5 grid of SpriteEffect
 * cells from a saved record, text lines describing an action slot's level, walking a stored tile
 * path, and probing ahead on pointer input. Each update() call registers its instance through
 * startThread, so the single worker thread always watches the unit that updated last and acts only
 * when that unit is Game.display.player. Static state is shared by every instance and the worker:
 * cells2, the strings table filled by initStatics at class load, the label list kept in
 * BattleUnit.enemies, and the idle timers that only run() touches. Path steps go out through
 * moveTo and Game.display.sendStep, while statFor and optionLabel read levels from
 * BattleUnit.actionTable and values from ResourceTables.
 */
package g.dorrara;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Instances hold per-unit walking and pointer state, while static fields are shared with the one
 * worker thread that runs run().
 */
public final class ItemTable2 extends BattleUnit implements Runnable {

    public Vector items = new Vector();
    public Vector effects9 = new Vector();
    /**
     * Two rows of five cells; null until updateItems builds it, and once built a later call
     * returns at once without rebuilding.
     */
    public static SpriteEffect[][] cells2;
    public static Item[] sprites;
    public static short[] frameDelays;
    /**
     * Volatile because startThread writes it from the update caller while run reads it on the
     * worker thread; while it is true, startThread only swaps activeInstance and starts nothing.
     */
    private static volatile boolean threadRunning;
    /**
     * The unit whose update() ran most recently; run reads it on every pass.
     */
    private static volatile ItemTable2 activeInstance;
    public static Vector pending;
    public static Vector queued;
    public static Vector listeners;
    public static Vector registry;
    public boolean hidden2 = 716 > 716;
    public boolean selected;
    public boolean moving;
    public short startX;
    public short homeX7;
    public short homeY5;
    /**
     * Counts path entries already walked; update() starts scanning at path.length - 1 - stepIndex,
     * so it also gives how far from the end of path the next step lies.
     */
    public int stepIndex = 829 - 360 ^ 0x1D5;
    /**
     * One short per step: tile x in the high byte, tile y in the low byte, both relative to
     * MapScreen.offsetX/offsetY. Entries are walked from the last towards index 0, walked ones
     * become -1, and values of 0 or below are skipped. Example: 0x0507 is tile (5, 7) from the
     * offsets.
     */
    public short[] path;
    public short lastDir;
    public int offsetX25;
    public int offsetY26;
    public String label13 = "";
    /**
     * Starts false; update() sets it true when it sends the tile request, so that request goes out
     * only while ready is false.
     */
    public boolean ready = (490 - 218 ^ 0x110) != 0;
    public byte level;
    public boolean active;
    /**
     * Set when a pointer probe hits a trigger so the probe does not fire again; cleared whenever
     * update() handles a non-null path.
     */
    private boolean attacked;
    /**
     * True when the previous update() saw state 1; the probe needs this and state 1 again, so it
     * takes two updates in a row in state 1.
     */
    private boolean pointerHeld;
    private final long[] timers2 = new long[16];
    /**
     * Time the worker first saw the player in state 3, or 0 when not counting; idleWarned lets the
     * reset run once per such stretch.
     */
    private static long idleSince;
    private static boolean idleWarned;
    /**
     * Sized to 37 entries in initStatics and passed to decodeStrings120; statFor uses indexes up
     * to 36.
     */
    private static String[] strings;

    /**
     * Builds cells2 once: defaults first, then, when SaveManager holds a record under strings[0]
     * written for the current character, overwrites the cells from it. Defaults give row 0 types 1
     * and 2 in cells 0 and 1 only when actionTable[1] and actionTable[2] are above 0, type 0 in
     * cell 2, counts 1 and 4 in cells 3 and 4, and row 1 counts 1 and 4 in cells 3 and 4.
     */
    public final void updateItems() {
        if (ItemTable2.cells2 != null) {
            return;
        } else {
            // 0x388 ^ 0x38A is 2, so two rows of five; the row indexes below, such as 0x15B ^
            // 0x15B and 0x1E4 ^ 0x1E5, are 0 and 1.
            ItemTable2.cells2 = new SpriteEffect[0x388 ^ 0x38A][5];

            int j = 0;

            // Every cell gets its own SpriteEffect before any setType or setCount call, so the
            // default and load steps never meet a null cell.
            while (j < 5) {
                ItemTable2.cells2[0x15B ^ 0x15B][j] = new SpriteEffect();
                ItemTable2.cells2[0x1E4 ^ 0x1E5][j] = new SpriteEffect();
                ++j;
            }

            if (BattleUnit.actionTable[0x73 ^ 0x72] > 0) {
                ItemTable2.cells2[0x174 ^ 0x174][30 - 30].setType(1, false);
            }

            if (BattleUnit.actionTable[2] > 0) {
                ItemTable2.cells2[0x1C2 ^ 0x1C2][0xEA ^ 0xEB].setType(2, false);
            }

            ItemTable2.cells2[0x2EC ^ 0x2EC][8 - 6].setType(0, false);
            ItemTable2.cells2[0][3].setCount(1);
            ItemTable2.cells2[561 - 561][0xE5 ^ 0xE1].setCount(4);
            ItemTable2.cells2[1][3].setCount(0x3AA ^ 0x3AB);
            ItemTable2.cells2[1][4].setCount(140 - 136);
            String recordName = strings[0];
            byte[] data = SaveManager.loadBytes(recordName);

            if (data != null) {
                InputStream input = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(input);

                try {
                    // the saved layout only applies to the character that wrote it
                    if (!dis.readUTF().equals(Game.display.player.charName)) {
                        // On a name mismatch the defaults set above stay and nothing more is read.
                        return;
                    }

                    int row = 0;

                    // After the name the record holds four bytes per cell in row-major order
                    // (visibility, value, active flag, counter), 40 bytes for the 2 x 5 grid.
                    while (row < ItemTable2.cells2.length) {
                        int col = 0;

                        while (col < ItemTable2.cells2[row].length) {
                            final SpriteEffect sp = ItemTable2.cells2[row][col];

                            ItemTable2.cells2[row][col].visible = dis.readUnsignedByte();
                            byte value = dis.readByte();
                            sp.active = dis.readBoolean();

                            // Visibility 2 marks a count cell, so the value goes to setCount; any
                            // other visibility treats the value as a type and passes the stored
                            // active flag.
                            if (sp.visible == 2) {
                                sp.setCount(value);
                            } else {
                                sp.setType(value, sp.active);
                            }

                            // One counter byte follows each cell and each read overwrites
                            // MapScreen.counter, so only the last cell's byte remains.
                            MapScreen.counter = dis.readByte();

                            ++col;
                        }

                        ++row;
                    }

                    dis.close();
                    return;
                } catch (IOException ex) {
                    // A short or unreadable record stops here: cells read before the failure keep
                    // their loaded values and later cells keep the defaults.
                    return;
                }
            }
        }
    }

    /**
     * 0x394 ^ 0x39E is 10, so hitBox 37 gives "3", strings[1], "7", then strings[2]; for a
     * negative value both parts carry the sign, e.g. -37 gives -3 and -7.
     */
    public final String formatPosition() {
        return String.valueOf(hitBox / (0x394 ^ 0x39E)) + strings[1]
                + hitBox % 10
                + strings[1263 - 404 ^ 0x80 ^ (0x392 ^ 0x4B)];
    }

    /**
     * Builds text lines for one action slot from its level in BattleUnit.actionTable[slot]. Levels
     * -1 and 0 give two lines; other levels give five lines in normal mode, or in simple mode a
     * list picked by bodyIndex and slot. In simple mode an unhandled slot or bodyIndex returns
     * null, so callers must handle null as well as arrays of 2 to 7 lines.
     */
    public final String[] statFor(int slot) {
        String[] statFor = null;

        // Level -1 shows strings[3] and the next-level line; the index ((1231 - 482) ^ 0x99) -
        // ((1254 - 404) ^ 0x122) is 628 - 624 = 4, so it reads strings[4] plus byteGrid[slot][1].
        if (BattleUnit.actionTable[slot] == -1) {
            statFor = new String[0x1B6 ^ 0x1B4];
            statFor[0] = strings[3];
            statFor[1] = strings[(1231 - 482 ^ 0x99) - (1254 - 404 ^ 0x122)]
                    + ResourceTables.byteGrid[slot][27 ^ 26];
        } else if (BattleUnit.actionTable[slot] == 0) {
            // Level 0 shows the same header with byteGrid[slot][0] through optionLabel.
            statFor = new String[0xE1 ^ 0xE3];
            statFor[0] = strings[3];
            statFor[1] = optionLabel(slot);
        } else if (!GameScreen3.getInstance().isSimpleMode()) {
            // (475 - 89) ^ 0x187 is 386 ^ 391 = 5 lines.
            statFor = new String[475 - 89 ^ 0x187];
            statFor[0] = strings[5]
                    + ResourceTables.lookupLong((byte) slot, BattleUnit.actionTable[slot])
                    + strings[6];
            statFor[1] = String.valueOf(ResourceTables.names[bodyIndex][slot])
                    + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                    + strings[2];
            statFor[2] = strings[7]
                    + ResourceTables.getConstant((byte) slot);
            statFor[3] = strings[8]
                    + ResourceTables.lookupScaled(slot, BattleUnit.actionTable[slot]);
            // 0x138 ^ 0x131 is 9 and the string index works out to 4, so levels below 9 add
            // strings[4] plus byteGrid[slot][level]; a level of 9 or more leaves the fifth line
            // empty rather than dropping it.
            statFor[4] = (BattleUnit.actionTable[slot] < (0x138 ^ 0x131))
                    ? strings[(704 - 368 ^ 0x3B) - (474 - 8 ^ 0x1D3) ^ (58 - 8 ^ 0x15C)]
                    + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]]
                    : "";
        } else {
            // bonus table rows per body type, indexed by slot - 4
            byte[][] bonusRows = { { 1, 5 }, { 1, 2 }, { 3, 4, 5, 6 }, { 0, 1 }, { 0, 3 } };
            // Built once before the switch because most cases reuse it as one of their lines.
            String scaledLine = strings[8] + ResourceTables.lookupScaled(slot, BattleUnit.actionTable[slot]);

            // Each case fills only the slots it knows, 4 to 7; for example bodyIndex 2 with slot 7
            // reads bonusTable row bonusRows[2][3] = 6, and bodyIndex 0 with slot 5 reads row 5.
            switch (bodyIndex) {

            case 0:
                if (slot == 4) {
                    statFor = new String[4];
                    statFor[0] = strings[9];
                    statFor[1] = strings[10]
                            + ResourceTables.effectTable[bodyIndex][slot][BattleUnit.actionTable[slot]]
                            + strings[2];
                    statFor[2] = scaledLine;
                    statFor[3] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                } else if (slot == 5) {
                    statFor = new String[6];
                    statFor[0] = strings[11];
                    statFor[1] = strings[12];
                    statFor[2] = strings[13]
                            + ResourceTables.bonusTable[bonusRows[bodyIndex][slot - 4]][BattleUnit.actionTable[slot]]
                            + strings[14];
                    statFor[3] = strings[15]
                            + ResourceTables.effectTable[bodyIndex][slot][BattleUnit.actionTable[slot]]
                            + strings[2];
                    statFor[4] = scaledLine;
                    statFor[5] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                }
                break;

            case 1:
                if (slot == 5) {
                    statFor = new String[4];
                    statFor[0] = strings[16];
                    statFor[1] = strings[17];
                    statFor[2] = strings[18]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    statFor[3] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                } else if (slot == 4) {
                    statFor = new String[4];
                    statFor[0] = strings[19]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    statFor[1] = strings[13]
                            + ResourceTables.bonusTable[bonusRows[bodyIndex][slot - 4]][BattleUnit.actionTable[slot]]
                            + strings[14];
                    statFor[2] = scaledLine;
                    statFor[3] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                }
                break;

            case 2:
                if (slot == 5) {
                    statFor = new String[4];
                    statFor[0] = strings[20];
                    statFor[1] = strings[17];
                    statFor[2] = strings[18]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    statFor[3] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                } else if (slot == 4) {
                    statFor = new String[4];
                    statFor[0] = strings[21]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[22];
                    statFor[1] = strings[13]
                            + ResourceTables.bonusTable[bonusRows[bodyIndex][slot - 4]][BattleUnit.actionTable[slot]]
                            + strings[14];
                    statFor[2] = scaledLine;
                    statFor[3] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                } else if (slot == 6) {
                    statFor = new String[4];
                    statFor[0] = strings[23];
                    statFor[1] = strings[24]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    statFor[2] = scaledLine;
                    statFor[3] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                } else if (slot == 7) {
                    statFor = new String[7];
                    statFor[0] = strings[25];
                    statFor[1] = strings[26];
                    statFor[2] = strings[27];
                    statFor[3] = strings[28]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    statFor[4] = strings[13]
                            + ResourceTables.bonusTable[bonusRows[bodyIndex][slot - 4]][BattleUnit.actionTable[slot]]
                            + strings[14];
                    statFor[5] = scaledLine;
                    statFor[6] = BattleUnit.actionTable[slot] < 9
                            ? strings[4] + ResourceTables.byteGrid[slot][BattleUnit.actionTable[slot]] : "";
                }
                break;

            case 3:
                if (slot == 5) {
                    statFor = new String[4];
                    statFor[0] = strings[29];
                    statFor[1] = strings[17];
                    statFor[2] = strings[18]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    // Cases 3 and 4 end with optionLabel, which shows byteGrid[slot][level]
                    // without the below-9 test used by the other cases.
                    statFor[3] = optionLabel(slot);
                } else if (slot == 4) {
                    statFor = new String[6];
                    statFor[0] = strings[30];
                    statFor[1] = strings[31];
                    statFor[2] = strings[32];
                    statFor[3] = strings[33]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    statFor[4] = scaledLine;
                    statFor[5] = optionLabel(slot);
                }
                break;

            case 4:
                if (slot == 5) {
                    statFor = new String[3];
                    statFor[0] = strings[34];
                    statFor[1] = strings[18]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[2];
                    statFor[2] = optionLabel(slot);
                } else if (slot == 4) {
                    statFor = new String[5];
                    statFor[0] = strings[35];
                    statFor[1] = strings[36]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot]);
                    // This bonus line uses lookupShort instead of bonusTable, so bonusRows is not
                    // read for bodyIndex 4.
                    statFor[2] = strings[13]
                            + ResourceTables.lookupShort(slot, BattleUnit.actionTable[slot])
                            + strings[14];
                    statFor[3] = scaledLine;
                    statFor[4] = optionLabel(slot);
                }
                break;

            default:
                break;

            }
        }

        return statFor;
    }

    /**
     * Joins strings[4] with byteGrid[n] at the slot's current level, e.g. level 0 gives the row's
     * first entry; the level must be 0 or above, and statFor reads byteGrid[slot][1] directly for
     * level -1.
     */
    private static String optionLabel(final int n) {
        return strings[4]
                + ResourceTables.byteGrid[n][BattleUnit.actionTable[n]];
    }

    /**
     * Appends to the shared BattleUnit.enemies list unless an entry with equal text is already
     * there; matching is by text only, so an entry with a new id but the same text is dropped.
     */
    public static void addItem(final LabelEntry labelEntry) {
        for (int i = 0; i < BattleUnit.enemies.size(); i++) {

            if (((LabelEntry) BattleUnit.enemies.elementAt(i)).text.equals(labelEntry.text)) {
                return;
            }

        }

        BattleUnit.enemies.addElement(labelEntry);
    }

    /**
     * Removes and returns the text of the first entry with a matching id; returns an empty string
     * when none matches, the same result as an entry whose text is empty.
     */
    public static String popLabel(final short id) {
        for (int i = 0; i < BattleUnit.enemies.size(); i++) {

            if (((LabelEntry) BattleUnit.enemies.elementAt(i)).id == id) {
                String text = ((LabelEntry) BattleUnit.enemies.elementAt(i)).text;
                BattleUnit.enemies.removeElementAt(i);
                return text;
            }

        }

        return "";
    }

    /**
     * Per-frame step: registers this unit with the worker thread, runs the base update, advances
     * one path step when near the current target, sends the first tile request, and probes ahead
     * on pointer input; both the walk and the probe clear path to stop walking.
     */
    public final void update() {
        startThread(this);
        super.update();

        if (!locked && path != null) {

            final ItemTable2 itemTable2 = this;

            // The next step is taken only within 3 pixels of the current target on each axis: (485
            // - 273) ^ 0xD7 and 0x3E6 ^ 0x3E5 both give 3.
            if (GeometryUtil.abs(itemTable2.idX - itemTable2.targetX) <= (485 - 273 ^ 0xD7)
                    && GeometryUtil.abs(itemTable2.idY - itemTable2.targetY) <= (0x3E6 ^ 0x3E5)) {

                // Scans back from the entry stepIndex places before the end; at most one real step
                // is handled per call because every branch for path[i] > 0 breaks.
                for (int i = itemTable2.path.length - (75 - 74) - itemTable2.stepIndex; i >= 0; i--) {

                    if (itemTable2.path[i] > 0) {

                        // Shift by 8 and mask 0xFF split the packed step into tile x and y before
                        // adding the map offsets; the byte casts wrap sums above 127.
                        final byte b = (byte) (MapScreen.offsetX + (itemTable2.path[i] >> (0x142 ^ 0x14A)));
                        final byte b2 = (byte) (MapScreen.offsetY + (itemTable2.path[i] & (0x247 ^ 0x2B8)));

                        // Pixel position is tile * 16 + tileOffset (shift by 4). Outside attack
                        // mode 2, and when facing direction 1 or the map scrolls, a trigger at the
                        // step ends the walk and resets stepIndex.
                        if (MapScreen.attackMode != 448 - 446 && (itemTable2.direction == 763 - 762 || TileMap.isScrollable)
                                && Game.display.checkTrigger(
                                (b << (0x6B ^ 0x6F)) + itemTable2.tileOffset,
                                (b2 << 4) + itemTable2.tileOffset,
                                itemTable2.direction)) {
                            itemTable2.path = null;
                            itemTable2.stepIndex = 84 - 84;
                            break;
                        }

                        // An occupied tile ends the walk too, but stepIndex keeps its value here.
                        if (Game.display.isOccupied(
                                (b << (0x247 ^ 0x243)) + itemTable2.tileOffset,
                                (b2 << (0x2C7 ^ 0x2C3)) + itemTable2.tileOffset)) {
                            itemTable2.path = null;
                            break;
                        }

                        // Moves locally and reports the same pixel position through sendStep, then
                        // marks the entry with (short) (0x196 ^ 0xFFFFFE69), which is -1, so later
                        // scans skip it.
                        itemTable2.moveTo((short) ((b << (491 - 47 ^ 0x1B8)) + itemTable2.tileOffset), (short) ((b2 << 4) + itemTable2.tileOffset));
                        Game.display.sendStep((short) ((b << 4) + itemTable2.tileOffset), (short) ((b2 << (0x1B3 ^ 0x1B7)) + itemTable2.tileOffset));
                        itemTable2.path[i] = (short) (0x196 ^ 0xFFFFFE69);
                        itemTable2.stepIndex += 121 - 120;
                        break;

                    } else
                        if (i == 0) {
                            // Reaching index 0 on a non-positive entry means nothing is left to
                            // walk.
                            itemTable2.path = null;
                            itemTable2.stepIndex = 653 - 653;
                            break;
                        }

                }

            }

            // Every pass with a live path clears attacked, which re-arms the pointer probe below.
            attacked = 912 - 912 != 0;
        }

        // Waits until MapScreen.nextMoveTime has passed, then pushes it forward by MapScreen.magic
        // before sending the request.
        if (!ready && System.currentTimeMillis() - MapScreen.nextMoveTime >= 0L) {
            MapScreen.nextMoveTime = System.currentTimeMillis() + MapScreen.magic;
            ready = (657 - 356 ^ 0x12C) != 0;
            PacketSender.getInstance().sendTileRequest(idX, idY);
        }

        final ItemTable2 itemTable3 = this;

        if (Game.canvas.hasPointerEvents()) {

            if (MapScreen.attackMode != 86 - 84) {

                // The probe runs only with the pointer held across two updates in state 1 and no
                // hit since the path was last handled.
                if (itemTable3.pointerHeld && !itemTable3.attacked && itemTable3.state == (441 - 256 ^ 0xB8)) {
                    // Both offsets start at 0; directions 2 and 3 set x to -32 and +32, directions
                    // 0 and 1 set y to +32 and -32, two 16-pixel tiles ahead.
                    int n = 764 - 494 ^ 0x10E;
                    int n2 = 338 - 331 ^ 7;

                    if (itemTable3.direction == (655 - 409 ^ 0xF4)) {
                        n = 492 - 524;

                    } else
                        if (itemTable3.direction == (0x3DE ^ 0x3DD)) {
                            n = 532 - 500;
                        }

                    if (itemTable3.direction == 0) {
                        n2 = 0x198 ^ 0x1B8;

                    } else
                        if (itemTable3.direction == (0xFD ^ 0xFC)) {
                            n2 = 0x31C ^ 0xFFFFFCFC;
                        }

                    // Fires only after moving at least 16 pixels from homeX7 or homeY5; a trigger
                    // 32 pixels ahead then stops walking and sets attacked.
                    if ((Math.abs(itemTable3.idX - itemTable3.homeX7) >= (0x2BC ^ 0x2AC)
                            || Math.abs(itemTable3.idY - itemTable3.homeY5) >= (607 - 451 ^ 0x8C))
                            && Game.display.checkTrigger(itemTable3.idX + n, itemTable3.idY + n2, itemTable3.direction)) {
                        itemTable3.path = null;
                        itemTable3.attacked = (0x3E4 ^ 0x3E5) != 0;
                        return;
                    }

                }

                // State 1 arms pointerHeld for the next update; any other state clears it.
                if (itemTable3.state == 924 - 923) {
                    itemTable3.pointerHeld = (338 - 1 ^ 0x150) != 0;
                    return;
                }

                itemTable3.pointerHeld = (0x9B ^ 0x9B) != 0;
            }
        }
    }

    /**
     * Tries a 16-pixel sidestep around an obstacle and returns true when it moved. With n non-zero
     * it checks the tiles 16 above at idX + n and at idX: if both are clear it moves up, otherwise
     * it moves down only if both tiles 16 below are clear. With only n2 non-zero it tries 16 left,
     * then 16 right, each needing clear tiles at idY + n2 and idY. Both zero returns false. Every
     * isBlocked call passes 2 as its third argument.
     */
    public final boolean getHitboxValue(int n, final int n2) {
        final short idX = this.idX;
        if (n != 0) {

            if (TileMap.isBlocked(this.idX + n, idY - (0x12B ^ 0x13B), 0x2B8 ^ 0x2BA)
                    || TileMap.isBlocked(this.idX, idY - (0x159 ^ 0x149), 0x23E ^ 0x23C)) {

                if (!TileMap.isBlocked(this.idX + n, idY + (308 - 170 ^ 0x9A), 743 - 344 ^ 0x18D)
                        && !TileMap.isBlocked(this.idX, idY + (0x208 ^ 0x218), 0x1D6 ^ 0x1D4)) {
                    final int n3 = 826 - 557 ^ 0x11A;
                    this.moveTo(idX, (short) (idY + (829 - 813)));
                    return n3 != 0;
                }

                return 186 - 186 != 0;

            } else {
                this.moveTo(idX, (short) (idY - (776 - 355 ^ 0x1B5)));
                return (571 - 273 ^ 0x12B) != 0;
            }

        } else
            if (n2 != 0) {

                if (!TileMap.isBlocked(this.idX - (764 - 748), idY + n2, 0xE6 ^ 0xE4)
                        && !TileMap.isBlocked(this.idX - (461 - 325 ^ 0x98), idY, 399 - 102 ^ 0x12B)) {
                    this.moveTo((short) (this.idX - (55 - 39)), idY);
                    return 660 - 659 != 0;

                } else {

                    if (!TileMap.isBlocked(this.idX + (386 - 370), idY + n2, 0xDC ^ 0xDE)
                            && !TileMap.isBlocked(this.idX + (0x385 ^ 0x395), idY, 147 - 28 ^ 0x75)) {
                        this.moveTo((short) (this.idX + (668 - 420 ^ 0xE8)), idY);
                        return (0x1FC ^ 0x1FD) != 0;
                    }

                }

            }

        return 570 - 570 != 0;
    }

    /**
     * Synchronized so two concurrent calls cannot both see threadRunning false and start two
     * threads. Every non-null caller becomes activeInstance, and only a call made while
     * threadRunning is false starts a thread on that instance.
     */
    private static synchronized void startThread(final ItemTable2 activeInstance) {

        if (activeInstance == null) {
            return;

        } else {
            ItemTable2.activeInstance = activeInstance;

            if (ItemTable2.threadRunning) {
                return;

            } else {
                ItemTable2.threadRunning = 666 - 665 != 0;
                new Thread(activeInstance).start();
                return;
            }

        }
    }

    /**
     * Polls about every 50 ms while threadRunning is set, or every 200 ms while activeInstance is
     * not the current player; when GameLoop.tickCount is 1 it calls checkRelease and
     * refresh(true), as (464 - 270) ^ 0xC3 is 1.
     */
    public final void run() {

        while (ItemTable2.threadRunning) {

            try {
                final ItemTable2 current = ItemTable2.activeInstance;

                if (current == null || Game.display == null || Game.display.player == null
                        || current != Game.display.player) {
                    sleepQuietly(200L);
                    continue;

                } else {

                    if (GameLoop.tickCount == 1) {
                        current.checkRelease();
                        Game.display.refresh((464 - 270 ^ 0xC3) != 0);
                    }

                    // after three seconds in state 3 the game state is reset and login restarts
                    if (current.state == (469 - 292 ^ 0xB2)) {
                        final long currentTimeMillis = System.currentTimeMillis();

                        // The first pass in state 3 starts the timer and clears idleWarned.
                        if (ItemTable2.idleSince == 0L) {
                            ItemTable2.idleSince = currentTimeMillis;
                            ItemTable2.idleWarned = 104 - 104 != 0;
                        }

                        // idleWarned stops this repeating while the player stays in state 3; the
                        // thread then blocks 3 s, resets, waits 1 s and restarts login, so the
                        // restart comes at least 6 s after state 3 was first seen.
                        if (!ItemTable2.idleWarned && currentTimeMillis - ItemTable2.idleSince >= 3000L) {
                            ItemTable2.idleWarned = (0x38E ^ 0x38F) != 0;
                            sleep(3000L);
                            LoginRetryTask.resetGameState();
                            sleep(1000L);
                            LoginRetryTask.startLoginSequence();
                        }

                    } else {
                        // Leaving state 3 clears the timer so a later stretch counts from zero.
                        ItemTable2.idleSince = 0L;
                        ItemTable2.idleWarned = 252 - 252 != 0;
                    }

                }

            } catch (Exception ex) {
                // Any exception in a pass clears the idle timer, so the 3 s count starts over on
                // the next pass in state 3.
                ItemTable2.idleSince = 0L;
                ItemTable2.idleWarned = 866 - 866 != 0;
            }

            sleepQuietly(50L);
        }

    }

    /**
     * Sleeps n milliseconds and swallows interruption or an invalid argument; run uses it between
     * passes.
     */
    private static void sleepQuietly(final long n) {

        try {
            Thread.sleep(n);

        } catch (Exception ex) {
        }

    }

    /**
     * Same behaviour as sleepQuietly but public; run uses it for the pauses around the login
     * reset.
     */
    public static void sleep(final long n) {

        try {
            Thread.sleep(n);

        } catch (Exception ex) {
        }

    }

    /**
     * Identity search: true only when that very object is in the vector, not an equal one; an
     * empty vector gives false.
     */
    private static boolean containsEntry(final Vector vector, final Sprite2 sprite2) {

        for (int i = 406 - 406; i < vector.size(); i++) {
            if (vector.elementAt(i) == sprite2) {
                return (606 - 361 ^ 0xF4) != 0;
            }
        }

        return (0x22E ^ 0x22E) != 0;
    }

    /**
     * Null gives false. A BattleUnit blocks unless its state is 3 or 14 (885 - 882 and 759 - 745);
     * other sprites answer through isActive, and any exception gives false.
     */
    private static boolean isBlocking(final Sprite2 sprite2) {

        if (sprite2 == null) {
            return (0x1ED ^ 0x1ED) != 0;
        } else {

            try {

                if (sprite2 instanceof BattleUnit) {
                    final byte state = ((BattleUnit) sprite2).state;
                    return state != 885 - 882 && state != 759 - 745
                            ? (183 - 39 ^ 0x91) != 0
                            : (0x16F ^ 0x16F) != 0;
                } else {
                    return sprite2.isActive();
                }

            } catch (Exception ex) {
                return (0x2A1 ^ 0x2A1) != 0;
            }

        }
    }

    /**
     * Delay for slot b from ResourceTables.lookupLong, with 50 as both default and floor. Example:
     * an out-of-range slot or level 0 gives 50, a lookup of 30 gives 50, and a lookup of 120 gives
     * 120.
     */
    private long gameDelay(final byte b) {
        long n = 50L;

        try {

            if (b >= 0 && b < BattleUnit.actionTable.length && BattleUnit.actionTable[b] > 0) {
                n = ResourceTables.lookupLong(b, BattleUnit.actionTable[b]);
            }

        } catch (Exception ex) {
            n = 50L;
        }

        if (n < 50L) {
            n = 50L;
        }

        return n;
    }

    /**
     * Starts AutoTask only for the current player, outside state 3, when GameLoop.tickCount is 1
     * and it is not already running; exceptions are swallowed so the worker loop goes on.
     */
    private void checkRelease() {

        try {

            if (Game.display == null || Game.display.player == null || Game.display.player != this
                    || state == 3 || GameLoop.tickCount != 1) {
                return;
            }

            if (!AutoTask.running) {
                AutoTask.start();
            }

        } catch (Exception ex) {
        }

    }

    /**
     * Sizes strings to 37 entries and hands it to decodeStrings120, then sets the thread flag to
     * not running with no active instance and creates empty shared vectors.
     */
    public static void initStatics() {

        ItemTable2.strings = new String[0x1D1 ^ 0x5A ^ 937 - 507];
        decodeStrings120("", (10048 - 176 ^ 0x1A0) - (513 - 398 ^ 0x107), ItemTable2.strings, (435 - 94 ^ 0xE4) - (0x3DA ^ 0x3F0) ^ 1086 - 695);
        "".toCharArray()[3] ^= 11306;
        int n = (19085 - 56 ^ 0x1CF) << 790 - 774 | 0x22B ^ 0x4505;
        // (379 - 38) ^ 0x155 is 0, so the flag starts false and the first update() starts the
        // worker.
        ItemTable2.threadRunning = (379 - 38 ^ 0x155) != 0;
        ItemTable2.activeInstance = null;
        ItemTable2.pending = new Vector();
        ItemTable2.queued = new Vector();
        ItemTable2.listeners = new Vector();
        ItemTable2.registry = new Vector();
    }

    /**
     * Maps 1 to 5 to themselves (0x3A1 ^ 0x3A5 is 4, (433 - 405) ^ 0x19 is 5) and every other
     * value, including 0 and negatives, to 0.
     */
    private static int mapCode(int n) {

        switch (n) {

        case 1:
            n = 730 - 729;
            break;
        case 2:
            n = 0x269 ^ 0x26B;
            break;
        case 3:
            n = 165 - 162;
            break;
        case 4:
            n = 0x3A1 ^ 0x3A5;
            break;
        case 5:
            n = 433 - 405 ^ 0x19;
            break;
        default:
            n = 0x201 ^ 0x201;
            break;

        }

        return n;
    }

    /**
     * Fills array from index n2 onward: each char of s is XORed with n and with one of seven fixed
     * values chosen by its position modulo 7, then the result is split into pieces. The array
     * needs room for every piece, and each length must fit the chars left, or the array access or
     * String constructor throws.
     */
    private static void decodeStrings120(final String s, int n, final String[] array, final int n2) {

        char[] charArray = s.toCharArray();

        for (int i = 0; i < charArray.length; ++i) {
            int key;

            switch (i % 7) {

            case 0:
                key = 12352;
                break;
            case 1:
                key = 48281;
                break;
            case 2:
                key = 7436;
                break;
            case 3:
                key = 43235;
                break;
            case 4:
                key = 49010;
                break;
            case 5:
                key = 61472;
                break;
            default:
                key = 61747;
                break;

            }

            // The compound XOR keeps only the low 16 bits because the result is narrowed back to
            // char.
            charArray[i] ^= n ^ key;
        }

        // each entry is a length char followed by that many chars
        int n3 = 0, n4 = n2;

        while (n3 < charArray.length) {
            final char length = charArray[n3];
            n3++;
            // intern() makes equal texts share one String instance.
            array[n4] = new String(charArray, n3, length).intern();
            n3 += length;
            ++n4;
        }

    }

    public static void clearCaches() {
    }

    static {
        Static.regClass(263);
        // Runs at class load, so strings and the shared vectors exist before any instance method
        // runs.
        initStatics();
    }
}

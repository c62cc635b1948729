/*
 * Manages the player character on the map. On each update it follows a queue of tile waypoints
 * toward a target, probes two tiles ahead to stop movement at obstacles while the pointer is held,
 * and throttles tile reports to the server. It also builds a 2x5 grid of item icons, overlaying
 * the grid with a per-character save record the first time it is built, and assembles tooltip
 * lines for upgrade levels from ResourceTables. Calling update starts one shared background
 * thread, which follows whichever instance was passed last. While that instance is the display's
 * player, the thread drives auto mode and runs a one-time recovery after the character stays in
 * action state 3. Strings come from a static table that the static initializer fills.
 */
package i.dorrara;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Player sprite that also acts as the Runnable for the shared watcher thread; its instance fields
 * hold path and pointer state for one character, and its static fields are shared by every
 * instance and by that thread.
 */
public final class ItemTable2 extends CharacterSprite implements Runnable {
    public boolean dragging;
    public Vector visitedNodes = new Vector<>();
    public boolean pressed;
    private boolean pathBlocked;
    /**
     * True from the update after one that saw action state 1, for as long as the state stays 1;
     * update runs the two-tile obstacle probe only while it is set.
     */
    private boolean pointerHeld;
    public boolean selected;
    /**
     * Built lazily as 2 rows by 5 columns; once non-null it is never rebuilt, so the save record
     * is applied at most once per process.
     */
    public static ItemIcon[][] cells;
    private static String[] stringTable;
    public Vector pathNodes = new Vector<>();
    /**
     * Starts false, because 716 - 716 is 0.
     */
    public boolean paused = 716 - 716 != 0;
    public short lastX;
    public byte direction15;
    public short anchorX;
    public short anchorY;
    /**
     * Counts how many waypoints have been used; the scan in update starts at length - 1 -
     * pathIndex, so each increment moves the starting point one slot toward index 0.
     */
    public int pathIndex = 829 - 360 ^ 0x1d5;
    /**
     * Each positive entry packs a tile column in its high byte and a row in its low byte; entries
     * that have been used are set to -1, so any later scan skips them.
     */
    public short[] waypoints;
    public short stepCount;
    public int cameraX5;
    public int cameraY5;
    public static EntryData[] entities;
    public static short[] shortValues;
    public String statusText = "";
    /**
     * Evaluates to false, so the first update that finds the timer elapsed sends a tile report.
     */
    public boolean refreshPending = (490 - 218 ^ 0x110) != 0;
    /**
     * Holds the instance passed to startThread most recently; volatile because the background
     * thread reads it while the game thread writes it.
     */
    private static volatile ItemTable2 activeMap;

    public final void updateProjectiles() {
        // The grid is static, so the defaults and the save overlay below run only on the first
        // call.
        if (cells != null) {
            return;
        }
        // Dimensions evaluate to 2 and 5, and the loop below fills every cell, so no later index
        // is null.
        cells = new ItemIcon[0x388 ^ 0x38a][406 - 10 ^ 0x189];
        for (int col = 493 - 47 ^ 0x1be; col < 940 - 935; col++) {
            cells[0x15b ^ 0x15b][col] = new ItemIcon();
            cells[365 - 364][col] = new ItemIcon();
        }
        // Slots 0 and 1 of the top row get icons 1 and 2 only when byteBuffer entries 1 and 2 are
        // positive; slot 2 always shows 0, and the rest get indices 1 and 4.
        if (CharacterSprite.byteBuffer[0x73 ^ 0x72] > 0) {
            cells[0x174 ^ 0x174][337 - 337].show(518 - 107 ^ 0x19a, 604 - 604 != 0);
        }
        if (CharacterSprite.byteBuffer[449 - 295 ^ 0x98] > 0) {
            cells[218 - 218][561 - 560].show(561 - 131 ^ 0x1ac, (0x1a6 ^ 0x1a6) != 0);
        }
        cells[0x2ec ^ 0x2ec][16 - 14].show(0x63 ^ 0x63, 835 - 835 != 0);
        cells[805 - 805][0x2f8 ^ 0x2fb].setIndex(0x3d6 ^ 0x3d7);
        cells[667 - 667][0x22e ^ 0x22a].setIndex(0x2b0 ^ 0x2b4);
        cells[0x115 ^ 0x114][345 - 315 ^ 0x1d].setIndex(464 - 463);
        cells[0x100 ^ 0x101][0x18c ^ 0x188].setIndex(398 - 394);
        // A missing save leaves the defaults in place. Each saved cell is a record of unsigned
        // state, signed value, visibility flag and one layer byte, read in row-major order after a
        // UTF player name.
        byte[] data = SaveStore.loadBytes(stringTable[885 - 143 ^ (684 - 113 ^ 0xdd)]);
        if (data != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream((byte[]) data);
            DataInputStream dataIn = new DataInputStream((InputStream) byteStream);
            try {
                // the saved layout only applies to the character that stored it
                if (!((DataInputStream) dataIn).readUTF().equals(Game.display.player.name)) {
                    return;
                }
                for (int row = 58 - 58; row < cells.length; row++) {
                    for (int col = 374 - 106 ^ 0x10c; col < cells[row].length; col++) {
                        ItemIcon cell = cells[row][col];
                        // State 2 means the stored byte is an index for setIndex; any other state
                        // passes the byte and the visibility flag to show.
                        cells[row][col].state = ((DataInputStream) dataIn).readUnsignedByte();
                        byte readByte = ((DataInputStream) dataIn).readByte();
                        cell.visible = ((DataInputStream) dataIn).readBoolean();
                        if (cell.state == 494 - 492) {
                            cell.setIndex(readByte);
                        } else {
                            cell.show(readByte, cell.visible);
                        }
                        // This runs once per cell, so each record overwrites the previous value
                        // and GameScreen2.currentLayer ends with the byte from the last cell.
                        GameScreen2.currentLayer = ((DataInputStream) dataIn).readByte();
                    }
                }
                ((DataInputStream) dataIn).close();
                return;
            } catch (IOException e) {
                // A truncated or malformed record leaves the cells read so far updated and the
                // rest at their defaults.
                return;
            }
        }
    }

    public final String formatBonus() {
        // Both divisor and modulus are 10, so a bonus of 57 is rendered as "5", a separator, "7",
        // then a suffix, which reads as one decimal place.
        return String.valueOf(bonus / (0x394 ^ 0x39e)) + stringTable[1465 - 870 - (266 - 170) ^ 1108 - 610]
                + bonus % (548 - 190 ^ 0x16c) + stringTable[1263 - 404 ^ 0x80 ^ (0x392 ^ 0x4b)];
    }

    public static void addEntryIfAbsent(ItemEntry entry) {
        // Matches on name with equals, so a second entry with a different id but the same name is
        // not added.
        for (int i = 147 - 147; i < CharacterSprite.effectList.size(); i++) {
            if (((ItemEntry) CharacterSprite.effectList.elementAt(i)).name.equals(entry.name)) {
                return;
            }
        }
        CharacterSprite.effectList.addElement(entry);
    }

    public static String getCachedEntry(short id) {
        Object o = null;
        // Linear search by id. The first match is removed from the shared list before its name is
        // returned, so a second call with the same id finds nothing unless another entry has it.
        for (int i = 0x35d ^ 0x35d; i < CharacterSprite.effectList.size(); i++) {
            if (((ItemEntry) CharacterSprite.effectList.elementAt(i)).id == id) {
                String name = ((ItemEntry) CharacterSprite.effectList.elementAt(i)).name;
                CharacterSprite.effectList.removeElementAt(i);
                return name;
            }
        }
        // An empty string means no entry carried the id.
        return "";
    }

    public final void update() {
        // Registers this instance as the one the watcher thread follows, and starts the thread if
        // it is not yet running.
        startThread(this);
        super.update();
        // The next waypoint is consumed only when the sprite is idle and already within 3 units of
        // its current target on both axes, so moves are issued one tile at a time.
        if (!active && waypoints != null) {
            ItemTable2 table = this;
            if (GeometryUtil.abs(table.idX - table.targetX) <= (485 - 273 ^ 0xd7)
                    && GeometryUtil.abs(table.idY - table.targetY) <= (0x3e6 ^ 0x3e5)) {
                // Scans from the newest unused slot down to 0, skipping used or empty entries
                // marked as non-positive.
                for (int i = table.waypoints.length - (75 - 74) - table.pathIndex; i >= 0; i--) {
                    if (table.waypoints[i] > 0) {
                        // a waypoint packs the tile column in the high byte and the row in the low byte
                        byte tileX = (byte) (GameScreen2.layerCount + (table.waypoints[i] >> (0x142 ^ 0x14a)));
                        // The mask is 0xff and the shift above is 8. Waypoint 0x0305 gives column
                        // 3 and row 5, each added to GameScreen2.layerCount and layerFlags
                        // respectively.
                        byte tileY = (byte) (GameScreen2.layerFlags + (table.waypoints[i] & (0x247 ^ 0x2b8)));
                        // Tiles are 16 units wide (shift by 4), and power is added as an offset.
                        // When auto state is not 2 and the facing or MapLoader.enabledFlag permits
                        // the check, an obstacle drops the whole path and resets the counter.
                        if (GameScreen2.autoState != 448 - 446 && (table.maxHealth == 763 - 762 || MapLoader.enabledFlag)
                                && Game.display.checkObstacle((tileX << (0x6b ^ 0x6f)) + table.power, (tileY << 32 - 28) + table.power, table.maxHealth)) {
                            table.waypoints = null;
                            table.pathIndex = 84 - 84;
                            break;
                        }
                        // An occupied tile also drops the path, but pathIndex is kept here, unlike
                        // the obstacle case above.
                        if (Game.display.isOccupied((tileX << (390 - 287 ^ 0x63)) + table.power, (tileY << (0x2c7 ^ 0x2c3)) + table.power)) {
                            table.waypoints = null;
                            break;
                        }
                        table.setTarget((short) ((tileX << (491 - 47 ^ 0x1b8)) + table.power), (short) ((tileY << 197 - 193) + table.power));
                        Game.display.stepTo((short) ((tileX << (0x1b4 ^ 0x1b0)) + table.power),
                                (short) ((tileY << (0x34 ^ 0x30)) + table.power));
                        // The value evaluates to -1, which marks the slot as used so the next scan
                        // skips it.
                        table.waypoints[i] = (short) (0x196 ^ 0xfffffe69);
                        table.pathIndex += 121 - 120;
                        break;
                    }
                    // Reaching index 0 without finding a positive entry means the path is
                    // exhausted, so it is cleared and the counter reset.
                    if (i == 0) {
                        table.waypoints = null;
                        table.pathIndex = 653 - 653;
                        break;
                    }
                }
            }
            // Clears the probe result on every idle pass, so a blocked probe halts movement only
            // until the sprite stops.
            pathBlocked = 912 - 912 != 0;
        }
        // Sends a tile report once GameScreen2.gameTime has passed, then pushes the deadline
        // delayMs ahead. Once refreshPending is set, this branch does not run again unless
        // something resets the flag.
        if (!refreshPending && System.currentTimeMillis() - GameScreen2.gameTime >= 0L) {
            GameScreen2.gameTime = System.currentTimeMillis() + GameScreen2.delayMs;
            refreshPending = (657 - 356 ^ 0x12c) != 0;
            PacketSender.getInstance().sendMapTile(idX, idY);
        }
        ItemTable2 table = this;
        if (Game.canvas.hasPointerEvents() && GameScreen2.autoState != 86 - 84) {
            if (table.pointerHeld && !table.pathBlocked && table.actionState == (441 - 256 ^ 0xb8)) {
                int offsetX = 764 - 494 ^ 0x10e;
                int offsetY = 338 - 331 ^ 7;
                // maxHealth is used as a facing here: 2 probes 32 units to the left, 3 to the
                // right, 0 probes 32 down and 1 probes 32 up, which is two 16-unit tiles ahead.
                if (table.maxHealth == (655 - 409 ^ 0xf4)) {
                    offsetX = 492 - 524;
                } else if (table.maxHealth == (0x3de ^ 0x3dd)) {
                    offsetX = 532 - 500;
                }
                if (table.maxHealth == 0) {
                    offsetY = 0x198 ^ 0x1b8;
                } else if (table.maxHealth == (0xfd ^ 0xfc)) {
                    offsetY = 0x31c ^ 0xfffffcfc;
                }
                // The probe runs only after the sprite has moved at least 16 units from its anchor
                // on either axis. For facing 3 at (100, 50) with anchor (80, 50), it checks (132,
                // 50).
                if ((Math.abs(table.idX - table.anchorX) >= (0x2bc ^ 0x2ac) || Math.abs(table.idY - table.anchorY) >= (607 - 451 ^ 0x8c))
                        && Game.display.checkObstacle(table.idX + offsetX, table.idY + offsetY, table.maxHealth)) {
                    table.waypoints = null;
                    table.pathBlocked = (0x3e4 ^ 0x3e5) != 0;
                    return;
                }
            }
            // Remembers that this update saw action state 1, so the probe above can run on the
            // next update.
            if (table.actionState == 924 - 923) {
                table.pointerHeld = (338 - 1 ^ 0x150) != 0;
                return;
            }
            table.pointerHeld = (0x9b ^ 0x9b) != 0;
        }
    }

    /**
     * Synchronized so that two callers cannot both see threadRunning as false and start two
     * threads; the latest table still replaces activeMap each time.
     */
    private static synchronized void startThread(ItemTable2 table) {
        if (table == null) {
            return;
        }
        activeMap = table;
        if (threadRunning) {
            return;
        }
        threadRunning = 666 - 665 != 0;
        new Thread(table).start();
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {}
    }

    /**
     * Compares references with ==, not equals, so an equal but distinct object does not count as
     * present.
     */
    private static boolean containsInstance(Vector list, Sprite2 target) {
        for (int i = 406 - 406; i < list.size(); i++) {
            if (list.elementAt(i) == target) {
                return (606 - 361 ^ 0xf4) != 0;
            }
        }
        return (0x22e ^ 0x22e) != 0;
    }

    private static boolean isSkippable(Sprite2 target) {
        // Returns false for null and for any exception. Character sprites count when their action
        // state is neither 3 nor 14, and other sprites defer to isDone.
        if (target == null) {
            return (0x1ed ^ 0x1ed) != 0;
        }
        try {
            if (target instanceof CharacterSprite) {
                byte actionState = ((CharacterSprite) target).actionState;
                return actionState != 885 - 882 && actionState != 759 - 745 ? (183 - 39 ^ 0x91) != 0 : (0x16f ^ 0x16f) != 0;
            }
            return target.isDone();
        } catch (Exception e) {
            return (0x2a1 ^ 0x2a1) != 0;
        }
    }

    private long computeDelay(byte kind) {
        // Uses a 50 ms default when kind is outside byteBuffer or its level is not positive. Any
        // lookup result is clamped up to 50, so a table value of 20 still yields 50.
        long delay = 50L;
        try {
            if (kind >= 0 && kind < CharacterSprite.byteBuffer.length && CharacterSprite.byteBuffer[kind] > 0) {
                delay = ResourceTables.getLongValue(kind, CharacterSprite.byteBuffer[kind]);
            }
        } catch (Exception e) {
            delay = 50L;
        }
        if (delay < 50L) {
            delay = 50L;
        }
        return delay;
    }

    private void tryStartSession() {
        try {
            // Proceeds only for the display's current player, outside action state 3, and with
            // AutoSettings.mode equal to 1; exceptions are swallowed so the watcher loop keeps
            // running.
            if (Game.display == null || Game.display.player == null || Game.display.player != this || actionState == (361 - 254 ^ 0x68)
                    || AutoSettings.mode != (323 - 134 ^ 0xbc)) {
                return;
            }
            if (!AutoAttackThread.isRunning) {
                AutoAttackThread.startThread();
            }
        } catch (Exception e) {}
    }

    public final void run() {
        // The loop runs while the static flag is set and polls every 50 ms, or every 200 ms while
        // the followed instance is not the display's player.
        while (threadRunning) {
            try {
                ItemTable2 table = activeMap;
                if (table == null || Game.display == null || Game.display.player == null || table != Game.display.player) {
                    sleepQuietly(200L);
                    continue;
                }
                // In mode 1 each pass tries to start the auto-attack worker and advances the
                // target with cycleTarget(true).
                if (AutoSettings.mode == (202 - 85 ^ 0x74)) {
                    table.tryStartSession();
                    Game.display.cycleTarget((464 - 270 ^ 0xc3) != 0);
                }
                // after staying in this state for three seconds, run the recovery sequence once
                if (table.actionState == (469 - 292 ^ 0xb2)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (idleSince == 0L) {
                        idleSince = currentTimeMillis;
                        idleTriggered = 104 - 104 != 0;
                    }
                    if (!idleTriggered && currentTimeMillis - idleSince >= 3000L) {
                        idleTriggered = (0x38e ^ 0x38f) != 0;
                        // The recovery sleeps on this thread for four seconds in total, so no
                        // other check runs until cleanup and start7 have been called.
                        sleep(3000L);
                        Reconnector.cleanup();
                        sleep(1000L);
                        Reconnector.start7();
                    }
                } else {
                    // Leaving state 3 resets the timer, so a later stay in state 3 can trigger the
                    // recovery again.
                    idleSince = 0L;
                    idleTriggered = 252 - 252 != 0;
                }
            } catch (Exception e) {
                // Any failure also resets the idle timer, so a three-second stay has to be
                // measured again from the start.
                idleSince = 0L;
                idleTriggered = 866 - 866 != 0;
            }
            sleepQuietly(50L);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {}
    }

    public final String[] getStat(int index) {
        String[] lines = null;
        // The comparison value evaluates to -1. Level -1 yields two lines ending with
        // byteTable1[index][1], and level 0 yields two lines ending with the option label for
        // level 0.
        if (CharacterSprite.byteBuffer[index] == (245 - 418 ^ 0xac)) {
            String[] arr;
            lines = arr = new String[0x1b6 ^ 0x1b4];
            arr[645 - 645] = stringTable[(662 - 454 ^ 0xbb) - (495 - 345 ^ 0xb0) ^ 390 - 320];
            lines[406 - 405] = stringTable[(1231 - 482 ^ 0x99) - (1254 - 404 ^ 0x122)]
                    + ResourceTables.byteTable1[index][0x101 ^ 0x100];
        } else if (CharacterSprite.byteBuffer[index] == 0) {
            String[] arr = new String[0xe1 ^ 0xe3];
            lines = arr;
            arr[0x316 ^ 0x316] = stringTable[0x326 ^ 0x1cf ^ (0x177 ^ 0x39d)];
            lines[0x344 ^ 0x345] = getOptionLabel(index);
        } else if (!GameScreen3.currentState().isActive()) {
            String[] arr = new String[475 - 89 ^ 0x187];
            lines = arr;
            arr[87 - 87] = stringTable[0x9a ^ 0x3cb ^ (0x90 ^ 0x3c4)]
                    + ResourceTables.getLongValue((byte) index, CharacterSprite.byteBuffer[index])
                    + stringTable[1294 - 307 ^ 0xea ^ 1002 - 179];
            lines[0xed ^ 0xec] = String.valueOf(ResourceTables.labels[frameIndex][index]) + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                    + stringTable[1089 - 179 - (1180 - 692) ^ 702 - 282];
            lines[0x36a ^ 0x368] = stringTable[(745 - 126 ^ 0xae) - (1470 - 768)] + ResourceTables.getConstant((byte) index);
            lines[0x1ef ^ 0x1ec] = stringTable[(469 - 363 ^ 0x14b) - (1047 - 766)]
                    + ResourceTables.getScaledValue(index, CharacterSprite.byteBuffer[index]);
            lines[0x3ba ^ 0x3be] = CharacterSprite.byteBuffer[index] < (0x138 ^ 0x131)
                    ? stringTable[(704 - 368 ^ 0x3b) - (474 - 8 ^ 0x1d3) ^ (58 - 8 ^ 0x15c)]
                    + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
        } else {
            // Jagged lookup table: row frameIndex, column index - 4, selects the shortTable2 row.
            // It evaluates to {1,5}, {1,2}, {3,4,5,6}, {0,1} and {0,3}, so frame 2 with index 7
            // reads row 6.
            byte[][] bytesArr = new byte[194 - 74 ^ 0x7d][];
            byte[] bytesA = new byte[0x255 ^ 0x257];
            bytesA[723 - 449 ^ 0x112] = (byte) (0x13d ^ 0x13c);
            bytesA[0x1e0 ^ 0x1e1] = (byte) (48 - 43);
            bytesArr[0x82 ^ 0x82] = bytesA;
            byte[] bytesB = new byte[663 - 255 ^ 0x19a];
            bytesB[0x2a8 ^ 0x2a8] = (byte) (0x274 ^ 0x275);
            bytesB[622 - 621] = (byte) (338 - 135 ^ 0xc9);
            bytesArr[516 - 120 ^ 0x18d] = bytesB;
            byte[] bytesC = new byte[981 - 977];
            bytesC[948 - 948] = (byte) (0x13e ^ 0x13d);
            bytesC[38 - 37] = (byte) (0x128 ^ 0x12c);
            bytesC[0x253 ^ 0x251] = (byte) (0x2ad ^ 0x2a8);
            bytesC[0x312 ^ 0x311] = (byte) (621 - 130 ^ 0x1ed);
            bytesArr[0x337 ^ 0x335] = bytesC;
            byte[] bytesD = new byte[430 - 371 ^ 0x39];
            bytesD[103 - 102] = (byte) (381 - 85 ^ 0x129);
            bytesArr[486 - 132 ^ 0x161] = bytesD;
            byte[] bytesE = new byte[689 - 335 ^ 0x160];
            bytesE[348 - 310 ^ 0x27] = (byte) (607 - 274 ^ 0x14e);
            bytesArr[0x1d4 ^ 0x1d0] = bytesE;
            byte[][] bytesAll = bytesArr;
            String label = stringTable[(0x169 ^ 0x142) - (0x29c ^ 0x2bf)]
                    + ResourceTables.getScaledValue(index, CharacterSprite.byteBuffer[index]);
            // Only specific frame and index pairs produce lines; any other pair leaves lines null,
            // so callers must handle a null result.
            switch (frameIndex) {
                case 0:
                    {
                        // Frame 0 has cases for index 4 (four lines) and index 5 (six lines); any
                        // other index breaks out with null.
                        if (index == 64 - 60) {
                            String[] arr = new String[112 - 108];
                            lines = arr;
                            arr[244 - 219 ^ 0x19] = stringTable[197 - 106 - (236 - 154)];
                            lines[748 - 747] = stringTable[842 - 78 ^ 0x46 ^ 1334 - 646]
                                    + ResourceTables.shortTable1[frameIndex][index][CharacterSprite.byteBuffer[index]]
                                    + stringTable[(0x52 ^ 0x259) - (0x2a9 ^ 0x261) ^ (0x6d ^ 0x12c)];
                            lines[176 - 174] = label;
                            lines[264 - 110 ^ 0x99] = CharacterSprite.byteBuffer[index] < 419 - 410
                                    ? stringTable[(0x1ca ^ 0x22e) - (1228 - 236)]
                                    + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                            break;
                        }
                        if (index != 457 - 452) {
                            break;
                        }
                        String[] arr = new String[493 - 240 ^ 0xfb];
                        lines = arr;
                        arr[973 - 973] = stringTable[(0x5a ^ 0xdc) - (191 - 15 ^ 0xcb)];
                        lines[0x2a1 ^ 0x2a0] = stringTable[1051 - 245 ^ 0x103 ^ (914 - 131 ^ 0x126)];
                        lines[0x280 ^ 0x282] = stringTable[1903 - 976 ^ (680 - 110 ^ 0x1a8)]
                                + ResourceTables.shortTable2[bytesAll[frameIndex][index - (0x2fe ^ 0x2fa)]][CharacterSprite.byteBuffer[index]]
                                + stringTable[0x1e3 ^ 0x268 ^ 1427 - 526];
                        lines[0x4e ^ 0x4d] = stringTable[1184 - 763 - (0x1b9 ^ 0x2f)]
                                + ResourceTables.shortTable1[frameIndex][index][CharacterSprite.byteBuffer[index]]
                                + stringTable[(359 - 229 ^ 0x1ea) - (618 - 140 ^ 0x136) ^ 994 - 864];
                        lines[0x27c ^ 0x278] = label;
                        lines[577 - 572] = CharacterSprite.byteBuffer[index] < 359 - 350
                                ? stringTable[(0x1c3 ^ 0x28b) - (712 - 90 ^ 0x12a)]
                                + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                        break;
                    }
                case 1:
                    {
                        // Frame 1 has cases for index 5 and index 4, four lines each; the index 4
                        // lines use shortTable2 row 1 from bytesAll[1][0].
                        if (index == 685 - 680) {
                            String[] arr = new String[840 - 836];
                            lines = arr;
                            arr[847 - 847] = stringTable[(0x172 ^ 0xef) - (0xa2 ^ 0x12f)];
                            lines[571 - 196 ^ 0x176] = stringTable[911 - 214 ^ 0x115 ^ (743 - 49 ^ 0x10b)];
                            lines[430 - 344 ^ 0x54] = stringTable[(0x324 ^ 0x74) - (399 - 12) ^ (845 - 473 ^ 0xab)]
                                    + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                    + stringTable[516 - 190 - (866 - 640) ^ (0x9d ^ 0xfb)];
                            lines[409 - 343 ^ 0x41] = CharacterSprite.byteBuffer[index] < 792 - 783
                                    ? stringTable[(0x171 ^ 0x319) - (1182 - 193 ^ 0x1b9)]
                                    + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                            break;
                        }
                        if (index != (706 - 371 ^ 0x14b)) {
                            break;
                        }
                        String[] arr = new String[502 - 498];
                        lines = arr;
                        arr[0x39a ^ 0x39a] = stringTable[(827 - 349 ^ 0xb2) - (182 - 56) ^ (341 - 250 ^ 0xa6)]
                                + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                + stringTable[(605 - 187 ^ 0xfb) - (0x123 ^ 0x72) ^ (0x56 ^ 0x5c)];
                        lines[0x5d ^ 0x5c] = stringTable[(673 - 179 ^ 0x45) - (1259 - 917) ^ (0x2e5 ^ 0x2bd)]
                                + ResourceTables.shortTable2[bytesAll[frameIndex][index - (489 - 163 ^ 0x142)]][CharacterSprite.byteBuffer[index]]
                                + stringTable[0x2d7 ^ 0x304 ^ (112 - 94 ^ 0x1cf)];
                        lines[581 - 579] = label;
                        lines[185 - 182] = CharacterSprite.byteBuffer[index] < (475 - 407 ^ 0x4d)
                                ? stringTable[(0x1a6 ^ 0x355) - (271 - 195 ^ 0x100) ^ (476 - 414 ^ 0x19d)]
                                + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                        break;
                    }
                case 2:
                    {
                        // Frame 2 handles indices 5, 4 and 6 with four lines each, and index 7
                        // with seven lines; index 4 reads shortTable2 row 3 and index 7 reads row
                        // 6.
                        if (index == 195 - 190) {
                            String[] arr = new String[490 - 283 ^ 0xcb];
                            lines = arr;
                            arr[0x14a ^ 0x14a] = stringTable[(0x259 ^ 0x146) - (0x3e3 ^ 0xe8)];
                            lines[0x3b0 ^ 0x3b1] = stringTable[(355 - 337 ^ 0x14e) - (804 - 664) ^ (0x146 ^ 0x187)];
                            lines[630 - 628] = stringTable[0x8f ^ 0x1f5 ^ (0x34e ^ 0x226)]
                                    + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                    + stringTable[1655 - 679 - (1064 - 402 ^ 0x158)];
                            lines[0x2e7 ^ 0x2e4] = CharacterSprite.byteBuffer[index] < 517 - 508
                                    ? stringTable[161 - 151 ^ 0x157 ^ (0x65 ^ 0x13c)]
                                    + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                            break;
                        }
                        if (index == (195 - 90 ^ 0x6d)) {
                            String[] arr = new String[0x1bf ^ 0x1bb];
                            lines = arr;
                            arr[627 - 627] = stringTable[(847 - 439 ^ 0x17b) - (686 - 492) ^ 1049 - 997]
                                    + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                    + stringTable[725 - 417 ^ 0x32 ^ 1249 - 977];
                            lines[0x17 ^ 0x16] = stringTable[(0x200 ^ 0x26d) - (624 - 528)]
                                    + ResourceTables.shortTable2[bytesAll[frameIndex][index - (0x32a ^ 0x32e)]][CharacterSprite.byteBuffer[index]]
                                    + stringTable[1382 - 847 - (0x360 ^ 0x20c) ^ 987 - 822];
                            lines[0xda ^ 0xd8] = label;
                            lines[0x380 ^ 0x383] = CharacterSprite.byteBuffer[index] < (0x232 ^ 0x23b)
                                    ? stringTable[(0x15b ^ 0x320) - (897 - 330 ^ 0x40)]
                                    + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                            break;
                        }
                        if (index == 743 - 737) {
                            String[] arr = new String[74 - 70];
                            lines = arr;
                            arr[347 - 347] = stringTable[(821 - 277 ^ 0xe) - (0x18d ^ 0x109) ^ (721 - 256 ^ 0x6c)];
                            lines[0x12c ^ 0x12d] = stringTable[(1047 - 212 ^ 0x1c3) - (990 - 374)]
                                    + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                    + stringTable[(0x280 ^ 0x23a) - (0x9d ^ 1) ^ (0x257 ^ 0x24b)];
                            lines[603 - 601] = label;
                            lines[801 - 437 ^ 0x16f] = CharacterSprite.byteBuffer[index] < (0x332 ^ 0x33b)
                                    ? stringTable[(0xd ^ 0x62) - (955 - 848)]
                                    + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                            break;
                        }
                        if (index != (313 - 234 ^ 0x48)) {
                            break;
                        }
                        String[] arr = new String[0x1a3 ^ 0x1a4];
                        lines = arr;
                        arr[0x16c ^ 0x16c] = stringTable[0x2e9 ^ 0x3e4 ^ 378 - 102];
                        lines[650 - 649] = stringTable[1453 - 595 - (1037 - 94 ^ 0xef)];
                        lines[0x38d ^ 0x38f] = stringTable[(0x78 ^ 0x122) - (148 - 36 ^ 0x14f)];
                        lines[959 - 956] = stringTable[(0x17b ^ 0x342) - (595 - 398 ^ 0x180) ^ (516 - 110 ^ 0x17e)]
                                + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                + stringTable[(0x2d ^ 0x1ea) - (272 - 57 ^ 0xc3) ^ (0x6d ^ 0x1dc)];
                        lines[0x78 ^ 0x7c] = stringTable[541 - 539 ^ (446 - 332 ^ 0x7d)]
                                + ResourceTables.shortTable2[bytesAll[frameIndex][index - (129 - 125)]][CharacterSprite.byteBuffer[index]]
                                + stringTable[(0xc3 ^ 0xd) - (393 - 223) ^ (659 - 401 ^ 0x128)];
                        lines[199 - 74 ^ 0x78] = label;
                        lines[0x3cf ^ 0x3c9] = CharacterSprite.byteBuffer[index] < 658 - 649
                                ? stringTable[1139 - 945 - (324 - 134)]
                                + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]] : "";
                        break;
                    }
                case 3:
                    {
                        // Frame 3 has cases for index 5 (four lines) and index 4 (six lines); both
                        // end with the option label instead of a level-capped line.
                        if (index == (452 - 372 ^ 0x55)) {
                            String[] arr = new String[351 - 328 ^ 0x13];
                            lines = arr;
                            arr[0x287 ^ 0x287] = stringTable[1120 - 874 - (0x343 ^ 0x346) ^ 605 - 369];
                            lines[0x2ba ^ 0x2bb] = stringTable[277 - 126 ^ 0x16d ^ 641 - 150];
                            lines[297 - 283 ^ 0xc] = stringTable[(613 - 81 ^ 0x118) - (1195 - 433)]
                                    + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                    + stringTable[935 - 881 ^ (0x86 ^ 0xb2)];
                            lines[0x13d ^ 0x13e] = getOptionLabel(index);
                            break;
                        }
                        if (index != 474 - 470) {
                            break;
                        }
                        String[] arr = new String[718 - 371 ^ 0x15d];
                        lines = arr;
                        arr[633 - 409 ^ 0xe0] = stringTable[(0x2a1 ^ 0x304) - (510 - 472 ^ 0x1a1)];
                        lines[197 - 187 ^ 0xb] = stringTable[821 - 136 - (1177 - 742) ^ (0x1e9 ^ 0x10c)];
                        lines[465 - 298 ^ 0xa5] = stringTable[(0x1ca ^ 0x125) - (0x2ba ^ 0x296) ^ (0x3c3 ^ 0x320)];
                        lines[0xc5 ^ 0xc6] = stringTable[(0x329 ^ 0x151) - (0x318 ^ 0x14f)]
                                + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                + stringTable[999 - 587 - (0x164 ^ 0xfe)];
                        lines[86 - 82] = label;
                        lines[364 - 359] = getOptionLabel(index);
                        break;
                    }
                case 4:
                    {
                        // Frame 4 has cases for index 5 (three lines) and index 4 (five lines);
                        // neither uses shortTable2.
                        if (index == (0x15b ^ 0x15e)) {
                            String[] arr = new String[706 - 703];
                            lines = arr;
                            arr[379 - 79 ^ 0x12c] = stringTable[0xc4 ^ 0x1ee ^ (0xd2 ^ 0x1da)];
                            lines[84 - 83] = stringTable[(852 - 19 ^ 0x12c) - (388 - 351 ^ 0x14f) ^ (0x19e ^ 0x8f)]
                                    + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                    + stringTable[(910 - 227 ^ 0xcf) - (444 - 392 ^ 0x151) ^ (411 - 40 ^ 0x18e)];
                            lines[646 - 644] = getOptionLabel(index);
                            break;
                        }
                        if (index != (660 - 184 ^ 0x1d8)) {
                            break;
                        }
                        String[] arr = new String[0x353 ^ 0x356];
                        lines = arr;
                        arr[0x255 ^ 0x255] = stringTable[(491 - 42 ^ 0xca) - (903 - 689) ^ (0x227 ^ 0x231)];
                        lines[0x2bd ^ 0x2bc] = stringTable[(0x147 ^ 0xe7) - (513 - 359 ^ 0x1e6)]
                                + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index]);
                        lines[986 - 984] = stringTable[(827 - 232 ^ 0x58) - (877 - 427 ^ 0x3c)]
                                + ResourceTables.getFieldValue(index, CharacterSprite.byteBuffer[index])
                                + stringTable[538 - 187 ^ 0x1df ^ (0x133 ^ 0x1bd)];
                        lines[481 - 478] = label;
                        lines[699 - 446 ^ 0xf9] = getOptionLabel(index);
                        break;
                    }
                default:
                    break;
            }
        }
        return lines;
    }

    private static String getOptionLabel(int index) {
        // Reads byteTable1 at the current level without the below-9 check that the other branches
        // apply.
        return stringTable[1086 - 626 - (757 - 521) ^ (0x12a ^ 0x1ce)]
                + ResourceTables.byteTable1[index][CharacterSprite.byteBuffer[index]];
    }

    // tries to side-step one tile around an obstacle; returns true if a new target was set
    public final boolean getFrameY(int dx, int dy) {
        // Holds the X position from before any target change. dx takes precedence over dy. For
        // horizontal motion, moving up 16 is tried before moving down 16; for vertical motion,
        // left is tried before right, each time using blocking mode 2.
        short idX = this.idX;
        if (dx != 0) {
            // Both the diagonal tile and the tile directly beside must be free. Moving right with
            // dx 16 from (100, 200), it checks (116, 184) and (100, 184), then targets (100, 184).
            if (!MapLoader.isBlocked(this.idX + dx, idY - (0x12b ^ 0x13b), 0x2b8 ^ 0x2ba)
                    && !MapLoader.isBlocked(this.idX, idY - (0x159 ^ 0x149), 0x23e ^ 0x23c)) {
                setTarget(idX, (short) (idY - (776 - 355 ^ 0x1b5)));
                return (571 - 273 ^ 0x12b) != 0;
            }
            if (!MapLoader.isBlocked(this.idX + dx, idY + (308 - 170 ^ 0x9a), 743 - 344 ^ 0x18d)
                    && !MapLoader.isBlocked(this.idX, idY + (0x208 ^ 0x218), 0x1d6 ^ 0x1d4)) {
                setTarget(idX, (short) (idY + (829 - 813)));
                return 285 - 284 != 0;
            }
        } else if (dy != 0) {
            if (!MapLoader.isBlocked(this.idX - (764 - 748), idY + dy, 0xe6 ^ 0xe4)
                    && !MapLoader.isBlocked(this.idX - (461 - 325 ^ 0x98), idY, 399 - 102 ^ 0x12b)) {
                setTarget((short) (this.idX - (55 - 39)), idY);
                return 660 - 659 != 0;
            }
            if (!MapLoader.isBlocked(this.idX + (386 - 370), idY + dy, 0xdc ^ 0xde)
                    && !MapLoader.isBlocked(this.idX + (0x385 ^ 0x395), idY, 147 - 28 ^ 0x75)) {
                setTarget((short) (this.idX + (668 - 420 ^ 0xe8)), idY);
                return (0x1fc ^ 0x1fd) != 0;
            }
        }
        // Neither side step was clear, so the target is left unchanged.
        return 570 - 570 != 0;
    }

    static {
        // Registration runs before the tables and queues below are set up.
        Static.regClass(263);
        cinitclone();
    }

    public static Vector eventQueue;
    public static Vector messageQueue;
    public static Vector actionQueue;
    public static Vector pendingQueue;
    /**
     * Sized at 16 entries.
     */
    private final long[] timestamps = new long[758 - 442 ^ 0x12c];
    /**
     * Guards thread creation in startThread and keeps the watcher loop running; volatile so the
     * loop sees changes made on other threads.
     */
    private static volatile boolean threadRunning;
    private static boolean idleTriggered;
    private static long idleSince;

    public static void cinitclone() {
        stringTable = new String[0x1d1 ^ 0x5a ^ 937 - 507];
        fillStringTable("",
                (10048 - 176 ^ 0x1a0) - (513 - 398 ^ 0x107), stringTable,
                (435 - 94 ^ 0xe4) - (0x3da ^ 0x3f0) ^ 1086 - 695);
        "".toCharArray()[121 - 118] ^= 11325
                - 19;
        int seed = (19085 - 56 ^ 0x1cf) << 790 - 774 | 0x22b ^ 0x4505;
        // Starts false and with no followed instance, so the first update both registers itself
        // and starts the watcher.
        threadRunning = (379 - 38 ^ 0x155) != 0;
        activeMap = null;
        // Four shared queues created empty at class setup; they belong to the class, not to any
        // instance.
        eventQueue = new Vector<>();
        messageQueue = new Vector<>();
        actionQueue = new Vector<>();
        pendingQueue = new Vector<>();
    }

    private static int decodeLevel(int code) {
        // Maps codes 1 to 5 to themselves and any other code to 0, so 7 and -1 both yield 0.
        switch (code) {
            case 1:
                return 730 - 729;
            case 2:
                return 0x269 ^ 0x26b;
            case 3:
                return 165 - 162;
            case 4:
                return 0x3a1 ^ 0x3a5;
            case 5:
                return 433 - 405 ^ 0x19;
            default:
                return 0x201 ^ 0x201;
        }
    }

    // XOR-decodes the packed source, then splits it into length-prefixed strings stored from outStart on
    private static void fillStringTable(String src, int key, String[] out, int outStart) {
        char[] chars = src.toCharArray();
        for (int idx = 0x77 ^ 0x77; idx < chars.length; idx++) {
            int mask;
            // The modulus evaluates to 7, so seven masks repeat in a cycle; each is combined with
            // key before the XOR, and position 9 uses the same mask as position 2.
            switch (idx % (699 - 490 ^ 0xd6)) {
                case 0:
                    mask = 12750 - 77 ^ 0x1c1;
                    break;
                case 1:
                    mask = 48391 - 110;
                    break;
                case 2:
                    mask = 8136 - 700;
                    break;
                case 3:
                    mask = 0x17f ^ 0xa99c;
                    break;
                case 4:
                    mask = 49189 - 474 ^ 0x139;
                    break;
                case 5:
                    mask = 61524 - 52;
                    break;
                default:
                    mask = 61973 - 249 ^ 0x2f;
                    break;
            }
            chars[idx] ^= key ^ mask;
        }
        // Starts at 0. Each entry is one length char followed by that many chars, so decoded
        // [2,'a','b',1,'c'] fills out[outStart] with "ab" and out[outStart+1] with "c".
        int pos = 515 - 35 ^ 0x1e0;
        int outIdx = outStart;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            // Interned so equal table strings share one instance; out must have room for every
            // entry counted from outStart.
            out[outIdx] = new String(chars, pos, len).intern();
            pos += len;
            outIdx++;
        }
    }

    /**
     * Does nothing.
     */
    public static void clears() {}
}

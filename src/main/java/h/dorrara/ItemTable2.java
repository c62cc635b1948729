/*
 * Controls the player sprite: each update walks at most one step of a packed tile path, limits
 * map-tile requests by time, and checks for obstacles ahead while the pointer is held. The first
 * update starts one background thread. That thread follows whichever instance last called update,
 * refreshes the display on tick 1, and starts a reconnect after the player stays in action state
 * 3. The class also builds attribute description lines from the constant tables, loads the
 * cooldown slot grid from a saved record, and fills its string table when the class initialises.
 */
package h.dorrara;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ItemTable2 extends CharacterSprite implements Runnable {
    public boolean paused7;
    public boolean moving;
    public boolean arrived;
    /**
     * Set when the pointer look-ahead found an obstacle; cleared by the next update that processes
     * a path.
     */
    private boolean blocked;
    /**
     * Value of actionState == 1 from the previous update that reached the pointer section;
     * compared before being refreshed, so it works as a "held since last frame" flag.
     */
    private boolean pointerDown;
    public byte facing7;
    public static Vector entries;
    public static Vector pending;
    public static Vector cache6;
    public static Vector listeners;
    public Vector waypoints = new Vector();
    public Vector queue = new Vector();

    /**
     * Ignores the entry if any stored entry has the same text (compared with equals, not by id),
     * so each label text appears at most once.
     */
    public static void addEntry(LabelEntry entry) {
        for (int i = 0; i < effectList.size(); ++i) {
            LabelEntry e = (LabelEntry)effectList.elementAt(i);
            if (!e.text.equals(entry.text)) continue;
            return;
        }
        effectList.addElement(entry);
    }

    /**
     * Only looks up an existing entry, never adds one: removes the first entry whose id matches
     * and returns its text. Returns "" when nothing matches, so callers cannot tell a missing id
     * from an empty label.
     */
    public static String getOrCreate(short key) {
        for (int i = 0; i < effectList.size(); ++i) {
            LabelEntry e = (LabelEntry)effectList.elementAt(i);
            if (e.id != key) continue;
            String label = e.text;
            effectList.removeElementAt(i);
            return label;
        }
        return "";
    }

    public final void update() {
        // Runs first so the watchdog thread exists and tracks this instance before any movement is
        // processed.
        ItemTable2.startLoop(this);
        super.update();
        if (!this.halted && this.path != null) {
            // Steps are taken only once the sprite is within 3 units of the current goal on both
            // axes, so each path entry is consumed after the previous move has nearly finished.
            if (MathUtil.abs(this.idX - this.goalX) <= 3 && MathUtil.abs(this.idY - this.attackPower) <= 3) {
                int offset;
                // Scans backwards from the next unconsumed slot; consumed slots hold -1 and are
                // skipped. At most one step is taken per update because every taken step breaks
                // out of the loop.
                for (offset = this.path.length - 1 - this.stepIndex; offset >= 0; --offset) {
                    if (this.path[offset] > 0) {
                        // Each entry packs tile X in the high byte and tile Y in the low byte,
                        // relative to the grid offsets. Example: entry 0x0305 with gridOffsetX 10
                        // gives tx 13, pixel X (13 << 4) + tileOffset = 208 + tileOffset.
                        byte tx = (byte)(GameWorld.gridOffsetX + (this.path[offset] >> 8));
                        byte ty = (byte)(GameWorld.gridOffsetY + (this.path[offset] & 255));
                        // Outside world index 2, an obstacle in the facing direction cancels the
                        // whole path. This check runs when facing direction 1, or for any
                        // direction when smooth scrolling is on.
                        if (GameWorld.index != 2 && (this.direction == 1 || MapData.smoothScroll)
                                && GameState.display.hasObstacleAhead((tx << 4) + this.tileOffset, (ty << 4) + this.tileOffset, this.direction)) {
                            this.path = null;
                            this.stepIndex = 0;
                            break;
                        }
                        // An occupied target cell also drops the path, but stepIndex is left as it
                        // is here, unlike the obstacle branch.
                        if (GameState.display.isOccupied((tx << 4) + this.tileOffset, (ty << 4) + this.tileOffset)) {
                            this.path = null;
                            break;
                        }
                        this.moveTo((short)((tx << 4) + this.tileOffset), (short)((ty << 4) + this.tileOffset));
                        GameState.display.onPlayerStep((short)((tx << 4) + this.tileOffset), (short)((ty << 4) + this.tileOffset));
                        // mark the step as consumed
                        this.path[offset] = -1;
                        ++this.stepIndex;
                        break;
                    }
                    // Reaching slot 0 with no positive entry means every step is used up, so the
                    // path is cleared and the counter reset.
                    if (offset != 0) continue;
                    this.path = null;
                    this.stepIndex = 0;
                }
            }
            this.blocked = false;
        }
        // Sends the current map tile once nextRepeatTime has passed, then schedules the next
        // allowed time lastY ms ahead. Nothing in this class sets ready back to false, so another
        // send depends on ready being cleared outside this method.
        if (!this.ready && System.currentTimeMillis() - GameWorld.nextRepeatTime >= 0L) {
            GameWorld.nextRepeatTime = System.currentTimeMillis() + GameWorld.lastY;
            this.ready = true;
            ServerSender.getInstance().sendMapTile(this.idX, this.idY);
        }
        // Without pointer events, or in world index 2, the method returns early, so pointerDown
        // keeps its old value.
        if (!GameState.label.hasPointerEvents() || GameWorld.index == 2) {
            return;
        }
        // Looks two tiles (32 px) ahead in the facing direction: 2 is −X, 3 is +X, 0 is +Y, 1 is
        // −Y. The check is skipped once the sprite is within 16 px of the target on both axes.
        if (this.pointerDown && !this.blocked && this.actionState == 1) {
            int nx = 0;
            int ny = 0;
            if (this.direction == 2) {
                nx = -32;
            } else if (this.direction == 3) {
                nx = 32;
            }
            if (this.direction == 0) {
                ny = 32;
            } else if (this.direction == 1) {
                ny = -32;
            }
            if ((Math.abs(this.idX - this.targetX) >= 16 || Math.abs(this.idY - this.targetY) >= 16)
                    && GameState.display.hasObstacleAhead(this.idX + nx, this.idY + ny, this.direction)) {
                // Returning here skips the pointerDown update below, so the flag stays true for
                // the next frame.
                this.path = null;
                this.blocked = true;
                return;
            }
        }
        if (this.actionState == 1) {
            this.pointerDown = true;
        } else {
            this.pointerDown = false;
        }
    }

    /**
     * Synchronized so two callers cannot both see loopRunning false and start two threads.
     * active16 is replaced on every call, and the single thread reads it on each pass, so it
     * follows the latest instance whatever Runnable it was started with.
     */
    private static synchronized void startLoop(ItemTable2 tp) {
        if (tp == null) {
            return;
        }
        active16 = tp;
        if (loopRunning) {
            return;
        }
        loopRunning = true;
        new Thread(tp).start();
    }

    /**
     * Interruptions are swallowed, so the sleep may end early without notice.
     */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        }
        catch (Exception exception) {
        }
    }

    /**
     * Compares by reference, not equals, so an equal but distinct unit is not found.
     */
    private static boolean containsRef(Vector v, Unit p) {
        for (int i = 0; i < v.size(); ++i) {
            if (v.elementAt(i) != p) continue;
            return true;
        }
        return false;
    }

    /**
     * A character blocks unless its actionState is 3 or 14. Other units decide through blocksPath.
     * A null unit or any exception counts as not blocking.
     */
    private static boolean isBlocking(Unit p) {
        if (p == null) {
            return false;
        }
        try {
            if (p instanceof CharacterSprite) {
                return ((CharacterSprite)p).actionState != 3 && ((CharacterSprite)p).actionState != 14;
            }
            return p.blocksPath();
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the table value for this state at its current level, with 50 ms as both default and
     * floor. Example: a table value of 20 gives 50, and 120 gives 120. An out-of-range state or a
     * level of 0 or below also gives 50.
     */
    private long lookupDelay(byte stateByte) {
        long delay = 50L;
        try {
            if (stateByte >= 0 && stateByte < fontData.length && fontData[stateByte] > 0) {
                delay = ConstantTables.getLongValue(stateByte, fontData[stateByte]);
            }
        }
        catch (Exception e) {
            delay = 50L;
        }
        if (delay < 50L) {
            delay = 50L;
        }
        return delay;
    }

    private void refreshSession() {
        try {
            // Acts only when this instance is the display's player, not in state 3, on tick 1, and
            // only if the auto-move thread is not already running. Any exception is dropped.
            if (GameState.display != null && GameState.display.player != null && GameState.display.player == this && this.actionState != 3 && GameThread.tickCounter == 1 && !AutoMoveThread.running) {
                AutoMoveThread.startIfReady();
            }
        }
        catch (Exception exception) {
        }
    }

    @Override
    public final void run() {
        // Polls every 50 ms, or waits 200 ms when no active instance is the display's player. The
        // loop only stops when loopRunning is cleared.
        while (loopRunning) {
            try {
                ItemTable2 tp = active16;
                if (tp == null || GameState.display == null || GameState.display.player == null || tp != GameState.display.player) {
                    ItemTable2.pause(200L);
                    continue;
                }
                if (GameThread.tickCounter == 1) {
                    tp.refreshSession();
                    GameState.display.refresh(true);
                }
                // State 3 starts an idle timer. After 3000 ms in state 3 without a break, the
                // reconnect runs once: it waits 3 s, clears reconnect state, waits 1 s, then
                // starts the login thread. These sleeps block the loop, so the whole sequence
                // takes at least about 7 s from entering state 3. idleFired stops a repeat until
                // the state changes.
                if (tp.actionState == 3) {
                    long now = System.currentTimeMillis();
                    if (idleSince == 0L) {
                        idleSince = now;
                        idleFired = false;
                    }
                    if (!idleFired && now - idleSince >= 3000L) {
                        idleFired = true;
                        ItemTable2.sleep(3000L);
                        ReconnectTask.clearState();
                        ItemTable2.sleep(1000L);
                        ReconnectTask.startLoginThread();
                    }
                } else {
                    idleSince = 0L;
                    idleFired = false;
                }
            }
            catch (Exception exception) {
                // An exception resets the idle timer, so a failing pass restarts the 3 s count.
                idleSince = 0L;
                idleFired = false;
            }
            ItemTable2.pause(50L);
        }
    }

    /**
     * Same as pause but public; interruptions are ignored.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        }
        catch (Exception exception) {
        }
    }

    /**
     * Uses the entry's current level from fontData as the column. At level 0 this is the base
     * description used by getAttribute.
     */
    private static String describeEntry(int index) {
        return ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]];
    }

    /**
     * Returns the lines describing attribute index at its level, fontData[index]. Level -1 reads
     * column 1 and level 0 reads column 0, each with a fixed header. Any other level gives a
     * generic five-line form, unless extended info is on, in which case frameIndex and index pick
     * a layout. Combinations not listed, such as frameIndex 0 with index 3 or any frameIndex above
     * 4, return null.
     */
    public final String[] getAttribute(int index) {
        String[] info = null;
        if (ItemTable2.fontData[index] == -1) {
            info = new String[2];
            info[0] = ItemTable2.strings[3];
            info[1] = ItemTable2.strings[4] + ConstantTables.byteTableB[index][1];
            return info;
        }
        if (ItemTable2.fontData[index] == 0) {
            info = new String[2];
            info[0] = ItemTable2.strings[3];
            info[1] = ItemTable2.describeEntry(index);
            return info;
        }
        if (!GameContext.getInstance().isExtendedInfo()) {
            info = new String[5];
            info[0] = ItemTable2.strings[5] + ConstantTables.getLongValue((byte)index, ItemTable2.fontData[index]) + ItemTable2.strings[6];
            info[1] = String.valueOf(ConstantTables.stringTables[this.frameIndex][index]) + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
            info[2] = ItemTable2.strings[7] + ConstantTables.getConstant((byte)index);
            info[3] = ItemTable2.strings[8] + ConstantTables.getScaledValue(index, ItemTable2.fontData[index]);
            // The last line is filled only below level 9; at level 9 or above it is empty.
            info[4] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
            return info;
        }
        // Row is frameIndex and column is index − 4, and the value picks the shortTableG row.
        // Example: frameIndex 2 with index 7 reads shortBase[2][3] = 6, so it uses
        // shortTableG[6][level]. frameIndex 0 with index 5 reads shortBase[0][1] = 5.
        byte[][] shortBase = new byte[][]{{1, 5}, {1, 2}, {3, 4, 5, 6}, {0, 1}, {0, 3}};
        String boostValueStr = ItemTable2.strings[8] + ConstantTables.getScaledValue(index, ItemTable2.fontData[index]);
        switch (this.frameIndex) {
            case 0: {
                if (index == 4) {
                    info = new String[4];
                    info[0] = ItemTable2.strings[9];
                    info[1] = ItemTable2.strings[10] + ConstantTables.shortCube[this.frameIndex][index][ItemTable2.fontData[index]] + ItemTable2.strings[2];
                    info[2] = boostValueStr;
                    info[3] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                    return info;
                }
                if (index != 5) break;
                info = new String[6];
                info[0] = ItemTable2.strings[11];
                info[1] = ItemTable2.strings[12];
                info[2] = ItemTable2.strings[13] + ConstantTables.shortTableG[shortBase[this.frameIndex][index - 4]][ItemTable2.fontData[index]] + ItemTable2.strings[14];
                info[3] = ItemTable2.strings[15] + ConstantTables.shortCube[this.frameIndex][index][ItemTable2.fontData[index]] + ItemTable2.strings[2];
                info[4] = boostValueStr;
                info[5] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                return info;
            }
            case 1: {
                if (index == 5) {
                    info = new String[4];
                    info[0] = ItemTable2.strings[16];
                    info[1] = ItemTable2.strings[17];
                    info[2] = ItemTable2.strings[18] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                    info[3] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                    return info;
                }
                if (index != 4) break;
                info = new String[4];
                info[0] = ItemTable2.strings[19] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                info[1] = ItemTable2.strings[13] + ConstantTables.shortTableG[shortBase[this.frameIndex][index - 4]][ItemTable2.fontData[index]] + ItemTable2.strings[14];
                info[2] = boostValueStr;
                info[3] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                return info;
            }
            case 2: {
                if (index == 5) {
                    info = new String[4];
                    info[0] = ItemTable2.strings[20];
                    info[1] = ItemTable2.strings[17];
                    info[2] = ItemTable2.strings[18] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                    info[3] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                    return info;
                }
                if (index == 4) {
                    info = new String[4];
                    info[0] = ItemTable2.strings[21] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[22];
                    info[1] = ItemTable2.strings[13] + ConstantTables.shortTableG[shortBase[this.frameIndex][index - 4]][ItemTable2.fontData[index]] + ItemTable2.strings[14];
                    info[2] = boostValueStr;
                    info[3] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                    return info;
                }
                if (index == 6) {
                    info = new String[4];
                    info[0] = ItemTable2.strings[23];
                    info[1] = ItemTable2.strings[24] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                    info[2] = boostValueStr;
                    info[3] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                    return info;
                }
                if (index != 7) break;
                info = new String[7];
                info[0] = ItemTable2.strings[25];
                info[1] = ItemTable2.strings[26];
                info[2] = ItemTable2.strings[27];
                info[3] = ItemTable2.strings[28] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                info[4] = ItemTable2.strings[13] + ConstantTables.shortTableG[shortBase[this.frameIndex][index - 4]][ItemTable2.fontData[index]] + ItemTable2.strings[14];
                info[5] = boostValueStr;
                info[6] = ItemTable2.fontData[index] < 9 ? ItemTable2.strings[4] + ConstantTables.byteTableB[index][ItemTable2.fontData[index]] : "";
                return info;
            }
            case 3: {
                if (index == 5) {
                    info = new String[4];
                    info[0] = ItemTable2.strings[29];
                    info[1] = ItemTable2.strings[17];
                    info[2] = ItemTable2.strings[18] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                    // Frames 3 and 4 end with describeEntry, which has no level < 9 check like the
                    // other branches.
                    info[3] = ItemTable2.describeEntry(index);
                    return info;
                }
                if (index != 4) break;
                info = new String[6];
                info[0] = ItemTable2.strings[30];
                info[1] = ItemTable2.strings[31];
                info[2] = ItemTable2.strings[32];
                info[3] = ItemTable2.strings[33] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                info[4] = boostValueStr;
                info[5] = ItemTable2.describeEntry(index);
                return info;
            }
            case 4: {
                if (index == 5) {
                    info = new String[3];
                    info[0] = ItemTable2.strings[34];
                    info[1] = ItemTable2.strings[18] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[2];
                    info[2] = ItemTable2.describeEntry(index);
                    return info;
                }
                if (index != 4) break;
                info = new String[5];
                info[0] = ItemTable2.strings[35];
                info[1] = ItemTable2.strings[36] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]);
                info[2] = ItemTable2.strings[13] + ConstantTables.getTableValue(index, ItemTable2.fontData[index]) + ItemTable2.strings[14];
                info[3] = boostValueStr;
                info[4] = ItemTable2.describeEntry(index);
                return info;
            }
        }
        return info;
    }

    /**
     * Tries a one-tile sidestep around an obstacle. For horizontal movement (dx) it tries moving
     * up 16, then down 16. Each try needs both the diagonal cell and the side cell free on layer
     * 2. Vertical movement (dy) tries left, then right. Only the sidestep is applied, not dx or
     * dy. Returns false if both sides are blocked or both deltas are 0.
     */
    public final boolean getPointY(int dx, int dy) {
        short oldX = this.idX;
        if (dx != 0) {
            if (!MapData.isBlocked(this.idX + dx, this.idY - 16, 2) && !MapData.isBlocked(this.idX, this.idY - 16, 2)) {
                this.moveTo(oldX, (short)(this.idY - 16));
                return true;
            }
            if (!MapData.isBlocked(this.idX + dx, this.idY + 16, 2) && !MapData.isBlocked(this.idX, this.idY + 16, 2)) {
                this.moveTo(oldX, (short)(this.idY + 16));
                return true;
            }
        } else if (dy != 0) {
            if (!MapData.isBlocked(this.idX - 16, this.idY + dy, 2) && !MapData.isBlocked(this.idX - 16, this.idY, 2)) {
                this.moveTo((short)(this.idX - 16), this.idY);
                return true;
            }
            if (!MapData.isBlocked(this.idX + 16, this.idY + dy, 2) && !MapData.isBlocked(this.idX + 16, this.idY, 2)) {
                this.moveTo((short)(this.idX + 16), this.idY);
                return true;
            }
        }
        return false;
    }

    public final void updateSlots() {
        // Built only once; later calls keep the existing grid.
        if (ItemTable2.grid != null) {
            return;
        }
        ItemTable2.grid = new CooldownIcon[2][5];
        for (int i = 0; i < 5; ++i) {
            ItemTable2.grid[0][i] = new CooldownIcon();
            ItemTable2.grid[1][i] = new CooldownIcon();
        }
        // Defaults: the first two slots of row 0 show entries 1 and 2 only when those levels are
        // above 0. Slot 2 shows entry 0, and slots 3 and 4 of both rows use indices 1 and 4.
        if (fontData[1] > 0) {
            ItemTable2.grid[0][0].setSlotVisible(1, false);
        }
        if (fontData[2] > 0) {
            ItemTable2.grid[0][1].setSlotVisible(2, false);
        }
        ItemTable2.grid[0][2].setSlotVisible(0, false);
        ItemTable2.grid[0][3].setIndex(1);
        ItemTable2.grid[0][4].setIndex(4);
        ItemTable2.grid[1][3].setIndex(1);
        ItemTable2.grid[1][4].setIndex(4);
        byte[] data = SaveStore.readRecord(ItemTable2.strings[0]);
        if (data != null) {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bis);
            try {
                String name = dis.readUTF();
                // The saved grid is applied only when it was written for the current player's
                // label; otherwise the defaults stay.
                if (!name.equals(GameState.display.player.label)) {
                    return;
                }
                // Each of the 10 slots reads, in order: unsigned state byte, index byte, visible
                // flag, and an action-mode byte. The reads must match the writer byte for byte.
                // actionMode is overwritten per slot, so the last slot's value wins.
                for (int y = 0; y < ItemTable2.grid.length; ++y) {
                    for (int x = 0; x < ItemTable2.grid[y].length; ++x) {
                        CooldownIcon slot = ItemTable2.grid[y][x];
                        slot.state = dis.readUnsignedByte();
                        byte idx = dis.readByte();
                        slot.visible = dis.readBoolean();
                        // State 2 slots are rebuilt by index. Other states are rebuilt as
                        // visible/hidden slots using the stored flag.
                        if (slot.state == 2) {
                            slot.setIndex(idx);
                        } else {
                            slot.setSlotVisible(idx, slot.visible);
                        }
                        GameWorld.actionMode = dis.readByte();
                    }
                }
                dis.close();
            }
            catch (IOException e) {
            }
        }
    }

    public static void clears() {
    }

    public final String formatSpawnCount() {
        // spawnCount is kept in tenths. Example: 37 gives "3", strings[1], "7", strings[2].
        return String.valueOf(spawnCount / 10) + ItemTable2.strings[1] + spawnCount % 10 + ItemTable2.strings[2];
    }

    static {
        // The static fields declared after this block have no initialisers. Since static
        // initialisers run in textual order, giving them one would overwrite what cinitclone sets.
        Static.regClass(263);
        ItemTable2.cinitclone();
    }

    private static volatile ItemTable2 active16;
    private static volatile boolean loopRunning;
    private final long[] timers = new long[16];
    public int stepIndex = 0;
    public int fromX;
    public int fromY;
    public short stepX;
    public short targetX;
    public short targetY;
    /**
     * Packed tile steps as described in update; consumed steps become -1.
     */
    public short[] path;
    /**
     * 0 means no idle timer is running.
     */
    private static long idleSince;
    private static boolean idleFired;
    public boolean started = false;
    public boolean ready = false;
    public String message = "";
    public short lastDir;
    public static RecordData[] cells;
    public static short[] costs;
    public static CooldownIcon[][] grid;
    private static String[] strings;

    public static void cinitclone() {
        // 37 slots, matching indices 0 to 36 used by the description builders.
        strings = new String[37];
        ItemTable2.fillStringTable("", 9660, ItemTable2.strings, 0);
        "".toCharArray()[3] ^= 11306;
        loopRunning = false;
        active16 = null;
        entries = new Vector();
        pending = new Vector();
        cache6 = new Vector();
        listeners = new Vector();
    }

    /**
     * Combines each character with a key chosen by position modulo 7 and the mix value using XOR,
     * then splits the result into length-prefixed strings. These fill out from slot base onward.
     * Empty input leaves out untouched. More entries than remaining slots would run past the array
     * end.
     */
    private static void fillStringTable(String s, int mix, String[] out, int base) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 12352;
                    break;
                }
                case 1: {
                    key = 48281;
                    break;
                }
                case 2: {
                    key = 7436;
                    break;
                }
                case 3: {
                    key = 43235;
                    break;
                }
                case 4: {
                    key = 49010;
                    break;
                }
                case 5: {
                    key = 61472;
                    break;
                }
                default: {
                    key = 61747;
                }
            }
            int n = i++;
            chars[n] = (char)(chars[n] ^ ((char)(key ^ mix)));
        }
        // each entry is a length char followed by that many chars
        int idx = 0;
        int slot = base;
        while (idx < chars.length) {
            // The length is the raw char value. A length longer than the remaining chars makes the
            // String constructor throw.
            int len = chars[idx++];
            out[slot] = new String(chars, idx, len).intern();
            idx += len;
            ++slot;
        }
    }

    /**
     * Codes 1 to 5 map to themselves and anything else maps to 0. Example: 7 or -1 both give 0.
     */
    private static int decodeCategory(int code) {
        switch (code) {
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
}

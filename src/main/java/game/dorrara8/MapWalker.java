/*
 * Runs the player's actor on the tile map. loadTiles builds a shared 2x5 grid of skill icons once,
 * then overwrites it from a saved record if that record belongs to the current player. Each
 * game-frame update makes sure one background thread is running, advances one step along a packed
 * tile path, sends the current tile once the shared action deadline passes, and opens tile menus
 * from touch drags. The background thread polls every 50 ms, and only for the walker that is the
 * display's player: it starts AutoTask and restarts ConnectionMonitor after the player stays in
 * action state 3. getBonusStat builds tooltip lines from saveBuffer and LookupTables, using the
 * string table that the static initializer decodes.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class MapWalker extends SpriteActor implements Runnable {
    /**
     * Static grid shared by every instance: two rows of five icons, created only once by loadTiles
     * and never rebuilt while non-null.
     */
    public static SkillIcon[][] tiles;
    public boolean hovered;
    public boolean selected;
    public boolean highlighted;
    private boolean menuOpened;
    private boolean wasMoving;
    public byte mode;
    /**
     * The four static queues are created empty by cinitclone when the class loads.
     */
    public static Vector itemQueue;
    public static Vector messageQueue;
    public static Vector eventQueue;
    public static Vector requestQueue;
    public Vector history = new Vector<>();
    public Vector waypoints = new Vector<>();
    public static StatusEffect[] statusEffects;
    public static short[] slotIds;
    public boolean paused = false;
    public short anchorId;
    /**
     * Touch anchor: update opens a tile menu from a drag only after idX or idY has moved at least
     * 16 from these values.
     */
    public short touchStartX;
    public short touchStartY;
    /**
     * Number of path entries already consumed; update starts scanning at path.length - 1 -
     * stepIndex.
     */
    public int stepIndex = 0;
    /**
     * Each entry packs a tile column (high byte) and row (low byte). Entries of zero or less are
     * skipped, and consumed entries are set to -1.
     */
    public short[] path;
    public short offsetY;
    public int counter;
    public int timer;
    public String title = "";
    public boolean hasBuff = false;
    private final long[] timestamps = new long[16];
    /**
     * Volatile because the game thread writes it in startThread while the background loop reads
     * it; only cinitclone sets it back to false.
     */
    private static volatile boolean running;
    /**
     * The walker most recently passed to startThread; the loop acts only while it is
     * GameCanvas.display.player.
     */
    private static volatile MapWalker activeWalker;
    /**
     * Time the player was first seen in action state 3, or 0 when not in that state; idleWarned
     * lets the recovery sequence run once per such spell.
     */
    private static long idleSince;
    private static boolean idleWarned;
    /**
     * Filled by decodeStrings at class load; entries 0 to 36 serve as the record name and as label
     * fragments.
     */
    private static String[] strings;

    static {
        Static.regClass(263);
        cinitclone();
    }

    /**
     * Runs only once, because tiles stays non-null after the first call. It sets default slots and
     * levels, then replaces them with saved values when the record exists and its owner matches.
     */
    public final void loadTiles() {
        if (tiles != null) return;
        tiles = new SkillIcon[2][5];
        for (int i = 0; i < 5; i++) {
            tiles[0][i] = new SkillIcon();
            tiles[1][i] = new SkillIcon();
        }
        // A slot icon is placed only for save entries with a positive value; otherwise the icon
        // keeps its constructor state.
        if (saveBuffer[1] > 0) { tiles[0][0].setSlot(1, false); }
        if (saveBuffer[2] > 0) { tiles[0][1].setSlot(2, false); }
        tiles[0][2].setSlot(0, false);
        tiles[0][3].setLevel(1);
        tiles[0][4].setLevel(4);
        tiles[1][3].setLevel(1);
        tiles[1][4].setLevel(4);
        String recordName = strings[0]; byte[] array;
        // With no record under strings[0], the defaults above remain.
        if ((array = SaveManager.readRecord(recordName)) != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                String owner = dataInputStream.readUTF();
                // An owner mismatch keeps the defaults. Because tiles is already assigned, later
                // calls do not try loading again.
                if (!owner.equals(GameCanvas.display.player.displayName2)) return;
                for (int row = 0; row < tiles.length; row++) {
                    for (int col = 0; col < tiles[row].length; col++) {
                        SkillIcon skillIcon;
                        skillIcon = tiles[row][col];
                        // Each cell takes four fields in order: unsigned phase byte, value byte,
                        // active boolean, count byte. Ten cells therefore read 40 bytes after the
                        // owner string.
                        tiles[row][col].phase = dataInputStream.readUnsignedByte();
                        byte value = dataInputStream.readByte();
                        skillIcon.active = dataInputStream.readBoolean();
                        // Phase 2 treats the value as a level; any other phase treats it as a slot
                        // with the stored active flag.
                        if (skillIcon.phase == 2) { skillIcon.setLevel(value); }
                        else { skillIcon.setSlot(value, skillIcon.active); }
                        // Written for every cell, so only the last cell's byte remains in
                        // GameScreen2.count.
                        GameScreen2.count = dataInputStream.readByte();
                    }
                }
                dataInputStream.close();
            } catch (IOException ignored) {}
            return;
        }
    }

    public final String getMapLabel() {
        // Splits mapId into tens and units; for example mapId 23 gives "2" + strings[1] + "3" +
        // strings[2].
        return String.valueOf(mapId / 10) + strings[1] + mapId % 10 + strings[2];
    }

    /**
     * Adds the item to listC unless an item with equal text is already there; a linear scan, so
     * duplicates by text never enter.
     */
    public static void addMenuItem(MenuItem menuItem) {
        for (int i = 0; i < listC.size(); i++) {
            if (((MenuItem) listC.elementAt(i)).text.equals(menuItem.text)) return;
        }
        listC.addElement(menuItem);
    }

    /**
     * Removes the first listC item whose id matches and returns its text, or an empty string when
     * none matches.
     */
    public static String takeMenuText(short s) {
        Object menuItem = null;
        for (int i = 0; i < listC.size(); i++) {
            if (((MenuItem) listC.elementAt(i)).id == s) {
                String text = ((MenuItem) listC.elementAt(i)).text;
                listC.removeElementAt(i);
                return text;
            }
        }
        return "";
    }

    public final void update() {
        // Called every frame. It refreshes activeWalker each time, but a thread is started only on
        // the first call.
        startThread(this);
        super.update();
        if (!stunned && this.path != null) {
            // A new step is issued only once idX is within 3 of homeX and idY is within 3 of
            // atkValue.
            if (MathUtils.abs(this.idX - this.homeX) <= 3 && MathUtils.abs(this.idY - this.atkValue) <= 3) {
                // Scans from the end of the path downward. For example, with length 4 and
                // stepIndex 0 it starts at 3; after that step, path[3] is -1 and stepIndex 1 makes
                // the next scan start at 2.
                for (int i = this.path.length - 1 - this.stepIndex; i >= 0; i--) {
                    if (this.path[i] <= 0) {
                        // Reaching index 0 on a non-positive entry means no steps remain, so the
                        // path is dropped.
                        if (i == 0) { this.path = null; this.stepIndex = 0; }
                        continue;
                    }
                    // each path entry packs the tile column in the high byte and the row in the low byte
                    byte col = (byte) (GameScreen2.tileOffsetX + (this.path[i] >> 8));
                    byte row = (byte) (GameScreen2.tileOffsetY + (this.path[i] & 0xFF));
                    // Target pixels are tile * 16 + spriteWidth; col 13 with spriteWidth 8 gives
                    // 216. If a tile menu opens there, walking stops and the path is reset.
                    if (GameScreen2.lockTime != 2 && (this.width == 1 || TileMap.hasPointerInput) && GameCanvas.display.openTileMenu((col << 4) + this.spriteWidth, (row << 4) + this.spriteWidth, this.width)) {
                        this.path = null; this.stepIndex = 0; break;
                    }
                    // A free target also ends the path, but stepIndex is left as it is, unlike the
                    // menu case above.
                    if (GameCanvas.display.isFree((col << 4) + this.spriteWidth, (row << 4) + this.spriteWidth)) {
                        this.path = null; break;
                    }
                    // Moves locally and reports the same position, then marks the entry consumed.
                    // The break limits each update to one step.
                    this.moveTo2((short) ((col << 4) + this.spriteWidth), (short) ((row << 4) + this.spriteWidth));
                    GameCanvas.display.sendPosition((short) ((col << 4) + this.spriteWidth), (short) ((row << 4) + this.spriteWidth));
                    this.path[i] = (short) -1;
                    this.stepIndex++;
                    break;
                }
            }
            // Cleared on every frame that has a path and no stun, so a later drag can open a menu
            // again.
            menuOpened = false;
        }
        // Fires only while hasBuff is false and the shared deadline has passed. It pushes the
        // deadline forward by GameScreen2.cameraY ms and sets hasBuff, so this instance sends no
        // more tiles until hasBuff is cleared.
        if (!hasBuff && java.lang.System.currentTimeMillis() - GameScreen2.nextActionTime >= 0L) {
            GameScreen2.nextActionTime = java.lang.System.currentTimeMillis() + GameScreen2.cameraY;
            hasBuff = true;
            PacketSender.getInstance().sendTileIfValid(idX, idY);
        }
        // Touch handling is skipped without pointer events or while lockTime is 2.
        if (GameCanvas.canvas.hasPointerEvents() && GameScreen2.lockTime != 2) {
            // Checked only when the previous frame also had actionState 1 and no menu opened
            // during this drag.
            if (wasMoving && !menuOpened && this.actionState == 1) {
                int offsetX = 0;
                int offsetY = 0;
                // Probe offset by width: 2 gives x-32, 3 gives x+32, 0 gives y+32, 1 gives y-32,
                // and any other width probes the actor's own position.
                if (this.width == 2) offsetX = -32;
                else if (this.width == 3) offsetX = 32;
                if (this.width == 0) offsetY = 32;
                else if (this.width == 1) offsetY = -32;
                if ((Math.abs(this.idX - touchStartX) >= 16 || Math.abs(this.idY - touchStartY) >= 16) &&
                        GameCanvas.display.openTileMenu(this.idX + offsetX, this.idY + offsetY, this.width)) {
                    this.path = null;
                    menuOpened = true;
                    return;
                }
            }
            // wasMoving records whether this frame had actionState 1, for the next frame's check.
            if (this.actionState == 1) {
                wasMoving = true;
                return;
            }
            wasMoving = false;
        }
    }

    /**
     * Synchronized so that two callers cannot both see running as false and start two threads.
     */
    private static synchronized void startThread(MapWalker walker)
    {
        if(walker == null)
            return;
        MapWalker.activeWalker = walker;
        if(MapWalker.running)
            return;
        MapWalker.running = true;
        new Thread(walker).start();
    }
    /**
     * Interruption is swallowed, so the loop simply continues early.
     */
    private static void sleepMillis(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch(Exception ignored) { }
    }

    /**
     * Compares references, not equals, so only the very same object counts as contained.
     */
    private static boolean containsEntity(Vector vector, GameEntity entity) {
        for (int i = 0; i < vector.size(); i++) {
            if (vector.elementAt(i) == entity) {
                return true;
            }
        }
        return false;
    }

    /**
     * SpriteActors count as inactive in action states 3 and 14; other entities defer to isActive.
     * A null entity or any exception counts as inactive.
     */
    private static boolean isEntityActive(GameEntity entity) {
        if (entity == null) {
            return false;
        }
        try {
            if (entity instanceof SpriteActor) {
                byte state = ((SpriteActor) entity).actionState;
                return state != 3 && state != 14;
            }
            return entity.isActive();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Has a 50 ms floor. The lookup is used only for an in-range slot with a positive save value,
     * and any exception falls back to 50; a looked-up 20 also becomes 50.
     */
    private long getSkillDelay(byte slot) {
        long delay = 50L;
        try {
            if (slot >= 0 && slot < saveBuffer.length && saveBuffer[slot] > 0) {
                delay = LookupTables.getDelay(slot, saveBuffer[slot]);
            }
        } catch (Exception e) {
            delay = 50L;
        }
        if (delay < 50L) {
            delay = 50L;
        }
        return delay;
    }

    /**
     * Starts AutoTask only when this walker is the display's player, is not in action state 3, and
     * stage 1 is active; once started is set, nothing more is done.
     */
    private void updateItems() {
        try {
            if (GameCanvas.display == null || GameCanvas.display.player == null || GameCanvas.display.player != this
                    || actionState == 3 || GameThread.stageIndex != 1) {
                return;
            }
            if (!AutoTask.started) {
                AutoTask.start();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Loops every 50 ms while running is true. It adds a 200 ms wait whenever the active walker is
     * not the display's player.
     */
    public final void run()
    {
        while(MapWalker.running)
        {
            try
            {
                MapWalker walker = MapWalker.activeWalker;
                if(walker == null || GameCanvas.display == null || GameCanvas.display.player == null || walker != GameCanvas.display.player)
                {
                    sleepMillis(200L);
                    continue;
                }
                if(GameThread.stageIndex == 1)
                {
                    walker.updateItems();
                    GameCanvas.display.cycleTarget(true);
                }
                // After 3 s spent continuously in state 3, the loop waits 3 s, resets
                // ConnectionMonitor, waits 1 s, then starts it if ready. This blocks the loop for
                // about 4 s, and idleWarned stops a repeat until the state leaves 3.
                if(walker.actionState == 3)
                {
                    long now = java.lang.System.currentTimeMillis();
                    if(MapWalker.idleSince == 0L)
                    {
                        MapWalker.idleSince = now;
                        MapWalker.idleWarned = false;
                    }
                    if(!MapWalker.idleWarned && now - MapWalker.idleSince >= 3000L)
                    {
                        MapWalker.idleWarned = true;
                        MapWalker.sleep(3000L);
                        ConnectionMonitor.resetState();
                        MapWalker.sleep(1000L);
                        ConnectionMonitor.startIfReady();
                    }
                } else
                {
                    MapWalker.idleSince = 0L;
                    MapWalker.idleWarned = false;
                }
            }
            catch(Exception ignored)
            {
                MapWalker.idleSince = 0L;
                MapWalker.idleWarned = false;
            }
            sleepMillis(50L);
        }
    }
    public static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch(Exception ignored) { }
    }

    /**
     * Picks lines by saveBuffer[type]: -1 and 0 each give two lines, a positive value with an idle
     * board gives five lines, and a busy board gives lines chosen by imageIndex and type.
     * Combinations without a case return null.
     */
    public final String[] getBonusStat(int type) {
        String[] lines = null;
        if (saveBuffer[type] == -1) {
            lines = new String[2];
            lines[0] = strings[3];
            lines[1] = strings[4] + LookupTables.keyBytesA[type][1];
        } else if (saveBuffer[type] == 0) {
            lines = new String[2];
            lines[0] = strings[3];
            lines[1] = buildLabel(type);
        } else if (!Board.current().isBusy()) {
            lines = new String[5];
            lines[0] = strings[5] + LookupTables.getDelay((byte) type, saveBuffer[type]) + strings[6];
            lines[1] = String.valueOf(LookupTables.labels[imageIndex][type]) + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
            lines[2] = strings[7] + LookupTables.getFlag((byte) type);
            lines[3] = strings[8] + LookupTables.scaledEntry(type, saveBuffer[type]);
            // The keyBytesA line is added only for save values below 9; otherwise the line is an
            // empty string.
            lines[4] = saveBuffer[type] < 9 ? (strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]]) : "";
        } else {
            // Looked up as rowIndex[imageIndex][type - 4] to choose a LookupTables.shortRows row;
            // imageIndex 2 with type 7 gives row 6, and imageIndex 0 with type 5 gives row 5.
            byte[][] rowIndexTable = new byte[5][];
            byte[] image0Rows = new byte[2];
            image0Rows[0] = 1;
            image0Rows[1] = 5;
            rowIndexTable[0] = image0Rows;
            byte[] image1Rows = new byte[2];
            image1Rows[0] = 1;
            image1Rows[1] = 2;
            rowIndexTable[1] = image1Rows;

            byte[] image2Rows = new byte[4];
            image2Rows[0] = 3;
            image2Rows[1] = 4;
            image2Rows[2] = 5;
            image2Rows[3] = 6;
            rowIndexTable[2] = image2Rows;

            byte[] image3Rows = new byte[2];
            image3Rows[1] = 1;
            rowIndexTable[3] = image3Rows;

            byte[] image4Rows = new byte[2];
            image4Rows[1] = 3;
            rowIndexTable[4] = image4Rows;

            byte[][] rowIndex = rowIndexTable;
            // Built once and shared by every case that shows the scaled entry.
            String scaledLine = strings[8] + LookupTables.scaledEntry(type, saveBuffer[type]);
            switch (imageIndex) {
                case 0: {
                    if (type == 4) {
                        lines = new String[4];
                        lines[0] = strings[9];
                        lines[1] = strings[10] + LookupTables.shortGridA[imageIndex][type][saveBuffer[type]] +
                                strings[2];
                        lines[2] = scaledLine;
                        lines[3] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    } else if (type == 5) {
                        lines = new String[6];
                        lines[0] = strings[11];
                        lines[1] = strings[12];
                        lines[2] = strings[13] + LookupTables.shortRows[rowIndex[imageIndex][type - 4]][saveBuffer[type]]
                                + strings[14];
                        lines[3] = strings[15] + LookupTables.shortGridA[imageIndex][type][saveBuffer[type]]
                                + strings[2];
                        lines[4] = scaledLine;
                        lines[5] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    }
                    break;
                }
                case 1: {
                    if (type == 5) {
                        lines = new String[4];
                        lines[0] = strings[16];
                        lines[1] = strings[17];
                        lines[2] = strings[18] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[3] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    } else if (type == 4) {
                        lines = new String[4];
                        lines[0] = strings[19] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[1] = strings[13] + LookupTables.shortRows[rowIndex[imageIndex][type - 4]][saveBuffer[type]]
                                + strings[14];
                        lines[2] = scaledLine;
                        lines[3] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    }
                    break;
                }
                case 2: {
                    if (type == 5) {
                        lines = new String[4];
                        lines[0] = strings[20];
                        lines[1] = strings[17];
                        lines[2] = strings[18] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[3] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    } else if (type == 4) {
                        lines = new String[4];
                        lines[0] = strings[21] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[22];
                        lines[1] = strings[13] + LookupTables.shortRows[rowIndex[imageIndex][type - 4]][saveBuffer[type]]
                                + strings[14];
                        lines[2] = scaledLine;
                        lines[3] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    } else if (type == 6) {
                        lines = new String[4];
                        lines[0] = strings[23];
                        lines[1] = strings[24] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[2] = scaledLine;
                        lines[3] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    } else if (type == 7) {
                        lines = new String[7];
                        lines[0] = strings[25];
                        lines[1] = strings[26];
                        lines[2] = strings[27];
                        lines[3] = strings[28] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[4] = strings[13] + LookupTables.shortRows[rowIndex[imageIndex][type - 4]][saveBuffer[type]]
                                + strings[14];
                        lines[5] = scaledLine;
                        lines[6] = saveBuffer[type] < 9
                                ? strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]] : "";
                    }
                    break;
                }
                case 3: {
                    if (type == 5) {
                        lines = new String[4];
                        lines[0] = strings[29];
                        lines[1] = strings[17];
                        lines[2] = strings[18] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[3] = buildLabel(type);
                    } else if (type == 4) {
                        lines = new String[6];
                        lines[0] = strings[30];
                        lines[1] = strings[31];
                        lines[2] = strings[32];
                        lines[3] = strings[33] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[4] = scaledLine;
                        lines[5] = buildLabel(type);
                    }
                    break;
                }
                case 4: {
                    if (type == 5) {
                        lines = new String[3];
                        lines[0] = strings[34];
                        lines[1] = strings[18] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[2];
                        lines[2] = buildLabel(type);
                    } else if (type == 4) {
                        lines = new String[5];
                        lines[0] = strings[35];
                        lines[1] = strings[36] + LookupTables.shortEntry(type, saveBuffer[type]);
                        lines[2] = strings[13] + LookupTables.shortEntry(type, saveBuffer[type]) + strings[14];
                        lines[3] = scaledLine;
                        lines[4] = buildLabel(type);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return lines;
    }

    /**
     * Joins strings[4] with the keyBytesA entry for the type's current save value.
     */
    private static String buildLabel(int type) {
        return strings[4] + LookupTables.keyBytesA[type][saveBuffer[type]];
    }

    /**
     * Sidesteps around a block. For a horizontal move i it tries 16 up, then 16 down; for a
     * vertical move j it tries 16 left, then 16 right; when i is nonzero, j is ignored. Each try
     * needs both the diagonal cell and the side cell clear on layer 2. For example, i=16 at
     * (100,200) checks (116,184) and (100,184), then moves to (100,184). Returns true only if a
     * move was issued.
     */
    public final boolean getDamageValue2(int i, int j) {
        short startX = idX;
        if (i != 0) {
            if (!TileMap.isBlocked(idX + i, idY - 16, 2) && !TileMap.isBlocked(idX, idY - 16, 2)) {
                moveTo2(startX, (short) (idY - 16));
                return true;
            }
            if (!TileMap.isBlocked(idX + i, idY + 16, 2) && !TileMap.isBlocked(idX, idY + 16, 2)) {
                moveTo2(startX, (short) (idY + 16));
                return true;
            }
        } else if (j != 0) {
            if (!TileMap.isBlocked(idX - 16, idY + j, 2) && !TileMap.isBlocked(idX - 16, idY, 2)) {
                moveTo2((short) (idX - 16), idY);
                return true;
            }
            if (!TileMap.isBlocked(idX + 16, idY + j, 2) && !TileMap.isBlocked(idX + 16, idY, 2)) {
                moveTo2((short) (idX + 16), idY);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from the static initializer: it fills the string table, clears the thread flags, and
     * creates the four queues.
     */
    public static void cinitclone() {
        strings = new String[37];
        decodeStrings("", 9660, strings, 0);
        "".toCharArray()[3] ^= 11306;
        int i = 0x4B9A472E;
        running = false;
        activeWalker = null;
        itemQueue = new Vector<>();
        messageQueue = new Vector<>();
        eventQueue = new Vector<>();
        requestQueue = new Vector<>();
    }

    /**
     * Values 1 to 5 are returned unchanged and all others become 0; for example 7 gives 0 and -1
     * gives 0.
     */
    private static int normalizeLevel(int level) {
        switch (level) {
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

    // Decodes the packed string table: each entry is a length char followed by its characters.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        // First pass XORs each char with key ^ mask, where mask cycles through seven constants by
        // position mod 7.
        char[] cs = packed.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 12352;
                    break;
                case 1:
                    mask = 48281;
                    break;
                case 2:
                    mask = 7436;
                    break;
                case 3:
                    mask = 43235;
                    break;
                case 4:
                    mask = 49010;
                    break;
                case 5:
                    mask = 61472;
                    break;
                default:
                    mask = 61747;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        // Second pass splits the decoded chars into interned strings, stored in out from offset
        // upward.
        int pos = 0;
        int index = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Empty body; calling it changes no static state.
     */
    public static void clears() {}
}

/*
 * Adds the local player's per-frame movement and a shared helper thread to CharacterSprite. Each
 * frame, update() registers the instance with the thread and walks a packed tile path one step at
 * a time. It also sends the position once when GameScene.nextMoveTime passes, and stops pointer
 * movement before a trigger two tiles ahead. The single thread started from update() polls about
 * every 50 ms and acts only while the registered instance is Game.display.player. Static helpers
 * build a two-row cooldown icon grid from a saved record, keep CharacterSprite.deadSprites keyed
 * by label and index, and format per-slot description lines from DataTables and
 * CharacterSprite.saveBuffer.
 */
package b.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Implements Runnable only so update() can hand an instance to a Thread; run() reads
 * activeInstance rather than this, so whichever instance last called update() is the one served.
 */
public final class ItemTable2 extends CharacterSprite implements Runnable {
    /**
     * Two rows of five icons, allocated once by updateBullets(); a non-null value makes later
     * calls return at once, so the saved layout is read only on the first call.
     */
    public static CooldownIcon[][] cells;
    public boolean selected;
    public boolean moving;
    public boolean attacking;
    /**
     * Set when the pointer probe in update() finds a trigger ahead; cleared at the end of path
     * handling, which runs only once a path exists again.
     */
    private boolean pathBlocked;
    /**
     * Records whether phase was 1 at the end of the previous update(), so the trigger probe runs
     * only on the second and later consecutive frames in phase 1.
     */
    private boolean pointerHeld;
    public byte state;
    public static Vector pendingActions;
    public static Vector gates;
    public static Vector routes;
    public static Vector pendingSigns;
    public Vector items = new Vector();
    public Vector effects = new Vector();
    public static ItemInfo[] slots;
    public static short[] costs;
    public boolean ready = false;
    public short level5;
    public short anchorX4;
    public short anchorY3;
    /**
     * Count of path entries already consumed; update() starts its backward scan at path.length - 1
     * - stepIndex, e.g. length 5 with stepIndex 2 starts at index 2.
     */
    public int stepIndex = 0;
    /**
     * Walked from its last element toward index 0, one entry per arrival; update() sets it to null
     * when it runs out, meets a trigger or finds the next tile occupied.
     */
    public short[] path;
    public short heading;
    public int offsetX4;
    public int offsetY;
    public String label = "";
    /**
     * The expression evaluates to false (11 ^ 5 is 14), so the first update() after
     * GameScene.nextMoveTime has passed sends the position.
     */
    public boolean tipShown = ((137 - 126 ^ 5) == 0);
    private final long[] timers = new long[16];
    /**
     * Guards startThread() so only one helper thread is created; run() keeps looping only while it
     * stays true.
     */
    private static volatile boolean threadRunning;
    /**
     * The instance most recently passed to startThread(); run() rereads it each tick, so a newer
     * sprite takes over without a second thread.
     */
    private static volatile ItemTable2 activeInstance;
    /**
     * Clock time when run() first saw phase 3, or 0 outside phase 3; static, so shared by all
     * instances.
     */
    private static long holdStart;
    /**
     * Set once the three-second phase 3 sequence has run, so it fires only once per stay in that
     * phase.
     */
    private static boolean holdFired;
    /**
     * Text table filled by cinitclone() with 37 entries, so index 36 is the highest valid slot for
     * every formatting method here.
     */
    private static String[] strings;

    static {
        Static.regClass(263);
        // Runs here so strings and the shared vectors exist before any instance or static helper
        // uses them.
        cinitclone();
    }

    /**
     * Builds the icon grid once: it sets defaults first, then a per-account saved record overrides
     * all ten icons in row-major order. Example: with saveBuffer[1] = 0 and saveBuffer[2] = 3,
     * icon [0][0] keeps its fresh state while [0][1] gets kind 2.
     */
    public final void updateBullets() {
        if (cells != null) return;
        // 0x0388 ^ 0x038a is 2, giving two rows of five icons.
        cells = new CooldownIcon[0x0388 ^ 0x038a][5];
        for (int _i = 0; _i < 5; _i++) {
            cells[0x0000 ^ 0x0000][_i] = new CooldownIcon();
            cells[0x0000 ^ 0x0001][_i] = new CooldownIcon();
        }
        // 0x0072 ^ 0x0073 is 1, so slots 1 and 2 get their kinds only when saveBuffer holds a
        // positive level for them.
        if (CharacterSprite.saveBuffer[0x0072 ^ 0x0073] > 0)
            cells[0x0174 ^ 0x0174][55 - 55].setKind(1, false);
        if (CharacterSprite.saveBuffer[2] > 0)
            cells[0][1].setKind(2, false);
        cells[0][0x0002].setKind(0, false);
        cells[0][3].setIndex(1);
        cells[0][4].setIndex(4);
        cells[1][3].setIndex(1);
        cells[1][4].setIndex(4);
        // With no stored record, the defaults set above are kept.
        byte[] raw = RecordStorage.load(strings[0]);
        byte[] data = raw;
        if (data == null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream((InputStream) bais);
        // A short or corrupt record stops reading without error; icons read so far keep their
        // loaded values and the rest keep the defaults.
        try {
            // the saved layout is only applied to the account that wrote it
            if (!dis.readUTF().equals(Game.display.player.accountName)) return;
            // Each icon reads four bytes: state, index, visibility flag and a trailing byte, so
            // the record after the name is 40 bytes for the 2 x 5 grid.
            for (int _i = 0x0000 ^ 0x0000; _i < cells.length; _i++) {
                for (int _ii = 31 - 31; _ii < cells[_i].length; _ii++) {
                    CooldownIcon icon = cells[_i][_ii];

                    icon.state = dis.readUnsignedByte();
                    byte index = dis.readByte();
                    icon.visible = dis.readBoolean();
                    // State 2 restores an index; any other state restores a kind together with its
                    // visibility.
                    if (icon.state == 2) {
                        icon.setIndex(index);
                    } else
                        icon.setKind(index, icon.visible);
                    // Read once per icon, so the byte from the last icon, [1][4], is what
                    // GameScene.attackDamage ends up holding.
                    GameScene.attackDamage = dis.readByte();
                }
            }
            dis.close();
        } catch (IOException e) {
        }
    }


    /**
     * Splits levelIndex into tens and units around two table strings, e.g. levelIndex 23 gives "2"
     * + strings[1] + "3" + strings[2].
     */
    public final String formatLevelIndex() {
        return String.valueOf(levelIndex / 10) + strings[1] + (levelIndex % 10) + strings[2];
    }

    /**
     * Adds item to CharacterSprite.deadSprites unless an entry with an equal label is already
     * there; every element is cast to LabeledItem, so the list must hold only those.
     */
    public static void addItemIfAbsent(LabeledItem item) {
        for (int i = 0; i < CharacterSprite.deadSprites.size(); ++i) {
            if (((LabeledItem) CharacterSprite.deadSprites.elementAt(i)).label.equals(item.label)) return;
        }
        CharacterSprite.deadSprites.addElement(item);
    }

    /**
     * Removes the first deadSprites entry whose index matches and returns its label; returns the
     * empty string when nothing matches, and any later matches stay in the list.
     */
    public static String findSprite(short index) {
        Object match = null;
        for (int i = 982 - 982; i < CharacterSprite.deadSprites.size(); ++i) {
            if (((LabeledItem) CharacterSprite.deadSprites.elementAt(i)).index == index) {
                String found = ((LabeledItem) CharacterSprite.deadSprites.elementAt(i)).label;
                CharacterSprite.deadSprites.removeElementAt(i);
                return found;
            }
        }
        return "";
    }


    /**
     * Registers this sprite with the helper thread and lets super.update() advance movement. Then
     * it handles path stepping, the one-time position send and the pointer trigger probe, in that
     * order.
     */
    public final void update() {
        startThread(this);

        super.update();
        // A new step is taken only when the sprite is within 3 units of its move target on both
        // axes, so each step starts after the previous one is nearly done.
        if (!imgBack && this.path != null) {
            ItemTable2 self = this;
            if (GeometryUtils.abs(self.idX - self.moveTargetX) <= 3
                    && GeometryUtils.abs(self.idY - self.moveTargetY) <= 3) {
                // each path entry packs the tile x in the high byte and the tile y in the low byte; -1 marks a consumed step
                for (int _i = this.path.length - 1 - this.stepIndex; _i >= 0; --_i) {
                    // Only positive entries are taken; the first one found scanning downward
                    // becomes the next step. Example: 0x0503 gives tileX = gridOffsetX + 5 and
                    // tileY = gridOffsetY + 3, and pixel x = tileX * 16 + halfTile.
                    if (this.path[_i] > 0) {
                        byte tileX = (byte) (GameScene.gridOffsetX + (this.path[_i] >> 8));
                        byte tileY = (byte) (GameScene.gridOffsetY + (this.path[_i] & 255));
                        // Outside auto state 2, a trigger on the next tile ends the walk instead
                        // of entering it; this is checked when facing direction 1 or when the
                        // level has links.
                        if (GameScene.autoState != 2 && (this.direction == 1 || LevelLoader.hasLinks)
                                && Game.display.hitsTrigger((tileX << 4) + this.halfTile, (tileY << 4) + this.halfTile, this.direction)) {
                            this.path = null;
                            this.stepIndex = 0;
                            break;
                        }
                        if (Game.display.isOccupied((tileX << 4) + this.halfTile, (tileY << 4) + this.halfTile)) {
                            this.path = null;
                            break;
                        }
                        this.moveTo((short) ((tileX << 4) + this.halfTile), (short) ((tileY << 4) + this.halfTile));
                        Game.display.markPathStep((short) ((tileX << 4) + this.halfTile), (short) ((tileY << 4) + this.halfTile));
                        // Marking the entry consumed and counting it keeps the next scan from
                        // issuing the same tile again.
                        this.path[_i] = -1;
                        ++this.stepIndex;
                        break;
                    }
                    // Reaching index 0 without a positive entry means every step was used, so the
                    // path is dropped and the counter reset.
                    if (_i == 0) {
                        this.path = null;
                        this.stepIndex = 0;
                        break;
                    }
                }
            }
            // Evaluates to false, clearing the block set by the pointer probe so it can fire
            // again.
            this.pathBlocked = (1201 - 1201 != 0);
        }
        if (!tipShown) {
            // The next allowed send time is pushed forward by GameScene.anchorY milliseconds from
            // now.
            if (System.currentTimeMillis() - GameScene.nextMoveTime >= 0L) {
                GameScene.nextMoveTime = System.currentTimeMillis() + GameScene.anchorY;
                // Evaluates to true (163 ^ 364 is nonzero), so this send happens once until
                // tipShown is cleared.
                tipShown = ((518 - 355 ^ 0x16c) != 0);
                PacketSender.getInstance().sendCheckedPos(idX, idY);
            }
        }
        ItemTable2 self = this;
        if (Game.canvas.hasPointerEvents() && GameScene.autoState != 2) {
            // The probe runs only when pointerHeld is set from the previous frame, no block is
            // set, and the phase is still 1.
            if (!(!self.pointerHeld || self.pathBlocked || self.phase != 1)) {
                int dx = 0;
                int dy = 0;
                // The probe point lies 32 pixels, two 16-pixel tiles, ahead: direction 2 is -x, 3
                // is +x, 0 is +y and 1 is -y.
                if (self.direction == 2) {
                    dx = -32;
                } else if (self.direction == 3) {
                    dx = 32;
                }

                if (self.direction == 0) {
                    dy = 32;
                } else if (self.direction == 1) {
                    dy = -32;
                }

                // The sprite must have moved at least one tile from (anchorX4, anchorY3) before a
                // trigger ahead stops it; the early return also skips the pointerHeld update
                // below.
                if ((Math.abs(self.idX - self.anchorX4) >= 16 || Math.abs(self.idY - self.anchorY3) >= 16)
                        && Game.display.hitsTrigger(self.idX + dx, self.idY + dy, self.direction)) {
                    self.path = null;
                    // Evaluates to true, so the probe stays off until path handling clears
                    // pathBlocked again.
                    self.pathBlocked = ((211 - 211 ^ 0x153) != 0);
                    return;
                }
            }

            // 440 - 440 ^ 0x1 is 1, and the two assigned expressions are true and false, so
            // pointerHeld records whether this frame ended in phase 1.
            if (self.phase == (440 - 440 ^ 0x1)) self.pointerHeld = ((257 - 257 ^ 0xb4) != 0);
            else self.pointerHeld = ((189 - 189) != 0);
        }
    }

    /**
     * Synchronized so two callers cannot both see threadRunning as false and each start a thread;
     * the instance is recorded even when the thread already exists.
     */
    private static synchronized void startThread(ItemTable2 instance) {
        if (instance == null) return;
        activeInstance = instance;
        if (threadRunning) return;
        threadRunning = true;
        new Thread(instance).start();
    }

    /**
     * Sleeps and discards any interruption, so the caller just continues its loop.
     */
    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }

    }

    /**
     * Compares by reference, not equals(); the nonzero expression makes a hit return true.
     */
    private static boolean containsRef(Vector vector, InputEvent entity) {
        for (int i = 0; i < vector.size(); ++i) {
            if (vector.elementAt(i) == entity) return ((276 - 1 ^ 0x2d2) != 0);
        }
        return false;
    }

    /**
     * Character sprites count as targetable in every phase but 3 and 14; other entities defer to
     * isActive(), and any exception counts as not targetable.
     */
    private static boolean isTargetable(InputEvent entity) {
        if (entity == null) return false;
        try {
            if (entity instanceof CharacterSprite) {
                byte phase = ((CharacterSprite) entity).phase;
                return phase != 3 && phase != 14;
            } else {
                return entity.isActive();
            }
        } catch (Exception e) {
            return ((374 - 374) != 0);
        }
    }

    /**
     * Looks up a per-slot delay in DataTables at that slot's saved level, with 50 as both default
     * and floor. Example: a table value of 20 returns 50, and an out-of-range slot or level 0 also
     * returns 50.
     */
    private long getDelay(byte slot) {
        long delay = 50L;
        try {
            if (slot >= (522 - 522) && slot < CharacterSprite.saveBuffer.length && CharacterSprite.saveBuffer[slot] > 0) {
                delay = DataTables.getLongValue(slot, CharacterSprite.saveBuffer[slot]);
            }
        } catch (Exception e) {
            delay = 958 - 908;
        }

        if (delay < 50L) {
            delay = 50L;
        }

        return delay;
    }

    /**
     * Starts AutoBattleThread only for the sprite that is Game.display.player, outside phase 3,
     * and only while GameThread.taskIndex is 1; any exception is dropped so the helper loop keeps
     * running.
     */
    private void checkSession() {
        try {
            if (Game.display == null || Game.display.player == null || Game.display.player != this) return;
            if (phase == 3) return;
            if (GameThread.taskIndex == 1) {
                if (!AutoBattleThread.running) AutoBattleThread.startOnce();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each tick checks the registered instance, drives auto mode while taskIndex is 1, times phase
     * 3, then sleeps 50 ms.
     */
    public final void run() {
        while (threadRunning) {
            try {
                ItemTable2 instance = activeInstance;
                // While the registered sprite is not the current player, the loop only sleeps in
                // 200 ms steps.
                if (instance == null || Game.display == null || Game.display.player == null || instance != Game.display.player) {
                    sleepQuietly(0x00c8);
                    continue;
                }

                if (GameThread.taskIndex == 1) {
                    instance.checkSession();
                    // The argument evaluates to true.
                    Game.display.updateAuto(((992 - 723 ^ 0x112) != 0));
                }

                // holdStart marks entry into phase 3 and is reset on leaving it, so the
                // three-second wait restarts on every new entry.
                if (instance.phase == 3) {
                    long now = System.currentTimeMillis();
                    if (holdStart == 0L) {
                        holdStart = now;
                        holdFired = false;
                    }

                    // after three seconds in this phase, restart the connection watcher once
                    if (!holdFired && now - holdStart >= 3000L) {
                        // holdFired is set before the pauses so the sequence runs once; the pauses
                        // block this thread, so the loop does nothing else for about four seconds.
                        holdFired = (998 - 997 != 0);
                        pause(3000L);
                        ConnectionWatcher.resetState();
                        pause(0x03e8);
                        ConnectionWatcher.start2();
                    }
                } else {
                    holdStart = 0L;
                    holdFired = false;
                }
            } catch (Exception e) {
                // Any failure also resets the phase 3 timer, restarting the three-second wait.
                holdStart = 0L;
                holdFired = false;
            }

            sleepQuietly(0x32);
        }

    }

    /**
     * Same as sleepQuietly() but public; run() uses it for the waits around the ConnectionWatcher
     * restart.
     */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    /**
     * Builds description lines for slot index from its saved level in CharacterSprite.saveBuffer.
     * Levels -1 and 0 give two lines; a positive level gives five lines in normal mode or an
     * alignment-specific set in detail mode. Cases not listed, such as alignment 0 with slot 6 or
     * an alignment above 4, return null.
     */
    public final String[] resolveSlotValue(int index) {
        String[] result = null;
        // Level -1 shows the byteRows entry for level 1.
        if (CharacterSprite.saveBuffer[index] == -1) {
            result = new String[2];
            result[0x0000 ^ 0x0000] = strings[3];
            result[890 - 889] = strings[4] + DataTables.byteRows[index][1];
        } else {
            // Level 0 goes through getLabel(), which reads the byteRows entry for level 0.
            if (CharacterSprite.saveBuffer[index] == 0) {
                result = new String[2];
                result[0x0000 ^ 0x0000] = strings[3];
                result[773 - 772] = getLabel(index);
            } else if (!GameState.getInstance().isDetailMode()) {
                result = new String[5];
                result[0] = strings[5] + DataTables.getLongValue((byte) index, CharacterSprite.saveBuffer[index]) + strings[6];
                result[695 - 694] = String.valueOf(DataTables.stringTable[this.alignment][index]) + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                result[2] = strings[7] + DataTables.getDefaultValue((byte) index);
                result[3] = strings[8] + DataTables.getScaledValue(index, CharacterSprite.saveBuffer[index]);
                // The byteRows line is added only below level 9; from level 9 on, the last line is
                // the empty string.
                result[4] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
            } else {
                // per alignment, the shortRows row used for slot (index - 4)
                byte[][] groupTable = new byte[5][];
                byte[] group0 = new byte[2];
                group0[0] = (byte) 1;
                group0[1] = (byte) 5;
                groupTable[0] = group0;
                byte[] group1 = new byte[2];
                group1[0] = (byte) 1;
                group1[1] = (byte) 2;
                groupTable[1] = group1;
                byte[] group2 = new byte[4];
                group2[0] = (byte) 3;
                group2[1] = (byte) 4;
                group2[2] = (byte) 5;
                group2[3] = (byte) 6;
                groupTable[2] = group2;
                byte[] group3 = new byte[2];
                group3[1] = (byte) 1;
                groupTable[3] = group3;
                byte[] group4 = new byte[2];
                group4[1] = (byte) 3;
                groupTable[4] = group4;
                // Example: alignment 2 with slot 7 reads groups[2][3] = 6, so shortRows[6] at the
                // saved level; alignment 0 with slot 5 reads groups[0][1] = 5.
                byte[][] groups = groupTable;
                // Built once because most detail layouts reuse the same scaled-value line.
                String scaledLine = strings[8] + DataTables.getScaledValue(index, CharacterSprite.saveBuffer[index]);
                switch (this.alignment) {
                    case 0 -> {
                        if (index == 4) {
                            result = new String[4];
                            result[0] = strings[9];
                            result[1] = strings[10] + DataTables.shortTable[this.alignment][index][CharacterSprite.saveBuffer[index]] + strings[2];
                            result[2] = scaledLine;
                            result[3] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        } else if (index == 5) {
                            result = new String[6];
                            result[0] = strings[11];
                            result[1] = strings[12];
                            result[2] = strings[13] + DataTables.shortRows[groups[this.alignment][index - 4]][CharacterSprite.saveBuffer[index]] + strings[14];
                            result[3] = strings[15] + DataTables.shortTable[this.alignment][index][CharacterSprite.saveBuffer[index]] + strings[2];
                            result[4] = scaledLine;
                            result[5] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        }
                    }
                    case 1 -> {
                        if (index == 5) {
                            result = new String[4];
                            result[0] = strings[16];
                            result[1] = strings[17];
                            result[2] = strings[18] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[3] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        } else if (index == 4) {
                            result = new String[4];
                            result[0] = strings[19] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[1] = strings[13] + DataTables.shortRows[groups[this.alignment][index - 4]][CharacterSprite.saveBuffer[index]] + strings[14];
                            result[2] = scaledLine;
                            result[3] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        }
                    }
                    case 2 -> {
                        if (index == 5) {
                            result = new String[4];
                            result[0] = strings[20];
                            result[1] = strings[17];
                            result[2] = strings[18] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[3] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        } else if (index == 4) {
                            result = new String[4];
                            result[0] = strings[21] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[22];
                            result[1] = strings[13] + DataTables.shortRows[groups[this.alignment][index - 4]][CharacterSprite.saveBuffer[index]] + strings[14];
                            result[2] = scaledLine;
                            result[3] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        } else if (index == 6) {
                            result = new String[4];
                            result[0] = strings[23];
                            result[1] = strings[24] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[2] = scaledLine;
                            result[3] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        } else if (index == 7) {
                            result = new String[7];
                            result[0] = strings[25];
                            result[1] = strings[26];
                            result[2] = strings[27];
                            result[3] = strings[28] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[4] = strings[13] + DataTables.shortRows[groups[this.alignment][index - 4]][CharacterSprite.saveBuffer[index]] + strings[14];
                            result[5] = scaledLine;
                            result[6] = CharacterSprite.saveBuffer[index] < 9 ? strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]] : "";
                        }
                    }
                    // Alignments 3 and 4 end with getLabel(), which reads byteRows at the saved
                    // level directly.
                    case 3 -> {
                        if (index == 5) {
                            result = new String[4];
                            result[0] = strings[29];
                            result[1] = strings[17];
                            result[2] = strings[18] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[3] = getLabel(index);
                        } else if (index == 4) {
                            result = new String[6];
                            result[0] = strings[30];
                            result[1] = strings[31];
                            result[2] = strings[32];
                            result[3] = strings[33] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[4] = scaledLine;
                            result[5] = getLabel(index);
                        }
                    }
                    case 4 -> {
                        if (index == 5) {
                            result = new String[3];
                            result[0] = strings[34];
                            result[1] = strings[18] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[2];
                            result[2] = getLabel(index);
                        } else if (index == 4) {
                            result = new String[5];
                            result[0] = strings[35];
                            result[1] = strings[36] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]);
                            result[2] = strings[13] + DataTables.getTableValue(index, CharacterSprite.saveBuffer[index]) + strings[14];
                            result[3] = scaledLine;
                            result[4] = getLabel(index);
                        }
                    }
                    default -> {
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shares the strings[4] prefix with the level lines above; the saved level must be a valid
     * column of byteRows[index].
     */
    private static String getLabel(int index) {
        return strings[4] + DataTables.byteRows[index][CharacterSprite.saveBuffer[index]];
    }

    /**
     * Tries to shift the sprite one 16-pixel tile sideways from its travel direction and returns
     * true when it does. dx is checked before dy, and up or left is tried before the other side.
     * Example: at (100, 100) with dx = 16, it checks (116, 84) and (100, 84) and may move to (100,
     * 84).
     */
    public final boolean getCollisionValue(int dx, int dy) {
        short startX = this.idX;
        // 316 - 316 ^ 0 is 0, so this tests dx != 0.
        if (dx != (316 - 316 ^ 0x0000)) {
            // sidestep one tile up or down when the way ahead is blocked
            if (!LevelLoader.isPassable(this.idX + dx, this.idY - 16, 2) && !LevelLoader.isPassable(this.idX, this.idY - 16, 2)) {
                // Only the y coordinate changes; x stays at the starting column.
                this.moveTo(startX, (short) (this.idY - 16));
                return true;
            }

            if (!LevelLoader.isPassable(this.idX + dx, this.idY + 16, 2) && !LevelLoader.isPassable(this.idX, this.idY + 16, 2)) {
                this.moveTo(startX, (short) (this.idY + 16));
                return true;
            }
        } else if (dy != 0) {
            // sidestep one tile left or right
            if (!LevelLoader.isPassable(this.idX - 16, this.idY + dy, 2) && !LevelLoader.isPassable(this.idX - 16, this.idY, 2)) {
                this.moveTo((short) (this.idX - 16), this.idY);
                return true;
            }

            if (!LevelLoader.isPassable(this.idX + 16, this.idY + dy, 2) && !LevelLoader.isPassable(this.idX + 16, this.idY, 2)) {
                this.moveTo((short) (this.idX + 16), this.idY);
                return true;
            }
        }

        // Both offsets zero, or neither side meeting the test, leaves the sprite where it is.
        return false;
    }

    /**
     * Runs from the static initializer: it fills the 37-entry string table, resets the helper
     * thread flags and creates the shared vectors.
     */
    public static void cinitclone() {
        strings = new String[37];
        decodeStrings32("", 9660, strings, 0);
        "".toCharArray()[3] ^= 11306;
        int seed = 0x4B9A472E;
        // Reset so that the first update() starts a fresh helper thread.
        threadRunning = false;
        activeInstance = null;
        pendingActions = new Vector();
        gates = new Vector();
        routes = new Vector();
        pendingSigns = new Vector();
    }

    /**
     * Maps levels 1 through 5 to the same number (730 - 729 is 1) and any other level to 0.
     */
    private static int levelFactor(int level) {
        switch (level) {
            case 1:
                return 730 - 729;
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
     * Unmasks the packed string table and splits it into length-prefixed entries,
     * stored into target starting at mInit.
     */
    private static void decodeStrings32(String src, int sInit, String[] target, int mInit) {
        char[] buf = src.toCharArray();
        int i = 0;
        // Each char is XORed with sInit ^ mask, where mask cycles through seven constants by
        // position; position 8 uses the position-1 constant, since 8 % 7 is 1.
        while (i < buf.length) {
            int mask;
            switch (i % 7) {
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
            }
            buf[i] ^= sInit ^ mask;
            ++i;
        }

        int pos = 0;
        int idx = mInit;
        // After unmasking, each entry is one char giving its length followed by that many chars;
        // entries fill consecutive slots from mInit, so target needs room for all of them.
        while (pos < buf.length) {
            int len = buf[pos];
            ++pos;
            String s = new String(buf, pos, len);
            // Interning lets equal table strings share one instance.
            target[idx] = s.intern();
            pos += len;
            ++idx;
        }

    }

    public static void clears() {
    }
}

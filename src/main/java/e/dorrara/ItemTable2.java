/*
 * Player-character actor that loads a saved two-row action bar, walks a queued tile path one step
 * per frame, sends periodic position updates and builds skill tooltip lines from SkillTable. Each
 * update() call first runs ensureProcessor, which starts at most one background thread (run) and
 * points the static currentInstance at the caller. That thread polls every 50 ms, refreshes the
 * display on GameThread.tick 1, and runs a RetryTask stop/start sequence once after the player has
 * been in state 3 for three seconds. All display text comes from the static strings table that
 * cinitclone fills when the class loads.
 */
package e.dorrara;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ItemTable2 extends Actor implements Runnable
{
    /**
     * Two rows of five bar entries; null until the first updateSlots call, which builds it once
     * and then leaves it alone.
     */
    public static LevelEntry[][] actions;
    public boolean moving;
    public boolean waiting;
    public boolean locked;
    /**
     * Set when a held pointer's forward trigger check succeeds, so later frames skip that check;
     * update() clears it after a pass over the path.
     */
    private boolean pathBlocked;
    /**
     * True after an update saw state 1 with pointer input, so the next state-1 update runs the
     * forward trigger check.
     */
    private boolean pointerHeld;
    public byte facing;
    public static Vector loadQueue;
    public static Vector sendQueue;
    public static Vector waitQueue;
    public static Vector bracketQueue;
    public Vector messages = new Vector<>();
    public Vector events2 = new Vector<>();
    public static SkillIcon[] skillIcons;
    public static short[] stats;
    public boolean busy = false;
    public short lastStep;
    public short pointerStartX;
    public short pointerStartY;
    /**
     * Steps already taken; update() starts its scan at path.length - 1 - stepIndex.
     */
    public int stepIndex = 0;
    /**
     * Pending steps, each packing a column offset in the high byte and a row offset in the low
     * byte relative to GameState origin; used entries become -1, and the path is walked from the
     * end toward index 0.
     */
    public short[] path;
    public short yFall;
    public int lastX;
    public int lastY;
    public String label8 = "";
    public boolean idleReady = false;
    private final long[] timestamps = new long[16];
    /**
     * Volatile so the worker thread sees changes at once; once true, ensureProcessor never starts
     * another thread.
     */
    private static volatile boolean processorRunning;
    /**
     * Latest instance handed to ensureProcessor; run() reads it on every pass, so the single
     * thread follows whichever player updated last.
     */
    private static volatile ItemTable2 currentInstance;
    /**
     * Time the player was first seen in state 3, or 0 while not in that state.
     */
    private static long idleStart;
    /**
     * Keeps the retry sequence to one run per stay in state 3.
     */
    private static boolean idleHandled;
    private static String[] strings;

    static {
        Static.regClass(263);
        // Runs at class load, so strings and the four queues exist before any instance method uses
        // them.
        cinitclone();
    }

    /**
     * Builds defaults first and then overlays the saved layout, so a missing, foreign or broken
     * record leaves the defaults in place.
     */
    public final void updateSlots() {
        if (actions != null) {
            return;
        }
        actions = new LevelEntry[2][5];
        for (int i = 0; i < 5; i++) {
            actions[0][i] = new LevelEntry();
            actions[1][i] = new LevelEntry();
        }
        // The first two slots only get skills 1 and 2 if their level in frameTable is above zero.
        if (Actor.frameTable[1] > 0) {
            actions[0][0].reset(1, false);
        }
        if (Actor.frameTable[2] > 0) {
            actions[0][1].reset(2, false);
        }
        actions[0][2].reset(0, false);
        actions[0][3].setIndex(1);
        actions[0][4].setIndex(4);
        actions[1][3].setIndex(1);
        actions[1][4].setIndex(4);
        // A null record means nothing was saved, and the defaults stand.
        byte[] record = RecordStoreUtil.readRecord(strings[0]);
        if (record != null) {
            ByteArrayInputStream is = new ByteArrayInputStream(record);
            DataInputStream dataInputStream = new DataInputStream(is);
            try {
                // the saved layout only applies to the character it was stored for
                if (!dataInputStream.readUTF().equals(GameWorld.display.player.name)) {
                    return;
                }
                // After the name, each of the 10 entries is four bytes in row-major order:
                // unsigned type, signed value, visible flag, and a byte written to
                // GameState.lastCommand.
                for (int j = 0; j < actions.length; j++) {
                    for (int k = 0; k < actions[j].length; k++) {
                        LevelEntry entry = actions[j][k];
                        // The type is set before the other reads, so an IOException partway
                        // through leaves earlier entries loaded and the current one half-changed.
                        actions[j][k].type = dataInputStream.readUnsignedByte();
                        byte value = dataInputStream.readByte();
                        entry.visible = dataInputStream.readBoolean();
                        // Type 2 entries take the value as an index; other types reset with the
                        // value and the stored visibility.
                        if (entry.type == 2) {
                            entry.setIndex(value);
                        } else {
                            entry.reset(value, entry.visible);
                        }
                        // Overwritten by every entry, so lastCommand ends holding the last entry's
                        // byte.
                        GameState.lastCommand = dataInputStream.readByte();
                    }
                }
                dataInputStream.close();
                return;
            } catch (IOException ex) {
                return;
            }
        }
    }

    /**
     * Cooldown is kept in tenths: for example, 25 gives "2", strings[1], "5", strings[2].
     */
    public final String formatCooldown() {
        return String.valueOf(cooldown / 10) + strings[1]
                + cooldown % 10 + strings[2];
    }

    /**
     * Deduplicates by label, not id; a message whose label is already queued is dropped.
     */
    public static void addEntry(TextEntry2 currentMessage) {
        for (int n = 0; n < Actor.events.size(); n++) {
            if (((TextEntry2) Actor.events.elementAt(n)).label.equals(currentMessage.label)) {
                return;
            }
        }
        Actor.events.addElement(currentMessage);
    }

    /**
     * Consumes the first entry with this id: it is removed and its label returned, so a second
     * call with the same id finds the next match or returns "".
     */
    public static String getCached(short id) {
        for (int n = 0; n < Actor.events.size(); n++) {
            if (((TextEntry2) Actor.events.elementAt(n)).id == id) {
                String label = ((TextEntry2) Actor.events.elementAt(n)).label;
                Actor.events.removeElementAt(n);
                return label;
            }
        }
        return "";
    }

    public final void update() {
        // Runs every frame before the base update, so the worker thread is started and
        // currentInstance is kept current.
        ensureProcessor(this);
        super.update();
        // Path steps are only taken once the previous move has finished and the actor is within 3
        // pixels of its target on both axes.
        if (!active && path != null) {
            if (MathUtil.abs(idX - targetX) <= 3
                    && MathUtil.abs(idY - targetY) <= 3) {
                // Takes at most one step per update; non-positive entries are skipped on the way
                // down, and the loop breaks after the first positive one. Example: length 4 with
                // stepIndex 1 starts at i = 2.
                for (int i = path.length - 1 - stepIndex; i >= 0; i--) {
                    if (path[i] > 0) {
                        // a step holds the tile column in its high byte and the row in its low byte
                        byte col = (byte) (GameState.originX + (path[i] >> 8));
                        byte row = (byte) (GameState.originY + (path[i] & 255));
                        // A trigger only counts outside mode 2 and when the direction is 1 or free
                        // movement is on; a hit drops the whole path and resets stepIndex.
                        if (GameState.mode != 2 && (direction == 1 || TileMap.freeMove)
                                && GameWorld.display.checkTrigger((col << 4) + tileOffset, (row << 4) + tileOffset, direction)) {
                            path = null;
                            stepIndex = 0;
                            break;
                        }
                        // A blocked tile drops the path but leaves stepIndex as it is, unlike the
                        // trigger and end-of-path cases.
                        if (GameWorld.display.isBlocked((col << 4) + tileOffset, (row << 4) + tileOffset)) {
                            path = null;
                            break;
                        }
                        moveTo((short) ((col << 4) + tileOffset), (short) ((row << 4) + tileOffset));
                        GameWorld.display.onStep((short) ((col << 4) + tileOffset),
                                (short) ((row << 4) + tileOffset));
                        // Marking the step -1 keeps it from being taken again.
                        path[i] = -1;
                        stepIndex += 1;
                        break;
                    }
                    // Index 0 reached without a positive step means the path is finished.
                    if (i == 0) {
                        path = null;
                        stepIndex = 0;
                        break;
                    }
                }
            }
            pathBlocked = false;
        }
        // The difference is compared with zero so the check fires once the scheduled time has
        // passed; this class never resets idleReady, so the position is sent only once here.
        if (!idleReady && System.currentTimeMillis() - GameState.nextIdleTime >= 0L) {
            GameState.nextIdleTime = System.currentTimeMillis() + GameState.idleInterval;
            idleReady = true;
            PacketSender2.getInstance().sendPosition(idX, idY);
        }
        if (GameWorld.canvas.hasPointerEvents() && GameState.mode != 2) {
            if (pointerHeld && !pathBlocked && state == 1) {
                int dx = 0;
                int dy = 0;
                // Looks two tiles (32 px) ahead in the facing direction: 2 is left, 3 right, 0
                // down and 1 up.
                if (direction == 2) {
                    dx = -32;
                } else if (direction == 3) {
                    dx = 32;
                }
                if (direction == 0) {
                    dy = 32;
                } else if (direction == 1) {
                    dy = -32;
                }
                // The trigger ahead is checked only after the actor has moved at least one tile
                // (16 px) on either axis from pointerStartX/Y.
                if ((Math.abs(idX - pointerStartX) >= 16 || Math.abs(idY - pointerStartY) >= 16)
                        && GameWorld.display.checkTrigger(idX + dx, idY + dy, direction)) {
                    path = null;
                    pathBlocked = true;
                    return;
                }
            }
            // pointerHeld tracks whether the previous frame was in state 1; any other state clears
            // it.
            if (state == 1) {
                pointerHeld = true;
                return;
            }
            pointerHeld = false;
        }
    }

    /**
     * Synchronized so two callers racing here cannot both see processorRunning false and start two
     * threads.
     */
    private static synchronized void ensureProcessor(ItemTable2 itemTable2) {
        if (itemTable2 == null) {
            return;
        }
        currentInstance = itemTable2;
        if (processorRunning) {
            return;
        }
        processorRunning = true;
        // The thread is built on the first caller, but run() works on currentInstance, not on that
        // object.
        new Thread(itemTable2).start();
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception ex) {}
    }

    /**
     * Compares references, not equals(), so only the exact object matches.
     */
    private static boolean containsRef(Vector vector, Actor2 actor2) {
        for (int i = 0; i < vector.size(); i++) {
            if (vector.elementAt(i) == actor2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, actors in state 3 or 14, and any exception all count as not runnable; non-Actor
     * objects defer to isActive().
     */
    private static boolean canRun(Actor2 actor2) {
        if (actor2 == null) {
            return false;
        }
        try {
            if (actor2 instanceof Actor) {
                byte actorState = ((Actor) actor2).state;
                return actorState != 3 && actorState != 14;
            }
            return actor2.isActive();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Uses SkillTable's cooldown for a learned skill with a valid index; out-of-range, unlearned
     * or failing lookups give 50 ms, and any result under 50 ms is raised to 50.
     */
    private long computeDelay(byte n) {
        long delay = 50L;
        try {
            if (n >= 0 && n < Actor.frameTable.length && Actor.frameTable[n] > 0) {
                delay = SkillTable.getCooldown(n, Actor.frameTable[n]);
            }
        } catch (Exception ex) {
            delay = 50L;
        }
        if (delay < 50L) {
            delay = 50L;
        }
        return delay;
    }

    /**
     * Acts only for the displayed player, outside state 3, on tick 1; it starts the menu thread if
     * it is not already running, and any exception is ignored.
     */
    private void refreshMenu() {
        try {
            if (GameWorld.display == null || GameWorld.display.player == null || GameWorld.display.player != this || state == 3
                    || GameThread.tick != 1) {
                return;
            }
            if (!MenuHandler.running) {
                MenuHandler.startThread();
            }
        } catch (Exception ex) {}
    }

    @Override
    public final void run() {
        while (processorRunning) {
            try {
                ItemTable2 player = currentInstance;
                // While no matching player is shown, the loop backs off to 200 ms plus the 50 ms
                // at the bottom.
                if (player == null || GameWorld.display == null || GameWorld.display.player == null || player != GameWorld.display.player) {
                    sleepQuietly(200L);
                    continue;
                }
                if (GameThread.tick == 1) {
                    player.refreshMenu();
                    GameWorld.display.refresh(true);
                }
                if (player.state == 3) {
                    long now = System.currentTimeMillis();
                    if (idleStart == 0L) {
                        idleStart = now;
                        idleHandled = false;
                    }
                    // after three idle seconds run the retry sequence once
                    if (!idleHandled && now - idleStart >= 3000L) {
                        idleHandled = true;
                        pause(3000L);
                        RetryTask.stop();
                        pause(1000L);
                        RetryTask.start6();
                    }
                } else {
                    // Leaving state 3 resets tracking, so the next stay in state 3 can run the
                    // sequence again.
                    idleStart = 0L;
                    idleHandled = false;
                }
            } catch (Exception ex) {
                // Any failure restarts the three-second wait from scratch.
                idleStart = 0L;
                idleHandled = false;
            }
            sleepQuietly(50L);
        }
    }

    /**
     * An interrupt is ignored, so the sleep can end early without any notice.
     */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception ex) {}
    }

    /**
     * Returns tooltip lines for skill n at its level frameTable[n]: -1 and 0 give two lines, full
     * mode gives five, and simple mode gives a per-form layout. Skills without a simple-mode
     * layout for the form, and forms past 4, return null.
     */
    public final String[] getStat(int n) {
        String[] lines = null;
        if (Actor.frameTable[n] == -1) {
            lines = new String[2];
            lines[0] = strings[3];
            // Level -1 shows description row 1 whatever the skill's progress.
            lines[1] = strings[4]
                    + SkillTable.descriptions[n][1];
        } else if (Actor.frameTable[n] == 0) {
            lines = new String[2];
            lines[0] = strings[3];
            lines[1] = optionLabel(n);
        } else if (!Settings.getInstance().isSimpleMode()) {
            lines = new String[5];
            lines[0] = strings[5]
                    + SkillTable.getCooldown((byte) n, Actor.frameTable[n])
                    + strings[6];
            lines[1] = String.valueOf(SkillTable.labels[formIndex][n]) + SkillTable.getPower(n, Actor.frameTable[n])
                    + strings[2];
            lines[2] = strings[7] + SkillTable.getRequirement((byte) n);
            lines[3] = strings[8]
                    + SkillTable.getCost(n, Actor.frameTable[n]);
            // Descriptions exist only up to level 8; from level 9 on the line is empty.
            lines[4] = Actor.frameTable[n] < 9
                    ? strings[4]
                    + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
        } else {
            // Rows are forms and columns are n - 4, choosing a row of SkillTable.bonuses; for
            // example, form 2 with n 7 reads bonusIndex[2][3] = 6, so bonuses[6][level].
            byte[][] bonusIndex = { { 1, 5 }, { 1, 2 }, { 3, 4, 5, 6 }, { 0, 1 }, { 0, 3 } };
            String cost = strings[8] + SkillTable.getCost(n, Actor.frameTable[n]);
            // Forms 0, 1, 3 and 4 handle only n 4 and 5, and form 2 handles 4 to 7.
            switch (formIndex) {
                case 0:
                    {
                        if (n == 4) {
                            lines = new String[4];
                            lines[0] = strings[9];
                            lines[1] = strings[10]
                                    + SkillTable.formEffects[formIndex][n][Actor.frameTable[n]]
                                    + strings[2];
                            lines[2] = cost;
                            lines[3] = Actor.frameTable[n] < 9
                                    ? strings[4]
                                    + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                            break;
                        }
                        if (n != 5) {
                            break;
                        }
                        lines = new String[6];
                        lines[0] = strings[11];
                        lines[1] = strings[12];
                        lines[2] = strings[13]
                                + SkillTable.bonuses[bonusIndex[formIndex][n - 4]][Actor.frameTable[n]]
                                + strings[14];
                        lines[3] = strings[15]
                                + SkillTable.formEffects[formIndex][n][Actor.frameTable[n]]
                                + strings[2];
                        lines[4] = cost;
                        lines[5] = Actor.frameTable[n] < 9
                                ? strings[4]
                                + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                        break;
                    }
                case 1:
                    {
                        if (n == 5) {
                            lines = new String[4];
                            lines[0] = strings[16];
                            lines[1] = strings[17];
                            lines[2] = strings[18]
                                    + SkillTable.getPower(n, Actor.frameTable[n])
                                    + strings[2];
                            lines[3] = Actor.frameTable[n] < 9
                                    ? strings[4]
                                    + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                            break;
                        }
                        if (n != 4) {
                            break;
                        }
                        lines = new String[4];
                        lines[0] = strings[19]
                                + SkillTable.getPower(n, Actor.frameTable[n])
                                + strings[2];
                        lines[1] = strings[13]
                                + SkillTable.bonuses[bonusIndex[formIndex][n - 4]][Actor.frameTable[n]]
                                + strings[14];
                        lines[2] = cost;
                        lines[3] = Actor.frameTable[n] < 9
                                ? strings[4]
                                + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                        break;
                    }
                case 2:
                    {
                        if (n == 5) {
                            lines = new String[4];
                            lines[0] = strings[20];
                            lines[1] = strings[17];
                            lines[2] = strings[18]
                                    + SkillTable.getPower(n, Actor.frameTable[n])
                                    + strings[2];
                            lines[3] = Actor.frameTable[n] < 9
                                    ? strings[4]
                                    + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                            break;
                        }
                        if (n == 4) {
                            lines = new String[4];
                            lines[0] = strings[21]
                                    + SkillTable.getPower(n, Actor.frameTable[n])
                                    + strings[22];
                            lines[1] = strings[13]
                                    + SkillTable.bonuses[bonusIndex[formIndex][n - 4]][Actor.frameTable[n]]
                                    + strings[14];
                            lines[2] = cost;
                            lines[3] = Actor.frameTable[n] < 9
                                    ? strings[4]
                                    + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                            break;
                        }
                        if (n == 6) {
                            lines = new String[4];
                            lines[0] = strings[23];
                            lines[1] = strings[24]
                                    + SkillTable.getPower(n, Actor.frameTable[n])
                                    + strings[2];
                            lines[2] = cost;
                            lines[3] = Actor.frameTable[n] < 9
                                    ? strings[4]
                                    + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                            break;
                        }
                        if (n != 7) {
                            break;
                        }
                        lines = new String[7];
                        lines[0] = strings[25];
                        lines[1] = strings[26];
                        lines[2] = strings[27];
                        lines[3] = strings[28]
                                + SkillTable.getPower(n, Actor.frameTable[n])
                                + strings[2];
                        lines[4] = strings[13]
                                + SkillTable.bonuses[bonusIndex[formIndex][n - 4]][Actor.frameTable[n]]
                                + strings[14];
                        lines[5] = cost;
                        lines[6] = Actor.frameTable[n] < 9
                                ? strings[4]
                                + SkillTable.descriptions[n][Actor.frameTable[n]] : "";
                        break;
                    }
                case 3:
                    {
                        if (n == 5) {
                            lines = new String[4];
                            lines[0] = strings[29];
                            lines[1] = strings[17];
                            lines[2] = strings[18]
                                    + SkillTable.getPower(n, Actor.frameTable[n])
                                    + strings[2];
                            // Forms 3 and 4 use optionLabel with no level-9 guard.
                            lines[3] = optionLabel(n);
                            break;
                        }
                        if (n != 4) {
                            break;
                        }
                        lines = new String[6];
                        lines[0] = strings[30];
                        lines[1] = strings[31];
                        lines[2] = strings[32];
                        lines[3] = strings[33]
                                + SkillTable.getPower(n, Actor.frameTable[n])
                                + strings[2];
                        lines[4] = cost;
                        lines[5] = optionLabel(n);
                        break;
                    }
                case 4:
                    {
                        if (n == 5) {
                            lines = new String[3];
                            lines[0] = strings[34];
                            lines[1] = strings[18]
                                    + SkillTable.getPower(n, Actor.frameTable[n])
                                    + strings[2];
                            lines[2] = optionLabel(n);
                            break;
                        }
                        if (n != 4) {
                            break;
                        }
                        lines = new String[5];
                        lines[0] = strings[35];
                        lines[1] = strings[36]
                                + SkillTable.getPower(n, Actor.frameTable[n]);
                        lines[2] = strings[13]
                                + SkillTable.getPower(n, Actor.frameTable[n])
                                + strings[14];
                        lines[3] = cost;
                        lines[4] = optionLabel(n);
                        break;
                    }
                default:
                    break;
            }
        }
        return lines;
    }

    /**
     * Prefix strings[4] plus the description at the skill's current level.
     */
    private static String optionLabel(int i) {
        return strings[4] + SkillTable.descriptions[i][Actor.frameTable[i]];
    }

    // sidesteps around an obstacle: tries the tile above/below for a horizontal move, left/right for a vertical one
    public final boolean flash(int dx, int dy) {
        // The local copy keeps the starting x for the moveTo calls, while the checks read the
        // field.
        short idX = this.idX;
        // A horizontal move takes priority, trying up and then down; both the diagonal tile and
        // the side tile must be free on layer 2. Example: dx 16 at (100, 50) checks (116, 34) and
        // (100, 34), then moves to (100, 34).
        if (dx != 0) {
            if (!TileMap.isBlocked(this.idX + dx, idY - 16, 2)
                    && !TileMap.isBlocked(this.idX, idY - 16, 2)) {
                moveTo(idX, (short) (idY - 16));
                return true;
            }
            if (!TileMap.isBlocked(this.idX + dx, idY + 16, 2)
                    && !TileMap.isBlocked(this.idX, idY + 16, 2)) {
                moveTo(idX, (short) (idY + 16));
                return true;
            }
        } else if (dy != 0) {
            if (!TileMap.isBlocked(this.idX - 16, idY + dy, 2)
                    && !TileMap.isBlocked(this.idX - 16, idY, 2)) {
                moveTo((short) (this.idX - 16), idY);
                return true;
            }
            if (!TileMap.isBlocked(this.idX + 16, idY + dy, 2)
                    && !TileMap.isBlocked(this.idX + 16, idY, 2)) {
                moveTo((short) (this.idX + 16), idY);
                return true;
            }
        }
        // Also reached when dx and dy are both 0.
        return false;
    }

    public static void cinitclone() {
        // Holds 37 texts that the rest of the class reads by fixed index.
        strings = new String[37];
        decodeStrings("", 9660, strings, 0);
        "".toCharArray()[3] ^= 11306;
        int checkValue = 0x4B9A472E;
        // Clears the worker flags so the first update() starts a fresh thread.
        processorRunning = false;
        currentInstance = null;
        // Creates the four shared static queues.
        loadQueue = new Vector<>();
        sendQueue = new Vector<>();
        waitQueue = new Vector<>();
        bracketQueue = new Vector<>();
    }

    /**
     * Maps 1 to 5 to themselves; 0, negative and larger values all give 0.
     */
    private static int levelIndex(int i) {
        switch (i) {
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

    // XOR-decodes the packed table; each entry is a length char followed by that many chars
    private static void decodeStrings(String s, int key1, String[] array, int n) {
        // Each character is XORed with key1 and one of seven constants chosen by position modulo
        // 7, then the buffer is split into entries.
        char[] array2 = s.toCharArray();
        for (int i = 0; i < array2.length; i++) {
            int n2;
            switch (i % 7) {
                case 0:
                    n2 = 0x3040;
                    break;
                case 1:
                    n2 = 48281;
                    break;
                case 2:
                    n2 = 7436;
                    break;
                case 3:
                    n2 = 0xA8E3;
                    break;
                case 4:
                    n2 = 0xBF72;
                    break;
                case 5:
                    n2 = 61472;
                    break;
                default:
                    n2 = 0xF133;
                    break;
            }
            // Compound assignment narrows the int result back to char.
            array2[i] ^= key1 ^ n2;
        }
        int n3 = 0;
        int index = n;
        while (n3 < array2.length) {
            char c = array2[n3];
            n3++;
            // The character just read is the entry length; that many following characters become
            // an interned string stored at consecutive indexes from n.
            array[index] = new String(array2, n3, c).intern();
            n3 += c;
            index++;
        }
    }

    public static void clears() {}
}

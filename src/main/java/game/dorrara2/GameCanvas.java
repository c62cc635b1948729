/*
 * A battle unit that, on each update, walks a planned route of packed tile offsets one step at a
 * time, sends its position when an action timer has elapsed, and cancels the route when
 * pointer-driven movement reaches a spot where the map can change. The first update starts a
 * single background thread, kept in static state, that follows whichever instance last called
 * update. While that instance is the display's player, the thread starts the skill thread and
 * refreshes the display, and it runs a delayed reconnect once the unit has stayed in status 3. The
 * unit also restores a two-row bar of TimerIcon cells from storage for the current character,
 * builds description lines for an entry from LookupTables, and keeps a label-keyed list of
 * MenuItem2 entries. All text is looked up in a string table that the static initializer fills
 * before any of these methods can run.
 */
package game.dorrara2;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class GameCanvas extends BattleUnit implements Runnable
{

    // instance fields
    public static TimerIcon[][] cells;   // two rows of five cells, restored from storage
    public boolean paused;
    public boolean locked;
    public boolean visible;
    private boolean moveDone;       // set once the route step has been handled this tick
    private boolean pointerDown;    // previous pointer state
    public byte facing4;
    public static Vector sharedObjects;
    public static Vector sharedItems;
    public static Vector sharedEvents;
    public static Vector sharedMessages;
    public Vector children = new Vector();
    public Vector effects = new Vector();
    public static ListEntry[] entries;
    public static short[] idTable;
    public boolean selected = false;
    public short hp;
    public short lastX;
    public short lastY;
    /**
     * Besides counting taken steps, it sets where update's backward scan of route starts
     * (route.length - 1 - stepIndex).
     */
    public int stepIndex = 0;          // number of route steps already taken
    /**
     * Each positive entry packs a tile column offset in its high byte and a row offset in its low
     * byte, both relative to GameScreen.mapX/mapY; update overwrites a consumed entry with -1 and
     * drops the array when the route ends or is blocked.
     */
    public short[] route;             // planned movement steps
    public short anchorX5;
    public int tileX;
    public int tileY;
    public String statusText = "";
    public boolean timerReady = false;

    private final long[] cooldowns2 = new long[16];
    public static void clears()
    {
    }

    /**
     * Written by startLoop on every update and read by the loop thread each pass, so the thread
     * always serves the most recent caller; volatile makes the new reference visible to that
     * thread.
     */
    private static volatile GameCanvas currentInstance;
    private static String[] stringTable;
    /**
     * Zero means the unit is not being timed in status 3; otherwise it holds the millisecond time
     * when status 3 was first seen.
     */
    private static long idleSince;
    /**
     * Ensures the reconnect sequence runs once per stay in status 3, not on every 50 ms pass after
     * the 3 second mark.
     */
    private static boolean idleTriggered;

    /**
     * regClass runs first, then initStatics, which fills stringTable; every later string lookup in
     * this class depends on that order.
     */
    static
    {
        Static.regClass(263);
        initStatics();
    }

    // builds the two rows of cells and restores them from storage
    public final void initCells()
    {
        // The bar is static, so a second call, from this or any other instance, keeps the existing
        // cells and skips the storage read.
        if (cells != null)
        {
            return;
        }
        // Row-major, two rows of five; the nested loops below read saved data in the same order,
        // so changing the shape changes the saved format.
        cells = new TimerIcon[2][5];
        for (int i = 0; i < 5; i++)
        {
            cells[0][i] = new TimerIcon();
            cells[1][i] = new TimerIcon();
        }
        // Defaults are bound before the saved data is read; they stay in place when there is no
        // saved data, when it belongs to another character, or, for cells not yet reached, when
        // reading fails.
        if (framePalette[1] > 0)
        {
            cells[0][0].bindSkill(1, false);
        }
        if (framePalette[2] > 0)
        {
            cells[0][1].bindSkill(2, false);
        }
        cells[0][2].bindSkill(0, false);
        cells[0][3].bindItem(1);
        cells[0][4].bindItem(4);
        cells[1][3].bindItem(1);
        cells[1][4].bindItem(4);
        // The saved layout is a UTF character name followed by four fields per cell: unsigned byte
        // type, byte value, boolean enabled and one more byte.
        byte[] bytes = Storage.load(stringTable[885 - 143 ^ (684 - 113 ^ 0xdd)]);
        if (bytes != null)
        {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            DataInputStream input = new DataInputStream(byteStream);
            try
            {
                // the saved data belongs to another character
                if (!input.readUTF().equals(Game.display.player.charName))
                {
                    return;
                }
                // Fields must be read in exactly this order per cell; any change to the sequence
                // desynchronizes every later cell in the stream.
                for (int i = 0; i < cells.length; i++)
                {
                    for (int j = 0; j < cells[i].length; j++)
                    {
                        TimerIcon icon = cells[i][j];
                        // Sets the same object as icon, so the type test below sees the freshly
                        // read value.
                        cells[i][j].type = input.readUnsignedByte();
                        byte value = input.readByte();
                        icon.enabled = input.readBoolean();
                        // Type 2 means the value is an item id; every other type rebinds it as a
                        // skill, carrying the saved enabled flag along.
                        if (icon.type == 2)
                        {
                            icon.bindItem(value);
                        }
                        else
                        {
                            icon.bindSkill(value, icon.enabled);
                        }
                        // This byte is read once per cell into a single static field, so after the
                        // loop only the value from the last cell is left.
                        GameScreen.settingByte = input.readByte();
                    }
                }
                input.close();
                return;
            }
            catch (IOException readEx)
            {
                // On a short or damaged stream the method just stops; cells read before the
                // failure keep their restored values and the rest keep their defaults.
                return;
            }
        }
    }

    // helper used by code that logs / formats the current count
    public final String formatCount()
    {
        // Splits count into a whole and a tenths part with string-table text around them; count 37
        // gives 3 and 7, and since Java division truncates toward zero, count -7 gives 0 and -7.
        return String.valueOf(count / 10)
               + stringTable[1465 - 870 - (266 - 170) ^ 1108 - 610]
               + count % 10
               + stringTable[1263 - 404 ^ 0x80 ^ (0x392 ^ 0x4b)];
    }

    // small utility – add to a list
    public static void addIfAbsent(MenuItem2 itemToAdd)
    {
        // Duplicates are detected by label with equals, not by id or identity, so two items with
        // equal labels but different ids keep only the first.
        for (int i = 0; i < entityList.size(); i++)
        {
            MenuItem2 obj = (MenuItem2)entityList.elementAt(i);
            if (obj.label.equals(itemToAdd.label))
            {
                return;
            }
        }
        entityList.addElement(itemToAdd);
    }

    /**
     * Finds the first entry in entityList whose id matches, removes it and returns its label, so a
     * second call with the same id finds nothing unless a duplicate was added; with no match it
     * returns the empty string and leaves the list unchanged.
     */
    public static String getCached(short codename)
    {
        for (int index = 0; index < entityList.size(); index++)
        {
            MenuItem2 item = (MenuItem2)entityList.elementAt(index);
            if (item.id == codename)
            {
                String codeValue = item.label;
                // Removing inside the loop is fine here only because the method returns right
                // after, so the shifted indices are never visited.
                entityList.removeElementAt(index);
                return codeValue;
            }
        }
        return "";
    }

    /**
     * Runs once per game tick: it advances the route, then the position timer, then the
     * pointer-state tracking, and the pointer part can return early, skipping the update of
     * pointerDown for that tick.
     */
    public final void update()
    {
        // Called on every tick; after the first call only the currentInstance reference changes
        // and no new thread is started.
        startLoop(this);
        super.update();
        // A frozen unit keeps its route untouched, so walking resumes where it stopped once it is
        // unfrozen.
        if (!frozen && this.route != null)
        {
            // Only take the next step once the hero has reached its current target.
            if (MathUtil.abs(this.idX - this.targetX) <= 3
                    && MathUtil.abs(this.idY - this.targetY) <= 3)
            {
                // Steps are consumed from the end of the array toward index 0; for a five-entry
                // route with stepIndex 2 the scan starts at index 2 and skips entries already
                // marked -1.
                for (int index = this.route.length - 1 - this.stepIndex; index >= 0; --index)
                {
                    if (this.route[index] > 0)
                    {
                        // The byte casts wrap the tile sum into -128..127; for entry 0x0203 with
                        // mapX 10 and mapY 4 the step is tile column 12, row 7.
                        byte tileCol = (byte)(GameScreen.mapX + (this.route[index] >> 8));
                        byte tileRow = (byte)(GameScreen.mapY + (this.route[index] & 0xFF));
                        // Tiles are 16 pixels wide, so (tile << 4) + offset is the pixel point
                        // inside the tile; with column 12 and offset 8 that is x = 200. Unless
                        // autoState is 2, a step that would change maps while facing direction 1,
                        // or while MapLoader.pathMode is set, ends the route here instead of being
                        // walked.
                        if (GameScreen.autoState != 2 && (this.direction == 1 || MapLoader.pathMode)
                                && Game.display.canChangeMap((tileCol << 4) + this.offset,
                                                             (tileRow << 4) + this.offset, this.direction))
                        {
                            this.route = null;
                            this.stepIndex = (byte)0;
                            break;
                        }

                        // Only route is cleared here, and stepIndex keeps its value, unlike the
                        // map-change and end-of-route branches.
                        if (Game.display.isBlocked((tileCol << 4) + this.offset, (tileRow << 4) + this.offset))
                        {
                            // Stop if the hero hit an obstacle.
                            this.route = null;
                            break;
                        }
                        // Sets the local target that the 3 pixel proximity check above compares
                        // against, and walkTo sends the same point to the display.
                        this.setTarget((short)((tileCol << 4) + this.offset),
                                       (short)((tileRow << 4) + this.offset));
                        Game.display.walkTo((short)((tileCol << 4) + this.offset),
                                            (short)((tileRow << 4) + this.offset));
                        // Marks the entry as consumed; the scan only acts on positive entries, so
                        // it will not be taken again.
                        this.route[index] = (byte)(-1);
                        ++this.stepIndex;
                        break;
                    }
                    // Reached only when no positive entry remained from the start index down to 0,
                    // which means the route is finished.
                    if (index == 0)
                    {
                        this.route = null;
                        this.stepIndex = (byte)0;
                        break;
                    }
                }
            }
            // Cleared on every tick that has a route so the pointer block below may cancel
            // movement again; ticks without a route leave it as it was.
            this.moveDone = false;
        }

        // sends the position once the action timer has elapsed
        if (!this.timerReady
                && System.currentTimeMillis() - GameScreen.nextActionTime2 >= 0L)
        {
            // The next send is scheduled from now rather than from the old deadline, so a late
            // tick pushes later sends back instead of letting them catch up.
            GameScreen.nextActionTime2 = System.currentTimeMillis() + GameScreen.actionInterval;
            this.timerReady = true;
            PacketSender.getInstance().sendPositionIfFree(this.idX, this.idY);
        }
        // Returning while autoState is 2 skips the pointerDown update, so the previous pointer
        // state carries over into the next tick.
        if (Game.canvas.hasPointerEvents())
        {
            if (GameScreen.autoState == 2)
            {
                return;
            }
            // ---- handle pointer state ----
            if (this.pointerDown && !this.moveDone && this.status == 1)
            {

                // compute offset depending on direction
                int offsetX = 0;
                // The probe point lies two 16-pixel tiles ahead in the facing direction: 2 is -x,
                // 3 is +x, 0 is +y and 1 is -y; any other direction probes the unit's own
                // position.
                int offsetY = 0;
                if (this.direction == 2)
                {
                    offsetX = -32;
                }
                else if (this.direction == 3)
                {
                    offsetX = 32;
                }
                if (this.direction == 0)
                {
                    offsetY = 32;
                }
                else if (this.direction == 1)
                {
                    offsetY = -32;
                }
                // only react when the actor moved far enough
                if ((Math.abs(this.idX - this.lastX) >= 16
                        || Math.abs(this.idY - this.lastY) >= 16)
                        && Game.display.canChangeMap(this.idX + offsetX, this.idY + offsetY, this.direction))
                {
                    // Fires only when status was 1 on the previous tick as well (pointerDown), no
                    // cancel happened yet this tick, the unit is at least 16 pixels from lastX or
                    // lastY on either axis, and the map can change at the probe point.
                    this.route = null;
                    this.moveDone = true;
                    return;
                }
            }
            // Records this tick's state so the next tick can require status 1 on two ticks in a
            // row before it cancels.
            if (this.status == 1)
            {
                this.pointerDown = true;
            }
            else
            {
                this.pointerDown = false;
            }
        }
    }

    private static volatile boolean loopRunning;
    /**
     * Synchronized so two units updating at once cannot both see loopRunning false and start two
     * loop threads; nothing in this class sets loopRunning back to false apart from initStatics,
     * so one thread serves every later instance.
     */
    private static synchronized void startLoop(GameCanvas hero)
    {
        if (hero == null)
        {
            return;
        }
        currentInstance = hero;
        if (loopRunning)
        {
            return;
        }
        loopRunning = true;
        // The thread runs the first hero's run method, but run reads currentInstance on each pass,
        // so it still follows whichever unit updated last.
        new Thread(hero).start();
    }

    /**
     * Swallows interruption as well as any other exception, so the sleep may end early without the
     * caller knowing.
     */
    private static void sleepQuietly(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Exception sleepEx)
        {
            // ignore
        }
    }

    /**
     * Compares by reference, so an equal but different object is not counted as contained.
     */
    private static boolean containsInstance(Vector vector, Sprite2 candidate)
    {
        for (int index = 0; index < vector.size(); index++)
        {
            if (vector.elementAt(index) == candidate)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A BattleUnit counts as living unless its status is 3 or 14; other sprites defer to isActive,
     * and a null sprite or any thrown exception counts as not living.
     */
    private static boolean isLiving(Sprite2 sprite)
    {
        if (sprite == null)
        {
            return false;
        }
        try
        {
            if (sprite instanceof BattleUnit)
            {
                BattleUnit hero = (BattleUnit)sprite;
                return hero.status != 3 && hero.status != 14;
            }
            return sprite.isActive();
        }
        catch (Exception livingEx)
        {
            return false;
        }
    }
    /* ------------------------------------------------------------------ */
    /* Compute the delay for a specific region type                       */
    /* ------------------------------------------------------------------ */
    private long computeDelay(byte regionType)
    {
        // Falls back to 50 ms when regionType is out of range, when its framePalette value is 0 or
        // below, or when the lookup throws, and never returns less than 50; a lookup of 30 gives
        // 50, one of 120 gives 120.
        long delay = 50L;
        try
        {
            if (regionType >= 0 && regionType < framePalette.length
                    && framePalette[regionType] > 0)
            {
                delay = LookupTables.getOffset(regionType, framePalette[regionType]);
            }
        }
        catch (Exception paramEx)
        {
            delay = 50L;
        }
        if (delay < 50L)
        {
            delay = 50L;
        }
        return delay;
    }

    // Starts the skill thread while this unit is the active player.
    private void notifyHelpIfReady()
    {
        // Repeats the loop's checks (player identity, status not 3, step 1) because it can be
        // called directly, and starts SkillCastThread only when its running flag is false; any
        // exception is swallowed.
        try
        {
            if (Game.display == null || Game.display.player == null
                    || Game.display.player != this || this.status == 3
                    || InitUnit260.step != 1)
            {
                return;
            }

            boolean cnfrm = SkillCastThread.running;
            if (!cnfrm)
            {
                SkillCastThread.startThread();
            }
        }
        catch (Exception tick)
        {
            // ignore
        }
    }

    /**
     * Each pass reads currentInstance once into a local so every check in that pass sees the same
     * unit even if update swaps the reference meanwhile.
     */
    @Override
    public final void run()
    {
        while (loopRunning)
        {
            try
            {
                GameCanvas snapshot = currentInstance;
                if (snapshot == null || Game.display == null
                        || Game.display.player == null
                        || snapshot != Game.display.player)
                {
                    // Waits 200 ms and skips the normal 50 ms pause while this unit is not the
                    // display's player, so the thread idles until it becomes the player.
                    sleepQuietly(200L);
                    continue;
                }

                // The skill thread check and a forced display refresh happen on every 50 ms pass
                // while InitUnit260.step is 1.
                if (InitUnit260.step == 1)
                {
                    snapshot.notifyHelpIfReady();
                    Game.display.refresh(true);
                }
                // reconnect once after three seconds in status 3
                if (snapshot.status == 3)
                {
                    // The first pass in status 3 starts the clock; the reconnect starts about 7
                    // seconds later: 3 seconds of waiting, then 3 more before cleanupSession, then
                    // 1 more before startReconnect.
                    long now = System.currentTimeMillis();
                    if (idleSince == 0L)
                    {
                        idleSince = now;
                        idleTriggered = false;
                    }
                    if (!idleTriggered && now - idleSince >= 3000L)
                    {
                        idleTriggered = true;
                        // These sleeps block the loop thread itself, so refreshes and checks for
                        // all units pause while the reconnect sequence runs.
                        sleep(3000L);
                        ReconnectTask.cleanupSession();
                        sleep(1000L);
                        ReconnectTask.startReconnect();
                    }
                }
                else
                {
                    // Leaving status 3 resets the clock, so a later stay in status 3 can trigger
                    // one more reconnect.
                    idleSince = 0L;
                    idleTriggered = false;
                }

            }
            catch (Exception e)
            {
                // Any exception resets the idle timing, so a failure during reconnect lets it be
                // tried again after another 3 seconds in status 3.
                idleSince = 0L;
                idleTriggered = false;
                // keep loop alive
            }
            sleepQuietly(50L);
        }
    }

    /**
     * Public form of sleepQuietly with the same behavior: any exception, including interruption,
     * is ignored.
     */
    public static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Exception exx)
        {
            // ignore
        }
    }

    // ---------------------------------------------------------------- //
    //  getSpeedParam
    //
    //  Builds the description lines for the entry at speedIndex.
    //  The layout depends on the entry's level, the detail mode and,
    //  in detail mode, on flags3 and the index; other combinations
    //  return null.
    // ---------------------------------------------------------------- //
    public final String[] getSpeedParam(int speedIndex)
    {
        // Returns a new array of text lines for the entry at speedIndex, or null when detail mode
        // is on and the pair of flags3 and speedIndex matches no case; a framePalette value of -1
        // gives a two-line block with token 1, 0 gives a two-line block through describeUnit, and
        // other values depend on detail mode.
        String[] out = null;
        byte[][] tableIndex;

        if (framePalette[speedIndex] == -1)
        {
            out = new String[] {
                stringTable[(662 - 454 ^ 0xbb) - (495 - 345 ^ 0xb0) ^ 390 - 320],
                stringTable[(1231 - 482 ^ 0x99) - (1254 - 404 ^ 0x122)]
                + LookupTables.tokenBytes[speedIndex][1]
            };
            return out;
        }

        if (framePalette[speedIndex] == 0)
        {
            out = new String[] {
                stringTable[0x326 ^ 0x1cf ^ (0x177 ^ 0x39d)],
                describeUnit(speedIndex)
            };
            return out;
        }

        // Without detail mode every index gets the same five-line layout; its last line is the
        // token for the current framePalette value, or an empty string once that value is 9 or
        // more.
        if (!GameContext.getInstance().isDetailMode())
        {
            out = new String[] {
                stringTable[0x9a ^ 0x3cb ^ (0x90 ^ 0x3c4)]
                + LookupTables.getOffset((byte)speedIndex,
                                         framePalette[speedIndex])
                + stringTable[1294 - 307 ^ 0xea ^ 1002 - 179],
                String.valueOf(LookupTables.strings[flags3][speedIndex])
                + LookupTables.getWidth(speedIndex,
                                        framePalette[speedIndex])
                + stringTable[1089 - 179 - (1180 - 692) ^ 702 - 282],
                stringTable[(745 - 126 ^ 0xae) - (1470 - 768)]
                + LookupTables.getCode((byte)speedIndex),
                stringTable[(469 - 363 ^ 0x14b) - (1047 - 766)]
                + LookupTables.getScaledValue(speedIndex,
                                              framePalette[speedIndex]),
                framePalette[speedIndex] < 9
                ? stringTable[(704 - 368 ^ 0x3b) - (474 - 8 ^ 0x1d3) ^ (58 - 8 ^ 0x15c)]
                + LookupTables.tokenBytes[speedIndex
                                          ][framePalette[speedIndex]]
                : ""
            };
            return out;
        }

        // row per flags3, used to pick the shortTable row
        tableIndex = new byte[5][];
        // Row flags3 is indexed with speedIndex - 4, so speedIndex 4 reads slot 0 and 5 reads slot
        // 1; with flags3 2 and speedIndex 7 the shortTable row is tableIndex[2][3] = 6, and rows 3
        // and 4 are never read by the cases below.
        tableIndex[0] = new byte[2];
        tableIndex[0][0] = (byte)1;
        tableIndex[0][1] = (byte)5;
        tableIndex[1] = new byte[2];
        tableIndex[1][0] = (byte)1;
        tableIndex[1][1] = (byte)2;
        tableIndex[2] = new byte[4];
        tableIndex[2][0] = (byte)3;
        tableIndex[2][1] = (byte)4;
        tableIndex[2][2] = (byte)5;
        tableIndex[2][3] = (byte)6;
        tableIndex[3] = new byte[2];
        tableIndex[3][1] = (byte)1;
        tableIndex[4] = new byte[2];
        tableIndex[4][1] = (byte)3;
        // Built once and shared by several cases; it calls getScaledValue even when the chosen
        // case does not use it.
        String prefix = stringTable[(0x169 ^ 0x142) - (0x29c ^ 0x2bf)]
                        + LookupTables.getScaledValue(speedIndex,
                                                      framePalette[speedIndex]);

        // Only speedIndex 4 and 5 are handled for flags3 0, 1, 3 and 4, and 4 to 7 for flags3 2;
        // any other combination leaves out as null.
        switch (flags3)
        {
            case 0 :
                if (speedIndex == 4)
                {
                    out = new String[] {
                        stringTable[197 - 106 - (236 - 154)],
                        stringTable[842 - 78 ^ 0x46 ^ 1334 - 646]
                        + LookupTables.widths[flags3]
                        [speedIndex][framePalette[
                                        speedIndex]]
                        + stringTable[(0x52 ^ 0x259) - (0x2a9 ^ 0x261) ^ (0x6d ^ 0x12c)],
                        prefix,
                        framePalette[speedIndex] < 9
                        ? stringTable[(0x1ca ^ 0x22e) - (1228 - 236)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                else if (speedIndex == 5)
                {
                    // The shortTable lookup here uses tableIndex[0][1], which is 5.
                    out = new String[] {
                        stringTable[(0x5a ^ 0xdc) - (191 - 15 ^ 0xcb)],
                        stringTable[1051 - 245 ^ 0x103 ^ (914 - 131 ^ 0x126)],
                        stringTable[1903 - 976 ^ (680 - 110 ^ 0x1a8)]
                        + LookupTables.shortTable[tableIndex[flags3]
                                                  [speedIndex - 4]]
                        [framePalette[speedIndex]]
                        + stringTable[0x1e3 ^ 0x268 ^ 1427 - 526],
                        stringTable[1184 - 763 - (0x1b9 ^ 0x2f)]
                        + LookupTables.widths[flags3]
                        [speedIndex][framePalette[
                                        speedIndex]]
                        + stringTable[(359 - 229 ^ 0x1ea) - (618 - 140 ^ 0x136) ^ 994 - 864],
                        prefix,
                        framePalette[speedIndex] < 9
                        ? stringTable[(0x1c3 ^ 0x28b) - (712 - 90 ^ 0x12a)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                break;

            case 1:
                if (speedIndex == 5)
                {
                    out = new String[] {
                        stringTable[(0x172 ^ 0xef) - (0xa2 ^ 0x12f)],
                        stringTable[911 - 214 ^ 0x115 ^ (743 - 49 ^ 0x10b)],
                        stringTable[(0x324 ^ 0x74) - (399 - 12) ^ (845 - 473 ^ 0xab)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[516 - 190 - (866 - 640) ^ (0x9d ^ 0xfb)],
                        framePalette[speedIndex] < 9
                        ? stringTable[(0x171 ^ 0x319) - (1182 - 193 ^ 0x1b9)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                else if (speedIndex == 4)
                {
                    // For flags3 1 the shortTable row is tableIndex[1][0], which is 1.
                    out = new String[] {
                        stringTable[(827 - 349 ^ 0xb2) - (182 - 56) ^ (341 - 250 ^ 0xa6)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[(605 - 187 ^ 0xfb) - (0x123 ^ 0x72) ^ (0x56 ^ 0x5c)],
                        stringTable[(673 - 179 ^ 0x45) - (1259 - 917) ^ (0x2e5 ^ 0x2bd)]
                        + LookupTables.shortTable[tableIndex[flags3][speedIndex - 4]][framePalette[speedIndex]]
                        + stringTable[0x2d7 ^ 0x304 ^ (112 - 94 ^ 0x1cf)],
                        prefix,
                        framePalette[speedIndex] < 9
                        ? stringTable[(0x1a6 ^ 0x355) - (271 - 195 ^ 0x100) ^ (476 - 414 ^ 0x19d)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                break;

            case 2:
                if (speedIndex == 5)
                {
                    out = new String[] {
                        stringTable[(0x259 ^ 0x146) - (0x3e3 ^ 0xe8)],
                        stringTable[(355 - 337 ^ 0x14e) - (804 - 664) ^ (0x146 ^ 0x187)],
                        stringTable[0x8f ^ 0x1f5 ^ (0x34e ^ 0x226)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[1655 - 679 - (1064 - 402 ^ 0x158)],
                        framePalette[speedIndex] < 9
                        ? stringTable[161 - 151 ^ 0x157 ^ (0x65 ^ 0x13c)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                else if (speedIndex == 4)
                {
                    out = new String[] {
                        stringTable[(847 - 439 ^ 0x17b) - (686 - 492) ^ 1049 - 997]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[725 - 417 ^ 0x32 ^ 1249 - 977],
                        stringTable[(0x200 ^ 0x26d) - (624 - 528)]
                        + LookupTables.shortTable[tableIndex[flags3
                                                             ][speedIndex - 4]]
                        [framePalette[ speedIndex]]
                        + stringTable[1382 - 847 - (0x360 ^ 0x20c) ^ 987 - 822],
                        prefix,
                        framePalette[speedIndex] < 9
                        ? stringTable[(0x15b ^ 0x320) - (897 - 330 ^ 0x40)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                else if (speedIndex == 6)
                {
                    // Unlike speedIndex 4, 5 and 7 under flags3 2, this layout shows no shortTable
                    // value.
                    out = new String[] {
                        stringTable[(821 - 277 ^ 0xe) - (0x18d ^ 0x109) ^ (721 - 256 ^ 0x6c)],
                        stringTable[(1047 - 212 ^ 0x1c3) - (990 - 374)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[(0x280 ^ 0x23a) - (0x9d ^ 1) ^ (0x257 ^ 0x24b)],
                        prefix,
                        framePalette[speedIndex] < 9
                        ? stringTable[(0xd ^ 0x62) - (955 - 848)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                else if (speedIndex == 7)
                {
                    out = new String[] {
                        stringTable[0x2e9 ^ 0x3e4 ^ 378 - 102],
                        stringTable[1453 - 595 - (1037 - 94 ^ 0xef)],
                        stringTable[(0x78 ^ 0x122) - (148 - 36 ^ 0x14f)],
                        stringTable[(0x17b ^ 0x342) - (595 - 398 ^ 0x180) ^ (516 - 110 ^ 0x17e)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[(0x2d ^ 0x1ea) - (272 - 57 ^ 0xc3) ^ (0x6d ^ 0x1dc)],
                        stringTable[541 - 539 ^ (446 - 332 ^ 0x7d)]
                        + LookupTables.shortTable[tableIndex[flags3
                                                             ][speedIndex - 4]]
                        [framePalette[ speedIndex]]
                        + stringTable[(0xc3 ^ 0xd) - (393 - 223) ^ (659 - 401 ^ 0x128)],
                        prefix,
                        framePalette[speedIndex] < 9
                        ? stringTable[1139 - 945 - (324 - 134)]
                        + LookupTables.tokenBytes[speedIndex
                                                  ][framePalette[speedIndex]]
                        : ""
                    };
                }
                break;

            case 3:
                // Cases 3 and 4 end with describeUnit, which indexes tokenBytes with the
                // framePalette value without the below-9 guard used in cases 0 to 2.
                if (speedIndex == 5)
                {
                    out = new String[] {
                        stringTable[1120 - 874 - (0x343 ^ 0x346) ^ 605 - 369],
                        stringTable[277 - 126 ^ 0x16d ^ 641 - 150],
                        stringTable[(613 - 81 ^ 0x118) - (1195 - 433)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[935 - 881 ^ (0x86 ^ 0xb2)],
                        describeUnit(speedIndex)
                    };
                }
                else if (speedIndex == 4)
                {
                    out = new String[] {
                        stringTable[(0x2a1 ^ 0x304) - (510 - 472 ^ 0x1a1)],
                        stringTable[821 - 136 - (1177 - 742) ^ (0x1e9 ^ 0x10c)],
                        stringTable[(0x1ca ^ 0x125) - (0x2ba ^ 0x296) ^ (0x3c3 ^ 0x320)],
                        stringTable[(0x329 ^ 0x151) - (0x318 ^ 0x14f)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[999 - 587 - (0x164 ^ 0xfe)],
                        prefix,
                        describeUnit(speedIndex)
                    };
                }
                break;

            case 4:
                if (speedIndex == 5)
                {
                    out = new String[] {
                        stringTable[0xc4 ^ 0x1ee ^ (0xd2 ^ 0x1da)],
                        stringTable[(852 - 19 ^ 0x12c) - (388 - 351 ^ 0x14f) ^ (0x19e ^ 0x8f)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[(910 - 227 ^ 0xcf) - (444 - 392 ^ 0x151) ^ (411 - 40 ^ 0x18e)],
                        describeUnit(speedIndex)
                    };
                }
                else if (speedIndex == 4)
                {
                    out = new String[] {
                        stringTable[(491 - 42 ^ 0xca) - (903 - 689) ^ (0x227 ^ 0x231)],
                        stringTable[(0x147 ^ 0xe7) - (513 - 359 ^ 0x1e6)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex]),
                        stringTable[(827 - 232 ^ 0x58) - (877 - 427 ^ 0x3c)]
                        + LookupTables.getWidth(speedIndex,
                                                framePalette[
                                                speedIndex])
                        + stringTable[538 - 187 ^ 0x1df ^ (0x133 ^ 0x1bd)],
                        prefix,
                        describeUnit(speedIndex)
                    };
                }
                break;

            default :
                // no out assigned — leaves out as null
                break;
        }
        // Callers must handle null, which is returned for every unmatched index and flags3
        // combination in detail mode.
        return out;
    }

    // ---------------------------------------------------------------- //
    //  describeUnit
    //
    //  Common tail line: a table string followed by
    //  tokenBytes[speedIndex][framePalette[speedIndex]].
    // ---------------------------------------------------------------- //
    private static String describeUnit(int speedIndex)
    {
        // Reads tokenBytes[speedIndex][framePalette[speedIndex]], so it is called with value 0
        // from the zero branch and with the current value in cases 3 and 4.
        return stringTable[1086 - 626 - (757 - 521) ^ (0x12a ^ 0x1ce)]
               + LookupTables.tokenBytes[speedIndex
                                         ][framePalette[speedIndex]];
    }

    /**
     * Sidestep around a corner: for horizontal movement (x not 0) it checks the row above first,
     * then the row below; for vertical movement it checks the left column, then the right. If
     * isPassable with mode 2 returns false for both the diagonal cell and the cell beside the
     * unit, it retargets 16 pixels that way and returns true, otherwise it returns false; y is
     * ignored whenever x is nonzero.
     */
    public final boolean getTableValue(int x, int y)
    {
        short tmp = this.idX;
        if (x != 0)
        {
            if (!MapLoader.isPassable(this.idX + x, this.idY - 16, 2)
                    && !MapLoader.isPassable(this.idX, this.idY - 16, 2))
            {
                this.setTarget(tmp, (short)(this.idY - 16));
                return true;
            }
            else if (!MapLoader.isPassable(this.idX + x, this.idY + 16, 2)
                     && !MapLoader.isPassable(this.idX, this.idY + 16, 2))
            {
                this.setTarget(tmp, (short)(this.idY + 16));
                return true;
            }
        }
        else if (y != 0)
        {
            if (!MapLoader.isPassable(this.idX - 16, this.idY + y, 2)
                    && !MapLoader.isPassable(this.idX - 16, this.idY, 2))
            {
                this.setTarget((short)(this.idX - 16), this.idY);
                return true;
            }
            else if (!MapLoader.isPassable(this.idX + 16, this.idY + y, 2)
                     && !MapLoader.isPassable(this.idX + 16, this.idY, 2))
            {
                this.setTarget((short)(this.idX + 16), this.idY);
                return true;
            }

        }
        return false;
    }

    public static void initStatics()
    {
        // Must run before any string lookup; the static block calls it right after regClass, so
        // every later method sees a filled table.
        stringTable = new String[0x1d1 ^ 0x5a ^ 937 - 507];
        loadStringTable("", (10048 - 176 ^ 0x1a0) - (513 - 398 ^ 0x107),
                        stringTable, (435 - 94 ^ 0xe4) - (0x3da ^ 0x3f0) ^ 1086 - 695);
        "".toCharArray()[121 - 118] ^= 11325 - 19;
        int ul = (19085 - 56 ^ 0x1cf) << 790 - 774 | 0x22b ^ 0x4505;
        // Resets the loop flag and instance so the next update starts a fresh loop thread, and
        // gives the four shared vectors new empty instances.
        loopRunning = false;
        currentInstance = null;
        sharedObjects = new Vector();
        sharedItems = new Vector();
        sharedEvents = new Vector();
        sharedMessages = new Vector();
    }

    /**
     * Maps levels 1 to 5 to themselves and every other value, including 0 and negatives, to 0.
     */
    private static int levelFactor(int level)
    {
        switch (level)
        {
            case 1 :
                return 1;
            case 2 :
                return 2;
            case 3 :
                return 3;
            case 4 :
                return 4;
            case 5 :
                return 5;
            default :
                return 0;
        }
    }

    /**
     * Decodes in place and then splits: each char is XORed with seed1 and one of seven keys picked
     * by position mod 7, and the result is read as a run of entries, each a length char followed
     * by that many chars, stored from table[base] upward. A length char larger than the chars
     * left, or more entries than table holds past base, throws.
     */
    private static void loadStringTable(String encrypted, int seed1, String[] table, int base)
    {
        char[] chars = encrypted.toCharArray();
        for (int j = 0; j < chars.length; j++)
        {
            int key = switch (j % 7)
            {
                case 0 -> 12750 - 77 ^ 0x1c1;
                case 1 -> 48391 - 110;
                case 2 -> 8136 - 700;
                case 3 -> 0x17f ^ 0xa99c;
                case 4 -> 49189 - 474 ^ 0x139;
                case 5 -> 61524 - 52;
                default ->
                    61973 - 249 ^ 0x2f;
            };
            chars[j] ^= seed1 ^ key;
        }
        // each entry is stored as a length char followed by its chars
        int i = 0;
        for (int k = base; i < chars.length; k++)
        {
            int length = chars[i++];
            // Interned so repeated lookups of the same entry share one String instance.
            table[k] = new String(chars, i, length).intern();
            i += length;
        }

    }
}

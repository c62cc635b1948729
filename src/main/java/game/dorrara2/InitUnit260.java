/*
 * A background automation thread that a command toggles on and off through the shared static step.
 * execute() moves step from 0 to 1 and starts the thread, and the next call wraps step back to 0.
 * run() first places palette entries into a two-row cell grid and fires fixed cell triggers. It
 * then loops while step stays 1, queuing item actions, casting skills against thresholds, sending
 * recovery actions when the display reports alertState -1, and running a prune-and-travel sequence
 * when health or item count crosses a limit. All string data comes from the lookupStrings table
 * that the static initializer builds before anything else runs.
 */
package game.dorrara2;

import c.Static;

public final class InitUnit260 extends Thread implements Command2 {
    /**
     * Run state shared by execute(), run() and waitForState(): 0 means idle and 1 keeps the worker
     * loop and any pending wait alive; cinitclone sets it to 0.
     */
    public static int step;
    /**
     * Labels indexed by step, built from lookupStrings entries 4 and 5, so it has exactly two
     * entries and a step of 2 is the wrap point in execute().
     */
    public static String[] strings;

    static {
        // Runs once on class load, so the tables and step are set before getString or execute can
        // read them.
        Static.regClass(260);
        cinitclone();
    }

    /**
     * Six entries filled by decodeStrings; the methods below read them by fixed index (0 to 5).
     */
    private static String[] lookupStrings;

    /**
     * Prefixes entry 0 of lookupStrings to the label for the current step, so it only works while
     * step is 0 or 1.
     */
    public static String getString() {
        return lookupStrings[(983 - 424 ^ 228) - (1250 - 304 ^ 377)] + strings[step];
    }

    public final void execute() {
        // Step goes 0 → 1 → 2; reaching 2 takes this branch, which resets MapController and
        // ActionThread when either is in state 1, puts step back to 0 and plays clip 3.
        if ((step += 101 ^ 100) >= strings.length) {
            if (MapController.state == (0x264 ^ 0x265)) {
                MapController.reset();
            }
            if (ActionThread.phase == 381 - 380) {
                ActionThread.resetPhase();
            }
            step = 216 ^ 216;
            Game3.audio.playClip(444 - 424 ^ 23);
        }
        // Only the 0 → 1 transition starts the thread; run() keeps looping until the next
        // execute() wraps step to 0.
        if (step == (257 - 136 ^ 120)) {
            start();
        }
    }

    /**
     * Any exception from Thread.sleep, including an interrupt, is dropped, so an interrupt only
     * cuts this one pause short.
     */
    public static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when display and player exist, flags3 is 0 to 4, and tileIndex appears in
     * that flag's row; flag 2 has a five-entry row, the others three.
     */
    public static boolean isTileBlocked(int tileIndex) {
        try {
            if (Game3.display != null && Game3.display.player != null) {
                // tile indices that are skipped for each value of the player's flags3
                byte[][] BLOCKED_TILES = new byte[101 - 96][];

                byte[] tile0 = new byte[585 - 582];
                tile0[0x363 ^ 0x363] = (byte) (833 - 833);
                tile0[196 - 191 ^ 4] = (byte) (171 - 99 ^ 76);
                tile0[451 - 7 ^ 446] = (byte) (62 - 57);
                BLOCKED_TILES[0xa9 ^ 0xa9] = tile0;

                byte[] tile1 = new byte[0x295 ^ 0x296];
                tile1[832 - 832] = (byte) (901 - 425 ^ 0x1dc);
                tile1[605 ^ 604] = (byte) (603 ^ 607);
                tile1[320 - 203 ^ 0x77] = (byte) (598 - 593);
                BLOCKED_TILES[564 - 563] = tile1;

                byte[] tile2 = new byte[0x2aa ^ 0x2af];
                tile2[219 - 219] = (byte) (973 - 973);
                tile2[961 - 496 ^ 0x1d0] = (byte) (929 - 925);
                tile2[175 - 47 ^ 130] = (byte) (253 - 248);
                tile2[220 ^ 223] = (byte) (0xa1 ^ 0xa7);
                tile2[357 - 353] = (byte) (686 - 477 ^ 214);
                BLOCKED_TILES[0x341 ^ 0x343] = tile2;

                byte[] tile3 = new byte[208 - 205];
                tile3[735 ^ 735] = (byte) (447 - 358 ^ 89);
                tile3[453 - 302 ^ 150] = (byte) (800 - 396 ^ 0x190);
                tile3[917 - 915] = (byte) (639 - 634);
                BLOCKED_TILES[0x266 ^ 0x265] = tile3;

                byte[] tile4 = new byte[484 - 481];
                tile4[166 ^ 166] = (byte) (993 ^ 993);
                tile4[282 ^ 283] = (byte) (0x1bd ^ 0x1b9);
                tile4[648 - 646] = (byte) (455 - 328 ^ 122);
                BLOCKED_TILES[711 - 373 ^ 0x156] = tile4;

                byte playerFlag = Game3.display.player.flags3;
                // Flag values outside 0 to 4 return false instead of indexing past the five rows.
                if (playerFlag >= 0 && playerFlag < BLOCKED_TILES.length) {
                    for (int i = 526 - 526; i < BLOCKED_TILES[playerFlag].length; i++) {
                        if (tileIndex == BLOCKED_TILES[playerFlag][i]) {
                            return (1137 - 1028 ^ 140) != 0;
                        }
                    }
                    return (716 - 417 ^ 299) != 0;
                }
                return 601 - 601 != 0;
            }
        } catch (Exception e) {
            // A failure during the lookup counts as not blocked.
            return (716 - 417 ^ 299) != 0;
        }
        return (0x32c ^ 0x32c) != 0;
    }

    /**
     * Fills a 2×3 grid of GameCanvas.cells by scanning BattleUnit.framePalette from a start index
     * downward and triggering one cell per usable palette index.
     */
    public static void processTileQueue() {
        try {
            if (Game3.display == null || Game3.display.player == null
                    || BattleUnit.framePalette == null || GameCanvas.cells == null)
                return;
            int limit = 0x3d ^ 0x38;
            int col = 0x3db ^ 0x3db;
            // Flag 2 starts the scan at index 10 and other flags at 8; a shorter palette pulls the
            // start down to its last index.
            int startIdx = Game3.display.player.flags3 == (704 - 392 ^ 0x13a)
                    ? (197 - 156 ^ 0x23) : (543 - 286 ^ 265);
            if (startIdx >= BattleUnit.framePalette.length)
                startIdx = BattleUnit.framePalette.length - (468 - 33 ^ 434);
            for (int i = startIdx; i >= 0; i--) {
                // col counts cells already placed, so breaking once it passes 5 caps the grid at
                // six triggers.
                if (col > limit) break;
                // the first three cells go to row 0, the rest to row 1
                int row = col < (835 - 832) ? (0xa7 ^ 0xa7) : (0x281 ^ 0x280);
                // Non-positive palette entries and blocked indices are skipped without using up a
                // cell.
                if (BattleUnit.framePalette[i] <= 298 - 298) continue;
                if (isTileBlocked(i)) continue;

                int c2 = col;
                int mapId = i;
                int c3 = (284 - 281) * row;
                // Subtracting 3*row turns col 3 to 5 into columns 0 to 2 of row 1. For example,
                // with flag 2 and twelve positive, unblocked entries, indices 10, 9 and 8 fill row
                // 0 and 7, 6 and 5 fill row 1.
                int diff = Math.abs(c2 - c3);
                // A missing row or cell only drops that trigger; col still advances, so later
                // entries do not shift into the empty slot.
                if (row >= 0 && row < GameCanvas.cells.length) {
                    if (GameCanvas.cells[row] != null && diff >= 0
                            && diff < GameCanvas.cells[row].length) {
                        if (GameCanvas.cells[row][diff] != null) {
                            GameCanvas.cells[row][diff].trigger(mapId, (0x290 ^ 0x290) != 0);
                        }
                    }
                }
                col++;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs an ActionTask on a fresh GameContext whose level is id, passing true. A failure prints
     * entry 1 of lookupStrings plus the exception message instead of propagating.
     */
    private void sendAction(int id) {
        try {
            GameContext gc = new GameContext();
            gc.level = id;
            new ActionTask(gc, (84 - 33 ^ 78) != 0).execute();
        } catch (Exception e) {
            System.out.println(lookupStrings[(664 - 459 ^ 428) - (0x21f ^ 0x37f)] + e.getMessage());
        }
    }

    /**
     * False when the display is missing or its alertState is -1; run() takes false as the cue for
     * recovery actions.
     */
    private boolean isConnected() {
        return Game3.display != null && Game3.display.alertState != 37 - 38
                ? (899 - 497 ^ 0x193) != 0 : (283 - 191 ^ 92) != 0;
    }

    /**
     * True when findLeaderPower() is 50 or less. A missing display or player, or an exception,
     * yields false.
     */
    private boolean isHealthLow() {
        try {
            return Game3.display != null && Game3.display.player != null
                    && Game3.display.player.findLeaderPower() <= 579 - 529
                    ? (700 - 322 ^ 379) != 0 : (0x111 ^ 0x111) != 0;
        } catch (Exception e) {
            return (446 ^ 446) != 0;
        }
    }

    public static void sleepMillis(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    public final void run() {
        // The grid placement, the triggers on cells 3 and 4 of row GameScreen2.count, and clip 1
        // happen once per start, before the loop.
        processTileQueue();
        GameCanvas.cells[GameScreen2.count][872 - 431 ^ 0x1ba].trigger(0xb6 ^ 0xb5);
        GameCanvas.cells[GameScreen2.count][631 - 367 ^ 0x10c].trigger(968 - 962);
        Game3.audio.playClip(0xd8 ^ 0xd9);

        // MapController and ActionThread are only started from state 0, so an instance already
        // running is left alone.
        if (MapController.state == 0) MapController.tryStart();
        if (ActionThread.phase == 0) ActionThread.startIfIdle();

        // Each pass ends with a 555 ms sleep; once execute() sets step to 0 the loop exits after
        // the current pass.
        while (step == (545 - 258 ^ 286)) {
            try {
                int count = Game3.display.player.countItems();
                // With anchorY 1, survivalVal is 42 and the test is count*100 >= 42*90 = 3780,
                // true from 38 items up. A non-positive anchorY disables the count test.
                int survivalVal = Game3.display.player.anchorY * (685 - 450 ^ 193);
                int needsSurvival;
                if (isHealthLow()
                        || (survivalVal > 0 && count * (0x133 ^ 0x157) >= survivalVal * (0x23a ^ 0x260)))
                    needsSurvival = 1;
                else needsSurvival = 0x191 ^ 0x191;

                // Per-pass actions run only when levelId is not 103, the display is the active
                // screen and stateFlag is not 3.
                if (MapLoader.levelId != (134 - 31) && Game3.activeScreen == Game3.display
                        && Game3.display.player.stateFlag != (902 - 419 ^ 0x1e0)) {
                    OptionsScreen.applyOptions();

                    // Slots 1 to 5 of indexTable each queue the DelayedAction with the same
                    // number. Slot 3 needs at least 500; the others need any positive value.
                    if (Game3.display.player.indexTable[886 - 885] > 0) {
                        DelayedAction da = new DelayedAction(GameContext.current(),
                                674 - 235 ^ 0x1b6);
                        da.createCommand();
                    }
                    if (Game3.display.player.indexTable[602 - 194 ^ 0x19a] > 0) {
                        DelayedAction da = new DelayedAction(GameContext.current(),
                                61 - 52 ^ 0xb);
                        da.createCommand();
                    }
                    if (Game3.display.player.indexTable[486 - 64 ^ 421] >= (724 - 223 ^ 1)) {
                        DelayedAction da = new DelayedAction(GameContext.current(),
                                416 - 313 ^ 0x64);
                        da.createCommand();
                    }
                    if (Game3.display.player.indexTable[532 - 78 ^ 0x1c2] > 0) {
                        DelayedAction da = new DelayedAction(GameContext.current(),
                                910 ^ 906);
                        da.createCommand();
                    }
                    if (Game3.display.player.indexTable[314 - 261 ^ 0x30] > 0) {
                        DelayedAction da = new DelayedAction(GameContext.current(),
                                700 - 695);
                        da.createCommand();
                    }
                    // Slots 94 and 96, at or below 10 while cameraX exceeds 25, send bytes 75 and
                    // 77, each followed by a 100 ms pause.
                    if (Game3.display.player.indexTable[0x76 ^ 0x28] <= (864 - 854)
                            && Game3.display.player.cameraX > 677 - 652) {
                        PacketSender.getInstance().sendByteAndFlush(537 - 462);
                        sleepQuietly(100L);
                    }
                    if (Game3.display.player.indexTable[996 - 900] <= (346 - 88 ^ 0x108)
                            && Game3.display.player.cameraX > (158 - 133)) {
                        PacketSender.getInstance().sendByteAndFlush(536 - 349 ^ 0xf6);
                        sleepQuietly(100L);
                    }
                    // The threshold is a percentage of maxEnergy with truncating division:
                    // maxEnergy 2000 and energyPercent 30 give 600, so skill 94 is cast while
                    // energyLevel is below 600. The colIndex check against rowIndex and rowPercent
                    // works the same way for skill 96.
                    if (Game3.display.player.maxEnergy > 0 && Game3.display.player.energyLevel
                            < Game3.display.player.maxEnergy * Thresholds.energyPercent / (427 - 327))
                        Game3.display.castSkill(282 - 188);
                    if (Game3.display.player.rowIndex > (652 ^ 652)
                            && Game3.display.player.colIndex < Game3.display.player.rowIndex
                                    * Thresholds.rowPercent / (0x6f ^ 0xb))
                        Game3.display.castSkill(0x14b ^ 0x12b);
                }

                // The action is chosen by flags3: 1, 3 or 4 send action 4, 0 sends 5, 2 sends 4
                // then 7, and any other value sends nothing.
                if (!isConnected()) {
                    byte fl = Game3.display.player.flags3;
                    if (fl == (0x3DB ^ 0x3DA) || fl == 95 - 92 || fl == (655 - 651))
                        sendAction(884 - 880);
                    else if (fl == (637 ^ 637))
                        sendAction(0x3a9 ^ 0x3ac);
                    else if (fl == (473 - 249 ^ 0xe2)) {
                        sendAction(0x41 ^ 0x45);
                        sendAction(0x29d ^ 0x29a);
                    }
                }

                if (needsSurvival != 0) {
                    // If autoMode is not yet 103, this waits 500 ms, prunes the event queue, then
                    // polls for mode 103. Travel happens only when autoMode reads 103, with
                    // display re-checked for null first.
                    if (Game3.display.autoMode != (0x2d2 ^ 0x2b5)) {
                        sleepMillis(500L);
                        pruneEntries();
                        waitForState(719 - 616);
                    }
                    if (Game3.display != null && Game3.display.autoMode == (0x9f ^ 0xf8)) {
                        travelToTarget();
                        sleepMillis(500L);
                    }
                }
            } catch (Exception e) {
            }
            // Exceptions inside a pass are swallowed above, so one failed pass never ends the
            // loop.
            sleepMillis(44 + 511);
        }
    }

    /**
     * Sends the bonus of every queued Unit whose tile-set title contains entry 2 of lookupStrings.
     * idx and i advance together, so cur always equals i. The size is read once, and the first
     * exception stops the remaining units.
     */
    public static void pruneEntries() {
        try {
            int len = BattleUnit.eventQueue.size();
            int idx = 259 - 6 ^ 253;
            for (int i = idx; i < len; i++) {
                int cur = idx++;
                Unit u = (Unit) BattleUnit.eventQueue.elementAt(cur);
                if (GameAssets.findTileSetByMarker(u.templateId).title
                        .indexOf(lookupStrings[857 - 644 - (0x95 ^ 0xc7) ^ 521 - 392])
                        != 990 - 991) {
                    PacketSender.getInstance().sendInt(u.bonus);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks autoMode against targetState every 500 ms for at most 30 tries (about 15 s),
     * returning early on a match. It also stops once step leaves 1, so toggling off cuts the wait
     * short.
     */
    private boolean waitForState(int targetState) {
        try {
            int count = 267 - 151 ^ 116;
            while (step == (620 - 619) && count < (0x10d ^ 0x113)) {
                if (Game3.display != null && Game3.display.autoMode == targetState)
                    return (325 - 103 + (500 ^ 720) & 608) != 0;
                sleepQuietly(803 - 303);
                count++;
            }
        } catch (Exception e) {
        }
        return (997 - 786 ^ 211) != 0;
    }

    /**
     * A unit is sent via sendByteFlush only if it is non-null, its tile-set caption is below 13,
     * subIndex is -1, locked is not 1, durability is nonzero and count is not positive. The size
     * is re-read on each pass. Exceptions propagate to the caller.
     */
    public static void cullEntries() {
        for (int i = 616 - 122 ^ 0x1ee; i < BattleUnit.eventQueue.size(); i++) {
            Unit u = (Unit) BattleUnit.eventQueue.elementAt(i);
            if (u == null
                    || GameAssets.findTileSetByMarker(u.templateId).caption >= (872 - 859)
                    || u.subIndex != (657 - 658) || u.locked == (641 - 235 ^ 0x197)
                    || u.durability == 0 || u.count > 0) continue;
            PacketSender.getInstance().sendByteFlush(u.bonus);
        }
    }

    /**
     * Replaces GameScreen.items with Unit.listMelee() and sends an item command (bonus, 4, 0, 0)
     * for each entry; hoveredItem is left on the last item.
     */
    public static void refreshList() {
        try {
            GameScreen.items = Unit.listMelee();
            for (int i = 0x180 ^ 0x180; i < GameScreen.items.size(); i++) {
                GameScreen.hoveredItem = (Unit) GameScreen.items.elementAt(i);
                PacketSender.getInstance().sendItemCommand(GameScreen.hoveredItem.bonus, 153 - 149,
                        0x20E ^ 526, 481 + 457 ^ 938);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Twelve commands, all of type -11. For value 4 and then 5, each sends (0, value) followed in
     * turn by (1, 0), (1, 1) and (1, 2); the first six are (0,4),(1,0),(0,4),(1,1),(0,4),(1,2). An
     * exception skips the rest.
     */
    public static void sendInitPackets() {
        try {
            PacketSender.getInstance().sendTypedCommand(680 - 691, (byte) (0xc6 ^ 0xc6), 839 - 499 ^ 0x150);
            PacketSender.getInstance().sendTypedCommand(269 - 280, (byte) (0x13a ^ 0x13b), 792 - 792);
            PacketSender.getInstance().sendTypedCommand(-53 - 289 ^ 0x15f, (byte) (0x1ef ^ 0x1ef), 0x154 ^ 0x150);
            PacketSender.getInstance().sendTypedCommand(0x239 ^ 0xfffffdcc, (byte) (568 - 567), 2 ^ 3);
            PacketSender.getInstance().sendTypedCommand(763 - 774, (byte) (379 - 76 ^ 0x12f), 0x1d7 ^ 0x1d3);
            PacketSender.getInstance().sendTypedCommand(0x33e ^ 0xfffffccb, (byte) (0x34a ^ 0x34b), 0x165 ^ 0x167);
            PacketSender.getInstance().sendTypedCommand(-198 - 137 ^ 0x144, (byte) (0x3e ^ 0x3e), 0x66 ^ 0x63);
            PacketSender.getInstance().sendTypedCommand(0x3de ^ 0xfffffc2b, (byte) (0x2cb ^ 0x2ca), 212 - 212);
            PacketSender.getInstance().sendTypedCommand(0x14d ^ 0xfffffeb8, (byte) (452 - 25 ^ 0x1ab), 656 - 367 ^ 0x124);
            PacketSender.getInstance().sendTypedCommand(29 - 40, (byte) (468 - 201 ^ 0x10a), 0x3b1 ^ 0x3b0);
            PacketSender.getInstance().sendTypedCommand(285 - 296, (byte) (0x379 ^ 0x379), 504 - 499);
            PacketSender.getInstance().sendTypedCommand(0x8e ^ 0xffffff7b, (byte) (908 - 907), 536 - 410 ^ 0x7c);
        } catch (Exception e) {
        }
    }

    private void travelToTarget() {
        try {
            // The target is read once up front, so changes to MapController during the sleeps
            // below do not alter what is sent.
            int targetMap = MapController.targetMap;
            int targetX = MapController.targetX;
            int targetY = MapController.targetY;
            PacketSender.getInstance().sendByteOnly(152 - 92 ^ 0x3c);
            sleepMillis(500L);
            // Slot 0 culls the event queue, slot 1 refreshes the list and sends the init packets
            // 1.5 s later, and any other slot does neither.
            if (SlotSaveThread.slotIndex == 0)
                cullEntries();
            else if (SlotSaveThread.slotIndex == (459 - 24 ^ 0x1b2)) {
                refreshList();
                sleepMillis(1500L);
                sendInitPackets();
            }
            sleepMillis(1500L);
            int retry = 0x8e ^ 0x8e;
            // Up to five attempts, each sending the target and then polling autoMode against the
            // target map number. A success stored in retry ends the attempts and queues entry 3 of
            // lookupStrings as a message.
            for (int i = 537 - 537; i < (594 - 385 ^ 0xd4); i++) {
                PacketSender.getInstance().sendTripleClearTarget(targetMap, targetX, targetY);
                if (waitForState(targetMap)) {
                    retry = 463 - 327 ^ 0x89;
                    break;
                }
            }
            if (retry != (115 ^ 115))
                GameScreen2.queueMessage(lookupStrings[(632 - 317 ^ 0x70) - (1080 - 863) ^ (0x2b8 ^ 0x2c9)]);
        } catch (Exception e) {
        }
    }

    /**
     * Fills the six-entry table from offset 0, sets step to 0, and builds the two step labels from
     * entries 4 and 5; the static initializer runs it before any other use.
     */
    public static void cinitclone() {
        lookupStrings = new String[(0x319 ^ 1004) - (643 - 400 ^ 0xba) ^ (0x33f ^ 0x395)];
        String raw = "";
        decodeStrings(raw,
                (15651 - 253 ^ 0x1bd) - (267 - 198 ^ 0x27) ^ (367 - 174 ^ 0x151),
                lookupStrings, 1190 - 342 - (1189 - 341));
        raw.toCharArray()[623 - 394 ^ 0xef] ^= 25717 - 119 ^ 0x28;
        int var = (0x255 ^ 0x5667) << (537 - 116 ^ 0x1b5) | 0x25e ^ 0x78ee;
        step = 604 - 243 ^ 0x169;
        String[] labels = new String[989 - 487 ^ 0x1f4];
        labels[671 ^ 671] = lookupStrings[0xbf ^ 0x29c ^ (0x177 ^ 0x350)];
        labels[0x298 ^ 0x299] = lookupStrings[1534 - 699 - (812 - 396) ^ (595 - 116 ^ 0x79)];
        strings = labels;
    }

    /**
     * Returns levels 1 to 5 unchanged and maps every other level id to 0.
     */
    private static int mapCode(int levelId) {
        switch (levelId) {
            case 1:
                return 0x31d ^ 0x31c;
            case 2:
                return 493 - 491;
            case 3:
                return 352 - 349;
            case 4:
                return 0x3bd ^ 0x3b9;
            case 5:
                return 176 - 141 ^ 0x26;
            default:
                return 267 - 267;
        }
    }

    // unmasks the packed table; each entry is stored as its length followed by its chars
    private static void decodeStrings(String raw, int salt, String[] out, int offset) {
        // The key cycles through seven positions (i % 7), each XORed with salt, so a char's
        // unmasked value depends on its position as well as its stored value.
        char[] buf = raw.toCharArray();
        for (int i = 307 - 307; i < buf.length; i++) {
            int key;
            switch (i % (0x3e4 ^ 0x3e3)) {
                case 0:
                    key = 26293 - 334 ^ 0x1b9;
                    break;
                case 1:
                    key = 59468 - 156 ^ 0x8d;
                    break;
                case 2:
                    key = 0x345 ^ 0x4827;
                    break;
                case 3:
                    key = 36438 - 77;
                    break;
                case 4:
                    key = 0x1c3 ^ 0xb975;
                    break;
                case 5:
                    key = 27802 - 406;
                    break;
                default:
                    key = 4476 - 328 ^ 0x1e;
                    break;
            }
            buf[i] ^= salt ^ key;
        }
        // Each decoded length char is followed by that many chars. out must have room for every
        // entry from offset on, or the write throws. Entries are interned.
        for (int pos = 0x1bd ^ 0x1bd; pos < buf.length;) {
            char slen = buf[pos++];
            out[offset++] = new String(buf, pos, slen).intern();
            pos += slen;
        }
    }

    public static void clears() {
    }
}

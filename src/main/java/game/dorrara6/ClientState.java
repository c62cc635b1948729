/*
 * Runs a client automation loop on its own thread, switched on and off through run2, which steps
 * tickCount through 0 and 1. When it starts, run lays out the skill grid and turns on AutoWalker
 * and WorkerThread. It then repeats every 555 ms while tickCount stays 1: it applies settings,
 * triggers reward preloads, restores mana and health, and issues session commands. When the unit
 * is weak or the bag is nearly full, it waits for map 103 and then calls reconnect, which handles
 * items and walks back to the saved AutoWalker target. tickCount, stringTable and constantStrings
 * are static and shared between the toggle, the loop, getStatusText and cinitclone.
 */
package game.dorrara6;

import g.Static;

public final class ClientState extends Thread implements Action {

    /**
     * 0 means stopped and 1 means running; the run loop and waitForState both exit as soon as it
     * is no longer 1.
     */
    public static int tickCount;

    /**
     * Two labels indexed by tickCount; cinitclone fills them from constantStrings entries 4 and 5.
     */
    public static String[] stringTable;

    /**
     * Six entries filled by decodeStrings: 0 prefixes the status text, 1 prefixes sendCommand
     * errors, 2 is the fragment removeExpiredEntries searches for, and 3 is the chat line posted
     * after reconnect.
     */
    private static String[] constantStrings;

    static {
        Static.regClass(0x104);
        cinitclone();
    }

    /**
     * Joins the fixed prefix with the label for the current state, so the text differs between
     * stopped and running.
     */
    public static String getStatusText() {
        return constantStrings[(983 - 424 ^ 0xe4) - (1250 - 304 ^ 0x179)] + stringTable[tickCount];
    }

    /**
     * Each call adds one. From 0 it reaches 1 and starts the thread; from 1 it reaches 2, which is
     * at least the table length, so it turns off any active helpers, resets to 0 and calls
     * load(3).
     */
    public final void run2() {
        tickCount += 0x65 ^ 0x64;
        if (tickCount >= stringTable.length) {
            if (AutoWalker.state == (0x264 ^ 0x265)) {
                AutoWalker.deactivate();
            }
            if (WorkerThread.index == 381 - 380) {
                WorkerThread.deactivate();
            }
            tickCount = 0xd8 ^ 0xd8;
            Game.loader.load(444 - 424 ^ 0x17);
        }
        if (tickCount == (257 - 136 ^ 0x78)) {
            this.start();
        }
    }

    /**
     * An interrupt is swallowed, so the wait can end early without any sign to the caller; sleep
     * below behaves the same way.
     */
    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Builds five rows of indices, one per body type. It returns true only when the player's
     * bodyIndex selects a row that contains index; a missing display or player, a bodyIndex
     * outside 0..4, or any exception gives false.
     */
    public static boolean isIndexBlocked(int index) {
        try {
            if (Game.display != null && Game.display.player != null) {
                byte[][] table = new byte[101 - 96][];
                byte[] row;

                (row = new byte[585 - 582])[0x363 ^ 0x363] = (byte) (833 - 833);
                row[196 - 191 ^ 4] = (byte) (171 - 99 ^ 0x4c);
                row[451 - 7 ^ 0x1be] = (byte) (62 - 57);
                table[0xa9 ^ 0xa9] = row;
                (row = new byte[0x295 ^ 0x296])[832 - 832] = (byte) (901 - 425 ^ 0x1dc);
                row[0x25c ^ 0x25d] = (byte) (0x25b ^ 0x25f);
                row[320 - 203 ^ 0x77] = (byte) (598 - 593);
                table[564 - 563] = row;
                (row = new byte[0x2aa ^ 0x2af])[25 - 25] = (byte) (973 - 973);
                row[961 - 496 ^ 0x1d0] = (byte) (929 - 925);
                row[175 - 47 ^ 0x82] = (byte) (253 - 248);
                row[0xdc ^ 0xdf] = (byte) (0xa1 ^ 0xa7);
                row[357 - 353] = (byte) (686 - 477 ^ 0xd6);
                table[0x341 ^ 0x343] = row;
                (row = new byte[208 - 205])[0x2df ^ 0x2df] = (byte) (447 - 358 ^ 0x59);
                row[453 - 302 ^ 0x96] = (byte) (800 - 396 ^ 0x190);
                row[917 - 915] = (byte) (639 - 634);
                table[0x266 ^ 0x265] = row;
                (row = new byte[484 - 481])[0xa6 ^ 0xa6] = (byte) (0x3e1 ^ 0x3e1);
                row[0x11a ^ 0x11b] = (byte) (0x1bd ^ 0x1b9);
                row[648 - 646] = (byte) (455 - 328 ^ 0x7a);
                table[711 - 373 ^ 0x156] = row;
                byte[][] rows = table;
                byte bodyIndex = Game.display.player.bodyIndex;
                if (bodyIndex >= 0 && bodyIndex < rows.length) {
                    for (int col = 0x2f3 ^ 0x2f3; col < rows[bodyIndex].length; ++col) {
                        if (index == rows[bodyIndex][col]) {
                            return (0x10e ^ 0x10f) != 0;
                        }
                    }

                    return (716 - 417 ^ 0x12b) != 0;
                }

                return 601 - 601 != 0;
            }

            return (0x32c ^ 0x32c) != 0;
        } catch (Exception e) {
            return (716 - 417 ^ 0x12b) != 0;
        }
    }

    /**
     * Starts at skill 10 for bodyIndex 2 and at skill 8 otherwise, clamped to the last skill, and
     * walks downward. Each skill that has a level and is not blocked is sent to the next free cell
     * of a two-by-three grid, up to six skills in all.
     */
    public static void refreshVisibleCells() {
        try {
            if (Game.display != null && Game.display.player != null && BattleUnit.skillLevels != null) {
                if (Mobile.grid != null) {
                    int row = 0xa7 ^ 0xa7;
                    int placed = 0x3db ^ 0x3db;
                    int start;
                    if (Game.display.player.bodyIndex == (704 - 392 ^ 0x13a)) {
                        start = 197 - 156 ^ 0x23;
                    } else {
                        start = 543 - 286 ^ 0x109;
                    }

                    if (start >= BattleUnit.skillLevels.length) {
                        start = BattleUnit.skillLevels.length - (468 - 33 ^ 0x1b2);
                    }

                    for (int skill = start; skill >= 0; --skill) {
                        // placed has reached 6, so both rows are full.
                        if (placed > (0x3d ^ 0x38)) {
                            break;
                        }

                        // the first three entries go to row 0, the following ones to row 1
                        if (placed >= (835 - 832)) {
                            row = 0x281 ^ 0x280;
                        }

                        if (BattleUnit.skillLevels[skill] > 0 && !isIndexBlocked(skill)) {
                            // For example, the fifth accepted skill has placed 4 and row 1, which
                            // gives col |4 - 3| = 1.
                            int col = Math.abs(placed - (284 - 281) * row);
                            if (row >= 0 && row < Mobile.grid.length && Mobile.grid[row] != null && col >= 0 && col < Mobile.grid[row].length && Mobile.grid[row][col] != null) {
                                Mobile.grid[row][col].handle(skill, (0x290 ^ 0x290) != 0);
                            }

                            ++placed;
                        }
                    }

                }
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Wraps the command id in a fresh GameScreen3 and runs an AbilityCastTask for it on the
     * calling thread; a failure is printed rather than thrown.
     */
    private void sendCommand(int commandId) {
        try {
            GameScreen3 screen = new GameScreen3();
            screen.stateId = commandId;
            (new AbilityCastTask(screen, (0x4f ^ 0x4e) != 0)).run2();
        } catch (Exception e) {
            System.out.println(constantStrings[(664 - 459 ^ 0x1ac) - (0x21f ^ 0x37f)] + e.getMessage());
        }

    }

    /**
     * A sessionId of -1 counts as no session.
     */
    private boolean hasActiveSession() {
        return Game.display != null && Game.display.sessionId != 37 - 38 ? (899 - 497 ^ 0x193) != 0 : 92 - 92 != 0;
    }

    /**
     * Weak means findFirstValue is 50 or less; any exception counts as not weak.
     */
    private boolean isUnitWeak() {
        try {
            return Game.display != null && Game.display.player != null && Game.display.player.findFirstValue() <= 579 - 529 ? (700 - 322 ^ 0x17b) != 0 : (0x111 ^ 0x111) != 0;
        } catch (Exception e) {
            return 178 - 178 != 0;
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            ;
        }

    }

    public final void run() {
        refreshVisibleCells();
        // refreshVisibleCells filled columns 0 to 2, so columns 3 and 4 of the current row get the
        // fixed values 3 and 6.
        Mobile.grid[MapScreen.counter][872 - 431 ^ 0x1ba].handle(0xb6 ^ 0xb5);
        Mobile.grid[MapScreen.counter][631 - 367 ^ 0x10c].handle(968 - 962);
        Game.loader.load(0xd8 ^ 0xd9);
        if (AutoWalker.state == 0) {
            AutoWalker.activate();
        }

        if (WorkerThread.index == 0) {
            WorkerThread.activate();
        }

        // Exits as soon as run2 moves tickCount away from 1.
        while (tickCount == (545 - 258 ^ 0x11e)) {
            try {
                int itemCount = Game.display.player.countItems();
                // For example, pageIndex 1 gives a capacity of 42; 38 items makes 3800 >= 3780, so
                // the unit must return, while 37 items makes 3700 and it stays.
                int capacity = Game.display.player.pageIndex * (685 - 450 ^ 0xc1);
                // set when the unit is weak or the bag is at least 90% full
                int mustReturn = !this.isUnitWeak() && (capacity <= 0 || itemCount * (0x133 ^ 0x157) < capacity * (0x23a ^ 0x260)) ? 0x191 ^ 0x191 : (266 - 265);
                // Maintenance is skipped on map 103, which is the same map the return path waits
                // for, when another screen is shown, and while stateFlag is 3.
                if (TileMap.mapId != 134 - 31 && Game.screen == Game.display && Game.display.player.stateFlag != (902 - 419 ^ 0x1e0)) {
                    OptionsScreen.applySettings();
                    // rewardIds entries 1 to 5 each trigger the PreloadAction with the same
                    // number; entry 3 needs at least 500 instead of just above zero.
                    if (Game.display.player.rewardIds[886 - 885] > 0) {
                        (new PreloadAction(GameScreen3.getManager(), 674 - 235 ^ 0x1b6)).preload();
                    }

                    if (Game.display.player.rewardIds[602 - 194 ^ 0x19a] > 0) {
                        (new PreloadAction(GameScreen3.getManager(), 61 - 52 ^ 0xb)).preload();
                    }

                    if (Game.display.player.rewardIds[486 - 64 ^ 0x1a5] >= (724 - 223 ^ 1)) {
                        (new PreloadAction(GameScreen3.getManager(), 416 - 313 ^ 0x64)).preload();
                    }

                    if (Game.display.player.rewardIds[532 - 78 ^ 0x1c2] > 0) {
                        (new PreloadAction(GameScreen3.getManager(), 0x36e ^ 0x36a)).preload();
                    }

                    if (Game.display.player.rewardIds[314 - 261 ^ 0x30] > 0) {
                        (new PreloadAction(GameScreen3.getManager(), 700 - 695)).preload();
                    }

                    // When entry 94 is at 10 or below and screenW is above 25, sends byte 75; the
                    // block after it does the same for entry 96 with byte 77. These are the same
                    // ids that useSkill is called with below.
                    if (Game.display.player.rewardIds[0x76 ^ 0x28] <= 864 - 854 && Game.display.player.screenW > 677 - 652) {
                        PacketSender.getInstance().sendByteFlush(537 - 462);
                        sleepMillis(100L);
                    }

                    if (Game.display.player.rewardIds[996 - 900] <= (346 - 88 ^ 0x108) && Game.display.player.screenW > 158 - 133) {
                        PacketSender.getInstance().sendByteFlush(536 - 349 ^ 0xf6);
                        sleepMillis(100L);
                    }

                    // The threshold is a percentage of the maximum; for example, maxMana 1000 and
                    // firstValue 30 trigger useSkill(94) below 300 mana.
                    if (Game.display.player.maxMana > 0 && Game.display.player.mana < Game.display.player.maxMana * TitleMenuScreen.firstValue / (427 - 327)) {
                        Game.display.useSkill(282 - 188);
                    }

                    if (Game.display.player.mapId > 0 && Game.display.player.health < Game.display.player.mapId * TitleMenuScreen.secondValue / (0x6f ^ 0xb)) {
                        Game.display.useSkill(0x14b ^ 0x12b);
                    }
                }

                // With no session, bodyIndex 0 sends command 5; 2 sends 4 and then 7; 1, 3 and 4
                // send 4; any other value sends nothing.
                if (!this.hasActiveSession()) {
                    byte bodyIndex = Game.display.player.bodyIndex;
                    if (bodyIndex != (0x3db ^ 0x3da) && bodyIndex != 95 - 92 && bodyIndex != 655 - 651) {
                        if (bodyIndex == 0) {
                            this.sendCommand(0x3a9 ^ 0x3ac);
                        } else if (bodyIndex == (473 - 249 ^ 0xe2)) {
                            this.sendCommand(0x41 ^ 0x45);
                            this.sendCommand(0x29d ^ 0x29a);
                        }
                    } else {
                        this.sendCommand(884 - 880);
                    }
                }

                // Waits up to about 15 s for map 103 before anything else. The check is then
                // repeated, because the wait can end on timeout or when stopped; reconnect runs
                // only if the map really is 103.
                if (mustReturn != 0) {
                    if (Game.display.currentMapId != (0x2d2 ^ 0x2b5)) {
                        sleep(500L);
                        removeExpiredEntries();
                        this.waitForState(719 - 616);
                    }

                    if (Game.display != null && Game.display.currentMapId == (0x9f ^ 0xf8)) {
                        this.reconnect();
                        sleep(500L);
                    }
                }
            } catch (Exception e) {
                ;
            }

            // Also paces failed iterations, because exceptions are swallowed just above.
            sleep(555L);
        }

    }

    /**
     * Sends the amount of every bag item whose template text contains constantStrings[2]; the
     * first exception stops the scan without any error.
     */
    public static void removeExpiredEntries() {
        try {
            int counter = 526 - 526;
            int count = BattleUnit.bagItems.size();
            for (int idx = 259 - 6 ^ 0xfd; idx < count; idx++) {
                int previous = counter;
                Item4 entity = (Item4) BattleUnit.bagItems.elementAt(idx);
                String name = GameAssets.getTemplate(entity.templateId).text;
                if (name.indexOf(constantStrings[857 - 644 - (0x95 ^ 0xc7) ^ 521 - 392]) != 990 - 991) {
                    PacketSender.getInstance().sendInt(entity.amount);
                }

                ++counter;
            }

        } catch (Exception e) {
            ;
        }
    }

    /**
     * Polls every 500 ms, up to 30 times (about 15 s). It returns true once currentMapId equals
     * mapId, and false on timeout, when the loop is stopped, or on an exception.
     */
    private boolean waitForState(int mapId) {
        try {
            // poll up to 30 times while the worker is still running
            for (int attempt = 267 - 151 ^ 0x74; tickCount == 620 - 619 && attempt < (0x10d ^ 0x113); ++attempt) {
                if (Game.display != null && Game.display.currentMapId == mapId) {
                    return 220 - 219 != 0;
                }

                sleepMillis(500L);
            }

            return (0x20b ^ 0x20b) != 0;
        } catch (Exception e) {
        }
        return (0x20b ^ 0x20b) != 0;
    }

    /**
     * Requests every bag item whose template level is below 13 and that has position -1, timeLeft
     * other than 1, nonzero durability and no enhancement. There is no catch here, so an exception
     * goes up to reconnect, which swallows it.
     */
    public static void markDeadEntries() {
        for (int idx = 616 - 122 ^ 0x1ee; idx < BattleUnit.bagItems.size(); idx++) {
            Item4 entity = (Item4) BattleUnit.bagItems.elementAt(idx);
            if (entity != null) {
                if (GameAssets.getTemplate(entity.templateId).level < 872 - 859 && entity.position == 581 - 582 && entity.timeLeft != (641 - 235 ^ 0x197) && entity.durability != 0 && entity.enhanceLevel <= 0) {
                    PacketSender.getInstance().sendItemRequest(entity.amount);
                }
            }
        }

    }

    /**
     * Stores each equippable item in hoveredItem in turn and sends its amount with the values 4,
     * 0, 0; hoveredItem is left on the last item.
     */
    public static void refreshList() {
        try {
            GridMenuScreen.items = Item4.equippableItems();

            for (int idx = 0x180 ^ 0x180; idx < GridMenuScreen.items.size(); idx++) {
                GridMenuScreen.hoveredItem = (Item4) GridMenuScreen.items.elementAt(idx);
                PacketSender.getInstance().sendIntsAndByte(GridMenuScreen.hoveredItem.amount, 153 - 149, 0x20e ^ 0x20e, 938 - 938);
            }

        } catch (Exception e) {
            ;
        }
    }

    /**
     * Twelve sends, all with -11 first. They come in six pairs: a flag-0 send with value 4 or 5,
     * then a flag-1 send with value 0, 1 or 2, which together cover every combination.
     */
    public static void initSlots() {
        try {
            PacketSender.getInstance().sendShortByteByte(680 - 691, (byte) (0xc6 ^ 0xc6), 839 - 499 ^ 0x150);
            PacketSender.getInstance().sendShortByteByte(269 - 280, (byte) (0x13a ^ 0x13b), 792 - 792);
            PacketSender.getInstance().sendShortByteByte(-53 - 289 ^ 0x15f, (byte) (0x1ef ^ 0x1ef), 0x154 ^ 0x150);
            PacketSender.getInstance().sendShortByteByte(0x239 ^ 0xfffffdcc, (byte) (568 - 567), 2 ^ 3);
            PacketSender.getInstance().sendShortByteByte(763 - 774, (byte) (379 - 76 ^ 0x12f), 0x1d7 ^ 0x1d3);
            PacketSender.getInstance().sendShortByteByte(0x33e ^ 0xfffffccb, (byte) (0x34a ^ 0x34b), 0x165 ^ 0x167);
            PacketSender.getInstance().sendShortByteByte(-198 - 137 ^ 0x144, (byte) (0x3e ^ 0x3e), 0x66 ^ 0x63);
            PacketSender.getInstance().sendShortByteByte(0x3de ^ 0xfffffc2b, (byte) (0x2cb ^ 0x2ca), 212 - 212);
            PacketSender.getInstance().sendShortByteByte(0x14d ^ 0xfffffeb8, (byte) (452 - 25 ^ 0x1ab), 656 - 367 ^ 0x124);
            PacketSender.getInstance().sendShortByteByte(29 - 40, (byte) (468 - 201 ^ 0x10a), 0x3b1 ^ 0x3b0);
            PacketSender.getInstance().sendShortByteByte(285 - 296, (byte) (0x379 ^ 0x379), 504 - 499);
            PacketSender.getInstance().sendShortByteByte(0x8e ^ 0xffffff7b, (byte) (908 - 907), 536 - 410 ^ 0x7c);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Sends byte 0, then handles items according to SettingsStore.index: 0 marks entries, 1 lists
     * them and fills slots. After a pause it tries up to five times to walk back to the saved
     * target, each try waiting up to about 15 s.
     */
    private void reconnect() {
        try {
            // The target is read before anything is sent, so a later change to AutoWalker does not
            // affect where the unit returns.
            int floor = AutoWalker.floor;
            int toX = AutoWalker.toX;
            int toY = AutoWalker.toY;
            PacketSender.getInstance().sendByteOnly(152 - 92 ^ 0x3c);
            sleep(500L);
            if (SettingsStore.index == 0) {
                markDeadEntries();
            } else if (SettingsStore.index == (459 - 24 ^ 0x1b2)) {
                refreshList();
                sleep(1500L);
                initSlots();
            }

            sleep(1500L);
            int arrived = 0x8e ^ 0x8e;

            for (int attempt = 537 - 537; attempt < (594 - 385 ^ 0xd4); ++attempt) {
                PacketSender.getInstance().sendThreeShorts(floor, toX, toY);
                // floor is compared with currentMapId, so arrival means being back on that map.
                if (this.waitForState(floor)) {
                    arrived = 463 - 327 ^ 0x89;
                    break;
                }
            }

            if (arrived != 0) {
                MapScreen.addChatMessage(constantStrings[(632 - 317 ^ 0x70) - (1080 - 863) ^ (0x2b8 ^ 0x2c9)]);
            }

        } catch (Exception e) {
            ;
        }
    }

    /**
     * Runs from the static initializer. It sizes constantStrings to six, decodes into it from
     * index 0, sets tickCount to 0 (stopped) and builds the label table from entries 4 and 5.
     */
    public static void cinitclone() {
        constantStrings = new String[(0x319 ^ 0x3ec) - (643 - 400 ^ 0xba) ^ (0x33f ^ 0x395)];
        decodeStrings("", (15651 - 253 ^ 0x1bd) - (267 - 198 ^ 0x27) ^ (367 - 174 ^ 0x151), constantStrings, 1190 - 342 - (1189 - 341));
        "".toCharArray()[623 - 394 ^ 0xef] ^= 25717 - 119 ^ 0x28;
        int seed = (0x255 ^ 0x5667) << (537 - 116 ^ 0x1b5) | 0x25e ^ 0x78ee;
        tickCount = 604 - 243 ^ 0x169;
        String[] stringTable = new String[989 - 487 ^ 0x1f4];
        stringTable[0x352 ^ 0x352] = constantStrings[0xbf ^ 0x29c ^ (0x177 ^ 0x350)];
        stringTable[0x298 ^ 0x299] = constantStrings[1534 - 699 - (812 - 396) ^ (595 - 116 ^ 0x79)];
        // The table is filled in a local first, so the static field only ever points at the
        // complete array.
        ClientState.stringTable = stringTable;
    }

    /**
     * Returns mode unchanged for 1 to 5 and 0 for anything else.
     */
    private static int getModeValue(int mode) {
        switch (mode) {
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

    /**
     * XORs each char with key and one of seven masks, chosen by position modulo 7. It then reads
     * length-prefixed entries: a decoded sequence [3,'a','b','c',1,'x'] yields "abc" and "x" in
     * consecutive slots from firstIndex.
     */
    private static void decodeStrings(String packed, int key, String[] target, int firstIndex) {
        char[] chars = packed.toCharArray();

        for (int pos = 307 - 307; pos < chars.length; ++pos) {
            int mask;
            switch (pos % (0x3e4 ^ 0x3e3)) {
                case 0:
                    mask = (26293 - 334 ^ 0x1b9);
                    break;
                case 1:
                    mask = (59468 - 156 ^ 0x8d);
                    break;
                case 2:
                    mask = (0x345 ^ 0x4827);
                    break;
                case 3:
                    mask = (36438 - 77);
                    break;
                case 4:
                    mask = (0x1c3 ^ 0xb975);
                    break;
                case 5:
                    mask = (27802 - 406);
                    break;
                default:
                    mask = (4476 - 328 ^ 0x1e);
            }

            chars[pos] ^= key ^ mask;
        }

        // each entry is stored as its length followed by its characters
        int pos = 0x1bd ^ 0x1bd;
        int slot = firstIndex;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }

    }

    public static void clears() {
    }
}

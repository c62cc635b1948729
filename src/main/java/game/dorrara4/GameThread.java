/*
 * Runs an automation loop on its own thread, switched by step: tick 0 means idle, 1 means running,
 * and run loops only while tick stays 1. Each pass checks the player's counters and thresholds,
 * queues DelayedLaunchTask jobs, requests items or uses skills, and sends commands chosen by
 * formIndex. When the player is weak or near capacity, the pass moves the player to another area
 * through enterArea. updateTargets and isTileBlocked fill the two-row WalkingCharacter.grid from
 * Actor.frameTable. All text comes from decodedStrings, filled once by the static initializer
 * through initStrings and decodeStrings, and its six entries are used at indices 0 to 5 across the
 * class.
 */
package game.dorrara4;

import e.Static;

public final class GameThread extends Thread implements Action {
    // Khai báo biến công khai (Public Fields)
    public static String[] stringTable;
    /**
     * Besides initStrings setting it to 0, step is the only method that writes it, and
     * waitForState gives up as soon as it is not 1.
     */
    public static int tick;

    // Khai báo biến riêng tư (Private Static Fields)
    private static String[] decodedStrings;

    // Khối khởi tạo tĩnh (Static Block)
    static {
        Static.regClass(260);
        // Runs when the class loads, so decodedStrings and stringTable exist before buildLabel or
        // step can index them.
        initStrings();
    }

    // Ghép chuỗi nhãn theo mục hiện tại
    public static String buildLabel() {
        // Trả về chuỗi từ mảng giải mã (tại index 0) cộng với chuỗi trong bảng chính
        return decodedStrings[(983 - 424 ^ 0xe4) - (1250 - 304 ^ 0x179)] + stringTable[tick];
    }

    // Chuyển sang mục kế tiếp; quay về 0 khi hết bảng, khởi động luồng khi tick bằng 1
    public final void step() {
        // Going past the last label (tick 2, since stringTable has two entries) stops the walker
        // and automation helpers if they are active. It then sets tick back to 0, which ends the
        // loop in run, and puts the control bar in state 3.
        if ((tick += 0x65 ^ 0x64) >= stringTable.length) {
            if (WalkerThread.stage == (0x264 ^ 0x265)) {
                WalkerThread.reset();
            }
            if (AutomationThread.step == 381 - 380) {
                AutomationThread.resetStep();
            }
            tick = 0xd8 ^ 0xd8;
            Game.controlBar.setState(444 - 424 ^ 0x17);
        }
        // Only the change from 0 to 1 starts the thread; run then sets the control bar to state 1.
        if (tick == (257 - 136 ^ 0x78)) {
            start();
        }
    }

    // Hàm tiện ích cho luồng
    public static void sleepMillis(long millis) {
        // Any exception, an interrupt included, is swallowed, so an interrupt cannot end the loop
        // in run; only tick can.
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    // Kiểm tra chỉ số có nằm trong danh sách chặn ứng với formIndex hiện tại
    public static boolean isTileBlocked(int index) {
        // Picks a row of a fixed five-row byte table by the player's formIndex and reports whether
        // index is one of its entries. A missing display or player, a formIndex outside 0 to 4, or
        // any exception gives false.
        try {
            if (Game.display == null || Game.display.player == null) {
                return 601 - 601 != 0;
            }
            byte[][] table = new byte[101 - 96][];
            byte[] row0 = new byte[585 - 582];
            row0[0x363 ^ 0x363] = (byte) (833 - 833);
            row0[196 - 191 ^ 4] = (byte) (171 - 99 ^ 0x4c);
            row0[451 - 7 ^ 0x1be] = (byte) (62 - 57);
            table[0xa9 ^ 0xa9] = row0;
            byte[] row1 = new byte[0x295 ^ 0x296];
            row1[832 - 832] = (byte) (901 - 425 ^ 0x1dc);
            row1[0x25c ^ 0x25d] = (byte) (0x25b ^ 0x25f);
            row1[320 - 203 ^ 0x77] = (byte) (598 - 593);
            table[564 - 563] = row1;
            byte[] row2 = new byte[0x2aa ^ 0x2af];
            row2[25 - 25] = (byte) (973 - 973);
            row2[961 - 496 ^ 0x1d0] = (byte) (929 - 925);
            row2[175 - 47 ^ 0x82] = (byte) (253 - 248);
            row2[0xdc ^ 0xdf] = (byte) (0xa1 ^ 0xa7);
            row2[357 - 353] = (byte) (686 - 477 ^ 0xd6);
            table[0x341 ^ 0x343] = row2;
            byte[] row3 = new byte[208 - 205];
            row3[0x2df ^ 0x2df] = (byte) (447 - 358 ^ 0x59);
            row3[453 - 302 ^ 0x96] = (byte) (800 - 396 ^ 0x190);
            row3[917 - 915] = (byte) (639 - 634);
            table[0x266 ^ 0x265] = row3;
            byte[] row4 = new byte[484 - 481];
            row4[0xa6 ^ 0xa6] = (byte) (0x3e1 ^ 0x3e1);
            row4[0x11a ^ 0x11b] = (byte) (0x1bd ^ 0x1b9);
            row4[648 - 646] = (byte) (455 - 328 ^ 0x7a);
            table[711 - 373 ^ 0x156] = row4;
            byte[][] rows = table;
            byte form = Game.display.player.formIndex;
            if (form >= 0 && form < rows.length) {
                for (int j = 0x2f3 ^ 0x2f3; j < rows[form].length; ++j) {
                    if (index == rows[form][j]) {
                        return (0x10e ^ 0x10f) != 0;
                    }
                }
                return (716 - 417 ^ 0x12b) != 0;
            } else {
                return 601 - 601 != 0;
            }
        } catch (Exception e) {
            return (716 - 417 ^ 0x12b) != 0;
        }
    }

    // Cập nhật mục tiêu lưới
    public static void updateTargets() {
        try {
            // Nothing is filled unless the display, player, Actor.frameTable and
            // WalkingCharacter.grid are all present; any exception ends the fill early.
            if (Game.display != null && Game.display.player != null && Actor.frameTable != null && WalkingCharacter.grid != null) {
                int page = 0xa7 ^ 0xa7;
                int count = 0x3db ^ 0x3db;
                int start;
                // formIndex 2 starts the scan at slot 10 and any other form at slot 8. start is
                // clamped to the last frameTable index when the table is shorter.
                if (Game.display.player.formIndex == (704 - 392 ^ 0x13a)) {
                    start = 197 - 156 ^ 0x23;
                } else {
                    start = 543 - 286 ^ 0x109;
                }

                if (start >= Actor.frameTable.length) {
                    start = Actor.frameTable.length - (468 - 33 ^ 0x1b2);
                }

                // Ba mục đầu vào hàng 0, các mục sau vào hàng 1
                for (int slot = start; slot >= 0; --slot) {
                    if (count > (0x3d ^ 0x38)) {
                        return;
                    }

                    if (count >= 835 - 832) {
                        page = 0x281 ^ 0x280;
                    }

                    if (Actor.frameTable[slot] > 0 && !isTileBlocked(slot)) {
                        // Position restarts at 0 on the second row: count 4 gives page 1 and
                        // position |4 - 3| = 1.
                        int position = Math.abs(count - (284 - 281) * page);
                        if (page >= 0 && page < WalkingCharacter.grid.length && WalkingCharacter.grid[page] != null && position >= 0 && position < WalkingCharacter.grid[page].length && WalkingCharacter.grid[page][position] != null) {
                            WalkingCharacter.grid[page][position].assign(slot, (0x290 ^ 0x290) != 0);
                        }

                        // count grows even when the grid cell is missing, so a missing cell still
                        // uses up one of the six places.
                        ++count;
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    // Gửi lệnh
    private void sendCommand(int commandId) {
        // run is invoked directly, so OrderCommand executes on the calling thread. A failure is
        // printed with the prefix from decodedStrings entry 1 and is not rethrown.
        try {
            GameState state = new GameState();
            state.commandId = commandId;
            new OrderCommand(state, (0x4f ^ 0x4e) != 0).run();
        } catch (Exception e) {
            System.out.println(decodedStrings[(664 - 459 ^ 0x1ac) - (0x21f ^ 0x37f)] + e.getMessage());
        }
    }

    // Kiểm tra trạng thái trong game
    private boolean isInGame() {
        // Gives false when there is no display or experience is -1, and true otherwise; run sends
        // the form commands only in the false case.
        return Game.display == null || Game.display.experience == 37 - 38 ? 92 - 92 != 0 : (899 - 497 ^ 0x193) != 0;
    }

    // Kiểm tra số lượng của người chơi có không quá 50
    private boolean isWeak() {
        try {
            // True only when the player's amount is at most 50; a missing display or player, or an
            // exception, gives false.
            return Game.display != null && Game.display.player != null && Game.display.player.getAmount() <= 579 - 529 ? (700 - 322 ^ 0x17b) != 0 : (0x111 ^ 0x111) != 0;
        } catch (Exception e) {
            return 178 - 178 != 0;
        }
    }

    // Tạm dừng luồng
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    // Chạy luồng chính
    public final void run() {
        updateTargets();
        WalkingCharacter.grid[GameWorld.attackDirection][872 - 431 ^ 0x1ba].select(0xb6 ^ 0xb5);
        WalkingCharacter.grid[GameWorld.attackDirection][631 - 367 ^ 0x10c].select(968 - 962);
        Game.controlBar.setState(0xd8 ^ 0xd9);
        // Each helper starts only if idle (stage or step 0), and step stops them again when tick
        // wraps back to 0.
        if (WalkerThread.stage == 0) {
            WalkerThread.startWalk();
        }

        if (AutomationThread.step == 0) {
            AutomationThread.startOnce();
        }

        while (tick == (545 - 258 ^ 0x11e)) {
            try {
                int activeCount = Game.display.player.countActive();
                // shouldMove becomes 1 when isWeak holds or activeCount reaches 90 percent of
                // capacity times 42. For capacity 1 the limit is 42: 37 active stays (3700 <
                // 3780), while 38 moves (3800 >= 3780). A limit of 0 or less skips the capacity
                // test.
                int limit = Game.display.player.capacity * (685 - 450 ^ 0xc1);
                int shouldMove;
                if (!isWeak() && (limit <= 0 || activeCount * (0x133 ^ 0x157) < limit * (0x23a ^ 0x260))) {
                    shouldMove = 0x191 ^ 0x191;
                } else {
                    shouldMove = 266 - 265;
                }

                // The upkeep below runs only when the level is not 103, the display is the current
                // screen and the player's status is not 3.
                if (TileMapLoader.currentLevel != 134 - 31 && Game.currentScreen == Game.display && Game.display.player.status != (902 - 419 ^ 0x1e0)) {
                    OptionsScreen.applyOptions();
                    // hitCounts slots 1, 2, 4 and 5 each queue the DelayedLaunchTask of the same
                    // number when positive; slot 3 needs at least 500 before task 3 is queued.
                    if (Game.display.player.hitCounts[886 - 885] > 0) {
                        DelayedLaunchTask task = new DelayedLaunchTask(GameState.current(), 674 - 235 ^ 0x1b6);
                        task.prepare();
                    }

                    if (Game.display.player.hitCounts[602 - 194 ^ 0x19a] > 0) {
                        DelayedLaunchTask task = new DelayedLaunchTask(GameState.current(), 61 - 52 ^ 0xb);
                        task.prepare();
                    }

                    if (Game.display.player.hitCounts[486 - 64 ^ 0x1a5] >= (724 - 223 ^ 1)) {
                        DelayedLaunchTask task = new DelayedLaunchTask(GameState.current(), 416 - 313 ^ 0x64);
                        task.prepare();
                    }

                    if (Game.display.player.hitCounts[532 - 78 ^ 0x1c2] > 0) {
                        DelayedLaunchTask task = new DelayedLaunchTask(GameState.current(), 0x36e ^ 0x36a);
                        task.prepare();
                    }

                    if (Game.display.player.hitCounts[314 - 261 ^ 0x30] > 0) {
                        DelayedLaunchTask task = new DelayedLaunchTask(GameState.current(), 700 - 695);
                        task.prepare();
                    }

                    // When hitCounts slot 94 or 96 is at most 10 and cursorX exceeds 25, item 75
                    // or 77 is requested, with a 100 ms wait after each request.
                    if (Game.display.player.hitCounts[0x76 ^ 0x28] <= 864 - 854 && Game.display.player.cursorX > 677 - 652) {
                        PacketSender2.getInstance().requestItem(537 - 462);
                        sleepMillis(100L);
                    }

                    if (Game.display.player.hitCounts[996 - 900] <= (346 - 88 ^ 0x108) && Game.display.player.cursorX > 158 - 133) {
                        PacketSender2.getInstance().requestItem(536 - 349 ^ 0xf6);
                        sleepMillis(100L);
                    }

                    // Dùng kỹ năng khi giá trị hiện tại dưới ngưỡng phần trăm đã cấu hình
                    if (Game.display.player.maxValue > 0 && Game.display.player.currentValue < Game.display.player.maxValue * SetupScreen.cols / (427 - 327)) {
                        Game.display.useSkill(282 - 188);
                    }

                    if (Game.display.player.totalCount > 0 && Game.display.player.doneCount < Game.display.player.totalCount * SetupScreen.rows / (0x6f ^ 0xb)) {
                        Game.display.useSkill(0x14b ^ 0x12b);
                    }
                }

                if (!isInGame()) {
                    byte form = Game.display.player.formIndex;
                    // Forms 1, 3 and 4 send command 4, form 0 sends 5, and form 2 sends 4 then 7;
                    // any other form sends nothing.
                    if (form != (0x3db ^ 0x3da) && form != 95 - 92 && form != 655 - 651) {
                        if (form == 0) {
                            this.sendCommand(0x3a9 ^ 0x3ac);
                        } else if (form == (473 - 249 ^ 0xe2)) {
                            this.sendCommand(0x41 ^ 0x45);
                            this.sendCommand(0x29d ^ 0x29a);
                        }
                    } else {
                        this.sendCommand(884 - 880);
                    }
                }

                if (shouldMove != 0) {
                    // Both checks compare ammo with 103. When it differs, matching items are
                    // cleared and the thread waits up to 30 polls for 103; enterArea runs only
                    // once ammo is 103.
                    if (Game.display.ammo != (0x2d2 ^ 0x2b5)) {
                        pause(500L);
                        removeStaleItems();
                        this.waitForState(719 - 616);
                    }

                    if (Game.display != null && Game.display.ammo == (0x9f ^ 0xf8)) {
                        enterArea();
                        pause(500L);
                    }
                }
            } catch (Exception e) {
            }

            // Every pass ends with a 555 ms pause, even after an exception, so a failure only
            // skips the rest of that pass.
            pause(555L);
        }

    }

    // Gửi lệnh xóa cho các vật phẩm có tên chứa chuỗi lọc đã giải mã
    public static void removeStaleItems() {
        // The size is read once, so items added while the loop runs are not visited. An item whose
        // tileSet name contains decodedStrings entry 2 is removed by its count field, and any
        // exception stops the rest.
        try {
            int counter = 526 - 526;
            int size = Actor.items.size();

            for (int i = 259 - 6 ^ 0xfd; i < size; ++i) {
                int previous = counter;
                ShopItem item = (ShopItem) Actor.items.elementAt(i);
                TileSet tileSet = GameResources.findTileSetById(item.templateId);
                if (tileSet.name.indexOf(decodedStrings[857 - 644 - (0x95 ^ 0xc7) ^ 521 - 392]) != 990 - 991) {
                    PacketSender2.getInstance().removeItem(item.count);
                }

                ++counter;
            }

        } catch (Exception e) {
        }
    }

    // Chờ trạng thái cụ thể của game
    private boolean waitForState(int expected) {
        // Polls every 500 ms. It returns true as soon as display.ammo equals expected, and false
        // once tick leaves 1, after 30 polls (about 15 seconds), or on any exception.
        try {
            int attempts = 267 - 151 ^ 0x74;

            do {
                if (tick != 620 - 619 || attempts >= (0x10d ^ 0x113)) {
                    return (0x20b ^ 0x20b) != 0;
                }

                if (Game.display != null && Game.display.ammo == expected) {
                    return 220 - 219 != 0;
                }

                sleepMillis(500L);
                ++attempts;
            } while (true);
        } catch (Exception e) {
            return (0x20b ^ 0x20b) != 0;
        }
    }

    // Dùng các vật phẩm thỏa điều kiện lọc
    public static void reviveNpcs() {
        // The size is re-read on each pass and exceptions are not caught here. An item is used
        // only when its tileSet type is below 13, grade is -1, locked is not 1, weight is nonzero
        // and stack is 0 or less.
        for (int i = 616 - 122 ^ 0x1ee; i < Actor.items.size(); ++i) {
            ShopItem item = (ShopItem) Actor.items.elementAt(i);
            if (item != null) {
                TileSet tileSet = GameResources.findTileSetById(item.templateId);
                if (tileSet.type < 872 - 859 && item.grade == 581 - 582 && item.locked != (641 - 235 ^ 0x197) && item.weight != 0 && item.stack <= 0) {
                    PacketSender2.getInstance().useItem(item.count);
                }
            }
        }

    }

    // Nạp danh sách vật phẩm dùng được và gửi lệnh cho từng mục
    public static void loadNpcList() {
        try {
            // Replaces InventoryScreen.items with the result of listUsable and leaves focusItem on
            // the last item sent. Each item gets sendItemAction with its count and the arguments
            // 4, 0, 0.
            InventoryScreen.items = ShopItem.listUsable();

            for (int i = 0x180 ^ 0x180; i < InventoryScreen.items.size(); ++i) {
                InventoryScreen.focusItem = (ShopItem) InventoryScreen.items.elementAt(i);
                PacketSender2.getInstance().sendItemAction(InventoryScreen.focusItem.count, 153 - 149, 0x20e ^ 0x20e, 938 - 938);
            }

        } catch (Exception e) {
        }
    }

    // Gửi một loạt lệnh cố định
    public static void sendInitPackets() {
        try {
            // Twelve sendSetting calls, each passing -11 first and a byte that alternates 0 and 1;
            // an exception skips every later call.
            PacketSender2.getInstance().sendSetting(680 - 691, (byte) (0xc6 ^ 0xc6), 839 - 499 ^ 0x150);
            PacketSender2.getInstance().sendSetting(269 - 280, (byte) (0x13a ^ 0x13b), 792 - 792);
            PacketSender2.getInstance().sendSetting(-53 - 289 ^ 0x15f, (byte) (0x1ef ^ 0x1ef), 0x154 ^ 0x150);
            PacketSender2.getInstance().sendSetting(0x239 ^ 0xfffffdcc, (byte) (568 - 567), 2 ^ 3);
            PacketSender2.getInstance().sendSetting(763 - 774, (byte) (379 - 76 ^ 0x12f), 0x1d7 ^ 0x1d3);
            PacketSender2.getInstance().sendSetting(0x33e ^ 0xfffffccb, (byte) (0x34a ^ 0x34b), 0x165 ^ 0x167);
            PacketSender2.getInstance().sendSetting(-198 - 137 ^ 0x144, (byte) (0x3e ^ 0x3e), 0x66 ^ 0x63);
            PacketSender2.getInstance().sendSetting(0x3de ^ 0xfffffc2b, (byte) (0x2cb ^ 0x2ca), 212 - 212);
            PacketSender2.getInstance().sendSetting(0x14d ^ 0xfffffeb8, (byte) (452 - 25 ^ 0x1ab), 656 - 367 ^ 0x124);
            PacketSender2.getInstance().sendSetting(29 - 40, (byte) (468 - 201 ^ 0x10a), 0x3b1 ^ 0x3b0);
            PacketSender2.getInstance().sendSetting(285 - 296, (byte) (0x379 ^ 0x379), 504 - 499);
            PacketSender2.getInstance().sendSetting(0x8e ^ 0xffffff7b, (byte) (908 - 907), 536 - 410 ^ 0x7c);
        } catch (Exception e) {
        }

    }

    // Chuẩn bị rồi thử di chuyển tới khu vực đích tối đa 5 lần
    private void enterArea() {
        try {
            // The target is read once, so changes WalkerThread makes during the long waits below
            // do not affect this attempt.
            int targetType = WalkerThread.targetType;
            int toX = WalkerThread.toX;
            int toY = WalkerThread.toY;

            PacketSender2.getInstance().selectMode(152 - 92 ^ 0x3c);
            pause(500L);
            // SaveSlotThread.slot 0 uses the matching items, and slot 1 loads the usable list and
            // sends the settings; other values do neither.
            if (SaveSlotThread.slot == 0) {
                reviveNpcs();
            } else if (SaveSlotThread.slot == (459 - 24 ^ 0x1b2)) {
                loadNpcList();
                pause(1500L);
                sendInitPackets();
            }

            pause(1500L);
            int reached = 0x8e ^ 0x8e;

            // Up to five moveTo requests, each followed by waitForState on targetType, so a target
            // that is never reached can hold this loop for about 75 seconds. The message from
            // decodedStrings entry 3 is queued only on success.
            for (int attempt = 537 - 537; attempt < (594 - 385 ^ 0xd4); ++attempt) {
                PacketSender2.getInstance().moveTo(targetType, toX, toY);
                if (this.waitForState(targetType)) {
                    reached = 463 - 327 ^ 0x89;
                    break;
                }
            }

            if (reached != 0) {
                GameWorld.enqueueMessage(decodedStrings[(632 - 317 ^ 0x70) - (1080 - 863) ^ (0x2b8 ^ 0x2c9)]);
            }
        } catch (Exception e) {
        }

    }

    // Phương thức giải mã chuỗi chính
    public static void initStrings() {

        // Six slots, filled from index 0; this class reads indices 0 to 5.
        decodedStrings = new String[(0x319 ^ 0x3ec) - (643 - 400 ^ 0xba) ^ (0x33f ^ 0x395)];
        decodeStrings("", (15651 - 253 ^ 0x1bd) - (267 - 198 ^ 0x27) ^ (367 - 174 ^ 0x151), decodedStrings, 1190 - 342 - (1189 - 341));
        "".toCharArray()[623 - 394 ^ 0xef] ^= 25717 - 119 ^ 0x28;
        int mask = (0x255 ^ 0x5667) << (537 - 116 ^ 0x1b5) | 0x25e ^ 0x78ee;
        tick = 604 - 243 ^ 0x169;
        String[] labels = new String[989 - 487 ^ 0x1f4];
        labels[0x352 ^ 0x352] = decodedStrings[0xbf ^ 0x29c ^ (0x177 ^ 0x350)];
        labels[0x298 ^ 0x299] = decodedStrings[1534 - 699 - (812 - 396) ^ (595 - 116 ^ 0x79)];
        stringTable = labels;
    }

    // Ánh xạ giá trị 1..5 về chính nó, còn lại về 0
    private static int mapLevel(int value) {
        switch (value) {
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

    // Giải mã chuỗi và lưu trữ
    private static void decodeStrings(String encoded, int key, String[] output, int offset) {
        // Each char is XORed with key and a mask chosen by its position modulo 7, so chars 0 and 7
        // share a mask; running the same step again restores the input.
        char[] chars = encoded.toCharArray();

        for (int index = 307 - 307; index < chars.length; ++index) {
            int mask;
            switch (index % (0x3e4 ^ 0x3e3)) {
                case 0:
                    mask = 26293 - 334 ^ 0x1b9;
                    break;
                case 1:
                    mask = 59468 - 156 ^ 0x8d;
                    break;
                case 2:
                    mask = 0x345 ^ 0x4827;
                    break;
                case 3:
                    mask = 36438 - 77;
                    break;
                case 4:
                    mask = 0x1c3 ^ 0xb975;
                    break;
                case 5:
                    mask = 27802 - 406;
                    break;
                default:
                    mask = 4476 - 328 ^ 0x1e;
            }

            chars[index] ^= key ^ mask;
        }

        // Mỗi chuỗi được lưu dưới dạng: một ký tự độ dài, tiếp theo là nội dung
        int pos = 0x1bd ^ 0x1bd;

        int slot;
        // Decoded chars [2,'a','b',1,'c'] at offset 0 give output[0] = "ab" and output[1] = "c". A
        // length that runs past the data, or more records than output holds from offset, throws.
        for (slot = offset; pos < chars.length; ++slot) {
            char length = chars[pos++];
            output[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void clears() {
    }
}

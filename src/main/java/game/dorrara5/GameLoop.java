package game.dorrara5;

import f.Static;

public final class GameLoop extends Thread implements Action {
    public static int state;
    public static String[] stringTable;
    private static String[] decodedStrings;

    static {
        Static.regClass(260);
        cinitclone();
    }

    public static String getPhaseName() {
        return decodedStrings[0] + stringTable[state];
    }

    public final void execute() {
        if ((state += 1) >= stringTable.length) {
            if (MapController.state == 1) {
                MapController.resetState();
            }

            if (CycleThread.step == 1) {
                CycleThread.reset();
            }

            state = 0;
            Game.chatScreen.selectMode(3);
        }

        if (state == 1) {
            this.start();
        }
    }

    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    public static boolean isTileLocked(int skill) {
        try {
            if (Game.display != null && Game.display.player != null) {
                byte[] first = {0, 4, 5};
                byte[] second = {0, 4, 5};
                byte[] third = {0, 4, 5, 6, 7};
                byte[] fourth = {0, 4, 5};
                byte[] fifth = {0, 4, 5};
                byte[][] table = new byte[][]{first, second, third, fourth, fifth};
                byte colorIndex = Game.display.player.classId;
                if (colorIndex >= 0 && colorIndex < table.length) {
                    for (int index = 0; index < table[colorIndex].length; ++index) {
                        if (skill == table[colorIndex][index]) {
                            return true;
                        }
                    }

                    return false;
                }

                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public static void updateVisibility() {
        try {
            if (Game.display != null && Game.display.player != null && Actor2.saveData != null
                    && GameCanvas.tiles != null) {
                int row = 0;
                int placed = 0;
                int start = Game.display.player.classId == 2 ? 10 : 8;
                if (start >= Actor2.saveData.length) {
                    start = Actor2.saveData.length - 1;
                }

                for (int skill = start; skill >= 0; --skill) {
                    if (placed > 5) {
                        return;
                    }

                    // after three slots fill the second row
                    if (placed >= 3) {
                        row = 1;
                    }

                    if (Actor2.saveData[skill] > 0 && !isTileLocked(skill)) {
                        int column = Math.abs(placed - 3 * row);
                        if (row >= 0 && row < GameCanvas.tiles.length && GameCanvas.tiles[row] != null && column >= 0
                                && column < GameCanvas.tiles[row].length && GameCanvas.tiles[row][column] != null) {
                            GameCanvas.tiles[row][column].setFrame(skill, false);
                        }

                        ++placed;
                    }
                }
                return;
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    private void sendCommand(int id) {
        try {
            Board2 command = new Board2();
            command.mapWidth = id;
            (new MoveUnitTask(command, true)).execute();
        } catch (Exception e) {
            System.out.println(decodedStrings[1] + e.getMessage());
        }

    }

    private boolean hasPendingAction() {
        return Game.display != null && Game.display.autoLevel != -1;
    }

    private boolean isWornAmountLow() {
        try {
            return Game.display != null && Game.display.player != null
                    && Game.display.player.getAmount() <= 50;
        } catch (Exception e) {
            return false;
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    public final void run() {
        updateVisibility();
        GameCanvas.tiles[GameWorld.attackMode][3].setIndex(3);
        GameCanvas.tiles[GameWorld.attackMode][4].setIndex(6);
        Game.chatScreen.selectMode(1);
        if (MapController.state == 0) {
            MapController.startWorker();
        }

        if (CycleThread.step == 0) {
            CycleThread.startOnce();
        }

        while (state == 1) {
            try {
                int itemCount = Game.display.player.countActive();
                int capacity = Game.display.player.facing * 42;
                // go back once the bag is nearly full or the other condition holds
                int needsTownTrip = !this.isWornAmountLow()
                        && (capacity <= 0 || itemCount * 100 < capacity * 90) ? 0 : 1;
                if (TileMap.mapId != 103 && Game.currentScreen == Game.display
                        && Game.display.player.moveState != 3) {
                    OptionsScreen.applyOptions();
                    if (Game.display.player.hitCounts[1] > 0) {
                        (new DelayedAction(Board2.getInstance(), 1)).prepare();
                    }

                    if (Game.display.player.hitCounts[2] > 0) {
                        (new DelayedAction(Board2.getInstance(), 2)).prepare();
                    }

                    if (Game.display.player.hitCounts[3] >= 500) {
                        (new DelayedAction(Board2.getInstance(), 3)).prepare();
                    }

                    if (Game.display.player.hitCounts[4] > 0) {
                        (new DelayedAction(Board2.getInstance(), 4)).prepare();
                    }

                    if (Game.display.player.hitCounts[5] > 0) {
                        (new DelayedAction(Board2.getInstance(), 5)).prepare();
                    }

                    if (Game.display.player.hitCounts[94] <= 10 && Game.display.player.gold > 25) {
                        MessageSender.getInstance().sendByteFlush(75);
                        sleepMillis(100L);
                    }

                    if (Game.display.player.hitCounts[96] <= 10 && Game.display.player.gold > 25) {
                        MessageSender.getInstance().sendByteFlush(77);
                        sleepMillis(100L);
                    }

                    if (Game.display.player.energy > 0 && Game.display.player.health
                            < Game.display.player.energy * Canvas2.firstValue / 100) {
                        Game.display.useAbility(94);
                    }

                    if (Game.display.player.maxMana > 0 && Game.display.player.mana
                            < Game.display.player.maxMana * Canvas2.secondValue / 100) {
                        Game.display.useAbility(96);
                    }
                }

                if (!this.hasPendingAction()) {
                    byte colorIndex = Game.display.player.classId;
                    if (colorIndex != 1 && colorIndex != 3 && colorIndex != 4) {
                        if (colorIndex == 0) {
                            this.sendCommand(5);
                        } else if (colorIndex == 2) {
                            this.sendCommand(4);
                            this.sendCommand(7);
                        }
                    } else {
                        this.sendCommand(4);
                    }
                }

                if (needsTownTrip != 0) {
                    if (Game.display.attackMode2 != 103) {
                        pause(500L);
                        refreshItems();
                        this.waitForState(103);
                    }

                    if (Game.display != null && Game.display.attackMode2 == 103) {
                        this.performTravel();
                        pause(500L);
                    }
                }
            } catch (Exception e) {
            }

            pause(555L);
        }

    }

    public static void refreshItems() {
        try {
            int counter = 0;
            int size = Actor2.itemList.size();

            for (int index = 0; index < size; ++index) {
                int previous = counter;
                ItemInfo2 item = (ItemInfo2) Actor2.itemList.elementAt(index);
                if (Resources.findSpriteByMark(item.templateId).name.indexOf(decodedStrings[2]) != -1) {
                    MessageSender.getInstance().sendInt(item.level);
                }
                counter++;
            }
        } catch (Exception e) {
        }

    }

    private boolean waitForState(int expectedMapId) {
        try {
            for (int attempt = 0; state == 1 && attempt < 30; ++attempt) {
                if (Game.display != null && Game.display.attackMode2 == expectedMapId) {
                    return true;
                }

                sleepMillis(500L);
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static void removeFinished() {
        for (int index = 0; index < Actor2.itemList.size(); ++index) {
            ItemInfo2 item = (ItemInfo2) Actor2.itemList.elementAt(index);
            if (item != null && Resources.findSpriteByMark(item.templateId).grade < 13 && item.gradeIndex == -1
                    && item.locked != 1 && item.weight != 0 && item.enhanceLevel <= 0) {
                MessageSender.getInstance().sendByteWithFlush(item.level);
            }
        }

    }

    public static void refreshSlots() {
        try {
            GameScene.itemsList = ItemInfo2.listEquippable();

            for (int index = 0; index < GameScene.itemsList.size(); ++index) {
                GameScene.focusedItem = (ItemInfo2) GameScene.itemsList.elementAt(index);
                MessageSender.getInstance().sendIntsFlush(GameScene.focusedItem.level, 4, 0, 0);
            }
        } catch (Exception e) {
        }

    }

    public static void initSlots() {
        try {
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 0, 4);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 1, 0);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 0, 4);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 1, 1);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 0, 4);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 1, 2);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 0, 5);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 1, 0);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 0, 5);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 1, 1);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 0, 5);
            MessageSender.getInstance().sendShortByteInt(-11, (byte) 1, 2);
        } catch (Exception e) {
        }

    }

    private void performTravel() {
        try {
            int targetMap = MapController.targetMapId;
            int toX = MapController.toX;
            int toY = MapController.toY;
            MessageSender.getInstance().sendByteNoFlush(0);
            pause(500L);
            if (SlotSaver.slotIndex == 0) {
                removeFinished();
            } else if (SlotSaver.slotIndex == 1) {
                refreshSlots();
                pause(1500L);
                initSlots();
            }

            pause(1500L);
            int arrived = 0;
            for (int attempt = 0; attempt < 5; ++attempt) {
                MessageSender.getInstance().sendMapTransition(targetMap, toX, toY);
                if (this.waitForState(targetMap)) {
                    arrived = 1;
                    break;
                }
            }

            if (arrived != 0) {
                GameWorld.queueChatMessage(decodedStrings[3]);
            }
            return;
        } catch (Exception e) {
        }

    }

    public static void cinitclone() {
        decodedStrings = new String[6];
        decodeInto("", 15529, decodedStrings, 0);
        int marker = 0x54327AB0;
        state = 0;
        String[] labels = new String[2];
        labels[0] = decodedStrings[4];
        labels[1] = decodedStrings[5];
        stringTable = labels;
    }

    private static int mapIndexToCode(int value) {
        switch (value) {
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

    // XOR-decodes the packed text and splits it into length-prefixed strings
    private static void decodeInto(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 25822;
                    break;
                case 1:
                    mask = 59197;
                    break;
                case 2:
                    mask = 19298;
                    break;
                case 3:
                    mask = 36361;
                    break;
                case 4:
                    mask = 47286;
                    break;
                case 5:
                    mask = 27396;
                    break;
                default:
                    mask = 4138;
                    break;
            }
            chars[index] ^= key ^ mask;
        }

        int position = 0;
        int slot = offset;
        while (position < chars.length) {
            char length = chars[position];
            position++;
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }

    }

    public static void clears() {
    }
}

package dorrara;

import unnamed.Static;

public final class GameThread extends Thread implements Action {
    public static int tickCount;
    public static String[] stringTable;
    private static String[] decodedStrings;

    static {
        Static.regClass(260);
        cinitclone();
    }

    public static String getLabel() {
        return decodedStrings[0] + stringTable[tickCount];
    }

    public final void run5() {
        if ((tickCount += 1) >= stringTable.length) {
            if (BotWalker.stage == 1) {
                BotWalker.resetStage();
            }

            if (TaskWorker.phase == 1) {
                TaskWorker.reset();
            }

            tickCount = 0;
            Game.hud.setState(3);
        }

        if (tickCount == 1) {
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
            if (Game.display != null && Game.display.character != null) {
                byte[] first = {0, 4, 5};
                byte[] second = {0, 4, 5};
                byte[] third = {0, 4, 5, 6, 7};
                byte[] fourth = {0, 4, 5};
                byte[] fifth = {0, 4, 5};
                byte[][] table = new byte[][]{first, second, third, fourth, fifth};
                byte colorIndex = Game.display.character.colorIndex;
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
            if (Game.display != null && Game.display.character != null && AnimatedActor.byteData != null
                    && Player.slots != null) {
                int row = 0;
                int placed = 0;
                int start = Game.display.character.colorIndex == 2 ? 10 : 8;
                if (start >= AnimatedActor.byteData.length) {
                    start = AnimatedActor.byteData.length - 1;
                }

                for (int skill = start; skill >= 0; --skill) {
                    if (placed > 5) {
                        return;
                    }

                    // after three slots fill the second row
                    if (placed >= 3) {
                        row = 1;
                    }

                    if (AnimatedActor.byteData[skill] > 0 && !isTileLocked(skill)) {
                        int column = Math.abs(placed - 3 * row);
                        if (row >= 0 && row < Player.slots.length && Player.slots[row] != null && column >= 0
                                && column < Player.slots[row].length && Player.slots[row][column] != null) {
                            Player.slots[row][column].assignSkill(skill, false);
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
            command.id = id;
            (new UnitOrderCommand(command, true)).run5();
        } catch (Exception e) {
            System.out.println(decodedStrings[1] + e.getMessage());
        }

    }

    private boolean hasPendingAction() {
        return Game.display != null && Game.display.comboTimer != -1;
    }

    private boolean isConnectionAlive() {
        try {
            return Game.display != null && Game.display.character != null
                    && Game.display.character.getFirstUnit() <= 50;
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
        Player.slots[GameScreen.count][3].assignCommand(3);
        Player.slots[GameScreen.count][4].assignCommand(6);
        Game.hud.setState(1);
        if (BotWalker.stage == 0) {
            BotWalker.advance();
        }

        if (TaskWorker.phase == 0) {
            TaskWorker.startOnce();
        }

        while (tickCount == 1) {
            try {
                int itemCount = Game.display.character.countItems();
                int capacity = Game.display.character.drawMode * 42;
                // go back once the bag is nearly full or the other condition holds
                int needsTownTrip = !this.isConnectionAlive()
                        && (capacity <= 0 || itemCount * 100 < capacity * 90) ? 0 : 1;
                if (MapState.mapId != 103 && Game.current == Game.display
                        && Game.display.character.status != 3) {
                    MenuScreen2.applySettings();
                    if (Game.display.character.dataIds[1] > 0) {
                        (new DelayedCallTask(Board2.create(), 1)).schedule();
                    }

                    if (Game.display.character.dataIds[2] > 0) {
                        (new DelayedCallTask(Board2.create(), 2)).schedule();
                    }

                    if (Game.display.character.dataIds[3] >= 500) {
                        (new DelayedCallTask(Board2.create(), 3)).schedule();
                    }

                    if (Game.display.character.dataIds[4] > 0) {
                        (new DelayedCallTask(Board2.create(), 4)).schedule();
                    }

                    if (Game.display.character.dataIds[5] > 0) {
                        (new DelayedCallTask(Board2.create(), 5)).schedule();
                    }

                    if (Game.display.character.dataIds[94] <= 10 && Game.display.character.rowCount > 25) {
                        PacketSender.getInstance().sendByteAndFlush(75);
                        sleepMillis(100L);
                    }

                    if (Game.display.character.dataIds[96] <= 10 && Game.display.character.rowCount > 25) {
                        PacketSender.getInstance().sendByteAndFlush(77);
                        sleepMillis(100L);
                    }

                    if (Game.display.character.maxHp > 0 && Game.display.character.hp
                            < Game.display.character.maxHp * MenuScreen3.valueA / 100) {
                        Game.display.triggerAbility(94);
                    }

                    if (Game.display.character.maxMp > 0 && Game.display.character.mp
                            < Game.display.character.maxMp * MenuScreen3.valueB / 100) {
                        Game.display.triggerAbility(96);
                    }
                }

                if (!this.hasPendingAction()) {
                    byte colorIndex = Game.display.character.colorIndex;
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
                    if (Game.display.aiPhase != 103) {
                        pause(500L);
                        refreshItems();
                        this.waitForState(103);
                    }

                    if (Game.display != null && Game.display.aiPhase == 103) {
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
            int size = AnimatedActor.cacheA.size();

            for (int index = 0; index < size; ++index) {
                int previous = counter;
                Item item = (Item) AnimatedActor.cacheA.elementAt(index);
                if (GamePacketWriter.findMonsterById(item.templateId).name.indexOf(decodedStrings[2]) != -1) {
                    PacketSender.getInstance().sendInt(item.id);
                }
                counter++;
            }
        } catch (Exception e) {
        }

    }

    private boolean waitForState(int state) {
        try {
            for (int attempt = 0; tickCount == 1 && attempt < 30; ++attempt) {
                if (Game.display != null && Game.display.aiPhase == state) {
                    return true;
                }

                sleepMillis(500L);
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static void removeFinished() {
        for (int index = 0; index < AnimatedActor.cacheA.size(); ++index) {
            Item item = (Item) AnimatedActor.cacheA.elementAt(index);
            if (item != null && GamePacketWriter.findMonsterById(item.templateId).level < 13 && item.slot == -1
                    && item.kind != 1 && item.quantity != 0 && item.expiry <= 0) {
                PacketSender.getInstance().sendByteFlush(item.id);
            }
        }

    }

    public static void refreshSlots() {
        try {
            LevelSelectMenu.items = Item.listEnabled();

            for (int index = 0; index < LevelSelectMenu.items.size(); ++index) {
                LevelSelectMenu.focusedItem = (Item) LevelSelectMenu.items.elementAt(index);
                PacketSender.getInstance().sendItemAction(LevelSelectMenu.focusedItem.id, 4, 0, 0);
            }
        } catch (Exception e) {
        }

    }

    public static void initSlots() {
        try {
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 0, 4);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 1, 0);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 0, 4);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 1, 1);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 0, 4);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 1, 2);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 0, 5);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 1, 0);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 0, 5);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 1, 1);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 0, 5);
            PacketSender.getInstance().sendSlotConfig(-11, (byte) 1, 2);
        } catch (Exception e) {
        }

    }

    private void performTravel() {
        try {
            int targetMap = BotWalker.targetMap;
            int toX = BotWalker.toX;
            int toY = BotWalker.toY;
            PacketSender.getInstance().sendByteOnly(0);
            pause(500L);
            if (RecordStoreSaver.index == 0) {
                removeFinished();
            } else if (RecordStoreSaver.index == 1) {
                refreshSlots();
                pause(1500L);
                initSlots();
            }

            pause(1500L);
            int arrived = 0;
            for (int attempt = 0; attempt < 5; ++attempt) {
                PacketSender.getInstance().sendThreeShorts(targetMap, toX, toY);
                if (this.waitForState(targetMap)) {
                    arrived = 1;
                    break;
                }
            }

            if (arrived != 0) {
                GameScreen.addChatMessage(decodedStrings[3]);
            }
            return;
        } catch (Exception e) {
        }

    }

    public static void cinitclone() {
        decodedStrings = new String[6];
        decodeInto("", 15529, decodedStrings, 0);
        "".toCharArray()[10] ^= 25558;
        int marker = 0x54327AB0;
        tickCount = 0;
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

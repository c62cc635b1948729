package game.dorrara7;

import h.Static;

public final class GameThread extends Thread implements Command2 {
    public static int tickCounter;
    public static String[] stringTable;
    private static String[] lookupStrings;

    public static String currentString() {
        return lookupStrings[0] + stringTable[tickCounter];
    }

    public final void run3() {
        tickCounter++;

        if (tickCounter >= stringTable.length) {
            if (MapController.stage == 1) {
                MapController.resetStage();
            }
            if (StateThread.phase == 1) {
                StateThread.resetPhase();
            }
            tickCounter = 0;
            Game3.controller.setMode(3);
        }
        if (tickCounter == 1) {
            start();
        }
    }

    public static void sleepMillis(long l) {
        try {
            sleep(l);
        } catch (Exception ex) {
        }
    }

    public static boolean isBlockedTile(int index) {
        try {
            if (Game3.display != null && Game3.display.player != null) {
                byte[][] blockedTiles = {
                        {0, 4, 5},
                        {0, 4, 5},
                        {0, 4, 5, 6, 7},
                        {0, 4, 5},
                        {0, 4, 5}
                };

                byte aimX = Game3.display.player.aimX;
                if (aimX >= 0 && aimX < blockedTiles.length) {
                    byte[] tiles = blockedTiles[aimX];
                    for (int i = 0; i < tiles.length; i++) {
                        if (index == tiles[i]) return true;
                    }
                    return false;
                }
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    public static void attackNearbyTargets() {
        try {
            if (Game3.display != null && Game3.display.player != null && CharacterSprite.fontData != null && Walker.grid != null) {
                int offset = 0;
                int rightStart = (Game3.display.player.aimX == 2) ? 10 : 8;
                if (rightStart >= CharacterSprite.fontData.length) {
                    rightStart = CharacterSprite.fontData.length - 1;
                }
                int attackIndex = 0;
                for (int i = rightStart; i >= 0; i--) {
                    if (offset > 5) return;
                    if (offset >= 3) {
                        attackIndex = 1;
                    }
                    if (CharacterSprite.fontData[i] <= 0 || isBlockedTile(i)) continue;
                    int weaponSlot = Math.abs(offset - 3 * attackIndex);
                    if (attackIndex >= 0 && attackIndex < Walker.grid.length && Walker.grid[attackIndex] != null) {
                        if (weaponSlot >= 0 && weaponSlot < Walker.grid[attackIndex].length && Walker.grid[attackIndex][weaponSlot] != null) {
                            Walker.grid[attackIndex][weaponSlot].apply(i, false);
                        }
                    }
                    offset++;
                }
            }
        } catch (Exception ex) {
        }
    }

    private void sendAction(int actionId) {
        try {
            GameState3 action = new GameState3();
            action.actionId = actionId;
            ActionTask task = new ActionTask(action, true);
            task.execute();
        } catch (Exception e) {
            System.out.println(lookupStrings[1] + e.getMessage());
        }
    }

    private boolean hasValidWorld() {
        return Game3.display != null && Game3.display.lastSkill != -1;
    }

    private boolean isConnected() {
        try {
            return Game3.display != null && Game3.display.player != null && Game3.display.player.findFirstU() <= 50;
        } catch (Exception ex) {
            return false;
        }
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception ex) {
        }
    }

    public final void run() {
        attackNearbyTargets();
        Walker.grid[GameWorld.actionMode][3].set(3);
        Walker.grid[GameWorld.actionMode][4].set(6);
        Game3.controller.setMode(1);

        if (MapController.stage == 0) {
            MapController.startOnce();
        }
        if (StateThread.phase == 0) {
            StateThread.startOnce();
        }

        while (tickCounter == 1) {
            try {
                int playerStat = Game3.display.player.countItems();
                int isDisplay = Game3.display.player.capacity * 42;
                boolean check = isConnected() || (isDisplay > 0 && playerStat * 100 >= isDisplay * 90);

                if (ScreenManager.screenId != 103 && Game3.activeDisplay == Game3.display) {
                    if (Game3.display.player.status != 3) {
                        InputManager.update();

                        if (Game3.display.player.counts[1] > 0) {
                            new EffectTask(GameState3.current(), 1).execute();
                        }
                        if (Game3.display.player.counts[2] > 0) {
                            new EffectTask(GameState3.current(), 2).execute();
                        }
                        if (Game3.display.player.counts[3] >= 500) {
                            new EffectTask(GameState3.current(), 3).execute();
                        }
                        if (Game3.display.player.counts[4] > 0) {
                            new EffectTask(GameState3.current(), 4).execute();
                        }
                        if (Game3.display.player.counts[5] > 0) {
                            new EffectTask(GameState3.current(), 5).execute();
                        }
                        if (Game3.display.player.counts[94] <= 10 && Game3.display.player.level > 25) {
                            ServerSender.getInstance().buyItem(75);
                            sleepMillis(100L);
                        }
                        if (Game3.display.player.counts[96] <= 10 && Game3.display.player.level > 25) {
                            ServerSender.getInstance().buyItem(77);
                            sleepMillis(100L);
                        }
                        if (Game3.display.player.maxHealth > 0 && Game3.display.player.health < (Game3.display.player.maxHealth * LevelScreen.firstValue / 100)) {
                            Game3.display.triggerSkill(94);
                        }
                        if (Game3.display.player.maxMana > 0 && Game3.display.player.mana < (Game3.display.player.maxMana * LevelScreen.secondValue / 100)) {
                            Game3.display.triggerSkill(96);
                        }
                    }
                }
                if (!hasValidWorld()) {
                    switch (Game3.display.player.aimX) {
                        case 1:
                        case 3:
                        case 4:
                            sendAction(4);
                            break;
                        case 0:
                            sendAction(5);
                            break;
                        case 2:
                            sendAction(4);
                            sendAction(7);
                            break;
                    }
                }
                if (check) {
                    if (Game3.display.autoMode != 103) {
                        pause(500L);
                        removeUnwantedItems();
                        waitForState(103);
                    }
                    if (Game3.display != null && Game3.display.autoMode == 103) {
                        reconnect();
                        pause(500L);
                    }
                }
            } catch (Exception ex) {
            }
            pause(555L);
        }
    }

    public static void removeUnwantedItems() {
        try {
            int deselectedItemIndex = 0;
            int size = CharacterSprite.activeItems.size();
            for (int i = 0; i < size; i++) {
                int previousIndex = deselectedItemIndex;
                ItemInfo5 item = (ItemInfo5) CharacterSprite.activeItems.elementAt(i);
                if (GameAssets.findMapLayer(item.templateId).name.indexOf(lookupStrings[2]) != -1) {
                    ServerSender.getInstance().dropItem(item.price);
                }
                deselectedItemIndex++;
            }
        } catch (Exception ex) {
        }
    }

    // Waits up to 30 polls for the display to reach the given auto mode.
    private boolean waitForState(int expectedState) {
        try {
            int retryCount = 0;
            while (true) {
                if (tickCounter != 1 || retryCount >= 30) return false;
                if (Game3.display != null && Game3.display.autoMode == expectedState) {
                    break;
                }
                sleepMillis(500L);
                retryCount++;
            }
            return true;
        } catch (Exception ex) {
        }
        return false;
    }


    public static void removeIdleEntries() {
        for (int i = 0; i < CharacterSprite.activeItems.size(); i++) {
            ItemInfo5 item = (ItemInfo5) CharacterSprite.activeItems.elementAt(i);
            if (item != null && GameAssets.findMapLayer(item.templateId).type < 13 && item.position == -1 && item.flags != 1 && item.quantity != 0 && item.grade <= 0) {
                ServerSender.getInstance().sellItem(item.price);
            }
        }
    }

    public static void loadEntries() {
        try {
            MapScreen.items = ItemInfo5.listEquippable();

            for (int i = 0; i < MapScreen.items.size(); i++) {
                MapScreen.focusItem = (ItemInfo5) MapScreen.items.elementAt(i);
                ServerSender.getInstance().itemAction(MapScreen.focusItem.price, 4, 0, 0);
            }
        } catch (Exception ex) {
        }
    }

    public static void resetWidgets() {
        try {
            ServerSender.getInstance().setOption(-11, (byte) 0, 4);
            ServerSender.getInstance().setOption(-11, (byte) 1, 0);
            ServerSender.getInstance().setOption(-11, (byte) 0, 4);
            ServerSender.getInstance().setOption(-11, (byte) 1, 1);
            ServerSender.getInstance().setOption(-11, (byte) 0, 4);
            ServerSender.getInstance().setOption(-11, (byte) 1, 2);
            ServerSender.getInstance().setOption(-11, (byte) 0, 5);
            ServerSender.getInstance().setOption(-11, (byte) 1, 0);
            ServerSender.getInstance().setOption(-11, (byte) 0, 5);
            ServerSender.getInstance().setOption(-11, (byte) 1, 1);
            ServerSender.getInstance().setOption(-11, (byte) 0, 5);
            ServerSender.getInstance().setOption(-11, (byte) 1, 2);
        } catch (Exception ex) {
        }
    }


    private void reconnect() {
        try {
            int currentMap = MapController.mapId;
            int mapX = MapController.toX;
            int mapY = MapController.toY;
            ServerSender.getInstance().sendCommand(0);
            pause(500L);

            if (SaveSlotThread.slot == 0) {
                removeIdleEntries();
            } else if (SaveSlotThread.slot == 1) {
                loadEntries();
                pause(1500L);
                resetWidgets();
            }
            pause(1500L);

            boolean movedToMap = false;
            for (int i = 0; i < 5; i++) {
                ServerSender.getInstance().requestMap(currentMap, mapX, mapY);
                if (waitForState(currentMap)) {
                    movedToMap = true;
                    break;
                }
            }
            if (movedToMap) {
                GameWorld.addChatMessage(lookupStrings[3]);
            }
        } catch (Exception ex) {
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[6];

        fillStringTable("", 15529, lookupStrings, 0);
        "".toCharArray()[10] ^= 25558;
        int unusedKey = 0x54327AB0;

        tickCounter = 0;
        String[] messages = new String[2];
        messages[0] = lookupStrings[4];
        messages[1] = lookupStrings[5];
        stringTable = messages;
    }

    // Decodes length-prefixed strings into dest, starting at startIndex.
    private static void fillStringTable(String encoded, int key, String[] dest, int startIndex) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int toggle = i % 7;
            int mask;

            switch (toggle) {
                case 0:
                    mask = 0x64DE;
                    break;
                case 1:
                    mask = 0xE73D;
                    break;
                case 2:
                    mask = 0x4B62;
                    break;
                case 3:
                    mask = 0x8E09;
                    break;
                case 4:
                    mask = 0xB8B6;
                    break;
                case 5:
                    mask = 0x6B04;
                    break;
                default:
                    mask = 0x102A;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        int pos = 0;
        int destIndex = startIndex;
        while (pos < chars.length) {
            int strLen = chars[pos];
            dest[destIndex] = new String(chars, pos + 1, strLen).intern();
            pos = pos + strLen + 1;
            destIndex++;
        }
    }

    private static int lookupCode(int code) {
        switch (code) {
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

    static {
        Static.regClass(260);
        cinitclone();
    }

    public static void clears() {
    }
}

package game.dorrara3;

import d.Static;

public final class GameThread extends Thread implements Action {
   public static String[] textTable;
   public static int index;
   private static String[] labelTable;

   static {
      Static.regClass(260);
      initStrings();
   }

   public static String currentLabel() {
      return labelTable[(983 - 424 ^ 228) - (1250 - 304 ^ 377)] + textTable[index];
   }

   public final void advance() {
      index += 0x65 ^ 100;
      if (index >= textTable.length) {
         if (MapController.state == (0x264 ^ 613)) {
            MapController.stopWalking();
         }

         if (CommandWorker.index == 381 - 380) {
            CommandWorker.resetIndex();
         }

         index = 0xd8 ^ 0xd8;
         Game3.panel.setMode(444 - 424 ^ 23);
      }

      if (index == (257 - 136 ^ 120)) {
         start();
      }
   }

   public static void pause(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception e) {
      }
   }

   public static boolean isTileBlocked(int index) {
      try {
         if (Game3.player != null && Game3.player.data != null) {
            byte[][] blockedMaps = new byte[][]{
               {0, 4, 5},
               {0, 4, 5},
               {0, 4, 5, 6, 7},
               {0, 4, 5},
               {0, 4, 5}
            };
            byte[][] allowedTiles = blockedMaps;
            byte slot = Game3.player.data.frameSlot;
            if (slot >= 0 && slot < allowedTiles.length) {
               for (int i = 0; i < allowedTiles[slot].length; i++) {
                  if (index == allowedTiles[slot][i]) {
                     return true;
                  }
               }

               return (716 - 417 ^ 0x12b) != 0;
            } else {
               return 601 - 601 != 0;
            }
         } else {
            return (0x32c ^ 0x32c) != 0;
         }
      } catch (Exception e) {
         return (716 - 417 ^ 0x12b) != 0;
      }
   }

   public static void markVisibleTiles() {
      try {
         if (Game3.player != null && Game3.player.data != null && Actor.actionTable != null && Sprite.grid != null) {
            int groupIndex = 0xa7 ^ 167;
            int blockIndex = 0x3db ^ 987;
            int maxIndex;
            if (Game3.player.data.frameSlot == (704 - 392 ^ 0x13a)) {
               maxIndex = 197 - 156 ^ 0x23;
            } else {
               maxIndex = 543 - 286 ^ 0x109;
            }

            if (maxIndex >= Actor.actionTable.length) {
               maxIndex = Actor.actionTable.length - (468 - 33 ^ 0x1b2);
            }

            for (int slot = maxIndex; slot >= 0; slot--) {
               if (blockIndex > (0x3d ^ 0x38)) {
                  break;
               }

               if (blockIndex >= 835 - 832) {
                  groupIndex = 0x281 ^ 0x280;
               }

               if (Actor.actionTable[slot] > 0 && !isTileBlocked(slot)) {
                  int listIndex = Math.abs(blockIndex - 3 * groupIndex);
                  if (groupIndex >= 0
                     && groupIndex < Sprite.grid.length
                     && Sprite.grid[groupIndex] != null
                     && listIndex >= 0
                     && listIndex < Sprite.grid[groupIndex].length
                     && Sprite.grid[groupIndex][listIndex] != null) {
                     Sprite.grid[groupIndex][listIndex].assign(slot, 673 - 673 != 0);
                  }

                  blockIndex++;
               }
            }
         }
      } catch (Exception e) {
      }
   }

   private void sendCommand(int commandId) {
      try {
         Board2 request = new Board2();
         request.command = commandId;
         (new UnitOrder(request, 80 - 81 != 0)).execute();
      } catch (Exception e) {
         System.out.println(labelTable[(664 - 459 ^ 428) - (0x21f ^ 895)] + e.getMessage());
      }
   }

   private boolean hasActiveView() {
      return Game3.player != null ? Game3.player.viewId != 37 - 38 : 92 - 92 != 0;
   }

   private boolean isHpLow() {
      try {
         return Game3.player == null ? 178 - 178 != 0 : (Game3.player.data == null ? 178 - 178 != 0 : Game3.player.data.findTimerValue() <= 579 - 529);
      } catch (Exception e) {
         return 178 - 178 != 0;
      }
   }

   public static void delay(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception e) {
      }
   }

   @Override
   public final void run() {
      markVisibleTiles();
      Sprite.grid[GameScreen.counter][872 - 431 ^ 442].setAction(0xb6 ^ 0xb5);
      Sprite.grid[GameScreen.counter][631 - 367 ^ 0x10c].setAction(968 - 962);
      Game3.panel.setMode(216 ^ 217);
      if (MapController.state == 0) {
         MapController.startWalking();
      }

      if (CommandWorker.index == 0) {
         CommandWorker.startIfIdle();
      }

      while (index == (545 - 258 ^ 0x11e)) {
         try {
            int total = Game3.player.data.countItems();
            int threshold = Game3.player.data.drawBodyFlag * (685 - 450 ^ 193);
            // Set when the character has to go back to map 103
            int eligible;
            if (!this.isHpLow() && (threshold <= 0 || total * (0x133 ^ 343) < threshold * (0x23a ^ 0x260))) {
               eligible = 0x191 ^ 401;
            } else {
               eligible = 266 - 265;
            }

            if (TileMap.mapId != 134 - 31 && Game3.focused == Game3.player && Game3.player.data.status != (902 - 419 ^ 0x1e0)) {
               OptionsScreen.applyOptions();
               if (Game3.player.data.counts[886 - 885] > 0) {
                  new ButtonAction(Board2.instance(), 674 - 235 ^ 438).createHandler();
               }

               if (Game3.player.data.counts[602 - 194 ^ 410] > 0) {
                  new ButtonAction(Board2.instance(), 61 - 52 ^ 11).createHandler();
               }

               if (Game3.player.data.counts[486 - 64 ^ 421] >= (724 - 223 ^ 1)) {
                  new ButtonAction(Board2.instance(), 416 - 313 ^ 100).createHandler();
               }

               if (Game3.player.data.counts[532 - 78 ^ 0x1c2] > 0) {
                  new ButtonAction(Board2.instance(), 0x36e ^ 874).createHandler();
               }

               if (Game3.player.data.counts[314 - 261 ^ 48] > 0) {
                  new ButtonAction(Board2.instance(), 700 - 695).createHandler();
               }

               if (Game3.player.data.counts[0x76 ^ 0x28] <= 864 - 854 && Game3.player.data.cursorX > 677 - 652) {
                  PacketSender2.getInstance().sendByteFlush(537 - 462);
                  pause(100L);
               }

               if (Game3.player.data.counts[996 - 900] <= (346 - 88 ^ 0x108) && Game3.player.data.cursorX > 158 - 133) {
                  PacketSender2.getInstance().sendByteFlush(536 - 349 ^ 246);
                  pause(100L);
               }

               if (Game3.player.data.maxHp > 0 && Game3.player.data.hp < Game3.player.data.maxHp * GameScreen3.valueA / (427 - 327)) {
                  Game3.player.useSkill(282 - 188);
               }

               if (Game3.player.data.sizeX > 0 && Game3.player.data.sizeY < Game3.player.data.sizeX * GameScreen3.valueB / (0x6f ^ 11)) {
                  Game3.player.useSkill(0x14b ^ 0x12b);
               }
            }

            if (!this.hasActiveView()) {
               byte bodyFlag = Game3.player.data.frameSlot;
               if (bodyFlag != (0x3db ^ 986) && bodyFlag != 95 - 92 && bodyFlag != 655 - 651) {
                  if (bodyFlag == 0) {
                     this.sendCommand(0x3a9 ^ 0x3ac);
                  } else if (bodyFlag == (473 - 249 ^ 0xe2)) {
                     this.sendCommand(65 ^ 69);
                     this.sendCommand(0x29d ^ 0x29a);
                  }
               } else {
                  this.sendCommand(884 - 880);
               }
            }

            if (eligible != 0) {
               if (Game3.player.mapId != (0x2d2 ^ 0x2b5)) {
                  delay(500L);
                  refreshInventory();
                  this.waitForState(719 - 616);
               }

               if (Game3.player != null && Game3.player.mapId == (0x9f ^ 248)) {
                  this.enterArea();
                  delay(500L);
               }
            }
         } catch (Exception e) {
         }

         delay(555L);
      }
   }

   public static void refreshInventory() {
      try {
         int size = Actor.itemCache.size();

         for (int position = 259 - 6 ^ 0xfd; position < size; position++) {
            ItemEntry item = (ItemEntry)Actor.itemCache.elementAt(position);
            if (GameAssets.findTileSet(item.templateId).name.indexOf(labelTable[857 - 644 - (149 ^ 199) ^ 521 - 392]) != 990 - 991) {
               PacketSender2.getInstance().sendIntValue(item.level);
            }
         }
      } catch (Exception e) {
      }
   }

   // Polls up to 30 times for the player to arrive on the given map.
   private boolean waitForState(int targetZone) {
      try {
         for (int attempt = 267 - 151 ^ 0x74; index == 620 - 619 && attempt < (0x10d ^ 0x113); attempt++) {
            if (Game3.player != null && Game3.player.mapId == targetZone) {
               return 220 - 219 != 0;
            }

            pause(500L);
         }
      } catch (Exception e) {
      }

      return (0x20b ^ 0x20b) != 0;
   }

   public static void pickupNearby() {
      for (int count = 616 - 122 ^ 0x1ee; count < Actor.itemCache.size(); count++) {
         ItemEntry item = (ItemEntry)Actor.itemCache.elementAt(count);
         if (item != null
            && GameAssets.findTileSet(item.templateId).type < 884 - 871
            && item.position == 581 - 582
            && item.lockedFlag != (641 - 235 ^ 0x197)
            && item.quantity != 0
            && item.upgradeLevel <= 0) {
            PacketSender2.getInstance().sendByteFlushed(item.level);
         }
      }
   }

   public static void refreshList() {
      try {
         GridScreen.items = ItemEntry.filterEquippable();

         for (int i = 0; i < GridScreen.items.size(); i++) {
            GridScreen.selectedItem = (ItemEntry)GridScreen.items.elementAt(i);
            PacketSender2.getInstance().sendIntFields(GridScreen.selectedItem.level, 153 - 149, 526 ^ 526, 938 - 938);
         }
      } catch (Exception e) {
      }
   }

   public static void initSlots() {
      try {
         int[][] packets = new int[][]{
            {-11, 0, 4},
            {-11, 1, 0},
            {-11, 0, 4},
            {-11, 1, 1},
            {-11, 0, 4},
            {-11, 1, 2},
            {-11, 0, 5},
            {-11, 1, 0},
            {-11, 0, 5},
            {-11, 1, 1},
            {-11, 0, 5},
            {-11, 1, 2}
         };

         for (int i = 0; i < packets.length; i++) {
            PacketSender2.getInstance().sendShortByteInt(packets[i][0], (byte)packets[i][1], packets[i][2]);
         }
      } catch (Exception e) {
      }
   }

   private void enterArea() {
      try {
         int targetZone = MapController.targetZone;
         int toX = MapController.toX;
         int toY = MapController.toY;
         PacketSender2.getInstance().sendByteOnly(152 - 92 ^ 0x3c);
         delay(500L);
         if (SaveSlotCycler.slot == 0) {
            pickupNearby();
         } else if (SaveSlotCycler.slot == (459 - 24 ^ 0x1b2)) {
            refreshList();
            delay(1500L);
            initSlots();
         }

         delay(1500L);
         int zoneAttempted = 0x8e ^ 0x8e;

         for (int i = 0; i < (594 - 385 ^ 0xd4); i++) {
            PacketSender2.getInstance().sendTripleAndClear(targetZone, toX, toY);
            if (this.waitForState(targetZone)) {
               zoneAttempted = 463 - 327 ^ 0x89;
               break;
            }
         }

         if (zoneAttempted != 0) {
            GameScreen.showInfo(labelTable[(632 - 317 ^ 0x70) - (1080 - 863) ^ (0x2b8 ^ 0x2c9)]);
         }
      } catch (Exception e) {
      }
   }

   public static void initStrings() {
      labelTable = new String[(0x319 ^ 1004) - (643 - 400 ^ 186) ^ (0x33f ^ 0x395)];
      decodeStrings("", (15651 - 253 ^ 0x1bd) - (267 - 198 ^ 0x27) ^ (367 - 174 ^ 0x151), labelTable, 1190 - 342 - (1189 - 341));
      "".toCharArray()[623 - 394 ^ 239] ^= 25717 - 119 ^ 40;
      int mask = (0x255 ^ 0x5667) << (537 - 116 ^ 0x1b5) | 0x25e ^ 0x78ee;
      index = 604 - 243 ^ 361;
      String[] labels = new String[989 - 487 ^ 500];
      labels[850 - 850] = labelTable[0xbf ^ 0x29c ^ (0x177 ^ 0x350)];
      labels[664 - 663] = labelTable[1534 - 699 - (812 - 396) ^ (595 - 116 ^ 0x79)];
      textTable = labels;
   }

   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 0x31d ^ 0x31c;
         case 2:
            return 493 - 491;
         case 3:
            return 352 - 349;
         case 4:
            return 0x3bd ^ 0x3b9;
         case 5:
            return 176 - 141 ^ 38;
         default:
            return 267 - 267;
      }
   }

   // Each decoded entry is a length char followed by that many chars.
   private static void decodeStrings(String encoded, int key, String[] output, int start) {
      char[] chars = encoded.toCharArray();

      for (int pos = 0; pos < chars.length; pos++) {
         int charKey;
         switch (pos % (0x3e4 ^ 0x3e3)) {
            case 0:
               charKey = 26293 - 334 ^ 0x1b9;
               break;
            case 1:
               charKey = 59468 - 156 ^ 0x8d;
               break;
            case 2:
               charKey = 0x345 ^ 0x4827;
               break;
            case 3:
               charKey = 36438 - 77;
               break;
            case 4:
               charKey = 0x1c3 ^ 0xb975;
               break;
            case 5:
               charKey = 27802 - 406;
               break;
            default:
               charKey = 4476 - 328 ^ 0x1e;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ charKey);
      }

      int offset = 0;

      for (int slot = start; offset < chars.length; slot++) {
         int length = chars[offset++];
         output[slot] = new String(chars, offset, length).intern();
         offset += length;
      }
   }

   public static void clears() {
   }
}

package game.dorrara8;

import j.Static;

public final class GameThread extends Thread implements Action {
   public static int stageIndex;
   public static String[] labels;
   private static String[] decodedStrings;

   static {
      Static.regClass(260);
      cinitclone();
   }

   public static String currentLabel() {
      return decodedStrings[0] + labels[stageIndex];
   }

   public final void run4() {
      stageIndex += 179 - 178;
      if (stageIndex >= labels.length) {
         if (MapController.status == 616 - 615) {
            MapController.reset();
         }

         if (TimedActionThread.status == 164 - 163) {
            TimedActionThread.resetStep();
         }

         stageIndex = 0;
         Game3.menu.selectTab(3);
      }

      if (stageIndex == 1) {
         this.start();
      }

   }

   public static void sleepMs(long ms) {
      try {
         sleep(ms);
      } catch (Exception e) {
      }

   }

   public static boolean isRestricted(int skillIndex) {
      try {
         if (Game3.display != null && Game3.display.player != null) {
            // one list of skipped indices per class type
            byte[][] lists = new byte[5][];
            byte[] list0 = new byte[3];
            list0[0] = 0;
            list0[1] = 4;
            list0[2] = 5;
            lists[0] = list0;
            byte[] list1 = new byte[3];
            list1[0] = 0;
            list1[1] = 4;
            list1[2] = 5;
            lists[1] = list1;
            byte[] list2 = new byte[5];
            list2[0] = 0;
            list2[1] = 4;
            list2[2] = 5;
            list2[3] = 6;
            list2[4] = 7;
            lists[2] = list2;
            byte[] list3 = new byte[3];
            list3[0] = 0;
            list3[1] = 4;
            list3[2] = 5;
            lists[3] = list3;
            byte[] list4 = new byte[3];
            list4[0] = 0;
            list4[1] = 4;
            list4[2] = 5;
            lists[4] = list4;
            byte classType = Game3.display.player.classType;
            if (classType >= 0 && classType < lists.length) {
               for (int index = 0; index < lists[classType].length; ++index) {
                  if (skillIndex == lists[classType][index]) {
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

   public static void processRegions() {
      try {
         if (Game3.display != null && Game3.display.player != null && SpriteActor.skillLevels != null && MapWalker.keys != null) {
            int col = 0;
            int row = 0;
            int startIndex = Game3.display.player.classType == 2 ? 10 : 8;
            if (startIndex >= SpriteActor.skillLevels.length) {
               startIndex = SpriteActor.skillLevels.length - 1;
            }

            for (int skillIndex = startIndex; skillIndex >= 0; --skillIndex) {
               if (row > 5) {
                  return;
               }

               if (row >= 3) {
                  col = 1;
               }

               if (SpriteActor.skillLevels[skillIndex] > 0 && !isRestricted(skillIndex)) {
                  int slot = Math.abs(row - 3 * col);
                  if (col >= 0 && col < MapWalker.keys.length && MapWalker.keys[col] != null && slot >= 0 && slot < MapWalker.keys[col].length && MapWalker.keys[col][slot] != null) {
                     MapWalker.keys[col][slot].assignSkill(skillIndex, false);
                  }

                  ++row;
               }
            }
         }
      } catch (Exception e) {
      }

   }

   private void sendTask(int taskId) {
      try {
         WorldMapScreen screen = new WorldMapScreen();
         screen.taskId = taskId;
         (new ActionTask(screen, true)).execute();
      } catch (Exception e) {
         System.out.println(decodedStrings[1] + e.getMessage());
      }

   }

   private boolean hasSession() {
      return Game3.display != null && Game3.display.sessionId != -1;
   }

   private boolean isLowEnergy() {
      try {
         return Game3.display != null && Game3.display.player != null && Game3.display.player.getEnergy() <= 50;
      } catch (Exception e) {
         return false;
      }
   }

   public static void pauseMs(long ms) {
      try {
         sleep(ms);
      } catch (Exception e) {
      }

   }

   public final void run() {
      processRegions();
      MapWalker.keys[GameScreen2.count][3].assignAction(3);
      MapWalker.keys[GameScreen2.count][4].assignAction(6);
      Game3.menu.selectTab(1);
      if (MapController.status == 0) {
         MapController.begin();
      }

      if (TimedActionThread.status == 0) {
         TimedActionThread.begin();
      }

      while (stageIndex == 1) {
         try {
            int itemCount = Game3.display.player.countItems();
            int capacity = Game3.display.player.bagSize * 42;
            // return to map 103 when energy is low or the bag is at least 90% full
            boolean shouldReturn = this.isLowEnergy() || capacity > 0 && itemCount * 100 >= capacity * 90;
            if (ItemTable2.stateId != 103 && Game3.currentScreen == Game3.display && Game3.display.player.state != 3) {
               InputManager.refresh();
               if (Game3.display.player.itemCounts[1] > 0) {
                  (new EffectTask(WorldMapScreen.current(), 1)).launch();
               }

               if (Game3.display.player.itemCounts[2] > 0) {
                  (new EffectTask(WorldMapScreen.current(), 2)).launch();
               }

               if (Game3.display.player.itemCounts[3] >= 500) {
                  (new EffectTask(WorldMapScreen.current(), 3)).launch();
               }

               if (Game3.display.player.itemCounts[4] > 0) {
                  (new EffectTask(WorldMapScreen.current(), 4)).launch();
               }

               if (Game3.display.player.itemCounts[5] > 0) {
                  (new EffectTask(WorldMapScreen.current(), 5)).launch();
               }

               if (Game3.display.player.itemCounts[94] <= 10 && Game3.display.player.level > 25) {
                  PacketSender.getInstance().buyItem(75);
                  sleepMs(100L);
               }

               if (Game3.display.player.itemCounts[96] <= 10 && Game3.display.player.level > 25) {
                  PacketSender.getInstance().buyItem(77);
                  sleepMs(100L);
               }

               if (Game3.display.player.maxHp > 0 && Game3.display.player.hp < Game3.display.player.maxHp * AutoConfig.hpPercent / 100) {
                  Game3.display.useItem(94);
               }

               if (Game3.display.player.maxMp > 0 && Game3.display.player.mp < Game3.display.player.maxMp * AutoConfig.mpPercent / 100) {
                  Game3.display.useItem(96);
               }
            }

            if (!this.hasSession()) {
               byte classType = Game3.display.player.classType;
               if (classType != 1 && classType != 3 && classType != 4) {
                  if (classType == 0) {
                     this.sendTask(5);
                  } else if (classType == 2) {
                     this.sendTask(4);
                     this.sendTask(7);
                  }
               } else {
                  this.sendTask(4);
               }
            }

            if (shouldReturn) {
               if (Game3.display.mapId != 103) {
                  pauseMs(500L);
                  notifyStateChanges();
                  this.waitForState(103);
               }

               if (Game3.display != null && Game3.display.mapId == 103) {
                  this.connectAndLogin();
                  pauseMs(500L);
               }
            }
         } catch (Exception e) {
         }

         pauseMs(555L);
      }

   }

   public static void notifyStateChanges() {
      try {
         int counter = 0;
         int size = SpriteActor.items.size();

         for (int i = 0; i < size; ++i) {
            int previous = counter;
            GameItem item = (GameItem) SpriteActor.items.elementAt(i);
            if (GameAssets.findSpriteByMark(item.templateId).name.indexOf(decodedStrings[2]) != -1) {
               PacketSender.getInstance().discardItem(item.bonus);
            }
            ++counter;
         }
      } catch (Exception e) {
      }

   }

   private boolean waitForState(int targetMap) {
      try {
         int attempt = 0;

         while (stageIndex == 1 && attempt < 30) {
            if (Game3.display != null && Game3.display.mapId == targetMap) {
               return true;
            }

            sleepMs(500L);
            ++attempt;
         }
      } catch (Exception e) {
      }

      return false;
   }

   public static void queueAttacks() {
      for (int i = 0; i < SpriteActor.items.size(); ++i) {
         GameItem item = (GameItem) SpriteActor.items.elementAt(i);
         if (item != null && GameAssets.findSpriteByMark(item.templateId).kind < 13 && item.affixIndex == -1 && item.bound != 1 && item.durability != 0 && item.stack <= 0) {
            PacketSender.getInstance().sellItem(item.bonus);
         }
      }

   }

   public static void refreshInventory() {
      try {
         InventoryScreen.levels = GameItem.listEquippable();

         for (int i = 0; i < InventoryScreen.levels.size(); ++i) {
            InventoryScreen.focusedLevel = (GameItem) InventoryScreen.levels.elementAt(i);
            PacketSender.getInstance().moveItem(InventoryScreen.focusedLevel.bonus, 4, 0, 0);
         }
      } catch (Exception e) {
      }

   }

   public static void sendStartup() {
      try {
         PacketSender.getInstance().setOption(-11, (byte) 0, 4);
         PacketSender.getInstance().setOption(-11, (byte) 1, 0);
         PacketSender.getInstance().setOption(-11, (byte) 0, 4);
         PacketSender.getInstance().setOption(-11, (byte) 1, 1);
         PacketSender.getInstance().setOption(-11, (byte) 0, 4);
         PacketSender.getInstance().setOption(-11, (byte) 1, 2);
         PacketSender.getInstance().setOption(-11, (byte) 0, 5);
         PacketSender.getInstance().setOption(-11, (byte) 1, 0);
         PacketSender.getInstance().setOption(-11, (byte) 0, 5);
         PacketSender.getInstance().setOption(-11, (byte) 1, 1);
         PacketSender.getInstance().setOption(-11, (byte) 0, 5);
         PacketSender.getInstance().setOption(-11, (byte) 1, 2);
      } catch (Exception e) {
      }

   }

   private void connectAndLogin() {
      try {
         int mapId = MapController.mapId;
         int toX = MapController.toX;
         int toY = MapController.toY;
         PacketSender.getInstance().openShop(0);
         pauseMs(500L);
         if (SaveThread.mode == 0) {
            queueAttacks();
         } else if (SaveThread.mode == 1) {
            refreshInventory();
            pauseMs(1500L);
            sendStartup();
         }

         pauseMs(1500L);
         boolean arrived = false;

         for (int attempt = 0; attempt < 5; ++attempt) {
            PacketSender.getInstance().teleport(mapId, toX, toY);
            if (this.waitForState(mapId)) {
               arrived = true;
               break;
            }
         }

         if (arrived) {
            GameScreen2.queueMessage(decodedStrings[3]);
         }
      } catch (Exception e) {
      }

   }

   public static void cinitclone() {
      decodedStrings = new String[6];
      decodeStrings("", 15529, decodedStrings, 0);
      "".toCharArray()[10] ^= 25558;
      int marker = 0x54327AB0;
      stageIndex = 0;
      String[] names = new String[2];
      names[0] = decodedStrings[4];
      names[1] = decodedStrings[5];
      labels = names;
   }

   private static int levelOrZero(int value) {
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

   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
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

         chars[i] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }

   }

   public static void clears() {
   }
}

/*
 * Runs a background loop that repeatedly acts on the player's game state until a menu action
 * switches it off. perform moves the static index between 0 and 1. Reaching 1 starts the thread.
 * Wrapping past the end resets MapController and TaskThread and returns index to 0. run fills six
 * map cells, then loops every 555 ms while index stays 1: it spawns tasks for active buffs, sends
 * packets when some buffs run low, changes display mode on low mp or sp, runs actions by aim mode,
 * and may wait for attack mode 103 before calling doRefresh to handle items and resend a map
 * target. The strings and entries used by every method are decoded once when the class loads.
 */
package i.dorrara;

import i.Static;

/**
 * Implements MenuAction so perform can serve as the menu callback, and extends Thread so run is
 * the worker body that perform starts.
 */
public final class ClientState extends Thread implements MenuAction {

  /**
   * Position in entries: 0 means stopped and 1 keeps the loop in run going, and waitForState gives
   * up as soon as it leaves 1.
   */
  public static int index;

  /**
   * Six strings filled by decodeStrings in cinitclone; slots 0 to 3 serve as a prefix and messages
   * here, and slots 4 and 5 become the two entries.
   */
  private static String[] strings;

  public static String currentEntry() {
    // Prefixes strings[0] to the label of the current entry, so with index 1 it yields strings[0]
    // followed by entries[1].
    return strings[(983 - 424) ^ 0xe4 ^ (1250 - 304) ^ 0x179] + entries[index];
  }

  /**
   * Each call steps index by one. From 0 it becomes 1 and the thread is started. From 1 it reaches
   * 2, which equals entries.length, so MapController state 1 and TaskThread title index 1 are
   * reset, index returns to 0 and the sequencer is set to step 3, which also ends the loop in run.
   */
  public final void perform() {
    index += (0x65) ^ 0x64;
    if (index >= entries.length) {
      if (MapController.state == ((0x264) ^ 0x265)) {
        MapController.resetState();
      }
      if (TaskThread.titleIndex == (381 - 380)) {
        TaskThread.reset();
      }
      index = (0xd8) ^ 0xd8;
      Game.sequencer.setStep((444 - 424) ^ 0x17);
    }
    if (index == ((257 - 136) ^ 0x78)) {
      start();
    }
  }

  /**
   * Sleeps for the given time and swallows any exception, including an interrupt, so callers carry
   * on as if the full delay passed.
   */
  public static void pauseMillis(long ms) {
    try {
      Thread.sleep(ms);
    } catch (Exception e) {
    }
  }

  /**
   * Returns true only when display and player exist, player.aimX selects one of the five rows
   * below, and i is one of that row's slot values. An out-of-range aimX, a missing player or any
   * exception yields false.
   */
  public static boolean isBlocked(int i) {
    try {
      if (Game.display != null && Game.display.player != null) {
        // Slot indexes that are skipped for each aim mode
        byte[][] blocked = new byte[(101 - 96)][];
        byte[] row = new byte[(585 - 582)];
        row[(0x363) ^ 0x363] = (byte) (833 - 833);
        row[(196 - 191) ^ 4] = (byte) (171 - 99) ^ 0x4c;
        row[(451 - 7) ^ 0x1be] = (byte) (62 - 57);
        blocked[(0xa9) ^ 0xa9] = row;
        row = new byte[(0x295) ^ 0x296];
        row[(832) - 832] = (byte) (901 - 425 ^ 0x1dc);
        row[(0x25c) ^ 0x25d] = (byte) (0x25b ^ 0x25f);
        row[(320 - 203) ^ 0x77] = (byte) (598 - 593);
        blocked[(564 - 563)] = row;
        row = new byte[(0x2aa) ^ 0x2af];
        row[(25 - 25)] = (byte) (973 - 973);
        row[(961 - 496) ^ 0x1d0] = (byte) (929 - 925);
        row[(175 - 47) ^ 0x82] = (byte) (253 - 248);
        row[(0xdc) ^ 0xdf] = (byte) (0xa1 ^ 0xa7);
        row[(357 - 353)] = (byte) (686 - 477 ^ 0xd6);
        blocked[(0x341) ^ 0x343] = row;
        row = new byte[(208 - 205)];
        row[(0x2df) ^ 0x2df] = (byte) (447 - 358) ^ 0x59;
        row[(453 - 302) ^ 0x96] = (byte) (800 - 396 ^ 0x190);
        row[(917 - 915)] = (byte) (639 - 634);
        blocked[(0x266) ^ 0x265] = row;
        row = new byte[(484 - 481)];
        row[(0xa6) ^ 0xa6] = (byte) (0x3e1 ^ 0x3e1);
        row[(0x11a) ^ 0x11b] = (byte) (0x1bd ^ 0x1b9);
        row[(648 - 646)] = (byte) (455 - 328) ^ 0x7a;
        blocked[(711 - 373) ^ 0x156] = row;
        if (Game.display.player.aimX >= 0 && Game.display.player.aimX < blocked.length) {
          byte[] values = blocked[Game.display.player.aimX];
          for (int j = (0x2f3) ^ 0x2f3; j < values.length; j++) {
            if (i == values[j]) {
              return ((0x10e) ^ 0x10f) != 0;
            }
          }

          return ((716 - 417) ^ 0x12b) != 0;
        } else {
          return (601 - 601) != 0;
        }
      }
    } catch (Exception _ex) {
      return ((716 - 417) ^ 0x12b) != 0;
    }
    return ((0x32c) ^ 0x32c) != 0;
  }

  public static void refreshEntries() {
    try {
      if (Game.display != null && Game.display.player != null
          && CharacterSprite.byteBuffer != null && MapCanvas.cells != null) {
        int j = (0xa7) ^ 0xa7;
        int i = (0x3db) ^ 0x3db;
        // The scan starts at slot 10 when aimX is 2 and at slot 8 otherwise, clamped to the last
        // buffer index for shorter buffers, so a buffer of length 5 starts at 4.
        int l = (Game.display.player.aimX == ((704 - 392) ^ 0x13a)) ? ((197 - 156) ^ 0x23)
            : ((543 - 286) ^ 0x109);
        if (l >= CharacterSprite.byteBuffer.length) {
          l = CharacterSprite.byteBuffer.length - ((468 - 33) ^ 0x1b2);
        }
        for (int i1 = l; i1 >= 0; i1--) {
          // i counts the cells already filled, and the method returns once six are placed.
          if (i > ((0x3d) ^ 0x38)) {
            return;
          }
          // The first three hits go to row 0, and from the fourth on j switches to row 1.
          if (i >= (835 - 832)) {
            j = (0x281) ^ 0x280;
          }
          if (CharacterSprite.byteBuffer[i1] > 0 && !isBlocked(i1)) {
            // Column is i minus 3 per row, so i = 0, 1, 2 land in row 0 at columns 0, 1, 2 and i =
            // 3, 4, 5 in row 1 at columns 0, 1, 2. i only advances for slots actually used.
            int j1 = Math.abs(i - ((284 - 281) * j));
            if (j >= 0 && j < MapCanvas.cells.length
                && MapCanvas.cells[j] != null && j1 >= 0
                && j1 < MapCanvas.cells[j].length
                && MapCanvas.cells[j][j1] != null) {
              MapCanvas.cells[j][j1].assign(i1,
                  ((0x290) ^ 0x290) != 0);
            }
            i++;
          }
        }

      }
    } catch (Exception _ex) {
    }
  }

  /**
   * Wraps the code in a GameState3 and executes it through ActionCommand2 with the flag true.
   * Failures are printed with strings[1] as prefix and are not rethrown.
   */
  private void runAction(int i) {
    try {
      GameState3 state = new GameState3();
      state.actionCode = i;
      new ActionCommand2(state, ((0x4f) ^ 0x4e) != 0).execute();
    } catch (Exception exception) {
      System.out.println(strings[((664 - 459) ^ 0x1ac)
          - ((0x21f) ^ 0x37f)]
          + exception.getMessage());
    }
  }

  /**
   * True when a display exists and its cutsceneState is not -1, false otherwise.
   */
  private boolean hasSession() {
    if (Game.display != null
        && Game.display.cutsceneState != (37 - 38)) {
      return ((899 - 497) ^ 0x193) != 0;
    } else {
      return (92 - 92) != 0;
    }
  }

  /**
   * True only when the player's first item value is 50 or less. A missing display or player, or an
   * exception, gives false.
   */
  private boolean isIdle() {
    try {
      if (Game.display != null && Game.display.player != null
          && Game.display.player.getFirstItemValue() <= (579 - 529)) {
        return ((700 - 322) ^ 0x17b) != 0;
      }
    } catch (Exception _ex) {
      return (178 - 178) != 0;
    }
    return ((0x111) ^ 0x111) != 0;
  }

  public static void pause(long ms) {
    try {
      Thread.sleep(ms);
    } catch (Exception e) {
    }
  }

  public final void run() {
    refreshEntries();
    // On the current layer's row, column 3 gets action 3 and column 4 gets action 6, after
    // refreshEntries has filled columns 0 to 2.
    MapCanvas.cells[GameScreen2.currentLayer][((872 - 431)
        ^ 0x1ba)].setAction((0xb6) ^ 0xb5);
    MapCanvas.cells[GameScreen2.currentLayer][((631 - 367)
        ^ 0x10c)].setAction((968 - 962));
    Game.sequencer.setStep(((0xd8) ^ 0xd9));
    // MapController and TaskThread are started only from their zero state, while perform resets
    // them only from state 1.
    if (MapController.state == 0) {
      MapController.tryStart();
    }
    if (TaskThread.titleIndex == 0) {
      TaskThread.startOnce();
    }
    // Keeps working while index is 1
    while (index == ((545 - 258) ^ 0x11e)) {
      try {
        int i = Game.display.player.hud();
        // Engine times 42 is the threshold. shouldAttack is 0 only when not idle and either the
        // threshold is 0 or less or hud*100 is below threshold*90. For example, engine 10 gives
        // 420, and hud 400 gives 40000 against 37800, so shouldAttack stays 1.
        int mpNeeded = Game.display.player.engine * ((685 - 450) ^ 0xc1);
        int shouldAttack = (!isIdle() && (mpNeeded <= 0 || i * ((0x133)
            ^ 0x157) < mpNeeded * ((0x23a) ^ 0x260))) ? (0x191) ^ 0x191
            : (266 - 265);
        // Upkeep runs only off map 103, when the display is the last shown screen and the player
        // kind is not 3.
        if (MapLoader.mapId != (134 - 31) && Game.lastScreen == Game.display
            && Game.display.player.kind != ((902 - 419) ^ 0x1e0)) {
          OptionsScreen.applyEnabledOptions();
          // Each of buffs 1, 2, 4 and 5 that is positive spawns a SpawnTask with the same number,
          // while buff 3 must reach 500 first.
          if (Game.display.player.buffs[(886 - 885)] > 0) {
            new SpawnTask(GameState3.getDispatcher(),
                ((674 - 235) ^ 0x1b6)).spawn();
          }
          if (Game.display.player.buffs[((602 - 194)
              ^ 0x19a)] > 0) {
            new SpawnTask(GameState3.getDispatcher(),
                ((61 - 52) ^ 0xb)).spawn();
          }
          if (Game.display.player.buffs[((486 - 64)
              ^ 0x1a5)] >= ((724 - 223)
              ^ 1)) {
            new SpawnTask(GameState3.getDispatcher(),
                ((416 - 313) ^ 0x64))
                .spawn();
          }
          if (Game.display.player.buffs[((532 - 78)
              ^ 0x1c2)] > 0) {
            new SpawnTask(GameState3.getDispatcher(),
                ((0x36e) ^ 0x36a)).spawn();
          }
          if (Game.display.player.buffs[((314 - 261)
              ^ 0x30)] > 0) {
            new SpawnTask(GameState3.getDispatcher(),
                (700 - 695)).spawn();
          }
          // When buff 94 or buff 96 is 10 or less and layerCount exceeds 25, one byte (75 or 77)
          // is flushed and the loop waits 100 ms so consecutive packets are spaced.
          if (Game.display.player.buffs[((0x76) ^ 0x28)] <= ((864 - 854)) && Game.display.player.layerCount > ((677 - 652))) {
            PacketSender.getInstance().sendByteFlush((537 - 462));
            pauseMillis(100L);
          }
          if (Game.display.player.buffs[((996 - 900))] <= ((346 - 88) ^ 0x108) && Game.display.player.layerCount > ((158 - 133))) {
            PacketSender.getInstance().sendByteFlush((536 - 349) ^ 0xf6);
            pauseMillis(100L);
          }
          // Percent thresholds come from GameMenuScreen. For example, maxMp 200 with firstValue 30
          // gives 60, so mode 94 is set once mp drops below 60, and sp with secondValue sets mode
          // 96 the same way. The positive-maximum checks keep a zero maximum from triggering.
          if (Game.display.player.maxMp > 0
              && Game.display.player.mp < Game.display.player.maxMp
              * GameMenuScreen.firstValue
              / ((427 - 327))) {
            Game.display.setMode((282 - 188));
          }
          if (Game.display.player.maxSp > 0
              && Game.display.player.sp < Game.display.player.maxSp
              * GameMenuScreen.secondValue
              / (0x6f ^ 0xb)) {
            Game.display.setMode((0x14b) ^ 0x12b);
          }
        }
        // Without an active session the aim mode picks actions: modes 1, 3 and 4 run action 4,
        // mode 0 runs 5, mode 2 runs 4 then 7, and other modes run nothing.
        if (!hasSession()) {
          switch (Game.display.player.aimX) {
            case (0x3db) ^ 0x3da:
            case ((95 - 92)):
            case (655 - 651):
              runAction(884 - 880);
              break;

            case 0:
              runAction((0x3a9) ^ 0x3ac);
              break;

            case (473 - 249) ^ 0xe2:
              runAction((0x41) ^ 0x45);
              runAction((0x29d) ^ 0x29a);
              break;
          }
        }
        // When attack mode is not yet 103, items are dropped and the loop waits up to about 15 s
        // for it. doRefresh runs only once it is 103.
        if (shouldAttack != 0) {
          if (Game.display.attackMode != ((0x2d2) ^ 0x2b5)) {
            pause(500L);
            dropStaleItems();
            waitForState((719 - 616));
          }
          if (Game.display != null
              && Game.display.attackMode == ((0x9f) ^ 0xf8)) {
            doRefresh();
            pause(500L);
          }
        }
      } catch (Exception _ex) {
      }
      // Runs after every pass, including failed ones, so an exception never turns the loop into a
      // busy spin.
      pause(555L);
    }
  }

  /**
   * Sends the stackLimit as an int for every entry whose template label contains strings[2]. The
   * first failing entry ends the scan.
   */
  public static void dropStaleItems() {
    try {
      int i = (526 - 526);
      int j = CharacterSprite.entries.size();
      for (int k = ((259 - 6) ^ 0xfd); k < j; k++) {
        int i1 = i;
        InventoryItem gameitem = (InventoryItem) CharacterSprite.entries
            .elementAt(k);
        if (GameResources.findTemplate(gameitem.templateId).label
            .indexOf(strings[((857 - 644) - (0x95 ^ 0xc7)
                ^ 521 - 392)]) != (990 - 991)) {
          PacketSender.getInstance().sendInt(gameitem.stackLimit);
        }
        i++;
      }
    } catch (Exception _ex) {
    }
  }

  /**
   * Polls every 500 ms for display.attackMode to equal targetState and returns true on a match. It
   * returns false after 30 polls (about 15 s), as soon as index leaves 1, or on any exception.
   */
  private boolean waitForState(int targetState) {
    try {
      int elapsed = ((267 - 151) ^ 0x74);
      do {
        if (index != (620 - 619) || elapsed >= (0x10d ^ 0x113)) {
          return ((0x20b) ^ 0x20b) != 0;
        }
        if (Game.display != null
            && Game.display.attackMode == targetState) {
          return ((220 - 219)) != 0;
        }
        pauseMillis(500L);
        elapsed++;
      } while (true);
    } catch (Exception _ex) {
    }
    return ((0x20b) ^ 0x20b) != 0;
  }

  /**
   * Sends an item action only for items passing every filter below: template tier below 13,
   * qualityIndex -1, locked not 1, non-zero durability and amount 0 or less. Null entries are
   * skipped, and exceptions here reach the caller.
   */
  public static void flushPending() {
    for (int i = ((616 - 122) ^ 0x1ee); i < CharacterSprite.entries
        .size(); i++) {
      InventoryItem item = (InventoryItem) CharacterSprite.entries
          .elementAt(i);
      if (item == null) {
        continue;
      }

      if (GameResources.findTemplate(item.templateId).tier >= ((872 - 859))) {
        continue;
      }
      if (item.qualityIndex != ((581 - 582))) {
        continue;
      }
      if (item.locked == ((641 - 235) ^ 0x197)) {
        continue;
      }
      if (item.durability == 0) {
        continue;
      }
      if (item.amount > 0) {
        continue;
      }
      PacketSender.getInstance().sendItemAction(item.stackLimit);
    }

  }

  /**
   * Replaces MapScreen.itemList with the equippable list. For each element it records the element
   * as selectedItem and sends an item command with its stackLimit and arguments 4, 0, 0, so
   * selectedItem ends as the last element.
   */
  public static void reloadList() {
    try {
      MapScreen.itemList = InventoryItem.listEquippable();
      for (int i = (0x180) ^ 0x180; i < MapScreen.itemList.size(); i++) {
        MapScreen.selectedItem = (InventoryItem) MapScreen.itemList
            .elementAt(i);
        PacketSender.getInstance().sendItemCommand(
            MapScreen.selectedItem.stackLimit, (153 - 149),
            ((0x20e) ^ 0x20e), (938 - 938));
      }

    } catch (Exception _ex) {
    }
  }

  /**
   * Sends twelve commands, each with first argument -11. The byte alternates 0 and 1; the byte-0
   * calls carry 4 three times and then 5 three times, and the byte-1 calls cycle through 0, 1 and
   * 2 twice. The first exception stops the rest.
   */
  public static void initBuffers() {
    try {
      PacketSender.getInstance().sendCommand((680 - 691),
          (byte) (0xc6 ^ 0xc6), (839 - 499) ^ 0x150);
      PacketSender.getInstance().sendCommand(
          (269 - 280),
          (byte) (0x13a ^ 0x13b), (792 - 792));
      PacketSender.getInstance().sendCommand((-53 - 289) ^ 0x15f,
          (byte) (0x1ef ^ 0x1ef),
          (0x154) ^ 0x150);
      PacketSender.getInstance().sendCommand((0x239) ^ 0xfffffdcc,
          (byte) (568 - 567),
          (2) ^ 3);
      PacketSender.getInstance().sendCommand((763 - 774),
          (byte) (379 - 76 ^ 0x12f), (0x1d7) ^ 0x1d3);
      PacketSender.getInstance().sendCommand((0x33e) ^ 0xfffffccb,
          (byte) (0x34a ^ 0x34b), (0x165) ^ 0x167);
      PacketSender.getInstance().sendCommand((-198 - 137) ^ 0x144,
          (byte) (0x3e ^ 0x3e), 0x66 ^ 0x63);
      PacketSender.getInstance().sendCommand((0x3de) ^ 0xfffffc2b,
          (byte) (0x2cb ^ 0x2ca),
          (212) ^ 0xd4);
      PacketSender.getInstance().sendCommand((0x14d) ^ 0xfffffeb8,
          (byte) (452 - 25 ^ 0x1ab), (656 - 367) ^ 0x124);
      PacketSender.getInstance().sendCommand(
          (29 - 40),
          (byte) (468 - 201 ^ 0x10a), (0x3b1) ^ 0x3b0);
      PacketSender.getInstance().sendCommand((285 - 296),
          (byte) (0x379 ^ 0x379),
          (504 - 499));
      PacketSender.getInstance().sendCommand((0x8e) ^ 0xffffff7b,
          (byte) (908 - 907),
          (536 - 410) ^ 0x7c);
    } catch (Exception _ex) {
    }
  }

  private void doRefresh() {
    try {
      // Target map and coordinates are read once, so every retry below sends the same values even
      // if MapController changes meanwhile.
      int i = MapController.targetMapId;
      int j = MapController.toX;
      int k = MapController.toY;
      PacketSender.getInstance().sendByteOnly(
          (152 - 92) ^ 0x3c);
      pause(500L);
      // SaveRotator.index 0 flushes pending items. Index 1 reloads the equippable list and resends
      // buffers after a 1.5 s gap. Other values do neither.
      if (SaveRotator.index == 0) {
        flushPending();
      } else if (SaveRotator.index == ((459 - 24) ^ 0x1b2)) {
        reloadList();
        pause(1500L);
        initBuffers();
      }
      pause(1500L);
      boolean flag = false;
      // Up to five tries: each sends the map id and coordinates, then waitForState waits for
      // attackMode to equal the map id. The first success ends the loop and posts strings[3].
      for (int l = (537 - 537); l < ((594 - 385) ^ 0xd4); l++) {
        PacketSender.getInstance().sendTriShort(i, j, k);
        if (waitForState(i)) {
          flag = (((463 - 327)) ^ 0x89)
              != 0;
          break;
        }
      }

      if (flag) {
        GameScreen2.addMessage(strings[((632 - 317)
            ^ 0x70)
            - ((1080 - 863))
            ^ ((0x2b8) ^ 0x2c9)]);
      }
    } catch (Exception _ex) {
    }
  }

  public static void clears() {
  }

  /**
   * Returns its argument for 1 to 5 and 0 for any other value.
   */
  private static int mapCode(int i) {
    switch (i) {
      case 1:
        return (0x31d) ^ 0x31c;
      case 2:
        return ((493 - 491));
      case 3:
        return ((352 - 349));
      case 4:
        return (0x3bd) ^ 0x3b9;
      case 5:
        return (176 - 141) ^ 0x26;
    }
    return (267 - 267);
  }

  /**
   * Two labels taken from strings[4] and strings[5], and perform wraps index once it reaches this
   * length.
   */
  public static String[] entries;

  static {
    // Registration and string decoding run once when the class loads, before any method can read
    // strings or entries.
    Static.regClass(260);
    cinitclone();
  }

  // Unmasks the data, then splits it into length-prefixed strings
  private static void decodeStrings(String data, int key, String[] output, int offset) {
    // Each char is XORed with key and with one of seven constants chosen by pos % 7, so the mask
    // pattern repeats every seven chars.
    char[] chars = data.toCharArray();
    for (int pos = ((307) ^ 307); pos < chars.length; pos++) {
      int mask = ((0x3e4) ^ 0x3e3);
      mask = pos % mask;
      if (mask == (0x0)) {
        mask = (26293 - 334) ^ 0x1b9;
      } else if (mask == ((0x1) ^ 0x0)) {
        mask = (59468 - 156) ^ 0x8d;
      } else if (mask == (int) ((0x2) ^ 0x0)) {
        mask = 0x345 ^ 0x4827;
      } else if (mask == ((0x3) ^ 0x0)) {
        mask = 36438 - 77;
      } else if (mask == ((0x4) ^ 0x0)) {
        mask = 0x1c3 ^ 0xb975;
      } else if (mask == ((0x5) ^ 0x0)) {
        mask = 27802 - 406;
      } else {
        mask = (4476 - 328) ^ 0x1e;
      }
      chars[pos] = (char) (chars[pos] ^ mask ^ key);
    }
    int pos = ((0x1bd) ^ (0x1bd));
    int idx = offset;
    // After unmasking, each string is a length char followed by that many chars. A length char of
    // 3 followed by three chars yields one 3-char string and moves pos 4 ahead. Results go into
    // output from offset onward and are interned.
    while (pos < chars.length) {
      int len = (int) chars[pos];
      pos++;
      output[idx] = new String(chars, pos, len).intern();
      pos += len;
      idx++;
    }
  }

  /**
   * Allocates six string slots and decodes into them from slot 0. It then resets index to 0 and
   * builds entries from slots 4 and 5.
   */
  public static void cinitclone() {
    strings = new String[(0x319 ^ 0x3ec) - (643 - 400 ^ 0xba) ^ (0x33f ^ 0x395)];
    decodeStrings(
        "",
        ((15651 - 253) ^ 0x1bd) - ((267 - 198) ^ 0x27) ^ ((367 - 174) ^ 0x151),
        strings, (((1190 - 342) ^ (1189 - 341))) ^ (0x0));
    "".toCharArray()[623 - 394 ^ 0xef] ^= 25717 - 119 ^ 0x28;
    int seed = (0x255 ^ 0x5667) << (537 - 116 ^ 0x1b5) | 0x25e ^ 0x78ee;
    index = ((604 - 243) ^ 0x169);
    entries = new String[((989 - 487) ^ 0x1f4)];
    entries[((0x352) ^ 0x352)] = strings[(((0xbf) ^ 0x29c) ^ ((0x177) ^ 0x350))];
    entries[((0x298) ^ 0x299)] = strings[1534 - 699 - (812 - 396) ^ (595 - 116 ^ 0x79)];
  }
}

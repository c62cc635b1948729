package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class GameCanvas extends Actor2
  implements Runnable
{
  /**
   * Static, so the layout is built once and shared by all instances; two rows of five slots.
   */
  public static CooldownEffect[][] tiles;
  public boolean active7;
  public boolean paused3;
  public boolean flag;
  private boolean moveBlocked;
  private boolean pointerHeld;
  public byte mode11;
  public static Vector pendingItems;
  public static Vector ownedItems;
  public static Vector shopItems;
  public static Vector itemLists;
  public Vector options = new Vector();
  public Vector pendingOrders = new Vector();
  public static PageInfo[] npcs;
  public static short[] unlockedIds;
  public boolean loaded = false;
  public short originX2;
  public short pathStartX;
  public short pathStartY;
  public int stepCount = 0;
  public short[] path;
  public String label = "";
  public boolean turnDone = false;
  /** Where the player stood before the last step, and where a walk was anchored. */
  public short prevX;
  public short prevY;
  public short anchorX;
  public short counter;
  public short buffId;
  public byte combatState;
  public short moveMode;
  public byte stage;
  public Object selection;
  public Object moveTarget;
  public Object movePath;
  public Object dbText;
  public long endStamp;
  public long lastCommandTime;
  public int messageTimer;
  public int messageIndex;
  public int lastDamage;
  /** HUD values: counters and blinking status icons. */
  public int bonusCount;
  public int hitCount;
  public int effectsEnabled;
  public int touchMode;
  public int firstBuff;
  public int secondBuff;
  public byte mapEffect;
  public byte mapEffectLevel;
  public long mapEffectStart;
  /** Trade: the two offer lists and who the partner is. */
  public short tradeItemId;
  public short tradePartnerId;
  public Vector equipped = new Vector();
  public Vector inventory = new Vector();
  public Vector buffer = new Vector();
  public Vector effects5 = new Vector();
  public boolean canJump;
  public boolean canAct;
  public boolean frozen;
  public boolean locked;
  public boolean enabled;
  public boolean needsRedraw;
  public boolean isMoving;
  public boolean resting;
  public boolean goldHintPending;
  public boolean itemHintPending;
  public boolean pickupHintPending;
  public boolean firstHint;
  public boolean secondHint;
  public boolean thirdHint;
  public byte pendingFlag;
  /** Detail page values. */
  public int ammo;
  public int reserve;
  public int timeLeft;
  public int stamina;
  public boolean isBoss;
  /** The bag's pages, 42 places each (Actor2's facing is the animation frame). */
  public byte facing;
  public byte zoneType;
  public int aimX;
  public int optionIndex;
  public boolean loadEnabled;
  public short selectedId;
  public int areaMaxY;
  public long lastTime;
  public boolean canSelect;
  public byte listJ;
  public int autoPending;
  public short displayMode;
  public long amountLeft;
  public long amountRight;
  public String caption;
  public int primaryInfo;
  public int secondaryInfo;
  public byte statusLevel;
  private final long[] timers = new long[16];
  private static volatile boolean threadRunning;
  private static volatile GameCanvas activeInstance;
  private static long idleSince;
  private static boolean idleFired;
  private static String[] strings;

  static {
    Static.regClass(263);

    cinitclone();
  }

  public final void updateItems()
  {
    // Already built: a saved layout is read only the first time.
    if (tiles != null) {
      return;
    }
    tiles = new CooldownEffect[2][5];
    for (int col = 0; col < 5; col++) {
      tiles[0][col] = new CooldownEffect();
      tiles[1][col] = new CooldownEffect();
    }

    // Slots 0 and 1 of the first row start filled only for skills the character has.
    if (saveData[1] > 0) {
      tiles[0][0].setFrame(1, false);
    }

    if (saveData[2] > 0) {
      tiles[0][1].setFrame(2, false);
    }

    tiles[0][2].setFrame(0, false);
    tiles[0][3].setIndex(1);
    tiles[0][4].setIndex(4);
    tiles[1][3].setIndex(1);
    tiles[1][4].setIndex(4);

    // Each record starts with the character's name. Then each slot has a type byte, a value byte
    // and an active flag, followed by an attack mode byte.
    byte[] data = RecordIO.readRecord(strings[0]);
    if (data != null) {
      ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
      DataInputStream in = new DataInputStream((InputStream) byteStream);
      try {
        // the saved layout belongs to another character
        if (!in.readUTF().equals(Game.display.player.name)) {
          return;
        }
        for (int row = 0; row < tiles.length; row++) {
          for (int col = 0; col < tiles[row].length; col++) {
            CooldownEffect sprite = tiles[row][col];

            // Type 2 means the value is an index; any other type means it is a frame.
            tiles[row][col].alpha = in.readUnsignedByte();
            byte value = in.readByte();
            sprite.active = in.readBoolean();

            if (sprite.alpha == 2)
              sprite.setIndex(value);
            else {
              sprite.setFrame(value, sprite.active);
            }
            // Read once per slot, so the last slot's value is the one that stays.
            GameWorld.attackMode = in.readByte();
          }
        }
        in.close();
      } catch (IOException e) {
      }
    }
  }

  public final int getReserve()
  {
    return reserve;
  }

  /** One column per skill. */
  public final int getColumnCount()
  {
    return saveData.length;
  }

  public final void clearSelection()
  {
    selection = null;
  }

  public final String formatCount()
  {
    // cooldown is in tenths: 37 gives 3, strings[1], 7, strings[2].
    return String.valueOf(cooldown / 10) + strings[1] + cooldown % 10 + strings[2];
  }

  public static void addPendingItem(TextEntry value) {
    // Entries are unique by text; a second one with the same text is dropped.
    for (int i = 0; i < itemQueue.size(); i++) {
      if (((TextEntry)itemQueue.elementAt(i)).text.equals(value.text)) {
        return;
      }
    }

    itemQueue.addElement(value);
  }

  public static String getCachedEntry(short id) {
    Object unused = null;
    // The first entry with the id is taken out, so each one is returned once. "" when none
    // matches.
    for (int i = 0; i < itemQueue.size(); i++) {
      if (((TextEntry)itemQueue.elementAt(i)).id == id) {
        String entryLabel = ((TextEntry)itemQueue.elementAt(i)).text;
        itemQueue.removeElementAt(i);
        return entryLabel;
      }
    }

    return "";
  }

  public final void update() {
    // Called every update so the background thread always serves the newest instance; only the
    // first call starts it.
    startThread(this);
    super.update();
    if ((!dead) && (path != null)) {
      GameCanvas self = this;
      // The next step waits until the actor is within 3 pixels of its target on both axes.
      if ((GeometryMath.abs(self.idX - self.targetX) <= 3) && (GeometryMath.abs(self.idY - self.targetY) <= 3)) {
        // walk the queued path one tile per update, newest step first
        for (int i = self.path.length - 1 - self.stepCount; i >= 0; i--) {
          if (self.path[i] > 0) {
            // High byte is x and low byte y, as tiles from the grid origin. Entry 0x0305 with
            // origin (10,20) is tile (13,25), pixel (208,400) plus tileOffset.
            byte tileX = (byte)(GameWorld.gridOriginX + (self.path[i] >> 8));
            byte tileY = (byte)(GameWorld.gridOriginY + (self.path[i] & 0xFF));
            // A tap that starts an event on the next tile ends the walk there.
            if (GameWorld.pendingAction != 2 && (self.direction == 1 || TileMap.hasEvents)
                && Game.display.handleTileTap((tileX << 4) + self.tileOffset, (tileY << 4) + self.tileOffset, self.direction)) {
              self.path = null;
              self.stepCount = 0;
              break;
            }

            if (Game.display.isBlockedByMonster((tileX << 4) + self.tileOffset, (tileY << 4) + self.tileOffset)) {
              self.path = null;
              break;
            }
            self.moveTo((short)((tileX << 4) + self.tileOffset), (short)((tileY << 4) + self.tileOffset));

            // Walking a path: the world's send of the last key target waits for the next key step.
            self.isMoving = true;
            Game.display.sendMoveRequest((short)((tileX << 4) + self.tileOffset), (short)((tileY << 4) + self.tileOffset));
            // Marked walked, so the entry is not taken again.
            self.path[i] = (short)-1;
            self.stepCount += 1;
            break;
          }
          // Nothing left to walk: the path ends.
          if (i == 0) {
            self.path = null;
            self.stepCount = 0;
            break;
          }
        }
      }
      moveBlocked = false;
    }

    // Runs once when the action time arrives, then moves the next action time dragOffset ahead.
    if (!turnDone && System.currentTimeMillis() - GameWorld.nextActionTime >= 0L) {
      GameWorld.nextActionTime = System.currentTimeMillis() + GameWorld.dragOffset;
      turnDone = true;
      MessageSender.getInstance().sendIfInRange(idX, idY);
    }

    GameCanvas self = this;

    if (Game.canvas.hasPointerEvents() && GameWorld.pendingAction != 2) {
      // A hold that lasted past the previous update: the tile 32 pixels ahead in the facing is
      // tapped. This only happens once the actor is 16 pixels from where the walk began.
      if ((self.pointerHeld) && (!self.moveBlocked) && (self.state == 1)) {
        int offsetX = 0;
        int offsetY = 0;
        // Directions: 0 is +y, 1 is -y, 2 is -x, 3 is +x.
        if (self.direction == 2) {
          offsetX = -32;
        } else if (self.direction == 3) {
          offsetX = 32;
        }
        if (self.direction == 0) {
          offsetY = 32;
        } else if (self.direction == 1) {
          offsetY = -32;
        }
        if (((Math.abs(self.idX - self.pathStartX) >= 16) || (Math.abs(self.idY - self.pathStartY) >= 16)) && (Game.display.handleTileTap(self.idX + offsetX, self.idY + offsetY, self.direction)))
        {
          self.path = null;
          // Blocks a second tap until a path step clears moveBlocked.
          self.moveBlocked = true;
          return;
        }
      }
      // pointerHeld is only set at the end of an update, so the hold check runs one update later.
      if (self.state == 1) {
        self.pointerHeld = true;
        return;
      }

      self.pointerHeld = false;
    }
  }

  private static synchronized void startThread(GameCanvas instance) {
    if (instance == null) return;

    activeInstance = instance;
    // Only one thread ever runs; later calls only change the instance it serves.
    if (threadRunning) return;

    threadRunning = true;
    new Thread(instance).start();
  }

  private static void pause(long millis) {
    try {
      Thread.sleep(millis);
    } catch (Exception e) {
    }
  }

  private static boolean containsRef(Vector vector, Sprite3 object) {
    for (int i = 0; i < vector.size(); i++) {
      if (vector.elementAt(i) == object) {
        return true;
      }
    }

    return false;
  }

  private static boolean isTargetable(Sprite3 object) {
    if (object == null) return false;
    try {
      if ((object instanceof Actor2)) {
        byte state = ((Actor2)object).state;
        // States 3 and 14 are never targets; any exception also counts as not targetable.
        return state != 3 && state != 14;
      }

      return object.isActive();
    }
    catch (Exception e) {
    }
    return false;
  }

  private long getTickLength(byte skill)
  {
    // 50 ms is both the default and the floor, for bad skills, skills at 0 and short table values.
    long length = 50L;
    try {
      if ((skill >= 0) && (skill < saveData.length) && (saveData[skill] > 0)) {
        length = LookupTables.longAt(skill, saveData[skill]);
      }
    }
    catch (Exception e)
    {
      length = 50L;
    }
    if (length < 50L) length = 50L;
    return length;
  }

  private void checkGameState() {
    try {
      // Only the world's player, not in state 3 and while GameLoop.state is 1, starts the auto
      // battle thread.
      if ((Game.display == null) || (Game.display.player == null) || (Game.display.player != this) || (state == 3) || (GameLoop.state != 1)) return;
      if (!AutoBattleThread.running) {
        AutoBattleThread.startOnce();
      }
    }
    catch (Exception e)
    {
    }
  }

  public final void run() {
    while (threadRunning) {
      try {
        GameCanvas instance = activeInstance;

        // Waits 200 ms while no player is set or this thread serves another instance.
        if ((instance == null) || (Game.display == null) || (Game.display.player == null) || (instance != Game.display.player)) {
          pause(200L);
          continue;
        }
        if (GameLoop.state == 1) {
          instance.checkGameState();
          Game.display.cycleTarget(true);
        }

        // after three seconds in state 3 the session is reset and a reconnect started once
        if (instance.state == 3) {
          long now = System.currentTimeMillis();
          // The time in state 3 is counted from the first loop that sees it.
          if (idleSince == 0L) {
            idleSince = now;
            idleFired = false;
          }
          // Three seconds in, then three more, a reset, one more second and the reconnect: about
          // seven seconds in all. idleFired keeps it to once per stay in state 3.
          if ((!idleFired) && (now - idleSince >= 3000L)) {
            idleFired = true;
            sleep(3000L);
            Reconnector.resetState();
            sleep(1000L);
            Reconnector.startReconnect();
          }
        } else {
          idleSince = 0L;
          idleFired = false;
        }
      } catch (Exception e) {
        // An error restarts the count, so a reconnect needs three clean seconds again.
        idleSince = 0L;
        idleFired = false;
      }

      pause(50L);
    }
  }

  public static void sleep(long millis)
  {
    try {
      Thread.sleep(millis);
    } catch (Exception e) {
    }
  }

  public final String[] getStatValue(int skill) {
    String[] lines = null;
    // -1 and 0 show only the header and the next-level row; higher levels show the full detail.
    if (saveData[skill] == -1) {
      lines = new String[2];
      lines[0] = strings[3];
      lines[1] = (strings[4] + LookupTables.byteRows[skill][1]);
    } else if (saveData[skill] == 0) {
      lines = new String[2];
      lines[0] = strings[3];
      lines[1] = getLabel(skill);
    } else if (!Board2.getInstance().isDetailMode()) {
      lines = new String[5];
      lines[0] = (strings[5] + LookupTables.longAt((byte)skill, saveData[skill]) + strings[6]);

      lines[1] = (String.valueOf(LookupTables.names[classId][skill]) + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

      lines[2] = (strings[7] + LookupTables.lookupFlag((byte)skill));

      lines[3] = (strings[8] + LookupTables.scaledShortAt(skill, saveData[skill]));

      // The next-level row is shown only below level 9; at 9 it is empty.
      lines[4] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
    } else {
      // per class, the bonus table row used by skills 4 and up
      byte[][] bonusRows = new byte[5][];
      byte[] row0 = new byte[2];
      row0[0] = 1;
      row0[1] = 5;
      bonusRows[0] = row0;
      byte[] row1 = new byte[2];
      row1[0] = 1;
      row1[1] = 2;
      bonusRows[1] = row1;
      byte[] row2 = new byte[4];
      row2[0] = 3;
      row2[1] = 4;
      row2[2] = 5;
      row2[3] = 6;
      bonusRows[2] = row2;
      byte[] row3 = new byte[2];
      row3[1] = 1;
      bonusRows[3] = row3;
      byte[] row4 = new byte[2];
      row4[1] = 3;
      bonusRows[4] = row4;

      byte[][] bonusIndex = bonusRows;
      String upgradeLine = (strings[8] + LookupTables.scaledShortAt(skill, saveData[skill]));

      // Skills and classes not matched below leave lines null.
      switch (classId) {
      case 0:
        if (skill == 4) {
          lines = new String[4];
          lines[0] = strings[9];
          lines[1] = (strings[10] + LookupTables.shortCube[classId][skill][saveData[skill]] + strings[2]);

          lines[2] = upgradeLine;
          lines[3] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
          break;
        }
        if (skill != 5) break;

        lines = new String[6];
        lines[0] = strings[11];
        lines[1] = strings[12];
        lines[2] = (strings[13] + LookupTables.shortRows[bonusIndex[classId][skill - 4]][saveData[skill]] + strings[14]);

        lines[3] = (strings[15] + LookupTables.shortCube[classId][skill][saveData[skill]] + strings[2]);

        lines[4] = upgradeLine;
        lines[5] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
        break;
      case 1:
        if (skill == 5) {
          lines = new String[4];
          lines[0] = strings[16];
          lines[1] = strings[17];
          lines[2] = (strings[18] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

          lines[3] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
          break;
        }
        if (skill != 4) break;

        lines = new String[4];
        lines[0] = (strings[19] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

        lines[1] = (strings[13] + LookupTables.shortRows[bonusIndex[classId][skill - 4]][saveData[skill]] + strings[14]);

        lines[2] = upgradeLine;
        lines[3] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
        break;
      case 2:
        if (skill == 5) {
          lines = new String[4];
          lines[0] = strings[20];
          lines[1] = strings[17];

          lines[2] = (strings[18] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

          lines[3] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
          break;
        }
        if (skill == 4) {
          lines = new String[4];
          lines[0] = (strings[21] + LookupTables.shortAt(skill, saveData[skill]) + strings[22]);

          lines[1] = (strings[13] + LookupTables.shortRows[bonusIndex[classId][skill - 4]][saveData[skill]] + strings[14]);

          lines[2] = upgradeLine;
          lines[3] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
          break;
        }
        if (skill == 6) {
          lines = new String[4];
          lines[0] = strings[23];
          lines[1] = (strings[24] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

          lines[2] = upgradeLine;
          lines[3] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
          break;
        }
        if (skill != 7) break;

        lines = new String[7];
        lines[0] = strings[25];
        lines[1] = strings[26];
        lines[2] = strings[27];
        lines[3] = (strings[28] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

        lines[4] = (strings[13] + LookupTables.shortRows[bonusIndex[classId][skill - 4]][saveData[skill]] + strings[14]);

        lines[5] = upgradeLine;
        lines[6] = (saveData[skill] < 9 ? strings[4] + LookupTables.byteRows[skill][saveData[skill]] : "");
        break;
      case 3:
        if (skill == 5) {
          lines = new String[4];
          lines[0] = strings[29];
          lines[1] = strings[17];

          lines[2] = (strings[18] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

          lines[3] = getLabel(skill);
          break;
        }
        if (skill != 4) break;

        lines = new String[6];
        lines[0] = strings[30];
        lines[1] = strings[31];
        lines[2] = strings[32];
        lines[3] = (strings[33] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

        lines[4] = upgradeLine;
        lines[5] = getLabel(skill);
        break;
      case 4:
        if (skill == 5) {
          lines = new String[3];
          lines[0] = strings[34];

          lines[1] = (strings[18] + LookupTables.shortAt(skill, saveData[skill]) + strings[2]);

          lines[2] = getLabel(skill);
          break;
        }
        if (skill != 4) break;

        lines = new String[5];
        lines[0] = strings[35];

        lines[1] = (strings[36] + LookupTables.shortAt(skill, saveData[skill]));

        // Class 4 reads shortAt here rather than a bonus row.
        lines[2] = (strings[13] + LookupTables.shortAt(skill, saveData[skill]) + strings[14]);

        lines[3] = upgradeLine;
        lines[4] = getLabel(skill);
        break;
      default:
        break;
      }
    }

    return lines;
  }

  private static String getLabel(int skill) { return strings[4] + LookupTables.byteRows[skill][saveData[skill]]; }

  // tries to step one tile sideways around an obstacle in the given direction
  public final boolean tileLayer(int dx, int dy)
  {
    short startX = idX;
    if (dx != 0) {
      if (!TileMap.isSolidAt(idX + dx, idY - 16, 2) && !TileMap.isSolidAt(idX, idY - 16, 2)) {
        moveTo(startX, (short)(idY - 16));
        return true;
      }

      if (!TileMap.isSolidAt(idX + dx, idY + 16, 2) && !TileMap.isSolidAt(idX, idY + 16, 2)) {
        moveTo(startX, (short)(idY + 16));
        return true;
      }
    } else if (dy != 0) {
      if (!TileMap.isSolidAt(idX - 16, idY + dy, 2) && !TileMap.isSolidAt(idX - 16, idY, 2)) {
        moveTo((short)(idX - 16), idY);
        return true;
      }

      if (!TileMap.isSolidAt(idX + 16, idY + dy, 2) && !TileMap.isSolidAt(idX + 16, idY, 2)) {
        moveTo((short)(idX + 16), idY);
        return true;
      }
    }
    // No free side: the actor stays where it is.
    return false;
  }

  public static void cinitclone()
  {
    strings = new String[37];

    decodeStrings59("", 8892, strings, 0);


    int i = 0x4B9A472E;

    // Cleared here so the first update starts the thread.
    threadRunning = false;

    activeInstance = null;
    pendingItems = new Vector();

    ownedItems = new Vector();
    shopItems = new Vector();
    itemLists = new Vector();
  }

  private static int lookupFactor(int value)
  {
    // Returns 1 to 5 unchanged and 0 for anything else.
    switch (value) { case 1:
      return 1;
    case 2:
      return 2;
    case 3:
      return 3;
    case 4:
      return 4;
    case 5:
      return 5;
    }
    return 0;
  }

  // decodes length-prefixed strings, xoring with the key and a 7-step pattern
  private static void decodeStrings59(String data, int key, String[] out, int offset)
  {
    char[] chars = data.toCharArray();

    for (int k = 0; k < chars.length; k++)
    {
      int j;
      switch (k % 7) {
      case 0:
        j = 12352;
        break;
      case 1:
        j = 48281;
        break;
      case 2:
        j = 7436;
        break;
      case 3:
        j = 43235;
        break;
      case 4:
        j = 48754;
        break;
      case 5:
        j = 61472;
        break;
      default:
        j = 61747;
      }

      chars[k] = (char)(chars[k] ^ key ^ j);
    }
    for (int k = 0; k < chars.length; ) {
      // The length char is read after decoding, so it is masked like the text.
      char c = chars[(k++)];
      out[(offset++)] = new String(chars, k, c).intern();
      k += c;
    }
  }

  public static void clears() {
  }
}

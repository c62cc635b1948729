package d.dorrara;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class ItemTable2 extends Actor
  implements Runnable
{
  public static TimedEffectSprite[][] grid;
  public boolean active7;
  public boolean paused3;
  public boolean blocked;
  private boolean moveBlocked;
  private boolean pointerHeld;
  public byte mode11;
  public static Vector menuItems;
  public static Vector eventQueue;
  public static Vector messages;
  public static Vector players;
  public Vector children = new Vector();
  public Vector pendingOrders = new Vector();
  public static RecordInfo[] slots;
  public static short[] costs;
  public boolean loaded = false;
  public short homeX;
  public short lastX;
  public short lastY;
  public int stepIndex = 0;
  public short[] path;
  public short rank;
  public int cellX;
  public int cellY;
  public String label = "";
  public boolean ready = false;
  private final long[] timers = new long[16];
  private static volatile boolean threadRunning;
  private static volatile ItemTable2 activeInstance;
  private static long idleSince;
  private static boolean idleFired;
  private static String[] strings;

  static {
    Static.regClass(263);

    cinitclone();
  }

  public final void updateItems()
  {
    if (grid != null) {
      return;
    }
    grid = new TimedEffectSprite[2][5];
    for (int col = 0; col < 5; col++) {
      grid[0][col] = new TimedEffectSprite();
      grid[1][col] = new TimedEffectSprite();
    }

    if (actionTable[1] > 0) {
      grid[0][0].setKind(1, false);
    }

    if (actionTable[2] > 0) {
      grid[0][1].setKind(2, false);
    }

    grid[0][2].setKind(0, false);
    grid[0][3].setIndex(1);
    grid[0][4].setIndex(4);
    grid[1][3].setIndex(1);
    grid[1][4].setIndex(4);

    byte[] data = SaveStore.readRecord(strings[0]);
    if (data != null) {
      ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
      DataInputStream in = new DataInputStream((InputStream) byteStream);
      try {
        // the saved layout belongs to another character
        if (!in.readUTF().equals(CubaseLogin.display.player.title)) {
          return;
        }
        for (int row = 0; row < grid.length; row++) {
          for (int col = 0; col < grid[row].length; col++) {
            TimedEffectSprite sprite = grid[row][col];

            grid[row][col].visible = in.readUnsignedByte();
            byte value = in.readByte();
            sprite.enabled = in.readBoolean();

            if (sprite.visible == 2)
              sprite.setIndex(value);
            else {
              sprite.setKind(value, sprite.enabled);
            }
            GameScreen.counter = in.readByte();
          }
        }
        in.close();
      } catch (IOException e) {
      }
    }
  }

  public final String formatCount()
  {
    return String.valueOf(count / 10) + strings[1] + count % 10 + strings[2];
  }

  public static void addIfAbsent(LabeledValue value) {
    for (int i = 0; i < loadedResources.size(); i++) {
      if (((LabeledValue)loadedResources.elementAt(i)).label.equals(value.label)) {
        return;
      }
    }

    loadedResources.addElement(value);
  }

  public static String lookupEntry(short id) {
    Object unused = null;
    for (int i = 0; i < loadedResources.size(); i++) {
      if (((LabeledValue)loadedResources.elementAt(i)).id == id) {
        String entryLabel = ((LabeledValue)loadedResources.elementAt(i)).label;
        loadedResources.removeElementAt(i);
        return entryLabel;
      }
    }

    return "";
  }

  public final void updateMotion() {
    startThread(this);
    super.updateMotion();
    if ((!imgBack) && (path != null)) {
      ItemTable2 self = this;
      if ((GameMath.abs(self.idX - self.targetX) <= 3) && (GameMath.abs(self.idY - self.targetY) <= 3)) {
        // walk the queued path one tile per update, newest step first
        for (int i = self.path.length - 1 - self.stepIndex; i >= 0; i--) {
          if (self.path[i] > 0) {
            byte tileX = (byte)(GameScreen.gridOffsetX + (self.path[i] >> 8));
            byte tileY = (byte)(GameScreen.gridOffsetY + (self.path[i] & 0xFF));
            if (GameScreen.zone != 2 && (self.facing == 1 || Effect.activated)
                && CubaseLogin.display.isBlockedAt((tileX << 4) + self.baseOffset, (tileY << 4) + self.baseOffset, self.facing)) {
              self.path = null;
              self.stepIndex = 0;
              break;
            }

            if (CubaseLogin.display.isOccupied((tileX << 4) + self.baseOffset, (tileY << 4) + self.baseOffset)) {
              self.path = null;
              break;
            }
            self.moveTo2((short)((tileX << 4) + self.baseOffset), (short)((tileY << 4) + self.baseOffset));

            CubaseLogin.display.markTile((short)((tileX << 4) + self.baseOffset), (short)((tileY << 4) + self.baseOffset));
            self.path[i] = (short)-1;
            self.stepIndex += 1;
            break;
          }
          if (i == 0) {
            self.path = null;
            self.stepIndex = 0;
            break;
          }
        }
      }
      moveBlocked = false;
    }

    if (!ready && System.currentTimeMillis() - GameScreen.elapsedTime >= 0L) {
      GameScreen.elapsedTime = System.currentTimeMillis() + GameScreen.anchorY;
      ready = true;
      PacketSender2.getInstance().sendMoveIfValid(idX, idY);
    }

    ItemTable2 self = this;

    if (CubaseLogin.canvas.hasPointerEvents() && GameScreen.zone != 2) {
      if ((self.pointerHeld) && (!self.moveBlocked) && (self.state == 1)) {
        int offsetX = 0;
        int offsetY = 0;
        if (self.facing == 2) {
          offsetX = -32;
        } else if (self.facing == 3) {
          offsetX = 32;
        }
        if (self.facing == 0) {
          offsetY = 32;
        } else if (self.facing == 1) {
          offsetY = -32;
        }
        if (((Math.abs(self.idX - self.lastX) >= 16) || (Math.abs(self.idY - self.lastY) >= 16)) && (CubaseLogin.display.isBlockedAt(self.idX + offsetX, self.idY + offsetY, self.facing)))
        {
          self.path = null;
          self.moveBlocked = true;
          return;
        }
      }
      if (self.state == 1) {
        self.pointerHeld = true;
        return;
      }

      self.pointerHeld = false;
    }
  }

  private static synchronized void startThread(ItemTable2 instance) {
    if (instance == null) return;

    activeInstance = instance;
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

  private static boolean containsRef(Vector vector, GameObject object) {
    for (int i = 0; i < vector.size(); i++) {
      if (vector.elementAt(i) == object) {
        return true;
      }
    }

    return false;
  }

  private static boolean isTargetable(GameObject object) {
    if (object == null) return false;
    try {
      if ((object instanceof Actor)) {
        byte state = ((Actor)object).state;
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
    long length = 50L;
    try {
      if ((skill >= 0) && (skill < actionTable.length) && (actionTable[skill] > 0)) {
        length = LookupTables.cooldown(skill, actionTable[skill]);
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
      if ((CubaseLogin.display == null) || (CubaseLogin.display.player == null) || (CubaseLogin.display.player != this) || (state == 3) || (GameThread.index != 1)) return;
      if (!AutoActionTask.running) {
        AutoActionTask.startThread();
      }
    }
    catch (Exception e)
    {
    }
  }

  public final void run() {
    while (threadRunning) {
      try {
        ItemTable2 instance = activeInstance;

        if ((instance == null) || (CubaseLogin.display == null) || (CubaseLogin.display.player == null) || (instance != CubaseLogin.display.player)) {
          pause(200L);
          continue;
        }
        if (GameThread.index == 1) {
          instance.checkGameState();
          CubaseLogin.display.setPaused(true);
        }

        // after three seconds in state 3 the session is reset and a reconnect started once
        if (instance.state == 3) {
          long now = System.currentTimeMillis();
          if (idleSince == 0L) {
            idleSince = now;
            idleFired = false;
          }
          if ((!idleFired) && (now - idleSince >= 3000L)) {
            idleFired = true;
            sleep(3000L);
            Reconnector.clearSession();
            sleep(1000L);
            Reconnector.startRetry();
          }
        } else {
          idleSince = 0L;
          idleFired = false;
        }
      } catch (Exception e) {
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
    if (actionTable[skill] == -1) {
      lines = new String[2];
      lines[0] = strings[3];
      lines[1] = (strings[4] + LookupTables.levelNames[skill][1]);
    } else if (actionTable[skill] == 0) {
      lines = new String[2];
      lines[0] = strings[3];
      lines[1] = getLabel(skill);
    } else if (!CubaseFileRecord.getInstance().isDetailed()) {
      lines = new String[5];
      lines[0] = (strings[5] + LookupTables.cooldown((byte)skill, actionTable[skill]) + strings[6]);

      lines[1] = (String.valueOf(LookupTables.baseValues[frameSlot][skill]) + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

      lines[2] = (strings[7] + LookupTables.requirement((byte)skill));

      lines[3] = (strings[8] + LookupTables.upgradeText(skill, actionTable[skill]));

      lines[4] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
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
      String upgradeLine = (strings[8] + LookupTables.upgradeText(skill, actionTable[skill]));

      switch (frameSlot) {
      case 0:
        if (skill == 4) {
          lines = new String[4];
          lines[0] = strings[9];
          lines[1] = (strings[10] + LookupTables.classValues[frameSlot][skill][actionTable[skill]] + strings[2]);

          lines[2] = upgradeLine;
          lines[3] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
          break;
        }
        if (skill != 5) break;

        lines = new String[6];
        lines[0] = strings[11];
        lines[1] = strings[12];
        lines[2] = (strings[13] + LookupTables.bonusValues[bonusIndex[frameSlot][skill - 4]][actionTable[skill]] + strings[14]);

        lines[3] = (strings[15] + LookupTables.classValues[frameSlot][skill][actionTable[skill]] + strings[2]);

        lines[4] = upgradeLine;
        lines[5] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
        break;
      case 1:
        if (skill == 5) {
          lines = new String[4];
          lines[0] = strings[16];
          lines[1] = strings[17];
          lines[2] = (strings[18] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

          lines[3] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
          break;
        }
        if (skill != 4) break;

        lines = new String[4];
        lines[0] = (strings[19] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

        lines[1] = (strings[13] + LookupTables.bonusValues[bonusIndex[frameSlot][skill - 4]][actionTable[skill]] + strings[14]);

        lines[2] = upgradeLine;
        lines[3] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
        break;
      case 2:
        if (skill == 5) {
          lines = new String[4];
          lines[0] = strings[20];
          lines[1] = strings[17];

          lines[2] = (strings[18] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

          lines[3] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
          break;
        }
        if (skill == 4) {
          lines = new String[4];
          lines[0] = (strings[21] + LookupTables.effectValue(skill, actionTable[skill]) + strings[22]);

          lines[1] = (strings[13] + LookupTables.bonusValues[bonusIndex[frameSlot][skill - 4]][actionTable[skill]] + strings[14]);

          lines[2] = upgradeLine;
          lines[3] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
          break;
        }
        if (skill == 6) {
          lines = new String[4];
          lines[0] = strings[23];
          lines[1] = (strings[24] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

          lines[2] = upgradeLine;
          lines[3] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
          break;
        }
        if (skill != 7) break;

        lines = new String[7];
        lines[0] = strings[25];
        lines[1] = strings[26];
        lines[2] = strings[27];
        lines[3] = (strings[28] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

        lines[4] = (strings[13] + LookupTables.bonusValues[bonusIndex[frameSlot][skill - 4]][actionTable[skill]] + strings[14]);

        lines[5] = upgradeLine;
        lines[6] = (actionTable[skill] < 9 ? strings[4] + LookupTables.levelNames[skill][actionTable[skill]] : "");
        break;
      case 3:
        if (skill == 5) {
          lines = new String[4];
          lines[0] = strings[29];
          lines[1] = strings[17];

          lines[2] = (strings[18] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

          lines[3] = getLabel(skill);
          break;
        }
        if (skill != 4) break;

        lines = new String[6];
        lines[0] = strings[30];
        lines[1] = strings[31];
        lines[2] = strings[32];
        lines[3] = (strings[33] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

        lines[4] = upgradeLine;
        lines[5] = getLabel(skill);
        break;
      case 4:
        if (skill == 5) {
          lines = new String[3];
          lines[0] = strings[34];

          lines[1] = (strings[18] + LookupTables.effectValue(skill, actionTable[skill]) + strings[2]);

          lines[2] = getLabel(skill);
          break;
        }
        if (skill != 4) break;

        lines = new String[5];
        lines[0] = strings[35];

        lines[1] = (strings[36] + LookupTables.effectValue(skill, actionTable[skill]));

        lines[2] = (strings[13] + LookupTables.effectValue(skill, actionTable[skill]) + strings[14]);

        lines[3] = upgradeLine;
        lines[4] = getLabel(skill);
        break;
      default:
        break;
      }
    }

    return lines;
  }

  private static String getLabel(int skill) { return strings[4] + LookupTables.levelNames[skill][actionTable[skill]]; }

  // tries to step one tile sideways around an obstacle in the given direction
  public final boolean getPointY(int dx, int dy)
  {
    short startX = idX;
    if (dx != 0) {
      if (!Effect.isSolid(idX + dx, idY - 16, 2) && !Effect.isSolid(idX, idY - 16, 2)) {
        moveTo2(startX, (short)(idY - 16));
        return true;
      }

      if (!Effect.isSolid(idX + dx, idY + 16, 2) && !Effect.isSolid(idX, idY + 16, 2)) {
        moveTo2(startX, (short)(idY + 16));
        return true;
      }
    } else if (dy != 0) {
      if (!Effect.isSolid(idX - 16, idY + dy, 2) && !Effect.isSolid(idX - 16, idY, 2)) {
        moveTo2((short)(idX - 16), idY);
        return true;
      }

      if (!Effect.isSolid(idX + 16, idY + dy, 2) && !Effect.isSolid(idX + 16, idY, 2)) {
        moveTo2((short)(idX + 16), idY);
        return true;
      }
    }
    return false;
  }

  public static void cinitclone()
  {
    strings = new String[37];

    decodeStrings59("", 8892, strings, 0);

    "".toCharArray()[3] ^= 11306;

    int i = 0x4B9A472E;

    threadRunning = false;

    activeInstance = null;
    menuItems = new Vector();

    eventQueue = new Vector();
    messages = new Vector();
    players = new Vector();
  }

  private static int lookupFactor(int value)
  {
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
      char c = chars[(k++)];
      out[(offset++)] = new String(chars, k, c).intern();
      k += c;
    }
  }

  public static void clears() {
  }
}

package game.dorrara5;

import f.Static;

import java.util.Vector;

/**
 * Menu action for the target-watch options; as a thread it periodically moves toward units whose
 * names are in the saved comma-separated list.
 */
public final class PollingThread extends Thread implements Action {
  static {
    Static.regClass(114);
    cinitclone();
  }

  public PollingThread() {
    this(1);
  }

  public static String currentLabel() {
    return strings[0] + labels[currentIndex];
  }

  public static void updateView(int eventType) {
    Game.hud.setItems(buildFullMenu(), 3);
    Game.hud.selected = eventType;
  }

  public static Vector createSingleMenu() {
    Vector items = new Vector();
    items.addElement(new MenuItem(currentLabel(), new PollingThread(1)));
    return items;
  }

  public static Vector buildFullMenu() {
    Vector items = new Vector();
    items.addElement(new MenuItem(currentLabel(), new PollingThread(2)));
    items.addElement(
        new MenuItem(
            strings[1] + labels[toggleState ? 1 : 0], new PollingThread(4)));
    items.addElement(new MenuItem(strings[2], new PollingThread(3)));
    return items;
  }

  public final void execute() {
    switch (mode) {
      case 1:
        Game.hud.setItems(buildFullMenu(), 3);
        return;
      case 2:
        currentIndex++;
        if (currentIndex >= labels.length) currentIndex = 0;
        if (currentIndex == 1) {
          startMonitor();
          Game.showMessage(strings[3]);
        } else {
          Game.showMessage(strings[4]);
        }
        updateView(0);
        return;
      case 3:
        if (helper == null) helper = new CredentialsForm();
        helper.show();
        return;
      case 4:
        toggleState = !toggleState;
        CredentialsForm.setSavedFlag(toggleState);
        Game.showMessage(toggleState ? strings[5] : strings[6]);
        updateView(1);
        return;
    }
  }

  private static synchronized void startMonitor() {
    if (monitor != null && monitor.isAlive()) return;
    monitor = new PollingThread(0);
    monitor.start();
  }

  private static synchronized void stopMonitor(PollingThread t) {
    if (monitor == t) monitor = null;
  }

  public PollingThread(int mode) {
    this.mode = mode;
  }

  public final void run() {
    try {
      running = false;
      lastCheckTime = 0L;
      while (currentIndex == 1) {
        long now = System.currentTimeMillis();
        if (!running && now - lastCheckTime >= 5000L) {
          running = true;
          lastCheckTime = now;
          try {
            scanTargets();
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            running = false;
          }
        }
        Thread.sleep(1000L);
      }
    } catch (InterruptedException e) {
      // stop quietly
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      running = false;
      stopMonitor(this);
    }
  }

  private void scanTargets() {
    if (Game.display == null
        || Game.display.player == null
        || Game.currentScreen != Game.display) return;
    if (TileMap.mapId == 0
        || TileMap.mapId == 70
        || TileMap.mapId == 103
        || TileMap.mapId == 73) return;
    if (Game.display.player.level <= 10) return;
    String[] partyTitles = splitTokens(CredentialsForm.savedName);
    String ownTitle = normalize(Game.display.player.name);
    if (ownTitle.length() > 0 && matchesAny(partyTitles, ownTitle)) {
      currentIndex = 0;
      Game.showMessage(strings[7]);
      return;
    }
    processItems(Game.display, partyTitles);
  }

  private void processItems(GameWorld d, String[] names) {
    if (d == null || d.units == null || names == null || names.length == 0) return;
    if (Actor2.itemQueue != null && Actor2.itemQueue.size() >= 4) return;
    for (int i = 0; i < d.units.size(); i++) {
      try {
        Sprite3 unit = (Sprite3) d.units.elementAt(i);
        if (unit == null) continue;
        String s = unit.getName();
        if (!matchesAny(names, s) || isBlocked(s)) continue;
        if (Actor2.itemQueue != null && Actor2.itemQueue.size() >= 4) return;
        d.target = unit;
        (new MoveCommand(d)).execute();
        Thread.sleep(300L);
      } catch (InterruptedException e) {
        return;
      } catch (Exception e) {
        // ignore bad targets
      }
    }
  }

  private static String normalize(String s) {
    return s == null ? "" : s.trim().toLowerCase();
  }

  private static boolean matchesAny(String[] names, String name) {
    if (names == null || name == null) return false;
    String normalized = normalize(name);
    if (normalized.length() == 0) return false;
    for (int i = 0; i < names.length; i++) if (normalized.equals(normalize(names[i]))) return true;
    return false;
  }

  private static boolean isBlocked(String s) {
    if (s == null || Actor2.itemQueue == null) return false;
    for (int i = 0; i < Actor2.itemQueue.size(); i++) {
      try {
        TextEntry entry = (TextEntry) Actor2.itemQueue.elementAt(i);
        if (entry != null && entry.text != null && entry.text.equalsIgnoreCase(s)) return true;
      } catch (Exception e) {
      }
    }
    return false;
  }

  private static String[] splitTokens(String s) {
    Vector v = new Vector();
    String s2 = s == null ? "" : s;
    int i = 0;
    for (int j = 0; j <= s2.length(); j++) {
      if (j >= s2.length() || s2.charAt(j) == ',') {
        String tok = s2.substring(i, j).trim();
        if (tok.length() > 0) v.addElement(tok);
        i = j + 1;
      }
    }
    String[] arr = new String[v.size()];
    v.copyInto(arr);
    return arr;
  }

  public static void cinitclone() {
    strings = new String[10];
    decodeStrings("", 0x26F6, strings, 0);
    int seed = 0x11E27462;
    currentIndex = 0;
    toggleState = false;
    String[] newLabels =
        new String[] {
          strings[8], strings[9],
        };
    labels = newLabels;
    toggleState = CredentialsForm.getSavedFlag();
  }

  private static int caseValue(int i) {
    switch (i) {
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

  /** Decodes length-prefixed strings from data into out, starting at offset. */
  private static void decodeStrings(String data, int key, String[] out, int offset) {
    char[] chars = data.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 0x4F2F;
          break;
        case 1:
          mask = 0xB42F;
          break;
        case 2:
          mask = 0x4EA8;
          break;
        case 3:
          mask = 0x0B18;
          break;
        case 4:
          mask = 0xA44C;
          break;
        case 5:
          mask = 0xA45A;
          break;
        default:
          mask = 0x7818;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  private boolean running;
  private long lastCheckTime;
  private final int mode;
  public static volatile int currentIndex;
  public static boolean toggleState;
  public static String[] labels;
  private static PollingThread monitor;
  private static CredentialsForm helper;
  private static String[] strings;

  public static void clears() {}
}

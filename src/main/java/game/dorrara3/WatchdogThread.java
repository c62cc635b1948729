package game.dorrara3;

import d.Static;

import java.util.Vector;

/**
 * Menu action for the target-watch options; as a thread it periodically moves toward units whose
 * names are in the saved comma-separated list.
 */
public final class WatchdogThread extends Thread implements Action {
  static {
    Static.regClass(114);
    cinitclone();
  }

  public WatchdogThread() {
    this(1);
  }

  public static String currentLabel() {
    return strings[0] + labels[currentIndex];
  }

  public static void updateStatus(int eventType) {
    Game3.menu.open(buildFullMenu(), 3);
    Game3.menu.cursor = eventType;
  }

  public static Vector buildMenu() {
    Vector items = new Vector();
    items.addElement(new UiElement(currentLabel(), new WatchdogThread(1)));
    return items;
  }

  public static Vector buildFullMenu() {
    Vector items = new Vector();
    items.addElement(new UiElement(currentLabel(), new WatchdogThread(2)));
    items.addElement(
        new UiElement(
            strings[1] + labels[toggleState ? 1 : 0], new WatchdogThread(4)));
    items.addElement(new UiElement(strings[2], new WatchdogThread(3)));
    return items;
  }

  public final void execute() {
    switch (mode) {
      case 1:
        Game3.menu.open(buildFullMenu(), 3);
        return;
      case 2:
        currentIndex++;
        if (currentIndex >= labels.length) currentIndex = 0;
        if (currentIndex == 1) {
          startMonitor();
          Game3.showMessage(strings[3]);
        } else {
          Game3.showMessage(strings[4]);
        }
        updateStatus(0);
        return;
      case 3:
        if (helper == null) helper = new CredentialsScreen();
        helper.show();
        return;
      case 4:
        toggleState = !toggleState;
        CredentialsScreen.setRememberLogin(toggleState);
        Game3.showMessage(toggleState ? strings[5] : strings[6]);
        updateStatus(1);
        return;
    }
  }

  private static synchronized void startMonitor() {
    if (monitor != null && monitor.isAlive()) return;
    monitor = new WatchdogThread(0);
    monitor.start();
  }

  private static synchronized void stopMonitor(WatchdogThread t) {
    if (monitor == t) monitor = null;
  }

  public WatchdogThread(int mode) {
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
    if (Game3.display == null
        || Game3.display.player == null
        || Game3.activeScreen != Game3.display) return;
    if (TileMap.mapId == 0
        || TileMap.mapId == 70
        || TileMap.mapId == 103
        || TileMap.mapId == 73) return;
    if (Game3.display.player.level <= 10) return;
    String[] partyTitles = splitTokens(CredentialsScreen.savedName);
    String ownTitle = normalize(Game3.display.player.title);
    if (ownTitle.length() > 0 && matchesAny(partyTitles, ownTitle)) {
      currentIndex = 0;
      Game3.showMessage(strings[7]);
      return;
    }
    processItems(Game3.display, partyTitles);
  }

  private void processItems(GameScreen d, String[] names) {
    if (d == null || d.units == null || names == null || names.length == 0) return;
    if (Actor.activeSprites != null && Actor.activeSprites.size() >= 4) return;
    for (int i = 0; i < d.units.size(); i++) {
      try {
        GameObject unit = (GameObject) d.units.elementAt(i);
        if (unit == null) continue;
        String s = unit.getName();
        if (!matchesAny(names, s) || isBlocked(s)) continue;
        if (Actor.activeSprites != null && Actor.activeSprites.size() >= 4) return;
        d.selectedUnit = unit;
        (new MoveToTargetCommand(d)).moveToTarget();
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
    if (s == null || Actor.activeSprites == null) return false;
    for (int i = 0; i < Actor.activeSprites.size(); i++) {
      try {
        LabeledValue entry = (LabeledValue) Actor.activeSprites.elementAt(i);
        if (entry != null && entry.label != null && entry.label.equalsIgnoreCase(s)) return true;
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
    "".toCharArray()[6] ^= 31290;
    int seed = 0x11E27462;
    currentIndex = 0;
    toggleState = false;
    String[] newLabels =
        new String[] {
          strings[8], strings[9],
        };
    labels = newLabels;
    toggleState = CredentialsScreen.isRememberLogin();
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
  private static WatchdogThread monitor;
  private static CredentialsScreen helper;
  private static String[] strings;

  public static void clears() {}
}

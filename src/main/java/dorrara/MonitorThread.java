package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MonitorThread extends Thread implements Action {
    public MonitorThread() {
        this(1);
    }

    public MonitorThread(int mode) {
        this.mode = mode;
    }

    public static String currentName() {
        return (new StringBuffer(strings[0])).append(names[index]).toString();
    }

    public static void setListIndex(int i) {
        Game.menu.show(buildFullMenu(), 3);
        Game.menu.selectedIndex = i;
    }

    public static Vector buildBasicMenu() {
        Vector items = new Vector();
        items.addElement(new Widget(currentName(), new MonitorThread(1)));
        return items;
    }

    public static Vector buildFullMenu() {
        Vector items = new Vector();
        items.addElement(new Widget(currentName(), new MonitorThread(2)));
        String s = strings[1];
        items.addElement(new Widget(s + names[enabled ? 1 : 0], new MonitorThread(4)));
        s = strings[2];
        items.addElement(new Widget(s, new MonitorThread(3)));
        return items;
    }

    public final void run5() {
        boolean flag = true;
        switch (mode) {
            case 1:
                Game.menu.show(buildFullMenu(), 3);
                return;
            case 2:
                index++;
                if (index >= names.length) {
                    index = 0;
                }
                if (index == 1) {
                    startMonitor();
                    Game.showStatus(strings[3]);
                } else {
                    Game.showStatus(strings[4]);
                }
                setListIndex(0);
                return;
            case 3:
                if (settingsHelper == null) {
                    settingsHelper = new SettingsForm();
                }
                settingsHelper.refreshFields();
                return;
            case 4:
                enabled = !enabled ? flag : !flag;
                SettingsForm.setEnabled(enabled);
                String s;
                if (enabled) {
                    s = strings[5];
                } else {
                    s = strings[6];
                }
                Game.showStatus(s);
                setListIndex(1);
                return;
            default:
                return;
        }
    }

    private static synchronized void startMonitor() {
        if (monitor == null || !monitor.isAlive()) {
            monitor = new MonitorThread(0);
            monitor.start();
        }
    }

    private static synchronized void clearMonitorIf(MonitorThread thread) {
        if (monitor == thread) {
            monitor = null;
        }
    }

    public final void run() {
        try {
            busy = false;
            lastCheckTime = 0L;
            while (index == 1) {
                long now = System.currentTimeMillis();
                if (!busy && now - lastCheckTime >= 5000L) {
                    busy = true;
                    lastCheckTime = now;
                    try {
                        checkAndScan();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        busy = false;
                    }
                }
                sleep(1000L);
            }
        } catch (InterruptedException interruptedexception) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            busy = false;
            clearMonitorIf(this);
        }
    }

    private void checkAndScan() {
        if (Game.display == null || Game.display.player == null || Game.current != Game.display) {
            return;
        }
        if (TileMap.mapId == 0 || TileMap.mapId == 70 || TileMap.mapId == 103 || TileMap.mapId == 73) {
            return;
        }
        if (Game.display.player.level <= 10) {
            return;
        }
        String as[] = splitTokens(SettingsForm.savedName);
        String s = normalize(Game.display.player.name);
        if (s.length() > 0 && matchesAny(as, s)) {
            index = 0;
            Game.showStatus(strings[7]);
            return;
        } else {
            scanItems(Game.display, as);
            return;
        }
    }

    private void scanItems(GameScreen dungeon, String as[]) {
        if (dungeon == null || dungeon.entities == null || as == null || as.length == 0) {
            return;
        }
        if (Actor.activeItems != null && Actor.activeItems.size() >= 4) {
            return;
        }
        for (int i = 0; i < dungeon.entities.size(); i++) {
            try {
                Entity mob = (Entity) dungeon.entities.elementAt(i);
                if (mob == null) {
                    continue;
                }
                String s = mob.getName();
                if (!matchesAny(as, s) || isInBlockList(s)) {
                    continue;
                }
                if (Actor.activeItems != null && Actor.activeItems.size() >= 4) {
                    return;
                }
                dungeon.target = mob;
                (new AttackAction(dungeon)).run5();
                sleep(300L);
            } catch (InterruptedException interruptedexception) {
                return;
            } catch (Exception exception) {
            }
        }
    }

    private static String normalize(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static boolean matchesAny(String as[], String s) {
        if (as == null || s == null) {
            return false;
        }
        s = normalize(s);
        if (s.length() == 0) {
            return false;
        }
        for (int i = 0; i < as.length; i++) {
            if (s.equals(normalize(as[i]))) {
                return true;
            }
        }

        return false;
    }

    private static boolean isInBlockList(String s) {
        if (s == null || Actor.activeItems == null) {
            return false;
        }
        for (int i = 0; i < Actor.activeItems.size(); i++) {
            try {
                NamedCount entry = (NamedCount) Actor.activeItems.elementAt(i);
                if (entry == null || entry.name == null) {
                    continue;
                }
                if (entry.name.equalsIgnoreCase(s)) {
                    return true;
                }
            } catch (Exception exception) {
            }
        }

        return false;
    }

    // Splits a comma-separated list into trimmed, non-empty tokens.
    private static String[] splitTokens(String s) {
        Vector dsArray = new Vector();
        if (s == null) {
            s = "";
        }
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            if (i < s.length() && s.charAt(i) != 44) {
                continue;
            }
            String line = s.substring(start, i).trim();
            if (line.length() > 0) {
                dsArray.addElement(line);
            }
            start = i + 1;
        }

        String ds[] = new String[dsArray.size()];
        dsArray.copyInto(ds);
        return ds;
    }

    private final int mode;
    private boolean busy;
    private long lastCheckTime;
    public static volatile int index;
    public static boolean enabled;
    public static String names[];
    private static MonitorThread monitor;
    private static SettingsForm settingsHelper;

    private static String[] strings;

    static {
        Static.regClass(114);
        initStrings();
    }

    public static void initStrings() {
        strings = new String[10];
        decodeStrings("", 9974, strings, 0);
        "".toCharArray()[6] ^= 31290;
        int j = 4578 << 16 | 29794;
        index = 0;
        enabled = false;
        names = (new String[]{strings[8], strings[9]});
        enabled = SettingsForm.isEnabled();
    }

    private static int mapIndex(int i) {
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

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int i, String as[], int j) {
        int k = 0;
        char ac[] = s.toCharArray();
        do {
            if (k >= ac.length) {
                break;
            }
            switch (k % 7) {
                case 0:
                    ac[k] ^= i ^ 0x4F2F;
                    break;

                case 1:
                    ac[k] ^= i ^ 0xB42F;
                    break;

                case 2:
                    ac[k] ^= i ^ 0x4EA8;
                    break;

                case 3:
                    ac[k] ^= i ^ 0xB18;
                    break;

                case 4:
                    ac[k] ^= i ^ 0xA44C;
                    break;

                case 5:
                    ac[k] ^= i ^ 0xA45A;
                    break;

                default:
                    ac[k] ^= i ^ 0x7818;
                    break;
            }
            k++;
        } while (true);
        k = 0;
        int l = j;
        do {
            if (k >= ac.length) {
                break;
            }
            char c = ac[k++];
            as[l] = (new String(ac, k, c)).intern();
            k += c;
            l++;
        } while (true);
    }

    public static void clears() {
    }

}

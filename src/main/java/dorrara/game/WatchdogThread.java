package dorrara.game;

import i.Static;

import java.util.Vector;

public final class WatchdogThread extends Thread implements MenuAction
{
    private final int mode;
    private boolean busy;
    private long lastCheck;
    public static volatile int index;
    public static boolean enabled;
    public static String[] labels;
    private static WatchdogThread instance;
    private static SettingsForm helper;
    private static String[] strings;

    static 
    {
        Static.regClass(114);
        cinitclone();
    }

    public WatchdogThread() {
        this(1);
    }

    public WatchdogThread(final int mode) {
        this.mode = mode;
    }

    public static String currentLabel() {
        return WatchdogThread.strings[0] + WatchdogThread.labels[WatchdogThread.index];
    }

    public static void setLevel(final int selectedIndex) {
        Game.menu.show(buildItems(), 3);
        Game.menu.selectedIndex = selectedIndex;
    }

    public static Vector buildBasicItems() {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem(currentLabel(), new WatchdogThread(1)));
        return vector;
    }

    public static Vector buildItems() {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem(currentLabel(), new WatchdogThread(2)));
        vector.addElement(new MenuItem(WatchdogThread.strings[1] + WatchdogThread.labels[WatchdogThread.enabled ? 1 : 0], new WatchdogThread(4)));
        vector.addElement(new MenuItem(WatchdogThread.strings[2], new WatchdogThread(3)));
        return vector;
    }

    @Override
    public final void perform() {
        switch (this.mode) {
            case 1: {
                Game.menu.show(buildItems(), 3);
                break;
            }
            case 2: {
                if (++WatchdogThread.index >= WatchdogThread.labels.length) {
                    WatchdogThread.index = 0;
                }
                if (WatchdogThread.index == 1) {
                    startWorker();
                    Game.showMessage(WatchdogThread.strings[3]);
                }
                else {
                    Game.showMessage(WatchdogThread.strings[4]);
                }
                setLevel(0);
                break;
            }
            case 3: {
                if (WatchdogThread.helper == null) {
                    WatchdogThread.helper = new SettingsForm();
                }
                WatchdogThread.helper.showForm();
                break;
            }
            case 4: {
                WatchdogThread.enabled = !WatchdogThread.enabled;
                SettingsForm.setRemember(WatchdogThread.enabled);
                Game.showMessage(WatchdogThread.enabled ? WatchdogThread.strings[5] : WatchdogThread.strings[6]);
                setLevel(1);
                break;
            }
        }
    }

    private static synchronized void startWorker() {
        if (WatchdogThread.instance != null && WatchdogThread.instance.isAlive()) {
            return;
        }
        (WatchdogThread.instance = new WatchdogThread(0)).start();
    }

    private static synchronized void clearWorker(final WatchdogThread watchdogThread) {
        if (WatchdogThread.instance == watchdogThread) {
            WatchdogThread.instance = null;
        }
    }

    @Override
    public final void run() {
        try {
            this.busy = false;
            this.lastCheck = 0L;
            while (WatchdogThread.index == 1) {
                final long currentTimeMillis = System.currentTimeMillis();
                if (!this.busy && currentTimeMillis - this.lastCheck >= 5000L) {
                    this.busy = ((74 - 3 ^ 78) != 0x0);
                    this.lastCheck = currentTimeMillis;
                    try {
                        this.checkTarget();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        this.busy = false;
                    }
                }
                Thread.sleep(1000L);
            }
        }
        catch (InterruptedException e) {}
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            this.busy = false;
            clearWorker(this);
        }
    }

    private void checkTarget() {
        if (Game.display == null || Game.display.player == null || Game.currentScreen != Game.display) {
            return;
        }
        if (MapLoader.mapId == 0 || MapLoader.mapId == 70 || MapLoader.mapId == 103 || MapLoader.mapId == 73) {
            return;
        }
        if (Game.display.player.hp <= 10) {
            return;
        }
        final String[] splitList = splitList(SettingsForm.savedUser);
        final String normalize = normalize(Game.display.player.name);
        if (normalize.length() > 0 && containsName(splitList, normalize)) {
            WatchdogThread.index = 0;
            Game.showMessage(WatchdogThread.strings[7]);
            return;
        }
        this.scanItems(Game.display, splitList);
    }

    private void scanItems(final GameScreen2 gameScreen2, final String[] names) {
        if (gameScreen2 == null || gameScreen2.entities == null || names == null || names.length == 0) {
            return;
        }
        if (CharacterSprite.dialogItems != null && CharacterSprite.dialogItems.size() >= 4) {
            return;
        }
        for (int i = 0; i < gameScreen2.entities.size(); ++i) {
            try {
                final Sprite2 sprite2 = (Sprite2)gameScreen2.entities.elementAt(i);
                if (sprite2 != null) {
                    final String name = sprite2.getName();
                    if (containsName(names, name)) {
                        if (isListed(name)) {
                            continue;
                        }
                        if (CharacterSprite.dialogItems != null && CharacterSprite.dialogItems.size() >= 4) {
                            return;
                        }
                        gameScreen2.target = sprite2;
                        new MoveUnitAction(gameScreen2).perform();
                        Thread.sleep(464 + 326 - 313 - 177);
                    }
                }
            }
            catch (InterruptedException e) {
                return;
            }
            catch (Exception e) {}
        }
    }

    private static String normalize(final String s) {
        if (s == null) {
            return "";
        }
        return s.trim().toLowerCase();
    }

    private static boolean containsName(final String[] array, final String s) {
        if (array == null || s == null) {
            return false;
        }
        final String normalize = normalize(s);
        if (normalize.length() == 0) {
            return false;
        }
        for (int i = 0; i < array.length; ++i) {
            if (normalize.equals(normalize(array[i]))) {
                return ((0x241 ^ 0x51 ^ 0x121 ^ 0x73) - (875 - 144 ^ 603) != 0x0);
            }
        }
        return false;
    }

    private static boolean isListed(final String s) {
        if (s == null || CharacterSprite.dialogItems == null) {
            return false;
        }
        for (int i = 0; i < CharacterSprite.dialogItems.size(); ++i) {
            try {
                final ItemEntry itemEntry = (ItemEntry)CharacterSprite.dialogItems.elementAt(i);
                if (itemEntry != null && itemEntry.name != null && itemEntry.name.equalsIgnoreCase(s)) {
                    return ((0x5 ^ 0x24 ^ 0x1F) + (0x127 ^ 0x169) ^ 260 + 153 - 107) != 0x0;
                }
            }
            catch (Exception e) {}
        }
        return false;
    }

    private static String[] splitList(final String s) {
        final Vector vector = new Vector();
        final String s2 = (s == null) ? "" : s;
        int start = 0;
        for (int i = 0; i <= s2.length(); ++i) {
            if (i >= s2.length() || s2.charAt(i) == ',') {
                final String trim = s2.substring(start, i).trim();
                if (trim.length() > 0) {
                    vector.addElement(trim);
                }
                start = i + 1;
            }
        }
        final String[] array = new String[vector.size()];
        vector.copyInto(array);
        return array;
    }

    public static void cinitclone() {
        WatchdogThread.strings = new String[10];
        decodeStrings("", 9974, WatchdogThread.strings, 0);
        "".toCharArray()[6] ^= 31290;
        int seed = 0x11E27462;
        WatchdogThread.index = 0;
        WatchdogThread.enabled = false;
        String[] labels = new String[2];
        labels[0] = WatchdogThread.strings[8];
        labels[1] = WatchdogThread.strings[9];
        WatchdogThread.labels = labels;
        WatchdogThread.enabled = SettingsForm.isRemember();
    }

    private static int mapIndex(final int code) {
        switch (code) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its characters
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            final int[] keys = { 20271, 46127, 20136, 2840, 42060, 42074, 30744 };
            charArray[i] ^= (char)(key ^ keys[i % 7]);
        }
        int pos = 0;
        int slot = offset;
        while (pos < charArray.length) {
            final int length = charArray[pos];
            target[slot] = new String(charArray, ++pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void clears() {
    }
}

package h.dorrara;

import h.Static;

import java.util.Vector;

public final class AutoTargetCommand extends Thread implements Command2
{
    static
    {
        Static.regClass(114);
        cinitclone();
    }
    public static volatile int pos;
    
    private boolean busy = false;
    private long lastRun = 0L;

    public static boolean rememberMe;
    public static String[] labels;

    private static AutoTargetCommand worker;
    private static String[] strings;

    private static CredentialsForm form;
    private final int mode;

    public static String currentLabel()
    {
        return strings[0] + labels[pos];
    }

    public static void openMenu(final int index) {
        GameState.target.setItems(buildMainMenu(), 3);
        GameState.target.index = index;
    }

    public static Vector buildSingleMenu()
    {
        Vector base = new Vector();
        base.addElement(new Element(currentLabel(), new AutoTargetCommand(1)));
        return base;
    }

    public static Vector buildMainMenu()
    {
        Vector base = new Vector();
        base.addElement(new Element(currentLabel(), new AutoTargetCommand(2)));
        base.addElement(new Element(strings[1] + labels[rememberMe ? 1 : 0], new AutoTargetCommand(4)));
        base.addElement(new Element(strings[2], new AutoTargetCommand(3)));
        return base;
    }

    public AutoTargetCommand() {
        this(1);
    }

    public AutoTargetCommand(final int n) {
        this.mode = n;
    }

    @Override
    public final void run3() {
        switch (this.mode) {
            case 1: {
                GameState.target.setItems(buildMainMenu(), 3);
            }
            break;
            case 2: {
                pos = (pos + 1);
                pos = ((pos >= labels.length) ? 0 : pos);
                if (pos == 1) {
                    ensureWorker();
                    GameState.showMessage(strings[3]);
                }
                else {
                    GameState.showMessage(strings[4]);
                }
                openMenu(0);
            }
            break;
            case 3: {
                if (form == null) {
                    form = new CredentialsForm();
                }
                form.showForm();
            }
            break;
            case 4: {
                rememberMe = !rememberMe;
                CredentialsForm.setRememberMe(rememberMe);
                GameState.showMessage(rememberMe ? strings[5] : strings[6]);
                openMenu(1);
            }
            break;
        }
    }

    private static synchronized void ensureWorker() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new AutoTargetCommand(0);
        worker.start();
    }

    private static synchronized void clearWorker(final AutoTargetCommand worker) {
        if (AutoTargetCommand.worker == worker) {
            AutoTargetCommand.worker = null;
        }
    }

    @Override
    public final void run() {
        try {
            this.busy = false;
            this.lastRun = 0L;
            while (pos == 1) {
                final long currentTimeMillis = System.currentTimeMillis();
                if (!this.busy && currentTimeMillis - this.lastRun >= 5000L) {
                    this.busy = true;
                    this.lastRun = currentTimeMillis;
                    try {
                        this.checkAutoAction();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        this.busy = false;
                    }
                }
                Thread.sleep(1000L);
            }
        }
        catch (InterruptedException ex2) {}
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
        finally {
            this.busy = false;
            clearWorker(this);
        }
    }

    private void checkAutoAction() {

        if (GameState.display == null || GameState.display.player == null || GameState.cache != GameState.display) {
            return;
        }
        final int mapId = MapData.mapId;
        if (mapId == 0 || mapId == 70 || mapId == 103 || mapId == 73) {
            return;
        }
        if (GameState.display.player.level <= 10) {
            return;
        }
        final String[] splitTargets = splitTargets(CredentialsForm.username);
        final String normalizeName = normalizeName(GameState.display.player.label);
        if (normalizeName.length() > 0 && containsTarget(splitTargets, normalizeName)) {
            pos = 0;
            GameState.showMessage(strings[7]);
            return;
        }
        this.scanTargets(GameState.display, splitTargets);
    }

    private void scanTargets(final GameWorld gameWorld, final String[] array) {
        if (gameWorld == null || gameWorld.units == null || array == null || array.length == 0) {
            return;
        }
        if (CharacterSprite.eventQueue != null && CharacterSprite.eventQueue.size() >= 4) {
            return;
        }
        for (int i = 0; i < gameWorld.units.size(); ++i) {
            try {
                final Unit unit = (Unit)gameWorld.units.elementAt(i);
                if (unit == null) {
                    continue;
                }
                final String name = unit.getName();
                if (containsTarget(array, name) && !isQueued(name)) {
                    if (CharacterSprite.eventQueue != null && CharacterSprite.eventQueue.size() >= 4) {
                        return;
                    }
                    gameWorld.target = unit;
                    new MoveAction(gameWorld).run3();
                    Thread.sleep(300L);
                }
            }
            catch (InterruptedException ex) {
                return;
            }
            catch (Exception ex2) {}
        }
    }

    private static String normalizeName(final String s) {
        return (s == null) ? "" : s.trim().toLowerCase();
    }

    private static boolean containsTarget(final String[] array, final String s) {
        if (array == null || s == null) {
            return false;
        }
        final String normalizeName = normalizeName(s);
        if (normalizeName.length() == 0) {
            return false;
        }
        for (int i = 0; i < array.length; ++i) {
            if (normalizeName.equals(normalizeName(array[i]))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isQueued(final String s) {
        if (s == null || CharacterSprite.eventQueue == null) {
            return false;
        }
        for (int i = 0; i < CharacterSprite.eventQueue.size(); ++i) {
            try {
                final LabelEntry labelEntry = (LabelEntry)CharacterSprite.eventQueue.elementAt(i);
                if (labelEntry != null && labelEntry.text != null && labelEntry.text.equalsIgnoreCase(s)) {
                    return true;
                }
            }
            catch (Exception ex) {}
        }
        return false;
    }

    private static String[] splitTargets(final String s) {
        final Vector<String> vector = new Vector<String>();
        final String s2 = (s == null) ? "" : s;
        int beginIndex = 0;
        for (int i = 0; i <= s2.length(); i++) {
            if (i >= s2.length() || s2.charAt(i) == ',') {
                final String trim = s2.substring(beginIndex, i).trim();
                if (trim.length() > 0) {
                    vector.addElement(trim);
                }
                beginIndex = i + 1;
            }
        }
        final String[] array = new String[vector.size()];
        vector.copyInto(array);
        return array;
    }
    
   
public static void cinitclone() {

    strings = new String[10];
         fillStrings("", 9974, strings, 0);
    "".toCharArray()[6] ^= 31290;
    int i = 0x11E27462;
    pos = 0;
    rememberMe = false;
    String[] names = new String[2];
    names[0] = strings[8];
    names[1] = strings[9];
    labels = names;
    rememberMe = CredentialsForm.isRememberMe();
}

    private static int indexOrZero(int i) {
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


// Unmasks the packed string table and stores its length-prefixed entries into dest from pos on.
private static void fillStrings(final String str, final int xorkey, final String[] dest, int pos) {
    final char[] encrypted = str.toCharArray();
  
    
    for (int k = 0; k < encrypted.length; k++) {
        int mask;
        switch (k % 7) {
            case 0:
                mask = 20271;
                break;
            case 1:
                mask = 46127;
                break;
            case 2:
                mask = 20136;
                break;
            case 3:
                mask = 2840;
                break;
            case 4:
                mask = 42060;
                break;
            case 5:
                mask = 42074;
                break;
            default:
                mask = 30744;
                break;
        }
        encrypted[k] ^= xorkey ^ mask;
    }


    for (int i = 0; i < encrypted.length;) {
        final String decoded = new String(encrypted, i + 1, encrypted[i]).intern();
        i += 1 + encrypted[i];
        
        dest[pos++] = decoded;
    }
}

    public static void clears() {
    }

}

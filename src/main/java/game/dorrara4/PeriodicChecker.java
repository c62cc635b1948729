/*
 * Builds a three-entry settings menu and, while the first option is on, runs a background thread
 * that looks for world units named in a saved comma-separated list and issues a MoveAction for
 * each, at most once every five seconds. Each menu entry is a PeriodicChecker whose mode picks
 * what execute does; mode 0 marks the worker thread. State is shared through statics: index picks
 * the on/off label and also keeps the worker loop alive, enabled mirrors a saved flag, and
 * instance holds the one running worker.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class PeriodicChecker extends Thread
    implements Action
{

    private final int mode;
    /**
     * Together with lastCheckTime, this limits checks to one per 5000 ms even though the loop
     * wakes every second.
     */
    private boolean busy;
    private long lastCheckTime;
    /**
     * A value of 1 means the worker keeps running, and run checks it before every pass; it is
     * volatile so the worker sees changes made from the menu.
     */
    public static volatile int index;
    public static boolean enabled;
    public static String names[];
    private static PeriodicChecker instance;
    private static SettingsForm helper;
    private static String strings[];

    public PeriodicChecker()
    {
        this(1);
    }

    public PeriodicChecker(int i)
    {
        mode = i;
    }

    public static String currentName()
    {
        // index must stay within names, which has two entries, so only 0 and 1 are valid.
        return strings[0] + names[index];
    }

    public static void setStatus(int i)
    {
        // Rebuilds the menu with the cursor on entry i, so after a toggle the cursor stays on the
        // entry just changed: 0 for the cycle, 1 for the flag.
        Game.menu.setItems(buildDefaultItems(), 3);
        Game.menu.index = i;
    }

    public static Vector buildItems()
    {
        Vector vector = new Vector();
        // A single entry whose mode 1 opens the full menu.
        vector.addElement(new MenuItem(currentName(), new PeriodicChecker(1)));
        return vector;
    }

    public static Vector buildDefaultItems()
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(currentName(), new PeriodicChecker(2)));
        vector.addElement(new MenuItem(strings[1] + names[enabled ? 1 : 0], new PeriodicChecker(4)));
        vector.addElement(new MenuItem(strings[2], new PeriodicChecker(3)));
        return vector;
    }

    public final void execute()
    {
        switch(mode)
        {
        default:
            break;

        case 1: // '\001'
            Game.menu.setItems(buildDefaultItems(), 3);
            break;

        case 2: // '\002'
            // With two names, index cycles 0, 1, 0. Moving to 1 starts the worker; moving back to
            // 0 lets the running loop exit at its next test.
            index++;
            if(index >= names.length)
                index = 0;
            if(index == 1)
            {
                ensureRunning();
                Game.showMessage(strings[3]);
            } else
            {
                Game.showMessage(strings[4]);
            }
            setStatus(0);
            break;

        case 3: // '\003'
            // Created on first use and reused on later opens.
            if(helper == null)
                helper = new SettingsForm();
            helper.show();
            break;

        case 4: // '\004'
            // The flag is also saved, so cinitclone reads it back the next time the class loads.
            enabled = !enabled;
            SettingsForm.setSavedFlag(enabled);
            Game.showMessage(enabled ? strings[5] : strings[6]);
            setStatus(1);
            break;
        }
    }

    private static synchronized void ensureRunning()
    {
        // Synchronized with clearInstance so that a worker that is ending cannot clear a newer
        // one; a live worker is kept instead of starting a second.
        if(instance != null && instance.isAlive())
        {
            return;
        } else
        {
            instance = new PeriodicChecker(0);
            instance.start();
            return;
        }
    }

    private static synchronized void clearInstance(PeriodicChecker periodicchecker)
    {
        // Clears only when the thread that is ending is the one registered.
        if(instance == periodicchecker)
            instance = null;
    }

    public final void run()
    {
        busy = false;
        lastCheckTime = 0L;
        try
        {
            // Example: a check runs at t=0, the wake-ups at 1000 to 4000 skip it, and the wake-up
            // at 5000 runs the next one.
            for(; index == 1; Thread.sleep(1000L))
            {
                long l = System.currentTimeMillis();
                if(!busy && l - lastCheckTime >= 5000L)
                {
                    busy = true;
                    lastCheckTime = l;
                    try
                    {
                        checkAndReport();
                    }
                    catch(Exception exception) {
                        // A failure in one check is printed and the loop carries on.
                        exception.printStackTrace(); }
                    finally
                    {
                        busy = false;
                    }
                }
            }

        }
        catch(InterruptedException _ex) { }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
        finally
        {
            busy = false;
            // Runs on every exit path, so ensureRunning can start a new worker later.
            clearInstance(this);
        }
    }

    private void checkAndReport()
    {
        // Skips the check unless the world display, with a player, is the active screen.
        if(Game.display == null || Game.display.player == null || Game.activeScreen != Game.display)
            return;
        // These level ids are never scanned.
        if(TileMapLoader.currentLevel == 0 || TileMapLoader.currentLevel == 70 || TileMapLoader.currentLevel == 103 || TileMapLoader.currentLevel == 73)
            return;
        // Only players above level 10 are scanned.
        if(Game.display.player.level <= 10)
            return;
        String as[] = splitList(SettingsForm.savedName);
        String s = normalize(Game.display.player.name);
        // If the player's own name is on the list, setting index to 0 ends the run loop, so the
        // worker turns itself off.
        if(s.length() > 0 && containsIgnoreCase(as, s))
        {
            index = 0;
            Game.showMessage(strings[7]);
            return;
        }
        scanItems(Game.display, as);
    }

    private void scanItems(GameWorld actor, String as[])
    {
        if(actor == null || actor.units == null || as == null || as.length == 0)
            return;
        // Nothing is scanned once active2 holds four or more entries; the same test is repeated
        // before each move.
        if(Actor.active2 != null && Actor.active2.size() >= 4)
            return;
        for(int i = 0; i < actor.units.size(); i++)
            try
            {
                // The cast assumes each unit is an Actor2; if it fails, the generic catch skips
                // that element and the scan goes on.
                Actor2 actor1 = (Actor2)actor.units.elementAt(i);
                if(actor1 != null)
                {
                    String s = actor1.getName();
                    if(containsIgnoreCase(as, s) && !isBlacklisted(s))
                    {
                        if(Actor.active2 != null && Actor.active2.size() >= 4)
                            return;
                        // The unit is selected first because the MoveAction acts on the world's
                        // selected unit; there is a 300 ms pause between moves.
                        actor.selectedUnit = actor1;
                        (new MoveAction(actor)).execute();
                        Thread.sleep(300L);
                    }
                }
                continue;
            }
            catch(InterruptedException _ex)
            {
                // An interrupt ends the whole scan.
                return;
            }
            catch(Exception _ex) { }
    }

    private static String normalize(String s)
    {
        if(s == null)
            return "";
        else
            return s.trim().toLowerCase();
    }

    private static boolean containsIgnoreCase(String as[], String s)
    {
        if(as == null || s == null)
            return false;
        String s1 = normalize(s);
        // An empty or blank name never matches.
        if(s1.length() == 0)
            return false;
        for(int i = 0; i < as.length; i++)
            if(s1.equals(normalize(as[i])))
                return true;

        return false;
    }

    /**
     * Returns true when some TextEntry2 in active2 has a label equal to s, ignoring case, so those
     * units are skipped; other elements are ignored.
     */
    private static boolean isBlacklisted(String s)
    {
        if(s == null || Actor.active2 == null)
            return false;
        for(int i = 0; i < Actor.active2.size(); i++)
            try
            {
                TextEntry2 textentry2 = (TextEntry2)Actor.active2.elementAt(i);
                if(textentry2 != null && textentry2.label != null && textentry2.label.equalsIgnoreCase(s))
                    return true;
            }
            catch(Exception _ex) { }

        return false;
    }

    private static String[] splitList(String s)
    {
        Vector vector = new Vector();
        String s1 = s != null ? s : "";
        int i = 0;
        // j runs one past the end so the last field is added. Example: " a, ,b" splits at 2 into
        // "a" and at 4 into a blank that is dropped, then the end adds "b", giving [a, b].
        for(int j = 0; j <= s1.length(); j++)
        {
            if(j < s1.length() && s1.charAt(j) != ',')
                continue;
            String s2 = s1.substring(i, j).trim();
            if(s2.length() > 0)
                vector.addElement(s2);
            i = j + 1;
        }

        String as[] = new String[vector.size()];
        vector.copyInto(as);
        return as;
    }

    private static final int m[] = new int[] {
        20271, 46127, 20136, 2840, 42060, 42074, 30744
    };

    static 
    {
        Static.regClass(114);
        cinitclone();
    }

    // Strings are stored as length-prefixed runs XOR-ed with the key and the mask table
    private static void decodeStrings(String enc, int key, String out[], int outOff)
    {
        char ca[] = enc.toCharArray();
        for(int i = 0; i < ca.length; i++)
            ca[i] ^= key ^ m[i % m.length]; //XOR

        // Each run starts with one char that holds its length, and the loop moves past the length
        // and the run together.
        for(int i = 0, j = 0; i < ca.length; j++) {
            int len = ca[i++];
            out[outOff + j] = new String(ca, i, len).intern();
            i += len;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int maptoidx(int value) {
        switch(value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public static void cinitclone()
    {
        // Entries 0 to 7 are the labels and messages used above; entries 8 and 9 become the two
        // names.
        strings = new String[10];
        decodeStrings("", 9974, strings, 0);
        "".toCharArray()[6] ^= 31290;
        int i = 0x11E27462;

        index = 0;
        enabled = false;
        names = (new String[] {
            strings[8], strings[9]
        });
        // The default of false is replaced by the saved flag.
        enabled = SettingsForm.getSavedFlag();
    }

    public static void clears()
    {
    }
}

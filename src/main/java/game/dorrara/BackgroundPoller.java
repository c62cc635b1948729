/*
 * Runs a menu-driven switch for an automatic targeting loop, plus its settings. Each instance is
 * an Action, and its mode picks what perform does: open the submenu, cycle the shared tick
 * (starting the monitor thread when tick becomes 1), open a settings form, or flip the saved
 * enabled flag. The mode-0 instance runs as a thread while tick stays 1, checking at most every
 * five seconds. Each check reads the comma-separated names saved in SettingsForm and stops polling
 * if the player's item name matches one; otherwise it makes each matching, unblocked entity the
 * scene target and runs a MoveCommand on it. The menu actions and the thread share tick, enabled
 * and labels, while startMonitor and stopMonitor keep a single registered thread in instance.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class BackgroundPoller extends Thread implements Action {
    /**
     * Chooses the branch of perform; 0 is used only for the polling thread that startMonitor
     * creates, which runs through run rather than perform.
     */
    private final int mode;

    /**
     * True only while checkTarget runs, so a slow check is not started again by the next loop
     * pass.
     */
    private boolean running;

    /**
     * Starts at 0 so the first pass checks at once, since the current clock minus 0 is far above
     * 5000.
     */
    private long lastCheckTime;

    /**
     * Index into labels and also the polling switch: the run loop continues only while it equals
     * 1. Volatile because menu actions change it and the polling thread reads it every second.
     */
    public static volatile int tick;

    /**
     * Persisted through SettingsForm; picks which label is shown after strings[1] in the submenu.
     */
    public static boolean enabled;

    public static String[] labels;

    /**
     * The registered polling thread, read and written only under the class lock in startMonitor
     * and stopMonitor.
     */
    private static BackgroundPoller instance;

    /**
     * Created on the first mode-3 action and reused afterwards.
     */
    private static SettingsForm helper;

    private static String[] strings;

    static {
        // Runs cinitclone at class load, so strings and labels are filled before any menu method
        // reads them.
        Static.regClass(0x72);
        cinitclone();
    }

    public BackgroundPoller() {
        this(1);
    }

    public BackgroundPoller(int mode) {
        this.mode = mode;
    }

    /**
     * Indexes labels with tick, so tick must stay within 0 to labels.length - 1, which case 2
     * keeps by wrapping.
     */
    public static String currentLabel() {
        return strings[0] + labels[tick];
    }

    /**
     * Rebuilds the submenu so its labels show the new state, then puts the selection on the given
     * row: 0 is the polling row and 1 the flag row.
     */
    public static void setLevel(int level) {
        Game.menu
                .setItems(buildMenu(), 3);
        Game.menu.selectedIndex = level;
    }

    public static Vector buildMainMenu() {
        Vector vector = new Vector();
        vector
                .addElement(new UiElement(
                        currentLabel(), new BackgroundPoller(1)));
        return vector;
    }

    /**
     * Rows are in a fixed order (polling toggle mode 2, flag toggle mode 4, settings form mode 3);
     * the row numbers passed to setLevel depend on this order.
     */
    public static Vector buildMenu() {
        Vector vector = new Vector();

        vector.addElement(new UiElement(currentLabel(), new BackgroundPoller(2)));
        vector.addElement(
                new UiElement(strings[1]+labels[enabled ? 1
                        : 0],
                        new BackgroundPoller(4)));
        vector.addElement(new UiElement(strings[2],
                new BackgroundPoller(3)));

        return vector;
    }

    @Override
    public final void perform() {
        switch (this.mode) {
            case 1:
                Game.menu.setItems(buildMenu(), 3);
                return;
            case 2:
                // Advance and wrap: with two labels tick goes 0, 1, 0, so each press alternates
                // polling on and off.
                tick += 1;

                if (tick >= labels.length) {
                    tick = 0;

                }
                // Only entering 1 needs an action; leaving 1 needs no stop call, because the run
                // loop ends on its own at its next test of tick.
                if (tick == 1) {

                    startMonitor();
                    Game
                            .showMessage(strings[3]);
                } else {
                    Game.showMessage(
                            strings[4]);
                }
                setLevel(0);
                return;
            case 3:

                if (helper == null) {
                    helper = new SettingsForm();
                }
                helper.showForm();
                return;
            case 4:

                // Flip, persist, report, then reselect row 1 so the menu shows the new label.
                enabled = !enabled;

                SettingsForm.setSavedFlag(enabled);
                Game.showMessage(
                        enabled ? strings[5] : strings[6]);
                setLevel(1);
                return;
            default:
                return;
        }
    }

    /**
     * A live registered thread is kept, so repeated toggles don't start a second poller; a dead or
     * missing one is replaced.
     */
    private static synchronized void startMonitor() {
        if (instance == null || !instance.isAlive()) {
            instance = new BackgroundPoller(0);

            instance.start();
        }
    }

    /**
     * Clears the registration only if it still points at this thread, so an old thread that is
     * exiting cannot unregister a newer one.
     */
    private static synchronized void stopMonitor(BackgroundPoller poller) {
        if (instance == poller) {
            instance = null;
        }
    }

    @Override
    public final void run() {
        // An interrupt during sleep ends the loop quietly; any other exception is printed and also
        // ends it.
        try {
            try {
                this.running = false;
                this.lastCheckTime = 0;
                while (tick == 1) {
                    long nowMs = System.currentTimeMillis();

                    // At most one check every five seconds, and never while one is still running.
                    if (!this.running && nowMs
                            - this.lastCheckTime >= 5000) {
                        this.running = true;

                        this.lastCheckTime = nowMs;
                        try {
                            checkTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            this.running = false;
                        }
                    }

                    // One-second pause per pass, so switching polling off takes effect within
                    // about a second plus any check in progress.
                    sleep(1000L);
                }
            } catch (InterruptedException e2) {
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } finally {
            // Runs on every exit path, so a later startMonitor sees no live registered thread and
            // can start a fresh one.
            this.running = false;

            stopMonitor(this);
        }
    }

    private void checkTarget() {
        // Acts only while the game display is the active screen and has a player.
        if (Game.display != null && Game.display.player != null && Game.activeScreen == Game.display) {
            // Level 0 and the three listed level ids are skipped entirely.
            if (LevelLoader.levelId != 0 && LevelLoader.levelId != 70
                    && LevelLoader.levelId != 103 && LevelLoader.levelId != 73) {

                // No action while the player's hp is 10 or less.
                if (Game.display.player.hp <= 10) {
                    return;
                }

                // Re-read on each check, so edits made in the settings form take effect at the
                // next check.
                String[] targets = splitTokens(SettingsForm.savedName);

                String itemName = normalize(Game.display.player.itemName);
                // A match turns polling off by setting tick to 0, which ends the run loop at its
                // next test.
                if (itemName.length() > 0 && matchesAny(targets, itemName)) {

                    tick = 0;
                    Game.showMessage(strings[7]);
                } else {
                    processItems(Game.display, targets);
                }
            }
        }
    }

    private void processItems(GameScene display, String[] targets) {
        if (display == null || display.entities == null
                || targets == null || targets.length == 0) {
            return;
        }
        // No new targets while four or more sprites are active; the limit is tested again for each
        // entity because each MoveCommand can add one.
        if (CharacterSprite.activeSprites != null
                && CharacterSprite.activeSprites.size() >= 4) {
            return;
        }
        int i = 0;
        while (i < display.entities.size()) {
            try {
                // Each entity is cast to InputEvent; a failed cast or any other exception from one
                // entity is swallowed and the loop moves to the next.
                InputEvent thng =
                        (InputEvent) display.entities.elementAt(i);

                if (thng != null) {
                    String thngName = thng.getName();
                    if (matchesAny(targets, thngName) && !isBlocked(thngName)) {

                        if (CharacterSprite.activeSprites == null
                                || CharacterSprite.activeSprites.size() < 4) {

                            // The target is set before MoveCommand is built, since the command is
                            // given the scene.
                            display.target = thng;

                            new MoveCommand(display)
                                    .perform();

                            // 300 ms pause between targets; an interrupt here ends only this pass
                            // and returns to run's loop.
                            sleep(300L);
                        } else {
                            return;
                        }
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e2) {
            }
            i++;
        }
    }

    private static String normalize(String value) {
        // Null becomes empty, and text is trimmed and lowercased, e.g. " Wolf " becomes "wolf".
        return value == null ? "" : value.trim().toLowerCase();
    }

    /**
     * A value that is null or blank after normalizing never matches; candidates are normalized the
     * same way, so the comparison ignores case and surrounding spaces.
     */
    private static boolean matchesAny(String[] candidates, String value) {
        if (candidates == null || value == null) {
            return false;
        }
        String normalizedValue = normalize(value);
        if (normalizedValue.length() == 0) {
            return false;
        }
        for (int i = 0; i < candidates.length; i++) {
            if (normalizedValue
                    .equals(normalize(candidates[i]))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive comparison with the labels of active sprites; an element that is not a
     * LabeledItem throws on the cast, which is swallowed, and that element is skipped.
     */
    private static boolean isBlocked(String name) {
        if (name == null || CharacterSprite.activeSprites == null) {
            return false;
        }
        for (int i = 0; i < CharacterSprite.activeSprites.size(); i++) {
            try {
                LabeledItem sprite = (LabeledItem) CharacterSprite.activeSprites.elementAt(i);
                if (sprite != null && sprite.label != null
                        && sprite.label
                        .equalsIgnoreCase(name)) {
                    return true;
                }
            }
            catch (Exception localException)
            {
            }
        }
        return false;
    }

    /**
     * The loop goes up to i == length so the last token, which has no trailing comma, is flushed.
     * For example, "a, ,b " gives ["a", "b"] because blank tokens are dropped; null gives an empty
     * array.
     */
    private static String[] splitTokens(String values) {
        Vector items = new Vector();
        String source = values == null ? "" : values;
        int start = 0;
        for (int i = 0; i <= source
                .length(); i++) {
            if (i >= source.length() || source
                    .charAt(i) == ',') {
                String token = source.substring(start, i).trim();
                if (token.length() > 0) {
                    items.addElement(token);
                }
                start = i + 1;
            }
        }
        String[] result = new String[items.size()];
        items.copyInto(result);
        return result;
    }
    /**
     * Returns the index itself for 1 to 5 and 0 for anything else, e.g. 3 gives 3 and 9 gives 0.
     */
    private static int selectFlag(int index) {
        switch (index) {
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

    // Unmasks the data with a 7-entry XOR key, then splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String data, int seed, String[] out, int offset) {
        char[] chars = data
                .toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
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
            chars[i] = (char) (chars[i]
                    ^ (seed ^ mask));
        }
        // Each length char comes just before the chars of its string.
        int i2 = 0;
        int outIndex = offset;
        while (i2 < chars.length) {
            char len = chars[i2++];
            out[outIndex++] = new String(chars, i2, len)
                    .intern();
            i2 += len;
        }
    }

    public static void cinitclone() {
        strings = new String[10];
        decodeStrings(
                "",
                9974,
                strings,
                0);
        "".toCharArray()[6] ^= 31290;
        int i = 0x11E27462;
        tick = 0;

        enabled = false;

        // The two labels come from slots 8 and 9 of strings, in tick order.
        labels = new String[2];
        labels[0] = strings[8];
        labels[1] = strings[9];

        // Replaces the false default with the persisted flag.
        enabled = SettingsForm.getSavedFlag();
    }

    public static void clears() {
    }
}

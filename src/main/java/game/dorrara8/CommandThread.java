/*
 * Adds a menu entry that toggles a background thread. While the thread runs, every 30 seconds it
 * sends one packet for each pending record entry whose type id is between 159 and 226 and whose
 * count is positive. buildMenu labels the entry from the shared static index, and run4 advances
 * that index and rebuilds the menu. The thread is started only when the index reaches 1. The run
 * loop reads the same static index, so cycling it back to 0 ends the thread after its current
 * 30-second sleep.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class CommandThread extends Thread implements Action
{
    /**
     * Text placed before every toggle label; set once in initStatics.
     */
    private static String prefix;
    /**
     * One label per toggle state; initStatics fills two, so index only ever takes the values 0 and
     * 1.
     */
    private static String[] labels;
    /**
     * Shared toggle state, written by run4 on the UI side and polled by the worker loop in run().
     */
    public static int index;
    private static String[] strings;

    static
    {
        Static.regClass(16);
        initStatics();
    }

    /**
     * Builds a one-entry menu whose text is prefix + labels[index], so the label shows the current
     * state; each call creates a fresh CommandThread as the action.
     */
    public static Vector buildMenu()
    {
        Vector items = new Vector();
        LabeledItem item = new LabeledItem(prefix + labels[index], new CommandThread());
        items.addElement(item);
        return items;
    }

    public void run4()
    {
        // The cursor position is kept across the menu rebuild and written back afterwards, so it
        // stays on this entry.
        int saved = GameCanvas.menu.selectedIndex;
        // With two labels the index alternates 0 → 1 → 0.
        if (++index >= labels.length)
        {
            index = 0;
        }
        new MenuScreen2(1).run4();
        GameCanvas.menu.selectedIndex = saved;
        GameCanvas.menu.refresh();
        // Only the change into state 1 starts the thread; the change back to 0 just lets the run
        // loop fall out.
        if (index == 1)
        {
            start();
        }
    }

    /**
     * Interrupts and other exceptions during the sleep are swallowed, so the pause may end early
     * without notice.
     */
    public static void sleepMillis(long ms)
    {
        try { Thread.sleep(ms); } catch (Exception e) { }
    }

    @Override
    public void run()
    {
        // Keeps looping while the toggle is on; a change of index is only noticed after the
        // 30-second sleep at the bottom.
        while (index != 0 && index < labels.length)
        {
            switch (index)
            {
                case 1:
                    // Levels 0, 70, 103 and 73 are skipped entirely.
                    if (TileMap.levelIndex != 0 && TileMap.levelIndex != 70 && TileMap.levelIndex != 103 && TileMap.levelIndex != 73)
                    {
                        // Acts only while the game screen itself is showing, not any of the listed
                        // overlay screens.
                        if (GameCanvas.currentScreen != ScrollMenuScene.getInstance() && GameCanvas.currentScreen != GameCanvas.subScreen && GameCanvas.currentScreen != ParticleTrail.getInstance() && GameCanvas.currentScreen != ItemMenuScreen.getInstance() && GameCanvas.currentScreen == GameCanvas.gameScreen)
                        {
                            for (int i = MapWalker.pending.size() - 1; i >= 0; i--)
                            {
                                RecordEntry entry = (RecordEntry) MapWalker.pending.elementAt(i);
                                // The range is inclusive: an entry with type 160 and count 3 is
                                // sent, while type 227 or a count of 0 is not.
                                if (entry.typeId >= 159 && entry.typeId <= 226 && entry.count > 0)
                                {
                                    PacketSender.getInstance().sendShortByteFlushNoCheck((int) entry.typeId, (byte) 0);
                                    // Leaves 400 ms between sends when several entries match.
                                    sleepMillis(400L);
                                }
                            }
                        }
                    }
                    break;
            }
            try { Thread.sleep(30000L); } catch (Exception e) { }
        }
    }

    /**
     * Fills prefix and the two labels from the decoded strings array, and resets the toggle to
     * off.
     */
    public static void initStatics()
    {
        strings = new String[3];
        decodeStrings("", 10949, strings, 0);
        "".toCharArray()[12] ^= 9772;
        int marker = (184 << 16) | 6243;
        prefix = strings[0];
        index = 0;
        String[] arr = new String[2];
        arr[0] = strings[1];
        arr[1] = strings[2];
        labels = arr;
    }

    private static int lookupCode(int flag)
    {
        switch (flag)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    /**
     * Each char is XORed with xorKey ^ a constant chosen by its position mod 7, then read as
     * length-prefixed records: one char gives a length n, the next n chars form a string. The
     * interned results are stored in out from index base upward; for example, a record whose
     * length char is 3 uses 4 chars, and the next record begins after them.
     */
    private static void decodeStrings(String raw, int xorKey, String[] out, int base)
    {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int perChar;
            switch (i % 7)
            {
                case 0:  perChar = 42819;  break;
                case 1:  perChar = 65003;  break;
                case 2:  perChar = 56318;  break;
                case 3:  perChar = 63595;  break;
                case 4:  perChar = 35486;  break;
                case 5:  perChar = 42853;  break;
                default: perChar = 49642;  break;
            }
            chars[i] ^= (xorKey ^ perChar);
        }
        int pos = 0, idx = base;
        while (pos < chars.length)
        {
            int strLen = chars[pos++];
            String decoded = new String(chars, pos, strLen);
            out[idx] = decoded.intern();
            pos += strLen;
            idx++;
        }
    }

    public static void clearState()
    {
    }
}

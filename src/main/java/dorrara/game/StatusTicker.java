/*
 * Toggleable menu entry that also serves as a background thread. createItems builds a one-element
 * list whose text is prefix plus the label at the current index. perform advances index through
 * labels, wrapping to 0, reruns a menu handler and starts this object's thread when index becomes
 * 1. run loops while index is non-zero and below labels.length; for index 1 it scans the message
 * queue and then sleeps 30 seconds. index is static and shared by the menu and the thread, so
 * resetting it to 0 ends the loop at its next check.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class StatusTicker extends Thread implements Action
{
    private static String prefix;
    private static String[] labels;
    public static int index;
    private static String[] strTable;

    static
    {
        Static.regClass(16);
        initTables();
    }

    public static Vector createItems()
    {
        Vector vector = new Vector();
        // Each call creates a new StatusTicker as the element's handler, and that instance is the
        // thread started from perform.
        vector.addElement(new SceneElement(new StringBuilder(StatusTicker.prefix).append(StatusTicker.labels[StatusTicker.index]).toString(), new StatusTicker()));
        return vector;
    }

    public final void perform()
    {
        // The view cursor is saved before the handler runs and restored afterwards, so rerunning
        // the menu leaves the same row selected.
        int cursor = Game.view.cursor;
        index += 1;
        // With two labels, index cycles 0, 1, 0.
        if (index >= labels.length)
            index = 0x00c0 ^ 0x00c0;
        (new MenuActionHandler(0x0144 ^ 0x0145)).perform();
        Game.view.cursor = cursor;
        Game.view.repaint();
        // Only the change to 1 starts the thread; a change back to 0 lets run return.
        if (index == 1)
            start();
    }

    /**
     * Sleeps for ms milliseconds; any exception, such as an interrupt, ends the wait early and is
     * ignored.
     */
    public static void pause(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (Exception _ex) { }
    }

    public final void run()
    {
        do
        {
            // index is re-read on every pass, so a toggle takes effect at most one 30-second sleep
            // later.
            if (index != (0x00ee ^ 0x00ee) && index < labels.length)
            {
                switch (index)
                {
                    default:
                        break;
                    case 1:
                    	// Scanning happens only on a non-zero map other than 70, 103 and 73, and
                    	// only when the current screen is Game.display and none of the listed
                    	// overlay screens.
                    	if (MapLoader.mapId != (0x016f ^ 0x016f) && MapLoader.mapId != 70 && MapLoader.mapId != 103
                                && MapLoader.mapId != 73 && Game.current != ScrollMenu.getInstance()
                                && Game.current != Game.previous && Game.current != SparkTrail.getInstance()
                                && Game.current != ItemShopScreen.getInstance() && Game.current == Game.display)
                        {
                            // Walks the queue from its end down to index 0, sending the id of each
                            // entry whose id is between 159 and 226 inclusive and whose count is
                            // positive. Sends are 400 ms apart, so three matches take about 1.2
                            // seconds.
                            for (int i = MapCanvas.messageQueue.size() - 1; i >= (0x00b7 ^ 0x00b7); i--)
                            {
                                TemplateEntry templateentry = (TemplateEntry)MapCanvas.messageQueue.elementAt(i);
                                if (templateentry.id >= 159 && templateentry.id <= 226 && templateentry.count > (0x0113 ^ 0x0113))
                                {
                                    PacketSender.getInstance().sendShortByteFlushC((int)templateentry.id, (byte)0);
                                    pause(400L);
                                }
                            }

                        }
                        break;
                }
                try
                {
                    // The loop waits 30 seconds between scans.
                    Thread.sleep(30000L);
                }
                catch (Exception _ex) { }
            }
            else
            {
                return;
            }
        } while (true);
    }

    public static void clearAll() {}

    private static int selectCode(int code)
    {
        switch (code)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    public static void initTables()
    {
        // Three slots are filled: the prefix, then the two labels.
        strTable = new String[3];
        decodeStrings("", 0x2AC5, strTable, 0);
        "".toCharArray()[12] ^= 9772;
        int mask = (0x033c ^ 0x0384) << 16 | 6243;
        prefix = strTable[0];
        // index starts at 0, so the ticker begins in its first state and no thread is running.
        index = (0x02db ^ 0x02db);
        String[] o2 = new String[2];
        o2[0] = strTable[1];
        o2[1] = strTable[2];
        labels = o2;
    }

    // Decodes length-prefixed strings, each char XOR-ed with the key and a position-dependent mask.
    private static void decodeStrings(String s, int key, String[] strings, int offset)
    {
        char[] c = s.toCharArray();
        // Masks each character by its position, then splits the result into length-prefixed
        // records stored in consecutive slots from offset.
        for (int j = 0x01b9 ^ 0x01b9; j < c.length; j++)
        {
            char ch = c[j];
            int k;
            switch (j % 7)
            {
                default: k = 0xC1EA; break;
                case 0: k = 0xA743; break;
                case 1: k = 0xFDEB; break;
                case 2: k = 0xDBFE; break;
                case 3: k = 0xF86B; break;
                case 4: k = 0x8A9E; break;
                case 5: k = 0xA765; break;
            }
            ch ^= (char)(key ^ k);
            c[j] = ch;
        }

        int l = 0;
        int slot = offset;
        for (; l < c.length; slot++)
        {
            int length = c[l];
            strings[slot] = (new String(c, ++l, length)).intern();
            l += length;
        }
    }
}

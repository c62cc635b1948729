/*
 * Collects the queued units and per-slot counts held by a GameScreen3, sends them in a single
 * packet, and then empties that queue. run first applies two guards using countSlots, each of
 * which shows an alert and returns early. It then orders the units with itemsOf[2] first and
 * builds a six-byte count table keyed by the digit that ends each entry's name. After the send it
 * shows a waiting message, clears itemsOf and entries, and flushes the scene scheduler.
 */
package game.dorrara8;

import java.util.Vector;

public final class FileSender implements Action {

    private GameScreen3 queue;

    static {
        j.Static.regClass(179);
        initStrings();
    }

    @Override
    public final void run() {
        int slotsCount = queue.countSlots(true);
        // With fewer than five slots counted, only the alert is shown, and the queue is left as it
        // was.
        if (slotsCount < 5) {
            GameCanvas.alert(strings[0]);
            return;
        }

        slotsCount = queue.countSlots(false);
        if (slotsCount < 0)
        {
            // The alert text is strings[1], then the digit 0, then strings[2].
            GameCanvas.alert(new StringBuffer(strings[1]).append(0).append(strings[2]).toString());
            return ;
        }
        Vector unitList = new Vector();

        // Index 2 is added first and the loop skips it, so that item appears once, at the head of
        // the list, and the rest follow in index order.
        if (queue.itemsOf[2] != null)
            unitList.addElement(queue.itemsOf[2]);
        for (int i = 0; i < queue.itemsOf.length; i++) {
            if (i == 2 || queue.itemsOf[i] == null) continue;
            unitList.addElement(queue.itemsOf[i]);
        }


        // A name ending in digit d writes counts[d - 1]; for example, a name ending in '4' sets
        // counts[3]. Slots with no entry stay 0, and a later entry with the same digit overwrites
        // an earlier one.
        byte[] counts = new byte[6];
        int entryCount = queue.entries.size();

        for (int i = 0; i < entryCount; i++) {
            RecordEntry entry = (RecordEntry) queue.entries.elementAt(i);
            ObjectData data = GameAssets.findEntryById(entry.typeId);
            // the last character of the name is the 1-based slot number
            int slotId = Integer.parseInt(data.name.substring(data.name.length() - 1));
            // The byte cast keeps only the low eight bits of count, so a count of 300 is sent as
            // 44.
            counts[slotId - 1] = (byte) entry.count;
        }

        PacketSender.getInstance().sendUnitShortsAndBytes(unitList, counts);
        GameCanvas.setWaiting(strings[3], false);

        // The clearing happens only after a successful send, so an early return above leaves the
        // items and entries in place.
        for (int i = 0; i < queue.itemsOf.length; i++) {
            queue.itemsOf[i] = null;
        }

        if (queue.entries != null) {
            queue.entries.removeAllElements();
        }

        queue.scene.scheduler.flush();
    }

    private static int switchIndex(int i) {
        switch (i) {
            case 5:  return 5;
            case 2:  return 2;
            case 1:  return 1;
            case 3:  return 3;
            case 4:  return 4;
            default: return 0;
        }
    }

    // XORs each char with a position-keyed mask, then reads length-prefixed strings
    private static void decodeStrings(String src, int seed, String[] dest, int idx) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 2:  mask = 53503; break;
                case 5:  mask = 5266;  break;
                case 0:  mask = 45674; break;
                case 3:  mask = 26959; break;
                case 4:  mask = 21445; break;
                case 1:  mask = 53486; break;
                default: mask = 49306; break;
            }
            chars[i] ^= (seed ^ mask);
        }
        int k = 0, j = 0;
        while (k < chars.length) {
            int len = chars[k++];
            dest[idx + j] = new String(chars, k, len).intern();
            k += len;
            j++;
        }
    }

    private static String[] strings;

    public static void initStrings() {
        // Four slots, because run reads strings[0] through strings[3].
        strings = new String[4];
        int seed = 712;
        String enc = "";
        decodeStrings(enc, seed, strings, 0);
        int mask = (26508 << 16) | 25462;
        char[] tmp = "".toCharArray();
        tmp[8] ^= 27734;
    }

    public FileSender(GameScreen3 queue) {
        this.queue = queue;
    }

    public static void clearAll() {}
}

package game.dorrara7;

import h.Static;

import java.util.Vector;

// Sends the slots and the per-item counts of the menu to the server,
// then clears the slots and the tracked items.
public final class DataSender implements Action {

    private ActionMenu2 session;
    private static String[] strings;

    static {
        Static.regClass(179);
        cinitclone();
    }

    public DataSender(ActionMenu2 session) {
        this.session = session;
    }

    public final void run3() {
        // Check item count: must have at least 5
        int count = session.countItems(true);
        if (count < 5) {
            GameState.showAlert(strings[0]);
            return;
        }

        count = session.countItems(false);
        if (count < 0) {
            GameState.showAlert(new StringBuffer(strings[1]).append(0).append(strings[2]).toString());
            return;
        }

        // Build list of new item slots (slots that should be sent)
        Vector newSlots = new Vector();
        // Slot index 2 goes first
        if (ActionMenu2.getSlots(session)[2] != null) {
            newSlots.addElement(ActionMenu2.getSlots(session)[2]);
        }
        // Iterate all slots, skip index 2 (already added)
        for (int i = 0; i < ActionMenu2.getSlots(session).length; i++) {
            if (i == 2) continue;
            if (ActionMenu2.getSlots(session)[i] != null)
                newSlots.addElement(ActionMenu2.getSlots(session)[i]);
        }

        // Build count array from active items; the last character of the entry name is the 1-based position
        byte[] counts = new byte[6];
        ItemSlot item;
        for (int i = 0; i < session.activeItems.size(); i++) {
            item = (ItemSlot) session.activeItems.elementAt(i);
            SpriteEntry entry = GameAssets.findSpriteEntry(item.typeId);
            String fid = entry.name;
            String idx = fid.substring(entry.name.length() - 1);
            counts[Integer.parseInt(idx) - 1] = (byte) item.count;
        }

        // Send
        ServerSender.getInstance().sendVectorBytes(newSlots, counts);
        GameState.showStatus(strings[3], false);

        // Clear all slots
        for (int i = 0; i < ActionMenu2.getSlots(session).length; i++) {
            ActionMenu2.getSlots(session)[i] = null;
        }
        if (session.activeItems != null)
            session.activeItems.removeAllElements();
        session.host.overlay.clear();
    }

    private static int mapIndex(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static void decodeStrings(String raw, int magic, String[] table, int startIdx) {
        char[] buf = raw.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int seed;
            switch (i % 7) {
                case 0: seed = 45674; break;
                case 1: seed = 53486; break;
                case 2: seed = 53503; break;
                case 3: seed = 26959; break;
                case 4: seed = 21445; break;
                case 5: seed = 5266; break;
                default: seed = 49306; break;
            }
            buf[i] = (char)(buf[i] ^ (magic ^ seed));
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < buf.length) {
            int len = buf[pos++];
            table[idx++] = new String(buf, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        String enc = "";
        strings = new String[4];
        decodeStrings(enc, 712, strings, 0);
        "".toCharArray()[8] ^= 27734;
        int v = 26508 << 16 | 25462;
    }

    public static void clears() {
    }
}

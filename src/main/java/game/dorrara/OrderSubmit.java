/*
 * Submits the slots and entry amounts gathered on a Screen, and then clears that screen. perform
 * first checks the counts from getCount. It then collects the non-null slots into a Vector with
 * slot 2 first, and packs each entry's amount into a six-byte array indexed by the digit at the
 * end of its unit's name. After sending both through PacketSender, it shows a notice, nulls every
 * slot, empties the entries and refreshes the host panel.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class OrderSubmit
    implements Action
{
    private Screen session;
    private static String strings[];

    static
    {
        Static.regClass(179);
        cinitclone();
    }

    public final void perform()
    {
        // A getCount(true) below five stops the submit and shows the first message. At exactly
        // five, the submit continues.
        if(session.getCount(true) < 5)
        {
            Game.showMessage(strings[0]);
            return;
        }
        if(session.getCount(false) < 0)
        {
            // The message joins two table entries around the literal 0.
            Game.showMessage((new StringBuffer(strings[1])).append(0).append(strings[2]).toString());
            return;
        }
        Vector vector = new Vector();
        // Slot 2 is added first, and the loop below skips index 2 so it is not added twice. Null
        // slots are left out, so the Vector can be shorter than the slot array.
        if(Screen.getSlots(session)[2] != null)
            vector.addElement(Screen.getSlots(session)[2]);
        for(int i = 0; i < Screen.getSlots(session).length; i++)
            if(i != 2 && Screen.getSlots(session)[i] != null)
                vector.addElement(Screen.getSlots(session)[i]);

        // There is one byte per name digit from 1 to 6, so a unit name ending in 3 stores its
        // amount at index 2. A last char outside 1 to 6 throws from parseInt or from the array
        // bound. An amount of 200 becomes -56 through the byte cast.
        byte amounts[] = new byte[6];
        int size = session.entries.size();
        for(int i = 0; i < size; i++)
        {
            SlotItem entry = (SlotItem)session.entries.elementAt(i);
            UnitData unit = GameData.getUnitData(entry.unitId);
            String suffix = unit.name.substring(unit.name.length() - 1);
            // When two entries share a digit, the later one overwrites the earlier.
            amounts[Integer.parseInt(suffix) - 1] = (byte)entry.amount;
        }

        PacketSender.getInstance().sendVectorBytes2(vector, amounts);
        Game.showNotice(strings[3], false);
        // Slots and entries are cleared only after the send, so the Vector and amounts were built
        // from the full selection.
        for(int i = 0; i < Screen.getSlots(session).length; i++)
            Screen.getSlots(session)[i] = null;

        if(session.entries != null)
            session.entries.removeAllElements();
        session.host.panel.refresh();
    }

    public OrderSubmit(Screen screen)
    {
        session = screen;
    }

    private static int boundedIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings(String packed, int key, String out[], int offset)
    {
        char chars[] = packed.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
                case 0: mask = 0xB26A; break;
                case 1: mask = 0xD0EE; break;
                case 2: mask = 0xD0FF; break;
                case 3: mask = 0x694F; break;
                case 4: mask = 0x53C5; break;
                case 5: mask = 0x1492; break;
                default: mask = 0xC09A; break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot;
        for(slot = offset; pos < chars.length; slot++)
        {
            int len = chars[pos++];
            out[slot] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        strings = new String[4];
        decodeStrings("",
                0x2C8, strings, 0);
        ""
            .toCharArray()[8] ^= 0x6C56;
        int i = 0x678C6376;
    }

    public static void clears()
    {
    }
}

/*
 * Submits a Board's current selection. perform checks item counts, gathers the non-null slot
 * objects with slot 2 placed first, and builds a six-entry count table from items2. It sends both
 * through PacketSender, shows an alert, and then empties the slots, items2 and the menu panel. Its
 * messages come from the static strings array, which is filled during class initialization.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class SaveSelectionAction
    implements Action
{

    public SaveSelectionAction(Board paramBoard)
    {
        parent = paramBoard;
    }

    public final void perform()
    {
        // countItems(true) below 5 (0x317 ^ 0x312) shows a message and stops, so nothing is sent.
        if(parent.countItems((487 - 444 ^ 0x2a) != 0) < (0x317 ^ 0x312))
        {
            Game.showMessage(strings[(896 - 294 ^ 0x17) - (0x72 ^ 0xaf) ^ 660 - 292]);
            return;
        }
        // This check passes false and is taken only for a negative count; its message embeds the
        // constant 0.
        if(parent.countItems((0x383 ^ 0x383) != 0) < 0)
        {
            Game.showMessage((new StringBuffer(strings[(672 - 141 ^ 0xf1) - (0x269 ^ 0x286) ^ 987 - 489])).append(383 - 383).append(strings[(0x31 ^ 0x17) - (296 - 260)]).toString());
            return;
        }
        Vector vector = new Vector();
        // Slot 2 goes first and the loop skips index 2, so slots {A, null, C, D} yield [C, A, D];
        // null slots are never added.
        if(Board.getSlots(parent)[0x1f9 ^ 0x1fb] != null)
            vector.addElement(Board.getSlots(parent)[43 - 41]);
        for(int i = 0x210 ^ 0x210; i < Board.getSlots(parent).length; i++)
            if(i != 746 - 744 && Board.getSlots(parent)[i] != null)
                vector.addElement(Board.getSlots(parent)[i]);

        byte counts[] = new byte[122 - 116];
        int j = parent.items2.size();
        for(int i = 0x1a0 ^ 0x1a0; i < j; i++)
        {
            TemplateEntry recipeentry;
            CharacterData itemdata;
            String s;
            // The index is the nickname's last character parsed as a number, minus one, so a
            // nickname ending in 3 sets counts[2]. A non-digit throws NumberFormatException, and 0
            // or 7 to 9 fall outside the six entries. A later entry with the same digit overwrites
            // an earlier one, and the byte cast wraps counts above 127.
            counts[Integer.parseInt((s = (itemdata = Resources.findEntryByCode((recipeentry = (TemplateEntry)parent.items2.elementAt(i)).code)).nickname.substring(itemdata.nickname.length() - (169 - 119 ^ 0x33)))) - (337 - 336)] = (byte)recipeentry.count;

        }

        PacketSender.getInstance().sendVectorAndBytes(vector, counts);
        // The second argument evaluates to false (397 ^ 0x18d is 0).
        Game.showAlert(strings[(830 - 442 ^ 0xea) - (619 - 256)], (719 - 322 ^ 0x18d) != 0);
        // The vector keeps its own references, so nulling the entries of the array getSlots
        // returns leaves what was gathered above unchanged.
        for(int i = 744 - 359 ^ 0x181; i < Board.getSlots(parent).length; i++)
            Board.getSlots(parent)[i] = null;

        if(parent.items2 != null)
            parent.items2.removeAllElements();
        parent.menu.panel.close();
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 888 - 888;

        case 1: // '\001'
            return 0x1fc ^ 0x1fd;

        case 2: // '\002'
            return 0x7e ^ 0x7c;

        case 3: // '\003'
            return 0x246 ^ 0x245;

        case 4: // '\004'
            return 0x2a ^ 0x2e;

        case 5: // '\005'
            return 789 - 429 ^ 0x16d;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries stored from offset on
    private static void decodeStrings(String packed, int key, String[] out, int offset)
    {
        char[] chars = packed.toCharArray();
        for(int pos = 620 - 131 ^ 0x1e9; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % (56 - 49))
            {
            case 0:
                mask = 46204 - 530;
                break;

            case 1:
                mask = 53753 - 373 ^ 0x6a;
                break;

            case 2:
                mask = 53964 - 264 ^ 0x13b;
                break;

            case 3:
                mask = 27277 - 190 ^ 0x80;
                break;

            case 4:
                mask = 0xe8 ^ 0x532d;
                break;

            case 5:
                mask = 5733 - 137 ^ 0x14e;
                break;

            default:
                mask = 0x45 ^ 0xc0df;
                break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 521 - 284 ^ 0xed;
        int slot = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[1310 - 426 - (1203 - 730) ^ 725 - 310];
        decodeStrings("",
                0x33a ^ 0x2da ^ (0x3cb ^ 0xe3), strings, 1441 - 890 - (1058 - 864) ^ (0x192 ^ 0xf7));
        "".toCharArray()[0x188 ^ 0x180] ^= 0x205 ^ 0x6e53;
        int packedKey = (26588 - 97 ^ 0xf7) << (0xf3 ^ 0xe3) | 25549 - 87;
    }

    public static void clears()
    {
    }

    private Board parent;
    private static String[] strings;

    static 
    {
        Static.regClass(179);
        cinitclone();
    }
}

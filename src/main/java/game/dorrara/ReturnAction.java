/*
 * Handles a menu confirmation. If the current menu's lastSave is negative, it shows a fixed
 * message and stops. Otherwise it sends the value 1 through one of two packet calls, chosen by the
 * current world's save data, and closes the menu. The message comes from a one-entry table filled
 * by XOR decoding at class initialisation.
 */
package game.dorrara;

import b.Static;

public final class ReturnAction implements Action
{
    static
    {
        Static.regClass(83);
        cinitclone();
    }

    private ConfirmAction2 owner;
    private static String[] strings;

    public ReturnAction(ConfirmAction2 confirm)
    {
        owner = confirm;
    }

    public final void perform()
    {
        // Only a negative lastSave blocks the send; zero and above proceed.
        if(Game.display.currentMenu.lastSave < 0L)
        {
            Game.showMessage(strings[0]);
            return;
        }
        CharacterSprite menu = Game.display.currentMenu;
        menu.lastSave = menu.lastSave;
        // Only an entry of exactly 21 selects sendByteFinal, and any other value uses sendByteS.
        // worldIndex must be within saveData's bounds.
        if(Board.saveData[Board.worldIndex] == 21)
        {
            PacketSender.getInstance().sendByteFinal(1);
        } else
        {
            PacketSender.getInstance().sendByteS(1);
        }
        Game.closeMenu();
    }

    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 379 ^ 378;

            case 2: return 0x29e ^ 0x29c;

            case 3: return 265 ^ 266;

            // & binds tighter than ^: 906 & 320 is 256, 256 & 184 is 0, and 0 ^ 4 is 4.
            case 4: return 906 & 320 & 184 ^ 4;

            case 5: return 54 ^ 51;
        }

        // Evaluates to 0: 755 & 521 is 513, 513 & 51 is 1, and 1 & 178 is 0.
        return 755 & 521 & 51 & 178;
    }

    // XOR-decodes the packed, length-prefixed entries into the table
    private static void decodeStrings(String encoded, int key, String[] out, int index)
    {
        char chars[] = encoded.toCharArray();
        for(int j = 0; j < chars.length; j++)
        {
            int mask = 0;
            switch(j % 7)
            {
            case 0:
                mask = 26309;
                break;

            case 1:
                mask = 55190;
                break;

            case 2:
                mask = 9220;
                break;

            case 3:
                mask = 37153;
                break;

            case 4:
                mask = 61977;
                break;

            case 5:
                mask = 39659;
                break;

            default:
                mask = 581;
                break;
            }
            chars[j] ^= key ^ mask;
        }

        for(int pos = 0; pos < chars.length;)
        {
            int length = chars[pos];
            pos++;
            String value = new String(chars, pos, length);
            out[index] = value.intern();
            pos += length;
            index++;
        }

    }

    public static void cinitclone()
    {
        // One slot for the message that perform shows.
        strings = new String[1];
        String encoded = "";
        decodeStrings(encoded, 40267, strings, 0);
        char chars[] = encoded.toCharArray();
        chars[4] ^= 16204;
        int mixed = 28647;
        int shift = 16;
        mixed <<= shift;
        shift = 711;
        mixed |= shift;
    }

    public static void clears()
    {
    }
}

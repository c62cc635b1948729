/*
 * Routes a button press on an ItemShopScreen. perform reads the screen's action button label and,
 * if it equals one of two decoded strings, opens a confirm dialog with that label's pair of
 * follow-up actions, each built around this object. A label that matches neither does nothing.
 * Label texts and prompts come from the static strings array, which is filled during class
 * initialization.
 */
package dorrara.game;

import i.Static;

public final class LoginDispatchAction
    implements Action
{

    public LoginDispatchAction(ItemShopScreen paramItemShopScreen)
    {
        event = paramItemShopScreen;
    }

    public final void perform()
    {
        // The first match returns at once, so the second label is tested only when this one fails;
        // a null label throws here because equals is called on it.
        if(event.actionButton.label.equals(strings[904 - 552 - (532 - 79 ^ 0x95) ^ (0x3b5 ^ 0x3a5)]))
        {
            Game.showConfirm(strings[1180 - 879 - (311 - 101) ^ (558 - 96 ^ 0x194)], new ShowInfoAction(this), new ClearWindowAction2(this));
            return;
        }
        // This branch pairs ShowSceneCommand with ClearPopupAction, in the same argument positions
        // as the first branch.
        if(event.actionButton.label.equals(strings[(652 - 350 ^ 0xbe) - (852 - 454)]))
            Game.showConfirm(strings[872 - 510 - (581 - 222)], new ShowSceneCommand(this), new ClearPopupAction(this));
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 273 - 273;

        case 1: // '\001'
            return 710 - 370 ^ 0x155;

        case 2: // '\002'
            return 617 - 397 ^ 0xde;

        case 3: // '\003'
            return 0x2aa ^ 0x2a9;

        case 4: // '\004'
            return 0x31 ^ 0x35;

        case 5: // '\005'
            return 317 - 147 ^ 0xaf;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries stored from offset on
    private static void decodeStrings(String packed, int key, String[] out, int offset)
    {
        char[] chars = packed.toCharArray();
        for(int pos = 0x3ae ^ 0x3ae; pos < chars.length; pos++)
        {
            int mask;
            // 0x31 ^ 0x36 is 7, so the seven masks repeat in order along the text.
            switch(pos % (0x31 ^ 0x36))
            {
            case 0:
                mask = 11324 - 311 ^ 0x55;
                break;

            case 1:
                mask = 21205 - 939;
                break;

            case 2:
                mask = 0x10d ^ 0x4fb2;
                break;

            case 3:
                mask = 1009 - 319 ^ 0x5a;
                break;

            case 4:
                mask = 0x226 ^ 0xf105;
                break;

            case 5:
                mask = 57945 - 9 ^ 0x17e;
                break;

            default:
                mask = 54917 - 372 ^ 0x167;
                break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 19 - 19;
        int slot = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // intern makes equal entries share one String; a length prefix larger than the
            // remaining characters makes this constructor throw StringIndexOutOfBoundsException.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[372 - 182 - (376 - 13 ^ 0x160) ^ (0x10a ^ 0x1bd)];
        decodeStrings("",
                (0x50 ^ 0x8a27) - (585 - 108) ^ 1335 - 889, strings, 702 - 367 ^ 0x158 ^ (448 - 344 ^ 0x7f));
        "".toCharArray()[320 - 264 ^ 0x3c] ^= 0x14 ^ 0x2fb4;
        int packedKey = (9016 - 354 ^ 0x104) << 1006 - 990 | 6543 - 352;
    }

    public static void clears()
    {
    }

    public final ItemShopScreen event;
    private static String[] strings;

    static 
    {
        Static.regClass(180);
        cinitclone();
    }
}

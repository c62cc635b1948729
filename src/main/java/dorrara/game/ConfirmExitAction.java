/*
 * Gates a confirm dialog on the player's debugFlag. perform compares the flag with the player's
 * getThreshold value and, when it is lower, shows a message and stops. Otherwise it asks for
 * confirmation with text that joins two decoded strings, that threshold and
 * Resources.versionString, and hands over a ResetGoldCommand and a ClearSelectionCommand that each
 * hold this action. Display texts come from the static strings array, which is filled when the
 * class initializes.
 */
package dorrara.game;

import i.Static;

public final class ConfirmExitAction
    implements Action
{

    public ConfirmExitAction(GameContext paramExitConfirmationContext)
    {
        request = paramExitConfirmationContext;
    }

    public final void perform()
    {
        GameContext ctx;
        GameContext ctx2;
        // ctx and ctx2 both end up as request, and getThreshold receives 1 (0xba ^ 0xbb); a
        // debugFlag equal to the threshold passes the check.
        if((ctx = request).game.player.debugFlag < (ctx2 = request).game.player.getThreshold(0xba ^ 0xbb))
        {
            Game.showMessage(strings[781 - 684 - (0xe6 ^ 0x87)]);
            return;
        }
        GameContext ctx3;
        // The threshold is fetched again with the same argument (0x350 ^ 0x351 is also 1), so the
        // number shown matches the value tested above.
        Game.showConfirm((new StringBuffer(strings[396 - 17 ^ 0x54 ^ 1188 - 886])).append((ctx3 = request).game.player.getThreshold(0x350 ^ 0x351)).append(strings[822 - 545 - (372 - 148) ^ (768 - 481 ^ 0x128)]).append(Resources.versionString).toString(), new ResetGoldCommand(this), new ClearSelectionCommand(this));
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 95 - 95;

        case 1: // '\001'
            return 585 - 274 ^ 0x136;

        case 2: // '\002'
            return 0xb4 ^ 0xb6;

        case 3: // '\003'
            return 0x1d9 ^ 0x1da;

        case 4: // '\004'
            return 177 - 173;

        case 5: // '\005'
            return 857 - 852;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries stored from offset on
    private static void decodeStrings(String packed, int key, String[] out, int offset)
    {
        char[] chars = packed.toCharArray();
        for(int pos = 0xbd ^ 0xbd; pos < chars.length; pos++)
        {
            int mask;
            // 164 - 157 is 7, so the mask cycles every seven characters; position 9, for example,
            // takes the case 2 mask.
            switch(pos % (164 - 157))
            {
            case 0:
                mask = 7043 - 53 ^ 0x197;
                break;

            case 1:
                mask = 0x127 ^ 0x11a6;
                break;

            case 2:
                mask = 39527 - 415 ^ 0x186;
                break;

            case 3:
                mask = 60573 - 186 ^ 0x1c7;
                break;

            case 4:
                mask = 53045 - 15;
                break;

            case 5:
                mask = 64197 - 420 ^ 0x92;
                break;

            default:
                mask = 1727 - 628;
                break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 354 - 197 ^ 0x9d;
        int slot = offset;
        while(pos < chars.length)
        {
            // The character itself is the entry length; a length running past the end makes new
            // String throw, and more entries than out can hold overflow the array.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[798 - 113 ^ (1042 - 232 ^ 0x184)];
        decodeStrings("",
                (2124 - 199 ^ 0x17a) - (968 - 267 ^ 0x5b), strings, 1201 - 787 - (471 - 199 ^ 0x8e));
        ""
                .toCharArray()[264 - 130 ^ 0x91] ^= 11387 - 116 ^ 0x6c;
        int packedKey = (0x2a7 ^ 0x491f) << (0x296 ^ 0x286) | 3870 - 296;
    }

    public static void clears()
    {
    }

    public final GameContext request;
    private static String[] strings;

    static 
    {
        Static.regClass(177);
        cinitclone();
    }
}

/*
 * Shows a single information dialog: perform passes a decoded string and a ShutdownAction2 built
 * around this object to Game.showInfo. The GameState3 given to the constructor is ignored, so
 * every instance behaves the same. The text comes from the static strings array, which class
 * initialization fills before perform can run.
 */
package dorrara.game;

import i.Static;

public final class OpenHelpAction
    implements Action
{

    public OpenHelpAction(GameState3 paramFivePetsState)
    {
    }

    public final void perform()
    {
        Game.showInfo(strings[943 - 525 - (324 - 70) ^ (93 - 34 ^ 0x9f)], new ShutdownAction2(this));
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 384 - 292 ^ 0x5c;

        case 1: // '\001'
            return 606 - 605;

        case 2: // '\002'
            return 768 - 766;

        case 3: // '\003'
            return 0x1e8 ^ 0x1eb;

        case 4: // '\004'
            return 401 - 317 ^ 0x50;

        case 5: // '\005'
            return 872 - 867;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries stored from offset on
    private static void decodeStrings(String packed, int key, String[] out, int offset)
    {
        char[] chars = packed.toCharArray();
        for(int pos = 0x36a ^ 0x36a; pos < chars.length; pos++)
        {
            int mask;
            // 0x37f ^ 0x378 is 7, so the masks repeat every seven characters.
            switch(pos % (0x37f ^ 0x378))
            {
            case 0:
                mask = 0x129 ^ 0x7faf;
                break;

            case 1:
                mask = 0x24b ^ 0x14e0;
                break;

            case 2:
                mask = 41034 - 264 ^ 0x13;
                break;

            case 3:
                mask = 9192 - 939;
                break;

            case 4:
                mask = 0x30 ^ 0x418c;
                break;

            case 5:
                mask = 54657 - 97;
                break;

            default:
                mask = 61568 - 441 ^ 0x18a;
                break;
            }
            // The compound XOR casts back to char, so only the low 16 bits of key ^ mask take
            // effect.
            chars[pos] ^= key ^ mask;
        }
        int pos = 561 - 561;
        int slot = offset;
        while(pos < chars.length)
        {
            // Each entry is a length character followed by that many characters; a length past the
            // end throws in new String, and equal entries share one interned instance.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[0x87 ^ 0x22c ^ 758 - 76];
        decodeStrings("",
                (0xc7 ^ 0x1e0f) - (854 - 165 ^ 0xce), strings, 1640 - 697 ^ (0x89 ^ 0x326));
        "".toCharArray()[0xf3
                ^ 0xfe] ^= 28583 - 535;
        int packedKey = (25241 - 478 ^ 0x1ef) << 496 - 480 | 0x246 ^ 0x4370;
    }

    public static void clears()
    {
    }

    private static String[] strings;

    static 
    {
        Static.regClass(181);
        cinitclone();
    }
}

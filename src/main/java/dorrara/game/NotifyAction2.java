/*
 * Sends one request about an inventory item and then tells the player. perform passes the item's
 * stackLimit and the index given at construction to PacketSender, then shows a decoded message.
 * The AmountInputAction passed to the constructor is not kept. The message text sits in the static
 * strings array, which is filled during class initialization.
 */
package dorrara.game;

import i.Static;

public final class NotifyAction2
    implements Action
{

    public NotifyAction2(AmountInputAction paramAmountInputScreen, InventoryItem paramInventoryItem, int paramInt)
    {
        target = paramInventoryItem;
        index = paramInt;
    }

    public final void perform()
    {
        // The first and last arguments both evaluate to 0 (130 ^ 0x82 and 0x1ba ^ 0x1ba); the
        // message below appears only if this call returns normally.
        PacketSender.getInstance().sendIntsAndShort(438 - 308 ^ 0x82, target.stackLimit, index, 0x1ba ^ 0x1ba);
        Game.showMessage(strings[(0x1e4 ^ 0x3a6) - (1454 - 876)]);
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 0x56 ^ 0x56;

        case 1: // '\001'
            return 0xb5 ^ 0xb4;

        case 2: // '\002'
            return 0x5c ^ 0x5e;

        case 3: // '\003'
            return 199 - 105 ^ 0x5d;

        case 4: // '\004'
            return 357 - 287 ^ 0x42;

        case 5: // '\005'
            return 590 - 411 ^ 0xb6;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries stored from offset on
    private static void decodeStrings(String packed, int key, String[] out, int offset)
    {
        char[] chars = packed.toCharArray();
        for(int pos = 452 - 255 ^ 0xc5; pos < chars.length; pos++)
        {
            int mask;
            // 313 ^ 318 is 7, so each character's mask is picked by its position modulo seven.
            switch(pos % (785 - 472 ^ 0x13e))
            {
            case 0:
                mask = 23007 - 88 ^ 0x3d;
                break;

            case 1:
                mask = 37052 - 126 ^ 0x77;
                break;

            case 2:
                mask = 0x396 ^ 0x165c;
                break;

            case 3:
                mask = 51858 - 384;
                break;

            case 4:
                mask = 55888 - 413 ^ 0x5b;
                break;

            case 5:
                mask = 10608 - 63 ^ 0x1ea;
                break;

            default:
                mask = 35935 - 344;
                break;
            }
            // The compound XOR narrows back to char, so only the low 16 bits of key ^ mask alter
            // each character.
            chars[pos] ^= key ^ mask;
        }
        int pos = 502 - 502;
        int slot = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // Slots fill upward from offset, one per entry, and out must have room for every entry
            // or the store throws.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[(380 - 227 ^ 0x1e6) - (999 - 798) ^ (0x321 ^ 0x396)];
        decodeStrings("",
                (64837 - 137 ^ 0x1ca) - (1147 - 456 ^ 0x120), strings, 619 - 406 - (335 - 129) ^ (0x8e ^ 0x89));
        ""
                .toCharArray()[0x35d ^ 0x34e] ^= 0x1fc ^ 0x75d8;
        int packedKey = (1279 - 279 ^ 0x190) << 490 - 474 | 27964 - 132 ^ 0x132;
    }

    public static void clears()
    {
    }

    private final InventoryItem target;
    private final int index;
    private static String[] strings;

    static 
    {
        Static.regClass(176);
        cinitclone();
    }
}

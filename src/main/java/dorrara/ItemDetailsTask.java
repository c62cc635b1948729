package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class ItemDetailsTask implements Action
{
    public ItemDetailsTask(Board context, Vector items)
    {
        this.context = context;
        this.items = items;
    }

    public final void run5()
    {
        ItemInfo3 info = (ItemInfo3)items.elementAt(context.posY);
        Game.showInfo(new StringBuffer(strings[0]).append(info.title).append(strings[1]).append(info.count).append(strings[2]).toString(), new ItemSaveTask(this));
    }

    private final Vector items;
    public final Board context;

    private static String[] strings;

    static
    {
        Static.regClass(111);
        initStrings();
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            default:
                return 0;
        }
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int i, String as[], int j)
    {
        int k = 0;
        char ac[] = s.toCharArray();
        do
        {
            if (k >= ac.length)
            {
                break;
            }
            switch (k % 7)
            {
                case 0:
                    ac[k] ^= i ^ 0xC309;
                    break;

                case 1:
                    ac[k] ^= i ^ 0x8ABB;
                    break;

                case 2:
                    ac[k] ^= i ^ 0x1FA3;
                    break;

                case 3:
                    ac[k] ^= i ^ 0x85AD;
                    break;

                case 4:
                    ac[k] ^= i ^ 0xF52A;
                    break;

                case 5:
                    ac[k] ^= i ^ 0x14D5;
                    break;

                default:
                    ac[k] ^= i ^ 0x8A4A;
                    break;
            }
            k++;
        } while (true);
        k = 0;
        int l = j;
        do
        {
            if (k >= ac.length)
            {
                break;
            }
            char c = ac[k++];
            as[l] = (new String(ac, k, c)).intern();
            k += c;
            l++;
        } while (true);
    }

    public static void initStrings()
    {
        strings = new String[3];
        decodeStrings("", 26822, strings, 0);
        "".toCharArray()[12] ^= 15622;
        int j = 26621 << 16 | 12302;
    }

    public static void clears()
    {
    }
}

package dorrara;

import unnamed.Static;

public final class ResetFlagTask implements Action
{
    public ResetFlagTask(TaskOwner owner)
    {
    }

    public final void run5()
    {
        Game.cursorVisible = true;
        RecordStoreUtil.writeByte(strings[0], 1);
    }

    private static String[] strings;

    static
    {
        Static.regClass(112);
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
                    ac[k] ^= i ^ 0xBD8;
                    break;

                case 1:
                    ac[k] ^= i ^ 0x3690;
                    break;

                case 2:
                    ac[k] ^= i ^ 0xC376;
                    break;

                case 3:
                    ac[k] ^= i ^ 0x13;
                    break;

                case 4:
                    ac[k] ^= i ^ 0x8A01;
                    break;

                case 5:
                    ac[k] ^= i ^ 0x57;
                    break;

                default:
                    ac[k] ^= i ^ 0xE0EA;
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
        strings = new String[1];
        decodeStrings("", 16259, strings, 0);
        "".toCharArray()[9] ^= 29081;
        int j = 15121 << 16 | 27476;
    }

    public static void clears()
    {
    }
}

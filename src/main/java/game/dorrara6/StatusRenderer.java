/*
 * Draws the player's status text near the bottom of the canvas: a line with the display name, up
 * to seven optional rows each gated by one settings flag, and a closing row that is always drawn.
 * The private formatters turn player figures into clamped percentages and ratios, each returning a
 * fixed string if anything inside throws. Labels come from a string table filled once in the
 * static initialiser, and the peak reference used by formatCurrentOfPeak is a static shared by
 * every call.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class StatusRenderer
{

    private static String[] strings;

    static
    {
        Static.regClass(6);
        cinitclone();
    }

    public StatusRenderer()
    {
    }

    public static void drawStatus(Graphics g)
    {
        // With no player on the display nothing is drawn and displayState is left unchanged.
        Mobile mobile = Game3.display.player;
        if (mobile == null)
        {
            return;
        }
        mobile.displayState = (short)6;
        byte byte0 = 0;
        long i = mobile.debugFlag;
        long j = mobile.offsetX;
        long k = mobile.offsetY;
        // l starts 8 above the canvas bottom and each drawn row adds 13 before drawing, so with a
        // height of 320 rows land at y 325, 338 and onward, in flag order 0 to 6.
        int l = MapScreen.canvas.getHeight() - 8;
        int i1 = 13;
        // s is only measured, not drawn; its width moves the name line right, so x is 40 plus that
        // width.
        String s = (new StringBuffer(String.valueOf(strings[0]))).append(mobile.power).append(strings[1])
            .append(mobile.getMaxHealth()).toString();
        int j1 = 37 + BitmapFont.menuFont.measureWidth(s) + 3;
        BitmapFont.menuFont.drawString(g, (new StringBuffer(String.valueOf(strings[2]))).append(mobile.displayName).toString(), j1, 
            MapScreen.canvas.getHeight() - 9, 0);
        // byte0 is always 0 here, so this row is gated by flag 0 just as the rows below use flags
        // 1 to 6.
        if (SettingsFlags.isFlagSet(byte0))
        {
            BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[3]))).append(mobile.getBaseValue()).toString(), 1, l += i1, 0);
        }
        if (SettingsFlags.isFlagSet(1))
        {
            BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[4]))).append(mobile.maxHp).toString(), 1, l += i1, 0);
        }
        if (SettingsFlags.isFlagSet(2))
        {
            BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[5]))).append(mobile.gold).toString(), 1, l += i1, 0);
        }
        if (SettingsFlags.isFlagSet(3))
        {
            BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[6]))).append(mobile.atk).append(strings[7]).append(mobile.def).toString(), 1, l += i1, 0);
        }
        if (SettingsFlags.isFlagSet(4))
        {
            BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[8]))).append(mobile.hp).append(strings[7]).append(mobile.mp).toString(), 1, l += i1, 0);
        }
        if (SettingsFlags.isFlagSet(5))
        {
            BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[9]))).append(Game3.formatNumber(i)).toString(), 1, l += i1, 0);
        }
        if (SettingsFlags.isFlagSet(6))
        {
            BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[10]))).append(Game3.formatNumber(j)).append(strings[11]).append(Game3.formatNumber(k)).toString(), 1, l += i1, 0);
        }
        int i2;
        // This row always appears, one step of 13 below the last optional row, or below the
        // starting y when no flag is set.
        BitmapFont.titleFont.drawString(g, (new StringBuffer(String.valueOf(strings[12]))).append(formatCurrentOfPeak(mobile)).append(strings[13]).append(formatCountRatio(mobile)).toString(), 1, i2 = l + i1, 0);
    }

    private static String formatCountPercent(Mobile mobile)
    {
        String s;
        try
        {
            // Percent of count against level times 42: count 21 at level 1 gives 2100 / 42 = 50; a
            // level of 0 or less gives 0, and results are held to 0 to 999.
            int k1 = mobile.getCount();
            int l1 = mobile.level * 42;
            int i1;
            if (l1 > 0)
            {
                i1 = (k1 * 100) / l1;
            } else
            {
                i1 = 0;
            }
            if (i1 < 0)
            {
                i1 = 0;
            }
            if (i1 > 999)
            {
                i1 = 999;
            }
            s = (new StringBuffer(String.valueOf(i1))).append(strings[14]).toString();
        }
        catch (Exception e)
        {
            // Any exception while reading the player yields the fixed fallback string instead of a
            // number.
            return strings[15];
        }
        return s;
    }

    private static String formatCurrentClamped(Mobile mobile)
    {
        String s;
        try
        {
            // The current value is clamped to 0 to 100 before the suffix is appended, so 150 shows
            // as 100.
            int j1 = mobile.getCurrent();
            if (j1 < 0)
            {
                j1 = 0;
            }
            if (j1 > 100)
            {
                j1 = 100;
            }
            s = (new StringBuffer(String.valueOf(j1))).append(strings[14]).toString();
        }
        catch (Exception e)
        {
            return strings[15];
        }
        return s;
    }

    private static String formatCurrentOfPeak(Mobile mobile)
    {
        try
        {
            int i = mobile.getCurrent();
            if (i < 0)
            {
                i = 0;
            }
            // A peak of 0 or less is reseeded from the current value, which then reads as 100
            // percent; after that the peak only grows.
            if (peak <= 0)
            {
                peak = i;
            }
            if (i > peak)
            {
                peak = i;
            }
            int percent;
            if (peak > 0)
            {
                // With peak 200 and current 50 this gives 5000 / 200 = 25.
                percent = (i * 100) / peak;
            } else
            {
                percent = 0;
            }
            if (percent < 0)
            {
                percent = 0;
            }
            if (percent > 100)
            {
                percent = 100;
            }
            return (new StringBuffer(String.valueOf(i))).append(strings[16]).append(percent).append(strings[17]).toString();
        }
        catch (Exception e)
        {
            return strings[18];
        }
    }

    private static String formatCountRatio(Mobile mobile)
    {
        try
        {
            // Same division as formatCountPercent, but the text shows the raw count and the level
            // times 42 target before the percentage; k stays 0 when the target is 0 or less.
            int i = mobile.getCount();
            int j = mobile.level * 42;
            int k = 0;
            if (j > 0)
            {
                // A count large enough to make count * 100 wrap to a negative int ends up clamped
                // to 0 below.
                k = (i * 100) / j;
            }
            if (k < 0)
            {
                k = 0;
            }
            if (k > 999)
            {
                k = 999;
            }
            return (new StringBuffer(String.valueOf(i))).append(strings[7]).append(j).append(strings[16]).append(k).append(strings[17]).toString();
        }
        catch (Exception e)
        {
            return strings[19];
        }
    }

    private static int selectorValue(int i)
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

    // XOR-decodes the packed table with a rolling key, then splits it into length-prefixed entries
    private static void decodeStrings(String s, int key, String[] table, int offset)
    {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++)
        {
            int k;
            switch (i % 7)
            {
                case 0:
                    k = 0x25b0;
                    break;
                case 1:
                    k = 0x12f7;
                    break;
                case 2:
                    k = 0x36f6;
                    break;
                case 3:
                    k = 0x0c76;
                    break;
                case 4:
                    k = 0x3ca0;
                    break;
                case 5:
                    k = 37270;
                    break;
                default:
                    k = 40973;
                    break;
            }
            // Applying the same key and mask a second time restores the original character, since
            // XOR is its own inverse.
            cs[i] ^= key ^ k;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length)
        {
            char len = cs[pos];
            pos++;
            table[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone()
    {
        // Twenty slots, matching indexes 0 to 19 read by drawStatus and the formatters.
        strings = new String[20];
        decodeStrings("", 44450, strings, 0);
        "".toCharArray()[19] ^= 1099;
        int i = 0x19707ce5;
    }

    public static void clears()
    {
    }

    // highest value seen so far, used as the 100% reference
    private static int peak;

}

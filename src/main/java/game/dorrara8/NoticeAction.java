/*
 * Shows a notice's text on a board, in a grid cell chosen by slot. run4 skips notices with an
 * empty name. Level 0 notices show description and kind, then the name; other levels show
 * description, name and the minutes remaining. Each part goes through GameItem.joinLines with
 * strings[1]. The strings table is built once at class load, before any run4 call.
 */
package game.dorrara8;

import j.Static;

public final class NoticeAction
implements Action
{
    private Board session;

    private final LabelSprite notice;

    /**
     * Cell index; its column and row come from dividing it by session.engine.
     */
    private final int slot;

    private static String[] strings;

    static
    {
        Static.regClass(108);
        cinitclone();
    }

    public NoticeAction(Board session, LabelSprite notice, int slot)
    {
        this.session = session;
        this.notice = notice;
        this.slot = slot;
    }

    public final void run4()
    {
        // An empty name shows nothing at all, whatever the level.
        if (!this.notice.name.equals(""))
        {
            if (this.notice.level == 0)
            {
                // Position is slot % engine * 18 across and slot / engine * 18 down; for example,
                // engine 4 and slot 6 give 36 and 18. An engine of zero makes the division throw.
                Board.addNotice(this.session,
                        new StringBuffer(String.valueOf(GameItem.joinLines(
                                new StringBuffer(String.valueOf(this.notice.description)).append(strings[0])
                                        .append(this.notice.kind).toString(),
                                strings[1])))
                                .append(GameItem.joinLines(this.notice.name, strings[1]))
                                .toString(),
                        this.slot % this.session.engine * 18, this.slot / this.session.engine * 18);
                // Returning here keeps a level 0 notice from also being shown with a countdown.
                return;
            }
            // minutes left until the notice expires
            long minutesLeft = this.notice.durationMinutes - (System.currentTimeMillis() - this.notice.startTime) / 60000L;
            // minutesLeft drops partial minutes of the elapsed milliseconds, so a 30-minute notice
            // with 90000 ms elapsed gives 29. After the duration has passed, the value goes
            // negative and is shown as it is.
            Board.addNotice(this.session,
                    new StringBuffer(String.valueOf(GameItem.joinLines(this.notice.description, strings[1])))
                            .append(GameItem.joinLines(this.notice.name, strings[1]))
                            .append(GameItem.joinLines(
                                    new StringBuffer(strings[2]).append(minutesLeft).append(strings[3]).toString(),
                                    strings[1]))
                            .toString(),
                    this.slot % this.session.engine * 18, this.slot / this.session.engine * 18);
        }
    }

    private static int caseValue(int x) {
        switch (x) {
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

    /**
     * Same scheme as the other string decoders here: XOR each char with key and a pad cycled by
     * position modulo 7, then split into length-prefixed interned strings starting at start.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int start) {
        char[] chars = encoded.toCharArray();
        // XOR decoding
        for (int i = 0; i < chars.length; i++) {
            int pad;
            switch (i % 7) {
                case 0:
                    pad = 18290 - 835;
                    break;
                case 1:
                    pad = 52925 - 405;
                    break;
                case 2:
                    pad = 24930 - 257 ^ 0x6a;
                    break;
                case 3:
                    pad = 49359 - 134 ^ 0x1da;
                    break;
                case 4:
                    pad = 48501 - 910;
                    break;
                case 5:
                    pad = 35003 - 433;
                    break;
                default:
                    pad = 0x76 ^ 0x6416;
                    break;
            }
            chars[i] ^= key ^ pad;
        }
        // split into strings
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[(0x21a ^ 0xab) - (0x2d5 ^ 0x78)];
        decodeStrings("", 0x199 ^ 0x3fc ^ (0x13e ^ 0x2813), strings,
                877 - 332 - (822 - 395) ^ 1039 - 921);
        "".toCharArray()[0xf9 ^ 0xfa] ^= 0x1ad ^ 0x3491;
        int mask = 27573 - 906 << (583 - 385 ^ 0xd6) | 0x35d ^ 0x4f6b;
    }

    public static void clears()
    {
    }
}

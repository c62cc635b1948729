/*
 * Action that, while the player has a timed effect, shows a status line with the effect's name and
 * its minutes left through GameScreen3.showStatus on the stored screen. Its text pieces come from
 * a three-entry strings table filled by the static initializer. strings[0] is passed to
 * GameItem.decorate for both parts, and strings[1] and strings[2] go before and after the minute
 * count. Nothing is shown when no timed effect is active.
 */
package game.dorrara8;

import j.Static;

public final class StatusUpdater implements Action {
    private static String[] strings;
    private GameScreen3 game;

    static {
        Static.regClass(226);
        cinitclone();
    }

    public StatusUpdater(GameScreen3 g) {
        this.game = g;
    }

    public final void run4() {
        // Minutes left is durationMinutes minus the whole minutes since startTime, using integer
        // division by 60000 ms. Example: for a 30-minute effect, 125000 ms elapsed gives 30 - 2 =
        // 28; after expiry the value goes negative.
        if (GameScreen3.player.timedEffect != null) {
            // name followed by the remaining minutes
            GameScreen3.showStatus(
                    this.game,
                    new StringBuffer(String.valueOf(GameItem.decorate(
                                    GameScreen3.player.timedEffect.name,
                                    strings[0])))
                            .append(GameItem.decorate(new StringBuffer(strings[1])
                                    .append(GameScreen3.player.timedEffect.durationMinutes - (System.currentTimeMillis() - GameScreen3.player.timedEffect.startTime) / 60000L)
                                    .append(strings[2])
                                    .toString(),
                            strings[0])).toString(), 80, 120);
        }
    }

    private static int slotIndex(int i) {
        switch (i) {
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

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decode(String str, int key, String[] out, int offset) {
        char[] ch = str.toCharArray();
        int i = 0;
        while (i < ch.length) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 40640;
                    break;
                case 1:
                    mask = 58341;
                    break;
                case 2:
                    mask = 13046;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 54512;
                    break;
                case 5:
                    mask = 23668;
                    break;
                default:
                    mask = 54529;
                    break;
            }
            // The mask choice cycles every seven chars, so chars 0, 7 and 14 share one mask.
            ch[i] ^= key ^ mask;
            i++;
        }
        int pos = 0;
        int idx = offset;
        while (pos < ch.length) {
            // Entries fill out from offset upward, so out needs one slot per entry, three here.
            char len = ch[pos];
            String seg = new String(ch, pos + 1, len).intern();
            out[idx] = seg;
            pos += 1 + len;
            idx++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decode("", 10493, strings, 0);
        // writes into a throwaway copy of the literal
        "".toCharArray()[8] ^= 2723;
        int mask = (18892 << 16) | 19275;
    }

    public static void clears() { }
}

/*
 * Action built from a player, a skill and an item. Running it moves the display player's startTime
 * earlier by the skill's timer, appends the item to the given player's parent item list, and shows
 * strings[0] as a message. The static block registers the class and allocates strings before any
 * instance can run.
 */
package game.dorrara8;

import j.Static;

public final class QueueTask implements Action {
    private final Item item;
    private final Skill skill;
    private Player player;
    private static String[] strings;

    static {
        Static.regClass(162);
        cinitclone();
    }

    public QueueTask(Player player, Skill skill, Item item) {
        this.player = player;
        this.skill = skill;
        this.item = item;
    }

    @Override
    public void run() {
        // This acts on GameCanvas.display.player, not on the player field. For example, startTime
        // 5000 with timer 1200 becomes 3800.
        GameCanvas.display.player.startTime -= skill.timer;
        // addElement appends without a duplicate check, so running twice adds the item twice.
        this.player.parent.items.addElement(this.item);
        GameCanvas.showMessage(strings[0], false);
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise, so 5 gives 5 and 9 gives 0.
     */
    private static int indexOrZero(int i) {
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

    // Unmasks data with a seven-step key cycle, then splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // Position 9 falls on case 2, since 9 % 7 is 2, and uses the same mask as position 2.
            switch (pos % 7) {
                case 0:
                    mask = 0x2CDA;
                    break;
                case 1:
                    mask = 24109;
                    break;
                case 2:
                    mask = 0xC10;
                    break;
                case 3:
                    mask = 46169;
                    break;
                case 4:
                    mask = 27249;
                    break;
                case 5:
                    mask = 0xEDE0;
                    break;
                default:
                    mask = 46425;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates exactly one slot, which is the one run() reads.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xFF09, strings, 0);
        "".toCharArray()[3] ^= 0xA86;
        int key = 0x3E0477F8;
    }

    public static void clears() {}
}

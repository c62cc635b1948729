/*
 * Runs the menu action under the screen's cursor as a health-costed command. The action must have
 * a positive entry in BattleUnit.actionTable and a cost no greater than the player's health, or
 * the player gets a message instead. With a target whose cameraX2 is zero, the action is applied
 * locally, except at cursor 6, which sends a packet. With no such target, any cursor but 6 sends a
 * packet. The static block registers the class and fills the message table before any run2 call
 * reads it.
 */
package game.dorrara6;

import g.Static;

public final class CommandTask2 implements Action {

    /**
     * Its cursor selects the action; its dirty flag stops the same "cannot afford" message from
     * being queued over and over.
     */
    private MenuScreen6 target;
    /**
     * When true, the chosen cursor is recorded in Game.display.delay if that slot is free or
     * already holds it.
     */
    final private boolean repeat;
    /**
     * Three messages: index 0 for an unaffordable cost, 1 for cursor 6 with no usable target, 2
     * for an action with no table entry.
     */
    private static String[] strings;

    static {
        Static.regClass(130);
        cinitclone();
    }

    public CommandTask2(MenuScreen6 s, boolean repeat) {
        this.target = s;
        this.repeat = repeat;
    }

    @Override
    public final void run2() {
        if (BattleUnit.actionTable[target.cursor] > (711 - 711)) {
            Game.inputState.pressed = false;
            // The column is cursor - 4, so the cursor must be at least 4 when it reaches this
            // line.
            byte i = ResourceTables.byteGridC[Game.display.player.actionState][target.cursor - 4];
            int cost;
            // not enough health for this action
            if ((cost = ResourceTables.lookupScaled(target.cursor, BattleUnit.actionTable[target.cursor])) > Game.display.player.health) {
                // The message is added once; the flag is only cleared again once an affordable
                // action passes the check below.
                if (!target.dirty) {
                    Game.display.addMessage(new ItemRecord2("", strings[0]));
                    target.dirty = true;
                }
                return;
            }
            target.dirty = false;
            if (Game.display.target != null && Game.display.target.cameraX2 == 0) {
                // 631 ^ 625 is 6. That cursor sends a packet addressed by the target's cameraVelY
                // and returns before delay is touched.
                if (target.cursor == (631 ^ 625)) {
                    PacketSender.getInstance().sendFixedPacket(Game.display.target.cameraVelY, (byte) 0, (byte) i, (short) 0);
                    Game.display.player.health -= cost;
                    return;
                }
                Game.display.player.health -= cost;
                // A delay of -1 means no cursor is recorded; another cursor's value is never
                // overwritten.
                if (repeat && (Game.display.delay == -1 || Game.display.delay == target.cursor)) {
                    Game.display.delay = target.cursor;
                }
                // The last argument is true only when the matching byteGridD cell equals 1.
                target.applyAction(Game.display.player, Game.display.target, i, ResourceTables.byteGridD[Game.display.player.actionState][target.cursor - 4] == 1);
                return;
            }
            if (target.cursor != 6) {
                Game.display.player.health -= cost;
                if (repeat && (Game.display.delay == -1 || Game.display.delay == target.cursor)) {
                    Game.display.delay = target.cursor;
                }
                PacketSender.getInstance().sendFixedPacket(Game.display.player.cameraVelY, (byte) 0, (byte) i, (short) 0);
                return;
            }
            Game.showMessage(strings[1]);
            return;
        }
        Game.showMessage(strings[2]);
    }

    private static int tableValue(int index) {
        switch (index) {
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
     * Each char is XORed with key ^ mask, where the mask cycles through seven constants by
     * position. The result is read as records: a length char followed by that many chars, each
     * interned into out starting at offset.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index ++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 54080;
                    break;
                case 1:
                    mask = 15259;
                    break;
                case 2:
                    mask = 24365;
                    break;
                case 3:
                    mask = 59399;
                    break;
                case 4:
                    mask = 15281;
                    break;
                case 5:
                    mask = 6442;
                    break;
                default:
                    mask = 18482;
                    break;
            }
            chars[index] ^= (key ^ mask);
        }
        int index = 0;
        int target = offset;
        while (index < chars.length) {
            char length = chars[index ++];
            out[target ++] = new String(chars, index, length).intern();
            index += length;
        }
    }

    /**
     * Allocates the three slots that run2 indexes, then decodes into them from index 0.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 4279, strings, 0);
        ""
                .toCharArray()[12] ^= 25606;
        int i = 4994 << 16 | 6695;
    }

    public static void clears() {}
}

/*
 * Carries out a board action for the local player when its cost table entry is positive, charging
 * the cost against the player's ammo. If ammo is too low it shows a warning once and stops.
 * Otherwise it either sends a command packet or calls the board's execute against the display
 * target, depending on whether a target with baseTileX 0 exists and whether actionId is 6. The
 * static block registers the class and fills the messages table that run5 uses for its three text
 * outcomes.
 */
package dorrara;

import unnamed.Static;

public final class ActionHandler3 implements Action{
    private Board target;
    private final boolean repeat;
    private static String[] messages;

    static {
        Static.regClass(130);
        cinitclone();
    }

    public ActionHandler3(Board board, boolean flag) {
        this.target = board;
        this.repeat = flag;
    }

    @Override
    public final void run5() {
        byte[] costs = AnimatedActor.byteData;
        Board b = this.target;
        // A positive cost entry means the action can be used; zero or negative skips everything
        // and shows messages[2].
        if (costs[b.actionId] > 0) {
            Game.keys.held =  (false);
            // The per-class tables are indexed from actionId - 4, so actionId must be at least 4
            // and inside the class row; for example, actionId 6 reads column 2.
            byte dir = Constants.bytesB[Game.display.player.classIndex][b.actionId - 4];
            int cost = Constants.lookupScaled(b.actionId, costs[b.actionId]);
            if (cost > Game.display.player.ammo) {
                // The warned flag keeps the shortage message from repeating on every attempt; the
                // next affordable attempt clears it just below.
                if (!b.warned) {
                    Game.display.addMessage(new KeyedName("", messages[0]));
                    b.warned = true;
                }
                return;
            }
            b.warned = false;
            if (Game.display.target != null && Game.display.target.baseTileX == 0) {
                // On a target, action 6 only sends a command for the target's player id and pays
                // the cost, without calling execute.
                if (b.actionId == 6) {
                    PacketSender.getInstance().sendCommand(Game.display.target.localPlayerId, (byte) 0, (byte) dir, (short) 0);
                    Game.display.player.ammo -= cost;
                    return;
                }
                Game.display.player.ammo -= cost;
                // A comboTimer of -1 means no combo is running; a repeating action claims it, and
                // only the same action keeps it.
                if (repeat && (Game.display.comboTimer == -1 || Game.display.comboTimer == b.actionId)) {
                    Game.display.comboTimer = b.actionId;
                }
                // The last argument is true only when the class's bytesC entry for this action is
                // 1.
                b.execute(Game.display.player, Game.display.target, dir, Constants.bytesC[Game.display.player.classIndex][b.actionId - 4] == 1);
                return;
            }
            // Without a qualifying target, every action except 6 pays and sends a command for the
            // player's own id, while action 6 is refused with messages[1].
            if (b.actionId != 6) { 
                Game.display.player.ammo -= cost;
                if (repeat && (Game.display.comboTimer == -1 || Game.display.comboTimer == b.actionId)) {
                    Game.display.comboTimer = b.actionId;
                }
                PacketSender.getInstance().sendCommand(Game.display.player.localPlayerId, (byte) 0, (byte) dir, (short) 0);
                return;
            }
            Game.showText(messages[1]);
            return;
        }
        Game.showText(messages[2]);
    }

    /**
     * Each char is XORed with one of seven keys chosen by its index mod 7, so index 7 reuses index
     * 0's key. The result is then read as entries, each a length char followed by that many chars
     * and interned in order. The table must hold at most three entries.
     */
    public static void cinitclone() {
        messages = new String[3];
        // Decodes the length-prefixed string table
        char[] charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int cipher;
            switch (i % 7) {
                case 1:
                    cipher = 11052;
                    break;
                case 2:
                    cipher = 20378;
                    break;
                case 3:
                    cipher = 63664;
                    break;
                case 4:
                    cipher = 11014;
                    break;
                case 5:
                    cipher = 2461;
                    break;
                case 6:
                    cipher = 22661;
                    break;
                default:
                    cipher = 50167;
            }
            charArray[i] ^= cipher;
        }
        int i = 0;
        int c = 0;
        while (i < charArray.length) {
            char length = charArray[i++];
            messages[c++] = (new String(charArray, i, length)).intern();
            i += length;
        }
    }

    public static void clears() {}
}

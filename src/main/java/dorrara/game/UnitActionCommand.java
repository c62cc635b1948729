/*
 * Handles choosing a unit action at a board cursor: it checks the action's level, prices it, and
 * then rejects it, sends it over the network or applies it locally. The price comes from
 * ResourceTables and is paid from the player's level2. With no target, or a target whose cameraX
 * is not 0, the action is sent with the player's eventTimerC. Otherwise cursor 6 is sent for the
 * target and other cursors go through Board.applyTo.
 */
package dorrara.game;

import i.Static;

public final class UnitActionCommand implements MenuAction {

    public UnitActionCommand(Board terminal, boolean consume) {
        this.terminal = terminal;
        this.consume = consume;
    }

    public final void perform() {
        // byteBuffer holds the chosen action's level; a level of 0 or less shows messages[2].
        if (CharacterSprite.byteBuffer[terminal.cursor] > 0) {
            Game3.pendingAction.active = false;
            // Table columns start at cursor 4, so the cursor must be 4 or more; this value is also
            // the id sent with the action.
            byte actionCost = ResourceTables.byteTable2
                    [Game3.display.player.frameIndex][terminal.cursor - 4];
            int cost;
            if ((cost = ResourceTables.getScaledValue(terminal.cursor, CharacterSprite.byteBuffer
                    [terminal.cursor])) > Game3.display.player.level2) {
                // expanded records that the shortfall was already reported, so repeated presses
                // show messages[0] once until an affordable action clears it; for example, cost 15
                // against level2 12 is refused, while cost 5 against 12 leaves 7.
                if (!terminal.expanded) {
                    Game3.display.addEvent(new TextMessage2("", messages[0]));
                    terminal.expanded = true;
                }
                return;
            }
            terminal.expanded = false;
            if (Game3.display.target == null || Game3.display.target.cameraX != 0) {
                // Cursor 6 needs a target in this branch, so it only shows messages[1] and costs
                // nothing.
                if (terminal.cursor == 6) {
                    Game3.showMessage(messages[1]);
                    return;
                }
                Game3.display.player.level2 -= cost;
                // cutsceneState claims the cursor only when it is free (-1) or already held by the
                // same cursor.
                if (consume && (Game3.display.cutsceneState == -1
                        || Game3.display.cutsceneState == terminal.cursor)) {
                    Game3.display.cutsceneState = terminal.cursor;
                }
                PacketSender.getInstance().sendAction(
                        Game3.display.player.eventTimerC, (byte) 0, (byte) actionCost,
                        (short) 0);
                return;
            }
            // Cursor 6 is sent with the target's eventTimerC rather than the player's.
            if (terminal.cursor == 6) {
                PacketSender.getInstance().sendAction(Game3.display.target.eventTimerC, (byte) 0, (byte) actionCost, (short) 0);
                Game3.display.player.level2 -= cost;
                return;
            }
            Game3.display.player.level2 -= cost;
            if (consume && (Game3.display.cutsceneState == -1
                    || Game3.display.cutsceneState == terminal.cursor)) {
                Game3.display.cutsceneState = terminal.cursor;
            }
            // The last flag is true when byteTable3 holds 1 for this player frameIndex and cursor.
            terminal.applyTo(Game3.display.player, Game3.display.target, actionCost,
                    ResourceTables.byteTable3
                    [Game3.display.player.frameIndex][terminal.cursor - 4] == 1);
        } else {
            Game3.showMessage(messages[2]);
        }
    }

    private static int pickValue(int n) {
        switch (n) {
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
        }
        return 0;
    }

    // Decodes XOR-masked, length-prefixed strings into pool starting at startIdx.
    private static void decodeStrings(final String encoded, int key, String[] pool, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            char k;
            switch (i % 7) {
                case 0:
                    k = 54080;
                    break;
                case 1:
                    k = 15259;
                    break;
                case 2:
                    k = 24365;
                    break;
                case 3:
                    k = 59399;
                    break;
                case 4:
                    k = 15281;
                    break;
                case 5:
                    k = 6442;
                    break;
                default:
                    k = 18482;
                    break;
            }
            int ch = chars[i] ^ key;
            chars[i] = (char) (ch ^ k);
        }
        int p = 0;
        int s = startIdx;
        while (p < chars.length) {
            int len = chars[p++];
            pool[s++] = new String(chars, p, len).intern();
            p += len;
        }
    }

    /**
     * The board supplies the selected cursor and the expanded warning flag that perform updates.
     */
    private Board terminal;
    private final boolean consume;
    /**
     * Index 0 is the shortfall notice, 1 the cursor-6 notice and 2 the no-level notice.
     */
    private static String[] messages;

    static {
        Static.regClass(130);
        cinitclone();
    }

    public static void clears() {
    }


    public static void cinitclone() {
        messages = new String[3];
        decodeStrings("",
                4279, messages,
                0);
        ""
                .toCharArray()[12] ^= 25606;
        int j1 = (4994 << 16) | 6695;
    }
}

/*
 * Carries out one numbered unit action for the player. It checks that the action has a positive
 * saved level, looks up a byte id by the player's row and the action, then computes a cost and
 * charges it against the player's resources. With a selected target whose status is 0, action 6 is
 * sent to the server and other actions run locally through execute. Without such a target, actions
 * other than 6 are sent aimed at the player's own unit, and action 6 is refused with a message.
 */
package game.dorrara;

import b.Static;

public final class UnitActionCommand implements Action {
    static {
        Static.regClass(193);
        cinitclone();
    }

    private GameState state;

    private final boolean attack;

    public UnitActionCommand(final GameState gs, final boolean attack) {
        this.state = gs;
        this.attack = attack;
    }

    @Override
    public final void perform() {
        // A level of 0 or below means the action is unavailable, so the message shows and nothing
        // else happens.
        if (!(CharacterSprite.saveBuffer[state.actionId] > 0)) {
            Game.showMessage(UnitActionCommand.strings[2]);
            return;
        }
        // Sound is switched off on every call that gets past the level check, including calls
        // later refused for cost.
        Game.sound.enabled = false;
        // The tables are indexed from action 4, so actionId must be at least 4. For example,
        // actionId 6 reads column 2 of the player's row.
        final byte id = DataTables.byteTableC[Game.display.player.row][state.actionId - 4];
        final int cost = DataTables.getScaledValue(state.actionId,
                CharacterSprite.saveBuffer[state.actionId]);
        if (cost > Game.display.player.resources) {
            // warned stays set until a call that can afford the cost clears it, so repeated
            // unaffordable presses add only one message.
            if (!state.warned) {
                Game.display.addMessage(new LabeledText("",
                        UnitActionCommand.strings[0]));
                state.warned = true;
            }
            return;
        }
        state.warned = false;
        if (Game.display.selected != null
                && Game.display.selected.status == 0) {
            if (state.actionId == 6) {
                // Action 6 with a target is sent to the server aimed at the selected unit, and it
                // does not update lastAction.
                PacketSender.getInstance().sendTargetedAction(
                        Game.display.selected.unitId, (byte) 0, id, (short) 0);
                final GamePlayer player = Game.display.player;
                player.resources -= cost;
                return;
            }
            final GamePlayer player = Game.display.player;
            player.resources -= cost;

            // An attack records itself in lastAction only when nothing is recorded (-1) or this
            // action is already recorded, so a different recorded action is kept.
            if (attack && (Game.display.lastAction == -1
                    || Game.display.lastAction == state.actionId)) {
                Game.display.lastAction = state.actionId;
            }
            // The last argument is true when the player's row in byteTableD holds 1 for this
            // action.
            state.execute(
                    Game.display.player,
                    Game.display.selected,
                    id,
                    DataTables.byteTableD[Game.display.player.row][state.actionId - 4] == 1);
        } else if (state.actionId != 6) {
            final GamePlayer player = Game.display.player;
            player.resources -= cost;

            if (attack && (Game.display.lastAction == -1
                    || Game.display.lastAction == state.actionId)) {
                Game.display.lastAction = state.actionId;
            }
            // Without a usable target, the action is aimed at the player's own unit.
            PacketSender.getInstance().sendTargetedAction(
                    Game.display.player.unitId, (byte) 0, id, (short) 0);
        } else {
            // Action 6 needs a selected target with status 0.
            Game.showMessage(UnitActionCommand.strings[1]);
        }
    }

    private static String[] strings;

    private static int md(int md) {
        switch (md) {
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

    public static void clears() {
    }

    // Decodes length-prefixed strings XOR-ed with a rotating key.
    private static void loadStrings(String data, int key, String[] arr,
                                    int startIndex) {
        char[] chars = data.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int xValue;
            switch (i % 7) {
                case 0:
                    xValue = 20021;
                    break;
                case 1:
                    xValue = 36787;
                    break;
                case 2:
                    xValue = 13447;
                    break;
                case 3:
                    xValue = 4259;
                    break;
                case 4:
                    xValue = 13021;
                    break;
                case 5:
                    xValue = 21115;
                    break;
                default:
                    xValue = 16979;
                    break;
            }
            chars[i] ^= key ^ xValue;
        }

        int index = 0, strIndex = startIndex;
        while (index < chars.length) {
            int len = chars[index++];
            arr[strIndex++] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        loadStrings("",
                9100, strings, 0);
        "".toCharArray()[13] ^= 22278;
        int i = 27881 << 16 | 32244;
    }
}

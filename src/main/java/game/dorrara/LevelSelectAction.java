/*
 * Handles confirming a selection on the map screen: perform() first resets the screen's cursor
 * mode, then stops with a dialog if MapScreen's entry list is empty or nothing is pinned. In modes
 * 0, 2, 3 and 4 it sends the pinned item and the chosen slots to the server and returns the screen
 * to its idle phase. In any other mode it copies the three slots into MapScreen's static fields
 * and shows a menu of fifteen numbered choices. It reads MapScreen's static selection fields and
 * the given screen's mode and phase, and its text comes from a table filled once when the class
 * loads.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

/**
 * Confirms a selection on the map screen. Depending on the current mode it
 * either sends the chosen slots to the server or offers a list of numbered
 * choices built from the selected slots.
 */
public final class LevelSelectAction implements Action {

    /**
     * Screen whose mode picks the branch in perform and whose phase and cursor mode are reset
     * there.
     */
    public final MapScreen state;
    /**
     * Text table with ten entries, filled by cinitclone; perform reads indexes 0 to 9.
     */
    private static String[] strings;

    static {
        Static.regClass(87);
        // Runs at class load, so the table is filled before any perform call can read it.
        cinitclone();
    }

    public LevelSelectAction(MapScreen state) {
        this.state = state;
    }

    @Override
    public final void perform() {
        // Reset before the guard checks, so it holds on the early-return paths too.
        state.cursorMode = -1;

        if (MapScreen.entries.size() <= 0) {
            Game.showDialog(strings[0], new ReloadAction2(this));
            return;
        }

        if (MapScreen.pinnedItem == null) {
            Game.showDialog(strings[9], new CloseWindowTask(this));
            return;
        }

        // Modes 0, 2, 3 and 4 send the selected slots directly.
        if (state.mode == 0 || state.mode == 2 || state.mode == 3 || state.mode == 4) {
            if (MapScreen.slotOne != null) {
                if (state.mode == 0) {
                    // Modes 0, 2 and 3 send the same one-slot call with command 1, 2 or 3, and the
                    // slot's locked flag is sent as 1 or 0; only mode 0 then calls finishSelection
                    // instead of showing strings[1].
                    PacketSender.getInstance().sendSlotAction(MapScreen.pinnedItem.itemId,
                            1, MapScreen.slotOne.xPos,
                            MapScreen.slotOne.locked ? 1 : 0);
                    state.phase = state.idlePhase;
                    state.finishSelection();
                } else if (state.mode == 2) {
                    PacketSender.getInstance().sendSlotAction(MapScreen.pinnedItem.itemId,
                            2, MapScreen.slotOne.xPos,
                            MapScreen.slotOne.locked ? 1 : 0);
                    state.phase = state.idlePhase;
                    Game.showMessage(strings[1]);
                } else if (state.mode == 4) {
                    // Mode 4 needs both slots; without the second, a dialog is shown and the phase
                    // is left unchanged.
                    if (MapScreen.slotTwo != null) {
                        PacketSender sender = PacketSender.getInstance();
                        short pinnedId = MapScreen.pinnedItem.itemId;
                        short firstId = MapScreen.slotOne.xPos;
                        int firstLocked = MapScreen.slotOne.locked ? 1 : 0;
                        short secondId = MapScreen.slotTwo.xPos;
                        int secondLocked = MapScreen.slotTwo.locked ? 1 : 0;
                        // Two-slot request: command 5, the pinned item, then both slots.
                        Packet packet = new Packet((byte) -68);
                        try {
                            packet.writer().writeByte(5);
                            packet.writer().writeShort(pinnedId);
                            packet.writer().writeShort(firstId);
                            packet.writer().writeByte(firstLocked);
                            packet.writer().writeShort(secondId);
                            packet.writer().writeByte(secondLocked);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Written straight to the sender's connection, since the sendSlotAction
                        // calls here carry only one slot.
                        sender.connection.send(packet);
                        state.phase = state.idlePhase;
                        Game.showMessage(strings[1]);
                    } else {
                        Game.showDialog(strings[2], new ResumeAction5(this));
                    }
                } else {
                    // Only mode 3 reaches this branch.
                    PacketSender.getInstance().sendSlotAction(MapScreen.pinnedItem.itemId,
                            3, MapScreen.slotOne.xPos,
                            MapScreen.slotOne.locked ? 1 : 0);
                    state.phase = state.idlePhase;
                    Game.showMessage(strings[1]);
                }
            } else {
                // With no first slot, mode 4 shows strings[3] and modes 0, 2 and 3 show
                // strings[4]; the phase is not changed.
                Game.showDialog(state.mode == 4 ? strings[3] : strings[4], new EndPhaseAction(this));
            }
        } else {
            // Other modes: list the chosen slots, filling empty ones with
            // placeholder entries, and offer numbered choices.
            if (MapScreen.slotOne == null) {
                // Other modes require a first slot, but slots two and three may be empty.
                Game.showDialog(strings[5], new MissingSlotAction(this));
                return;
            }
            // Parallel lists that always end up with three entries: entry k holds slot k's id and
            // its locked flag as "1" or "0".
            Vector labels = new Vector();
            Vector values = new Vector();
            labels.addElement(new StringBuffer(String.valueOf(MapScreen.slotOne.xPos)).toString());
            values.addElement(new StringBuffer(String.valueOf(MapScreen.slotOne.locked ? 1 : 0)).toString());
            // Keeps the chosen ids and flags in MapScreen's static fields after this action
            // returns.
            MapScreen.slotOneLocked = MapScreen.slotOne.locked;
            MapScreen.slotOneId = MapScreen.slotOne.xPos;
            if (MapScreen.slotTwo != null) {
                labels.addElement(new StringBuffer(String.valueOf(MapScreen.slotTwo.xPos)).toString());
                values.addElement(new StringBuffer(String.valueOf(MapScreen.slotTwo.locked ? 1 : 0)).toString());
                MapScreen.slotTwoLocked = MapScreen.slotTwo.locked;
                MapScreen.slotTwoId = MapScreen.slotTwo.xPos;
            } else {
                labels.addElement(strings[6]);
                values.addElement(strings[7]);
                // An empty slot is recorded as id -1 and unlocked, with strings[6] and strings[7]
                // as its list entries.
                MapScreen.slotTwoLocked = false;
                MapScreen.slotTwoId = -1;
            }
            if (MapScreen.slotThree != null) {
                labels.addElement(new StringBuffer(String.valueOf(MapScreen.slotThree.xPos)).toString());
                values.addElement(new StringBuffer(String.valueOf(MapScreen.slotThree.locked ? 1 : 0)).toString());
                MapScreen.slotThreeLocked = MapScreen.slotThree.locked;
                MapScreen.slotThreeId = MapScreen.slotThree.xPos;
            } else {
                labels.addElement(strings[6]);
                values.addElement(strings[7]);
                MapScreen.slotThreeLocked = false;
                MapScreen.slotThreeId = -1;
            }
            MapScreen.pinnedId = MapScreen.pinnedItem.itemId;

            Vector elements = new Vector();
            // Each item is labelled strings[8] plus its number and gets the same two lists; for
            // example, i = 3 gives strings[8] + "3" bound to a ListSetupAction with 3.
            for (int i = 1; i <= 15; ++i) {
                elements.addElement(new UiElement(new StringBuffer(strings[8]).append(i).toString(),
                        new ListSetupAction(this, labels, i, values)));
            }
            Game.hud.showMenu(elements, 3);
            // Cleared only after the menu is shown.
            Game.loaded = null;
        }
    }

    // Unused code table: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(int code) {
        switch (code) {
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
     * Each char is XORed with seed ^ mask, where the mask is one of seven chosen by i % 7 (index 8
     * gives 8 % 7 = 1, so mask 4380). The result is read as runs of one length char followed by
     * that many chars, and each run is interned into out from startIndex, so out needs one slot
     * per run.
     */
    private static void loadStrings(String packed, int seed, String[] out, int startIndex) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: mask = 63016; break;
                case 1: mask = 4380; break;
                case 2: mask = 23231; break;
                case 3: mask = 38303; break;
                case 4: mask = 50197; break;
                case 5: mask = 2682; break;
                default: mask = 10877; break;
            }
            chars[i] ^= (char)(seed ^ mask);
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < chars.length) {
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Sized for the ten indexes that perform reads.
        strings = new String[10];
        loadStrings("", 56243, strings, 0);
        "".toCharArray()[6] ^= 0x212B;
        int seed = (244 << 16) | 544;
    }

    public static void clears() {}
}

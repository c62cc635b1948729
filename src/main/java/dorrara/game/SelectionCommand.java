/*
 * A menu action that checks the map screen's shared selection state and then either asks for
 * confirmation, offers a list of 15 choices, or sends a command. The checks run in a fixed order:
 * entries present, focused item present, then a branch on the screen mode. Modes 0, 2, 3 and 4
 * send one command at once with the focused item and the primary selection. Any other mode stores
 * the three selection slots in MapScreen's static fields and hands them to fifteen SubmitTask
 * options. Each confirm dialog gets a follow-up action built around this command.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class SelectionCommand implements MenuAction {

    private static String[] COMMAND_LABELS;
    public final MapScreen screen;

    static {
        Static.regClass(87);
        cinitclone();
    }

    private static int mapIndex(int x) {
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

    public SelectionCommand(MapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Reset first, so the tab index is cleared whichever branch follows.
        this.screen.tabIndex = (byte) -1;
        // Order matters: an empty entry list is checked before the focused item, and both before
        // any selection, so later branches can dereference focusedItem without a check.
        if (MapScreen.entries.size() <= 0) {
            Game3.showConfirm(COMMAND_LABELS[0], new ReloadAction2(this));
        } else if (MapScreen.focusedItem == null) {
            Game3.showConfirm(COMMAND_LABELS[9], new BackToMenuTask(this));
        } else if (this.screen.mode != 0 && this.screen.mode != 2 && this.screen.mode != 3 && this.screen.mode != 4) {
            if (MapScreen.primarySelection == null) {
                Game3.showConfirm(COMMAND_LABELS[5], new GameUpdater(this));
            } else {
                // Both vectors always end with exactly three entries, aligned by position
                // (primary, secondary, tertiary), each flag being the text "1" or "0".
                Vector labels = new Vector();
                Vector flags = new Vector();
                labels.addElement(new StringBuffer(String.valueOf(MapScreen.primarySelection.id)).toString());
                flags.addElement((new StringBuffer(String.valueOf(MapScreen.primarySelection.flag ? 1 : 0))).toString());
                MapScreen.primaryUsed = MapScreen.primarySelection.flag;
                MapScreen.primaryKey = MapScreen.primarySelection.id;
                if (MapScreen.secondarySelection != null) {
                    labels.addElement(new StringBuffer(String.valueOf(MapScreen.secondarySelection.id)).toString());
                    flags.addElement((new StringBuffer(String.valueOf(MapScreen.secondarySelection.flag ? 1 : 0))).toString());
                    MapScreen.secondaryUsed = MapScreen.secondarySelection.flag;
                    MapScreen.secondaryKey = MapScreen.secondarySelection.id;
                } else {
                    // An empty slot still adds a placeholder label and flag so positions stay
                    // aligned, and its stored key is -1 with the used flag false.
                    labels.addElement(COMMAND_LABELS[6]);
                    flags.addElement(COMMAND_LABELS[7]);
                    MapScreen.secondaryUsed = false;
                    MapScreen.secondaryKey = -1;
                }

                if (MapScreen.tertiarySelection != null) {
                    labels.addElement(new StringBuffer(String.valueOf(MapScreen.tertiarySelection.id)).toString());
                    flags.addElement((new StringBuffer(String.valueOf(MapScreen.tertiarySelection.flag ? 1 : 0))).toString());
                    MapScreen.tertiaryUsed = MapScreen.tertiarySelection.flag;
                    MapScreen.tertiaryKey = MapScreen.tertiarySelection.id;
                } else {
                    labels.addElement(COMMAND_LABELS[6]);
                    flags.addElement(COMMAND_LABELS[7]);
                    MapScreen.tertiaryUsed = false;
                    MapScreen.tertiaryKey = -1;
                }

                // The focused item's id is stored before the options are shown, so a SubmitTask
                // can read it later from MapScreen.
                MapScreen.selectedKey = MapScreen.focusedItem.id;
                Vector options = new Vector();

                // Builds options numbered 1 to 15, each labelled with the same prefix plus its
                // number and carrying its index with the shared label and flag vectors.
                for (int index = 1; index <= 15; ++index) {
                    options.addElement(new SelectionOption(new StringBuffer(COMMAND_LABELS[8]).append(index).toString(),
                            new SubmitTask(this, labels, index, flags)));
                }

                Game3.hud.showOptions(options, 3);
                // The shared loaded reference is cleared once the options are on screen, as
                // CancelCommand also does.
                Game3.loaded = null;
            }
        } else if (MapScreen.primarySelection == null) {
            Game3.showConfirm(this.screen.mode == 4 ? COMMAND_LABELS[3] : COMMAND_LABELS[4], new NavigateAction(this));
        } else if (this.screen.mode == 0) {
            // Mode 0 sends command code 1 and also resets the screen animation, while modes 2 and
            // 3 show a message instead.
            PacketSender.getInstance().sendCommand(MapScreen.focusedItem.id, 1, MapScreen.primarySelection.id, MapScreen.primarySelection.flag ? 1 : 0);
            this.screen.activeCommand = this.screen.cancelCommand;
            this.screen.resetAnimation();
        } else if (this.screen.mode == 2) {
            PacketSender.getInstance().sendCommand(MapScreen.focusedItem.id, 2, MapScreen.primarySelection.id, MapScreen.primarySelection.flag ? 1 : 0);
            this.screen.activeCommand = this.screen.cancelCommand;
            Game3.showMessage(COMMAND_LABELS[1]);
        } else if (this.screen.mode == 4) {
            // Mode 4 needs a second selection; without one the user is asked to confirm instead.
            if (MapScreen.secondarySelection != null) {
                PacketSender packetSender = PacketSender.getInstance();
                short itemId = MapScreen.focusedItem.id;
                short primaryId = MapScreen.primarySelection.id;
                int primaryFlag = MapScreen.primarySelection.flag ? 1 : 0;
                short secondaryId = MapScreen.secondarySelection.id;
                int secondaryFlag = MapScreen.secondarySelection.flag ? 1 : 0;
                byte action = 5;
                PacketSender target = packetSender;
                // Fields are written in this order: action 5, item id, primary id, primary flag,
                // secondary id, secondary flag.
                PacketBuffer packet = new PacketBuffer((byte) -68);

                try {
                    packet.output().writeByte(action);
                    packet.output().writeShort(itemId);
                    packet.output().writeShort(primaryId);
                    packet.output().writeByte(primaryFlag);
                    packet.output().writeShort(secondaryId);
                    packet.output().writeByte(secondaryFlag);
                } catch (Exception e) {
                    Exception cause = e;
                    e.printStackTrace();
                }

                target.sender.send(packet);
                // After sending, the screen's active command becomes its cancel command, as in the
                // other sending branches.
                this.screen.activeCommand = this.screen.cancelCommand;
                Game3.showMessage(COMMAND_LABELS[1]);
            } else {
                Game3.showConfirm(COMMAND_LABELS[2], new ExitToMapAction(this));
            }
        } else {
            PacketSender.getInstance().sendCommand(MapScreen.focusedItem.id, 3, MapScreen.primarySelection.id, MapScreen.primarySelection.flag ? 1 : 0);
            this.screen.activeCommand = this.screen.cancelCommand;
            Game3.showMessage(COMMAND_LABELS[1]);
        }
    }

    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and with a mask that repeats every seven positions; this
        // class uses its own mask set.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 63016;
                    break;
                case 1:
                    mask = 4380;
                    break;
                case 2:
                    mask = 23231;
                    break;
                case 3:
                    mask = 38303;
                    break;
                case 4:
                    mask = 50197;
                    break;
                case 5:
                    mask = 2682;
                    break;
                default:
                    mask = 10877;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is stored as a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Records fill consecutive slots from offset, so the data must hold no more records
            // than the target has free slots.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Ten slots, matching the indices 0 to 9 that execute reads.
        COMMAND_LABELS = new String[10];
        decodeStrings("", 56243, COMMAND_LABELS, 0);
        "".toCharArray()[6] ^= 8491;
        int tag = 244 << 16 | 544;
    }

    public static void clears() {
    }
}

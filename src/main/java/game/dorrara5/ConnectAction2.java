/*
 * Action run from a map screen that either sends the player's held item to chosen entries or first
 * opens a slot menu, depending on the screen's mode. It reads static selection state on MapScreen
 * (groups, heldItem, selectedEntry, secondEntry, thirdEntry). On the menu path it writes slot ids
 * and done flags back there. Each failed precondition shows a dialog whose follow-up action is
 * built around this instance, and then stops. Every dialog and message text comes from the strings
 * table, so the static initializer must fill it before execute runs.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class ConnectAction2 implements Action {
    /**
     * Screen whose tab, mode, centerItem and closeButton execute reads or changes.
     */
    public final MapScreen state;
    private static String[] strings;

    static {
        Static.regClass(87);
        cinitclone();
    }

    public ConnectAction2(MapScreen state) {
        this.state = state;
    }

    @Override
    public final void execute() {
        // 245 - 348 is -103, and -103 is the bitwise complement of 102, so -103 ^ 102 is -1; tab
        // becomes -1 on every run, before any check.
        this.state.tab = (byte)(245 - 348 ^ 102);
        // With no groups there is nothing to act on, so a dialog is shown and nothing is sent.
        if (MapScreen.groups.size() <= 0) {
            Game.showDialog(strings[0], new ResumeAction5(this));
            return;
        }
        if (MapScreen.heldItem != null) {
            // modes other than 0, 2, 3 and 4 let the player pick a slot from a menu
            if (this.state.mode != 0 && this.state.mode != 266 - 264 && this.state.mode != 779 - 776 && this.state.mode != 4) {
                // The menu path needs at least a first entry; the second and third entries are
                // optional.
                if (MapScreen.selectedEntry == null) {
                    Game.showDialog(strings[5], new ShutdownTask(this));
                    return;
                }
                Vector optionNames = new Vector();
                Vector optionValues = new Vector();
                // Names and values are parallel vectors of strings, one pair per slot and always
                // three pairs long: a missing entry adds the filler pair strings[6] and strings[7]
                // instead.
                optionNames.addElement(new StringBuffer(String.valueOf(MapScreen.selectedEntry.index)).toString());
                // 0x30b is 779 and 779 ^ 778 is 1, so an enabled entry gives "1" and a disabled
                // one "0"; the same 1/0 pattern holds for the later entries.
                optionValues.addElement(new StringBuffer(String.valueOf(MapScreen.selectedEntry.enabled ? 0x30b ^ 778 : 422 - 422)).toString());
                MapScreen.firstSelectedDone = MapScreen.selectedEntry.enabled;
                MapScreen.firstSlotId = MapScreen.selectedEntry.index;
                if (MapScreen.secondEntry != null) {
                    optionNames.addElement(new StringBuffer(String.valueOf(MapScreen.secondEntry.index)).toString());
                    optionValues.addElement(new StringBuffer(String.valueOf(MapScreen.secondEntry.enabled ? 41 - 40 : 37 - 37)).toString());
                    MapScreen.thirdSelectedDone = MapScreen.secondEntry.enabled;
                    MapScreen.secondSlotId = MapScreen.secondEntry.index;
                } else {
                    optionNames.addElement(strings[6]);
                    optionValues.addElement(strings[7]);
                    MapScreen.thirdSelectedDone = false;
                    // -346 is the complement of 345, so the XOR gives -1; an empty second slot is
                    // recorded as id -1.
                    MapScreen.secondSlotId = (short)(-290 - 56 ^ 345);
                }
                if (MapScreen.thirdEntry != null) {
                    optionNames.addElement(new StringBuffer(String.valueOf(MapScreen.thirdEntry.index)).toString());
                    optionValues.addElement(new StringBuffer(String.valueOf(MapScreen.thirdEntry.enabled ? 453 - 36 ^ 416 : 378 - 107 ^ 271)).toString());
                    MapScreen.secondSelectedDone = MapScreen.thirdEntry.enabled;
                    MapScreen.thirdSlotId = MapScreen.thirdEntry.index;
                } else {
                    optionNames.addElement(strings[6]);
                    optionValues.addElement(strings[7]);
                    MapScreen.secondSelectedDone = false;
                    // By the same pattern, -53 ^ 52 is -1, so a missing third entry also records
                    // id -1.
                    MapScreen.thirdSlotId = (short)(374 - 427 ^ 0x34);
                }
                MapScreen.heldItemId = MapScreen.heldItem.level;
                Vector sub = new Vector();
                // Builds fifteen menu items labelled strings[8] followed by 1 to 15, each with a
                // PanelUpdateAction holding both vectors and its own number i.
                for (int i = 1; i <= 15; ++i) {
                    sub.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[8])).append(i).toString(), new PanelUpdateAction(this, optionNames, i, optionValues)));
                }
                // 915 - 912 is 3; the fifteen items are handed to the HUD, then Game.loaded is
                // cleared.
                Game.hud.setItems(sub, 915 - 912);
                Game.loaded = null;
            } else if (MapScreen.selectedEntry != null) {
                if (this.state.mode == 0) {
                    // Mode 0: 0xd4 ^ 213 is 212 ^ 213 = 1 and 0x1af ^ 431 is 0, so this sends
                    // sub-command 1 with the item level, the entry index and a 1/0 enabled flag.
                    // It then refreshes the screen instead of showing a message.
                    MessageSender.getInstance().sendShortIntsByte(MapScreen.heldItem.level, 0xd4 ^ 213, MapScreen.selectedEntry.index, MapScreen.selectedEntry.enabled ? 1 : 0x1af ^ 431);
                    // Each path that sends something points centerItem at closeButton.
                    this.state.centerItem = this.state.closeButton;
                    this.state.refresh();
                } else if (this.state.mode == 2) {
                    // Mode 2 sends sub-command 2 (453 - 451); 128 ^ 129 is 1 and 0x234 ^ 564 is 0,
                    // so the flag is again 1 or 0.
                    MessageSender.getInstance().sendShortIntsByte(MapScreen.heldItem.level, 453 - 451, MapScreen.selectedEntry.index, MapScreen.selectedEntry.enabled ? 384 - 256 ^ 129 : 0x234 ^ 564);
                    this.state.centerItem = this.state.closeButton;
                    Game.showMessage(strings[1]);
                } else if (this.state.mode == 4) {
                    // Mode 4 needs two entries, and its message is built byte by byte here instead
                    // of through sendShortIntsByte.
                    if (MapScreen.secondEntry != null) {
                        MessageSender sender = MessageSender.getInstance();
                        // sub-command 5: held item, then both entries with their done flags
                        DataBuffer message = new DataBuffer((byte)(809 - 877));
                        // If a write throws, the stack trace is printed, and the message is still
                        // sent with whatever was written before the failure.
                        try {
                            message.getOutput().writeByte(5);
                            message.getOutput().writeShort(MapScreen.heldItem.level);
                            message.getOutput().writeShort(MapScreen.selectedEntry.index);
                            message.getOutput().writeByte(MapScreen.selectedEntry.enabled ? 1 : 0);
                            message.getOutput().writeShort(MapScreen.secondEntry.index);
                            message.getOutput().writeByte(MapScreen.secondEntry.enabled ? 1 : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sender.connection.send(message);
                        this.state.centerItem = this.state.closeButton;
                        Game.showMessage(strings[1]);
                    } else {
                        Game.showDialog(strings[2], new BackCommand(this));
                    }
                } else {
                    // Only mode 3 reaches here, since the menu branch took every mode other than
                    // 0, 2, 3 and 4; 0x3c5 ^ 0x3c6 is 3, so it sends sub-command 3.
                    MessageSender.getInstance().sendShortIntsByte(MapScreen.heldItem.level, 0x3c5 ^ 0x3c6, MapScreen.selectedEntry.index, MapScreen.selectedEntry.enabled ? 1 : 0);
                    this.state.centerItem = this.state.closeButton;
                    Game.showMessage(strings[1]);
                }
            } else {
                // With no selected entry, mode 4 shows strings[3] and modes 0, 2 and 3 show
                // strings[4].
                Game.showDialog(this.state.mode == 626 - 622 ? strings[3] : strings[4], new PauseAction(this));
            }
        } else {
            // With nothing held, a dialog with strings[9] is shown.
            Game.showDialog(strings[9], new BackAction(this));
        }
    }

    private static int decodeSlot(int id) {
        switch (id) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // strings are stored XOR-masked and length-prefixed
    private static void decodeStrings(String encoded, int key, String[] table, int start) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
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
            // Each char is XORed with key ^ mask, where mask cycles through seven constants by i %
            // 7, so the mask pattern repeats every seven chars.
            chars[i] ^= key ^ mask;
        }
        int offset = 0;
        int index = start;
        // Records are read back to back: one char gives the length, and the next length chars form
        // the text, which is interned into table[start], table[start + 1] and onward until offset
        // reaches the end.
        while (offset < chars.length) {
            char length = chars[offset];
            offset++;
            table[index] = new String(chars, offset, length).intern();
            offset += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Ten slots, matching indexes 0 to 9 read by execute.
        strings = new String[10];
        decodeStrings("", 56243, strings, 0);
        int i = 244 << 16 | 544;
    }

    public static void clears() {
    }
}

/*
 * Command that acts on the current ItemMenu selection through state shared in ItemMenu statics. If
 * there are no entries, no focused item or no required slot, it shows a dialog whose follow-up
 * action receives this handler. In modes 0, 2, 3 and 4 it sends a request to the server and
 * returns the menu to its help command. In any other mode it records the chosen slots in ItemMenu
 * and opens a 15-option list whose actions carry the slot ids and flags. Each string it shows
 * comes from a table decoded at class load.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class SelectionHandler implements Command2 {
    /**
     * The menu whose mode selects the branch and whose currentCommand is switched back after a
     * send.
     */
    public final ItemMenu game;
    /**
     * Ten display strings, filled at class load by cinitclone through decodeStrings.
     */
    private static String[] strings;

    static {
        Static.regClass(87);
        cinitclone();
    }

    public SelectionHandler(ItemMenu game) {
        this.game = game;
    }

    public final void run3() {
        // Cleared first, so menuState is -1 on every path, including the dialog ones.
        this.game.menuState = -1;
        if (ItemMenu.entries.size() > 0) {
            if (ItemMenu.focusedItem != null) {
                // These modes act on the primary slot, and mode 4 also needs the secondary slot.
                if (this.game.mode == 0 || this.game.mode == 2 || this.game.mode == 3 || this.game.mode == 4) {
                    if (ItemMenu.primarySlot != null) {
                        if (this.game.mode == 0) {
                            // Mode 0 sends subtype 1 with the focused item and the primary slot's
                            // id and filled flag as 1 or 0. Instead of showing a message, it
                            // resets the menu animation.
                            ServerSender.getInstance().sendShortIntIntByte(ItemMenu.focusedItem.id, 1, ItemMenu.primarySlot.id, ItemMenu.primarySlot.filled ? 1 : 0);

                            this.game.currentCommand = this.game.helpCommand;
                            this.game.resetAnimation();
                        } else if (this.game.mode == 2) {
                            // Mode 2 uses the same request shape with subtype 2 and confirms with
                            // strings[1].
                            ServerSender.getInstance().sendShortIntIntByte(ItemMenu.focusedItem.id, 2, ItemMenu.primarySlot.id, ItemMenu.primarySlot.filled ? 1 : 0);

                            this.game.currentCommand = this.game.helpCommand;

                            GameState.showMessage(strings[1]);
                        } else if (this.game.mode == 4) {
                            // The two-slot request needs a secondary slot; without one a dialog
                            // opens with ExitAction2 and nothing is sent.
                            if (ItemMenu.secondarySlot != null) {
                                ServerSender sender = ServerSender.getInstance();
                                short itemId = ItemMenu.focusedItem.id;
                                short firstId = ItemMenu.primarySlot.id;
                                int firstFilled = ItemMenu.primarySlot.filled ? 1 : 0;
                                short secondId = ItemMenu.secondarySlot.id;
                                int secondFilled = ItemMenu.secondarySlot.filled ? 1 : 0;

                                // request with subtype 5: the item followed by both slots
                                DataStreamHolder packet = new DataStreamHolder((byte) -68);

                                // Byte order is subtype 5, item id, first slot id, first flag,
                                // second slot id, second flag: 9 bytes in all. If a write throws,
                                // the trace is printed and the packet is still sent with the bytes
                                // already written.
                                try {
                                    packet.getDataOutput().writeByte(5);
                                    packet.getDataOutput().writeShort(itemId);
                                    packet.getDataOutput().writeShort(firstId);
                                    packet.getDataOutput().writeByte(firstFilled);
                                    packet.getDataOutput().writeShort(secondId);
                                    packet.getDataOutput().writeByte(secondFilled);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Goes straight through the connection because this layout carries
                                // two slots, unlike sendShortIntIntByte.
                                sender.connection.send(packet);

                                this.game.currentCommand = this.game.helpCommand;

                                GameState.showMessage(strings[1]);
                            } else {

                                GameState.showDialog(strings[2], new ExitAction2(this));
                            }
                        } else {
                            // Reached only for mode 3; it sends subtype 3 with the primary slot.
                            ServerSender.getInstance().sendShortIntIntByte(ItemMenu.focusedItem.id, 3, ItemMenu.primarySlot.id, ItemMenu.primarySlot.filled ? 1 : 0);

                            this.game.currentCommand = this.game.helpCommand;

                            GameState.showMessage(strings[1]);
                        }

                    } else {
                        // Without a primary slot, mode 4 shows strings[3] and the other sending
                        // modes show strings[4], both with ReturnAction.
                        GameState.showDialog(this.game.mode == 4 ? strings[3] : strings[4], new ReturnAction(this));
                    }
                } else {
                    // The return is needed because everything below dereferences primarySlot.
                    if (ItemMenu.primarySlot == null) {

                        GameState.showDialog(strings[5], new ShutdownTask(this));
                        return;
                    }

                    // slotIds and slotFlags are parallel vectors of three strings each: the
                    // primary, secondary and tertiary slots in that order. A missing slot gets the
                    // placeholders strings[6] and strings[7], and ItemMenu records its id as -1
                    // and its filled flag as false. Example: primary id 12 filled, no secondary,
                    // tertiary id 7 empty gives ids "12", strings[6], "7" and flags "1",
                    // strings[7], "0".
                    Vector slotIds = new Vector();
                    Vector slotFlags = new Vector();
                    slotIds.addElement((new StringBuffer(String.valueOf(ItemMenu.primarySlot.id))).toString());
                    slotFlags.addElement((new StringBuffer(String.valueOf(ItemMenu.primarySlot.filled ? 1 : 0))).toString());
                    ItemMenu.firstSlotFilled = ItemMenu.primarySlot.filled;
                    ItemMenu.firstSlotId = ItemMenu.primarySlot.id;
                    if (ItemMenu.secondarySlot != null) {
                        slotIds.addElement((new StringBuffer(String.valueOf(ItemMenu.secondarySlot.id))).toString());
                        slotFlags.addElement((new StringBuffer(String.valueOf(ItemMenu.secondarySlot.filled ? 1 : 0))).toString());
                        ItemMenu.secondSlotFilled = ItemMenu.secondarySlot.filled;
                        ItemMenu.secondSlotId = ItemMenu.secondarySlot.id;
                    } else {
                        slotIds.addElement(strings[6]);
                        slotFlags.addElement(strings[7]);
                        ItemMenu.secondSlotFilled = false;
                        ItemMenu.secondSlotId = -1;
                    }

                    if (ItemMenu.tertiarySlot != null) {
                        slotIds.addElement((new StringBuffer(String.valueOf(ItemMenu.tertiarySlot.id))).toString());
                        slotFlags.addElement((new StringBuffer(String.valueOf(ItemMenu.tertiarySlot.filled ? 1 : 0))).toString());
                        ItemMenu.tertiarySlotFilled = ItemMenu.tertiarySlot.filled;
                        ItemMenu.tertiarySlotId = ItemMenu.tertiarySlot.id;
                    } else {

                        slotIds.addElement(strings[6]);
                        slotFlags.addElement(strings[7]);
                        ItemMenu.tertiarySlotFilled = false;
                        ItemMenu.tertiarySlotId = -1;
                    }

                    // Copied so that the list actions can read the item after the focus changes.
                    ItemMenu.focusedItemId = ItemMenu.focusedItem.id;
                    Vector options = new Vector();

                    // Builds 15 options labelled strings[8] followed by 1 to 15. Each
                    // ListUpdateAction shares the same two vectors and gets its own index.
                    for (int index = 1; index <= 15; ++index) {
                        options.addElement(new Element((new StringBuffer(strings[8])).append(index).toString(), new ListUpdateAction(this, slotIds, index, slotFlags)));
                    }

                    GameState.hud.openList(options, 3);
                    // Cleared after the list opens, on the list path only.
                    GameState.loaded = null;
                }
            } else {
                // Entries exist but none is focused; CloseMenuTask follows the dialog.
                GameState.showDialog(strings[9], new CloseMenuTask(this));
            }
        } else {
            GameState.showDialog(strings[0], new RefreshTask4(this));
        }
    }

    private static int indexOrZero(int value) {
        switch (value) {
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
     * Same scheme as the other decoders, with this class's seven masks. Each char is XORed with
     * key and the mask for pos % 7. Then length-prefixed entries are read into out from offset;
     * for example, a length char of 2 takes the next two chars and advances pos by three.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }

        // each entry is stored as a length char followed by its characters
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Allocates room for ten entries and decodes them with this class's key.
     */
    public static void cinitclone() {
        strings = new String[10];
        decodeStrings("", 56243, strings, 0);
        "".toCharArray()[6] ^= 0x212B;
        int i = 0xF40220;
    }

    public static void clears() {
    }
}

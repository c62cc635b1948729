/*
 * Handles one menu action on a MapScreen, choosing what to do from the entries list, the picked
 * item, the three slot entries and the owner's mode. With no entries or no picked item it only
 * shows a dialog. In modes 0, 2, 3 and 4 it sends the picked item with the left slot, plus the
 * middle slot in mode 4, through PacketSender and switches the owner to its sell command. In any
 * other mode it copies the three slots into static MapScreen fields and opens a menu of fifteen
 * numbered ListSetupTask entries. The string table built at class load supplies every dialog and
 * menu text.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class MenuActionHandler implements Action
{
    public final MapScreen owner;
    /**
     * Ten entries, filled once by cinitclone; execute reads indexes 0 to 9.
     */
    private static String[] strings;
    
    static {
        Static.regClass(87);
        // Runs during class initialization, so the table is filled before any instance can call
        // execute.
        cinitclone();
    }
    
    public MenuActionHandler(final MapScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        // Set before any check, so every path, including the early dialog returns, leaves the
        // owner in cursor mode -1.
        this.owner.cursorMode = -1;
        if (MapScreen.entries.size() <= 0) {
            Game.showDialog(MenuActionHandler.strings[0], new RefreshTask4(this));
            return;
        }
        if (MapScreen.pickedItem != null) {
            // Only modes 0, 2, 3 and 4 act on the slots directly; every other mode goes to the
            // numbered menu below.
            if (this.owner.mode != 0 && this.owner.mode != 2 && this.owner.mode != 3 && this.owner.mode != 4) {
                if (MapScreen.leftSlotEntry == null) {
                    Game.showDialog(MenuActionHandler.strings[5], new ServiceStopTask(this));
                    return;
                }
                final Vector vector = new Vector();
                final Vector vector2 = new Vector();
                // The two vectors run in parallel: vector holds each slot id as decimal text and
                // vector2 its flag as "1" or "0", always three entries in the order left, middle,
                // right. Example: left id 12 with flag true, no middle, right id 7 with flag false
                // gives vector ["12", strings[6], "7"] and vector2 ["1", strings[7], "0"].
                vector.addElement(new StringBuffer(String.valueOf(MapScreen.leftSlotEntry.id)).toString());
                vector2.addElement(new StringBuffer(String.valueOf(MapScreen.leftSlotEntry.flag ? 1 : 0)).toString());
                // The static copies mirror what is sent; an empty middle or right slot is stored
                // as id -1 and not filled.
                MapScreen.leftSlotFilled = MapScreen.leftSlotEntry.flag;
                MapScreen.leftSlotId = MapScreen.leftSlotEntry.id;
                if (MapScreen.middleSlotEntry != null) {
                    vector.addElement(new StringBuffer(String.valueOf(MapScreen.middleSlotEntry.id)).toString());
                    vector2.addElement(new StringBuffer(String.valueOf(MapScreen.middleSlotEntry.flag ? 1 : 0)).toString());
                    MapScreen.middleSlotFilled = MapScreen.middleSlotEntry.flag;
                    MapScreen.middleSlotId = MapScreen.middleSlotEntry.id;
                }
                else {
                    vector.addElement(MenuActionHandler.strings[6]);
                    vector2.addElement(MenuActionHandler.strings[7]);
                    MapScreen.middleSlotFilled = false;
                    MapScreen.middleSlotId = -1;
                }
                if (MapScreen.rightSlotEntry != null) {
                    vector.addElement(new StringBuffer(String.valueOf(MapScreen.rightSlotEntry.id)).toString());
                    vector2.addElement(new StringBuffer(String.valueOf(MapScreen.rightSlotEntry.flag ? 1 : 0)).toString());
                    MapScreen.rightSlotFilled = MapScreen.rightSlotEntry.flag;
                    MapScreen.rightSlotId = MapScreen.rightSlotEntry.id;
                }
                else {
                    vector.addElement(MenuActionHandler.strings[6]);
                    vector2.addElement(MenuActionHandler.strings[7]);
                    MapScreen.rightSlotFilled = false;
                    MapScreen.rightSlotId = -1;
                }
                MapScreen.pickedItemId = MapScreen.pickedItem.itemId;
                final Vector vector3 = new Vector();
                // Items are numbered 1 to 15; every ListSetupTask receives the same two vectors
                // and its own number i.
                for (int i = 1; i <= 15; ++i) {
                    vector3.addElement(new MenuItem(new StringBuffer(MenuActionHandler.strings[8]).append(i).toString(), new ListSetupTask(this, vector, i, vector2)));
                }
                Game.hud.openMenu(vector3, 3);
                Game.loaded = null;
            }
            else {
                if (MapScreen.leftSlotEntry != null) {
                    if (this.owner.mode == 0) {
                        // Action code 1 here, 2 for mode 2 and 3 for the remaining mode 3, each
                        // with the left flag sent as 1 or 0. Mode 0 alone refreshes the cursor and
                        // shows no message.
                        PacketSender.getInstance().sendSlotAction(MapScreen.pickedItem.itemId, 1, MapScreen.leftSlotEntry.id, MapScreen.leftSlotEntry.flag ? 1 : 0);
                        this.owner.activeCommand = this.owner.sellCommand;
                        this.owner.updateCursor();
                        return;
                    }
                    if (this.owner.mode == 2) {
                        PacketSender.getInstance().sendSlotAction(MapScreen.pickedItem.itemId, 2, MapScreen.leftSlotEntry.id, MapScreen.leftSlotEntry.flag ? 1 : 0);
                        this.owner.activeCommand = this.owner.sellCommand;
                        Game.showMessage(MenuActionHandler.strings[1]);
                        return;
                    }
                    if (this.owner.mode == 4) {
                        if (MapScreen.middleSlotEntry != null) {
                            final PacketSender sender = PacketSender.getInstance();
                            final short itemId = MapScreen.pickedItem.itemId;
                            final short leftId = MapScreen.leftSlotEntry.id;
                            final int leftFlag = MapScreen.leftSlotEntry.flag ? 1 : 0;
                            final short middleId = MapScreen.middleSlotEntry.id;
                            final int middleFlag = MapScreen.middleSlotEntry.flag ? 1 : 0;
                            // Mode 4 builds its packet directly with command byte -68 instead of
                            // calling sendSlotAction, so it can carry both the left and middle
                            // slots.
                            final Message message = new Message((byte)-68);
                            // sub-command 5, then the item and both slots with their flags
                            try {
                                message.writer().writeByte(5);
                                message.writer().writeShort(itemId);
                                message.writer().writeShort(leftId);
                                message.writer().writeByte(leftFlag);
                                message.writer().writeShort(middleId);
                                message.writer().writeByte(middleFlag);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            sender.connection.send(message);
                            this.owner.activeCommand = this.owner.sellCommand;
                            Game.showMessage(MenuActionHandler.strings[1]);
                            return;
                        }
                        // Mode 4 needs both left and middle slots; without the middle one only
                        // this dialog appears and nothing is sent.
                        Game.showDialog(MenuActionHandler.strings[2], new CloseMenuCommand(this));
                        return;
                    }
                    else {
                        PacketSender.getInstance().sendSlotAction(MapScreen.pickedItem.itemId, 3, MapScreen.leftSlotEntry.id, MapScreen.leftSlotEntry.flag ? 1 : 0);
                        this.owner.activeCommand = this.owner.sellCommand;
                        Game.showMessage(MenuActionHandler.strings[1]);
                        return;
                    }
                }
                // With no left slot nothing is sent; mode 4 shows strings[3] and modes 0, 2 and 3
                // show strings[4].
                Game.showDialog((this.owner.mode == 4) ? MenuActionHandler.strings[3] : MenuActionHandler.strings[4], new ReturnCommand(this));
            }
        }
        else {
            Game.showDialog(MenuActionHandler.strings[9], new ResumeAction2(this));
        }
    }
    
    /**
     * Returns n unchanged for 0 to 5 and 0 for any other value.
     */
    private static int selectOffset(final int n) {
        int n2 = 0;
        switch (n) {
            case 0:
                n2 = 0;
                break;
            case 1:
                n2 = 1;
                break;
            case 2:
                n2 = 2;
                break;
            case 3:
                n2 = 3;
                break;
            case 4:
                n2 = 4;
                break;
            case 5:
                n2 = 5;
                break;
        }
        return n2;
    }
    
    // XOR-decodes the packed data, then splits it into length-prefixed strings
    private static void decodeStrings(final String s, final int key, final String[] array, final int offset) {
        final char[] charArray = s.toCharArray();
        for (int n = 0; n < charArray.length; ++n) {
            int n2;
            // The mask for position n is key XOR the table entry at n % 7, so for example position
            // 9 uses the case 2 entry.
            switch (n % 7) {
                case 0:
                    n2 = 63016;
                    break;
                case 1:
                    n2 = 4380;
                    break;
                case 2:
                    n2 = 23231;
                    break;
                case 3:
                    n2 = 38303;
                    break;
                case 4:
                    n2 = 50197;
                    break;
                case 5:
                    n2 = 2682;
                    break;
                default:
                    n2 = 10877;
                    break;
            }
            charArray[n] ^= key ^ n2;
        }
        int n3 = 0;
        int index = offset;
        while (n3 < charArray.length) {
            // Each record is one length char followed by that many chars: a length of 3 makes the
            // next three chars one string and starts the next record four chars later. Each record
            // fills the next slot from offset; more records than slots, or a length past the end,
            // throws.
            final char length = charArray[n3];
            ++n3;
            array[index] = new String(charArray, n3, length).intern();
            n3 += length;
            ++index;
        }
    }
    
    public static void cinitclone() {
        // Allocates exactly the ten slots execute reads, then decodes into them starting at index
        // 0.
        MenuActionHandler.strings = new String[10];
        decodeStrings("", 56243, MenuActionHandler.strings, 0);
        "".toCharArray()[6] ^= 0x212B;
        final int i = 244 << 16 | 544;
    }
    
    public static void clears() {
    }
}

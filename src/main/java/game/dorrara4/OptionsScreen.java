/*
 * Keeps twelve static option flags, shows them as a multiple-selection list, stores them as one
 * twelve-byte record and turns them into item packets in applyOptions. The static initializer
 * fills the string table and sets defaults. Each constructor then overrides the flags from the
 * record store, if a record exists, and mirrors them into the choice group. Saving in
 * commandAction copies the selection back into the flags and rewrites the record, and both
 * commands then return to the game display. applyOptions reads the flags and, through
 * sendFirstMatching and applyFlagGroup, sends item ids from the Inventory lists via PacketSender2,
 * ending with a fixed list of ids.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordStore;

import lib.Display;
import lib.Form;

/**
 * One instance owns the form and its commands and also listens to them, but the option state is
 * static, so every instance and applyOptions see the same flags.
 */
public final class OptionsScreen implements CommandListener {
    /**
     * Built from the string table during instance initialization, so the static initializer must
     * already have filled strings; the same holds for optionsChoice.
     */
    public Form optionsForm = new Form(strings[1]);
    private Command saveCommand;
    private Command backCommand;
    /**
     * Mode 2 is ChoiceGroup.MULTIPLE, so each entry is an independent check box; entry i
     * corresponds to optionFlag i and to byte i of the stored record.
     */
    private ChoiceGroup optionsChoice = new ChoiceGroup(strings[2], 2);
    /**
     * The twelve flags keep one fixed order everywhere: the choice indexes, the bytes written in
     * commandAction and read in the constructor, and the blocks in applyOptions all run from flag
     * 0 to flag 11.
     */
    private static boolean optionFlag0;
    private static boolean optionFlag1;
    private static boolean optionFlag2;
    private static boolean optionFlag3;
    private static boolean optionFlag4;
    private static boolean optionFlag5;
    private static boolean optionFlag6;
    private static boolean optionFlag7;
    private static boolean optionFlag8;
    private static boolean optionFlag9;
    private static boolean optionFlag10;
    private static boolean optionFlag11;
    /**
     * Holds 137 entries filled by unpackStrings in cinitclone. Indexes 0 to 19 serve the screen,
     * its commands and the record store, 20 to 135 are keywords passed to sendFirstMatching, and
     * 136 is the label text tested for flag 11.
     */
    private static String[] strings;

    /**
     * Returns a single entry whose target is a MenuScreen2 built with 3; each call builds a fresh
     * Vector.
     */
    public static Vector getMenuItems() {
        Vector result = new Vector();
        result.addElement(new MenuItem(strings[0], new MenuScreen2(3)));
        return result;
    }

    /**
     * Handles both commands. Save first updates the flags and storage; then any command, save or
     * back, switches to Game.label and runs MenuScreen2(1).
     */
    public final void commandAction(Command cmd, Displayable d) {
        RecordStore rs = null;
        // Cached before anything runs so it can be written back at the end, undoing any change to
        // the state id made by MenuScreen2(1).run().
        int cachedStateId = Game.state.id;
        if (cmd == this.saveCommand) {
            // getSelectedFlags needs an array at least as long as the choice group, which holds
            // exactly the twelve entries appended in the constructor.
            boolean[] newFlags = new boolean[12];
            this.optionsChoice.getSelectedFlags(newFlags);
            // The flags change in memory before the write is tried, so a failed write still leaves
            // the new selection active until a later construction reloads from storage.
            optionFlag0 = newFlags[0];
            optionFlag1 = newFlags[1];
            optionFlag2 = newFlags[2];
            optionFlag3 = newFlags[3];
            optionFlag4 = newFlags[4];
            optionFlag5 = newFlags[5];
            optionFlag6 = newFlags[6];
            optionFlag7 = newFlags[7];
            optionFlag8 = newFlags[8];
            optionFlag9 = newFlags[9];
            optionFlag10 = newFlags[10];
            optionFlag11 = newFlags[11];
            try {
                // Opened with create set, under the same store name the constructor reads.
                rs = lib.RecordStore.epenRecordStore(strings[4], true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                // writeBoolean emits one byte each, so the record is twelve bytes with flag 0
                // first; the constructor reads them back in this order.
                dos.writeBoolean(optionFlag0);
                dos.writeBoolean(optionFlag1);
                dos.writeBoolean(optionFlag2);
                dos.writeBoolean(optionFlag3);
                dos.writeBoolean(optionFlag4);
                dos.writeBoolean(optionFlag5);
                dos.writeBoolean(optionFlag6);
                dos.writeBoolean(optionFlag7);
                dos.writeBoolean(optionFlag8);
                dos.writeBoolean(optionFlag9);
                dos.writeBoolean(optionFlag10);
                dos.writeBoolean(optionFlag11);
                dos.flush();
                byte[] data = baos.toByteArray();
                // Only record id 1 is used. An existing store is overwritten in place, and an
                // empty store gets its first record, which RMS numbers 1, matching the id read at
                // construction.
                if (rs.getNumRecords() > 0) {
                    rs.setRecord(1, data, 0, data.length);
                } else {
                    rs.addRecord(data, 0, data.length);
                }
                dos.close();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The close runs whether or not the write succeeded, and errors from the close
                // itself are ignored.
                try {
                    if (rs != null) {
                        rs.closeRecordStore();
                    }
                }
                catch (Exception e) {}
            }
            // Queued only on the save path; back skips it.
            GameWorld.enqueueMessage(strings[19]);
        }
        // Runs for every command once the save work is done, restoring the game display and then
        // running MenuScreen2(1) before the state id is reset.
        Display.getDisplay(GameMidlet.instance).setCurrent(Game.label);
        new MenuScreen2(1).run();
        Game.state.id = cachedStateId;
    }

    /**
     * Works in two passes over the flags. The first pass sends, for flags 0 to 10, items from the
     * list picked by true. The second repeats flags 0 to 4 with false, runs the flag 11 shop
     * check, then flags 5 to 10 with false. Each keyword yields at most one packet per call, so a
     * four-keyword group sends zero to four packets per pass. For any flag, its true-side sends
     * always go out before its false-side sends.
     */
    public static void applyOptions() {
        if (optionFlag0) {
            sendFirstMatching(strings[20], true);
            sendFirstMatching(strings[21], true);
            sendFirstMatching(strings[22], true);
            sendFirstMatching(strings[23], true);
        }
        if (optionFlag1) {
            sendFirstMatching(strings[24], true);
            sendFirstMatching(strings[25], true);
            sendFirstMatching(strings[26], true);
            sendFirstMatching(strings[27], true);
        }
        if (optionFlag2) {
            sendFirstMatching(strings[28], true);
            sendFirstMatching(strings[29], true);
            sendFirstMatching(strings[30], true);
            sendFirstMatching(strings[31], true);
        }
        if (optionFlag3) {
            sendFirstMatching(strings[32], true);
            sendFirstMatching(strings[33], true);
            sendFirstMatching(strings[34], true);
            sendFirstMatching(strings[35], true);
        }
        if (optionFlag4) {
            applyFlagGroup(true);
        }
        if (optionFlag5) {
            sendFirstMatching(strings[36], true);
            sendFirstMatching(strings[37], true);
            sendFirstMatching(strings[38], true);
            sendFirstMatching(strings[39], true);
            sendFirstMatching(strings[40], true);
            sendFirstMatching(strings[41], true);
            sendFirstMatching(strings[42], true);
            sendFirstMatching(strings[43], true);
            sendFirstMatching(strings[44], true);
            sendFirstMatching(strings[45], true);
            sendFirstMatching(strings[46], true);
            sendFirstMatching(strings[47], true);
            sendFirstMatching(strings[48], true);
            sendFirstMatching(strings[49], true);
            sendFirstMatching(strings[50], true);
            sendFirstMatching(strings[51], true);
            sendFirstMatching(strings[52], true);
            sendFirstMatching(strings[53], true);
        }
        if (optionFlag6) {
            sendFirstMatching(strings[54], true);
            sendFirstMatching(strings[55], true);
            sendFirstMatching(strings[56], true);
            sendFirstMatching(strings[57], true);
            sendFirstMatching(strings[58], true);
            sendFirstMatching(strings[59], true);
            sendFirstMatching(strings[60], true);
            sendFirstMatching(strings[61], true);
            sendFirstMatching(strings[62], true);
            sendFirstMatching(strings[63], true);
            sendFirstMatching(strings[64], true);
            sendFirstMatching(strings[65], true);
            sendFirstMatching(strings[66], true);
            sendFirstMatching(strings[67], true);
            sendFirstMatching(strings[68], true);
            sendFirstMatching(strings[69], true);
            sendFirstMatching(strings[70], true);
            sendFirstMatching(strings[71], true);
        }
        if (optionFlag7) {
            sendFirstMatching(strings[72], true);
            sendFirstMatching(strings[73], true);
            sendFirstMatching(strings[74], true);
            sendFirstMatching(strings[75], true);
            sendFirstMatching(strings[76], true);
            sendFirstMatching(strings[77], true);
            sendFirstMatching(strings[78], true);
            sendFirstMatching(strings[79], true);
            sendFirstMatching(strings[80], true);
            sendFirstMatching(strings[81], true);
            sendFirstMatching(strings[82], true);
            sendFirstMatching(strings[83], true);
            sendFirstMatching(strings[84], true);
            sendFirstMatching(strings[85], true);
            sendFirstMatching(strings[86], true);
            sendFirstMatching(strings[87], true);
            sendFirstMatching(strings[88], true);
            sendFirstMatching(strings[89], true);
        }
        if (optionFlag8) {
            sendFirstMatching(strings[90], true);
            sendFirstMatching(strings[91], true);
            sendFirstMatching(strings[92], true);
            sendFirstMatching(strings[93], true);
            sendFirstMatching(strings[94], true);
            sendFirstMatching(strings[95], true);
            sendFirstMatching(strings[96], true);
            sendFirstMatching(strings[97], true);
            sendFirstMatching(strings[98], true);
            sendFirstMatching(strings[99], true);
            sendFirstMatching(strings[100], true);
            sendFirstMatching(strings[101], true);
            sendFirstMatching(strings[102], true);
            sendFirstMatching(strings[103], true);
            sendFirstMatching(strings[104], true);
            sendFirstMatching(strings[105], true);
            sendFirstMatching(strings[106], true);
            sendFirstMatching(strings[107], true);
        }
        if (optionFlag9) {
            sendFirstMatching(strings[108], true);
            sendFirstMatching(strings[109], true);
            sendFirstMatching(strings[110], true);
            sendFirstMatching(strings[111], true);
            sendFirstMatching(strings[112], true);
            sendFirstMatching(strings[113], true);
            sendFirstMatching(strings[114], true);
            sendFirstMatching(strings[115], true);
            sendFirstMatching(strings[116], true);
            sendFirstMatching(strings[117], true);
            sendFirstMatching(strings[118], true);
            sendFirstMatching(strings[119], true);
            sendFirstMatching(strings[120], true);
            sendFirstMatching(strings[121], true);
            sendFirstMatching(strings[122], true);
            sendFirstMatching(strings[123], true);
            sendFirstMatching(strings[124], true);
            sendFirstMatching(strings[125], true);
        }
        if (optionFlag10) {
            sendFirstMatching(strings[126], true);
            sendFirstMatching(strings[127], true);
            sendFirstMatching(strings[128], true);
            sendFirstMatching(strings[129], true);
            sendFirstMatching(strings[130], true);
            sendFirstMatching(strings[131], true);
            sendFirstMatching(strings[132], true);
            sendFirstMatching(strings[133], true);
            sendFirstMatching(strings[134], true);
            sendFirstMatching(strings[135], true);
        }
        // Second pass: the same keyword groups as above, now passing false, which draws from
        // Inventory.primaryItems and sends a byte of 0.
        if (optionFlag0) {
            sendFirstMatching(strings[20], false);
            sendFirstMatching(strings[21], false);
            sendFirstMatching(strings[22], false);
            sendFirstMatching(strings[23], false);
        }
        if (optionFlag1) {
            sendFirstMatching(strings[24], false);
            sendFirstMatching(strings[25], false);
            sendFirstMatching(strings[26], false);
            sendFirstMatching(strings[27], false);
        }
        if (optionFlag2) {
            sendFirstMatching(strings[28], false);
            sendFirstMatching(strings[29], false);
            sendFirstMatching(strings[30], false);
            sendFirstMatching(strings[31], false);
        }
        if (optionFlag3) {
            sendFirstMatching(strings[32], false);
            sendFirstMatching(strings[33], false);
            sendFirstMatching(strings[34], false);
            sendFirstMatching(strings[35], false);
        }
        if (optionFlag4) {
            applyFlagGroup(false);
        }
        // Walks Actor.items with a count taken once before the loop, and for each shop item whose
        // tile-set label contains strings[136] sends that item's count.
        if (optionFlag11) {
            int idx = 0;
            int count = Actor.items.size();
            while (idx < count) {
                int current = idx;
                ShopItem item = (ShopItem)Actor.items.elementAt(idx);
                GameResources.findTileSetById(item.templateId);
                Vector slots = new Vector();
                HighlightedItem highlighted = new HighlightedItem("", new SlotAction(null, item, current), item);
                slots.addElement(highlighted);
                // indexOf returns -1 only when the label lacks the text, so a match at any
                // position, including 0, counts.
                if (GameResources.findTileSetById(item.templateId).label.indexOf(strings[136]) != -1) {
                    PacketSender2.getInstance().sendOpShort(item.count);
                }
                idx++;
            }
        }
        if (optionFlag5) {
            sendFirstMatching(strings[36], false);
            sendFirstMatching(strings[37], false);
            sendFirstMatching(strings[38], false);
            sendFirstMatching(strings[39], false);
            // Unlike the rest of this block, these two keywords pass true again, so they draw from
            // Inventory.secondaryItems a second time with byte -1.
            sendFirstMatching(strings[40], true);
            sendFirstMatching(strings[41], true);
            sendFirstMatching(strings[42], false);
            sendFirstMatching(strings[43], false);
            sendFirstMatching(strings[44], false);
            sendFirstMatching(strings[45], false);
            sendFirstMatching(strings[46], false);
            sendFirstMatching(strings[47], false);
            sendFirstMatching(strings[48], false);
            sendFirstMatching(strings[49], false);
            sendFirstMatching(strings[50], false);
            sendFirstMatching(strings[51], false);
            sendFirstMatching(strings[52], false);
            sendFirstMatching(strings[53], false);
        }
        if (optionFlag6) {
            sendFirstMatching(strings[54], false);
            sendFirstMatching(strings[55], false);
            sendFirstMatching(strings[56], false);
            sendFirstMatching(strings[57], false);
            sendFirstMatching(strings[58], false);
            sendFirstMatching(strings[59], false);
            sendFirstMatching(strings[60], false);
            sendFirstMatching(strings[61], false);
            sendFirstMatching(strings[62], false);
            sendFirstMatching(strings[63], false);
            sendFirstMatching(strings[64], false);
            sendFirstMatching(strings[65], false);
            sendFirstMatching(strings[66], false);
            sendFirstMatching(strings[67], false);
            sendFirstMatching(strings[68], false);
            sendFirstMatching(strings[69], false);
            sendFirstMatching(strings[70], false);
            sendFirstMatching(strings[71], false);
        }
        if (optionFlag7) {
            sendFirstMatching(strings[72], false);
            sendFirstMatching(strings[73], false);
            sendFirstMatching(strings[74], false);
            sendFirstMatching(strings[75], false);
            sendFirstMatching(strings[76], false);
            sendFirstMatching(strings[77], false);
            sendFirstMatching(strings[78], false);
            sendFirstMatching(strings[79], false);
            sendFirstMatching(strings[80], false);
            sendFirstMatching(strings[81], false);
            sendFirstMatching(strings[82], false);
            sendFirstMatching(strings[83], false);
            sendFirstMatching(strings[84], false);
            sendFirstMatching(strings[85], false);
            sendFirstMatching(strings[86], false);
            sendFirstMatching(strings[87], false);
            sendFirstMatching(strings[88], false);
            sendFirstMatching(strings[89], false);
        }
        if (optionFlag8) {
            sendFirstMatching(strings[90], false);
            sendFirstMatching(strings[91], false);
            sendFirstMatching(strings[92], false);
            sendFirstMatching(strings[93], false);
            sendFirstMatching(strings[94], false);
            sendFirstMatching(strings[95], false);
            sendFirstMatching(strings[96], false);
            sendFirstMatching(strings[97], false);
            sendFirstMatching(strings[98], false);
            sendFirstMatching(strings[99], false);
            sendFirstMatching(strings[100], false);
            sendFirstMatching(strings[101], false);
            sendFirstMatching(strings[102], false);
            sendFirstMatching(strings[103], false);
            sendFirstMatching(strings[104], false);
            sendFirstMatching(strings[105], false);
            sendFirstMatching(strings[106], false);
            sendFirstMatching(strings[107], false);
        }
        if (optionFlag9) {
            sendFirstMatching(strings[108], false);
            sendFirstMatching(strings[109], false);
            sendFirstMatching(strings[110], false);
            sendFirstMatching(strings[111], false);
            sendFirstMatching(strings[112], false);
            sendFirstMatching(strings[113], false);
            sendFirstMatching(strings[114], false);
            sendFirstMatching(strings[115], false);
            sendFirstMatching(strings[116], false);
            sendFirstMatching(strings[117], false);
            sendFirstMatching(strings[118], false);
            sendFirstMatching(strings[119], false);
            sendFirstMatching(strings[120], false);
            sendFirstMatching(strings[121], false);
            sendFirstMatching(strings[122], false);
            sendFirstMatching(strings[123], false);
            sendFirstMatching(strings[124], false);
            sendFirstMatching(strings[125], false);
        }
        if (optionFlag10) {
            sendFirstMatching(strings[126], false);
            sendFirstMatching(strings[127], false);
            sendFirstMatching(strings[128], false);
            sendFirstMatching(strings[129], false);
            sendFirstMatching(strings[130], false);
            sendFirstMatching(strings[131], false);
            sendFirstMatching(strings[132], false);
            sendFirstMatching(strings[133], false);
            sendFirstMatching(strings[134], false);
            sendFirstMatching(strings[135], false);
        }
        // Sent last and unconditionally, whatever the flags: each of the 28 ids goes out with 0
        // and a byte of 0, in the listed order.
        short[] resourceIdsToOpen = new short[]{
                12, 13, 14, 15, 16, 17, 18, 19, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 58, 59};
        short[] resourceIdsToOpen2 = resourceIdsToOpen;
        for (int i = 0; i < resourceIdsToOpen2.length; ++i) {
            PacketSender2.getInstance().sendIntShortByte(resourceIdsToOpen2[i], 0, (byte)0);
        }
    }

    // Sends every listed item id that is present with a positive quantity.
    private static void applyFlagGroup(boolean allowWaiting) {
        // Ten ids, from 67 to 130 in steps of 7; only records whose itemId equals one of these are
        // sent.
        short[] targetResourceIds = new short[]{67, 74, 81, 88, 95, 102, 109, 116, 123, 130};
        short[] targetResourceIds2 = targetResourceIds;
        Vector summary = new Vector();
        // The boolean picks both the list and the byte sent: true takes Inventory.secondaryItems
        // with -1, and false takes Inventory.primaryItems with 0.
        Vector source = allowWaiting ? Inventory.secondaryItems : Inventory.primaryItems;
        int i = 0;
        // Copies the elements first, so the loop below runs over a fixed snapshot even if the live
        // list changes while packets go out.
        while (i < source.size()) {
            summary.addElement(source.elementAt(i));
            ++i;
        }
        int waitingFlag = allowWaiting ? -1 : 0;
        i = 0;
        while (i < summary.size()) {
            ItemRecord item = (ItemRecord)summary.elementAt(i);
            // Records with zero or negative quantity are skipped. For example, a record with
            // itemId 74 and quantity 3 matches at j = 1 and sends (74, 0, -1) when the argument is
            // true, while the same id with quantity 0 sends nothing.
            if (item.quantity > 0) {
                int j;
                short resId = item.itemId;
                boolean matched = false;
                j = 0;
                while (j < targetResourceIds2.length) {
                    if (resId == targetResourceIds2[j]) {
                        matched = true;
                        break;
                    }
                    ++j;
                }
                // Every matching record sends its own packet, so two records with the same id send
                // twice.
                if (matched) {
                    PacketSender2.getInstance().sendIntShortByte(resId, 0, (byte)waitingFlag);
                }
            }
            ++i;
        }
    }

    // Sends the first item whose template name contains the keyword.
    private static void sendFirstMatching(String keyword, boolean allowWaiting) {
        Vector summary = new Vector();
        // Same list and byte choice as in applyFlagGroup, with the same snapshot copy before
        // scanning.
        Vector source = allowWaiting ? Inventory.secondaryItems : Inventory.primaryItems;
        for (int i = 0; i < source.size(); i++) {
            summary.addElement(source.elementAt(i));
        }
        int waitingFlag = allowWaiting ? -1 : 0;
        for (int i = 0; i < summary.size(); i++) {
            ItemRecord item = (ItemRecord)summary.elementAt(i);
            // A case-sensitive substring test on the template name, with no quantity check, unlike
            // applyFlagGroup. The scan stops at the first hit, so later records matching the same
            // keyword are never sent.
            if (GameResources.getItemTemplate(item.itemId).name.indexOf(keyword) != -1) {
                PacketSender2.getInstance().sendIntShortByte(item.itemId, 0, (byte)waitingFlag);
                return;
            }
        }
    }

    /**
     * Overrides the static defaults with the stored record, if one exists, then builds the choice
     * group from the current flags and wires both commands to this listener.
     */
    public OptionsScreen() {
        this.optionsForm.setTicker(new Ticker(strings[3]));
        try {
            RecordStore rs = lib.RecordStore.epenRecordStore(strings[4], true);
            if (rs.getNumRecords() > 0) {
                // 61 ^ 60 is 1, the only record id commandAction writes.
                byte[] data = rs.getRecord(61 ^ 60);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                final DataInputStream dis = new DataInputStream(bais);
                // Read in the order written. A record shorter than twelve bytes makes readBoolean
                // throw; the flags read before that keep their new values and the rest keep their
                // old ones.
                optionFlag0 = dis.readBoolean();
                optionFlag1 = dis.readBoolean();
                optionFlag2 = dis.readBoolean();
                optionFlag3 = dis.readBoolean();
                optionFlag4 = dis.readBoolean();
                optionFlag5 = dis.readBoolean();
                optionFlag6 = dis.readBoolean();
                optionFlag7 = dis.readBoolean();
                optionFlag8 = dis.readBoolean();
                optionFlag9 = dis.readBoolean();
                optionFlag10 = dis.readBoolean();
                optionFlag11 = dis.readBoolean();
            }
            rs.closeRecordStore();
        }
        catch (Exception e) {
            // A failure to open or read storage does not stop construction; the form is still
            // built from whatever flag values are current.
            e.printStackTrace();
        }
        // Entries are appended in flag order, strings 5 to 16, so index i below and in
        // getSelectedFlags maps to optionFlag i.
        this.optionsChoice.append(strings[5], null);
        this.optionsChoice.append(strings[6], null);
        this.optionsChoice.append(strings[7], null);
        this.optionsChoice.append(strings[8], null);
        this.optionsChoice.append(strings[9], null);
        this.optionsChoice.append(strings[10], null);
        this.optionsChoice.append(strings[11], null);
        this.optionsChoice.append(strings[12], null);
        this.optionsChoice.append(strings[13], null);
        this.optionsChoice.append(strings[14], null);
        this.optionsChoice.append(strings[15], null);
        this.optionsChoice.append(strings[16], null);
        this.optionsChoice.setSelectedIndex(0, optionFlag0);
        // 10 ^ 11 is 1, the entry for optionFlag1.
        this.optionsChoice.setSelectedIndex(10 ^ 11, optionFlag1);
        this.optionsChoice.setSelectedIndex(2, optionFlag2);
        this.optionsChoice.setSelectedIndex(3, optionFlag3);
        this.optionsChoice.setSelectedIndex(4, optionFlag4);
        this.optionsChoice.setSelectedIndex(5, optionFlag5);
        this.optionsChoice.setSelectedIndex(6, optionFlag6);
        this.optionsChoice.setSelectedIndex(7, optionFlag7);
        this.optionsChoice.setSelectedIndex(8, optionFlag8);
        this.optionsChoice.setSelectedIndex(9, optionFlag9);
        this.optionsChoice.setSelectedIndex(10, optionFlag10);
        this.optionsChoice.setSelectedIndex(11, optionFlag11);
        this.optionsForm.append(this.optionsChoice);
        // Type 1 is Command.SCREEN and type 2 is Command.BACK; the last argument is the priority,
        // 0 for save and 1 for back.
        this.saveCommand = new Command(strings[17], 1, 0);
        this.optionsForm.addCommand(this.saveCommand);
        this.backCommand = new Command(strings[18], 2, 1);
        this.optionsForm.addCommand(this.backCommand);
        this.optionsForm.setCommandListener(this);
    }

    /**
     * Must run before any instance is built, because the field initializers and the constructor
     * index strings. It allocates 137 slots and fills them from index 0. Calling it again would
     * also reset every flag to its default.
     */
    public static void cinitclone() {
        strings = new String[137];
        OptionsScreen.unpackStrings("", 30373, strings, 0);
        "".toCharArray()[22] ^= 0x6cb4;
        int _seedCheck = 0x7d7d164f;
        // Defaults used until a constructor finds a stored record: flags 4 to 7 start on and all
        // others off.
        optionFlag0 = false;
        optionFlag1 = false;
        optionFlag2 = false;
        optionFlag3 = false;
        optionFlag4 = true;
        optionFlag5 = true;
        optionFlag6 = true;
        optionFlag7 = true;
        optionFlag8 = false;
        optionFlag9 = false;
        optionFlag10 = false;
        optionFlag11 = false;
    }

    /**
     * Maps 1 through 5 to themselves and every other value, including 0, negatives and 6 or more,
     * to 0; for example 3 gives 3 and 7 gives 0.
     */
    private static int mapIndexToValue(int index) {
        switch (index) {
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

    // Decodes the packed table: each entry is a length char followed by that many chars.
    private static void unpackStrings(String source, int seed, String[] target, int startIndex) {
        int key, p;
        char[] arr = source.toCharArray();
        int varIndex = 0;
        // First stage: every char is XORed with the seed and with one of seven keys chosen by its
        // position modulo 7. For example, position 9 gives 9 % 7 = 2 and uses key 51830, and
        // position 14 wraps back to key 41114.
        while (varIndex < arr.length) {
            switch (varIndex % 7) {
                case 0: {
                    key = 41114;
                    break;
                }
                case 1: {
                    key = 22305;
                    break;
                }
                case 2: {
                    key = 51830;
                    break;
                }
                case 3: {
                    key = 19964;
                    break;
                }
                case 4: {
                    key = 61354;
                    break;
                }
                case 5: {
                    key = 43042;
                    break;
                }
                default: {
                    key = 5377;
                }
            }
            p = key;
            // XOR is its own inverse, so applying the same seed and key sequence to the output
            // would restore the input.
            arr[varIndex] = (char)(arr[varIndex] ^ seed ^ p);
            ++varIndex;
        }
        p = 0;
        varIndex = startIndex;
        // Second stage reads the decoded chars in place, storing each interned entry in the next
        // slot from startIndex. A decoded array 3,'a','b','c',1,'x' gives "abc" then "x". A length
        // running past the end throws, and target needs a slot for every entry.
        while (p < arr.length) {
            int len = arr[p++];
            target[varIndex++] = new String(arr, p, len).intern();
            p += len;
        }
    }

    public static void clears() {
    }

    static {
        // Registration comes first, then cinitclone, so the string table and the defaults exist
        // before any instance is built or any static method of this class runs.
        Static.regClass(182);
        OptionsScreen.cinitclone();
    }
}

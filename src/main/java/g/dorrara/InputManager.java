/*
 * Shows a multiple-choice settings form of twelve checkboxes, saves their states as twelve
 * booleans in one record store, and later acts on those flags by sending packets for matching
 * entries. The static initializer fills the shared text table and sets default flags before any
 * instance exists; the constructor then overrides the defaults with the stored record and shows
 * them on the form. The OK command copies the checkbox states back into the static flags and
 * rewrites the record. applySettings reads the same static flags and drives PacketSender through
 * applyItemByName and applyItemEffects, which search Mobile.listeners or Mobile.queued.
 */
package g.dorrara;

import g.Static;
import g.game.GameMidlet;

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
 * Serves as the form's command listener, so one instance both builds the form and handles its OK
 * and back commands.
 */
public final class InputManager implements CommandListener {
    /**
     * The twelve flags are static, so every instance and applySettings share them; flag N pairs
     * with checkbox index N, and cinitclone sets flags 4 to 7 true and the rest false until a
     * stored record replaces them.
     */
    private static boolean option0;
    private static boolean option1;
    private static boolean option2;
    private static boolean option3;
    private static boolean option4;
    private static boolean option5;
    private static boolean option6;
    private static boolean option7;
    private static boolean option8;
    private static boolean option9;
    private static boolean option10;
    private static boolean option11;

    /**
     * The field initializers read strings, which works because the static initializer has already
     * run cinitclone before any instance field is set.
     */
    public Form mainForm = new Form(strings[1]);
    private Command okCommand;
    private Command backCommand;
    /**
     * Choice type 2 is MIDP's MULTIPLE, so each of the twelve entries is a checkbox that is ticked
     * or cleared on its own.
     */
    private ChoiceGroup optionList = new ChoiceGroup(strings[2], 2);
    /**
     * Holds 137 interned texts filled by decodeStrings: indexes 0 to 19 label the UI, 20 to 135
     * are name patterns for applyItemByName, and 136 is the pattern for the option11 inventory
     * scan.
     */
    private static String[] strings;

    static {
        // Runs before cinitclone, so registration happens even if filling the text table throws.
        Static.regClass(182);
        cinitclone();
    }

    /**
     * Returns a one-element Vector whose single BaseItem is labelled strings[0] and bound to
     * MenuActionTask(3).
     */
    public static Vector buildMenuItems() {
        Vector items = new Vector();
        items.addElement(new BaseItem(strings[0], new MenuActionTask(3)));
        return items;
    }

    /**
     * Loads the flags first and builds the checkboxes afterwards, because setSelectedIndex copies
     * whatever the flags hold at that moment; with an empty store the cinitclone defaults are
     * shown.
     */
    public InputManager() {
        this.mainForm.setTicker(new Ticker(strings[3]));
        try {
            RecordStore rs = lib.RecordStore.gpenRecordStore(strings[4], true);
            // A store with no records leaves the static defaults in place rather than reading
            // anything.
            if (rs.getNumRecords() > 0) {
                // Record ID 1 is the ID RMS gives the first record added to a new store, which is
                // the record commandAction creates with addRecord.
                byte[] b = rs.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(b);
                DataInputStream dis = new DataInputStream(bais);
                // Reads one byte per flag in the same order commandAction writes them; a nonzero
                // byte is true, and a record shorter than twelve bytes throws EOFException into
                // the catch, leaving the flags already read changed and the rest as they were.
                InputManager.option0 = dis.readBoolean();
                InputManager.option1 = dis.readBoolean();
                InputManager.option2 = dis.readBoolean();
                InputManager.option3 = dis.readBoolean();
                InputManager.option4 = dis.readBoolean();
                InputManager.option5 = dis.readBoolean();
                InputManager.option6 = dis.readBoolean();
                InputManager.option7 = dis.readBoolean();
                InputManager.option8 = dis.readBoolean();
                InputManager.option9 = dis.readBoolean();
                InputManager.option10 = dis.readBoolean();
                InputManager.option11 = dis.readBoolean();
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            // Any failure here only prints the trace; the form is still built from the current
            // flags.
            ex.printStackTrace();
        }
        // Appending in this order gives the entries indexes 0 to 11, which the setSelectedIndex
        // calls and getSelectedFlags in commandAction rely on.
        this.optionList.append(strings[5], null);
        this.optionList.append(strings[6], null);
        this.optionList.append(strings[7], null);
        this.optionList.append(strings[8], null);
        this.optionList.append(strings[9], null);
        this.optionList.append(strings[10], null);
        this.optionList.append(strings[11], null);
        this.optionList.append(strings[12], null);
        this.optionList.append(strings[13], null);
        this.optionList.append(strings[14], null);
        this.optionList.append(strings[15], null);
        this.optionList.append(strings[16], null);
        this.optionList.setSelectedIndex(0, InputManager.option0);
        this.optionList.setSelectedIndex(1, InputManager.option1);
        this.optionList.setSelectedIndex(2, InputManager.option2);
        this.optionList.setSelectedIndex(3, InputManager.option3);
        this.optionList.setSelectedIndex(4, InputManager.option4);
        this.optionList.setSelectedIndex(5, InputManager.option5);
        this.optionList.setSelectedIndex(6, InputManager.option6);
        this.optionList.setSelectedIndex(7, InputManager.option7);
        this.optionList.setSelectedIndex(8, InputManager.option8);
        this.optionList.setSelectedIndex(9, InputManager.option9);
        this.optionList.setSelectedIndex(10, InputManager.option10);
        this.optionList.setSelectedIndex(11, InputManager.option11);
        this.mainForm.append(this.optionList);
        // Command type 1 is SCREEN with priority 0 and type 2 is BACK with priority 1;
        // commandAction tells them apart by reference, not by type.
        this.okCommand = new Command(strings[17], 1, 0);
        this.mainForm.addCommand(this.okCommand);
        this.backCommand = new Command(strings[18], 2, 1);
        this.mainForm.addCommand(this.backCommand);
        // Routes both commands to commandAction on this same instance, so okCommand and optionList
        // there are the ones built here.
        this.mainForm.setCommandListener(this);
    }

    /**
     * Captures Game.current.index on entry and writes it back at the end, so the menu index is the
     * entry value whatever MenuActionTask(1).run2 does to it.
     */
    public final void commandAction(Command c, Displayable s) {
        int menuid = Game.current.index;
        if (c == this.okCommand) {
            // The array length of 12 matches the twelve appended entries; getSelectedFlags writes
            // true for each ticked checkbox and false otherwise.
            boolean[] states = new boolean[12];
            this.optionList.getSelectedFlags(states);
            InputManager.option0 = states[0];
            InputManager.option1 = states[1];
            InputManager.option2 = states[2];
            InputManager.option3 = states[3];
            InputManager.option4 = states[4];
            InputManager.option5 = states[5];
            InputManager.option6 = states[6];
            InputManager.option7 = states[7];
            InputManager.option8 = states[8];
            InputManager.option9 = states[9];
            InputManager.option10 = states[10];
            InputManager.option11 = states[11];
            // Declared outside the try so the finally block can close the store even when writing
            // fails partway.
            RecordStore recordStore = null;
            try {
                recordStore = lib.RecordStore.gpenRecordStore(strings[4], true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeBoolean(InputManager.option0);
                dos.writeBoolean(InputManager.option1);
                dos.writeBoolean(InputManager.option2);
                dos.writeBoolean(InputManager.option3);
                dos.writeBoolean(InputManager.option4);
                dos.writeBoolean(InputManager.option5);
                dos.writeBoolean(InputManager.option6);
                dos.writeBoolean(InputManager.option7);
                dos.writeBoolean(InputManager.option8);
                dos.writeBoolean(InputManager.option9);
                dos.writeBoolean(InputManager.option10);
                dos.writeBoolean(InputManager.option11);
                // Flushing before toByteArray makes sure all twelve bytes are in the buffer;
                // writeBoolean writes 1 for true and 0 for false, so b is always twelve bytes
                // long.
                dos.flush();
                byte[] b = baos.toByteArray();
                // Overwrites record 1 once it exists and adds it otherwise, so the store holds one
                // settings record that the constructor reads back as ID 1.
                if (recordStore.getNumRecords() > 0) {
                    recordStore.setRecord(1, b, 0, b.length);
                } else {
                    recordStore.addRecord(b, 0, b.length);
                }
                dos.close();
                baos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Errors while closing are swallowed so they cannot stop the return to the canvas
                // below.
                try {
                    if (recordStore != null) {
                        recordStore.closeRecordStore();
                    }
                } catch (Exception e) {}
            }
            // Sits after the try, so this chat message is posted on every OK press, including one
            // where saving threw.
            MapScreen.addChatMessage(strings[19]);
        }
        // Every command reaches this point, so back and OK both return to Game.canvas; only OK
        // changes and saves the flags.
        Display.getDisplay(GameMidlet.instance).setCurrent(Game.canvas);
        new MenuActionTask(1).run2();
        Game.current.index = menuid;
    }

    /**
     * Works in two passes over the flags: the first calls the helpers with true, which search
     * Mobile.listeners and send code -1, and the second calls them with false, which search
     * Mobile.queued and send code 0. After both passes it sends a fixed list of 28 codes with 0
     * whether or not any flag is set.
     */
    public static void applySettings() {
        // Flags 0 to 3 each map to four name patterns from strings[20] to strings[35]; each
        // pattern sends at most one packet per pass.
        if (InputManager.option0) {
            InputManager.applyItemByName(strings[20], true);
            InputManager.applyItemByName(strings[21], true);
            InputManager.applyItemByName(strings[22], true);
            InputManager.applyItemByName(strings[23], true);
        }
        if (InputManager.option1) {
            InputManager.applyItemByName(strings[24], true);
            InputManager.applyItemByName(strings[25], true);
            InputManager.applyItemByName(strings[26], true);
            InputManager.applyItemByName(strings[27], true);
        }
        if (InputManager.option2) {
            InputManager.applyItemByName(strings[28], true);
            InputManager.applyItemByName(strings[29], true);
            InputManager.applyItemByName(strings[30], true);
            InputManager.applyItemByName(strings[31], true);
        }
        if (InputManager.option3) {
            InputManager.applyItemByName(strings[32], true);
            InputManager.applyItemByName(strings[33], true);
            InputManager.applyItemByName(strings[34], true);
            InputManager.applyItemByName(strings[35], true);
        }
        // Unlike the other flags, flag 4 matches entries by a fixed code table in applyItemEffects
        // instead of by name.
        if (InputManager.option4) {
            InputManager.applyItemEffects(true);
        }
        // Flags 5 to 9 each cover eighteen consecutive patterns and flag 10 covers ten, up to
        // strings[135].
        if (InputManager.option5) {
            InputManager.applyItemByName(strings[36], true);
            InputManager.applyItemByName(strings[37], true);
            InputManager.applyItemByName(strings[38], true);
            InputManager.applyItemByName(strings[39], true);
            InputManager.applyItemByName(strings[40], true);
            InputManager.applyItemByName(strings[41], true);
            InputManager.applyItemByName(strings[42], true);
            InputManager.applyItemByName(strings[43], true);
            InputManager.applyItemByName(strings[44], true);
            InputManager.applyItemByName(strings[45], true);
            InputManager.applyItemByName(strings[46], true);
            InputManager.applyItemByName(strings[47], true);
            InputManager.applyItemByName(strings[48], true);
            InputManager.applyItemByName(strings[49], true);
            InputManager.applyItemByName(strings[50], true);
            InputManager.applyItemByName(strings[51], true);
            InputManager.applyItemByName(strings[52], true);
            InputManager.applyItemByName(strings[53], true);
        }
        if (InputManager.option6) {
            InputManager.applyItemByName(strings[54], true);
            InputManager.applyItemByName(strings[55], true);
            InputManager.applyItemByName(strings[56], true);
            InputManager.applyItemByName(strings[57], true);
            InputManager.applyItemByName(strings[58], true);
            InputManager.applyItemByName(strings[59], true);
            InputManager.applyItemByName(strings[60], true);
            InputManager.applyItemByName(strings[61], true);
            InputManager.applyItemByName(strings[62], true);
            InputManager.applyItemByName(strings[63], true);
            InputManager.applyItemByName(strings[64], true);
            InputManager.applyItemByName(strings[65], true);
            InputManager.applyItemByName(strings[66], true);
            InputManager.applyItemByName(strings[67], true);
            InputManager.applyItemByName(strings[68], true);
            InputManager.applyItemByName(strings[69], true);
            InputManager.applyItemByName(strings[70], true);
            InputManager.applyItemByName(strings[71], true);
        }
        if (InputManager.option7) {
            InputManager.applyItemByName(strings[72], true);
            InputManager.applyItemByName(strings[73], true);
            InputManager.applyItemByName(strings[74], true);
            InputManager.applyItemByName(strings[75], true);
            InputManager.applyItemByName(strings[76], true);
            InputManager.applyItemByName(strings[77], true);
            InputManager.applyItemByName(strings[78], true);
            InputManager.applyItemByName(strings[79], true);
            InputManager.applyItemByName(strings[80], true);
            InputManager.applyItemByName(strings[81], true);
            InputManager.applyItemByName(strings[82], true);
            InputManager.applyItemByName(strings[83], true);
            InputManager.applyItemByName(strings[84], true);
            InputManager.applyItemByName(strings[85], true);
            InputManager.applyItemByName(strings[86], true);
            InputManager.applyItemByName(strings[87], true);
            InputManager.applyItemByName(strings[88], true);
            InputManager.applyItemByName(strings[89], true);
        }
        if (InputManager.option8) {
            InputManager.applyItemByName(strings[90], true);
            InputManager.applyItemByName(strings[91], true);
            InputManager.applyItemByName(strings[92], true);
            InputManager.applyItemByName(strings[93], true);
            InputManager.applyItemByName(strings[94], true);
            InputManager.applyItemByName(strings[95], true);
            InputManager.applyItemByName(strings[96], true);
            InputManager.applyItemByName(strings[97], true);
            InputManager.applyItemByName(strings[98], true);
            InputManager.applyItemByName(strings[99], true);
            InputManager.applyItemByName(strings[100], true);
            InputManager.applyItemByName(strings[101], true);
            InputManager.applyItemByName(strings[102], true);
            InputManager.applyItemByName(strings[103], true);
            InputManager.applyItemByName(strings[104], true);
            InputManager.applyItemByName(strings[105], true);
            InputManager.applyItemByName(strings[106], true);
            InputManager.applyItemByName(strings[107], true);
        }
        if (InputManager.option9) {
            InputManager.applyItemByName(strings[108], true);
            InputManager.applyItemByName(strings[109], true);
            InputManager.applyItemByName(strings[110], true);
            InputManager.applyItemByName(strings[111], true);
            InputManager.applyItemByName(strings[112], true);
            InputManager.applyItemByName(strings[113], true);
            InputManager.applyItemByName(strings[114], true);
            InputManager.applyItemByName(strings[115], true);
            InputManager.applyItemByName(strings[116], true);
            InputManager.applyItemByName(strings[117], true);
            InputManager.applyItemByName(strings[118], true);
            InputManager.applyItemByName(strings[119], true);
            InputManager.applyItemByName(strings[120], true);
            InputManager.applyItemByName(strings[121], true);
            InputManager.applyItemByName(strings[122], true);
            InputManager.applyItemByName(strings[123], true);
            InputManager.applyItemByName(strings[124], true);
            InputManager.applyItemByName(strings[125], true);
        }
        if (InputManager.option10) {
            InputManager.applyItemByName(strings[126], true);
            InputManager.applyItemByName(strings[127], true);
            InputManager.applyItemByName(strings[128], true);
            InputManager.applyItemByName(strings[129], true);
            InputManager.applyItemByName(strings[130], true);
            InputManager.applyItemByName(strings[131], true);
            InputManager.applyItemByName(strings[132], true);
            InputManager.applyItemByName(strings[133], true);
            InputManager.applyItemByName(strings[134], true);
            InputManager.applyItemByName(strings[135], true);
        }
        // The second pass repeats the same pattern groups with false, so matches are looked up in
        // Mobile.queued and sent with code 0.
        if (InputManager.option0) {
            InputManager.applyItemByName(strings[20], false);
            InputManager.applyItemByName(strings[21], false);
            InputManager.applyItemByName(strings[22], false);
            InputManager.applyItemByName(strings[23], false);
        }
        if (InputManager.option1) {
            InputManager.applyItemByName(strings[24], false);
            InputManager.applyItemByName(strings[25], false);
            InputManager.applyItemByName(strings[26], false);
            InputManager.applyItemByName(strings[27], false);
        }
        if (InputManager.option2) {
            InputManager.applyItemByName(strings[28], false);
            InputManager.applyItemByName(strings[29], false);
            InputManager.applyItemByName(strings[30], false);
            InputManager.applyItemByName(strings[31], false);
        }
        if (InputManager.option3) {
            InputManager.applyItemByName(strings[32], false);
            InputManager.applyItemByName(strings[33], false);
            InputManager.applyItemByName(strings[34], false);
            InputManager.applyItemByName(strings[35], false);
        }
        if (InputManager.option4) {
            InputManager.applyItemEffects(false);
        }
        // Runs only in the second pass, after flag 4's group and before flag 5's, so its requests
        // go out between those two groups of packets.
        if (InputManager.option11) {
            int position = 0;
            // For each inventory item whose template name contains strings[136], sends one item
            // request with the item's index; for example, with three items where only the second
            // matches, one request goes out with that item's index.
            int size = PlayerData.items.size();
            for (int i = 0; i < size; i++) {
                // slot always equals i, because position starts at 0 and rises by one on each
                // iteration.
                int slot = position;
                ItemInstance item = (ItemInstance) PlayerData.items.elementAt(i);
                GameAssets.findItemTemplate(item.templateId);
                new Vector().addElement(new ItemCommand("", new ItemActionHandler(null, item, slot), item));
                if (GameAssets.findItemTemplate(item.templateId).name.indexOf(strings[136]) != -1) {
                    PacketSender.getInstance().sendItemRequest(item.index);
                }
                position++;
            }
        }
        // In this group, strings[40] and strings[41] are still passed true, so they search
        // Mobile.listeners and send -1, while the other sixteen patterns use Mobile.queued and 0.
        if (InputManager.option5) {
            InputManager.applyItemByName(strings[36], false);
            InputManager.applyItemByName(strings[37], false);
            InputManager.applyItemByName(strings[38], false);
            InputManager.applyItemByName(strings[39], false);
            InputManager.applyItemByName(strings[40], true);
            InputManager.applyItemByName(strings[41], true);
            InputManager.applyItemByName(strings[42], false);
            InputManager.applyItemByName(strings[43], false);
            InputManager.applyItemByName(strings[44], false);
            InputManager.applyItemByName(strings[45], false);
            InputManager.applyItemByName(strings[46], false);
            InputManager.applyItemByName(strings[47], false);
            InputManager.applyItemByName(strings[48], false);
            InputManager.applyItemByName(strings[49], false);
            InputManager.applyItemByName(strings[50], false);
            InputManager.applyItemByName(strings[51], false);
            InputManager.applyItemByName(strings[52], false);
            InputManager.applyItemByName(strings[53], false);
        }
        if (InputManager.option6) {
            InputManager.applyItemByName(strings[54], false);
            InputManager.applyItemByName(strings[55], false);
            InputManager.applyItemByName(strings[56], false);
            InputManager.applyItemByName(strings[57], false);
            InputManager.applyItemByName(strings[58], false);
            InputManager.applyItemByName(strings[59], false);
            InputManager.applyItemByName(strings[60], false);
            InputManager.applyItemByName(strings[61], false);
            InputManager.applyItemByName(strings[62], false);
            InputManager.applyItemByName(strings[63], false);
            InputManager.applyItemByName(strings[64], false);
            InputManager.applyItemByName(strings[65], false);
            InputManager.applyItemByName(strings[66], false);
            InputManager.applyItemByName(strings[67], false);
            InputManager.applyItemByName(strings[68], false);
            InputManager.applyItemByName(strings[69], false);
            InputManager.applyItemByName(strings[70], false);
            InputManager.applyItemByName(strings[71], false);
        }
        if (InputManager.option7) {
            InputManager.applyItemByName(strings[72], false);
            InputManager.applyItemByName(strings[73], false);
            InputManager.applyItemByName(strings[74], false);
            InputManager.applyItemByName(strings[75], false);
            InputManager.applyItemByName(strings[76], false);
            InputManager.applyItemByName(strings[77], false);
            InputManager.applyItemByName(strings[78], false);
            InputManager.applyItemByName(strings[79], false);
            InputManager.applyItemByName(strings[80], false);
            InputManager.applyItemByName(strings[81], false);
            InputManager.applyItemByName(strings[82], false);
            InputManager.applyItemByName(strings[83], false);
            InputManager.applyItemByName(strings[84], false);
            InputManager.applyItemByName(strings[85], false);
            InputManager.applyItemByName(strings[86], false);
            InputManager.applyItemByName(strings[87], false);
            InputManager.applyItemByName(strings[88], false);
            InputManager.applyItemByName(strings[89], false);
        }
        if (InputManager.option8) {
            InputManager.applyItemByName(strings[90], false);
            InputManager.applyItemByName(strings[91], false);
            InputManager.applyItemByName(strings[92], false);
            InputManager.applyItemByName(strings[93], false);
            InputManager.applyItemByName(strings[94], false);
            InputManager.applyItemByName(strings[95], false);
            InputManager.applyItemByName(strings[96], false);
            InputManager.applyItemByName(strings[97], false);
            InputManager.applyItemByName(strings[98], false);
            InputManager.applyItemByName(strings[99], false);
            InputManager.applyItemByName(strings[100], false);
            InputManager.applyItemByName(strings[101], false);
            InputManager.applyItemByName(strings[102], false);
            InputManager.applyItemByName(strings[103], false);
            InputManager.applyItemByName(strings[104], false);
            InputManager.applyItemByName(strings[105], false);
            InputManager.applyItemByName(strings[106], false);
            InputManager.applyItemByName(strings[107], false);
        }
        if (InputManager.option9) {
            InputManager.applyItemByName(strings[108], false);
            InputManager.applyItemByName(strings[109], false);
            InputManager.applyItemByName(strings[110], false);
            InputManager.applyItemByName(strings[111], false);
            InputManager.applyItemByName(strings[112], false);
            InputManager.applyItemByName(strings[113], false);
            InputManager.applyItemByName(strings[114], false);
            InputManager.applyItemByName(strings[115], false);
            InputManager.applyItemByName(strings[116], false);
            InputManager.applyItemByName(strings[117], false);
            InputManager.applyItemByName(strings[118], false);
            InputManager.applyItemByName(strings[119], false);
            InputManager.applyItemByName(strings[120], false);
            InputManager.applyItemByName(strings[121], false);
            InputManager.applyItemByName(strings[122], false);
            InputManager.applyItemByName(strings[123], false);
            InputManager.applyItemByName(strings[124], false);
            InputManager.applyItemByName(strings[125], false);
        }
        if (InputManager.option10) {
            InputManager.applyItemByName(strings[126], false);
            InputManager.applyItemByName(strings[127], false);
            InputManager.applyItemByName(strings[128], false);
            InputManager.applyItemByName(strings[129], false);
            InputManager.applyItemByName(strings[130], false);
            InputManager.applyItemByName(strings[131], false);
            InputManager.applyItemByName(strings[132], false);
            InputManager.applyItemByName(strings[133], false);
            InputManager.applyItemByName(strings[134], false);
            InputManager.applyItemByName(strings[135], false);
        }
        // Holds 28 codes: 12 to 19 (eight), 28 to 45 (eighteen), and 58 and 59 (two); each is sent
        // with arguments 0 and byte 0, after all flag-driven packets.
        short[] list = new short[28];
        list[0] = (short) 12;
        list[1] = (short) 13;
        list[2] = (short) 14;
        list[3] = (short) 15;
        list[4] = (short) 16;
        list[5] = (short) 17;
        list[6] = (short) 18;
        list[7] = (short) 19;
        list[8] = (short) 28;
        list[9] = (short) 29;
        list[10] = (short) 30;
        list[11] = (short) 31;
        list[12] = (short) 32;
        list[13] = (short) 33;
        list[14] = (short) 34;
        list[15] = (short) 35;
        list[16] = (short) 36;
        list[17] = (short) 37;
        list[18] = (short) 38;
        list[19] = (short) 39;
        list[20] = (short) 40;
        list[21] = (short) 41;
        list[22] = (short) 42;
        list[23] = (short) 43;
        list[24] = (short) 44;
        list[25] = (short) 45;
        list[26] = (short) 58;
        list[27] = (short) 59;
        short[] application = list;
        for (int i = 0; i < application.length; ++i) {
            PacketSender.getInstance().sendConditionalByte(application[i], 0, (byte) 0);
        }
    }

    /**
     * Sends one packet for each record in the chosen list whose count is above zero and whose code
     * is one of ten fixed IDs, 67 to 130 in steps of 7. With s true it searches Mobile.listeners
     * and sends -1; with s false it searches Mobile.queued and sends 0.
     */
    private static void applyItemEffects(boolean s) {
        short[] condition = new short[10];
        condition[0] = (short) 67;
        condition[1] = (short) 74;
        condition[2] = (short) 81;
        condition[3] = (short) 88;
        condition[4] = (short) 95;
        condition[5] = (short) 102;
        condition[6] = (short) 109;
        condition[7] = (short) 116;
        condition[8] = (short) 123;
        condition[9] = (short) 130;
        short[] items = condition;
        // Copies the source into a new Vector and iterates the copy, so the loop runs over the
        // entries present at copy time.
        Vector list = new Vector();
        Vector source = s ? Mobile.listeners : Mobile.queued;
        for (int i = 0; i < source.size(); ++i) {
            list.addElement(source.elementAt(i));
        }
        // Cast to byte, -1 is sent as 0xFF and 0 as 0x00.
        int code = s ? -1 : 0;
        for (int j = 0; j < list.size(); ++j) {
            ItemRecord rec = (ItemRecord) list.elementAt(j);
            // Records with a zero or negative count are skipped, so a code-74 record with count 0
            // sends nothing, while one with count 2 sends code 74.
            if (rec.count > 0) {
                short itemId = rec.code;
                for (int k = 0; k < items.length; ++k) {
                    if (itemId == items[k]) {
                        PacketSender.getInstance().sendConditionalByte(itemId, 0, (byte) code);
                        // The break only ends the search through the ID table; the outer loop goes
                        // on, so several records can each send a packet.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sends a packet for the first record, in list order, whose sprite name contains pattern, then
     * stops; if the pattern matches entries 2 and 5, only entry 2 is sent, and with no match
     * nothing is sent.
     */
    private static void applyItemByName(String pattern, boolean s) {
        Vector list = new Vector();
        // The source list and the code follow the same s rule as applyItemEffects: listeners with
        // -1, or queued with 0.
        Vector source = s ? Mobile.listeners : Mobile.queued;
        for (int i = 0; i < source.size(); ++i) {
            list.addElement(source.elementAt(i));
        }
        int code = s ? -1 : 0;
        for (int j = 0; j < list.size(); ++j) {
            ItemRecord rec = (ItemRecord) list.elementAt(j);
            // Looks up the sprite by the record's code for each entry checked, and nameText is
            // cast to String before the substring test.
            if (((String) GameAssets.findSprite(rec.code).nameText).indexOf(pattern) != -1) {
                PacketSender.getInstance().sendConditionalByte(rec.code, 0, (byte) code);
                break;
            }
        }
    }

    /**
     * Called once from the static initializer: it sizes the text table to 137 slots, fills it from
     * index 0, and sets the default flags that the constructor may later replace.
     */
    public static void cinitclone() {
        strings = new String[137];
        decodeStrings("", 30341, strings, 0);
        "".toCharArray()[22] ^= 0x6cb4;
        int marker = 0x7d7d164f;
        // These defaults stay in effect only until a constructor reads a stored record or OK saves
        // new values.
        option0 = false;
        option1 = false;
        option2 = false;
        option3 = false;
        option4 = true;
        option5 = true;
        option6 = true;
        option7 = true;
        option8 = false;
        option9 = false;
        option10 = false;
        option11 = false;
    }

    /**
     * Returns level unchanged for 1 to 5 and 0 for any other value, so 3 gives 3 while 7, 0 and -1
     * all give 0.
     */
    private static int toValidLevel(int level) {
        switch (level) {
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

    // Unmasks the data, then reads length-prefixed strings into out starting at offset.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        // The key and one of seven masks, picked by pos % 7, are combined and XORed into each
        // char, so positions 0, 7 and 14 share a mask; applying the same XOR again gives back the
        // input.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 41114;
                    break;
                case 1:
                    mask = 22305;
                    break;
                case 2:
                    mask = 51830;
                    break;
                case 3:
                    mask = 19964;
                    break;
                case 4:
                    mask = 61354;
                    break;
                case 5:
                    mask = 43042;
                    break;
                default:
                    mask = 5377;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // The unmasked chars are read as length-prefixed records: a char holding 3 followed by
        // three chars yields one string, and pos moves on by 4.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interned, so equal texts share one instance; a length running past the data, or more
            // records than out has room for after offset, throws.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Has an empty body, so calling it leaves the flags and the text table as they are.
     */
    public static void clears() {
    }
}

/*
 * Builds a settings form with twelve checkboxes, keeps their state in static flags saved as one
 * record in a record store, and turns the flags into outgoing messages about items. The static
 * initializer fills the string table and default flags before any other use; the constructor then
 * loads the saved record over those defaults and shows them as check marks. commandAction copies
 * the check marks back into the flags, saves them, and returns to the game canvas on either
 * command. applyOptions reads the same static flags from anywhere and sends messages for matching
 * items in two passes, so it reflects the last loaded or confirmed choices.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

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
 * Static flags and strings are shared by every instance, so choices confirmed on one form are the
 * values the static applyOptions reads later.
 */
public final class OptionsScreen implements CommandListener {

   /**
    * Public so callers can put this form on the display.
    */
   public Form form;
   private Command okCommand;
   private Command backCommand;
   private ChoiceGroup optionsGroup;
   /**
    * Flags option1 to option12 map in order to choice indices 0 to 11 and to the twelve booleans
    * of the saved record; all three orders must stay aligned.
    */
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
   private static boolean option12;
   /**
    * Label, store-name and search text table, filled by cinitclone; every index used in this class
    * lies in 0 to 136.
    */
   private static String[] strings;

   static {
      // Registers with the id 182 first, then fills strings and sets default flags before any
      // constructor or static method can read them.
      Static.regClass(182);
      cinitclone();
   }

   /**
    * Returns a single-entry list whose item uses strings[0] as its label and runs MainMenuAction2
    * with 3.
    */
   public static Vector createMenuItems() {
      Vector entries = new Vector();
      entries.addElement(new MenuItem(strings[0], new MainMenuAction2(3)));
      return entries;
   }

   public OptionsScreen() {
      this.form = new Form(strings[1]);
      // Choice type 2 is Choice.MULTIPLE, so each of the twelve entries toggles on its own.
      this.optionsGroup = new ChoiceGroup(strings[2], 2);
      this.form.setTicker(new Ticker(String.valueOf(strings[3])));

      try {
         // Opens the store named strings[4], creating it if missing, so the first run finds zero
         // records and keeps the defaults set in cinitclone.
         RecordStore store = lib.RecordStore.fpenRecordStore(strings[4], true);
         int count = store.getNumRecords();
         if(count > 0) {
            // Record 1 is the first record added to a store; commandAction only ever writes or
            // replaces record 1, so it holds the whole settings block.
            byte[] record = store.getRecord(1);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(record);
            DataInputStream dataStream = new DataInputStream(byteStream);
            // Reads twelve booleans in the order commandAction writes them; a shorter record
            // throws partway, leaving the flags read so far updated and the rest at their previous
            // values.
            option1 = dataStream.readBoolean();
            option2 = dataStream.readBoolean();
            option3 = dataStream.readBoolean();
            option4 = dataStream.readBoolean();
            option5 = dataStream.readBoolean();
            option6 = dataStream.readBoolean();
            option7 = dataStream.readBoolean();
            option8 = dataStream.readBoolean();
            option9 = dataStream.readBoolean();
            option10 = dataStream.readBoolean();
            option11 = dataStream.readBoolean();
            option12 = dataStream.readBoolean();
         }

         store.closeRecordStore();
      } catch (Exception e) {
         // On any failure the flags keep their defaults or partly loaded values and the form is
         // still built.
         e.printStackTrace();
      }

      // Appends strings[5] to strings[16] so entry i matches flag option(i+1) in the
      // setSelectedIndex calls below.
      this.optionsGroup.append(String.valueOf(strings[5]), null);
      this.optionsGroup.append(String.valueOf(strings[6]), null);
      this.optionsGroup.append(String.valueOf(strings[7]), null);
      this.optionsGroup.append(String.valueOf(strings[8]), null);
      this.optionsGroup.append(String.valueOf(strings[9]), null);
      this.optionsGroup.append(String.valueOf(strings[10]), null);
      this.optionsGroup.append(String.valueOf(strings[11]), null);
      this.optionsGroup.append(String.valueOf(strings[12]), null);
      this.optionsGroup.append(String.valueOf(strings[13]), null);
      this.optionsGroup.append(String.valueOf(strings[14]), null);
      this.optionsGroup.append(String.valueOf(strings[15]), null);
      this.optionsGroup.append(String.valueOf(strings[16]), null);
      // Check marks are set only after all twelve entries exist, since setSelectedIndex needs a
      // valid index.
      this.optionsGroup.setSelectedIndex(0, option1);
      this.optionsGroup.setSelectedIndex(1, option2);
      this.optionsGroup.setSelectedIndex(2, option3);
      this.optionsGroup.setSelectedIndex(3, option4);
      this.optionsGroup.setSelectedIndex(4, option5);
      this.optionsGroup.setSelectedIndex(5, option6);
      this.optionsGroup.setSelectedIndex(6, option7);
      this.optionsGroup.setSelectedIndex(7, option8);
      this.optionsGroup.setSelectedIndex(8, option9);
      this.optionsGroup.setSelectedIndex(9, option10);
      this.optionsGroup.setSelectedIndex(10, option11);
      this.optionsGroup.setSelectedIndex(11, option12);
      this.form.append(this.optionsGroup);
      // Command type 1 is Command.SCREEN with priority 0; the back command below is type 2,
      // Command.BACK, priority 1.
      this.okCommand = new Command(String.valueOf(strings[17]), 1, 0);
      this.form.addCommand(this.okCommand);
      this.backCommand = new Command(String.valueOf(strings[18]), 2, 1);
      this.form.addCommand(this.backCommand);
      this.form.setCommandListener(this);
   }

   /**
    * Handles both commands: OK saves the check marks and queues a chat notice, while either
    * command returns to the game canvas and restores the HUD selection.
    */
   public final void commandAction(Command command, Displayable displayable) {
      // Saved as a byte, so a selection outside -128 to 127 comes back with a different value
      // after narrowing.
      byte savedIndex = (byte) Game.hud.selected;
      if(command == this.okCommand) {
         // getSelectedFlags needs an array at least as long as the group, which has exactly twelve
         // entries.
         boolean[] flags = new boolean[12];
         this.optionsGroup.getSelectedFlags(flags);
         option1 = flags[0];
         option2 = flags[1];
         option3 = flags[2];
         option4 = flags[3];
         option5 = flags[4];
         option6 = flags[5];
         option7 = flags[6];
         option8 = flags[7];
         option9 = flags[8];
         option10 = flags[9];
         option11 = flags[10];
         option12 = flags[11];
         RecordStore store = null;

         try {
            // Same store name as the constructor; created if missing so a first save still
            // succeeds.
            store = lib.RecordStore.fpenRecordStore(strings[4], true);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            // Written in the same order the constructor reads, one byte per boolean, giving a
            // twelve-byte record.
            dataStream.writeBoolean(option1);
            dataStream.writeBoolean(option2);
            dataStream.writeBoolean(option3);
            dataStream.writeBoolean(option4);
            dataStream.writeBoolean(option5);
            dataStream.writeBoolean(option6);
            dataStream.writeBoolean(option7);
            dataStream.writeBoolean(option8);
            dataStream.writeBoolean(option9);
            dataStream.writeBoolean(option10);
            dataStream.writeBoolean(option11);
            dataStream.writeBoolean(option12);
            dataStream.flush();
            byte[] data = byteStream.toByteArray();
            // Replaces record 1 when a record exists, otherwise adds it, which becomes record 1 in
            // an empty store.
            if(store.getNumRecords() > 0) {
               store.setRecord(1, data, 0, data.length);
            } else {
               store.addRecord(data, 0, data.length);
            }

            dataStream.close();
            byteStream.close();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // Closes the store whether writing worked or threw; a failure while closing is ignored
            // so the screen change below still happens.
            try {
               if(store != null) {
                  store.closeRecordStore();
               }
            } catch (Exception e) {
               ;
            }

         }

         // Queued only after OK, whether or not the save succeeded.
         GameWorld.queueChatMessage(strings[19]);
      }

      // Runs for OK and back alike, switching the display to the game canvas before the menu
      // action.
      Display.getDisplay(GameMidlet.instance).setCurrent(Game.canvas);
      (new MainMenuAction2(1)).execute();
      // Assigned after the action runs, so the HUD selection ends at the value saved on entry
      // whatever the action did to it.
      Game.hud.selected = savedIndex;
   }

   /**
    * Sends item messages for every enabled group in two passes and then a fixed batch of 28
    * messages, which are sent even when all flags are false.
    */
   public static void applyOptions() {
      // first pass over the "true" list
      if(option1) {
         // Each call searches the shop list for the first item whose name contains the text and
         // sends it with flag -1; a text with no match sends nothing.
         applyOptionItem(strings[20], true);
         applyOptionItem(strings[21], true);
         applyOptionItem(strings[22], true);
         applyOptionItem(strings[23], true);
      }

      // Groups: option1 to option4 use four texts each (strings[20] to strings[35]), option6 to
      // option10 eighteen each (strings[36] to strings[125]), option11 ten (strings[126] to
      // strings[135]).
      if(option2) {
         applyOptionItem(strings[24], true);
         applyOptionItem(strings[25], true);
         applyOptionItem(strings[26], true);
         applyOptionItem(strings[27], true);
      }

      if(option3) {
         applyOptionItem(strings[28], true);
         applyOptionItem(strings[29], true);
         applyOptionItem(strings[30], true);
         applyOptionItem(strings[31], true);
      }

      if(option4) {
         applyOptionItem(strings[32], true);
         applyOptionItem(strings[33], true);
         applyOptionItem(strings[34], true);
         applyOptionItem(strings[35], true);
      }

      if(option5) {
         // Uses a fixed id list instead of name matching, over the shop list in this pass.
         applyShortList(true);
      }

      if(option6) {
         applyOptionItem(strings[36], true);
         applyOptionItem(strings[37], true);
         applyOptionItem(strings[38], true);
         applyOptionItem(strings[39], true);
         applyOptionItem(strings[40], true);
         applyOptionItem(strings[41], true);
         applyOptionItem(strings[42], true);
         applyOptionItem(strings[43], true);
         applyOptionItem(strings[44], true);
         applyOptionItem(strings[45], true);
         applyOptionItem(strings[46], true);
         applyOptionItem(strings[47], true);
         applyOptionItem(strings[48], true);
         applyOptionItem(strings[49], true);
         applyOptionItem(strings[50], true);
         applyOptionItem(strings[51], true);
         applyOptionItem(strings[52], true);
         applyOptionItem(strings[53], true);
      }

      if(option7) {
         applyOptionItem(strings[54], true);
         applyOptionItem(strings[55], true);
         applyOptionItem(strings[56], true);
         applyOptionItem(strings[57], true);
         applyOptionItem(strings[58], true);
         applyOptionItem(strings[59], true);
         applyOptionItem(strings[60], true);
         applyOptionItem(strings[61], true);
         applyOptionItem(strings[62], true);
         applyOptionItem(strings[63], true);
         applyOptionItem(strings[64], true);
         applyOptionItem(strings[65], true);
         applyOptionItem(strings[66], true);
         applyOptionItem(strings[67], true);
         applyOptionItem(strings[68], true);
         applyOptionItem(strings[69], true);
         applyOptionItem(strings[70], true);
         applyOptionItem(strings[71], true);
      }

      if(option8) {
         applyOptionItem(strings[72], true);
         applyOptionItem(strings[73], true);
         applyOptionItem(strings[74], true);
         applyOptionItem(strings[75], true);
         applyOptionItem(strings[76], true);
         applyOptionItem(strings[77], true);
         applyOptionItem(strings[78], true);
         applyOptionItem(strings[79], true);
         applyOptionItem(strings[80], true);
         applyOptionItem(strings[81], true);
         applyOptionItem(strings[82], true);
         applyOptionItem(strings[83], true);
         applyOptionItem(strings[84], true);
         applyOptionItem(strings[85], true);
         applyOptionItem(strings[86], true);
         applyOptionItem(strings[87], true);
         applyOptionItem(strings[88], true);
         applyOptionItem(strings[89], true);
      }

      if(option9) {
         applyOptionItem(strings[90], true);
         applyOptionItem(strings[91], true);
         applyOptionItem(strings[92], true);
         applyOptionItem(strings[93], true);
         applyOptionItem(strings[94], true);
         applyOptionItem(strings[95], true);
         applyOptionItem(strings[96], true);
         applyOptionItem(strings[97], true);
         applyOptionItem(strings[98], true);
         applyOptionItem(strings[99], true);
         applyOptionItem(strings[100], true);
         applyOptionItem(strings[101], true);
         applyOptionItem(strings[102], true);
         applyOptionItem(strings[103], true);
         applyOptionItem(strings[104], true);
         applyOptionItem(strings[105], true);
         applyOptionItem(strings[106], true);
         applyOptionItem(strings[107], true);
      }

      if(option10) {
         applyOptionItem(strings[108], true);
         applyOptionItem(strings[109], true);
         applyOptionItem(strings[110], true);
         applyOptionItem(strings[111], true);
         applyOptionItem(strings[112], true);
         applyOptionItem(strings[113], true);
         applyOptionItem(strings[114], true);
         applyOptionItem(strings[115], true);
         applyOptionItem(strings[116], true);
         applyOptionItem(strings[117], true);
         applyOptionItem(strings[118], true);
         applyOptionItem(strings[119], true);
         applyOptionItem(strings[120], true);
         applyOptionItem(strings[121], true);
         applyOptionItem(strings[122], true);
         applyOptionItem(strings[123], true);
         applyOptionItem(strings[124], true);
         applyOptionItem(strings[125], true);
      }

      if(option11) {
         applyOptionItem(strings[126], true);
         applyOptionItem(strings[127], true);
         applyOptionItem(strings[128], true);
         applyOptionItem(strings[129], true);
         applyOptionItem(strings[130], true);
         applyOptionItem(strings[131], true);
         applyOptionItem(strings[132], true);
         applyOptionItem(strings[133], true);
         applyOptionItem(strings[134], true);
         applyOptionItem(strings[135], true);
      }

      // second pass over the "false" list
      if(option1) {
         // Second pass repeats the groups with false, which searches the owned list and sends flag
         // 0.
         applyOptionItem(strings[20], false);
         applyOptionItem(strings[21], false);
         applyOptionItem(strings[22], false);
         applyOptionItem(strings[23], false);
      }

      if(option2) {
         applyOptionItem(strings[24], false);
         applyOptionItem(strings[25], false);
         applyOptionItem(strings[26], false);
         applyOptionItem(strings[27], false);
      }

      if(option3) {
         applyOptionItem(strings[28], false);
         applyOptionItem(strings[29], false);
         applyOptionItem(strings[30], false);
         applyOptionItem(strings[31], false);
      }

      if(option4) {
         applyOptionItem(strings[32], false);
         applyOptionItem(strings[33], false);
         applyOptionItem(strings[34], false);
         applyOptionItem(strings[35], false);
      }

      if(option5) {
         // Second pass of the id list, over the owned list with flag 0.
         applyShortList(false);
      }

      // Appears only in the second pass and runs before the option6 block.
      if(option12) {
         int index = 0;

         // Size is read once before the loop, so the loop covers the list as it was when it
         // started.
         for(int count = Actor2.itemList.size(), i = 0; i < count; ++i) {
            int slot = index;
            ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
            Resources.findSpriteByMark(item.templateId);
            Vector entries = new Vector();
            TileDrawTask action = new TileDrawTask(null, item, slot);
            HighlightedMenuItem entry = new HighlightedMenuItem("", action, item);
            entries.addElement(entry);
            // For each item whose sprite name contains strings[136], sends the item's level as a
            // short; other items send nothing.
            if(Resources.findSpriteByMark(item.templateId).name.indexOf(strings[136]) != -1) {
               MessageSender.getInstance().sendShortConst(item.level);
            }

            ++index;
         }
      }

      if(option6) {
         applyOptionItem(strings[36], false);
         applyOptionItem(strings[37], false);
         applyOptionItem(strings[38], false);
         applyOptionItem(strings[39], false);
         // These two entries keep true in this pass, so they search the shop list with flag -1 a
         // second time.
         applyOptionItem(strings[40], true);
         applyOptionItem(strings[41], true);
         applyOptionItem(strings[42], false);
         applyOptionItem(strings[43], false);
         applyOptionItem(strings[44], false);
         applyOptionItem(strings[45], false);
         applyOptionItem(strings[46], false);
         applyOptionItem(strings[47], false);
         applyOptionItem(strings[48], false);
         applyOptionItem(strings[49], false);
         applyOptionItem(strings[50], false);
         applyOptionItem(strings[51], false);
         applyOptionItem(strings[52], false);
         applyOptionItem(strings[53], false);
      }

      if(option7) {
         applyOptionItem(strings[54], false);
         applyOptionItem(strings[55], false);
         applyOptionItem(strings[56], false);
         applyOptionItem(strings[57], false);
         applyOptionItem(strings[58], false);
         applyOptionItem(strings[59], false);
         applyOptionItem(strings[60], false);
         applyOptionItem(strings[61], false);
         applyOptionItem(strings[62], false);
         applyOptionItem(strings[63], false);
         applyOptionItem(strings[64], false);
         applyOptionItem(strings[65], false);
         applyOptionItem(strings[66], false);
         applyOptionItem(strings[67], false);
         applyOptionItem(strings[68], false);
         applyOptionItem(strings[69], false);
         applyOptionItem(strings[70], false);
         applyOptionItem(strings[71], false);
      }

      if(option8) {
         applyOptionItem(strings[72], false);
         applyOptionItem(strings[73], false);
         applyOptionItem(strings[74], false);
         applyOptionItem(strings[75], false);
         applyOptionItem(strings[76], false);
         applyOptionItem(strings[77], false);
         applyOptionItem(strings[78], false);
         applyOptionItem(strings[79], false);
         applyOptionItem(strings[80], false);
         applyOptionItem(strings[81], false);
         applyOptionItem(strings[82], false);
         applyOptionItem(strings[83], false);
         applyOptionItem(strings[84], false);
         applyOptionItem(strings[85], false);
         applyOptionItem(strings[86], false);
         applyOptionItem(strings[87], false);
         applyOptionItem(strings[88], false);
         applyOptionItem(strings[89], false);
      }

      if(option9) {
         applyOptionItem(strings[90], false);
         applyOptionItem(strings[91], false);
         applyOptionItem(strings[92], false);
         applyOptionItem(strings[93], false);
         applyOptionItem(strings[94], false);
         applyOptionItem(strings[95], false);
         applyOptionItem(strings[96], false);
         applyOptionItem(strings[97], false);
         applyOptionItem(strings[98], false);
         applyOptionItem(strings[99], false);
         applyOptionItem(strings[100], false);
         applyOptionItem(strings[101], false);
         applyOptionItem(strings[102], false);
         applyOptionItem(strings[103], false);
         applyOptionItem(strings[104], false);
         applyOptionItem(strings[105], false);
         applyOptionItem(strings[106], false);
         applyOptionItem(strings[107], false);
      }

      if(option10) {
         applyOptionItem(strings[108], false);
         applyOptionItem(strings[109], false);
         applyOptionItem(strings[110], false);
         applyOptionItem(strings[111], false);
         applyOptionItem(strings[112], false);
         applyOptionItem(strings[113], false);
         applyOptionItem(strings[114], false);
         applyOptionItem(strings[115], false);
         applyOptionItem(strings[116], false);
         applyOptionItem(strings[117], false);
         applyOptionItem(strings[118], false);
         applyOptionItem(strings[119], false);
         applyOptionItem(strings[120], false);
         applyOptionItem(strings[121], false);
         applyOptionItem(strings[122], false);
         applyOptionItem(strings[123], false);
         applyOptionItem(strings[124], false);
         applyOptionItem(strings[125], false);
      }

      if(option11) {
         applyOptionItem(strings[126], false);
         applyOptionItem(strings[127], false);
         applyOptionItem(strings[128], false);
         applyOptionItem(strings[129], false);
         applyOptionItem(strings[130], false);
         applyOptionItem(strings[131], false);
         applyOptionItem(strings[132], false);
         applyOptionItem(strings[133], false);
         applyOptionItem(strings[134], false);
         applyOptionItem(strings[135], false);
      }

      // Ids 12 to 19, 28 to 45, 58 and 59 make 8 plus 18 plus 2, or 28 entries.
      short[] ids = new short[28];
      ids[0] = (short)12;
      ids[1] = (short)13;
      ids[2] = (short)14;
      ids[3] = (short)15;
      ids[4] = (short)16;
      ids[5] = (short)17;
      ids[6] = (short)18;
      ids[7] = (short)19;
      ids[8] = (short)28;
      ids[9] = (short)29;
      ids[10] = (short)30;
      ids[11] = (short)31;
      ids[12] = (short)32;
      ids[13] = (short)33;
      ids[14] = (short)34;
      ids[15] = (short)35;
      ids[16] = (short)36;
      ids[17] = (short)37;
      ids[18] = (short)38;
      ids[19] = (short)39;
      ids[20] = (short)40;
      ids[21] = (short)41;
      ids[22] = (short)42;
      ids[23] = (short)43;
      ids[24] = (short)44;
      ids[25] = (short)45;
      ids[26] = (short)58;
      ids[27] = (short)59;
      short[] idList = ids;

      for(int i = 0; i < idList.length; ++i) {
         // Sends each id with byte 0, once per applyOptions call.
         MessageSender.getInstance().sendConditionalByte(idList[i], 0, (byte)0);
      }

   }

   /**
    * Sends flag -1 (shop list) or 0 (owned list) for every record with a positive count whose
    * index is one of ten fixed ids.
    */
   private static void applyShortList(boolean useRoutes) {
      short[] ids = new short[10];
      // Ids run from 67 to 130 in steps of 7: 67, 74, and so on up to 130, ten values.
      ids[0] = (short)67;
      ids[1] = (short)74;
      ids[2] = (short)81;
      ids[3] = (short)88;
      ids[4] = (short)95;
      ids[5] = (short)102;
      ids[6] = (short)109;
      ids[7] = (short)116;
      ids[8] = (short)123;
      ids[9] = (short)130;
      short[] idList = ids;
      Vector qi = new Vector();
      Vector source = useRoutes?GameCanvas.shopItems:GameCanvas.ownedItems;

      // Walks a copy so the loop below is unaffected if the source vector changes while messages
      // are sent.
      for(int i = 0; i < source.size(); ++i) {
         qi.addElement(source.elementAt(i));
      }

      int flag = useRoutes?-1:0;

      for(int i = 0; i < qi.size(); ++i) {
         ItemRecord template = (ItemRecord)qi.elementAt(i);
         // Records with a count of zero or less are skipped, even when their index is in the list.
         if(template.count > 0) {
            short index = template.index;

            for(int j = 0; j < idList.length; ++j) {
               if(index == idList[j]) {
                  MessageSender.getInstance().sendConditionalByte(index, 0, (byte)flag);
                  // Break leaves only the id search, so every qualifying record in the list is
                  // sent, not just the first.
                  break;
               }
            }
         }
      }

   }

   /**
    * Sends at most one message: the first record, in list order, whose template name contains
    * text; true searches the shop list with flag -1, false the owned list with flag 0.
    */
   private static void applyOptionItem(String text, boolean useRoutes) {
      Vector qi = new Vector();
      Vector source = useRoutes?GameCanvas.shopItems:GameCanvas.ownedItems;

      for(int i = 0; i < source.size(); ++i) {
         Object element = source.elementAt(i);
         qi.addElement(element);
      }

      int flag = useRoutes?-1:0;

      for(int i = 0; i < qi.size(); ++i) {
         ItemRecord template = (ItemRecord)qi.elementAt(i);
         // Each record's index is looked up to get the template whose name is matched.
         ItemTemplate entry = Resources.findEntry(template.index);
         if(entry.name.indexOf(String.valueOf(text)) != -1) {
            MessageSender.getInstance().sendConditionalByte(template.index, 0, (byte)flag);
            // Returns after the first match, so duplicates later in the list are not sent.
            return;
         }
      }

   }

   /**
    * Fills the 137-slot string table and sets the default flags, of which only option5 to option8
    * start true; the constructor later overwrites them from the store if a record exists.
    */
   public static void cinitclone() {
      strings = new String[137];
      decodeStrings("", 30373, strings, 0);
      int seed = 0x7D7D164F;
      option1 = false;
      option2 = false;
      option3 = false;
      option4 = false;
      option5 = true;
      option6 = true;
      option7 = true;
      option8 = true;
      option9 = false;
      option10 = false;
      option11 = false;
      option12 = false;
   }

   /**
    * Returns its argument for 1 to 5 and 0 for any other value; for example 3 gives 3 and 6 gives
    * 0.
    */
   private static int levelOrZero(int value) {
      switch(value) {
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

   // XOR-decodes the packed table; each entry is a length char followed by its chars
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      // Works on a char array copy, so data is left untouched.
      char[] chars = data.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         // The mask repeats every seven chars by position; for example position 9 gives 9 % 7 = 2
         // and uses the mask for case 2.
         switch(i % 7) {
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

         // Each char is XORed with key and mask combined; applying the same XOR again gives back
         // the input.
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;

      // Each entry is one length char followed by that many chars; for example a length of 3 at
      // pos 0 takes chars 1 to 3 and the next entry starts at pos 4.
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         // Entries go to consecutive slots from offset, interned so equal strings share one
         // instance; out must have room for every entry.
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }

   }

   /**
    * Has no body, so a call changes no state.
    */
   public static void clears() {}
}

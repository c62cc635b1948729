/*
 * An action that reads the selection held in MapScreen's static fields and, depending on the
 * screen's mode, either sends a request to the server or opens a 15-entry menu built from up to
 * three selected entries. Modes 0, 2, 3 and 4 send a packet through the PacketSender2 singleton
 * and point the screen's active button at its cancel button. Any other mode copies the entries'
 * labels and used flags back into MapScreen and hands a menu of TradeRequestAction items to
 * Game.hud. An empty item list, a missing cursor item or a missing selection ends in a dialog
 * whose close task is given this action. The message texts come from a table that the static
 * initializer fills once.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class LoginFlow implements Action
{

   public LoginFlow(MapScreen screen)
   {
       state = screen;
   }

   /**
    * The checks run in this order: empty item list, then no cursor item, then the mode group, then
    * the selected entries.
    */
   public final void execute()
   {
       // Clears the focus area first, so it is reset on every path, including the early dialog
       // returns.
       state.focusArea = (byte)-1;
       if(MapScreen.items.size() <= 0)
       {
           Game.showDialog(strings[0], new MenuCloseTask(this));
           return;
       }
       if(MapScreen.cursorItem != null)
       {
           // Modes 0, 2, 3 and 4 send a request directly; every other mode falls through to the
           // menu built below.
           if(state.mode == 0 || state.mode == 2 || state.mode == 3 || state.mode == 4)
           {
               if(MapScreen.selectedEntry != null)
               {
                   if(state.mode == 0)
                   {
                       // Command 1 carries the cursor item's key, the first entry's label and its
                       // used flag as 1 or 0; only this mode restarts the screen animation instead
                       // of showing a message.
                       PacketSender2.getInstance().sendShortIntInt(MapScreen.cursorItem.keyId, 1, MapScreen.selectedEntry.label, MapScreen.selectedEntry.used ? 1 : 0);
                       state.activeButton = state.cancelButton;
                       state.resetAnimation();
                       return;
                   }
                   if(state.mode == 2)
                   {
                       PacketSender2.getInstance().sendShortIntInt(MapScreen.cursorItem.keyId, 2, MapScreen.selectedEntry.label, MapScreen.selectedEntry.used ? 1 : 0);
                       state.activeButton = state.cancelButton;
                       Game.showMessage(strings[1]);
                       return;
                   }
                   // Mode 4 needs two entries; with only one, it shows a dialog and sends nothing.
                   if(state.mode == 4)
                   {
                       if(MapScreen.secondEntry != null)
                       {
                           PacketSender2 sender = PacketSender2.getInstance();
                           short keyId = MapScreen.cursorItem.keyId;
                           short firstLabel = MapScreen.selectedEntry.label;
                           int firstUsed = MapScreen.selectedEntry.used ? 1 : 0;
                           short secondLabel = MapScreen.secondEntry.label;
                           int secondUsed = MapScreen.secondEntry.used ? 1 : 0;
                           short secondLabelArg = secondLabel;
                           int firstUsedArg = firstUsed;
                           short firstLabelArg = firstLabel;
                           int command = 5;
                           short keyIdArg = keyId;
                           PacketSender2 senderArg = sender;
                           // Writes the command 5 packet field by field because it carries two
                           // label/flag pairs: byte 5, short key, short first label, byte first
                           // flag, short second label, byte second flag. For example, key 12 with
                           // entries (3, used) and (8, unused) writes 5, 12, 3, 1, 8, 0.
                           PacketBuffer packet = new PacketBuffer((byte)-68);
                           try
                           {
                               packet.output().writeByte(5);
                               packet.output().writeShort(keyIdArg);
                               packet.output().writeShort(firstLabelArg);
                               packet.output().writeByte(firstUsedArg);
                               packet.output().writeShort(secondLabelArg);
                               packet.output().writeByte(secondUsed);
                           }
                           catch(Exception exception)
                           {
                               Exception error = exception;
                               exception.printStackTrace();
                           }
                           // The packet is sent even if a write threw; the exception is only
                           // printed.
                           senderArg.connection.send(packet);
                           state.activeButton = state.cancelButton;
                           Game.showMessage(strings[1]);
                           return;
                       } else
                       {
                           Game.showDialog(strings[2], new MainMenuAction(this));
                           return;
                       }
                   } else
                   {
                       // Reached only in mode 3, since modes 0, 2 and 4 have already returned
                       // above.
                       PacketSender2.getInstance().sendShortIntInt(MapScreen.cursorItem.keyId, 3, MapScreen.selectedEntry.label, MapScreen.selectedEntry.used ? 1 : 0);
                       state.activeButton = state.cancelButton;
                       Game.showMessage(strings[1]);
                       return;
                   }
               }
               // Without a first selected entry, mode 4 shows a different dialog text from modes
               // 0, 2 and 3.
               Game.showDialog(state.mode == 4 ? strings[3] : strings[4], new PlayerStateAction(this));
               return;
           }
           // The menu path needs at least a first entry; the second and third are optional.
           if(MapScreen.selectedEntry == null)
           {
               Game.showDialog(strings[5], new ComponentRefresher(this));
               return;
           }
           // The labels and usedFlags vectors run in parallel with three strings each, one per
           // slot, and use placeholder strings from the table for empty slots. The same values go
           // into MapScreen's left, second and right fields, where an empty slot gets key -1 and
           // used false.
           Vector labels = new Vector();
           Vector usedFlags = new Vector();
           labels.addElement((new StringBuffer(String.valueOf(MapScreen.selectedEntry.label))).toString());
           usedFlags.addElement((new StringBuffer(String.valueOf(MapScreen.selectedEntry.used ? 1 : 0))).toString());
           MapScreen.leftUsed = MapScreen.selectedEntry.used;
           MapScreen.leftKeyId = MapScreen.selectedEntry.label;
           if(MapScreen.secondEntry != null)
           {
               labels.addElement((new StringBuffer(String.valueOf(MapScreen.secondEntry.label))).toString());
               usedFlags.addElement((new StringBuffer(String.valueOf(MapScreen.secondEntry.used ? 1 : 0))).toString());
               MapScreen.secondUsed = MapScreen.secondEntry.used;
               MapScreen.secondKeyId = MapScreen.secondEntry.label;
           } else
           {
               labels.addElement(strings[6]);
               usedFlags.addElement(strings[7]);
               MapScreen.secondUsed = false;
               MapScreen.secondKeyId = (short)-1;
           }
           if(MapScreen.thirdEntry != null)
           {
               labels.addElement((new StringBuffer(String.valueOf(MapScreen.thirdEntry.label))).toString());
               usedFlags.addElement((new StringBuffer(String.valueOf(MapScreen.thirdEntry.used ? 1 : 0))).toString());
               MapScreen.rightUsed = MapScreen.thirdEntry.used;
               MapScreen.rightKeyId = MapScreen.thirdEntry.label;
           } else
           {
               labels.addElement(strings[6]);
               usedFlags.addElement(strings[7]);
               MapScreen.rightUsed = false;
               MapScreen.rightKeyId = (short)-1;
           }
           // Stores the cursor item's key alongside the three slot keys.
           MapScreen.cursorKeyId = MapScreen.cursorItem.keyId;
           Vector menuItems = new Vector();
           // Builds entries 1 to 15; each TradeRequestAction gets the shared label and flag
           // vectors plus its own number i, and its text is the table prefix followed by i.
           for(int i = 1; i <= 15; i++)
           {
               menuItems.addElement(new MenuItem((new StringBuffer(strings[8])).append(i).toString(), new TradeRequestAction(this, labels, i, usedFlags)));
           }

           // Shows the menu with 3 as the second argument, then clears Game.loaded as the cancel
           // action also does.
           Game.hud.showMenu(menuItems, 3);
           Game.loaded = null;
           return;
       }
       // Reached when the item list is non-empty but no cursor item is set.
       Game.showDialog(strings[9], new CloseAction3(this));
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else.
    */
   private static int mapCode(int i)
   {
       switch(i)
       {
       case 1: // '\001'
           return 1;

       case 2: // '\002'
           return 2;

       case 3: // '\003'
           return 3;

       case 4: // '\004'
           return 4;

       case 5: // '\005'
           return 5;
       }
       return 0;
   }

   /**
    * The screen whose mode, focus area and buttons this action reads and changes; the selection
    * itself lives in MapScreen's static fields.
    */
   public final MapScreen state;
   private static String strings[];

   /**
    * Registers class id 87 and fills the string table once, before any execute call can index it.
    */
   static 
   {
       Static.regClass(87);
       cinitclone();
   }

   // Decodes the length-prefixed, XOR-masked string table into out, starting at offset
   private static void decodeStrings(String encoded, int key, String[] out, int offset)
   {
       char[] chars = encoded.toCharArray();
       // Each char is XORed with the key and with a mask picked by its position modulo 7, so the
       // mask pattern repeats every seven chars.
       for(int pos = 0; pos < chars.length; pos++)
       {
           int mask;
           switch(pos % 7)
           {
           case 0: // '\0'
               mask = 63016;
               break;

           case 1: // '\001'
               mask = 4380;
               break;

           case 2: // '\002'
               mask = 23231;
               break;

           case 3: // '\003'
               mask = 38303;
               break;

           case 4: // '\004'
               mask = 50197;
               break;

           case 5: // '\005'
               mask = 2682;
               break;

           default:
               mask = 10877;
               break;
           }
           chars[pos] ^= key ^ mask;
       }
       // After unmasking, reads entries until the chars run out; if a length char points past the
       // end, the String constructor throws IndexOutOfBoundsException.
       int pos = 0;
       int index = offset;
       while(pos < chars.length)
       {
           char length = chars[pos];
           pos++;
           out[index] = new String(chars, pos, length).intern();
           pos += length;
           index++;
       }
   }

   /**
    * Allocates the ten-slot table that execute indexes from 0 to 9, and fills it starting at slot
    * 0.
    */
   public static void cinitclone()
   {
       strings = new String[10];
       decodeStrings("", 56243, strings, 0);
       "".toCharArray()[6] ^= 8491;
       int i = 244 << 16 | 544;
   }

   public static void clears()
   {
   }
}

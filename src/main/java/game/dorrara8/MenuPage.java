/*
 * Steps through a scripted exchange between two actors: entries from the left or right list appear
 * one at a time as floating text over one actor or the other. Each sequence ends either in a
 * yes/no dialog or in a sent packet and a closed dialog. selectItem starts at entry 0, and
 * handleKey moves on with each press of key 5. mode picks the list being walked. Types 0, 2 and 4
 * also keep progress counters, which the format methods advance and describeState sums up.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MenuPage {
   /**
    * Page kind: 0, 2 and 4 use the counter arrays, and 3 changes how the left list ends.
    */
   public byte type = (byte)(304 ^ 304);
   public short pageId;
   /**
    * Template ids that the other actor must match while the left (mode 0) or right (mode 1) list
    * is walked; both default to 32000.
    */
   public short keyLeft = (short)32000;
   public short keyRight = (short)(33009 - 1009);
   public byte volume = (byte)(511 ^ 511);
   public Vector leftItems = new Vector();
   public Vector rightItems = new Vector();
   public String title = "";
   public String statusText = "";
   /**
    * Parallel arrays in which counters[i] counts toward limits[i] for typeIds[i]; formatLimited
    * uses counters and limits without ids.
    */
   public short[] typeIds;
   public short[] counters;
   public short[] limits;
   /**
    * Set to -1 by the constructor; 0 and 1 walk the left and right lists, 2 shows the title, and
    * each finishing path sets 3.
    */
   public byte mode = (byte)(52 ^ 52);
   /**
    * Parallel arrays of the same shape, used when type is 2.
    */
   public short[] itemIds;
   public short[] itemCounters;
   public short[] itemLimits;
   public String suffix = "";
   /**
    * Set true when selectItem starts a sequence and false on each reset or finishing path.
    */
   public boolean dirty = 723 - 723 != 0;
   /**
    * Upper bound on the value that formatLimited accepts; with the default of 0 only values of 0
    * or less qualify.
    */
   public short threshold = (short)(677 ^ 677);
   public byte index = (byte)(454 ^ 454);
   private static String[] stringTable;

   public MenuPage(int id) {
      this.index = (byte)(29 ^ 29);
      this.mode = (byte)-1;
      // The id is narrowed to short, so values outside the short range wrap.
      this.pageId = (short)id;
   }

   /**
    * Clears the key-5 flag so one press advances only once. Example for mode 0 with four left
    * entries on a page that is not type 3: presses move index to 1 and then 2 and show each entry.
    * At 2 the index reaches size minus 2, so it steps to 3 and the last entry becomes the yes/no
    * question.
    */
   public final void handleKey(Actor2 sprite, Actor2 other) {
      if(GameCanvas.keyPressed[5]) {
         GameCanvas.keyPressed[5] = (15 ^ 15) != 0;
         // Restarts from entry 0 when the other actor's template id does not match the id expected
         // for the current mode; a null other always goes ahead.
         if(other != null && (other.getTemplateId() != this.keyLeft && this.mode == 0 || other.getTemplateId() != this.keyRight && this.mode == (1332 ^ 1333))) {
            this.dirty = (819 ^ 819) != 0;
            this.index = (byte)(385 ^ 385);
         } else {
            ++this.index;
            if(this.mode == 0) {
               if(this.index >= this.leftItems.size() - 1) {
                  // On a type-3 page the last entry is shown over the other actor and the sequence
                  // ends here.
                  if(this.type == 3) {
                     GameScreen2.showFloatingText(other, (String)this.leftItems.elementAt(this.index), 100);
                     this.mode = (byte)3;
                     PacketSender.getInstance().sendByteShortByteQuiet(1, this.pageId, this.volume);
                     this.dirty = false;
                     this.index = (byte)(75 ^ 75);
                     return;
                  }
               } else {
                  String text = (String)this.leftItems.elementAt(this.index);
                  // The first character of each entry picks the actor and is then dropped: a match
                  // with stringTable[0] puts the text over other, anything else puts it over
                  // sprite.
                  if(text.startsWith(stringTable[0])) {
                     GameScreen2.showFloatingText(other, text.substring(1), 100);
                  } else {
                     GameScreen2.showFloatingText(sprite, text.substring(1), 100);
                  }

                  if(this.type != 3 && this.index >= this.leftItems.size() - 2) {
                     this.index += 1;
                     GameCanvas.showYesNoDialog((String)this.leftItems.elementAt(this.index), new ResetAction3(this), new ResumeAction(this));
                     return;
                  }
               }
            } else if(this.mode == 1) {
               // With three right entries, the first press makes index 1 and shows entry 1. Since
               // 1 is at least size minus 2, the packet is sent and the dialog closes.
               if(this.index >= this.rightItems.size() - (394 ^ 395)) {
                  PacketSender.getInstance().sendByteShortByteQuiet(1, this.pageId, this.volume);
                  this.dirty = (43 ^ 43) != 0;
                  this.mode = (byte)3;
                  GameCanvas.closeDialog();
                  return;
               }

               String text = (String)this.rightItems.elementAt(this.index);
               if(text.startsWith(stringTable[0])) {
                  GameScreen2.showFloatingText(other, text.substring(1), 100);
               } else {
                  GameScreen2.showFloatingText(sprite, text.substring(1), 100);
               }

               if(this.index >= this.rightItems.size() - (686 ^ 684)) {
                  ++this.index;
                  PacketSender.getInstance().sendByteShortByteQuiet(1, this.pageId, this.volume);
                  this.dirty = (236 ^ 236) != 0;
                  this.mode = (byte)3;
                  GameCanvas.closeDialog();
                  return;
               }
            } else if(this.mode == 2) {
               // Mode 2 shows the title again and sets the index back to the start.
               GameScreen2.showFloatingText(other, this.title, 100);
               this.dirty = false;
               this.index = (byte)(202 ^ 202);
            }

         }
      }
   }

   /**
    * Option 0 starts at left entry 0, option 1 at right entry 0, and option 2 only shows the
    * title. The ending checks use mode, not option. With at most two entries, a mode-0 page opens
    * the yes/no dialog on entry 1 at once, and a mode-1 page finishes at once.
    */
   public final void selectItem(Actor2 sprite, Actor2 other, int option) {
      this.index = (byte)(28 ^ 28);
      String text = "";
      if(option == 0) {
         text = (String)this.leftItems.elementAt(this.index);
      } else {
         if(option == 2) {
            GameScreen2.showFloatingText(other, this.title, 100);
            return;
         }

         if(option == 1) {
            text = (String)this.rightItems.elementAt(this.index);
         }
      }

      if(text.startsWith(stringTable[0])) {
         GameScreen2.showFloatingText(other, text.substring(60 ^ 61), 100);
      } else {
         GameScreen2.showFloatingText(sprite, text.substring(1), 100);
      }

      this.dirty = (885 ^ 884) != 0;
      if(this.mode == 0 && this.type != 3 && this.leftItems.size() <= 2) {
         this.index += 72 - 71;
         GameCanvas.showYesNoDialog((String)this.leftItems.elementAt(this.index), new ApplySettingsAction(this), new ResetStateCommand(this));
      } else if(this.mode == 1 && this.type != 3 && this.rightItems.size() <= (1011 ^ 1009)) {
         this.index += 1;
         PacketSender.getInstance().sendByteShortByteQuiet(1, this.pageId, this.volume);
         this.dirty = false;
         this.mode = (byte)3;
         GameCanvas.closeDialog();
      }

   }

   /**
    * Type 2 only. Finds the first itemIds entry equal to id whose counter is below its limit, then
    * adds one to that counter. For example, counter 1 with limit 3 becomes 2 and gives a progress
    * line, while counter 2 becomes 3 and gives the completion line built from statusText. Counters
    * never pass their limits here. A non-matching id or a full counter returns an empty string.
    */
   public final String formatCounter(int id) {
      if(this.type != 2) {
         return "";
      } else {
         for(int i = 0; i < this.itemIds.length; ++i) {
            if(this.itemIds[i] == id && this.itemCounters[i] < this.itemLimits[i]) {
               ++this.itemCounters[i];
               return this.itemCounters[i] < this.itemLimits[i] ? new StringBuffer(stringTable[1]).append(this.itemCounters[i]).append(stringTable[2]).append(this.itemLimits[i]).append(stringTable[3]).append(TextItem.names[id]).toString() : new StringBuffer(stringTable[4]).append(this.statusText).append(stringTable[5]).toString();
            }
         }

         return "";
      }
   }

   /**
    * Counts the same way as formatCounter, but for type 0 over typeIds, and appends the caller's
    * text instead of a looked-up name.
    */
   public final String formatCountedItem(int id, String text) {
      if(this.type == 0) {
         for(int i = 0; i < this.typeIds.length; ++i) {
            if(this.typeIds[i] == id && this.counters[i] < this.limits[i]) {
               ++this.counters[i];
               return this.counters[i] < this.limits[i] ? new StringBuffer(stringTable[6]).append(this.counters[i]).append(stringTable[2]).append(this.limits[i]).append(stringTable[3]).append(text).toString() : new StringBuffer(stringTable[4]).append(this.statusText).append(stringTable[5]).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * For type 4 with a value at or below threshold, adds one to the first counter still below its
    * limit, whatever its id, and returns a progress or completion line with no name.
    */
   public final String formatLimited(int value) {
      if(this.type == 4 && value <= this.threshold) {
         for(int i = 0; i < this.counters.length; ++i) {
            if(this.counters[i] < this.limits[i]) {
               ++this.counters[i];
               return this.counters[i] < this.limits[i] ? new StringBuffer(stringTable[6]).append(this.counters[i]).append(stringTable[2]).append(this.limits[i]).append(stringTable[3]).toString() : new StringBuffer(stringTable[4]).append(this.statusText).append(stringTable[5]).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * Mode 1 gives the title and suffix. Mode 2 lists each tracked entry as name, counter and
    * limit, joined by one separator and followed by the suffix. Types 0 and 2 read element 0
    * before the loop, so their id arrays must not be empty. Other modes and types give an empty
    * string.
    */
   public final String describeState() {
      String result = "";
      if(this.mode == 1) {
         result = new StringBuffer(String.valueOf(this.title)).append(stringTable[7]).append(this.suffix).toString();
      } else if(this.mode == (743 ^ 741)) {
         switch(this.type) {
            case 0: {
               // Type-0 names come from GameAssets.spriteSlots, and type-2 names come from
               // TextItem.names.
               String text = new StringBuffer(String.valueOf(GameAssets.spriteSlots[this.typeIds[0]].name)).append(stringTable[8]).append(this.counters[0]).append(stringTable[2]).append(this.limits[0]).toString();

               for(int i = 1; i < this.typeIds.length; ++i) {
                  text = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(GameAssets.spriteSlots[this.typeIds[i]].name).append(stringTable[8]).append(this.counters[i]).append(stringTable[2]).append(this.limits[i]).toString();
               }

               result = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(this.suffix).toString();
               break;
            }
            case 2: {
               String text = new StringBuffer(String.valueOf(TextItem.names[this.itemIds[0]])).append(stringTable[8]).append(this.itemCounters[0]).append(stringTable[2]).append(this.itemLimits[0]).toString();

               for(int i = 1; i < this.itemIds.length; ++i) {
                  text = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(TextItem.names[this.itemIds[i]]).append(stringTable[8]).append(this.itemCounters[i]).append(stringTable[2]).append(this.itemLimits[i]).toString();
               }

               result = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(this.suffix).toString();
               break;
            }
            case 4: {
               // Type 4 reports only the first counter and limit.
               String text = new StringBuffer(stringTable[9]).append(this.counters[0]).append(stringTable[2]).append(this.limits[0]).toString();
               result = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(this.suffix).toString();
               break;
            }
            default:
               break;
         }
      }

      return result;
   }

   /**
    * The constant expression is non-zero, so this returns true exactly when type is 0.
    */
   public final boolean isFirstType() {
      if(this.type == 492 - 492) {
         return (696 - 695 ^ 786 ^ 484 ^ 904) != 0;
      } else {
         return false;
      }
   }

   /**
    * The constant expression is non-zero, so this returns true exactly when type is 4.
    */
   public final boolean isSecondType() {
      if(this.type == 4) {
         return (1086 - 640 - 190 ^ 695) != 0;
      } else {
         return false;
      }
   }

   /**
    * The constant expression is non-zero, so this returns true exactly when mode is 2.
    */
   public final boolean isModeOne() {
      if(this.mode == 2) {
         return (240 & 4 | 817 - 441) != 0;
      } else {
         return false;
      }
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other code.
    */
   private static int lookupCode(int code) {
      switch(code) {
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

   // Unmasks the characters with a 7-step key cycle, then splits them into length-prefixed entries.
   private static void decodeStrings(String data, int key, String[] table, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 1900;
            break;
         case 1:
            mask = 59512;
            break;
         case 2:
            mask = 59511;
            break;
         case 3:
            mask = 159;
            break;
         case 4:
            mask = 30978;
            break;
         case 5:
            mask = 17387;
            break;
         default:
            mask = 52004;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Entries are stored in order from offset, so the ten-slot table must hold every entry the
      // data encodes.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      stringTable = new String[10];
      decodeStrings("", 9742, stringTable, 0);
      "".toCharArray()[2] ^= 21860;
      int i = 0x3F48 << 16 | 18327;
   }

   public static void clears() {
   }

   static {
      // The class is registered before the string table is filled; the table is complete only once
      // this block ends.
      Static.regClass(3);
      cinitclone();
   }
}

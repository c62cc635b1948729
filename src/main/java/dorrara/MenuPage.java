/*
 * Runs a dialogue between a player and an npc with two tracks, and counts item progress for one
 * numbered slot. state picks the track, items for 0 and altItems for 1. advance and selectItem
 * step through the lines and report the end of a track through PacketSender.sendStatus. phase
 * picks which counter set the describe methods raise, and describeState turns those counters into
 * text.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuPage {
   /**
    * Each line starts with a marker char; lines starting with strings[0] are shown above the npc,
    * the rest above the player, with that char removed.
    */
   public Vector items = new Vector();
   public Vector altItems = new Vector();
   public String message = "";
   public String errorText = "";
   public short[] ids;
   public short[] counts;
   public short[] limits;
   /**
    * 0 and 1 pick items or altItems, 2 makes advance repeat message, and 3 is set when a track
    * ends; the constructor starts at -1, which takes no track branch.
    */
   public byte state = 0;
   public short[] altIds;
   public short[] altCounts;
   public short[] altLimits;
   public String suffix = "";
   /**
    * Set by selectItem and cleared when a track ends or advance meets a npc it does not expect.
    */
   public boolean busy = false;
   public short maxLevel = 0;
   public byte index = 0;
   /**
    * 0 pairs with ids in describeEntry, 2 with altIds in describeProgress and 4 with counts in
    * describeLimited; 3 changes how the main track ends.
    */
   public byte phase = 0;
   public short slot;
   /**
    * 32000 until set; advance checks the npc id against this in state 0 and against secondTargetId
    * in state 1.
    */
   public short firstTargetId = 32000;
   public short secondTargetId = 32000;
   public byte channel = 0;
   private static String[] strings;

   static {
      Static.regClass(3);
      cinitclone();
   }

   public MenuPage(int slot) {
      // Subtraction binds tighter than XOR, so 233 - 233 ^ 0 is 0 ^ 0, which is 0; the same
      // pattern yields 0 elsewhere.
      this.index = 233 - 233 ^ 0;
      this.state = -1;
      this.slot = (short)slot;
   }

   public final void advance(Entity player, Entity npc) {
      // Flag 5 is cleared as it is read, so each time it is set the dialogue moves at most one
      // step.
      if(Game.flags[5]) {
         Game.flags[5] = false;
         // stop when the npc is not the one expected for the current state
         if(npc != null && (npc.getId() != this.firstTargetId && this.state == 0 || npc.getId() != this.secondTargetId && this.state == 1)) {
            // A mismatch ends the exchange without sending a status and rewinds to the first line.
            this.busy = 0 != 0;
            this.index = 182 - 182 ^ 0;
         } else {
            ++this.index;
            String line;
            if(this.state == 0) {
               // At the last line only phase 3 shows it on the npc and ends the track; e.g. with 4
               // items, items[1] and items[2] show first, then items[3] shows and state becomes 3.
               if(this.index >= this.items.size() - 1) {
                  if(this.phase == 3) {
                     GameScreen.showFloatingText(npc, (String)this.items.elementAt(this.index), 100);
                     this.state = 1 + 2;
                     PacketSender.getInstance().sendStatus(1, this.slot, this.channel);
                     this.busy = 0 != 0;
                     this.index = 69 - 69 ^ 0;
                     return;
                  }
               } else {
                  line = (String)this.items.elementAt(this.index);
                  if(line.startsWith(strings[0])) {
                     GameScreen.showFloatingText(npc, line.substring(2 - 1), 100);
                  } else {
                     GameScreen.showFloatingText(player, line.substring(1), 100);
                  }

                  // Outside phase 3 the last item is a question: with 4 items, index 2 shows
                  // items[2], then items[3] becomes the confirm text with ResetAction and
                  // StartGameAction.
                  if(this.phase != 3 && this.index >= this.items.size() - 2) {
                     ++this.index;
                     Game.showConfirm((String)this.items.elementAt(this.index), new ResetAction(this), new StartGameAction(this));
                     return;
                  }
               }
            } else if(this.state == 1) {
               if(this.index >= this.altItems.size() - 1) {
                  PacketSender.getInstance().sendStatus(3 - 2, this.slot, this.channel);
                  this.busy = false;
                  this.state = 1 + 2;
                  Game.refresh();
                  return;
               }

               line = (String)this.altItems.elementAt(this.index);
               if(line.startsWith(strings[0])) {
                  GameScreen.showFloatingText(npc, line.substring(1), 100);
               } else {
                  GameScreen.showFloatingText(player, line.substring(1), 100);
               }

               // Reaching the second-to-last alt line ends the track, so the last alt line is not
               // shown; with 3 alt lines, index 1 shows altItems[1] and ends it.
               if(this.index >= this.altItems.size() - 2) {
                  ++this.index;
                  PacketSender.getInstance().sendStatus(1, this.slot, this.channel);
                  this.busy = 0 != 0;
                  this.state = 3;
                  Game.refresh();
               }
            } else if(this.state == 2) {
               // State 2 only repeats message on the npc and rewinds index.
               GameScreen.showFloatingText(npc, this.message, 100);
               this.busy = 237 - 237 != 0;
               this.index = 0;
            }

         }
      }
   }

   public final void selectItem(Entity player, Entity npc, int mode) {
      this.index = 49 - 49 ^ 0;
      String line = "";
      // Modes 0 and 1 show the first line of items or altItems, which must then be non-empty; mode
      // 2 shows message and leaves busy and state as they are.
      if(mode == 0) {
         line = (String)this.items.elementAt(this.index);
      } else {
         if(mode == 2) {
            GameScreen.showFloatingText(npc, this.message, 67 + 33);
            return;
         }

         if(mode == 1) {
            line = (String)this.altItems.elementAt(this.index);
         }
      }

      if(line.startsWith(strings[0])) {
         // 99 - 98 is 1, and 67 + 33, 64 + 36 and 62 + 38 each give 100, the same third argument
         // advance passes.
         GameScreen.showFloatingText(npc, line.substring(99 - 98), 64 + 36);
      } else {
         GameScreen.showFloatingText(player, line.substring(1), 62 + 38);
      }

      this.busy = 1 == 1;
      // A main track of at most two lines goes straight to its confirm step with items[1] as the
      // question, so it needs two entries; longer tracks go on through advance.
      if(this.state == 0 && this.phase != 3 && this.items.size() <= 2) {
         ++this.index;
         Game.showConfirm((String)this.items.elementAt(this.index), new ConnectCommand(this), new FlagResetAction(this));
      } else if(this.state == 1 && this.phase != 3 && this.altItems.size() <= 2) {
         ++this.index;
         PacketSender.getInstance().sendStatus(1, this.slot, this.channel);
         this.busy = 0 != 0;
         this.state = 3;
         Game.refresh();
      }

   }

   /**
    * Only in phase 2, finds the first altIds entry equal to itemId whose count is below its limit
    * and raises that count. If the count is still below, returns count, limit and the
    * LabelItem.names entry; at the limit, returns text built around errorText; in all other cases
    * returns "". E.g. 2 of 3 becomes 3 of 3 and gives the errorText text.
    */
   public final String describeProgress(int itemId) {
      if(this.phase == 2) {
         for(int i = 68 - 68 ^ 0; i < this.altIds.length; ++i) {
            // The below-limit test stops counts raised here at their limits.
            if(this.altIds[i] == itemId && this.altCounts[i] < this.altLimits[i]) {
               ++this.altCounts[i];
               if(this.altCounts[i] < this.altLimits[i]) {
                  return (new StringBuffer(strings[1])).append(this.altCounts[i]).append(strings[2]).append(this.altLimits[i]).append(strings[3]).append(LabelItem.names[itemId]).toString();
               }

               return (new StringBuffer(strings[4])).append(this.errorText).append(strings[5]).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * The same update as describeProgress, but for phase 0 on ids, counts and limits, naming the
    * item with the itemName argument.
    */
   public final String describeEntry(int itemId, String itemName) {
      if(this.phase == 0) {
         for(int i = 94 - 94 ^ 0; i < this.ids.length; ++i) {
            if(this.ids[i] == itemId && this.counts[i] < this.limits[i]) {
               ++this.counts[i];
               if(this.counts[i] < this.limits[i]) {
                  return (new StringBuffer(strings[6])).append(this.counts[i]).append(strings[2]).append(this.limits[i]).append(strings[3]).append(itemName).toString();
               }

               return (new StringBuffer(strings[4])).append(this.errorText).append(strings[5]).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * Phase 4 ignores item ids: while level is at most maxLevel it raises the first counter below
    * its limit, e.g. counts 3,1 with limits 3,2 raise the second to 2 and return the errorText
    * text.
    */
   public final String describeLimited(int level) {
      if(this.phase == 4 && level <= this.maxLevel) {
         for(int i = 0; i < this.counts.length; ++i) {
            if(this.counts[i] < this.limits[i]) {
               ++this.counts[i];
               if(this.counts[i] < this.limits[i]) {
                  return (new StringBuffer(strings[6])).append(this.counts[i]).append(strings[2]).append(this.limits[i]).append(strings[3]).toString();
               }

               return (new StringBuffer(strings[4])).append(this.errorText).append(strings[5]).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * State 1 yields message and suffix joined by strings[7]; state 2 lists counters by phase; any
    * other state yields "".
    */
   public final String describeState() {
      String result = "";
      if(this.state == 1) {
         result = (new StringBuffer(String.valueOf(this.message))).append(strings[7]).append(this.suffix).toString();
      } else if(this.state == 2) {
         switch(this.phase) {
         case 0:
            // Phase 0 names each entry from GameResources.slots, phase 2 uses LabelItem.names and
            // phase 4 shows only the first counter; ids or altIds must be non-empty here.
            String text = (new StringBuffer(String.valueOf(GameResources.slots[this.ids[84 - 84 ^ 0]].name))).append(strings[8]).append(this.counts[0]).append(strings[2]).append(this.limits[106 - 106 ^ 0]).toString();

            for(int i = 1; i < this.ids.length; ++i) {
               text = (new StringBuffer(String.valueOf(text))).append(strings[7]).append(GameResources.slots[this.ids[i]].name).append(strings[8]).append(this.counts[i]).append(strings[2]).append(this.limits[i]).toString();
            }

            result = (new StringBuffer(String.valueOf(text))).append(strings[7]).append(this.suffix).toString();
            break;
         case 1:
         case 3:
         default:
            break;
         case 2:
            String altText = (new StringBuffer(String.valueOf(LabelItem.names[this.altIds[0]]))).append(strings[8]).append(this.altCounts[161 - 161 ^ 0]).append(strings[2]).append(this.altLimits[0]).toString();

            for(int i = 1; i < this.altIds.length; ++i) {
               altText = (new StringBuffer(String.valueOf(altText))).append(strings[7]).append(LabelItem.names[this.altIds[i]]).append(strings[8]).append(this.altCounts[i]).append(strings[2]).append(this.altLimits[i]).toString();
            }

            result = (new StringBuffer(String.valueOf(altText))).append(strings[7]).append(this.suffix).toString();
            break;
         case 4:
            result = (new StringBuffer(String.valueOf((new StringBuffer(strings[9])).append(this.counts[452 - 452 ^ 0]).append(strings[2]).append(this.limits[0]).toString()))).append(strings[7]).append(this.suffix).toString();
         }
      }

      return result;
   }

   public final boolean isFirstPhase() {
      return this.phase == 0;
   }

   public final boolean isOpen() {
      // 889 - 888 != 0 is true, so this returns true only in phase 4.
      return this.phase == 4?889 - 888 != 0:0 != 0;
   }

   public final boolean isActive() {
      return this.state == 2;
   }

   /**
    * Gives back 1 to 5 unchanged and 0 for any other input.
    */
   private static int remapIndex(int value) {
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

   // Unpacks length-prefixed entries from the packed text into target, starting at offset.
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      // Positions 0, 7 and 14 share one mask, since the mask is picked by position modulo 7 and
      // XORed with key.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 1900;
            break;
         case 1:
            mask = 0xe878;
            break;
         case 2:
            mask = 0xe877;
            break;
         case 3:
            mask = 0x9f;
            break;
         case 4:
            mask = 0x7902;
            break;
         case 5:
            mask = 0x43eb;
            break;
         default:
            mask = 52004;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Each unmasked length char is followed by that many chars of text, interned into target
      // from offset on.
      for(int entry = offset; pos < chars.length; ++entry) {
         char length = chars[pos++];
         target[entry] = (new String(chars, pos, length)).intern();
         pos += length;
      }
   }

   public static void cinitclone() {
      // Ten slots, one for each of strings[0] to strings[9] used above.
      strings = new String[10];
      decodeStrings("", 9742, strings, 0);
      "".toCharArray()[2] ^= 21860;
      int i = 0x3f48 << 16 | 18327;
   }

   public static void clears() {
   }
}

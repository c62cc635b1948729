/*
 * Applies the menu's current selection to MapScreen. The tab, mode and chosen index come from the
 * shared owner of MainMenuAction. Tab 1 picks a held item. Tab 0 puts a group record into one of
 * three entry slots. Some modes first require MapScreen.typeFlagE and otherwise open a dialog
 * instead.
 */
package game.dorrara5;

import f.Static;

public final class ItemSelector implements Action {
   public final MainMenuAction state;
   private static String[] strings;

   public ItemSelector(MainMenuAction scroller) {
      this.state = scroller;
   }

   public final void execute() {
      // In debug mode the owner's cooldown is forced to 5 before any selection is handled.
      if(Game.debugMode) {
         this.state.owner.cooldown = (byte)5;
      }

      if(this.state.owner.tab == 1) {
         // An index of -1 means nothing is chosen, and indices past the last item are ignored.
         // With 3 items, only 0 to 2 pass.
         if(this.state.owner.selectedIndex == -1 || this.state.owner.selectedIndex > MapScreen.items.size() - 1) {
            return;
         }

         // Mode 1 cannot take an item until typeFlagE is set; the dialog with ResetAction8 is
         // shown instead.
         if(this.state.owner.mode == 1 && !MapScreen.typeFlagE) {
            Game.showDialog(strings[0], new ResetAction8(this));
            return;
         }

         MapScreen.heldItem = (ItemInfo2)MapScreen.items.elementAt(this.state.owner.selectedIndex);
         return;
      }

      if(this.state.owner.tab == 0 && MapScreen.groups.size() > 0) {
         // Modes 0, 2 and 3 take the else branch and store the record as selectedEntry directly.
         // Mode 4 sorts by template category, and the remaining modes sort by record index.
         if(this.state.owner.mode != 0 && this.state.owner.mode != 2 && this.state.owner.mode != 3) {
            if(this.state.owner.mode == 4) {
               ItemRecord record = (ItemRecord)MapScreen.groups.elementAt(this.state.owner.selectedGroup);
               ItemTemplate template = Resources.findEntry(record.index);
               // The range check runs before the extra check, so a category matching both goes to
               // selectedEntry. A category matching neither changes nothing.
               if(MapScreen.isRangeKind(template.category)) {
                  MapScreen.selectedEntry = record;
                  return;
               }

               if(MapScreen.isExtraKind(template.category)) {
                  MapScreen.secondEntry = record;
                  return;
               }
            } else {
               // Modes other than 0 to 4 show the dialog with ResumeAction3 while typeFlagE is
               // unset.
               if(!MapScreen.typeFlagE) {
                  Game.showDialog(strings[0], new ResumeAction3(this));
                  return;
               }

               ItemRecord record = (ItemRecord)MapScreen.groups.elementAt(this.state.owner.selectedGroup);
               // The first matching test wins: numeric keys go to thirdEntry, then low keys to
               // secondEntry, then action keys to selectedEntry.
               if(MapScreen.isNumericKey(record.index)) {
                  MapScreen.thirdEntry = record;
                  return;
               }

               if(MapScreen.isLowKey(record.index)) {
                  MapScreen.secondEntry = record;
                  return;
               }

               if(MapScreen.isActionKey(record.index)) {
                  MapScreen.selectedEntry = record;
                  return;
               }
            }
         } else {
            MapScreen.selectedEntry = (ItemRecord)MapScreen.groups.elementAt(this.state.owner.selectedGroup);
         }
      }

   }

   /**
    * Returns its argument for 1 to 5 and 0 for anything else, so flagFor(4) is 4 and flagFor(9) is
    * 0.
    */
   private static int flagFor(int value) {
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

   // Decodes the packed string table: each entry is a length char followed by its chars.
   private static void decodeStrings(String encoded, int seed, String[] out, int index) {
      char[] chars = encoded.toCharArray();
      int pos = 0;

      int len;
      int key;
      for(len = chars.length; pos < len; ++pos) {
         switch(pos % 7) {
         case 0:
            key = 24168;
            break;
         case 1:
            key = 40169;
            break;
         case 2:
            key = 21433;
            break;
         case 3:
            key = 39363;
            break;
         case 4:
            key = 63968;
            break;
         case 5:
            key = 23827;
            break;
         default:
            key = 10970;
         }

         // The key cycles every 7 positions and is combined with the seed, so position 8 uses the
         // same key as position 1.
         chars[pos] ^= seed ^ key;
      }

      pos = 0;

      // Each entry is one length char followed by that many chars; index advances once per entry,
      // so out needs a slot for every entry.
      for(; pos < chars.length; ++index) {
         len = chars[pos++];
         out[index] = (new String(chars, pos, len)).intern();
         pos += len;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 26309, strings, 0);
      int packed = 6598 << 16 | 5036;
   }

   public static void clears() {
   }

   static {
      // The class is registered under id 174 before its string table is filled.
      Static.regClass(174);
      cinitclone();
   }
}

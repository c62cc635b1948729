/*
 * Copies the current menu selection held in state.owner into MapScreen's shared static selection
 * fields. On tab 1 a slot from MapScreen.slots becomes focusedSlot; on tab 0 a record from
 * MapScreen.items becomes selectedEntry, secondEntry or thirdEntry, depending on category and on
 * the entry's resource type or id range. Some category paths need MapScreen.soundOn and otherwise
 * show a decoded message with a follow-up action instead of selecting. In auto mode stateCode is
 * set to 5 first, whichever branch follows.
 */
package game.dorrara8;

import j.Static;

public final class GameStateUpdater implements Action {

   public final MenuBuilder state;
   private static String[] strings;

   static {
      Static.regClass(174);
      cinitclone();
   }

   public GameStateUpdater(MenuBuilder state) {
      this.state = state;
   }

   public final void run4() {
      if (GameCanvas.autoMode) {
         this.state.owner.stateCode = 5;
      }

      // The upper bound keeps elementAt in range and -1 means no slot; with 4 slots only indices 0
      // to 3 pass.
      if(this.state.owner.tab == 1 && this.state.owner.slotIndex != -1 && this.state.owner.slotIndex <= MapScreen.slots.size() - 1) {
         // Category 1 on tab 1 is blocked while soundOn is false; ExitAction3 gets this so it can
         // reach state.
         if(this.state.owner.category == 1 && !MapScreen.soundOn) {
            GameCanvas.showMessage(strings[0], new ExitAction3(this));
            return;
         }

         MapScreen.focusedSlot = (GameItem)MapScreen.slots.elementAt(this.state.owner.slotIndex);
      } else if(this.state.owner.tab == 0 && MapScreen.items.size() > 0) {
         // Categories 0, 2 and 3 take the else branch and select the item directly.
         if(this.state.owner.category != 0 && this.state.owner.category != 2 && this.state.owner.category != 3) {
            if(this.state.owner.category == 4) {
               RecordEntry entry = (RecordEntry)MapScreen.items.elementAt(this.state.owner.itemIndex);
               ResourceEntry info = Resources.findEntryById(entry.id);
               // Checks run in order, so a type passing isValidEntry never reaches
               // isTargetCategory; a type passing neither leaves every selection unchanged.
               if(MapScreen.isValidEntry(info.type)) {
                  MapScreen.selectedEntry = entry;
                  return;
               }

               if(MapScreen.isTargetCategory(info.type)) {
                  MapScreen.secondEntry = entry;
                  return;
               }
            } else {
               // Every category other than 0, 2, 3 and 4 lands here, including 1 and negative
               // values.
               if(!MapScreen.soundOn) {
                  GameCanvas.showMessage(strings[0], new StateUpdater(this));
                  return;
               }

               RecordEntry entry = (RecordEntry)MapScreen.items.elementAt(this.state.owner.itemIndex);
               // Ranges are tested third, second, first; an id in several ranges goes to the first
               // match in that order, and an id in none changes nothing.
               if(MapScreen.isThirdRange(entry.id)) {
                  MapScreen.thirdEntry = entry;
                  return;
               }

               if(MapScreen.isSecondRange(entry.id)) {
                  MapScreen.secondEntry = entry;
                  return;
               }

               if(MapScreen.isFirstRange(entry.id)) {
                  MapScreen.selectedEntry = entry;
               }
            }
         } else {
            MapScreen.selectedEntry = (RecordEntry)MapScreen.items.elementAt(this.state.owner.itemIndex);
         }
      }

   }

    /**
     * Returns idx for 1 to 5 and 0 for anything else.
     */
    private static int selectConstant(int idx) {
        switch (idx){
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

   // XOR-decodes the packed data; each entry is a length char followed by that many chars.
   private static void decodeStrings(String data, int seed, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; ++pos) {
         int[] keys = new int[]{24168, 40169, 21433, 39363, 63968, 23827, 10970};
         chars[pos] = ((char)(chars[pos] ^ ((char)(seed ^ keys[pos % 7]))));
      }

      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         int length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void cinitclone(){
      // One slot, shared by both soundOn message branches in run4.
      strings = new String[1];
      decodeStrings("", 26309, strings, 0);
      "".toCharArray()[3] ^= 31340;
      int mixed = 6598 << 16 | 5036;
   }

   public static void clears() {
   }

}

/*
 * Handles the tile under the map's cursor. It refreshes the map and stops if the map is busy. It
 * then takes the UnitData at the cursor from Game.display.effects2 and looks up an ItemTemplate by
 * its spriteIndex. With no template and a ready player, it draws the strings[0] label at the
 * cursor's 18 px cell. Otherwise it opens the debugMode dialog with a BuyQuantityAction and makes
 * it the active dialog.
 */
package game.dorrara;

import b.Static;

public final class SelectTileTask implements Action {

   public final GameState map;
   private static String[] strings;

   static {
      Static.regClass(271);
      cinitclone();
   }


   public SelectTileTask(GameState map){
      this.map = map;
   }

   public final void perform() {
      this.map.refresh();
      if(GameState.isBusy(this.map)) {
         return;
      }

      // The cursor indexes effects2 directly, and the cast requires that element to be a UnitData.
      UnitData unit = (UnitData)Game.display.effects2.elementAt(this.map.cursor);
      int qty = 0;
      int limit = 0;

      ItemTemplate item;
      // limit takes the template's count, and qty serves only as a flag that a template was found.
      if((item = ItemTemplate.findByTypeId(unit.spriteIndex))!=null){
         limit = item.count;
         qty = 1;
         
      }
      // With no template and a player that is not ready, the dialog still opens, with limit 0.
      if(qty==0 && Game.display.player.isReady()) {
         GameState.drawLabel(this.map, strings[0], this.map.cursor % this.map.columns * 18, this.map.cursor / this.map.columns * 18);
        
         } else {
         UnitData entry = Resources.findEntry(unit.spriteIndex);
         Game.debugMode.setup(strings[1], new BuyQuantityAction(this, entry, unit,limit), 1, 4, true);
         Game.activeDialog = Game.debugMode;
      }
   }

   // maps 1..5 to itself and anything else to 0
   private static int smallIndex(int value) {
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

   // XOR-decodes length-prefixed strings into target, starting at offset
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 2867;
               break;
            case 1:
               mask = 21798;
               break;
            case 2:
               mask = 13131;
               break;
            case 3:
               mask = 20497;
               break;
            case 4:
               mask = 59731;
               break;
            case 5:
               mask = 54624;
               break;
            default:
               mask = 60810;
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Two entries: the label text and the dialog title.
      strings = new String[2];
      decodeStrings("", 49738, strings, 0);
      "".toCharArray()[22] ^= 30345;
      int i = 21310 << 16 | 26539;
   }

   public static void clears() {}

}

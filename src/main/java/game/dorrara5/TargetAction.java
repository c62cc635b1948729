/*
 * Picks an enemy entry for a Board2 slot and asks the player to confirm it. execute refreshes the
 * board, stops if the board is locked, and chooses an ItemInfo2 from Game.display.enemies. It
 * shows a board message instead when the player is at the limit or short of gold. Otherwise it
 * opens a confirm dialog whose CommandAction2 carries the sprite and the chosen item. The seven
 * message strings come from the table that cinitclone builds after the static block passes 24 to
 * Static.regClass.
 */
package game.dorrara5;

import f.Static;

public final class TargetAction implements Action {
   public final Board2 target;
   private final int index;
   private static String[] strings;

   static {
      Static.regClass(24);
      cinitclone();
   }

   public TargetAction(Board2 target, int index) {
      this.target = target;
      this.index = index;
   }

   public final void execute() {
      this.target.refresh();
      if(Board2.isLocked(this.target)) {
         return;
      }
      ItemInfo2 selected = null;
      // matchCount starts at 0 and counts the enemies whose sprite originX equals index.
      int matchCount = 807 - 365 ^ 0x1ba;
      // 0x150 ^ 0xfffffeaf is -1, so an index of -1 selects by list position rather than by
      // originX.
      if(this.index != (0x150 ^ 0xfffffeaf)) {
         int size = Game.display.enemies.size();
         for (int i = 390 - 258 ^ 0x84; i < size; i++) {
            ItemInfo2 item = (ItemInfo2)Game.display.enemies.elementAt(i);
            SpriteData sprite = Resources.findSpriteByMark(item.templateId);
            if(sprite.originX == this.index) {
               // target.mapWidth is used as an ordinal among the matches: with mapWidth 2 the
               // third matching enemy is chosen. If there are fewer matches than that, the loop
               // ends with selected still null.
               if(matchCount == this.target.mapWidth) {
                  selected = item;
                  break;
               }
               matchCount++;
            }
         }
      } else {
         // With index -1, mapWidth is used directly as the position in the enemy list.
         selected = (ItemInfo2)Game.display.enemies.elementAt(this.target.mapWidth);
      }

      // The limit is 42 times player.facing. This check runs before selected is read, so a null
      // selection is not touched on this path.
      if(Game.display.player.countActive() >= (394 - 352) * Game.display.player.facing) {
         // Shows message entry 0 in the slot's 18-pixel grid cell, at column mapWidth % columns
         // and row mapWidth / columns; mapWidth 6 with 4 columns gives (36, 18).
         Board2.placeItem(this.target, strings[384 - 237 - (213 - 66)], this.target.mapWidth % this.target.columns * (961 - 463 ^ 0x1e0), this.target.mapWidth / this.target.columns * (174 - 156));
         return;
      }
      SpriteData sprite = Resources.findSpriteByMark(selected.templateId);
      // A timer value above player.gold shows entry 1 in the same cell.
      if(sprite.timer > Game.display.player.gold) {
         Board2.placeItem(this.target, strings[816 - 267 ^ 0xc3 ^ (988 - 415 ^ 0xda)], this.target.mapWidth % this.target.columns * (935 - 917), this.target.mapWidth / this.target.columns * (0x1fc ^ 0x1ee));
         return;
      }
      String message;
      // Phase 0 builds entry 2, name, entry 3, timer, entry 4; any other phase builds entry 5,
      // name, entry 3, timer, entry 6.
      if(sprite.phase == 0) {
         message = (new StringBuffer(String.valueOf(strings[(0x240 ^ 0x39c) - (0x12c ^ 0xf6)]))).append(sprite.name).append(strings[958 - 122 ^ 0xa6 ^ (0x39a ^ 0x7b)]).append(sprite.timer).append(strings[407 - 175 - (762 - 667) ^ (322 - 73 ^ 0x74)]).toString();
      } else {
         message = (new StringBuffer(String.valueOf(strings[788 - 771 - (247 - 26 ^ 0xd1)]))).append(sprite.name).append(strings[(0x25a ^ 0xd4) - (544 - 288 ^ 0x79) ^ (0x15c ^ 0x4a)]).append(sprite.timer).append(strings[1432 - 895 - (1012 - 718) ^ 1135 - 890]).toString();
      }
      // execute itself changes no gold; this action, the sprite and the chosen item go to the
      // CommandAction2 given to showConfirm.
      Game.showConfirm(message, new CommandAction2(this, sprite, selected));
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int codeForAction(int code) {
      switch(code) {
      case 1:
         return 358 - 245 ^ 0x70;
      case 2:
         return 465 - 310 ^ 0x99;
      case 3:
         return 523 - 286 ^ 0xee;
      case 4:
         return 0x2e1 ^ 0x2e5;
      case 5:
         return 0x287 ^ 0x282;
      default:
         return 538 - 429 ^ 0x6d;
      }
   }

   // XOR-decodes a packed table of length-prefixed strings into out, starting at offset
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      // The chars are XORed with a mask that cycles by pos % 7, then read as length-prefixed
      // records that are interned into out from offset onward.
      char[] chars = data.toCharArray();
      for (int pos = 211 - 211; pos < chars.length; pos++) {
         int mask;
         switch(pos % (569 - 80 ^ 0x1ee)) {
         case 0:
            mask = 4042 - 799;
            break;
         case 1:
            mask = 13553 - 310 ^ 0xe9;
            break;
         case 2:
            mask = 0x188 ^ 0xa700;
            break;
         case 3:
            mask = 21739 - 119 ^ 0x1a7;
            break;
         case 4:
            mask = 53992 - 846;
            break;
         case 5:
            mask = 10253 - 405;
            break;
         default:
            mask = 0x163 ^ 0xbac6;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 454 - 43 ^ 0x19b;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // 96 ^ 103 gives 7 slots, which covers indices 0 to 6 read by execute.
      strings = new String[526 - 430 ^ (0x3e8 ^ 0x38f)];
      // The start offset is 47 ^ 47 = 0.
      decodeStrings("", (54418 - 144 ^ 0x100) - (0x158 ^ 0xd3) ^ (541 - 344 ^ 0x1bb), strings, 766 - 653 - (191 - 125) ^ (863 - 487 ^ 0x157));
      int packed = 30089 - 624 << (666 - 162 ^ 0x1e8) | 7308 - 605;
   }

   public static void clears() {
   }
}

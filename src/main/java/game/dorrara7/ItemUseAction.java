/*
 * Command that tries to use an item picked on a grid. It chooses a candidate from
 * GameState.display.candidates and shows a refusal message when the player's MP or bonusTimer
 * check fails. Otherwise it builds a cost prompt and hands it to GameState.showPrompt with an
 * ItemPickupTask. Texts come from a seven-entry table filled once by the static block after
 * Static.regClass(24). target.mapWidth serves as the selected cell index, both for choosing the
 * candidate and for placing messages.
 */
package game.dorrara7;

import h.Static;

public final class ItemUseAction implements Command2 {
   public final GameContext target;
   private final int itemIndex;
   private static String[] stringTable;

   static {
      Static.regClass(24);
      cinitclone();
   }

   public ItemUseAction(GameContext target, int itemIndex) {
      this.target = target;
      this.itemIndex = itemIndex;
   }

   public final void run3() {
      this.target.refresh();
      // refresh runs first in every case; the rest is skipped while the target reports busy.
      if (!GameContext.isBusy(this.target)) {
         ItemInfo5 item = null;
         int index = (807 - 365) ^ 442;
         int i;
         // An itemIndex of -1 means no group filter, and the else branch takes the candidate
         // directly at position mapWidth.
         if (this.itemIndex != (0x150 ^ 0xfffffeaf)) {
            int j = GameState.display.candidates.size();

            // Counts only candidates whose catalog group equals itemIndex and stops at the
            // mapWidth-th match (0-based). For example, with matches at positions 1, 4 and 6 and
            // mapWidth 1, the candidate at position 4 is chosen.
            for (i = 390 - 258 ^ 0x84;
               i < j;
               i++
            ) {
               ItemCatalog catalog;
               ItemInfo5 candidate;
               if ((catalog = GameAssets.findMapLayer((candidate = (ItemInfo5)GameState.display.candidates.elementAt(i)).templateId)).group
                  == this.itemIndex) {
                  if (index == this.target.mapWidth) {
                     item = candidate;
                     break;
                  }

                  index++;
               }
            }
         } else {
            item = (ItemInfo5)GameState.display.candidates.elementAt(this.target.mapWidth);
         }

         ItemInfo5 candidate = item;
         // Refuses when current MP is at least 42 times maxMp, showing table entry 0.
         if (GameState.display.player.getCurrentMp() >= (394 - 352) * GameState.display.player.maxMp) {
            // The message position treats mapWidth as a cell in a grid engine cells wide with
            // 18-pixel cells. For example, mapWidth 7 and engine 4 give column 3, row 1, drawn at
            // (54, 18).
            GameContext.showTextAt(
               this.target,
               stringTable[384 - 237 - (213 - 66)],
               this.target.mapWidth % this.target.engine * (961 - 463 ^ 0x1e0),
               this.target.mapWidth / this.target.engine * (174 - 156)
            );
         } else {
            ItemCatalog catalog;
            // Second refusal, when the catalog cost exceeds the player's bonusTimer; it shows
            // table entry 1 at the same grid position.
            if ((catalog = GameAssets.findMapLayer(item.templateId)).cost > GameState.display.player
               .bonusTimer) {
               GameContext.showTextAt(
                  this.target,
                  stringTable[816 - 267 ^ 0xc3 ^ (988 - 415 ^ 0xda)],
                  this.target.mapWidth % this.target.engine * 18,
                  this.target.mapWidth / this.target.engine * (0x1fc ^ 0x1ee)
               );
            } else {
               String text = null;
               // Kind 0 concatenates entry 2, name, entry 3, cost, entry 4; any other kind uses
               // entry 5, name, entry 3, cost, entry 6.
               text = catalog.kind == 0
                  ? new StringBuffer(stringTable[(0x240 ^ 0x39c) - (0x12c ^ 0xf6)])
                     .append(catalog.itemName)
                     .append(stringTable[958 - 122 ^ 0xa6 ^ (0x39a ^ 0x7b)])
                     .append(catalog.cost)
                     .append(stringTable[407 - 175 - (762 - 667) ^ (322 - 73 ^ 0x74)])
                     .toString()
                  : new StringBuffer(stringTable[788 - 771 - (247 - 26 ^ 0xd1)])
                     .append(catalog.itemName)
                     .append(stringTable[(0x25a ^ 0xd4) - (544 - 288 ^ 0x79) ^ (0x15c ^ 0x4a)])
                     .append(catalog.cost)
                     .append(stringTable[1432 - 895 - (1012 - 718) ^ 1135 - 890])
                     .toString();
               // The task is given this action, the catalog entry and the chosen candidate;
               // nothing is deducted in this method.
               GameState.showPrompt(text, new ItemPickupTask(this, catalog, candidate));
            }
         }
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int resolveUseFlag(int i) {
      switch (i) {
         case 1:
            return 358 - 245 ^ 0x70;
         case 2:
            return 465 - 310 ^ 0x99;
         case 3:
            return 523 - 286 ^ 0xee;
         case 4:
            return 0x2e1 ^ 741;
         case 5:
            return 0x287 ^ 0x282;
         default:
            return 538 - 429 ^ 0x6d;
      }
   }

   // XORs each char with a position-dependent key, then splits length-prefixed entries into the table.
   private static void decodeStrings(String hex, int seed, String[] target, int startIdx) {
      char[] chars = hex.toCharArray();
      int i = 364 ^ 364;

      while (i < chars.length) {
         int key;
         // The key repeats every 7 chars.
         switch (i % (569 - 80 ^ 0x1ee)) {
            case 0:
               key = 4042 - 799;
               break;
            case 1:
               key = 13553 - 310 ^ 0xe9;
               break;
            case 2:
               key = 0x188 ^ 0xa700;
               break;
            case 3:
               key = 21739 - 119 ^ 0x1a7;
               break;
            case 4:
               key = 53992 - 846;
               break;
            case 5:
               key = 10253 - 405;
               break;
            default:
               key = 0x163 ^ 0xbac6;
         }

         chars[i] ^= seed ^ key;
         i++;
      }

      // Entries are stored from startIdx upward, so the input must hold no more entries than the
      // table has slots past startIdx, or the store throws ArrayIndexOutOfBoundsException.
      int idx = 454 - 43 ^ 0x19b;
      int outIndex = startIdx;

      while (idx < chars.length) {
         int len = chars[idx];
         ++idx;
         target[outIndex] = new String(chars, idx, len).intern();
         idx += len;
         ++outIndex;
      }
   }

   public static void cinitclone() {
      // Seven slots, filled from index 0, covering entries 0 to 6 read by run3.
      stringTable = new String[(526 - 430) ^ (0x3e8 ^ 0x38f)];
      decodeStrings(
         "", (54418 - 144 ^ 0x100) - (0x158 ^ 0xd3) ^ (541 - 344 ^ 0x1bb), stringTable, 766 - 653 - (191 - 125) ^ (863 - 487 ^ 0x157)
      );
      "".toCharArray()[295 - 118 ^ 0xb9] ^= 31862 - 469 ^ 0xd6;
      int v = 30089 - 624 << (666 - 162 ^ 0x1e8) | 7308 - 605;
   }

   public static void clears() {
   }
}

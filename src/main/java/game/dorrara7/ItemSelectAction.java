/*
 * Handles a press on the inventory grid by turning the cursor position into an item index and
 * acting on it by the current action code. Code 22 shows details and code 23 uses or picks the
 * item. Columns 0 to 2 address active items followed by pending slots; columns 3 and beyond
 * address effects or drop-list entries at index minus 3.
 */
package game.dorrara7;

import h.Static;

public final class ItemSelectAction implements Command2 {
   private GameContext engine;
   private static String[] strings;

   public ItemSelectAction(GameContext engine) {
      this.engine = engine;
   }

   public final void run3() {
      // Grid cell under the cursor, three cells per row
      int index = (this.engine.mapWidth / this.engine.engine) * 3 + (this.engine.mapWidth % this.engine.engine);
      if (this.engine.mapWidth % this.engine.engine < 3) {
         // Active items come first; indices past them fall into Walker.pending.
         if (index < CharacterSprite.activeItems.size()) {
            ItemInfo5 active = (ItemInfo5) CharacterSprite.activeItems.elementAt(index);
            if (GameContext.actions[GameContext.actionIndex] == 22) {
               GameState.display.renderer.showItemInfo(active.price);
            } else if (GameContext.actions[GameContext.actionIndex] == 23) {
               if (active.equipped) {
                  // An already equipped item only shows the stored message instead of being used.
                  GameState.showMessage(strings[0]);
               } else {
                  this.engine.useItem(active, (short) -1);
               }
            }
         } else {
            if (index >= CharacterSprite.activeItems.size() + Walker.pending.size()) {
               return;
            }

            if (GameContext.actions[GameContext.actionIndex] == 23) {
               ItemSlot slot = (ItemSlot) Walker.pending.elementAt(index - CharacterSprite.activeItems.size());
               // Pending slots pass only their subId, with no item object.
               this.engine.useItem((ItemInfo5) null, slot.subId);
            }
         }
      } else {
         // Selection is reset before any bounds check, so it happens even when the press then does
         // nothing.
         this.engine.resetSelection();
         if (GameContext.actions[GameContext.actionIndex] == 22 && index - 3 < CharacterSprite.effectList2.size()) {
            ItemInfo5 effect = (ItemInfo5) CharacterSprite.effectList2.elementAt(index - 3);
            GameState.display.renderer.showEffectInfo(effect.price);
         } else {
            // Action 22 past the effect list also ends up here and returns, because the action is
            // not 23.
            if (GameContext.actions[GameContext.actionIndex] != 23 || index - 3 >= this.engine.dropList.size()) {
               return;
            }

            ItemInfo5 item = null;
            ItemRecord record = null;
            // Drop entries are either ItemInfo5 objects or ItemRecord objects; a record passes its
            // code, while an item passes -1.
            if (this.engine.dropList.elementAt(index - 3) instanceof ItemInfo5) {
               item = (ItemInfo5) this.engine.dropList.elementAt(index - 3);
            } else {
               record = (ItemRecord) this.engine.dropList.elementAt(index - 3);
            }

            this.engine.pickItem(item, record != null ? record.code : (short) -1, 0, false);
         }
      }

   }

   private static int clampIndex(int value) {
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

   // Unmasks the packed data and splits it into length-prefixed strings stored from offset on
   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 65367;
            break;
         case 1:
            mask = 6793;
            break;
         case 2:
            mask = 21032;
            break;
         case 3:
            mask = 15590;
            break;
         case 4:
            mask = 2134;
            break;
         case 5:
            mask = 64176;
            break;
         default:
            mask = 2538;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   static {
      // Registers the class with id 100 and fills strings, whose one slot holds the equipped-item
      // message.
      Static.regClass(100);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      strings = new String[1];
      decode("", 57556, strings, 0);
      "".toCharArray()[4] ^= 32546;
      int mask = 24529 << 16 | 23030;
   }
}

/*
 * Handles a selection in a unit's list of item layers. After resetting the unit, it either shows a
 * refusal message while the player still holds items, or maps the unit's cursor to a layer and
 * asks for confirmation with a LeaveAction. The cursor counts only visible layers whose weapon
 * type equals ActorSprite2.actionIndex, so the method finds the layer by walking the shared layer
 * list.
 */
package dorrara.game;

import i.Static;

public final class UnitSelectAction implements MenuAction {
   private ActorSprite2 unit;
   private static String[] strings;

   static {
      Static.regClass(99);
      cinitclone();
   }

   public UnitSelectAction(ActorSprite2 unit) {
      super();
      this.unit = unit;
   }

   public final void perform() {
      unit.reset();
      // This bound uses the whole list size, so a cursor inside it may still match no visible
      // layer; in that case nothing is shown.
      if (unit.cursor >= GameResources.itemLayers.size()) {
         return;
      }

      if (Game.display.player.hasItems()) {
         // Shows the first decoded string and stops.
         Game.showMessage(strings[1557 - 831 - (1072 - 299 ^ 0x1d3)]);
      } else {
         CharacterData layer;
         int visibleIndex = 495 - 495;
         int size = GameResources.itemLayers.size();

         // Example: for layers [match, hidden, match] and cursor 1, the hidden layer is skipped
         // and the layer at list index 2 is chosen.
         for (int i = 216 - 65 ^ 0x97; i < size; i++) {
            if ((layer = (CharacterData)GameResources.itemLayers.elementAt(i)).weaponType == ActorSprite2.actionIndex && layer.visible) {
               if (visibleIndex == unit.cursor) {
                  CharacterData selected = (CharacterData)GameResources.itemLayers.elementAt(i);
                  // The prompt uses the second decoded string and hands the chosen layer to the
                  // LeaveAction.
                  Game.showPrompt(
                     strings[(768 - 66 ^ 0x6b) - (531 - 339 ^ 0x197) ^ 956 - 573], new LeaveAction(this, selected)
                  );
                  return;
               }

               visibleIndex++;
            }
         }
      }
   }

   private static int mapCode(int val) {
      switch (val) {
         case 1:
            return 715 - 329 ^ 0x183;
         case 2:
            return 0x2e8 ^ 0x2ea;
         case 3:
            return 26 - 23;
         case 4:
            return 91 - 87;
         case 5:
            return 353 - 348;
         default:
            return 323 - 33 ^ 0x122;
      }
   }

   // XOR-decodes the data, then splits it into length-prefixed strings.
   private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
      // Each character is combined with the seed and a position-based key, cycling every seven
      // characters. The decoded text is then cut into strings, each preceded by its length, and
      // these fill target from offset onward.
      char[] data = encoded.toCharArray();

      for (int i = 841 - 841; i < data.length; i++) {
         int key;
         switch (i % (525 - 155 ^ 0x175)) {
            case 0:
               key = 1607 - 399;
               break;
            case 1:
               key = 0x389 ^ 0xcf5d;
               break;
            case 2:
               key = 12260 - 690;
               break;
            case 3:
               key = 28305 - 76 ^ 0xcb;
               break;
            case 4:
               key = 0x197 ^ 0x38a4;
               break;
            case 5:
               key = 45737 - 713;
               break;
            default:
               key = 35927 - 452 ^ 0x1b1;
         }

         data[i] = (char)(data[i] ^ seed ^ key);
      }

      int idx = 771 - 723 ^ 0x30;

      for (int slot = offset; idx < data.length; slot++) {
         int len = data[idx++];
         target[slot] = new String(data, idx, len).intern();
         idx += len;
      }
   }

   public static void cinitclone() {
      strings = new String[(0x1dc ^ 0x13b) - (444 - 119 ^ 0x1a0)];
      decodeStrings("", (0x13b ^ 0xad86) - (1052 - 718), strings, 0x190 ^ 0x15c ^ 1125 - 921);
      "".toCharArray()[504 - 309 ^ 0xce] ^= 24706 - 153 ^ 0x1b5;
      int mask = (11485 - 153 ^ 0xdd) << (0x2fd ^ 0x2ed) | 14153 - 282;
   }

   public static void clears() {
   }
}

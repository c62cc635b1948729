/*
 * Opens a GameWorld dialog that shows this action's label beside the first entry of a one-slot
 * string table. The static block passes 23 to Static.regClass, and cinitclone then allocates the
 * table and fills it through decodeStrings. Because of this order, the table exists before any
 * instance can run execute.
 */
package game.dorrara5;

import f.Static;

public final class LabelAction implements Action {
   private GameWorld owner;
   private final String label;
   private static String[] strings;

   static {
      Static.regClass(23);
      cinitclone();
   }

   public LabelAction(GameWorld owner, String label) {
      this.owner = owner;
      this.label = label;
   }

   public final void execute() {
      // Passes 1 as the second argument; the index expression reduces to 304 - 304 = 0.
      GameWorld.openDialog(this.owner, 724 - 723, this.label, strings[782 - 478 - (653 - 266 ^ 0xb3)]);
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int codeForLabel(int code) {
      switch(code) {
      case 1:
         return 0x3a6 ^ 0x3a7;
      case 2:
         return 0x2e1 ^ 0x2e3;
      case 3:
         return 219 - 216;
      case 4:
         return 0x1d8 ^ 0x1dc;
      case 5:
         return 45 - 40;
      default:
         return 0x397 ^ 0x397;
      }
   }

   // XOR-decodes a packed table of length-prefixed strings into out, starting at offset
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      // In the first pass each char is XORed with key ^ mask, where mask cycles through seven
      // values chosen by pos % 7, so the data must have been encoded with the same key.
      char[] chars = data.toCharArray();
      for (int pos = 257 - 257; pos < chars.length; pos++) {
         int mask;
         switch(pos % (0x1cf ^ 0x1c8)) {
         case 0:
            mask = 20391 - 463 ^ 0x28;
            break;
         case 1:
            mask = 0x10b ^ 0xa57;
            break;
         case 2:
            mask = 25271 - 849;
            break;
         case 3:
            mask = 56214 - 236 ^ 0x1cb;
            break;
         case 4:
            mask = 34026 - 358 ^ 0x16e;
            break;
         case 5:
            mask = 59279 - 315 ^ 0x19e;
            break;
         default:
            mask = 24156 - 985;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0x4a ^ 0x4a;
      int slot = offset;
      // In the second pass each record is one char holding a length followed by that many chars,
      // interned into the next out slot. Empty input writes nothing, a length running past the end
      // throws IndexOutOfBoundsException, and more records than slots throw
      // ArrayIndexOutOfBoundsException.
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // The size works out to (875 - 456) ^ 418 = 419 ^ 418 = 1.
      strings = new String[1377 - 502 - (604 - 496 ^ 0x1a4) ^ 687 - 269];
      // The start offset is 0x238 ^ 0x238 = 0.
      decodeStrings("", (62322 - 460 ^ 0x136) - (276 - 58 ^ 0x152) ^ 1033 - 877, strings, 0x2b6 ^ 0x8e ^ 1069 - 501);
      int packed = (0x171 ^ 0x7593) << (0x3d1 ^ 0x3c1) | 29705 - 581;
   }

   public static void clears() {
   }
}

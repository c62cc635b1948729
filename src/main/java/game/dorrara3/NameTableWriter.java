/*
 * When executed, switches from the current screen to WorldScene, hands three parallel arrays to
 * WorldScene's static fields, serializes them into one SaveStore record and then disconnects. The
 * record key comes from a one-slot string pool filled when the class loads.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class NameTableWriter implements Action {
   private final short[] ids;
   private final String[] labels;
   private final String[] names;
   private static String[] stringPool;

   /**
    * The screen argument is not kept.
    */
   public NameTableWriter(GameScreen screen, String[] names, short[] ids, String[] labels) {
      this.names = names;
      this.ids = ids;
      this.labels = labels;
   }

   public final void execute() {
      Game2.currentScreen = null;
      WorldScene.getInstance().show();
      // The constructor's names go to itemLabels and its labels go to itemNames.
      WorldScene.itemLabels = this.names;
      WorldScene.itemLevels = this.ids;
      WorldScene.itemNames = this.labels;
      String[] names = this.names;
      short[] ids = this.ids;
      String[] labels = this.labels;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         // Layout: a count byte, then for each entry a UTF name, a 16-bit id and a UTF label.
         // writeByte keeps only the low 8 bits, so 300 entries are recorded as 44. ids and labels
         // must be at least as long as names.
         out.writeByte(names.length);
         for(int i = 0x3c7 ^ 0x3c7; i < names.length; ++i) {
            out.writeUTF(names[i]);
            out.writeShort(ids[i]);
            out.writeUTF(labels[i]);
         }

         // Key index (0x2e3 ^ 0x235) ^ (0x12c ^ 0x1fa) = 0xd6 ^ 0xd6 = 0.
         SaveStore.writeRecord(stringPool[0x2e3 ^ 0x235 ^ (0x12c ^ 0x1fa)], buffer.toByteArray());
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      NetworkConnection.getInstance().disconnect();
   }

   static {
      Static.regClass(128);
      cinitclone();
   }

   public static void cinitclone() {
      // 785 ^ 784 = 1 slot, and decoding starts at offset 354 - 354 = 0.
      stringPool = new String[633 - 103 ^ 0x103 ^ 923 - 139];
      decodeStrings("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", (0x3d5 ^ 0x8bcb) - (0x13e ^ 0xb9) ^ (0x218 ^ 0x2fd), stringPool, (306 - 113 ^ 0x1a3) - (867 - 513));
      "".toCharArray()[0x26 ^ 0x27] ^= 19801 - 434;
      int marker = (862 - 161 ^ 0x25) << 755 - 739 | 23665 - 15 ^ 0x4c;
   }

   private static int pickValue(int value) {
      switch (value) {
         case 1:
            return 39 - 38;
         case 2:
            return 245 - 116 ^ 0x83;
         case 3:
            return 0x1bb ^ 0x1b8;
         case 4:
            return 619 - 232 ^ 0x187;
         case 5:
            return 793 - 788;
         default:
            return 387 - 387;
      }
   }

   // Each character is XOR-masked by position; the result holds length-prefixed strings.
   private static void decodeStrings(String encoded, int key, String[] pool, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0x88 ^ 0x88; pos < chars.length; ++pos) {
         int mask;
         // 0xce ^ 0xc9 = 7 masks cycle by position.
         switch(pos % (0xce ^ 0xc9)) {
            case 0:
               mask = 49771 - 400;
               break;
            case 1:
               mask = 0x18c ^ 0x1a24;
               break;
            case 2:
               mask = 46664 - 21 ^ 0xe2;
               break;
            case 3:
               mask = 1398 - 27 ^ 0xbe;
               break;
            case 4:
               mask = 20116 - 397;
               break;
            case 5:
               mask = 0x145 ^ 0xef97;
               break;
            default:
               mask = 1117 - 573;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 459 - 459;
      int index = offset;

      // Decoded chars [2, 'a', 'b', 1, 'c'] give pool[offset] = "ab" and pool[offset + 1] = "c";
      // the pool needs a slot for every string.
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         pool[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void clears() {
   }
}

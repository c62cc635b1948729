/*
 * When run, sends an int pair built from the item's bonus and the slot given at construction
 * through the PacketSender singleton, then shows a decoded message. The single message string is
 * decoded in the static initializer right after the class registers with Static. Nothing in run4
 * changes this object's fields, so each run sends the same pair.
 */
package game.dorrara8;

import j.Static;

public final class ConnectTask2 implements Action {

   private final GameItem source;
   private final int slot;
   private static String[] strings;

   static {
      Static.regClass(176);
      cinitclone();
   }

   public ConnectTask2(WindowListener owner, GameItem source, int slot) {
      this.source = source;
      this.slot = slot;
   }

   public final void run4() {
      // The first and last arguments are fixed at 0; only bonus and slot vary between instances.
      PacketSender.getInstance().sendIntPair(0, this.source.bonus, this.slot, 0);
      GameCanvas.showMessage(strings[0]);
   }

    /**
     * Returns idx for 1 to 5 and 0 for anything else.
     */
    private static int selectPort(int idx) {
        switch (idx) {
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
            int[] keys = new int[]{22970, 36937, 5578, 51474, 55528, 10459, 35591};
            // The mask is seed XOR the cycling key, and XOR undoes itself, so the same mask both
            // encodes and decodes a char.
            chars[pos] = ((char)(chars[pos] ^ ((char)(seed ^ keys[pos % 7]))));
        }

        int pos = 0;
        int slot = offset;
        // Each pass consumes one length char plus its payload; slot starts at offset, so out can
        // be filled from any starting index.
        while (pos < chars.length) {
            int length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    public static void cinitclone(){
        // One slot, matching the strings[0] read in run4.
        strings = new String[1];
        decodeStrings("", 63971, strings, 0);
        "".toCharArray()[19] ^= 29732;
        int mixed = 632 << 16 | 28042;
    }

     public static void clears(){}


}

/*
 * When run, compares the player's baseX with stat 1: a strictly smaller baseX shows a message,
 * otherwise a confirmation dialog is built from the decoded strings, the stat 1 value and
 * Resources.defaultLabel. ResetCreditAction and ResetHandler are the two responses, and each gets
 * this task so it can reach state. The strings are decoded once in the static initializer, right
 * after the class registers with Static.
 */
package game.dorrara8;

import j.Static;

public final class ConfirmTask implements Action {

   public final MenuBuilder2 state;
   private static String[] strings;

   static {
      // Registration comes before cinitclone, so strings is filled before any instance can run.
      Static.regClass(177);
      cinitclone();
   }

   public ConfirmTask(MenuBuilder2 state) {
      this.state = state;
   }

   public final void run4() {
      // Equal values take the confirm branch; only a strictly smaller baseX shows the plain
      // message.
      if(this.state.screen.player.baseX < this.state.screen.player.getStat(1)) {
         GameCanvas.showMessage(strings[0]);
      } else {
         GameCanvas.showConfirm((new StringBuffer(strings[1])).append(this.state.screen.player.getStat(1)).append(strings[2]).append(Resources.defaultLabel).toString(), new ResetCreditAction(this), new ResetHandler(this));
      }
   }

    /**
     * Returns idx for 1 to 5 and 0 for anything else.
     */
    private static int selectPrompt(int idx) {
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
            // The key index cycles with pos % 7, so pos 7 reuses keys[0] and pos 9 uses keys[2].
            int[] keys = new int[]{6873, 4225, 39246, 59940, 53030, 63923, 1099};
            chars[pos] = ((char)(chars[pos] ^ ((char)(seed ^ keys[pos % 7]))));
        }

        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // The length is the decoded char's value, so a prefix of 3 reads the next three chars
            // as one string and moves pos four places in all.
            int length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    public static void cinitclone(){
        // Three slots, matching the indices 0 to 2 read in run4.
        strings = new String[3];
        decodeStrings("", 1049, strings, 0);
        "".toCharArray()[23] ^= 11371;
        int mixed = 19384 << 16 | 3574;
    }

    public static void clears(){}


}

/*
 * Command that, when executed, shows a confirm prompt taken from its string table and hands it a
 * RemoveSlotCommand built from this action and its stored delay. The class registers itself and
 * fills its one-entry string table once, when the class is loaded.
 */
package game.dorrara2;

import c.Static;

public final class DelayedAction implements Command2 {
   public final GameContext world;
   /**
    * Passed unchanged to every RemoveSlotCommand this action builds.
    */
   private final int delay;
   private static String label, stringTable[];
    static {
        Static.regClass(231);
        // Runs after registration, so the table exists before any instance can call execute.
        cinitclone();
    }
   public DelayedAction(GameContext world, int delay) {
      this.world = world;
      this.delay = delay;
   }

   public final void execute() {    
      // The command only goes to the dialog here; whether and when it runs is up to
      // Game.showConfirm.
      Game.showConfirm(stringTable[0], new RemoveSlotCommand(this, this.delay));
   }

   public final void createCommand() {
      // The new command is discarded at once, so any effect comes from its constructor alone.
      new RemoveSlotCommand(this, this.delay);
   }
   
    private static int valueFor(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * Each char is XORed with xorKey combined with one of seven position keys picked by i % 7. The
     * result is then read as length-prefixed runs: a char gives the length of the string after it,
     * and each string is interned into dict starting at dictSize.
     */
    private static void decodeStrings(String encoded, int xorKey, String[] dict, int dictSize) {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int modKey;
            switch(i % 7) {
                case 0: modKey = 34685; break;
                case 1: modKey = 492; break;
                case 2: modKey = 11492; break;
                case 3: modKey = 44982; break;
                case 4: modKey = 30450; break;
                case 5: modKey = 36164; break;
                default: modKey = 33142; break;
            }
            chars[i] ^= xorKey ^ modKey;
        }
        int pos = 0;
        int idx = dictSize;
        while(pos < chars.length) {
            int len = chars[pos++];
            dict[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone() {
        DelayedAction.stringTable = new String[1];
        
        // decode the string table
        java.lang.String encoded = "";
        decodeStrings(encoded, 57941, DelayedAction.stringTable, 0);
        encoded.toCharArray()[12] ^= 23745;
        int packed = (23595 << 16) | 15372;
        
        DelayedAction.label = stringTable[0];
    }
    public static void clears() {}
}

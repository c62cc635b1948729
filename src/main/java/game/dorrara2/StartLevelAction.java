/*
 * Command that starts the battle view and closes the menu, but only when the player's indexTable
 * entry at index 20 is positive; otherwise it shows a message from its string table. The one-entry
 * table is filled once at class load, after registration.
 */
package game.dorrara2;

import c.Static;

public final class StartLevelAction implements Command2 {
   private GameScreen2 game;
   private static String[] stringTable;

   static {
      Static.regClass(230);
      cinitclone();
   }

   public StartLevelAction(GameScreen2 game) {
      this.game = game;
   }

   public final void execute() {
      // Both zero and negative values block the start, and in that case the menu stays open.
      if(this.game.player.indexTable[20] <= 0) {
         Game.showMessage(stringTable[0]);
      } else {
         this.game.battleView.start();
         Game.closeMenu();
      }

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
     * Same scheme as the other action classes with its own seven position keys: each char is XORed
     * with xorKey and the key picked by i % 7, then the chars are read as runs, where a length
     * char is followed by that many chars. Each run is interned into the table from dictSize
     * upward.
     */
    private static void decodeStrings(String encoded, int xorKey, String[] dict, int dictSize) {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int modKey;
            switch(i % 7) {
                case 0: modKey = 8367; break;
                case 1: modKey = 29281; break;
                case 2: modKey = 20685; break;
                case 3: modKey = 47722; break;
                case 4: modKey = 63999; break;
                case 5: modKey = 35449; break;
                default: modKey = 734; break;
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
        stringTable = new String[1];
        
        // decode the string table
        java.lang.String encoded = "";
        decodeStrings(encoded, 32838, stringTable, 0);
        encoded.toCharArray()[11] ^= 27421;
        int packed = (28563 << 16) | 26052;
    }
   public static void clears() {}
}

/*
 * Runs a panel with two TextEditor fields, one active at a time. tick swaps the active one on key
 * 2 or 8, shows the newly active label in the shared DialogScreen message and then ticks both.
 * Every key goes to both editors, and draw paints two captions decoded at class load.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class TradeHandler extends BasePanel {
   private final TextEditor leftButton;
   private final TextEditor rightButton;
   private static String[] labels;

   static {
      Static.regClass(284);
      cinitclone();
   }

   public TradeHandler(GameScene gameScene, TextEditor leftBtn, TextEditor rightBtn) {
      this.leftButton = leftBtn;
      this.rightButton = rightBtn;
   }

   /**
    * If both editors start inactive, the first press activates the left one.
    */
   public final void tick() {
      if(Game.isKeyPressed(2) || Game.isKeyPressed(8)) {
         if(this.leftButton.active) {
            this.leftButton.active = false;
            this.rightButton.active = true;
            DialogScreen.getInstance().message = this.rightButton.label;
         } else {
            this.leftButton.active = true;
            this.rightButton.active = false;
            DialogScreen.getInstance().message = this.leftButton.label;
         }
      }

      this.leftButton.tick();
      this.rightButton.tick();
   }

   public final void handleKey(int keyCode) {
      this.leftButton.handleKey(keyCode);
      this.rightButton.handleKey(keyCode);
   }

   public final void draw(Graphics g) {
      // labels needs two entries; cinitclone fills it in the static initializer.
      BitmapFont.mediumFont.drawString(g, labels[0], 10, 26, 0);
      BitmapFont.mediumFont.drawString(g, labels[1], 10, 61, 0);
      this.leftButton.paint(g);
      // This clip is never reset, so it also limits later drawing on g.
      g.setClip(0, 0, 140, 100);
      this.rightButton.paint(g);
   }

   private static int mapIndex(int code) {
      switch(code) {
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

   // XOR-decodes the input, then splits it into length-prefixed strings
   private static void decodeStrings(String input, int baseXor, String[] outputArray, int startIndex) {
      char[] chars = input.toCharArray();
      int i = 0;

      while(i < chars.length) {
         int currentIn;
         // The key cycles through seven constants by position i mod 7, each XORed with baseXor.
         switch(i % 7) {
         case 0:
            currentIn = 27910;
            break;
         case 1:
            currentIn = 798;
            break;
         case 2:
            currentIn = 10672;
            break;
         case 3:
            currentIn = 42205;
            break;
         case 4:
            currentIn = 11166;
            break;
         case 5:
            currentIn = 37597;
            break;
         default:
            currentIn = 56219;
         }

         chars[i] ^= baseXor ^ currentIn;
         ++i;
      }

      i = 0;
      int outIndex = startIndex;

      // Records are a length char and then that many chars; decoded chars 2,'a','b',1,'c' give
      // "ab" then "c" from startIndex.
      while(i < chars.length) {
         int len = chars[i];
         i += 1;
         outputArray[outIndex] = (new String(chars, i, len)).intern();
         i += len;
         ++outIndex;
      }

   }

   /**
    * Makes the two-slot labels array and decodes into it from slot 0.
    */
   public static void cinitclone() {
      labels = new String[2];
      decodeStrings("", 54192, labels, 0);
      "".toCharArray()[9] ^= 12845;
      int packed = 20055 << 16 | 10863;
   }

   public static void clears() {
   }
}

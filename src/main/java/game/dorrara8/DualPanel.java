/*
 * A widget that pairs two text editors with one focused at a time. update moves focus to the other
 * editor while key 2 or 8 is held and points the game screen's active key handler at the newly
 * focused editor, then updates both. onKey forwards each key to both editors. paint draws two
 * labels from the decoded string table and then both editors, setting a clip before the right one.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class DualPanel extends Widget2 {
   private final TextEditor left;
   private final TextEditor right;
   private static String[] stringTable;

   static {
      Static.regClass(279);
      cinitclone();
   }

   public DualPanel(TextEditor left, TextEditor right) {
      this.left = left;
      this.right = right;
   }

   public final void update() {
      // Switching keys move the focus to the other editor.
      if (GameCanvas.isKeyHeld(2) || GameCanvas.isKeyHeld(8)) {
         // When the left editor is not focused, including when neither is, the else branch gives
         // focus to the left one.
         if (this.left.focused) {
            this.left.focused = false;
            // 121 ^ 31 is 102, which is non-zero, so this is true.
            this.right.focused = (124 - 3 ^ 84 - 53) != 0;
            // The screen's key handler is switched together with the focus, so typed input goes to
            // the editor that now has it.
            GameScreen.getInstance().activeKeyHandler = this.right.keyHandler;
         } else {
            // 64 ^ 21 is 85, so this is true.
            this.left.focused = (85 - 21 ^ 361 - 340) != 0;
            this.right.focused = false;
            GameScreen.getInstance().activeKeyHandler = this.left.keyHandler;
         }
      }

      // Both editors are updated on every call, whichever one has focus.
      this.left.update();
      this.right.update();
   }

   public final void onKey(int key) {
      // The same key goes to the left editor first, then the right.
      this.left.keyPressed(key);
      this.right.keyPressed(key);
   }

   public final void paint(Graphics g) {
      // Anchor 0 is the same value the next call passes as a literal.
      byte anchor = 0;
      BitmapFont.fontMedium.drawString(g, stringTable[0], 10, 26, anchor);
      BitmapFont.fontMedium.drawString(g, stringTable[1], 10, 61, 0);
      this.left.paint(g);
      // Only the right editor is painted under this 140 by 100 clip; the left one uses whatever
      // clip was already set.
      g.setClip(0, 0, 140, 100);
      this.right.paint(g);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int mapIndex(int value) {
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

   // Unmasks the packed data and splits it into length-prefixed strings.
   private static void decodeStrings(String data, int seed, String[] target, int start) {
      char[] chars = data.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 49043;
               break;
            case 1:
               mask = 53030;
               break;
            case 2:
               mask = 30339;
               break;
            case 3:
               mask = 19871;
               break;
            case 4:
               mask = 26382;
               break;
            case 5:
               mask = 6342;
               break;
            default:
               mask = 10592;
         }

         chars[i] = (char)(chars[i] ^ seed ^ mask);
      }

      int pos = 0;

      // Reads one length character, then that many characters, and fills consecutive slots from
      // start.
      for (int index = start; pos < chars.length; index++) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   public static void cinitclone() {
      // Two slots for the two labels that paint reads at indices 0 and 1.
      stringTable = new String[2];
      decodeStrings("", 62192, stringTable, 0);
      "".toCharArray()[6] ^= 6405;
      int marker = 0x754c782e;
   }

   public static void clears() {
   }
}

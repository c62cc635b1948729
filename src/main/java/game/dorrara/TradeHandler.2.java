/*
 * Panel holding two text editors; it switches input focus between them and shows two decoded
 * labels. update toggles focus on key 2 or 8 and points FocusManager at the focused editor's input
 * before updating both editors, while each key press is passed to both editors.
 */
package game.dorrara;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class TradeHandler extends BasePanel {
   private final TextEditor right;
   private final TextEditor left;
   private static String[] strings;

   static {
      Static.regClass(284);
      cinitclone();
   }

   public TradeHandler(GameScreen2 game, TextEditor left, TextEditor right) {
      this.left = left;
      this.right = right;
   }

   public final void update() {
      // keys 2 and 8 move the focus to the other field
      if (KeyState.isPressed(2) || KeyState.isPressed(8)) {
         if (left.focused) {
            left.focused = false;
            right.focused = true;
            FocusManager.getInstance().activeInput = right.input;
         } else {
            left.focused = true;
            right.focused = false;
            FocusManager.getInstance().activeInput = left.input;
         }
      }
      left.update();
      right.update();
   }

   public final void keyPressed(int key) {
      // Each key goes to both editors, whichever one has focus.
      left.keyPressed(key);
      right.keyPressed(key);
   }

   public final void paint(Graphics g) {
      Fonts.normal.drawString(g, strings[0], 10, 26, 0);
      Fonts.normal.drawString(g, strings[1], 10, 61, 0);
      left.paint(g);
      // The right editor draws inside this 140 by 100 clip, and the clip is still set on g when
      // paint returns.
      g.setClip(0, 0, 140, 100);
      right.paint(g);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int selectCode(int code) {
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

   /**
    * XORs each char with mix and a key chosen by its position modulo 7, then splits the result
    * into length-prefixed strings stored from out[offset]; decoded chars 2,a,b,1,c give
    * out[offset] = "ab" and out[offset+1] = "c", and out must have a slot for every entry.
    */
   private static void decodeStrings(String str, int mix, String[] out, int offset) {
      char[] chars = str.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
         case 0:
            key = 27910;
            break;
         case 1:
            key = 798;
            break;
         case 2:
            key = 10672;
            break;
         case 3:
            key = 42205;
            break;
         case 4:
            key = 11166;
            break;
         case 5:
            key = 37597;
            break;
         default:
            key = 56219;
            break;
         }
         chars[i] ^= mix ^ key;
      }
      // each entry is a length char followed by that many chars
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char len = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, len).intern();
         pos += len;
         slot++;
      }
   }

   public static void cinitclone() {
      // Two slots, one for each label that paint draws.
      strings = new String[2];
      decodeStrings("", 54192, strings, 0);
      "".toCharArray()[9] ^= 12845;
      int i = 20055 << 16 | 10863;
   }

   public static void clears() {
   }
}

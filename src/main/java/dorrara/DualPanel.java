/*
 * Pairs two text editors into one screen widget. update swaps focus between them when key 2 or 8
 * is pressed, points the shared message box ticker at the newly focused editor, then ticks both
 * editors. Every key goes to both editors, and paint draws two bold labels above them. The labels
 * come from a static table that the class initializer fills by decoding a string.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class DualPanel extends Widget4 {
   private final TextEditor leftPanel;
   private final TextEditor rightPanel;
   /**
    * Two labels that paint draws at indexes 0 and 1; cinitclone builds them once when the class
    * loads.
    */
   private static String[] strings;

   static {
      Static.regClass(284);
      cinitclone();
   }

   public DualPanel(GameScreen screen, TextEditor leftPanel, TextEditor rightPanel) {
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
   }

   public final void update() {
      // Any state other than left-focused moves focus to the left, so if neither editor has focus,
      // the first toggle focuses the left one.
      if(Game.isKeyPressed(2) || Game.isKeyPressed(8)) {
         if(this.leftPanel.focused) {
            this.leftPanel.focused = false;
            this.rightPanel.focused = true;
            MessageBox.getInstance().activeTicker = this.rightPanel.ticker;
         } else {
            this.leftPanel.focused = true;
            this.rightPanel.focused = false;
            MessageBox.getInstance().activeTicker = this.leftPanel.ticker;
         }
      }

      this.leftPanel.tick();
      this.rightPanel.tick();
   }

   public final void handleInput(int key) {
      this.leftPanel.handleKey(key);
      this.rightPanel.handleKey(key);
   }

   public final void paint(Graphics g) {
      BitmapFont.boldFont.drawString(g, strings[0], 10, 26, 0);
      BitmapFont.boldFont.drawString(g, strings[1], 10, 61, 0);
      this.leftPanel.paint(g);
      // The right editor is painted inside this 140 by 100 clip, while the left one was painted
      // with the caller's clip.
      g.setClip(0, 0, 140, 100);
      this.rightPanel.paint(g);
   }

   private static int mapIndexValue(int value) {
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

   /**
    * Turns an encoded string into length-prefixed entries. Each char is XORed with key and with a
    * mask chosen by its position modulo 7, and the loop below splits the result, e.g. decoded
    * chars 2,'a','b',1,'c' give "ab" at target[start] and "c" at target[start+1].
    */
   private static void decodeStrings(String encoded, int key, String[] target, int start) {
      char[] chars = encoded.toCharArray();
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 27910;
            break;
         case 1:
            mask = 798;
            break;
         case 2:
            mask = 10672;
            break;
         case 3:
            mask = 42205;
            break;
         case 4:
            mask = 11166;
            break;
         case 5:
            mask = 37597;
            break;
         default:
            mask = 56219;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 0;
      int slot = start;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 54192, strings, 0);
      "".toCharArray()[9] ^= 12845;
      int seed = 20055 << 16 | 10863;
   }

   public static void clears() {
   }
}

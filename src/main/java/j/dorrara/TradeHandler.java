/*
 * Runs a panel with two buttons: keys 2 and 8 move focus between them and point GameScreen's
 * current key handler at the focused one. update, onKey and paint pass through to both buttons,
 * and the two labels come from strings filled once in the static initializer.
 */
package j.dorrara;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class TradeHandler extends BasePanel {
   /**
    * Starts with whatever focus the caller set; update only swaps focus, so if neither button is
    * focused the first toggle focuses this one.
    */
   private final Dialog onButton;
   private final Dialog offButton;
   private static String[] strings;

   static {
      Static.regClass(284);
      cinitclone();
   }

   /**
    * The screen argument is not stored.
    */
   public TradeHandler(GameScreen2 screen, Dialog onButton, Dialog offButton) {
      this.onButton = onButton;
      this.offButton = offButton;
   }

   public final void update() {
      // keys 2 and 8 move the focus between the two buttons
      if (Game3.isKeyPressed(2) || Game3.isKeyPressed(8)) {
         if (this.onButton.focused) {
            this.onButton.focused = false;
            this.offButton.focused = true;
            GameScreen.getInstance().currentKeyHandler = this.offButton.keyHandler;
         } else {
            this.onButton.focused = true;
            this.offButton.focused = false;
            GameScreen.getInstance().currentKeyHandler = this.onButton.keyHandler;
         }
      }

      this.onButton.update();
      this.offButton.update();
   }

   /**
    * Both buttons receive every key, whatever the focus.
    */
   public final void onKey(int key) {
      this.onButton.keyPressed(key);
      this.offButton.keyPressed(key);
   }

   public final void paint(Graphics g) {
      BitmapFont.fontMedium.drawString(g, strings[0], 10, 26, 0);
      BitmapFont.fontMedium.drawString(g, strings[1], 10, 61, 0);
      this.onButton.paint(g);
      // The clip is set before the second button only and stays in force after paint returns.
      g.setClip(0, 0, 140, 100);
      this.offButton.paint(g);
   }

   private static int offsetFor(int value) {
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
    * XORs each char with key and a mask that cycles every seven positions. It then reads the
    * result as entries made of a length char followed by that many chars, storing them from
    * target[offset] onward.
    */
   private static void decodeStrings(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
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
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is stored as its length followed by its characters
      pos = 0;

      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         // intern makes equal labels share one String instance.
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 54192, strings, 0);
      ""
         .toCharArray()[9] ^= 12845;
      int filler = 20055 << 16 | 10863;
   }

   public static void clears() {
   }
}

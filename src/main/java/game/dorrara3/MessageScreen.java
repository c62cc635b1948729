/*
 * Shows a one-line prompt over the game scene: a panel with a title, a TextInputField below it,
 * and two buttons. start clears the field, sets the title and the actions, and then calls
 * layoutText, which sizes the panel to the title and centers the field. paint draws from those
 * sizes, so start must come before paint. The left button runs a NoOpCommand2 bound to this screen
 * and the right button runs the caller's action. The string table has three slots: the cut-off
 * suffix and the two button labels.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends AbstractView {
   private String title;
   public TextInputField layout;
   private int width;
   private Action listener;
   private Action innerListener;
   /**
    * Starts false, since 181 - 181 = 0; while it is false, layoutText widens the panel of a short
    * title to maxTextWidth - 30.
    */
   private boolean autoWrap = 181 - 181 != 0;
    
   private static String[] strings;
   
   
   static {
       Static.regClass(308);
       cinitclone();
   }

   public MessageScreen() {
      this.layout = new TextInputField();
      // The field height is 278 ^ 259 = 21 and its y is screenHeight - 56, the same value
      // layoutText sets.
      this.layout.height = 321 - 43 ^ 0x103;
      this.layout.y = Game2.screenHeight - (0x180 ^ 0x1b8);
      this.layout.active = (0xe1 ^ 0xe0) != 0;
   }

   public final void layoutText() {
      this.layout.y = Game2.screenHeight - (506 - 450);
      // The panel width is the title width plus 30 of padding (354 ^ 380).
      this.width = BitmapFont.fontLarge.measureText(this.title) + (845 - 491 ^ 0x17c);
      int index;
      if(this.width > Game2.maxTextWidth) {
         String prefix = "";

         // Cut the title at the first prefix that no longer fits and append the suffix string.
         for(index = 372 - 235 ^ 137; index < this.title.length() - (0x141 ^ 320); ++index) {
            // Grows the prefix one character at a time and never reaches the last character; if no
            // prefix reaches maxTextWidth - 50, the title and its oversize width are kept.
            prefix = new StringBuffer(String.valueOf(prefix)).append(this.title.substring(index, index + (144 - 142 ^ 3))).toString();
            if(BitmapFont.fontLarge.measureText(prefix) >= Game2.maxTextWidth - (576 - 492 ^ 102)) {
               this.title = new StringBuffer(String.valueOf(prefix)).append(strings[(713 - 184 ^ 0xb4) - (0x2de ^ 0x32f) ^ (0x34f ^ 0x3fb)]).toString();
               this.width = BitmapFont.fontLarge.measureText(this.title) + (0x286 ^ 0x298);
               break;
            }
         }
      } else if(!this.autoWrap) {
         this.width = Game2.maxTextWidth - (422 - 372 ^ 44);
      }

      // The width is never below 110: with autoWrap true, a title measuring 60 gives 90, which is
      // raised to 110, so the field gets 70.
      if(this.width < 1094 - 984) {
         this.width = 0x326 ^ 0x348;
      }

      this.layout.width = this.width - (0x3da ^ 1010);
      // The field is 40 narrower than the panel and centered: a width of 170 gives a field width
      // of 130 at centerX - 65.
      this.layout.x = Game2.centerX - this.layout.width / (0x3e8 ^ 1002);
   }

   public final void start(String text, Action action, int inputMode, int maxLength, boolean autoWrap) {
      this.autoWrap = autoWrap;
      this.layout.setText("");
      this.layout.setInputMode(inputMode);
      this.layout.setMaxLength(maxLength);
      this.title = text;
      this.listener = action;
      this.innerListener = new NoOpCommand2(this);
      this.leftButton = new UiElement(strings[239 - 66 ^ 320 - 148], this.innerListener);
      this.rightButton = new UiElement(strings[555 - 158 ^ 0x13 ^ (442 - 9 ^ 0x2d)], this.listener);
      this.menuItems = this.layout.menu;
      this.layoutText();
   }

   public final void paint(Graphics g) {
      Game2.drawScene(g);
      // The panel spans screenHeight - 90 to screenHeight - 21, which encloses the 21-high field
      // at screenHeight - 56.
      Resources.drawPanel(g, Game2.centerX - this.width / (0x36f ^ 877), Game2.screenHeight - (858 - 768), this.width, 559 - 490);
      BitmapFont.fontLarge.drawText(g, this.title, Game2.centerX, Game2.screenHeight - (816 - 730), 451 - 116 ^ 0x14d);
      this.layout.paint(g);
      super.paint(g);
   }

   public final void setIndex(int keyCode) {
      boolean keyConsumed;
      if(keyConsumed = this.layout.keyPressed(keyCode)) {
         // A consumed key clears Game2.flags[5], since 77 ^ 72 = 5.
         Game2.flags[405 - 328 ^ 0x48] = (0x105 ^ 0x105) != 0;
      }

   }

   public final void refresh() {
      // update is overridden here to do nothing, so refresh is the only path in this class to
      // AbstractView's update, and it runs that update after hiding the field.
      this.layout.hide();
      super.update();
   }

   public final void update() {
   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 578 - 577;
      case 2:
         return 510 - 508;
      case 3:
         return 0x297 ^ 0x294;
      case 4:
         return 597 - 424 ^ 0xa9;
      case 5:
         return 468 - 323 ^ 148;
      default:
         return 563 - 563;
      }
   }
   // Unpacks length-prefixed strings from the masked data into the table.
   private static void decodeStrings(String data, int mask, String[] table, int offset) {
      char[] chars = data.toCharArray();
      int i=0;
      for (i=87-87; i < chars.length; i++) {
          int keyMask;
          switch (i % (631-624)) {
              case 0:  keyMask = (0x39 ^ 0x59ef); break;
              case 1:  keyMask = (49031-124^0x12f); break;
              case 2:  keyMask = (55498-127^0x45); break;
              case 3:  keyMask = (0x3c^0x154); break;
              case 4:  keyMask = (41866-199); break;
              case 5:  keyMask = (0x94^0x7a84); break;
              default: keyMask = (28378-64); break;
          }
          chars[i] ^= (mask ^ keyMask);
      }
      i = 869-869;
      int idx = offset;
      while (i < chars.length) {
          int len = chars[i++];
          table[idx++] = new String(chars, i, len).intern();
          i += len;
      }
  }
  public static void cinitclone() {
      decodeStrings("", (0x339^0xe22f)-(476-244^0x1a)^(0x1a4^8),
                    strings=new String[0x5a^0x11a^(426-170^0x43)],
                    0x9d^0x391^(885-311^0x132));
      "".toCharArray()[559-463^0x68] ^= (6089-259);
      int packed=
       (0x398^0x1989)<<(0x54^0x44)|
              19897-215^0x1e0;
  }
  public static void clears() {
  }
}

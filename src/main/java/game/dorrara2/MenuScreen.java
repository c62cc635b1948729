/*
 * A single shared screen that draws a text panel on top of whatever screen was showing before it.
 * getInstance creates the object lazily. setup fixes the panel rectangle, its text and the center
 * key, and gives the left key an action built from this screen. The parent screen captured on
 * entry is painted first and also receives onHide, so the panel appears layered over it. An
 * optional overlay widget receives key presses and paints inside the panel's coordinates.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends GameScreen3 {
   /**
    * Created on the first getInstance call and returned on every later call.
    */
   public static MenuScreen instance;
   /**
    * paint and onHide skip this when it is null, but handleKey calls it without a check, so it
    * must be set before keys arrive.
    */
   public Widget overlay;
   /**
    * The screen beneath the panel, painted first and hidden along with the panel.
    */
   private GameScreen3 parent;
   private int x;
   private int y;
   private int width;
   private int height;
   /**
    * 0 draws the text with BitmapFont.fontDigits at y 3; any other value uses fontTable[0] at y 6.
    * setup resets it to 0.
    */
   public int fontKind;
   private String text;
   private static String[] strings;

   static {
      Static.regClass(8);
      cinitclone();
   }

   public static MenuScreen getInstance() {
      if (instance == null) {
         return instance = new MenuScreen();
      } else {
         return instance;
      }
   }

   public final void onEnter() {
      // Entering while already current keeps the earlier parent. Making this screen its own parent
      // would make paint call itself without end.
      if (Game.currentScreen != this) {
         this.parent = Game.currentScreen;
      }

      super.onEnter();
   }

   /**
    * fontKind is reset here, so a different font has to be chosen after setup.
    */
   public final void setup(int x, int y, int width, int height, String text, Element centerKey) {
      this.fontKind = 0;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.text = text;
      this.centerKey = centerKey;
      // A new left-key action bound to this screen is created on every setup call.
      this.leftKey = new Element(strings[0], new SwingUtilities1(this));
   }

   public final void onHide() {
      // The root screen is left alone; any other parent gets onHide too, so hiding the panel also
      // hides the screen under it.
      if (this.parent != Game.rootScreen) {
         this.parent.onHide();
      }

      if (this.overlay != null) {
         this.overlay.update();
      }
   }

   public final boolean handleKey(int keyCode) {
      this.overlay.keyPressed(keyCode);
      // Returns false in every case after passing the key on.
      return false;
   }

   public final void paint(Graphics graphics) {
      // The parent and Game layers are drawn before the translate, in unshifted coordinates;
      // everything after is relative to (x, y).
      this.parent.paint(graphics);
      Game.paint(graphics);
      graphics.translate(this.x, this.y);
      GameAssets.drawTiledBackground(graphics, 0, 0, this.width, this.height);
      if (this.fontKind == 0) {
         // The text is placed at half the panel width, for example x 60 for a width of 120.
         BitmapFont.fontDigits.drawString(graphics, this.text, this.width / 2, 3, 2);
      } else {
         BitmapFont.fontTable[0].drawString(graphics, this.text, this.width / 2, 6, 2);
      }

      if (this.overlay != null) {
         this.overlay.paint(graphics);
      }

      // Runs after the overlay, still under the translation, which is not undone here.
      super.paint(graphics);
   }

   public final void onEnterFrom(GameScreen3 parent) {
      // Sets the parent unconditionally, unlike onEnter, which never makes this screen its own
      // parent.
      this.parent = parent;
      super.onEnterFrom(parent);
   }

   /**
    * Static accessor to the private parent field.
    */
   public static GameScreen3 parentOf(MenuScreen screen) {
      return screen.parent;
   }

   private static int pickValue(int index) {
      switch (index) {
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
    * Same XOR mask cycle and length-prefixed layout as the other decodeStrings methods, with this
    * class's seven masks.
    */
   private static void decodeStrings(String encoded, int key, String[] out, int outStart) {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 38652;
            break;
         case 1:
            mask = 30939;
            break;
         case 2:
            mask = 55399;
            break;
         case 3:
            mask = 3637;
            break;
         case 4:
            mask = 62349;
            break;
         case 5:
            mask = 31325;
            break;
         default:
            mask = 23906;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      // Each entry is a length char followed by that many chars.
      int pos = 0;
      int outIndex = outStart;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[outIndex] = new String(chars, pos, length).intern();
         pos += length;
         outIndex++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      // Fills the single left-key label, using key 41822.
      decodeStrings("", 41822, strings, 0);
      "".toCharArray()[0] ^= 16625;
      int marker = 14817 << 16 | 3195;
   }

   public static void clears() {
   }
}

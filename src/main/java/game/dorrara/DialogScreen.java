/*
 * A single shared dialog drawn on top of another screen. show records whichever screen was current
 * as the owner, and setParent can replace it. Each frame the owner is updated and painted first,
 * then a backdrop, then a bar frame with a title and an optional sub-menu, all translated to (x,
 * y). init sets the geometry, title and soft keys, so it must be called before the dialog is
 * shown.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends BaseScreen {
   /**
    * Created lazily by getInstance on its first call and reused after that.
    */
   public static DialogScreen instance;
   public DrawableBase subMenu;
   /**
    * The screen painted beneath the dialog; paint and update dereference it, so show or setParent
    * must run before the first frame.
    */
   private BaseScreen owner;
   private int x;
   private int y;
   private int width;
   private int height;
   /**
    * When this is 0 the title uses the large font at y=3; any other value uses bitmapFonts[0] at
    * y=6. init resets it to 0.
    */
   public int mode;
   private String title;
   private static String[] strings;

   static {
      Static.regClass(8);
      cinitclone();
   }

   public DialogScreen() {
   }

   public static DialogScreen getInstance() {
      return instance == null ? (instance = new DialogScreen()) : instance;
   }

   public final void show() {
      // Skipping the capture when this dialog is already current stops owner from pointing at
      // itself, which would make paint call itself without end.
      if (Game.currentScreen != this) {
         this.owner = Game.currentScreen;
      }

      super.show();
   }

   public final void init(int x, int y, int width, int height, String title, UiElement softKeyCenter) {
      this.mode = 0;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.title = title;
      this.softKeyCenter = softKeyCenter;
      // Each init builds a new left soft key bound to this dialog, labelled with the first decoded
      // string.
      this.softKeyLeft = new UiElement(strings[0], new DelegateAction(this));
   }

   public final void update() {
      // The owner keeps updating under the dialog, except when it is the main screen.
      if (this.owner != Game.mainScreen) {
         this.owner.update();
      }

      if (this.subMenu != null) {
         this.subMenu.update();
      }

   }

   public final boolean keyPressed(int keyCode) {
      // Keys are forwarded straight to subMenu, so a sub-menu must be attached before any key
      // arrives.
      this.subMenu.keyPressed(keyCode);
      return false;
   }

   public final void paint(Graphics g) {
      // Paint order puts the dialog on top: owner, then the backdrop, then the frame in translated
      // coordinates.
      this.owner.paint(g);
      Game.paintBackdrop(g);
      g.translate(this.x, this.y);
      AssetCache.drawBar(g, 0, 0, this.width, this.height);
      if (this.mode == 0) {
         // The title's x is half the width, so a 120-pixel-wide dialog draws it at x=60 relative
         // to its left edge.
         BitmapFont.largeFont.drawString(g, this.title, this.width / 2, 3, 2);
      } else {
         BitmapFont.bitmapFonts[0].drawString(g, this.title, this.width / 2, 6, 2);
      }

      if (this.subMenu != null) {
         this.subMenu.paint(g);
      }

      // No translate back is done first, so the base class paints its soft keys shifted by (x, y)
      // as well.
      super.paint(g);
   }

   public final void setParent(BaseScreen parent) {
      this.owner = parent;
      super.setParent(parent);
   }

   public static BaseScreen getOwner(DialogScreen screen) {
      return screen.owner;
   }

   /**
    * Returns 1 to 5 unchanged and maps every other value, negatives included, to 0.
    */
   private static int normalizeIndex(int i) {
      switch (i) {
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

   // Unmasks the packed table; each entry is a length char followed by that many chars.
   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         // The mask repeats every 7 chars and is XORed with the key, so each char is flipped by
         // key ^ mask[pos % 7].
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
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         // A length char lets an entry run to 65535 chars; each entry fills the next slot,
         // starting at offset.
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // One slot, so the packed data must hold exactly one entry or the write runs past the array.
      strings = new String[1];
      decode("", 41822, strings, 0);
      "".toCharArray()[0] ^= 16625;
      int marker = 0x39E10C7B;
   }

   public static void clears() {}
}

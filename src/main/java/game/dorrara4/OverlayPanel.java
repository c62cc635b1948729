/*
 * A single shared panel drawn on top of another screen. It remembers the screen beneath it in
 * previous, paints that screen first, then a backdrop, a framed header, a title and optional
 * content, all offset to the panel's position. setup sets the geometry, title and commands before
 * the panel is shown. Key input goes to the content object, and hiding the panel notifies both the
 * screen beneath and the content.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class OverlayPanel extends GameScreen {
   /**
    * Created lazily by getInstance and reused after that.
    */
   public static OverlayPanel instance;
   /**
    * Gets key events, paint calls and the hide-time update. It must be set before any key arrives.
    */
   public PanelContent content;
   /**
    * Screen painted under the panel and told when the panel hides.
    */
   private GameScreen previous;
   private int x;
   private int y;
   private int width;
   private int height;
   /**
    * 0 selects the tertiary font for the title, and any other value selects fonts[0].
    */
   public int mode;
   private String title;
   private static String[] strings;

   static {
      Static.regClass(8);
      cinitclone();
   }

   public static OverlayPanel getInstance() {
      if (instance == null) {
         return instance = new OverlayPanel();
      } else {
         return instance;
      }
   }

   public final void activate() {
      // Skipping the update when the panel is already current keeps previous from pointing at the
      // panel itself. Otherwise paint would call itself forever.
      if (Game.currentScreen != this) {
         this.previous = Game.currentScreen;
      }

      super.activate();
   }

   public final void setup(int x, int y, int width, int height, String title, MenuItem command) {
      // Each setup goes back to mode 0, which uses the tertiary-font title.
      this.mode = 815 ^ 815;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.title = title;
      this.primaryCommand = command;
      // The secondary command is rebuilt on every setup and bound to this panel.
      this.secondaryCommand = new MenuItem(strings[1200 - 879 - (574 - 68 ^ 0x153) ^ 967 - 815], new ViewUpdateCommand(this));
   }

   public final void onHide() {
      // The screen beneath is notified unless it is the main screen. The content is updated after
      // that.
      if (this.previous != Game.mainScreen) {
         this.previous.onHide();
      }

      if (this.content != null) {
         this.content.update();
      }

   }

   public final boolean handleKey(int key) {
      this.content.onEvent(key);
      // Always returns false after handing the key to the content.
      return (538 ^ 538) != 0;
   }

   public final void paint(Graphics graphics) {
      // The screen beneath is drawn first and the backdrop over it. The panel then draws in
      // coordinates relative to (x, y).
      this.previous.paint(graphics);
      Game.paintBackdrop(graphics);
      graphics.translate(this.x, this.y);
      Resources.drawTiledHeader(graphics, 232 - 66 ^ 0xa6, 566 - 473 ^ 0x5d, this.width, this.height);
      if (this.mode == 0) {
         // The title is placed at half the panel width. For example, a width of 120 puts it at x
         // 60 in panel coordinates.
         BitmapFont.tertiaryFont.drawString(graphics, this.title, this.width / (981 - 979), 570 - 567, 0 ^ 153 ^ 155);
      } else {
         BitmapFont.fonts[0x9c ^ 0x9c].drawString(graphics, this.title, this.width / (0x45 ^ 0x47), 721 - 388 ^ 0x14b, 309 - 307);
      }

      if (this.content != null) {
         this.content.paint(graphics);
      }

      super.paint(graphics);
   }

   public final void enterFrom(GameScreen screen) {
      // Unlike activate, this always replaces previous with the screen given.
      this.previous = screen;
      super.enterFrom(screen);
   }

   // Gives callers the screen that is drawn beneath the panel.
   public static GameScreen getPrevious(OverlayPanel panel) {
      return panel.previous;
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 0x2ae ^ 0x2af;
      case 2:
         return 0x73 ^ 0x71;
      case 3:
         return 0x39e ^ 0x39d;
      case 4:
         return 4;
      case 5:
         return 246 - 125 ^ 0x7c;
      default:
         return 289 - 289;
      }
   }

   // Unmasks the packed string table and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      // Characters are unmasked in place before entries are split out.
      char[] chars = encoded.toCharArray();
      int pos = 362 - 252 ^ 0x6e;

      while(true) {
         int mask;
         while(pos < chars.length) {
            // The position modulo 7 chooses the mask for each character.
            switch(pos % 7) {
            case 0:
               mask = 0x285 ^ 0x9479;
               break;
            case 1:
               mask = 31020 - 81;
               break;
            case 2:
               mask = 56062 - 327 ^ 0x1d0;
               break;
            case 3:
               mask = 4534 - 897;
               break;
            case 4:
               mask = 62919 - 570;
               break;
            case 5:
               mask = 0x2c3 ^ 0x789e;
               break;
            default:
               mask = 0x305 ^ 0x5e67;
            }

            chars[pos] = (char)(chars[pos] ^ key ^ mask);
            ++pos;
         }

         pos = 34 - 34;

         // Entries are stored as a length char and then the text. mask holds the last length so
         // the loop can skip past that text.
         for(; pos < chars.length; pos += mask) {
            char length = chars[pos++];
            out[offset] = (new String(chars, pos, length)).intern();
            mask = length;
            ++offset;
         }

         return;
      }
   }

   /**
    * Allocates the string table and decodes into it.
    */
   public static void cinitclone() {
      strings = new String[979 - 756 ^ (192 - 12 ^ 0x6a)];
      decodeStrings("", 1868 - 904 ^ (41556 - 204 ^ 0x112), strings, (646 - 315 ^ 0x1e9) - (536 - 302 ^ 0x48));
      "".toCharArray()[560 - 231 ^ 0x149] ^= 0x4f ^ 0x40be;
      int i = (0x328 ^ 0x3ac9) << 225 - 209 | 0x33 ^ 0xc48;
   }

   public static void clears() {
   }
}

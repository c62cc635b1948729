/*
 * Singleton screen that draws a centred panel with up to eight item slots, the entries list and a
 * scrollable text box. reset places the slots at fixed offsets around the screen centre and clears
 * entries, selection and text. setText wraps text into lines and opens the detail box, and paint
 * draws the highlight and tooltip for selectedIndex. updateInput moves selectedIndex by keys or
 * pointer taps. The send methods pass selectedIndex to PacketSender with action codes 1, 2 or 3.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
   /**
    * Created on the first getInstance call and returned on every later call.
    */
   private static ItemListScreen instance;
   public String title = "";
   public SceneElement selectButton;
   private SceneElement upButton;
   private String tooltip;
   public Vector entries;
   /**
    * Index into entries and also into the itemX/itemY slots, since a pointer tap sets it to a slot
    * number.
    */
   private int selectedIndex;
   private int boxHeight;
   private int panelWidth;
   private int panelHeight;
   private int panelX;
   private int panelY;
   public int[] itemX;
   public int[] itemY;
   private String[] lines;
   public DragScroller scroller;
   public BaseScreen subScreen;
   public SceneElement editButton;
   private static String[] strings;
   public SceneElement downButton;
   public SceneElement backButton;
   private SceneElement clearButton;
   private int boxX;
   private int boxY;
   private int boxWidth;
   /**
    * Set by setText; while it is true without touch, the up/down keys scroll the text instead of
    * moving the selection, and the tooltip popup is hidden.
    */
   private boolean detailOpen;
   /**
    * Horizontal shift subtracted from every slot x in reset; 76 with touch so the slots sit in the
    * left half of the panel, 0 without touch.
    */
   private int textOffset;

   public static ItemListScreen getInstance() {
      if (instance == null) {
         return instance = new ItemListScreen();
      } else {
         return instance;
      }
   }

   public ItemListScreen() {
      // Must be set before reset, which subtracts it from the slot positions, and the scroller
      // must exist because reset calls scroller.reset.
      this.textOffset = 76;
      this.scroller = new DragScroller();
      this.entries = new Vector();
      this.lines = new String[]{""};
      this.tooltip = null;
      this.reset();
      this.upButton = new SceneElement(strings[0], new ToggleAction2(this));
      this.downButton = new SceneElement(strings[1], new RefreshAction6(this));
      this.backButton = new SceneElement(strings[2], new RefreshAction7(this));
      this.selectButton = new SceneElement(Game.touchEnabled ? "" : strings[3], new Trigger(this));
      this.editButton = new SceneElement(strings[4], new MenuUpdateAction(this));
      this.clearButton = new SceneElement("", new NoopAction3(this));
      // Soft keys start as up, select and edit; setText without touch later swaps right and fire
      // to clearButton.
      this.leftButton = this.upButton;
      this.rightButton = this.selectButton;
      this.fireButton = this.editButton;
      this.panelWidth = 300;
      this.panelHeight = 180;
      if (!Game.touchEnabled) {
         this.panelWidth = 180;
      }

      // Centres the panel, e.g. Game.width 480 and height 320 with touch give panelX 90 and panelY
      // 70.
      this.panelX = Game.width / 2 - this.panelWidth / 2;
      this.panelY = Game.height / 2 - this.panelHeight / 2;
      this.boxWidth = 140;
      // With touch the detail box takes the right half of the panel; with the numbers above boxX
      // is 240, boxY 95, boxWidth 144 and boxHeight 144.
      if (Game.touchEnabled && this.panelWidth == 300) {
         this.boxX = this.panelX + this.panelWidth / 2;
         this.boxY = this.panelY + 25;
         this.boxWidth = this.panelWidth / 2 - 6;
         this.boxHeight = this.panelHeight - 36;
      }

   }

   static {
      // The string table is filled here, before any constructor reads strings[0] to strings[4].
      Static.regClass(187);
      cinitclone();
   }

   public final void playSelected() {
      // Sends code 1 only for an index inside entries, so an empty list sends nothing.
      if (this.selectedIndex >= 0 && this.selectedIndex <= this.entries.size() - 1) {
         PacketSender.getInstance().sendIntBytePair(this.selectedIndex, 1);
         this.entries.elementAt(this.selectedIndex);
      }
   }

   public final void setText(String text) {
      // With touch the wrap width follows the box, e.g. 144 - 16 = 128; without touch it is fixed
      // at 120.
      int wrapWidth = Game.touchEnabled ? this.boxWidth - 16 : 120;
      // Two passes over the paragraphs: the first counts wrapped lines to size the array, the
      // second copies them in order, so wrapText runs twice per paragraph.
      String[] paragraphs = GeometryUtil.split(text, strings[5]);
      int total = 0;
      int pos = 0;

      for(int i = 0; i < paragraphs.length; ++i) {
         String[] wrappedParagraph = BitmapFont.extraFonts[0].wrapText(paragraphs[i], wrapWidth);
         total += wrappedParagraph.length;
      }

      String[] wrapped = new String[total];

      for(int i = 0; i < paragraphs.length; ++i) {
         String[] parts = BitmapFont.extraFonts[0].wrapText(paragraphs[i], wrapWidth);

         for(int j = 0; j < parts.length; ++j) {
            wrapped[pos] = parts[j];
            ++pos;
         }
      }

      this.lines = wrapped;
      if (!Game.touchEnabled) {
         // A single line gets a fixed height of 35 centred on the font height; otherwise each line
         // takes itemWidth - 3 pixels, e.g. with a step of 14 and 4 lines the height is 61 and
         // boxY is half the screen height minus 28.
         if (this.lines.length == 1) {
            this.boxHeight = 35;
            this.boxY = Game.height / 2 - BitmapFont.extraFonts[0].getHeight() / 2;
         } else {
            this.boxHeight = this.lines.length * (BaseScreen.itemWidth - 3) + 5;
            this.boxY = Game.height / 2 - this.lines.length * (BaseScreen.itemWidth - 3) / 2;
         }

         // The top is kept at least 5 and the height at most 150; the longer text is then reached
         // through the scroller.
         if (this.boxY < 5) {
            this.boxY = 5;
         }

         if (this.boxHeight > 150) {
            this.boxHeight = 150;
         }

         // Without touch the box is centred on a 150-pixel-wide area.
         this.boxX = Game.width / 2 - 75;
      }

      this.detailOpen = true;
      // Without touch both the right and the fire soft key switch to the blank clearButton while
      // the text is shown.
      if (!Game.touchEnabled) {
         this.rightButton = this.clearButton;
         this.fireButton = this.clearButton;
      }

   }

   /**
    * Sends selectedIndex with action code 2.
    */
   public final void sendSecondAction() {
      PacketSender.getInstance().sendIntBytePair(this.selectedIndex, 2);
   }

   /**
    * Sends selectedIndex with action code 3.
    */
   public final void sendThirdAction() {
      PacketSender.getInstance().sendIntBytePair(this.selectedIndex, 3);
   }

   public final void reset() {
      // Eight slots with fixed offsets inside a 150 by 150 area centred on screen, moved down 12
      // and left by textOffset; e.g. a 480 by 320 screen with touch gives slot 0 at (165 + 10 -
      // 76, 97 + 72) = (99, 169).
      this.itemX = new int[8];
      this.itemY = new int[8];
      int originX = Game.width / 2 - 75;
      int originY = Game.height / 2 - 75;
      this.itemX[0] = 10;
      this.itemY[0] = 72;
      this.itemX[1] = 43;
      this.itemY[1] = 62;
      this.itemX[2] = 20;
      this.itemY[2] = 28;
      this.itemX[3] = 52;
      this.itemY[3] = 17;
      this.itemX[4] = 70;
      this.itemY[4] = 56;
      this.itemX[5] = 82;
      this.itemY[5] = 7;
      this.itemX[6] = 106;
      this.itemY[6] = 22;
      this.itemX[7] = 112;
      this.itemY[7] = 64;
      originY += 12;
      if (!Game.touchEnabled) {
         this.textOffset = 0;
      }

      for(int i = 0; i < this.itemX.length; ++i) {
         this.itemX[i] += originX - this.textOffset;
         this.itemY[i] += originY;
      }

      this.scroller.reset();
      // Entries, selection, text and scroll position are cleared here, but detailOpen keeps its
      // value.
      this.entries = new Vector();
      this.selectedIndex = 0;
      this.lines = new String[]{""};
   }

   private void drawDetail(Graphics g) {
      // The frame starts 10 pixels below boxY; with touch and the detail closed it shows the
      // tooltip instead, one part every 14 pixels.
      g.setColor(25695);
      g.fillRect(this.boxX - 5, this.boxY + 10, this.boxWidth, this.boxHeight - 10);
      g.setColor(16774720);
      g.drawRect(this.boxX - 5, this.boxY + 10, this.boxWidth, this.boxHeight - 10);
      if (!this.detailOpen && this.tooltip != null && Game.touchEnabled) {
         String[] parts = GeometryUtil.split(this.tooltip, strings[5]);

         for(int i = 0; i < parts.length; ++i) {
            BitmapFont.extraFonts[0].drawString(g, parts[i], this.boxX, this.boxY + i * 14 + 14, 0);
         }

      }
   }

   private void drawEntries(Graphics g) {
      // The game is painted first, so the box and text are drawn over it.
      Game.paint(g);
      // A wide panel always draws the box frame and adds the text only when the detail is open; a
      // narrow panel draws nothing while the detail is closed.
      if (this.panelWidth >= 300) {
         this.drawDetail(g);
         if (!this.detailOpen) {
            return;
         }
      } else {
         if (!this.detailOpen) {
            return;
         }

         this.drawDetail(g);
      }

      // The scroller gets the line count and box size each frame, and the clip hides lines that
      // fall outside the box.
      this.scroller.configure(this.lines.length, BaseScreen.itemWidth, this.boxX, this.boxY, this.boxWidth - 2, this.boxHeight - 10, true, 0);
      this.scroller.applyClip(g, this.boxX - 3, this.boxY + 10, this.boxWidth - 2, this.boxHeight - 15);

      for(int i = 0; i < this.lines.length; ++i) {
         BitmapFont.extraFonts[0].drawString(g, this.lines[i], this.boxX, this.boxY + i * (BaseScreen.itemWidth - 3) + 14, 0);
      }

   }

   public final void paint(Graphics g) {
      // The previous screen is painted first as a backdrop behind this panel.
      if (this.subScreen != null) {
         this.subScreen.paint(g);
      }

      GameResources.drawPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 0, this.title, false, 0);
      int iconOffset = Game.touchEnabled ? this.textOffset : this.panelWidth / 2;
      SpriteCache.drawImageAt(g, (short)8214, this.panelX + iconOffset, Game.height / 2 + 12, 3);
      int selectedX = 0;
      int selectedY = 0;
      // The tooltip is cleared each frame and rebuilt only for a non-null selected entry;
      // drawDetail and the popup below read it.
      this.tooltip = null;

      for(int i = 0; i < this.entries.size(); ++i) {
         ListEntry entry;
         if ((entry = (ListEntry)this.entries.elementAt(i)) != null) {
            if (this.selectedIndex == i) {
               g.setColor(25695);
               // The 16 by 30 highlight matches the inclusive 15-pixel pointer hit area used in
               // updateInput.
               g.fillRect(entry.x, entry.y, 16, 30);
               g.setColor(16774720);
               g.drawRect(entry.x, entry.y, 16, 30);
               selectedX = entry.x;
               selectedY = entry.y;
               String kindName = "";
               // Kinds 0, 1 and 2 get a name from the table; any other kind leaves the name empty.
               if (entry.kind == 1) {
                  kindName = strings[6];
               }

               if (entry.kind == 0) {
                  kindName = strings[7];
               }

               if (entry.kind == 2) {
                  kindName = strings[8];
               }

               // Label and kind name joined by strings[9]; the result is later split on strings[5]
               // into display lines.
               this.tooltip = String.valueOf(entry.label) + strings[9] + kindName;
            }

            // The entry image id is entry.size plus 8200.
            SpriteCache.drawImageAt(g, (short)(entry.size + 8200), entry.x, entry.y, 0);
         }
      }

      this.drawEntries(g);
      // The popup reads parts[0] and parts[1], so the tooltip must split into at least two parts.
      // It is centred on tipX + 16, e.g. a widest part of 40 puts its left edge at tipX - 7.
      if (this.tooltip != null && !Game.touchEnabled && !this.detailOpen) {
         String text = this.tooltip;
         int tipY = selectedY;
         int tipX = selectedX;
         String[] parts = GeometryUtil.split(text, strings[5]);
         int firstWidth = BitmapFont.extraFonts[0].measureWidth(parts[0]);
         int secondWidth = BitmapFont.extraFonts[0].measureWidth(parts[1]);
         int widest = firstWidth < secondWidth ? secondWidth : firstWidth;
         g.setColor(1593912);
         g.fillRect(tipX + 16 - widest / 2 - 3, tipY - 16, widest + 5, 30);
         g.setColor(16772608);
         g.drawRect(tipX + 16 - widest / 2 - 3, tipY - 16, widest + 5, 30);
         BitmapFont.extraFonts[0].drawString(g, parts[0], tipX + 16, tipY - 15, 2);
         BitmapFont.extraFonts[0].drawString(g, parts[1], tipX + 16, tipY, 2);
      }

      super.paint(g);
   }

   public final void onLeave() {
      // The previous screen gets onLeave first; the scroller only moves while Game.loaded is null.
      if (this.subScreen != null) {
         this.subScreen.onLeave();
      }

      if (Game.loaded == null) {
         this.scroller.update();
         this.scroller.tick();
      }

      super.onLeave();
   }

   private void scrollByKeys() {
      // Each key press is consumed and moves targetX by 50, limited to the range 0 to
      // scroller.maxX.
      if (Game.keyStates[2]) {
         Game.keyStates[2] = false;
         this.scroller.targetX -= 50;
         if (this.scroller.targetX < 0) {
            this.scroller.targetX = 0;
         }
      } else if (Game.keyStates[8]) {
         Game.keyStates[8] = false;
         this.scroller.targetX += 50;
         if (this.scroller.targetX > this.scroller.maxX) {
            this.scroller.targetX = this.scroller.maxX;
         }
      }

   }

   public final void updateInput() {
      // Without touch an open detail box takes the arrow keys for scrolling and the selection
      // stays fixed.
      if (this.detailOpen && !Game.touchEnabled) {
         this.scrollByKeys();
      } else {
         if (Game.keyStates[4]) {
            Game.keyStates[4] = false;
            --this.selectedIndex;
            // The selection wraps, e.g. with 3 entries key 4 takes index 0 to 2; with no entries
            // it briefly becomes -1 and key 6 brings it back to 0.
            if (this.selectedIndex < 0) {
               this.selectedIndex = this.entries.size() - 1;
            }

            // With touch, a change of selection closes the detail and resets the scroll so old
            // text is not shown for the new item.
            if (Game.touchEnabled) {
               this.detailOpen = false;
               this.scroller.reset();
            }
         }

         if (Game.keyStates[6]) {
            Game.keyStates[6] = false;
            ++this.selectedIndex;
            if (this.selectedIndex > this.entries.size() - 1) {
               this.selectedIndex = 0;
            }

            if (Game.touchEnabled) {
               this.detailOpen = false;
               this.scroller.reset();
            }
         }

         if (Game.touchEnabled) {
            this.scrollByKeys();
         }
      }

      ItemListScreen screen = this;
      // A tap on one of the item slots selects it
      if ((Game.touchEnabled || !screen.detailOpen) && Game.pointerPressed) {
         // Hit-tests each slot over a 16 by 31 pixel area; a hit consumes the press, selects that
         // slot even if no entry exists at that index and runs rightButton's action, which is
         // selectButton unless setText swapped it.
         for(int i = 0; i < screen.itemX.length; ++i) {
            if (Game.pointerX >= screen.itemX[i] && Game.pointerX <= screen.itemX[i] + 15 && Game.pointerY >= screen.itemY[i] && Game.pointerY <= screen.itemY[i] + 30) {
               Game.pointerPressed = false;
               screen.detailOpen = false;
               screen.scroller.reset();
               screen.selectedIndex = i;
               if (!screen.detailOpen && screen.rightButton != null) {
                  screen.rightButton.listener.execute();
               }
               break;
            }
         }
      }

      super.updateInput();
   }

   public final void activate() {
      super.activate();
   }

   public final void onEnterFrom(BaseScreen previous) {
      // The previous screen is kept so paint and onLeave can forward to it.
      this.subScreen = previous;
      super.onEnterFrom(previous);
   }

   public static boolean isDetailOpen(ItemListScreen screen) {
      return screen.detailOpen;
   }

   public static void setDetailOpen(ItemListScreen screen, boolean open) {
      screen.detailOpen = false;
   }

   public static int getSelected(ItemListScreen screen) {
      return screen.selectedIndex;
   }

   /**
    * Maps codes 1 to 5 to themselves and any other value to 0.
    */
   private static int toKnownCode(int code) {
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

   // Unpacks length-prefixed strings from the masked table into out, starting at offset
   private static void decodeStrings167(String packed, int key, String[] out, int offset) {
      // Each char is XORed with key and a mask that repeats every 7 positions; after that each
      // record's first char gives its length. out must have room for every record from offset on.
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 0x50D5;
            break;
         case 1:
            mask = 0x89AE;
            break;
         case 2:
            mask = 0x4C5A;
            break;
         case 3:
            mask = 0x64AC;
            break;
         case 4:
            mask = 0x9F62;
            break;
         case 5:
            mask = 0xA26B;
            break;
         default:
            mask = 0x8401;
            break;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      // Ten slots, filled starting at index 0.
      strings = new String[10];
      decodeStrings167("", 23366, strings, 0);
      "".toCharArray()[5] ^= 10360;
      int mask = 0x602A7F87;
   }

   public static void clears() {
   }
}

/*
 * Drives an item-combining screen: a scrolling strip of inventory entries sits above a cross of
 * slot cells, with an info text panel and several timed effect lists. open() lays out the cells,
 * then restart() clears the slots and reloadItems() rebuilds the static entryList and items from
 * EventSprite data. Each frame, update() advances ripples, effects and particles, runs the closing
 * and reset countdowns and polls the three scrollers. paint() draws the parent screen, the frame
 * and strip, the slots, the effects and the info panel, in that order. Geometry and selection
 * fields are static, so every instance shares them, and cellX/cellY exist only after open() has
 * run.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Screen with a row of item slots, a scrolling item list, an info panel and particle/ripple effects.
public final class GridScreen extends BaseScreen {
   /**
    * Static grid size and origin, set by the constructor from the canvas size, so the most
    * recently built instance decides them for every instance.
    */
   private static int gridWidth;
   private static int gridHeight;
   private static int originX;
   private static int originY;
   /**
    * Records from the event queue and message lists that match the current mode; reloadItems
    * empties and refills it.
    */
   private static Vector entryList;
   /**
    * Left scroller pages the item strip, the right one picks from entryList, and the centre one
    * scrolls the info panel's text lines.
    */
   private ScrollController leftScroller = new ScrollController();
   public ScrollController centerScroller = new ScrollController();
   private ScrollController rightScroller = new ScrollController();
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   /**
    * Width in pixels of one cell in the item strip; also the scroll step per item.
    */
   private int cellStride = 28;
   /**
    * Index into items of the highlighted strip entry; it can reach -1 when items is empty, so
    * readers check its range.
    */
   public int selectedIndex;
   /**
    * In combo mode -1 means no pending pick; otherwise it holds the index chosen by the last
    * left-scroller tap.
    */
   private int pendingIndex;
   private int titleOffset;
   private int secondaryIndex;
   private int secondaryPending;
   public BaseScreen parent;
   /**
    * Wrapped lines for the info panel; a line may start with a style digit that drawInfo strips
    * off and uses to choose a font.
    */
   public String[] lines;
   private String title;
   private Vector particles;
   public boolean active;
   /**
    * Layout selector: paint and drawSlots handle 5 and 6, and reloadItems filters by 0, 2 and 3 as
    * well; open() sets 5.
    */
   public byte mode;
   /**
    * Cycles 0, 1, 2 in update and picks the frame row used for the animated slot cells.
    */
   private byte animTick;
   public boolean pulsing;
   private boolean closing;
   public boolean hidden;
   public boolean spawning;
   public boolean pendingClose;
   private int baseY;
   /**
    * Starts equal to margin and, while pulsing, drops by one every other frame while shift rises
    * by one, so timer + shift stays equal to margin.
    */
   public int timer;
   public int shift;
   public int margin;
   private UiElement closeButton;
   public UiElement startButton;
   public UiElement emptyButton;
   private UiElement okButton;
   public UiElement backButton;
   /**
    * One flag per slot, set while drawSlots draws a filled slot; allChecked reports whether all
    * six are set.
    */
   private boolean[] filled;
   public boolean[] dirty;
   /**
    * Collects the filled slot entries each time the cursor moves; cleared by reset and resetSlots.
    */
   private Vector closedItems;
   private short selectedId;
   private byte selectedKind;
   private byte selectedCount;
   /**
    * ImageAnimator2 effects updated every frame and removed once finished.
    */
   private Vector effectList;
   /**
    * RippleEffect instances; an expired ripple is removed and sets closing and spawning.
    */
   private Vector sprites;
   /**
    * Shared across instances; reloadItems points it at the item whose id is 0, if the list has
    * one.
    */
   public static ItemEntry selectedItem;
   public ItemEntry slotA;
   public ItemEntry slotB;
   public ItemEntry slotC;
   public ItemEntry slotD;
   /**
    * Remembered records that reloadItems re-points to the freshly loaded record with the same
    * itemId and enabled state.
    */
   private static ItemRecord lastSelectedA;
   private static ItemRecord lastSelectedB;
   private static ItemRecord lastSelectedC;
   public static ItemRecord hoverItem;
   /**
    * Screen positions of the slot cells, built by open(); columnX/columnY keep a copy of the first
    * four.
    */
   private int[] cellX;
   private int[] cellY;
   private int[] columnX;
   private int[] columnY;
   public boolean collapsed;
   private boolean searching;
   private int headerY;
   private String emptyLabel;
   private Vector removeList;
   private int waitTimer;
   private int spawnDelay;
   private int cooldown;
   public byte lastSlot;
   public byte pressTimer;
   /**
    * Highlighted slot; key navigation wraps it within 1..6 and restart sets it to 5.
    */
   public byte cursor;
   public static Vector items;
   public static boolean itemsLoaded;
   private static short defaultPrice;
   private static short offsetA;
   private static short offsetB;
   private static byte filterMode;
   private static byte filterKind;
   private static String[] strings;

   /**
    * Fills the string table and then resets all static selection and list state; the static
    * initializer runs it before any instance exists.
    */
   public static void cinitclone() {
      strings = new String[9];
      decodeStrings("", 55973, strings, 0);
      "".toCharArray()[17] ^= 2014;
      int mask = 3443 << 16 | 31900;
      // Shared lists start empty; reloadItems replaces items with a fresh Vector later.
      entryList = new Vector();
      lastSelectedA = null;
      lastSelectedB = null;
      lastSelectedC = null;
      hoverItem = null;
      items = new Vector();
      itemsLoaded = true;
      defaultPrice = -1;
      offsetA = -1;
      offsetB = -1;
      filterMode = 0;
      filterKind = 1;
   }

   /**
    * Empties every scroller, effect list and the shared entryList, and clears the selection. In
    * combo mode the pending indices become -1, which update reads as "no pending pick".
    */
   public final void reset() {
      this.leftScroller.reset();
      this.closedItems.removeAllElements();
      this.rightScroller.reset();
      this.centerScroller.reset();
      this.effectList.removeAllElements();
      this.sprites.removeAllElements();
      this.particles.removeAllElements();
      entryList.removeAllElements();
      this.selectedIndex = 0;
      this.secondaryIndex = 0;
      this.searching = false;
      this.pulsing = false;
      this.lastSlot = 0;
      this.pendingIndex = 0;
      this.secondaryPending = 0;
      if (Game2.combo) {
         this.lastSlot = -1;
         this.pendingIndex = -1;
         this.secondaryPending = -1;
      }

      // Whatever happened above, secondaryPending ends as 0, or -1 in combo mode.
      this.secondaryPending = 0;
      if (Game2.combo) {
         this.secondaryPending = -1;
      }

   }

   /**
    * Switches to layout 5 and computes the slot positions as a cross of cells around a centre
    * cell. Example with originX 32 and gridWidth 176: left = 32 + 88 - 44 = 76, cellX[0] = 109,
    * cellX[1] = 61, cellX[3] = 157 and cellX[2] = 109.
    */
   public final void open(byte kind, boolean flag) {
      this.mode = 5;
      // Centres an 88-pixel-wide block (2 × 44) in the grid; combo mode centres it in the left
      // half, leaving the right half for the info panel.
      int left = originX + gridWidth / 2 - 44;
      if (Game2.combo) {
         left = originX + gridWidth / 4 - 44;
      }

      // Vertical centre of the area between the title band and the item strip; titleOffset is
      // gridHeight - 54.
      int top = originY + 27 + (this.titleOffset - 28) / 2;
      this.emptyButton.label = strings[0];
      this.title = strings[1];
      this.lastSlot = 1;
      this.cellX = new int[5];
      this.columnX = new int[4];
      this.columnY = new int[4];
      this.cellY = new int[5];
      this.cellX[0] = left + 44 - 11;
      this.cellX[1] = this.cellX[0] - 48;
      this.cellX[3] = this.cellX[0] + 48;
      this.cellX[2] = this.cellX[0];
      this.cellY[0] = top - this.margin / 2 + 3;
      // Cell 2 sits two margins above cell 0, so cell 0 is pushed down until cell 2 clears the
      // frame's top band at originY + 27.
      if (this.cellY[0] - 2 * this.margin < originY + 27) {
         this.cellY[0] = originY + 27 + 2 * this.margin;
      }

      this.cellY[2] = this.cellY[0] - 2 * this.margin;
      // Cells 1 and 3 sit one row (28 px) below the centre cell, on either side of it.
      this.cellY[1] = this.cellY[0] + 28;
      this.cellY[3] = this.cellY[0] + 28;
      this.columnX[0] = this.cellX[0];
      this.columnX[1] = this.cellX[1];
      this.columnX[2] = this.cellX[2];
      this.columnX[3] = this.cellX[3];
      this.columnY[0] = this.cellY[0];
      this.columnY[1] = this.cellY[1];
      this.columnY[2] = this.cellY[2];
      this.columnY[3] = this.cellY[3];
      this.headerY = left + 44 - 1;
      // Cell 4, directly below the centre, is 40 px down in the alternate layout and 50 px
      // otherwise; the alternate layout also drops cell 2 by 4 px.
      if (Game2.alternateLayout) {
         this.cellY[2] = this.cellY[0] - 2 * this.margin + 4;
         this.cellX[4] = this.cellX[0];
         this.cellY[4] = this.cellY[0] + 40;
      } else {
         this.cellX[4] = this.cellX[0];
         this.cellY[4] = this.cellY[0] + 50;
      }

      // Anchor row for the flash, glow and ripple targets; it is the centre cell's y.
      this.baseY = this.columnY[0];
      // Resets the reveal window used by the clip rectangles in paint and drawSlots; pulsing later
      // moves it one pixel every other frame.
      this.timer = this.margin;
      this.shift = 0;
      new StringBuffer(strings[2]).append(5).toString();
      this.collapsed = false;
      // restart() clears the slots and reloads the lists; the reload after it fills entryList and
      // items again for mode 5.
      this.centerCommand = this.emptyButton;
      this.restart();
      this.reloadItems(true, false);
   }

   /**
    * Computes the shared geometry from the canvas size and builds the soft-key buttons, each bound
    * to an action object that receives this screen.
    */
   public GridScreen() {
      String[] initialLines = new String[1];
      initialLines[0] = "";
      this.lines = initialLines;
      this.title = strings[3];
      this.particles = new Vector();
      this.margin = 22;
      new Vector();
      this.filled = new boolean[6];
      this.dirty = new boolean[6];
      this.closedItems = new Vector();
      this.selectedId = 0;
      this.selectedKind = 0;
      this.selectedCount = 1;
      this.effectList = new Vector();
      this.sprites = new Vector();
      this.emptyLabel = strings[4];
      this.removeList = new Vector();
      this.waitTimer = 15;
      this.spawnDelay = -1;
      this.cursor = 5;
      // A 10-pixel border on each axis, plus one font line reserved at the bottom. Example on a
      // 240×320 canvas with fontHeight 16: 230×294 is capped to 176×220.
      gridWidth = Game2.canvasWidth - 10;
      gridHeight = Game2.canvasHeight - BaseScreen.fontHeight - 10;
      if (gridWidth > 176) {
         gridWidth = 176;
      }

      if (gridHeight > 220) {
         gridHeight = 220;
      }

      // Wide canvases in combo mode get a 300-pixel grid so the info panel can sit beside the
      // slots.
      if (Game2.canvasWidth >= 320 && Game2.combo) {
         gridWidth = 300;
      }

      // Centres the grid; for the 240×320 example originX = 120 - 88 = 32 and originY = 152 - 110
      // = 42. Both are clamped to at least 5 on small screens.
      originX = Game2.canvasWidth / 2 - gridWidth / 2;
      if ((originY = (Game2.canvasHeight - BaseScreen.fontHeight) / 2 - gridHeight / 2) < 5) {
         originY = 5;
      }

      if (originX < 5) {
         originX = 5;
      }

      this.panelWidth = gridWidth;
      // Combo layout on the wide grid: the panel fills the right half, minus 8 px, starting 55 px
      // below the top.
      if (Game2.combo && gridWidth == 300) {
         this.panelX = originX + gridWidth / 2;
         this.panelY = originY + 55;
         this.panelWidth = gridWidth / 2 - 8;
         this.panelHeight = gridHeight - 54;
      }

      this.titleOffset = gridHeight - 54;
      this.backButton = new UiElement(strings[5], new SessionTicker(this));
      this.okButton = new UiElement(strings[6], new NoopTask(this));
      this.emptyButton = new UiElement(strings[0], new ReadyChecker(this));
      this.closeButton = new UiElement(strings[7], new StateTask(this));
      boolean combo = Game2.combo;
      this.startButton = new UiElement("", new MenuOpenerAlt(this));
      // Right soft key closes the screen and left soft key starts; showResult and update swap the
      // left key between startButton and okButton.
      this.rightCommand = this.closeButton;
      this.leftCommand = this.startButton;
      this.pendingIndex = 0;
      // Combo mode starts with no pending picks; secondaryPending again ends as 0, or -1 in combo
      // mode.
      if (Game2.combo) {
         this.pendingIndex = -1;
         this.lastSlot = -1;
         this.secondaryPending = -1;
      }

      this.secondaryPending = 0;
      if (Game2.combo) {
         this.secondaryPending = -1;
      }

   }

   /**
    * Records the produced item for paint and starts the result animation: a flash over the centre
    * cell, plus a ripple from each cell whose index is not a multiple of 4 toward that point. With
    * five cells those are cells 1, 2 and 3. id is narrowed to short and kind and count to byte, so
    * larger values wrap.
    */
   public final void showResult(int id, int kind, int count) {
      Game2.resetInput();
      this.selectedId = (short) id;
      this.selectedKind = (byte) kind;
      this.selectedCount = (byte) count;
      // Half the frame width of cached image 10, used so effects line up with the animated cells.
      int half = Angles.frameSizes[0][10] / 2;
      // The left key becomes OK and the centre label is blanked while the animation runs.
      this.leftCommand = this.okButton;
      this.emptyButton.label = "";
      ImageAnimator2 flash = new ImageAnimator2(this.cellX[2] + half - 4, this.baseY + this.margin / 2 - 10, 54);
      this.effectList.addElement(flash);
      Object unused = null;

      for (int index = 0; index < this.cellX.length; ++index) {
         if (index % 4 != 0) {
            RippleEffect ripple = new RippleEffect(this.cellX[index] + half - 4, this.cellY[index] + half - 10, this.cellX[2] + half - 4, this.baseY + this.margin / 2 - 10, 40, 2);
            this.sprites.addElement(ripple);
         }
      }

      // Marks the screen as showing a result; update clears this when the closing countdown ends.
      this.hidden = true;
   }

   private void drawSprites(Graphics g) {
      for (int index = 0; index < this.sprites.size(); ++index) {
         RippleEffect ripple;
         (ripple = (RippleEffect) this.sprites.elementAt(index)).draw(g);
      }

   }

   /**
    * drawOverlay is called before the loop, as before each other layer in paint.
    */
   private void drawEffects(Graphics g) {
      Game2.drawOverlay(g);

      for (int index = 0; index < this.effectList.size(); ++index) {
         ImageAnimator2 effect;
         (effect = (ImageAnimator2) this.effectList.elementAt(index)).draw(g);
      }

   }

   /**
    * Rebuilds the info lines for the current selection, wrapped to the panel width minus 10. Any
    * early return leaves lines unchanged and skips the panel resizing below.
    */
   public final void updateInfo() {
      if (this.mode == 6) {
         if (Actor.inventory.size() == 0) {
            return;
         }

         if (this.selectedIndex < 0 || this.selectedIndex > items.size() - 1) {
            return;
         }

         // With cursor 2 the text comes from the hovered record's primary and secondary parts,
         // joined with the shared separator string.
         if (this.cursor == 2) {
            if (hoverItem == null) {
               return;
            }

            PlayerStats stats;
            String text = ItemEntry.joinWithSeparator((stats = GameAssets.findSprite(hoverItem.itemId)).primaryParts, strings[8]);
            String fullText = (new StringBuffer(String.valueOf(text))).append(ItemEntry.joinWithSeparator(stats.secondaryParts, strings[8])).toString();
            this.lines = BitmapFont.fonts[0].wrap(fullText, this.panelWidth - 10);
         }

         if (this.cursor != 2) {
            ItemEntry entry;
            // The first time an entry is described it is flagged and its id is sent with the
            // current menu's id, so each entry is reported once while the flag stays set.
            if (!(entry = (ItemEntry) items.elementAt(this.selectedIndex)).flagged) {
               entry.flagged = true;
               PacketSender2.getInstance().sendBytePair(entry.id, Game2.display.currentMenu.selectedId);
            }

            this.lines = BitmapFont.fonts[0].wrap(entry.describe(false), this.panelWidth - 10);
         }
      }

      if (this.mode == 5) {
         if (Actor.inventory.size() == 0) {
            return;
         }

         if (this.selectedIndex < 0 || this.selectedIndex > items.size() - 1) {
            return;
         }

         ItemEntry entry;
         if (!(entry = (ItemEntry) items.elementAt(this.selectedIndex)).flagged) {
            entry.flagged = true;
            PacketSender2.getInstance().sendBytePair(entry.id, Game2.display.currentMenu.selectedId);
         }

         this.lines = BitmapFont.fonts[0].wrap(entry.describe(false), this.panelWidth - 10);
      }

      // Outside combo mode the panel is sized to its text and centred vertically. Example: 3 lines
      // with fontHeight 16 gives height 56 and a top at canvasHeight/2 - 19. The top is clamped to
      // originY and the height to 150.
      if (!Game2.combo && items.size() > 0) {
         if (this.lines.length == 1) {
            this.panelHeight = 35;
            this.panelY = Game2.canvasHeight / 2 - BitmapFont.fonts[0].getHeight() / 2;
         } else {
            this.panelHeight = this.lines.length * BaseScreen.fontHeight + 8;
            this.panelY = Game2.canvasHeight / 2 - this.lines.length * (BaseScreen.fontHeight - 3) / 2;
         }

         if (this.panelY < originY) {
            this.panelY = originY;
         }

         if (this.panelHeight > 150) {
            this.panelHeight = 150;
         }

         this.panelX = originX;
      }

      // Outside combo mode, showing info makes the screen active, so handleKeys scrolls the text
      // and both left and centre commands are removed.
      if (!Game2.combo) {
         this.active = true;
         this.leftCommand = null;
         this.centerCommand = null;
      }

   }

   /**
    * Filled box with an outline; it is drawn 27 px higher in combo mode and 10 px lower otherwise,
    * and 8 px shorter than panelHeight.
    */
   private void drawPanel(Graphics g) {
      g.setColor(25695);
      int offsetY = Game2.combo ? -27 : 10;
      g.fillRect(this.panelX + 2, this.panelY + offsetY, this.panelWidth, this.panelHeight - 8);
      g.setColor(16774720);
      g.drawRect(this.panelX + 2, this.panelY + offsetY, this.panelWidth, this.panelHeight - 8);
   }

   private void drawInfo(Graphics g) {
      Game2.drawOverlay(g);
      // On the wide grid the panel box is always drawn, and only its text depends on active; on
      // smaller grids nothing is drawn while inactive, except in combo mode.
      if (gridWidth >= 300) {
         this.drawPanel(g);
         if (!this.active && !Game2.combo) {
            return;
         }
      } else {
         if (!this.active && !Game2.combo) {
            return;
         }

         this.drawPanel(g);
      }

      int offsetY = Game2.combo ? 24 : 0;
      // The centre scroller pages the text by line height fontHeight - 2 inside the panel, and the
      // clip keeps scrolled lines inside the box.
      this.centerScroller.configure(this.lines.length, BaseScreen.fontHeight - 2, this.panelX, this.panelY - offsetY, this.panelWidth - 2, this.panelHeight - 10, true, 0);
      this.centerScroller.beginClip(g, this.panelX, this.panelY + (Game2.combo ? 2 : 10) - offsetY, this.panelWidth - 2, this.panelHeight - 15);

      for (int line = 0; line < this.lines.length; ++line) {
         if (!this.lines[line].equals("")) {
            // A leading style digit selects the font; otherwise the default font is used
            int font = (byte) (this.lines[line].charAt(0) - 48);
            int start = 1;
            if (!TextStyle.isStyleCode(this.lines[line].charAt(0))) {
               font = 0;
               start = 0;
            }

            // Style digits of 5 or more fall back to font 0. Lines are spaced fontHeight - 3
            // apart, and the y offsets mirror the panel offsets chosen in drawPanel.
            BitmapFont.fonts[font >= 5 ? 0 : font].drawString(g, this.lines[line].substring(start), this.panelX + 8, this.panelY + line * (BaseScreen.fontHeight - 3) + (Game2.combo ? 6 : 14) - (offsetY + (Game2.combo ? 2 : 0)), 0);
         }
      }

   }

   /**
    * The parent is painted first, so this screen draws over it; the info panel and the base class
    * painting come last and sit on top.
    */
   public final void paint(Graphics g) {
      if (this.parent != null) {
         this.parent.paint(g);
      }

      if (this.mode == 5) {
         GameAssets.drawFrame(g, originX, originY, gridWidth, gridHeight, 25, this.title, false, this.titleOffset - 28);
         Game2.drawOverlay(g);
         // The strip holds one cell of cellStride pixels per item, clipped to the grid width, and
         // the left scroller offsets it.
         this.leftScroller.configure(items.size(), this.cellStride, originX, originY + 28 + this.titleOffset, gridWidth - 2, 27, false, 0);
         this.leftScroller.beginClip(g, originX + 2, originY + 23 + this.titleOffset, gridWidth - 4, 31);

         for (int index = 0; index < items.size(); ++index) {
            if (this.selectedIndex == index) {
               g.setColor(6513507);
               g.fillRect(originX + this.cellStride * index, originY + 23 + this.titleOffset, this.cellStride, 28);
            }

            ItemEntry entry;
            (entry = (ItemEntry) items.elementAt(index)).draw(g, originX + this.cellStride * index + this.cellStride / 2, originY + 36 + this.titleOffset);
            g.setColor(14527502);
            g.fillRect(originX + this.cellStride * index, originY + 22 + this.titleOffset, 1, 29);
            // The entry whose id matches selectedItem gets a two-pixel outline, made of two nested
            // rectangles.
            if (selectedItem != null && selectedItem.id == entry.id) {
               g.setColor(3268607);
               g.drawRect(originX + this.cellStride * index + 1, originY + 23 + this.titleOffset, this.cellStride - 2, 28);
               g.drawRect(originX + this.cellStride * index + 2, originY + 24 + this.titleOffset, this.cellStride - 4, 26);
            }
         }

         g.setColor(14527502);
         // Closing separator after the last cell, so n items show n + 1 separator lines.
         g.fillRect(originX + this.cellStride * items.size(), originY + 22 + this.titleOffset, 1, 29);
         Game2.drawOverlay(g);
      } else if (this.mode == 6) {
         GameAssets.drawFrame(g, originX, originY, gridWidth, gridHeight, 25, this.title, false, this.titleOffset - 28);
         Game2.drawOverlay(g);
         // With cursor 2 the strip is replaced by a single cell showing the hovered record's icon
         // and quantity.
         if (this.cursor != 2) {
            this.leftScroller.configure(items.size(), this.cellStride, originX, originY + 28 + this.titleOffset, gridWidth - 2, 27, false, 0);
            this.leftScroller.beginClip(g, originX + 2, originY + 23 + this.titleOffset, gridWidth - 4, 31);

            for (int index = 0; index < items.size(); ++index) {
               if (this.selectedIndex == index) {
                  g.setColor(6513507);
                  g.fillRect(originX + this.cellStride * index, originY + 23 + this.titleOffset, this.cellStride, 28);
               }

               ItemEntry entry;
               (entry = (ItemEntry) items.elementAt(index)).draw(g, originX + this.cellStride * index + this.cellStride / 2, originY + 36 + this.titleOffset);
               g.setColor(14527502);
               g.fillRect(originX + this.cellStride * index, originY + 22 + this.titleOffset, 1, 29);
            }

            g.setColor(14527502);
            g.fillRect(originX + this.cellStride * items.size(), originY + 22 + this.titleOffset, 1, 29);
         }

         if (hoverItem != null && this.cursor == 2) {
            g.setColor(6513507);
            g.fillRect(originX + 3, originY + 23 + this.titleOffset, this.cellStride - 3, 28);
            GameAssets.drawSpriteB(g, GameAssets.findSprite(hoverItem.itemId).iconId, originX + this.cellStride / 2, originY + 36 + this.titleOffset);
            BitmapFont.smallFonts[3].drawString(g, (new StringBuffer(String.valueOf(hoverItem.quantity))).toString(), originX + this.cellStride / 2 + this.margin / 2, originY + 50 + this.titleOffset - BitmapFont.smallFonts[3].getHeight(), 1);
            g.setColor(14527502);
            g.fillRect(originX + this.cellStride, originY + 22 + this.titleOffset, 1, 29);
         }

         Game2.drawOverlay(g);
         g.setColor(15338765);
         // Highlight box behind the slot under the cursor, 1 px larger than the slot on each side.
         g.fillRect(this.cellX[this.cursor] - 1, this.cellY[this.cursor] - 11, this.margin + 2, this.margin + 2);
      }

      Game2.drawOverlay(g);
      this.drawSlots(g);
      this.drawSprites(g);
      this.drawEffects(g);
      if (this.mode == 5) {
         this.drawSprites(g);
         // Mode 5 reveals the produced item in cell 4 through a clip window whose top follows
         // timer, so the window moves as the pulse runs.
         g.setClip(this.cellX[4] + 4, this.cellY[4] - 15 + this.timer + 3, this.margin, this.margin);
         // Kind 0 draws an event sprite by id; any other kind draws sprite frame id + 6500 with
         // the count beside it.
         if (this.selectedKind == 0) {
            GameAssets.drawSpriteA(g, EventSprite.slots[this.selectedId].mode11, this.cellX[4] + 4, this.cellY[4] - 6, 0);
         } else {
            SpriteCache.drawSpriteFrame(g, (short) (this.selectedId + 6500), this.cellX[4] + 12, this.cellY[4] + 2, 3);
            BitmapFont.smallFonts[3].drawString(g, (new StringBuffer(String.valueOf(this.selectedCount))).toString(), this.cellX[4] + 18, this.cellY[4] + 2, 1);
         }
      }

      for (int index = 0; index < this.particles.size(); ++index) {
         ImageAnimator2 particle;
         (particle = (ImageAnimator2) this.particles.elementAt(index)).draw(g);
      }

      this.drawInfo(g);
      super.paint(g);
   }

   /**
    * In mode 5, cells whose index is a multiple of 4 (0 and 4 with five cells) are plain boxes and
    * the rest show the animated frame from image 10. Mode 6 draws every cell as a plain box.
    */
   private void drawSlots(Graphics g) {
      if (this.mode == 5) {
         for (int index = 0; index < this.cellX.length; ++index) {
            if (index % 4 == 0) {
               g.setColor(16777215);
               g.fillRect(this.cellX[index], this.cellY[index] - 10, this.margin, this.margin);
               g.setColor(6513507);
               g.fillRect(this.cellX[index] + 1, this.cellY[index] - 9, this.margin - 2, this.margin - 2);
            } else if (GameAssets.getCachedImage(10) != null) {
               g.drawRegion(GameAssets.getCachedImage(10), 0, this.animTick * Angles.frameSizes[1][10], Angles.frameSizes[0][10], Angles.frameSizes[1][10], 0, this.cellX[index] - 3, this.cellY[index] - 10, 0);
            }
         }
      } else if (this.mode == 6) {
         for (int index = 0; index < this.cellX.length; ++index) {
            g.setColor(16777215);
            g.fillRect(this.cellX[index], this.cellY[index] - 10, this.margin, this.margin);
            g.setColor(6513507);
            g.fillRect(this.cellX[index] + 1, this.cellY[index] - 9, this.margin - 2, this.margin - 2);
         }
      }

      if (this.mode != 1) {
         // In any layout except 1, 5 and 6, the selected item is drawn at the centre cell.
         if (selectedItem != null && this.mode != 5 && this.mode != 6) {
            selectedItem.draw(g, this.cellX[0] + 10, this.cellY[0]);
         }

         // In mode 6 each slot that holds something is drawn, and its filled flag is set during
         // drawing, which is what allChecked later reads.
         if (this.mode == 6) {
            if (selectedItem != null) {
               selectedItem.draw(g, this.cellX[5] + this.margin / 2, this.cellY[5] + 1);
               this.filled[5] = true;
            }

            if (this.slotA != null) {
               this.slotA.draw(g, this.cellX[1] + this.margin / 2, this.cellY[1] + 1);
               this.filled[0] = true;
            }

            if (this.dirty[1]) {
               GameAssets.drawSpriteB(g, GameAssets.findSprite(hoverItem.itemId).iconId, this.cellX[2] + this.margin / 2, this.cellY[2]);
               this.filled[1] = true;
            }

            if (this.slotB != null) {
               this.slotB.draw(g, this.cellX[3] + this.margin / 2, this.cellY[3] + 1);
               this.filled[2] = true;
            }

            if (this.slotC != null) {
               this.slotC.draw(g, this.cellX[4] + this.margin / 2, this.cellY[4] + 1);
               this.filled[3] = true;
            }

            if (this.slotD != null) {
               this.slotD.draw(g, this.cellX[6] + this.margin / 2, this.cellY[6] + 1);
               this.filled[4] = true;
            }
         }

         if (selectedItem != null && this.mode == 5) {
            Game2.drawOverlay(g);
            // The clip window moves down by shift as the pulse runs, changing how much of the
            // selected item shows in the centre cell.
            g.setClip(this.cellX[0], this.cellY[0] - this.margin / 4 + this.shift - 5, this.margin, this.margin);
            selectedItem.draw(g, this.cellX[0] + 11, this.cellY[0] + 1);
         }

      }
   }

   /**
    * Runs one frame: effect lists, countdowns, scroller input, then pointer hits, and finally the
    * base class update.
    */
   public final void update() {
      // With margin 22 the pulse lasts 22 steps, one every other frame, so about 44 frames.
      if (this.pulsing && Game2.frameCount % 2 == 0 && this.timer > 0) {
         this.timer -= 1;
         this.shift += 1;
      }

      int half = Angles.frameSizes[0][10] / 2;

      for (int index = 0; index < this.sprites.size(); ++index) {
         RippleEffect ripple;
         // In mode 5 each live ripple adds two sparks per frame while timer is above 4, and a glow
         // every other frame.
         if ((ripple = (RippleEffect) this.sprites.elementAt(index)) != null && this.mode == 5) {
            if (this.timer > 4) {
               int sparkHalf = Angles.frameSizes[0][10] / 2;

               for (int sparkIndex = 0; sparkIndex < 2; ++sparkIndex) {
                  Spark spark = new Spark(this.cellX[2] + sparkHalf - 4, this.baseY + this.margin / 2 - 10, sparkIndex * 2, this.cellY[4] + this.margin / 2 - 10, 0);
                  this.effectList.addElement(spark);
               }
            }

            if (Game2.frameCount % 2 == 0) {
               ImageAnimator2 glow = new ImageAnimator2(this.cellX[2] + half - 4, this.baseY + this.margin / 2 - 10, 54);
               this.effectList.addElement(glow);
            }
         }

         // Every ripple leaves a trail effect at its current position on every second frame.
         ripple.update();
         if (Game2.frameCount % 2 == 0) {
            ImageAnimator2 trail = new ImageAnimator2(ripple.x, ripple.y, 54);
            this.effectList.addElement(trail);
         }

         // An expired ripple ends the ripple phase: closing starts the mode-5 reset countdown and
         // spawning enables the mode-6 trails.
         if (ripple.expired) {
            this.sprites.removeElement(ripple);
            this.closing = true;
            this.spawning = true;
         }
      }

      for (int index = 0; index < this.effectList.size(); ++index) {
         ImageAnimator2 effect;
         if ((effect = (ImageAnimator2) this.effectList.elementAt(index)) != null) {
            effect.update();
         }

         // A finished effect tagged -1 starts the pulse before it is removed.
         if (effect.finished && effect.tag == -1) {
            this.pulsing = true;
            this.effectList.removeElement(effect);
         }

         if (effect.finished) {
            this.effectList.removeElement(effect);
         }
      }

      // In mode 6 a pending close shows OK and waits until waitTimer has counted from 15 to -1,
      // which takes 16 frames, and all ripples are gone; then it clears the slots.
      if (this.mode == 6 && this.pendingClose) {
         this.leftCommand = this.okButton;
         this.backButton.label = "";
         if (this.waitTimer >= 0) {
            this.waitTimer -= 1;
         }

         if (this.waitTimer < 0 && this.sprites.size() <= 0) {
            this.waitTimer = 15;
            this.resetSlots();
            this.pendingClose = false;
         }
      }

      // Combo mode shows the info panel all the time, so it is refreshed every frame.
      if (Game2.combo && items.size() > 0) {
         this.updateInfo();
      }

      // spawnDelay is set by spawnRipples; trails may start only after it has counted below zero.
      if (this.spawnDelay >= 0) {
         this.spawnDelay -= 1;
      }

      // After the ripples, up to three rounds of trails run 15 frames apart, each sending one
      // trail from every non-centre cell into the centre cell.
      if (this.spawnDelay < 0 && this.spawning && Game2.frameCount % 15 == 0 && this.cooldown < 3 && this.mode == 6) {
         Object unused = null;

         for (int index = 1; index < this.cellX.length; ++index) {
            MovingTrail trail = new MovingTrail(this.cellX[index] + this.margin / 2, this.cellY[index], this.cellX[0] + this.margin / 2, this.cellY[0]);
            this.particles.addElement(trail);
         }

         this.cooldown += 1;
      }

      for (int index = 0; index < this.particles.size(); ++index) {
         ImageAnimator2 particle;
         (particle = (ImageAnimator2) this.particles.elementAt(index)).update();
         // A trail that reaches the centre bursts into 10 sparks and a flash. Removal waits until
         // after the loop, so indices stay valid during iteration.
         if (particle.finished) {
            Object unused = null;
            Object unusedToo = null;

            for (int sparkIndex = 0; sparkIndex < 10; ++sparkIndex) {
               Spark spark = new Spark(this.cellX[0] + this.margin / 2, this.cellY[0], 0, this.cellY[0] + 80, -1);
               this.effectList.addElement(spark);
            }

            ImageAnimator2 burst = new ImageAnimator2(this.cellX[0] + this.margin / 2, this.cellY[0], 50);
            this.effectList.addElement(burst);
            this.removeList.addElement(particle);
         }
      }

      for (int index = 0; index < this.removeList.size(); ++index) {
         this.particles.removeElement(this.removeList.elementAt(index));
      }

      this.removeList.removeAllElements();
      if (this.mode == 5 || this.mode == 6) {
         this.lastSlot = 1;
      }

      // Steps the animated cell frame 0, 1, 2, 0, and so on.
      this.animTick += 1;
      if (this.animTick >= 3) {
         this.animTick = 0;
      }

      // In mode 5, once all effects have died, a 16-frame wait clears the result, restores the
      // labels and left key, and restarts.
      if (this.closing && this.effectList.size() <= 0 && this.mode == 5) {
         if (this.waitTimer >= 0) {
            this.waitTimer -= 1;
         }

         if (this.waitTimer < 0) {
            selectedItem = null;
            this.closing = false;
            this.hidden = false;
            this.waitTimer = 15;
            this.emptyButton.label = strings[0];
            this.leftCommand = this.startButton;
            this.restart();
         }
      }

      if (this.parent != null) {
         this.parent.update();
      }

      // pressTimer counts down to zero and never goes below it; scroller taps in combo mode are
      // ignored until it reaches zero.
      if (this.pressTimer > 0) {
         this.pressTimer -= 1;
      }

      if (this.pressTimer <= 0) {
         this.pressTimer = 0;
      }

      int leftPicked = 0;
      int rightPicked = 0;
      // Scroller input is handled only while Game2.loaded is null.
      if (Game2.loaded == null) {
         if (Game2.combo) {
            // Only one of the three scrollers may hold a pending tap
            if (this.centerScroller.tapPending) {
               this.leftScroller.tapPending = false;
               this.rightScroller.tapPending = false;
            } else if (this.leftScroller.tapPending) {
               this.centerScroller.tapPending = false;
               this.rightScroller.tapPending = false;
            } else if (this.rightScroller.tapPending) {
               this.leftScroller.tapPending = false;
               this.centerScroller.tapPending = false;
            }

            if (this.leftScroller.tapPending && !Game2.hud.busy && this.pressTimer == 0) {
               this.lastSlot = 1;
               FlagState state;
               // A press or release on the left strip selects that item and records it as pending;
               // while active it also runs the right command.
               if ((state = this.leftScroller.poll()).pressed || state.released) {
                  this.selectedIndex = state.index;
                  this.pendingIndex = state.index;
                  leftPicked = 1;
                  if (this.rightCommand != null && this.active && Game2.canInteract()) {
                     this.rightCommand.action.perform();
                  }
               }
            }

            this.leftScroller.endFrame();
            // The right scroller does the same for entryList, recording secondaryIndex instead.
            if (this.rightScroller.tapPending && !Game2.hud.busy && this.pressTimer == 0) {
               this.lastSlot = 0;
               FlagState state;
               if ((state = this.rightScroller.poll()).pressed || state.released) {
                  this.secondaryIndex = state.index;
                  this.secondaryPending = state.index;
                  rightPicked = 1;
                  if (this.rightCommand != null && this.active && Game2.canInteract()) {
                     this.rightCommand.action.perform();
                  }
               }
            }

            this.rightScroller.endFrame();
            Object unused = null;
            if (this.centerScroller.tapPending && !Game2.hud.busy) {
               this.centerScroller.poll();
            }

            this.centerScroller.endFrame();
            // A fresh pick runs the start action, first restoring the pending index when there is
            // one (not -1). The left pick is range-checked against items and the right pick
            // against entryList. All pending taps are then cleared.
            if (!Game2.inputBlocked) {
               if (this.leftScroller.tapPending && leftPicked != 0) {
                  if (this.selectedIndex > -1 && this.selectedIndex <= items.size() - 1) {
                     if (this.pendingIndex != -1) {
                        this.selectedIndex = this.pendingIndex;
                     }

                     this.startButton.action.perform();
                  }
               } else if (this.rightScroller.tapPending && rightPicked != 0 && this.secondaryIndex > -1 && this.secondaryIndex <= entryList.size() - 1) {
                  if (this.secondaryPending != -1) {
                     this.secondaryIndex = this.secondaryPending;
                  }

                  this.startButton.action.perform();
               }

               this.centerScroller.tapPending = false;
               this.leftScroller.tapPending = false;
               this.rightScroller.tapPending = false;
            }
         } else if (!this.active) {
            FlagState state;
            if ((state = this.leftScroller.poll()).pressed || state.released) {
               this.selectedIndex = state.index;
               this.leftScroller.scrollTo(this.selectedIndex * (this.cellStride + 2));
            }

            this.leftScroller.endFrame();
            FlagState rightState;
            if ((rightState = this.rightScroller.poll()).pressed || rightState.released) {
               this.secondaryIndex = rightState.index;
               this.rightScroller.scrollTo(this.secondaryIndex * (this.cellStride + 2));
            }

            this.rightScroller.endFrame();
         } else {
            this.centerScroller.poll();
            Object unused = null;
            this.centerScroller.endFrame();
         }
      }

      // Pointer taps in mode 6 are hit-tested against each non-centre slot, using the same box
      // drawSlots paints (top at cellY - 10, size margin). A hit moves the cursor there and resets
      // the strip to its first item.
      if (Game2.tapped && this.mode == 6) {
         Game2.tapped = false;

         for (int index = 1; index < this.cellX.length; ++index) {
            if (Game2.pointerX >= this.cellX[index] && Game2.pointerX <= this.cellX[index] + this.margin && Game2.pointerY >= this.cellY[index] - 10 && Game2.pointerY <= this.cellY[index] - 10 + this.margin) {
               this.cursor = (byte) index;
               this.selectedIndex = 0;
               this.leftScroller.scrollTo(this.cellStride);
            }
         }
      }

      super.update();
   }

   /**
    * While active, keys 2 and 8 scroll the info panel by 50 px, kept between 0 and maxScrollX, and
    * key 2 is ignored in mode 5. Otherwise keys 2 and 8 move the slot cursor and keys 4 and 6 move
    * the strip selection.
    */
   public final void handleKeys() {
      if (this.active) {
         if (Game2.keys[2] && this.mode != 5) {
            Game2.keys[2] = false;
            this.centerScroller.targetX -= 50;
            if (this.centerScroller.targetX < 0) {
               this.centerScroller.targetX = 0;
            }
         } else if (Game2.keys[8]) {
            Game2.keys[8] = false;
            this.centerScroller.targetX += 50;
            if (this.centerScroller.targetX > this.centerScroller.maxScrollX) {
               this.centerScroller.targetX = this.centerScroller.maxScrollX;
            }
         }
      } else {
         if (Game2.keys[2] && this.mode != 5) {
            Game2.keys[2] = false;
            // Before the cursor moves, each filled slot's entry is appended to closedItems, so
            // repeated moves add the same entries again. The cursor wraps from below 1 to 6.
            this.cursor -= 1;
            if (this.slotA != null) {
               this.closedItems.addElement(this.slotA);
            }

            if (this.slotB != null) {
               this.closedItems.addElement(this.slotB);
            }

            if (this.slotC != null) {
               this.closedItems.addElement(this.slotC);
            }

            if (selectedItem != null) {
               this.closedItems.addElement(selectedItem);
            }

            if (this.slotD != null) {
               this.closedItems.addElement(this.slotD);
            }

            if (this.cursor < 1) {
               this.cursor = 6;
            }

            if (this.mode == 6) {
               this.selectedIndex = 0;
               this.leftScroller.scrollTo(this.cellStride);
            }
         } else if (Game2.keys[8]) {
            Game2.keys[8] = false;
            if (this.slotA != null) {
               this.closedItems.addElement(this.slotA);
            }

            if (this.slotB != null) {
               this.closedItems.addElement(this.slotB);
            }

            if (this.slotC != null) {
               this.closedItems.addElement(this.slotC);
            }

            if (selectedItem != null) {
               this.closedItems.addElement(selectedItem);
            }

            if (this.slotD != null) {
               this.closedItems.addElement(this.slotD);
            }

            // Moving forward wraps from 6 back to 1.
            this.cursor += 1;
            if (this.cursor > 6) {
               this.cursor = 1;
            }

            if (this.mode == 6) {
               this.selectedIndex = 0;
               this.leftScroller.scrollTo(this.cellStride);
            }
         }

         if (Game2.keys[4]) {
            Game2.keys[4] = false;
            // The selection wraps around the strip. Example with 4 items: from 0, key 4 gives 3
            // and scrolls to 84. With no items, key 4 leaves -1 and key 6 resets to 0.
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
               this.selectedIndex = items.size() - 1;
            }

            this.leftScroller.scrollTo(this.selectedIndex * this.cellStride);
         } else if (Game2.keys[6]) {
            Game2.keys[6] = false;
            this.selectedIndex += 1;
            if (this.selectedIndex > items.size() - 1) {
               this.selectedIndex = 0;
            }

            this.leftScroller.scrollTo(this.selectedIndex * this.cellStride);
         }
      }

      super.handleKeys();
   }

   /**
    * Rebuilds entryList and items for the current mode. Event-queue records are added as they are,
    * and message records are added and marked enabled. The mode picks the record kind: 0 uses
    * kindB, 2 uses kindC, 3 uses kindD, and any other mode uses gridY 0.
    */
   private void reloadItems(boolean first, boolean second) {
      entryList.removeAllElements();
      items.removeAllElements();
      Vector queue;
      int size = (queue = EventSprite.eventQueue).size();
      int foundA = 0;
      int foundB = 0;
      int foundC = 0;

      for (int index = 0; index < size; ++index) {
         ItemRecord record;
         PlayerStats stats = GameAssets.findSprite((record = (ItemRecord) queue.elementAt(index)).itemId);
         if (this.mode == 0) {
            if (stats.gridY == PlayerStats.kindB) {
               // A remembered record is re-pointed to the freshly loaded record with the same
               // itemId, but only when its enabled state matches this source: not enabled here,
               // enabled in the messages pass.
               if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && !lastSelectedA.enabled) {
                  lastSelectedA = record;
                  foundA = 1;
               }

               entryList.addElement(record);
            }
         } else if (this.mode == 2) {
            if (stats.gridY == PlayerStats.kindC) {
               if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && !lastSelectedA.enabled) {
                  lastSelectedA = record;
               }

               entryList.addElement(record);
            }
         } else if (this.mode == 3) {
            if (stats.gridY == PlayerStats.kindD) {
               if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && !lastSelectedA.enabled) {
                  lastSelectedA = record;
               }

               entryList.addElement(record);
            }
         } else if (stats.gridY == 0) {
            if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && !lastSelectedA.enabled) {
               lastSelectedA = record;
               foundA = 1;
            }

            if (lastSelectedB != null && lastSelectedB.itemId == record.itemId && !lastSelectedB.enabled) {
               lastSelectedB = record;
               foundB = 1;
            }

            if (lastSelectedC != null && lastSelectedC.itemId == record.itemId && !lastSelectedC.enabled) {
               lastSelectedC = record;
               foundC = 1;
            }

            // In mode 6 hoverItem ends as the last matching event-queue record.
            if (this.mode == 6) {
               hoverItem = record;
            }

            entryList.addElement(record);
         }
      }

      Vector messages;
      int messageCount = (messages = EventSprite.messages).size();
      int foundEnabledA = 0;
      int foundEnabledB = 0;
      int foundEnabledC = 0;

      for (int index = 0; index < messageCount; ++index) {
         ItemRecord record;
         PlayerStats stats = GameAssets.findSprite((record = (ItemRecord) messages.elementAt(index)).itemId);
         if (this.mode == 0) {
            if (stats.gridY == PlayerStats.kindB) {
               if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && lastSelectedA.enabled) {
                  lastSelectedA = record;
                  foundEnabledA = 1;
               }

               entryList.addElement(record);
               record.enabled = true;
            }
         } else if (this.mode == 2) {
            if (stats.gridY == PlayerStats.kindC) {
               if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && lastSelectedA.enabled) {
                  lastSelectedA = record;
               }

               entryList.addElement(record);
               record.enabled = true;
            }
         } else if (this.mode == 3) {
            if (stats.gridY == PlayerStats.kindD) {
               if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && lastSelectedA.enabled) {
                  lastSelectedA = record;
               }

               entryList.addElement(record);
               record.enabled = true;
            }
         } else if (stats.gridY == 0) {
            if (lastSelectedA != null && lastSelectedA.itemId == record.itemId && lastSelectedA.enabled) {
               lastSelectedA = record;
               foundEnabledA = 1;
            }

            if (lastSelectedB != null && lastSelectedB.itemId == record.itemId && lastSelectedB.enabled) {
               lastSelectedB = record;
               foundEnabledB = 1;
            }

            if (lastSelectedC != null && lastSelectedC.itemId == record.itemId && lastSelectedC.enabled) {
               lastSelectedC = record;
               foundEnabledC = 1;
            }

            entryList.addElement(record);
            record.enabled = true;
         }
      }

      // Only mode 0 drops remembered records that were not found. Its branches never set the B and
      // C flags, so in mode 0 lastSelectedB and lastSelectedC are always cleared.
      if (this.mode == 0) {
         if (foundA == 0 && foundEnabledA == 0) {
            lastSelectedA = null;
         }

         if (foundB == 0 && foundEnabledB == 0) {
            lastSelectedB = null;
         }

         if (foundC == 0 && foundEnabledC == 0) {
            lastSelectedC = null;
         }
      }

      // items is replaced by a new list chosen by mode; entries in the old list are not carried
      // over.
      if (this.mode == 0) {
         items = ItemEntry.listBasic(filterKind);
      } else if (this.mode == 2) {
         items = ItemEntry.listFiltered(filterKind, 1);
      } else if (this.mode == 3) {
         items = ItemEntry.listByType(4);
      } else {
         items = ItemEntry.listAll();
      }

      // selectedItem becomes the first entry with id 0; if no entry has that id, it keeps its
      // previous value.
      for (int index = 0; index < items.size(); ++index) {
         ItemEntry entry = (ItemEntry) items.elementAt(index);
         if (0 == entry.id) {
            selectedItem = entry;
            return;
         }
      }

   }

   /**
    * Empties every slot, flag and collected list, restores the back label and start key, and
    * reloads the lists.
    */
   private void resetSlots() {
      lastSelectedA = null;
      this.backButton.label = strings[5];
      this.leftCommand = this.startButton;
      this.spawning = false;
      this.cooldown = 0;
      this.slotA = null;
      hoverItem = null;
      this.slotB = null;
      this.slotC = null;
      this.slotD = null;
      this.closedItems.removeAllElements();

      for (int index = 0; index < this.filled.length; ++index) {
         this.filled[index] = false;
         this.dirty[index] = false;
      }

      selectedItem = null;
      this.reloadItems(true, false);
   }

   /**
    * Full reset before a new round: clears the timers and flags, calls resetSlots (which already
    * reloads), then clears the remaining remembered records and reloads once more.
    */
   private void restart() {
      if (this.mode == 5) {
         this.leftCommand = this.startButton;
      }

      this.spawning = false;
      this.cooldown = 0;
      this.pendingClose = false;
      this.resetSlots();
      // Puts the cursor back on slot 5.
      this.cursor = 5;
      this.hidden = false;
      lastSelectedB = null;
      lastSelectedC = null;
      selectedItem = null;
      this.reloadItems(true, false);
   }

   public final void activate() {
      super.activate();
   }

   public final void setParent(BaseScreen parent) {
      this.parent = parent;
      super.setParent(parent);
   }

   /**
    * True only when all six slot flags are set; each flag is set while drawSlots paints that slot.
    */
   public static boolean allChecked(GridScreen screen) {
      for (int index = 0; index < screen.filled.length; ++index) {
         if (!screen.filled[index]) {
            return false;
         }
      }

      return true;
   }

   /**
    * Chains ripples from each cell to the next. Each one waits 6 + 2 × index frames (8, 10, 12,
    * and so on), and spawnDelay keeps the last of those waits, so the trail phase in update starts
    * after the final ripple's wait.
    */
   public static void spawnRipples(GridScreen screen) {
      Object unused = null;
      RippleEffect first = new RippleEffect(screen.cellX[6] + screen.margin / 2, screen.cellY[6], screen.cellX[1] + screen.margin / 2, screen.cellY[1], 100, 3, 3);
      screen.sprites.addElement(first);

      for (int index = 1; index < screen.cellX.length - 1; ++index) {
         RippleEffect ripple = new RippleEffect(screen.cellX[index] + screen.margin / 2, screen.cellY[index], screen.cellX[index + 1] + screen.margin / 2, screen.cellY[index + 1], 100, 3, 6 + (index << 1));
         screen.sprites.addElement(ripple);
         screen.spawnDelay = 6 + (index << 1);
      }

   }

   /**
    * Reports whether entry's id already sits in one of the four slots other than the one the
    * cursor targets. Cursor 1 skips slotA, 3 skips slotB, 4 skips slotC, 5 skips selectedItem and
    * 6 skips slotD. Cursor 2, and any other value, never conflicts.
    */
   public static boolean slotConflicts(GridScreen screen, ItemEntry entry) {
      switch (screen.cursor) {
         case 1:
            if (selectedItem != null && selectedItem.id == entry.id || screen.slotB != null && screen.slotB.id == entry.id || screen.slotC != null && screen.slotC.id == entry.id || screen.slotD != null && screen.slotD.id == entry.id) {
               return true;
            }
            break;
         case 3:
            if (selectedItem != null && selectedItem.id == entry.id || screen.slotA != null && screen.slotA.id == entry.id || screen.slotC != null && screen.slotC.id == entry.id || screen.slotD != null && screen.slotD.id == entry.id) {
               return true;
            }
            break;
         case 4:
            if (selectedItem != null && selectedItem.id == entry.id || screen.slotB != null && screen.slotB.id == entry.id || screen.slotA != null && screen.slotA.id == entry.id || screen.slotD != null && screen.slotD.id == entry.id) {
               return true;
            }
            break;
         case 5:
            if (screen.slotA != null && screen.slotA.id == entry.id || screen.slotB != null && screen.slotB.id == entry.id || screen.slotC != null && screen.slotC.id == entry.id || screen.slotD != null && screen.slotD.id == entry.id) {
               return true;
            }
            break;
         case 6:
            if (selectedItem != null && selectedItem.id == entry.id || screen.slotB != null && screen.slotB.id == entry.id || screen.slotC != null && screen.slotC.id == entry.id || screen.slotA != null && screen.slotA.id == entry.id) {
               return true;
            }
            break;
         default:
            break;
      }

      return false;
   }

   /**
    * Returns 1 to 5 unchanged and maps every other value to 0.
    */
   private static int pickValue(int value) {
      switch (value) {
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

   // Decodes the packed string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String encoded, int key, String[] target, int start) {
      char[] chars = encoded.toCharArray();

      // Each char is XORed with key and one of seven mix constants chosen by its position mod 7;
      // applying the same XOR again restores the original.
      for (int pos = 0; pos < chars.length; ++pos) {
         int mix;
         switch (pos % 7) {
            case 0:
               mix = 50175;
               break;
            case 1:
               mix = 44261;
               break;
            case 2:
               mix = 4887;
               break;
            case 3:
               mix = 19023;
               break;
            case 4:
               mix = 10753;
               break;
            case 5:
               mix = 24587;
               break;
            default:
               mix = 35168;
               break;
         }

         chars[pos] ^= key ^ mix;
      }

      int pos = 0;
      int slot = start;
      // Splits the decoded chars into entries, written into target from start onward. The data
      // decides how many there are, so target must have room for all of them.
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         // Interning makes equal table strings share one instance.
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   public static void clears() {
   }

   static {
      // Registers the class under id 51 and fills the string table before any constructor reads
      // it.
      Static.regClass(51);
      cinitclone();
   }
}

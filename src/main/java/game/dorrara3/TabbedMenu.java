/*
 * Drives a tabbed, scrollable info panel: loadData reads tabs and their rows from a PacketStream
 * into a static column list, paint draws the tab strip, the active column and an optional detail
 * box, and the input methods move the selection. Keypad input goes through update, while hide
 * steps the three ListScrollers (tabs, rows, detail text) and reacts to taps. updateDetail turns
 * the selected row's text into detail lines and sizes the box. Layout values are static and
 * computed in the constructor, so the most recently built instance decides them for all. The
 * SCW.W36xH48 flag switches between a side-by-side detail pane and a centred pop-up box.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TabbedMenu extends BaseScreen {
      private static TabbedMenu instance;
      /**
       * Row pitch in pixels, set to 80 in cinitclone; rows are placed rowHeight + 3 apart in
       * loadData but scrolled in steps of rowHeight + 2.
       */
      public static int rowHeight;
      public static int panelWidth;
      private static int panelHeight;
      private static int originX;
      private static int originY;
      /**
       * Holds one Vector of TextInfo rows per tab, indexed by tab position; it is static and
       * replaced on every loadData.
       */
      private static Vector columns;
      private ListScroller columnScroller;
      private ListScroller tabScroller;
      public ListScroller detailScroller;
      /**
       * The value -1 means no row is selected; that is the starting state when the W36xH48 flag is
       * set.
       */
      private int selectedRow;
      private int detailX;
      private int detailY;
      private int detailWidth;
      private int detailHeight;
      private int tabWidth;
      private int selectedTab;
      /**
       * The column that paint shows; it follows selectedTab only while selectedTab indexes an
       * existing column.
       */
      private int activeColumn;
      /**
       * Screen recorded by showScreen, painted under this menu and given its hide call first.
       */
      public BaseScreen overlay;
      public String[] detailLines;
      private String[] tabNames;
      private String title;
      public boolean detailVisible;
      private UiElement leftCommand;
      private UiElement cancelCommand;
      public UiElement confirmCommand;
      private static String[] strings;

      static {
            Static.regClass(110);
            cinitclone();
      }

      /**
       * Decodes ten entries into the string table; entry 0 serves as the line separator both when
       * row text is joined in loadData and when it is split later.
       */
      public static void cinitclone() {
            strings = new String[10];
            decodeStrings("", 21789, strings, 0);
            "".toCharArray()[4] ^= 4395;
            int filler = 6168 << 16 | 16394;
            rowHeight = 80;
            columns = new Vector();
      }

      /**
       * The panel is the screen minus a 5 px margin on each side, capped at 176 by 220 and then
       * centred. For example, a 240x320 screen with fontHeight 20 gives width 230 capped to 176
       * and height 290 capped to 220, so originX = 120 - 88 = 32 and originY = 150 - 110 = 40.
       */
      public TabbedMenu() {
            this.columnScroller = new ListScroller();
            this.tabScroller = new ListScroller();
            this.detailScroller = new ListScroller();
            this.selectedRow = -1;
            this.tabWidth = 80;
            this.detailLines = new String[]{""};
            this.tabNames = new String[]{strings[1], strings[2], strings[3], strings[4]};
            this.title = strings[5];
            panelWidth = SCW.screenWidth - 10;
            panelHeight = SCW.screenHeight - fontHeight - 10;
            if (panelWidth > 176) {
                  panelWidth = 176;
            }

            if (panelHeight > 220) {
                  panelHeight = 220;
            }

            // A screen at least 320 wide with the flag set gets a 300-wide panel, whose right half
            // later becomes the detail pane.
            if (SCW.screenWidth >= 320 && SCW.W36xH48) {
                  panelWidth = 300;
            }

            originX = SCW.screenWidth / 2 - panelWidth / 2;
            originY = (SCW.screenHeight - fontHeight) / 2 - panelHeight / 2;
            if (originY < 5) {
                  originY = 5;
            }

            if (originX < 5) {
                  originX = 5;
            }

            this.detailWidth = panelWidth;
            // In the wide layout the detail pane sits at originX + 150, is 142 wide and starts 55
            // px below the panel top, beside the row list.
            if (SCW.W36xH48 && panelWidth == 300) {
                  this.detailX = originX + panelWidth / 2;
                  this.detailY = originY + 55;
                  this.detailWidth = panelWidth / 2 - 8;
                  this.detailHeight = panelHeight - 54;
            }

            // debug text, built and discarded
            StringBuffer sb = new StringBuffer(strings[6]);
            sb.append(panelHeight).append(strings[7]).append(SCW.screenHeight).toString();
            this.leftCommand = new UiElement(strings[8], new LeftCommandListener(this));
            this.confirmCommand = new UiElement(SCW.W36xH48 ? "" : strings[9], new RightCommandListener(this));
            this.cancelCommand = new UiElement("", new DetailCommandListener(this));
            // The left and right soft keys start on the left and confirm commands; updateDetail
            // later swaps the right key to cancelCommand when the detail opens outside the flag
            // mode.
            leftSoftKey = this.leftCommand;
            rightSoftKey = this.confirmCommand;
            if (!SCW.W36xH48) {
                  this.selectedRow = 0;
            }

            // With a null stream the first read throws and the catch absorbs it, so columns stays
            // empty and the four default tab names remain.
            this.loadData((PacketStream) null);
      }

      /**
       * The first call builds the menu, which also lays it out and loads it with a null stream;
       * later calls return the same object until it is replaced elsewhere.
       */
      public static TabbedMenu getInstance() {
            return instance == null ? (instance = new TabbedMenu()) : instance;
      }

      /**
       * Expected stream layout: a byte tab count, then per tab a UTF name and a byte row count,
       * then per row a UTF title, a UTF body, a UTF line list joined by entry 0, and a byte of
       * flags. The flags byte later selects the row icon.
       */
      public final void loadData(PacketStream stream) {
            Vector rows = null;
            columns = new Vector();
            int startX = originX + 6;
            int startY = originY + 55;

            try {
                  byte tabCount = stream.input().readByte();
                  // The tab names array is replaced before any rows are read, so a read failure
                  // can leave more tab names than columns; paint and update check columns.size
                  // before indexing.
                  this.tabNames = new String[tabCount];

                  for(int tab = 0; tab < tabCount; ++tab) {
                        this.tabNames[tab] = stream.input().readUTF();
                        byte rowCount = stream.input().readByte();
                        rows = new Vector();

                        for(int row = 0; row < rowCount; ++row) {
                              TextInfo info = new TextInfo(this);
                              info.title = stream.input().readUTF();
                              // The detail text is the title, the separator, then the body, so
                              // splitting it later makes the title the first detail line.
                              info.text = new StringBuffer(String.valueOf(info.title)).append(strings[0]).append(stream.input().readUTF()).toString();
                              String[] parts = GameMath.split(stream.input().readUTF(), strings[0]);
                              info.lines = new String[parts.length + 1];
                              info.lines[0] = info.title;

                              for(int part = 0; part < parts.length; ++part) {
                                    info.lines[part + 1] = parts[part];
                              }

                              info.flags = stream.input().readByte();
                              // The width and height fields hold the row's drawing x and y; for
                              // example row 2 lands at y = originY + 55 + 2 * 83.
                              info.width = startX;
                              info.height = startY + row * (rowHeight + 3);
                              rows.addElement(info);
                        }

                        // A tab's rows are added only after all of them have been read, so a
                        // failure part-way through a tab drops that whole tab.
                        columns.addElement(rows);
                  }
            } catch (Exception ignored) {
            }

      }

      /**
       * Needs a loaded column and a selectedRow within it; otherwise nothing changes and the
       * detail stays hidden.
       */
      public final void updateDetail() {
            if (columns.size() == 0 || this.activeColumn <= -1) {
                  return;
            }

            Vector elements = (Vector)columns.elementAt(this.activeColumn);
            if (this.selectedRow >= 0 && this.selectedRow <= elements.size() - 1) {
                  this.detailLines = GameMath.split(((TextInfo)elements.elementAt(this.selectedRow)).text, strings[0]);
                  if (!SCW.W36xH48) {
                        // Outside the flag mode the box is centred vertically. A single line gets
                        // a fixed height of 35; otherwise each line takes fontHeight - 3. For
                        // example, 4 lines with fontHeight 16 give height 4 * 13 + 5 = 57 and top
                        // screenHeight / 2 - 26, after which the top is clamped to originY and the
                        // height to 150.
                        if (this.detailLines.length == 1) {
                              this.detailHeight = 35;
                              this.detailY = SCW.screenHeight / 2 - BitmapFont.mainFonts[0].getLineHeight() / 2;
                        } else {
                              this.detailHeight = this.detailLines.length * (fontHeight - 3) + 5;
                              this.detailY = SCW.screenHeight / 2 - this.detailLines.length * (fontHeight - 3) / 2;
                        }

                        if (this.detailY < originY) {
                              this.detailY = originY;
                        }

                        if (this.detailHeight > 150) {
                              this.detailHeight = 150;
                        }

                        this.detailX = originX;
                  }

                  this.detailVisible = true;
                  if (!SCW.W36xH48) {
                        this.rightSoftKey = this.cancelCommand;
                  }

            }
      }

      /**
       * The non-flag box is drawn 10 px lower and 10 px shorter than its stored bounds, and the
       * text offsets in paint match that shift.
       */
      private void drawDetailBox(Graphics g) {
            g.setColor(25695);
            g.fillRect(this.detailX, this.detailY + (SCW.W36xH48 ? 0 : 10), this.detailWidth, this.detailHeight - 10);
            g.setColor(16774720);
            g.drawRect(this.detailX, this.detailY + (SCW.W36xH48 ? 0 : 10), this.detailWidth, this.detailHeight - 10);
      }

      public final void paint(Graphics g) {
            int listWidth;
            // The overlay is painted first so that this panel is drawn over it.
            if (this.overlay != null) {
                  this.overlay.paint(g);
            }

            if (SCW.W36xH48 && panelWidth == 300) {
                  listWidth = panelWidth / 2;
            } else {
                  listWidth = panelWidth;
            }

            Resources.drawLabelPanel(g, originX, originY, panelWidth, panelHeight, 25, this.title, false, 0);
            SCW.resetClip(g);
            // Tabs are laid out as fixed 80 px cells starting at originX, with a 1 px divider at
            // each left edge and one closing divider after the last tab.
            this.tabScroller.configure(this.tabNames.length, this.tabWidth + 2, originX, originY + 32, panelWidth - 2, 25, false, 0);
            this.tabScroller.setClip(g, originX + 2, originY + 25, panelWidth - 4, 25);

            int index;
            for(index = 0; index < this.tabNames.length; ++index) {
                  if (this.selectedTab == index) {
                        g.setColor(6513507);
                        g.fillRect(originX + index * this.tabWidth, originY + 26, this.tabWidth, 25);
                  }

                  BitmapFont.mainFonts[0].drawText(g, this.tabNames[index], originX + index * this.tabWidth + this.tabWidth / 2, originY + 32, 2);
                  g.setColor(14527502);
                  g.fillRect(originX + index * this.tabWidth, originY + 25, 1, 25);
            }

            g.fillRect(originX + this.tabWidth * this.tabNames.length, originY + 25, 1, 25);
            SCW.resetClip(g);
            if (columns.size() > 0) {

                  // A selected tab with no matching column keeps the previous column on screen
                  // instead of failing.
                  if (this.activeColumn != this.selectedTab && this.selectedTab > -1 && this.selectedTab < columns.size()) {
                        this.activeColumn = this.selectedTab;
                  }

                  Vector rows = (Vector)columns.elementAt(this.activeColumn);
                  this.columnScroller.configure(rows.size(), rowHeight + 2, originX, originY + 55, listWidth - 2, panelHeight - 65, true, 0);
                  this.columnScroller.setClip(g, originX, originY + 52, listWidth - 2, panelHeight - 55);

                  for(index = 0; index < rows.size(); ++index) {
                        TextInfo row;
                        if ((row = (TextInfo)rows.elementAt(index)) != null) {
                              if (this.selectedRow == index) {
                                    g.setColor(6513507);
                                    // The highlight uses the row's stored y, so it moves with the
                                    // list's scroll position.
                                    g.fillRect(originX + 4, row.height, listWidth, rowHeight);
                              }

                              int iconWidth = 0;
                              g.setColor(8023616);
                              g.fillRect(row.width, row.height + rowHeight + 1, panelWidth, 1);
                              IconEntry icon;
                              // Icon ids are flags + 8500; when the icon has an image, the row
                              // text is pushed right by the image width plus 2.
                              if ((icon = IconCache.get((short)(row.flags + 8500))) != null && icon.image != null) {
                                    iconWidth = icon.image.getWidth() + 2;
                              }

                              IconCache.draw(g, (short)(row.flags + 8500), row.width, row.height, 0);

                              for(int line = 0; line < row.lines.length; ++line) {
                                    // Lines of a row step down by fontHeight - 3, the same spacing
                                    // used for detail lines.
                                    BitmapFont.mainFonts[0].drawText(g, row.lines[line], row.width + iconWidth, row.height + line * (fontHeight - 3), 0);
                              }
                        }
                  }
            }

            SCW.resetClip(g);
            // The wide panel always draws its detail box, so the right pane shows even when empty;
            // the narrow layout draws the box only while the detail is visible. super.paint runs
            // on every path.
            if (panelWidth >= 300) {
                  this.drawDetailBox(g);
                  if (!this.detailVisible) {
                        super.paint(g);
                        return;
                  }
            } else {
                  if (!this.detailVisible) {
                        super.paint(g);
                        return;
                  }

                  this.drawDetailBox(g);
            }

            // The detail scroller counts in lines of fontHeight, while the drawn lines step by
            // fontHeight - 3.
            this.detailScroller.configure(this.detailLines.length, fontHeight, this.detailX, this.detailY, this.detailWidth - 2,
                    this.detailHeight - 10, true, 0);
            this.detailScroller.setClip(g, this.detailX, this.detailY + (SCW.W36xH48 ? 2 : 10), this.detailWidth - 2,
                    this.detailHeight - 15);

            for(index = 0; index < this.detailLines.length; ++index) {
                  BitmapFont.mainFonts[0].drawText(g, this.detailLines[index], this.detailX + 4,
                          this.detailY + index * (fontHeight - 3) + (SCW.W36xH48 ? 6 : 14), 0);
            }

            super.paint(g);
      }

      public final void hide() {
            FlagState state;
            if (this.overlay != null) {
                  this.overlay.hide();
            }

            // Pointer-driven stepping happens only while no SCW dialog is open.
            if (SCW.activeDialog == null) {
                  if (SCW.W36xH48) {
                        // In the flag mode a hit on the row list first runs the left soft key if
                        // the detail is open, then selects the row. The right soft key then runs
                        // only if the list is not dragging and the detail is no longer visible, so
                        // detailVisible is read again after the left action may have changed it.
                        if ((state = this.columnScroller.step()).flag || state.active) {
                              if (this.detailVisible) {
                                    this.leftSoftKey.action.execute();
                              }

                              this.selectedRow = state.count;
                              if (!this.columnScroller.dragging && !this.detailVisible && this.rightSoftKey != null) {
                                    this.rightSoftKey.action.execute();
                              }
                        }

                        this.columnScroller.applyFling();
                        if ((state = this.tabScroller.step()).flag || state.active) {
                              this.selectedTab = state.count;
                              // The tab strip scrolls to tab * 82 px; for example tab 2 scrolls to
                              // 164.
                              this.tabScroller.scrollTo(this.selectedTab * (this.tabWidth + 2));
                              if (this.leftSoftKey != null && this.detailVisible) {
                                    this.leftSoftKey.action.execute();
                              }
                        }

                        this.tabScroller.applyFling();
                        this.detailScroller.step();
                        this.detailScroller.applyFling();
                  } else if (!this.detailVisible) {
                        if ((state = this.columnScroller.step()).flag || state.active) {
                              this.selectedRow = state.count;
                        }

                        this.columnScroller.applyFling();
                        if ((state = this.tabScroller.step()).flag || state.active) {
                              this.selectedTab = state.count;
                              this.tabScroller.scrollTo(this.selectedTab * (this.tabWidth + 2));
                        }

                        this.tabScroller.applyFling();
                  } else {
                        this.detailScroller.step();
                        this.detailScroller.applyFling();
                  }
            }

            super.hide();
      }

      // key slots 2 and 8 move the selection or scroll the detail, 4 and 6 switch tabs
      public final void update() {
            if (this.detailVisible) {
                  // Each key flag is cleared as it is handled, so one press moves the selection
                  // once. While the detail is open the keys scroll it by 50 px, clamped to between
                  // 0 and maxScrollX.
                  if (SCW.keys[2]) {
                        SCW.keys[2] = false;
                        this.detailScroller.targetX -= 50;
                        if (this.detailScroller.targetX < 0) {
                              this.detailScroller.targetX = 0;
                        }
                  } else if (SCW.keys[8]) {
                        SCW.keys[8] = false;
                        this.detailScroller.targetX += 50;
                        if (this.detailScroller.targetX > this.detailScroller.maxScrollX) {
                              this.detailScroller.targetX = this.detailScroller.maxScrollX;
                        }
                  }
            } else {
                  Vector rows = null;
                  if (this.selectedTab > -1 && this.selectedTab < columns.size()) {
                        rows = (Vector)columns.elementAt(this.selectedTab);
                        if (SCW.keys[2]) {
                              SCW.keys[2] = false;
                              // Row movement wraps around. For example, with 5 rows, moving up
                              // from row 0 selects row 4 and scrolls to 4 * 82 = 328. An empty
                              // column gives selectedRow -1.
                              --this.selectedRow;
                              if (this.selectedRow < 0) {
                                    this.selectedRow = rows.size() - 1;
                              }

                              this.columnScroller.scrollTo(this.selectedRow * (rowHeight + 2));
                        } else if (SCW.keys[8]) {
                              SCW.keys[8] = false;
                              ++this.selectedRow;
                              if (this.selectedRow > rows.size() - 1) {
                                    this.selectedRow = 0;
                              }

                              this.columnScroller.scrollTo(this.selectedRow * (rowHeight + 2));
                        }
                  }

                  if (SCW.keys[4]) {
                        SCW.keys[4] = false;
                        // Tab movement wraps over tabNames.length rather than columns.size, so it
                        // can land on a tab with no column, which paint then ignores.
                        --this.selectedTab;
                        if (this.selectedTab < 0) {
                              this.selectedTab = this.tabNames.length - 1;
                        }

                        this.tabScroller.scrollTo(this.selectedTab * (this.tabWidth + 2));
                  } else if (SCW.keys[6]) {
                        SCW.keys[6] = false;
                        ++this.selectedTab;
                        if (this.selectedTab > this.tabNames.length - 1) {
                              this.selectedTab = 0;
                        }

                        this.tabScroller.scrollTo(this.selectedTab * (this.tabWidth + 2));
                  }
            }

            super.update();
      }

      public final void show() {
            super.show();
      }

      /**
       * Records the screen so that paint and hide forward to it before handling this menu.
       */
      public final void showScreen(BaseScreen screen) {
            this.overlay = screen;
            super.showScreen(screen);
      }

      /**
       * Values 1 to 5 map to themselves and anything else maps to 0; for example -3 gives 0.
       */
      private static int indexOrZero(int value) {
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

      // entries are stored as a length char followed by that many chars, masked with a rolling key
      private static void decodeStrings(String data, int key, String[] target, int offset) {
            char[] chars = data.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                  int mask;
                  switch (index % 7) {
                        case 0:
                              mask = 7990;
                              break;
                        case 1:
                              mask = 22175;
                              break;
                        case 2:
                              mask = 50915;
                              break;
                        case 3:
                              mask = 31526;
                              break;
                        case 4:
                              mask = 14631;
                              break;
                        case 5:
                              mask = 24589;
                              break;
                        default:
                              mask = 35502;
                              break;
                  }
                  chars[index] ^= key ^ mask;
            }
            int pos = 0;
            int slot = offset;
            while (pos < chars.length) {
                  char length = chars[pos];
                  pos++;
                  // The leading char gives the entry's length, and the entry is interned into the
                  // next slot from the starting offset.
                  target[slot] = new String(chars, pos, length).intern();
                  pos += length;
                  slot++;
            }
      }

      public static void clears() {}

}

package g.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Inventory and shop screen. It builds context commands for the cell under the cursor, paints a
 * grid of items, and shows a pop-up text box that grows open one line per frame.
 */
public final class Board extends BaseScreen {

    private int       ammo;
    private int       difficulty;
    public  int       focus;
    public  int       columnCount;
    public  int       cursor;
    public  int       columns     = 7;
    private int       itemCount;
    private int       boxX, boxY, boxWidth, boxHeight;
    public int       cellWidth, cellHeight;
    private int       frameCounter, frameStep;
    private String[]  lines;
    public Vector     items;
    public Vector     entries;
    public boolean    active2;
    public boolean    loaded;
    public static int mapIndex;
    private static int currentSpeed, scrollY, maxSpeed;
    public static int killCount;
    public static int actionIndex;
    public static byte[] actionCodes;
    private Vector      savedItems;
    private int       lineScroll;
    public Vector      activeTasks;
    public Vector      listA;
    public Vector      decorations;
    private Item[]        buttons;
    private short[][]     collisionBoxes;
    public static BattleUnit mediaStore;

    private byte[] iconBytes;
    private int       maxPos;
    private int       boundPos;

    public Vector      cellItems;
    private int       anchor;
    private int       mode;
    private String[]  detailText;
    private static String[] strings;
    
    public static void clearLabels(Board board, String[] obj)
    {
        board.detailText = null;
    }
    
    public static void clearStringList(Board board, Vector obj)
    {
        board.savedItems = null;
    }
    
    public static void buildCommands(Board board)
    {
        Board self = board;
        Vector vector = new Vector();
        // Row and column of the cursor. Rows other than 4 map two columns per pending slot: cursor
        // 16 with 7 columns gives i=2, j=2, k=5.
        int i = self.cursor / self.columns;
        int j = self.cursor % self.columns;
        int k = (i << 1) + j / 2;
        // Row 4 indexes cellItems by column. Other rows index Mobile.pending by k, and column 1
        // depends on mode instead. mode -1 means nothing is held, and executeAction sets it after
        // clearing pending.
        if(i == 4 && (self.mode == -1 || j >= self.cellItems.size()) || i != 4
                && (j == 1 && self.mode != -1 || j != 1 && k < Mobile.pending.size()))
        {
            vector.addElement(new BaseItem(i != 4 ? strings[44] : strings[43], new ItemMoveCommand(self, i, j)));
        }
        if(i == 4 || j != 1 && k < Mobile.pending.size() || self.mode != -1 && j == 1)
        {
            vector.addElement(new BaseItem(strings[4], new ForwardCommand(self)));
        }
        Game.hud.showCommands(vector, 3);
    }

    public static void buildPageCommands(Board board)
    {
        Board self = board;
        Vector vector = new Vector();
        // With itemCount 1 the cursor indexes listA directly, and collisionBoxes gives the detail
        // position. Otherwise the column indexes activeTasks, placed at column*20+4, y 86 (column
        // 3 gives x 64).
        if(self.itemCount == 1)
        {
            if(self.cursor < self.listA.size())
            {
                Slot slot = (Slot)self.listA.elementAt(self.cursor);
                vector.addElement(new BaseItem(strings[44], new RemoveUnitAction(self, slot)));
                ItemRecord itemid;
                (itemid = new ItemRecord()).code = slot.row;
                vector.addElement(self.createItemCommand(itemid, self.collisionBoxes[self.cursor][0], self.collisionBoxes[self.cursor][1]));
            }
        } else
        if(self.cursor % self.columns < self.activeTasks.size())
        {
            ItemRecord itemid1 = (ItemRecord)self.activeTasks.elementAt(self.cursor % self.columns);
            vector.addElement(new BaseItem(strings[43], new EffectEmitter(self, itemid1)));
            vector.addElement(self.createItemCommand(itemid1, self.cursor % self.columns * 20 + 4, 86));
        }
        Game.hud.showCommands(vector, 2);
    }

    public static void refreshMenu(Board board)
    {
        board.buildMenu();
    }

    private void buildMenu()
    {
        // No menu while the text box is open. The box is closed by a second layoutText call.
        if(active2)
            return;
        Vector vector = new Vector();
        if(itemCount != 1)
        {
            // Decorations fill the first columns and activeTasks follow, so the task index is
            // offset by decorations.size(). The >= 0 checks matter because % keeps the sign of a
            // negative cursor.
            if(cursor % columns >= 0 && cursor % columns < decorations.size())
            {
                Item item = (Item)decorations.elementAt(cursor % columns);
                if(countEmptySlots() > -1)
                    vector.addElement(new BaseItem(strings[43], new PlaceItemAction2(this, item)));
                vector.addElement(new BaseItem(strings[83], new RefreshPanelCommand(this)));
            } else
            if((cursor - decorations.size()) % columns >= 0 && (cursor - decorations.size()) % columns < activeTasks.size())
            {
                ItemRecord itemid = (ItemRecord)activeTasks.elementAt((cursor - decorations.size()) % columns);
                vector.addElement(new BaseItem(strings[43], new ItemUpdateAction(this, itemid)));
                vector.addElement(createItemCommand(itemid, cursor % columns * 20 + 4, 86));
            }
        } else
        if(cursor > 5)
        {
            ItemRecord itemid1;
            if(cursor % 6 >= 0 && cursor % 6 < listA.size()
                    && (itemid1 = (ItemRecord)listA.elementAt(cursor % 6)) != null)
                vector.addElement(new BaseItem(strings[44], new CounterTask(this, itemid1)));
        } else
        {
            Item item1;
            if(cursor >= 0 && cursor < buttons.length && (item1 = buttons[cursor]) != null)
                vector.addElement(new BaseItem(strings[44], new RemoveItemTask(this, item1)));
        }
        Game.hud.showCommands(vector, 2);
    }

    /**
     * true counts occupied buttons. false sums the stack counts in listA.
     */
    public final int countSlots(boolean flag)
    {
        int i = 0;
        if(flag)
        {
            for(int j = 0; j < buttons.length; j++)
            {
                if(buttons[j] == null)
                    continue;
                i++;
            }

            return i;
        } else
        {
            int k = listA.size();
            for(int l = 0; l < k; l++)
            {
                ItemRecord itemid1 = (ItemRecord)listA.elementAt(l);
                i += itemid1.count;
            }

            return i;
        }
    }

    // Swaps the characters 194 and 212 for 226 and 244 in the selected entry's text.
    private static String readText(int i)
    {
        // Returns "" when the requested entry is null or i is not 0..2. A failing text() yields ""
        // for the secondary entry and prints a trace for the tertiary.
        String s = "";
        if(i == 0 && MapScreen.primaryEntry != null)
        {
            String s1 = MapScreen.primaryEntry.text();
            s = s1.replace((char)194, (char)226);
            s = s.replace((char)212, (char)244);
        }
        if(MapScreen.secondaryEntry != null && i == 1)
            try
            {
                String s2 = MapScreen.secondaryEntry.text();
                s = s2.replace((char)194, (char)226);
                s = s.replace((char)212, (char)244);
            }
            catch(Exception e) { }
        if(MapScreen.tertiaryEntry != null && i == 2)
            try
            {
                String s3 = MapScreen.tertiaryEntry.text();
                s = s3.replace((char)194, (char)226);
                s = s.replace((char)212, (char)244);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        return s;
    }

    private void paintBox(Graphics g)
    {
        g.setColor(0x645f);
        // The height includes lineScroll*15. lineScroll starts negative and rises by one per
        // paint, so a 4-line box starts 45 px short and reaches full size after 3 frames.
        g.fillRect(boxX, boxY, boxWidth, boxHeight + lineScroll * 15);
        g.setColor(0xfff640);
        g.drawRect(boxX, boxY, boxWidth - 1, boxHeight - 1 + lineScroll * 15);
        int i = 0;
        // The clip sits 2 px above the bottom edge so text never covers the border. The translate
        // scrolls the content up by scrollY.
        g.setClip(boxX, boxY, boxWidth, boxHeight + lineScroll * 15 - 2);
        g.translate(0, -scrollY);
        // Only the lines revealed so far are drawn.
        for(int k = 0; k < lines.length + lineScroll; k++)
        {
            // The socket icon row goes before the second line and pushes later lines down 18 px.
            if(k == 1 && iconBytes != null && iconBytes.length > 0)
            {
                for(int l = 0; l < iconBytes.length; l++)
                {
                    g.drawImage(GameAssets.heartImage, boxX + 12 + l * 20, boxY + 12 + i, 3);
                    // -1 marks an empty socket
                    if(iconBytes[l] != -1)
                        GameAssets.drawFrameBorder(g, iconBytes[l], boxX + 12 + l * 20, boxY + 12 + i);
                }

                i += 18;
            }
            if(lines[k].equals(""))
                continue;
            // a leading digit selects the font and is not drawn
            int j1 = (byte)(lines[k].charAt(0) - '0');
            int i1 = 1;
            char c = lines[k].charAt(0);
            if(c < '0' || c > '9')
            {
                j1 = 0;
                i1 = 0;
            }
            // Font indices of 6 and above fall back to font 0.
            BitmapFont.glyphFonts[j1 >= 6 ? 0 : j1].drawString(g, lines[k].substring(i1), boxX + 4, boxY + 4 + i, 0);
            i += 15;
        }

        if(lineScroll < 0)
            lineScroll++;
    }

    private void paintGrid(Graphics g)
    {
        try
        {
            // First visible index is the first row scrolled into view: mapIndex 45, cellHeight 20,
            // columns 7 gives row 2, index 14. itemCount rows are drawn from there.
            int i = mapIndex / cellHeight * columns;
            if(i < 0)
                i = 0;
            int j = i + columns * itemCount;
            if(j > anchor)
                j = anchor;
            if(anchor > boundPos)
                j = maxPos;
            for(int k = i; k < j; k++)
            {
                BaseItem baseaction;
                if(k < items.size() && (baseaction = (BaseItem)items.elementAt(k)) != null)
                    baseaction.paint(g, k % columns * cellWidth + cellWidth / 2, k / columns * cellHeight + cellHeight / 2);
            }

        }
        catch(Exception exception) { }
    }

    public final void reset()
    {
        active2 = false;
        iconBytes = null;
    }

    // Opens the text box on the first call and closes it on the next one.
    private void layoutText(String s, int i, int j)
    {
        if(!active2)
        {
            active2 = true;
            String s1 = s.replace((char)194, (char)226);
            boxWidth = 125;
            // Centres the box on the given point plus offsets, then shifts it left by killCount.
            boxX = i + ammo + frameCounter - boxWidth / 2 + 9;
            boxY = j + difficulty + frameStep + 18;
            lines = BitmapFont.menuFont.wrapText(s1, boxWidth - 10);
            boxHeight = lines.length * 15 + 8 + (iconBytes != null ? 16 : 0);
            boxX -= Board.killCount;
            // Keeps the box on screen horizontally: the right edge stays 1 px inside and the left
            // edge is held at -1.
            if(1 + boxX + boxWidth > Game.screenWidth)
                boxX = Game.screenWidth - boxWidth - 1;
            else
            if(1 + boxX < 0)
                boxX = -1;
            boxY -= mapIndex;
            // The grow-in animation is only armed when no earlier one is pending.
            if(lineScroll == 0)
                lineScroll = -(lines.length - 1);
            scrollY = currentSpeed = 0;
            maxSpeed = 0;
            // Height is capped at 100 and the excess becomes the scroll range: 10 lines and no
            // icons give 158, so maxSpeed is 58.
            if(boxHeight > 100)
            {
                if((maxSpeed = boxHeight - 100) < 0)
                    maxSpeed = 0;
                boxHeight = 100;
            }
            // The bottom stays at least 20 px above the screen bottom.
            if(boxY + boxHeight > Game.screenHeight - 20)
                boxY = Game.screenHeight - 20 - boxHeight;
        } else
        {
            // The second call closes the box and drops the socket icons.
            lineScroll = 0;
            reset();
        }
    }

    private Vector buildEntries2()
    {
        Vector vector = new Vector();
        int i = 0;
        int j = cellItems.size();
        for(int k = 0; k < j; k++)
        {
            int j1 = i;
            Item item = (Item)cellItems.elementAt(k);
            vector.addElement(new HighlightedWidget(this, "", new TileDrawTask(this, item, j1), item));
            i++;
        }

        return vector;
    }

    public final void showUnitName(short word0, int i, int j)
    {
        StatBlock statblock;
        String s = Item.joinLines((statblock = GameAssets.findSprite(word0)).nameText, strings[47]);
        s = s + Item.joinLines(statblock.labelText, strings[47]);
        if(loaded)
            s = s + Item.joinLines((new StringBuffer(strings[84])).append(statblock.health / 5).toString(), strings[47]);
        layoutText(s, i, j);
    }

    public final void showShopEntry(Slot slot, int i, int j)
    {
        StatBlock statblock;
        String s = Item.joinLines((statblock = GameAssets.findSprite(slot.row)).nameText, strings[47]);
        s = s + Item.joinLines(statblock.labelText, strings[47]);
        if(loaded)
            s = s + Item.joinLines((new StringBuffer(strings[85])).append(slot.count).toString(), strings[47]);
        layoutText(s, i, j);
    }

    private void showUnitDetail(Item item, boolean flag, int i, int j)
    {
        // iconBytes must be set before layoutText, which adds 16 px to the box height when icons
        // exist.
        iconBytes = null;
        if(item.sockets2 > 0)
        {
            iconBytes = new byte[item.sockets2];
            for(int l = 0; l < item.sockets2; l++)
                iconBytes[l] = -1;

            int k1 = 0;
            for(int i1 = 0; i1 < item.effects.size(); i1++)
            {
                CodeEntry codeentry;
                // Only the first effect of kind 3 fills the sockets, writing its flag into the
                // first item.sockets slots. This needs item.sockets <= item.sockets2 and a value
                // of at least 10.
                if((codeentry = (CodeEntry)item.effects.elementAt(i1)).getKind(false) == 3)
                {
                    for(int k2 = 0; k2 < item.sockets; k2++)
                    {
                        iconBytes[k1] = GameAssets.flags[codeentry.getValue() - 10];
                        k1 = (byte)(k1 + 1);
                    }

                    break;
                }
            }

        }
        layoutText(item.describe(flag), i, j);
        // hasBonus is set before sending, so the packet goes out only the first time an item's
        // detail is shown.
        if(!item.hasBonus)
        {
            item.hasBonus = true;
            PacketSender.getInstance().sendTwoBytes(item.amount, mediaStore == null ? Game.display.player.cameraVelY : mediaStore.cameraVelY);
        }
    }

    private void listUnits(Vector vector, int i)
    {
        items.removeAllElements();
        int j = 0;
        int k = vector.size();
        for(int l = 0; l < k; l++)
        {
            Item item1 = (Item)Game.display.entities.elementAt(l);
            // i of -1 matches every unit. j1 is the position in the filtered list.
            if(GameAssets.findFrameByMark(item1.templateId).width == i || i == -1)
            {
                int j1 = j;
                j++;
                items.addElement(new PaintedWidget(this, "", new CellDrawCommand(this, item1, j1), item1));
            }
        }

    }

    private void setPageAction(int i)
    {
        cellCommand = new BaseItem(strings[37], new UnitCommand(this, i));
    }

    private void listSlots(Vector vector)
    {
        items.removeAllElements();
        int i = vector.size();
        for(int j = 0; j < i; j++)
        {
            StatBlock statblock = (StatBlock)vector.elementAt(j);
            // k is the index in the source vector, so inactive entries leave gaps in the
            // numbering.
            int k = j;
            if(statblock.active)
                items.addElement(new ImageMenuItem(this, "", new LabelDrawer(this, statblock, k), statblock));
        }

    }

    private void listAllUnits()
    {
        items.removeAllElements();
        int i = Game.display.entities.size();
        for(int j = 0; j < i; j++)
        {
            Item item = (Item)Game.display.entities.elementAt(j);
            items.addElement(new SpriteButton(this, "", new TileDrawCommand(this, item), item));
        }

    }

    public final void executeAction()
    {
        // Pending entries are sent and cleared before the action code is handled. The code chooses
        // the packet format.
        if(entries.size() > 0)
        {
            if(actionCodes[actionIndex] == 10)
                PacketSender.getInstance().sendShortTotals(entries);
            else
            if(actionCodes[actionIndex] == 19)
                PacketSender.getInstance().sendItemPairs(entries);
            else
                PacketSender.getInstance().sendItemList(entries);
            entries.removeAllElements();
        }
        if(actionCodes[actionIndex] == 21 || actionCodes[actionIndex] == 25)
        {
            // 21 flushes the byte immediately; 25 queues it unflushed.
            if(actionCodes[actionIndex] == 21)
                PacketSender.getInstance().sendByteFlushed(-1);
            else
                PacketSender.getInstance().sendByteNoFlush(-1);
            int size = Mobile.pending.size();
            for(int i = 0; i < size; i++)
            {
                Slot slot = (Slot)Mobile.pending.elementAt(i);
                ItemRecord itemid;
                // Only the first pending slot with a known record gets its count back before
                // pending is cleared.
                if((itemid = ItemRecord.findById(slot.row)) != null)
                {
                    itemid.count++;
                    break;
                }
            }

            Mobile.pending.removeAllElements();
            Game.display.player.cameraCtrl = null;
            mode = -1;
        } else
        if(actionCodes[actionIndex] == 22)
            Game.display.network.sendEmpty3();
        else
        if(actionCodes[actionIndex] == 8)
        {
            Game.display.network.sendShortOpcode((int)Game.display.player.cameraVelY);
            Game.display.player.isBoss = false;
        }
    }

    private void loadLabels()
    {
        savedItems = new Vector();
        String s = readText(0);
        String s1 = readText(1);
        String s4 = readText(2);
        // Each non-empty text adds its entry's value followed by its split parts, in primary,
        // secondary, tertiary order.
        if(!s.equals(""))
        {
            String as[] = GeometryUtil.split(s, strings[86]);
            savedItems.addElement(MapScreen.primaryEntry.value);
            for(int i = 0; i < as.length; i++)
                savedItems.addElement(as[i]);

        }
        if(!s1.equals(""))
        {
            String as1[] = GeometryUtil.split(s1, strings[86]);
            savedItems.addElement(MapScreen.secondaryEntry.value);
            for(int j = 0; j < as1.length; j++)
                savedItems.addElement(as1[j]);

        }
        if(!s4.equals(""))
        {
            String as2[] = GeometryUtil.split(s4, strings[86]);
            savedItems.addElement(MapScreen.tertiaryEntry.value);
            for(int k = 0; k < as2.length; k++)
                savedItems.addElement(as2[k]);

        }
    }
}

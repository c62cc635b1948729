/*
 * Shared screen that shows up to eight item slots at fixed positions inside a centred box, a
 * highlight with a tooltip for the selected slot, and a scrollable text panel filled by setText.
 * The layout depends on the input mode: touch screens get a 300-wide box with the text panel in
 * its right half, and key devices get a 180-wide box with a panel sized to the text. updateInput
 * moves the selection by keys or pointer and scrolls the panel, and paintSoftKeys draws the box,
 * slots, tooltip and panel each frame. The select, second and third commands send the selected
 * index through PacketSender with command 1, 2 or 3. The open flag is set by setText and cleared
 * by selection changes, and it switches both input and painting between slot mode and text mode.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen3 extends BaseScreen {

    private static MenuScreen3 instance;
    /**
     * Screen passed in through onSwitch; it is painted beneath this one and receives onHide first.
     */
    public BaseScreen overlay;
    public LabeledItem cmdClose;
    public LabeledItem cmdMenu;
    public LabeledItem cmdOk;
    public LabeledItem cmdSelect;
    public ListScroller scrollBar;
    public Vector items;
    public String caption;
    /**
     * Absolute screen positions of the eight slots, built by initLayout and also used as pointer
     * hit areas.
     */
    public int itemX[];
    public int itemY[];
    /**
     * Slot index of the highlight; key navigation over an empty list can leave it at -1.
     */
    private int selected;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int boxWidth;
    private int boxHeight;
    private int boxX;
    private int boxY;
    /**
     * 76 on touch screens and 0 otherwise; it shifts every slot left and positions the background
     * sprite.
     */
    private int iconOffset;
    /**
     * True while the lines from setText are shown; on key devices, keys then scroll instead of
     * changing the selection.
     */
    private boolean open;
    private LabeledItem cmdEmpty;
    private String lines[];
    /**
     * Rebuilt from the selected item on every paintSoftKeys call, after first being reset to null.
     */
    private String tooltip;
    private LabeledItem cmdBack;
    private static String[] strings;

    /**
     * Runs once at class load, so strings is filled before any constructor reads it for the
     * command labels.
     */
    static
    {
        Static.regClass(187);
        initStrings();
    }

    public static MenuScreen3 getInstance()
    {
        // Creates the shared instance on the first call and returns the same one afterwards.
        if(instance == null)
            instance = new MenuScreen3();
        return instance;
    }

    public MenuScreen3()
    {
        caption = "";
        // iconOffset has to be set before initLayout, which subtracts it from every slot X.
        iconOffset = 76;
        scrollBar = new ListScroller();
        items = new Vector();
        lines = (new String[] {
            ""
        });
        tooltip = null;
        initLayout();
        cmdBack = new LabeledItem(strings[0], new ToggleStateAction(this));
        cmdClose = new LabeledItem(strings[1], new PressAction(this));
        cmdMenu = new LabeledItem(strings[2], new RefreshAction4(this));
        cmdOk = new LabeledItem(GameCanvas.touchScreen ? "" : strings[3], new CloseAction2(this));
        cmdSelect = new LabeledItem(strings[4], new ItemListCommand(this));
        cmdEmpty = new LabeledItem("", new NoOpAction4(this));
        leftKey = cmdBack;
        middleKey = cmdOk;
        rightKey = cmdSelect;
        boxWidth = 300;
        boxHeight = 180;
        // The box is centred; for example, on a 240-wide screen with the 180 width, boxX = 120 -
        // 90 = 30.
        if(!GameCanvas.touchScreen)
            boxWidth = 180;
        boxX = GameCanvas.screenWidth / 2 - boxWidth / 2;
        boxY = GameCanvas.screenHeight / 2 - boxHeight / 2;
        panelWidth = 140;
        // On touch screens the text panel fills the right half of the box, 6 px narrower, so 144
        // wide and 144 high; on key devices setText places it instead.
        if(GameCanvas.touchScreen && boxWidth == 300)
        {
            panelX = boxX + boxWidth / 2;
            panelY = boxY + 25;
            panelWidth = boxWidth / 2 - 6;
            panelHeight = boxHeight - 36;
        }
    }

    public final void selectCurrent()
    {
        // The bounds check means an empty list (size - 1 = -1) or an out-of-range index sends
        // nothing.
        if(selected >= 0 && selected <= items.size() - 1)
        {
            PacketSender.getInstance().sendByteShortSwapped(selected, 1);
            items.elementAt(selected);
        }
    }

    public final void setText(String s)
    {
        // The wrap width follows the touch panel (144 - 16 = 128) or is fixed at 120 on key
        // devices.
        int width = GameCanvas.touchScreen ? panelWidth - 16 : 120;
        String paragraphs[] = MathUtils.split(s, strings[5]);
        int count = 0;
        int index = 0;
        // The first pass only counts wrapped lines so the array can be sized exactly before the
        // second pass fills it in order.
        for(int l = 0; l < paragraphs.length; l++)
            count += BitmapFont.glyphFonts[0].wrapText(paragraphs[l], width).length;

        String wrapped[] = new String[count];
        for(int i = 0; i < paragraphs.length; i++)
        {
            String parts[] = BitmapFont.glyphFonts[0].wrapText(paragraphs[i], width);
            for(int j = 0; j < parts.length; j++)
            {
                wrapped[index] = parts[j];
                index++;
            }

        }

        lines = wrapped;
        if(!GameCanvas.touchScreen)
        {
            // Key devices size the panel to the text: with lineHeight 17 and four lines, height =
            // 4 * 14 + 5 = 61 and panelY sits 28 above centre; a single line gets a fixed height
            // of 35.
            if(lines.length == 1)
            {
                panelHeight = 35;
                panelY = GameCanvas.screenHeight / 2 - BitmapFont.glyphFonts[0].getHeight() / 2;
            } else
            {
                panelHeight = lines.length * (BaseScreen.lineHeight - 3) + 5;
                panelY = GameCanvas.screenHeight / 2 - (lines.length * (BaseScreen.lineHeight - 3)) / 2;
            }
            // The clamps keep the panel top at least 5 px down and the height at most 150; longer
            // text is reached by scrolling.
            if(panelY < 5)
                panelY = 5;
            if(panelHeight > 150)
                panelHeight = 150;
            panelX = GameCanvas.screenWidth / 2 - 75;
        }
        open = true;
        // While text is open on key devices, the middle and right keys are replaced by empty
        // commands.
        if(!GameCanvas.touchScreen)
        {
            middleKey = cmdEmpty;
            rightKey = cmdEmpty;
        }
    }

    public final void sendSecondCommand()
    {
        // Unlike selectCurrent, this has no range check, so the raw selected value is sent.
        PacketSender.getInstance().sendByteShortSwapped(selected, 2);
    }

    public final void sendThirdCommand()
    {
        PacketSender.getInstance().sendByteShortSwapped(selected, 3);
    }

    public final void initLayout()
    {
        itemX = new int[8];
        itemY = new int[8];
        // Slot offsets are relative to a 150 x 150 square centred on screen, then moved 12 px down
        // and iconOffset px left; on a 320-wide touch screen slot 0 gets X = 10 + 85 - 76 = 19.
        int i = GameCanvas.screenWidth / 2 - 75;
        int j = GameCanvas.screenHeight / 2 - 75;
        itemX[0] = 10;
        itemY[0] = 72;
        itemX[1] = 43;
        itemY[1] = 62;
        itemX[2] = 20;
        itemY[2] = 28;
        itemX[3] = 52;
        itemY[3] = 17;
        itemX[4] = 70;
        itemY[4] = 56;
        itemX[5] = 82;
        itemY[5] = 7;
        itemX[6] = 106;
        itemY[6] = 22;
        itemX[7] = 112;
        itemY[7] = 64;
        j += 12;
        if(!GameCanvas.touchScreen)
            iconOffset = 0;
        for(int k = 0; k < itemX.length; k++)
        {
            itemX[k] += i - iconOffset;
            itemY[k] += j;
        }

        // It also resets the scroll, item list, selection and text, so calling it clears any
        // earlier content.
        scrollBar.reset();
        items = new Vector();
        selected = 0;
        lines = (new String[] {
            ""
        });
    }

    private void paintTooltip(Graphics g)
    {
        // The frame is always drawn; tooltip text goes inside it only on touch screens while no
        // text is open, one 14 px row per piece split at strings[5].
        g.setColor(0x645f);
        g.fillRect(panelX - 5, panelY + 10, panelWidth, panelHeight - 10);
        g.setColor(0xfff640);
        g.drawRect(panelX - 5, panelY + 10, panelWidth, panelHeight - 10);
        if(open || tooltip == null || !GameCanvas.touchScreen)
            return;
        String parts[] = MathUtils.split(tooltip, strings[5]);
        for(int i = 0; i < parts.length; i++)
            BitmapFont.glyphFonts[0].drawString(g, parts[i], panelX, panelY + 14 + i * 14, 0);

    }

    private void paintItems(Graphics g)
    {
        // The wide box shows the panel even when closed so it can carry the tooltip; the narrow
        // box draws nothing unless text is open.
        GameCanvas.paintCanvas(g);
        if(boxWidth >= 300)
        {
            paintTooltip(g);
            if(!open)
                return;
        } else
        {
            if(!open)
                return;
            paintTooltip(g);
        }
        // The scroll bar and clip are set before the lines are drawn, so text past the panel is
        // cut off; rows are lineHeight - 3 apart, starting 14 px below panelY.
        scrollBar.configure(lines.length, BaseScreen.lineHeight, panelX, panelY, panelWidth - 2, panelHeight - 10, true, 0);
        scrollBar.setClipArea(g, panelX - 3, panelY + 10, panelWidth - 2, panelHeight - 15);
        for(int i = 0; i < lines.length; i++)
            BitmapFont.glyphFonts[0].drawString(g, lines[i], panelX, panelY + i * (BaseScreen.lineHeight - 3) + 14, 0);

    }

    public final void paintSoftKeys(Graphics g)
    {
        // The overlay is painted first so this box sits on top of it.
        if(overlay != null)
            overlay.paintSoftKeys(g);
        GameAssets.drawTextPanel(g, boxX, boxY, boxWidth, boxHeight, 0, caption, false, 0);
        int i = GameCanvas.touchScreen ? iconOffset : boxWidth / 2;
        SpriteCache.drawSpriteAt(g, (short)8214, boxX + i, GameCanvas.screenHeight / 2 + 12, 3);
        // Cleared each frame, so a tooltip exists only when the selected slot holds a non-null
        // item.
        tooltip = null;
        int selX = 0;
        int selY = 0;
        for(int l = 0; l < items.size(); l++)
        {
            ItemData itemdata;
            if((itemdata = (ItemData)items.elementAt(l)) == null)
                continue;
            if(selected == l)
            {
                g.setColor(0x645f);
                g.fillRect(itemdata.x, itemdata.y, 16, 30);
                g.setColor(0xfff640);
                g.drawRect(itemdata.x, itemdata.y, 16, 30);
                selX = itemdata.x;
                selY = itemdata.y;
                String s = "";
                // Kinds 0, 1 and 2 each pick a label from strings and any other kind leaves it
                // empty; the tooltip joins the value, strings[9] and that label.
                if(itemdata.kind == 1)
                    s = strings[6];
                if(itemdata.kind == 0)
                    s = strings[7];
                if(itemdata.kind == 2)
                    s = strings[8];
                tooltip = (new StringBuffer(String.valueOf(itemdata.value))).append(strings[9]).append(s).toString();
            }
            // Icons use sprite id 8200 plus the item's icon number.
            SpriteCache.drawSpriteAt(g, (short)(itemdata.icon + 8200), itemdata.x, itemdata.y, 0);
        }

        // This runs after the loop because paintItems reads the tooltip just built.
        paintItems(g);
        if(tooltip != null && !GameCanvas.touchScreen && !open)
        {
            // Key devices draw a two-row popup centred 16 px right of the selected slot, reading
            // parts[0] and parts[1]; row widths 40 and 60 give a 65-wide box starting at selX -
            // 17.
            String text = tooltip;
            int tipY = selY;
            int tipX = selX;
            Graphics gfx = g;
            String parts[] = MathUtils.split(text, strings[5]);
            int firstWidth = BitmapFont.glyphFonts[0].measureWidth(parts[0]);
            int secondWidth = BitmapFont.glyphFonts[0].measureWidth(parts[1]);
            int maxWidth = firstWidth >= secondWidth ? firstWidth : secondWidth;
            gfx.setColor(0x185238);
            gfx.fillRect((tipX + 16) - maxWidth / 2 - 3, tipY - 16, maxWidth + 5, 30);
            gfx.setColor(0xffee00);
            gfx.drawRect((tipX + 16) - maxWidth / 2 - 3, tipY - 16, maxWidth + 5, 30);
            BitmapFont.glyphFonts[0].drawString(gfx, parts[0], tipX + 16, tipY - 15, 2);
            BitmapFont.glyphFonts[0].drawString(gfx, parts[1], tipX + 16, tipY, 2);
        }
        // Soft keys are drawn last so they stay above the box.
        super.paintSoftKeys(g);
    }

    public final void onHide()
    {
        if(overlay != null)
            overlay.onHide();
        // Scroll bar physics only advance while GameCanvas.loaded is null.
        if(GameCanvas.loaded == null)
        {
            scrollBar.update();
            scrollBar.stepPhysics();
        }
        super.onHide();
    }

    private void scrollByKey()
    {
        // Each key flag is cleared when handled, so one press moves 50 px once; key 2 wins if both
        // are set, and pos stays within 0..maxPos.
        if(GameCanvas.keys[2])
        {
            GameCanvas.keys[2] = false;
            scrollBar.pos -= 50;
            if(scrollBar.pos < 0)
                scrollBar.pos = 0;
            return;
        }
        if(GameCanvas.keys[8])
        {
            GameCanvas.keys[8] = false;
            scrollBar.pos += 50;
            if(scrollBar.pos > scrollBar.maxPos)
                scrollBar.pos = scrollBar.maxPos;
        }
    }

    public final void updateInput()
    {
        // With text open on a key device, keys only scroll; otherwise keys 4 and 6 step the
        // selection back and forward with wrap-around.
        if(open && !GameCanvas.touchScreen)
        {
            scrollByKey();
        } else
        {
            if(GameCanvas.keys[4])
            {
                GameCanvas.keys[4] = false;
                selected -= 1;
                if(selected < 0)
                    selected = items.size() - 1;
                // On touch screens, changing the selection closes the text and rewinds the scroll.
                if(GameCanvas.touchScreen)
                {
                    open = false;
                    scrollBar.reset();
                }
            }
            if(GameCanvas.keys[6])
            {
                GameCanvas.keys[6] = false;
                selected++;
                if(selected > items.size() - 1)
                    selected = 0;
                if(GameCanvas.touchScreen)
                {
                    open = false;
                    scrollBar.reset();
                }
            }
            if(GameCanvas.touchScreen)
                scrollByKey();
        }
        MenuScreen3 screen = this;
        // Each slot's 16 x 31 area is tested inclusively; the first hit consumes the press, closes
        // the text, selects that slot index and runs the middle key's action, whether or not an
        // item sits there.
        if((GameCanvas.touchScreen || !screen.open) && GameCanvas.pointerDown)
        {
            for(int i = 0; i < screen.itemX.length; i++)
            {
                if(GameCanvas.pointerX >= screen.itemX[i] && GameCanvas.pointerX <= screen.itemX[i] + 15 && GameCanvas.pointerY >= screen.itemY[i] && GameCanvas.pointerY <= screen.itemY[i] + 30)
                {
                    GameCanvas.pointerDown = false;
                    screen.open = false;
                    screen.scrollBar.reset();
                    screen.selected = i;
                    if(!screen.open && screen.middleKey != null)
                        screen.middleKey.action.run4();
                    break;
                }
            }
        }
        // Base handling runs after this screen has consumed its keys and pointer.
        super.updateInput();
    }

    public final void onEnter()
    {
        super.onEnter();
    }

    public final void onSwitch(BaseScreen screen)
    {
        overlay = screen;
        super.onSwitch(screen);
    }

    public static boolean isOpen(MenuScreen3 screen)
    {
        return screen.open;
    }

    public static void setOpen(MenuScreen3 screen, boolean value)
    {
        screen.open = false;
    }

    public static int getSelected(MenuScreen3 screen)
    {
        return screen.selected;
    }

    /**
     * Returns 1 through 5 unchanged and any other value as 0.
     */
    private static int clampIndex(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;

        default:
            return 0;
        }
    }

    /**
     * Character j is XORed with key and the mask for j mod 7, so the seven masks repeat every
     * seven characters; the result is then split into interned entries stored into out from offset
     * onward.
     */
    private static void decodeStrings(String s, int key, String[] out, 
                                 int offset)
    {
        char chars[] = s.toCharArray();
        for(int j = 0; j < chars.length; j++)
        {
            int mask;
            switch(j % 7)
            {
            case 0:
                mask = 0x50d5;
                break;

            case 1:
                mask = 0x89ae;
                break;

            case 2:
                mask = 0x4c5a;
                break;

            case 3:
                mask = 0x64ac;
                break;

            case 4:
                mask = 0x9f62;
                break;

            case 5:
                mask = 0xa26b;
                break;

            default:
                mask = 0x8401;
                break;
            }
            chars[j] ^= key ^ mask;
        }

        // each entry is a length char followed by that many chars
        for(int l = 0; l < chars.length; offset++)
        {
            int k;
            out[offset] = new String(chars, l + 1, k = chars[l]).intern();
            l += k + 1;
        }

    }

    public static void initStrings()
    {
        // The ten slots match indices 0 to 9 read across the class.
        strings = new String[10];
        decodeStrings("", 23622, strings, 0);
        "".toCharArray()[5] ^= 10360;
        int i = 0x602a << 16 | 0x7f87;
    }

    public static void clears()
    {
    }

}

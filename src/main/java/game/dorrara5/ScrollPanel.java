/*
 * Shows the messages in GameWorld.listD as a word-wrapped, vertically scrolling list inside a
 * framed panel, with one highlighted line. show calls refresh, which wraps every message and sizes
 * the scroll range, so each opening rebuilds the list. update turns pointer drags and arrow keys
 * into a target offset and a selected line, then eases scrollOffset toward that target a fraction
 * per frame. paint draws at scrollOffset inside a clip, using 15-pixel rows with the list origin
 * 47 pixels below the screen top.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// 纵向滚动的消息列表面板
public final class ScrollPanel extends BaseScreen
{

    public static ScrollPanel instance;
    /**
     * Indexes wrapped lines across all messages, not messages, matching the 15-pixel rows that
     * totalHeight counts.
     */
    public int selectedIndex; // 当前选中的行索引
    public int totalHeight; // 总行数
    // 滚动状态
    private int scrollOffset;
    private int scrollSpeed;
    private int targetOffset;
    private int delta;
    private int maxOffset;
    // 触摸拖动
    private boolean dragging;
    private int dragStartOffset;
    private Vector items; // [TimedText] 已排版的消息
    private static String[] strings;

    /**
     * Returns 1 to 5 unchanged and maps every other value, negatives included, to 0.
     */
    private static int normalizeIndex(int i)
    {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    static
    {
        // Registers id 78, then cinitclone fills strings, which the constructor and paint read.
        Static.regClass(78);
        cinitclone();
    }

    public final void show()
    {
        super.show();
        refresh();
    }

    // 刷新消息列表
    public final void refresh()
    {
        this.items = new Vector();
        this.totalHeight = 0;
        for (int i = 0; i < GameWorld.listD.size(); i++)
        {
            TimedText message = (TimedText)GameWorld.listD.elementAt(i);
            // The wrapped lines are written back onto the TimedText held in GameWorld.listD, so
            // paint reads them from there and the next refresh overwrites them.
            message.lines = BitmapFont.fontMenu.wrapText(message.text, Game.screenWidth - 44);
            this.items.addElement(message);
            this.totalHeight += message.lines.length;
        }
        // 计算最大滚动距离
        this.maxOffset = this.totalHeight * 15 - (Game.screenHeight - 60) + 35;
        if (this.maxOffset < 0)
            this.maxOffset = 0;
        // Both offsets reset together so the easing in update does not animate back from an old
        // position.
        this.scrollOffset = this.targetOffset = 0;
    }

    public ScrollPanel()
    {
        this.items = new Vector();
        super.rightItem = new MenuItem(strings[0], new ResetAction2(this));
    }

    public final void paint(Graphics g)
    {
        Game.display.paint(g);
        Resources.drawTiledBackground(g, 20, 20, Game.screenWidth - 40, Game.screenHeight - 60);
        BitmapFont.fontCaps.drawString(g, strings[1], Game.screenWidth / 2, 26, 2);

        // 裁剪区域 - 防止文字溢出面板边框
        g.setClip(20, 46, Game.screenWidth - 40, Game.screenHeight - 90);
        // After these translations the list is drawn in content coordinates: row k's text sits at
        // y = 2 + 15k, and scrolling only shifts the origin up by scrollOffset.
        g.translate(20, 47);
        g.translate(0, -this.scrollOffset);

        // The highlight uses the same 15-pixel pitch as the text, so selectedIndex 3 starts at y
        // 47 and covers the fourth line.
        if (this.items.size() > 0)
            Resources.fillBox(g, 4, this.selectedIndex * 15 + 2, Game.screenWidth - 49, 15);

        // 渲染消息行
        int y = 2;
        for (int i = 0; i < this.items.size(); i++) {
            // 逐行渲染
            TimedText message = (TimedText)this.items.elementAt(i);
            for (int lineIndex = 0; lineIndex < message.lines.length; lineIndex++) {
                BitmapFont.fontMenu.drawString(g, message.lines[lineIndex], 8, y, 0);
                y += 15;
            }
        }
        Game.resetClip(g);
        // The full-screen clip is restored before super.paint so what the base class draws is not
        // cut to the list area.
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.paint(g);
    }

    public final void update()
    {
        boolean scrollChanged = false;
        // 触摸拖动处理
        if (Game.isPointerIn(20, 20, Game.screenWidth - 40, Game.screenHeight - 60))
        {
            if (Game.pointerDown)
            {
                if (!this.dragging) {
                    // The offset at the moment of touching is captured once per drag, so later
                    // frames measure total finger travel from the press point instead of
                    // accumulating.
                    this.dragStartOffset = this.scrollOffset;
                    this.dragging = true;
                }
                if (Math.abs(Game.pressY - Game.pointerY) != 0)
                {
                    // Dragging up 40 pixels (pressY - pointerY = 40) asks for 40 pixels further
                    // down the list; the result is clamped to 0..maxOffset.
                    this.targetOffset = this.dragStartOffset + (Game.pressY - Game.pointerY);
                    if (this.targetOffset < 0)
                        this.targetOffset = 0;
                    if (this.targetOffset > this.maxOffset)
                        this.targetOffset = this.maxOffset;
                }
            }
            if (Game.pointerReleased)
            {
                // Clearing the flag consumes the release so it is handled on one frame only.
                Game.pointerReleased = false;
                // Maps the release point to a row: 47 undoes the list translation and targetOffset
                // stands for the scroll position, e.g. targetOffset 30 and pointerY 100 give (30 +
                // 53) / 15 = 5.
                this.selectedIndex = (this.targetOffset + Game.pointerY - 47) / 15;
                if (this.selectedIndex > this.totalHeight - 1)
                    this.selectedIndex = this.totalHeight - 1;
                // This clamp runs second, so with an empty list (totalHeight 0) the -1 from the
                // first clamp ends at 0.
                if (this.selectedIndex < 0)
                    this.selectedIndex = 0;
                this.dragging = false;
            }
        }

        // 键盘导航
        if (Game.keys[8])
        {
            Game.keys[8] = false;
            this.selectedIndex += 1;
            if (this.selectedIndex > this.totalHeight - 1)
                this.selectedIndex = this.totalHeight - 1;
            scrollChanged = true;
        } else if (Game.keys[2]) {
            Game.keys[2] = false;
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0)
                this.selectedIndex = 0;
            scrollChanged = true;
        }

        // 平滑滚动
        if (this.scrollOffset != this.targetOffset)
        {
            // Shift binds looser than subtraction, so this is four times the remaining distance
            // and scrollSpeed counts sixteenths of a pixel. From 0 toward 100: speed 400, move 25,
            // keep 400 & 15 = 0; next, 75 remaining gives 300, move 18, and 12 is carried.
            this.delta = this.targetOffset - this.scrollOffset << 2;
            this.scrollSpeed += this.delta;
            this.scrollOffset += this.scrollSpeed >> 4;
            this.scrollSpeed &= 0xf;
            if (this.scrollOffset < 0)
                this.scrollOffset = 0;
            if (this.scrollOffset > this.maxOffset)
                this.scrollOffset = this.maxOffset;
        }

        // 键盘移动后让选中行进入可见区域
        if (scrollChanged) {
            // Runs after easing, so the new target takes effect next frame; it puts the selected
            // row a fifth of the panel height below the top, e.g. row 10 on a 320-pixel screen
            // gives 150 - 52 = 98.
            this.targetOffset = this.selectedIndex * 15 - (Game.screenHeight - 60) / 5;
        }
        super.update();
    }

    public final void onExit()
    {
        Game.display.onExit();
        super.onExit();
    }

    // 解码字符串表: 每段首字符为长度
    private static void decodeStrings(String data, int key, String[] out, int offset)
    {
        // Each char is XORed with key ^ one of seven masks picked by position modulo 7; the result
        // is then read as segments whose first char gives the count of chars that follow, each
        // interned into out from offset onward, so out must have room for every segment.
        char[] cs = data.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 41979;
                    break;
                case 1:
                    mask = 13052;
                    break;
                case 2:
                    mask = 14592;
                    break;
                case 3:
                    mask = 40089;
                    break;
                case 4:
                    mask = 9302;
                    break;
                case 5:
                    mask = 46771;
                    break;
                default:
                    mask = 22797;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[2];
        decodeStrings("", 10104, strings, 0);
        int mask = 0x402E << 16 | 0xAC7;
    }

    public static void clears()
    {
    }
}

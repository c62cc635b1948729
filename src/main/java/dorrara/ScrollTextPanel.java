/*
 * Shows a centred, scrollable text panel over another screen. open fills it with wrapped free text
 * (mode 2), and showPanel fills it with labelled fields of an ItemInfo (mode 0); both then call
 * layoutLines to reset scrolling. Each frame, handleInput turns key state into a target line,
 * converts that line to a pixel offset and eases scrollOffset toward it. render then draws the
 * listener screen beneath, the frame, the title and the lines shifted by scrollOffset. The scroll
 * state is static, so every instance shares it; getInstance keeps one singleton, which
 * clearInstance drops.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollTextPanel extends BaseScreen {

    private static ScrollTextPanel instance;

    /**
     * Builds the panel lazily on the first call; after clearInstance, the next call builds a fresh
     * one.
     */
    public static ScrollTextPanel getInstance() {
        if (instance == null) {
            return instance = new ScrollTextPanel();
        }
        return instance;
    }

    private BaseScreen listener;
    private Vector lines;
    private short width;
    private short height;
    private String title;
    private int mode = 0;
    /**
     * Pixel offset that scrollOffset eases toward, kept within 0..maxScroll by handleInput.
     */
    private static int lineIndex;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    /**
     * Line number that handleInput keeps mid-body; it moves by one per frame and never goes below
     * minLineIndex.
     */
    private static int targetScroll;
    private String text = "";
    private short iconId = -1;
    private int iconIndex = -1;
    private static int minLineIndex;
    public int textOffset = 0;
    public int textDirection = 1;

    /**
     * With no listener set, falls back to Game.pickups, so render and handleInput still have a
     * screen to draw and notify underneath.
     */
    public final void onEnter() {
        if (listener == null) {
            this.listener = Game.pickups;
        }
        super.onEnter();
    }

    public ScrollTextPanel() {
        leftCommand = new Widget(strings[0], new ListResetCommand(this));
        rightCommand = new Widget(strings[1], new MenuPopulator(this));
        width = (short) 150;
        height = (short) 170;
        // Half the body height in lines, (170 - 30) / 2 / 14 = 5, which is the lowest targetScroll
        // that handleInput allows.
        minLineIndex = (height - 30) / 2 / 14;
    }

    public final void open(String panelTitle, String content) {
        this.title = panelTitle;
        this.mode = 2;
        lines = new Vector();
        // Wraps at width - 15 = 135 pixels, which leaves a margin beyond the 5-pixel left inset
        // used in render.
        String[] wrappedLines = BitmapFont.fontTable[0].wrapText(content, width - 15);
        for (int i = 0; i < wrappedLines.length; i++) {
            lines.addElement(wrappedLines[i]);
        }
        layoutLines();
    }

    private void layoutLines() {
        // maxScroll is the content height minus the 145-pixel visible height plus 20 pixels of
        // slack, floored at 0; e.g. 15 lines give 210 - 145 + 20 = 85, while 8 lines give 112 -
        // 145 + 20 = -13, which becomes 0.
        int totalLineHeight = lines.size() * 14;
        int maxHeight = height - 25;
        maxScroll = totalLineHeight - maxHeight + 20;
        if (maxScroll < 0) maxScroll = 0;
        scrollOffset = 0;
        lineIndex = 0;
        targetScroll = minLineIndex;
    }

    /**
     * Fills mode 0 with seven labelled fields prefixed by strings[2] to strings[8]. It takes the
     * icon from item.level and the header line from item.extra, and appends item.path wrapped at
     * 135 pixels only when item.active is set.
     */
    public final void showPanel(ItemInfo item) {
        this.title = item.name.toUpperCase();
        this.mode = 0;
        this.iconId = item.level;
        lines = new Vector();
        this.text = item.extra;
        lines.addElement(strings[2] + item.description);
        lines.addElement(strings[3] + item.type);
        lines.addElement(strings[4] + Game.formatValue(item.timeStart));
        lines.addElement(strings[5] + item.count);
        lines.addElement(strings[6] + item.stamp);
        lines.addElement(strings[7] + item.timeEnd);
        lines.addElement(strings[8] + item.iconPath);
        this.iconIndex = item.flags;
        if (item.active)
        {
            String[] pathLines = BitmapFont.fontTable[0].wrapText(item.path, width - 15);
            for (int i = 0; i < pathLines.length; i++) {
                lines.addElement(pathLines[i]);
            }
        }
        layoutLines();
    }

    public final void handleInput() {
        boolean scrolled = false;
        if (Game.engine[2]) {
            // engine[2] moves the target up one line and clamps it at minLineIndex.
            targetScroll--;
            if (targetScroll < minLineIndex) targetScroll = minLineIndex;
            scrolled = true;
        } else if (Game.engine[8]) {
            scrolled = true;
            // engine[8] advances only while the offset is short of maxScroll, and the target is
            // capped at lines.size() - minLineIndex + 1.
            if (scrollOffset < maxScroll) targetScroll++;
            if (targetScroll > lines.size() - minLineIndex + 1)
                targetScroll = lines.size() - minLineIndex + 1;
        }
        if (scrolled) {
            lineIndex = targetScroll * 14 - (height - 25) / 2;
            if (lineIndex < 0) lineIndex = 0;
            if (lineIndex > maxScroll) lineIndex = maxScroll;
        }
        if (scrollOffset != lineIndex)
        {
            // ease towards the target offset in 1/16 pixel steps
            scrollDelta = (lineIndex - scrollOffset) << 2;
            // Each frame adds a quarter of the remaining gap in sixteenths, moves by the whole
            // pixels and keeps the fraction; e.g. a gap of 20 gives 80, a move of 5 and a
            // remainder of 0.
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        super.handleInput();
        // Calls onPause on the underlying screen on every frame that this panel handles.
        if (this.listener != null) {
            this.listener.onPause();
        }
    }

    public final void render(Graphics g) {
        if (this.listener != null) {
            this.listener.render(g);
        }
        Game.drawOverlay(g);
        // Centres the panel on (Game.enemies, Game.bullets), so later drawing uses panel-relative
        // coordinates.
        g.translate(Game.enemies - width / 2, Game.bullets - height / 2);
        GameResources.drawPanel(g, 0, 0, width, height);
        g.setClip(0, 0, width, height);
        BitmapFont.titleFont.drawString(g, this.title, width >> 1, 4, 2);
        // The body clip starts below the 27-pixel title area, and the translate shifts every
        // following line up by scrollOffset.
        g.setClip(0, 27, width, height - 30);
        g.translate(0, -scrollOffset);
        if (mode == 0) {
            int currentY = 34;
            if (iconId != -1) {
                SpriteManager.drawSprite(g, (short) (iconId + 488), width / 2, 34);
                currentY += 6;
            }
            if (mode == 0 && !text.equals("")) {
                int textWidth = BitmapFont.hudFont.measureWidth(text);
                // text wider than the panel bounces back and forth
                if (textWidth > width) {
                    if (textDirection == 1) {
                        textOffset--;
                    } else {
                        textOffset++;
                    }
                    if (Math.abs(textOffset) > textWidth / 2 - width / 2 + 10) {
                        textDirection = -textDirection;
                    }
                }
                g.setClip(3, 0, width - 6, height);
                BitmapFont.boldFont.drawString(g, text, (width >> 1) + textOffset, currentY, 2);
                currentY += 14;
            }
            for (int pathIndex = 0; pathIndex < lines.size(); pathIndex++) {
                String pathLine = (String) lines.elementAt(pathIndex);
                BitmapFont.hudFont.drawString(g, pathLine, 5, currentY, 0);
                currentY += 14;
            }
        } else {
            int panelY = 34;
            if (iconIndex > -1) {
                // Takes row iconIndex of the 12-pixel icon strip and anchors it TOP|LEFT (20) at
                // (5, 34).
                g.drawRegion(GameResources.iconOverlay, 0, iconIndex * 12, 12,
                        12, 0, 5, 34, 20);
                panelY += 15;
            }
            for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
                String lineText = (String) lines.elementAt(lineIndex);
                BitmapFont.hudFont.drawString(g, lineText, 5, panelY, 0);
                panelY += 14;
            }
        }
        super.render(g);
    }

    public static BaseScreen getListener(ScrollTextPanel g) {
        return g.listener;
    }

    /**
     * Clears the listener; the second argument is ignored.
     */
    public static void clearListener(ScrollTextPanel g, BaseScreen n) {
        g.listener = null;
    }

    public static Vector getLines(ScrollTextPanel g) {
        return g.lines;
    }

    /**
     * Drops the singleton so that the next getInstance builds a new panel; the argument is
     * ignored.
     */
    public static void clearInstance(ScrollTextPanel n) {
        instance = null;
    }

    public static int getMode(ScrollTextPanel g) {
        return g.mode;
    }

    public static void setText(ScrollTextPanel g, String n) {
        g.text = n;
    }

    public static short getIconId(ScrollTextPanel g) {
        return g.iconId;
    }

    private static String[] strings;
    static {

        // Registers the class, then fills strings before any constructor reads strings[0] and
        // strings[1].
        Static.regClass(12);
        cinitclone();
    }
    public static void cinitclone() {
strings = new String[9];
decodeStrings(
	"",
	14308,
	strings,
	0);
"".toCharArray()[14] ^= 20940;
// Zeroes targetScroll and minLineIndex; the constructor sets minLineIndex again.
int marker = (0x3751 << 16) | 7734;targetScroll = 0;minLineIndex = 0;}
private static int pickConstant(int i) {
switch (i) {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
}
return 0;
}
/**
 * XORs each char with a mask chosen by its position mod 7, combined with secret, then splits the
 * result into length-prefixed entries stored from out[i] onward; a length that runs past the end
 * makes new String throw.
 */
private static void decodeStrings(String src, int secret, String[] out, int i) {
char[] c = src.toCharArray();
for (int j = 0; j < c.length; j++) {
int mask;
switch(j % 7) {
default: mask = 40742;break;
case 0: mask = 10434;break;
case 1: mask = 17651;break;
case 2: mask = 48019;break;
case 3: mask = 36918;break;
case 4: mask = 9976;break;
case 5: mask = 719;break;
}
c[j] ^= mask ^ secret;}
// each entry is a length char followed by that many chars
for (int pos = 0; pos < c.length;) {
int sz = c[pos++];
out[i++] = new String(c, pos, sz).intern();
pos += sz;
}
}
public static void clears() {}

}

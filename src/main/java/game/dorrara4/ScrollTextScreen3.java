/*
 * A MIDP text dialog. The init methods set wrapped lines, soft-key items and mode, and layout
 * derives the text window. refresh runs each tick, moving a line cursor from key states 2 and 8
 * and easing a pixel offset toward it. paint draws either a boxed list with title lines under it,
 * or a header box with clipped, scrolled text. Scroll offset, target, velocity, maxScroll and
 * scrollLimit are static, so every instance shares them and init does not reset the offset.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen3 extends AbstractLayer {

public ScrollTextScreen3()
{
this.frameIndex0 = 0x36c ^ 0x36c;
// hasHeader starts true, and in layout it takes 50 px from the view height.
this.hasHeader = !((259-233 ^ 0x1b) == 0);
}

public final void init(String line, MenuItem leftItem, MenuItem centerItem, MenuItem rightItem)
{
this.lines = BitmapFont.symbolFont.wrapText(line, 529-429);
this.leftItem = leftItem;
this.centerItem = centerItem;
this.rightItem = rightItem;
layout();
scrollPos = scrollLimit;
// listMode false selects the clipped scrolling branch of paint.
listMode = !((0x34a ^ 0x34a) == 0);
}

public final void initLines(String[] lines, MenuItem leftItem, MenuItem centerItem, MenuItem rightItem)
{
this.lines = lines;
this.leftItem = leftItem;
this.centerItem = null;
this.rightItem = null;
layout();
scrollPos = scrollLimit;
listMode = !((891-891) == 0);
}

public final void initList(String title, String[] listItems, MenuItem leftItem, MenuItem centerItem, MenuItem rightItem)
{
this.lines = BitmapFont.symbolFont.wrapText(title, Game.screenWidth-(0x2ca ^ 0x2f6));
this.leftItem = leftItem;
this.centerItem = centerItem;
this.rightItem = rightItem;
this.listItems = listItems;
layout();
scrollPos = scrollLimit;
// Each item and each title line takes 20 px, so two items and one title line give 60.
listHeight = 0x0014*listItems.length + (0x50 ^ 0x44)*lines.length;
listMode = !((569-264 ^ 0x130) == 0);
}

private void layout()
{
// Without a header the view is 90 px starting at y 15. With a header it is 40 px starting at y 65.
// Line height is 13 throughout.
viewHeight = 557-405 ^ 0xc2;
originY = Game.screenHeight-(0xdb ^ 0xf1);
scrollY = 267-43 ^ 0xef;
if(hasHeader)
{
viewHeight -= 0x8d ^ 0xbf;
scrollY += 702-652;
}
maxScrollY = viewHeight;
// short text is centred vertically and the clip shrinks to the text height
if(lines.length*(177-164) < viewHeight)
{
// With a header and 2 lines, 26 < 40, so scrollY becomes 65 + 20 - 13 = 72 and the clip height
// becomes 26.
scrollY += viewHeight/(0x20a ^ 0x208) - lines.length*(488-249 ^ 0xe2)/(493-431 ^ 0x3c);
maxScrollY -= viewHeight - lines.length*(383-370);
}
maxScroll = lines.length*(0x3ba ^ 0x3b7) - viewHeight;
// Text shorter than the view leaves no scroll range.
if(maxScroll < 0)
maxScroll = 278-211 ^ 0x43;
// Half the view measured in lines: 40 px gives 1 and 90 px gives 3. Because the field is static,
// the latest layout sets it for all instances.
scrollLimit = (viewHeight/(647-645))/(227-214);
}

public final void paint(Graphics graphics)
{
Game.prepareGraphics(graphics);
graphics.translate(325-268 ^ 0x39, originY);
if(listMode)
{
Graphics g = graphics;
ScrollTextScreen3 dialog = this;
Game.prepareGraphics(g);
// Centres the box on half the list height but never places it above y 10.
int boxTop = (Game.screenHeight-dialog.listHeight/(617-615)) - (0x3ba ^ 0x3ae);
if(boxTop <= (0x19a ^ 0x190))
boxTop = 0x150 ^ 0x15a;
Resources.drawBox(g, 343-323, boxTop, Game.screenWidth-(923-473 ^ 0x1ea), dialog.listHeight + (104-81 ^ 3));
for(int row = 0x18 ^ 0x18; row < dialog.listItems.length; row++)
BitmapFont.symbolFont.drawString(g, dialog.listItems[row], Game.centerX, boxTop + (0x366 ^ 0x36c) + row*(547-253 ^ 0x132), 0x3ac ^ 0x3ae);

// Title lines start 38 px below boxTop plus 20 px per item after the first, which puts them under
// the last item.
for(int row = 596-596; row < dialog.lines.length; row++)
BitmapFont.fonts[389-178 ^ 0xd3].drawString(g, dialog.lines[row], Game.centerX, (boxTop - (0x26d ^ 0x269) + (0x300 ^ 0x32a) + (dialog.listItems.length - (200-71 ^ 0x80))*(288-268)) + row*(86-7 ^ 0x5b), 728-232 ^ 0x1f2);

graphics.translate(0x7a ^ 0x7a, dialog.originY);
}
else
{
Resources.drawBox(graphics, Game.centerX-(507-437), 917-905, 505-365, 261-195 ^ 0x26);
// A 25x25 region of the header image is drawn centred at (centerX, 47), since anchor 3 is
// HCENTER|VCENTER, using the transform for the current frame.
if(hasHeader)
graphics.drawRegion(Resources.headerImage, 519-519, 0x33f ^ 0x33f, 498-349 ^ 0x8c, 0x10b ^ 0x112, frameTable[frameIndex0], Game.centerX, 0x3b0 ^ 0x39f, 898-895);
graphics.translate(0x11d ^ 0x11d, scrollY);
// The clip is set before the -scrollOffset translate, so the window stays fixed while the text
// moves inside it.
graphics.setClip(19-19, 0x40 ^ 0x40, Game.screenWidth, maxScrollY);
graphics.translate(226-226, -scrollOffset);
for(int row = 0x168 ^ 0x168; row < lines.length; row++)
BitmapFont.symbolFont.drawString(graphics, lines[row], Game.centerX, row*(266-250 ^ 0x1d), 0x3a3 ^ 0x3a1);

}
super.paint(graphics);
}

public final void refresh()
{
// Cycles frameIndex0 through 0 to 3, one step per tick, matching the four frameTable entries.
frameIndex0 += 0x3e8 ^ 0x3e9;
if(frameIndex0 > (0x13c ^ 0x13f))
frameIndex0 = 0xd9 ^ 0xd9;
int dir = 0x354 ^ 0x354;
if(Game.keyStates[0x40 ^ 0x42])
{
scrollPos -= 0x102 ^ 0x103;
if(scrollPos < scrollLimit)
scrollPos = scrollLimit;
dir = 133-132;
} else
if(Game.keyStates[0x1eb ^ 0x1e3])
{
dir = 671-343 ^ 0x149;
if(scrollOffset < maxScroll)
scrollPos += 949-465 ^ 0x1e5;
if(scrollPos > lines.length - scrollLimit)
scrollPos = lines.length - scrollLimit;
}
if(dir != 0)
{
// Aims the cursor line at mid-view. With a header, 5 lines and scrollPos 2, the target is 26 - 20
// = 6, clamped to 0..maxScroll (25 here).
targetScroll = scrollPos*(348-344 ^ 9) - viewHeight/(693-429 ^ 0x10a);
if(targetScroll < 0)
targetScroll = 0x217 ^ 0x217;
if(targetScroll > maxScroll)
targetScroll = maxScroll;
}
// eases the scroll offset towards the target in fixed-point steps
if(scrollOffset != targetScroll)
{
// The gap is scaled by 4 and the offset moves by velocity >> 4, about a quarter of the gap per
// tick, with the low 4 bits carried as a fraction. For offset 0 and target 6: velocity 24, the
// offset moves to 1, and 8 is kept.
scrollDelta = targetScroll - scrollOffset << (775-431 ^ 0x15a);
scrollVelocity += scrollDelta;
scrollOffset += scrollVelocity >> (528-286 ^ 0xf6);
scrollVelocity &= 746-258 ^ 0x1e7;
}
super.refresh();
}

private static int frameStep(int opcode)
{
switch(opcode)
{
case 1: // '\001'
return 119-88 ^ 0x1e;

case 3: // '\003'
return 338-113 ^ 0xe2;

case 4: // '\004'
return 0x372 ^ 0x376;

case 5: // '\005'
return 421-352 ^ 0x40;

case 2: // '\002'
return 898-487 ^ 0x199;
}
return 0x288 ^ 0x288;
}

public static void clears()
{
}

public static void cinitclone()
{
// Builds frameTable {0, 7, 3, 6}, the Sprite transform codes passed to drawRegion. It also sets
// scrollLimit to 0 until a layout runs.
int transforms[] = new int[0x2d ^ 0x29];
transforms[345-169 ^ 0xb1] = 870-479 ^ 0x180;
transforms[0xf0 ^ 0xf2] = 44-41;
transforms[0x283 ^ 0x280] = 208-14 ^ 0xc4;
ScrollTextScreen3.frameTable = transforms;
scrollLimit = (466-248 ^ 0xda);
}



private String[] lines;
private static int frameTable[];
private int frameIndex0;
public boolean hasHeader;
private int scrollY;
private int originY;
private int scrollPos;
private int viewHeight;
private int maxScrollY;
private static int targetScroll;
private static int scrollOffset;
private static int scrollVelocity;
private static int scrollDelta;
private static int maxScroll;
private static int scrollLimit;
private String listItems[];
private boolean listMode;
private int listHeight;

static
{
Static.regClass(191);
cinitclone();
}
}

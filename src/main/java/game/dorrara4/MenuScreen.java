/*
 * Shows a tabbed text panel over a backdrop screen: items holds MenuItem2 tabs whose children
 * Vector stores wrapped text lines, and selected indexes the tab on show. addItem routes lines to
 * a tab by label and creates the tab if none matches, while commitInput sends typed text through
 * PacketSender2 and, for most tabs, echoes it locally. update switches tabs and moves a centre
 * line that sets targetOffset, onHide eases scrollOffset toward it, and paint uses scrollOffset to
 * draw only the lines in view. onShow must run before selectCurrent, which derives listHeight from
 * viewHeight, and the scroll fields are static, so every instance shares them.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends GameScreen {

	/**
	 * Tabs in display order; index 0 is the root tab created by the constructor.
	 */
	private Vector items;
	private int selected = 0x2bc ^ 0x2bd;
	private GameScreen backdrop;
	/**
	 * highlightWidth is the selected tab's width, highlightTop the height of the tab strip and so
	 * the top of the list area, and itemStep the horizontal distance between tab starts.
	 */
	private int highlightWidth = 738-678, highlightTop = 693-673, itemStep = 0x2be ^ 0x2b4;
	private int viewWidth, viewHeight, viewX, viewY;
	/**
	 * Lines are 14 px tall; firstVisible is the line index placed at the vertical centre of the
	 * list and visibleCount is half the number of lines that fit.
	 */
	private static int targetOffset, scrollOffset, scrollVelocity, scrollDelta, maxScroll, firstVisible, visibleCount, listHeight;
	private MenuItem2 selectedItem, rootItem;
	private TextBox input;
	/**
	 * Set to 0 by activate and to 1 by addItem when a non-root group is used on a screen other
	 * than Game.pickups.
	 */
	public static byte mode;
	public MenuScreen() {
		menu = new MenuItem(strings[0x340 ^ 0x370 ^ 551-503], new ShopMenuBuilder(this));
		input = new TextBox();
		// Runs while items is still null, so its computeGeometry returns early, but it sets
		// viewHeight, which selectCurrent needs a few lines below.
		onShow();
		input.active = 372-371!=0;
		items = new Vector();
		rootItem = new MenuItem2(strings[(0x204 ^ 0x39f) - (0x32a ^ 0x2b0)], null, null, 274-274!=0);
		// The field initializer leaves 1, but the root tab is the only element and sits at index
		// 0.
		this.selected = 732-732;
		rootItem.children = new Vector();
		items.addElement(rootItem);
		selectCurrent();
		computeGeometry();
	}
	public final void activate()
	{
		// paint and onHide both call backdrop, so activate has to run before either of them.
		backdrop = Game.pickups;
		selectCurrent();
		mode = (byte)(735-430^0x131);
		System.currentTimeMillis();
		super.activate();
		onShow();
	}
	/**
	 * With a 240×320 screen the panel is 192×256 at (24, 24). The input box is 4 px in from the
	 * panel's left, 25 px above its bottom, 20 px tall and 8 px narrower than it.
	 */
	public final void onShow() {
		this.viewWidth = Game.screenWidth - (0x5b ^ 0x6b);
		this.viewHeight = Game.screenHeight - (0xab ^ 0xeb);
		this.viewY = this.viewX = 0x3ba ^ 0x3a2;
		this.input.left = this.viewX + (0xa6 ^ 0xa2);
		this.input.top = this.viewY + this.viewHeight - (0x282 ^ 0x29b);
		this.input.height = 755-332^0x1b3;
		this.input.width = viewWidth - (529-521);
		computeGeometry();
	}
	/**
	 * Unselected tabs get 20 px each and the selected tab the rest: viewWidth 192 with three tabs
	 * gives 192 − 60 + 20 − 1 = 151. If that is narrower than the label plus 15 px, the selected
	 * tab is set to exactly that and the others share what is left, e.g. a 170 px label gives 185
	 * and itemStep (192 − 185) / 2 = 3. A single tab spans viewWidth − 1.
	 */
	public final void computeGeometry() {
		if (items == null || selectedItem == null) {
			return;
		}
		this.itemStep = 227-207;
		this.highlightWidth = viewWidth - itemStep
				* items.size() + itemStep - (29-28);
		if (highlightWidth < BitmapFont.renderer
				.stringWidth(selectedItem.label) + (0x24a ^ 0x245)) {
			this.highlightWidth = BitmapFont.renderer
					.stringWidth(selectedItem.label)
					+ (679-441^0xe1);
			this.itemStep = (viewWidth - highlightWidth)
					/ (items.size() - (337-336));
		}
		if (items.size() == (473-78^0x18a)) {
			this.highlightWidth = viewWidth - (0xc ^ 0xd);
		}
	}
	/**
	 * Clears the flag of every tab whose label matches and makes the last match current, but does
	 * not call selectCurrent, so listHeight, the scroll limits and first/second still describe the
	 * previous tab until reselect runs.
	 */
	public final void selectByName(String s)
	{
		for (int i=519-519; i<items.size(); i++)
		{
			MenuItem2 tmp = (MenuItem2)items.elementAt(i);
			if (tmp.label.equals(s))
			{
				tmp.enabled = (0x126 ^ 0x126)!=0;
				this.selectedItem = tmp;
				this.selected = i;
			}
		}
	}
	public final void addItem(String line, String group) {
		MenuItem2 item = null;

		// A null group or the root label sends the line to the root tab.
		if (group == null || group.equals(rootItem.label)) {
			item = rootItem;
		} else {
			MenuScreen s = this;
			MenuItem2 tmp = null;
			for (int i=322-322; i<s.items.size(); i++)
			{
				MenuItem2 candidate = (MenuItem2)s.items.elementAt
					(i);
				if (candidate.label.equals(group))
				{
					tmp = candidate;
					break;
				}
			}
			item = tmp;
			if (this != Game.pickups){mode = (byte)(0x2fd^0x2fc);}
		}
		// No tab has this label, so a new one is appended with its flag set, which makes it blink
		// in paint until selected, and the strip is laid out again.
		if (item == null) {
			item = new MenuItem2(group, new MenuItem(strings[1274-454-(1751-933)], new ListRefreshTask(this)),
					this.input.font, (0x3c9 ^ 0x3c8)!=0);
			item.children = new Vector();
			items.addElement(item);

			computeGeometry();
		}
		if (!line.equals("")) {
			// Wrapping uses 20 px less than the panel width, so one call can add several lines.
			String[] wrappedLine = BitmapFont.wrapper.wrapText(line,
					this.viewWidth - (242-170^0x5c));
			for (int i=297-297; i<wrappedLine.length; i++) {
				(item.children).addElement(wrappedLine[i]);
				// keep at most 50 lines per tab
				if (item.children.size() > (633-583)) {
					(item.children).removeElementAt((352-200^0x98));
				}
			}
		}
		// The view follows only when firstVisible sat at the bottom position for the line count
		// before exactly one line was added: with visibleCount 7 and 20 lines, firstVisible 13
		// moves to 14 when the 21st line arrives.
		if (item == selectedItem) {
			// follow the newest line if the view was at the bottom
			if (firstVisible + (942-941) == selectedItem.children.size() - visibleCount) {
				firstVisible = selectedItem.children.size() - visibleCount;
				targetOffset = firstVisible
						* (700-373^0x149) - listHeight / (365-363);
			}
			// Content height minus list height plus 50 px of slack, floored at 0: 30 lines with
			// listHeight 215 give 420 − 215 + 50 = 255.
			maxScroll = selectedItem.children.size()
					* (708-448^0x10a) - listHeight + (322-272);

			if (maxScroll < 0) {
				maxScroll = 0xe2^0xe2;
			}
		}
	}
	public final void commitInput() {
		if (this.input.getText().equals("")) {
			return;
		}
		System.currentTimeMillis();
		// A tab whose label equals table entry 3 sends the text with sendStringE alone; any other
		// tab shows the line locally, prefixed with the current menu's panelInset and table entry
		// 4, and then sends it together with the tab label.
		if (this.selectedItem.label.equals(strings[975-782-(266-76)])) {
			PacketSender2.getInstance().sendStringE(this.input.getText());
		} else {
			this.addItem(Game.display.currentMenu.panelInset + strings[(0x296 ^ 0xeb) - (529 - 194) ^ (0x327 ^ 0x20d)] + this.input.getText(), 
			selectedItem.label);
			PacketSender2.getInstance().sendTwoStrings(selectedItem.label,
					this.input.getText());
		}
		this.input.setText("");
	}
	/**
	 * Clears the tab's flag, takes the panel height below the strip as listHeight, minus 21 px
	 * when the tab's visible flag makes room for the input box, and resets scrolling to the top.
	 * visibleCount is half the lines fitting after a 10 px margin: listHeight 215 gives (205 / 2)
	 * / 14 = 7, which is also the lowest centre line update allows.
	 */
	private void selectCurrent() {
		selectedItem = (MenuItem2) items.elementAt(selected);
		selectedItem.enabled = 740-740!=0;
		listHeight = viewHeight - highlightTop;
		if (selectedItem.visible) {
			listHeight -= 287-266;
		}
		
		maxScroll = selectedItem.children.size()
		* (466-399^0x4d) - listHeight + (522-494^0x2e);
		if (maxScroll < 0)
		{
			maxScroll = 0xe2^0xe2;
		}
		scrollOffset = targetOffset = 379-362^0x11;
		visibleCount = (listHeight - (0x3c^0x36))
				/ (452-201^0xf9)/(471-457);
		firstVisible = visibleCount;
		this.first = selectedItem.first;
		this.second = selectedItem.second; 
	}
	public final void paint(Graphics graphics) {
		// Clears any translation left behind, because the list drawing at the end translates by
		// the scroll offset.
		graphics.translate(-graphics.getTranslateX(), -graphics
				.getTranslateY());
		this.backdrop.paint(graphics);
		Game.paint(graphics);
		super.paint(graphics);

		// panel background and border
		graphics.setColor(0x43a34);
		graphics.fillRect(viewX, viewY + highlightTop, viewWidth, viewHeight - highlightTop);
		for (int s = 0; s < 3; s++) {
			graphics.setColor(GameResources.palette[s]);
			graphics.drawRect(viewX + s, viewY + s + highlightTop, viewWidth
					- (s << 1) - 1, viewHeight - (s << 1) - highlightTop - 1);
		}

		// Tabs to the right of the selected one are drawn from the last one leftward, then tabs 0
		// to selected left to right, so overlapping tabs stack toward the selected tab, which is
		// drawn last.
		for (int i = items.size() - (0x184^0x185); i > selected; i--) {
			MenuItem2 item = (MenuItem2) items.elementAt(i);
			for (int s = 306-41^0x109; s < (0x21a^0x219); s++) {
				graphics.setColor( GameResources.palette[s]);
				graphics.drawRect(viewX + s + i
						* itemStep, viewY + s, highlightWidth
						- (s << (523-381^0x8f)), highlightTop - (s << (0x1b3^0x1b2)));
			}
			// The timer advances once per paint, counts 1 to 10 and wraps to 0; a flagged tab is
			// filled while the timer is 5 or more, that is for 6 of every 11 paints.
			item.timer += 394-30^0x16d;
			if (item.timer > (0x26d^0x267)) {
				item.timer = 549-549;
			}
			if (item.enabled && item.timer >= (264-77^0xbe)) {
				graphics.setColor(573064-39^0xcb);
				graphics.fillRect(viewX + (367-269^0x61)
						+ itemStep * i, viewY + (633-449^0xbb),
						highlightWidth - (764-759), highlightTop
								- (968-488^0x1e3));
			} else {
				// Otherwise only the slice of the tab image that fits the tab's itemStep slot is
				// shown.
				graphics.setClip(viewX + itemStep * i + highlightWidth - itemStep, viewY,
						itemStep - 2, highlightTop);
				graphics.drawImage(GameResources.fontImages[2],
						viewX + itemStep * i + 3 + highlightWidth - 70,
						viewY + 3, 0);
				graphics.setClip(viewX, viewY, viewWidth, viewHeight);
			}
		}
		for (int i = 0x23c ^ 0x23c; i <= this.selected; i++) {
			for (int s = 0x38 ^ 0x38; s < 456-453; s++) {
				graphics.setColor(GameResources.palette[s]);
				graphics.drawRect(viewX + s + i
						* itemStep, viewY + s, highlightWidth
						- (s << (133-79^0x37)), highlightTop - (s << (816-373^0x1ba)));
			}
			MenuItem2 item = (MenuItem2) items.elementAt(i);
			item.timer += 925-430^0x1ee;
			if (item.timer > 615-605) {
				item.timer = 207-161^0x2e;
			}
			if (item.enabled && item.timer >= 23-18) {
				graphics.setColor(573177-79);
				graphics.fillRect(viewX + (0x1de ^ 0x1dd) + itemStep * i,
						viewY + (0x5c ^ 0x5f), highlightWidth
								- (419-135^0x119), highlightTop
								- (0x2c9 ^ 0x2ca)
								+ (i == this.selected ? 0x18d^0x189 : 0x2b7^0x2b7));
			} else if (i == this.selected) {
				graphics.setClip(viewX + itemStep * i + (198-174^0x1b),
						viewY, highlightWidth - (29-24), highlightTop
								+ (486-483));
				// The selected tab's image is tiled every 70 px, highlightWidth / 70 + 1 times,
				// e.g. 3 tiles for 151 px.
				for (int c = 406-406; c < (highlightWidth / (0x21^0x67)) + (0x86^0x87); c++) {
					graphics
							.drawImage(GameResources.fontImages[629-498^0x81], viewX
									+ (386-128^0x101) + itemStep
							* i + c * (233-163),
									viewY + (0x2c7^0x2c4), 0x293^0x293);
				}
			} else {
				graphics.setClip(viewX + itemStep * i, viewY, itemStep,
						highlightTop);
				graphics
						.drawImage(GameResources.fontImages[528-168^0x16a],
								viewX + itemStep * i + (0x1b3^0x1b0),
								viewY + (645-490^0x98), 737-265^0x1d8);
			}
			// Widens the clip a little past the panel for the tab decorations drawn next.
			graphics.setClip(viewX - (476-397^0x4b), viewY - (418-414),
					viewWidth + (631-333^0x122), viewHeight + (0xa6^0xaf));
		}
		graphics
				.drawImage(GameResources.fontImages[454-423^0x1f], viewX - (0x24c^0x24e)
						+ itemStep * this.selected, viewY
						- (0x237^0x235), 785-785);
		graphics.drawRegion(GameResources.fontImages[0x223^0x223],
				478-23^0x1c7, 52-52, 7^0x15, 0x218^0x20b,
				801-799, viewX + (400-15^0x182) + highlightWidth
						+ itemStep * this.selected, viewY
						- (0x2e9^0x2eb), 0xdd^0xc5);
		// Draws 1 px wide, 3 px tall strips at the left (i = 0) and right (i = 1) edges of the
		// selected tab, with the palette order and vertical offsets mirrored between the two
		// sides.
		for (int i=0x1a^0x1a; i<(819-817); i++)
		{
			for (int q=0x6b^0x6b; q<(8-6); q++)
			{
				graphics.setColor(GameResources.palette[i == 0
						? q + (0x3a6^0x3a7)
						: (482-145^0x153) - q]);
				graphics.fillRect(viewX + (this.selected) * itemStep + (q + (756-755))
						+ ((highlightWidth - (574-292^0x119))*i), viewY
						+ highlightTop - (545-298^0xff)
						+ (368-66^0x128) + (i == 0 ? q : ((801-800) - q)),
						(212-211), 0x1db^0x1d8);
			}
		}

		graphics.setClip(307-275^0x20, (254-63)^0xbf, Game.screenWidth,
				Game.screenHeight);
		graphics.drawRegion(GameResources.fontImages[318-318], (512-512), 749-452^0x129, (947-929), 0x247^0x254,
				563-242^0x147, viewX - (722-477^0xf7), viewY
						+ this.viewHeight + (676-224^0x1c6), 648-241^0x1b3);
		graphics.drawRegion(GameResources.fontImages[113-42^0x47], (363-363), 0x1fa^ 0x1fa, 0x2e0^0x2f2,
				0x2da^0x2c9, (0x11f^0x11c), viewX + viewWidth + (336-334), viewY
						+ this.viewHeight + (457-455), 992-952);
		// paint string
		String string = selectedItem.label;

		// Placed at the horizontal middle of the selected tab and 5 px above the strip's vertical
		// middle.
		BitmapFont.renderer.drawString(graphics, string, viewX
				+ highlightWidth / (589-355^0xe8) + selected * itemStep, viewY
				+ highlightTop / (225-56^0xab) - (0x88^0x8d), 0x1a1^0x1a3);
																									
		if (selectedItem.visible && !Game.hud.active) {
			this.input.paint(graphics);
		}
		// Clips to the list area and shifts drawing up by scrollOffset, so each line is drawn at
		// its fixed content position, line i at i × 14.
		graphics.setClip(viewX, viewY + highlightTop + (192-30^0xa7),
				viewWidth - (744-741), listHeight - (0xc3 ^ 0xca));
		graphics.translate(848-848, -scrollOffset);
		if (selectedItem.children.size() > 0) {
			// Only lines that can meet the clip are drawn: scrollOffset 70 and listHeight 215 give
			// begin 5 and end 5 + 15 + 1 = 21, cut back to the line count.
			int begin = (int) (scrollOffset / (479-134^0x157));
			int end = begin + (int) (listHeight / (0x2b4^0x2ba))
					+ (309-308);
			if (end >= selectedItem.children.size()) {
				end = selectedItem.children.size();
			}
			for (int i = begin; i < end; i++) {
				String line = (String) selectedItem.children.elementAt(i);
				BitmapFont.wrapper.drawString(graphics, line, viewX
						+ (0x246^0x24e), viewY + i * (414-400) + highlightTop
						+ (320-176^0x93), 39-39);
			}
		}
	}
	/**
	 * Keys reach the input box only when the tab shows it, the box is active and Game.hud is not;
	 * the return value always comes from super.handleKey.
	 */
	public final boolean handleKey(int keyCode) {
		if (selectedItem.visible && this.input.active && !Game.hud.active) {
			input.keyPressed(keyCode);
		}
		return super.handleKey(keyCode);
	}
	public final void onHide() {
		backdrop.onHide();
		// ease the scroll offset towards the target
		if (scrollOffset != targetOffset) {
			// Fixed point with four fractional bits: the distance is scaled by 4, the offset moves
			// by velocity / 16 and only the 4-bit remainder carries over, so each call covers
			// about a quarter of the gap. From 0 toward 100 the first call adds 25 with remainder
			// 0, the next adds 300 >> 4 = 18 and keeps 12; gaps under 4 px build up in the
			// remainder until they add a pixel.
			scrollDelta = (targetOffset - scrollOffset) << (516-304^0xd6);
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> (753-351^0x196);
			scrollVelocity &= 0x228^0x227;
		}
	}
	public final void update() {
		if (selectedItem.visible && !Game.hud.active) {
			input.tick();
		}
		int scrolled = 234-68^0xa6;
		// Key 4 moves to the previous tab and key 6 to the next, wrapping at both ends;
		// selectCurrent then sends the view back to the top.
		if (Game.keyDown(231-142^0x5d)) {
			selected -= 546-206^0x155;
			if (this.selected < 0) {
				this.selected = this.items.size() - (688-408^0x119);
			}
			this.selectCurrent();
		} else if (Game.keyDown(0x53^0x55)) {
			this.selected += 463-94^0x170;
			if (this.selected >= this.items.size()) {
				this.selected = 31-31;
			}
			this.selectCurrent();
		}

		// While keys[2] or keys[8] is held, the centre line moves one step up or down, kept
		// between visibleCount and the line count minus visibleCount; downward steps stop once
		// scrollOffset has reached maxScroll.
		if (Game.keys[(int) 35 - (int) 33]) {
			scrolled = 986-985;
			firstVisible -= 0x70^0x71;
			if (firstVisible < visibleCount) {
				firstVisible = visibleCount;
			}
		} else if (Game.keys[0x1d8^0x1d0]) {
			scrolled = 0x4f^0x4e;
			if (scrollOffset < maxScroll) {
				firstVisible += 0x34a^0x34b;
			}
			if (firstVisible > selectedItem.children.size()
					- visibleCount) {
				firstVisible = selectedItem.children.size()
						- visibleCount;
			}
		}
		if (scrolled!=0) {
			// Puts the centre line at the middle of the list, held within 0 to maxScroll:
			// firstVisible 10 with listHeight 215 gives 140 − 107 = 33.
			targetOffset = firstVisible * (0x30f^0x301)
			- listHeight / (278-276);
			if (targetOffset < 0) {
				targetOffset = 0x3f^0x3f;
			}
			if (targetOffset > maxScroll) {
				targetOffset = maxScroll;
			}
		}
		super.update();
	}

	public static int getSelected(MenuScreen s)
	{
		return s.selected;
	}
	public static Vector getItems(MenuScreen s)
	{
		return s.items;
	}
	/**
	 * Changes only the index; call reselect afterwards so selectedItem and the scroll limits
	 * follow it.
	 */
	public static void setSelected(MenuScreen s, int g)
	{
		s.selected = g;
	}
	public static void reselect(MenuScreen s)
	{
		s.selectCurrent();
	}
	public static GameScreen getBackdrop(MenuScreen s)
	{
		return s.backdrop;
	}
	public static MenuScreen instance;
	/**
	 * Builds the shared screen on the first call, which reads Game's screen size through onShow,
	 * and returns that instance afterwards.
	 */
	public static MenuScreen getInstance()
	{
		if(instance==null)
		{
			instance = new MenuScreen();
		}
		return instance;
	}
static private String[] strings;
/**
 * Returns its input for 1 through 5 and 0 for any other value.
 */
private static int mapCode(int input)
{
switch (input)
{
case 1: return 0x80^0x81;
case 2: return 520-188^0x14e;
case 3: return 170-167;
case 4: return 373-258^0x77;
case 5: return 481-28^0x1c0;
default: return 0x3d^0x3d;
}
}
// Unmasks the packed text, then splits it into length-prefixed strings.
private static void decodeStrings66(String input, int offset, String[] output, int outStart)
{
char[] charArray = input.toCharArray();
for (int i=941-941; i<charArray.length; i++)
{
// Seven masks in turn, each XORed with offset.
switch (i%(814-807))
{
case 0:
charArray[i]^=(0x3c1^0x7ec0)^offset;
break;
case 1:
charArray[i]^=(17480-372)^offset;
break;
case 2:
charArray[i]^=(12955-183)^offset;
break;
case 3:
charArray[i]^=(0x195^0x5435)^offset;
break;
case 4:
charArray[i]^=(22252-912)^offset;
break;
case 5:
charArray[i]^=(0x24b^0xf1e5)^offset;
break;
default:
charArray[i]^=(0x1f0^0xf646)^offset;
break;
}
}
int i=569-339^0xe6;
int j=outStart;
while (i<charArray.length)
{
// Each record is a length character followed by that many characters, stored from outStart on.
int len=charArray[i++];
output[j]=(new String(charArray, i, len)).intern();
i+=len;
j++;
}
}
static
{
Static.regClass(69);
cinitclone();
}
public static void cinitclone() {
// Five entries; the block below also puts the shared firstVisible and mode back to 0.
strings = new String[ (1629-785) ^ (1042-201)];
decodeStrings66("", 4575-613-(860-487^0x8a), strings, (436-267^0x14b)-(576-348^0x106));
"".toCharArray()[0x95^0x9c]^=0x216^0x5e06;
int i = 20621 - 900 << (0x309 ^ 0x319) | 8695 - 751; {
firstVisible=451-451;
mode=(byte)(246-246);
}
}
public static void clears(){}
}

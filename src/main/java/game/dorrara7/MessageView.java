/*
 * Singleton panel that draws a titled, scrolling list of text rows on top of the screen current
 * when it is shown. Content comes from open, which word-wraps a plain message in mode 2, or from
 * showItemInfo, which builds labelled property rows plus an optional icon and marquee line in mode
 * 0; both finish with resetScroll. Each update moves a row cursor on the up and down keys, turns
 * it into a target scroll offset and eases the shared scroll position toward it. paint then draws
 * the parent, the frame and the rows shifted by that offset.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageView extends BaseScreen
{
	private static MessageView instance;
	
	private Vector lines;
	private short width, height;
	private BaseScreen parent;
	/**
	 * 0 selects the item layout with icon and marquee line; any other value selects the plain
	 * layout.
	 */
	private int mode = 0;
	private int count = -1;
	/**
	 * Added to a fixed sprite base to pick the item icon; -1 hides the icon.
	 */
	private short flag = -1;
	private String title;
	private String text = "";
	/**
	 * Scroll and cursor state is static, so every instance shares it; resetScroll reinitialises it
	 * for each new message.
	 */
	private static int targetPos;
	private static int scrollPos;
	private static int scrollVelocity;
	private static int scrollDelta;
	private static int maxScroll;
	private static int cursorIndex;
	private static int minCursor;
	/**
	 * Marquee offset of the bold line, moved one pixel per paint in the direction of scrollDir,
	 * which is 1 or -1.
	 */
	public int offsetX = 0;
	public int scrollDir = 1;
	
	public static MessageView getInstance()
	{
		if (instance == null) return instance = new MessageView();
		else return instance;
	}
	
	public final void show()
	{
		// The parent is captured only when none is set, so it stays until clearParent.
		if (this.parent == null)
			this.parent = GameState.currentScreen;
		super.show();
	}
	
	public MessageView()
	{
		super();
		this.leftKey = new Element(
				strings[0],
				new ListResetTask(this));
		this.rightKey = new Element(
				strings[1],
				new MenuItemsAction(this));
		this.width = 150;
		this.height = 170;
		// Half the body height in rows, (170-30)/2/14 = 5; this cursor index maps to scroll offset
		// 0.
		minCursor = (this.height - 30) / 2 / 14;
	}
	
	public final void open(String title, String message)
	{
		this.title = title;
		this.mode = 2;
		this.lines = new Vector();
		String[] wrappedLines = BitmapFont.fontsByKind[0].wrapText(
				message, this.width-15);
		for (int i = 0; i < wrappedLines.length; i++)
			this.lines.addElement(wrappedLines[i]);
		this.resetScroll();
	}
	
	private void resetScroll()
	{
		// Content height beyond the visible 145 pixels plus 20 pixels of slack; e.g. 12 rows give
		// 168-145+20 = 43, and short text clamps to 0.
		this.maxScroll = this.lines.size()*14-(this.height-25)+20;
		if (this.maxScroll < 0) this.maxScroll = 0;
		scrollPos = targetPos = 0;
		cursorIndex = minCursor;
	}
	
	public final void showItemInfo(ItemInfo2 item)
	{
		this.title = item.name.toUpperCase();
		this.mode = 0;
		this.flag = item.level;
		this.lines = new Vector();
		this.text = item.extra;
		this.lines.addElement(new StringBuffer(strings[2])
				.append(item.description).toString());
		this.lines.addElement(new StringBuffer(strings[3])
				.append(item.kind).toString());
		this.lines.addElement(new StringBuffer(strings[4])
				.append(GameState.formatMoney(item.price)).toString());
		this.lines.addElement(new StringBuffer(strings[5])
				.append(item.slot).toString());
		this.lines.addElement(new StringBuffer(strings[6])
				.append(item.timestamp).toString());
		this.lines.addElement(new StringBuffer(strings[7])
				.append(item.count).toString());
		this.lines.addElement(new StringBuffer(strings[8])
				.append(item.iconPath).toString());
		this.count = item.flags;
		if (item.selected)
		{
			String[] wrappedLines = BitmapFont.fontsByKind[0].wrapText(
					item.key, this.width-15);
			for (int i = 0; i < wrappedLines.length; i++)
				this.lines.addElement(wrappedLines[i]);
		}
		this.resetScroll();
	}
	
	public final void update()
	{
		boolean needUpdate = false;
		if (GameState.keys[2])
		{
			if ((--cursorIndex) < minCursor)
				cursorIndex = minCursor;
			needUpdate = true;
		}
		else if (GameState.keys[8])
		{
			needUpdate = true;
			// Down advances only while more can scroll, and caps the cursor at size-minCursor+1.
			if (scrollPos < this.maxScroll)
				cursorIndex++;
			if (cursorIndex > this.lines.size()-minCursor+1)
				cursorIndex = this.lines.size()-minCursor+1;
		}
		if (needUpdate)
		{
			// The target centres the cursor row: cursorIndex*14 minus 72, clamped to 0..maxScroll;
			// e.g. cursor 8 gives 112-72 = 40.
			if ((targetPos = cursorIndex*14-(this.height-25)/2) < 0)
				targetPos = 0;
			if (targetPos > this.maxScroll)
				targetPos = this.maxScroll;
		}
		// eases scrollPos toward targetPos in fixed point, keeping the fractional rest
		if (scrollPos != targetPos)
		{
			// The gap times 4, added to an accumulator in sixteenths, moves a quarter of the gap
			// per frame; e.g. a gap of 40 moves 10 with a rest of 0.
			scrollDelta = (targetPos-scrollPos) << 2;
			scrollVelocity += scrollDelta;
			scrollPos += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
		super.update();
		if (this.parent != null)
			this.parent.onHide();
	}
	
	public final void paint(Graphics g)
	{
		if (this.parent != null)
			this.parent.paint(g);
		GameState.paint(g);
		g.translate(GameState.cameraX-(this.width/2),
				GameState.cameraY-(this.height/2));
		GameAssets.drawTiledHeader(g, 0, 0, this.width, this.height);
		g.setClip(0, 0, this.width, this.height);
		BitmapFont.fontSmall.drawText(g, this.title,
				this.width >> 1, 4, 2);
		g.setClip(0, 27, this.width, this.height-30);
		g.translate(0, -scrollPos);
		if (this.mode == 0)
		{
			int base = 34;
			if (this.flag != -1)
			{
				IconRenderer.drawSprite(g, (short)(this.flag+488),
						this.width/2, 34);
				base += 6;
			}
			if (this.mode == 0 && !this.text.equals(""))
			{
				int symbolWidth = BitmapFont.fontSymbols.measureWidth(this.text);
				// Wider text bounces, reversing once the offset exceeds half the overflow plus 10;
				// e.g. text 250 pixels wide reverses at 250/2-75+10 = 60.
				if (symbolWidth > this.width)
				{
					if (this.scrollDir == 1)
						this.offsetX -= 1;
					else this.offsetX += 1;
					if (Math.abs(this.offsetX) > symbolWidth/2-(this.width/2)+10)
						this.scrollDir = -this.scrollDir;
				}
				g.setClip(3, 0, this.width-6, this.height);
				BitmapFont.fontBold.drawText(g, this.text,
						(this.width >> 1)+this.offsetX, base, 2);
				base += 14;
			}
			for (int i = 0; i < this.lines.size(); i++)
			{
				String line = (String)this.lines.elementAt(i);
				BitmapFont.fontSymbols.drawText(g, line, 5, base, 0);
				base += 14;
			}
		}
		else
		{
			int base = 34;
			if (this.count > -1)
			{
				// Draws the 12x12 cell in row count of the shade image at (5, 34) and pushes the
				// rows down 15 pixels; -1 skips it.
				g.drawRegion(GameAssets.imgShade, 0, this.count*12, 12, 12, 0, 5, 34, 20);
				base += 15;
			}
			for (int i = 0; i < this.lines.size(); i++)
			{
				String line = (String)this.lines.elementAt(i);
				BitmapFont.fontSymbols.drawText(g, line, 5, base, 0);
				base += 14;
			}
		}
		super.paint(g);
	}
	
	public static BaseScreen getParent(MessageView view)
	{
		return view.parent;
	}
	
	// Always clears the parent, whatever screen is passed.
	public static void clearParent(MessageView view, BaseScreen screen)
	{
		view.parent = null;
	}
	
	public static Vector getLines(MessageView view)
	{
		return view.lines;
	}
	
	public static void clearInstance(MessageView view)
	{
		// Drops the singleton so the next getInstance builds a fresh panel; the argument is
		// unused.
		instance = null;
	}
	
	public static int getMode(MessageView view)
	{
		return view.mode;
	}
	
	public static void setText(MessageView view, String text)
	{
		view.text = text;
	}
	
	public static short getFlag(MessageView view)
	{
		return view.flag;
	}
	
	/**
	 * Entries 0 and 1 label the soft keys, and 2 to 8 prefix the item property rows.
	 */
	private static String[] strings;
	static
	{
		Static.regClass(12);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		strings = new String[9];
		decodeStrings("", 14308, strings, 0);
		cursorIndex = 0;
		minCursor = 0;
	}
	
	/**
	 * XOR-decodes a packed string table into {@code strings}, starting at {@code index};
	 * each entry is a length char followed by that many chars.
	 */
	private static void decodeStrings(
			String src,
			int secret,
			String[] strings,
			int index)
	{
		char[] buf = src.toCharArray();
		for (int i = 0; i < buf.length; i++)
		{
			int key;
			switch (i % 7)
			{
				case 0: key = 10434; break;
				case 1: key = 17651; break;
				case 2: key = 48019; break;
				case 3: key = 36918; break;
				case 4: key = 9976; break;
				case 5: key = 719; break;
				default: key = 40742; break;
			}
			buf[i] ^= secret ^ key;
		}
		for (int offset = 0, arrayIndex = index; offset < buf.length; arrayIndex++)
		{
			final int length = buf[offset];
			strings[arrayIndex] = new String(buf, offset+1, length).intern();
			offset += length+1;
		}
	}
	
	public static void clears() {}
}

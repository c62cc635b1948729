/*
 * Runs a two-level scrolling menu: the top level lists the first string of each row in items, and
 * choosing a row with several strings opens a submenu of that row's remaining strings. update
 * moves the selection by key or pointer drag and sets scrollTarget, onExit eases scrollPos toward
 * it, and paint draws the rows shifted by scrollPos inside a clipped box. selectItem acts on the
 * pair of category and selected: it opens a submenu, shows another screen or sends a message. show
 * returns the screen to the top level, and every label comes from the strings table built once
 * when the class is initialised.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollListScreen extends BaseScreen
{
	/**
	 * Each row is a top-level entry: index 0 is the label shown at the top level, and indexes 1
	 * and up, when present, are the submenu entries.
	 */
	private String[][] items;
	public int selected;
	public int category;	// selected category: -1 while none is open
	public int itemCount;
	/**
	 * Where the list should scroll to; scrollPos follows it gradually rather than jumping.
	 */
	public int scrollTarget;
	private int scrollPos;
	/**
	 * Holds only the low four bits left over from the last easing step, a fractional carry in
	 * sixteenths of a pixel.
	 */
	private int scrollVelocity;
	private int scrollDelta;
	public int maxScroll;
	private int columnX;
	private int listY;
	private int itemWidth;
	/**
	 * Used as the height of the visible list area: for the clip, the pointer hit box, the
	 * background and scroll limits.
	 */
	public int topMargin;
	public int itemHeight;
	private boolean dragging;
	/**
	 * scrollPos when the current drag began; the drag offset is added to it.
	 */
	private int dragStartScroll;
	public static ScrollListScreen instance;
	private static String[] strings;

	static
	{
		Static.regClass(92);
		// Must run here, before any instance exists, because the constructor and buildLabels index
		// into strings.
		cinitclone();
	}

	/**
	 * Lazily creates the single shared instance on first call.
	 */
	public static ScrollListScreen getInstance() {
		if (instance == null)
		{
			instance = new ScrollListScreen();
			return instance;
		}
		return instance;
	}


	/**
	 * Rebuilds row 7 from the player's clan state: with clanId -1 it gets three strings (title
	 * plus two entries), otherwise ten, whose last entry depends on clanRole and, for role 0, on
	 * DebugFlag.
	 */
	public void buildLabels()
	{
		if(Game.display.player.clanId == -1)
		{
			this.items[7] = new String[]{ScrollListScreen.strings[0], ScrollListScreen.strings[1], ScrollListScreen.strings[2]};
			return;
		}
		if(Game.display.player.clanRole == 0)
		{
			this.items[7] = new String[]{ScrollListScreen.strings[0],
			ScrollListScreen.strings[1],
			ScrollListScreen.strings[3],
			ScrollListScreen.strings[4],
			ScrollListScreen.strings[5],
			ScrollListScreen.strings[6],
			ScrollListScreen.strings[7],
			ScrollListScreen.strings[8],
			ScrollListScreen.strings[9],
			ScrollListScreen.strings[10]};
			if (Actor2.DebugFlag)
			{
				// Replaces the tenth string, submenu entry 9, when the debug flag is set.
				this.items[7][9] = ScrollListScreen.strings[11];
				return;
			}
		}
		else
		{
			this.items[7] = new String[]{ScrollListScreen.strings[0],
			ScrollListScreen.strings[1],
			ScrollListScreen.strings[3],
			ScrollListScreen.strings[4],
			ScrollListScreen.strings[5],
			ScrollListScreen.strings[6],
			ScrollListScreen.strings[7],
			ScrollListScreen.strings[8],
			ScrollListScreen.strings[9],
			ScrollListScreen.strings[12]};
		}
	}

	/**
	 * Lays out the list and sets maxScroll for the top level. Without pointer events the list is
	 * 128 wide and 83 tall with 18-pixel rows; on a 240-pixel-wide screen columnX is (240-128)/2 =
	 * 56, and the nine top-level rows give maxScroll 9*18-83 = 79.
	 */
	public void onEnter()
	{
		this.itemWidth = 128;
		this.topMargin = 83;
		this.itemHeight = 18;
		if(Game.canvas.hasPointerEvents())
		{
			this.itemWidth = 170;
			this.topMargin = 130;
			this.itemHeight = 24;
		}
		this.columnX = (Game.screenWidth-this.itemWidth)/2;
		this.listY = (Game.screenHeight-this.topMargin)/2;
		this.scrollPos = 0;
		this.maxScroll = (this.items.length*this.itemHeight)-this.topMargin;
	}

	private ScrollListScreen()
	{
		// Nine rows, so the top level has nine entries; rows 1, 2 and 6 open as submenus, and row
		// 7 does too once buildLabels fills it.
		this.items = new String[][]{
			{ ScrollListScreen.strings[13]},
			{ ScrollListScreen.strings[14],
				ScrollListScreen.strings[15],
				ScrollListScreen.strings[16],
				ScrollListScreen.strings[17],
				ScrollListScreen.strings[18],
				ScrollListScreen.strings[19],
				ScrollListScreen.strings[20],
				ScrollListScreen.strings[21],
				ScrollListScreen.strings[22]},
			{ ScrollListScreen.strings[23],
				ScrollListScreen.strings[24],
				ScrollListScreen.strings[7],
				ScrollListScreen.strings[25],
				ScrollListScreen.strings[26],
				ScrollListScreen.strings[27],
				ScrollListScreen.strings[28],
				ScrollListScreen.strings[29],
				ScrollListScreen.strings[30],
				ScrollListScreen.strings[31]},
			{ScrollListScreen.strings[32]},
			{ScrollListScreen.strings[3]},
			{ScrollListScreen.strings[33]},
			{ScrollListScreen.strings[31],
			 ScrollListScreen.strings[34],
			 ScrollListScreen.strings[35],
			 ScrollListScreen.strings[36],
			 ScrollListScreen.strings[37],
			 ScrollListScreen.strings[38],
			 ScrollListScreen.strings[39],
			 ScrollListScreen.strings[40],
			 ScrollListScreen.strings[41],
			 ScrollListScreen.strings[12]},
			{""}, // filled in by buildLabels
			{ScrollListScreen.strings[42]} };
		this.selected = 0;
		this.category = -1;
		this.dragging = false;
		this.dragStartScroll = 0;
		// Runs after items is built, because onEnter reads items.length.
		this.onEnter();
		leftItem = new MenuItem(ScrollListScreen.strings[43],new BackCommandListener(this));
		rightItem = new MenuItem(ScrollListScreen.strings[44],new RefreshBoardAction(this));

	}

	/**
	 * Draws the game view and banner, then the menu panel over them; drawing with displayY in list
	 * coordinates and translating by -scrollPos scrolls every row together.
	 */
	public void paint(final Graphics g)
		{
		Game.display.paint(g);
		Game.display.drawBanner(g);
		Resources.drawTiledBackground(g,
			 this.columnX-5,
			 this.listY-10,
			 this.itemWidth+10,
			 this.topMargin+20);
		g.setClip(this.columnX,
			      this.listY-2,
			      this.itemWidth+2,
			      this.topMargin+4);
		// draw items
		int displayY = this.listY;
		g.translate(0, -this.scrollPos);
		for(int i=0; i<this.itemCount; i++)
		{
			if(i == this.selected)
			{
			   Resources.fillBox(g,
			   	   this.columnX,
			   	   displayY,
			   	   this.itemWidth,
			   	   this.itemHeight);
			   // The highlighted row uses font variant 0. In a submenu row i shows
			   // items[category][i+1] because index 0 holds the row's title.
			   BitmapFont.fontVariants[0].drawString(g,
			         this.category == -1 ? this.items[i][0] : this.items[this.category][i+1], Game.centerX,
			         displayY+(this.itemHeight/2)-(BitmapFont.fontVariants[0].getCharHeight()/2),
			         2);
			} 
			else
			{
				BitmapFont.fontMenu.drawString(g,
				   this.category == -1 ? this.items[i][0] : this.items[this.category][i+1],Game.centerX,
				   displayY+(this.itemHeight/2)-(BitmapFont.fontVariants[0].getCharHeight()/2),
				   2);
			}
			displayY += this.itemHeight;
		}
		super.paint(g);
	}

	/**
	 * Besides passing the call on to the display, this advances the scroll easing by one step.
	 */
	public void onExit()
	{
		Game.display.onExit();
		// ease the scroll position towards the target
		final ScrollListScreen self = this;
		if(self.scrollPos != self.scrollTarget)
		{
			// Moves a quarter of the gap per call. From scrollPos 0 toward 40: delta 160, velocity
			// 160, scrollPos += 10, carry 0; next call delta 120, scrollPos += 7, carry 8.
			self.scrollDelta = ((self.scrollTarget-self.scrollPos)<<2);
			self.scrollVelocity += self.scrollDelta;
			self.scrollPos += (self.scrollVelocity>>4);
			self.scrollVelocity &= 0x0f;
		}
		// snap back when scrolled past either end
		if(Math.abs(this.scrollTarget-this.scrollPos) < 15)
		{
			if(this.scrollPos < 0)
			{
				this.scrollTarget = 0;
			}
		}
		if(Math.abs(this.scrollTarget-this.scrollPos) < 10)
		{
			if(this.scrollPos > this.maxScroll)
			{
				this.scrollTarget = this.maxScroll;
			}
		}
	}

	public void update()
	{
		// update scroll using touch dragging
		if(Game.isPointerIn(this.columnX, this.listY, this.itemWidth, this.topMargin))
		{
			int index;
			final int delta = Game.pointerY-Game.pressY;
			if(Game.pointerDown)
			{
				int row;
				if(!this.dragging)
				{
					// On the first pointer-down frame the row under the press is found from
					// scrollTarget plus the press offset. With scrollTarget 0 and a press 40
					// pixels below listY, row = 40/18 = 2.
					this.dragStartScroll = this.scrollPos;
					this.dragging = true;
					row = (this.scrollTarget+Game.pressY-this.listY)/this.itemHeight;
					// pressing the already selected row activates it
					if(row == this.selected)
					{
						// This runs before selected is updated, so it acts on the previously
						// selected row.
						selectItem();
					}
					this.selected = row;
					if(this.selected < 0)
					{
						this.selected = 0;
					}
					if(this.selected >= this.items.length)
					{
						this.selected = this.items.length-1;
					}
					this.scrollTarget = (this.selected*this.itemHeight)-
						   (this.topMargin/2);
					if(this.scrollTarget < 0)
					{
						this.scrollTarget = 0;
					}
				}
				// The target follows the finger. Dragging up 30 pixels adds 30 to the scroll,
				// clamped to 10 pixels of overscroll at each end.
				this.scrollTarget = this.dragStartScroll+(Game.pressY-Game.pointerY);
				if(this.scrollTarget < (-10))
				{
					this.scrollTarget = -10;
				}
				if(this.scrollTarget > this.maxScroll+10)
				{
					this.scrollTarget = this.maxScroll+10;
				}
			}
			if(Game.pointerReleased)
			{
				// Clearing the flag consumes the release so it is handled only once.
				Game.pointerReleased = false;
				this.dragging = false;
				// select item
				if(Math.abs(delta) < 5 && (index = (this.scrollTarget+this.listY)/this.itemHeight) == this.selected)
				{
					selectItem();
				}
			}
		}
		// next item
		if(Game.isKeyPressed(8))
		{
			// Wraps past the last entry back to 0. The target then centres the selected row: with
			// row 5, 18-pixel rows and topMargin 83 it is 90-41 = 49, clamped to 0 to maxScroll.
			this.selected++;
			if(this.selected >= this.itemCount)
			{
				this.selected = 0;
			}
			this.scrollTarget = (this.selected*this.itemHeight)-(this.topMargin/2);
			if(this.scrollTarget < 0)
			{
				this.scrollTarget = 0;
			}
			if(this.scrollTarget > this.maxScroll)
			{
				this.scrollTarget = this.maxScroll;
			}
		}
		// previous item
		if(Game.isKeyPressed(2))
		{
			// Wraps from 0 to the last entry, then recentres the same way as the next-item key.
			this.selected--;
			if(this.selected < 0)
			{
				this.selected = this.itemCount-1;
			}
			this.scrollTarget = (this.selected*this.itemHeight)-(this.topMargin/2);
			if(this.scrollTarget < 0)
			{
				this.scrollTarget = 0;
			}
			if(this.scrollTarget > this.maxScroll)
			{
				this.scrollTarget = this.maxScroll;
			}
		}
		super.update();
	}


	/**
	 * At the top level, rows with a single string run an action directly, and the others open as
	 * submenus. Inside a submenu the outer switch picks the entry index and the inner tests pick
	 * the category, so one index does different things per category.
	 */
	private void selectItem()
	{
		if(this.category == -1)
		{
			if(this.items[this.selected].length == 1)
			{
				switch(this.selected)
				{
				case 0:
					new MainMenuAction2().execute();
					return;
				// Unlike the other cases this one breaks instead of returning, so the
				// category-opening code below also runs for row 3.
				case 3:
					Game.display.buildMenu();
					rightItem.handler.execute();
					break;
				case 4:
					ScrollListScreen.openItemScreen(6);
					return;
				case 5:
					Game.display.show();
					Game.display.network.sendSignal();
					return;
				case 8:
				{
					// size the list to the highest inventory slot in use
					int size = 0;
					for(int i=0; i<Resources.altEntries.size(); i++)
					{
						ItemTemplate item = (ItemTemplate)Resources.altEntries.elementAt(i);
						if(item.dirX+1 > size)
						{
							size = item.dirX+1;
						}
					}
					byte[] slots = new byte[size];
					for(int i=0; i<slots.length; i++)
					{
						slots[i] = (byte)20;
					}
					Board2.getInstance().sendBytes(0, true, slots);
					Board2.getInstance().show();
					return;
				}
				default:
					break;
				}
			}
			// open the selected category
			this.category = this.selected;
			// Index 0 is the title, so there is one entry fewer than strings. Row 1 has nine
			// strings, so itemCount is 8 and maxScroll is 9*18-83 = 79; a three-string row 7 gives
			// a negative value, clamped to 0.
			this.itemCount = this.items[this.selected].length-1;
			this.maxScroll = ((this.items[this.selected].length*this.itemHeight)-this.topMargin);
			if(this.maxScroll < 0)
			{
				this.maxScroll = 0;
			}
			this.selected = 0;
			this.scrollTarget = 0;
			this.scrollPos = 0;
			return;
		}
		switch(this.selected)
		{
		case 0:
			if(this.category == 1)
			{
				Game.display.buildItemList();
				Game.display.show();
				return;
			}
			if(this.category == 2)
			{
				ScrollListScreen.openItemScreen(0);
				return;
			}
			if(this.category == 6)
			{
				Game.display.show();
				CarouselMenu.getInstance().show();
				return;
			}
			if(this.category != 7)
			{
				return;
			}
			Game.display.show();
			MessageSender.getInstance().sendTwoBytesReset(5, 0);
			return;
		case 1:
			if(this.category == 1)
			{
				Game.display.show();
				// mapPositions and mapIds are parallel tables of 17 entries; the index found in
				// mapIds picks the position passed to TravelAction and the name from namesB.
				final short[][] mapPositions = new short[][]{
					{4, 105},
					{55, 100},
					{24, 138},
					{61, 148},
					{105, 76},
					{80, 128},
					{112, 132},
					{136, 111},
					{76, 60},
					{129, 158},
					{173, 155},
					{153, 160},
					{145, 60},
					{127, 87},
					{126, 62},
					{35, 60},
					{35, 60},
				};
				final short[] mapIds = new short[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104};
				// find the current map in the table
				int index = 0;
				for(int i=0; i<mapIds.length; i++)
				{
					if(Game.display.attackMode2 == mapIds[i])
					{
						index = i;
						break;
					}
				}
				MessageScreen.getInstance().setup(Game.centerX-94, Game.centerY-84-BaseScreen.fontSize, 197, 168, Resources.namesB[index], null);
				MessageScreen.getInstance().style = 1;
				MessageScreen.getInstance().leftItem = new MenuItem(ScrollListScreen.strings[45],
					new IdleUpdater(this));
				MessageScreen.getInstance().overlay = new TravelAction(this, mapPositions, index);
				MessageScreen.getInstance().show();
				return;
			}
			if(this.category == 2)
			{
				ScrollListScreen.openItemScreen(3);
				return;
			}
			if(this.category == 6)
			{
				ScrollListScreen.openItemScreen(5);
				return;
			}
			if(this.category != 7)
			{
				return;
			}
			Game.display.show();
			Game.showWaiting();
			if(Game.display.player.clanId == -1)
			{
				MessageSender.getInstance().sendEmptyNoFlush();
				return;
			}
			MessageSender.getInstance().sendByteT(0);
			byte[] panel = new byte[1];
			panel[0] = 27;
			GameWorld.sendBytes(0,false,panel);
			Game.showWaiting();
			return;
		case 2:
			if(this.category == 1)
			{
				Game.display.show();
				// Cycles selectedIndex through 0, 1 and 2.
				Game.display.selectedIndex += 1;
				if(Game.display.selectedIndex <= 2)
				{
					return;
				}
				Game.display.selectedIndex = 0;
				return;
			}
			if(this.category == 2)
			{
				ScrollListScreen.openItemScreen(2);
				return;
			}
			if(this.category == 6)
			{
				Game.display.show();
				if(ScrollList2.getInstance().labels != null && ScrollList2.getInstance().labels.size() != 0)
				{
					Vector vector = new Vector();
					for(int i=0; i<ScrollList2.getInstance().labels.size(); i++)
					{
						vector.addElement((Actor2)ScrollList2.getInstance().labels.elementAt(i));
					}
					ScrollList2.getInstance().setItems(vector, 0, ScrollListScreen.strings[47]);
					ScrollList2.getInstance().show();
					return;
				}
				Game.showMessage(ScrollListScreen.strings[46]);
				return;
			}
			if(this.category != 7)
			{
				return;
			}
			Game.showWaiting();
			MessageSender.getInstance().sendShortByteNoFlushB((int)Game.display.player.clanId, (byte)0);
			return;
		case 3:
			if(this.category == 1)
			{
				Game.display.show();
				TextScreen.getInstance().show();
				return;
			}
			if(this.category == 2)
			{
				ScrollListScreen.openItemScreen(1);
				return;
			}
			if(this.category == 6)
			{
				MessageSender.getInstance().sendTwoBytesReset(4, 0);
				return;
			}
			if(this.category != 7)
			{
				return;
			}
			Game.showWaiting();
			MessageSender.getInstance().sendShortNoFlush(Game.display.player.clanId);
			return;
		case 4:
			if(this.category == 1)
			{
				// Toggles volume: any non-zero value becomes 0, and 0 becomes 1. show() relabels
				// items[1][5], which is this entry, from the same field.
				if(GameSettings.instance == null)
				{
					return;
				}
				if(GameSettings.instance.volume != 0)
				{
					GameSettings.instance.volume = 0;
					Game.display.show();
					return;
				}
				GameSettings.instance.volume = 1;
				Game.display.show();
				return;
			}
			if(this.category == 2)
			{
				ScrollListScreen.openItemScreen(4);
				return;
			}
			if(this.category == 6)
			{
				Game.display.show();
				MessageSender.getInstance().sendTwoBytesReset(3, 0);
				return;
			}
			if(this.category != 7)
			{
				return;
			}
			Game.display.show();
			MessageSender.getInstance().sendTypedValue(null, (byte)1, 0);
			return;
		case 5:
			if(this.category == 7)
			{
				byte[] bs = new byte[2];
				bs[0] = 29;
				bs[1] = 30;
				GameWorld.sendBytes(0,true,bs);
				return;
			}
			if(this.category == 2)
			{
				ScrollListScreen.openItemScreen(7);
				return;
			}
			if(this.category == 6)
			{
				MessageSender.getInstance().sendTwoBytesReset(7, 0);
				return;
			}
			if(this.category != 1)
			{
				return;
			}
			// After the toggle, 5 is sent when autoMode is now on and 4 when it is off, and the
			// message matches the new state.
			Game.display.autoMode = !Game.display.autoMode;
			MessageSender.getInstance().sendByteValue(!Game.display.autoMode ? 4 : 5);
			Game.display.show();
			Game.showMessage(!Game.display.autoMode ? ScrollListScreen.strings[48]
				: ScrollListScreen.strings[49]);
			return;
		case 6:
			if(this.category == 7)
			{
				Game.display.show();
				CarouselMenu.getInstance().addItem("", ScrollListScreen.strings[0]);
				CarouselMenu.getInstance().selectByLabel(ScrollListScreen.strings[0]);
				CarouselMenu.getInstance().show();
				return;
			}
			if(this.category == 1)
			{
				Game.chatScreen.show();
				return;
			}
			if(this.category == 6)
			{
				if (ScrollPanel.instance == null) 
				{
					// Creates the panel on first use.
					ScrollPanel.instance = new ScrollPanel();
				}
				ScrollPanel.instance.show();
				return;
			}
			if(this.category != 2)
			{
				return;
			}
			Screen.getInstance().switchTo(Game.display);
			return;
		case 7:
			if(this.category == 7)
			{
				Game.context.open(ScrollListScreen.strings[50],
					new ParseScoreAction(this), 1, 100, false);
				Game.loaded = Game.context;
				return;
			}
			if(this.category == 6)
			{
				try
				{
				 if(GameMidlet.status != "")
				 {
				   GameMidlet.instance.platformRequest(GameMidlet.status);
                  }
				}
				catch(Exception e){
					e.printStackTrace();
				}
				return;
			}
			if(this.category == 2)
			{
				MenuScreen.getInstance().switchTo(Game.display);
				return;
			}
			if(this.category != 1)
			{
				return;
			}
			// inGame and selectedPage are set after show and before loadMenuItems is called.
			Game.chatScreen.show();
			Game.chatScreen.inGame = true;
			Game.chatScreen.selectedPage = GameWorld.mode2;
			Game.chatScreen.loadMenuItems();
			return;
		case 8:
			if(this.category == 2)
			{
				MessageSender.getInstance().sendConstShortX();
				return;
			}
			// Reached for entry 8 in any submenu except category 2. Without a clan only a message
			// is shown; otherwise a confirmation is shown, with a text and action that depend on
			// clanRole.
			if(Game.display.player.clanId == -1)
			{
				Game.showMessage(ScrollListScreen.strings[51]);
				return;
			}
			if(Game.display.player.clanRole == 0)
			{
				Game.showConfirm(Actor2.DebugFlag ? ScrollListScreen.strings[52]
					   : ScrollListScreen.strings[53],
                        new ReturnToMenuAction(this));
				return;
			}
			Game.showConfirm(ScrollListScreen.strings[54],
				 new ResetSceneAction(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the item board and sends it the screen id with either the board's own tabs, when
	 * customTabs is set, or the fixed eight-entry default list. The player is then made the
	 * selected actor before the board is flushed.
	 */
	public static void openItemScreen(int screen)
	{
		Board2.getInstance().show();
		Board2.getInstance().sendBytes(screen,Board2.getInstance().customTabs,
					Board2.getInstance().customTabs == true ? Board2.getInstance().tabs : new byte[]{ 0x00, (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06, (byte)0x1f });
		Board2.selectedActor = Game.display.player;
		Board2.getInstance().flush();
	}

	/**
	 * Returns to the top level with the selection and scroll at zero, and relabels the volume
	 * entry from the current setting. onEnter then recomputes layout and maxScroll with the
	 * current row height.
	 */
	public void show()
	{
		this.itemCount = this.items.length;
		this.selected = 0;
		this.category = -1;
		this.maxScroll = (this.itemCount*18)-this.topMargin;
		this.scrollPos = 0;
		this.scrollTarget = 0;
		if(GameSettings.instance != null)
         this.items[1][5] = GameSettings.instance.volume == 1 ?
			ScrollListScreen.strings[55]
		:ScrollListScreen.strings[56];
		super.show();
		this.onEnter();
	}

	/**
	 * Static entry points that let other classes trigger the current selection or read the rows.
	 */
	public static void triggerSelect(ScrollListScreen screen)
	{
		screen.selectItem();
	}

	public static String[][] getItems(ScrollListScreen screen)
	{
		return screen.items;
	}

	/**
	 * Appends source's elements to target in order. Nothing happens when source is null or empty,
	 * and an element that is not a MenuItem throws ClassCastException.
	 */
	public static void addAllElements(Vector target, Vector source)
	{
		if(source != null && source.size() > 0)
		{
			for(int i=0; i<source.size(); i++)
			{
				target.addElement((MenuItem)source.elementAt(i));
			}
		}
	}

	/**
	 * Passes 1 to 5 through unchanged and maps every other value, such as 0, 7 or -1, to 0.
	 */
	private static int toSlot(int value)
	{
		switch(value)
		{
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

	/**
	 * Each character is XORed with key and a mask picked by its position modulo 7. The result is
	 * read as a run of entries, each a length character followed by that many characters, which
	 * fill out from offset onward as interned strings.
	 */
	private static void decodeStrings(String data, int key, String[] out, int offset)
	{
		char[] chars = data.toCharArray();
		for(int i=0; i<chars.length; i++)
		{
			int mask;
			switch(i % 7)
			{
			case 0:
				mask = 57420;
				break;
			case 1:
				mask = 40382;
				break;
			case 2:
				mask = 23063;
				break;
			case 3:
				mask = 43118;
				break;
			case 4:
				mask = 575;
				break;
			case 5:
				mask = 11264;
				break;
			default:
				mask = 9939;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is stored as its length followed by its characters
		int pos = 0;
		int index = offset;
		while(pos < chars.length)
		{
			char length = chars[pos];
			pos++;
			// A length that runs past the end of the data throws IndexOutOfBoundsException, and
			// more entries than out can hold throw ArrayIndexOutOfBoundsException.
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone()
	{
		// Sized to hold every index the class reads, 0 through 56.
		strings = new String[57];
		decodeStrings("", 62227, strings, 0);
		int seed = 0x36a72f38;
	}

	public static void clears()
	{
	}

}

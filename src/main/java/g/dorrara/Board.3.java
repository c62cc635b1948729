package g.dorrara;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Grid screen addressed by one flat cursor: the row is cursor/columns and the column is
 * cursor%columns. Changing columns therefore changes which cell the same cursor value names.
 */
public final class Board extends BaseScreen {
	private static Board instance;
	private int activeSlot;
  	public int focus;
	public int columnCount;
  	public int cursor;
	public int columns = 7;
 
 	private int itemCount;
	private int pendingCount;
	public int cellWidth;
	public int cellHeight;
 
	public Vector items;
	private Vector detailLines;
 
	public Vector entries;
 
	public boolean active2;
  	public boolean loaded;
    public boolean highlight;
	public static int mapIndex;
	private static int detailScroll;
	public static int lastX;
	public static int killCount;
	public static int maxScroll;
	public static int actionIndex;
	public static byte[] actionCodes;
	public Vector items2;
	public Vector activeTasks;
	public Vector decorations;
	public Vector filteredItems;
	public static Actor2 actors;

	public Vector cellItems;
  	private int anchor;
 
	public static String defaultLabel;
 
	public int baseY;

	public Image icon;
	private int mode;
	public boolean dirty;
	private String[] detailText;
	private int pageIndex;
	public short weight;
	private static String[] strings;

	private void filterRecords() {
		this.filteredItems = new Vector();
		int size = cellItems.size();
		for(int i = 0; i < size ; i++) {
			Item4 item;
			NoticeBox tmp;
			// Only category-0 items whose frame width is 14 to 18 are kept. The list is rebuilt on
			// every call.
			if(((tmp = Resources.findFrameByMark((item = (Item4)cellItems.elementAt(i)).templateId)).width == 14 || tmp.width == 15 || tmp.width == 16 || tmp.width == 17 || tmp.width == 18) && (item.category == 0)) this.filteredItems.addElement(item);
		}
	}

	private Vector buildEntries() {
		Vector vec = new Vector();
		int index = 0;
		for(int i = 0 ; i  < Game3.display.leftSprites.length ; i++) {
			if(Game3.display.leftSprites[i].label > 0) {
				// index keeps counting across both sides, so right-side entries are numbered after
				// the left ones. i stays the position within its own array.
				vec.addElement(new ListItem(this,"" ,new NoOpAction2(this), i , index++) );
			}
		}
		for(int i = 0 ; i  < Game3.display.rightSprites.length ; i++) {
			if(Game3.display.rightSprites[i].label > 0) {
				vec.addElement(new MenuItemPainter(this,"" ,new NoopTask(this), i , index++) );
			}
		}
		return vec;
	}
	public final void submitGrid() {
		if(this.decorations.size() == 0) return ;
		byte[][] grid = new byte[((Vector)null).size()][6];

		int outerSize = this.decorations.size();
		for(int i = 0; i  < outerSize; i++) {
			Item2 item = (Item2)this.decorations.elementAt(i);
			int innerSize = ((Vector)null).size();
			for(int j = 0; j < innerSize; j++) {
				ItemSlot slot = (ItemSlot)((Vector)null).elementAt(j);
				int s = item.code - slot.count;
				if(s <= 5) {				 											
					grid[j][s] = (byte)item.count;
					break; 
				}
			}
		}
		Game3.submitLoad(strings[42], new ResourceLoader(this ,grid ));
	}
	public final void showCellMenu() {
		// Rows 0 and 1 index decorations by the whole cursor. Later rows index activeTasks by
		// column only. With 7 columns, cursor 9 picks decorations[9] and cursor 16 picks
		// activeTasks[2].
		boolean ok = (this.cursor/this.columns < 2) ? true : false;
		Item2 handler = null;
		if(ok) {
			if(this.cursor < decorations.size()) handler = (Item2)this.decorations.elementAt(this.cursor);
		}else {
			if((this.cursor % this.columns) < activeTasks.size() ) handler = (Item2)(this.activeTasks.elementAt(cursor%this.columns));
		}
			if(handler == null) return ;

			Item2 item = handler;
			// The cell's x position is shifted left by the current horizontal scroll.
			int x = (cursor%this.columns)*this.cellWidth - this.killCount;
			int y = (cursor/this.columns)*this.cellWidth;
			short code = handler.code;
			
			Vector menu;

			(menu = new Vector()).addElement(new MenuItem(ok? strings[44] : strings[43] ,new ListUpdateAction(this , ok , item)));
		menu.addElement(new MenuItem(strings[4] ,new DeferredCall2(this,code,x,y)));
			 Game3.hud.showMenu(menu ,2);
	}
	public final void refreshRecords() {
		int outerSize = Board.actors.enemyList.size();
		for(int i = 0; i  < outerSize; i++){
			Item4 item;
			Resources.findFrameByMark((item = (Item4)Board.actors.enemyList.elementAt(i)).templateId);		 
		}
	}
	private MenuItem createItemCommand(Item2 handler , int offsetY ,int offsetX){
		return new MenuItem(strings[4], new PositionedAction(this,handler ,offsetY,offsetX));
	}

	private Vector buildOptionList (){
		Vector menu = new Vector();
		int s = items2.size();
		for(int i = 0 ; i  < s ; i++){
			menu.addElement(new TileMenuItem(this,""  ,new TileDrawAction(this ,i ) ,i));
		}
		return menu;
	}
	private void loadItems(boolean tier , int fx, int launcherType){
		this.activeTasks.removeAllElements();
		Vector list;
		// launcherType 0 reads the queued list; any other value reads listeners.
		int size = (list = (launcherType == 0 ? ItemTable2.queued : ItemTable2.listeners)).size();
		for(int i = 0 ; i  < size ; i++){
			Item2 item;
			ItemProperties props = Resources.findSprite((item = (Item2)list.elementAt(i)).code);
			// tier false matches tierB; tier true matches tierC.
			if(!tier){
				if(props.tierB == fx) this.activeTasks.addElement(item);
			}else{
				if(props.tierC == fx) this.activeTasks.addElement(item);
			}
		}
		// When no item matches, a reload is scheduled.
		if(this.activeTasks.size() == 0) Game3.schedule(strings[45],new ReloadAction(this));
	}

	private void setBackCommand(){
		this.backCommand = new MenuItem(Board.actionCodes[Board.actionIndex] == 21  ? strings[46] : strings[36] ,new RouteTarget(this));
	}
	public final void drawSelection(){
		int offsetY = this.cursor / this.columns;
		int offsetX = this.cursor % this.columns;
	  	// Row 4 lists cellItems first, then activeTasks. A column past cellItems is offset into
	  	// activeTasks: with 3 cellItems, column 5 shows activeTasks[2].
	  	if(offsetY == 4) {
			if(offsetX < this.cellItems.size()) {
				this.showUnitDetail((Item4)this.cellItems.elementAt(offsetX) , this.loaded ,offsetX*this.cellWidth, 4*this.cellWidth);
				return ;
			} 
			int s = this.activeTasks.size();
			for(int i = 0; i  < s; i++) {
				if(i == (offsetX - this.cellItems.size())) {
					Item2 item;
					ItemProperties props = Resources.findSprite((item = (Item2)this.activeTasks.elementAt(i)).code);
					String name = Item4.joinLines(props.nameText ,strings[47]);
					layoutText(name + Item4.joinLines(props.labelText ,strings[47]),offsetX*this.cellWidth - Board.killCount,4*this.cellWidth);
				}
			}
		} else if(offsetX == 1) {
			// On rows other than 4, column 1 describes the cellItem at mode, not the one at the
			// cursor.
			this.layoutText(((Item4)this.cellItems.elementAt(this.mode)).describe(this.loaded) , 50 , 2*this.cellWidth);
		}else{
			PendingItem item;
			// Two columns share one pending entry, so the index is row*2 + column/2. Row 1, column
			// 3 gives 2 + 1 = 3.
			ItemProperties props = Resources.findSprite((item = (PendingItem)ItemTable2.pending.elementAt(((offsetY << 1)) + (offsetX/2))).row);
			String name = Item4.joinLines(props.nameText ,strings[47]);
			layoutText(name + Item4.joinLines(props.labelText ,strings[47]) , offsetX*50,(offsetY)*this.cellWidth);
		}
	}

	// Cursor positions accepted for each aim index
	private boolean matchesReservedKey(){
		// Each row holds the cursor values allowed for one aimX. aimX must be 0 to 4, or the
		// lookup throws.
		byte[][] table = {{4,5},{4,5},{4,5,6,7},{4,5},{4,5}};
		for(int i = 0; i  < table[Game3.display.currentMenu.aimX].length; i++){
			if(cursor == table[Game3.display.currentMenu.aimX][i])
				return true;
		}
		return false;
	}
	public final void addRangeCommands(int rangeBase ,boolean updateHandler){
		Vector menu = new Vector();
		for(int i = 0; i < 3; i++) {
			// Labels get the suffixes 1, 3 and 5.
			menu.addElement(new MenuItem(new StringBuffer(strings[48]).append(1 + (i << 1)).toString(), new SlotAction( this , i, rangeBase , updateHandler)));
		}
		Game3.hud.showMenu(menu,2);
	}
	public final void addPlayerCommands(ItemTable2 handler ,Sprite2 tmp ,int totalItems ,boolean refreshing){
		Vector menu = new Vector();
		if(refreshing) {
			menu.addElement(new MenuItem(strings[49],new SendItemAction(this,handler,totalItems)));
			menu.addElement(new MenuItem(strings[50]			,new PlaySoundCommand(this,tmp,totalItems)));
		} else {
			// When not refreshing, the packet is sent at once instead of offering the two choices.
			NetworkSender.getInstance().sendFixedPacket(handler.sessionId , (byte) 0, (byte) totalItems,(short)0);
		}
		Game3.hud.showMenu(menu,2);
	}
  
	private void setupCommands(){
		this.detailText = null;
		switch(Board.actionCodes[Board.actionIndex]){
			case 1:
				this.selectedCommand = new MenuItem("", new DispatchCallback(this));
				break;
			case 2:   
				this.selectedCommand = new MenuItem("", new LoadGameAction2(this));
				break;
			case 3:
				// Each line is 12 px and 72 px are visible, so scroll range is (lines+1)*12 - 72,
				// floored at 0. For example, 9 stats give 48.
				Board.detailScroll = (Game3.display.currentMenu.statFor(this.cursor).length + 1)*12 - 72;
				if(Board.detailScroll < 0) Board.detailScroll = 0;
				this.selectedCommand = new MenuItem("", new ReturnToMenuAction(this));
				break;
			case 4: 
				this.detailText = new String[17] ; 
				ItemTable2 menu;
				this.detailText[0] = strings[51] + (menu = Game3.display.currentMenu).displayName ; 
				this.detailText[1] = strings[52] + menu.ammo + strings[53] + menu.getReserve() ; 
				this.detailText[2] = strings[54] + menu.dirty + strings[55] + menu.loaded ; 
				this.detailText[3] = strings[56] + menu.capacity + strings[55] + menu.maxCapacity ; 
				this.detailText[4] = strings[57] + menu.getSpeed() ; 
				this.detailText[5] = strings[58] + menu.health ; 
				this.detailText[6] = strings[59] + menu.maxHealth ; 
				this.detailText[7] = strings[60] + menu.gold ; 
				this.detailText[8] = strings[61] + menu.messages ; 
				// timeLeft is shown as whole and tenth parts: 57 renders as 5, strings[63], 7.
				// Zero or negative shows strings[47] instead.
				this.detailText[9] = strings[62] + ((menu.timeLeft > 0 ? (menu.timeLeft/10) + strings[63]  + (menu.timeLeft%10) : strings[47] ) + strings[64]) ; 
				this.detailText[10] = strings[65] + menu.camera  ; 
				this.detailText[11] = strings[66] + menu.offsetX25 + strings[67] ; 
				this.detailText[12] = strings[68] + menu.score + strings[67] ; 
				this.detailText[13] = strings[69] + menu.bonus + strings[67] ; 
				this.detailText[14] = strings[70] + menu.direction + strings[67] ; 
				this.detailText[15] = strings[71] + menu.offsetY26 + strings[67] ; 
				this.detailText[16] = menu.label13.equals("") ? strings[72] : menu .label13   ; 
				// The count is one above the 17 detail lines, so 18.
				this.itemCount = this.detailText.length + 1 ; 
				this.loadEntriesFromTable();
				break ; 
			case 5:
				this.selectedCommand = new MenuItem("", new RefreshAction11(this));
				break;
			case 6:
				this.selectedCommand = new MenuItem("", new PanelCloseAction(this));
				break;
			case 7:
				this.detailLines = new Vector();		
				Vector vec = ((Vector)GameScreen.actors.elementAt(Game3.display.currentMenu.aimX));

				byte actionType = Actor2.actionTable[ ((ItemInfo)vec.elementAt(this.cursor)).rarity ] ;
				this.detailLines.addElement(strings[73] + ((ItemInfo)vec.elementAt(this.cursor)).title);
				if(actionType == -1) this.detailLines.addElement(strings[74] + ((ItemInfo)vec.elementAt(this.cursor)).quantity + strings[75]);
				 
				// The summary is wrapped to 130 px.
				String[] text = TextRenderer.labelFont.wrapText(((ItemInfo)vec.elementAt(this.cursor)).summary ,130);

				int s = text.length;
				for(int i = 0; i < s; i++){
					this.detailLines.addElement(text[i]);
				}
				this.setLayout(114,30,vec.size() , 1,23,20);
				// This uses the same 12 px per line and 72 px view. For example, 8 detail lines
				// give 24.
				if( (Board.detailScroll = (this.detailLines.size())*12 - 72) < 0) Board.detailScroll = 0;
				this.selectedCommand = new MenuItem("", new ItemSelectAction3(this,vec));
				break;
			case 8:
				break;
			case 21:
			case 25:
				this.selectedCommand = new MenuItem("", new PlaceItemAction(this));
				break;
			case 22:
			case 23:
				this.selectedCommand = new MenuItem("", new ItemUseTask(this));
				break ;		
			case 26:
				break;
			case 27:
				break;
			case 28:
				this.moveCursor();
				break;
			case 29:
				break;
			case 30:
				break;
			case 31:
				this.selectedCommand = new MenuItem("", new CloseDialogAction(this));
				break;
			case 32:
				break;
			default:
				int selectedIndex = this.cursor + ( (Board.actionCodes[Board.actionIndex] == 0 ) ? 0*this.anchor :  0);
				this.selectedCommand = null;
				// While highlight is set, or when the cursor is past the last item, no command is
				// selected.
				if(!this.highlight && selectedIndex < this.items.size()) this.selectedCommand = (MenuItem)this.items.elementAt(selectedIndex);
				break;
		}
	}
	private void moveCursor(){
		int offsetX = this.cursor%this.columns;
		if(this.cursor/this.columns == 1) {
			// Row 1 is as wide as half the decorations, at least 6. The column is clamped so the
			// cursor stays in row 1. For example, 15 decorations give 7 columns, and column 9
			// becomes 6, so the cursor is 13.
			this.columns = this.decorations.size()/2;
			if(this.columns < 6) this.columns = 6;
			if(offsetX >= this.columns) offsetX = this.columns - 1;
			
			this.cursor = this.columns + offsetX;
		} else if(this.cursor/this.columns == 2) {
			// Row 2 is as wide as the active task count, with a minimum of 6 columns.
			this.columns = this.activeTasks.size();
			if(this.columns < 6) this.columns = 6;
			if(offsetX >= this.columns) offsetX = this.columns - 1;
			this.cursor = 2*this.columns + offsetX;
		}
		this.loadEntriesFromTable();
		// The layout may have shrunk, so horizontal scroll is clamped to maxScroll and lastX is
		// kept equal to it.
		if(this.killCount > Board.maxScroll) {
			this.killCount = this.lastX = Board.maxScroll;
		}
	}
}

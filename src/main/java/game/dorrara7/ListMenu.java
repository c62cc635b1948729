/*
 * A single shared modal panel that shows eight slot positions around a central icon, highlights
 * the selected item, and shows either a short hint or a scrollable block of wrapped text. update
 * reads arrow keys and pointer presses to move the selection or scroll, and paint draws the
 * underlying content screen first, then the panel, slots, hint and text. Selection actions go to
 * the server through sendTwoBytesN with codes 1, 2 or 3. The editing flag switches between slot
 * navigation and text scrolling: setText turns it on, and moving the selection in touch mode or a
 * pointer hit on a slot turns it off.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenu extends BaseScreen {
	public BaseScreen content;
	public KineticScroller scroller;
	public Element leftKey3;
	public Element centerKey2;
	public Element rightKey3;
	public Element menuKey;
	public Vector items;
	public String text;
	public int[] itemX;
	public int[] itemY;
	private String[] lines;
	private int selected;
	private boolean editing;
	private int left;
	private int top;
	private int width;
	private int height;
	private int panelWidth;
	private int panelHeight;
	private int panelX;
	private int panelY;
	private String hintText;
	private Element hintKey;
	private Element midKey;
	private int iconOffset;
	private static String[] strings;
	private static ListMenu instance;
	
	static {
		Static.regClass(187);
		initStrings();
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ListMenu getInstance() {
		if(instance == null) {
			instance = new ListMenu();
			return instance;
		}
		return instance;
	}
	
	public ListMenu() {
		iconOffset = 76;
		scroller = new KineticScroller();
		items = new Vector();
		text = "";
		lines = new String[1];
		lines[0] = "";
		hintText = null;
		resetState();
		// The right soft key starts as midKey, the centre key as leftKey3 (blank label in touch
		// mode) and the left key as menuKey; setText can later replace the centre and left keys
		// with the blank hintKey.
		midKey = new Element(strings[0], new ReturnToMenuAction(this));
		rightKey3 = new Element(strings[1], new WindowCloseAction(this));
		centerKey2 = new Element(strings[2], new RefreshAction6(this));
		leftKey3 = new Element(GameState.touchMode?"":strings[3], new TriggerAction(this));
		menuKey = new Element(strings[4], new SelectionBuilder(this));
		hintKey = new Element("", new NoopAction2(this));
		rightKey = midKey;
		centerKey = leftKey3;
		leftKey = menuKey;
		// The panel is 300 by 180 in touch mode and 180 by 180 otherwise, centred on the screen;
		// on a 240 by 320 screen without touch, panelX is 120 - 90 = 30 and panelY is 160 - 90 =
		// 70.
		panelWidth = 300;
		panelHeight = 180;
		if(!GameState.touchMode) {
			panelWidth = 180;
		}
		panelX = GameState.width / 2 - panelWidth / 2;
		panelY = GameState.height / 2 - panelHeight / 2;
		width = 140;
		// In touch mode the text area fills the right half of the panel: it starts at the panel
		// centre and is 144 wide (300 / 2 - 6) and 144 high (180 - 36).
		if(GameState.touchMode && panelWidth == 300) {
			left = panelX + panelWidth / 2;
			top = panelY + 25;
			width = panelWidth / 2 - 6;
			height = panelHeight - 36;
		}
	}
	
	public void activateSelected() {
		// The range check means an empty list sends nothing.
		if(selected >= 0 && selected <= items.size() - 1) {
			ServerSender.getInstance().sendTwoBytesN(selected, 1);
			items.elementAt(selected);
		}
	}
	
	/**
	 * Key 2 scrolls up and key 8 scrolls down by 50 pixels, clamped to 0..maxScroll; the key flag
	 * is cleared so each press scrolls only once.
	 */
	private void scrollList() {
		if(GameState.keys[2]) {
			GameState.keys[2] = false;
			scroller.scrollPos -= 50;
			if(scroller.scrollPos < 0) {
				scroller.scrollPos = 0;
			}
		} else if(GameState.keys[8]) {
			GameState.keys[8] = false;
			scroller.scrollPos += 50;
			if(scroller.scrollPos > scroller.maxScroll) {
				scroller.scrollPos = scroller.maxScroll;
			}
		}
	}
	
	public void pressLeft() {
		ServerSender.getInstance().sendTwoBytesN(selected, 2);
	}
	
	public void pressRight() {
		ServerSender.getInstance().sendTwoBytesN(selected, 3);
	}
	
	public void setText(String newText) {
		// Wrapped lines are 16 pixels narrower than the text area in touch mode and 120 pixels
		// wide otherwise.
		int lineWidth = GameState.touchMode?width - 16:120;
		String[] paragraphs = GeometryUtil.split(newText, strings[5]);
		int totalLines = 0;
		int writeIndex = 0;
		// The first pass only counts the wrapped lines to size the array; the second pass copies
		// them in order, so both passes must wrap with the same width.
		for(int i = 0; i < paragraphs.length; i++) {
			totalLines += BitmapFont.fontsByKind[0].wrapText(paragraphs[i], lineWidth).length;
		}
		String[] wrappedLines = new String[totalLines];
		for(int i = 0; i < paragraphs.length; i++) {
			String[] splitLines = BitmapFont.fontsByKind[0].wrapText(paragraphs[i], lineWidth);
			for(int j = 0; j < splitLines.length; j++) {
				wrappedLines[writeIndex] = splitLines[j];
				writeIndex++;
			}
		}
		lines = wrappedLines;
		// Without touch the box is sized to the text: if lineHeight were 17, four lines give a
		// height of 4 * 14 + 5 = 61 and a top 28 pixels above the screen centre; top is kept at 5
		// or more and height at 150 or less.
		if(!GameState.touchMode) {
			if(lines.length == 1) {
				height = 35;
				top = GameState.height / 2 - BitmapFont.fontsByKind[0].getCharHeight() / 2;
			} else {
				height = lines.length * (BaseScreen.lineHeight - 3) + 5;
				top = GameState.height / 2 - lines.length * (BaseScreen.lineHeight - 3) / 2;
			}
			if(top < 5) {
				top = 5;
			}
			if(height > 150) {
				height = 150;
			}
			left = GameState.width / 2 - 75;
		}
		// With editing on, update sends arrow keys to scrolling when touch is off, and paintItems
		// draws the text; the blank hintKey hides the centre and left key labels.
		editing = true;
		if(!GameState.touchMode) {
			centerKey = hintKey;
			leftKey = hintKey;
		}
	}
	
	/**
	 * The arrays are rebuilt on each call, so the screen offsets are added only once and repeated
	 * resets never stack them.
	 */
	public void resetState() {
		itemX = new int[8];
		itemY = new int[8];
		// Slot offsets are relative to a 150-pixel box centred on the screen and moved 12 pixels
		// down. In touch mode they also shift 76 pixels left, so on a 480-wide screen slot 0 lands
		// at x = 10 + 165 - 76 = 99.
		int baseX = GameState.width / 2 - 75;
		int baseY = GameState.height / 2 - 75;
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
		baseY += 12;
		if(!GameState.touchMode) {
			iconOffset = 0;
		}
		for(int i = 0; i < itemX.length; i++) {
			itemX[i] += baseX - iconOffset;
			itemY[i] += baseY;
		}
		scroller.reset();
		items = new Vector();
		selected = 0;
		String[] emptyLines = new String[1];
		emptyLines[0] = "";
		lines = emptyLines;
	}
	
	/**
	 * The box behind the text is always drawn. In touch mode, when not editing and a hint exists,
	 * the hint lines are drawn inside it 14 pixels apart instead of the text.
	 */
	private void paintTooltip(Graphics graphics) {
		graphics.setColor(0x645F);
		graphics.fillRect(left - 5, top + 10, width, height - 10);
		graphics.setColor(0xFFF640);
		graphics.drawRect(left - 5, top + 10, width, height - 10);
        if (!editing && hintText != null && GameState.touchMode) {
            String[] tipParts = GeometryUtil.split(hintText, strings[5]);
            int t = 0;
            while (t < tipParts.length) {
                BitmapFont.fontsByKind[0].drawText(graphics, tipParts[t], left, top + t * 14 + 14, 0);
                ++t;
            }
            return;
        }
    }
	public void paint(Graphics graphics) {
		if(content != null) {
			content.paint(graphics);
		}
		GameAssets.drawLabelPanel(graphics, panelX, panelY, panelWidth, panelHeight, 0, text, false, 0);
		int iconX = GameState.touchMode?iconOffset:panelWidth / 2;
		SpriteCache.drawDefaultAt(graphics, (short) 8214, panelX + iconX, GameState.height / 2 + 12, 3);
		// hintText is rebuilt on every frame from the selected item, so it stays null when no
		// listed item is selected.
		hintText = null;
		int hintX = 0;
		int hintY = 0;
		for(int i = 0; i < items.size(); i++) {
			ListItem itemData = (ListItem) items.elementAt(i);
			if(itemData == null) {
				continue;
			}
			if(selected == i) {
				graphics.setColor(0x645F);
				graphics.fillRect(itemData.left, itemData.top, 16, 30);
				graphics.setColor(0xFFF640);
				graphics.drawRect(itemData.left, itemData.top, 16, 30);
				hintX = itemData.left;
				hintY = itemData.top;
				String flagName = "";
				// Flags 1, 0 and 2 each choose a name; any other value leaves the name empty.
				if(itemData.flags == 1) {
					flagName = strings[6];
				}
				if(itemData.flags == 0) {
					flagName = strings[7];
				}
				if(itemData.flags == 2) {
					flagName = strings[8];
				}
				hintText = String.valueOf(itemData.label) + strings[9] + flagName;
			}
			SpriteCache.drawDefaultAt(graphics, (short) (itemData.icon + 8200), itemData.left, itemData.top, 0);
		}
		// paintItems runs before the floating hint, so the hint is drawn above the text box.
		paintItems(graphics);
		if(hintText != null && !GameState.touchMode && !editing) {
			// Only the first two parts are read, so the label plus the flag name must split into
			// at least two parts on the separator.
			String[] hintParts = GeometryUtil.split(hintText, strings[5]);
			int w1 = BitmapFont.fontsByKind[0].measureWidth(hintParts[0]);
			int w2 = BitmapFont.fontsByKind[0].measureWidth(hintParts[1]);
			int maxW = w1 < w2?w2:w1;
			graphics.setColor(0x185238);
			// The hint box is centred on the slot's centre line and drawn 16 pixels above it; with
			// maxW 40 its left edge is hintX + 16 - 20 - 3 = hintX - 7.
			graphics.fillRect(hintX + 16 - maxW / 2 - 3, hintY - 16, maxW + 5, 30);
			graphics.setColor(0xFFEE00);
			graphics.drawRect(hintX + 16 - maxW / 2 - 3, hintY - 16, maxW + 5, 30);
			BitmapFont.fontsByKind[0].drawText(graphics, hintParts[0], hintX + 16, hintY - 15, 2);
			BitmapFont.fontsByKind[0].drawText(graphics, hintParts[1], hintX + 16, hintY, 2);
		}
		super.paint(graphics);
	}
	
	public void onHide() {
		if(content != null) {
			content.onHide();
		}
		// The scroller is only advanced here when GameState.loaded is null.
		if(GameState.loaded == null) {
			scroller.computeScroll();
			scroller.step();
		}
		super.onHide();
	}
	
	public void update() {
		if(editing && !GameState.touchMode) {
			scrollList();
		} else {
			// Keys 4 and 6 move the selection with wraparound: with three items, key 4 from 0
			// gives 2. With an empty list, key 4 gives -1 and key 6 then gives 0.
			if(GameState.keys[4]) {
				GameState.keys[4] = false;
				selected -= 1;
				if(selected < 0) {
					selected = items.size() - 1;
				}
				if(GameState.touchMode) {
					editing = false;
					scroller.reset();
				}
			}
			if(GameState.keys[6]) {
				GameState.keys[6] = false;
				selected += 1;
				if(selected > items.size() - 1) {
					selected = 0;
				}
				if(GameState.touchMode) {
					editing = false;
					scroller.reset();
				}
			}
			// In touch mode keys 2 and 8 still scroll the text while the left and right keys move
			// the selection.
			if(GameState.touchMode) {
				scrollList();
			}
		}
		// A pointer press is tested against each slot rectangle, x to x + 15 and y to y + 30
		// inclusive. The first hit selects that slot, clears editing and scroll, and runs the
		// centre key's action, whatever key the press came from.
		if(GameState.touchMode || !editing) {
			if(GameState.pointerPressed) {
				int i = 0;
				while(i < itemX.length) {
					if(GameState.pointerX >= itemX[i] && GameState.pointerX <= itemX[i] + 15 && GameState.pointerY >= itemY[i] && GameState.pointerY <= itemY[i] + 30) {
						GameState.pointerPressed = false;
						editing = false;
						scroller.reset();
						selected = i;
						if(!editing && centerKey != null) {
							centerKey.listener.run3();
						}
						break;
					}
					i++;
				}
			}
		}
		super.update();
	}
	
	public void show() {
		super.show();
	}
	
	public void enter(BaseScreen screen) {
		content = screen;
		super.enter(screen);
	}
	/**
	 * Static accessors let the key action objects read and change the menu's private state.
	 */
	public static boolean isEditing(ListMenu menu) {
		return menu.editing;
	}
	
	// Always clears the editing flag, whatever value is passed.
	public static void setEditing(ListMenu menu, boolean editing) {
		menu.editing = false;
	}
	
	public static int getSelected(ListMenu menu) {
		return menu.selected;
	}
	
	private void paintItems(Graphics graphics) {
        GameState.paint(graphics);
        // On the wide touch panel the box is always drawn, and the text only while editing. On the
        // narrow panel nothing is drawn unless editing.
        if (panelWidth >= 300) {
            paintTooltip(graphics);
            if (!editing) {
                return;
            }
        } else {
            if (!editing) {
                return;
            }
            paintTooltip(graphics);
        }
        // Bounds and clip are set before the lines are drawn, so lines outside the box are cut off
        // and the scroll offset applies to them.
        scroller.setBounds(lines.length, lineHeight, left, top, width - 2, height - 10, true, 0);
        scroller.setClipArea(graphics, left - 3, top + 10, width - 2, height - 15);
        for (int i = 0; i < lines.length; i++) {
            BitmapFont.fontsByKind[0].drawText(graphics, lines[i], left, top + i * (lineHeight - 3) + 14, 0);
        }
    }
	
	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int mapValue(int val) {
		switch(val) {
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
	
	// XOR-decodes a block of length-prefixed strings into outArray, starting at startIndex.
	private static void decodeInto(String encoded, int seed, String[] outArray, int startIndex) {
        // Each char is XORed with the seed combined with one of seven keys picked by its position
        // modulo 7. The result is then read as a length char followed by that many chars, and each
        // string is interned into the next slot.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 0x50D5;
                    break;
                }
                case 1: {
                    key = 0x89AE;
                    break;
                }
                case 2: {
                    key = 0x4C5A;
                    break;
                }
                case 3: {
                    key = 0x64AC;
                    break;
                }
                case 4: {
                    key = 0x9F62;
                    break;
                }
                case 5: {
                    key = 0xA26B;
                    break;
                }
                default: {
                    key = 0x8401;
                    break;
                }
            }
            chars[i] ^= (seed ^ key);
        }
        int pos = 0;
        int index = startIndex;
        while (pos < chars.length) {
            int len = chars[pos];
            ++pos;
            outArray[index] = new String(chars, pos, len).intern();
            pos += len;
            ++index;
        }
    }
	
	public static void initStrings() {
        // Ten entries: 0 to 4 label the soft keys, 5 is the line separator, 6 to 8 are flag names
        // and 9 joins an item label to its flag name.
        strings = new String[10];
        decodeInto("", 23366, strings, 0);
        "".toCharArray()[5] ^= 10360;
        int key = 0x602A7F87;
    }
	public static void clearAll() {
	}
	
}

/*
 * Paints one entry's button in three layers: an optional 16 by 16 background, the entry's level
 * frame, then an animated rank panel and the entry count. Nothing is drawn when the entry's typeId
 * has no asset.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

/**
 * Button showing an entry's frame, an optional animated rank panel and the entry's count.
 * A background fill is drawn unless the button is the board's selected slot.
 */
public final class ItemView extends LabeledItem
{
    private final int slot;
	private final RecordEntry entry;
	private Board game;

    private final ObjectData anim;
    public ItemView(Board game, String label, Action leftAction, RecordEntry entry, int slot, ObjectData anim) 
    { 
        super(label, leftAction); 
	    this.game = game;
		this.entry = entry;
        this.slot = slot;
        this.anim = anim;
    }
    
    public void paint(Graphics g, int x, int y)
    {
        if (GameAssets.findEntryById(entry.typeId) == null) return;
        // In mode 0 the slot is shifted by cellSize * 42: with cellSize 2, slot 90 gives i = 6,
        // and the fill is skipped when mapWidth is 6.
        int drawIndex = Board.modes[Board.modeIndex] == 0 ? game.cellSize * (739 - 697) : 845 - 414 ^ 0x1af;
        int i = slot - drawIndex;
        if (i != game.mapWidth) {
	        g.setColor(3277143 - 340 ^ 0x30);
	        g.fillRect(x - (458 - 451), y - (88 - 81), 866 - 455 ^ 0x18b, 0x2a0 ^ 0x2b0);
        }
        GameAssets.drawFrameC(g, GameAssets.findEntryById(entry.typeId).level, x, y);
        // A rank of -1 hides the panel; otherwise health steps by 3 per paint and wraps to 0 after
        // passing 68.
        if (anim.rank != (-365 - 58 ^ 0x1a6)) {
	        GameAssets.drawTextPanel(g, x - (298 - 157 ^ 0x84), y - (16 - 7), 0x1db ^ 0x1ca, 584 - 296 ^ 0x131, anim.health, ObjectData.rankTable[anim.rank], 0x3bf ^ 0xfc06ae);
	        anim.health += (344 - 291 ^ 0x36);
        	if (anim.health > 531 - 463) {
        		anim.health = 414 - 162 ^ 0xfc;
        	}
        }
        BitmapFont.fontSheets[432 - 364 ^ 0x47].drawString(g, new StringBuffer(String.valueOf(entry.count)).toString(), x + (0x349 ^ 0x341), y + (0xb8 ^ 0xb9), 363 - 198 ^ 0xa4);
    }

	private static int lookupValue(int index)
	{
		switch (index) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}

}

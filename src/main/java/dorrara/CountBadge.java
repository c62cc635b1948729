/*
 * A Widget that draws an item's icon, a dark highlight square when it is not the board's current
 * cell, an animated progress bar, and the item's count. render returns without drawing anything if
 * no entry exists for the item's slotA.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class CountBadge extends Widget {
  
  private Board2 owner;
  
  public CountBadge(Board2 o, String title, Action onClick, SlotData d, int i, CharacterStats anim) {
    super(title, onClick);
    owner = o;
    sequence = d;
    loaded = i;
    this.anim = anim;
  }
  
  public final void render(Graphics g, int x, int y) {
    if (GameResources.findEntryById(sequence.slotA) == null) {
      return;
    }
    
    // While the held key is 0, the index is shifted by tickCount * 42 before the comparison; with
    // tickCount 1, a badge at 45 is compared as 3 against mapWidth.
    int offset = Board2.keyHeld[Board2.keyIndex] == 0 ? owner.tickCount * 42 : 0;
    if (loaded - offset != owner.mapWidth) {
      g.setColor(0x320033);
      g.fillRect(x - 7, y - 7, 16, 16);
    } 
    
    GameResources.drawImage(g, GameResources.findEntryById(sequence.slotA).image, x, y);
    
    if (anim.defense != -1) {
      GameResources.drawProgressBar(g, x - 9, y - 9, 17, 17, anim.xp, CharacterStats.expTable[anim.defense], 0xfc0511);
      
      // Every render advances xp by 3 and wraps it to 0 once it passes 68, so the bar keeps
      // cycling; this writes to the CharacterStats passed in.
      anim.xp += 3;
      
      if (anim.xp > 68) {
        anim.xp = 0;
      } 
    } 
    
    // The count is drawn 8 px right of the icon.
    BitmapFont.fonts[3].drawString(g, new StringBuffer(String.valueOf(sequence.count)).toString(), x + 8, y + 1, 1);
  }
  
  private final SlotData sequence;
  
  private final int loaded;
  
  private final CharacterStats anim;
  
  private static int lookupOffset(int g) {
    switch (g) {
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
    } 
    return 0;
  }
}

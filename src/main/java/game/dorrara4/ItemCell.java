/*
 * Draws an item icon and gives the item's name, choosing the primary or secondary resource table
 * by frameIndex2. The icon is drawn progress pixels above idY.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ItemCell extends MovingSprite {
    /** vẽ icon item */
    public final void paintItem(Graphics g) {
        // A value of 6 selects the primary table and drawFrame; any other value draws from the
        // sprite store at the secondary icon id plus 5500, so icon 12 becomes sprite 5512.
        if (frameIndex2 == 6) {
            GameResources.drawFrame(g,
                    GameResources.findEntryById(level).iconId,
                idX, idY - progress);
        } else {
            SpriteStore.drawSprite(g, (short) (GameResources.findSecondaryEntryById(
                    (byte) level).iconId 
                    + 5500
        ), idX, idY - progress);
        }
    }

    /** trả về tên của itemm */
    public final String getLabel() {
        // Uses the same table choice as paintItem, so the name matches the drawn icon.
        if (frameIndex2 == 6) {
            return GameResources.findEntryById(
                    level).name;
        }
        return 
			GameResources.findSecondaryEntryById(
                level).name;
        
        
    }

    /**
     * Always reports active.
     */
    public final boolean isActive() {
        return true;
    }
    

    
    private static int caseCode(int x) {
        switch(x) {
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

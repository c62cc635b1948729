/*
 * Menu item that paints the medium sprite for a character's level at the position it is given, and
 * passes its label and action unchanged to MenuItem.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class DrawableOverlay extends MenuItem {
    

	private static int mapIndex(int index) { int[] idx = new int[] {1,2,3,4,5}; switch(index){ case 1: return idx[0]; case 2: return idx[1]; case 3: return idx[2]; case 4: return idx[3]; case 5: return idx[4]; default: return idx[0]-idx[0]; }}
    private final CharacterData characterData;
    
    public final void paint(final Graphics g, final int n, final int n2) {
        // The level is read at every paint, so a level change shows on the next repaint. n and n2
        // are forwarded as-is as the drawing position.
        Resources.drawSpriteMedium(g, this.characterData.level, n, n2);
    }
    
    public DrawableOverlay(final GameState gameState, final String s, final Action action, final CharacterData characterData) {
        super(s, action);
        this.characterData = characterData;
    }
}

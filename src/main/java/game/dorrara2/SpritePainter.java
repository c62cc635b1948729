/*
 * Labelled element with a command, which paints by calling the unit's draw at the given
 * coordinates.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class SpritePainter extends Element {

    private final Unit sprite;

    public SpritePainter(GameContext v, String s, Command2 c, Unit i) {
        super(s, c);
        this.sprite = i;
    }

    public final void paint(Graphics g, int i, int j) {
        this.sprite.draw(g, i, j);
    }
    
}

/*
 * An action that, when run, places its item on the screen's player at a grid cell computed from
 * its cell number n.
 */
package game.dorrara6;

public final class CellPlacer implements Action {
    
    
    private GameScreen3 screen;
    
    
    private final Item item;   
    
    
    private final int n;
    
    public CellPlacer(GameScreen3 screen, Item item, int n) {
        
        this.screen = screen;
        this.item = item;
        this.n = n;
    }
    
    
    /**
     * Example: with screen.engine 5 and n 7, the column is 7 % 5 = 2 and the row is 7 / 5 = 1,
     * giving x 36 and y 18.
     */
    public final void run2() {
        // cells are laid out in rows of screen.engine, 18 pixels apart
        GameScreen3.placeItem(this.screen, this.item, this.screen.player, this.n % this.screen.engine * 18, this.n / this.screen.engine * 18);
    }
}

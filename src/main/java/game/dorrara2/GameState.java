package game.dorrara2;

import java.util.Vector;

/**
 * Plain data holder.
 */
public final class GameState {
    /**
     * The three lists start empty rather than null; level and score start at 0 and owner at null.
     */
    public GameState() {
        this.sprites = new Vector();
        this.monsters = new Vector();
        this.items = new Vector();
    }

    public int level;
    public int score;
    public Sprite owner;
    public Vector sprites;
    public Vector monsters;
    public Vector items;

    private static int pickConstant(int value) {
        switch (value) {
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
}

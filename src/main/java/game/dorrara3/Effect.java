package game.dorrara3;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for effects that are spawned, advanced each frame and drawn.
 */
public abstract class Effect {

    public boolean visible;

    /** Starts an effect at the requested location using source and target sprites. */
    public abstract void spawn(int x, int y, int z, int width, byte effectType, MovingSprite source, MovingSprite target);

    public abstract void onEvent(int event);

    /** Advances the effect by one frame. */
    public abstract void update();

    /** Renders the effect into the current graphics context. */
    public abstract void draw(Graphics g);
    
    private static int selectConstant(int var0){
        switch (var0) {
            case 1 -> {
                return 1;
            }
            case 2 -> {
                return 2;
            }
            case 3 -> {
                return 3;
            }
            case 4 -> {
                return 4;
            }
            case 5 -> {
                return 5;
            }
            default -> {
                return 0;
            }
        }
    }
    
}

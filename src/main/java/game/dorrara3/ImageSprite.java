package game.dorrara3;

import javax.microedition.lcdui.Graphics;

/**
 * Menu element that draws a sprite selected from a frame table.
 *
 * <p>The renderer resolves the final sprite id by adding a fixed offset
 * to the table entry for the configured frame index.</p>
 */
public final class ImageSprite extends UiElement {

    /** Entries used to resolve the rendered sprite frame. */
    private final short[] frames;

    /** Index into {@link #frames}. */
    private final int frameIndex;

    public ImageSprite(GameScreen owner, String label, Action action, short[] frames, int frameIndex) {
        super(label, action);
        this.frames = frames;
        this.frameIndex = frameIndex;
    }
    
    @Override
    public final void paint(Graphics g, int x, int y) {
        SpriteCache.drawSprite(g, (short)(this.frames[this.frameIndex] + 1000), x, y);
    }

    private static int selectConstant(int var0) {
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

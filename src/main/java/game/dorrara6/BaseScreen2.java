/*
 * Abstract screen layer that passes rendering up to BaseScreen3, ignores every key type, and runs
 * the parent's update when paused.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen2 extends BaseScreen3 {

    public void render(Graphics g) {
        super.render(g);
    }
    
    public void onKey(int type) {
    }

    public void pause() {
        super.update();
    }
    /**
     * Returns 1 through 5 unchanged and 0 for anything else, so 7 gives 0.
     */
    private static int switchValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}

/*
 * Abstract screen over SoftKeyBar: restart only calls the parent's updateInput, soft keys are
 * painted by the parent, and any selection is ignored.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen2
extends SoftKeyBar {
    @Override
    public void restart() {
        super.updateInput();
    }

    @Override
    public void paintSoftKeys(Graphics graphics) {
        super.paintSoftKeys(graphics);
    }

    @Override
    public void onSelect(int n) {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else, so 4 gives 4 and 9 gives 0.
     */
    private static int indexToValue(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}

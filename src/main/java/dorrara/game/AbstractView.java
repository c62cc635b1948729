/*
 * Gives views a base on SoftKeys that keeps the inherited painting, ignores key presses unless a
 * subclass overrides onKeyPress, and on reset only refreshes input.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractView extends SoftKeys {

    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }

    @Override
    public void onKeyPress(int key) {

    }

    @Override
    public void resetView() {
        // Calls updateInput instead of super.resetView, so any reset logic in the SoftKeys
        // resetView is not run from here.
        super.updateInput();
    }

    private static int codeFor(final int n) {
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
            default: {
                return 491 ^ 491;
            }
        }
    }
}

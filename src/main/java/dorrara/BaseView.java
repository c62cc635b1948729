/*
 * Abstract panel that draws through the parent's render, ignores key presses and, on dismiss,
 * passes control to the parent's input handler.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

// Base panel that forwards rendering and dismissal to ActionPanel
public abstract class BaseView extends ActionPanel {
   public void render(Graphics g) {
  super.render(g);
}
   public void keyPressed(int key) {
}
   public void dismiss() {
  super.handleInput();
}
    private static int mapCodeToValue(int i) {
        switch(i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}

/*
 * Base menu item holding a label and the Action to run; render does nothing here, so subclasses
 * such as ScrollingSprite supply the drawing at the given x and y.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public class Widget {
    public String label;
    public Action listener;

    public Widget(String label, Action listener) {
       this.label = label;
       this.listener = listener;
    }

    public void render(Graphics graphics, int x, int y) {
    }

    private static int lookup(int value) {
       switch(value) {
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

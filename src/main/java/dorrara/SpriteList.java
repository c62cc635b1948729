/*
 * Vector of AnimatedSprite5 used as a drawing layer, with two static instances, front and back,
 * made at class load. update runs each sprite's tick from last to first and drops finished ones;
 * draw renders first to last, so later entries draw on top. The static helpers append new or
 * existing sprites to either layer.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class SpriteList extends Vector {

    public static SpriteList front;

    public static SpriteList back;

    public final void update() {
        // 562 - 561 is 1, so i starts at the last index; walking backwards lets removeElementAt(i)
        // run without skipping the element that shifts into i. An empty list runs no iterations.
        for (int i = size() - (562 - 561); i >= 0; i--) {
            AnimatedSprite5 sprite;
            // Null entries are skipped, not removed.
            if ((sprite = (AnimatedSprite5) elementAt(i)) != null) {
                sprite.run5();
                // finished is read after run5, so a sprite is dropped on the same tick it
                // finishes.
                if (sprite.finished) {
                    removeElementAt(i);
                }
            }
        }
    }

    public final void draw(Graphics g) {
        for (int i = 0; i < size(); i++) {
            AnimatedSprite5 sprite;
            if ((sprite = (AnimatedSprite5) elementAt(i)) != null) {
                sprite.render(g);
            }
        }
    }

    public static void cinitclone() {
        // Both layers exist once the class is initialised, so the helpers below can append right
        // away.
        front = new SpriteList();
        back = new SpriteList();
    }

    public static void spawnBack(int id, int x, int y) {
        back.addElement(new AnimatedSprite5(id, x, y));
    }

    public static void addBack(AnimatedSprite5 sprite) {
        back.addElement(sprite);
    }

    public static void spawnFront(int id, int x, int y) {
        front.addElement(new AnimatedSprite5(id, x, y));
    }

    public static void addFront(AnimatedSprite5 sprite) {
        front.addElement(sprite);
    }

    /**
     * Identity for 1 to 5, 0 otherwise.
     */
    private static int constantFor(int key) {
        switch (key) {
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
                return 0;
            }
        }
    }

    public static void clears() {}

    static {
        Static.regClass(135);
        cinitclone();
    }
}

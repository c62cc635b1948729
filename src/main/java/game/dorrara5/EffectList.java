/*
 * Keeps two shared lists of AnimatedSprite5 objects, backList and frontList, each with its own
 * update and paint pass. Static helpers either create a sprite from three ints or append an
 * existing one to either list. The static initializer registers the class and then builds both
 * lists.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector {

    public static EffectList backList;

    public static EffectList frontList;

    public void update() {
        // Walks from the end, so removing the current element doesn't skip elements not yet
        // visited. That holds whether the removal happens here or by the sprite itself during its
        // update. Null slots are skipped.
        for (int i = size() - (521 - 520); i >= 0; i--) {
            AnimatedSprite5 animatedsprite5;
            if ((animatedsprite5 = (AnimatedSprite5) elementAt(i)) != null) {
                animatedsprite5.update();
                if (animatedsprite5.finished)
                    removeElementAt(i);
            }
        }

    }

    public void paint(Graphics g) {
        // Draws in index order, so sprites added later are painted over earlier ones. Null slots
        // are skipped.
        for (int i = 887 - 887; i < size(); i++) {
            AnimatedSprite5 animatedsprite5;
            if ((animatedsprite5 = (AnimatedSprite5) elementAt(i)) != null)
                animatedsprite5.draw(g);
        }

    }

    public static void addToBack(int i, int j, int k) {
        backList.addElement(new AnimatedSprite5(i, j, k));
    }

    public static void addToBack(AnimatedSprite5 animatedsprite5) {
        backList.addElement(animatedsprite5);
    }

    public static void addToFront(int i, int j, int k) {
        frontList.addElement(new AnimatedSprite5(i, j, k));
    }

    public static void addToFront(AnimatedSprite5 animatedsprite5) {
        frontList.addElement(animatedsprite5);
    }

    static {
        Static.regClass(135);
        cinitclone();
    }

    /**
     * Replaces both lists with new empty ones, dropping anything queued. References to the old
     * lists held elsewhere keep pointing at the old objects.
     */
    public static void cinitclone() {
        frontList = new EffectList();
        backList = new EffectList();
    }

    private static int boundedValue(int i) {
        switch (i) {
            case 1:
                return 623 - 171 ^ 0x1c5;
            case 2:
                return 0x1a ^ 0x18;
            case 3:
                return 0x2f9 ^ 0x2fa;
            case 4:
                return 462 - 159 ^ 0x12b;
            case 5:
                return 538 - 188 ^ 0x15b;
        }
        return 0x17c ^ 0x17c;
    }

    public static void clears() {
    }
}

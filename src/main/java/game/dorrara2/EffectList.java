/*
 * Two shared effect lists, back and front, each updated and drawn once per pass; effects may move
 * between them, as arrows do when they land.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector {
    public static EffectList frontList;
    public static EffectList backList;

    static {
        Static.regClass(135);
        cinitclone();
    }

    public static void cinitclone() {
        frontList = new EffectList();
        backList = new EffectList();
    }

    public static void clears() {
    }

    public final void updateEffects() {
        // Runs backward, so removing a finished effect, or one that removes itself during update,
        // does not skip the next entry.
        for (int i = this.size() - 1; i >= 0; --i) {
            AnimEffect fs;
            if ((fs = (AnimEffect) this.elementAt(i)) == null) continue;
            fs.update();
            if (fs.finished) {
                this.removeElementAt(i);
            }
        }
    }

    public final void drawEffects(Graphics g) {
        // Draws in insertion order, so later effects appear on top; null entries are skipped.
        for (int i = 0; i < this.size(); ++i) {
            AnimEffect fs;
            if ((fs = (AnimEffect) this.elementAt(i)) == null) continue;
            fs.render(g);
        }
    }

    public static void addBack(int x, int y, int effectIndex) {
        backList.addElement(new AnimEffect(x, y, effectIndex));
    }

    public static void addBack(AnimEffect fs) {
        backList.addElement(fs);
    }

    public static void addFront(int x, int y, int effectIndex) {
        frontList.addElement(new AnimEffect(x, y, effectIndex));
    }

    public static void addFront(AnimEffect fs) {
        frontList.addElement(fs);
    }
}

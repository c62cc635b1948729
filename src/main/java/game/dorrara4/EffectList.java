package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Class: EffectList
 * Purpose:
 *  Task: Nơi chứa list hiệu ứng foreground và list hiệu ứng background, cùng các hành động add và update.
 */
public final class EffectList extends Vector {

    public static EffectList foreground;
    public static EffectList background;

    static {
        Static.regClass(135);
        cinitclone();
    }

    public static void cinitclone() {
        foreground = new EffectList();
        background = new EffectList();
    }

    /**
     * Cập nhật từng hiệu ứng và xoá hiệu ứng đã kết thúc.
     */
    public final void update() {
        for (int i = size() - 1; i >= 0; i--) {
            AnimatedSprite5 effect;
            if ((effect = (AnimatedSprite5) elementAt(i)) != null) {

                effect.update();

                if (effect.finished) {
                    removeElementAt(i);
                }
            }
        }
    }

    /**
     *  Duyệt từng phần tử và vẽ nó.
     */
    public final void paint(Graphics g) {

        for (int i = 0; i < size(); i++) {
            AnimatedSprite5 effect;

            if ((effect = (AnimatedSprite5) elementAt(i)) != null) {
                effect.draw(g);
            }
        }
    }

    public static void addBackground(int id, int x, int y) {

        background.addElement(new AnimatedSprite5(id, x, y));
    }

    public static void addBackground(AnimatedSprite5 effect) {

        background.addElement(effect);
    }

    public static void addForeground(int id, int x, int y) {

        foreground.addElement(new AnimatedSprite5(id, x, y));
    }

    public static void addForeground(AnimatedSprite5 effect) {

        foreground.addElement(effect);
    }

    private static int indexOrZero(int index) {
        switch (index) {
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

    public static void clears() {}
}

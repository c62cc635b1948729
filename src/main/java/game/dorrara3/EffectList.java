package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A simple collection for managing visual-effect sprites.
 *
 * <p>The class provides two globally shared {@link EffectList} instances:</p>
 * <ul>
 *   <li>{@link #frontList}</li>
 *   <li>{@link #backList}</li>
 * </ul>
 *
 * <p>These lists are used to store {@link AnimatedSprite4} effect objects.
 * {@link #updateAll()} advances all effects and removes finished ones,
 * while {@link #drawAll(Graphics)} renders all active effects for the current frame.</p>
 */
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
    
    public final void updateAll() {
        for (int i = this.size() - 1; i >= 0; --i) {
            AnimatedSprite4 sprite;
            if ((sprite = (AnimatedSprite4) this.elementAt(i)) != null) {
                sprite.update();
                if (sprite.finished) {
                    this.removeElementAt(i);
                }
            }
        }
    }
    
    public final void drawAll(Graphics g) {
        for (int i = 0; i < this.size(); ++i) {
            AnimatedSprite4 sprite;
            if ((sprite = (AnimatedSprite4) this.elementAt(i)) != null) {
                sprite.draw(g);
            }
        }
    }
    
    public static void addBack(int spriteId, int x, int y) {
        backList.addElement(new AnimatedSprite4(spriteId, x, y));
    }
    
    public static void addBack(AnimatedSprite4 effect) {
        backList.addElement(effect);
    }
    
    public static void addFront(int spriteId, int x, int y) {
        frontList.addElement(new AnimatedSprite4(spriteId, x, y));
    }
    
    public static void addFront(AnimatedSprite4 effect) {
        frontList.addElement(effect);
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

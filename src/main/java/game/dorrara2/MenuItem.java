package game.dorrara2;

import java.util.Vector;

/**
 * Menu entry holding a label, normal and pressed elements, flags and an optional child list; frame
 * starts at a random 0 to 9 so items animate out of step.
 */
public final class MenuItem {
    public int frame;
    public Element upImage;
    public Element downImage;
    public String label;
    public boolean visible;
    public boolean enabled;
    public Vector items;

    public MenuItem(String label, Element upImage, Element downImage, boolean visible) {
        this.label = label;
        this.upImage = upImage;
        this.downImage = downImage;
        this.visible = visible;
        this.enabled = true;
        this.frame = Resources.randomBelow(10);
    }
}

/*
 * Plain data record for one menu entry: label, visibility and enabled flags, source and target
 * UiElements, a timer and an optional child list.
 */
package game.dorrara3;

import java.util.Vector;

public final class MenuEntry {
    public String label;
    public boolean visible;
    public boolean enabled;
    public UiElement source;
    public UiElement target;
    public int timer;
    /**
     * The constructor does not set this field, so it stays null until assigned elsewhere. Code
     * that reads it must handle null.
     */
    public Vector children;
    
    public MenuEntry(String label, UiElement source, UiElement target, boolean visible) {
        this.label = label;
        this.source = source;
        this.target = target;
        this.visible = visible;
        // Every new entry starts enabled regardless of the visible argument.
        this.enabled = true;
        // The timer starts from Resources.random(10), so entries built together can start at
        // different counts.
        this.timer = Resources.random(10);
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

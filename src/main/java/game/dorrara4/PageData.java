/*
 * Plain holder for one page of a menu: its sprite, three Vectors, and the page index and size. The
 * constructor creates the Vectors empty so callers can add to them without null checks; pageIndex
 * and pageSize start at 0.
 */
package game.dorrara4;

import java.util.Vector;

public final class PageData {
    public Sprite menu;
    public Vector items;
    public Vector rows;
    public Vector selection;
    public int pageIndex;
    public int pageSize;

    public PageData() {
        items = new Vector();
        rows = new Vector();
        selection = new Vector();
    }
    

    
    private static int caseCode(int x) {
        switch(x) {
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
        }
        return 0;
    }
}

/*
 * Plain data holder for one item entry. The constructor starts it unselected with flags set to -1,
 * and every other field keeps its Java default of zero or null.
 */
package game.dorrara8;

public final class ItemRecord2 {

    public boolean selected;
    public byte category;
    public String description;
    public String name;
    public String iconPath;
    public String soundPath;
    public long createdTime;
    public long updatedTime;
    public long expireTime;
    public String title;
    public byte flags;
    public short quantity;
    public short level;

    public ItemRecord2() {
        selected = false;
        flags = -1;
    }
}

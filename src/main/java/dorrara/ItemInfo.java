/*
 * A plain record of item fields; active starts false and flags starts at -1 until something sets
 * them.
 */
package dorrara;

public final class ItemInfo { public String name;
  public String description;
  public String iconPath;
  public String path;
  public String extra;
  public short count;
  public short level;
  public byte type;
  public long stamp;
  public boolean active = false;
  public byte flags = -1;
  public long timeStart;
  public long timeEnd;
  public ItemInfo() {}
}

/*
 * A plain data holder for a name, type, version and flags. timestamp is set when the object is
 * built, in whole seconds since the epoch.
 */
package game.dorrara7;

 public final class NetHeader
 {
 public String name;
 public short type;
 public int timestamp = (int)(System.currentTimeMillis() / 1000L);
 public byte version;
 public byte flags;
 private static int selectConstant(int paramInt)
 {
 switch (paramInt)
 {
 case 1: return 1;
 case 2: return 2;
 case 3: return 3;
 case 4: return 4;
 case 5: return 5;
 default: return 0;
 }}}

/*
 * Shows a confirmation dialog whose text is decoded table entry 0, then the shared Screen.fontName
 * value, then entry 1. Both dialog handlers are built with this action, so they can reach it and
 * its owner screen. The static initializer fills the two-entry table once, before any instance can
 * use it.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmAction implements Action {
	public final Screen owner;
	public ConfirmAction(Screen owner) {
		this.owner = owner;
	}
	public final void showConfirm() {
		Game.showDialog(new StringBuffer(strings[(0x1b6^0xf2) - (666-368^0x6e)])
				.append(Screen.fontName).append(strings[921-155^0x37^(1043-145^0x14a)])
				.toString(), new RefreshAction13(this),
				new ResetHandler3(this));
	}
static private String[] strings;
/**
 * Returns its input unchanged for 1 through 5 and 0 for every other value, negatives included.
 */
private static int mapCode(int input)
{
switch (input)
{
case 1: return 0x31c^0x31d;
case 2: return 658-204^0x1c4;
case 3: return 0x25^0x26;
case 4: return 491-362^0x85;
case 5: return 0x224^0x221;
default: return 0x4e^0x4e;
}
}
// Unmasks the packed text, then splits it into length-prefixed strings.
private static void decodeStrings(String input, int offset, String[] output, int outStart)
{
char[] charArray = input.toCharArray();
for (int i=0x1ec^0x1ec; i<charArray.length; i++)
{
// The mask repeats every seven characters and is XORed with offset.
switch (i%(685-246^0x1b0))
{
case 0:
charArray[i]^=(31862-62^0x17c)^offset;
break;
case 1:
charArray[i]^=(26462-405)^offset;
break;
case 2:
charArray[i]^=(57752-443)^offset;
break;
case 3:
charArray[i]^=(22195-555)^offset;
break;
case 4:
charArray[i]^=(3815-969)^offset;
break;
case 5:
charArray[i]^=(27179-419^0x1e1)^offset;
break;
default:
charArray[i]^=(60544-272)^offset;
break;
}
}
int i=104-104;
int j=outStart;
while (i<charArray.length)
{
// A record is one length character followed by that many characters; records are read back to back
// and fill output from outStart on.
int len=charArray[i++];
output[j]=(new String(charArray, i, len)).intern();
i+=len;
j++;
}
}
static
{
Static.regClass(70);
cinitclone();
}
public static void cinitclone() {
// Two entries, matching the two indices read by showConfirm.
strings = new String[(989-92^0x90)- (0x300^0x00f)];
decodeStrings("", (0x33f^0x14a)^(5873-494^0xa7), strings, (1272-546)-(0x208^0xde));
"".toCharArray()[558-122^0x1bf]^=0x7f^0x3ca2;
int i = 16499 - 695 << (0x386 ^ 0x396) | 15138 - 825;
}
public static void clears(){}
}

/*
 * Sends the stored item id through PacketSender2 with byte 1 and flag true, then closes the
 * dialog. The constructor's ActionContext argument is ignored.
 */
package game.dorrara4;

public final class ItemUseAction4 implements Action {

public ItemUseAction4(ActionContext menu, short itemId)
{
this.itemId = itemId;
}

public final void execute()
{
PacketSender2.getInstance().sendShortByteBool(itemId, (byte)(0x39d ^ 0x39c), !((714-495 ^ 0xda) == 0));
Game.closeDialog();
}

private static int codeOf(int n)
{
switch(n)
{
case 5: // '\005'
return 0x129 ^ 0x12c;

case 1: // '\001'
return 470-364 ^ 0x6b;

case 3: // '\003'
return 0x2da ^ 0x2d9;

case 4: // '\004'
return 21-17;

case 2: // '\002'
return 502-500;
}
return 770-770;
}

private final short itemId;
}

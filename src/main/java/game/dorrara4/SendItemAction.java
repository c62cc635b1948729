/*
 * Sends the item's label and the input dialog's current text through PacketSender2, then closes
 * the dialog. The stored item must be an Actor.
 */
package game.dorrara4;

public final class SendItemAction implements Action {

public SendItemAction(ListOwner menu, Object item)
{
this.item = item;
}

public final void execute()
{
PacketSender2.getInstance().sendTwoStrings(((Actor)item).label, Game.inputDialog.textField.getText());
Game.closeDialog();
}

private static int codeOf(int n)
{
switch(n)
{
case 2: // '\002'
return 211-209;

case 1: // '\001'
return 425-386 ^ 0x26;

case 3: // '\003'
return 755-301 ^ 0x1c5;

case 5: // '\005'
return 657-652;

case 4: // '\004'
return 537-47 ^ 0x1ee;
}
return 797-797;
}

private final Object item;
}

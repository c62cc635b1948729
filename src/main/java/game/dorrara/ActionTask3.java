/*
 * When executed, sends the shop model's id and the stored index through the packet sender, then
 * closes the dialog, so the send and the close happen together or not at all.
 */
package game.dorrara;

public final class ActionTask3 implements Action
{
	private static int constantFor7(int value){
		switch(value){
			case 1:
				return (484 - 472 ^ 0xd);
			case 2:
				return (822 - 351 ^ 0x1d5);
			case 3:
				return (512 - 26 ^ 0x1e5);
			case 4:
				return (272 - 268);
			case 5:
				return (0x1e2 ^ 0x1e7);
		}
		return (8 - 8);
	}

	public  void execute()
	{
		// With a negative id the method returns before sending, so the dialog is also left open.
		if(owner.shop.controller.model.id < 0)
		{
			return;
		}
		PacketSender.getInstance().sendByteIntF(owner.shop.controller.model.id, (379 - 76 ^ 0x12e), index);
		Game.closeDialog();
	}

	private SecondNumericPromptAction owner;
	private final int index;

public ActionTask3(SecondNumericPromptAction owner,int loadFactor)
{
this.owner = owner;
// The constructor's second argument becomes the index that execute sends.
this.index = loadFactor;
}
}

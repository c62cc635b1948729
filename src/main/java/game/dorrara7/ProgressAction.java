/*
 * A command that passes its index and the last two bytes of data to model.handleMapClick. The last
 * byte goes first and the one before it second.
 */
package game.dorrara7;

public final class ProgressAction
  implements Command2
{
  private GameWorld model;
  
  private final int index;
  
  private final byte[] data;
  
  public ProgressAction(GameWorld model, int index, byte[] data)
  {
	  this.model = model;
    this.index = index;
    this.data = data;
  }
  
  public final void run3()
  {
	  // data needs at least two bytes. The bytes are signed, so values above 127 arrive negative.
	  this.model.handleMapClick(this.index, this.data[this.data.length - 1], this.data[this.data.length - 2]);
  }
  
  private static int selectConstant(int index) {
	 switch(index)
	  {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
  default: return 0;
	  }
	
}
}

/*
 * Command that, when run, sends the text typed in the shared input dialog under one id from a
 * short array, then refreshes the item grid list.
 */
package game.dorrara7;

public final class MapCommand implements Command2{
    private DataSender2 execute;
    private final short[] ids;
    private final int index;
    public MapCommand(DataSender2 execute,short[] ids,int index){
        this.execute=execute;
        this.ids=ids;
        this.index=index;
    }
    /**
     * An empty field returns before the dialog closes, so nothing is sent and the dialog stays
     * open.
     */
    public final void run3(){
        if(Game3.inputDialog.textField.getText().equals(""))
            return;
        Game3.closeInput();
        DataSender2 obj;
        (obj=execute).owner.renderer.sendInput(ids[index],Game3.inputDialog.textField.getText());
        ItemGrid.getInstance().panel.list.update();
   }
    private static int levelOrZero(int value){
        switch(value){
            case 1: return 467-466;
            case 2: return 915-913;
            case 3: return 673-202^0x1d4;
            case 4: return 424-225^0xc3;
            case 5: return 0x3d5^0x3d0;
            default: return 833-457^0x178;
        }
    }
}

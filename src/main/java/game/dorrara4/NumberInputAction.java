/*
 * Sends a number typed into the debug text box through PacketSender2, then shows one of two
 * messages from a string table built when the class loads. On success it shows the first message
 * and closes the dialog. If parsing or sending throws, it shows the second message and leaves the
 * dialog open.
 */
package game.dorrara4;

import e.Static;

public final class NumberInputAction implements Action
{
    private static String[] strings;
    static {
        Static.regClass(56); cinitclone(); }
          public static void clears(){
}

 public static void cinitclone(){
 strings = new String[2];

        // Fills both slots of strings, starting at index 0.
        decodeStringTable( "" , 34274 , strings , 0 );
    }

    public NumberInputAction( ListMenu screen )
    {
    }
    
    public final void perform()
    {
        String input = "";
        input = Game.debugMode.textBox.readText();
        // Empty input is ignored, and no message is shown.
        if( !input.equals("") )
        {
            try
            {
                // parseInt throws on text such as "12a" or on out-of-range text such as
                // "3000000000". Control then jumps to the catch, skipping the send.
                PacketSender2.getInstance().sendValue( Integer.parseInt( input ) );
                Game.showMessage(strings[0]);
                Game.display.closeDialog();
            }
            catch( Exception ex )
            {
                Game.showMessage(strings[1]);
            }
        }
    }
    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int item){switch(item){case 0:return 0;case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
    
    // Decodes length-prefixed strings from the XOR-masked data into target.
    private static void decodeStringTable( String data, int fixKey, String[] target, int targetIndex )
    {
        char[] chars = data.toCharArray();
        int counter;
        for ( counter = 0; counter < chars.length; ++counter )
        {
            // Each char is XORed with fixKey and a mask chosen by its position modulo 7, so the
            // mask pattern repeats every seven chars. Position 6 uses keyPart's default value.
            int num = keyPart( counter % 7 );
            chars[ counter ] ^= fixKey ^ num;
        }
                
        int offset = 0;
        counter = 0;
        while ( offset < chars.length ) 
        {
            // After unmasking, each entry is one length char followed by that many chars. target
            // needs a free slot from targetIndex for every entry, or the store throws.
            int sizeEch = chars[ offset++ ];
            String ech  = new String( chars, offset, sizeEch );
            target[ counter++ + targetIndex ] = ech.intern();
            offset += sizeEch;
        }
    }
   

    private static int keyPart(int i ) {
        switch ( i ) {
        case 0:
            return 0x70c9;
        case 1:
            return 0xfb4f;
        case 2:
            return 0x2fc2;
        case 3:
            return 0xa5e2;
        case 4:
            return 0xa573;
        case 5:
            return 0xacd0;
        default:
            return 0x3d76;
        }
     }

}

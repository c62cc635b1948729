/*
 * Holds a rectangle as four public mutable int edges; nothing here checks that left stays at most
 * right or that top stays at most bottom.
 */
package game.dorrara5;

public class Box 
{
	public int left;
	
	public int top;
	
	public int right;
	
	public int bottom;

    private static int mapIndex(int i) {
        switch (i) {
            case 1: return 0x85 ^ 0x84;
            case 2: return 1001 - 999;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0xEE ^ 0xEE;
    }
}

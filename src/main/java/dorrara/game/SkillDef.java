/*
 * Plain record with public fields for one definition, plus static tables built when the class
 * loads. The static block registers the class and then runs cinitclone, which decodes twenty
 * strings into labels and creates an empty cache Hashtable.
 */
package dorrara.game;

import i.Static;

import java.util.Hashtable;
import java.util.Vector;

public final class SkillDef {
	public SkillDef() {
		new Vector();
	}

	public int index;
	public short flags = (short) 0;
	/**
	 * Each instance gets its own ten-element short array, all zero.
	 */
	public short[] data = new short[10];
	public short frameCount;
	public byte kind;
	public short count;
	public byte state = (byte) 0;
	public short offsetX;
	public short offsetY;
	public short sizeX;
	public short sizeY;
	public short originX;
	public byte level ;
	public String name;
	public static Hashtable cache;

	private static int flagFor(int flag) {
		switch (flag) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}

	 public static String[] labels;
	    static 
	    { 
	        // Registration runs before cinitclone, and both finish before any static field is read
	        // from outside.
	        Static.regClass(237);
	        cinitclone();
	    }
	    private static String[] strings;

	    public static void clears()
	    {
	    }

	    // Unmasks the packed table, then splits it into length-prefixed strings.
	    private static void initStrings(String paramString, int paramInt1, String[] paramArrayOfString, int paramInt2)
	    {
	        char[] arr = paramString.toCharArray();

	        for (int j = 0; j < arr.length; ++j) {
	            int mask;
	            switch (j % 7) {
	            case 0:
	                mask = 0x777f;
	                break;
	            case 1:
	                mask = 0xc3d1;
	                break;
	            case 2:
	                mask = 0x5b16;
	                break;
	            case 3:
	                mask = 0x17e1;
	                break;
	            case 4:
	                mask = 0x9039;
	                break;
	            case 5:
	                mask = 0x4864;
	                break;
	            default:
	                mask = 0x63cb;
	                break;
	            }
	            // XOR with the key argument and a mask that cycles every seven chars; applying the
	            // same key and masks again restores the input.
	            arr[j] ^= paramInt1 ^ mask;
	        }


	        // Each decoded string is a length char followed by that many chars; a length that runs
	        // past the array end makes new String throw.
	        for(int i = 0, j = paramInt2; i < arr.length;)
	        {
	            int f = arr[i++];
	            paramArrayOfString[j++] = (new String(arr, i, f)).intern();
	            i += f;
	        }
	    }
	    public static void cinitclone() 
	    { 
	        strings = new String[20]; 
	        initStrings( "", 35479, strings, 0); 
	        "".toCharArray()[9] ^= 0x35bd;
	        int tmpTestInline = 0x6d4708b9;
	        { 
	        	// Copies into a new array, so labels and strings are separate arrays that share
	        	// the same String objects.
	        	labels =    (  (new String[]  {strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15], strings[16], strings[17], strings[18], strings[19]}));
	        }

	        cache = new Hashtable();
	    }
}

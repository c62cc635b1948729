/*
 * Holds one character's public state fields, while its static fields carry class-wide byte codes
 * and a three-entry int table called defaults. Loading the class registers it and then runs
 * cinitclone, which assigns those statics; clears does nothing.
 */
package dorrara.game;

import i.Static;

public final class CharacterData {
	public static byte strength;
	public static byte agility;
	public static byte vitality;
	public static byte intellect;
	public static byte spirit;
	public static byte luck;

	public String nickname = "";
	public String title = "";
	public short rank = (short) 0;

	public short hp ;

	public short mp;

	public short mapId ;

	public byte direction ;

	public int   moveDelay = 0;

	public byte  facing = (byte) -1;

	public byte weaponType ;

	public byte armorType ;

	public boolean visible ;

	public byte classId ;

	/**
	 * Read from GameResources once per new instance, at construction, so each object keeps the
	 * value current when it was built.
	 */
	public int   skinIndex = GameResources.getValue(68);

	static
	{
		Static.regClass(236);
		cinitclone();
	}
	public static void cinitclone() 
	{ 
		strength = (byte) 0;   agility = (byte) 6;   vitality = (byte) 7;   intellect = (byte) 8;   spirit = (byte) 9;   luck = (byte) 10; int[] asd9 = new  int[3]; asd9[0] = 0x74fef3; asd9[1] = 0x32e200; asd9[2] = 0xfee600;
	defaults =   (  asd9) ; 
		
	}
	public static void clears() {
	}
	private static int stepCode(int code) {
		switch (code) {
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

	public static int[] defaults;
	
}

package game.dorrara3;

import d.Static;

public final class Sentinel
{
	static {
		Static.regClass(202);
		cinitclone();
	}
	public static Sentinel instance;
	public int unsetValue = -1;
	
	public static void cinitclone() {
		Sentinel.instance = new Sentinel();
	}

	public static void clears() {
	}
}

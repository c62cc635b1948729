/*
 * Runs forever on its own thread and, every half second, checks a set of request fields that other
 * code fills in. Each request whose fields are not -1 triggers one load or release call, and the
 * fields are set back to -1, so each request runs once. quitRequested is checked last in each
 * pass. schedule publishes a map load together with its callback and payload, and this loop then
 * carries it out.
 */
package game.dorrara4;

import e.game.GameMidlet;

import java.io.IOException;

public final class TaskLoop implements Runnable {

    // Requests wait here until run() handles them; -1 means nothing is pending.
    private int pendingCode=960-961;
    private int pendingValue=0xb5^0xffffff4a;
    public int pendingX=233-234;
    public int pendingY=0x3dd^0xfffffc22;
    public int pendingZ=7-8;
    public int pendingId=0xa^0xfffffff5;
    /**
     * Volatile, and written last by schedule, so once the loop sees the slot it also sees the
     * callback and payload.
     */
    private volatile int pendingSlot=64-272^0xcf;
    private Action callback;
    public int pendingLevel=0x16c^0xfffffe93;
    public boolean quitRequested=826-826!=0;
    private byte[] payload=null;

    public final void schedule(int slot, Action callback, byte[] payload){
        this.callback=callback;
        this.payload=payload;
        // TileMapLoader.reset runs on the calling thread, before the slot is published.
        TileMapLoader.reset();
        this.pendingSlot=slot;
    }
    
	public final void run() {
		while(true){
		    try {
		        // A request waits up to about 500 ms; an interruption is only printed.
		        Thread.sleep(500);
		    } catch (InterruptedException ex) {
		        ex.printStackTrace();
		    }
            if(pendingCode!=283-284 && pendingValue!=(0x290^0xfffffd6f)){
                Resources.loadCharge(pendingCode, pendingValue);
                pendingCode=0x1f3^-385-115;
                pendingValue=0xca^0xffffff35;
            }
            // Only X and Y gate this request; pendingZ is passed as it is and never reset.
            if(pendingX!=(0xd9^190-408) && pendingY!=960-961){
                Resources.loadCell(pendingX, pendingY, pendingZ);
                pendingX=0x2b^225-269;
                pendingY=0x47^0xffffffb8;
            }
            if(pendingId!=(0xfc^60-313)){
                    try{
                        if(false) throw (IOException)null;
                        // An IOException is ignored and the request is still cleared, so a failed
                        // load is not retried.
                        Resources.loadIconSet(pendingId);
                    }catch (IOException ex){
                       
                    }
                pendingId=0x27^362-402;
            }
			if(this.pendingSlot!=(0x8d^108-250)){
                int slot=this.pendingSlot;
                this.pendingSlot=0x1c9^16-474;
                TileMapLoader.loadMap(slot, payload);
                // The callback runs on this loop thread after loadMap returns, and the payload
                // reference is dropped afterwards.
                this.callback.execute();
                payload=null;
            }
            if(pendingLevel!=643-644){
                Resources.clearSplashImage(pendingLevel);
                pendingLevel=0x13^242-262;
            }
            if(quitRequested){
                // Handled after every load in the same pass.
                GameMidlet.instance.start4();
                quitRequested=826-826!=0;
            }
		}
	}

    // Codes 1 to 5 map to themselves, anything else to 0.
    private static int mapSlot(int nuclear){
            switch(nuclear){
                case 1: return 65-64;
                case 2: return 0x57^0x55;
                case 3: return 168-76^0x5f;
                case 4: return 284-280;
                case 5: return 791-786;
                default: return 320-305^0xf;
            }
    }
}

/*
 * Requests ads at three points by creating an AdView from a parameter table that is not kept. The
 * constructor asks for the start ad, showMidAd for the mid ad and showEndAd for the end ad, each
 * with viewMandatory false. Start and end pass a proceed time of 30, mid passes 15. show puts any
 * displayable on this midlet's display.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class LicenseChecker
{
    private MIDlet midlet;
    private String zoneId = "";

	public  LicenseChecker(MIDlet pMIDlet,String zoneId)
    {
		this.midlet = pMIDlet;
		this.zoneId = zoneId;
    	
    	Hashtable Params=new Hashtable();
		Params.put("zoneId",this.zoneId);
    	Params.put("showAt","start");
    	Params.put("viewMandatory","false");
    	Params.put("proceedTime", "30");
    	new AdView(this.midlet,Params);
    }

	public final void show(Displayable displayable)
	{
		Display.getDisplay(midlet).setCurrent(displayable);
	}
    
	public final void showMidAd()
	{
		Hashtable Params=new Hashtable();
		Params.put("zoneId",this.zoneId);
    	Params.put("showAt","mid");
    	Params.put("viewMandatory","false");
    	Params.put("proceedTime", "15");
    	new AdView(this.midlet,Params);
	}
	
	public final void showEndAd()
	{
		Hashtable Params=new Hashtable();
		Params.put("zoneId",this.zoneId);
    	Params.put("showAt","end");
    	Params.put("viewMandatory","false");
    	Params.put("proceedTime", "30");
    	new AdView(this.midlet,Params);
	}
}

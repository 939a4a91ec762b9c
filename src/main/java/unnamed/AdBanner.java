/*
 * Requests a banner ad through AdLoader and keeps an image response in the static bannerImage,
 * which all instances share. The constructor first builds an AdCanvas, which fills the static
 * request URL and app id, then starts a load and a repeating timer task. reload always starts a
 * fresh load, while refresh calls into the loader only once it reports ready.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Fetches a banner ad and keeps its image in the shared static bannerImage.
 */
public final class AdBanner
implements AdListener
{
    private AdLoader adLoader;
    private MIDlet midlet;
    public static Image bannerImage;
    private Timer timer;
    
    private String zoneId = "";
	
	public AdBanner(MIDlet midlet,String zoneId)
    {		
		this.midlet = midlet;
		this.zoneId = zoneId;
		
		Hashtable Params=new Hashtable();
		Params.put("appId",this.zoneId);
		new AdCanvas(this.midlet,Params);
		
		this.adLoader = new AdLoader(this);
		this.adLoader.load();
		
		if (this.timer == null)
        {
			this.timer = new Timer();
			// The first run comes after 100 ms, then one every 100 ms.
			this.timer.schedule(new AdTimerTask(this), 100, 100);
		}
    }
	
	public final void onAdResponse(Object response) 
    {		
        if(((AdLoader)response).getType().equals("image"))
        {
        	bannerImage = (Image) ((AdLoader)response).getContent();
        }
        else if(((AdLoader)response).getType().equals("text"))
        {
        	((AdLoader)response).getContent();
        }
    }

	public final void reload()
    {
		adLoader = new AdLoader(this);
		adLoader.load();
    }

    public final void refresh()
    {
    	if(this.adLoader.ready)
    	{
    		this.adLoader.refresh();
    	}
    }

}

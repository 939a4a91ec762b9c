package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad network's SDK: no ad server can be had, so every load answers at once
 * with a blank placeholder banner.
 */
public final class AdLoader
{
    public boolean ready = false;
    private AdListener listener;
    private Object content;

    public AdLoader(AdListener listener)
    {
        this.listener = listener;
    }

    public void load()
    {
        content = Image.createImage(168, 28);
        ready = true;
        listener.onAdResponse(this);
    }

    /**
     * The player tapped the ad: the device is asked to open the ad's address.
     */
    public void refresh()
    {
        try
        {
            AdCanvas.midlet.platformRequest(AdCanvas.adUrl);
        }
        catch (ConnectionNotFoundException e)
        {
        }
    }

    public String getType()
    {
        return "image";
    }

    public Object getContent()
    {
        return content;
    }
}

package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network's SDK: no ad server can be had, so it shows no ad and goes on at
 * once, as a skippable ad (viewMandatory "false") does when skipped.
 */
public final class AdView
{
    public AdView(MIDlet midlet, Hashtable params)
    {
        String showAt = (String) params.get("showAt");
        if ("start".equals(showAt))
        {
            ((AppCallback) midlet).constructorMainApp();
            ((AppCallback) midlet).startMainApp();
        }
        else if ("mid".equals(showAt))
        {
            ((AppCallback) midlet).resumeMainApp();
        }
        else if ("end".equals(showAt))
        {
            midlet.notifyDestroyed();
        }
    }
}

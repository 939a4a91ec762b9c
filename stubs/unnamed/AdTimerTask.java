package unnamed;

import java.util.TimerTask;

/**
 * Stand-in for the ad network's SDK: run every 100 ms, it rotates the banner every 30 seconds.
 */
public final class AdTimerTask extends TimerTask
{
    private AdBanner banner;
    private int runs = 0;

    public AdTimerTask(AdBanner banner)
    {
        this.banner = banner;
    }

    public void run()
    {
        if (++runs >= 300)
        {
            runs = 0;
            banner.reload();
        }
    }
}

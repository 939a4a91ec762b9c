package unnamed;

/**
 * Stand-in for the ad network's SDK: the callbacks through which its ads hand control back to
 * the MIDlet.
 */
public interface AppCallback
{
    public void constructorMainApp();

    public void startMainApp();

    public void resumeMainApp();
}

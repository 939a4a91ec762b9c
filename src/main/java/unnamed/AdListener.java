/*
 * Callback that receives an ad request's result as a plain Object.
 */
package unnamed;

public interface AdListener
{       
    public void onAdResponse(Object response);
}

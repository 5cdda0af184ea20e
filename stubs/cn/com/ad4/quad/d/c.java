/* Stand-in for the cn.com.ad4 ad SDK's native ad loader (not published; its callers name it d.c): there is no ad
   server here, so a load answers the listener's error callback. */
package cn.com.ad4.quad.d;

public class c {
    private final cn.com.ad4.quad.c.c listener;

    public c(cn.com.ad4.quad.c.c listener) {
        this.listener = listener;
    }

    /** Starts the load. */
    public void a() {
        listener.a(-1, "no ad server");
    }
}

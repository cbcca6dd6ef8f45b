// Stand-in for XAOP (com.github.xuexiangjys.XAOP, not served by the registry): only the members this app calls.
package com.xuexiang.xaop;

import org.aspectj.lang.JoinPoint;

/** Holds the interceptor that @Intercept methods are checked against. */
public final class XAOP {

    /** Decides for one intercept type whether the call is stopped. */
    public interface Interceptor {
        /** Returns true to stop the call; false lets it proceed. */
        boolean intercept(int type, JoinPoint joinPoint) throws Throwable;
    }

    private static volatile Interceptor sInterceptor;

    private XAOP() {
    }

    public static void setInterceptor(Interceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static Interceptor getInterceptor() {
        return sInterceptor;
    }
}

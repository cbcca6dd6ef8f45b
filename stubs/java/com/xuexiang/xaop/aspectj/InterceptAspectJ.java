// Stand-in for XAOP (com.github.xuexiangjys.XAOP, not served by the registry): only the members this app calls.
package com.xuexiang.xaop.aspectj;

import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.annotation.Intercept;

import org.aspectj.lang.ProceedingJoinPoint;

/** The around advice of @Intercept: asks the registered interceptor for each type, then proceeds. */
public class InterceptAspectJ {

    private static final InterceptAspectJ INSTANCE = new InterceptAspectJ();

    public static InterceptAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Intercept intercept) throws Throwable {
        XAOP.Interceptor interceptor = XAOP.getInterceptor();
        if (interceptor != null && intercept != null) {
            for (int type : intercept.value()) {
                if (interceptor.intercept(type, joinPoint)) {
                    return null;
                }
            }
        }
        return joinPoint.proceed();
    }
}

// Stand-in for XAOP (com.github.xuexiangjys.XAOP, not served by the registry): only the members this app calls.
package com.xuexiang.xaop.aspectj;

import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.annotation.Intercept;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * The around advice of @Intercept: asks the registered interceptor for each type, then proceeds.
 * The build weaves it (aspectj-maven-plugin); aspectOf is written out, as the first commit's
 * already woven classes call it.
 */
@Aspect
public class InterceptAspectJ {

    private static final InterceptAspectJ INSTANCE = new InterceptAspectJ();

    public static InterceptAspectJ aspectOf() {
        return INSTANCE;
    }

    // the first commit holds CircleOfFriendActivity and CircleOfFriendFragment already woven
    @Around("execution(@com.xuexiang.xaop.annotation.Intercept * *(..)) && @annotation(intercept)"
            + " && !within(dahe.cn.dahelive.view.activity.CircleOfFriendActivity)"
            + " && !within(dahe.cn.dahelive.view.fragment.newhome.CircleOfFriendFragment)")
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

// Stand-in for XAOP (com.github.xuexiangjys.XAOP, not served by the registry): only the members this app calls.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose call goes through the interceptors registered with XAOP, one per type.
 * 拦截注解：value 为拦截器类型（如 10000 登录检查），运行时可读。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Intercept {
    int[] value();
}

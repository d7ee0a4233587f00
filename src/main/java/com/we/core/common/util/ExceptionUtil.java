package com.we.core.common.util;

/**
 * 异常工具类
 */
public class ExceptionUtil {

    /**
     * The exception's message, or the simple name of its class when it has none.
     */
    public static String getSimpleMessage(Throwable e) {
        String message = e.getMessage();
        return message != null ? message : e.getClass().getSimpleName();
    }
}

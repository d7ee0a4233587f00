package com.we.core.web.util;

import com.we.core.common.util.ExceptionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The maps that become JSON bodies.
 */
public class JsonResultUtil {

    public static Map<String, String> error(String msg, String code) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    /**
     * The catch-all handler's body: the message with code "300".
     */
    public static Map<String, String> toJsonMap(Exception e) {
        return error(ExceptionUtil.getSimpleMessage(e), "300");
    }
}
